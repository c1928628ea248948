package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.samsung.accessory.hearablemgr.Application;

import app.fotastore.DeviceInfo;

/**
 * The software update's report state, kept in the update preferences so the report survives a
 * restart. updateState 65 means the result of an update still has to be reported. info is the
 * earbuds' information as the agent last read it.
 */
public final class DeviceInfoStore {
    public static final String PREFERENCES = "FOTAPROVIDER_PREFERENCE";
    public final int kind;
    public int updateState;
    public final DeviceInfo info;

    public DeviceInfoStore(int kind) {
        this.kind = kind;
        this.updateState = preferences().getInt("update_state", 0);
        String json = preferences().getString("device_info", null);
        this.info = json == null ? new DeviceInfo() : new Gson().fromJson(json, DeviceInfo.class);
    }

    private static SharedPreferences preferences() {
        return Application.instance.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveReport(DeviceInfoStore report) {
        preferences().edit().putInt("update_state", report.updateState).apply();
    }

    public static void save(DeviceInfo info) {
        preferences().edit().putString("device_info", new Gson().toJson(info)).apply();
    }
}
