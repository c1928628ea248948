// Stand-in for a compiled class file as Kotlin reflection reads it.
package binary;

/** A compiled class. */
public interface BinaryClass {
}
