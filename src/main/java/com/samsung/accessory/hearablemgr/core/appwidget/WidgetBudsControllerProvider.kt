/*
 * Drives an earbuds quick-control home-screen widget: rendering its views and reacting to its
 * button broadcasts. buildRemoteViews reads the current noise control, touch control and spatial
 * audio state. It loads icons, labels and spoken descriptions into a WidgetViewBuilder and picks
 * separate landscape and portrait layouts from the widget's sizes. It returns one RemoteViews
 * holding both. onReceive first lets the base provider run, then handles the logged action:
 * launching the app, cycling noise control, or toggling touch control or spatial audio. Each
 * branch ends in updateWidgets, so the widget is redrawn from fresh state. A static flag throttles
 * noise-control taps across broadcasts.
 */
package com.samsung.accessory.hearablemgr.core.appwidget

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.widget.RemoteViews
import app.glance.template.GlanceRenderer
import app.glance.template.SppSettings
import app.widget.WidgetBaseProvider
import text.StringUtil
import intentlog.IntentLogger
import widgetview.WidgetSwitchMaps
import widgetview.WidgetViewBuilder
import common.AutoFotaSettings
import common.DeviceFeature
import res.DrawableRes
import res.LayoutRes
import res.StringRes
import device.DeviceInfo
import util.AppInstallUtil
import widgetinfo.WidgetBudsControllerInfo
import quickcontrol.AccessibilityAnnouncer
import quickcontrol.QuickControlSettings
import quickcontrol.QuickControlUtil
import quickcontrol.WidgetBitmapBuilder
import core.service.DelayedTask
import analytics.AnalyticsLogger
import logging.Logger
import launcher.DeviceSettingsLauncher
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity

class WidgetBudsControllerProvider : WidgetBaseProvider() {
    override fun createWidgetInfo(): GlanceRenderer {
        return WidgetBudsControllerInfo(WidgetBudsControllerProvider::class.java)
    }

    /**
     * Landscape and portrait views are built separately and combined at the end, and a null
     * deviceId is passed on to the builder unchanged.
     */
    override fun buildRemoteViews(appWidgetId: Int, context: Context, deviceId: String?): RemoteViews {
        val builder = WidgetViewBuilder(appWidgetId, context, deviceId)
        // The portrait size picks the tall layout, and the landscape size below picks the wide
        // one; either may be null.
        val tallSize = builder.removeUpdatePortSize

        val widgetSize = builder.removeUpdateLandSize
        val quickControlSelector = QuickControlSettings.instance
        builder.noiseControlIcon = SppSettings.getNoiseControlIcon()
        builder.touchControlIcon = DrawableRes.widget_ic_touch_controls
        builder.spatialAudioIcon = QuickControlUtil.getSpatialAudioIcon()
        // Any noise control mode other than 0 counts as on for the widget's toggle state.
        val enabled = QuickControlSettings.getNoiseControlMode() != 0
        val touchEnabled = SppSettings.isTouchControlEnabled()
        val isSpatialEnabled = QuickControlUtil.isSpatialAudioEnabled()
        builder.noiseControlOn = enabled
        builder.touchControlOn = touchEnabled
        builder.spatialAudioOn = isSpatialEnabled
        // While disconnected, the generic noise_controls text is shown instead of the current
        // mode's label.
        var noiseControls: String? =
            if (Application.coreService.isConnected()) {
                SppSettings.getNoiseControlLabel(context)
            } else {
                context.getString(StringRes.noise_controls)
            }
        val touchControls = context.getString(StringRes.widget_touch_controls)
        val stringSpatialAudio = context.getString(StringRes.advanced_spatial_audio)
        builder.noiseControlLabel = noiseControls
        builder.touchControlLabel = touchControls
        builder.spatialAudioLabel = stringSpatialAudio
        val isConnected = Application.coreService.isConnected()
        // For example, when disconnected the description becomes "<noise_controls>, <va_off>";
        // when connected with mode label L it becomes "<noise_controls>, L". If the connection
        // drops between the two reads, L is replaced by va_off.
        if (noiseControls == context.getString(StringRes.noise_controls)) {
            noiseControls = StringUtil.concat(
                noiseControls,
                ", ",
                context.getString(StringRes.va_off)
            )
        } else {
            val string2 = context.getString(StringRes.noise_controls)
            if (!isConnected) {
                noiseControls = context.getString(StringRes.va_off)
            }
            noiseControls = StringUtil.concat(string2, ", ", noiseControls)
        }
        // Touch control is spoken as on only when connected and enabled, so a disconnected widget
        // always reads off.
        val concatenateNoiseControlWithOn = StringUtil.concat(
            touchControls,
            ", ",
            context.getString(
                if (isConnected && SppSettings.isTouchControlEnabled()) StringRes.va_on else StringRes.va_off
            )
        )
        val concatenatespatialWithVA = StringUtil.concat(
            stringSpatialAudio,
            ", ",
            context.getString(
                if (isConnected && QuickControlUtil.isSpatialAudioEnabled()) StringRes.va_on else StringRes.va_off
            )
        )
        // Only the spatial audio description goes through QuickControlUtil.buildSsml; the other
        // two stay plain strings.
        val ssmlSpatialAudioString =
            if (concatenatespatialWithVA != null) QuickControlUtil.buildSsml(
                context,
                concatenatespatialWithVA
            ) else null
        builder.noiseControlDescription = noiseControls
        builder.touchControlDescription = concatenateNoiseControlWithOn
        builder.spatialAudioDescription = ssmlSpatialAudioString
        builder.announceNoiseControl = AccessibilityAnnouncer.announceNoiseControl
        val packageName = context.packageName

        // Each size maps to a case number; unknown or missing sizes fall back to the default layout
        val remoteVeiw: RemoteViews = when (if (widgetSize == null) -1 else WidgetSwitchMaps.sizeCases[widgetSize.ordinal]) {
            1, 2 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x1)
            3 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_4x1)
            4 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x2_min)
            5 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x2)
            6 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_3x2)
            7 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_4x2)
            8, 9 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x1_old)
            10 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_3x1_old)
            11 -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_4x1_old)
            else -> RemoteViews(packageName, LayoutRes.widget_view_buds_controller)
        }
        val packageName2 = context.packageName
        // Portrait sizes map to their own case numbers, 12 to 23, from the same table. A null size
        // or any unlisted case uses the shared default layout.
        val remoteViewsPort: RemoteViews = when (if (tallSize != null) WidgetSwitchMaps.sizeCases[tallSize.ordinal] else -1) {
            12, 13 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_2x1)
            14 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_3x1)
            15 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_4x1)
            16, 17 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_2x2)
            18 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_3x2_min)
            19 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_3x2)
            20 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_4x2)
            21 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_2x1_old)
            22 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_3x1_old)
            23 -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller_port_4x1_old)
            else -> RemoteViews(packageName2, LayoutRes.widget_view_buds_controller)
        }
        // Each layout gets a bitmap sized from the builder's matching width and height. The !!
        // throws NullPointerException if that size is null, even though the layout choice above
        // tolerates null.
        builder.fillViews(
            remoteVeiw,
            WidgetBitmapBuilder(builder.removeUpdateLandSize!!, builder.landWidth, builder.landHeight, 1, false).bitmap,
            widgetSize
        )
        builder.fillViews(
            remoteViewsPort,
            WidgetBitmapBuilder(builder.removeUpdatePortSize!!, builder.portWidth, builder.portHeight, 0, false).bitmap,
            tallSize
        )
        // The two-argument RemoteViews constructor picks the landscape or portrait views according
        // to the launcher's orientation.
        return RemoteViews(remoteVeiw, remoteViewsPort)
    }

    override fun isAndroid15OrLater(): Boolean {
        // SDK_INT greater than 34 means API level 35 or higher.
        return Build.VERSION.SDK_INT > 34
    }

    /**
     * The superclass runs before anything here, and a null action returned by
     * IntentLogger.logAction skips all handling below.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = IntentLogger.logAction("onReceive : ", intent.action, "Berry_WidgetBaseProvider", intent)
        if (action != null) {
            when (action) {
                "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY" -> {
                    // The app is launched if the package for the pending device id is installed.
                    // It is also launched when a version check is needed and the installed version
                    // is at least 80000.
                    if (AppInstallUtil.isPackageInstalled(DeviceInfo.getPendingDeviceId())
                        || (AppInstallUtil.needsVersionCheck()
                                && AppInstallUtil.isVersionAtLeast(80000))
                    ) {
                        val intentLaunch = Intent(context, LaunchActivity::class.java)
                        intentLaunch.putExtra("deviceid", DeviceInfo.getDeviceId())
                        intentLaunch.putExtra("FROM", "WIDGET")
                        intentLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(intentLaunch)
                        // The widget is redrawn after launching; one analytics event is then sent,
                        // and which one depends on whether this is an info-line widget.
                        updateWidgets(context)
                        if (QuickControlSettings.instance.isInfoLineWidget) {
                            AnalyticsLogger.sendEvent(
                                "event0152",
                                "SET312",
                                null,
                                null as String?
                            )
                            return
                        } else {
                            AnalyticsLogger.sendEvent(
                                "WIDG0001",
                                "WIDG001",
                                null as String?,
                                null as String?
                            )
                            return
                        }
                    }
                    // When both checks fail, nothing launches; the only outputs are this log line
                    // and the cant_open_galaxy_wearable text passed to g0.
                    Logger.info(
                        "Berry_WidgetBaseProvider",
                        "it's not installed galaxy wearable"
                    )
                    com.bumptech.glide.e_2.g0(
                        0,
                        context,
                        Application.appContext.getString(StringRes.cant_open_galaxy_wearable)
                    )
                    return
                }
                "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1" -> {
                    if (Application.coreService.isConnected()) {
                        val quickControlSelector = QuickControlSettings.instance
                        var option_noisecontrol =
                            Application.coreService.earBudsInfo.noiseControlsMode
                        // Each tap advances the mode in a fixed cycle: 0 becomes 2, 2 becomes 1, 1
                        // becomes 0, and any other value becomes 0. For example, a bud in mode 1
                        // is sent toward 0.
                        when (option_noisecontrol) {
                            0 -> {
                                option_noisecontrol = 2
                            }
                            1 -> {
                                option_noisecontrol = 0
                            }
                            2 -> {
                                option_noisecontrol = 1
                            }
                            else -> {
                                option_noisecontrol = 0
                            }
                        }

                        // While the flag is true, the tap is only logged; analytics, the mode
                        // change and the announcement are skipped. The flag is set below, together
                        // with a DelayedTask(5) posted 1000 ms later on a Handler for the main
                        // thread the receiver runs on.
                        if (quickControlBlocked) {
                            Logger.info("Berry_WidgetBaseProvider", "Blocked 1000 milliseconds.")
                        } else {
                            if (quickControlSelector.isInfoLineWidget) {
                                AnalyticsLogger.sendEvent(
                                    "event0153",
                                    "SET312",
                                    null,
                                    null as String?
                                )
                            } else {
                                AnalyticsLogger.sendEvent(
                                    "WIDG0002",
                                    "WIDG001",
                                    null as String?,
                                    AnalyticsLogger.noiseControlValue(option_noisecontrol)
                                )
                            }
                            quickControlBlocked = true
                            Handler().postDelayed(DelayedTask(5), 1000)
                            // The target is compared against a fresh read of the mode; equality
                            // yields false and skips the announcement. Target 0 always yields
                            // true, while 1 and 2 yield the Boolean returned by the matching call.
                            val result = if (option_noisecontrol == Application.coreService.earBudsInfo.noiseControlsMode) {
                                false
                            } else if (option_noisecontrol == 0) {
                                com.bumptech.glide.c_2.r0(0)
                                true
                            } else if (option_noisecontrol == 1) {
                                com.bumptech.glide.c_2.v0(Application.appContext, true)
                            } else {
                                if (option_noisecontrol == 2) {
                                    com.bumptech.glide.c_2.s0(Application.appContext, true)
                                } else {
                                    false
                                }
                            }
                            // Announcements happen only on API 31 or higher and only when a change
                            // was made. Target 0 speaks widget_noise_controls_off, 1 speaks
                            // widget_active_noise_canceling_on, and 2 speaks
                            // widget_ambient_sound_on.
                            if (result && Build.VERSION.SDK_INT >= 31) {
                                val res: Int
                                if (option_noisecontrol != 0) {
                                    res = if (option_noisecontrol != 1) {
                                        StringRes.widget_ambient_sound_on
                                    } else {
                                        StringRes.widget_active_noise_canceling_on
                                    }
                                } else {
                                    res = StringRes.widget_noise_controls_off
                                }
                                AccessibilityAnnouncer.announce(context.getString(res))
                            }
                        }
                    }
                    // The redraw happens even when disconnected or throttled, so the widget always
                    // reflects the stored state.
                    updateWidgets(context)
                }
                "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2" -> {
                    if (Application.coreService.isConnected()) {
                        val quickControlSelector = QuickControlSettings.instance
                        // The new value is the inverse of the current setting, so each tap flips
                        // it.
                        val enableTouchControl = !SppSettings.isTouchControlEnabled()

                        // setTouchControl returns the text to speak, and that text is announced
                        // only on API 31 or higher.
                        val announcement = QuickControlSettings.setTouchControl(context, enableTouchControl)
                        if (quickControlSelector.isInfoLineWidget) {
                            AnalyticsLogger.sendEvent(
                                "event0154",
                                "SET312",
                                null,
                                null as String?
                            )
                        } else {
                            // The analytics value is "b" when touch control is being turned on and
                            // "a" when it is being turned off.
                            AnalyticsLogger.sendEvent(
                                "WIDG0003",
                                "WIDG001",
                                null as String?,
                                if (enableTouchControl) "b" else "a"
                            )
                        }
                        if (Build.VERSION.SDK_INT >= 31) {
                            AccessibilityAnnouncer.announce(announcement)
                        }
                    }
                    updateWidgets(context)
                }
                "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3" -> {
                    if (Application.coreService.isConnected()) {
                        // If the device lacks the _360_AUDIO feature, a tap opens device settings
                        // instead of toggling spatial audio.
                        if (!AutoFotaSettings.isSupported(DeviceFeature._360_AUDIO)) {
                            DeviceSettingsLauncher.launch(Application.appContext)
                        } else {
                            val enableSpatialAudio = !QuickControlUtil.isSpatialAudioEnabled()
                            // When turning spatial audio on and the guide should be shown, only
                            // SpatialAudioActivity opens; nothing is toggled or logged.
                            if (enableSpatialAudio && QuickControlUtil.shouldShowSpatialAudioGuide()) {
                                QuickControlUtil.launchActivity(
                                    context,
                                    Intent(context, SpatialAudioActivity::class.java)
                                )
                            } else {
                                AccessibilityAnnouncer.announce(QuickControlUtil.toggleSpatialAudio(context))
                                if (QuickControlSettings.instance.isInfoLineWidget) {
                                    AnalyticsLogger.sendEvent(
                                        "event0155",
                                        "SET312",
                                        null,
                                        null as String?
                                    )
                                } else {
                                    AnalyticsLogger.sendEvent(
                                        "WIDG0009",
                                        "WIDG001",
                                        null as String?,
                                        AnalyticsLogger.spatialAudioValue(QuickControlUtil.getSpatialAudioMode())
                                    )
                                }
                            }
                        }
                    }
                    updateWidgets(context)
                }
                "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY", "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES", "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL", "android.appwidget.action.APPWIDGET_UPDATE", "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO" -> {
                    updateWidgets(context)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The state sits in the companion object because a receiver instance may not outlive one
     * broadcast; a static field keeps the throttle across onReceive calls in the same process.
     */
    companion object {
        // Set while repeated noise control taps are ignored for one second
        @JvmField
        var quickControlBlocked = false
    }
}
