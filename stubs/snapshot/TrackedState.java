// Stand-in for Compose runtime's snapshot state object: a state whose current value is recorded.
package snapshot;

import state.ValueState;

/** A state whose value at a point in time can be taken for later comparison. */
public interface TrackedState extends ValueState {
    Object getCurrentValue();
}
