/*
 * Empty marker interface extending Node2, and through it BaseNode.
 */
package app.collections;

public interface SortedNode extends Node2 {
}
