package com.bumptech.glide

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import berry.dashboard.DashboardHelper
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil

/**
 * The app's analytics calls under their short names (events, screens and status values go to
 * SamsungAnalyticsUtil, which only records them), the detail texts of those values, and a few
 * small helpers the same callers use: toasts, drawables, quaternion angles and failure results.
 */
object c_2 {
    /**
     * A request to the update agent: both continuing the update in progress and a
     * polling check start a pull session with the update server.
     */
    @JvmStatic fun f(event: fumo.UpdateEvent) {
        Log.d("Berry_FotaAgent", "update event: $event")
        com.samsung.android.fotaagent.FotaUpdateJobIntentService.postEvent(event)
    }

    /**
     * The image type the first parser that knows it reads from the buffer (Glide's
     * ImageHeaderParserUtils.getType); the buffer is rewound before each parser.
     */
    @JvmStatic fun C(parsers: List<*>, buffer: java.nio.ByteBuffer?): com.bumptech.glide.load.ImageHeaderParser.ImageType {
        if (buffer == null) return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN
        for (parser in parsers) {
            buffer.position(0)
            val type = (parser as app.decode.HeaderParser).readType(app.bufferutil.BufferInputStream(buffer))
            if (type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) return type
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * The orientation the first parser that knows it reads from the stream (Glide's
     * ImageHeaderParserUtils.getOrientation); the stream is rewound to its mark after each parser,
     * -1 when none knows it.
     */
    @JvmStatic fun w(parsers: List<*>, stream: java.io.InputStream?, pool: app.buffers.ByteArrayPool): Int {
        if (stream == null) return -1
        stream.mark(5 * 1024 * 1024)
        for (parser in parsers) {
            try {
                val orientation = (parser as app.decode.HeaderParser).readStreamOrientation(stream, pool)
                if (orientation != -1) return orientation
            } finally {
                stream.reset()
            }
        }
        return -1
    }

    /**
     * The image type the first parser that knows it reads from the stream (Glide's
     * ImageHeaderParserUtils.getType); the stream is rewound to its mark after each parser.
     */
    @JvmStatic fun B(parsers: List<*>, stream: java.io.InputStream?, pool: app.buffers.ByteArrayPool): com.bumptech.glide.load.ImageHeaderParser.ImageType {
        if (stream == null) return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN
        stream.mark(5 * 1024 * 1024)
        for (parser in parsers) {
            try {
                val type = (parser as app.decode.HeaderParser).readType(stream)
                if (type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) return type
            } finally {
                stream.reset()
            }
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN
    }

    private const val TAG = "Berry_Analytics"

    // Analytics.

    /** Event with optional value and detail, seen on screen. */
    @JvmStatic fun N(event: String?, screen: String?, value: Long?, detail: String?) =
        SamsungAnalyticsUtil.sendEvent(event, screen, value, detail)

    /** Event on screen, screen first. */
    @JvmStatic fun O(screen: String?, event: String?) = SamsungAnalyticsUtil.sendEvent(event, screen)

    /** Screen view. */
    @JvmStatic fun Q(screen: String?) = SamsungAnalyticsUtil.sendPage(screen)

    @JvmStatic fun W(key: String?, value: String?) = SamsungAnalyticsUtil.setStatusString(key, value)

    @JvmStatic fun U(value: Int, key: String?) = SamsungAnalyticsUtil.setStatusInt(key, value)

    /** The user's choice about sharing diagnostic information. */
    @JvmStatic fun T(agreed: Boolean) = SamsungAnalyticsUtil.setReportDiagnosticInfo(agreed)

    /** Applies the choices again after the privacy notice was agreed. */
    @JvmStatic fun h0() = SamsungAnalyticsUtil.updateSdkConfiguration()

    /** Analytics start with the application. */
    @JvmStatic fun D(application: Application) {
        Log.d(TAG, "start : " + application.packageName)
        SamsungAnalyticsUtil.updateSdkConfiguration()
    }

    /** The app opened for the touch and hold gesture. */
    @JvmStatic fun P(packageName: String?) = SamsungAnalyticsUtil.sendEvent("9018", null, packageName)

    /** Noise control mode together with the wearing state it was set in. */
    @JvmStatic fun R(mode: Int, wearingState: Any?) =
        SamsungAnalyticsUtil.setStatusString("noise_controls", "$mode ($wearingState)")

    // Detail texts of status values.

    /** Touch and hold option. */
    @JvmStatic fun e0(option: Any?): String = option.toString()

    /**
     * Touch and hold options of both earbuds as a routine parameter, in the form the
     * routine action "berry_touchpad_option" reads back: option 7 opens the app named by the package.
     */
    @JvmStatic fun c0(leftPackage: String?, rightPackage: String?, left: Int, right: Int): org.json.JSONObject =
        org.json.JSONObject()
            .put("touch_option_left", left)
            .put("touch_option_right", right)
            .put("package_name_left", leftPackage)
            .put("package_name_right", rightPackage)

    /** Equalizer type. */
    @JvmStatic fun s(type: Any?): String = type.toString()

    /** Sound balance level. */
    @JvmStatic fun G(level: Any?): String = level.toString()

    /** Head tracking mode of the face widget. */
    @JvmStatic fun F(mode: Any?): String = mode.toString()

    /** Noise control mode chosen on the face widget. */
    @JvmStatic fun H(mode: Any?): String = mode.toString()

    /** Three on/off flags as "1"/"0" digits, left, right, case. */
    @JvmStatic fun b0(left: Boolean, right: Boolean, case: Boolean): String =
        (if (left) "1" else "0") + (if (right) "1" else "0") + (if (case) "1" else "0")

    /** Name of the analytics store kept in the preferences file of that name. */
    @JvmStatic fun x(store: String): String = "analytics_$store"

    /** The analytics module's own preferences. */
    @JvmStatic fun y(context: Context): SharedPreferences = context.getSharedPreferences(x("prefs"), Context.MODE_PRIVATE)

    // Other helpers.

    /** True when the earbuds reported that a software update is available (menu badge). */
    @JvmStatic fun A(): Boolean = DashboardHelper.getCheckFotaUpdate2()

    @JvmStatic fun X(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun y0(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun Y(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun v(context: Context, resId: Int): Drawable? = context.getDrawable(resId)

    /** Failed result carrying t, for a continuation or callback. */
    @JvmStatic fun m(t: Throwable): Result<Nothing> = Result.failure(t)

    /**
     * Euler angles in degrees of the quaternion (w, x, y, z): roll about x, pitch about y and
     * yaw about z, each in -180..180 (pitch in -90..90).
     */
    @JvmStatic fun k(q: FloatArray): FloatArray {
        val w = q[0].toDouble()
        val x = q[1].toDouble()
        val y = q[2].toDouble()
        val z = q[3].toDouble()
        val roll = Math.atan2(2 * (w * x + y * z), 1 - 2 * (x * x + y * y))
        val pitch = Math.asin((2 * (w * y - z * x)).coerceIn(-1.0, 1.0))
        val yaw = Math.atan2(2 * (w * z + x * y), 1 - 2 * (y * y + z * z))
        return floatArrayOf(Math.toDegrees(roll).toFloat(), Math.toDegrees(pitch).toFloat(), Math.toDegrees(yaw).toFloat())
    }
}
