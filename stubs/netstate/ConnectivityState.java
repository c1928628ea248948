// Stand-in for the image library's connectivity monitor state (known here under an obfuscated
// name): whether the network is connected, and who hears about changes.
package netstate;

public final class ConnectivityState {
    public boolean isConnected;
    public Object listener;
}
