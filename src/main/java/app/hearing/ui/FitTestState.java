/*
 * Fit test screen phases, advanced by FitTestClickListener's action button handling.
 */
package app.hearing.ui;

public enum FitTestState {
    TUTORIAL,
    READY,
    CHECKING,
    RESULT
}
