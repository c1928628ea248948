/*
 * Receives widget broadcasts for the lock-screen face widget and answers each one by rebuilding
 * the widget views and broadcasting them to the system UI package. onReceive dispatches on the
 * intent action. Refresh-only actions go straight to sendRemoteViewsUpdate, while the three
 * quick-control actions first change earbud settings if the core service is connected and then
 * refresh. sendRemoteViewsUpdate calls getWidgetState twice to build a normal view set and an AOD
 * view set, and packs both into one response broadcast. The unlock actions go through
 * showUnlockPrompt, which sends ACTION_START_LAUNCH_ACTIVITY back to this receiver once the
 * keyguard is dismissed. The companion field isBlocked is shared by every receiver instance and
 * rate-limits option 1.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.facewidget

import keyguard.KeyguardHelper
import res.DrawableRes
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import res.StringRes
import app.intent.DeviceUtils
import app.log.ShtCoreUtil
import app.widget2.WidgetHelper
import app.widget4.FaceWidgetBuilder
import app.widget5.WidgetController
import app.widget5.WidgetUtil
import appregistry.AppInfo
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import logging.Logger2

/**
 * Each broadcast gets a fresh receiver, so any state that must outlive one onReceive call lives in
 * the companion object.
 */
class FaceWidgetProvider : BroadcastReceiver() {

    /**
     * Most branches end with sendRemoteViewsUpdate so the widget shows the result even when
     * nothing changed, for example while disconnected. The two unlock branches do not refresh; the
     * refresh happens when the launch action comes back through this method. An unknown action
     * does nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Logger2.debug(LOG_TAG, "onReceive : " + action)
        when (action) {
            // A view request from the system UI and a noise-control change are answered the same
            // way: rebuild the views and send them.
            ACTION_UPDATE_NOISE_CONTROL, SISCOM_REQUEST_REMOTE_VIEWS -> {
                sendRemoteViewsUpdate(context)
            }

            // The standard widget update is also answered with the response broadcast, not through
            // AppWidgetManager.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                sendRemoteViewsUpdate(context)
            }

            ACTION_UPDATE_QUICK_CONTROL_OPTION_1 -> {
                if (Application.coreService.isConnected) {
                    // For 1000 ms after an accepted tap, further taps are only logged. They still
                    // reach the refresh at the end of this branch.
                    if (isBlocked) {
                        Logger2.debug(LOG_TAG, "Blocked 1000 milliseconds.")
                    } else {
                        // cycle noise control: 0 off, 1 noise reduction, 2 ambient sound
                        var nextValue = (Application.coreService.deviceInfo.noiseControlMode + 1) % MAX_NOISE_CONTROL
                        // Example: mode 2 gives (2 + 1) % 3 = 0, so a tap on ambient wraps to off,
                        // and mode 0 gives 1. The branches below can replace nextValue when the
                        // chosen mode is rejected.
                        when (nextValue) {
                            0 -> {
                                d_2.Q(0)
                            }

                            1 -> {
                                // If the d_2.U check fails, a message is shown whose text depends
                                // on ancWithOneEarbudOn. nextValue then falls back to 0, or to 2
                                // if the d_2.S check passes, so the reported value matches the
                                // fallback rather than the rejected mode 1.
                                if (!d_2.U(Application.instance, false)) {
                                    if (Application.coreService.deviceInfo.ancWithOneEarbudOn) {
                                        d_2.W(
                                            context,
                                            context.getString(StringRes.put_your_earbuds_to_continue)
                                        )
                                    } else {
                                        d_2.W(
                                            context,
                                            context.getString(StringRes.put_in_both_of_your_earbuds_to_continue)
                                        )
                                    }
                                    nextValue = 0
                                    if (d_2.S(Application.instance, false)) {
                                        nextValue = 2
                                    }
                                }
                            }

                            2 -> {
                                // If mode 2 is rejected, a message is shown, d_2.Q(0) is called as
                                // in the off branch, and 0 is reported.
                                if (!d_2.S(Application.instance, false)) {
                                    d_2.W(
                                        context,
                                        context.getString(StringRes.put_in_both_of_your_earbuds_to_continue)
                                    )
                                    d_2.Q(0)
                                    nextValue = 0
                                }
                            }
                        }
                        // Reports the final nextValue, after any fallback, through c_2.N with
                        // c_2.H applied to it.
                        c_2.N("LckrWidg0010", "WIDG003", null, c_2.H(nextValue))
                        // The block starts only after a tap has been processed. The posted reset
                        // clears it about 1000 ms later.
                        isBlocked = true
                        Handler().postDelayed({ isBlocked = false }, 1000)
                    }
                }
                sendRemoteViewsUpdate(context)
            }

            ACTION_UPDATE_QUICK_CONTROL_OPTION_2 -> {
                if (Application.coreService.isConnected) {
                    // The new value is the inverse of the current voice-assist state, and the
                    // event gets "b" when enabling and "a" when disabling.
                    val enable = !WidgetHelper.isVoiceAssistEnabled()
                    c_2.N("LckrWidg0011", "WIDG003", null, if (enable) "b" else "a")
                    WidgetController.setTouchControls(context, enable)
                }
                sendRemoteViewsUpdate(context)
            }

            ACTION_UPDATE_QUICK_CONTROL_OPTION_3 -> {
                if (Application.coreService.isConnected) {
                    // There are three outcomes. Without the _360_AUDIO feature, the button sends a
                    // software-update event. With the feature, if spatial audio is off and
                    // calibration is needed, SpatialAudioActivity opens in a new task. Otherwise
                    // the toggle path runs and the IxnoTro mode is reported through c_2.F.
                    if (!FeatureFlags.isSupported(Feature._360_AUDIO)) {
                        ShtCoreUtil.sendSoftwareUpdateEvent(Application.instance)
                    } else if (!WidgetUtil.isSpatialAudioOn() && WidgetUtil.needsCalibration()) {
                        WidgetUtil.startActivityInNewTask(
                            context,
                            Intent(context, SpatialAudioActivity::class.java)
                        )
                    } else {
                        WidgetUtil.getToggleText(context)
                        c_2.N("LckrWidg0012", "WIDG003", null, c_2.F(WidgetUtil.getIxnoTroMode()))
                    }
                }
                sendRemoteViewsUpdate(context)
            }

            ACTION_OPEN_AFTER_UNLOCK -> {
                showUnlockPrompt(context)
            }

            // The AOD variant wakes the system with WidgetUtil.wakeUpSystem2 before showing the
            // same unlock prompt.
            ACTION_OPEN_AFTER_UNLOCK_FROM_AOD -> {
                WidgetUtil.wakeUpSystem2(context)
                showUnlockPrompt(context)
            }

            ACTION_START_LAUNCH_ACTIVITY -> {
                // Launch is refused only when the package from AppInfo.getGalaxyWearablePackage is
                // missing and the device fails either isSupportedDevice or
                // isVersionAtLeast(80000). In that case a message is shown through e_2.Y and the
                // method returns without refreshing the widget.
                if (!DeviceUtils.isPackageInstalled(AppInfo.getGalaxyWearablePackage()) && !(DeviceUtils.isSupportedDevice() && DeviceUtils.isVersionAtLeast(
                        80000
                    ))
                ) {
                    Logger2.debug(LOG_TAG, "it's not installed galaxy wearable")
                    e_2.Y(
                        0,
                        context,
                        Application.instance.getString(StringRes.cant_open_galaxy_wearable)
                    )
                    return
                }

                // The activity gets the device id and a FROM=WIDGET extra. NEW_TASK is needed to
                // start an activity from a receiver context, and CLEAR_TOP with CLEAR_TASK start
                // it in a fresh task.
                val intent = Intent(context, LaunchActivity::class.java)
                intent.putExtra("deviceid", AppInfo.getDeviceId())
                intent.putExtra("FROM", "WIDGET")
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                context.startActivity(intent)
                sendRemoteViewsUpdate(context)
            }

            // These three actions only refresh, because the state they name is read again inside
            // getWidgetState.
            ACTION_UPDATE_BLOCK_TOUCHES -> {
                sendRemoteViewsUpdate(context)
            }

            ACTION_UPDATE_BATTERY -> {
                sendRemoteViewsUpdate(context)
            }

            ACTION_UPDATE_SPATIAL_AUDIO -> {
                sendRemoteViewsUpdate(context)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "Berry_FaceWidgetProvider"

        /**
         * The request and response actions form a round trip with the system UI. A request arrives
         * in onReceive, and the response carries the views, limited by setPackage to
         * SISCOM_PACKAGE.
         */
        private const val SISCOM_REQUEST_REMOTE_VIEWS =
            "com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS"
        private const val SISCOM_RESPONSE_REMOTE_VIEWS =
            "com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS"
        private const val SISCOM_PACKAGE = "com.android.systemui"

        /**
         * Extra keys of the response broadcast: KEY_REMOTEVIEWS holds the normal views,
         * KEY_AOD_REMOTEVIEWS the AOD views, and KEY_SHOW is always true.
         */
        private const val KEY_PACKAGE = "package"
        private const val KEY_PAGEVIEW_ID = "pageId"
        private const val KEY_REMOTEVIEWS = "origin"
        private const val KEY_AOD_REMOTEVIEWS = "aod"
        private const val KEY_SHOW = "show"

        /**
         * Background color set only on the AOD builder.
         */
        private const val AOD_REMOTEVIEWS_COLOR = -15263977

        /**
         * Count of noise-control modes (0 to 2), used as the modulus when option 1 cycles.
         */
        private const val MAX_NOISE_CONTROL = 3

        /**
         * Builds a new FaceWidgetBuilder from live settings on every call, with no caching, so two
         * calls can differ if state changes between them. Each of the three options gets an icon,
         * a selected flag, a label and a description made of the label and an on/off word.
         */
        @JvmStatic
        fun getWidgetState(context: Context): FaceWidgetBuilder {
            val builder = FaceWidgetBuilder()
            builder.option1Icon = WidgetHelper.getNoiseControlIcon()
            builder.option2Icon = DrawableRes.widget_ic_touch_controls
            builder.option3Icon = WidgetUtil.getIconResId()

            // Option 1 counts as selected for any state value other than 0.
            builder.option1Selected = WidgetController.getStateValue() != 0
            builder.option2Selected = WidgetHelper.isVoiceAssistEnabled()
            builder.option3Selected = WidgetUtil.isSpatialAudioOn()

            // While disconnected, option 1 shows the generic noise_controls label instead of the
            // current mode name.
            val option1Text =
                if (Application.coreService.isConnected) WidgetHelper.getNoiseControlLabel(context) else context.getString(
                    StringRes.noise_controls
                )
            val option2Text = context.getString(StringRes.widget_touch_controls)
            val option3Text = context.getString(StringRes.advanced_spatial_audio)
            builder.option1Text = option1Text
            builder.option2Text = option2Text
            builder.option3Text = option3Text

            val isConnected = Application.coreService.isConnected

            // Example: when disconnected, the result is "noise_controls, va_off". When connected
            // with mode label X, the result is "noise_controls, X". If the connected label equals
            // noise_controls, the first branch still appends va_off.
            val option1Description =
                if (option1Text == context.getString(StringRes.noise_controls)) {
                    option1Text + ", " + context.getString(StringRes.va_off)
                } else {
                    context.getString(StringRes.noise_controls) + ", " +
                            (if (isConnected) option1Text else context.getString(StringRes.va_off))
                }

            // Options 2 and 3 read va_on only when connected and the feature is on. An enabled
            // flag while disconnected still reads va_off.
            val option2Description =
                option2Text + ", " +
                        context.getString(if (isConnected && WidgetHelper.isVoiceAssistEnabled()) StringRes.va_on else StringRes.va_off)
            val option3Description =
                option3Text + ", " +
                        context.getString(if (isConnected && WidgetUtil.isSpatialAudioOn()) StringRes.va_on else StringRes.va_off)

            builder.option1Description = option1Description
            builder.option2Description = option2Description
            // Only option 3's description is passed through WidgetUtil.appendIxnoTro.
            builder.option3Description = WidgetUtil.appendIxnoTro(context, option3Description)
            return builder
        }

        @JvmStatic
        fun showUnlockPrompt(context: Context) {
            val km: KeyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val intent: Intent = Intent()
            intent.putExtra("dismissIfInsecure", true)
            val ai: Intent =
                Intent(context, FaceWidgetProvider::class.java)
            ai.setAction(ACTION_START_LAUNCH_ACTIVITY)

            val pi: PendingIntent = PendingIntent.getBroadcast(
                context,
                0, ai,
                PendingIntent.FLAG_IMMUTABLE
            )

            KeyguardHelper.requestDismissKeyguard(km, pi, intent)
        }

        @JvmField
        var isBlocked = false

        @JvmStatic
        fun sendRemoteViewsUpdate(context: Context) {
            val intent = Intent()
            intent.action = SISCOM_RESPONSE_REMOTE_VIEWS
            intent.setPackage(SISCOM_PACKAGE)
            intent.putExtra(KEY_PACKAGE, Application.instance.packageName)
            // The page id is a fixed literal that is sent on every update.
            intent.putExtra(KEY_PAGEVIEW_ID, "budscontroller")
            intent.putExtra(KEY_SHOW, true)
            intent.putExtra(KEY_REMOTEVIEWS, getWidgetState(context).buildRemoteViews())
            val aodBuilder = getWidgetState(context)
            aodBuilder.isLightTheme = false
            aodBuilder.backgroundColor = AOD_REMOTEVIEWS_COLOR
            aodBuilder.openAfterUnlockAction = ACTION_OPEN_AFTER_UNLOCK_FROM_AOD
            intent.putExtra(KEY_AOD_REMOTEVIEWS, aodBuilder.buildRemoteViews())
            context.sendBroadcast(intent)
        }

        /**
         * Intent actions dispatched in onReceive; ACTION_OPEN_AFTER_UNLOCK_FROM_AOD is also set on
         * the AOD builder.
         */
        private const val ACTION_UPDATE_QUICK_CONTROL_OPTION_1 =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"
        private const val ACTION_UPDATE_QUICK_CONTROL_OPTION_2 =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"
        private const val ACTION_UPDATE_QUICK_CONTROL_OPTION_3 =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"
        private const val ACTION_UPDATE_NOISE_CONTROL =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL"
        private const val ACTION_UPDATE_BLOCK_TOUCHES =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES"
        private const val ACTION_UPDATE_SPATIAL_AUDIO =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO"
        private const val ACTION_UPDATE_BATTERY =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY"
        private const val ACTION_START_LAUNCH_ACTIVITY =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"
        private const val ACTION_OPEN_AFTER_UNLOCK =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"
        private const val ACTION_OPEN_AFTER_UNLOCK_FROM_AOD =
            "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD"
    }
}
