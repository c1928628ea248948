/*
 * Provides shared helpers for widgets that read and change earbud state through
 * Application.coreService and that style widget views. Each battery, charging and connection
 * getter reads coreService and deviceInfo on every access, so the L, R and cradle text builders
 * always format current values into colored, scaled spans through makeFormattedSpan and
 * createColoredSpan. Spatial audio has three states, built from isSpatialAudioOn and getIxnoTroOn,
 * which returns null when head tracking is unsupported; getToggleText, getIconResId,
 * getIxnoTroMode and appendIxnoTro all branch on that pair, and getToggleText writes the next
 * state through sendSpatialSettings. The color helpers turn a WidgetConfig, night mode and
 * wallpaper lightness into a widget type of 10 or 20, and from that into text and background
 * colors.
 */
package app.widget5

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil
import app.ixnotro.IxnoTroController
import app.res.ColorRes
import res.DrawableRes
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import res.StringRes
import applog.AppLog
import app.device.BytesMessage
import app.settings.EarBudsInfo
import app.intent.DeviceUtils
import androidx.activity.b_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.android.feature.SemFloatingFeature
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.PowerManager
import android.os.semWakeUp
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.LinkedList

object WidgetUtil {

    private const val TAG = "Berry_WidgetUtilMain"

    @JvmStatic
    fun getToggleText(context: Context): String {
        val isOn = isSpatialAudioOn()
        val deviceInfo = Application.coreService.deviceInfo

        // A null result means head tracking is unsupported, so the two-state toggle applies and
        // the stored headTrackingOn is left unchanged.
        if (getIxnoTroOn() == null) {
            // Feature ON/OFF
            sendSpatialSettings(deviceInfo, !isOn, null)
            return if (!isOn) {
                context.getString(StringRes.widget_360_audio_on)
            } else {
                context.getString(StringRes.widget_360_audio_off)
            }
        } else {
            if (!isOn) {
                // 360 Audio OFF > On
                sendSpatialSettings(deviceInfo, true, false)
                return context.getString(StringRes.widget_360_audio_on)
            } else {
                val ixnoTroOn = getIxnoTroOn()
                // This branch is reached only when head tracking is supported, so getIxnoTroOn
                // returns non-null here.
                if (!ixnoTroOn!!) {
                    // Head tracking OFF > ON
                    sendSpatialSettings(deviceInfo, true, true)
                    return context.getString(StringRes.head_tracking_on)
                } else {
                    // Head tracking ON > 360 Audio OFF
                    sendSpatialSettings(deviceInfo, false, false)
                    return context.getString(StringRes.widget_360_audio_off)
                }
            }
        }
    }

    @JvmStatic
    fun applyTextShadow(view: View, includeShadow: Boolean) {
        // A shadow radius of 0 clears the shadow layer, so passing false removes a shadow that an
        // earlier call applied.
        val shadowPx = if (includeShadow) 3 else 0
        val shadowColor: Int =
            Application.instance.getColor(ColorRes.color_black_opacity_80)

        if (view is TextView) {
            view.setShadowLayer(shadowPx.toFloat(), 0f, 0f, shadowColor)
        }

        if (view is ViewGroup) {
            // Recurses through the whole view tree. Only TextView nodes get the shadow, but every
            // ViewGroup is walked so nested labels are reached.
            for (i in 0..<view.getChildCount()) {
                val child: View = view.getChildAt(i)
                applyTextShadow(child, includeShadow)
            }
        }
    }

    @JvmStatic
    fun startActivityInNewTask(context: Context, intent: Intent?) {
        // The intent must be non-null, because the !! throws NullPointerException before anything
        // starts. CLEAR_TASK together with NEW_TASK replaces the target task's existing
        // activities.
        intent!!.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        context.startActivity(intent)
    }

    /**
     * Updates spatialAudioOn, and also headTrackingOn when ixnoTroOn is given, before building the
     * payload. A null ixnoTroOn keeps the stored headTrackingOn, which is still sent if the
     * feature is supported.
     */
    @JvmStatic
    fun sendSpatialSettings(deviceInfo: EarBudsInfo, on: Boolean, ixnoTroOn: Boolean?) {
        deviceInfo.spatialAudioOn = on
        if (ixnoTroOn != null) {
            deviceInfo.headTrackingOn = ixnoTroOn
        }


        // The payload has one byte when head tracking is unsupported and two bytes when it is
        // supported. For example, spatial on and head tracking off with support gives [1, 0];
        // without support it gives [1].
        val spatialSound: MutableList<Byte> = LinkedList<Byte>()
        spatialSound.add((if (deviceInfo.spatialAudioOn) 1 else 0).toByte())

        if (FeatureFlags.isSupported(Feature.HEAD_TRACKING_ON_OFF)) {
            spatialSound.add((if (deviceInfo.headTrackingOn) 1 else 0).toByte())
        }

        // Message id of the spatial audio setting
        Application.coreService.sendSppMessage(
            BytesMessage(
                124.toByte(), spatialSound.toByteArray()
            )
        )

        b_2.u(
            "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE",
            Application.instance
        )

        // Broadcast the updated spatial audio setting
        val spatialAudioOn = deviceInfo.spatialAudioOn
        // The broadcast's head-tracking extra is read through the spatial sensor manager's service
        // deviceInfo, not through the deviceInfo parameter, while extra_value comes from the value
        // just written.
        val spatialSensorManagerImpl =
            Application.coreService.spatialSensorManager.manager
        AppLog.d(
            "Berry_SpatialSensorManagerImpl",
            "notifySpatialAudioSettingUpdated() : $spatialAudioOn"
        )
        val intent =
            Intent("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED")
        intent.putExtra("extra_value", spatialAudioOn)
        intent.putExtra("extra_head_tracking", spatialSensorManagerImpl.service.deviceInfo.headTrackingOn)
        DeviceUtils.sendBroadcast(Application.instance, intent)
    }

    @JvmStatic
    fun appendIxnoTro(context: Context, des: String): String {
        var des = des
        // The suffix is added only when spatial audio is on and head tracking is supported.
        // Otherwise des is returned unchanged.
        if (isSpatialAudioOn()) {
            val ixnoTro = getIxnoTroOn()
            if (ixnoTro != null) {
                des = des + ", " + (if (ixnoTro) context.getString(StringRes.head_tracking_on) else context.getString(
                    StringRes.head_tracking_off
                ))
            }
        }
        return des
    }

    @JvmStatic
    fun makeFormattedSpan(
        format: String, label: String, battery: Int, iconColor: Int, textScale: Float
    ): SpannableString {
        // Formats with the device locale before coloring. For example, "%s %d%%" with "L" and 80
        // gives "L 80%", and the whole string takes iconColor and the textScale size.
        return createColoredSpan(String.format(DeviceUtils.getLocale(), format, label, battery), iconColor, textScale)
    }

    @JvmStatic
    val isCaseConnected: Boolean
        get() = Application.coreService.isConnected
                && Application.coreService.deviceInfo.batteryIntegrated > 0

    /**
     * The comparison is strict, so a battery of 9 is low and a battery of 10 is not.
     */
    private val thresholdForLowBattery = 10

    @JvmStatic
    val isLeftBatteryLow: Boolean
        get() = isLeftConnected
                && (if (isCaseConnected) caseBattery else leftBattery) < thresholdForLowBattery

    @JvmStatic
    val isRightBatteryLow: Boolean
        get() = isRightConnected
                && (if (isCaseConnected) caseBattery else rightBattery) < thresholdForLowBattery

    @JvmStatic
    val isCradleBatteryLow: Boolean
        get() = isCradleConnected
                && (Application.coreService.deviceInfo.batteryCase
                < thresholdForLowBattery)

    @JvmStatic
    val caseBattery: Int
        get() = Application.coreService.deviceInfo.batteryIntegrated

    @JvmStatic
    val leftBattery: Int
        get() = Application.coreService.deviceInfo.batteryL

    @JvmStatic
    val isRightConnected: Boolean
        get() = Application.coreService.isConnected
                && Application.coreService.deviceInfo.batteryR > 0

    @JvmStatic
    val rightBattery: Int
        get() = Application.coreService.deviceInfo.batteryR

    @JvmStatic
    fun getDrawableBitmap(drawableRes: Int, scale: Float): Bitmap? {
        try {
            val drawable = Application.instance.getDrawable(drawableRes)
            if (drawable == null) {
                return null
            }

            val bitmap = Bitmap.createBitmap(
                (drawable.intrinsicWidth.toFloat() * scale).toInt(),
                (drawable.intrinsicHeight.toFloat() * scale).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            // Setting the bounds to the full canvas makes the drawable stretch to the scaled size
            // instead of drawing at its intrinsic size.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            return null
        }
    }

    @JvmStatic
    fun getCradleText(iconColor: Int, textScale: Float): CharSequence {
        val label = Application.instance.getString(StringRes.widget_cradle)
        // Returns an empty string, not a span, unless isCradleConnected holds, so callers can hide
        // the cradle label when it is empty.
        if (isCradleConnected) {
            return makeFormattedSpan(
                "%s %d%%",
                label,
                Application.coreService.deviceInfo.batteryCase,
                iconColor,
                textScale
            )
        }
        return ""
    }

    @JvmStatic
    fun getDeviceAliasName(context: Context): String {
        // The string resource is the fallback. It is kept when the alias is null or empty, or when
        // the Bluetooth lookup throws for any reason.
        var deviceName: String = context.getString(StringRes.device_name)

        try {
            val deviceAlias = BluetoothUtil.getAliasName(BluetoothUtil.getRemoteDevice(DeviceUtils.getCurrentDevice()))
            if (!TextUtils.isEmpty(deviceAlias)) {
                deviceName = deviceAlias
            }
        } catch (e: Throwable) {
            AppLog.logError(
                e, "getDeviceAliasName() : Exception : ", TAG
            )
        }

        return deviceName
    }

    @JvmStatic
    fun getIxnoTroOn(): Boolean? {
        if (!FeatureFlags.isSupported(Feature.HEAD_TRACKING_ON_OFF)) return null
        val deviceInfo = Application.coreService.deviceInfo
        return deviceInfo.headTrackingOn
    }

    @JvmStatic
    fun getLeftText(
        textScale: Float,
        iconColor: Int, hasRight: Boolean
    ): CharSequence {
        if (!Application.coreService.isConnected) {
            return ""
        }

        val displayText: CharSequence

        val builder = SpannableStringBuilder()
        if (hasRight) {
            if (isCaseConnected) {
                displayText =
                    createColoredSpan("L \u00b7 ", iconColor, textScale)
            } else {
                // Left 80 and right 70, both connected, give "L 80% · ". If the left bud reports
                // 0, the builder stays empty even when the right bud is connected.
                if (this.isLeftConnected) {
                    builder.append(
                        makeFormattedSpan(
                            "%s %d%%",
                            "L",
                            this.leftBattery,
                            iconColor,
                            textScale
                        )
                    )
                }
                if (isLeftConnected && isRightConnected) {
                    builder.append(
                        createColoredSpan(
                            " \u00b7 ", iconColor, textScale
                        )
                    )
                }
                displayText = builder
            }
        } else {
            if (isCaseConnected) {
                displayText = makeFormattedSpan(
                    "%s %d%%",
                    "L",
                    this.caseBattery,
                    iconColor,
                    textScale
                )
            } else if (isLeftConnected) {
                displayText = builder.append(
                    makeFormattedSpan(
                        "%s %d%%",
                        "L",
                        this.leftBattery,
                        iconColor,
                        textScale
                    )
                )
            } else {
                // An empty builder is returned instead of "", so neither bud nor case connected
                // still yields an empty CharSequence.
                displayText = builder
            }
        }
        return displayText
    }

    @JvmStatic
    fun getRightText(iconColor: Int, textScale: Float): CharSequence {
        if (!Application.coreService.isConnected) {
            return ""
        }

        // The case value takes priority over the right bud's own level, which matches how the left
        // text and isRightBatteryLow choose their values.
        if (isCaseConnected) {
            return makeFormattedSpan(
                "%s %d%%",
                "R",
                this.caseBattery,
                iconColor,
                textScale
            )
        } else if (isRightConnected) {
            return makeFormattedSpan(
                "%s %d%%",
                "R",
                this.rightBattery,
                iconColor,
                textScale
            )
        }

        return ""
    }

    @JvmStatic
    val isCradleConnected: Boolean
        get() {
            // Compares the raw placement codes with 3; either bud meeting the threshold is enough.
            val atLeastOneBudCharging =
                (Application.coreService.deviceInfo.placementLeft
                        >= 3) || (Application.coreService.deviceInfo.placementRight
                        >= 3)


            // All three conditions must hold, so a connected device with backgroundFotaActive
            // false never counts as having a cradle.
            return (Application.coreService.isConnected
                    && Application.coreService.backgroundFotaActive
                    && atLeastOneBudCharging)
        }


    @JvmStatic
    val isLeftConnected: Boolean
        get() = Application.coreService.isConnected
                && Application.coreService.deviceInfo.batteryL > 0

    @JvmStatic
    fun createColoredtext(color: Int, text: String?): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            ForegroundColorSpan(color), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1.0f),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    @JvmStatic
    fun createColoredSpan(text: String?, color: Int, textScale: Float): SpannableString {
        // Both spans cover the whole text with EXCLUSIVE_EXCLUSIVE flags, so text inserted at
        // either edge later does not take the color or size.
        val spannable = SpannableString(text)

        spannable.setSpan(
            ForegroundColorSpan(color), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            RelativeSizeSpan(textScale), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    @JvmStatic
    fun isSpatialAudioOn(): Boolean {
        val deviceInfo = Application.coreService.deviceInfo
        return deviceInfo.spatialAudioOn
    }

    @JvmStatic
    fun getIconResId(): Int {
        // When disconnected, the default icon is shown whatever the stored spatial settings say.
        if (!Application.coreService.isConnected) {
            return DrawableRes.widget_ic_360_audio
        }

        // The head-tracking icon needs spatial audio on, head tracking supported and
        // headTrackingOn true; every other combination gives the 360 audio icon.
        return if (isSpatialAudioOn()) {
            if (getIxnoTroOn() == null) {
                DrawableRes.widget_ic_360_audio
            } else {
                if (getIxnoTroOn()!!) DrawableRes.widget_ic_head_tracking else DrawableRes.widget_ic_360_audio
            }
        } else {
            DrawableRes.widget_ic_360_audio
        }
    }

    @JvmStatic
    fun getIxnoTroMode(): Int {
        if (isSpatialAudioOn()) {
            val trackingOn = getIxnoTroOn()
            if (trackingOn == null) {
                return 1
            } else {
                if (getIxnoTroOn()!!) {
                    return 2
                }
            }
            return 1
        }
        return 0
    }

    @JvmStatic
    fun getDisplayContext(context: Context): Context {
        val displayManager: DisplayManager? =
            if (context.getSystemService(Context.DISPLAY_SERVICE) is DisplayManager) context.getSystemService(
                Context.DISPLAY_SERVICE
            ) as DisplayManager
            else {
                Log.e(TAG, "Cannot get DisplayManager")
                null
            }
        // Every failure path returns the caller's own context, so callers always get a usable
        // Context.
        if (displayManager == null) {
            return context
        }

        // Id of the cover display
        val targetDisplayId = 1
        var isSupportLargeCover = false
        // SemFloatingFeature is a platform class that is only present on some devices;
        // NoClassDefFoundError and NoSuchMethodError are caught so other devices fall through with
        // isSupportLargeCover false.
        try {
            isSupportLargeCover = SemFloatingFeature.getInstance()
                .getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN")
        } catch (e1: NoClassDefFoundError) {
            AppLog.w(TAG, "Exception: $e1")
        } catch (e1: NoSuchMethodError) {
            AppLog.w(TAG, "Exception: $e1")
        } catch (e1: Exception) {
            AppLog.w(TAG, "Exception: $e1")
        }

        // Display 1 is looked up only when the large-cover flag is set; otherwise targetDisplay is
        // null and the original context is used.
        val targetDisplay =
            if (isSupportLargeCover) displayManager.getDisplay(targetDisplayId) else null

        var displayContext: Context? = null

        if (targetDisplay == null) {
            AppLog.w(TAG, "get display failed")
        } else {
            displayContext = context.createDisplayContext(targetDisplay)
        }

        if (displayContext == null) {
            return context
        }

        AppLog.i(
            TAG,
            "getDisplayContext - get display: " + targetDisplay!!.displayId

        )


        return displayContext
    }

    @JvmStatic
    fun getTextColor(widgetInfo: WidgetConfig): Int {
        val nightMode = WidgetUtil.isNightMode

        // In night mode, a visible widget with non-zero alpha uses the same color as the non-10
        // branch below; each color pair differs only by isApiAbove34.
        if (nightMode && widgetInfo.visible && widgetInfo.alpha != 0) {
            return if (isApiAbove34) -16579839 else -14211289
        }

        return if (widgetInfo.color == 10) {
            if (isApiAbove34) -65794 else -197380
        } else {
            if (isApiAbove34) -16579839 else -14211289
        }
    }

    /**
     * If alpha is below 50, the configured color is ignored and the result follows
     * WidgetHelper.isLightWallpaper. For example, alpha 30 gives 10 or 20, and alpha 60 gives
     * widgetInfo.color. Night mode with a visible, non-transparent widget always gives 20.
     */
    @JvmStatic
    fun getWidgetType(widgetInfo: WidgetConfig): Int {
        val alpha = widgetInfo.alpha

        val nightMode = WidgetUtil.isNightMode
        if (nightMode && widgetInfo.visible && widgetInfo.alpha != 0) return 20

        // Below 50 percent opacity, wallpaper lightness decides the type, so a light wallpaper
        // gives 10 and a dark one gives 20.
        return if (alpha < 50) {
            if (WidgetHelper.isLightWallpaper) 10 else 20
        } else {
            widgetInfo.color
        }
    }

    /**
     * The widget background colour of a config: light for type 10, dark otherwise, with the
     * config's opacity (a percentage) as its alpha.
     */
    @JvmStatic
    fun toColor(widgetInfo: WidgetConfig): Int {
        // Converts the percentage to an 8-bit alpha with rounding; for example, 50 gives
        // round(127.5), which is 128, and 100 gives 255.
        val alpha = Math.round(widgetInfo.alpha / 100.0f * 255)
        return if (getWidgetType(widgetInfo) == 10) android.graphics.Color.argb(alpha, 252, 252, 255)
        else android.graphics.Color.argb(alpha, 1, 1, 2)
    }

    @JvmStatic
    fun applyBackground(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun isDefaultWidgetStyle(widgetInfo: WidgetConfig): Boolean {
        // With alpha 0 the night-mode shortcut in getWidgetType never applies, so the result is
        // true exactly when WidgetHelper.isLightWallpaper is false.
        return (widgetInfo.alpha == 0) && (getWidgetType(widgetInfo) == 20)
    }

    @JvmStatic
    val isApiAbove34: Boolean
        get() = if (Build.VERSION.SDK_INT > 34) {
            true
        } else {
            false
        }

    @JvmStatic
    val isApi31OrHigher: Boolean
        get() = if (Build.VERSION.SDK_INT >= 31) {
            true
        } else {
            false
        }

    @JvmStatic
    val isSpatialSensorSupported: Boolean
        get() {
            val context = Application.instance

            // isSupported2 is called before the API check, so it runs on every access, even below
            // API 31, where the result is false anyway.
            val hasFeature =
                Application.coreService.spatialSensorManager.manager.isSupported2(
                    context
                )

            return isApi31OrHigher && hasFeature
        }

    @JvmStatic
    val isCradleCharging: Boolean
        get() = Application.coreService.isConnected
                && Application.coreService.deviceInfo.caseCharging

    @JvmStatic
    val isLeftCharging: Boolean
        get() = Application.coreService.isConnected
                && Application.coreService.deviceInfo.leftCharging

    @JvmStatic
    val isRightCharging: Boolean
        get() = Application.coreService.isConnected
                && Application.coreService.deviceInfo.rightCharging

    @JvmStatic
    val isNightMode: Boolean
        get() {
            // Uses the system Resources, so the result follows the system-wide night setting, not
            // any configuration override on the app's own context.
            val res = Resources.getSystem()
            val currentNightMode = res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) true else false
        }

    /**
     * True only when the feature is supported, a gyro calibrator exists, and it has no gyro bias yet.
     * Any Throwable, such as the spatial sensor library not being set up, yields false.
     */
    @JvmStatic
    fun needsCalibration(): Boolean {
        var result = false
        try {
            // The cast to IxnoTroController throws ClassCastException when the sensor library core
            // is another type; the Throwable catch then leaves result false.
            val calibrator = (Application.coreService.spatialSensorManager.manager.sensorLibrary.core as IxnoTroController).gyroCalibrator
            if (FeatureFlags.isSupported(Feature._360_AUDIO_CALIBRATION) && calibrator != null) {
                // result is the negation of calibrator.isRunning(), so a calibrator that reports
                // it is running gives false.
                result = !calibrator.isRunning()
            }
        } catch (e: Throwable) {
            Log.w(
                TAG, "needToCalibration() : " + e
            )
        }

        AppLog.logBoolean(
            "needToCalibration() : ", TAG, result
        )
        return result
    }

    @JvmStatic
    fun wakeUpSystem2(context: Context) {
        try {
            val powerManager = context.getSystemService(PowerManager::class.java)

            // semWakeUp exists only on some platforms; a missing method, or a null PowerManager
            // hitting the !!, is caught and logged, so the call never throws to its caller.
            powerManager!!.semWakeUp(
                SystemClock.uptimeMillis(), 0,
                "Wakeup to show " + context.getPackageName()
            )
        } catch (e: Throwable) {
            AppLog.w(
                TAG, "wakeUpSystem() : " + e
            )
        }
    }
}
