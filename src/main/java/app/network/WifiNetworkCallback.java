/*
 * Network callback, shared through INSTANCE, that reacts when a matching network becomes
 * available. Its request asks for internet-capable cellular or Wi-Fi transport and removes the
 * NOT_VPN capability, so VPN networks can match too. On availability it checks that the
 * application reports Wi-Fi or mobile data as connected. If NetworkManagerHolder then shows a
 * pending resume status or Wi-Fi connect mode, it runs operation 3, and it always finishes by
 * calling the superclass.
 */
package app.network;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import appcontext.AppContext;

import connection.NetworkManagerHolder;

import logging.DebugLog;

import netutil.NetworkUtils;

import operation.OperationRunner;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

    public static final WifiNetworkCallback INSTANCE = new WifiNetworkCallback();

    public final NetworkRequest request;

    public WifiNetworkCallback() {
        this.request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build();
    }

    @Override
    public final void onAvailable(Network network) {
        DebugLog.d("");
        Application application = AppContext.application;
        // Nothing runs unless the application itself reports Wi-Fi or mobile data as connected,
        // whichever network triggered the callback.
        if (NetworkUtils.isWifiConnected(application) || NetworkUtils.isMobileNetworkConnected(application)) {
            NetworkManagerHolder networkManagerHolder = NetworkManagerHolder.INSTANCE;
            // A non-zero resume status is checked before the Wi-Fi connect mode; both lead to the
            // same operation and differ only in the log line, and when both are 0 nothing runs.
            if (networkManagerHolder.resumeStatus != 0) {
                DebugLog.d("Run Intent ResumeStatus Operation");
                OperationRunner.runOperation(3);
            } else if (networkManagerHolder.wifiConnectMode != 0) {
                DebugLog.d("Run Intent WifiConnectMode Operation");
                OperationRunner.runOperation(3);
            }
        }
        super.onAvailable(network);
    }
}
