package app.cache;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;
import android.util.Log;
import android.util.TypedValue;

import com.samsung.accessory.hearablemgr.Application;

import app.accessibility.BerryUtil;

/**
 * Log calls (tag, message) through android.util.Log, plus the small state the same callers keep
 * here: whether the finder service answered ready, the spatial audio and head tracking switches
 * handed on to the spatial sensor side, and the running calibration session.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void notice(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    // Finder service (find my earbuds through the finder app).

    /** Set from the finder service's answer to the readiness query (FmeResponseHandler). */
    public static boolean fmeServiceReady;

    /** The last readiness answer of the finder service; the callers here never ask for a new one. */
    public static boolean isAvailable(boolean requestUpdate) {
        return fmeServiceReady;
    }

    public static boolean isEnabled(boolean requestUpdate) {
        return fmeServiceReady;
    }

    /** Opens the finder app on the given earbuds. */
    public static void launchForDevice(Activity activity, String address) {
        BerryUtil.startSmartThingsFind2(activity, address);
    }

    // Spatial audio: each switch is broadcast by the spatial sensor manager with both current
    // values; the callers store the head tracking value in deviceInfo.headTrackingOn first.

    public static void setSpatialAudioEnabled(boolean enabled) {
        Application.coreService.spatialSensorManager.manager.notifySpatialAudioSettingUpdated(enabled);
    }

    public static void logLeftFindOn(boolean enabled) {
        setSpatialAudioEnabled(enabled);
    }

    public static void setIxnoTroEnabled(boolean enabled) {
        setSpatialAudioEnabled(Application.coreService.deviceInfo.spatialAudioOn);
    }

    public static void updateIxnoTro(boolean enabled) {
        setIxnoTroEnabled(enabled);
    }

    public static void logLeftPlaying(boolean enabled) {
        setIxnoTroEnabled(enabled);
    }

    /** A head tracking calibration run; logger is the object that records it. */
    public static final class Session {
        public Object logger;
    }

    /** The calibration run in progress, or null when none was started. */
    public static Session activeSession;

    public static Session getActiveSession() {
        return activeSession;
    }

    // Misc.

    /** Whether the home screen is in front (set from its onResume). */
    public static boolean resumed;

    public static void setResumed(boolean value) {
        resumed = value;
    }

    /** False while the user's storage is still locked after a reboot. */
    public static boolean isUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    /** The theme's value of attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
