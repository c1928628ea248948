/*
 * Bridges an external finding service's intent requests and the earbuds' config messages.
 * handleResponse checks each request's uid against the connected buds' address, then either
 * replies through a model's send or forwards a get or set config request with sendSppMessage.
 * sendAction pushes notices that this side starts. sendSetFmmConfig writes the static fmmConfig
 * into a fixed-layout byte payload, one block per earbud side, and sendGetFmmConfig parses the
 * bud's reply into the same config, both driven by the revision byte. A set request expects
 * responseSetDeviceInfo to be called later with the bud's result, and a get request expects
 * responseGetDeviceInfo with the reply payload.
 */
package com.samsung.accessory.hearablemgr.core.fmm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.core.fmm.base.FmmBaseModel;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmConfig;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.core.service.message.MsgGetFmmConfig;
import com.samsung.accessory.hearablemgr.core.service.message.MsgGetPersonalName;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetFmmConfig;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;

import android.util.Log;

public class FmmManager {
    /**
     * The config shared by every path: SET_DEVICE_INFO fills it from the intent,
     * responseGetDeviceInfo fills it from the bud's reply, and responseSetDeviceInfo may swap in
     * prevFmmConfig; being static, it outlives any single request.
     */
    public static FmmConfig fmmConfig = new FmmConfig();
    /**
     * The config that responseSetDeviceInfo falls back to on a nonzero result; it is assigned in
     * the SET_DEVICE_INFO branch just before the intent's values are applied.
     */
    public static FmmConfig prevFmmConfig = new FmmConfig();

    /**
     * The work is posted to a Handler built on the calling thread's Looper, so it runs after this
     * method returns, and the intent's extras are read only then; status defaults to false when
     * absent.
     */
    public static void handleResponse(final Context context, final Intent intent) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String operation = intent.getStringExtra("operation");
                String extra = intent.getStringExtra("extra");
                String address = intent.getStringExtra("uid");
                boolean enable = intent.getBooleanExtra("status", false);
                Log.i("Berry_FmmManager", "operation : " + operation + ", uid : " + BluetoothUtil.privateAddress(address) + ", status : " + enable);
                // A request without an operation is dropped with no reply at all.
                if (operation == null) {
                    return;
                }
                // Only GET_DEVICE_INFO may omit uid, and it then targets the currently known bud
                // address; if that is null too, the next check ends the request silently.
                if (operation.equals("GET_DEVICE_INFO") && address == null) {
                    address = Application.getCoreService().getEarBudsInfo().address;
                }
                if (address == null) {
                    return;
                }
                // With no known bud address, every operation, unknown names included, gets a
                // generic OPERATION_RESPONSE with result code 1 and no further handling.
                if (Application.getCoreService().getEarBudsInfo().address == null) {
                    FmmBaseModel model = new FmmModels.FmmSimpleModel("com.samsung.android.fmm.OPERATION_RESPONSE", operation, address);
                    model.setResultCode(1);
                    model.send(context);
                } else if (!address.toUpperCase().equals(Application.getCoreService().getEarBudsInfo().address.toUpperCase())) {
                    FmmBaseModel model2 = new FmmModels.FmmSimpleModel("com.samsung.android.fmm.OPERATION_RESPONSE", operation, address);
                    model2.setResultCode(5);
                    model2.send(context);
                } else {
                    int index;
                    // Operation names are first mapped to an index and then dispatched; an unknown
                    // name maps to -1 and reaches the default branch, which sends nothing.
                    switch (operation) {
                        case "MUTE-L":
                            index = 0;
                            break;
                        case "MUTE-R":
                            index = 1;
                            break;
                        case "RING":
                            index = 2;
                            break;
                        case "GET_DEVICE_INFO":
                            index = 3;
                            break;
                        case "SET_DEVICE_INFO":
                            index = 4;
                            break;
                        case "CONNECTIONCHECK":
                            index = 5;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    switch (index) {
                        case 0:
                            Log.i("Berry_FmmManager", "receive : MUTE_L");
                            FmmModels.MuteModel model3 = new FmmModels.MuteModel(address, "MUTE-L");
                            // The intent's status becomes the left mute flag, so a missing status
                            // extra means false.
                            model3.setMuteLeft(enable);
                            model3.send(context);
                            return;
                        case 1:
                            Log.i("Berry_FmmManager", "receive : MUTE_R");
                            FmmModels.MuteModel model4 = new FmmModels.MuteModel(address, "MUTE-R");
                            model4.setMuteRight(enable);
                            model4.send(context);
                            return;
                        case 2:
                            Log.i("Berry_FmmManager", "receive : RING");
                            FmmModels.RingCheckModel model5 = new FmmModels.RingCheckModel(address);
                            // Status picks starting or stopping the ring, and the model is sent in
                            // both cases.
                            if (enable) {
                                model5.startRing();
                            } else {
                                model5.stopRing();
                            }
                            model5.send(context);
                            return;
                        case 3:
                            Log.i("Berry_FmmManager", "receive : GET_DEVICE_INFO");
                            // No reply is sent here; the bud's answer is handled later by
                            // responseGetDeviceInfo, which sends the GET_DEVICE_INFO reply, and
                            // the request carries FmmUtils.getRevision().
                            Application.getCoreService().sendSppMessage(new MsgGetFmmConfig(FmmUtils.getRevision()));
                            return;
                        case 4:
                            Log.i("Berry_FmmManager", "receive : SET_DEVICE_INFO");
                            // The current config is saved before the intent's values are applied
                            // so that responseSetDeviceInfo can fall back to it when the bud
                            // reports failure.
                            FmmManager.prevFmmConfig = FmmManager.fmmConfig;
                            FmmManager.fmmConfig.setFmmConfig(intent);
                            // When disconnected, the reply goes out at once with result code 1 and
                            // the intent's own extra, and the values already applied to fmmConfig
                            // are kept.
                            if (!Application.getCoreService().isConnected()) {
                                new FmmModels.SetDeviceInfoModel(address, extra, 1).send(context);
                                return;
                            } else {
                                // When connected, no reply is sent yet; responseSetDeviceInfo
                                // sends it once the bud's result arrives.
                                FmmManager.sendSetFmmConfig(FmmManager.fmmConfig);
                                return;
                            }
                        case 5:
                            Log.i("Berry_FmmManager", "receive : CONNECTION_CHECK");
                            FmmBaseModel model6 = new FmmModels.ConnectionCheckModel(address);
                            // Result code 1 is set only when disconnected; otherwise the model
                            // goes out with whatever code it was built with.
                            if (!Application.getCoreService().isConnected()) {
                                model6.setResultCode(1);
                            }
                            model6.send(context);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    /**
     * Posted to the calling thread's Looper like handleResponse; operation must be non-null, since
     * switching on a null String throws NullPointerException when the runnable runs.
     */
    public static void sendAction(final Context context, final String operation) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int index;
                switch (operation) {
                    case "REMOVE":
                        index = 0;
                        break;
                    case "STATUS_CHANGE":
                        index = 1;
                        break;
                    case "CONNECTION":
                        index = 2;
                        break;
                    case "RINGSTATUS":
                        index = 3;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {
                    case 0:
                        Log.i("Berry_FmmManager", "FMM Operation : REMOVE");
                        // REMOVE names the device by UhmFwUtil.getLastLaunchDeviceId() rather than
                        // by the current bud address used by every other action here.
                        new FmmModels.DeviceInfoModel("REMOVE", UhmFwUtil.getLastLaunchDeviceId()).send(context);
                        return;
                    case 1:
                        Log.i("Berry_FmmManager", "FMM Operation : STATUS_CHANGE");
                        new FmmModels.StatusChangeModel(Application.getCoreService().getEarBudsInfo().address).send(context);
                        return;
                    case 2:
                        // Connection state is sampled when the runnable runs, not when sendAction
                        // was called.
                        boolean isConnected = Application.getCoreService().isConnected();
                        Log.i("Berry_FmmManager", "FMM Operation : CONNECTION : " + isConnected);
                        new FmmModels.ConnectionModel(Application.getCoreService().getEarBudsInfo().address, isConnected).send(context);
                        return;
                    case 3:
                        Log.i("Berry_FmmManager", "FMM Operation : RING_STATUS");
                        new FmmModels.RingStatusModel(Application.getCoreService().getEarBudsInfo().address).send(context);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Sends the reply that SET_DEVICE_INFO deferred, using fmmConfig.extra before any fallback
     * happens; result 0 then asks the bud for its personal name, and any other value replaces
     * fmmConfig with prevFmmConfig and persists it.
     */
    public static void responseSetDeviceInfo(Context context, int  result) {
        Log.i("Berry_FmmManager", "responseSetDeviceInfo");
        new FmmModels.SetDeviceInfoModel(Application.getCoreService().getEarBudsInfo().address, fmmConfig.extra, result).send(context);
        if (result == 0) {
            Application.getCoreService().sendSppMessage(new MsgGetPersonalName());
        } else {
            fmmConfig = prevFmmConfig;
            fmmConfig.saveLostDeviceToPref();
        }
    }

    /**
     * Parsing into the shared fmmConfig comes first, so the reply model built next and the saved
     * prefs both see the bud's values.
     */
    public static void responseGetDeviceInfo(Context context, ByteBuffer msg_data) {
        Log.i("Berry_FmmManager", "responseGetDeviceInfo");
        sendGetFmmConfig(msg_data, fmmConfig);
        new FmmModels.getDeviceInfoModel("GET_DEVICE_INFO", Application.getCoreService().getEarBudsInfo().address, fmmConfig).send(context);
        fmmConfig.saveLostDeviceToPref();
    }

    // Masks every byte with a fixed one-byte XOR value (used from revision 3 on).
    public static byte[] makeXOR(byte[] data) {
        // Applying the mask twice gives back the input, so the same method masks on write and
        // unmasks on read; for example, 0xFF becomes 0x02 on the wire and 0x02 turns back into
        // 0xFF.
        byte[] key = new byte[1];
        key[0] = (byte) 0xfd;
        byte[] xor = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            xor[i] = ((byte) (data[i] ^ key[0]));
        }
        return xor;
    }

    /**
     * java.util.Base64 exists only from API 26, so older devices use android.util.Base64, where
     * flag 0 selects DEFAULT; secret values are logged only in debug mode.
     */
    public static String encode(byte[] data) {
        String encodedString;
        if (Build.VERSION.SDK_INT >= 26) {
            encodedString = Base64.getEncoder().encodeToString(data);
        } else {
            encodedString = android.util.Base64.encodeToString(data, 0);
        }
        if (Application.DEBUG_MODE) {
            Log.i("Berry_FmmManager", "encode data : " + encodedString);
        }
        return encodedString;
    }

    /**
     * The API 26+ basic decoder throws IllegalArgumentException on any character outside the
     * Base64 alphabet, such as a line break; sendSetFmmConfig catches that and sends nothing, and
     * the decoded length is not checked here.
     */
    public static byte[] decode(String data) {
        byte[] decodedBytes;
        if (Build.VERSION.SDK_INT >= 26) {
            decodedBytes = Base64.getDecoder().decode(data.getBytes());
        } else {
            decodedBytes = android.util.Base64.decode(data.getBytes(), 0);
        }
        // Only the size is always logged, and the decoded contents appear only in debug mode.
        Log.i("Berry_FmmManager", "decode size : " + decodedBytes.length);
        if (Application.DEBUG_MODE) {
            Log.i("Berry_FmmManager", "decode data : " + new String(decodedBytes));
        }
        return decodedBytes;
    }

    /**
     * Builds one payload: a revision byte and a component byte, then a block for the left side and
     * then one for the right, each only if that side is present; nothing is sent when offline
     * finding is unsupported.
     */
    public static void sendSetFmmConfig(FmmConfig config) {
        // A side counts as present only when its battery level is above 0, so a side reporting 0
        // is left out of the payload entirely, whatever its config holds.
        boolean isLeftComponent = Application.getCoreService().getEarBudsInfo().batteryL > 0;
        boolean isRightComponent = Application.getCoreService().getEarBudsInfo().batteryR > 0;
        if (!FmmUtils.isSupportedOfflineFinding()) {
            return;
        }
        // A positive config revision wins; otherwise the bud's fmmRevision is used, and that value
        // decides which fields exist and how wide they are below.
        int revision = config.revision >  0? config.revision: Application.getCoreService().getEarBudsInfo().fmmRevision;
        BufferBuilder builder = new BufferBuilder();
        builder.put((byte) revision);
        // Left presence goes in the high nibble and right in the low nibble: both sides give 0x11,
        // left only 0x10, right only 0x01.
        builder.put((byte) (((isLeftComponent ? 1 : 0) << 4) | (isRightComponent ? 1 : 0)));
        try {
            if (isLeftComponent) {
                // The two flag bytes use putBulderSupport's mapping: "" gives 0xFF, "Y" gives 1,
                // anything else 0.
                putBulderSupport(config.left_findingSupport, 0, builder);
                putBulderSupport(config.left_e2e, 0, builder);
                // An empty key is sent as 16 bytes of 0xFF; otherwise the decoded bytes are
                // written as they are, so the stored key must decode to exactly 16 bytes or every
                // later field shifts.
                byte[] left_secret_key = new byte[16];
                if ("".equals(config.left_secretKey)) {
                    Arrays.fill(left_secret_key, (byte) 255);
                } else {
                    left_secret_key = decode(config.left_secretKey);
                }
                // Revisions below 3 send the key raw, and revision 3 and above send it masked with
                // makeXOR.
                if (revision < 3) {
                    for (byte b : left_secret_key) {
                        builder.put(b);
                    }
                } else {
                    byte[] xor_left_secret_key = makeXOR(left_secret_key);
                    for (byte b2 : xor_left_secret_key) {
                        builder.put(b2);
                    }
                }
                // maxN -1 goes out as 0, which sendGetFmmConfig maps back to -1; region -1 goes
                // out as 255.
                builder.putInt(config.left_maxN == -1 ? 0 : config.left_maxN);
                builder.put((byte) (config.left_region == -1 ? 255 : config.left_region));

                // Below revision 2 the token field is a length byte plus 26 zero-padded bytes; the
                // whole token is copied, so it must be at most 26 bytes, or arraycopy throws and
                // the send is aborted.
                byte[] temp_left_fmmToken = config.left_fmmToken.getBytes();
                if (revision < 2) {
                    builder.put((byte) temp_left_fmmToken.length);
                    byte[] tempvalue = new byte[26];
                    System.arraycopy(temp_left_fmmToken, 0, tempvalue, 0, temp_left_fmmToken.length);
                    for (int i = 0; i < 26; i++) {
                        builder.put(tempvalue[i]);
                    }
                } else {
                    // From revision 2 the field is 31 bytes: an empty token is sent as length 255
                    // and all 0xFF, and a 40-byte token is cut to length 31 and its first 31
                    // bytes, with shorter tokens zero-padded.
                    byte length;
                    byte[] tempvalue = new byte[31];
                    if ("".equals(config.left_fmmToken)) {
                        Arrays.fill(tempvalue, (byte) 255);
                        length = (byte) 255;
                    } else {
                        // The clamped lengths 31, 42 and 120 all fit in a signed byte, whose
                        // maximum is 127, so the cast keeps the value.
                        length = (byte) Math.min(temp_left_fmmToken.length, 31);
                        System.arraycopy(temp_left_fmmToken, 0, tempvalue, 0, length);
                    }
                    builder.put(length);
                    for (int i2 = 0; i2 < 31; i2++) {
                        builder.put(tempvalue[i2]);
                    }
                    // The IV field exists only from revision 2 and follows the same empty-marker,
                    // decode and masking rules as the secret key.
                    byte[] temp_left_iv = new byte[16];
                    if ("".equals(config.left_iv)) {
                        Arrays.fill(temp_left_iv, (byte) 255);
                    } else {
                        temp_left_iv = decode(config.left_iv);
                    }
                    if (revision < 3) {
                        for (byte b4 : temp_left_iv) {
                            builder.put(b4);
                        }
                    } else {
                        for (byte b3 : makeXOR(temp_left_iv)) {
                            builder.put(b3);
                        }
                        // Revisions above 3 add lost-mode fields: a state byte (-1 for empty, 1
                        // for "Y", 0 otherwise), a 42-byte prefix and a 120-byte link, each
                        // preceded by its length.
                        if (revision > 3) {
                            byte b5;
                            if ("".equals(config.left_lostmode_state)) {
                                b5 = -1;
                            } else {
                                b5 = "Y".equals(config.left_lostmode_state) ? (byte)1 : (byte)0;
                            }
                            builder.put(b5);

                            byte[] temp_left_lostmode_prefix = config.left_lostmode_prefix.getBytes();
                            // The length starts at -1, which is 0xFF on the wire, so an empty
                            // prefix is sent with the same 255 marker as an empty token.
                            byte length3 = -1;
                            byte[] tempvalue3 = new byte[42];
                            if ("".equals(config.left_lostmode_prefix)) {
                                Arrays.fill(tempvalue3, (byte) 255);
                            } else {
                                length3 = (byte) Math.min(temp_left_lostmode_prefix.length, 42);
                                System.arraycopy(temp_left_lostmode_prefix, 0, tempvalue3, 0, length3);
                            }
                            builder.put(length3);
                            for (int i3 = 0; i3 < 42; i3++) {
                                builder.put(tempvalue3[i3]);
                            }
                            byte[] temp_left_lostmode_link = config.left_lostmode_link.getBytes();
                            byte length4 = -1;
                            byte[] tempvalue4 = new byte[120];
                            if ("".equals(config.left_lostmode_link)) {
                                Arrays.fill(tempvalue4, (byte) 255);
                            } else {
                                length4 = (byte) Math.min(temp_left_lostmode_link.length, 120);
                                System.arraycopy(temp_left_lostmode_link, 0, tempvalue4, 0, length4);
                            }
                            builder.put(length4);
                            for (int i4 = 0; i4 < 120; i4++) {
                                builder.put(tempvalue4[i4]);
                            }
                        }
                    }
                }
            }
            // The right block mirrors the left block byte for byte, so the bud can parse both
            // sides with one layout.
            if (isRightComponent) {
                putBulderSupport(config.right_findingSupport, 0, builder);
                putBulderSupport(config.right_e2e, 0, builder);
                byte[] right_secret_key = new byte[16];
                if ("".equals(config.right_secretKey)) {
                    Arrays.fill(right_secret_key, (byte) 255);
                } else {
                    // As on the left, the decoded right key must be exactly 16 bytes, or every
                    // later right-side field shifts.
                    right_secret_key = decode(config.right_secretKey);
                }
                if (revision < 3) {
                    for (byte b6 : right_secret_key) {
                        builder.put(b6);
                    }
                } else {
                    for (byte b7 : makeXOR(right_secret_key)) {
                        builder.put(b7);
                    }
                }
                // The right side uses the same sentinel mapping as the left: maxN -1 is sent as 0
                // and region -1 as 255.
                builder.putInt(config.right_maxN == -1 ? 0 : config.right_maxN);
                builder.put((byte) (config.right_region == -1 ? 255 : config.right_region));
                byte[] temp_right_fmmToken = config.right_fmmToken.getBytes();
                // The right token also has to fit in 26 bytes at revisions below 2, because the
                // copy uses its full length.
                if (revision < 2) {
                    builder.put((byte) temp_right_fmmToken.length);
                    byte[] tempvalue5 = new byte[26];
                    System.arraycopy(temp_right_fmmToken, 0, tempvalue5, 0, temp_right_fmmToken.length);
                    for (int i5 = 0; i5 < 26; i5++) {
                        builder.put(tempvalue5[i5]);
                    }
                } else {
                    byte length2;
                    byte[] tempvalue5 = new byte[31];
                    if ("".equals(config.right_fmmToken)) {
                        Arrays.fill(tempvalue5, (byte) 255);
                        length2 = (byte) 255;
                    } else {
                        length2 = (byte) Math.min(temp_right_fmmToken.length, 31);
                        System.arraycopy(temp_right_fmmToken, 0, tempvalue5, 0, length2);
                    }
                    builder.put(length2);
                    for (int i6 = 0; i6 < 31; i6++) {
                        builder.put(tempvalue5[i6]);
                    }
                    byte[] temp_right_iv = new byte[16];
                    if ("".equals(config.right_iv)) {
                        Arrays.fill(temp_right_iv, (byte) 255);
                    } else {
                        temp_right_iv = decode(config.right_iv);
                    }
                    if (revision < 3) {
                        for (byte b8 : temp_right_iv) {
                            builder.put(b8);
                        }
                    } else {
                        for (byte b9 : makeXOR(temp_right_iv)) {
                            builder.put(b9);
                        }
                        if (revision > 3) {
                            // Same mapping as the left state byte, written with a flag: an empty
                            // state is -1, "Y" is 1, anything else 0.
                            boolean hasLostmodeState = !"".equals(config.right_lostmode_state);
                            byte b10 = -1;
                            if (hasLostmodeState) {
                                b10 = "Y".equals(config.right_lostmode_state) ? (byte)1 : (byte)0;
                            }
                            builder.put(b10);

                            byte[] temp_right_lostmode_prefix = config.right_lostmode_prefix.getBytes();
                            byte length5 = -1;
                            byte[] tempvalue6 = new byte[42];
                            if ("".equals(config.right_lostmode_prefix)) {
                                Arrays.fill(tempvalue6, (byte) 255);
                            } else {
                                length5 = (byte) Math.min(temp_right_lostmode_prefix.length, 42);
                                System.arraycopy(temp_right_lostmode_prefix, 0, tempvalue6, 0, length5);
                            }
                            builder.put(length5);
                            for (int i7 = 0; i7 < 42; i7++) {
                                builder.put(tempvalue6[i7]);
                            }
                            byte[] temp_right_lostmode_link = config.right_lostmode_link.getBytes();
                            byte length6 = -1;
                            byte[] tempvalue7 = new byte[120];
                            // An empty link is sent as 120 bytes of 0xFF with a 0xFF length, like
                            // the left link.
                            if ("".equals(config.right_lostmode_link)) {
                                Arrays.fill(tempvalue7, (byte) 255);
                            } else {
                                length6 = (byte) Math.min(temp_right_lostmode_link.length, 120);
                                System.arraycopy(temp_right_lostmode_link, 0, tempvalue7, 0, length6);
                            }
                            builder.put(length6);
                            for (int i8 = 0; i8 < 120; i8++) {
                                builder.put(tempvalue7[i8]);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building, such as malformed Base64 or an oversized token before
            // revision 2, aborts the method, and nothing at all goes to the bud.
            e.printStackTrace();
            return;
        }
        // The hex dump is built on every call, even when it is not logged.
        StringBuilder buf = new StringBuilder();
        for (byte b : builder.array()) {
            buf.append(String.format("%02X ", b));
        }
        // The payload carries the secret keys, so it is only dumped in debug builds.
        if (Application.DEBUG_MODE) {
            Log.i("Berry_FmmManager", "SET_FMM_CONFIG : " + buf.toString());
        }
        // The bud's result for this payload comes back later through responseSetDeviceInfo.
        Application.getCoreService().sendSppMessage(new MsgSetFmmConfig(builder));
    }

    /**
     * Parses the bud's reply into model, reading each field with relative gets from the buffer's
     * current position; the debug dump calls payload.array(), which needs an array-backed,
     * writable buffer.
     */
    public static void sendGetFmmConfig(ByteBuffer payload, FmmConfig model) {
        StringBuilder value = new StringBuilder();
        for (byte b : payload.array()) {
            value.append(String.format("%02X ", b));
        }
        if (Application.DEBUG_MODE) {
            Log.i("Berry_FmmManager", "GET_FMM_CONFIG : " + value.toString());
        }

        boolean isLeftComponent;
        boolean hasRightComponent;
        // The reply's revision overwrites model.revision, so a later sendSetFmmConfig with this
        // config uses the bud's revision.
        model.revision = payload.get();
        byte components = payload.get();
        // ByteUtil splits the component byte into the two sides, and a side counts as present only
        // when its value is exactly 1.
        int leftComponent = ByteUtil.valueOfLeft(components);
        int rightComponent = ByteUtil.valueOfRight(components);
        if (leftComponent == 1) {
            isLeftComponent = true;
        } else {
            isLeftComponent = false;
        }
        if (rightComponent == 1) {
            hasRightComponent = true;
        } else {
            hasRightComponent = false;
        }
        // A short payload throws BufferUnderflowException, which is caught: fields parsed before
        // it keep their new values, the rest keep their old ones, and printFmmConfing still runs.
        try {
            if (isLeftComponent) {
                // Reverses putBulderSupport's mapping: -1 (0xFF) gives "", 1 gives "Y", and any
                // other value gives "N".
                byte value0 = payload.get();
                if (value0 == -1) {
                    model.left_findingSupport = "";
                } else {
                    model.left_findingSupport = value0 == 1 ? "Y" : "N";
                }
                byte value1 = payload.get();
                if (value1 == -1) {
                    model.left_e2e = "";
                } else {
                    model.left_e2e = value1 == 1 ? "Y" : "N";
                }
                byte[] temp_left_secretKeyb = new byte[16];
                payload.get(temp_left_secretKeyb);
                StringBuilder temp_left_secretKey = new StringBuilder();
                for (int i = 0; i < temp_left_secretKeyb.length; i++) {
                    temp_left_secretKey.append(String.format("%02X ", temp_left_secretKeyb[i]));
                }
                if (Application.DEBUG_MODE) {
                    Log.i("Berry_FmmManager", "GET_FMM_CONFIG left_secret_key : " + temp_left_secretKey.toString());
                }
                // From revision 3 the key is unmasked before testing, so the masked empty marker
                // turns back into all 0xFF, which isSupportedValue reports as unset, giving "".
                if (model.revision < 3) {
                    model.left_secretKey = isSupportedValue(temp_left_secretKeyb) ? encode(temp_left_secretKeyb) : "";
                } else {
                    byte[] xor_temp_left_secretKeyb = makeXOR(temp_left_secretKeyb);
                    model.left_secretKey = isSupportedValue(xor_temp_left_secretKeyb) ? encode(xor_temp_left_secretKeyb) : "";
                }
                // A wire value of 0 means unset and is stored as -1, the reverse of the write
                // path.
                int temp_left_maxN = payload.getInt();
                if (temp_left_maxN == 0) {
                    model.left_maxN = -1;
                } else {
                    model.left_maxN = temp_left_maxN;
                }
                // The region is read as a signed byte, so 255 on the wire becomes -1, matching the
                // write mapping.
                model.left_region = payload.get();
                // The length byte is signed and then clamped to 0..26 (0..31 from revision 2):
                // 0xFF reads as -1 and is clamped to 0, giving "", while 40 is clamped to 26.
                byte temp_left_fmmTokenl = payload.get();
                if (model.revision < 2) {
                    byte[] temp_left_fmmTokenb = new byte[26];
                    payload.get(temp_left_fmmTokenb);
                    model.left_fmmToken = new String(temp_left_fmmTokenb, 0, Math.max(Math.min(temp_left_fmmTokenl, 26), 0));
                } else {
                    byte[] temp_left_fmmTokenb2 = new byte[31];
                    payload.get(temp_left_fmmTokenb2);
                    model.left_fmmToken = new String(temp_left_fmmTokenb2, 0, Math.max(Math.min(temp_left_fmmTokenl, 31), 0));

                    byte[] temp_left_ivb = new byte[16];
                    payload.get(temp_left_ivb);
                    if (model.revision < 3) {
                        model.left_iv = isSupportedValue(temp_left_ivb) ? encode(temp_left_ivb) : "";
                    } else {
                        byte[] xor_left_ivb = makeXOR(temp_left_ivb);
                        model.left_iv = isSupportedValue(xor_left_ivb) ? encode(xor_left_ivb) : "";
                    }
                }
                // The reply carries an 11-byte sn field at this point in every revision, a field
                // the set payload does not have; all 0xFF gives "".
                byte[] temp_left_snb = new byte[11];
                payload.get(temp_left_snb);
                model.left_sn = isSupportedValue(temp_left_snb) ? new String(temp_left_snb) : "";
                // The lost-mode fields are parsed only above revision 3, with lengths clamped to
                // 42 and 120 the same way as the token.
                if (model.revision > 3) {
                    byte temp_left_lostmode_state = payload.get();
                    if (temp_left_lostmode_state == -1) {
                        model.left_lostmode_state = "";
                    } else {
                        model.left_lostmode_state = temp_left_lostmode_state == 1 ? "Y" : "N";
                    }
                    byte temp_left_lostmode_prefixl = payload.get();
                    byte[] temp_left_lostmode_prefixb = new byte[42];
                    payload.get(temp_left_lostmode_prefixb);
                    model.left_lostmode_prefix = new String(temp_left_lostmode_prefixb, 0, Math.max(Math.min(temp_left_lostmode_prefixl, 42), 0));
                    byte temp_left_lostmode_linkl = payload.get();
                    byte[] temp_left_lostmode_linkb = new byte[120];
                    payload.get(temp_left_lostmode_linkb);
                    model.left_lostmode_link = new String(temp_left_lostmode_linkb, 0, Math.max(Math.min(temp_left_lostmode_linkl, 120), 0));
                }
            }
            // The right block is read only after the left block has been fully consumed, because
            // the parse depends on the buffer position being exactly at its start.
            if (hasRightComponent) {
                byte value2 = payload.get();
                if (value2 == -1) {
                    model.right_findingSupport = "";
                } else {
                    model.right_findingSupport = value2 == 1 ? "Y" : "N";
                }
                byte value3 = payload.get();
                if (value3 == -1) {
                    model.right_e2e = "";
                } else {
                    model.right_e2e = value3 == 1 ? "Y" : "N";
                }
                byte[] temp_right_secretKeyb = new byte[16];
                payload.get(temp_right_secretKeyb);
                // Right key and IV follow the left rules: raw below revision 3, unmasked from 3,
                // and "" when all bytes are 0xFF.
                if (model.revision < 3) {
                    model.right_secretKey = isSupportedValue(temp_right_secretKeyb) ? encode(temp_right_secretKeyb) : "";
                } else {
                    byte[] xor_temp_right_secretKeyb = makeXOR(temp_right_secretKeyb);
                    model.right_secretKey = isSupportedValue(xor_temp_right_secretKeyb) ? encode(xor_temp_right_secretKeyb) : "";
                }
                // As on the left, a right maxN of 0 is stored as -1.
                int temp_right_maxN = payload.getInt();
                if (temp_right_maxN == 0) {
                    model.right_maxN = -1;
                } else {
                    model.right_maxN = temp_right_maxN;
                }
                model.right_region = payload.get();
                byte temp_right_fmmTokenl = payload.get();
                if (model.revision < 2) {
                    byte[] temp_right_fmmTokenb = new byte[26];
                    payload.get(temp_right_fmmTokenb);
                    model.right_fmmToken = new String(temp_right_fmmTokenb, 0, Math.max(Math.min(temp_right_fmmTokenl, 26), 0));
                } else {
                    byte[] temp_right_fmmTokenb2 = new byte[31];
                    payload.get(temp_right_fmmTokenb2);
                    model.right_fmmToken = new String(temp_right_fmmTokenb2, 0, Math.max(Math.min(temp_right_fmmTokenl, 31), 0));
                    byte[] temp_right_ivb = new byte[16];
                    payload.get(temp_right_ivb);
                    if (model.revision < 3) {
                        model.right_iv = isSupportedValue(temp_right_ivb) ? encode(temp_right_ivb) : "";
                    } else {
                        byte[] xor_temp_right_ivb = makeXOR(temp_right_ivb);
                        model.right_iv = isSupportedValue(xor_temp_right_ivb) ? encode(xor_temp_right_ivb) : "";
                    }
                }
                byte[] temp_right_snb = new byte[11];
                payload.get(temp_right_snb);
                // The right sn block is always 11 bytes, and all 0xFF gives "".
                model.right_sn = isSupportedValue(temp_right_snb) ? new String(temp_right_snb) : "";
                if (model.revision > 3) {
                    byte temp_right_lostmode_state = payload.get();
                    if (temp_right_lostmode_state == -1) {
                        model.right_lostmode_state = "";
                    } else {
                        model.right_lostmode_state = temp_right_lostmode_state == 1 ? "Y" : "N";
                    }
                    byte temp_right_lostmode_prefixl = payload.get();
                    byte[] temp_right_lostmode_prefixb = new byte[42];
                    payload.get(temp_right_lostmode_prefixb);
                    model.right_lostmode_prefix = new String(temp_right_lostmode_prefixb, 0, Math.max(Math.min(temp_right_lostmode_prefixl, 42), 0));
                    byte temp_right_lostmode_linkl = payload.get();
                    byte[] temp_right_lostmode_linkb = new byte[120];
                    payload.get(temp_right_lostmode_linkb);
                    model.right_lostmode_link = new String(temp_right_lostmode_linkb, 0, Math.max(Math.min(temp_right_lostmode_linkl, 120), 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after a caught exception as well, printing whatever was parsed up to that
        // point.
        model.printFmmConfing();
    }

    /**
     * Writes a single flag byte: an empty string gives 0xFF, "Y" gives 1, any other value gives 0.
     */
    public static void putBulderSupport(String support, int defaultSupport, BufferBuilder builder) {
        byte b = "".equals(support) ? (byte) 255 : ("Y".equals(support) ? (byte)1 : (byte)0);
        builder.put(b);
    }

    /**
     * Returns true as soon as any byte differs from 0xFF; an array of all 0xFF, or an empty array,
     * returns false and is treated by callers as unset.
     */
    public static boolean isSupportedValue(byte[] value) {
        for (byte b : value) {
            if (b != -1) {
                return true;
            }
        }
        return false;
    }
}
