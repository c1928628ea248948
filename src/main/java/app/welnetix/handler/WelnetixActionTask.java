/*
 * Runs one deferred job, choosing between two unrelated jobs by the kind value. Kind 0 publishes
 * foreground details for a running work item: it looks up the work spec, records the
 * ForegroundInfo with the processor, starts a service from an intent, and settles the Completer.
 * Every other kind answers a named capsule action for the connected device. It maps the action
 * name to a number, reads a "params" map of string lists from the Bundle, checks and updates the
 * shared deviceInfo held by Application.coreService, sends commands with sendSppMessage, and hands
 * a JSON string to the callback. Most replies carry "result" as "success" or "failure", with
 * "more_info" giving the reason for most failures.
 */
package app.welnetix.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import applog.AppLog;
import androidx.activity.b_2;
import app.welnetix.WelnetixCapsule;
import callback.ActionResultCallback;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;
import app.syvelor.CoreService;
import app.settings.EarBudsInfo;
import app.galteto.util.GaltetoUtils;
import foreground.ForegroundIntentFactory;
import app.log.WorkProgressTracker;
import futures.CancelledResult;
import futures.Completer;
import app.gaming.GamingModeSupport;
import logging.Logger2;
import app.filelog.FileLogUtil;
import app.device.ModeMessage;
import app.device.TouchpadLockCommand;
import processing.WorkProcessor;
import workinfo.ForegroundInfo;
import app.jobs.WorkSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Runs the work selected by {@code kind}: 0 pushes foreground info for a running work item,
 * any other value handles a Welnetix action and reports the result as JSON.
 */
public final class WelnetixActionTask implements Runnable {
    /**
     * The six fields carry different types depending on kind. For kind 0: owner is a
     * ForegroundUpdater, completer a Completer, arg the work id as a UUID, payload a
     * ForegroundInfo and extra a Context. For any other kind: owner is a CapsuleProvider,
     * completer a WelnetixCapsule, arg the action name, payload a Bundle holding "params", and extra
     * the ActionResultCallback.
     */
    public final int kind;
    public final Object owner;
    public final Object completer;
    public final Object arg;
    public final Object payload;
    public final Object extra;

    /**
     * Only stores the six values; nothing is checked or cast here. The casts happen in run, so a
     * value of the wrong type for the chosen kind fails there with ClassCastException. Note that
     * kind is the last parameter even though it is the first field.
     */
    public WelnetixActionTask(Object owner, Object completer, Object arg, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
        this.arg = arg;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Every path of kind 0 settles the completer exactly once: a value, or the exception that was
     * thrown. A Welnetix action either hands one JSON string to the callback or returns without a
     * reply.
     */
    @Override
    public final void run() {
        // Only kind 0 is special. Every other value, including negative ones, runs the Welnetix
        // branch.
        switch (kind) {
            case 0:
                try {
                    // A completer whose state is already a CancelledResult skips the lookup, the
                    // foreground update and the service start, but is still handed set(null)
                    // afterwards.
                    if (!(((Completer) this.completer).state instanceof CancelledResult)) {
                        // The work spec is looked up by the string form of the UUID, and the same
                        // string registers the foreground info, so both calls refer to one work
                        // item.
                        String id = ((UUID) this.arg).toString();
                        WorkSpec workSpec = ((ForegroundUpdater) owner).workSpecDao.getWorkSpecById(id);
                        // A missing spec, or one whose state is finished, becomes an
                        // IllegalStateException. The catch below passes it to the completer
                        // instead of letting it escape run, so the caller sees the failure through
                        // the completer.
                        if (workSpec == null || workSpec.state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // The object read from taskExecutor must be a WorkProcessor at run time,
                        // or the cast on the next line throws ClassCastException, which also ends
                        // up in the completer.
                        WorkProgressTracker workProgressTracker = ((ForegroundUpdater) owner).taskExecutor;
                        ForegroundInfo foregroundInfo = (ForegroundInfo) this.payload;
                        ((WorkProcessor) workProgressTracker).setForegroundInfo(id, foregroundInfo);
                        // The foreground info is recorded before the intent is built and the
                        // service started. The intent combines the Context held in extra, a
                        // description of the work spec and the same ForegroundInfo, and
                        // startService is then called on that Context.
                        Intent createIntent = ForegroundIntentFactory.createIntent((Context) this.extra, FileLogUtil.describeWorkSpec(workSpec), (ForegroundInfo) this.payload);
                        ((Context) this.extra).startService(createIntent);
                    }
                    ((Completer) this.completer).set(null);
                } catch (Throwable th) {
                    ((Completer) this.completer).setException(th);
                }
                // Returning here keeps kind 0 from falling through into the action branch below,
                // which would cast the same fields to unrelated types.
                return;
            // The results of the getContext and getClass calls just below are discarded. Those
            // calls only throw NullPointerException when owner or completer is null, which happens
            // before any reply is built.
            default: {
                ((CapsuleProvider) this.owner).getContext();
                ((WelnetixCapsule) this.completer).getClass();
                // The action name comes straight from arg. It is logged before the connection
                // check, so even requests refused for lack of a connection appear in the log.
                String actionName = (String) this.arg;
                Logger2.log("Berry_WelnetixActionHandler", "Action name : " + actionName);
                JsonObject jsonObject = new JsonObject();
                // The connection is checked before the action name is looked at. When
                // disconnected, every action, known or not, gets the same not_connected failure,
                // and nothing reads the params.
                boolean connected = Application.coreService.isConnected();
                ActionResultCallback callback = (ActionResultCallback) this.extra;
                // This reply, like the one for an unknown action at the end, calls the callback
                // without a null test, so these two paths need a non-null callback. Every named
                // action instead does nothing at all when callback is null.
                if (!connected) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("more_info", "not_connected");
                    callback.onComplete(jsonObject.toString());
                } else {
                    int action;
                    // Translates the name into a branch number. Matching is exact and
                    // case-sensitive, so "turnofffeature" falls to -1 and gets the unsupported
                    // reply. A null name throws NullPointerException here, because a switch on a
                    // String calls hashCode on it.
                    switch (actionName) {
                        case "TurnOffFeature":
                            action = 0;
                            break;
                        case "AmbientVolumeDown":
                            action = 1;
                            break;
                        case "ChangeNoiseControl":
                            action = 2;
                            break;
                        case "UnLockTouchPad":
                            action = 3;
                            break;
                        case "TurnOnFeature":
                            action = 4;
                            break;
                        case "ShowBatteryStatus":
                            action = 5;
                            break;
                        case "ChangeEqualizerMode":
                            action = 6;
                            break;
                        case "AmbientVolumeUp":
                            action = 7;
                            break;
                        case "LockTouchPad":
                            action = 8;
                            break;
                        case "ShowEQStatus":
                            action = 9;
                            break;
                        case "CheckAmbientVolumeLevel":
                            action = 10;
                            break;
                        case "SetAmbientVolumeLevel":
                            action = 11;
                            break;
                        default:
                            action = -1;
                            break;
                    }
                    // payload is cast to a Bundle for every action, but only the actions that need
                    // parameters call getSerializable on it. A null Bundle therefore fails only in
                    // those branches.
                    Bundle bundle = (Bundle) this.payload;
                    // Nested switches below use break actions to leave this whole switch at once.
                    // That skips the shared log and reply at the end of a case, either because a
                    // reply has already been sent or because the action ends with no reply.
                    actions:
                    switch (action) {
                        // feature stays -1 unless the name matches one of the four cases below.
                        // The value -1 sends the request to the unsupported reply.
                        case 0: {
                            int feature = -1;
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                String featureName = null;
                                // params maps each parameter name to a List whose first element is
                                // the value. The log line reads and casts element 0 of every
                                // entry, not only the wanted one, so each entry must hold a
                                // non-empty list that starts with a String.
                                HashMap params = (HashMap) bundle.getSerializable("params");
                                if (params != null) {
                                    for (String key : (Set<String>) params.keySet()) {
                                        Logger2.log("Berry_WelnetixTurnOffFeature", "key : " + key.toString() + " value : " + ((String) ((List) params.get(key)).get(0)));
                                        // HashMap keys are unique, so at most one
                                        // galaxyBudsFeatureName entry exists, and only the first
                                        // element of its list is used.
                                        if (key.equals("galaxyBudsFeatureName")) {
                                            featureName = (String) ((List) params.get(key)).get(0);
                                        }
                                    }
                                } else {
                                    // A missing map is only logged, and processing continues with
                                    // no feature name.
                                    Log.e("Berry_WelnetixTurnOffFeature", "paramsMap == null");
                                }
                                // A request without galaxyBudsFeatureName is answered as an
                                // unrecognised feature.
                                if (featureName == null) {
                                    featureName = "";
                                }
                                // coreService and its deviceInfo are shared application state. The
                                // branches below read and flip its flags directly, so any later
                                // action reading the same object sees these changes.
                                CoreService coreService = Application.coreService;
                                EarBudsInfo deviceInfo = coreService.deviceInfo;
                                switch (featureName) {
                                    case "GamingMode":
                                        feature = 0;
                                        break;
                                    case "Anc":
                                        feature = 1;
                                        break;
                                    case "Aom":
                                        feature = 2;
                                        break;
                                    case "AmbientSound":
                                        feature = 3;
                                        break;
                                    default:
                                        break;
                                }
                                switch (feature) {
                                    case 0:
                                        // When gaming mode is not supported, the reply lists the
                                        // other features that can be turned off instead. It holds
                                        // AmbientSound and Anc, plus Aom when AomManager reports
                                        // support; GamingMode itself is left out.
                                        if (!GamingModeSupport.isSupported()) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("more_info", "not_supported");
                                            JsonArray availableFeatures = new JsonArray();
                                            availableFeatures.add("AmbientSound");
                                            availableFeatures.add("Anc");
                                            // The result of getAomManager is discarded, and the
                                            // call only throws if it returns null. The support
                                            // decision comes from the static
                                            // AomManager.isSupported.
                                            Application.getAomManager().getClass();
                                            if (AomManager.isSupported()) {
                                                availableFeatures.add("Aom");
                                            }
                                            response.add("available_feature", availableFeatures);
                                            Logger2.log("Berry_WelnetixTurnOffFeature", response.toString());
                                            callback.onComplete(response.toString());
                                            // The reply was already sent, so break actions skips
                                            // the shared log and reply after the feature switch; a
                                            // plain break here would send a second response.
                                            break actions;
                                        }
                                        // Gaming mode already off: no message is sent.
                                        if (!deviceInfo.gamingModeOn) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_off");
                                            // This break leaves only the feature switch, so the
                                            // already_off response still goes out through the
                                            // shared log and reply below.
                                            break;
                                        }
                                        // On success the off command is sent first and
                                        // gamingModeOn is cleared in the shared device info. The
                                        // two calls that follow run next, and then the reply
                                        // reports success with the requested feature name.
                                        Application.coreService.sendSppMessage(new ModeMessage((byte) -123, (byte) 0));
                                        deviceInfo.gamingModeOn = false;
                                        c_2.W("2339", "0");
                                        response.addProperty("result", "success");
                                        response.addProperty("galaxyBudsFeatureName", featureName);
                                        b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED", Application.instance);
                                        break;
                                    case 1:
                                    case 3:
                                        // noiseControlMode is 0 Off, 1 Anc, 2 AmbientSound. Turning
                                        // off Anc while AmbientSound is active, or the reverse,
                                        // counts as already_off.
                                        if ("Anc".equals(featureName) && deviceInfo.noiseControlMode != 1 || "AmbientSound".equals(featureName) && deviceInfo.noiseControlMode != 2) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_off");
                                            break;
                                        }
                                        // Anc and AmbientSound are both turned off with this same
                                        // command, and noiseControlMode is set to 0 right after
                                        // sending. The reply names "Off" rather than the requested
                                        // feature, for example
                                        // {"result":"success","galaxyBudsFeatureName":"Off"}.
                                        coreService.sendSppMessage(new ModeMessage((byte) 0, 1));
                                        deviceInfo.noiseControlMode = 0;
                                        response.addProperty("result", "success");
                                        response.addProperty("galaxyBudsFeatureName", "Off");
                                        break;
                                    // Unsupported Aom gets the same kind of early reply as
                                    // unsupported gaming mode. It lists AmbientSound and Anc, adds
                                    // GamingMode when that is supported, and leaves Aom out.
                                    case 2: {
                                        Application.getAomManager().getClass();
                                        if (!AomManager.isSupported()) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("more_info", "not_supported");
                                            JsonArray availableFeatures = new JsonArray();
                                            availableFeatures.add("AmbientSound");
                                            availableFeatures.add("Anc");
                                            if (GamingModeSupport.isSupported()) {
                                                availableFeatures.add("GamingMode");
                                            }
                                            response.add("available_feature", availableFeatures);
                                            Logger2.log("Berry_WelnetixTurnOffFeature", response.toString());
                                            callback.onComplete(response.toString());
                                            break actions;
                                        }
                                        // The success path clears voiceWakeUpOn, turns the wake-up service's mic off, and
                                        // then broadcasts.
                                        if (!deviceInfo.voiceWakeUpOn) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_off");
                                            break;
                                        }
                                        // For both gaming mode and Aom, the off and on commands
                                        // differ only in the second argument: 0 here and 1 in the
                                        // TurnOnFeature branch.
                                        Application.coreService.sendSppMessage(new ModeMessage((byte) -105, (byte) 0));
                                        deviceInfo.voiceWakeUpOn = false;
                                        c_2.U(0, "2701");
                                        Application.getAomManager().setWelnetixMic(false);
                                        response.addProperty("result", "success");
                                        response.addProperty("galaxyBudsFeatureName", featureName);
                                        b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED", Application.instance);
                                        break;
                                    }
                                    // An unknown or missing feature name lists every feature the
                                    // device supports: AmbientSound and Anc, then Aom and
                                    // GamingMode when each is supported. Unlike the
                                    // unsupported-feature cases, this reply goes through the
                                    // shared log and reply below.
                                    default: {
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "not_supported");
                                        JsonArray availableFeatures = new JsonArray();
                                        availableFeatures.add("AmbientSound");
                                        availableFeatures.add("Anc");
                                        Application.getAomManager().getClass();
                                        if (AomManager.isSupported()) {
                                            availableFeatures.add("Aom");
                                        }
                                        if (GamingModeSupport.isSupported()) {
                                            availableFeatures.add("GamingMode");
                                        }
                                        response.add("available_feature", availableFeatures);
                                        break;
                                    }
                                }
                                // Reached by every TurnOffFeature path that did not leave the
                                // actions switch early, so each such request gets one reply.
                                Logger2.log("Berry_WelnetixTurnOffFeature", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        }
                        // AmbientVolumeDown lowers the stored ambient level by one step and sends
                        // the new level to the device.
                        case 1:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                CoreService coreService = Application.coreService;
                                EarBudsInfo deviceInfo = coreService.deviceInfo;
                                // ambientLevel runs from 0 to 2.
                                // CheckAmbientVolumeLevel reports it plus one.
                                if (deviceInfo.noiseControlMode == 2) {
                                    int level = deviceInfo.ambientLevel;
                                    // At level 0 there is nothing to lower, so nothing is sent and
                                    // deviceInfo is left untouched.
                                    if (level == 0) {
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "already_min");
                                    } else {
                                        // Example: level 2 becomes 1. The clamp only matters for a
                                        // stored level below 0: a stored -1 would give -2 and is
                                        // raised to 0.
                                        int newLevel = level - 1;
                                        if (newLevel < 0) {
                                            newLevel = 0;
                                        }
                                        // The new level is stored before the message goes out, and
                                        // the same value is sent with a byte cast; values 0 to 2
                                        // fit a byte unchanged.
                                        deviceInfo.ambientLevel = newLevel;
                                        coreService.sendSppMessage(new ModeMessage((byte) newLevel, 0));
                                        response.addProperty("result", "success");
                                        c_2.U(deviceInfo.ambientLevel, "2380");
                                    }
                                } else {
                                    // Outside AmbientSound mode, that is with noiseControlMode
                                    // other than 2, the level is not changed and the reply reads
                                    // already_off.
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_off");
                                }
                                Logger2.log("Berry_WelnetixAmbientModeVolumeDown", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        // Noise-control names map to the same mode numbers that noiseControlMode
                        // holds: Off 0, Anc 1, AmbientSound 2.
                        case 2: {
                            // beforeMode starts as AmbientSound and is overwritten below only when
                            // the current mode is not 2. It appears in the reply only on a
                            // successful switch to Off.
                            String beforeMode = "AmbientSound";
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                String noiseControlMode = null;
                                // Same params layout as TurnOffFeature: each entry must hold a
                                // non-empty list starting with a String, because each one is
                                // logged.
                                HashMap params = (HashMap) bundle.getSerializable("params");
                                if (params != null) {
                                    for (String key : (Set<String>) params.keySet()) {
                                        Logger2.log("Berry_WelnetixChangeNoiseControl", "key : " + key.toString() + " value : " + ((String) ((List) params.get(key)).get(0)));
                                        if (key.equals("noiseControlMode")) {
                                            noiseControlMode = (String) ((List) params.get(key)).get(0);
                                        }
                                    }
                                } else {
                                    Log.e("Berry_WelnetixChangeNoiseControl", "paramsMap == null");
                                }
                                // A request without noiseControlMode is answered with a failure.
                                if (noiseControlMode == null) {
                                    response.addProperty("result", "failure");
                                    callback.onComplete(response.toString());
                                    // This break leaves the actions switch directly, so the bare
                                    // failure reply above is not followed by a second one from the
                                    // shared reply at the end of this case.
                                    break;
                                }
                                int mode;
                                switch (noiseControlMode) {
                                    case "Anc":
                                        mode = 1;
                                        break;
                                    case "Off":
                                        mode = 0;
                                        break;
                                    case "AmbientSound":
                                        mode = 2;
                                        break;
                                    default:
                                        mode = -1;
                                        break;
                                }
                                EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                                int currentMode = deviceInfo.noiseControlMode;
                                // Example: current mode 1 with a request for "Anc" gives
                                // already_set. A name outside the three known ones, such as
                                // "Auto", maps to -1 and is answered not_supported.
                                if (currentMode == mode) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_set");
                                } else if (mode == -1) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "not_supported");
                                } else {
                                    // Derives the name of the mode being left: 2 keeps
                                    // AmbientSound, 1 gives Anc, and any other value gives Off.
                                    // Example: going from Anc to Off, the reply carries beforeMode
                                    // "Anc".
                                    if (currentMode != 2) {
                                        beforeMode = currentMode == 1 ? "Anc" : "Off";
                                    }
                                    // The outcome depends only on the boolean that d_2.T returns
                                    // for the target mode number. No command is sent and
                                    // noiseControlMode is not written on this path.
                                    if (d_2.T(mode)) {
                                        response.addProperty("result", "success");
                                        if (mode == 0) {
                                            response.addProperty("beforeMode", beforeMode);
                                        }
                                        response.addProperty("noiseControlMode", noiseControlMode);
                                    } else {
                                        // On failure the reply names the requested mode under
                                        // galaxyBudsFeatureName. For AmbientSound and Anc, a
                                        // per-mode flag chooses between not_wearing and
                                        // not_both_wearing. A failed switch to Off carries no
                                        // more_info.
                                        response.addProperty("result", "failure");
                                        response.addProperty("galaxyBudsFeatureName", noiseControlMode);
                                        if (mode == 2) {
                                            if (deviceInfo.oneEarbudNoiseControl) {
                                                response.addProperty("more_info", "not_wearing");
                                            } else {
                                                response.addProperty("more_info", "not_both_wearing");
                                            }
                                        } else if (mode == 1) {
                                            if (deviceInfo.ancWithOneEarbudOn) {
                                                response.addProperty("more_info", "not_wearing");
                                            } else {
                                                response.addProperty("more_info", "not_both_wearing");
                                            }
                                        }
                                    }
                                }
                                Logger2.log("Berry_WelnetixChangeNoiseControl", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        }
                        // Unlocking sets touchControlsOn true and sends TouchpadLockCommand(true).
                        case 3:
                            // UnLockTouchPad changes state only when touch controls are currently
                            // off.
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                CoreService coreService = Application.coreService;
                                EarBudsInfo deviceInfo = coreService.deviceInfo;
                                // Unlocking while touch controls are already on is refused, and no
                                // command is sent.
                                if (deviceInfo.touchControlsOn) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_on_touch_controls");
                                } else {
                                    deviceInfo.touchControlsOn = true;
                                    coreService.sendSppMessage(new TouchpadLockCommand(true));
                                    response.addProperty("result", "success");
                                }
                                Logger2.log("Berry_WelnetixUnLockTouchpad", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        // TurnOnFeature mirrors TurnOffFeature: it gives the same unsupported
                        // replies and the same shared log and reply at the end, but it checks for
                        // already_on.
                        case 4:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                String featureName = null;
                                // Same params layout as the other actions: every entry is logged,
                                // so each needs a non-empty list that starts with a String.
                                HashMap params = (HashMap) bundle.getSerializable("params");
                                if (params != null) {
                                    for (String key : (Set<String>) params.keySet()) {
                                        Logger2.log("Berry_WelnetixTurnOnFeature", "key : " + key.toString() + " value : " + ((String) ((List) params.get(key)).get(0)));
                                        if (key.equals("galaxyBudsFeatureName")) {
                                            featureName = (String) ((List) params.get(key)).get(0);
                                        }
                                    }
                                } else {
                                    Log.e("Berry_WelnetixTurnOnFeature", "paramsMap == null");
                                }
                                // A request without galaxyBudsFeatureName is answered as an
                                // unrecognised feature.
                                if (featureName == null) {
                                    featureName = "";
                                }
                                // Unlike TurnOffFeature, feature is assigned in every case of the
                                // name switch, with -1 for an unknown or empty name.
                                EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                                int feature;
                                switch (featureName) {
                                    case "GamingMode":
                                        feature = 0;
                                        break;
                                    case "Anc":
                                        feature = 1;
                                        break;
                                    case "Aom":
                                        feature = 2;
                                        break;
                                    case "AmbientSound":
                                        feature = 3;
                                        break;
                                    default:
                                        feature = -1;
                                        break;
                                }
                                switch (feature) {
                                    case 0:
                                        // Unsupported gaming mode gets the early reply that lists
                                        // AmbientSound, Anc and, when supported, Aom, and then
                                        // leaves the actions switch.
                                        if (!GamingModeSupport.isSupported()) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("more_info", "not_supported");
                                            JsonArray availableFeatures = new JsonArray();
                                            availableFeatures.add("AmbientSound");
                                            availableFeatures.add("Anc");
                                            Application.getAomManager().getClass();
                                            if (AomManager.isSupported()) {
                                                availableFeatures.add("Aom");
                                            }
                                            response.add("available_feature", availableFeatures);
                                            Logger2.log("Berry_WelnetixTurnOnFeature", response.toString());
                                            callback.onComplete(response.toString());
                                            break actions;
                                        }
                                        // On success the flag is set only after the command has been
                                        // sent.
                                        if (deviceInfo.gamingModeOn) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_on");
                                        } else {
                                            // If sendSppMessage throws, the exception leaves run,
                                            // gamingModeOn stays false, and no reply is sent.
                                            Application.coreService.sendSppMessage(new ModeMessage((byte) -123, (byte) 1));
                                            deviceInfo.gamingModeOn = true;
                                            c_2.W("2339", "1");
                                            response.addProperty("result", "success");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED", Application.instance);
                                        }
                                        break;
                                    case 1:
                                        // Only a current mode of exactly 1 counts as already_on.
                                        // From Off or AmbientSound the switch is tried through
                                        // d_2.T(1), and a false result is reported with the reason
                                        // chosen by ancWithOneEarbudOn.
                                        if (deviceInfo.noiseControlMode == 1) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_on");
                                        } else if (d_2.T(1)) {
                                            response.addProperty("result", "success");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                        } else {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            if (deviceInfo.ancWithOneEarbudOn) {
                                                response.addProperty("more_info", "not_wearing");
                                            } else {
                                                response.addProperty("more_info", "not_both_wearing");
                                            }
                                        }
                                        break;
                                    case 2:
                                        // Unsupported Aom gets the early reply listing
                                        // AmbientSound, Anc and, when supported, GamingMode.
                                        Application.getAomManager().getClass();
                                        if (!AomManager.isSupported()) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("more_info", "not_supported");
                                            JsonArray availableFeatures = new JsonArray();
                                            availableFeatures.add("AmbientSound");
                                            availableFeatures.add("Anc");
                                            if (GamingModeSupport.isSupported()) {
                                                availableFeatures.add("GamingMode");
                                            }
                                            response.add("available_feature", availableFeatures);
                                            Logger2.log("Berry_WelnetixTurnOnFeature", response.toString());
                                            callback.onComplete(response.toString());
                                            break actions;
                                        }
                                        // Turning Aom on follows the off path in reverse: the flag
                                        // check, then the command with second argument 1, then
                                        // voiceWakeUpOn set to true and success reported.
                                        if (deviceInfo.voiceWakeUpOn) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_on");
                                        } else {
                                            Application.coreService.sendSppMessage(new ModeMessage((byte) -105, (byte) 1));
                                            deviceInfo.voiceWakeUpOn = true;
                                            c_2.U(1, "2701");
                                            response.addProperty("result", "success");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED", Application.instance);
                                        }
                                        break;
                                    case 3:
                                        // AmbientSound is refused only when mode 2 is already
                                        // active. Otherwise d_2.T(2) decides, and a failure takes
                                        // its reason from oneEarbudNoiseControl rather than
                                        // ancWithOneEarbudOn.
                                        if (deviceInfo.noiseControlMode == 2) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            response.addProperty("more_info", "already_on");
                                        } else if (d_2.T(2)) {
                                            response.addProperty("result", "success");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                        } else {
                                            response.addProperty("result", "failure");
                                            response.addProperty("galaxyBudsFeatureName", featureName);
                                            if (deviceInfo.oneEarbudNoiseControl) {
                                                response.addProperty("more_info", "not_wearing");
                                            } else {
                                                response.addProperty("more_info", "not_both_wearing");
                                            }
                                        }
                                        break;
                                    // An unrecognised name lists every supported feature and is
                                    // answered through the shared reply below.
                                    default: {
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "not_supported");
                                        JsonArray availableFeatures = new JsonArray();
                                        availableFeatures.add("AmbientSound");
                                        availableFeatures.add("Anc");
                                        Application.getAomManager().getClass();
                                        if (AomManager.isSupported()) {
                                            availableFeatures.add("Aom");
                                        }
                                        if (GamingModeSupport.isSupported()) {
                                            availableFeatures.add("GamingMode");
                                        }
                                        response.add("available_feature", availableFeatures);
                                        break;
                                    }
                                }
                                Logger2.log("Berry_WelnetixTurnOnFeature", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        // ShowBatteryStatus reports battery levels for the side named in the
                        // "side" parameter.
                        case 5:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                String side = null;
                                // Here a null list or a null first element under any key ends the
                                // action without a reply. The other actions either log such an
                                // entry, or skip it as ChangeEqualizerMode does.
                                HashMap params = (HashMap) bundle.getSerializable("params");
                                if (params != null) {
                                    for (String key : (Set<String>) params.keySet()) {
                                        // a parameter without a value ends the action without a reply
                                        if (params.get(key) == null || ((List) params.get(key)).get(0) == null) {
                                            break actions;
                                        }
                                        Logger2.log("Berry_WelnetixBatteryStatus", "" + ((String) ((List) params.get(key)).get(0)));
                                        if (key.equals("side")) {
                                            side = (String) ((List) params.get(key)).get(0);
                                        }
                                    }
                                } else {
                                    Log.e("Berry_WelnetixBatteryStatus", "paramsMap == null");
                                }
                                AppLog.logWithPrefix("side : ", side, "Berry_WelnetixBatteryStatus");
                                // With no side parameter, or no params at all, the action ends
                                // here with no reply.
                                if (side == null) {
                                    break;
                                }
                                EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                                Logger2.log("Berry_WelnetixBatteryStatus", "getAdjustValue() : " + deviceInfo.batteryIntegrated);
                                // A batteryIntegrated of -1 becomes an empty adjustValue, and each
                                // side then reports its own level. Any other value, such as 80,
                                // becomes "80" and is reported for every connected side in place
                                // of that side's own level.
                                int adjust = deviceInfo.batteryIntegrated;
                                String adjustValue;
                                if (adjust == -1) {
                                    adjustValue = "";
                                } else {
                                    adjustValue = Integer.toString(adjust);
                                }
                                // Both always reports success, even when neither side is
                                // connected, and a level of 0 or less counts as not_connected.
                                // Example with batteryIntegrated -1, batteryL 75 and batteryR 0:
                                // adjust "", leftResult "75", rightResult "not_connected". With
                                // batteryIntegrated 80 and the same levels, leftResult becomes
                                // "80".
                                if (side.equals("Both")) {
                                    response.addProperty("result", "success");
                                    response.addProperty("adjust", adjustValue);
                                    String leftResult;
                                    if (adjustValue.equals("")) {
                                        int batteryL = deviceInfo.batteryL;
                                        leftResult = batteryL > 0 ? Integer.toString(batteryL) : "not_connected";
                                    } else {
                                        leftResult = deviceInfo.batteryL > 0 ? adjustValue : "not_connected";
                                    }
                                    response.addProperty("leftResult", leftResult);
                                    String rightResult;
                                    if (adjustValue.equals("")) {
                                        int batteryR = deviceInfo.batteryR;
                                        rightResult = batteryR > 0 ? Integer.toString(batteryR) : "not_connected";
                                    } else {
                                        rightResult = deviceInfo.batteryR > 0 ? adjustValue : "not_connected";
                                    }
                                    response.addProperty("rightResult", rightResult);
                                } else if (side.equals("Left")) {
                                    // A single side fails with not_connected when its level is 0
                                    // or less, and the failure names that side. Otherwise it
                                    // reports the same value that the Both branch would.
                                    if (deviceInfo.batteryL > 0) {
                                        response.addProperty("result", "success");
                                        response.addProperty("adjust", adjustValue);
                                        response.addProperty("leftResult", adjustValue.equals("") ? Integer.toString(deviceInfo.batteryL) : adjustValue);
                                    } else {
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "not_connected");
                                        response.addProperty("side", "Left");
                                    }
                                } else if (side.equals("Right")) {
                                    if (deviceInfo.batteryR > 0) {
                                        response.addProperty("result", "success");
                                        response.addProperty("adjust", adjustValue);
                                        response.addProperty("rightResult", adjustValue.equals("") ? Integer.toString(deviceInfo.batteryR) : adjustValue);
                                    } else {
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "not_connected");
                                        response.addProperty("side", "Right");
                                    }
                                } else if (side.equals("Cradle")) {
                                    // The cradle test uses placementLeft and
                                    // placementRight, not batteryCase. A case level of 0 can
                                    // still be reported as "0".
                                    if (deviceInfo.placementLeft < 3 && deviceInfo.placementRight < 3) {
                                        // Failure needs both placements below 3. A single
                                        // placement of 3 or more, for example left 3 and right 0,
                                        // is enough for success.
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "not_connected");
                                    } else {
                                        response.addProperty("result", "success");
                                        response.addProperty("cradleResult", Integer.toString(deviceInfo.batteryCase));
                                    }
                                } else if (side.equals("All")) {
                                    // All is the Both reply plus a cradleResult entry. Like Both
                                    // it reports success, and a missing cradle shows only as
                                    // cradleResult "not_connected".
                                    response.addProperty("result", "success");
                                    response.addProperty("adjust", adjustValue);
                                    String leftResult;
                                    if (adjustValue.equals("")) {
                                        int batteryL = deviceInfo.batteryL;
                                        leftResult = batteryL > 0 ? Integer.toString(batteryL) : "not_connected";
                                    } else {
                                        leftResult = deviceInfo.batteryL > 0 ? adjustValue : "not_connected";
                                    }
                                    response.addProperty("leftResult", leftResult);
                                    String rightResult;
                                    if (adjustValue.equals("")) {
                                        int batteryR = deviceInfo.batteryR;
                                        rightResult = batteryR > 0 ? Integer.toString(batteryR) : "not_connected";
                                    } else {
                                        rightResult = deviceInfo.batteryR > 0 ? adjustValue : "not_connected";
                                    }
                                    response.addProperty("rightResult", rightResult);
                                    if (deviceInfo.placementLeft < 3 && deviceInfo.placementRight < 3) {
                                        response.addProperty("cradleResult", "not_connected");
                                    } else {
                                        response.addProperty("cradleResult", Integer.toString(deviceInfo.batteryCase));
                                    }
                                } else {
                                    // Side names are matched case-sensitively, so "left" or "both"
                                    // ends here as not_supported.
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "not_supported");
                                }
                                Logger2.log("Berry_WelnetixBatteryStatus", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        case 6:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                String equalizerMode = null;
                                // The same params layout as the other actions, except that a bad
                                // entry does not end the action here, unlike in ShowBatteryStatus.
                                HashMap params = (HashMap) bundle.getSerializable("params");
                                if (params != null) {
                                    for (String key : (Set<String>) params.keySet()) {
                                        // a parameter without a value is skipped
                                        if (params.get(key) == null || ((List) params.get(key)).get(0) == null) {
                                            continue;
                                        }
                                        Logger2.log("Berry_WelnetixChangeEqualizerMode", "key : " + key.toString() + " value : " + ((String) ((List) params.get(key)).get(0)));
                                        if (key.equals("equalizerMode")) {
                                            equalizerMode = (String) ((List) params.get(key)).get(0);
                                        }
                                    }
                                } else {
                                    Log.e("Berry_WelnetixChangeEqualizerMode", "paramsMap == null");
                                }
                                // A request without equalizerMode is answered with a failure.
                                if (equalizerMode == null) {
                                    response.addProperty("result", "failure");
                                    callback.onComplete(response.toString());
                                    break;
                                }
                                int mode;
                                // Mode numbers 0 to 5 follow the same order as the names
                                // ShowEQStatus reports: Normal 0, BassBoost 1, Soft 2, Dynamic 3,
                                // Clear 4, TrebleBoost 5.
                                switch (equalizerMode) {
                                    case "Normal":
                                        mode = 0;
                                        break;
                                    case "Dynamic":
                                        mode = 3;
                                        break;
                                    case "TrebleBoost":
                                        mode = 5;
                                        break;
                                    case "Soft":
                                        mode = 2;
                                        break;
                                    case "Clear":
                                        mode = 4;
                                        break;
                                    case "BassBoost":
                                        mode = 1;
                                        break;
                                    default:
                                        mode = -1;
                                        break;
                                }
                                // equalizerType holds the current equalizer mode index. As with noise
                                // control, already_set is tested before not_supported.
                                if (Application.coreService.deviceInfo.equalizerType == mode) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_set");
                                } else if (mode == -1) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "not_supported");
                                } else {
                                    int[] equalizerTypes = EqualizerActivity.presetIds;
                                    // On success the new mode is applied through
                                    // GaltetoUtils.setEqualizerType with false as its second
                                    // argument. The reply echoes the requested name, for example
                                    // "equalizerMode":"Clear" for mode 4.
                                    GaltetoUtils.setEqualizerType(mode, false);
                                    response.addProperty("result", "success");
                                    response.addProperty("equalizerMode", equalizerMode);
                                    b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED", Application.instance);
                                }
                                Logger2.log("Berry_WelnetixChangeEqualizerMode", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        case 7:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                CoreService coreService = Application.coreService;
                                EarBudsInfo deviceInfo = coreService.deviceInfo;
                                if (deviceInfo.noiseControlMode == 2) {
                                    int level = deviceInfo.ambientLevel;
                                    // At level 2 nothing is sent and deviceInfo is unchanged.
                                    if (level == 2) {
                                        response.addProperty("result", "failure");
                                        response.addProperty("more_info", "already_max");
                                    } else {
                                        // Example: level 0 becomes 1, and level 1 becomes 2. The
                                        // clamp caps any higher result at 2, so a stored 3 gives
                                        // 4, which is lowered to 2.
                                        int newLevel = level + 1;
                                        if (newLevel > 2) {
                                            newLevel = 2;
                                        }
                                        // As in the down step, the level is stored first and then
                                        // sent, and the reply reports success without the new
                                        // value.
                                        deviceInfo.ambientLevel = newLevel;
                                        coreService.sendSppMessage(new ModeMessage((byte) newLevel, 0));
                                        response.addProperty("result", "success");
                                        c_2.U(deviceInfo.ambientLevel, "2380");
                                    }
                                } else {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_off");
                                }
                                Logger2.log("Berry_WelnetixAmbientModeVolumeUp", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        // Locking clears touchControlsOn and sends TouchpadLockCommand(false). It
                        // is refused when touch controls are already off.
                        case 8:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                CoreService coreService = Application.coreService;
                                EarBudsInfo deviceInfo = coreService.deviceInfo;
                                if (!deviceInfo.touchControlsOn) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_off_touch_controls");
                                } else {
                                    // The flag is cleared before the lock command is sent, the
                                    // same order the unlock branch uses.
                                    deviceInfo.touchControlsOn = false;
                                    coreService.sendSppMessage(new TouchpadLockCommand(false));
                                    response.addProperty("result", "success");
                                }
                                Logger2.log("Berry_WelnetixLockTouchpad", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        case 9:
                            if (callback != null) {
                                // Names are indexed by equalizerType, so the stored type must be 0
                                // to 5. Any other value throws ArrayIndexOutOfBoundsException and
                                // no reply is sent. Example: type 3 reports "Dynamic"; apart from
                                // that exception, the reply is always a success.
                                String[] modeNames = {"Normal", "BassBoost", "Soft", "Dynamic", "Clear", "TrebleBoost"};
                                JsonObject response = new JsonObject();
                                EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                                response.addProperty("result", "success");
                                response.addProperty("equalizerMode", modeNames[deviceInfo.equalizerType]);
                                Logger2.log("Berry_WelnetixShowEQStatus", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        case 10:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                                if (deviceInfo.noiseControlMode == 2) {
                                    response.addProperty("result", "success");
                                    // The stored level of 0 to 2 is reported one-based as a
                                    // string, so level 1 reads "2". SetAmbientVolumeLevel accepts
                                    // the same 1-to-3 scale.
                                    response.addProperty("ambientLevel", Integer.toString(deviceInfo.ambientLevel + 1));
                                } else {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_off");
                                }
                                Logger2.log("Berry_WelnetixCheckAmbientVolumeLevel", response.toString());
                                callback.onComplete(response.toString());
                            }
                            break;
                        case 11:
                            if (callback != null) {
                                JsonObject response = new JsonObject();
                                String volumeLevel = null;
                                // Same params layout as the other actions: every entry is logged,
                                // so each needs a non-empty list starting with a String.
                                HashMap params = (HashMap) bundle.getSerializable("params");
                                if (params != null) {
                                    for (String key : (Set<String>) params.keySet()) {
                                        Logger2.log("Berry_WelnetixSetAmbientVolumeLevel", "key : " + key.toString() + " value : " + ((String) ((List) params.get(key)).get(0)));
                                        if (key.equals("ambientVolumeLevel")) {
                                            // volumeLevel stays null when the key or the whole map
                                            // is absent.
                                            volumeLevel = (String) ((List) params.get(key)).get(0);
                                        }
                                    }
                                } else {
                                    Log.e("Berry_WelnetixSetAmbientVolumeLevel", "paramsMap == null");
                                }
                                EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                                // The ambient mode check comes before the value is examined, so
                                // any value, even a malformed one, gets already_off when the mode
                                // is not 2.
                                if (deviceInfo.noiseControlMode != 2) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_off");
                                    Logger2.log("Berry_WelnetixSetAmbientVolumeLevel", response.toString());
                                    callback.onComplete(response.toString());
                                    break;
                                }
                                // The try covers parsing and the reply. A value that
                                // Integer.parseInt rejects, such as "two", throws
                                // NumberFormatException, and the catch only prints the stack
                                // trace, so that request gets no reply.
                                try {
                                    // When volumeLevel is null, no property is added, and the
                                    // reply sent below is the empty object {}.
                                    if (volumeLevel != null) {
                                        // "none" is tested before parsing and answered with
                                        // empty_value and max_level 3.
                                        if (volumeLevel.equals("none")) {
                                            response.addProperty("result", "failure");
                                            response.addProperty("more_info", "empty_value");
                                            response.addProperty("max_level", 3);
                                        } else {
                                            // The requested level is one-based: "1" to "3" map to
                                            // stored levels 0 to 2. Example: "3" gives 2, while
                                            // "0" gives -1 and "4" gives 3, and both of those are
                                            // answered invalid_value.
                                            int level = Integer.parseInt(volumeLevel) - 1;
                                            if (level >= 0 && level <= 2) {
                                                int currentLevel = deviceInfo.ambientLevel;
                                                // Asking for the current level gives already_min at
                                                // level 0, already_max at level 2 and already_set at
                                                // level 1. Example: current 0 and request "3" stores
                                                // 2 and sends it.
                                                if (currentLevel == 0 && level == 0) {
                                                    response.addProperty("result", "failure");
                                                    response.addProperty("more_info", "already_min");
                                                } else if (currentLevel == 2 && level == 2) {
                                                    response.addProperty("result", "failure");
                                                    response.addProperty("more_info", "already_max");
                                                } else if (currentLevel == level) {
                                                    response.addProperty("result", "failure");
                                                    response.addProperty("more_info", "already_set");
                                                } else {
                                                    // Like the step actions, this stores the level
                                                    // before sending it and reports success without the
                                                    // value.
                                                    deviceInfo.ambientLevel = level;
                                                    Application.coreService.sendSppMessage(new ModeMessage((byte) level, 0));
                                                    response.addProperty("result", "success");
                                                    c_2.U(deviceInfo.ambientLevel, "2380");
                                                }
                                            } else {
                                                response.addProperty("result", "failure");
                                                response.addProperty("more_info", "invalid_value");
                                                response.addProperty("max_level", 3);
                                            }
                                        }
                                    }
                                    Logger2.log("Berry_WelnetixSetAmbientVolumeLevel", response.toString());
                                    callback.onComplete(response.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // Reached for action names that mapped to -1. The reply carries result and
                        // more_info like the unsupported-feature replies, but no available_feature
                        // list.
                        default: {
                            Logger2.log("Berry_WelnetixActionHandler", "not support feature");
                            JsonObject response = new JsonObject();
                            response.addProperty("result", "failure");
                            response.addProperty("more_info", "not_supported");
                            callback.onComplete(response.toString());
                            break;
                        }
                    }
                }
                // Every action path ends here, whether it replied through the shared reply,
                // replied early and left with break actions, or ended with no reply.
                return;
            }
        }
    }
}
