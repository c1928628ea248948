// Stand-in for Glance's state definition of app widgets (preferences kept in memory here).
package widgetstate;

public final class StateDefinition {
    public static final StateDefinition INSTANCE = new StateDefinition();

    private StateDefinition() {
    }
}
