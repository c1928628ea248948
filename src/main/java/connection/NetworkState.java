package connection;

/** Whether the phone has a network to reach the update server. */
public enum NetworkState {
    NETWORK_CONNECTED,
    NETWORK_DISCONNECTED
}
