/*
 * Reacts to earbud connection events and to incoming SPP messages by updating the shared
 * EarBudsInfo and EarBudsFotaInfo objects, persisting some values to Preferences, reporting
 * analytics status, and broadcasting intents for the UI. CoreService owns the Bluetooth link and
 * the FOTA info, while this model holds it and calls back into it to send replies and follow-up
 * requests. onSppMessage dispatches on the message id and casts the message to the matching
 * subclass, so each id must arrive with its expected message type. After the extended status
 * response, onExtendedStatusUpdatedAfterRsp issues the SKU, serial number and time requests whose
 * replies later reach onSppMessage.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.fotaprovider.controller.RequestError;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsFotaInfo;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fota.manager.FotaRequestController;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import com.samsung.accessory.hearablemgr.core.service.message.Msg;
import com.samsung.accessory.hearablemgr.core.service.message.MsgCheckTheFitOfEarbudsResult;
import com.samsung.accessory.hearablemgr.core.service.message.MsgDebugSKU;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFotaBackgroundReady;
import com.samsung.accessory.hearablemgr.core.service.message.MsgFotaChangeHallStatus;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseControlsUpdate;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseReductionModeUpdated;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;
import com.samsung.accessory.hearablemgr.core.service.message.MsgVoiceWakeUpEvent;
import com.samsung.accessory.hearablemgr.core.service.message.MsgVoiceWakeUpListeningStatus;

import android.util.Log;

/**
 * Model plugged into CoreService through ICoreServiceModel; it keeps no state of its own besides
 * the service reference, so every change lands in the objects it is handed or in CoreService
 * fields.
 */
public class CoreServiceModel implements ICoreServiceModel {
    private static final String TAG = "Berry_CoreServiceModel";

    /**
     * Back-reference used for sending SPP messages, reaching the Android context for broadcasts,
     * and reading the response timer and FOTA info.
     */
    public final CoreService mCoreService;

    /**
     * The service is stored as given and never replaced, so every callback talks to the same
     * CoreService.
     */
    public CoreServiceModel(CoreService coreService) {
        this.mCoreService = coreService;
    }

    @Override
    public void onConnected(BluetoothDevice bluetoothDevice) {
        // On a new connection the first thing requested is the full debug data set; no per-device
        // state is kept here, so the device argument is not used.
        CoreService coreService = this.mCoreService;
        coreService.sendRequestDebugGetAllData();
    }

    /**
     * Disconnection needs no handling at this level.
     */
    @Override
    public void onDisconnected(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onSppMessage(Msg message, EarBudsInfo earBudsInfo) {
        // The Welnetix mic flag starts true and is cleared by the check below. The default case
        // returns early and leaves it unused.
        boolean z = true;
        // Ids with no case, plus 75, end the method with no effect, and -75 only logs; each
        // handled case returns on its own, so no case falls through.
        switch (message.id) {
            case -100: {
                Log.d(TAG, "MsgID.VOICE_WAKE_UP_LISTENING_STATUS");
                MsgVoiceWakeUpListeningStatus msgVoiceWakeUpListeningStatus = (MsgVoiceWakeUpListeningStatus) message;
                // Once the extended status is known, the mic also requires voice wake-up to be enabled
                if (!this.mCoreService.isExtendedStatusReady() ? !msgVoiceWakeUpListeningStatus.voiceWakeUpListeningStatus : !earBudsInfo.voiceWakeUp || !msgVoiceWakeUpListeningStatus.voiceWakeUpListeningStatus) {
                    z = false;
                }
                Log.d(TAG, "MsgVoiceWakeUpListeningStatus voiceWakeup-hasSocketwrite-socketWrite : " + msgVoiceWakeUpListeningStatus.voiceWakeUpListeningStatus + "-" + msgVoiceWakeUpListeningStatus.hasSocketSupportParam + "-" + msgVoiceWakeUpListeningStatus.socketSupportWrite);
                // Only a message carrying the socket parameter updates
                // earBudsInfo.socketSupportWrite. Otherwise the stored value is left alone and the
                // shorter setWelnetixMic overload is used.
                if (msgVoiceWakeUpListeningStatus.hasSocketSupportParam) {
                    earBudsInfo.socketSupportWrite = msgVoiceWakeUpListeningStatus.socketSupportWrite;
                    Application.getAomManager().setWelnetixMic(z, earBudsInfo.socketSupportWrite);
                    return;
                } else {
                    Application.getAomManager().setWelnetixMic(z);
                    return;
                }
            }
            default:
                return;
            case -102:
                Log.d(TAG, "MsgID.VOICE_WAKE_UP_EVENT");
                // Only a true status is handled. The earbuds are acknowledged before Welnetix starts
                // and the UI is notified. A false status does nothing.
                if (((MsgVoiceWakeUpEvent) message).status) {
                    // The acknowledgement echoes the same id with a trailing byte 0 and goes out
                    // before Welnetix starts.
                    this.mCoreService.sendSppMessage(new MsgSimple((byte) -102, true, (byte) 0));
                    Application.getAomManager().startWelnetix();
                    Util.sendPermissionBroadcast(this.mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_VOICE_WAKE_UP_EVENT"));
                    return;
                }
                return;
            case -101:
                Log.d(TAG, "MsgID.NOISE_REDUCTION_MODE_UPDATE");
                MsgNoiseReductionModeUpdated msgNoiseReductionModeUpdated = (MsgNoiseReductionModeUpdated) message;
                // The model field is updated before the broadcast so receivers that read
                // earBudsInfo already see the new noise reduction value.
                earBudsInfo.noiseReduction = msgNoiseReductionModeUpdated.noiseReduction;
                SamsungAnalyticsUtil.setStatusString("2356", msgNoiseReductionModeUpdated.noiseReduction ? "1" : "0");
                Util.sendPermissionBroadcast(this.mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED"));
                return;
            case -75:
                Log.d(TAG, "FOTA_BACKGROUND_NEED");
                return;
            case -74:
                Log.d(TAG, "FOTA_BACKGROUND_READY");
                MsgFotaBackgroundReady msgFotaBackgroundReady = (MsgFotaBackgroundReady) message;
                // A false ready flag is logged and ends the case without any reply to the earbuds.
                SyveLorManager.sendLog(7, "FOTA_BACKGROUND_READY : " + msgFotaBackgroundReady.fotaReady);
                if (!msgFotaBackgroundReady.fotaReady) {
                    Log.d(TAG, "FOTA_BACKGROUND_READY : false");
                    return;
                }
                AutoUpdateState autoUpdateState = AccessoryEventHandler.getInstance().getAutoUpdateState();
                // Maps the current network into the auto-update level it allows: type 1 gives
                // WIFI_ONLY, type 0 gives WIFI_AND_MOBILE unless roaming, and roaming or any other
                // type leaves the level null.
                int activeNetworkInfo = Util.getActiveNetworkInfo();
                AutoUpdateState autoUpdateState2 = null;
                if (activeNetworkInfo != 0) {
                    if (activeNetworkInfo == 1) {
                        autoUpdateState2 = AutoUpdateState.WIFI_ONLY;
                    }
                } else if (!Util.isRoamingNetwork()) {
                    autoUpdateState2 = AutoUpdateState.WIFI_AND_MOBILE;
                }
                SyveLorManager.sendLog(7, "FOTA_BACKGROUND_READY autoStatus = " + autoUpdateState + "_current autoStatus = " + autoUpdateState2);
                Log.d(TAG, "autoStatus = " + autoUpdateState + "_current autoStatus = " + autoUpdateState2);
                StringBuilder sb = new StringBuilder();
                sb.append("autoStatus = ");
                sb.append(autoUpdateState.getValue());
                sb.append("_current autoStatus = ");
                // The null check keeps getValue from being called when no level applies to the
                // current network.
                sb.append(autoUpdateState2 != null ? Integer.valueOf(autoUpdateState2.getValue()) : null);
                Log.d(TAG, sb.toString());
                // Auto update runs only when a level applies and the user's stored level is at
                // least as permissive by value; for example, on network type 1 the update runs if
                // the stored value is greater than or equal to WIFI_ONLY's value, and the earbuds
                // get reply byte 0.
                if (autoUpdateState2 != null && autoUpdateState.getValue() >= autoUpdateState2.getValue()) {
                    Log.d(TAG, "FotaProviderEventHandler.executeAutoUpdate()");
                    FotaProviderEventHandler.executeAutoUpdate(this.mCoreService.mContext);
                    this.mCoreService.sendSppMessage(new MsgSimple((byte) -74, true, (byte) 0));
                    return;
                }
                // Any other outcome, including roaming or an unrecognised network, replies with
                // byte 1 on the same id, so the earbuds always hear back once readiness is true.
                this.mCoreService.sendSppMessage(new MsgSimple((byte) -74, true, (byte) 1));
                return;
            case -73:
                Log.d(TAG, "FOTA_CHANGE_HALL_IC_STATUS");
                MsgFotaChangeHallStatus msgFotaChangeHallStatus = (MsgFotaChangeHallStatus) message;
                SyveLorManager.sendLog(7, "FOTA_CHANGE_HALL_IC_STATUS : " + msgFotaChangeHallStatus.changeHallStatus);
                Log.i(TAG, "FOTA_CHANGE_HALL_IC_STATUS : " + msgFotaChangeHallStatus.changeHallStatus);
                // A false hall status ends the background transfer: the background flag is
                // cleared, listeners are told, and the pending request is failed with
                // ERROR_FILE_TRANSFER.
                if (!msgFotaChangeHallStatus.changeHallStatus) {
                    Log.d(TAG, "FOTA_CHANGE_HALL_IC_STATUS : false");
                    FotaRequestController.setBackgroundFota(false);
                    Log.d(TAG, "FotaRequestController.isBackground : " + FotaRequestController.isBackground);
                    Util.sendPermissionBroadcast(this.mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
                    try {
                        // The in-progress and FOTA flags are reset only after the failure callback
                        // returns; if the callback call throws NullPointerException, the exception
                        // is logged and those resets are not reached.
                        FotaRequestController.mRequestResultCallback.onFailure(RequestError.ERROR_FILE_TRANSFER);
                        Log.d(TAG, "FotaRequestController.isInProgress false");
                        FotaRequestController.setInProgress(false);
                        FotaUtil.setIsFOTA(Boolean.FALSE);
                        return;
                    } catch (NullPointerException e) {
                        Log.d(TAG, e.toString());
                        return;
                    }
                }
                // A true status switches FOTA to background mode, acknowledges with byte 0 on id
                // -73, and sends the same broadcast action as the false branch, so receivers must
                // check FotaRequestController.isBackground to tell the two apart.
                FotaRequestController.setBackgroundFota(true);
                Log.d(TAG, "FotaRequestController.isBackground : " + FotaRequestController.isBackground);
                this.mCoreService.sendSppMessage(new MsgSimple((byte) -73, true, (byte) 0));
                Log.d(TAG, "send broadcast : ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                Util.sendPermissionBroadcast(this.mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
                return;
            case -98:
                Log.d(TAG, "MsgID.CHECK_THE_FIT_OF_EARBUDS_REUSLT");
                MsgCheckTheFitOfEarbudsResult msgCheckTheFitOfEarbudsResult = (MsgCheckTheFitOfEarbudsResult) message;
                // Both sides are stored before the single broadcast, so receivers always see the
                // left and right results of the same fit test.
                earBudsInfo.fitTestLeftResult = msgCheckTheFitOfEarbudsResult.leftResult;
                earBudsInfo.fitTestRightResult = msgCheckTheFitOfEarbudsResult.rightResult;
                Util.sendPermissionBroadcast(this.mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT"));
                return;
            case 34:
                Log.d(TAG, "MsgID.DEBUG_SKU");
                // The SKU reply clears the pending response-timer entry for id 34 before any
                // parsing.
                this.mCoreService.mResponseTimer.remove(34);
                MsgDebugSKU msgDebugSKU = (MsgDebugSKU) message;
                earBudsInfo.sku_left = msgDebugSKU.LeftSKU;
                earBudsInfo.sku_right = msgDebugSKU.RightSKU;
                EarBudsFotaInfo earBudsFotaInfo = this.mCoreService.mFotaInfo;
                // Derives the sales code as the last three characters of one SKU, taking the right
                // SKU whenever it is present and the left only when the right is null; for
                // example, a right SKU of "ABC1234XYZ" yields "XYZ", and two null SKUs yield an
                // empty code.
                if (earBudsInfo.sku_left == null && earBudsInfo.sku_right == null) {
                    earBudsFotaInfo.salesCode = "";
                } else {
                    String str = earBudsInfo.sku_left;
                    if (str == null && earBudsInfo.sku_right != null) {
                        String str2 = earBudsInfo.sku_right;
                        earBudsFotaInfo.salesCode = str2.substring(str2.length() - 3, earBudsInfo.sku_right.length());
                    } else {
                        String str3 = earBudsInfo.sku_right;
                        if (str3 == null && str != null) {
                            earBudsFotaInfo.salesCode = str.substring(str.length() - 3, earBudsInfo.sku_left.length());
                        } else {
                            String str4 = earBudsInfo.sku_right;
                            earBudsFotaInfo.salesCode = str4.substring(str4.length() - 3, earBudsInfo.sku_right.length());
                        }
                    }
                }
                // The derived code is stored per device, keyed by the last launched device id, and
                // the raw left and right SKUs are forwarded separately.
                Preferences.putString("preference_fota_sku", earBudsFotaInfo.salesCode, UhmFwUtil.getLastLaunchDeviceId());
                SOAgentServiceUtil.setSKU(earBudsInfo.sku_left, earBudsInfo.sku_right);
                return;
            case 75:
                return;
            case 119:
                Log.d(TAG, "MsgID.MSG_ID_NOISE_CONTROLS_UPDATE");
                MsgNoiseControlsUpdate msgNoiseControlsUpdate = (MsgNoiseControlsUpdate) message;
                // The earbud's reported state replaces the model value, is broadcast, and is then
                // persisted so the stored preference matches what listeners just saw.
                earBudsInfo.noiseControls = msgNoiseControlsUpdate.noiseControlsUpdate;
                Util.sendPermissionBroadcast(this.mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
                Preferences.putInt("preference_noise_controls.noise_control_state", Integer.valueOf(earBudsInfo.noiseControls));
                // Analytics receives the wearing state carried in this message rather than one
                // read from earBudsInfo.
                SamsungAnalyticsUtil.setNoiseControlsStatusWithWearingState(earBudsInfo.noiseControls, msgNoiseControlsUpdate.wearingState);
                return;
        }
    }

    @Override // com.samsung.accessory.hearablemgr.core.service.ICoreServiceModel
    public void onExtendedStatusUpdatedAfterRsp() {
        CoreService coreService = this.mCoreService;
        coreService.sendRequestDebugSKU();
        CoreService coreService2 = this.mCoreService;
        coreService2.sendRequestSerialNumber();
        CoreService coreService3 = this.mCoreService;
        coreService3.sendUpdateTimeMsg();
    }

    @Override // com.samsung.accessory.hearablemgr.core.service.ICoreServiceModel
    public void onExtendedStatusUpdatedSamsungAnalytics(EarBudsInfo earBudsInfo) {
        // Boolean settings are reported as "1" or "0" strings or as 1 or 0 ints, while
        // multi-valued settings go through SamsungAnalyticsUtil helpers that turn them into detail
        // values.
        SamsungAnalyticsUtil.setStatusString("2319", earBudsInfo.touchpadLocked ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString(SA.Status.TOUCH_AND_HOLD_LEFT, SamsungAnalyticsUtil.touchPadOptionToDetail(earBudsInfo.touchpadOptionLeft));
        SamsungAnalyticsUtil.setStatusString(SA.Status.TOUCH_AND_HOLD_RIGHT, SamsungAnalyticsUtil.touchPadOptionToDetail(earBudsInfo.touchpadOptionRight));
        SamsungAnalyticsUtil.setStatusString("2339", earBudsInfo.adjustSoundSync ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2329", SamsungAnalyticsUtil.equalizerTypeToDetail(earBudsInfo.equalizerType));
        SamsungAnalyticsUtil.setStatusString("2346", earBudsInfo.sideToneStatus ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2349", earBudsInfo.outsideDoubleTap ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2351", earBudsInfo.extraHighAmbient ? "1" : "0");
        SamsungAnalyticsUtil.setStatusInt("2712", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.customizeAmbientSound));
        SamsungAnalyticsUtil.setStatusInt("2701", earBudsInfo.voiceWakeUp ? 1 : 0);
        // This overload derives the wearing state from earBudsInfo itself, unlike the id 119 path,
        // which passes the wearing state from the message.
        SamsungAnalyticsUtil.setNoiseControlsStatusWithWearingState(earBudsInfo.noiseControls, earBudsInfo);
        SamsungAnalyticsUtil.setStatusInt("2378", earBudsInfo.noiseReductionLevel);
        SamsungAnalyticsUtil.setStatusInt("2380", earBudsInfo.ambientSoundLevel);
        SamsungAnalyticsUtil.setStatusInt("2365", earBudsInfo.seamlessConnection ? 1 : 0);
        // Reports 1 when spatial audio is on and 0 otherwise, matching the ternary style used for
        // the other flags.
        if (earBudsInfo.spatialAudio) {
            SamsungAnalyticsUtil.setStatusInt("2721", 1);
        } else {
            SamsungAnalyticsUtil.setStatusInt("2721", 0);
        }
        SamsungAnalyticsUtil.setStatusInt("2703", earBudsInfo.speakSeamlessly ? 1 : 0);
        SamsungAnalyticsUtil.setStatusString("2711", SamsungAnalyticsUtil.makeSoundBalanceDetail(earBudsInfo.hearingEnhancements));
        SamsungAnalyticsUtil.setStatusInt("SET0013", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.touchControls));
        SamsungAnalyticsUtil.setStatusInt("SET0008", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.tapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0009", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.doubleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0010", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.tripleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0011", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.touchAndHoldOn));
        SamsungAnalyticsUtil.setStatusInt("SET0005", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.noiseControlsWithOneEarbud));
        SamsungAnalyticsUtil.setStatusInt("SET2721", earBudsInfo.ambientLevelLeft);
        SamsungAnalyticsUtil.setStatusInt("SET2722", earBudsInfo.ambientLevelRight);
        SamsungAnalyticsUtil.setStatusInt("SET2723", earBudsInfo.ambientSoundLevel);
        // From extended revision 5 on, the combined noise control modes go to "2327" and the
        // left-side modes to "2324"; older revisions report the combined modes under "2324" and
        // never set "2327".
        if (earBudsInfo.extendedRevision >= 5) {
            SamsungAnalyticsUtil.setStatusString("2327", SamsungAnalyticsUtil.toNoiseControlsModeDetails(earBudsInfo.noiseControlsAnc, earBudsInfo.noiseControlsAmbient, earBudsInfo.noiseControlsOff));
            SamsungAnalyticsUtil.setStatusString("2324", SamsungAnalyticsUtil.toNoiseControlsModeDetails(earBudsInfo.leftNoiseControlsAnc, earBudsInfo.leftNoiseControlsAmbient, earBudsInfo.leftNoiseControlsOff));
        } else {
            SamsungAnalyticsUtil.setStatusString("2324", SamsungAnalyticsUtil.toNoiseControlsModeDetails(earBudsInfo.noiseControlsAnc, earBudsInfo.noiseControlsAmbient, earBudsInfo.noiseControlsOff));
        }
        // The current equalizer, touchpad options and noise control state are persisted after the
        // analytics updates so stored preferences mirror what the earbuds last reported.
        Preferences.putInt("preference_equalizer.equalizer_type", Integer.valueOf(earBudsInfo.equalizerType));
        Preferences.putInt("preference_touchpad.touchpad_option_left", Integer.valueOf(earBudsInfo.touchpadOptionLeft));
        Preferences.putInt("preference_touchpad.touchpad_option_right", Integer.valueOf(earBudsInfo.touchpadOptionRight));
        Preferences.putInt("preference_noise_controls.noise_control_state", Integer.valueOf(earBudsInfo.noiseControls));
    }

    @Override // com.samsung.accessory.hearablemgr.core.service.ICoreServiceModel
    public void updateFotaSerialNumberInfo(EarBudsInfo earBudsInfo, EarBudsFotaInfo earBudsFotaInfo) {
        // Chooses one serial number for FOTA with the same preference as the sales code: right
        // when present, left only when right is null, and an empty string when both are null; for
        // example, left "L1" and right "R1" give "R1".
        if (earBudsInfo.serialNumber_left == null && earBudsInfo.serialNumber_right == null) {
            earBudsFotaInfo.serialNumber = "";
        } else if (earBudsInfo.serialNumber_left == null && earBudsInfo.serialNumber_right != null) {
            earBudsFotaInfo.serialNumber = earBudsInfo.serialNumber_right;
        } else if (earBudsInfo.serialNumber_left != null && earBudsInfo.serialNumber_right == null) {
            earBudsFotaInfo.serialNumber = earBudsInfo.serialNumber_left;
        } else {
            earBudsFotaInfo.serialNumber = earBudsInfo.serialNumber_right;
        }
    }
}
