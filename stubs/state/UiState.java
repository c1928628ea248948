// Stand-in for the state of a widget element (active with a value, or inactive).
package state;

public interface UiState {
}
