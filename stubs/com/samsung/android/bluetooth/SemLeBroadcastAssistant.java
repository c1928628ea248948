// Stand-in for the phone maker's SemLeBroadcastAssistant (LE audio broadcast assistant of its Bluetooth stack).
package com.samsung.android.bluetooth;

/** The LE audio broadcast assistant of the phone; this phone has none. */
public final class SemLeBroadcastAssistant {
    private SemLeBroadcastAssistant() {
    }

    public static boolean isLeBroadcastAssistantSupported() {
        return false;
    }
}
