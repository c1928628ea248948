/*
 * Same Wi-Fi settings launch as RetryAction id 1, as a SimpleAction; NEW_TASK lets it start from a
 * non-Activity context.
 */
package app.fota.dialog;

import android.content.Intent;

import action.SimpleAction;

import fotaapp.AppContext;

// Opens the system Wi-Fi settings.
public final class WifiSettingsAction extends SimpleAction {
    public WifiSettingsAction(String title, int i) {
        super(title, i);
    }

    @Override
    public void run() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppContext.context.startActivity(intent);
    }
}
