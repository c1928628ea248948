// Stand-in for Compose runtime's State: a value that can be read.
package state;

/** Holds a value. */
public interface ValueState {
    Object getValue();
}
