/*
 * Connects the earbuds' SPP link to the spatial sensor library (ShtCore). At construction the
 * library is created with the current spatial-audio setting. Connection state changes and two
 * message ids are then forwarded to it, and the library sends SPP messages and reads settings back
 * through SupportApi. Setting changes arrive as broadcasts, which the registered receiver turns
 * into onSettingUpdated calls. When the library also implements SpatialSensorInterfaceV2, the V2
 * entry points are used and a settings Bundle is passed along. Lifecycle, SPP and setting calls
 * into the library catch Throwable, so library failures are logged instead of reaching the caller.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.syvelor.CoreService;
import app.syvelor.ConnectionManager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.service.message.Msg;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimpleArray;
import com.samsung.accessory.hearablemgr.library.SpatialSensorInterface;
import com.samsung.accessory.hearablemgr.library.SpatialSensorInterfaceV2;
import com.samsung.accessory.hearablemgr.library.SpatialSensorInterfaceV2Util;
import com.samsung.sht.ShtCore;
import com.samsung.sht.sensor.GyroCalibrator;

import android.util.Log;
class SpatialSensorManagerImpl implements CoreService.OnSppMessageListener, ISpatialSensorManagerImpl {
    private static final String TAG = "Berry_" + SpatialSensorManagerImpl.class.getSimpleName();

    private final Context mContext;
    private final CoreService mCoreService;
    private final ConnectionManager mSppConnectionManager;

    /**
     * Set only when the library also implements GyroCalibrator; otherwise it stays null, and
     * getGyroCalibrator returns that null.
     */
    private IGyroCalibrator mGyroCalibrator;
    private final SpatialSensorInterface mSpatialSensorLibrary;
    /**
     * The same object as mSpatialSensorLibrary seen through the V2 interface, or null. Whether it
     * is null decides between the V2 and V1 call paths everywhere in this class.
     */
    private final SpatialSensorInterfaceV2 mSpatialSensorLibraryV2;
    /**
     * Holds the settings Bundle that goes to a V2 library at onCreate, on setting updates and
     * through SupportApi.getSettingBundle.
     */
    private final SpatialSettingBundle mSettingBundle;

    SpatialSensorManagerImpl(Context context, CoreService coreService, ConnectionManager sppConnectionManager) {
        // isSupported is called here only for the log line; its result does not stop construction.
        Log.d(TAG, "SpatialSensorManager() : " + isSupported(context));

        mContext = context;
        mCoreService = coreService;
        mSppConnectionManager = sppConnectionManager;
        mSpatialSensorLibrary = new ShtCore();
        mSpatialSensorLibraryV2 = mSpatialSensorLibrary instanceof SpatialSensorInterfaceV2
                ? (SpatialSensorInterfaceV2) mSpatialSensorLibrary : null;
        mSettingBundle = new SpatialSettingBundle(coreService);

        if (mSpatialSensorLibrary instanceof GyroCalibrator) {
            mGyroCalibrator = new GyroCalibratorWrapper((GyroCalibrator) mSpatialSensorLibrary);
        }

        // If onCreate fails it is only logged: the object is still built, the receiver is still
        // registered, and later calls still go to the library.
        try {
            if (isSpatialSensorLibraryV2()) {
                mSpatialSensorLibraryV2.onCreate(new SupportApi(), mCoreService.getEarBudsInfo().spatialAudio,
                        mSettingBundle.get());
            } else {
                mSpatialSensorLibrary.onCreate(new SupportApi(), mCoreService.getEarBudsInfo().spatialAudio);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "SpatialSensorManager() : Exception : " + e);
        }
        // Registered last, so the receiver only runs after onCreate has been attempted on the
        // library.
        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    @Override
    public void onSppConnectionManagerStateChanged(BluetoothDevice bluetoothDevice, int newState) {
        Log.d(TAG, "onSppConnectionManagerStateChanged() : " + newState);

        // The SPP listener is registered on connect and removed on disconnect, so onSppMessage
        // only receives traffic while the link is up. Any other state is ignored, and a null
        // device reaches the library as a null address.
        try {
            // state 2: connected, state 0: disconnected
            switch (newState) {
                case 2:
                    mCoreService.registerSppMessageListener(this);
                    mSpatialSensorLibrary.onSppConnected(bluetoothDevice != null
                            ? bluetoothDevice.getAddress().toUpperCase() : null);
                    break;
                case 0:
                    mCoreService.unregisterSppMessageListener(this);
                    mSpatialSensorLibrary.onSppDisconnected(bluetoothDevice != null
                            ? bluetoothDevice.getAddress().toUpperCase() : null);
                    break;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "onSppConnectionManagerStateChanged() : Exception : " + e);
        }
    }

    @Override
    public void onSppMessage(Msg msg) {
        // Messages with any other id are dropped silently, and the library receives only the raw
        // payload from getRecvData.
        try {
            // only the message ids handled by the spatial sensor library are forwarded
            if (msg.id == -62 || msg.id == -61) {
                mSpatialSensorLibrary.onSppMessageReceived(msg.id, msg.getRecvData());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "onSppMessage() : Exception : " + e);
        }
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy()");
        // Unregistered outside the try, so a library onDestroy that throws does not leave the
        // receiver registered. The SPP listener is removed even if no connection ever happened.
        BroadcastReceiverUtil.unregister(mContext, mReceiver);

        try {
            mCoreService.unregisterSppMessageListener(this);
            mSpatialSensorLibrary.onDestroy();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "destroy() : Exception : " + e);
        }
    }

    private boolean isSpatialSensorLibraryV2() {
        return mSpatialSensorLibraryV2 != null;
    }

    @Override
    public void notifySpatialAudioSettingUpdated(boolean isOn) {
        Log.d(TAG, "notifySpatialAudioSettingUpdated() : " + isOn);

        // The library is not called directly here: this broadcast comes back through this
        // instance's own receiver, which updates the bundle and the library. The action string
        // must match the first case in mReceiver.
        Intent intent = new Intent("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED");
        intent.putExtra("extra_value", isOn);
        // The head-tracking flag is taken from EarBudsInfo so the receiver can update both values
        // in one pass.
        intent.putExtra("extra_head_tracking", mCoreService.getEarBudsInfo().spatialAudioIxnoTro);
        Util.sendPermissionBroadcast(Application.getContext(), intent);
    }

    @Override
    public boolean isSupported(Context context) {
        boolean isSupported = false;

        try {
            // Both checks must pass, and any Throwable from either one yields false.
            isSupported = Util.isSamsungDevice() && ShtCore.isSupported(context);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "isSupported() : Exception : " + e);
        }

        Log.d(TAG, "isSupported() : " + isSupported);

        return isSupported;
    }

    /**
     * A field initializer, so the receiver exists before the constructor body registers it.
     */
    private final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED");
            intentFilter.addAction(SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());

            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED": {
                    try {
                        // extra_value is required: without it the exception is caught below and no
                        // update reaches the library. extra_head_tracking is optional and only
                        // overwrites the bundle when present.
                        if (!intent.hasExtra("extra_value")) {
                            throw new Exception("EXTRA_VALUE == null");
                        }
                        boolean isOn = intent.getBooleanExtra("extra_value", false);
                        mSettingBundle.setMainSettingInternal(isOn);
                        if (intent.hasExtra("extra_head_tracking")) {
                            mSettingBundle.setIxnoTroInternal(intent.getBooleanExtra("extra_head_tracking", false));
                        }
                        Log.d(TAG, "onReceive() : onSettingUpdated() : " + isOn);
                        // A V2 library gets the whole bundle after both values have been written;
                        // a V1 library only gets the boolean.
                        if (isSpatialSensorLibraryV2()) {
                            mSettingBundle.printToLog();
                            mSpatialSensorLibraryV2.onSettingUpdated(isOn, mSettingBundle.get());
                        } else {
                            mSpatialSensorLibrary.onSettingUpdated(isOn);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "onReceive() : Exception : " + e);
                    }
                    break;
                }
                case SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED: {
                    try {
                        // The received bundle is handed straight to the library without being
                        // stored in mSettingBundle. A V1 library ignores this action entirely.
                        final Bundle bundle = intent.getBundleExtra(SpatialSettingBundle.EXTRA_BUNDLE);
                        if (bundle == null) {
                            throw new NullPointerException("bundle == null");
                        }
                        SpatialSettingBundle.printBundle(bundle);
                        if (isSpatialSensorLibraryV2()) {
                            mSpatialSensorLibraryV2.onSettingUpdated(SpatialSensorInterfaceV2Util.getMainSetting(bundle),
                                    bundle);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "onReceive() : Exception : " + e);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Callbacks the library uses to reach the app. It is an inner class so it can read the
     * manager's connection, service and settings fields.
     */
    class SupportApi implements SpatialSensorInterfaceV2.SupportApiV2 {
        @Override
        public Context getContext() {
            Log.d(TAG, "getContext()");
            return mContext;
        }

        @Override
        public boolean getSetting() {
            // Reads the live value from EarBudsInfo rather than from the settings bundle.
            boolean isOn = mCoreService.getEarBudsInfo().spatialAudio;
            Log.d(TAG, "getSetting() : " + isOn);
            return isOn;
        }

        @Override
        public boolean isSppConnected() {
            boolean isConnected = mSppConnectionManager.isConnected();
            Log.d(TAG, "isSppConnected() : " + isConnected);
            return isConnected;
        }

        @Override
        public boolean sendSppMessage(byte msgId, byte[] payload) {
            boolean isSent = false;
            // Sending is refused while the link is down or a FOTA update is in progress. The
            // message is then not queued and false is returned, so the library must retry itself.
            if (mSppConnectionManager.isConnected() && !mCoreService.isFOTAInProgress()) {
                mSppConnectionManager.sendMessage(new MsgSimpleArray(msgId, payload));
                isSent = true;
            }
            Log.d(TAG, "sendSppMessage() : " + isSent + " / " + ByteUtil.toHexString(msgId) + ", "
                    + ByteUtil.toLogString(payload));
            return isSent;
        }

        @Override
        public Bundle getSettingBundle() {
            return mSettingBundle.get();
        }
    }

    @Override
    public IGyroCalibrator getGyroCalibrator() {
        Log.d(TAG, "getGyroCalibrator() : " + Util.toSimpleString(mGyroCalibrator));
        // Null when the library does not implement GyroCalibrator, so callers must check before
        // use.
        return mGyroCalibrator;
    }

    /**
     * Adapts the library's GyroCalibrator to the app's IGyroCalibrator, so callers never depend on
     * the library type. Each startGyroCal wraps the caller's callback in a new
     * GyroCalibratorCallbackWrapper.
     */
    static class GyroCalibratorWrapper implements IGyroCalibrator {
        GyroCalibrator mGyroCalibrator;

        GyroCalibratorWrapper(GyroCalibrator orig) {
            mGyroCalibrator = orig;
        }

        @Override
        public boolean startGyroCal(IGyroCalibrator.Callback callback) {
            return mGyroCalibrator.startGyroCal(new GyroCalibratorCallbackWrapper(callback));
        }

        @Override
        public void cancelGyroCal() {
            mGyroCalibrator.cancelGyroCal();
        }

        @Override
        public boolean hasGyroBias() {
            return mGyroCalibrator.hasGyroBias();
        }

        @Override
        public void resetInUseBias() {
            mGyroCalibrator.resetInUseBias();
        }
    }

    /**
     * The reverse adapter: each of the four library callback events is forwarded unchanged to the
     * app's callback.
     */
    static class GyroCalibratorCallbackWrapper implements GyroCalibrator.Callback {
        IGyroCalibrator.Callback mCallback;

        GyroCalibratorCallbackWrapper(IGyroCalibrator.Callback orig) {
            mCallback = orig;
        }

        @Override
        public void onGyroCalNotReady() {
            mCallback.onGyroCalNotReady();
        }

        @Override
        public void onGyroCalReady() {
            mCallback.onGyroCalReady();
        }

        @Override
        public void onGyroCalCompleted() {
            mCallback.onGyroCalCompleted();
        }

        @Override
        public void onGyroCalFailed() {
            mCallback.onGyroCalFailed();
        }
    }

    @Override
    public void notifySpatialAudioIxnoTroSettingUpdated(boolean isOn) {
        // Unlike the main setting, this goes straight into the bundle with no broadcast from this
        // class.
        mSettingBundle.setIxnoTro(isOn);
    }

}
