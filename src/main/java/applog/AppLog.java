/*
 * Gathers many differently named log entry points, which all funnel into one private writer with a
 * priority, a tag and a message. Most names differ only in priority (debug, info, warn or error)
 * and in argument order. Three-part calls concatenate prefix and value before writing. The same
 * class also holds receiver argument checks, an auto-update state name lookup, and small string
 * joins.
 */
package applog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.fotaprovider.AutoUpdateState;

/**
 * Short log and text helpers. A three-part log call writes "prefix + value" under a tag: when all
 * three parts are strings the order is (prefix, value, tag), otherwise (prefix, tag, value).
 */
public final class AppLog {
    private AppLog() {
    }

    /**
     * Single sink for every log call here, so a change to output (a filter, say) belongs in this
     * method alone.
     */
    private static void out(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    // Two-part calls: (tag, message).

    public static void d(String tag, String msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        out(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        out(Log.WARN, tag, msg);
    }

    // Two-part calls of the search helper.

    public static void debug(String tag, String msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        out(Log.INFO, tag, msg);
    }

    /** An info line that marks a step of a longer job. */
    public static void notice(String tag, String msg) {
        // Written at INFO, exactly like info; the name adds no separate level.
        out(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        out(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        out(Log.ERROR, tag, msg);
    }

    /** An error that stops a job. */
    public static void critical(String tag, String msg) {
        // Written at ERROR, the same as error.
        out(Log.ERROR, tag, msg);
    }

    // (prefix, value, tag) with a string value.

    public static void debug(String prefix, String value, String tag) {
        // Java picks this (prefix, value, tag) overload over info(String, String, Object) whenever
        // all three arguments are typed String. A caller who means (prefix, tag, value) with a
        // String value must pass that value as an Object to reach the other overload.
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void info(String prefix, String value, String tag) {
        out(Log.INFO, tag, prefix + value);
    }

    /**
     * From log down to logWithTag, each call writes prefix + value at DEBUG under the third
     * argument.
     */
    public static void log(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logConcat(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logDebug(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logInfo(String prefix, String value, String tag) {
        out(Log.INFO, tag, prefix + value);
    }

    public static void logJoined(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logMessage(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logString(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logTagged(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logText(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logValue(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logWithString(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logWithTag(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    // (prefix, tag, value) with any other value.

    public static void debugInt(String prefix, String tag, int value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    /**
     * String concatenation of an Object renders null as "null", so a null value still logs.
     */
    public static void debugValue(String prefix, String tag, Object value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void info(String prefix, String tag, Object value) {
        out(Log.INFO, tag, prefix + value);
    }

    /**
     * A boolean renders as "true" or "false", so prefix "light " gives "light true".
     */
    public static void logBoolean(String prefix, String tag, boolean value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logFlag(String prefix, String tag, boolean value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logPosition(String prefix, String tag, int value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logInt(String prefix, String tag, int value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logIntConcat(String prefix, String tag, int value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logValue(String prefix, String tag, Object value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logWithCode(String prefix, String tag, int value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logWithInt(String prefix, String tag, int value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logWithResult(String prefix, String tag, Object value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void logWithValue(String prefix, String tag, Object value) {
        out(Log.DEBUG, tag, prefix + value);
    }

    /** (prefix, value, tag) order. */
    public static void logWithPrefix(String prefix, String value, String tag) {
        out(Log.DEBUG, tag, prefix + value);
    }

    public static void warn(String prefix, String tag, Object value) {
        out(Log.WARN, tag, prefix + value);
    }

    /**
     * The exception is appended via its toString (class name and message), with no stack trace.
     */
    public static void error(String prefix, String tag, Throwable e) {
        out(Log.ERROR, tag, prefix + e);
    }

    /**
     * This overload and logException(Throwable, String, String) differ only in where the Throwable
     * sits, so either order compiles to the same ERROR line.
     */
    public static void logException(String prefix, String tag, Throwable e) {
        out(Log.ERROR, tag, prefix + e);
    }

    // (exception, prefix, tag).

    /** (exception, prefix, tag) order. */
    public static void e(Throwable e, String prefix, String tag) {
        out(Log.ERROR, tag, prefix + e);
    }

    public static void logException(Throwable e, String prefix, String tag) {
        out(Log.ERROR, tag, prefix + e);
    }

    public static void logError(Throwable e, String prefix, String tag) {
        out(Log.ERROR, tag, prefix + e);
    }

    /** (prefix, tag, exception) order, as the plugin and device-registry receivers call it. */
    public static void logError(String prefix, String tag, Throwable e) {
        out(Log.ERROR, tag, prefix + e);
    }

    // Receiver arguments: both must be non-null; the intent's action is returned.

    private static String action(Context context, String contextName, Intent intent, String intentName) {
        // Fails fast with a message naming the null argument, e.g. "...is null: context", before
        // the intent is touched.
        if (context == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + contextName);
        }
        if (intent == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + intentName);
        }
        // May be null for an intent that carries no action; callers get it unchanged.
        return intent.getAction();
    }

    public static String checkArguments(Context context, String contextName, Intent intent, String intentName) {
        return action(context, contextName, intent, intentName);
    }

    public static String describeArgs(Context context, String contextName, Intent intent, String intentName) {
        return action(context, contextName, intent, intentName);
    }

    public static String checkedAction(Context context, String contextName, Intent intent, String intentName) {
        return action(context, contextName, intent, intentName);
    }

    public static String describeNonNull(Context context, String contextName, Intent intent, String intentName) {
        return action(context, contextName, intent, intentName);
    }

    public static String getAction(Context context, String contextName, Intent intent, String intentName) {
        return action(context, contextName, intent, intentName);
    }

    public static String requireAction(Context context, String contextName, Intent intent, String intentName) {
        return action(context, contextName, intent, intentName);
    }

    // Auto update state as an int: 1 NEVER, 2 WIFI_ONLY, 3 WIFI_AND_MOBILE, 0 none ("null").

    private static String autoUpdateName(int state) {
        AutoUpdateState[] states = AutoUpdateState.values();
        // Valid states are 1 up to the enum's size, so state 2 reads values()[1]. Zero, negatives
        // or anything past the end give the literal "null".
        return state >= 1 && state <= states.length ? states[state - 1].name() : "null";
    }

    public static String autoStatusName(int state) {
        return autoUpdateName(state);
    }

    public static String getAutoStatusName(int state) {
        return autoUpdateName(state);
    }

    public static String autoUpdateStateToString(int state) {
        return autoUpdateName(state);
    }

    public static String getAutoUpdateStateName(int state) {
        return autoUpdateName(state);
    }

    public static String getStateName(int state) {
        return autoUpdateName(state);
    }

    public static String stateName(int state) {
        return autoUpdateName(state);
    }

    // Text.

    /** Appends the string resource to builder and returns the whole text. */
    public static String appendString(Context context, int resId, StringBuilder builder) {
        // The caller's builder is changed in place and keeps the appended text after the call.
        builder.append(context.getString(resId));
        return builder.toString();
    }

    public static String buildMessage(Context context, int resId, StringBuilder builder) {
        return appendString(context, resId, builder);
    }

    /** Prefix and value as one message text. */
    public static String buildMessage(String prefix, String value) {
        // A null prefix or value joins as the text "null".
        return prefix + value;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static String format(String prefix, String value) {
        return prefix + value;
    }

    public static String prefix(String prefix, String value) {
        return prefix + value;
    }

    public static String withPrefix(String prefix, String value) {
        return prefix + value;
    }
}
