// Stand-in for a Kotlin reflection declaration descriptor (outside library code under the name
// the project uses).
package descriptors;

/** A declaration; container() is the declaration it sits in, or null at the top. */
public interface Declaration {
    Declaration container();
}
