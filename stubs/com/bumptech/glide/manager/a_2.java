// Stand-in for Glide's ConnectivityMonitor.ConnectivityListener (obfuscated name a_2 as the callers use it).
package com.bumptech.glide.manager;

/** Told when the network comes or goes. */
public interface a_2 {
    void a(boolean isConnected);
}
