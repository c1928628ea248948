package app.fota;

/**
 * The software update's state as shown to the screen that follows it: holder keeps that screen's
 * listener while it is registered, and setState hands each new state to it (2 the earbuds are
 * not coupled, 3 the update failed or was aborted).
 */
public final class ConnectionState {
    public interface Listener {
        void onStateChanged(int state);
    }

    public static final class Holder {
        public volatile Listener value;

        public Listener get() {
            return this.value;
        }
    }

    public static final ConnectionState instance = new ConnectionState();
    public static final Holder holder = new Holder();

    /** The registered listener, or null. */
    public Listener getListener() {
        return holder.value;
    }

    public static void setState(int state) {
        Listener listener = holder.value;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
