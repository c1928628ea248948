/*
 * Routes Android broadcasts to one of several owner objects. The integer type chosen at
 * construction decides both which actions addActions registers and which branch of onReceive runs.
 * Types 0 to 11 each serve a different owner class, cast from owner inside the matching branch,
 * and any other type takes the notification-listener binding path in both default branches. Most
 * branches read shared state on Application.coreService and its deviceInfo, then update a screen,
 * reply to a calling app, or send a ModeMessage to the earbuds. Type and owner must agree, since a
 * mismatched pair fails with ClassCastException once a branch casts owner.
 */
package app.syvelor;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.accessory.berrymgr.core.notification.NotificationListener;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.FotaManager;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;

import alert.AlertParams;
import app.buds.helper.BudsHelper;
import app.device.ModeMessage;
import app.galteto.receiver.DialogButtonListener;
import app.hearing.ui.HearingMenuFragment;
import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.intent.ReceiverWrapper;
import app.settings.EarBudsInfo;
import app.settingsview.HomesViewHolder;
import app.view.BluetoothManager;
import applog.AppLog;
import appregistry.DeviceRecord;
import appregistry.AppInfo;
import checks.Preconditions;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.StringRes;
import dialog.AlertDialogBuilder;
import fota.FotaFlags;
import app.ixnotro.IxnoTroController;
import logging.Logger2;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettings;
import app.maxbuffer.MaxBufferReceiver;
import reset.ResetHelper;
import com.samsung.accessory.hearablemgr.core.service.RetailExperienceAppSupport;
import app.log.ShtCoreUtil;
import app.common.SensorLibrary;
import ui.UiUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Broadcast receiver shared by several components: {@link #type} selects the actions
 * registered and the handling used, {@link #owner} is the component it serves.
 */
public final class MultiReceiver extends ReceiverWrapper {

    /**
     * Chooses the branch in both addActions and onReceive. Values 0 to 11 have dedicated branches;
     * any other value, negative included, falls to the default branch in each method, so
     * registration and handling stay paired for every value.
     */
    public final int type;
    /**
     * Cast to the class the type expects at each use and never checked beforehand. A wrong class
     * therefore surfaces as ClassCastException when a broadcast arrives, or for type 4 already in
     * addActions, where the owner's action fields are read.
     */
    public final Object owner;

    /**
     * Stores both values as given; no check ties the type to the owner's class here.
     */
    public MultiReceiver(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Serves a ConnectionsActivity owner (type 7). The action string is first mapped to an index
     * from 0 to 8, or -1 when unknown, and a second switch on that index does the work. Registered
     * actions without an index here reach the default case and do nothing. Each handled path
     * either refreshes the connection state, finishes the activity, or chooses the next screen
     * after the device has gone.
     */
    private void handleConnectionsBroadcast(Context context, Intent intent) {
        Logger2.log("Berry_ConnectionsActivity", "fragment onReceive : " + intent.getAction());
        String action = intent.getAction();
        // Throws NullPointerException for an intent that carries no action, before the string
        // switch is reached.
        action.getClass();
        int i = -1;
        switch (action) {
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                i = 0;
                break;
            case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
                i = 1;
                break;
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET":
                i = 2;
                break;
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                i = 3;
                break;
            case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                i = 4;
                break;
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                i = 5;
                break;
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                i = 6;
                break;
            case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                i = 7;
                break;
            case "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED":
                i = 8;
                break;
            default:
                break;
        }
        // Stays null on every path except the database-update case, where it ends up holding the
        // device record to relaunch with.
        DeviceRecord record = null;
        // Cast once up front, so this path needs a ConnectionsActivity owner even for actions that
        // end up ignored.
        ConnectionsActivity activity = (ConnectionsActivity) owner;
        switch (i) {
            case 0:
                // An FMM config result goes on only when its response extra is 0; a missing extra
                // defaults to 1 and stops here. With 0 it falls through into the copy-result
                // handling below.
                if (intent.getIntExtra("response", 1) != 0) {
                    break;
                }
                // falls through
            case 7: {
                // Reached both for a copy result and, by fall-through, for a successful FMM config
                // result. A missing fota_result reads as 0, so an FMM result that does not also
                // carry fota_result 1 leaves the activity open.
                int fotaResult = intent.getIntExtra("fota_result", 0);
                AppLog.logValue("ACTION_FOTA_PROGRESS_COPY_RESULT : ", "Berry_ConnectionsActivity", fotaResult);
                // The activity closes on result 1 unless background auto FOTA is both
                // feature-enabled and flagged on. For example, feature enabled but flag off with
                // result 1 finishes; both on with result 1 keeps the screen.
                if ((!FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA) || !FotaFlags.backgroundFota)
                        && fotaResult == 1) {
                    Log.i("Berry_ConnectionsActivity", "Fota form Software Update DONE");
                    activity.finish();
                }
                break;
            }
            case 1:
            case 4: {
                int defaultState = ConnectionsActivity.DEFAULT_MODE;
                // Headset and A2DP profile state changes both only redraw the connection state.
                activity.refreshState();
                break;
            }
            case 2: {
                // A reset the device accepted is handed to ResetHelper when one is available, and
                // nothing else in this case runs, so isBusy, the dialog and the handler are left
                // untouched on that path.
                if (Application.coreService.deviceInfo.resetAccepted) {
                    if (ResetHelper.isAvailable()) {
                        ResetHelper.getInstance(Application.instance).handleReset();
                    }
                    break;
                }
                // A rejected reset clears isBusy first, so later disconnect and database
                // broadcasts skip their unpair and relaunch steps.
                activity.isBusy = false;
                Dialog dialog = activity.progressDialog;
                // The dialog is cancelled only while showing, and the field is nulled in the same
                // step so a later path does not cancel it again.
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.cancel();
                    activity.progressDialog = null;
                }
                // A null token removes every pending callback and message on the activity's
                // handler, whatever they were posted for.
                activity.handler.removeCallbacksAndMessages(null);
                // Builds the failure alert by writing the title and message straight into the
                // builder's AlertParams, then adds an OK button with DialogButtonListener(28) and
                // shows it.
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                String title = Application.instance.getString(StringRes.reset_fail_dialog_title);
                AlertParams params = (AlertParams) builder.params;
                params.title = title;
                params.message = Application.instance.getString(StringRes.reset_fail_dialog_message);
                builder.setPositiveButton(Application.instance.getString(StringRes.ok), new DialogButtonListener(28));
                builder.show();
                break;
            }
            case 3:
            case 5: {
                int defaultState = ConnectionsActivity.DEFAULT_MODE;
                // A disconnect, normal or during background FOTA, always refreshes the view; the
                // unpair, removal and exit steps below run only while isBusy is set.
                activity.refreshState();
                if (activity.isBusy) {
                    // Looks up the device for the last-used address. When none is found only a log
                    // line is written, yet the record removal and finishAffinity below still run.
                    BluetoothDevice device = AddressMasker.findDevice(AppInfo.getLastAddress());
                    if (device != null) {
                        Logger2.log("Berry_ConnectionsActivity", "unpairDevice");
                        // The reflective lookup and call are wrapped together, so any failure is
                        // only printed and the exit sequence still continues.
                        try {
                            // removeBond is a hidden API, reached by reflection
                            device.getClass().getMethod("removeBond", null).invoke(device, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger2.log("Berry_ConnectionsActivity", "resetDevice- connected A2DP device : " + device);
                    }
                    // Drops the record for the last address from routineReceiverManager, then
                    // finishes this activity and every activity below it with the same affinity.
                    Application.routineReceiverManager.removeDevice(AppInfo.getLastAddress());
                    activity.finishAffinity();
                    Logger2.log("Berry_ConnectionsActivity", "finishAffinity ");
                }
                break;
            }
            case 6: {
                int defaultState = ConnectionsActivity.DEFAULT_MODE;
                activity.refreshState();
                break;
            }
            case 8:
                // Acts only while isBusy is set and the manager no longer holds a record for the
                // last address; otherwise the database update is ignored here.
                if (activity.isBusy
                        && Application.routineReceiverManager.findByAddress(AppInfo.getLastAddress()) == null) {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.cancel();
                        activity.progressDialog = null;
                    }
                    activity.handler.removeCallbacksAndMessages(null);
                    // Toast uses the application context, so it can still show after
                    // finishAffinity closes the activity on the next line.
                    Toast.makeText(Application.instance, activity.getString(StringRes.earbuds_reset), 0).show();
                    activity.finishAffinity();
                    Logger2.log("Berry_ConnectionsActivity", "finishAffinity ");
                    // Picks the next device to open: the first record whose secondCount equals 1,
                    // else findDeviceById with 2, else with 1. An empty list skips straight to
                    // those two lookups.
                    ArrayList list = Application.routineReceiverManager.getDevices();
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            DeviceRecord candidate = (DeviceRecord) iterator.next();
                            // A null secondCount is skipped rather than unboxed, so records
                            // lacking it never match and cannot throw here.
                            if (candidate.secondCount != null && candidate.secondCount.intValue() == 1) {
                                record = candidate;
                                break;
                            }
                        }
                    }
                    if (record == null) {
                        record = ConnectionsActivity.findDeviceById(activity, 2);
                    }
                    if (record == null) {
                        record = ConnectionsActivity.findDeviceById(activity, 1);
                    }
                    // With no candidate the setup wizard starts; otherwise the plugin opens with
                    // the last address plus the record's first and second fields.
                    if (record == null) {
                        Logger2.log("Berry_ConnectionsActivity", "startSetupWizardWelcomeActivity ");
                        AppInfo.startSetupWizard(activity);
                    } else {
                        Logger2.log("Berry_ConnectionsActivity", "handlePluginLaunch ");
                        AppInfo.launchPlugin(activity, AppInfo.getLastAddress(), record.first,
                                record.second);
                    }
                    // Cleared last, so a further database broadcast fails the isBusy test and this
                    // relaunch sequence does not repeat.
                    activity.isBusy = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves a MaxBufferReceiver owner (type 11). It logs the action, writing "null" when the
     * intent or its action is null, and forwards the same intent to each receiver in the owner's
     * set. Iteration follows HashSet order, so no receiver can count on running before another.
     */
    private void handleMaxBufferBroadcast(Context context, Intent intent) {
        String s = "null";
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                s = action;
            }
        }
        Logger2.log("Berry_MaxBufferReceiver", "_onReceive() : ".concat(s));
        // Each forwarded onReceive runs synchronously on this thread in turn; an exception from
        // one stops delivery to the rest and leaves this method.
        for (BroadcastReceiver receiver : (HashSet<BroadcastReceiver>) ((MaxBufferReceiver) owner).receivers) {
            receiver.onReceive(context, intent);
        }
    }

    /**
     * Dispatches on type. Each branch casts owner to its own class and returns; types 7 and 11
     * delegate to the two helpers above.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Scratch index for the branches that first map an action to a number and then act on it;
        // -1 means no action matched.
        int i = -1;
        switch (this.type) {
            case 0: {
                // Type 0 (BackgroundSwitchingManager): context and intent must be non-null, and
                // Preconditions reports a null by parameter name.
                Preconditions.checkNotNullParameter(context, "context");
                Preconditions.checkNotNullParameter(intent, "intent");
                BackgroundSwitchingManager backgroundSwitchingManager = (BackgroundSwitchingManager) this.owner;
                // Locks the manager, so the handling and the snapshot update below are not
                // interleaved with other code synchronised on the same object.
                synchronized (backgroundSwitchingManager) {
                    Logger2.log("Berry_BgSwitchingManager", "onDatabaseUpdated()");
                    ArrayList arrayList = Application.routineReceiverManager.getDevices();
                    try {
                        // Disconnect handling runs first; if it returns true, connect handling is
                        // skipped for this update, so at most one of the two acts on a given list.
                        if (!backgroundSwitchingManager.handleDisconnected(arrayList)) {
                            backgroundSwitchingManager.handleConnected(arrayList);
                        }
                    } catch (Throwable th) {
                        // Failures are logged, not rethrown, so the broadcast still completes
                        // normally.
                        Log.e("Berry_BgSwitchingManager", "onDatabaseUpdated() : Exception : " + th);
                    } finally {
                        // In finally, so the stored device list becomes this latest snapshot even
                        // after an exception in either handler.
                        backgroundSwitchingManager.devices = arrayList;
                    }
                }
                return;
            }
            case 1: {
                AppLog.logJoined("onReceive() : ", AppLog.checkedAction(context, "context", intent, "intent"),
                        "Berry_FotaManager");
                FotaManager fotaManager = (FotaManager) this.owner;
                // Type 1: after logging, the intent and manager go into a WorkerTask posted to the
                // service's worker, so the FOTA handling runs there and not inside onReceive.
                fotaManager.getMService().getWorker().post(new WorkerTask(intent, fotaManager));
                return;
            }
            case 2: {
                // Type 2 (retail support): b_2.i yields the action string used below, after
                // logging; a null result ends the branch with no reply.
                String action = androidx.activity.b_2.i("onReceive() : ",
                        AppLog.checkedAction(context, "context", intent, "intent"),
                        "Berry_RetailExperienceAppSupport", intent);
                if (action != null) {
                    RetailExperienceAppSupport retailSupport = (RetailExperienceAppSupport) this.owner;
                    // Switching on hashCode narrows the candidates and equals confirms each,
                    // because different strings can share a hash. A hash match with some other
                    // string simply returns.
                    switch (action.hashCode()) {
                        case 103569804:
                            if (action.equals("com.samsung.accessory.berrymgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION")) {
                                retailSupport.getClass();
                                Logger2.log("Berry_RetailExperienceAppSupport", "handleActionGetStatusDevice()");
                                // A supplied package_name replaces the static
                                // RETAIL_APP_PACKAGE_NAME for later replies; a missing one keeps
                                // the earlier value.
                                String packageName = intent.getStringExtra("package_name");
                                if (packageName != null) {
                                    RetailExperienceAppSupport.RETAIL_APP_PACKAGE_NAME = packageName;
                                }
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                boolean ready = coreService.backgroundFotaActive;
                                Context supportContext = (Context) retailSupport.mContext;
                                // When backgroundFotaActive is false the retail app is told
                                // connection -1 and gets null wearing data rather than live
                                // values.
                                if (ready) {
                                    RetailExperienceAppSupport.sendStatusConnection(supportContext,
                                            coreService.getConnectionStateValue());
                                    RetailExperienceAppSupport.sendStatusWearing(supportContext, earBudsInfo);
                                } else {
                                    RetailExperienceAppSupport.sendStatusConnection(supportContext, -1);
                                    RetailExperienceAppSupport.sendStatusWearing(supportContext, null);
                                }
                            }
                            return;
                        case 509111456:
                            if (action.equals("com.samsung.accessory.berrymgr.ACTION_RETAIL_GET_PROPERTY")) {
                                retailSupport.getClass();
                                Logger2.log("Berry_RetailExperienceAppSupport", "handleActionGetProperty()");
                                String packageName = intent.getStringExtra("package_name");
                                Integer requestId = RetailExperienceAppSupport.getIntegerExtra(intent, "request_id");
                                // Checks run in order: the secure shopdemo setting must be 1, then
                                // package_name must be present, then the service must be ready.
                                // The first failure becomes the reply's error text; a device
                                // without the setting reads 0 and answers "Not shop demo".
                                try {
                                    Context supportContext = (Context) retailSupport.mContext;
                                    Preconditions.checkNotNullParameter(supportContext, "context");
                                    if (Settings.Secure.getInt(supportContext.getContentResolver(), "shopdemo", 0) != 1) {
                                        throw new Exception("Not shop demo");
                                    }
                                    if (packageName == null) {
                                        throw new Exception("'package_name' extra field is mandatory.");
                                    }
                                    CoreService coreService = Application.coreService;
                                    EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                    if (!coreService.backgroundFotaActive) {
                                        throw new Exception("Not ready");
                                    }
                                    // Success replies with a null error and the live EarBudsInfo;
                                    // the catch replies with the exception message and no info. A
                                    // missing request_id is passed on as null.
                                    retailSupport.sendActionGetPropertyResponse(packageName, requestId, null, earBudsInfo);
                                } catch (Throwable th) {
                                    retailSupport.sendActionGetPropertyResponse(packageName, requestId, th.getMessage(), null);
                                }
                            }
                            return;
                        case 2058104084:
                            if (action.equals("com.samsung.accessory.berrymgr.ACTION_RETAIL_SET_PROPERTY")) {
                                retailSupport.getClass();
                                String packageName = intent.getStringExtra("package_name");
                                Integer requestId = RetailExperienceAppSupport.getIntegerExtra(intent, "request_id");
                                // Each boolean extra becomes null when absent or unreadable, so
                                // the update calls receive three states: true, false, or not
                                // given.
                                Boolean audio360;
                                try {
                                    audio360 = intent.hasExtra("360_audio")
                                            ? Boolean.valueOf(intent.getBooleanExtra("360_audio", false)) : null;
                                } catch (Throwable th) {
                                    audio360 = null;
                                }
                                Boolean ixnoTro;
                                try {
                                    ixnoTro = intent.hasExtra("head_tracking")
                                            ? Boolean.valueOf(intent.getBooleanExtra("head_tracking", false)) : null;
                                } catch (Throwable th) {
                                    ixnoTro = null;
                                }
                                // Integer extras come back boxed and stay null when not supplied,
                                // which the range checks below rely on.
                                Integer equalizer = RetailExperienceAppSupport.getIntegerExtra(intent, "equalizer");
                                Integer noiseCanceling = RetailExperienceAppSupport.getIntegerExtra(intent, "noise_canceling");
                                Logger2.log("Berry_RetailExperienceAppSupport", "handleActionSetProperty() : packageName - "
                                        + packageName + ", requestId-" + requestId + ", _360_audio-" + audio360
                                        + ", head_tracking-" + ixnoTro + ", equalizer-" + equalizer
                                        + " , noise_canceling-" + noiseCanceling);
                                // Same gate as the get-property request: shop demo on, package
                                // name present and service ready, in that order.
                                try {
                                    Context supportContext = (Context) retailSupport.mContext;
                                    Preconditions.checkNotNullParameter(supportContext, "context");
                                    if (Settings.Secure.getInt(supportContext.getContentResolver(), "shopdemo", 0) != 1) {
                                        throw new Exception("Not shop demo");
                                    }
                                    if (packageName == null) {
                                        throw new Exception("'package_name' extra field is mandatory.");
                                    }
                                    CoreService coreService = Application.coreService;
                                    EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                    if (!coreService.backgroundFotaActive) {
                                        throw new Exception("Not ready");
                                    }
                                    // With none of the four values supplied nothing changes, yet a
                                    // success reply is still sent.
                                    if (audio360 != null || ixnoTro != null || equalizer != null || noiseCanceling != null) {
                                        // Equalizer must lie in 0 to 5: for example -1 and 6 both
                                        // fail with "Equalizer not support" before any setting is
                                        // touched.
                                        if (equalizer != null) {
                                            if (equalizer.intValue() < 0) {
                                                throw new Exception("Equalizer not support");
                                            }
                                            int[] presetIds = EqualizerActivity.presetIds;
                                            if (equalizer.intValue() >= 6) {
                                                throw new Exception("Equalizer not support");
                                            }
                                        }
                                        // Noise canceling must be 0, 1 or 2; for example 3 is
                                        // rejected with "Noise cancel not support".
                                        if (noiseCanceling != null
                                                && (noiseCanceling.intValue() < 0 || noiseCanceling.intValue() > 2)) {
                                            throw new Exception("Noise cancel not support");
                                        }
                                        // Both validations come before both updates, so a bad
                                        // noise value also leaves spatial audio unchanged. Null
                                        // arguments reach the update methods as given.
                                        retailSupport.updateSpatialAudioSetting(earBudsInfo, audio360, ixnoTro);
                                        retailSupport.updateEarbudsSetting(earBudsInfo, equalizer, noiseCanceling);
                                    }
                                    retailSupport.sendActionSetPropertyResponse(packageName, requestId, null);
                                } catch (Throwable th) {
                                    retailSupport.sendActionSetPropertyResponse(packageName, requestId, th.getMessage());
                                }
                            }
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            case 3: {
                // Type 3 (spatial sensor manager): b_2.i again yields the logged action, and null
                // ends the branch.
                String action = androidx.activity.b_2.i("onReceive() : ",
                        AppLog.checkedAction(context, "context", intent, "intent"),
                        "Berry_SpatialSensorManagerImpl", intent);
                if (action != null) {
                    int hashCode = action.hashCode();
                    SpatialSensorManagerImpl spatialSensorManagerImpl = (SpatialSensorManagerImpl) this.owner;
                    // The hash picks the candidate and equals confirms it; actions matching
                    // neither pair are ignored.
                    if (hashCode == -726495481) {
                        if (action.equals("com.samsung.accessory.hearablemgr.core.service.SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED")) {
                            try {
                                // The bundle update only logs each key and value. A missing bundle
                                // raises NullPointerException, which the catch below prints and
                                // logs.
                                Bundle bundleExtra = intent.getBundleExtra("extra_bundle");
                                if (bundleExtra == null) {
                                    throw new NullPointerException("bundle == null");
                                }
                                for (String key : bundleExtra.keySet()) {
                                    Logger2.log("Berry_SpatialSettingBundle",
                                            "printBundle() : " + key + " = " + bundleExtra.get(key));
                                }
                                spatialSensorManagerImpl.getClass();
                            } catch (Throwable th) {
                                th.printStackTrace();
                                Log.e("Berry_SpatialSensorManagerImpl", "onReceive() : Exception : " + th);
                            }
                        }
                    } else if (hashCode == 56164497) {
                        if (action.equals("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED")) {
                            try {
                                // extra_value is mandatory; without it the exception is thrown
                                // before anything is stored.
                                if (!intent.hasExtra("extra_value")) {
                                    throw new Exception("EXTRA_VALUE == null");
                                }
                                boolean booleanExtra = intent.getBooleanExtra("extra_value", false);
                                // The main switch is written into the Bundle held in
                                // managerState.socket. An unset managerState goes to
                                // Preconditions.throwUninitialized, and the throw null that
                                // follows makes sure the branch cannot continue either way.
                                BluetoothSocketConnector settingBundle = spatialSensorManagerImpl.managerState;
                                if (settingBundle == null) {
                                    Preconditions.throwUninitialized("mSettingBundle");
                                    throw null;
                                }
                                ((Bundle) settingBundle.socket).putBoolean("extra_main_setting", booleanExtra);
                                // Head tracking is stored only when its extra is present, so an
                                // update that omits it keeps the earlier value in the bundle.
                                if (intent.hasExtra("extra_head_tracking")) {
                                    BluetoothSocketConnector ixnoTroBundle = spatialSensorManagerImpl.managerState;
                                    if (ixnoTroBundle == null) {
                                        Preconditions.throwUninitialized("mSettingBundle");
                                        throw null;
                                    }
                                    boolean ixnoTro = intent.getBooleanExtra("extra_head_tracking", false);
                                    ((Bundle) ixnoTroBundle.socket).putBoolean("extra_head_tracking", ixnoTro);
                                }
                                Logger2.log("Berry_SpatialSensorManagerImpl",
                                        "onReceive() : onSettingUpdated() : " + booleanExtra);
                                SensorLibrary library = spatialSensorManagerImpl.sensorLibrary;
                                if (library == null) {
                                    Preconditions.throwUninitialized("mSpatialSensorLibrary");
                                    throw null;
                                }
                                // The support check comes after the bundle writes, so an
                                // unsupported library still leaves the new values stored while the
                                // exception is logged.
                                if (!library.supported) {
                                    ShtCoreUtil.log("ShtCore", "onSettingUpdated : Failed - not supported");
                                    throw new UnsupportedOperationException("Spatial audio not supported on this device");
                                }
                                // When supported, the setting is posted to the IxnoTroController
                                // handler as message 1 carrying the Boolean; with a null handler
                                // nothing is sent and no error is raised.
                                Handler handler = ((IxnoTroController) library.core).handler;
                                if (handler != null) {
                                    handler.obtainMessage(1, new Boolean(booleanExtra)).sendToTarget();
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                                Log.e("Berry_SpatialSensorManagerImpl", "onReceive() : Exception : " + th);
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                // Type 4 (HomesViewHolder): context and intent must be non-null before any extras
                // are read.
                Preconditions.checkNotNullParameter(context, "context");
                Preconditions.checkNotNullParameter(intent, "intent");
                HomesViewHolder homesViewHolder = (HomesViewHolder) this.owner;
                homesViewHolder.getClass();
                Log.i("Berry_ThirdPartyAppSupport", "onReceive() : " + intent.getAction());
                homesViewHolder.getClass();
                // Only callers whose package_name equals an entry of allowedPackages are served;
                // an absent or unlisted package gets no reply at all.
                String callerPackage = intent.getStringExtra("package_name");
                if (callerPackage != null) {
                    homesViewHolder.getClass();
                    for (String allowedPackage : (String[]) homesViewHolder.allowedPackages) {
                        if (Preconditions.areEqual(callerPackage, allowedPackage)) {
                            // The matching caller is kept on the holder and used below as the
                            // target of the wearing-status reply.
                            homesViewHolder.callerPackage = callerPackage;
                            // The action is compared against the holder's action fields in
                            // sequence; the first match handles the request and returns, and an
                            // unmatched action returns silently.
                            String action = intent.getAction();
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionStatusWearing)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionStatusLRWearing");
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                // request_id defaults to 0 and is echoed in every reply so the
                                // caller can pair replies with requests.
                                int requestId = intent.getIntExtra("request_id", 0);
                                boolean ready = coreService.backgroundFotaActive;
                                Context supportContext = (Context) homesViewHolder.context;
                                // When not ready, the wearing reply still passes earBudsInfo but
                                // adds the "Not ready" error.
                                if (!ready) {
                                    Preconditions.checkNotNull(supportContext);
                                    homesViewHolder.sendWearingStatus(supportContext, (String) homesViewHolder.callerPackage,
                                            earBudsInfo, requestId, "Not ready");
                                    return;
                                }
                                Preconditions.checkNotNull(supportContext);
                                homesViewHolder.sendWearingStatus(supportContext, (String) homesViewHolder.callerPackage,
                                        earBudsInfo, requestId, null);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionStatusDevice)) {
                                homesViewHolder.getClass();
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                int requestId = intent.getIntExtra("request_id", 0);
                                if (!coreService.backgroundFotaActive) {
                                    homesViewHolder.sendDeviceStatus(earBudsInfo, requestId, "Not ready");
                                    return;
                                }
                                homesViewHolder.sendDeviceStatus(earBudsInfo, requestId, null);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionGetAncInfo)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionGetANCInfor");
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                int requestId = intent.getIntExtra("request_id", 0);
                                if (!coreService.backgroundFotaActive) {
                                    homesViewHolder.sendResult(requestId, "Not ready",
                                            (String) homesViewHolder.actionGetAncInfo, null, null);
                                    return;
                                }
                                // Replies with the current noiseControlMode under the key
                                // noise_canceling.
                                Integer mode = earBudsInfo.noiseControlMode;
                                homesViewHolder.sendResult(requestId, null, (String) homesViewHolder.actionGetAncInfo,
                                        "noise_canceling", mode);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionSetAncInfo)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionSetANCInfor");
                                // A missing noise_canceling extra reads as -1 and so ends in the
                                // "Error value" reply.
                                int noiseCanceling = intent.getIntExtra("noise_canceling", -1);
                                int requestId = intent.getIntExtra("request_id", 0);
                                EarBudsInfo earBudsInfo = Application.coreService.deviceInfo;
                                boolean left = earBudsInfo.leftWearing;
                                // Noise control may change when both earbuds are worn, or when one
                                // is worn and ancWithOneEarbudOn is set. For example, only the
                                // left worn with that flag false replies "Noise control is not
                                // ready".
                                if (left && earBudsInfo.rightWearing
                                        || (left || earBudsInfo.rightWearing) && earBudsInfo.ancWithOneEarbudOn) {
                                    // Accepts 0 to 3; the new mode is stored before anything is
                                    // sent.
                                    if (noiseCanceling >= 0 && noiseCanceling < 4) {
                                        earBudsInfo.noiseControlMode = noiseCanceling;
                                    } else {
                                        homesViewHolder.sendResult(requestId, "Error value",
                                                (String) homesViewHolder.actionSetAncInfo, null, null);
                                        return;
                                    }
                                    // The mode is read back from deviceInfo for the ModeMessage,
                                    // so the earbuds receive the same value the reply then
                                    // reports.
                                    Application.coreService.sendSppMessage(
                                            new ModeMessage((byte) earBudsInfo.noiseControlMode, 1));
                                    Integer mode = earBudsInfo.noiseControlMode;
                                    homesViewHolder.sendResult(requestId, null, (String) homesViewHolder.actionSetAncInfo,
                                            "noise_canceling", mode);
                                    return;
                                }
                                homesViewHolder.sendResult(requestId, "Noise control is not ready",
                                        (String) homesViewHolder.actionSetAncInfo, null, null);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionGetAncLevel)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionGetANCLevel");
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                int requestId = intent.getIntExtra("request_id", 0);
                                if (!coreService.backgroundFotaActive) {
                                    homesViewHolder.sendResult(requestId, "Not ready",
                                            (String) homesViewHolder.actionGetAncLevel, null, null);
                                    return;
                                }
                                // Level queries need noiseControlMode exactly 1; any other mode
                                // gets the turn-on error and no level.
                                if (earBudsInfo.noiseControlMode != 1) {
                                    homesViewHolder.sendResult(requestId, "Active noise control need to turn on",
                                            (String) homesViewHolder.actionGetAncLevel, null, null);
                                    return;
                                }
                                Integer level = earBudsInfo.ancLevel;
                                homesViewHolder.sendResult(requestId, null, (String) homesViewHolder.actionGetAncLevel,
                                        "anc_level", level);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionSetAncLevel)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionSetANCLevel");
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                int requestId = intent.getIntExtra("request_id", 0);
                                int ancLevel = intent.getIntExtra("anc_level", -1);
                                if (!coreService.backgroundFotaActive) {
                                    homesViewHolder.sendResult(requestId, "Not ready",
                                            (String) homesViewHolder.actionSetAncLevel, null, null);
                                    return;
                                }
                                if (earBudsInfo.noiseControlMode != 1) {
                                    homesViewHolder.sendResult(requestId, "Active noise control need to turn on",
                                            (String) homesViewHolder.actionSetAncLevel, null, null);
                                    return;
                                }
                                // Only the default -1 is rejected; every other level is stored,
                                // sent and reported.
                                if (ancLevel == -1) {
                                    homesViewHolder.sendResult(requestId, "Wrong value",
                                            (String) homesViewHolder.actionSetAncLevel, null, null);
                                    return;
                                }
                                earBudsInfo.ancLevel = ancLevel;
                                // The stored level is passed to ModeMessage narrowed to a byte as
                                // its second argument.
                                Application.coreService.sendSppMessage(new ModeMessage((byte) -125, (byte) ancLevel));
                                Integer level = earBudsInfo.ancLevel;
                                homesViewHolder.sendResult(requestId, null, (String) homesViewHolder.actionSetAncLevel,
                                        "anc_level", level);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionGetVoiceDetected)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionGetVoiceDetected");
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                int requestId = intent.getIntExtra("request_id", 0);
                                if (!coreService.backgroundFotaActive) {
                                    homesViewHolder.sendResult(requestId, "Not ready",
                                            (String) homesViewHolder.actionGetVoiceDetected, null, null);
                                    return;
                                }
                                // The boolean is reported as 1 or 0 under voice_detected.
                                Integer voiceDetected = earBudsInfo.voiceDetect ? 1 : 0;
                                homesViewHolder.sendResult(requestId, null, (String) homesViewHolder.actionGetVoiceDetected,
                                        "voice_detected", voiceDetected);
                                return;
                            }
                            if (Preconditions.areEqual(action, (String) homesViewHolder.actionSetVoiceDetected)) {
                                homesViewHolder.getClass();
                                Log.i("Berry_ThirdPartyAppSupport", "handleActionSetVoiceDetected");
                                CoreService coreService = Application.coreService;
                                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                                int requestId = intent.getIntExtra("request_id", 0);
                                int voiceDetected = intent.getIntExtra("voice_detected", -1);
                                if (!coreService.backgroundFotaActive) {
                                    homesViewHolder.sendResult(requestId, "Not ready",
                                            (String) homesViewHolder.actionSetVoiceDetected, null, null);
                                    return;
                                }
                                // Only 1 turns detection on; 0, the default -1 or any other number
                                // turns it off.
                                earBudsInfo.voiceDetect = voiceDetected == 1;
                                CoreService service = Application.coreService;
                                // The message reads the flag back from the service's deviceInfo,
                                // the object just written, and sends 1 or 0.
                                service.sendSppMessage(new ModeMessage((byte) 122,
                                        service.deviceInfo.voiceDetect ? (byte) 1 : (byte) 0));
                                Integer result = earBudsInfo.voiceDetect ? 1 : 0;
                                homesViewHolder.sendResult(requestId, null, (String) homesViewHolder.actionSetVoiceDetected,
                                        "voice_detected", result);
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 5: {
                try {
                    // Type 5 (BudsHelper): every step sits in one try, so any failure is logged
                    // and the broadcast ends quietly.
                    Logger2.logDetail("Berry_ExceptionToIgnoreDeleteDevice", "onReceive() : " + intent.getAction());
                    BluetoothDevice bluetoothDevice =
                            (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    boolean pluginDevice;
                    // A device counts only when its manager record's first field equals the
                    // berrymgr package name; a missing device extra, an absent record or any other
                    // error is logged and treated as no match.
                    try {
                        pluginDevice = "com.samsung.accessory.berrymgr".equals(
                                Application.routineReceiverManager.findByAddress(bluetoothDevice.getAddress()).first);
                    } catch (Throwable th) {
                        Log.e("Berry_ExceptionToIgnoreDeleteDevice", "isPluginDevice() : Exception : " + th.getMessage());
                        pluginDevice = false;
                    }
                    if (pluginDevice) {
                        String action = intent.getAction();
                        BudsHelper budsHelper = (BudsHelper) this.owner;
                        action.getClass();
                        // Hash then equals, as elsewhere; an unmatched action returns without
                        // effect.
                        switch (action.hashCode()) {
                            case -1283845459:
                                if (!action.equals("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO")) {
                                    return;
                                }
                                // A re-pair request adds the device to the helper's targets.
                                BudsHelper.addTarget(budsHelper, bluetoothDevice);
                                return;
                            case 2116862345:
                                if (action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                                    int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE",
                                            Integer.MIN_VALUE);
                                    // A bond-state change removes the device only when it is
                                    // already a target and the new state is 12; other states keep
                                    // it tracked.
                                    if (budsHelper.isTargetDevice(bluetoothDevice.getAddress()) && bondState == 12) {
                                        BudsHelper.removeTarget(budsHelper, bluetoothDevice);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("Berry_ExceptionToIgnoreDeleteDevice", "onReceive() : Exception : " + th.getMessage());
                    return;
                }
            }
            case 6: {
                // Type 6 (ambient during calls): maps three actions to indexes 0 to 2 and leaves
                // -1 for anything else.
                Logger2.log("Berry_AmbientDuringCallsActivity", "fragment onReceive : " + intent.getAction());
                String action = intent.getAction();
                action.getClass();
                switch (action.hashCode()) {
                    case -1158255203:
                        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE")) {
                            i = 0;
                        }
                        break;
                    case -654353038:
                        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE")) {
                            i = 1;
                        }
                        break;
                    case 1882440235:
                        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED")) {
                            i = 2;
                        }
                        break;
                    default:
                        break;
                }
                AmbientDuringCallsActivity ambientDuringCallsActivity = (AmbientDuringCallsActivity) this.owner;
                // On a sidetone update the switch is brought in line with the stored
                // ambientDuringCallsOn; nothing happens when both already agree.
                if (i == 0) {
                    boolean checked = ambientDuringCallsActivity.switchBar.u.isChecked();
                    boolean enabled = ambientDuringCallsActivity.settings.ambientDuringCallsOn;
                    if (checked != enabled) {
                        // Set before setChecked, so the flag is already true when the switch's own
                        // change listeners run.
                        ambientDuringCallsActivity.checkedPending = true;
                        ambientDuringCallsActivity.switchBar.setChecked(enabled);
                    }
                    return;
                } else if (i == 1 || i == 2) {
                    int defaultMode = AmbientDuringCallsActivity.DEFAULT_MODE;
                    // Call or SCO changes enable the switch and its description only while no call
                    // is active; isInCall is queried once for each view.
                    UiUtil.setEnabledRecursive(ambientDuringCallsActivity.switchBar, !DeviceUtils.isInCall());
                    UiUtil.setEnabledRecursive(
                            ambientDuringCallsActivity.findViewById(IdRes.layout_ambient_during_calls_desc),
                            !DeviceUtils.isInCall());
                    return;
                } else {
                    return;
                }
            }
            case 7:
                handleConnectionsBroadcast(context, intent);
                return;
            case 8: {
                // Type 8 (in-ear detection): maps four actions to indexes 1 to 4 and resets the
                // index to -1 for any other action.
                Logger2.log("Berry_InEarDetectionActivity", "fragment onReceive : " + intent.getAction());
                String action = intent.getAction();
                action.getClass();
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE":
                        i = 1;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        i = 2;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                        i = 3;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_MULTYPOINT_INFO":
                        i = 4;
                        break;
                    default:
                        i = -1;
                        break;
                }
                if (i == 1) {
                    InEarDetectionActivity inEarDetectionActivity = (InEarDetectionActivity) this.owner;
                    SeslSwitchBar seslSwitchBar = inEarDetectionActivity.inEarSwitchBar;
                    // The in-ear switch is synced to deviceState only when it exists and
                    // disagrees, with inEarEnabled raised before setChecked.
                    if (seslSwitchBar != null
                            && seslSwitchBar.u.isChecked() != inEarDetectionActivity.deviceState.inEarDetectionOn) {
                        inEarDetectionActivity.inEarEnabled = true;
                        inEarDetectionActivity.inEarSwitchBar.setChecked(inEarDetectionActivity.deviceState.inEarDetectionOn);
                        return;
                    }
                    return;
                } else if (i == 2 || i == 3) {
                    InEarDetectionActivity inEarDetectionActivity = (InEarDetectionActivity) this.owner;
                    int initialValue = InEarDetectionActivity.INITIAL_VALUE;
                    UiUtil.setEnabledRecursive(inEarDetectionActivity.inEarSwitchBar, !DeviceUtils.isInCall());
                    UiUtil.setEnabledRecursive(inEarDetectionActivity.findViewById(IdRes.layout_in_ear_desc),
                            !DeviceUtils.isInCall());
                    return;
                } else if (i != 4) {
                    return;
                } else {
                    // Multipoint info only dereferences deviceInfo, so a null there throws;
                    // nothing on screen changes.
                    Application.coreService.deviceInfo.getClass();
                    return;
                }
            }
            case 9: {
                // Type 9: only the equalizer-type update is acted on; other actions return.
                Logger2.log("Berry_SettingsMainMenuFragment", "fragment onReceive : " + intent.getAction());
                String action = intent.getAction();
                action.getClass();
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
                    // Every menu item in the fragment redraws, not just the equalizer entry.
                    for (MenuItemOfSettings itemView : ((HearingMenuFragment) this.owner).itemViews) {
                        itemView.updateUI();
                    }
                    return;
                }
                return;
            }
            case 10: {
                // Type 10 (Bluetooth adapter): the action is logged first, with "null" written
                // when it is missing.
                String checkedAction = AppLog.checkedAction(context, "context", intent, "intent");
                Logger2.log("Berry_BluetoothManager",
                        "onReceive() : ".concat(checkedAction == null ? "null" : checkedAction));
                String action = intent.getAction();
                // A null action compares as "null" and is ignored along with every other action.
                if (!Preconditions.areEqual(action != null ? action : "null", "android.bluetooth.adapter.action.STATE_CHANGED")) {
                    return;
                }
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                int previousState = intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", -1);
                Pattern pattern = AddressMasker.addressPattern;
                // The starting labels double as cases: stateName begins as the TURNING_ON... label
                // for 11 and previousStateName as OFF for 10, so those cases just break. Unknown
                // numbers print as digits; e.g. state 12 from 11 logs "ON (from TURNING_ON...)",
                // and 42 logs "42".
                String stateName = "TURNING_ON...";
                switch (state) {
                    case 10:
                        stateName = "OFF";
                        break;
                    case 11:
                        break;
                    case 12:
                        stateName = "ON";
                        break;
                    case 13:
                        stateName = "TURNING_OFF...";
                        break;
                    default:
                        stateName = String.valueOf(state);
                        break;
                }
                String previousStateName = "OFF";
                switch (previousState) {
                    case 10:
                        break;
                    case 11:
                        previousStateName = "TURNING_ON...";
                        break;
                    case 12:
                        previousStateName = "ON";
                        break;
                    case 13:
                        previousStateName = "TURNING_OFF...";
                        break;
                    default:
                        previousStateName = String.valueOf(previousState);
                        break;
                }
                Logger2.log("Berry_BluetoothManager",
                        "BluetoothAdapter.ACTION_STATE_CHANGED : " + stateName + " (from " + previousStateName + ")");
                BluetoothManager bluetoothManager = (BluetoothManager) this.owner;
                // Profiles bind only on 12 and close only on 10; the transitional values 11 and 13
                // change nothing.
                if (state != 10) {
                    if (state == 12) {
                        bluetoothManager.bindHeadsetProfile();
                        bluetoothManager.bindA2dpProfile();
                    }
                } else {
                    bluetoothManager.closeHeadsetProfile();
                    bluetoothManager.closeA2dpProfile();
                }
                return;
            }
            case 11:
                handleMaxBufferBroadcast(context, intent);
                return;
            default: {
                // Any other type drives the notification-listener binding held by a FeatureFlags
                // owner.
                Logger2.log("Berry_NotificationListenerBindManagerV2", "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                action.getClass();
                // Connect binds only when the listener is not already connected, and disconnect
                // unbinds only when it is, so a repeated broadcast does nothing.
                if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED")) {
                        FeatureFlags featureFlags = (FeatureFlags) this.owner;
                        featureFlags.getClass();
                        if (!NotificationListener.isListenerConnected()) {
                            featureFlags.bind();
                            return;
                        }
                        return;
                    }
                    return;
                }
                FeatureFlags featureFlags = (FeatureFlags) this.owner;
                featureFlags.getClass();
                if (NotificationListener.isListenerConnected()) {
                    FeatureFlags.unbind();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void addActions(IntentFilter intentFilter) {
        // Must stay in step with onReceive: each type registers exactly the actions its branch
        // there looks for, and the same default covers every unlisted type.
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // Type 0 registers only the database-updated action, the single trigger for
                // background switching.
                intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED");
                return;
            case 1:
                // Type 1 registers the four FotaManager action constants; the worker task decides
                // how each is handled.
                intentFilter.addAction(FotaManager.FOTA_CHECKED_DATE_UPDATE);
                intentFilter.addAction(FotaManager.UPDATE_IN_PROGRESS);
                intentFilter.addAction(FotaManager.FOTA_BADGECOUNT);
                intentFilter.addAction(FotaManager.LAST_UPDATE_INFO);
                return;
            case 2:
                intentFilter.addAction("com.samsung.accessory.berrymgr.ACTION_RETAIL_SET_PROPERTY");
                intentFilter.addAction("com.samsung.accessory.berrymgr.ACTION_RETAIL_GET_PROPERTY");
                intentFilter.addAction("com.samsung.accessory.berrymgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION");
                return;
            case 3:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED");
                return;
            case 4:
                // Type 4 reads its action names from the owner, so the holder's action fields must
                // be set before registration; onReceive compares against the same fields.
                HomesViewHolder homesViewHolder = (HomesViewHolder) obj;
                intentFilter.addAction((String) homesViewHolder.actionStatusWearing);
                intentFilter.addAction((String) homesViewHolder.actionStatusDevice);
                intentFilter.addAction((String) homesViewHolder.actionGetAncInfo);
                intentFilter.addAction((String) homesViewHolder.actionSetAncInfo);
                intentFilter.addAction((String) homesViewHolder.actionGetAncLevel);
                intentFilter.addAction((String) homesViewHolder.actionSetAncLevel);
                intentFilter.addAction((String) homesViewHolder.actionGetVoiceDetected);
                intentFilter.addAction((String) homesViewHolder.actionSetVoiceDetected);
                return;
            case 5:
                intentFilter.addAction("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                return;
            case 6:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE");
                return;
            case 7:
                // Type 7 passes groups of four actions with the filter to b_2.r and adds three
                // more directly. The call, SCO, call-path and multipoint actions have no index in
                // handleConnectionsBroadcast and are ignored there.
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_MULTYPOINT_INFO",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA",
                        "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
                intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                return;
            case 8:
                // Type 8 registers the same four actions that its branch in onReceive maps to
                // indexes.
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_MULTYPOINT_INFO");
                return;
            case 9:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
                return;
            case 10:
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                return;
            case 11:
                // Type 11 registers three audio-mode actions, each forwarded unchanged to the
                // owner's receivers.
                intentFilter.addAction("com.samsung.bluetooth.a2dp.intent.action.DUAL_PLAY_MODE_ENABLED");
                intentFilter.addAction("com.samsung.android.bluetooth.audiocast.action.device.AUDIO_SHARING_MODE_CHANGED");
                intentFilter.addAction("com.samsung.android.bluetooth.audiocast.action.device.CONNECTION_STATE_CHANGED");
                return;
            default:
                // The default registers connect and disconnect, the only two actions the default
                // branch of onReceive acts on.
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                return;
        }
    }
}
