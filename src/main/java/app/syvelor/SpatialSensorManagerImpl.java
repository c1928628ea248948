/*
 * Connects the earbud link to the spatial audio sensor library. The constructor builds a
 * SensorLibrary whose core is a freshly reset IxnoTroController, copies settings into a Bundle,
 * initializes the library with a ManagerHolder pointing back here, and registers a watchdog
 * receiver last. onSppConnectionManagerStateChanged adds or removes this object as the service's
 * message listener and posts the link change to the controller's handler. onStatusChanged handles
 * incoming messages, strips leading and trailing bytes and routes each sub-command to the
 * session's tracker or the gyro calibrator. Both entry points act only while
 * sensorLibrary.supported is true.
 */
package app.syvelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.actions.IndexedAction;
import app.callbacks.IndexedCallback;
import app.common.SensorLibrary;
import app.device.Message2;
import app.handlers.IndexedHandler;
import app.ixnotro.ControllerAction;
import app.ixnotro.IxnoTroController;
import app.ixnotro.ManualGyroCalibrator;
import app.input.BerryHelper;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.log.ShtCoreUtil;
import applog.AppLog;
import app.sensor.PedometerCallback;
import app.settings.EarBudsInfo;
import app.support.MultiTypeHolder;
import checks.Preconditions;
import app.view.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public final class SpatialSensorManagerImpl implements StatusCallback {
    public final ConnectionManager library;
    public final CoreService service;
    /**
     * managerState and libraryState are both BluetoothSocketConnector holders, but their socket
     * field carries the settings Bundle and the SensorLibrary respectively.
     */
    public final BluetoothSocketConnector managerState;
    public final Context context;
    /**
     * Built first with this manager as its target, but registered only at the very end of the
     * constructor.
     */
    public final MultiReceiver watchdog;
    public final SensorLibrary sensorLibrary;
    public final BluetoothSocketConnector libraryState;

    public SpatialSensorManagerImpl(Context context, CoreService service, ConnectionManager library) {
        Preconditions.checkNotNull(context, "context");
        Preconditions.checkNotNull(service, "service");
        this.watchdog = new MultiReceiver(3, this);
        // isSupported2 is evaluated only for this log line; the handlers below gate on
        // sensorLibrary.supported instead.
        AppLog.logValue("SpatialSensorManager() : ", "Berry_SpatialSensorManagerImpl", isSupported2(context));
        this.context = context;
        this.service = service;
        this.library = library;

        SensorLibrary lib = new SensorLibrary(1);
        // supported starts false; until something sets it, onSppConnectionManagerStateChanged
        // returns early and onStatusChanged throws into its own catch and only logs.
        lib.supported = false;
        // The controller starts fully reset: every state flag is false except enabled, the times
        // and data counter are 0, deviceId is -1, and device, audio, listener and thread
        // references are null.
        IxnoTroController controller = new IxnoTroController();
        controller.sensorClient = null;
        controller.handler = null;
        controller.active = false;
        controller.connected = false;
        controller.paused = false;
        controller.enabled = true;
        controller.tracking = false;
        controller.calibrating = false;
        controller.resetting = false;
        controller.closed = false;
        controller.headPose = null;
        controller.deviceOrientation = null;
        controller.poseListener = null;
        controller.statusListener = null;
        // Tasks and listeners that need the controller receive it at construction, so they share
        // this one instance with the library core.
        controller.connectionTask = new IndexedCallback(7, controller);
        controller.startTask = new ControllerAction(controller, 0);
        controller.sessionCallback = null;
        controller.sensorCallback = null;
        controller.dataTask = new IndexedHandler(8, controller);
        controller.startTime = 0L;
        controller.lastDataTime = 0L;
        controller.dataCount = 0;
        controller.berryHelper = null;
        // handler, session and gyroCalibrator start null; onStatusChanged dereferences session and
        // ends in its catch while it is null, and onSppConnectionManagerStateChanged dereferences
        // handler and throws NullPointerException to its caller while that is null.
        controller.session = null;
        controller.sensorListener = new MultiTypeHolder(9, controller);
        controller.stopTask = new ControllerAction(controller, 1);
        controller.recenterTask = null;
        controller.deviceId = -1L;
        controller.deviceAddress = null;
        controller.deviceName = null;
        controller.audioManager = null;
        controller.lastWearTime = 0L;
        controller.wearListener = null;
        controller.orientationListener = null;
        controller.recenterListener = null;
        controller.pendingMessages = new LinkedList<>();
        controller.messageTask = new IndexedAction(8, controller);
        controller.callbackHandler = null;
        controller.managerHolder = null;
        controller.settingsObserver = null;
        controller.registered = false;
        controller.sensorThread = null;
        controller.threadHandler = null;
        controller.gyroCalibrator = null;
        controller.manualMode = false;
        controller.statusCallback = null;
        controller.errorCallback = null;
        // onStatusChanged casts core back to IxnoTroController, so core must stay that type.
        lib.core = controller;
        this.sensorLibrary = lib;

        Preconditions.checkNotNull(service, "coreService");
        BluetoothSocketConnector state = new BluetoothSocketConnector();
        Bundle bundle = new Bundle();
        state.socket = bundle;
        // The Bundle carries a fixed manager version number and two booleans copied from
        // deviceInfo at this moment; later setting changes do not update this Bundle.
        bundle.putInt("extra_manager_version", 2025112551);
        EarBudsInfo info = service.deviceInfo;
        bundle.putBoolean("extra_main_setting", info.spatialAudioOn);
        bundle.putBoolean("extra_head_tracking", info.headTrackingOn);
        this.managerState = state;

        BluetoothSocketConnector libState = new BluetoothSocketConnector();
        libState.socket = this.sensorLibrary;
        this.libraryState = libState;
        // A failure in initialize is printed and logged but does not stop construction, so the
        // manager exists even when the library did not initialize, and the watchdog is still
        // registered.
        try {
            ManagerHolder holder = new ManagerHolder();
            // The holder hands the library a reference to this object before the constructor ends;
            // every final field is already assigned at this point, so initialize can read any of
            // them.
            holder.manager = this;
            this.sensorLibrary.initialize(holder, service.deviceInfo.spatialAudioOn);
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("Berry_SpatialSensorManagerImpl", "SpatialSensorManager() : Exception : " + th);
        }

        // Registering last means the watchdog can only call back into a manager whose setup has
        // already run.
        BitUtil.register(this.context, watchdog, 2);
    }

    @Override
    public final void onStatusChanged(Message2 message) {
        // Every failure in here, such as a null body, a short frame, a wrong cast or a null
        // session, is caught at the end, printed and logged, so a bad message is dropped without
        // reaching the caller.
        try {
            Byte messageIdBoxed = message.messageId;
            // Only message ids -62 and -61 are handled; all other ids are ignored without logging.
            // A null messageId fails on unboxing and lands in the catch.
            if (messageIdBoxed.byteValue() == -62 || messageIdBoxed.byteValue() == -61) {
                SensorLibrary sh = this.sensorLibrary;

                byte[] msgBody = null;
                if (sh == null) {
                    Preconditions.throwUninitialized("mSpatialSensorLibrary");
                    throw null;
                }
                byte messageId = message.messageId;
                byte[] msgData = message.rawBytes;
                // The body drops 4 leading and 3 trailing bytes: raw length 12 keeps indexes 4 to
                // 8, five bytes. Raw length 7 gives an empty body, so msgBody[0] below fails; a
                // shorter raw array makes copyOfRange throw; a null raw array leaves msgBody null.
                if (msgData != null) {
                    msgBody = Arrays.copyOfRange(msgData, 4, msgData.length - 3);
                }

                if (!sh.supported) {
                    ShtCoreUtil.logErrorWithTag("ShtCore", "onSppMessageReceived : Failed - not supported");
                    // The throw lands in this method's own catch, so on an unsupported device each
                    // message is logged twice and otherwise ignored.
                    throw new UnsupportedOperationException("Spatial audio not supported on this device");
                }
                IxnoTroController controller = (IxnoTroController) sh.core;
                // tracker may be null; sub-commands that call into it or into its calibrator check
                // it first.
                MultiTypeHolder tracker = (MultiTypeHolder) controller.session.listener;

                switch (messageId) {
                    case -62:
                        // The first body byte selects the sub-command.
                        switch (msgBody[0]) {
                            case 32: {
                                // quatData drops the sub-command byte: exactly 9 bytes is one
                                // quaternion, more is a counted batch, fewer is rejected with a
                                // log.
                                byte[] quatData = Arrays.copyOfRange(msgBody, 1, msgBody.length);
                                if (quatData.length < 9) {
                                    ShtCoreUtil.logError("SppRecvHelper - GRV : wrong data length : " + quatData.length);
                                    break;
                                } else if (quatData.length > 9) {
                                    // several quaternions: count first, 8 bytes each
                                    int num = quatData[0];
                                    ArrayList<float[]> quats = new ArrayList<>();
                                    // Values for quaternion i start at 8*i+1, after the count
                                    // byte, so num 2 reads indexes 1 to 16. All are parsed before
                                    // any is delivered: a batch shorter than its count throws and
                                    // delivers none, and a negative count also delivers none.
                                    for (int i = 0; i < num; i++) {
                                        float[] quat = new float[4];
                                        for (int j = 0; j < 4; j++) {
                                            int value = PreferenceStore.bytesToInt(quatData, j * 2 + (i * 8) + 1, 2);
                                            // Each 2-byte value is taken as a signed short and
                                            // divided by 10000: 10000 gives 1.0f, while 55536
                                            // wraps to -10000 and gives -1.0f.
                                            quat[j] = ((short) value) / 10000.0F;
                                        }
                                        quats.add(quat);
                                    }
                                    // The final byte applies to the whole batch; every quaternion
                                    // is passed true only when that byte is 0.
                                    byte lastByte = quatData[quatData.length - 1];
                                    if (tracker != null) {
                                        for (float[] quat : quats) {
                                            tracker.onQuaternion((float[]) quat, lastByte == 0);
                                        }
                                    }

                                    break;

                                } else {
                                    float[] quat = new float[4];
                                    for (int i = 0; i < 4; i++) {
                                        // Without a count byte the four values sit at indexes 0,
                                        // 2, 4 and 6, and the flag at index 8.
                                        int value = PreferenceStore.bytesToInt(quatData, i * 2, 2);
                                        quat[i] = ((short) value) / 10000.0F;
                                    }
                                    byte lastByte = quatData[8];
                                    if (tracker != null) {
                                        tracker.onQuaternion((float[]) quat, lastByte == 0);
                                    }
                                    break;
                                }
                            }
                            case 33:
                                // Sub-command 33 schedules with true and 34 with false; both
                                // require at least 2 body bytes.
                                if (msgBody.length >= 2) {
                                    byte b = msgBody[1];
                                    if (tracker != null) {
                                        tracker.scheduleDelayedCommand(true);
                                    }
                                } else {
                                    ShtCoreUtil.logError("Wear on updated, but wrong message format");
                                }
                                break;
                            case 34:
                                if (tracker != null) {
                                    // For 34 the length check and its log happen only when a
                                    // tracker exists.
                                    if (msgBody.length >= 2) {
                                        byte b2 = msgBody[1];
                                        tracker.scheduleDelayedCommand(false);
                                    } else {
                                        ShtCoreUtil.logError("Wear off updated, but wrong message format");
                                    }
                                }
                                break;
                            case 35: {
                                // biasData drops the sub-command byte and holds three signed
                                // 16-bit bias values at indexes 0, 2 and 4; its length decides how
                                // much more is read.
                                byte[] biasData = Arrays.copyOfRange(msgBody, 1, msgBody.length);
                                if (biasData.length < 6) {
                                    ShtCoreUtil.logError("Invalid Gyro Bias Info received");
                                    break;
                                }
                                int[] bias = {(short) PreferenceStore.bytesToInt(biasData, 0, 2),
                                        (short) PreferenceStore.bytesToInt(biasData, 2, 2),
                                        (short) PreferenceStore.bytesToInt(biasData, 4, 2)};
                                // With 10 or more bytes the mode is at index 6, a value at 7 and 8
                                // and the axis at 9, where 0 selects the Y branch and, for
                                // example, 1 selects X; only this branch can update the
                                // calibrator.
                                if (biasData.length >= 10) {
                                    boolean isYAxis = biasData[9] == 0;
                                    byte calMode = biasData[6];
                                    short calValue = (short) PreferenceStore.bytesToInt(biasData, 7, 2);
                                    ShtCoreUtil.logInfo("Gyro bias Info :" + isYAxis + "," + Arrays.toString(bias) + ","
                                            + (int) calMode + "," + (int) calValue);
                                    if (tracker != null) {
                                        ManualGyroCalibrator cal = ((IxnoTroController) tracker.payload).gyroCalibrator;
                                        if (cal != null) {
                                            ShtCoreUtil.logInfoWithTag("ManualGyroCalibrator",
                                                    "onGyroCalCompleted():" + isYAxis + "," + (int) calMode + "," + cal.running);
                                            // only manual mode (3) may update within an hour of the calibrator
                                            // last finding the gyro bias not ready
                                            if (calMode != 3 && System.currentTimeMillis() - cal.tLastBiasNotReady < 3600000L) {
                                                ShtCoreUtil.logErrorWithTag("ManualGyroCalibrator",
                                                        "Cal result updated, but discarded : currently only manual mode can be updated");
                                                break;
                                            }
                                            // A kept result marks that axis as passed, result 1
                                            // with its bias flag set, before updateCalResult runs.
                                            if (isYAxis) {
                                                cal.resultY = 1;
                                                cal.yBiasOk = true;
                                            } else {
                                                cal.resultX = 1;
                                                cal.xBiasOk = true;
                                            }
                                            cal.updateCalResult();
                                        }
                                    }
                                    break;
                                }
                                // With exactly 9 bytes the mode and value are only logged; with 6
                                // to 8 bytes just the three bias values are logged.
                                if (biasData.length >= 9) {
                                    byte calMode = biasData[6];
                                    short calValue = (short) PreferenceStore.bytesToInt(biasData, 7, 2);
                                    ShtCoreUtil.logInfoWithTag("ShtCore",
                                            "Gyro bias Info :" + Arrays.toString(bias) + "," + (int) calMode + "," + (int) calValue);
                                    break;
                                }
                                String biasInfo = "Gyro bias Info :" + Arrays.toString(bias);
                                Log.d("ShtCore", ShtCoreUtil.logVersion + biasInfo);
                                break;
                            }
                            case 36:
                                // Logs the first byte after the sub-command as a signed value.
                                ShtCoreUtil.logInfoWithTag("ShtCore", "Stuck Info :" + (int) (short) PreferenceStore.bytesToInt(Arrays.copyOfRange(msgBody, 1, msgBody.length), 0, 1));
                                break;
                            case 37:
                                // Sub-command 37 is accepted and ignored.
                                break;
                            case 38:
                                if (tracker != null) {
                                    // Axis comes from index 1 and existence from index 2, where
                                    // only 1 counts as present; the Y branch also sets pending and
                                    // the X branch sets busy, both to true.
                                    boolean isYAxis = msgBody[1] == 0;
                                    boolean biasExists = msgBody[2] == 1;
                                    ManualGyroCalibrator cal = ((IxnoTroController) tracker.payload).gyroCalibrator;
                                    if (cal != null) {
                                        ShtCoreUtil.logInfoWithTag("ManualGyroCalibrator", "onUpdateGyroBiasExistence(" + isYAxis + "," + biasExists + ")");
                                        if (isYAxis) {
                                            cal.yBiasOk = biasExists;
                                            cal.pending = true;
                                        } else {
                                            cal.xBiasOk = biasExists;
                                            cal.busy = true;
                                        }
                                    }
                                }
                                break;
                            case 39:
                                if (tracker != null) {
                                    ManualGyroCalibrator cal = ((IxnoTroController) tracker.payload).gyroCalibrator;
                                    if (cal != null) {
                                        ShtCoreUtil.logInfoWithTag("ManualGyroCalibrator", "onGyroCalReady()");
                                        PedometerCallback cb = cal.callback;
                                        // The calibrator callback is told only while a calibration
                                        // is running.
                                        if (cb != null && cal.running) {
                                            cb.onPause();
                                        }
                                    }
                                }
                                break;
                            case 40:
                                if (tracker != null) {
                                    ManualGyroCalibrator cal = ((IxnoTroController) tracker.payload).gyroCalibrator;
                                    if (cal != null) {
                                        ShtCoreUtil.logInfoWithTag("ManualGyroCalibrator", "onGyroCalNotReady()");
                                        PedometerCallback cb = cal.callback;
                                        if (cb != null && cal.running) {
                                            cb.onStart();
                                        }
                                        // running is cleared and the calibrator's timeout task is
                                        // removed even when no callback was notified.
                                        cal.running = false;
                                        cal.ctrlr.handler.removeCallbacks(cal.timeoutTask);
                                    }
                                }
                                break;
                            case 41:
                                if (tracker != null) {
                                    boolean isYAxis = msgBody[1] == 0;
                                    ManualGyroCalibrator cal = ((IxnoTroController) tracker.payload).gyroCalibrator;
                                    if (cal != null) {
                                        ShtCoreUtil.logInfoWithTag("ManualGyroCalibrator", "onGyroCalFailed():" + isYAxis + "," + cal.running);
                                        // A failure counts only while running: that axis result
                                        // becomes 0, byte 11 is sent through the controller's
                                        // BerryHelper with its ManagerHolder, and only then does
                                        // updateCalResult run; a null berryHelper throws into the
                                        // catch after the result is set but before sending.
                                        if (cal.running) {
                                            if (isYAxis) {
                                                cal.resultY = 0;
                                            } else {
                                                cal.resultX = 0;
                                            }
                                            IxnoTroController controller1 = cal.ctrlr;
                                            BerryHelper helper = controller1.berryHelper;
                                            ManagerHolder manager = controller1.managerHolder;
                                            helper.getClass();
                                            BerryHelper.sendSppMessage2(manager, (byte) 11);
                                            cal.updateCalResult();
                                        }
                                    }
                                }
                                break;
                            default:
                                ShtCoreUtil.logError("Unknown data message=" + msgBody[0]);
                                break;
                        }
                        break;
                    case -61:
                        // Sub-codes 2 and 3 only log add and remove acknowledgements, and only
                        // when a tracker exists; other sub-codes are ignored.
                        byte subCode = msgBody[0];
                        if (subCode != 2) {
                            if (subCode == 3 && tracker != null) {
                                ShtCoreUtil.logInfo("Remove successful ack");
                            }
                        } else if (tracker != null) {
                            ShtCoreUtil.logInfo("Add successful ack");
                        }
                        break;
                    default:
                        ShtCoreUtil.logError("Unknown message received=" + messageId);
                        break;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("Berry_SpatialSensorManagerImpl", "onSppMessage() : Exception : " + th);
        }
    }

    /**
     * The link to the earbuds came up (2) or went down (0): while it is up the earbuds' messages
     * come here, and the head tracking core follows the earbuds with that address.
     */
    public final void onSppConnectionManagerStateChanged(android.bluetooth.BluetoothDevice device, int newState) {
        Log.d("Berry_SpatialSensorManagerImpl", "onSppConnectionManagerStateChanged() : " + newState);
        // States other than 2 and 0, such as BluetoothProfile's connecting (1) and disconnecting
        // (3), are ignored, as is every state while the library is unsupported.
        if (newState != 2 && newState != 0 || !this.sensorLibrary.supported) {
            return;
        }
        // The listener is added or removed before the controller's handler gets message 2 or 3
        // with the device address in upper case; a null handler throws NullPointerException to the
        // caller, since this method has no catch.
        if (newState == 2) {
            this.service.addSppListener(this);
        } else {
            this.service.removeSppListener(this);
        }
        ((IxnoTroController) this.sensorLibrary.core).handler
                .obtainMessage(newState == 2 ? 2 : 3, device.getAddress().toUpperCase()).sendToTarget();
    }

    /** Tells the screens and the sensor receiver that spatial audio was switched on or off. */
    public final void notifySpatialAudioSettingUpdated(boolean isOn) {
        Log.i("Berry_SpatialSensorManagerImpl", "notifySpatialAudioSettingUpdated() : " + isOn);
        Intent intent = new Intent("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED");
        // extra_value carries the argument, while extra_head_tracking is read from deviceInfo at
        // send time, not from the Bundle built in the constructor.
        intent.putExtra("extra_value", isOn);
        intent.putExtra("extra_head_tracking", this.service.deviceInfo.headTrackingOn);
        // The broadcast goes through the application context, not the context given to the
        // constructor.
        DeviceUtils.sendBroadcastIntent(Application.getContext(), intent);
    }

    public final boolean isSupported2(Context context) {
        // Defaults to false: an unsupported model skips the library check, and any throwable from
        // either check is logged and also yields false.
        boolean zIsSpatialSupported = false;
        try {
            if (DeviceUtils.isSupportedModel()) {
                zIsSpatialSupported = SensorLibrary.isSupported(context);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("Berry_SpatialSensorManagerImpl", "isSupported() : Exception : " + th);
        }
        AppLog.logValue("isSupported() : ", "Berry_SpatialSensorManagerImpl", zIsSpatialSupported);
        return zIsSpatialSupported;
    }
}
