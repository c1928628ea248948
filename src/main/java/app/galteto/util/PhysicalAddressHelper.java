package app.galteto.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The phone's identifier sent as physical_address_text with account token requests.
 */
public final class PhysicalAddressHelper {
    private PhysicalAddressHelper() {
    }

    /** The device's ANDROID_ID; null when the settings provider has none. */
    public static String getPhysicalAddress(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
