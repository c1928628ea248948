package status;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.fota.FotaConfig;
import app.store.DeviceInfoStore;
import database.DownloadData;
import database.FotaDatabase;
import fota.FotaStore;
import fotacore.ContextHolder;

/**
 * The update agent's stored session state: its server configuration (FotaConfig), whether the
 * earbuds' information was read (init status, 2 when done), the accessory's update state and the
 * FUMO status of the update in progress.
 */
public final class UpdateStatus {
    private UpdateStatus() {
    }

    private static SharedPreferences prefs() {
        return ContextHolder.appContext.getSharedPreferences("fota_agent", Context.MODE_PRIVATE);
    }

    public static FotaConfig fotaConfig() {
        String json = prefs().getString("fotaConfig", null);
        return json == null ? new FotaConfig() : new Gson().fromJson(json, FotaConfig.class);
    }

    public static void saveFotaConfig(FotaConfig config) {
        prefs().edit().putString("fotaConfig", new Gson().toJson(config)).apply();
    }

    public static void setInitStatus(int status) {
        prefs().edit().putInt("initStatus", status).apply();
    }

    /** The accessory's update state as its report stores it (60 copied and waiting for the result, 65 to report). */
    public static int getUpdateState() {
        return ContextHolder.appContext.getSharedPreferences(DeviceInfoStore.PREFERENCES, Context.MODE_PRIVATE).getInt("update_state", 0);
    }

    public static long getFirmwareSize() {
        return FotaStore.objectSize();
    }

    public static int getStatusCode() {
        return FotaDatabase.getFumoStatus();
    }

    /** No update in progress any more: the state and the downloaded package go. */
    public static void clearStatus() {
        FotaDatabase.resetUpdateState();
        DownloadData.clear();
    }
}
