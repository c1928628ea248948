package database;

import android.content.SharedPreferences;
import android.util.Log;

import app.common.AppHelper;
import fotacore.ContextHolder;
import model.RegisterRow;
import storage.StoreException;

/**
 * The software update agent's stored state: polling schedule, update (FUMO) status, retry mode
 * and count, low battery flags, kept in preferences; the registrations are the register row of
 * the agent's database.
 */
public final class FotaDatabase {
    private FotaDatabase() {
    }

    /** When the agent next asks its server for an update. */
    public static final class PollingInfo {
        public long nextTime;
        /** "hour", "min", or days for anything else. */
        public String cycleUnit = "day";
        public int cycle = 1;
        public int startHour = 2;
        public int range = 4;
    }

    private static SharedPreferences prefs() {
        return ContextHolder.appContext.getSharedPreferences("fota_agent", 0);
    }

    public static PollingInfo getPollingInfo() {
        SharedPreferences p = prefs();
        PollingInfo info = new PollingInfo();
        info.nextTime = p.getLong("polling.nextTime", 0L);
        info.cycleUnit = p.getString("polling.cycleUnit", info.cycleUnit);
        info.cycle = p.getInt("polling.cycle", info.cycle);
        info.startHour = p.getInt("polling.startHour", info.startHour);
        info.range = p.getInt("polling.range", info.range);
        return info;
    }

    public static void setPollingInfo(PollingInfo info) {
        prefs().edit().putLong("polling.nextTime", info.nextTime).putString("polling.cycleUnit", info.cycleUnit)
                .putInt("polling.cycle", info.cycle).putInt("polling.startHour", info.startHour).putInt("polling.range", info.range).apply();
    }

    public static int getFumoStatus() {
        return prefs().getInt("fumoStatus", 0);
    }

    public static void setFumoStatus(int status) {
        prefs().edit().putInt("fumoStatus", status).apply();
    }

    public static int getRetryMode() {
        return prefs().getInt("retryMode", 0);
    }

    public static int getRetryCount() {
        return prefs().getInt("retryCount", 0);
    }

    public static void setRetryCount(int count) {
        prefs().edit().putInt("retryCount", count).apply();
    }

    public static int getLowBatteryStatus() {
        return prefs().getInt("lowBatteryStatus", 0);
    }

    public static void setLowBatteryStatus(int status) {
        prefs().edit().putInt("lowBatteryStatus", status).apply();
    }

    public static int getBatteryWarningState() {
        return prefs().getInt("batteryWarningState", 0);
    }

    /** Version of the update found by the last check, or null. */
    public static String getUpdateVersion() {
        return prefs().getString("updateVersion", null);
    }

    /** The update found: its version and where to download it. */
    public static void setUpdate(String version, String url) {
        prefs().edit().putString("updateVersion", version).putString("downloadUrl", url).apply();
    }

    public static String getDownloadUrl() {
        return prefs().getString("downloadUrl", "");
    }

    /** Result code reported to the server with the next report. */
    public static void setErrorCode(String code) {
        prefs().edit().putString("errorCode", code).apply();
    }

    public static String getErrorCode() {
        return prefs().getString("errorCode", "");
    }

    /** Marks that a report to the server is due (sent with the next session). */
    public static void setReportPending(boolean pending) {
        prefs().edit().putBoolean("reportPending", pending).apply();
    }

    /**
     * When the found update may no longer be downloaded, in milliseconds; ParseException when the
     * server gave no (valid) expiry, stored as yyyyMMddHHmmss.
     */
    public static long getDownloadExpiry() throws java.text.ParseException {
        String expiry = prefs().getString("downloadExpiry", null);
        if (expiry == null) {
            throw new java.text.ParseException("no download expiry", 0);
        }
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).parse(expiry).getTime();
    }

    /** True once the device is registered with the update server (the agent's register row). */
    public static boolean isRegistered() {
        RegisterRow row = loadRegisterRow();
        return row != null && row.register == 1;
    }

    /** True once the device's push id is registered with the update server. */
    public static boolean isPushRegistered() {
        RegisterRow row = loadRegisterRow();
        return row != null && row.push == 1;
    }

    /** The update server registered the device. */
    public static void setRegistered() {
        RegisterRow row = loadRegisterRow();
        if (row != null) {
            row.register = 1;
            try {
                AppHelper.updateRegisterRow(row);
            } catch (StoreException e) {
                Log.e("Berry_FotaDatabase", "setRegistered() : " + e);
            }
        }
    }

    /** Forgets both registrations and any update in progress. */
    public static void clearRegistration() {
        RegisterRow row = loadRegisterRow();
        if (row != null) {
            row.register = 0;
            row.push = 0;
            try {
                AppHelper.updateRegisterRow(row);
            } catch (StoreException e) {
                Log.e("Berry_FotaDatabase", "clearRegistration() : " + e);
            }
        }
        resetUpdateState();
    }

    private static RegisterRow loadRegisterRow() {
        try {
            return AppHelper.loadRegisterState();
        } catch (StoreException e) {
            return null;
        }
    }

    /** Back to no update in progress. */
    public static void resetUpdateState() {
        prefs().edit().putInt("fumoStatus", 0).putInt("retryMode", 0).putInt("retryCount", 0).putInt("lowBatteryStatus", 0).apply();
    }
}
