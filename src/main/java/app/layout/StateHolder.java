/*
 * Exposes an int array of state; TextMeasurer keeps a weak reference to an implementer.
 */
package app.layout;

public interface StateHolder {
    int[] getState();
}
