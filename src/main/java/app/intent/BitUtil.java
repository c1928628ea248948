package app.intent;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;

import compat.ReceiverCompat;

/**
 * Byte and CRC helpers for the earbud frames, plus registration of {@link ReceiverWrapper}s and
 * a few app state checks.
 */
public final class BitUtil {
    private static final String TAG = "Berry_BitUtil";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Prefix of the app's log tags. */
    public static String tagPrefix = "Berry_";

    private BitUtil() {
    }

    /**
     * CRC-16/XMODEM (polynomial 0x1021, initial value 0) over the first {@code length} bytes.
     * Run over a body followed by its CRC in big-endian order, it gives 0.
     */
    public static int crc(int length, byte[] data) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 255) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    public static byte highNibble(byte b) {
        return (byte) ((b & 0xF0) >> 4);
    }

    public static String byteToHex(byte b) {
        return new String(new char[]{HEX[(b >> 4) & 15], HEX[b & 15]});
    }

    /** "0x" and two hex digits. */
    public static String formatByte(byte b) {
        return "0x" + byteToHex(b);
    }

    public static String toHexString(byte b) {
        return formatByte(b);
    }

    public static String toHexString(int value) {
        return "0x" + Integer.toHexString(value).toUpperCase();
    }

    /** Hex digits of every byte, separated by spaces; "null" for a null array. */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(byteToHex(data[i]));
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] data) {
        return toHexString(data);
    }

    public static String bytesToString(byte[] data) {
        return toHexString(data);
    }

    /** A started HandlerThread with the given name, wrapped in a WorkerHandler. */
    public static WorkerHandler createWorker(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new WorkerHandler(thread);
    }

    /** Registers the receiver for the actions it adds itself; flags as in Context.RECEIVER_*. */
    public static void registerReceiver(Context context, ReceiverWrapper receiver, int flags) {
        registerWith(context, receiver, flags);
    }

    public static void register(Context context, ReceiverWrapper receiver, int flags) {
        registerWith(context, receiver, flags);
    }

    public static void registerListener(Context context, ReceiverWrapper receiver, int flags) {
        registerWith(context, receiver, flags);
    }

    private static void registerWith(Context context, ReceiverWrapper receiver, int flags) {
        ReceiverCompat.registerReceiver(context, receiver, receiver.buildFilter(), null, flags);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregisterListener(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /** Like unregisterReceiver, but a receiver that is not registered is only logged. */
    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregisterReceiverSafely() : " + e);
        }
    }

    /** Sends the broadcast to this app's own receivers (see Util.sendPermissionBroadcast). */
    public static void sendBroadcast(Context context, Intent intent) {
        Util.sendPermissionBroadcast(context, intent);
    }

    /** Sends the intent to receivers of this app only. */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static boolean isBluetoothEnabled() {
        return BluetoothUtil.isAdapterOn();
    }

    /** LE Audio as reported by the adapter (API 33 and above); false before that. */
    public static boolean isLeAudioSupported() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return Build.VERSION.SDK_INT >= 33 && adapter != null
                && adapter.isLeAudioSupported() == android.bluetooth.BluetoothStatusCodes.FEATURE_SUPPORTED;
    }

    /** The setup wizard has been completed for the current device. */
    public static boolean isSetupWizardDone() {
        return Preferences.getBoolean("preference_setup_wizard.done", false);
    }

    public static boolean isEnabled() {
        return isSetupWizardDone();
    }

    public static boolean isConnected() {
        return isSetupWizardDone();
    }

    public static void logException(Throwable th) {
        Log.e(TAG, "exception", th);
    }

    public static void logError(Throwable th) {
        Log.e(TAG, "error", th);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Logs the calling method. */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(TAG, stack.length > 1 ? stack[1].getClassName() + "." + stack[1].getMethodName() + "()" : "trace");
    }

    public static void onPrivacyNoticeAgreed() {
        Log.i(TAG, "onPrivacyNoticeAgreed()");
    }

    public static void clearAll() {
        Log.i(TAG, "clearAll()");
    }

    /** Nothing is cached here, so there is nothing to reset. */
    public static void reset() {
    }
}
