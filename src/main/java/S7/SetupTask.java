package S7;

import android.util.Log;

import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.android.fotaprovider.appstate.FotaProviderState;

import app.view.PreferenceStore;

/**
 * A step run once the setup is over. Kind 9: the software update service takes the automatic
 * update choice made on the terms screen (1 updates over Wi-Fi, 0 never); without a choice it
 * keeps its own setting.
 */
public final class SetupTask implements Runnable {
    private static final String TAG = "Berry_SetupTask";

    public final int kind;

    public SetupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        int choice = PreferenceStore.getInt(-1, "preference_fota_process.auto_update_state");
        Log.i(TAG, "run() : " + this.kind + ", auto update choice : " + choice);
        if (choice != -1) {
            FotaProviderState.setAutoUpdate(AutoUpdateState.getStateByValue(choice));
        }
    }
}
