package app.uhq;

import android.app.Dialog;

/**
 * Shared state of the background software-update prompt: the one dialog that may be showing,
 * whichever screen opened it.
 */
public final class UhqSupport {
    public static Dialog backgroundFotaDialog;

    private UhqSupport() {
    }

    /**
     * Whether the phone offers its ultra high quality Bluetooth codec. That codec belongs to the
     * phone maker's Bluetooth stack; a phone without it, like this one, never offers it.
     */
    public static boolean isSupported() {
        return false;
    }

    /** Whether that codec is switched on; never without it. */
    public static boolean isEnabled() {
        return false;
    }
}
