package app.callback;

/**
 * Hands a result code and its data to the listener that waits for it.
 */
public final class ResultDispatcher {
    public interface Listener {
        void onResult(int resultCode, Object data);
    }

    public final Listener listener;

    public ResultDispatcher(Listener listener) {
        this.listener = listener;
    }
}
