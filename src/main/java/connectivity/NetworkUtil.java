/*
 * Reads the phone's network through the system ConnectivityManager, using the agent's stored
 * application context. getActiveNetwork finds the network in use, and getNetworkStatus maps it to
 * connected or disconnected.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import connection.NetworkState;
import fotaapp.AppContext;

/** The phone's network as the update agent sees it. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The network in use, or null. */
    public static Network getActiveNetwork() {
        ConnectivityManager manager = manager();
        return manager == null ? null : manager.getActiveNetwork();
    }

    public static NetworkState getNetworkStatus(Network network) {
        // A null network, or one the manager returns no info for, counts as disconnected, as does
        // a known network that is not connected.
        NetworkInfo info = network == null ? null : manager().getNetworkInfo(network);
        return info != null && info.isConnected() ? NetworkState.NETWORK_CONNECTED : NetworkState.NETWORK_DISCONNECTED;
    }
}
