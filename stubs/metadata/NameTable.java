// Stand-in for the string table of Kotlin class metadata.
package metadata;

/** Names by index, as stored in compiled Kotlin metadata. */
public interface NameTable {
    String getName(int index);

    String getPackageName(int index);

    String getRelativeName(int index);
}
