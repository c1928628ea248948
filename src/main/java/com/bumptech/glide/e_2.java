package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.ArbitrationUs;

import berry.dashboard.DashboardHelper;

/**
 * Small helpers under short names: toasts, JSON reading, the automatic update setting as a
 * number, and packing a text size with its unit.
 */
public final class e_2 {
    private e_2() {
    }

    /** The United States arbitration notice, which goes before the licence agreement there. */
    public static ArbitrationUs z() {
        return ArbitrationUs.create();
    }

    public static void Y(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    public static void z0(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The JSON text read as an object of the given class. */
    public static <T> T N(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The automatic update setting as 1 never, 2 Wi-Fi only, 3 Wi-Fi or mobile data (the order of
     * AutoUpdateState, counted from 1).
     */
    public static int t() {
        return AutoUpdateState.getStateByValue(DashboardHelper.getConnectivityStatus()).ordinal() + 1;
    }

    /** A text size: the unit type in the high 32 bits, the float's bits in the low 32 bits. */
    public static long M(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    // The update agent's stored state (database.FotaDatabase).

    /** True when the device is registered with the update server. */
    public static boolean E() {
        return database.FotaDatabase.isRegistered();
    }

    /** True when the push id is registered too. */
    public static boolean H() {
        return database.FotaDatabase.isPushRegistered();
    }

    /** True for a stored update status of a flow in progress (anything but 0). */
    public static boolean G(int status) {
        return status != 0;
    }

    /** Clears the registrations and the update state. */
    public static void S(Context context) {
        database.FotaDatabase.clearRegistration();
    }

    /** Sets the copy retry count. */
    public static void U(int count) {
        database.FotaDatabase.setRetryCount(count);
    }

    /** The copy retry mode (1: a failed copy is retried, so its notice stays). */
    public static int s(Context context) {
        return database.FotaDatabase.getRetryMode();
    }
}
