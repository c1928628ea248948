/*
 * Empty marker interface that extends BaseNode; SortedNode builds on it.
 */
package app.collections;

public interface Node2 extends BaseNode {
}
