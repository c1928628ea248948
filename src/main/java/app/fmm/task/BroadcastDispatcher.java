/*
 * Routes broadcasts to one of many screens, managers and helpers. The `mode` given at construction
 * fixes which branch of `onReceive` runs and what type `target` is cast to, so each instance
 * serves exactly one owner. Most branches filter by action and then call back into that owner to
 * refresh its views or state. Mode 0 works differently: `registerConnectivityReceiver` must run
 * first to subscribe to connectivity changes. The first change that arrives while the `FcmHandler`
 * reports connectivity starts a messaging sync, then unregisters the receiver and drops its
 * target.
 */
package app.fmm.task;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.advancedfeature.AdvancedFeatureActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.CustomizeAmbientSoundActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.SoundEffectActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

import app.audio.A2dpMonitor;
import activity.ConnectionActivity;
import app.accessibility.BerryUtil;
import app.syvelor.SyveLorManager;
import app.syvelor.FotaTransferManager;
import app.buds.helper.BudsHelper;
import app.cache.AppLogger;
import app.hearing.ui.FitTestState;
import app.hearing.ui.SpatialAudioCheckListener;
import app.hearing.ui.SpatialClickListener;
import app.intent.DeviceUtils;
import app.intent.ErrorLogger;
import app.log.ShtCoreUtil;
import app.view.PreferenceStore;
import app.widget3.WidgetDelayedTask;
import app.widget3.WidgetManager;
import app.widget5.WidgetController;
import app.widget5.WidgetHelper;
import appregistry.DeviceRecord;
import backend.IntentHandler;
import messaging.FcmHandler;
import berry.dashboard.DashboardHelper;
import app.input.BerryHelper;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.StringRes;
import res.IdRes;
import app.companion.CompanionAppsHandler;
import app.findmyearbuds.FindMyEarbudsController;
import app.fota.ConnectionState;
import fota.FotaFlags;
import logging.Logger2;
import routine.RoutineQueue;
import text.TextBuilder;
import alrenia.tasks.BluetoothDeviceChecker;
import app.uhq.UhqSupport;
import ui.UiUtil;
import applog.AppLog;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single receiver type serves all owners, so callers must pair each `mode` with the matching
 * `target` type. Modes 1 to 28 have their own branches. Mode 0 is checked before the switch. Any
 * other value falls into the `default` branch, which treats the target as a `BudsHelper`. A
 * mismatched pair fails with a `ClassCastException` on the first broadcast that reaches a cast.
 */
public final class BroadcastDispatcher extends BroadcastReceiver {
    /**
     * Fixed for the lifetime of the instance and read on every `onReceive` call to pick the
     * branch. The no-argument constructor sets it to 0, the connectivity-listener mode.
     */
    public final int mode;
    /**
     * The owner that every branch casts to its own expected type. It is not final because mode 0
     * sets it to null once the sync has started. After that, any late delivery fails the null
     * check and does nothing.
     */
    public Object target;

    /**
     * Leaves `target` null. A mode 0 receiver built this way ignores every broadcast, because the
     * null check in `onReceive` skips the sync, until a target is assigned.
     */
    public BroadcastDispatcher() {
        this.mode = 0;
    }

    /**
     * Binds the branch selector and the owner together. The caller is responsible for passing an
     * owner whose class matches the cast used by that mode's branch.
     */
    public BroadcastDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Handles mode 22 for the fit-test screen. It moves the screen between READY and CHECKING and
     * decides when a fit result may be shown. The value returned by the logging helper is used as
     * the action, so a null result means there is nothing to dispatch.
     */
    private final void handleFitTest(Context context, Intent intent) {
        String TAG = "Berry_FitTestActivity";
        String action = androidx.activity.b_2.i("onReceive() : ",
                AppLog.requireAction(context, "context", intent, "intent"), TAG, intent);
        if (action == null) {
            return;
        }
        // The cast happens only after the null check, so an intent with no action never needs the
        // target to be a `FitTestActivity`.
        FitTestActivity activity = (FitTestActivity) target;
        switch (action) {
            // While READY, a status update only refreshes the earbud view. While CHECKING, it
            // drops the check back to READY as soon as both earbuds are no longer in the ear. For
            // example, removing one earbud mid-check resets the screen.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                if (activity.state == FitTestState.READY) {
                    activity.updateEarbudStatus();
                } else if (activity.state == FitTestState.CHECKING && !FitTestActivity.areBothEarbudsInEar()) {
                    activity.updateState(FitTestState.READY);
                }
                break;

            // Both disconnect variants, the normal one and the one raised during a background
            // firmware update, close the screen, because a fit check cannot continue without the
            // device.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                activity.finish();
                break;

            // A SCO or call-state change cancels a running check only when a call is actually
            // active. The screen then reports the call conflict using the cant-check-during-call
            // string and returns to its initial state. Outside CHECKING, these broadcasts change
            // nothing.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                if (DeviceUtils.isCallActive() && activity.state == FitTestState.CHECKING) {
                    com.bumptech.glide.c_2.X(activity, StringRes.cant_check_fit_during_call);
                    activity.updateInitialState();
                }
                break;

            // A late result that arrives after the screen has left CHECKING, for example after a
            // timeout or a reset, is logged and ignored, so a stale measurement is never shown.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT":
                if (activity.state != FitTestState.CHECKING) {
                    Logger2.log(TAG, "is not checking.. state : " + activity.state);
                    return;
                }

                ValueAnimator progressAnimator = activity.getProgressAnimator();
                if (progressAnimator != null && progressAnimator.isRunning()) {
                    // The result is handled once the animation has ended.
                    activity.setChecking(true);
                } else {
                    // Passing null removes every pending callback and message on the timeout
                    // handler. This stops the timeout path from firing after the result has
                    // already been handled.
                    activity.getTimeOutHandler().removeCallbacksAndMessages(null);
                    FitTestActivity.handleFitResult(activity);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handles mode 24 and reacts only to the seamless-connection update. The `deviceState` value
     * is applied to the switch bar only when the two disagree, which avoids a redundant
     * `setChecked` call and any listener work it would trigger.
     */
    private final void handleSeamlessConnection(Context context, Intent intent) {
        String TAG = "Berry_SeamlessConnectionActivity";
        Logger2.log(TAG, "onReceive() : " + intent.getAction());
        String action = intent.getAction();
        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SEAMLESS_CONNECTION_UPDATED")) {
            SeamlessConnectionActivity activity = (SeamlessConnectionActivity) target;
            if (activity.switchBar != null && activity.switchBar.u.isChecked() != activity.deviceState.seamlessConnection) {
                // `seamlessEnabled` is raised just before `setChecked`, so code that reacts to the
                // checked change can see it while the change is applied. The flag is not cleared
                // here.
                activity.seamlessEnabled = true;
                activity.switchBar.setChecked(activity.deviceState.seamlessConnection);
            }
        }
    }

    /**
     * Handles mode 25 and rebuilds the spatial-audio and head-tracking controls from the stored
     * settings after a spatial-audio update. Listeners are detached before any value is set and
     * reattached only at the end, so the programmatic updates do not run the user-interaction
     * handlers.
     */
    private final void handleSpatialAudio(Context context, Intent intent) {
        String TAG = "Berry_SpatialAudioActivity";
        String action = androidx.activity.b_2.i("onReceive() : ",
                AppLog.requireAction(context, "context", intent, "intent"), TAG, intent);
        if (action == null) return;

        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")) {
            SpatialAudioActivity activity = (SpatialAudioActivity) target;
            // Both controls must exist. If either view is not yet available, the whole refresh is
            // skipped rather than applied halfway.
            if (activity.getIxnoTroSwitch() == null || activity.getSpatialAudioSwitchBar() == null) return;

            // Clearing the row's click listener and the switch's check listener first means none
            // of the following visibility or checked changes reach user-facing callbacks.
            Objects.requireNonNull(activity.getIxnoTroLayout()).setOnClickListener(null);
            Objects.requireNonNull(activity.getIxnoTroSwitch()).setOnCheckedChangeListener(null);

            View ixnoTroLayout = Objects.requireNonNull(activity.getIxnoTroLayout());
            // The head-tracking row is shown only when the feature flag reports support for
            // turning head tracking on and off. Otherwise it is removed from layout entirely with
            // `GONE`.
            ixnoTroLayout.setVisibility(FeatureFlags.isSupported(Feature.HEAD_TRACKING_ON_OFF) ? View.VISIBLE : View.GONE);
            ixnoTroLayout.setOnClickListener(new SpatialClickListener(activity, 2));

            boolean z = activity.getSettings().spatialAudioOn;
            // The main switch is set through the silent setter so that its own listener does not
            // treat this as a user toggle.
            activity.setSwitchBarCheckedSilently(z);

            // The row's enabled state follows the switch's actual checked state read back from the
            // view, not the setting value `z`. Head-tracking options are therefore usable only
            // while spatial audio shows as on.
            boolean checked = activity.getSpatialAudioSwitchBar().u.isChecked();
            if (activity.getIxnoTroLayout() != null) {
                UiUtil.setEnabledRecursive(activity.getIxnoTroLayout(), checked);
            }

            boolean enabled = activity.getSettings().headTrackingOn;
            AppLog.logFlag("setEnableIxnoTroWithoutChangeListener() : ", TAG, enabled);

            Objects.requireNonNull(activity.getIxnoTroSwitch()).setOnCheckedChangeListener(null);
            Objects.requireNonNull(activity.getIxnoTroSwitch()).setChecked(enabled);
            AppLogger.updateIxnoTro(enabled);
            // The head-tracking boolean is passed on as 1 for on and 0 for off.
            com.bumptech.glide.c_2.U(enabled ? 1 : 0, "SET48");
            // The listener is reattached only after `setChecked`, so the value set above is not
            // reported back as a user change.
            Objects.requireNonNull(activity.getIxnoTroSwitch()).setOnCheckedChangeListener(new SpatialAudioCheckListener(activity, 1));
        }
    }

    /**
     * Handles mode 26. A notification-list update posts message code 2 to the activity's handler,
     * so the list is rebuilt on that handler's thread. A settings update is only logged.
     */
    private final void handleNotification(Context context, Intent intent) {
        String action = AppLog.requireAction(context, "context", intent, "intent");
        if (action == null) return;

        if (Objects.equals(action, "android.intent.action.NOTIFICATION_LIST_UPDATE")) {
            Log.i("Berry_NotificationActivity", "ACTION_NOTIFICATION_LIST_UPDATE");
            Handler handler = ((NewNotificationActivity) target).handler;
            // The handler may still be null, for example before the screen has created it. In that
            // case the update is dropped instead of being queued.
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, 2));
            }
        } else if (Objects.equals(action, "android.intent.action.NOTIFICATION_SETTTING_UPDATE")) {
            Log.i("Berry_NotificationActivity", "ACTION_NOTIFICATION_SETTING_UPDATE");
        }
    }

    /**
     * Handles mode 27. It starts the routine queue only on the extended-status-ready broadcast,
     * which is when device state is available to the queued actions.
     */
    private final void handleRoutineQueue(Context context, Intent intent) {
        String TAG = "Berry_RoutineQueue";
        String action = androidx.activity.b_2.i("onReceive : ",
                AppLog.requireAction(context, "context", intent, "intent"), TAG, intent);
        // Any other action, or a null action from the helper, leaves the queue untouched.
        if (action != null && action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY")) {
            RoutineQueue routineQueue = (RoutineQueue) target;
            Logger2.log(TAG, "startQueueAction()");
            // The started flag makes the ready broadcast start the queue once while it runs;
            // later ready broadcasts do nothing until it is empty.
            if (!routineQueue.started) {
                routineQueue.started = true;
                routineQueue.runNext();
            }
        }
    }

    /**
     * Handles mode 28 and ignores the intent's contents. On each call it checks whether the
     * routines app can accept a forced recommendation. It counts eligible connections and sends a
     * single recommendation broadcast from the third eligible call onward, at most once per stored
     * flag.
     */
    private final void handleRoutineRecommend(Context context, Intent intent) {
        long longVersionCode;
        try {
            // Reads the installed routines package's version code. If the package is not
            // installed, the lookup throws, and -1 is used instead, which fails the API 30
            // threshold below.
            longVersionCode = ShtCoreUtil.getLongVersionCode(
                    Application.instance.getPackageManager().getPackageInfo("com.samsung.android.app.routines", PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log("Berry_RoutineUtils", "routine package is null");
            longVersionCode = -1L;
        }

        boolean isValidRoutine;
        // On API 30 the routines app must be at or above the fixed version code, so the -1
        // fallback is never enough there. On any newer API level the version is not checked. On
        // older levels `isValidRoutine` is false, so nothing is counted or sent.
        if (Build.VERSION.SDK_INT == 30) {
            isValidRoutine = longVersionCode >= 312100000L;
        } else {
            isValidRoutine = Build.VERSION.SDK_INT > 30;
        }

        if (isValidRoutine) {
            // The counter lives in the "manager" preferences and defaults to 0 on first use.
            int count = PreferenceStore.getInt("preference_routine.routine_connection_count", "manager", 0);

            // The first two eligible calls only increment the counter, from 0 to 1 and then 1 to
            // 2. On the third call the count is 2, which is not below 2, so the send path runs.
            if (count < 2) {
                PreferenceStore.put("preference_routine.routine_connection_count", count + 1, "manager", false);
            } else if (!PreferenceStore.getBoolean("preference_routine.routine_recommend_broadcast_" + "recommend_move;recommend_buds2_commute", "manager", false)) {
                Logger2.log("Berry_RoutineUtils", "sendRecommendBroadcast() : recommend_move;recommend_buds2_commute");

                // The flag is stored before sending, so a repeat call during or after the send
                // finds it set and returns without sending again.
                PreferenceStore.put("preference_routine.routine_recommend_broadcast_" + "recommend_move;recommend_buds2_commute", Boolean.TRUE, "manager", false);

                Bundle bundle = new Bundle();
                bundle.putString("recommend_tag", "recommend_move;recommend_buds2_commute");

                Intent routineIntent = new Intent();
                // `setPackage` limits delivery to the routines package, and the tag travels in the
                // `recommend_tag` bundle extra.
                routineIntent.setPackage("com.samsung.android.app.routines");
                routineIntent.setAction("com.samsung.android.app.routines.intent.ACTION_REQUEST_RECOMMEND_FORCED_REGISTRATION");
                routineIntent.putExtras(bundle);
                Application.instance.sendBroadcast(routineIntent);
            }
        }
    }

    /**
     * Must be called on a mode 0 instance whose target is an `FcmHandler`. It subscribes this
     * receiver to connectivity changes using the Context read from the handler's messaging object,
     * and `onReceive` later unregisters through the same Context.
     */
    public void registerConnectivityReceiver() {
        // The debug line is written only when debug logging is enabled for the messaging tag.
        boolean loggable = Log.isLoggable("FirebaseMessaging", Log.DEBUG);
        if (loggable) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        // Only connectivity-change broadcasts reach this receiver through this registration.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        Context context = ((FirebaseMessaging) ((FcmHandler) target).messaging).c;
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Mode 0 reacts only while the target is set and reports connectivity. Otherwise the
        // receiver stays registered and waits for the next change. After starting the sync with a
        // delay argument of 0, it unregisters and clears `target`, so the sync is triggered once
        // per registration.
        if (mode == 0) {
            FcmHandler fcmHandler = (FcmHandler) target;
            if (fcmHandler != null && fcmHandler.hasConnectivity()) {
                boolean loggable = Log.isLoggable("FirebaseMessaging", Log.DEBUG);
                if (loggable) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }

                FcmHandler handler = (FcmHandler) target;
                FirebaseMessaging.b(handler, 0L);

                // Unregistering must use the same Context that `registerConnectivityReceiver`
                // registered with, so it is read again from the target before `target` is cleared
                // on the next line.
                Context ctx = ((FirebaseMessaging) ((FcmHandler) target).messaging).c;
                ctx.unregisterReceiver(this);
                target = null;
            }
            return;
        }
        switch (mode) {
            // Mode 1 ignores null or empty actions before casting. Only the sound-craft UI update
            // makes the detail screen refresh its views.
            case 1: {
                String action = AppLog.requireAction(context, "context", intent, "intent");
                if (TextUtils.isEmpty(action)) return;

                BrimeRenDetailActivity activity = (BrimeRenDetailActivity) target;
                Log.i(activity.tag, "onReceive() : " + action);

                if (Objects.equals(action, "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SOUND_CRAFT_UI_UPDATE")) {
                    activity.updateViews();
                }
                break;
            }

            // Mode 2 maps each of five CoreService updates to the one section of the sound-effect
            // screen that it affects. Any other action is only logged.
            case 2: {
                String action = AppLog.requireAction(context, "context", intent, "intent");
                if (TextUtils.isEmpty(action)) return;

                SoundEffectActivity activity = (SoundEffectActivity) target;
                AppLog.logValue("onReceive() : ", action, activity.logTag);

                if (action != null) {
                    switch (action) {
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                            activity.updateEqualizerUI();
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                            activity.updateSpatialAudioUI();
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SOUND_CRAFT_UI_UPDATE":
                            activity.updatePlayingAppUI();
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE":
                            activity.updateVoiceBoostUI();
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOLUME_NORMALIZATION_UPDATED":
                            activity.updateVolumeNormalizationUI();
                            break;
                    }
                }
                break;
            }

            // Mode 3 refreshes the touch-and-hold screen on a status update. Index 0 is the left
            // earbud and index 1 the right.
            case 3: {
                String TAG = "Berry_TouchAndHoldActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                    TouchAndHoldActivity activity = (TouchAndHoldActivity) target;

                    activity.refreshOptions();
                    // `applyOptionChange` receives the previously stored option and the new one
                    // from `earBudsInfo`. It must run before the fields are overwritten on the
                    // next lines, or the old value would be lost.
                    TouchAndHoldActivity.applyOptionChange(activity, activity.leftOption, TouchAndHoldActivity.getOption(activity.earBudsInfo, 0), activity.leftOptionView);
                    TouchAndHoldActivity.applyOptionChange(activity, activity.rightOption, TouchAndHoldActivity.getOption(activity.earBudsInfo, 1), activity.rightOptionView);

                    activity.leftOption = TouchAndHoldActivity.getOption(activity.earBudsInfo, 0);
                    activity.rightOption = TouchAndHoldActivity.getOption(activity.earBudsInfo, 1);

                    // Both list adapters are refreshed after the options are stored, so they
                    // render the new selections.
                    activity.leftAdapter.refresh();
                    activity.rightAdapter.refresh();
                }
                break;
            }

            // Mode 4 refreshes the touch-control switches on a status update. For a touchpad-lock
            // update it refreshes them with `suppressUpdate` raised, and the flag is true only for
            // the duration of that one call.
            case 4: {
                String TAG = "Berry_TouchControlsActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();

                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                    ((TouchControlsActivity) target).updateSwitches();
                } else if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")) {
                    TouchControlsActivity activity = (TouchControlsActivity) target;
                    activity.suppressUpdate = true;
                    activity.updateSwitches();
                    activity.suppressUpdate = false;
                }
                break;
            }

            case 5: {
                // Mode 5 forwards active-device and dual-play changes to the A2DP monitor's
                // handler. This means they are processed on that handler's thread rather than
                // inside `onReceive`.
                if (intent == null || intent.getAction() == null) return;
                String action = intent.getAction();
                ShtCoreUtil.logInfoWithTag("d", "Intent received : " + action);
                A2dpMonitor a2dpMonitor = (A2dpMonitor) target;

                if (action.equals("android.bluetooth.a2dp.profile.action.ACTIVE_DEVICE_CHANGED")) {
                    // Broadcasts that arrive while the monitor is not running are logged and
                    // dropped, so the handler sees no messages outside a monitoring session.
                    if (!a2dpMonitor.running) {
                        ShtCoreUtil.logErrorWithTag("d", "Active A2dp Changed, but monitor is not running");
                        return;
                    }
                    Bundle extras = intent.getExtras();
                    if (extras == null) return;
                    // The device is read from the extras bundle by key. A missing bundle or device
                    // produces no message.
                    BluetoothDevice device = (BluetoothDevice) extras.get("android.bluetooth.device.extra.DEVICE");
                    if (device != null) {
                        ShtCoreUtil.logInfoWithTag("d", "Intent Received: address " + device.getAddress());
                        // Message code 5 carries the new active device's address string.
                        a2dpMonitor.handler.obtainMessage(5, device.getAddress()).sendToTarget();
                    }
                } else if (action.equals("com.samsung.bluetooth.a2dp.intent.action.DUAL_PLAY_MODE_ENABLED")) {
                    if (!a2dpMonitor.running) {
                        ShtCoreUtil.logErrorWithTag("d", "Dual mode changed, but monitor is not running");
                        return;
                    }
                    // Message code 6 carries the dual-play state. If the `enable` extra is
                    // missing, `true` is sent.
                    a2dpMonitor.handler.obtainMessage(6, new Boolean(intent.getBooleanExtra("enable", true))).sendToTarget();
                }
                break;
            }

            // Mode 6 records every device-carrying broadcast's address on the `SyveLorManager`,
            // then logs state transitions for three Bluetooth actions. An intent without a device
            // is logged as an error and nothing is stored.
            case 6: {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (bluetoothDevice != null) {
                    String address = bluetoothDevice.getAddress();
                    SyveLorManager syveLorManager = (SyveLorManager) target;
                    // The address is stored before the action is inspected, so even an
                    // unrecognised action updates `deviceAddress`.
                    syveLorManager.deviceAddress = address;
                    // When the profile extras are missing, the current state defaults to 0 and the
                    // previous state to -1.
                    int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                    int intExtra2 = intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
                    String action2 = intent.getAction();
                    if (action2 != null) {
                        // The switch on `hashCode` narrows the action to a candidate, and `equals`
                        // confirms it. An unrelated action whose hash happened to collide would
                        // still fail the equals check and be ignored.
                        int hashCode = action2.hashCode();
                        if (hashCode != 545516589) {
                            if (hashCode != 1244161670) {
                                if (hashCode == 2116862345 && action2.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                                    // Bond changes are logged under code 5 as a transition from
                                    // the previous bond state to the new one. Missing bond extras
                                    // appear as `Integer.MIN_VALUE`.
                                    BerryUtil.sendLogMessage(5, SyveLorManager.formatTransition(syveLorManager, intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Integer.MIN_VALUE), intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE)));
                                }
                            } else if (action2.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                                // A2DP connection changes are logged under code 4, and headset
                                // changes under code 3 below. Both pass the previous state first
                                // and the current state second.
                                BerryUtil.sendLogMessage(4, SyveLorManager.formatTransition(syveLorManager, intExtra2, intExtra));
                            }
                        } else if (action2.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                            BerryUtil.sendLogMessage(3, SyveLorManager.formatTransition(syveLorManager, intExtra2, intExtra));
                        }
                    }
                } else {
                    Log.e("Berry_SyveLorManager", "device is null!!");
                }
                break;
            }

            // Mode 7 keeps firmware-update bookkeeping in step with the device connection. It
            // reacts to only two actions, confirmed by `equals` after the hash match.
            case 7: {
                String action = androidx.activity.b_2.i("onReceive() : ",
                        AppLog.requireAction(context, "context", intent, "intent"), "Berry_FotaTransferManager", intent);
                if (action != null) {
                    switch (action.hashCode()) {
                        case 1215575359:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA")) {
                                // A debug full-data response reports an active state (true) to the
                                // dashboard.
                                DashboardHelper.sendFotaBroadcast(true);
                            }
                            break;

                        case 1335721824:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                                AppLog.logFlag("FotaRequestController.isInProgress : ", "Berry_FotaTransferManager", FotaFlags.inProgress);
                                if (FotaFlags.inProgress) {
                                    if (ConnectionState.instance.getListener() != null) {
                                        ConnectionState.setState(3);
                                    }
                                    ((FotaTransferManager) target).initFotaStatus();
                                    // `inProgress` is written under `FotaFlags.lock`. The check
                                    // above reads it without taking the lock, and `transferring`
                                    // is written outside it.
                                    synchronized (FotaFlags.lock) {
                                        FotaFlags.inProgress = false;
                                    }
                                    FotaFlags.transferring = false;
                                    DashboardHelper.clearFotaRunning();
                                }
                                DashboardHelper.sendFotaBroadcast(false);
                            }
                            break;
                    }
                }
                break;
            }

            // Mode 8 keeps the routine device records in step with Bluetooth. Connection-related
            // actions refresh connection states, alias changes refresh names, and adapter-ready
            // and bond changes also prune records for devices that are no longer paired.
            case 8: {
                Log.i("Berry_UhmDatabase", "onReceive() : " + intent.getAction());
                String action = intent.getAction();

                switch (action) {
                    case "android.bluetooth.adapter.action.STATE_CHANGED":
                    case "com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED":
                    case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
                    case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                        Application.routineReceiverManager.updateConnectionStates();
                        break;
                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                        Application.routineReceiverManager.updateDeviceNames();
                        break;
                    // When the Bluetooth manager reports ready, stale records are pruned first.
                    // Names and then connection states are refreshed afterwards, so only surviving
                    // records are updated.
                    case "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY": {
                        Log.i("Berry_UhmDatabase", "cleanUpUnpairedDevices()");
                        BerryHelper callback = new BerryHelper(7);
                        try {
                            // Any failure here, including a disabled adapter, a null bonded set,
                            // or a null adapter on hardware without Bluetooth, is caught as a
                            // `Throwable`. It is logged both to the error logger and through the
                            // helper, and the refreshes that follow still run.
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (!defaultAdapter.isEnabled()) {
                                throw new Exception("BluetoothAdapter.isEnabled() == false");
                            }
                            Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                            if (bondedDevices == null) {
                                throw new Exception("bondedDevices == null");
                            }
                            callback.cleanUpUnpairedDevices(bondedDevices);
                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                            callback.logCleanUpError(e.toString());
                        }
                        Application.routineReceiverManager.updateDeviceNames();
                        Application.routineReceiverManager.updateConnectionStates();
                        break;
                    }
                    case "android.bluetooth.device.action.BOND_STATE_CHANGED": {
                        int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                        if (intExtra == BluetoothDevice.BOND_NONE) {
                            // An unpaired earbud loses its stored records.
                            BluetoothDevice parcelableExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            BluetoothDeviceChecker bluetoothDeviceChecker = (BluetoothDeviceChecker) target;
                            if (parcelableExtra != null) {
                                String address = parcelableExtra.getAddress();

                                DeviceRecord berryDevice = null;
                                // The first record whose `fourth` value matches the device address
                                // and whose `first` value matches the manager package string is
                                // taken. If none matches, `berryDevice` stays null and nothing is
                                // removed.
                                Iterator iterator = Application.routineReceiverManager.getDevices().iterator();
                                while (iterator.hasNext()) {
                                    DeviceRecord device = (DeviceRecord) iterator.next();
                                    if (DeviceUtils.isSame(device.fourth, address) &&
                                            DeviceUtils.isSame(device.first, "com.samsung.accessory.berrymgr")) {
                                        berryDevice = device;
                                        break;
                                    }
                                }

                                if (berryDevice != null) {
                                    // Removal clears the routine record, this address's stored
                                    // preferences, and the whole `samsung_account_prefs` file.
                                    // That file is not keyed by device, and its clear is applied
                                    // asynchronously.
                                    Application.routineReceiverManager.removeDevice(berryDevice.fourth);
                                    PreferenceStore.removeForDevice(address);
                                    bluetoothDeviceChecker.context.getSharedPreferences("samsung_account_prefs", 0).edit().clear().apply();
                                }
                            }
                        } else if (intExtra != BluetoothDevice.BOND_BONDED) {
                            break;
                        }
                        // `BOND_NONE`, once its record removal has been handled, and `BOND_BONDED`
                        // both reach this same cleanup. It compares stored records against the
                        // adapter's current bonded set and catches failures as in the
                        // adapter-ready branch.
                        Log.i("Berry_UhmDatabase", "cleanUpUnpairedDevices()");
                        BerryHelper callback = new BerryHelper(7);
                        try {
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (!defaultAdapter.isEnabled()) {
                                throw new Exception("BluetoothAdapter.isEnabled() == false");
                            }
                            Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                            if (bondedDevices == null) {
                                throw new Exception("bondedDevices == null");
                            }
                            callback.cleanUpUnpairedDevices(bondedDevices);
                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                            callback.logCleanUpError(e.toString());
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            // Mode 9 fills the verification screen once the debug full-data response arrives. It
            // reads everything from the core service's `deviceInfo`.
            case 9: {
                String TAG = "Berry_VerificationDeviceInfoActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA")) {
                    // Builds two lines in the form "[Left SN] : serial (sku)", then a newline,
                    // then the same for the right earbud. For example, serial A1 with sku X gives
                    // "[Left SN] : A1 (X)".
                    StringBuilder builder = TextBuilder.startWith("[Left SN] :").append(" " + Application.coreService.deviceInfo.leftSerialNumber)
                            .append(" (" + Application.coreService.deviceInfo.leftSku + ")").append("\n")
                            .append("[Right SN] :").append(" " + Application.coreService.deviceInfo.rightSerialNumber)
                            .append(" (" + Application.coreService.deviceInfo.rightSku + ")");

                    ((TextView) ((VerificationDeviceInfoActivity) target).findViewById(IdRes.layout_device_serial_number))
                            .setText(builder);

                    ((TextView) ((VerificationDeviceInfoActivity) target).findViewById(IdRes.layout_device_info_data))
                            .setText(Application.coreService.deviceInfo.debugData);

                    ((VerificationDeviceInfoActivity) target).requestButton.setAlpha(1.0f);
                    ((VerificationDeviceInfoActivity) target).requestButton.setEnabled(true);
                }
                break;
            }

            // Mode 10 maps each dump-log action to a number, then maps that number to a label
            // shown in the info view. An unmatched action keeps -1, matches no case in the second
            // switch, and changes nothing.
            case 10: {
                String TAG = "Berry_VerificationDumpLogActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                int actionState = -1;
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE":
                        actionState = 0; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA":
                        actionState = 1; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE":
                        actionState = 2; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA":
                        actionState = 3; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        actionState = 4; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE":
                        actionState = 5; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN":
                        actionState = 6; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                        actionState = 7; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE":
                        actionState = 8; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START":
                        actionState = 9; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH":
                        actionState = 10; break;
                }

                // Only a session close re-enables the start button. Both disconnect variants,
                // numbers 4 and 7, blank the label. Every other mapped action only replaces the
                // label text.
                switch (actionState) {
                    case 0:
                        ((VerificationDumpLogActivity) target).dumpLogState = "close session";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        ((VerificationDumpLogActivity) target).startButton.setAlpha(1.0f);
                        ((VerificationDumpLogActivity) target).startButton.setEnabled(true);
                        break;
                    case 1:
                        ((VerificationDumpLogActivity) target).dumpLogState = "trace data";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 2:
                        ((VerificationDumpLogActivity) target).dumpLogState = "coredump data size";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 3:
                        ((VerificationDumpLogActivity) target).dumpLogState = "core dump data";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 5:
                        ((VerificationDumpLogActivity) target).dumpLogState = "coredump complete";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 6:
                        ((VerificationDumpLogActivity) target).dumpLogState = "open session";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 4:
                    case 7:
                        ((VerificationDumpLogActivity) target).dumpLogState = "";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 8:
                        ((VerificationDumpLogActivity) target).dumpLogState = "trace complete";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 9:
                        ((VerificationDumpLogActivity) target).dumpLogState = "trace start";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                    case 10:
                        ((VerificationDumpLogActivity) target).dumpLogState = "role switch";
                        ((TextView) ((VerificationDumpLogActivity) target).findViewById(IdRes.layout_device_info_data))
                                .setText(((VerificationDumpLogActivity) target).dumpLogState);
                        break;
                }
                break;
            }

            // Mode 11 hands every intent to the `IntentHandler` unfiltered, so any action
            // filtering is left to that handler.
            case 11: {
                ((IntentHandler) target).handleIntent(intent);
                break;
            }

            // Mode 12 rebuilds the gaming switches on the labs screen only when gaming mode
            // changes.
            case 12: {
                String TAG = "Berry_LabsActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED")) {
                    ((LabsActivity) target).setupGamingSwitches();
                }
                break;
            }

            // Mode 13 accepts a null intent and logs its action, which is null in that case.
            case 13: {
                CompanionAppsHandler companionAppsHandler = (CompanionAppsHandler) target;
                Log.i("Berry_CompanionAppsApplication", intent != null ? intent.getAction() : null);
                String action = intent != null ? intent.getAction() : null;

                if (Objects.equals(action, "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED")) {
                    companionAppsHandler.getClass();
                } else if (Objects.equals(action, "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    companionAppsHandler.getClass();
                }
                break;
            }

            // Mode 14 maps the action to a number first and then runs the matching refresh. An
            // unmatched action keeps -1 and runs none of them.
            case 14: {
                String TAG = "Berry_AdvancedFeatureActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                int matchFlag = -1;
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED":
                        matchFlag = 0; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE":
                        matchFlag = 1; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                        matchFlag = 2; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE":
                        matchFlag = 3; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        matchFlag = 4; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_MULTYPOINT_INFO":
                        matchFlag = 5; break;
                }

                // The cast runs even for unmatched actions, so this mode's target must always be
                // an `AdvancedFeatureActivity`.
                AdvancedFeatureActivity advancedFeatureActivity = (AdvancedFeatureActivity) target;
                switch (matchFlag) {
                    case 0:
                        advancedFeatureActivity.updateWelnetixWakeUp();
                        break;
                    case 1: {
                        advancedFeatureActivity.updateAmbientSound();
                        boolean isChecked = advancedFeatureActivity.ambientSoundSwitch.isChecked();
                        boolean sidetone = advancedFeatureActivity.settings.ambientDuringCallsOn;
                        // The switch is changed only when it disagrees with the stored setting.
                        // `changed` is raised before `setChecked`, so code reacting to the check
                        // change can tell the change came from a device update.
                        if (isChecked != sidetone) {
                            advancedFeatureActivity.changed = true;
                            advancedFeatureActivity.ambientSoundSwitch.setChecked(sidetone);
                        }
                        break;
                    }
                    case 2:
                        advancedFeatureActivity.updateAmbientSound();
                        advancedFeatureActivity.updateInEarDetection();
                        break;
                    case 3: {
                        CompoundButton compoundButton = advancedFeatureActivity.inEarDetectionSwitch;
                        // The in-ear detection switch may not exist, in which case a call-path
                        // update does nothing. When it exists, it is synced the same way as the
                        // ambient-sound switch.
                        if (compoundButton != null) {
                            boolean isChecked2 = compoundButton.isChecked();
                            boolean callPathControl = advancedFeatureActivity.settings.inEarDetectionOn;
                            if (isChecked2 != callPathControl) {
                                advancedFeatureActivity.changed = true;
                                advancedFeatureActivity.inEarDetectionSwitch.setChecked(callPathControl);
                            }
                        }
                        break;
                    }
                    case 4:
                        advancedFeatureActivity.updateInEarDetection();
                        break;
                    case 5:
                        Application.coreService.deviceInfo.getClass();
                        break;
                }
                break;
            }

            // Mode 15 finishes the connection screen on any broadcast, because the action is not
            // checked. Its registration therefore decides which events close the screen.
            case 15: {
                Log.w("Berry_ConnectionActivity", "CoreService.ACTION_DEVICE_DISCONNECTED -> finish()");
                ((ConnectionActivity) target).finish();
                break;
            }

            // Mode 16 keeps home-screen widgets current. Broadcasts carrying the widget sender
            // marker are dropped before any processing, so widget-originated intents do not
            // trigger widget updates here.
            case 16: {
                String TAG = "Berry_WidgetManager";
                if (Objects.equals("com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER_ID_FROM_WIDGET", intent.getStringExtra("com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER"))) {
                    AppLog.logText("onReceive not work, from widget : ", intent.getAction(), TAG);
                    return;
                }
                String action = androidx.activity.b_2.i("onReceive : ", intent.getAction(), TAG, intent);
                if (action == null) return;

                WidgetManager widgetManager = (WidgetManager) target;

                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        // A call or SCO change refreshes only the noise-control part of every
                        // widget.
                        Logger2.log(TAG, "isCPCall() : " + DeviceUtils.isCPCall() + ", isScoConnected() : " + DeviceUtils.isScoConnected());
                        WidgetController.sendActionToAllWidgets(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL");
                        break;

                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        widgetManager.getClass();
                        // On API levels below 27, devices that are not platform-capable get an
                        // extra posted update before the full refresh that follows.
                        if (!DeviceUtils.isPlatformCapable() && Build.VERSION.SDK_INT < 27) {
                            WidgetHelper.INSTANCE.postWidgetUpdate(context);
                        }
                        WidgetController.updateAllWidgets(context);
                        break;

                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        WidgetController.updateAllWidgets(context);
                        break;

                    case "android.bluetooth.device.action.BOND_STATE_CHANGED": {
                        widgetManager.getClass();
                        // `requireNonNull` throws if the receiving thread has no looper. Both the
                        // bond and wallpaper updates are run 3000 ms later on that looper, with
                        // task variant 0 for bond changes and 1 for wallpaper changes.
                        Looper looper = Looper.myLooper();
                        Objects.requireNonNull(looper);
                        Handler handler2 = new Handler(looper);
                        handler2.postDelayed(new WidgetDelayedTask(context, 0), 3000L);
                        break;
                    }

                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                        WidgetController.updateAllWidgets(context);
                        break;

                    case "android.intent.action.WALLPAPER_CHANGED": {
                        widgetManager.getClass();
                        Looper looper = Looper.myLooper();
                        Objects.requireNonNull(looper);
                        Handler handler3 = new Handler(looper);
                        handler3.postDelayed(new WidgetDelayedTask(context, 1), 3000L);
                        break;
                    }

                    case "android.intent.action.CONFIGURATION_CHANGED": {
                        Application app = Application.instance;
                        widgetManager.getClass();
                        // Night mode is read from the system configuration and compared with the
                        // cached flag. For example, switching to dark theme flips `isDark` to
                        // true, updates the cache and redraws all widgets once. Configuration
                        // changes that do not affect night mode do nothing.
                        boolean isDark = (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                        if (widgetManager.darkMode != isDark) {
                            AppLog.logFlag("updateDarkMode : ", TAG, isDark);
                            widgetManager.darkMode = isDark;
                            WidgetController.updateAllWidgets(app);
                        }
                        break;
                    }

                    // Any of these three noise-related updates refreshes only the noise-control
                    // part of every widget.
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                        WidgetController.sendActionToAllWidgets(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL");
                        break;

                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                        WidgetController.sendActionToAllWidgets(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES");
                        break;

                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                        WidgetController.sendActionToAllWidgets(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO");
                        break;

                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                        WidgetController.updateAllWidgets(context);
                        break;

                    // A status update refreshes only the battery part of every widget.
                    // Extended-status updates redraw the widgets completely.
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                        WidgetController.sendActionToAllWidgets(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY");
                        break;
                }
                break;
            }

            // Mode 17 calls `m` on its target for every broadcast, regardless of action.
            case 17: {
                ((androidx.compose.ui.platform.b_2) target).m();
                break;
            }

            // Mode 18 refreshes the voice wake-up screen only when the update for that setting
            // arrives.
            case 18: {
                String TAG = "Berry_WelnetixVoiceWakeUpActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED")) {
                    ((WelnetixVoiceWakeUpActivity) target).updateVoiceWakeUp();
                }
                break;
            }

            // Mode 19 refreshes the ambient-sound controls for status, call-state and SCO updates.
            // `isValidDevice` only records whether the action is one of these three.
            case 19: {
                boolean isValidDevice;
                String action = intent.getAction();

                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        isValidDevice = true;
                        break;
                    default:
                        isValidDevice = false;
                }

                if (isValidDevice) {
                    ((CustomizeAmbientSoundActivity) target).refreshControls();
                }
                break;
            }

            case 20: {
                String action = androidx.activity.b_2.i("onReceive() : ",
                        AppLog.requireAction(context, "context", intent, "intent"), "Berry_EqualizerActivity", intent);
                // The hash comparison screens out other actions before the string equality check
                // confirms the equalizer-type update.
                if (action != null && action.hashCode() == -256433115 && action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
                    Log.i("Berry_EqualizerActivity", "ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
                    ((EqualizerActivity) target).updateUi();
                }
                break;
            }

            // Mode 21 keeps the find-my-earbuds screen current and closes it on disconnect.
            case 21: {
                String TAG = "Berry_FindMyEarbudsActivity";
                String action = androidx.activity.b_2.i("onReceive() : ",
                        AppLog.requireAction(context, "context", intent, "intent"), TAG, intent);
                if (action == null) return;

                FindMyEarbudsActivity activity = (FindMyEarbudsActivity) target;
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                        activity.updateEarbudsStatus();
                        activity.updateMuteStatus();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        // The disconnect message, with separate wording for tablets, is shown only
                        // while the controller is active. The screen is finished in either case.
                        if (FindMyEarbudsController.active) {
                            com.bumptech.glide.c_2.X(activity, DeviceUtils.isTablet() ? StringRes.settings_find_my_gear_disconnected_toast_tablet : StringRes.settings_find_my_gear_disconnected_toast);
                        }
                        Log.w(TAG, "CoreService.ACTION_DEVICE_DISCONNECTED -> finish()");
                        activity.finish();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED":
                        activity.updateFindStatus();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED":
                        activity.updateMuteStatus();
                        break;
                }
                break;
            }

            // Modes 22 and 24 to 28 delegate to private handlers defined above. Each of them casts
            // `target` to its own owner type.
            case 22: {
                handleFitTest(context, intent);
                break;
            }

            // Mode 23 syncs the gaming switch with the stored setting. It also locks the switch
            // while the UHQ option is enabled.
            case 23: {
                String TAG = "Berry_GamingModeActivity";
                Logger2.log(TAG, "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                GamingModeActivity activity = (GamingModeActivity) target;
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED")) {
                    // `isGamingModeOn` is raised before `setChecked`, so code reacting to the
                    // change can see that a device update caused it. It is not cleared here.
                    activity.isGamingModeOn = true;
                    activity.switchBar.setChecked(activity.settings.gamingModeOn);
                } else if (action.equals("com.samsung.accessory.hearablemgr.common.bluetooth.action.SSC_UHQ_ENABLED_STATE_CHANGED")) {
                    // With UHQ on, the switch is unchecked and disabled, including its children.
                    // With UHQ off, it returns to the stored value and is re-enabled. Both
                    // branches report the stored setting as "1" or "0", not the switch state.
                    if (UhqSupport.isEnabled()) {
                        activity.switchBar.setChecked(false);
                        UiUtil.setEnabledRecursive(activity.switchBar, false);
                        activity.switchBar.setEnabled(false);
                        com.bumptech.glide.c_2.W("2339", activity.settings.gamingModeOn ? "1" : "0");
                    } else {
                        activity.switchBar.setChecked(activity.settings.gamingModeOn);
                        UiUtil.setEnabledRecursive(activity.switchBar, true);
                        activity.switchBar.setEnabled(true);
                        com.bumptech.glide.c_2.W("2339", activity.settings.gamingModeOn ? "1" : "0");
                    }
                }
                break;
            }

            case 24: {
                handleSeamlessConnection(context, intent);
                break;
            }

            case 25: {
                handleSpatialAudio(context, intent);
                break;
            }

            case 26: {
                handleNotification(context, intent);
                break;
            }

            case 27: {
                handleRoutineQueue(context, intent);
                break;
            }

            case 28: {
                handleRoutineRecommend(context, intent);
                break;
            }

            // The `default` branch serves `BudsHelper` for every mode outside 0 to 28.
            // Device-state updates become a "changed_device" message to bound clients, and a
            // connect event sends the connection state instead.
            default: {
                String TAG = "Berry_BudsControllerMessengerManager";
                Logger2.log(TAG, "onReceive : " + intent.getAction());
                String action = intent.getAction();

                int matchFlag;
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                        matchFlag = 1; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                        matchFlag = 2; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                        matchFlag = 3; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED":
                        matchFlag = 4; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                        matchFlag = 5; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        matchFlag = 6; break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                        matchFlag = 0; break;
                    default:
                        matchFlag = -1; break;
                }

                BudsHelper budsHelper = (BudsHelper) target;
                switch (matchFlag) {
                    case 0: case 1: case 2: case 3: case 4: case 5: {
                        budsHelper.getClass();
                        // Nothing is sent while the core service is disconnected, and the
                        // last-sent snapshot stays unchanged in that case.
                        if (!Application.coreService.isConnected()) {
                            return;
                        }
                        JSONObject jSONObject = new JSONObject();
                        // The snapshot is compared as text with the last one sent. For example,
                        // two status updates with identical battery and settings values produce
                        // the same string, so the second is not sent.
                        JSONObject buildDeviceJson = BudsHelper.buildDeviceJson();
                        // Skip sending when nothing changed since the last message.
                        if (((JSONObject) budsHelper.primary) != null && buildDeviceJson.toString().equals(((JSONObject) budsHelper.primary).toString())) {
                            Logger2.log(TAG, "Alreay send same value");
                            return;
                        }
                        // If building the wrapper fails, the error is printed and the partly
                        // filled object is still sent.
                        try {
                            jSONObject.put("msg_id", "changed_device");
                            jSONObject.put("extra", buildDeviceJson);
                        } catch (JSONException e10) {
                            e10.printStackTrace();
                        }
                        // The message uses code 2000 and carries a bundle whose `string` entry
                        // holds the JSON, in the form {"msg_id":"changed_device","extra":{...}}.
                        Message obtain = Message.obtain(null, 2000);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("string", jSONObject.toString());
                        obtain.obj = bundle3;
                        Logger2.log(TAG, bundle3.toString());
                        budsHelper.broadcastMessage(obtain);
                        // The snapshot is saved only after broadcasting, so the next identical
                        // state is the one that gets skipped.
                        budsHelper.primary = buildDeviceJson;
                        break;
                    }
                    case 6: {
                        // A connect event skips the duplicate check and calls the connection-state
                        // sender with a null argument.
                        budsHelper.sendConnectionState(null);
                        break;
                    }
                }

                break;
            }
        }
    }
}
