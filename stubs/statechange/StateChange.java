// Stand-in for a change to a widget's stored state (the block of updateAppWidgetState).
package statechange;

import java.util.Map;

public interface StateChange {
    void apply(Map<String, Object> state);
}
