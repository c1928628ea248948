// Stand-in for the play-services client state (obfuscated name): a readiness flag.
package app.view;

/**
 * Stand-in for the play-services client state (known here under an obfuscated name): a readiness
 * flag that a BluetoothManager consults instead of its own.
 */
public final class ReadyState {
    public boolean ready;
}
