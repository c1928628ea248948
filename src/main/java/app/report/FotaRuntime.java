package app.report;

import android.content.Context;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.store.DeviceInfoStore;

/**
 * Runs the report of a software update's result: the result code (200 success, -1 failure) is
 * kept in the update preferences until the update service takes it. active is true while a
 * report is pending.
 */
public final class FotaRuntime {
    public static final FotaRuntime instance = new FotaRuntime();
    public volatile boolean active;

    public static void startReport(int resultCode) {
        Log.i("Berry_FotaRuntime", "startReport() : " + resultCode);
        instance.active = true;
        Application.instance.getSharedPreferences(DeviceInfoStore.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putInt("report_result", resultCode).apply();
        com.samsung.android.fotaagent.FotaUpdateJobIntentService.onReport();
    }
}
