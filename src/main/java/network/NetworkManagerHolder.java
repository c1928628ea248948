package network;

import eventtypes.CoreEvent;
import events.EventBus;

/**
 * The software update download's network session: its state (0 when idle) and the manager that
 * drops or re-opens the connection when the download stalls.
 */
public final class NetworkManagerHolder {
    public static final NetworkManagerHolder instance = new NetworkManagerHolder();
    /** The same holder, under the name some callers use. */
    public static final NetworkManagerHolder INSTANCE = instance;

    public int state;
    public final Manager manager = new Manager();

    private NetworkManagerHolder() {
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Opens and closes the download connection through the update engine. */
    public static final class Manager {
        /** Gives the download up: the engine aborts the session. */
        public void disconnect() {
            instance.setState(0);
            EventBus.post(CoreEvent.XEVENT_DL_DEVICE_FAIL_DOWNLOAD, null);
        }

        /** Connects the download again. */
        public void reconnect() {
            EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null);
        }
    }
}
