/*
 * Turns messages received from the connected earbuds into updates of EarBudsInfo, DeviceFotaInfo,
 * stored preferences and app-wide broadcasts, and sends replies back through the wrapped
 * CoreService. sendInitialRequests starts a session with SKU and serial-number requests, each
 * guarded by a 3000 ms response timer keyed by its message id, and then a time stamp.
 * handleMessage dispatches each incoming message on its id and casts it to the message class that
 * id carries, so a message whose class does not match its id throws ClassCastException. The static
 * logSettings and resolveName work from an EarBudsInfo snapshot alone, and resolveName writes into
 * the DeviceFotaInfo it is given.
 */
package app.syvelor;

import app.device.BooleanMessage;
import app.device.ByteValuesMessage;
import app.device.Message2;
import app.device.MainEvent;
import app.device.ModeMessage;
import app.device.MsgBooleanFlag;
import app.device.MsgBooleanState;
import app.device.NoiseControlsMessage;
import app.device.NoiseReductionMessage;
import app.device.SerialNumberMessage;
import app.device.TimestampMessage;
import app.device.TwoFlagMessage;
import app.intent.DeviceUtils;
import app.log.ShtCoreUtil;
import app.accessibility.BerryUtil;
import app.settings.DeviceFotaInfo;
import app.settings.EarBudsInfo;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import berry.dashboard.DashboardHelper;
import text.TextBuilder;
import checks.Preconditions;
import applog.AppLog;
import errors.FotaError;
import logging.DebugLog;
import logging.Logger2;
import fota.FotaFlags;
import app.radio.RadioUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;

import java.util.TimeZone;

public final class CoreServiceModel
{
    /**
     * Every reply and broadcast goes out through this service, and handleMessage also reads its
     * context, deviceFotaInfo, mResponseTimer and backgroundFotaActive, so it must be fully set up
     * before the first message arrives.
     */
    public final CoreService service;

    public CoreServiceModel(CoreService svc)
    {
        this.service = svc;
    }

    /**
     * Writes each setting in the snapshot under its own key. Booleans go to c_2.W as "1"/"0"
     * strings or to c_2.U as 1/0 ints, and a few values are first mapped through other c_2
     * helpers. ambientLevel is written under both "2380" and "SET2723".
     */
    public static void logSettings(EarBudsInfo earBudsInfo)
    {
        c_2.W("2319", earBudsInfo.touchpadLocked ? "1" : "0");
        c_2.W(SA.Status.TOUCH_AND_HOLD_LEFT, c_2.e0(earBudsInfo.touchpadOptionLeft));
        c_2.W(SA.Status.TOUCH_AND_HOLD_RIGHT, c_2.e0(earBudsInfo.touchpadOptionRight));
        c_2.W("2339", earBudsInfo.gamingModeOn ? "1" : "0");
        c_2.W("2329", c_2.s(earBudsInfo.equalizerType));
        c_2.W("2346", earBudsInfo.ambientDuringCallsOn ? "1" : "0");
        c_2.W("2349", earBudsInfo.doubleTapSideOn ? "1" : "0");
        c_2.W("2351", earBudsInfo.extraHighAmbientOn ? "1" : "0");
        c_2.U(earBudsInfo.customizeAmbientOn ? 1 : 0, "2712");
        c_2.U(earBudsInfo.voiceWakeUpOn ? 1 : 0, "2701");
        c_2.R(earBudsInfo.noiseControlMode, earBudsInfo);
        c_2.U(earBudsInfo.ancLevel, "2378");
        c_2.U(earBudsInfo.ambientLevel, "2380");
        c_2.U(earBudsInfo.seamlessConnection ? 1 : 0, "2365");
        c_2.U(earBudsInfo.spatialAudioOn ? 1 : 0, "2721");
        c_2.U(earBudsInfo.speakSeamlesslyOn ? 1 : 0, "2703");
        c_2.W("2711", c_2.G(earBudsInfo.soundBalance));
        c_2.U(earBudsInfo.touchControlsOn ? 1 : 0, "SET0013");
        c_2.U(earBudsInfo.tapEnabled ? 1 : 0, "SET0008");
        c_2.U(earBudsInfo.doubleTapEnabled ? 1 : 0, "SET0009");
        c_2.U(earBudsInfo.tripleTapEnabled ? 1 : 0, "SET0010");
        c_2.U(earBudsInfo.touchAndHoldEnabled ? 1 : 0, "SET0011");
        c_2.U(earBudsInfo.oneEarbudNoiseControl ? 1 : 0, "SET0005");
        c_2.U(earBudsInfo.customAmbientLevelLeft, "SET2721");
        c_2.U(earBudsInfo.customAmbientLevelRight, "SET2722");
        c_2.U(earBudsInfo.ambientLevel, "SET2723");

        // At level 5 or more, "2327" gets the touch-and-hold modes of both earbuds and "2324" those
        // of the left one. Below 5, "2324" gets those of both and "2327" is not written.
        if (earBudsInfo.extendedRevision >= 5) {
            c_2.W("2327", c_2.b0(earBudsInfo.touchAndHoldAnc, earBudsInfo.touchAndHoldAmbient, earBudsInfo.touchAndHoldOff));
            c_2.W("2324", c_2.b0(earBudsInfo.leftTouchAndHoldAnc, earBudsInfo.leftTouchAndHoldAmbient, earBudsInfo.leftTouchAndHoldOff));
        } else {
            c_2.W("2324", c_2.b0(earBudsInfo.touchAndHoldAnc, earBudsInfo.touchAndHoldAmbient, earBudsInfo.touchAndHoldOff));
        }

        // These preference writes keep stored equalizer, touchpad and noise-control values in line
        // with the snapshot. handleMessage's case 119 writes the same noise-control key.
        PreferenceStore.putInt("preference_equalizer.equalizer_type", earBudsInfo.equalizerType);
        PreferenceStore.putInt("preference_touchpad.touchpad_option_left", earBudsInfo.touchpadOptionLeft);
        PreferenceStore.putInt("preference_touchpad.touchpad_option_right", earBudsInfo.touchpadOptionRight);
        PreferenceStore.putInt("preference_noise_controls.noise_control_state", earBudsInfo.noiseControlMode);
        c_2.W("status0015", earBudsInfo.voiceBoostOn ? "1" : "0");
        c_2.W("status0016", earBudsInfo.volumeNormalizationOn ? "1" : "0");
    }


    /**
     * Picks the FOTA serial number. rightSerialNumber wins whenever it is non-null. leftSerialNumber
     * is used only when rightSerialNumber is null, and the result is "" when both are null. For
     * example, left "X" with right null gives "X", and left "X" with right "Y" gives "Y".
     */
    public static void resolveName(EarBudsInfo earBudsInfo, DeviceFotaInfo deviceFotaInfo)
    {
        if (earBudsInfo.leftSerialNumber == null && earBudsInfo.rightSerialNumber == null)
            deviceFotaInfo.modelName = "";
        else if (earBudsInfo.leftSerialNumber != null || earBudsInfo.rightSerialNumber == null) {
            if (earBudsInfo.leftSerialNumber != null && earBudsInfo.rightSerialNumber == null)
                deviceFotaInfo.modelName = earBudsInfo.leftSerialNumber;
            else
                deviceFotaInfo.modelName = earBudsInfo.rightSerialNumber;
        } else
            deviceFotaInfo.modelName = earBudsInfo.rightSerialNumber;
    }

    public void sendInitialRequests()
    {
        CoreService coreService = this.service;
        // Calling getClass on a null reference throws NullPointerException, so this fails fast if
        // no service was set.
        coreService.getClass();
        coreService.sendSppMessage(new MainEvent());
        // The timer is keyed by the request's message id, 34. handleMessage cancels timer 34 when
        // the SKU reply arrives. The serial-number request that follows uses key 41 in the same
        // way.
        coreService.mResponseTimer.start2(34, 3000L);
        coreService.sendSppMessage(new SerialNumberMessage());
        coreService.mResponseTimer.start2(41, 3000L);
        // One clock reading feeds both fields, so the time stamp and the zone offset describe the
        // same instant.
        long l = System.currentTimeMillis();
        // The offset is in milliseconds and includes daylight saving. For example, a zone at UTC+2
        // gives 7200000, which is then carried in the message's sequence field.
        int i = TimeZone.getDefault().getOffset(l);
        TimestampMessage timestampMessage = new TimestampMessage((byte) -89);
        timestampMessage.timestamp = l;
        timestampMessage.sequence = i;
        coreService.sendSppMessage(timestampMessage);
    }

    /**
     * Ids not listed in the switch are ignored. Each case reads its fields from the message
     * subclass matching that id.
     */
    public void handleMessage(Message2 msg, final EarBudsInfo earBudsInfo)
    {
        switch (msg.messageId)
        {
            case -102:
            {
                Logger2.log("Berry_CoreServiceModel", "MsgID.VOICE_WAKE_UP_EVENT");
                final BooleanMessage boolMsg = (BooleanMessage) msg;
                
                // Only a true value does anything: a false value sends no reply and no broadcast.
                if (boolMsg.value)
                {
                    service.sendSppMessage(new ModeMessage((byte) -102, (byte) 0, 0));
                    
                    // Welnetix wake-up handling logic
                    AomManager aomManager = Application.getAomManager();
                    // Calling getClass on the result throws NullPointerException here if
                    // getAomManager returned null.
                    aomManager.getClass();
                    Logger2.log("Berry_AomManager", "startWelnetix()");
                    
                    if (!AomManager.isSupported()) {
                        Logger2.log("Berry_AomManager", "startWelnetix : not support!");
                    } else {
                        CoreService svc = aomManager.coreService;
                        // The wake-up service is started only while a device is connected. The
                        // intent carries that device, a fixed device string, the seamless flag
                        // from svc.deviceInfo and the "spp" channel.
                        if (svc.getConnectedDevice() != null) {
                            Context ctx = aomManager.mContext;
                            try {
                                Intent welnetixIntent = new Intent("samsung.intent.action.WAKEUP_COMMAND");
                                welnetixIntent.putExtra("android.bluetooth.device.extra.DEVICE", svc.getConnectedDevice());
                                welnetixIntent.putExtra("samsung.android.voicewakeup.extra.AOM_DEVICE", "SM-R177");
                                welnetixIntent.putExtra("samsung.android.voicewakeup.extra.AOM_SEAMLESS", svc.deviceInfo.speakSeamlesslyOn);
                                welnetixIntent.putExtra("samsung.android.voicewakeup.extra.AOM_CHANNEL", "spp");
                                welnetixIntent.setComponent(new ComponentName("com.samsung.android.welnetix.wakeup", "com.samsung.android.welnetix.wakeup.ExternalWakeupService"));
                                ctx.startService(welnetixIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger2.log("Berry_AomManager", "welnetix is disable!");
                            }
                        }
                    }
                    
                    // This is sent for every true value, whether or not the wake-up service was
                    // supported or started.
                    DeviceUtils.sendBroadcast(service.context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_VOICE_WAKE_UP_EVENT"));
                }
                break;
            }
            case -101:
            {
                Logger2.log("Berry_CoreServiceModel", "MsgID.NOISE_REDUCTION_MODE_UPDATE");
                
                boolean enabled = ((NoiseReductionMessage) msg).enabled;
                // This only checks that earBudsInfo is not null. The enabled value is not stored
                // in it; it is only written with c_2.W and announced by broadcast.
                earBudsInfo.getClass();
                c_2.W("2356", (enabled ? "1" : "0"));
                
                DeviceUtils.sendBroadcast(service.context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED"));
                break;
            }
            case -100:
            {
                Logger2.log("Berry_CoreServiceModel", "MsgID.VOICE_WAKE_UP_LISTENING_STATUS");
                TwoFlagMessage msg2 = (TwoFlagMessage) msg;
                // Worked case: background FOTA active, voiceWakeUpOn false and firstFlag true
                // gives status false. Without background FOTA, firstFlag alone decides.
                boolean status = false;
                
                // During background FOTA, listening also requires voiceWakeUpOn.
                if (service.backgroundFotaActive)
                {
                    if (earBudsInfo.voiceWakeUpOn && msg2.firstFlag)
                        status = true;
                }
                else {
                    if (msg2.firstFlag)
                        status = true;
                }
                
                Logger2.log("Berry_CoreServiceModel",
                    "MsgVoiceWakeUpListeningStatus voiceWakeup-hasSocketwrite-socketWrite : " 
                        + msg2.firstFlag + "-" + msg2.valid + "-" + msg2.secondFlag);
                
                // When valid is false, secondFlag is ignored and earBudsInfo.rightTouchEnabled
                // keeps its old value. When valid is true, that field is updated before it is
                // passed on.
                if (msg2.valid) {
                    earBudsInfo.rightTouchEnabled = msg2.secondFlag;
                    Application.getAomManager().setListeningStatusWithIndex(status, earBudsInfo.rightTouchEnabled);
                } else {
                    Application.getAomManager().setListeningStatus(status);
                }
                break;
            }
            case -98:
            {
                Logger2.log("Berry_CoreServiceModel", "MsgID.CHECK_THE_FIT_OF_EARBUDS_REUSLT");
                ByteValuesMessage byteValMsg = (ByteValuesMessage) msg;
                // Both byte values are stored before the broadcast, so receivers can read them
                // from earBudsInfo when it arrives.
                earBudsInfo.leftSensorValue = byteValMsg.first;
                earBudsInfo.rightSensorValue = byteValMsg.second;
                DeviceUtils.sendBroadcast(service.context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT"));
                break;
            }
            case -75:
                Logger2.log("Berry_CoreServiceModel", "FOTA_BACKGROUND_NEED");
                break;
            case -74:
            {
                Logger2.log("Berry_CoreServiceModel", "FOTA_BACKGROUND_READY");
                MsgBooleanState msg3 = (MsgBooleanState) msg;
                BerryUtil.sendLogMessage(7, "FOTA_BACKGROUND_READY : " + msg3.value);
                if (msg3.value) {
                    int currentAutoStatus = e_2.t();
                    int networkType = DeviceUtils.getNetworkType();
                    
                    // networkType 1 maps to 2. networkType 0 maps to 3 when not roaming and to 0
                    // when roaming. Any other type maps to 0, which blocks the auto update below.
                    int networkStatus = 0;
                    if (networkType != 0) {
                        if (networkType == 1)
                            networkStatus = 2;
                        else
                            networkStatus = 0;
                    } else {
                        // "phone" is the telephony service name, so the cast to TelephonyManager
                        // matches what getSystemService returns for it.
                        TelephonyManager tm = (TelephonyManager) Application.instance.getSystemService("phone");
                        boolean isRoaming = tm.isNetworkRoaming();
                        TextBuilder.logValue("isRoamingNetwork(): ", "Berry_Util", isRoaming);
                        networkStatus = !isRoaming ? 3 : 0;
                    }
                    
                    BerryUtil.sendLogMessage(7, "FOTA_BACKGROUND_READY autoStatus = " 
                        + AppLog.getAutoStatusName(currentAutoStatus) 
                        + "_current autoStatus = " 
                        + AppLog.getAutoStatusName(networkStatus));
                    
                    Logger2.log("Berry_CoreServiceModel",
                        "autoStatus = " + AppLog.getAutoStatusName(currentAutoStatus) 
                            + "_current autoStatus = " + AppLog.getAutoStatusName(networkStatus));
                    
                    Logger2.log("Berry_CoreServiceModel",
                        "autoStatus = " + RadioUtil.toProviderValue(currentAutoStatus) 
                            + "_current autoStatus = " 
                            + (networkStatus != 0 ? Integer.valueOf(RadioUtil.toProviderValue(networkStatus)) : null));
                    
                    // Auto-update execution
                    if (networkStatus != 0 && RadioUtil.toProviderValue(currentAutoStatus) >= RadioUtil.toProviderValue(networkStatus)) {
                        Logger2.log("Berry_CoreServiceModel", "FotaProviderEventHandler.executeAutoUpdate()");
                        Context ctx = service.context;
                        DebugLog.log("");
                        ShtCoreUtil.sendInternalEvent(ctx, "executeAutoUpdate", null, null);
                        // The reply echoes id -74, with second byte 0 after the auto update was
                        // requested and 1 otherwise.
                        service.sendSppMessage(new ModeMessage((byte) -74, (byte) 0, 0));
                    } else {
                        service.sendSppMessage(new ModeMessage((byte) -74, (byte) 1, 0));
                    }
                } else {
                    Logger2.log("Berry_CoreServiceModel", "FOTA_BACKGROUND_READY : false");
                }
                break;
            }
            case -73:
            {
                Logger2.log("Berry_CoreServiceModel", "FOTA_CHANGE_HALL_IC_STATUS");
                MsgBooleanFlag msg4 = (MsgBooleanFlag) msg;
                BerryUtil.sendLogMessage(7, "FOTA_CHANGE_HALL_IC_STATUS : " + msg4.value);
                Log.i("Berry_CoreServiceModel", "FOTA_CHANGE_HALL_IC_STATUS : " + msg4.value);
                
                if (msg4.value) {
                    // FotaFlags fields are shared state, and every write to them here is made
                    // under FotaFlags.lock.
                    synchronized (FotaFlags.lock) {
                        FotaFlags.backgroundFota = true;
                    }
                    Logger2.log("Berry_CoreServiceModel", "FotaRequestController.isBackground : " + FotaFlags.backgroundFota);
                    service.sendSppMessage(new ModeMessage((byte) -73, (byte) 0, 0));
                    Logger2.log("Berry_CoreServiceModel", "send broadcast : ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                    // Both branches send this same disconnect broadcast. Only the true branch also
                    // replies to the device first.
                    DeviceUtils.sendBroadcast(service.context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
                } else {
                    Logger2.log("Berry_CoreServiceModel", "FOTA_CHANGE_HALL_IC_STATUS : false");
                    synchronized (FotaFlags.lock) {
                        FotaFlags.backgroundFota = false;
                    }
                    Logger2.log("Berry_CoreServiceModel", "FotaRequestController.isBackground : " + FotaFlags.backgroundFota);
                    DeviceUtils.sendBroadcast(service.context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
                    
                    // If cancelWithError throws NullPointerException, the catch skips the
                    // inProgress reset and clearFotaRunning that follow it.
                    try {
                        FotaFlags.requestController.cancelWithError(FotaError.ERROR_FILE_TRANSFER);
                        Logger2.log("Berry_CoreServiceModel", "FotaRequestController.isInProgress false");
                        synchronized (FotaFlags.lock) {
                            FotaFlags.inProgress = false;
                        }
                        DashboardHelper.clearFotaRunning();
                    } catch (NullPointerException e) {
                        Logger2.log("Berry_CoreServiceModel", e.toString());
                    }
                }
                break;
            }
            case 34:
            {
                Logger2.log("Berry_CoreServiceModel", "MsgID.DEBUG_SKU");
                // This cancels the 3000 ms timer started for the SKU request in
                // sendInitialRequests.
                service.mResponseTimer.cancel(34);
                MainEvent mainEvent = (MainEvent) msg;
                earBudsInfo.leftSku = mainEvent.leftSku;
                earBudsInfo.rightSku = mainEvent.rightSku;
                DeviceFotaInfo deviceFotaInfo = service.deviceFotaInfo;
                
                // The FOTA SKU is the last three characters of the right SKU, or of the left one
                // when the right is "None", or "" when both are "None". For example, left "None"
                // and right "ABCXYZ" give "XYZ". Both SKUs must be non-null, and any SKU used here
                // must have at least three characters, because these substrings are outside the
                // try below.
                if (earBudsInfo.leftSku.equals("None") && earBudsInfo.rightSku.equals("None")) {
                    deviceFotaInfo.sku = "";
                } else if (earBudsInfo.leftSku.equals("None") && !earBudsInfo.rightSku.equals("None")) {
                    deviceFotaInfo.sku = earBudsInfo.rightSku.substring(
                        earBudsInfo.rightSku.length() - 3, earBudsInfo.rightSku.length());
                } else if (!earBudsInfo.leftSku.equals("None") && earBudsInfo.rightSku.equals("None")) {
                    deviceFotaInfo.sku = earBudsInfo.leftSku.substring(
                        earBudsInfo.leftSku.length() - 3, earBudsInfo.leftSku.length());
                } else {
                    deviceFotaInfo.sku = earBudsInfo.rightSku.substring(
                        earBudsInfo.rightSku.length() - 3, earBudsInfo.rightSku.length());
                }
                
                // Save the FOTA SKU
                PreferenceStore.putStringWithCheck("preference_fota_sku", (String) deviceFotaInfo.sku, AppInfo.getVersionName(), false);
                
                // Save SKU to preference_sell_out
                CharSequence skuSource = earBudsInfo.leftSku;
                String rightSku = earBudsInfo.rightSku;
                if (!TextUtils.isEmpty(rightSku)) {
                    skuSource = rightSku;
                }
                
                try {
                    String skuSuffix;
                    if (TextUtils.isEmpty(skuSource)) {
                        // An empty or null source gives "ZZZ".
                        skuSuffix = "ZZZ";
                    } else {
                        Preconditions.checkNotNull(skuSource);
                        String sku = (String) skuSource;
                        skuSuffix = sku.substring(sku.length() - 3);
                        Preconditions.checkNotNullExpressionValue(skuSuffix, "substring(...)");
                    }
                    PreferenceStore.putString("preference_sell_out.device_sku", skuSuffix);
                } catch (StringIndexOutOfBoundsException e) {
                    Logger2.log("Berry_SOAgentServiceUtil", "setSKU() exception : " + e);
                }
                break;
            }
            case 119:
            {
                Logger2.log("Berry_CoreServiceModel", "MsgID.MSG_ID_NOISE_CONTROLS_UPDATE");
                NoiseControlsMessage nm = (NoiseControlsMessage) msg;
                // The noise control state is kept in noiseControlMode and stored under the same
                // preference key that logSettings writes.
                earBudsInfo.noiseControlMode = nm.value;
                DeviceUtils.sendBroadcast(service.context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
                PreferenceStore.putInt("preference_noise_controls.noise_control_state", earBudsInfo.noiseControlMode);
                int ncValue = earBudsInfo.noiseControlMode;
                // flags exactly 17 (0x11) writes status0009. Otherwise any flags sharing a bit
                // with 0x11, such as 1, 16 or 0x31, write status0010. Flags such as 0 or 2 write
                // neither. The mode maps 0 to "a", 1 to "d", 2 to "b" and 3 to "c"; any other mode
                // maps to the string "null".
                int flags = nm.flags;
                
                if (flags == 17) {
                    String label;
                    switch (ncValue) {
                        case 0: label = "a"; break;
                        case 1: label = "d"; break;
                        case 2: label = "b"; break;
                        case 3: label = "c"; break;
                        default: label = "null"; break;
                    }
                    c_2.W("status0009", label);
                } else if ((flags & 0x11) != 0) {
                    String label;
                    switch (ncValue) {
                        case 0: label = "a"; break;
                        case 1: label = "d"; break;
                        case 2: label = "b"; break;
                        case 3: label = "c"; break;
                        default: label = "null"; break;
                    }
                    c_2.W("status0010", label);
                }
                break;
            }
        }
    }
}
