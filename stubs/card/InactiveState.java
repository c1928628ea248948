// Stand-in for the inactive state of a widget element.
package card;

import state.UiState;

public final class InactiveState implements UiState {
    public static final InactiveState instance = new InactiveState();

    private InactiveState() {
    }
}
