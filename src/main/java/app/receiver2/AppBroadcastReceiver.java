/*
 * Routes Android broadcasts to one of six behaviours chosen by the kind value fixed at
 * construction, with target holding the object that behaviour acts on. Kind 0 pushes core-service
 * updates to a quick-panel holder. Kind 1 posts FMM command tasks, but only when offline finding
 * is supported and the FMM app allows it. Kind 2 updates a settings screen, and kind 3 starts one
 * background sync when a network connects, then unregisters itself. Kind 4 fans the intent out to
 * a set of receivers, and any other kind restarts text-to-speech.
 */
package app.receiver2;

import app.syvelor.CoreService;
import app.buds.helper.BudsHelper;
import app.buds.panel.TypedHolder;
import app.fmm.task.ContextProvider;
import app.fmm.task.FmmCommandTask;
import app.galteto.util.InfoLog;
import app.intent.DeviceUtils;
import app.notification.NotificationTtsCore;
import app.widget3.WidgetManager;

import checks.Preconditions;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import applog.AppLog;

import logging.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.activity.b_2;

import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import java.util.HashSet;

import org.json.JSONObject;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Chooses the onReceive branch: 0 to 4 each have their own case, and any other value falls to
     * the text-to-speech default.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch: TypedHolder, WidgetManager, SettingsActivity,
     * ContextProvider, BudsHelper, or NotificationTtsCore for the default. Kind 3 sets it to null
     * once its sync has started.
     */
    public Object target;

    /**
     * Gives kind 3 with a null target, so onReceive returns at once until a target is assigned.
     */
    public AppBroadcastReceiver() {
        this.kind = 3;
    }

    public AppBroadcastReceiver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Casts target to ContextProvider and registers on its context, so the target must be set
     * before this call. The kind 3 branch later removes the registration once a network is
     * connected.
     */
    public void registerConnectivityReceiver() {
        // reading the static field makes sure FirebaseInstanceId is loaded
        Object instanceIdStore = FirebaseInstanceId.j;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "Connectivity change received registered");
        }
        ((ContextProvider) this.target).getContext().registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkInfo activeNetworkInfo;
        switch (this.kind) {
            case 0:
                // The value returned here is matched against action names below; if it is null,
                // the branch does nothing.
                String action = b_2.i("onReceive : ", AppLog.checkArguments(context, "context", intent, "intent"),
                        "Berry_BudsControllerQuickPanelManager", intent);
                if (action != null) {
                    // Each case matches on the hash and then checks the exact string, because
                    // different strings can share a hash code. A mismatch returns without effect.
                    int hashCode = action.hashCode();
                    TypedHolder typedHolder = (TypedHolder) this.target;
                    switch (hashCode) {
                        case -1854841232:
                            if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                                return;
                            }
                            typedHolder.sendChangeMessage();
                            return;
                        case -1809423998:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")) {
                                typedHolder.sendChangeMessage();
                                return;
                            }
                            return;
                        case -1577670709:
                            if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE")) {
                                return;
                            }
                            typedHolder.sendChangeMessage();
                            return;
                        case 1352077848:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOLUME_NORMALIZATION_UPDATED")) {
                                typedHolder.sendChangeMessage();
                                return;
                            }
                            return;
                        case 1335721824:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                                typedHolder.sendChangeMessage();
                                return;
                            }
                            return;
                        // The sound-level update is sent only if the device JSON differs, as a
                        // string, from the last one sent, which is stored in primary. When primary
                        // is null, the first update is always sent. If primary already holds the
                        // same text as the new JSON, only "No any changed to send" is logged.
                        case -600492082:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE")) {
                                typedHolder.getClass();
                                JSONObject deviceJSONObject = TypedHolder.getDeviceJSONObject();
                                JSONObject jSONObject = (JSONObject) typedHolder.primary;
                                if (jSONObject != null && Preconditions.areEqual(deviceJSONObject.toString(), String.valueOf(jSONObject))) {
                                    Logger2.log("Berry_BudsControllerQuickPanelManager", "No any changed to send");
                                    return;
                                }
                                Logger2.log("Berry_BudsControllerQuickPanelManager", "sendLevelChangeMessage");
                                Bundle bundle = new Bundle();
                                bundle.putString("result", deviceJSONObject.toString());
                                // Message code 1002 carries the new JSON text under the "result"
                                // key of its data bundle.
                                Message obtain = Message.obtain(null, 1002);
                                obtain.setData(bundle);
                                Logger2.log("Berry_BudsControllerQuickPanelManager", bundle.toString());
                                typedHolder.sendToMessengers(obtain);
                                // Stores what was just sent so that an identical later update is
                                // suppressed.
                                typedHolder.primary = deviceJSONObject;
                                return;
                            }
                            return;
                        case -256433115:
                            if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
                                return;
                            }
                            typedHolder.sendChangeMessage();
                            return;
                        case -19463573:
                            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED")) {
                                typedHolder.sendChangeMessage();
                                return;
                            }
                            return;
                        case -19011148:
                            if (!action.equals("android.intent.action.LOCALE_CHANGED")) {
                                return;
                            }
                            typedHolder.sendChangeMessage();
                            return;
                        case 413271697:
                            if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")) {
                                return;
                            }
                            typedHolder.sendChangeMessage();
                            return;
                        case 1151082934:
                            if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE")) {
                                return;
                            }
                            typedHolder.sendChangeMessage();
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 1:
                Preconditions.checkNotNull(context, "context");
                Preconditions.checkNotNull(intent, "intent");
                // Both gates must pass: the offline-finding feature flag, then the supportFME
                // metadata boolean of the FMM app, read with flag 128 (GET_META_DATA). If the app
                // is missing, has no metadata, or throws a NullPointerException, the result is
                // false and the branch logs "Not supported fmm".
                if (FeatureFlags.isSupported(Feature.OFFLINE_FINDING)) {
                    PackageManager packageManager = Application.instance.getPackageManager();
                    boolean fmmSupported;
                    try {
                        BaseBundle metaData = packageManager.getApplicationInfo("com.samsung.android.fmm", 128).metaData;
                        if (metaData != null) {
                            fmmSupported = metaData.getBoolean("com.samsung.android.fmm.supportFME");
                        } else {
                            fmmSupported = false;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        fmmSupported = false;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        fmmSupported = false;
                    }
                    AppLog.logFlag("isFmmSupport() : ", "Berry_FmmUtils", fmmSupported);
                    if (fmmSupported) {
                        String action2 = intent.getAction();
                        if (action2 != null) {
                            int hashCode2 = action2.hashCode();
                            WidgetManager widgetManager = (WidgetManager) this.target;
                            // Cases that break to this label skip the CONNECTION post and go on to
                            // the ring-status code after the block. A plain break leaves only the
                            // switch, so the CONNECTION task below is posted.
                            ringStatus:
                            {
                                switch (hashCode2) {
                                    case -1854841232:
                                        if (!action2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                                            return;
                                        }
                                        // A status update counts only while a background FOTA is
                                        // active, and only when the status flag differs from the
                                        // value cached in widgetManager.darkMode. For example, if
                                        // the cache is false and the new flag is true, the cache
                                        // becomes true and STATUS_CHANGE is posted; a second
                                        // update that is still true posts nothing.
                                        CoreService coreService = Application.coreService;
                                        if (coreService.backgroundFotaActive) {
                                            boolean lastStatus = widgetManager.darkMode;
                                            boolean status = coreService.deviceInfo.statusFlag;
                                            if (lastStatus != status) {
                                                widgetManager.darkMode = status;
                                                // new Handler() binds to the looper of the thread
                                                // running onReceive, so the task runs later on that
                                                // same thread.
                                                new Handler().post(new FmmCommandTask("STATUS_CHANGE", 29, context));
                                                return;
                                            }
                                        }
                                        return;
                                    case -1553437513:
                                        // When extended status is ready, the cached flag is
                                        // refreshed without any comparison, so later status
                                        // updates are compared against the current value.
                                        if (action2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY")) {
                                            widgetManager.darkMode = Application.coreService.deviceInfo.statusFlag;
                                            Logger2.log("Berry_FmmDeviceStatusReceiver", "FMM:CONNECTION");
                                            new Handler().post(new FmmCommandTask("CONNECTION", 29, context));
                                        }
                                        return;
                                    case -1436980304:
                                        if (!action2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED")) {
                                            return;
                                        }
                                        break ringStatus;
                                    case -1418242124:
                                        // Both disconnect actions leave only the switch and reach
                                        // the CONNECTION post below.
                                        if (!action2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT")) {
                                            return;
                                        }
                                        break;
                                    case -302900700:
                                        if (!action2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED")) {
                                            return;
                                        }
                                        break ringStatus;
                                    case 1110253192:
                                        if (!action2.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")) {
                                            return;
                                        }
                                        break;
                                    default:
                                        return;
                                }
                                Logger2.log("Berry_FmmDeviceStatusReceiver", "FMM:CONNECTION");
                                new Handler().post(new FmmCommandTask("CONNECTION", 29, context));
                                return;
                            }
                            // A status update whose senderId equals the FmmRequestReceiver class
                            // name gets no RINGSTATUS task. Every other update, including one with
                            // no senderId, does.
                            String stringExtra = intent.getStringExtra("senderId");
                            if (stringExtra != null && Preconditions.areEqual(FmmRequestReceiver.class.getName(), stringExtra)) {
                                Logger2.log("Berry_FmmDeviceStatusReceiver", "This intent from Fmm request. Do not send ring status. senderId : ".concat(stringExtra));
                                return;
                            }
                            new Handler().post(new FmmCommandTask("RINGSTATUS", 29, context));
                        }
                        return;
                    }
                }
                Logger2.log("Berry_FmmDeviceStatusReceiver", "Not supported fmm");
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // The action is dereferenced without a null check, unlike in the other branches.
                Logger2.log("Berry_SettingsActivity", "onReceive() : " + intent.getAction());
                String action3 = intent.getAction();
                if (action3.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
                    // only checks that the fragment is set
                    settingsActivity.menuFragment.getClass();
                    return;
                } else if (action3.equals("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED")) {
                    InfoLog.d("Berry_SettingsActivity", "Samsung account profile updated broadcast received");
                    settingsActivity.updateElsaNorView();
                    return;
                } else {
                    return;
                }
            case 3:
                // A null target means no target was set or the one-shot sync has already run, so
                // later connectivity broadcasts do nothing.
                ContextProvider contextProvider = (ContextProvider) this.target;
                if (contextProvider != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) contextProvider.getContext().getSystemService("connectivity");
                    // If no connectivity service is available, this is treated as having no
                    // network, so the receiver stays registered.
                    if (connectivityManager == null) {
                        activeNetworkInfo = null;
                    } else {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    }
                    // Only a connected active network triggers the sync. Broadcasts for
                    // disconnections leave the receiver registered for the next change.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        if (Log.isLoggable("FirebaseInstanceId", 3)) {
                            Log.d("FirebaseInstanceId", "Connectivity changed. Starting background sync.");
                        }
                        ContextProvider syncTask = (ContextProvider) this.target;
                        ((FirebaseInstanceId) syncTask.instanceId).getClass();
                        FirebaseInstanceId.d(syncTask, 0L);
                        ((ContextProvider) this.target).getContext().unregisterReceiver(this);
                        this.target = null;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Logs the action and the isInUserUse state, then passes the same context and
                // intent to each receiver in the BudsHelper's secondary set. Because the set is a
                // HashSet, the order of delivery is not defined.
                Logger2.log("Berry_ScreenOnOffReceiver", "mDynamicReceiver.onReceive() : " + intent.getAction());
                Logger2.log("Berry_ScreenOnOffReceiver", "isInUserUse() : " + DeviceUtils.isInUserUse());
                for (BroadcastReceiver receiver : (HashSet<BroadcastReceiver>) ((BudsHelper) this.target).secondary) {
                    receiver.onReceive(context, intent);
                }
                return;
            default:
                // Nothing happens unless a TTS instance exists. On ACTION_CHANGE_TTS, the engine
                // is released and re-created only if stop() returns -1. On THEME_APPLY, it is
                // always released and re-created with the stored context.
                String action4 = intent.getAction();
                AppLog.logValue("action:", action4, "Berry_NotificationTTSCore");
                NotificationTtsCore notificationTtsCore = (NotificationTtsCore) this.target;
                if (notificationTtsCore.tts != null) {
                    if (action4.equals("com.samsung.accessory.berrymgr.ACTION_CHANGE_TTS")) {
                        if (notificationTtsCore.tts.stop() == -1) {
                            Logger2.log("Berry_NotificationTTSCore", "mTTS.stop = -1");
                            notificationTtsCore.releaseTts();
                            notificationTtsCore.initTts(notificationTtsCore.context, true);
                        }
                    } else if (action4.equals("com.samsung.android.theme.themecenter.THEME_APPLY")) {
                        Logger2.log("Berry_NotificationTTSCore", "change theme");
                        notificationTtsCore.releaseTts();
                        notificationTtsCore.initTts(notificationTtsCore.context, true);
                    }
                }
                return;
        }
    }
}
