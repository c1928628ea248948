/*
 * Serves routine requests that arrive through ContentProvider.call, choosing by method name among
 * "getLabelParam", "getCurrentParam", "onAct", "isSupport" and "isValid"; any other name goes to
 * the base class. Actions read and write fields of the shared Application.coreService.deviceStatus
 * and push changes to the earbuds with sendSppMessage. When the SPP link is down, onAct puts the
 * request in the lazily created RoutineQueue singleton and writes 0 to a per-tag preference, which
 * isValid later reads back. Results go back as strings in a Bundle. The query, insert, update and
 * delete paths store nothing and return null or 0.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import message.EqualizerTypeMessage;
import message.TouchpadOptionMessage;
import message.LockTouchpadMessage;
import message.ResultMessage;
import message.GrvSender;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import wearing.ReceiverRegistry;

import app.util.AppUtils;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

import res.StringRes;

import app.galteto.util.IxnoTroManager;

import gaming.GamingModeSupport;

import app.accessibility.BerryUtil;

import org.json.JSONException;
import org.json.JSONObject;

import sync.RoutineQueueLock;

import routine.RoutineRequest;
import routine.RoutineQueue;

import kotlinsupport.NullChecks;

import oobe.DateUtils;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

import status.DeviceStatus;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import helper.AccessibilityHelper;

public class RoutineActionProvider extends ContentProvider {
    /**
     * Applies one action, named by tag str, with its string parameter str2. Returns 1 on success,
     * -110 when SPP is not connected, -111 when OOBE is not complete or a noise-control change is
     * refused, -112 when gaming mode is unsupported, and -102 on any exception. For example, a
     * non-numeric equalizer parameter makes parseInt throw, which gives -102. A null tag makes the
     * string switch throw inside the try, so it also gives -102. An unknown tag matches no case
     * and still returns 1 without changing anything.
     */
    public static int executeRoutine(String str, String str2) {
        if (!Application.coreService.sppConnected) {
            AppUtils.logDebugCompat("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_SPP_CONNECTION_FAIL");
            return -110;
        } else if (!DateUtils.isOobeCompleted()) {
            AppUtils.logDebugCompat("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_OOBE_COMPLETED");
            return -111;
        } else {
            try {
                // Defaults to false. Only the gaming-mode case sets it, and only when the parsed
                // flag is 1.
                boolean z = false;
                switch (str) {
                    case "berry_welnetix_voice_wake_up":
                        boolean parseBoolean = Boolean.parseBoolean(str2);
                        // The status field is written before the message is sent, so
                        // getCurrentParam reports the new value even if the send does nothing.
                        Application.coreService.deviceStatus.welnetixVoiceWakeUpEnabled = parseBoolean;
                        Application.coreService.sendSppMessage(new ResultMessage((byte) -105, (byte) (parseBoolean ? 1 : 0)));
                        break;
                    case "berry_equalizer":
                        int parseInt = Integer.parseInt(str2);
                        Application.coreService.deviceStatus.equalizerType = parseInt;
                        d_2.f1("2329", d_2.D(parseInt));
                        Application.coreService.sendSppMessage(new EqualizerTypeMessage((byte) parseInt));
                        BerryUtil.sendSignatureBroadcast(Application.instance, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED"));
                        break;
                    case "berry_gaming_mode":
                        if (!GamingModeSupport.isSupported()) {
                            AppUtils.logDebugCompat("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_SUPPORTED_GAMING_MODE");
                            return -112;
                        }
                        // Turns the boolean text into 1 or 0. Boolean.parseBoolean gives false for
                        // anything other than "true" (case ignored), including null, so such input
                        // disables gaming mode rather than failing.
                        int i = Boolean.parseBoolean(str2) ? 1 : 0;
                        if (i == 1) {
                            z = true;
                        }
                        Application.coreService.deviceStatus.gamingModeEnabled = z;
                        Application.coreService.sendSppMessage(new ResultMessage((byte) -123, (byte) i));
                        BerryUtil.sendSignatureBroadcast(Application.instance, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED"));
                        break;
                    case "berry_noise_controls":
                        int parseInt2 = Integer.parseInt(str2);
                        // A change is refused only when the requested state differs from the
                        // current one and ReceiverRegistry.isWearingState rejects it. If the
                        // request equals the current state, or the check passes, the case breaks
                        // and returns 1 without sending a message.
                        if (parseInt2 != Application.coreService.deviceStatus.noiseControlState && !ReceiverRegistry.isWearingState(parseInt2)) {
                            if (parseInt2 == 1) {
                                // For a request of 1, the log text depends on bothEarbudsWearing.
                                // When it is true the code logs NOT_WEARING; otherwise it logs
                                // NOT_BOTH_WEARING.
                                AppUtils.logDebugCompat("Berry_RoutineActionProvider", Application.coreService.deviceStatus.bothEarbudsWearing ? "Action fail :: ACT_ERR_NOT_WEARING" : "Action fail :: ACT_ERR_NOT_BOTH_WEARING");
                            } else if (parseInt2 == 2) {
                                AppUtils.logDebugCompat("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_WEARING");
                            } else {
                                AppUtils.logDebugCompat("Berry_RoutineActionProvider", "Action fail :: unknown");
                            }
                            // The refusal uses -111, the same code as the OOBE check, so a caller
                            // cannot tell the two apart by the number alone.
                            return -111;
                        }
                        break;
                    case "berry_spatial_audio":
                        boolean parseBoolean2 = Boolean.parseBoolean(str2);
                        DeviceStatus spatialAudioStatus = Application.coreService.deviceStatus;
                        // The flag is set on the shared status object before GrvSender.send
                        // receives that object, so the send sees the new value.
                        spatialAudioStatus.spatialAudioEnabled = parseBoolean2;
                        int spatialAudioState = SpatialAudioActivity.spatialAudioState;
                        GrvSender.send(spatialAudioStatus);
                        IxnoTroManager.setEnabled(parseBoolean2);
                        d_2.d1(parseBoolean2 ? 1 : 0, "2721");
                        break;
                    case "berry_touch_controls":
                        boolean parseBoolean3 = Boolean.parseBoolean(str2);
                        Application.coreService.deviceStatus.touchControlsEnabled = parseBoolean3;
                        Application.coreService.sendSppMessage(new LockTouchpadMessage(parseBoolean3));
                        break;
                    case "berry_touchpad_option":
                        try {
                            // The parameter is a JSON object. For example,
                            // {"touch_option_left":7,"package_name_left":"p","touch_option_right":2}
                            // stores "p" as the left package, then sets the options to 7 and 2 and
                            // sends both as bytes.
                            JSONObject jSONObject = new JSONObject(str2);
                            int i2 = jSONObject.getInt("touch_option_left");
                            int i3 = jSONObject.getInt("touch_option_right");
                            // The package name is read and stored only for option 7. getString
                            // throws JSONException when "package_name_left" is absent, and that is
                            // caught below.
                            if (i2 == 7) {
                                Preferences.putString("preference_touchpad_other_option_left.package_name", jSONObject.getString("package_name_left"));
                            }
                            if (i3 == 7) {
                                Preferences.putString("preference_touchpad_other_option_right.package_name", jSONObject.getString("package_name_right"));
                            }
                            Application.coreService.deviceStatus.touchpadLeftOption = i2;
                            Application.coreService.deviceStatus.touchpadRightOption = i3;
                            Application.coreService.sendSppMessage(new TouchpadOptionMessage((byte) i2, (byte) i3));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                }
                return 1;
            } catch (Exception e2) {
                AppUtils.logDebugCompat("Berry_RoutineActionProvider", "tag : " + str + e2.toString());
                return -102;
            }
        }
    }

    /**
     * Answers a call by method name str; str2 is not read. The input bundle carries "tag" and,
     * depending on the method, "param", "is_negative", "is_recovery" and "all_param". The method
     * fills a new bundle with the result.
     */
    public final Bundle handleCall(String str, String str2, Bundle bundle) {
        int i2;
        // Clears the caller's identity, so the rest of the call runs with this app's own identity
        // for permission checks.
        Binder.clearCallingIdentity();
        Bundle bundle2 = new Bundle();
        // getClass on a null method name throws NullPointerException before the dispatch below.
        str.getClass();
        // 65535 is the char value left when no name matches. It falls through to the default
        // branch, which calls super.call.
        char c = 65535;
        // Dispatches on the hash first, then confirms with equals, because different strings can
        // share a hash.
        switch (str.hashCode()) {
            case -1446112352:
                if (str.equals("getLabelParam")) {
                    c = 0;
                    break;
                }
                break;
            case -221792400:
                if (str.equals("getCurrentParam")) {
                    c = 1;
                    break;
                }
                break;
            case -211715403:
                if (str.equals("onAct")) {
                    c = 2;
                    break;
                }
                break;
            case 752124178:
                if (str.equals("isSupport")) {
                    c = 3;
                    break;
                }
                break;
            case 1938718512:
                if (str.equals("isValid")) {
                    c = 4;
                    break;
                }
                break;
        }
        // Stays null for any tag that no case handles, so that null is what goes into the result
        // bundle.
        String str3 = null;
        switch (c) {
            case 0:
                String string = bundle.getString("tag");
                String string2 = bundle.getString("param");
                boolean z = bundle.getBoolean("is_negative");
                AppUtils.logDebugCompat("Berry_RoutineActionProvider", "getLabelParam tag : " + string + ", param : " + string2 + ", isNegative : " + z);
                // A missing "tag" makes this throw NullPointerException.
                string.getClass();
                switch (string.hashCode()) {
                    case -1062213453:
                        if (string.equals("berry_welnetix_voice_wake_up")) {
                            i2 = 2;
                            break;
                        }
                        i2 = -1;
                        break;
                    case -997010608:
                        if (string.equals("berry_noise_controls")) {
                            i2 = 3;
                            break;
                        }
                        i2 = -1;
                        break;
                    case -110184145:
                        if (string.equals("berry_gaming_mode")) {
                            i2 = 0;
                            break;
                        }
                        i2 = -1;
                        break;
                    case 987293632:
                        if (string.equals("berry_spatial_audio")) {
                            i2 = 1;
                            break;
                        }
                        i2 = -1;
                        break;
                    case 1003524080:
                        if (string.equals("berry_touch_controls")) {
                            i2 = 4;
                            break;
                        }
                        i2 = -1;
                        break;
                    case 1380252354:
                        if (string.equals("berry_touchpad_option")) {
                            i2 = 5;
                            break;
                        }
                        i2 = -1;
                        break;
                    case 1798136160:
                        if (string.equals("berry_equalizer")) {
                            i2 = 6;
                            break;
                        }
                        i2 = -1;
                        break;
                    default:
                        i2 = -1;
                        break;
                }
                // For the on/off tags, only the exact text "false" gives the off label. Any other
                // value, including null or "False", gives the on label.
                switch (i2) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                        if ("false".equals(string2)) {
                            str3 = Application.instance.getString(StringRes.routine_off);
                            break;
                        } else {
                            str3 = Application.instance.getString(StringRes.routine_on);
                            break;
                        }
                    default:
                        break;
                    case 3:
                        // A parameter that does not parse, or is null, leaves 0 and so shows the
                        // off label. For example, "1" gives noise reduction, "2" gives ambient
                        // sound, and "5" gives an empty label.
                        int i3 = 0;
                        try {
                            i3 = Integer.parseInt(string2);
                        } catch (Exception e) {
                            AppUtils.logDebugCompat("Berry_RoutineActionProvider", e.toString());
                        }
                        if (i3 == 0) {
                            str3 = Application.instance.getString(StringRes.noise_control_off);
                            break;
                        } else if (i3 != 1) {
                            str3 = i3 != 2 ? "" : Application.instance.getString(StringRes.settings_ambient_sound);
                            break;
                        } else {
                            str3 = Application.instance.getString(StringRes.settings_noise_reduction_title);
                            break;
                        }
                    case 6:
                        // A null equalizer parameter, and any value other than "0" to "5", both
                        // fall back to the normal preset label.
                        if (string2 == null) {
                            str3 = Application.instance.getString(StringRes.eq_preset_normal);
                            break;
                        } else {
                            char c2 = 65535;
                            switch (string2.hashCode()) {
                                case 48:
                                    if (string2.equals("0")) {
                                        c2 = 0;
                                        break;
                                    }
                                    break;
                                case 49:
                                    if (string2.equals("1")) {
                                        c2 = 1;
                                        break;
                                    }
                                    break;
                                case 50:
                                    if (string2.equals("2")) {
                                        c2 = 2;
                                        break;
                                    }
                                    break;
                                case 51:
                                    if (string2.equals("3")) {
                                        c2 = 3;
                                        break;
                                    }
                                    break;
                                case 52:
                                    if (string2.equals("4")) {
                                        c2 = 4;
                                        break;
                                    }
                                    break;
                                case 53:
                                    if (string2.equals("5")) {
                                        c2 = 5;
                                        break;
                                    }
                                    break;
                            }
                            switch (c2) {
                                case 0:
                                    str3 = Application.instance.getString(StringRes.eq_preset_normal);
                                    break;
                                case 1:
                                    str3 = Application.instance.getString(StringRes.eq_preset_bass_boost);
                                    break;
                                case 2:
                                    str3 = Application.instance.getString(StringRes.eq_preset_soft);
                                    break;
                                case 3:
                                    str3 = Application.instance.getString(StringRes.eq_preset_dynamic);
                                    break;
                                case 4:
                                    str3 = Application.instance.getString(StringRes.eq_preset_clear);
                                    break;
                                case 5:
                                    str3 = Application.instance.getString(StringRes.eq_preset_treble_boost);
                                    break;
                                default:
                                    str3 = Application.instance.getString(StringRes.eq_preset_normal);
                                    break;
                            }
                        }
                }
                // The label is returned under "label_params", while the other methods use
                // "return".
                bundle2.putString("label_params", str3);
                break;
            case 1:
                String string3 = bundle.getString("tag");
                AppUtils.logDebugCompat("Berry_RoutineActionProvider", "getCurrentParam : " + string3);
                // A missing "tag" throws NullPointerException here. An unknown tag leaves null
                // under "return".
                string3.getClass();
                char c3 = 65535;
                switch (string3.hashCode()) {
                    case -1062213453:
                        if (string3.equals("berry_welnetix_voice_wake_up")) {
                            c3 = 0;
                            break;
                        }
                        break;
                    case -997010608:
                        if (string3.equals("berry_noise_controls")) {
                            c3 = 1;
                            break;
                        }
                        break;
                    case -110184145:
                        if (string3.equals("berry_gaming_mode")) {
                            c3 = 2;
                            break;
                        }
                        break;
                    case 987293632:
                        if (string3.equals("berry_spatial_audio")) {
                            c3 = 3;
                            break;
                        }
                        break;
                    case 1003524080:
                        if (string3.equals("berry_touch_controls")) {
                            c3 = 4;
                            break;
                        }
                        break;
                    case 1380252354:
                        if (string3.equals("berry_touchpad_option")) {
                            c3 = 5;
                            break;
                        }
                        break;
                    case 1798136160:
                        if (string3.equals("berry_equalizer")) {
                            c3 = 6;
                            break;
                        }
                        break;
                }
                switch (c3) {
                    case 0:
                        str3 = String.valueOf(Application.coreService.deviceStatus.welnetixVoiceWakeUpEnabled);
                        break;
                    case 1:
                        str3 = String.valueOf(Application.coreService.deviceStatus.noiseControlState);
                        break;
                    case 2:
                        str3 = String.valueOf(Application.coreService.deviceStatus.gamingModeEnabled);
                        break;
                    case 3:
                        str3 = String.valueOf(Application.coreService.deviceStatus.spatialAudioEnabled);
                        break;
                    case 4:
                        str3 = String.valueOf(Application.coreService.deviceStatus.touchControlsEnabled);
                        break;
                    case 5:
                        DeviceStatus deviceStatus = Application.coreService.deviceStatus;
                        int touchpadLeftOption = deviceStatus.touchpadLeftOption;
                        int touchpadRightOption = deviceStatus.touchpadRightOption;
                        // Combines the stored left and right package names, "" when none were
                        // saved, with the current left and right options into a single string.
                        // This matches the shape of what onAct's touchpad case parses.
                        str3 = AccessibilityHelper.formatTouchpadOptions(Preferences.getString("preference_touchpad_other_option_left.package_name", ""), Preferences.getString("preference_touchpad_other_option_right.package_name", ""), touchpadLeftOption, touchpadRightOption).toString();
                        break;
                    case 6:
                        str3 = String.valueOf(Application.coreService.deviceStatus.equalizerType);
                        break;
                }
                bundle2.putString("return", str3);
                break;
            case 2:
                String string4 = bundle.getString("tag");
                String string5 = bundle.getString("param");
                boolean z2 = bundle.getBoolean("is_negative");
                boolean z3 = bundle.getBoolean("is_recovery");
                // When an "all_param" list is present, the call returns "1" at once. It does not
                // act, queue anything or log the request.
                if (bundle.getStringArrayList("all_param") != null) {
                    bundle2.putString("return", String.valueOf(1));
                    break;
                } else {
                    AppUtils.logDebugCompat("Berry_RoutineActionProvider", "onAct tag : " + string4 + ", param : " + string5 + ", isNegative : " + z2 + ", isRecovery : " + z3);
                    int executeRoutine;
                    // A null param fails with -102 before the connection is checked.
                    if (string5 == null) {
                        AppUtils.logDebugCompat("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NONE_PARAM");
                        executeRoutine = -102;
                    } else if (!Application.coreService.sppConnected) {
                        // Not connected: keep the action queued and mark its result as unknown for now
                        RoutineQueueLock lock = RoutineQueue.lock;
                        RoutineQueue routineQueue;
                        // The queue is created lazily the first time it is needed. Both the class
                        // monitor and RoutineQueue.lock are held, so concurrent calls share one
                        // instance.
                        synchronized (RoutineQueue.class) {
                            synchronized (RoutineQueue.lock) {
                                if (RoutineQueue.instance == null) {
                                    RoutineQueue.instance = new RoutineQueue();
                                }
                                routineQueue = RoutineQueue.instance;
                            }
                        }
                        RoutineRequest routineRequest = new RoutineRequest(string4, string5, z2, z3);
                        synchronized (routineQueue) {
                            AppUtils.logDebugCompat("Berry_RoutineQueue", "offer() tag : " + routineRequest.tag + ", param : " + routineRequest.param + ", isNegative : " + routineRequest.isNegative + ", isRecovery : " + routineRequest.isRecovery);
                            // The request is queued under the queue's own monitor. The "unknown
                            // result" preference for this tag is reset to 0, which isValid later
                            // returns. The action itself is reported as 0.
                            routineQueue.queue.offer(routineRequest);
                            String tag = routineRequest.tag;
                            NullChecks.checkNotNullParameter(tag, "tag");
                            Preferences.putInt("preference_routine.routine_unknown_result_value".concat(tag), 0);
                            executeRoutine = 0;
                        }
                    } else {
                        // When connected, the action runs now. executeRoutine checks the
                        // connection again, so if the link drops in between, the result is -110.
                        executeRoutine = executeRoutine(string4, string5);
                    }
                    // Both branches return the numeric code as text. For example, a queued request
                    // gives "0", a success gives "1" and an unsupported gaming mode gives "-112".
                    if (executeRoutine != 0) {
                        bundle2.putString("return", String.valueOf(executeRoutine));
                        break;
                    } else {
                        bundle2.putString("return", String.valueOf(0));
                        break;
                    }
                }
            case 3:
                String string6 = bundle.getString("tag");
                // Below API 29 every tag gets -2. From API 29 on, every tag starts at 1, and only
                // the voice-wake-up and gaming-mode tags are narrowed below.
                boolean z4 = Build.VERSION.SDK_INT >= 29;
                int i4 = -2;
                if (z4) {
                    string6.getClass();
                    i4 = 1;
                    char c4 = 65535;
                    switch (string6.hashCode()) {
                        case -1062213453:
                            if (string6.equals("berry_welnetix_voice_wake_up")) {
                                c4 = 0;
                                break;
                            }
                            break;
                        case -110184145:
                            if (string6.equals("berry_gaming_mode")) {
                                c4 = 1;
                                break;
                            }
                            break;
                    }
                    switch (c4) {
                        case 0:
                            // getClass on the manager throws NullPointerException if
                            // getDeviceReceiverManager returns null, before support is checked.
                            Application.getDeviceReceiverManager().getClass();
                            i4 = AomManager.isSupported() ? 1 : -2;
                            break;
                        case 1:
                            if (!GamingModeSupport.isSupported()) {
                                i4 = -2;
                            }
                            break;
                    }
                    AppUtils.logDebugCompat("Berry_RoutineActionProvider", "tag : " + string6 + ", isSupport : " + i4);
                }
                bundle2.putString("return", String.valueOf(i4));
                break;
            case 4:
                String string7 = bundle.getString("tag");
                String string8 = bundle.getString("param");
                boolean z5 = bundle.getBoolean("is_negative");
                NullChecks.checkNotNullParameter(string7, "tag");
                // Reads the per-tag value that onAct writes when it queues a request. The default
                // of 0 is used when nothing was stored, so an unseen tag also reports "0".
                int i5 = Preferences.getInt(0, "preference_routine.routine_unknown_result_value".concat(string7));
                AppUtils.logDebugCompat("Berry_RoutineActionProvider", "isValid tag : " + string7 + ", param : " + string8 + " isNegative : " + z5 + ", result : " + i5);
                bundle2.putString("return", String.valueOf(i5));
                break;
            // Unrecognised method names are handled by the base ContentProvider.
            default:
                return super.call(str, str2, bundle);
        }
        return bundle2;
    }

    public final int deleteRecords(Uri uri, String str, String[] strArr) {
        return 0;
    }

    public final String getMimeType(Uri uri) {
        return null;
    }

    /**
     * Reports that creation succeeded without doing any setup. All state used by the calls comes
     * from Application.
     */
    public final boolean initialize() {
        return true;
    }

    public final Uri insertRecord(Uri uri, ContentValues contentValues) {
        return null;
    }

    public final Cursor queryRecords(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    public final int updateRecords(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    /**
     * Each ContentProvider entry point passes its arguments straight to the matching method above.
     * Only call does real work; the data methods return null or 0.
     */
    @Override // android.content.ContentProvider
    public final Bundle call(String str, String str2, Bundle bundle) {
        return handleCall(str, str2, bundle);
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String str, String[] strArr) {
        return deleteRecords(uri, str, strArr);
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        return getMimeType(uri);
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return insertRecord(uri, contentValues);
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        return initialize();
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return queryRecords(uri, strArr, str, strArr2, str2);
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return updateRecords(uri, contentValues, str, strArr);
    }
}
