// Stand-in for the active state of a widget element.
package card;

import state.UiState;

public final class ActiveState implements UiState {
    public final int kind;
    public final Object value;

    public ActiveState(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
