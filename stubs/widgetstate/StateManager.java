// Stand-in for Glance's state manager: the stored state of each widget.
package widgetstate;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import stateupdate.StateUpdater;

public final class StateManager {
    public static final StateManager INSTANCE = new StateManager();

    private final HashMap<String, Map<String, Object>> states = new HashMap<>();

    private StateManager() {
    }

    /** Applies updater to the state stored under key; it never suspends. */
    public synchronized Object update(Context context, StateDefinition definition, String key, StateUpdater updater, Object continuation) {
        Map<String, Object> state = this.states.computeIfAbsent(key, k -> new HashMap<>());
        updater.apply(state);
        return Unit.INSTANCE;
    }
}
