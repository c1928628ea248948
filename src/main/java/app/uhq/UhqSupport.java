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
}
