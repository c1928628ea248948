/*
 * Empty marker interface with no members; FilteredArrayList implements it.
 */
package app.collections;

public interface NodeList2 {
}
