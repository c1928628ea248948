/*
 * Routes many unrelated system and app broadcasts through one BroadcastReceiver type, choosing the
 * handler by the integer fixed at construction. The branches cover package changes, Bluetooth
 * profile and bond state changes, LE audio device events, routine cleanup on package removal,
 * device config replies from the core service, ring-stop events, and clock alarm start and stop.
 * Most branches read an action and extras from the Intent and hand the result to static managers
 * or caches. The branches share no state except the static lastAlarmId, which the default alarm
 * branch reads and writes to suppress repeated announcements of the same alarm.
 */
package app.galteto.receiver;

import app.device.MsgEmpty;

import res.StringRes;

import app.intent.DeviceUtils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import checks.Preconditions;
import applog.AppLog;
import app.bluetooth.BluetoothLeAudioManager;
import app.bluetooth.BluetoothLeAudioStates;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothOperationMode;
import app.brimeren.BrimeRenManager;
import app.intent.BitUtil;
import ranges.StringEncodings;
import ranges.StringUtils;
import app.notification.AlarmPrefs;
import app.notification.AlarmSettings;
import app.notification.NotificationMessage;
import app.notification.NotificationTtsCore;
import logging.Logger2;
import app.view.PreferenceStore;
import app.fmm.task.FmmCommandTask;
import app.fmm.manager.FmmConfigManager;
import app.fmm.manager.FmmDeviceInfoRequest;
import app.fmm.manager.FmmSendRequest;
import app.findmyearbuds.FindMyEarbudsController;
import app.findmyearbuds.FmmConfig;
import app.routine.RoutineLookup;
import dispatch.TaskRunnable;
import alrenia.tasks.BluetoothDeviceChecker;

/**
 * A receiver instance handles exactly one broadcast family, chosen by receiverType, so each
 * registration site must construct it with the value that matches the intent filter it registers.
 */
public final class MultiEventReceiver extends BroadcastReceiver {

    /**
     * Selects the switch branch in onReceive: 0 through 9 pick a dedicated handler, and any other
     * value falls through to the clock alarm handling in the default branch.
     */
    public final int receiverType;

    public MultiEventReceiver(int receiverType) {
        this.receiverType = receiverType;
    }

    /**
     * Id of the alarm whose start was last announced, or -1 when none is pending. It is static, so
     * every alarm receiver instance shares it. A start broadcast with the same id as this value is
     * not announced again, and a stop broadcast resets it so the next start is always announced.
     */
    public static int lastAlarmId = -1;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String AppInfo2;
        // Every branch ends in a return, so exactly one handler runs per broadcast and no case
        // falls into the next.
        switch (this.receiverType) {
            case 0:
                // Package changes matter only while the connection state value is 2. In any other
                // state the broadcast is dropped without looking at the Intent.
                if (Application.coreService.getConnectionStateValue() == 2) {
                    // A change with no data URI, or one naming a package other than this app's
                    // own, notifies the touch-and-hold screen. The app's own package change is
                    // ignored. The scheme-specific part of a URI such as "package:com.example" is
                    // "com.example".
                    if (intent.getData() == null || !intent.getData().getSchemeSpecificPart().equals(Application.instance.getPackageName())) {
                        TouchAndHoldActivity.onPackageChanged(context);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // This branch only checks its arguments for null and does nothing else.
                Preconditions.checkNotNullParameter(context, "context");
                Preconditions.checkNotNullParameter(intent, "intent");
                return;
            case 2: {
                // The action is read once and logged before the comparison, so it is logged even
                // when it does not match.
                String pluginAction = AppLog.getAction(context, "context", intent, "intent");
                AppLog.logInfo("onReceive() : ", pluginAction, "Berry_RemoveTaskMonitor");
                if (pluginAction != null && StringUtils.equals(pluginAction, "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN", true)) {
                    String targetPackage = intent.getStringExtra("package_name");
                    AppLog.logInfo("handleStartDevicePlugin() startTargetApp: ", targetPackage, "Berry_RemoveTaskMonitor");
                    Context appContext = Application.instance;
                    // A start request without a "package_name" extra fails this check, and nothing
                    // is terminated.
                    Preconditions.checkNotNull(targetPackage);
                    Log.i("Berry_UhmFwUtil", "selfTerminateApplication(): " + targetPackage + " mActivity.getPackageName(): " + appContext.getPackageName());
                    // The app terminates itself only when some other package is the plugin being
                    // started. A request naming this app's own package leaves it running.
                    if (!StringUtils.equals(targetPackage, appContext.getPackageName(), true)) {
                        Log.i("Berry_UhmFwUtil", "selfTerminateApplication(): done");
                        DeviceUtils.terminateApplication(appContext.getPackageName());
                    }
                }
                return;
            }
            case 3: {
                try {
                    // A missing device extra or an empty address raises an exception that the
                    // catch below logs, so a bad broadcast only leaves the operation-mode cache
                    // unchanged.
                    BluetoothDevice profileDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    Preconditions.checkNotNull(profileDevice);
                    String profileAddress = profileDevice.getAddress();
                    // -1 is passed on as the profile state when the broadcast carries no state
                    // extra.
                    int profileState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                    if (profileAddress == null || profileAddress.length() == 0) {
                        throw new Exception("address is empty");
                    }
                    String profileAction = intent.getAction();
                    if (profileAction != null) {
                        // The action is first matched by its hash code and then confirmed with
                        // equals, so a hash collision cannot select the wrong profile branch.
                        int profileHash = profileAction.hashCode();
                        if (profileHash != -339806988) {
                            if (profileHash != 545516589) {
                                if (profileHash == 1244161670 && profileAction.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                                    // The cache is updated only for an address that already has a
                                    // cached mode. This branch never creates an entry for a device
                                    // it has not seen before.
                                    Integer mode = BluetoothOperationMode.getOperationModeFromCache(profileAddress);
                                    if (mode != null) {
                                        // Each profile passes its new state in its own argument
                                        // slot of calcOperationMode and null in the others: A2DP
                                        // uses the third argument, the headset profile the second,
                                        // and LE audio the fourth.
                                        BluetoothOperationMode.putOperationModeToCache(profileAddress, BluetoothOperationMode.calcOperationMode(profileAddress, mode, null, profileState, null));
                                    }
                                }
                            } else if (profileAction.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                                    Integer mode = BluetoothOperationMode.getOperationModeFromCache(profileAddress);
                                if (mode != null) {
                                    BluetoothOperationMode.putOperationModeToCache(profileAddress, BluetoothOperationMode.calcOperationMode(profileAddress, mode, profileState, null, null));
                                }
                            }
                        } else if (profileAction.equals("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED")) {
                                    Integer mode = BluetoothOperationMode.getOperationModeFromCache(profileAddress);
                            if (mode != null) {
                                BluetoothOperationMode.putOperationModeToCache(profileAddress, BluetoothOperationMode.calcOperationMode(profileAddress, mode, null, null, profileState));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps any failure in the cache calculation from escaping
                    // onReceive.
                    Log.e("Berry_BluetoothOperationMode", "onReceive() : Exception : " + e.getMessage());
                }
                return;
            }
            case 4:
                String AppInfo3 = AppLog.getAction(context, "context", intent, "intent");
                if (AppInfo3 != null) {
                    int hashCode = AppInfo3.hashCode();
                    if (hashCode != -1765714821) {
                        // An active-device change carries no state of its own, so the current
                        // connection state is queried from the LE audio manager and reported
                        // through the same callback as a real state change.
                        if (hashCode == -749511570 && AppInfo3.equals("android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED")) {
                            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            if (bluetoothDevice != null) {
                                Logger2.info("Berry_BluetoothLeAudioDevice", "onActiveDeviceChanged()");
                                BluetoothLeAudioStates.onConnectionStateChangedInternal2(bluetoothDevice, BluetoothLeAudioManager.getConnectionState2(bluetoothDevice));
                                return;
                            } else {
                                Log.e("Berry_BluetoothLeAudioDevice", "onActiveDeviceChanged() : device == null");
                                return;
                            }
                        }
                    } else if (AppInfo3.equals("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED")) {
                        BluetoothDevice bluetoothDevice2 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (bluetoothDevice2 != null) {
                            // A real connection change reports the state from the broadcast, or -1
                            // when the extra is absent.
                            BluetoothLeAudioStates.onConnectionStateChangedInternal2(bluetoothDevice2, intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1));
                            return;
                        } else {
                            Log.e("Berry_BluetoothLeAudioDevice", "onConnectionStateChanged() : device == null");
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            case 5:
                Log.i("Berry_BrimeRenManager", "onReceive() : " + AppLog.getAction(context, "context", intent, "intent"));
                if (intent.getAction() != null) {
                    // The package name comes from the scheme-specific part of the data URI. When
                    // there is no URI it becomes the empty string, which the removal handler below
                    // treats as nothing to clean up.
                    Uri data = intent.getData();
                    if (intent.getData() != null) {
                        Preconditions.checkNotNull(data);
                        AppInfo2 = data.getSchemeSpecificPart();
                        Preconditions.checkNotNullExpressionValue(AppInfo2, "getSchemeSpecificPart(...)");
                    } else {
                        AppInfo2 = "";
                    }
                    Log.i("Berry_BrimeRenManager", "onReceive() packageName : ".concat(AppInfo2));
                    String action = intent.getAction();
                    // Only package removal is acted on. Any other action has already been logged
                    // and is then ignored.
                    if (action != null && action.hashCode() == 525384130 && action.equals("android.intent.action.PACKAGE_REMOVED")) {
                        Log.i("Berry_BrimeRenManager", "handlePackageRemoved()");
                        if (TextUtils.isEmpty(AppInfo2)) {
                            Log.i("Berry_BrimeRenManager", "packageName is Empty");
                        } else {
                            // A removed package without a mapped routine id is only logged. When a
                            // routine is mapped, it is deleted so that it no longer refers to an
                            // uninstalled app.
                            String routineId = RoutineLookup.getRoutineId(AppInfo2);
                            if (TextUtils.isEmpty(routineId)) {
                                Log.i("Berry_BrimeRenManager", "Not found routineId for this package");
                            } else {
                                Log.i("Berry_BrimeRenManager", "deleteRoutine " + routineId + " because package removed " + AppInfo2);
                                BrimeRenManager.deleteRoutine(routineId);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Log.i("ApplicationTriggerReceiver", "onReceived()");
                // The receiver is one-shot: it unregisters itself on its first broadcast, so later
                // broadcasts never reach it. Whoever registered it must do so with this same
                // context chain for the unregister to succeed.
                if (context != null) {
                    context.unregisterReceiver(this);
                    Log.i("ApplicationTriggerReceiver", "ApplicationTriggerReceiver unRegistered");
                    return;
                }
                return;
            case 7:
                String AppInfo4 = AppLog.getAction(context, "context", intent, "intent");
                if (AppInfo4 != null) {
                    int hashCode2 = AppInfo4.hashCode();
                    // As in the other branches, the hash code picks the candidate action and
                    // equals confirms it.
                    if (hashCode2 != -123216535) {
                        if (hashCode2 == 89245058 && AppInfo4.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT")) {
                            Logger2.debug("Berry_FmmDeviceStatusReceiver", "ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                            // When the "response" extra is missing it defaults to 1, so the result
                            // is treated as a failure.
                            int response = intent.getIntExtra("response", 1);
                            Log.i("Berry_FmmManager", "responseSetDeviceInfo");
                            // The result is forwarded with the connected device's address, the
                            // current config's extra field and the raw response code, before
                            // either follow-up step runs.
                            new FmmSendRequest(Application.coreService.deviceInfo.deviceAddress, FmmConfigManager.currentConfig.extra, response).send(context);
                            // On success (0) a single empty message is sent to the device. On any
                            // other value the current config is replaced by the saved copy and
                            // that copy is persisted, undoing the attempted change.
                            if (response == 0) {
                                Application.coreService.sendSppMessage(new MsgEmpty((byte) -45));
                            } else {
                                (FmmConfigManager.currentConfig = FmmConfigManager.saved).update();
                            }
                            return;
                        }
                        return;
                    } else if (AppInfo4.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP")) {
                        Logger2.debug("Berry_FmmDeviceStatusReceiver", "ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
                        // The reply is a packed little-endian record. After a version byte and a
                        // side-flags byte, it holds a left block and then a right block, each
                        // present only when its flag is set. Each get call advances the buffer
                        // position, so the read order below must match the device layout exactly.
                        ByteBuffer buffer = ByteBuffer.wrap(intent.getByteArrayExtra("getFmmConfig")).order(ByteOrder.LITTLE_ENDIAN);
                        Log.i("Berry_FmmManager", "responseGetDeviceInfo");
                        // The config object is filled in place. Fields of a side whose flag is
                        // clear, or fields past the point where parsing stopped, keep their
                        // earlier values.
                        FmmConfig config = FmmConfigManager.currentConfig;
                        byte[] raw = buffer.array();
                        if (Application.isDebuggable) {
                            Log.i("Berry_FmmManager", "GET_FMM_CONFIG : " + raw.length + " bytes");
                        }
                        // The version controls the block layout. Below 2 the token slot is 26
                        // bytes with no second key. From 2 on, the token slot is 31 bytes and is
                        // followed by a 16-byte key. Above 3, lost-mode fields follow the serial.
                        config.version = buffer.get();
                        byte sides = buffer.get();
                        // High nibble flags the left-side block, low nibble the right-side block
                        boolean hasLeft = BitUtil.highNibble(sides) == 1;
                        // The low nibble must equal exactly 1. With sides 0x01 the right block is
                        // read, but with 0x03 it is not.
                        boolean hasRight = (byte) (sides & 0xf) == 1;
                        // If the record is shorter than its flags and version imply, a get throws,
                        // the catch prints it, and update still runs with whatever was parsed
                        // before that point.
                        try {
                            if (hasLeft) {
                                byte stateByte = buffer.get();
                                // For each tri-state byte, 1 maps to "Y", -1 (0xFF) maps to ""
                                // meaning unknown, and every other value maps to "N".
                                if (stateByte != -1) {
                                    config.leftFindingSupport = stateByte == 1 ? "Y" : "N";
                                } else {
                                    config.leftFindingSupport = "";
                                }
                                byte modeByte = buffer.get();
                                if (modeByte != -1) {
                                    config.leftE2e = modeByte == 1 ? "Y" : "N";
                                } else {
                                    config.leftE2e = "";
                                }
                                // The 16 key bytes are stored as hex only when isValid accepts
                                // them, otherwise as "". From version 3 on they are passed through
                                // decode first and the decoded bytes are checked instead.
                                byte[] secretKey = new byte[16];
                                for (int i = 0; i < 16; i++) {
                                    secretKey[i] = buffer.get();
                                }
                                if (config.version < 3) {
                                    config.leftSecretKey = FmmConfigManager.isValid(secretKey) ? FmmConfigManager.toHex(secretKey) : "";
                                } else {
                                    byte[] decoded = FmmConfigManager.decode(secretKey);
                                    config.leftSecretKey = FmmConfigManager.isValid(decoded) ? FmmConfigManager.toHex(decoded) : "";
                                }
                                // A little-endian int: the bytes 05 00 00 00 give 5. A value of 0
                                // is stored as -1.
                                int counter = buffer.getInt();
                                config.leftMaxN = counter == 0 ? -1 : counter;
                                config.leftRegion = buffer.get();
                                // The length byte is signed. Math.min caps it at the slot size and
                                // Math.max(…, 0) turns a negative value into an empty string.
                                // Length 10 keeps 10 bytes, 40 keeps 26, and the byte 0xC8 (-56)
                                // keeps none. The full slot is read either way so the position
                                // stays aligned.
                                byte tokenLength = buffer.get();
                                if (config.version < 2) {
                                    byte[] token = new byte[26];
                                    for (int i = 0; i < 26; i++) {
                                        token[i] = buffer.get();
                                    }
                                    int min = Math.min(tokenLength, 26);
                                    config.leftFmmToken = new String(token, 0, Math.max(min, 0), StringEncodings.UTF_8);
                                } else {
                                    byte[] token = new byte[31];
                                    for (int i = 0; i < 31; i++) {
                                        token[i] = buffer.get();
                                    }
                                    int min = Math.min(tokenLength, 31);
                                    config.leftFmmToken = new String(token, 0, Math.max(min, 0), StringEncodings.UTF_8);
                                    byte[] extraKey = new byte[16];
                                    for (int i = 0; i < 16; i++) {
                                        extraKey[i] = buffer.get();
                                    }
                                    if (config.version < 3) {
                                        config.leftIv = FmmConfigManager.isValid(extraKey) ? FmmConfigManager.toHex(extraKey) : "";
                                    } else {
                                        byte[] decoded = FmmConfigManager.decode(extraKey);
                                        config.leftIv = FmmConfigManager.isValid(decoded) ? FmmConfigManager.toHex(decoded) : "";
                                    }
                                }
                                // The serial is a fixed 11-byte field decoded whole as UTF-8, with
                                // no length byte. It becomes "" when isValid rejects it.
                                byte[] serial = new byte[11];
                                for (int i = 0; i < 11; i++) {
                                    serial[i] = buffer.get();
                                }
                                config.leftSn = FmmConfigManager.isValid(serial) ? new String(serial, StringEncodings.UTF_8) : "";
                                // Lost-mode data exists only above version 3. It holds a state
                                // byte, a length-prefixed 42-byte text slot, and a length-prefixed
                                // 120-byte text slot, with each length capped like the token
                                // length. A version 2 or 3 left block is 82 bytes long and a
                                // version 4 block 247.
                                if (config.version > 3) {
                                    byte extraByte = buffer.get();
                                    if (extraByte != -1) {
                                        config.leftLostModeState = extraByte == 1 ? "Y" : "N";
                                    } else {
                                        config.leftLostModeState = "";
                                    }
                                    byte infoLength = buffer.get();
                                    byte[] info = new byte[42];
                                    for (int i = 0; i < 42; i++) {
                                        info[i] = buffer.get();
                                    }
                                    int min = Math.min(infoLength, 42);
                                    config.leftLostModePrefix = new String(info, 0, Math.max(min, 0), StringEncodings.UTF_8);
                                    byte detailsLength = buffer.get();
                                    byte[] details = new byte[120];
                                    for (int i = 0; i < 120; i++) {
                                        details[i] = buffer.get();
                                    }
                                    int min1 = Math.min(detailsLength, 120);
                                    config.leftLostModeLink = new String(details, 0, Math.max(min1, 0), StringEncodings.UTF_8);
                                }
                            }
                            // The right block has the same layout and version rules as the left
                            // and starts right after it. When only the right flag is set, it
                            // starts directly after the side-flags byte.
                            if (hasRight) {
                                byte stateByte = buffer.get();
                                if (stateByte != -1) {
                                    config.rightFindingSupport = stateByte == 1 ? "Y" : "N";
                                } else {
                                    config.rightFindingSupport = "";
                                }
                                byte modeByte = buffer.get();
                                if (modeByte != -1) {
                                    config.rightE2e = modeByte == 1 ? "Y" : "N";
                                } else {
                                    config.rightE2e = "";
                                }
                                byte[] secretKey = new byte[16];
                                for (int i = 0; i < 16; i++) {
                                    secretKey[i] = buffer.get();
                                }
                                if (config.version < 3) {
                                    config.rightSecretKey = FmmConfigManager.isValid(secretKey) ? FmmConfigManager.toHex(secretKey) : "";
                                } else {
                                    byte[] decoded = FmmConfigManager.decode(secretKey);
                                    config.rightSecretKey = FmmConfigManager.isValid(decoded) ? FmmConfigManager.toHex(decoded) : "";
                                }
                                int counter = buffer.getInt();
                                config.rightMaxN = counter == 0 ? -1 : counter;
                                config.rightRegion = buffer.get();
                                byte tokenLength = buffer.get();
                                if (config.version < 2) {
                                    byte[] token = new byte[26];
                                    for (int i = 0; i < 26; i++) {
                                        token[i] = buffer.get();
                                    }
                                    int min = Math.min(tokenLength, 26);
                                    config.rightFmmToken = new String(token, 0, Math.max(min, 0), StringEncodings.UTF_8);
                                } else {
                                    byte[] token = new byte[31];
                                    for (int i = 0; i < 31; i++) {
                                        token[i] = buffer.get();
                                    }
                                    int min = Math.min(tokenLength, 31);
                                    config.rightFmmToken = new String(token, 0, Math.max(min, 0), StringEncodings.UTF_8);
                                    byte[] extraKey = new byte[16];
                                    for (int i = 0; i < 16; i++) {
                                        extraKey[i] = buffer.get();
                                    }
                                    if (config.version < 3) {
                                        config.rightIv = FmmConfigManager.isValid(extraKey) ? FmmConfigManager.toHex(extraKey) : "";
                                    } else {
                                        byte[] decoded = FmmConfigManager.decode(extraKey);
                                        config.rightIv = FmmConfigManager.isValid(decoded) ? FmmConfigManager.toHex(decoded) : "";
                                    }
                                }
                                byte[] serial = new byte[11];
                                for (int i = 0; i < 11; i++) {
                                    serial[i] = buffer.get();
                                }
                                config.rightSn = FmmConfigManager.isValid(serial) ? new String(serial, StringEncodings.UTF_8) : "";
                                if (config.version > 3) {
                                    byte extraByte = buffer.get();
                                    if (extraByte != -1) {
                                        config.rightLostModeState = extraByte == 1 ? "Y" : "N";
                                    } else {
                                        config.rightLostModeState = "";
                                    }
                                    byte infoLength = buffer.get();
                                    byte[] info = new byte[42];
                                    for (int i = 0; i < 42; i++) {
                                        info[i] = buffer.get();
                                    }
                                    int min = Math.min(infoLength, 42);
                                    config.rightLostModePrefix = new String(info, 0, Math.max(min, 0), StringEncodings.UTF_8);
                                    byte detailsLength = buffer.get();
                                    byte[] details = new byte[120];
                                    for (int i = 0; i < 120; i++) {
                                        details[i] = buffer.get();
                                    }
                                    int min1 = Math.min(detailsLength, 120);
                                    config.rightLostModeLink = new String(details, 0, Math.max(min1, 0), StringEncodings.UTF_8);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The parsed values are persisted before the device info request is built
                        // and sent.
                        config.update();
                        String uid = Application.coreService.deviceInfo.deviceAddress;
                        // currentConfig is captured as the config being requested before the send,
                        // so the request path can find the values it was built from.
                        FmmConfig requestedConfig = FmmConfigManager.currentConfig;
                        FmmDeviceInfoRequest request = new FmmDeviceInfoRequest("GET_DEVICE_INFO", uid, 1);
                        request.targetUid = uid;
                        FmmConfigManager.requested = requestedConfig;
                        request.send(context);
                        // The config is persisted again after the request has been sent.
                        FmmConfigManager.currentConfig.update();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 8:
                // The result of the logging helper is checked for null before the bond action is
                // compared. When it is null, the broadcast is ignored.
                if (androidx.activity.b_2.i("onReceive() : ", AppLog.getAction(context, "context", intent, "intent"), "Berry_FmmDeviceStatusReceiver", intent) != null && Preconditions.areEqual(intent.getAction(), "android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    // Missing bond extras default to Integer.MIN_VALUE, which never equals
                    // BOND_NONE, so an incomplete broadcast triggers neither action below.
                    int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                    int intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Integer.MIN_VALUE);
                    BluetoothDevice bluetoothDevice3 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    Preconditions.checkNotNull(bluetoothDevice3);
                    String address = bluetoothDevice3.getAddress();
                    if (address == null) {
                        address = "";
                    }
                    // This fires only on a transition into the unbonded state from a different
                    // state, so a repeated BOND_NONE broadcast does nothing.
                    if (Preconditions.areEqual(address, AppInfo.getDeviceAddress()) && intExtra == BluetoothDevice.BOND_NONE && intExtra != intExtra2) {
                        // The REMOVE command is posted to a Handler rather than run here, so it
                        // executes after onReceive has returned.
                        new Handler().post(new FmmCommandTask("REMOVE", 29, context));
                    }
                    // This check is independent of the one above and applies to any supported
                    // device, not only the stored one. The value 10 is the same as BOND_NONE, so
                    // both fire when the stored device is unbonded. The stored flag is keyed by
                    // the device's own address.
                    if (BluetoothDeviceChecker.isSupported(bluetoothDevice3) && intExtra == 10 && intExtra != intExtra2) {
                        PreferenceStore.putDeviceValue("fmm_check_notice_lost_device", Boolean.TRUE, bluetoothDevice3.getAddress(), false);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                String action2 = androidx.activity.b_2.i("onReceive : ", AppLog.getAction(context, "context", intent, "intent"), "Berry_RingManager", intent);
                if (action2 != null) {
                    // Ringing stops for a stop message from the device, for call or SCO updates
                    // while a call is active, and for either disconnect action. All other actions
                    // are ignored.
                    switch (action2) {
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STOP":
                            // Only the device-initiated stop passes a reason tag. The other stop
                            // paths pass null.
                            FindMyEarbudsController.stop("fromDevice");
                            return;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                            // Call and SCO updates stop ringing only while a call is in progress.
                            // The same updates outside a call leave it ringing.
                            if (DeviceUtils.isInCall()) {
                                FindMyEarbudsController.stop(null);
                            }
                            return;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                            // The toast shows only if ringing was active, but stop runs either
                            // way.
                            if (FindMyEarbudsController.active) {
                                Toast.makeText(context, context.getResources().getString(DeviceUtils.isTablet() ? StringRes.settings_find_my_gear_disconnected_toast_tablet : StringRes.settings_find_my_gear_disconnected_toast), Toast.LENGTH_SHORT).show();
                            }
                            FindMyEarbudsController.stop(null);
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                // The default branch serves every receiverType outside 0 to 9 and handles clock
                // alarm broadcasts. Nothing happens unless the clock package is registered in the
                // alarm settings.
                String action3 = intent.getAction();
                AppLog.logValue("onReceive action:", action3, "Berry_AlarmReceiver");
                if (AlarmSettings.isAppRegistered(0, AlarmPrefs.packageName, false)) {
                    if (action3.equals("com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT")) {
                        // Clearing the id lets a later start of the same alarm be announced again.
                        lastAlarmId = -1;
                        NotificationTtsCore ttsCore = Application.notificationCoreService.ttsCore;
                        LinkedList pendingMessages = ttsCore.voiceQueue;
                        // When TTS messages are waiting, a task is posted to run 5000 ms later,
                        // after the alarm has stopped.
                        if (pendingMessages != null && pendingMessages.size() > 0) {
                            new Handler().postDelayed(new TaskRunnable(ttsCore, 29, context), 5000L);
                        }
                        return;
                    } else if (action3.equals("com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT")) {
                        // A start broadcast is dropped entirely while the clock app is disabled,
                        // and lastAlarmId is not updated in that case.
                        if (!AlarmSettings.isAppEnabled(AlarmPrefs.packageName)) {
                            Logger2.debug("Berry_AlarmReceiver", "is not enable");
                            return;
                        }
                        // The alarm id comes from "alertAlarmID", or -1 when it is absent. That
                        // same id selects the row in the clock content provider.
                        int intExtra3 = intent.getIntExtra("alertAlarmID", -1);
                        Uri parse = Uri.parse("content://com.samsung.sec.android.clockpackage/alarm");
                        NotificationMessage notificationMessage = null;
                        try {
                            ContentResolver contentResolver = context.getContentResolver();
                            if (!(contentResolver == null || parse == null)) {
                                // Only the first row is read, and its columns are read by fixed
                                // position (20 for the name, 4 for the time). Any RuntimeException
                                // while reading closes the cursor and is rethrown to the outer
                                // catch, which leaves the message null.
                                Cursor query = contentResolver.query(parse, null, "_id = " + intExtra3, null, "alerttime ASC");
                                if (query != null) {
                                    if (!query.moveToFirst() || query.getCount() <= 0) {
                                        query.close();
                                    } else {
                                        String string;
                                        int i;
                                        try {
                                            string = query.getString(20);
                                            i = query.getInt(4);
                                        } catch (RuntimeException e) {
                                            query.close();
                                            throw e;
                                        }
                                        Log.i("Berry_AlarmReceiver", "alarmName : " + string + ", alarmTime : " + i);
                                        query.close();
                                        // A row becomes a message only with a non-null name and a
                                        // positive time. In "summary" read-out mode the time is
                                        // replaced by 0, so the message carries no time.
                                        if (string != null && i > 0) {
                                            if (AlarmSettings.getReadOutMode(AlarmPrefs.packageName).equals("summary")) {
                                                i = 0;
                                            }
                                            NotificationMessage notificationMessage2 = new NotificationMessage(4864, AlarmPrefs.packageName, context.getResources().getString(StringRes.notification_alarm), null, string, i);
                                            notificationMessage2.log();
                                            notificationMessage = notificationMessage2;
                                        } else {
                                            query.close();
                                        }
                                    }
                                }
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        Logger2.debug("Berry_AlarmReceiver", "getAlarmMessage :" + notificationMessage);
                        // If no usable row was found, a message with no alarm name is built from
                        // the current local time as HHmm. At 07:05 that gives 5 + 7 * 100 = 705.
                        // "summary" mode again forces 0.
                        if (notificationMessage == null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Date date = new Date(currentTimeMillis);
                            int parseInt = Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(date));
                            int parseInt2 = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault()).format(date)) + (parseInt * 100);
                            if (AlarmSettings.getReadOutMode(AlarmPrefs.packageName).equals("summary")) {
                                parseInt2 = 0;
                            }
                            notificationMessage = new NotificationMessage(4864, AlarmPrefs.packageName, context.getResources().getString(StringRes.notification_alarm), null, null, parseInt2);
                            Logger2.debug("Berry_AlarmReceiver", "makeAlarmMessage :" + notificationMessage);
                        }
                        // The message is broadcast only when this alarm id differs from the last
                        // one announced, so repeated start broadcasts for one alarm produce one
                        // announcement. Recording the id before sending means a second start with
                        // the same id is ignored even if this send fails.
                        if (lastAlarmId != intExtra3) {
                            lastAlarmId = intExtra3;
                            Intent intent2 = new Intent("com.samsung.accessory.berrymgr.service.UPDATE_VN_EVENT");
                            intent2.putExtra("vn_extra_msg", notificationMessage);
                            DeviceUtils.sendBroadcast(context, intent2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
