/*
 * Empty marker interface that declares no methods or constants at all.
 */
package app.collections;

public interface NodeMarker {
}
