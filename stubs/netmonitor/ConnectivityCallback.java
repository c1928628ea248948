// Stand-in for the image library's network callback (known here under an obfuscated name): it
// reports to the monitor it belongs to.
package netmonitor;

public final class ConnectivityCallback {
    public final Object monitor;

    public ConnectivityCallback(Object monitor) {
        this.monitor = monitor;
    }
}
