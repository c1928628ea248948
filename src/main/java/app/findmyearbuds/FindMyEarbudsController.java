package app.findmyearbuds;

import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;

import app.device.BytesMessage;
import app.device.MsgEmpty;
import app.intent.DeviceUtils;
import app.settings.EarBudsInfo;
import app.syvelor.CoreService;
import common.FeatureFlags;

/**
 * Makes the earbuds ring so they can be found, and mutes either side while they ring. The state is
 * shared by the find screen, the find-my-mobile requests and the receivers that stop the ringing
 * (a call, a disconnect, the earbuds themselves).
 */
public final class FindMyEarbudsController {
    private static final String TAG = "Berry_RingManager";
    /** Phone-to-earbuds message ids: start ringing, stop ringing, mute a side (left, right bytes). */
    public static final byte MSG_FIND_MY_EARBUDS_START = -96;
    public static final byte MSG_FIND_MY_EARBUDS_STOP = -95;
    public static final byte MSG_MUTE_EARBUD = -94;
    /** Results of find(). */
    public static final int SUCCESS = 0;
    public static final int DEVICE_NOT_CONNECTED = 1;
    public static final int DEVICE_BOTH_WEARING = 2;
    public static final int DEVICE_CALLING = 3;
    /** The reason stop() gets when the earbuds stopped ringing themselves. */
    public static final String FROM_DEVICE = "fromDevice";
    public static final String ACTION_STATUS_UPDATED =
            "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED";

    /** True while the earbuds ring. */
    public static boolean active;
    /** Told about each start and stop; may be null. */
    public static Runnable callback;

    private FindMyEarbudsController() {
    }

    public static void setCallback(Runnable listener) {
        callback = listener;
    }

    /** Whether ringing may start now: SUCCESS, or why not. */
    public static int find() {
        CoreService service = Application.coreService;
        if (service == null || !service.isConnected()) {
            return DEVICE_NOT_CONNECTED;
        }
        if (DeviceUtils.isInCall()) {
            return DEVICE_CALLING;
        }
        EarBudsInfo info = service.deviceInfo;
        if (info.leftWearing && info.rightWearing && !FeatureFlags.isSupported(Feature.RING_ON_WEARING)) {
            return DEVICE_BOTH_WEARING;
        }
        return SUCCESS;
    }

    /** Starts ringing; senderId names the requester in the status broadcast, or null. */
    public static void ring(String senderId) {
        Log.i(TAG, "ring()");
        if (!send(new MsgEmpty(MSG_FIND_MY_EARBUDS_START))) {
            return;
        }
        EarBudsInfo info = Application.coreService.deviceInfo;
        info.leftMuteOn = false;
        info.rightMuteOn = false;
        setActive(true, senderId);
    }

    /** Stops ringing from the phone. */
    public static void ready(String senderId) {
        Log.i(TAG, "ready()");
        send(new MsgEmpty(MSG_FIND_MY_EARBUDS_STOP));
        setActive(false, senderId);
    }

    /** Stops ringing; FROM_DEVICE when the earbuds already stopped, so nothing is sent. */
    public static void stop(String reason) {
        if (!active) {
            return;
        }
        Log.i(TAG, "stop() : " + reason);
        if (!FROM_DEVICE.equals(reason)) {
            send(new MsgEmpty(MSG_FIND_MY_EARBUDS_STOP));
        }
        setActive(false, null);
    }

    public static void muteLeft(String senderId, boolean mute) {
        Application.coreService.deviceInfo.leftMuteOn = mute;
        sendMute(senderId);
    }

    public static void muteRight(String senderId, boolean mute) {
        Application.coreService.deviceInfo.rightMuteOn = mute;
        sendMute(senderId);
    }

    private static void sendMute(String senderId) {
        EarBudsInfo info = Application.coreService.deviceInfo;
        byte[] payload = {(byte) (info.leftMuteOn ? 1 : 0), (byte) (info.rightMuteOn ? 1 : 0)};
        send(new BytesMessage(MSG_MUTE_EARBUD, payload));
        broadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED", senderId);
    }

    private static boolean send(app.device.Message2 message) {
        CoreService service = Application.coreService;
        if (service == null || !service.isConnected()) {
            Log.w(TAG, "not connected");
            return false;
        }
        service.sendSppMessage(message);
        return true;
    }

    private static void setActive(boolean on, String senderId) {
        active = on;
        broadcast(ACTION_STATUS_UPDATED, senderId);
        if (callback != null) {
            callback.run();
        }
    }

    private static void broadcast(String action, String senderId) {
        Intent intent = new Intent(action);
        if (senderId != null) {
            intent.putExtra("senderId", senderId);
        }
        DeviceUtils.sendBroadcast(Application.instance, intent);
    }
}
