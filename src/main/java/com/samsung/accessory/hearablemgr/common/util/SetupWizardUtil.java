/*
 * Reads the setup-wizard completion flag from Preferences with a default of false, either without
 * or with a device address passed along.
 */
package com.samsung.accessory.hearablemgr.common.util;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

public class SetupWizardUtil {

    public static boolean isDone() {
        return Preferences.getBoolean("preference_setup_wizard.done", false);
    }

    public static boolean isDone(String address) {
        return Preferences.getBoolean("preference_setup_wizard.done", false, address);
    }
}
