package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.accessory.hearablemgr.Application;

/**
 * The software update's report state, kept in the update preferences so the report survives a
 * restart. updateState 65 means the result of an update still has to be reported.
 */
public final class DeviceInfoStore {
    public static final String PREFERENCES = "FOTAPROVIDER_PREFERENCE";
    public final int kind;
    public int updateState;

    public DeviceInfoStore(int kind) {
        this.kind = kind;
    }

    public static void saveReport(DeviceInfoStore report) {
        SharedPreferences preferences = Application.instance.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt("update_state", report.updateState).apply();
    }
}
