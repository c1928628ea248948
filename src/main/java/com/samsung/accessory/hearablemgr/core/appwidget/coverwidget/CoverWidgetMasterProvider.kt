/*
 * Builds a three-option cover widget view from the live earbud state and reacts to the broadcasts
 * its buttons and update events send. getRemoteViews creates a CoverWidgetViews, lets
 * initRemoteViews fill it, then builds the RemoteViews. initRemoteViews fills icons, selection
 * flags, labels, descriptions, pending status text and the tap intent from the core service
 * connection and from WidgetController, WidgetHelper and WidgetUtil state. onReceive matches the
 * broadcast action: the three option actions work out the new state only while connected, queue
 * status text through WidgetUpdateScheduler, and end with notifyWidgetUpdate. The unlock action
 * asks the keyguard to dismiss and sends the launch action back to the same class.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget

import app.widget2.WidgetHelper
import app.widget2.Launcher
import res.DrawableRes as Drawables
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import res.StringRes as Strings
import app.log.ShtCoreUtil
import app.intent.DeviceUtils
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.RemoteViews
import androidx.activity.b_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity
import widgetprovider.BaseWidgetProvider
import app.widget.cover.CoverWidgetViews
import app.widget.cover.CoverWidgetProviderTwo
import app.widget5.WidgetUpdateScheduler
import app.widget5.WidgetClassUpdateTask
import app.widget5.WidgetController
import app.widget5.WidgetUtil
import appregistry.AppInfo
import keyguard.KeyguardHelper
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import logging.Logger2
import java.util.Timer

/**
 * Base for every cover widget variant in this package; the subclasses reuse initRemoteViews,
 * onReceive and the shared isBlocked flag, and override only getLauncher and getRemoteViews.
 */
open class CoverWidgetMasterProvider : BaseWidgetProvider() {
    override fun getLauncher(): Launcher {
        // Passes the runtime class, so the launcher is keyed to whichever subclass is running
        // unless that subclass overrides this, as the B5 variants do with CoverWidgetProviderOne.
        return CoverWidgetProviderTwo(this.javaClass)
    }

    override fun getRemoteViews(
        appWidgetId: Int,
        context: Context, modelName: String
    ): RemoteViews {
        // modelName is not used; this class always passes the cover_widget_model_b4 key, while
        // each subclass passes its own key.
        val coverWidgetViews = CoverWidgetViews(
            context,
            appWidgetId,
            this.javaClass,
            "cover_widget_model_b4"
        )
        // The views object is filled completely before buildRemoteViews turns it into the returned
        // RemoteViews.
        initRemoteViews(coverWidgetViews, context, appWidgetId)
        return coverWidgetViews.buildRemoteViews()
    }

    override fun isCover(): Boolean {
        // Returns true here and in every subclass, since none of them overrides it.
        return true
    }

    /**
     * Fills the three slots in a fixed order: slot 1 is noise control, slot 2 is touch controls
     * and slot 3 is spatial audio. Each slot gets an icon, a selected flag, a label and a
     * description, then the status texts and the tap intent are set.
     */
    fun initRemoteViews(
        coverWidgetViews: CoverWidgetViews,
        context: Context,
        appWidgetId: Int
    ) {
        val widgetController = WidgetController.INSTANCE
        val ancIcon = WidgetHelper.getNoiseControlIcon()
        val touchControlsIcon = Drawables.widget_ic_touch_controls
        val spatialAudioIcon = WidgetUtil.getIconResId()
        coverWidgetViews.option1Image = ancIcon
        coverWidgetViews.option2Image = touchControlsIcon
        coverWidgetViews.option3Image = spatialAudioIcon

        // Any non-zero state value marks option 1 selected, and only 0 leaves it unselected.
        val isNoiseControlOn = WidgetController.getStateValue() != 0
        val isVoiceAssistantOn = WidgetHelper.isVoiceAssistEnabled()
        val isSpatialAudioOn = WidgetUtil.isSpatialAudioOn()

        // Selected flags come straight from helper state even while disconnected, whereas the
        // descriptions below fall back to the off wording when the core service is not connected.
        coverWidgetViews.option1Selected = isNoiseControlOn
        coverWidgetViews.option2Selected = isVoiceAssistantOn
        coverWidgetViews.option3Selected = isSpatialAudioOn

        // While connected, the label comes from WidgetHelper; otherwise the generic noise_controls
        // string is shown.
        val ancText =
            if (Application.coreService.isConnected) WidgetHelper.getNoiseControlLabel(
                context
            ) else context.getString(
                Strings.noise_controls
            )
        val touchText = context.getString(Strings.widget_touch_controls)
        val spatialText = context.getString(Strings.advanced_spatial_audio)
        coverWidgetViews.option1Text = ancText
        coverWidgetViews.option2Text = touchText
        coverWidgetViews.option3Text = spatialText

        val isCoreConnected = Application.coreService.isConnected
        val ancDescription = if (ancText == context.getString(Strings.noise_controls)) {
            ancText + ", " + context.getString(Strings.va_off)
        } else {
            val baseText = context.getString(Strings.noise_controls)
            baseText + ", " + if (isCoreConnected) ancText else context.getString(Strings.va_off)
        }
        // This reads va_on only when connected and voice assist is enabled, so a disconnected
        // widget describes option 2 as off even when its selected flag is true.
        val touchDescription =
            touchText + ", " + context.getString(if (isCoreConnected && WidgetHelper.isVoiceAssistEnabled()) Strings.va_on else Strings.va_off)
        var spatialDescription: String? =
            spatialText + ", " + context.getString(if (isCoreConnected && WidgetUtil.isSpatialAudioOn()) Strings.va_on else Strings.va_off)
        spatialDescription = if (spatialDescription != null) {
            // The spatial description is passed through WidgetUtil.appendIxnoTro together with the
            // context, and its result becomes the final option 3 text.
            WidgetUtil.appendIxnoTro(context, spatialDescription)
        } else {
            null
        }
        coverWidgetViews.option1Description = ancDescription
        coverWidgetViews.option2Description = touchDescription
        coverWidgetViews.option3Description = spatialDescription
        // lastAction is read without a class key, while getAction is asked for this runtime class.
        // onReceive writes per-class text into actionByClass under the same this.javaClass.
        val pendingAction = WidgetUpdateScheduler.lastAction
        coverWidgetViews.actionText = pendingAction
        val classLabel: String? = WidgetUpdateScheduler.getAction(this.javaClass)
        coverWidgetViews.phoneDetailsText = classLabel
        // Tapping the widget starts the activity intent that WidgetController builds for this
        // appWidgetId, with request code 0 for every instance.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            widgetController.getLaunchIntent(context, appWidgetId),
            167772160
        )
        coverWidgetViews.clickIntent = pendingIntent
    }

    /**
     * Because this method is final, all subclasses share this dispatch. super.onReceive runs
     * before any action handling, and the string matched below is whatever b_2.i returns for the
     * logged action.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (b_2.i("onReceive : ", intent.action, "Berry_CoverWidgetMasterProvider", intent)) {
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1" -> {
                if (Application.coreService.isConnected) {
                    val widgetController = WidgetController.INSTANCE
                    // The next mode is derived from the device's current noiseControlMode. For
                    // example, 0 gives 2, 2 gives 1, and 1 or any other value such as 3 gives 0.
                    val currentMode = Application.coreService.deviceInfo.noiseControlMode
                    // Cycles off -> ambient sound -> active noise canceling -> off
                    val nextLockMode = when (currentMode) {
                        0 -> 2
                        2 -> 1
                        else -> 0
                    }
                    // isBlocked is one flag for every instance and subclass. A tap on any cover
                    // widget within 1000 ms of the last accepted tap is logged and dropped, but
                    // notifyWidgetUpdate still runs.
                    if (isBlocked) {
                        Logger2.log("Berry_CoverWidgetMasterProvider", "Blocked 1000 milliseconds.")
                    } else {
                        // This text stays empty unless the d_2 check for the target mode returns
                        // false. In that case it holds an earbud message chosen from
                        // oneEarbudNoiseControl and coupled.
                        val notConnectedText2: String
                        if (nextLockMode != currentMode) {
                            when (nextLockMode) {
                                1 -> {
                                    // For mode 1, a true result from d_2.U leaves the text empty.
                                    // Otherwise, one-earbud support or an uncoupled state asks for
                                    // the earbuds, and a coupled pair without one-earbud support
                                    // asks for both.
                                    if (d_2.U(Application.instance, false)) {
                                        notConnectedText2 = ""
                                    } else {
                                        if (Application.coreService.deviceInfo.oneEarbudNoiseControl) {
                                            notConnectedText2 =
                                                context.getString(Strings.put_your_earbuds_to_continue)
                                        } else {
                                            notConnectedText2 = if (!Application.coreService.deviceInfo.coupled) {
                                                context.getString(Strings.put_your_earbuds_to_continue)
                                            } else {
                                                context.getString(
                                                    Strings.put_in_both_of_your_earbuds_to_continue
                                                )
                                            }
                                        }
                                    }
                                }

                                2 -> {
                                    // Mode 2 has no one-earbud exception, so only coupled decides
                                    // between the two messages.
                                    if (d_2.S(
                                            Application.instance,
                                            false
                                        )
                                    ) {
                                        notConnectedText2 = ""
                                    } else {
                                        notConnectedText2 = if (!Application.coreService.deviceInfo.coupled) {
                                            context.getString(Strings.put_your_earbuds_to_continue)
                                        } else {
                                            context.getString(Strings.put_in_both_of_your_earbuds_to_continue)
                                        }
                                    }
                                }

                                0 -> {
                                    // Switching to mode 0 calls d_2.Q(0) and never produces a
                                    // message.
                                    d_2.Q(0)
                                    notConnectedText2 = ""
                                }

                                else -> {
                                    notConnectedText2 = ""
                                }
                            }
                        } else {
                            notConnectedText2 = ""
                        }
                        // Both SDK paths pass fixed identifiers to c_2.N, and only the older path
                        // also sends c_2.H of the new mode.
                        if (widgetController.isNewSdk) {
                            c_2.N("event0157", "SET313", null, null)
                        } else {
                            c_2.N(
                                "WIDG0005",
                                "WIDG002",
                                null,
                                c_2.H(nextLockMode)
                            )
                        }
                        // The block starts even when a message is shown instead of the mode text.
                        // The Handler clears it after 1000 ms on the thread running onReceive.
                        isBlocked = true
                        Handler().postDelayed({ isBlocked = false }, 1000)
                        // A message replaces any pending per-class task: the old classUpdateTask
                        // is cancelled, a new task for this class and text runs on the shared
                        // TIMER after 2000 ms, and the text also goes to d_2.W with the display
                        // context.
                        if (notConnectedText2.length > 0) {
                            val classType = this.javaClass
                            val classLabels = WidgetUpdateScheduler.actionByClass
                            classLabels.put(classType, notConnectedText2)
                            val widgetClassUpdateTask =
                                WidgetUpdateScheduler.classUpdateTask
                            widgetClassUpdateTask?.cancel()
                            val widgetClassUpdateTask2 =
                                WidgetClassUpdateTask(classType, notConnectedText2)
                            WidgetUpdateScheduler.classUpdateTask = widgetClassUpdateTask2
                            val timer: Timer = WidgetUpdateScheduler.TIMER
                            timer.schedule(widgetClassUpdateTask2, 2000)
                            val displayContext: Context =
                                WidgetUtil.getDisplayContext(context)
                            d_2.W(displayContext, notConnectedText2)
                        } else {
                            // With no message, the text for the new mode is queued: 0 gives the
                            // off text, 1 gives active noise canceling and 2 gives ambient sound.
                            val modeText = when (nextLockMode) {
                                0 -> Application.instance.getString(Strings.widget_noise_controls_off)
                                1 -> Application.instance.getString(Strings.widget_active_noise_canceling_on)
                                2 -> Application.instance.getString(Strings.widget_ambient_sound_on)
                                3 -> Application.instance.getString(Strings.adaptive_noise_control_on)
                                else -> ""
                            }
                            WidgetUpdateScheduler.scheduleUpdate(modeText)
                        }
                    }
                }
                // This runs whether or not the service is connected or the tap was blocked, so
                // every option 1 broadcast ends in a refresh.
                notifyWidgetUpdate(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2" -> {
                if (Application.coreService.isConnected) {
                    val widgetController = WidgetController.INSTANCE
                    // The new voice-assist state is the inverse of the current one.
                    // setTouchControls applies it and returns the text that is queued.
                    val isVoiceAssistantOn = !WidgetHelper.isVoiceAssistEnabled()
                    val text = WidgetController.setTouchControls(context, isVoiceAssistantOn)
                    WidgetUpdateScheduler.scheduleUpdate(text)
                    if (widgetController.isNewSdk) {
                        c_2.N("event0158", "SET313", null, null)
                    } else {
                        // The older path sends "b" when voice assist is being turned on and "a"
                        // when it is being turned off.
                        c_2.N(
                            "WIDG0006",
                            "WIDG002",
                            null,
                            if (isVoiceAssistantOn) "b" else "a"
                        )
                    }
                }
                notifyWidgetUpdate(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3" -> {
                if (Application.coreService.isConnected) {
                    // There are three outcomes. Without _360_AUDIO support, a software update
                    // event is sent. If spatial audio is already on or needs no calibration, the
                    // toggle text is queued and reported. When it is off and needs calibration,
                    // SpatialAudioActivity opens in a new task.
                    if (!FeatureFlags.isSupported(Feature._360_AUDIO)) {
                        ShtCoreUtil.sendSoftwareUpdateEvent(Application.instance)
                    } else if (WidgetUtil.isSpatialAudioOn() || !WidgetUtil.needsCalibration()) {
                        WidgetUpdateScheduler.scheduleUpdate(WidgetUtil.getToggleText(context))
                        if (WidgetController.INSTANCE.isNewSdk) {
                            c_2.N("event0159", "SET313", null, null)
                        } else {
                            c_2.N(
                                "WIDG0008",
                                "WIDG002",
                                null,
                                c_2.F(WidgetUtil.getIxnoTroMode())
                            )
                        }
                    } else {
                        val intent2 = Intent(context, SpatialAudioActivity::class.java)
                        WidgetUtil.startActivityInNewTask(context, intent2)
                    }
                }
                notifyWidgetUpdate(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK" -> {
                Logger2.log("Berry_CoverWidgetMasterProvider", "setUnlockToast")
                // The broadcast targets this runtime class with the START_LAUNCH_ACTIVITY action.
                // It is handed, together with the showCoverToast and ignoreKeyguardState extras,
                // to KeyguardHelper.requestDismissKeyguard. This branch does not call
                // notifyWidgetUpdate.
                val systemService = context.getSystemService("keyguard")
                val keyguardManager = systemService as KeyguardManager
                val intent3 = Intent()
                intent3.putExtra("showCoverToast", true)
                intent3.putExtra("ignoreKeyguardState", true)
                val intent4 = Intent(context, this.javaClass)
                intent4.setAction("com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY")
                val broadcast = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent4,
                    67108864
                )
                KeyguardHelper.requestDismissKeyguard(keyguardManager, broadcast, intent3)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST" -> {
                // This branch sets this class's scheduledByClass entry to null and replaces the
                // shared pending task with a class-only WidgetClassUpdateTask due in 2000 ms. It
                // then refreshes at once rather than waiting for the task.
                val classType2 = this.javaClass
                val pendingClasses2 = WidgetUpdateScheduler.scheduledByClass
                pendingClasses2.put(classType2, null)
                val widgetClassUpdateTask3 = WidgetUpdateScheduler.classUpdateTask
                widgetClassUpdateTask3?.cancel()
                val widgetClassUpdateTask4 = WidgetClassUpdateTask(classType2)
                WidgetUpdateScheduler.classUpdateTask = widgetClassUpdateTask4
                val timer2: Timer = WidgetUpdateScheduler.TIMER
                timer2.schedule(widgetClassUpdateTask4, 2000)
                notifyWidgetUpdate(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES", "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO", "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL", "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY", "android.appwidget.action.APPWIDGET_UPDATE" -> {
                // These actions do no work here beyond a refresh.
                notifyWidgetUpdate(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY" -> {
                // Because && binds tighter than ||, this holds when the wearable package is
                // installed, or when the device is in standalone mode and isVersionAtLeast(80000)
                // is true.
                if (DeviceUtils.isPackageInstalled(AppInfo.getWearablePackageName()) || DeviceUtils.isStandaloneMode() && DeviceUtils.isVersionAtLeast(80000)) {
                    // The launch carries the device id and FROM=WIDGET extras, and the refresh and
                    // the c_2.N report follow only after startActivity returns.
                    val intent = Intent(context, LaunchActivity::class.java)
                    intent.putExtra("deviceid", AppInfo.getDeviceId())
                    intent.putExtra("FROM", "WIDGET")
                    intent.addFlags(335577088)
                    context.startActivity(intent)
                    notifyWidgetUpdate(context)
                    if (WidgetController.INSTANCE.isNewSdk) {
                        c_2.N("event0156", "SET313", null, null)
                    } else {
                        c_2.N("WIDG0004", "WIDG002", null, null)
                    }
                } else {
                    // When neither condition holds, nothing launches and the cant-open string is
                    // passed to e_2.Y.
                    Logger2.log("Berry_CoverWidgetMasterProvider", "it's not installed galaxy wearable")
                    e_2.Y(
                        0,
                        context, Application.instance.getString(Strings.cant_open_galaxy_wearable)
                    )
                }
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        var isBlocked: Boolean = false
    }
}
