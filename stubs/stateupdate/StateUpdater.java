// Stand-in for the updater that applies a state change to a widget's stored state.
package stateupdate;

import java.util.Map;

import statechange.StateChange;

public final class StateUpdater {
    public final StateChange change;
    public final Object completion;

    public StateUpdater(StateChange change, Object completion) {
        this.change = change;
        this.completion = completion;
    }

    public Map<String, Object> apply(Map<String, Object> state) {
        if (this.change != null) {
            this.change.apply(state);
        }
        return state;
    }
}
