/*
 * Connects the earbuds' state to an external retail demo app through broadcasts. Creating an
 * instance registers mReceiver for three request actions, and destroy unregisters it. Get and set
 * requests are served only when the secure "shopdemo" setting is 1, "package_name" is present and
 * core.backgroundFotaActive is true. Otherwise the reply is sent back to the requesting package
 * with an "error" extra, and "request_id" is echoed when the request had one. A status request
 * stores the requester's package in the static RETAIL_APP_PACKAGE_NAME, where the static status
 * senders read it.
 */
package com.samsung.accessory.hearablemgr.core.service;

import static android.bluetooth.BluetoothProfile.STATE_CONNECTED;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import app.common.AppHelper;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import app.device.ModeMessage;
import app.galteto.util.GaltetoUtils;
import app.settings.EarBudsInfo;
import app.syvelor.CoreService;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

import java.util.Objects;

import android.util.Log;

public class RetailExperienceAppSupport {

    private static final String TAG = "Berry_RetailExperienceAppSupport";

    public final Context mContext;
    /**
     * This field is mutable and static, so it is shared by every instance and by the static
     * senders. handleActionGetStatusDevice overwrites it whenever a request carries
     * "package_name".
     */
    public static String RETAIL_APP_PACKAGE_NAME = "com.galaxy.wearable.buds"; // Default value of package name
    private static final String ACTION_RETAIL_SET_PROPERTY = "com.samsung.accessory.berrymgr.ACTION_RETAIL_SET_PROPERTY";
    private static final String ACTION_RETAIL_GET_PROPERTY = "com.samsung.accessory.berrymgr.ACTION_RETAIL_GET_PROPERTY";
    private static final String ACTION_RETAIL_SET_PROPERTY_RESPONSE = "com.samsung.accessory.berrymgr.ACTION_RETAIL_SET_PROPERTY_RESPONSE";
    private static final String ACTION_RETAIL_GET_PROPERTY_RESPONSE = "com.samsung.accessory.berrymgr.ACTION_RETAIL_GET_PROPERTY_RESPONSE";
    private static final String ACTION_GET_STATUS_WEARING_AND_CONNECTION = "com.samsung.accessory.berrymgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION";
    private static final String ACTION_SEND_STATUS_WEARING = "com.samsung.accessory.berrymgr.ACTION_SEND_STATUS_WEARING";
    private static final String ACTION_SEND_DEVICE_CONNECTION = "com.samsung.accessory.berrymgr.ACTION_SEND_DEVICE_CONNECTION";

    public RetailExperienceAppSupport(Context context) {
        mContext = context;
        // The receiver is live as soon as the object is built; a matching destroy call is needed
        // to unregister it.
        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    public void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(@NonNull IntentFilter intentFilter) {
            intentFilter.addAction(ACTION_RETAIL_SET_PROPERTY);
            intentFilter.addAction(ACTION_RETAIL_GET_PROPERTY);
            intentFilter.addAction(ACTION_GET_STATUS_WEARING_AND_CONNECTION);
        }

        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());

            // requireNonNull throws on a null action. The filter admits only the three actions
            // handled here, so the default branch only logs.
            switch (Objects.requireNonNull(intent.getAction())) {
                case ACTION_RETAIL_SET_PROPERTY:
                    handleActionSetProperty(intent);
                    break;
                case ACTION_RETAIL_GET_PROPERTY:
                    handleActionGetProperty(intent);
                    break;
                case ACTION_GET_STATUS_WEARING_AND_CONNECTION:
                    handleActionGetStatusDevice(intent);
                    break;
                default:
                    break;
            }
        }
    };

    public final void handleActionGetStatusDevice(Intent intent) {
        Log.d(TAG, "handleActionGetStatusDevice()");

        String package_name = intent.getStringExtra("package_name");
        if (package_name != null) {
            // The stored package also targets later status broadcasts, not just the reply to this
            // request.
            RETAIL_APP_PACKAGE_NAME = package_name;
        }

        CoreService core = Application.getCoreService();
        EarBudsInfo earBudsInfo = core.deviceInfo;

        // When backgroundFotaActive is false, -1 never equals STATE_CONNECTED, so "connection" is
        // sent as false. The null info makes the wearing broadcast carry the "Not ready" error.
        if (!core.backgroundFotaActive) {
            sendStatusConnection(mContext, -1);
            sendStatusWearing(mContext, null);
        } else {
            sendStatusConnection(mContext, core.getConnectionStateValue());
            sendStatusWearing(mContext, earBudsInfo);
        }
    }

    public final void handleActionGetProperty(Intent intent) {
        Log.d(TAG, "handleActionGetProperty()");

        String package_name = intent.getStringExtra("package_name");
        // A missing or unreadable request_id is null, and the reply then has no "request_id"
        // extra.
        Integer request_id = getIntegerExtra(intent, "request_id");

        try {
            // The check order decides the error text. For example, a request outside shop demo
            // that also lacks package_name gets "Not shop demo". When package_name is null, the
            // reply is broadcast without a target package.
            if (!Util.isShopDemo(mContext)) {
                throw new Exception("Not shop demo");
            } else if (package_name == null) {
                throw new Exception("'package_name' extra field is mandatory.");
            }


            CoreService core = Application.getCoreService();
            EarBudsInfo earBudsInfo = core.deviceInfo;

            if (!core.backgroundFotaActive) {
                throw new Exception("Not ready");
            }

            sendActionGetPropertyResponse(package_name, request_id, null, earBudsInfo);
        } catch (Throwable e) {
            sendActionGetPropertyResponse(package_name, request_id, e.getMessage(), null);
        }
    }

    public final void handleActionSetProperty(Intent intent) {
        String package_name = intent.getStringExtra("package_name");
        Integer request_id = getIntegerExtra(intent, "request_id");
        Boolean _360_audio = getBooleanExtra(intent, "360_audio");
        Boolean head_tracking = getBooleanExtra(intent, "head_tracking");
        Integer equalizer = getIntegerExtra(intent, "equalizer");
        Integer noise_canceling = getIntegerExtra(intent, "noise_canceling");

        Log.d(TAG, "handleActionSetProperty() : packageName - " + package_name + ", requestId-" + request_id + ", _360_audio-" + _360_audio + ", head_tracking-" + head_tracking + ", equalizer-" + equalizer + " , noise_canceling-" + noise_canceling);


        try {
            if (!Util.isShopDemo(mContext)) {
                throw new Exception("Not shop demo");
            } else if (package_name == null) {
                throw new Exception("'package_name' extra field is mandatory.");
            }


            CoreService core = Application.getCoreService();
            EarBudsInfo earBudsInfo = core.deviceInfo;

            if (!core.backgroundFotaActive) {
                throw new Exception("Not ready");
            }

            // A request with none of the four setting extras changes nothing but still gets a
            // success reply.
            if (_360_audio != null || head_tracking != null || equalizer != null || noise_canceling != null) {
                // The equalizer value is an index into EqualizerActivity.presetIds, so only 0 to
                // presetIds.length - 1 is accepted.
                if (equalizer != null && (equalizer < 0 || equalizer >= EqualizerActivity.presetIds.length)) {
                    throw new Exception("Equalizer not support");
                }

                // The accepted range is 0 to 2 inclusive; for example, 3 or -1 is rejected.
                if (noise_canceling != null && (noise_canceling < 0 || noise_canceling > 2)) {
                    throw new Exception("Noise cancel not support");
                }

                // Both values are validated before either update runs, so a bad equalizer or noise
                // value leaves every setting unchanged. Both update methods run even when only one
                // group of extras was given.
                updateSpatialAudioSetting(earBudsInfo, _360_audio, head_tracking);
                updateEarbudsSetting(earBudsInfo, equalizer, noise_canceling);
            }

            sendActionSetPropertyResponse(package_name, request_id, null);
        } catch (Throwable e) {
            sendActionSetPropertyResponse(package_name, request_id, e.getMessage());
        }
    }

    /**
     * Copies only the non-null flags into earBudsInfo. It then always sends the spatial-audio
     * update and notifies the sensor manager with the resulting spatialAudioOn, even when both
     * arguments are null.
     */
    public final void updateSpatialAudioSetting(@NonNull EarBudsInfo earBudsInfo, Boolean _360_audio, Boolean head_tracking) {
        if (_360_audio != null) {
            earBudsInfo.spatialAudioOn = _360_audio;
        }
        if (head_tracking != null) {
            earBudsInfo.headTrackingOn = head_tracking;
        }
        AppHelper.sendSpatialAudioUpdate(earBudsInfo);
        Application.getCoreService().spatialSensorManager.manager.notifySpatialAudioSettingUpdated(earBudsInfo.spatialAudioOn);
    }

    /**
     * Copies only the non-null values into earBudsInfo. It then always logs the analytics event,
     * sends the equalizer option and sends a ModeMessage with the current values, so omitted
     * settings are re-sent unchanged.
     */
    public final void updateEarbudsSetting(@NonNull EarBudsInfo earBudsInfo, Integer equalizer, Integer noise_canceling) {
        if (equalizer != null) {
            earBudsInfo.equalizerType = equalizer;
        }
        if (noise_canceling != null) {
            earBudsInfo.noiseControlMode = noise_canceling;
        }

        SamsungAnalyticsUtil.sendEvent(SA.Event.EQUALIZER, SA.Screen.EARBUDS_SETTINGS, earBudsInfo.equalizerType);
        GaltetoUtils.sendEqualizerOption(earBudsInfo.equalizerType, false);

        // The noise mode is narrowed to a byte; the caller has already limited it to 0 to 2.
        Application.getCoreService().sendSppMessage(new ModeMessage((byte) earBudsInfo.noiseControlMode, 1));
    }

    /**
     * Each extra is added only when non-null; a reply without "error" means success.
     */
    public final void sendActionSetPropertyResponse(String packageName, Integer requestId, String error) {
        Log.d(TAG, "sendActionSetPropertyResponse() : " + packageName + ", " + requestId + ", " + error);

        Intent intent = new Intent(ACTION_RETAIL_SET_PROPERTY_RESPONSE);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId);
        }
        if (error != null) { // ERROR
            intent.putExtra("error", error);
        }
        mContext.sendBroadcast(intent);
    }

    public final void sendActionGetPropertyResponse(String packageName, Integer requestId, String error, EarBudsInfo earBudsInfo) {
        Log.d(TAG, "sendActionGetPropertyResponse() : " + packageName + ", " + requestId + ", " + error);

        Intent intent = new Intent(ACTION_RETAIL_GET_PROPERTY_RESPONSE);

        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (requestId != null) {
            intent.putExtra("request_id", requestId);
        }
        if (error != null) { // ERROR
            intent.putExtra("error", error);
        }
        // Property extras are present only on the success path, where handleActionGetProperty
        // passes earBudsInfo.
        if (earBudsInfo != null) { // RESPONSE
            intent.putExtra("360_audio", earBudsInfo.spatialAudioOn);
            intent.putExtra("head_tracking", earBudsInfo.headTrackingOn);
            intent.putExtra("equalizer", earBudsInfo.equalizerType);
            intent.putExtra("noise_canceling", earBudsInfo.noiseControlMode);
        }
        mContext.sendBroadcast(intent);
    }

    public static void sendStatusWearing(Context context, EarBudsInfo earBudsInfo) {
        Log.i(TAG, "sendStatusWearing");

        Intent intent = new Intent(ACTION_SEND_STATUS_WEARING);
        intent.setPackage(RETAIL_APP_PACKAGE_NAME);
        // Both error checks write the same "error" key, and the later write replaces the earlier
        // one. When both apply, the extra reads "Not ready".
        if (!Util.isShopDemo(context)) {
            intent.putExtra("error", "Not shop demo");
        }
        if (earBudsInfo == null) {
            intent.putExtra("error", "Not ready");
        }

        // The conditional has type Boolean, so putExtra takes the Serializable overload. When
        // earBudsInfo is null, a null extra is stored instead of being unboxed.
        intent.putExtra("wearing_left", (earBudsInfo == null) ? null : Boolean.valueOf(earBudsInfo.leftWearing));
        intent.putExtra("wearing_right", (earBudsInfo == null) ? null : Boolean.valueOf(earBudsInfo.rightWearing));

        context.sendBroadcast(intent);
    }

    public static void sendStatusConnection(Context context, int connectionState) {
        Log.i(TAG, "sendStatusConnectDevice : " + connectionState);

        Intent intent = new Intent(ACTION_SEND_DEVICE_CONNECTION);
        intent.setPackage(RETAIL_APP_PACKAGE_NAME);
        if (!Util.isShopDemo(context)) {
            intent.putExtra("error", "Not shop demo");
        }
        // "connection" is true only for STATE_CONNECTED. Unlike the wearing broadcast, this one
        // never carries "Not ready".
        intent.putExtra("connection", (connectionState == STATE_CONNECTED));

        context.sendBroadcast(intent);
    }

    /**
     * Returns null when the extra is absent or reading it throws. An extra stored under another
     * type reads as the default 0, because getIntExtra returns its default in that case.
     */
    public static Integer getIntegerExtra(Intent intent, String name) {
        try {
            if (intent.hasExtra(name)) {
                return intent.getIntExtra(name, 0);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Works like getIntegerExtra, except that an extra of another type reads as false.
     */
    public static Boolean getBooleanExtra(Intent intent, String name) {
        try {
            if (intent.hasExtra(name)) {
                return intent.getBooleanExtra(name, false);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static class Util {
        /**
         * An absent "shopdemo" setting reads as 0, so demo mode is off unless the value is exactly
         * 1.
         */
        public static boolean isShopDemo(@NonNull Context context) {
            return (Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1);
        }
    }
}
