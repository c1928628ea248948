/*
 * Shows the update engine's screen event named in the "event" extra as a dialog and finishes once
 * it is dismissed. create picks a dedicated dialog for a download failure or full memory, and a
 * title and message pair for the other events.
 */
package com.welveza.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import app.fota.dialog.DownloadFailedDialog;
import app.fota.dialog.FreeSpaceDialog;
import app.fota.dialog.RetryAction;
import app.fota.dialog.UhmDatabase;
import eventtypes.UiEvent;
import res.StringRes;

/** Tells a screen event of the update engine (extra "event") in its dialog, and closes with it. */
public class XUIDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be the exact name of a UiEvent constant, since Enum.valueOf throws for
        // any other string. Finishing on dismiss leaves no empty activity behind the dialog.
        create(UiEvent.valueOf(getIntent().getStringExtra("event"))).show(this).setOnDismissListener(dialog -> finish());
    }

    private static UhmDatabase create(UiEvent event) {
        switch (event) {
            case XUI_DL_DOWNLOAD_FAILED:
                return new DownloadFailedDialog();
            case XUI_DL_MEMORY_FULL:
                return new FreeSpaceDialog(1);
            case XUI_DM_NO_UPDATE:
                return message(StringRes.STR_ACCESSORY_UPDATE_TITLE_BAND, StringRes.STR_ACCESSORY_LATEST_VERSION_BAND);
            case XUI_DM_CONNECTION_FAILED:
                return message(StringRes.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE, StringRes.STR_DM_CONNECTION_FAILED_BAND);
            case XUI_DM_ACCESSORY_LOW_BATTERY_WATCH:
                return message(StringRes.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE, StringRes.STR_ACCESSORY_LOW_BATTERY_BAND);
            // A copy failure and an install failure show the same message.
            case XUI_DM_ACCESSORY_COPY_FAILED:
            case XUI_DM_ACCESSORY_INSTALL_FAILED:
                return message(StringRes.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE, StringRes.STR_ACCESSORY_COPY_FAILED_BAND);
            default:
                // Any event without its own case is shown as a connection failure.
                return message(StringRes.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE, StringRes.STR_ACCESSORY_CONNECTION_FAILED_BAND);
        }
    }

    private static UhmDatabase message(int title, int message) {
        // The title and message resource ids are resolved to text here. The two null arguments and
        // the RetryAction complete the dialog.
        return new UhmDatabase(UhmDatabase.getString(title), UhmDatabase.getString(message), null, null, new RetryAction());
    }
}
