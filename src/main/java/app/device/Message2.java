/*
 * Converts between raw earbud frames and typed message objects, in both directions. A frame is a
 * fixed first byte, a two-byte little-endian header holding a 10-bit length and two flag bits, the
 * message id, the payload, a two-byte CRC (low byte first), and a fixed last byte. createMsg2
 * checks the CRC and switches on the id byte to build a subclass, filling its fields from the
 * little-endian payload view that getBuffer returns. Some branches also log, post tasks to the
 * main looper in debuggable builds, or write into the shared Application.coreService.deviceInfo.
 * toBytes builds the same layout from messageId, the two flags and whatever getPayload returns.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.buds.panel.PacketWriter;
import app.buds.panel.TypedHolder;
import app.syvelor.MaintenanceTask;
import checks.Preconditions;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import app.fmm.task.FmmTask;
import app.heartbeat.CompositeHelper;
import app.intent.BitUtil;
import applog.AppLog;
import logging.Logger2;
import text.TextBuilder;
import com.samsung.accessory.hearablemgr.Application;
import ranges.StringEncodings;
import kotlin.text.StringsKt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;

public class Message2 {
    /**
     * Id byte at frame index 3; for received frames it is taken from the frame, otherwise from the
     * constructor argument.
     */
    public final byte messageId;
    /**
     * Header bit 0x2000, which toBytes writes as 0x20 in the second header byte.
     */
    public boolean requestFlag;
    /**
     * Header bit 0x1000, which toBytes writes as 0x10 in the second header byte.
     */
    public boolean responseFlag;
    /**
     * Whole received frame, including the fixed first and last bytes; it stays null for messages
     * built from an id, and getBuffer then returns null.
     */
    public byte[] rawBytes;

    /**
     * Returns null when the frame is too short, the CRC check fails or the id has no branch;
     * otherwise it returns an object whose class and parsed fields depend on the id byte. Callers
     * must pass at least 4 bytes, because with fewer, copyOfRange gets a start past its end and
     * throws. Exceptions from reading past the payload end propagate unless the branch catches
     * them.
     */
    public static Message2 createMsg2(byte[] bArr) {
        // Keeps the id, payload and both CRC bytes, and drops the first three bytes and the last
        // byte; for a 9-byte frame it keeps indices 3 to 7, 5 bytes.
        byte[] createMsg2Body = Arrays.copyOfRange(bArr, 3, bArr.length - 1);
        // A body of 0 or 1 byte cannot hold a CRC, so it falls through to the CRC error at the
        // end.
        if (createMsg2Body.length >= 2) {
            // swap the two trailing CRC bytes before checking
            byte b = createMsg2Body[createMsg2Body.length - 1];
            createMsg2Body[createMsg2Body.length - 1] = createMsg2Body[createMsg2Body.length - 2];
            createMsg2Body[createMsg2Body.length - 2] = b;
            // With the high CRC byte now ahead of the low one, a zero CRC over the whole body is
            // what counts as a valid frame; any other result rejects it.
            if (BitUtil.crc(createMsg2Body.length, createMsg2Body) != 0) {
                Log.e("Berry_Msg", "createMsg() : CRC error !!!");
                return null;
            }
            // The id is a signed byte, so ids above 0x7F appear as negatives, for example -120 is
            // 0x88.
            switch (bArr[3]) {
                case -120:
                    DeviceEventMessage deviceEventMessage = new DeviceEventMessage(bArr);
                    byte eventValue = bArr[4];
                    return deviceEventMessage;
                case -118:
                    RingtoneMessage resultCodeMessage = new RingtoneMessage(bArr);
                    // The code comes straight from bArr[4], the first payload byte, without going
                    // through getBuffer.
                    resultCodeMessage.code = bArr[4];
                    return resultCodeMessage;
                case -111:
                    SingleByteMessage singleByteMessage = new SingleByteMessage(bArr);
                    singleByteMessage.code = bArr[4];
                    return singleByteMessage;
                case -109:
                    NullPayloadMessage nullPayloadMessage = new NullPayloadMessage(bArr);
                    nullPayloadMessage.counter = bArr[4];
                    return nullPayloadMessage;
                case -102:
                    return new BooleanMessage(bArr);
                case -101:
                    return new NoiseReductionMessage(bArr);
                case -100:
                    return new TwoFlagMessage(bArr);
                case -98:
                    return new ByteValuesMessage(bArr);
                // These ids carry nothing parsed here; they get a plain Message2 holding only the
                // header flags, id and raw frame.
                case -95:
                case -91:
                case -75:
                case 15:
                case -62:
                case -61:
                case 75:
                case 95:
                case 109:
                    return new Message2(bArr);
                case -93:
                    return new MuteEarbudStatusMessage(bArr);
                case -84:
                    SetFmmConfigMessage setFmmConfigMessage = new SetFmmConfigMessage(bArr);
                    setFmmConfigMessage.result = (byte) 1;
                    // Reads the first payload byte, replacing the 1 set just above; an empty
                    // payload makes get throw out of createMsg2.
                    setFmmConfigMessage.result = setFmmConfigMessage.getBuffer().get();
                    Logger2.d("Berry_MsgSetFmmConfig", "MSG_ID_SET_FMM_CONFIG: response:  " + ((int) setFmmConfigMessage.result));
                    setFmmConfigMessage.packet = new PacketWriter(0);
                    return setFmmConfigMessage;
                case -83:
                    MsgRawData payloadMessage = new MsgRawData(bArr);
                    // Copies only the payload. For a 10-byte frame it copies indices 4 to 6,
                    // leaving out the two CRC bytes and the last byte.
                    payloadMessage.data = Arrays.copyOfRange(bArr, 4, bArr.length - 3);
                    return payloadMessage;
                case -76:
                    return new MsgFotaDeviceInfoSwVersion(bArr);
                case -74:
                    return new MsgBooleanState(bArr);
                case -73:
                    return new MsgBooleanFlag(bArr);
                case -71:
                    return new MsgFotaAck(bArr);
                case -70:
                    MsgFotaCheck msgFotaCheck = new MsgFotaCheck(bArr);
                    // Stores the first payload byte as the flag.
                    msgFotaCheck.flag = msgFotaCheck.getBuffer().get();
                    return msgFotaCheck;
                case -69:
                    MsgFotaBinaryFile msgFotaBinaryFile = new MsgFotaBinaryFile(bArr);
                    msgFotaBinaryFile.errorCode = msgFotaBinaryFile.getBuffer().get();
                    return msgFotaBinaryFile;
                case -68:
                    return new MsgWFotaControl(bArr);
                case -67:
                    return new MsgWFotaDownloadData(bArr);
                case -66:
                    return new MsgWFotaUpdated(bArr);
                case 34:
                    return new MainEvent(bArr);
                case 38:
                    return new DebugDataMessage(bArr);
                case 41:
                    return new SerialNumberMessage(bArr);
                case 49:
                    return new MsgLogStartData(bArr);
                case 50:
                    IntPairCommand intPairCommand = new IntPairCommand(bArr);
                    // One buffer is kept for all reads, because each getBuffer call returns a new
                    // view starting back at the payload start.
                    ByteBuffer buffer6 = intPairCommand.getBuffer();
                    // A little-endian 4-byte offset, followed by a signed 2-byte size.
                    intPairCommand.responseFirst = buffer6.getInt();
                    intPairCommand.responseSecond = buffer6.getShort();
                    // A size that is negative (raw values 0x8000 and up) or larger than the bytes
                    // left becomes 0. For example, a size of 300 with 100 bytes left yields an
                    // empty responseData rather than an underflow.
                    if (intPairCommand.responseSecond < 0 || intPairCommand.responseSecond > buffer6.remaining()) {
                        Log.e("Berry_MsgLogCoredumpData", "MsgLogCoredumpData() : invalid partialDataSize : " + intPairCommand.responseSecond);
                        intPairCommand.responseSecond = 0;
                    }
                    intPairCommand.responseData = new byte[intPairCommand.responseSecond];
                    buffer6.get(intPairCommand.responseData);
                    Logger2.d("Berry_MsgLogCoredumpData", "MSG_ID_LOG_COREDUMP_DATA: partialDataOffset:  " + intPairCommand.responseFirst + ", partialDataSize : " + intPairCommand.responseSecond);
                    return intPairCommand;
                case 51:
                    RawMessage rawMessage = new RawMessage(bArr);
                    byte b7 = rawMessage.getBuffer().get();
                    AppLog.info("MSG_ID_LOG_COREDUMP_COMPLETE: resCode:  ", "Berry_MsgLogCoredumpComplete", b7);
                    return rawMessage;
                case 52:
                    return new MsgLogStatus(bArr);
                case 53:
                    MsgLogTraceData msgLogTraceData = new MsgLogTraceData(bArr);
                    ByteBuffer buffer7 = msgLogTraceData.getBuffer();
                    // Offset and size use the same layout as id 50, but only a negative size is
                    // rejected here; the copy loop below handles a short buffer.
                    msgLogTraceData.offset = buffer7.getInt();
                    msgLogTraceData.size = buffer7.getShort();
                    if (msgLogTraceData.size < 0) {
                        Log.e("Berry_MsgLogTraceData", "MsgLogTraceData() : invalid partialDataSize : " + msgLogTraceData.size);
                        msgLogTraceData.size = 0;
                    }
                    msgLogTraceData.rawData = new byte[msgLogTraceData.size];
                    // On underflow the catch sets size to 0, which ends the loop. rawData keeps
                    // its allocated length, and the bytes that could not be read stay 0.
                    for (int i = 0; i < msgLogTraceData.size; i++) {
                        try {
                            msgLogTraceData.rawData[i] = buffer7.get();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Log.e("Berry_MsgLogTraceData", "MsgLogTraceData() : Exception : " + e2);
                            msgLogTraceData.size = 0;
                        }
                    }
                    Logger2.d("Berry_MsgLogTraceData", "MSG_ID_LOG_TRACE_DATA: partialDataOffset:  " + msgLogTraceData.offset + ", partialDataSize : " + msgLogTraceData.size);
                    return msgLogTraceData;
                case 54:
                    return new RawMessage(bArr);
                case 55:
                    FlagCommand flagCommand = new FlagCommand(bArr);
                    // enabled is true only when the first payload byte is 0; any nonzero byte
                    // gives false.
                    flagCommand.enabled = flagCommand.getBuffer().get() == 0;
                    return flagCommand;
                case 56:
                    return new RawMessage(bArr);
                case 57:
                    return new RawMessage(bArr);
                case 58:
                    MsgToggleState msgToggleState = new MsgToggleState(bArr);
                    // As with id 55, a zero byte maps to true.
                    msgToggleState.value = msgToggleState.getBuffer().get() == 0;
                    return msgToggleState;
                case 59:
                    MsgToggleAck msgToggleAck = new MsgToggleAck(bArr);
                    msgToggleAck.value = msgToggleAck.getBuffer().get() == 0;
                    return msgToggleAck;
                case 64:
                    FlagMessage flagMessage = new FlagMessage(bArr);
                    flagMessage.map = new HashMap<>();
                    flagMessage.map.clear();
                    ByteBuffer buffer8 = flagMessage.getBuffer();
                    // Unsigned entry count. Each entry is 9 bytes: a 5-byte key and a 4-byte
                    // value.
                    int i2 = buffer8.get() & 255;
                    // The payload must match the count exactly; for a count of 2 it must leave 18
                    // bytes. On a mismatch, value is set to 1 and the map stays empty.
                    if (buffer8.remaining() != i2 * 9) {
                        flagMessage.value = 1;
                        Log.e("Berry_MsgUsageReport", "MsgUsageReport : Buffer length error !!!");
                        if (Application.isDebuggable) {
                            // Only debuggable builds post this task, and it goes to the main
                            // looper's handler rather than running here.
                            new Handler(Looper.getMainLooper()).post(new MaintenanceTask(1));
                        }
                    } else {
                        byte[] bArr2 = new byte[5];
                        for (int i3 = 0; i3 < i2; i3++) {
                            for (int i4 = 0; i4 < 5; i4++) {
                                bArr2[i4] = buffer8.get();
                            }
                            StringBuilder sb9 = new StringBuilder();
                            // The key stops at the first zero byte, so a 5-byte key with no zero
                            // uses all 5 bytes. Bytes above 0x7F sign-extend into chars from
                            // 0xFF80 to 0xFFFF.
                            for (int i5 = 0; i5 < 5 && bArr2[i5] != 0; i5++) {
                                sb9.append((char) ((short) bArr2[i5] & 0xffff));
                            }
                            String sb10 = sb9.toString();
                            // Masking with 0xFFFFFFFF reads the value as unsigned, so bytes FF FF
                            // FF FF give 4294967295, not -1.
                            long j = buffer8.getInt() & 4294967295L;
                            Logger2.d("Berry_MsgUsageReport", "key = " + sb10 + ", value = " + j);
                            Long valueOf = Long.valueOf(j);
                            // A repeated key replaces the value stored for it earlier.
                            flagMessage.map.put(sb10, valueOf);
                        }
                        // value 0 marks a payload whose length matched.
                        flagMessage.value = 0;
                    }
                    return flagMessage;
                case 65:
                    MeteringMessage meteringMessage = new MeteringMessage(bArr);
                    meteringMessage.batteryLevel = new int[2];
                    meteringMessage.a2dpUsage = new int[2];
                    meteringMessage.escoOpen = new int[2];
                    meteringMessage.ancOn = new int[2];
                    meteringMessage.ambientOn = new int[2];
                    ByteBuffer buffer9 = meteringMessage.getBuffer();
                    // Revision byte; it decides whether the 2-byte total capacity field is
                    // present.
                    byte b8 = buffer9.get();
                    meteringMessage.connectionSide = buffer9.get();
                    // The high-nibble result turns on the slot 0 block, and the low nibble turns
                    // on the slot 1 block; a slot whose nibble is not 1 keeps all zeros.
                    boolean z = BitUtil.highNibble(meteringMessage.connectionSide) == 1;
                    boolean z2 = (byte) (meteringMessage.connectionSide & 15) == 1;
                    if (b8 >= 2) {
                        meteringMessage.totalBatteryCapacity = buffer9.getShort();
                    }
                    // Each side present takes 17 bytes: a battery byte and four little-endian
                    // ints.
                    if (z) {
                        meteringMessage.batteryLevel[0] = buffer9.get();
                        meteringMessage.a2dpUsage[0] = buffer9.getInt();
                        meteringMessage.escoOpen[0] = buffer9.getInt();
                        meteringMessage.ancOn[0] = buffer9.getInt();
                        meteringMessage.ambientOn[0] = buffer9.getInt();
                    }
                    if (z2) {
                        meteringMessage.batteryLevel[1] = buffer9.get();
                        meteringMessage.a2dpUsage[1] = buffer9.getInt();
                        meteringMessage.escoOpen[1] = buffer9.getInt();
                        meteringMessage.ancOn[1] = buffer9.getInt();
                        meteringMessage.ambientOn[1] = buffer9.getInt();
                    }
                    return meteringMessage;
                case 66:
                    AcknowledgementMessage acknowledgementMessage = new AcknowledgementMessage(bArr);
                    // First payload byte, which the log shows as two hex digits.
                    acknowledgementMessage.replyId = acknowledgementMessage.getBuffer().get();
                    Object[] objArr = new Object[1];
                    objArr[0] = Byte.valueOf(acknowledgementMessage.replyId);
                    Logger2.d("Berry_MsgUniversalAcknowledgement", "replyID : ".concat(String.format("%02X ", Arrays.copyOf(objArr, 1))));
                    return acknowledgementMessage;
                case 71:
                    NamedItemsMessage namedItemsMessage = new NamedItemsMessage(bArr);
                    // An empty array keeps newchilds non-null even when the first read fails.
                    namedItemsMessage.newchilds = new TypedHolder[0];
                    try {
                        ByteBuffer buffer10 = namedItemsMessage.getBuffer();
                        // Unsigned count of items that follow.
                        int i6 = buffer10.get() & 255;
                        namedItemsMessage.newchilds = new TypedHolder[i6];
                        for (int i7 = 0; i7 < i6; i7++) {
                            TypedHolder typedHolder = new TypedHolder(6, false);
                            typedHolder.primary = "";
                            typedHolder.secondary = MessageCategory.EVENT;
                            typedHolder.tertiary = new TimedValue[0];
                            namedItemsMessage.newchilds[i7] = typedHolder;
                            // Reads 7 name bytes and forces the eighth to 0, so the decoded string
                            // always ends with a NUL character.
                            byte[] bArr3 = new byte[8];
                            for (int i8 = 0; i8 < 8 - 1; i8++) {
                                bArr3[i8] = buffer10.get();
                            }
                            bArr3[8 - 1] = 0;
                            String str = new String(bArr3, StringEncodings.WARE_CS);
                            int length = str.length() - 1;
                            int i9 = 0;
                            boolean z3 = false;
                            // Trims from both ends every character whose Preconditions.compare
                            // result against 32 is not positive, then takes the middle with
                            // subSequence; the first loop moves i9 forward, the second moves
                            // length back.
                            while (true) {
                                if (i9 > length) {
                                    break;
                                }
                                boolean z4 = Preconditions.compare(str.charAt(!z3 ? i9 : length), 32) <= 0;
                                if (!z3) {
                                    if (!z4) {
                                        z3 = true;
                                    } else {
                                        i9++;
                                    }
                                } else {
                                    if (!z4) {
                                        break;
                                    }
                                    length--;
                                }
                            }
                            String obj = str.subSequence(i9, length + 1).toString();
                            typedHolder.primary = obj;
                            byte b9 = buffer10.get();
                            byte highNibble = BitUtil.highNibble(b9);
                            // A high nibble of 1 gives STATUS; any other value gives EVENT.
                            typedHolder.secondary = highNibble != 1 ? MessageCategory.EVENT : MessageCategory.STATUS;
                            byte lowNibble = (byte) (b9 & 15);
                            int i10 = buffer10.get() & 255;
                            // Each value item is one code byte plus lowNibble value bytes.
                            int i11 = 1 + lowNibble;
                            int i12 = i10 / i11;
                            // The total length must split evenly into items. For example, a low
                            // nibble of 2 with a total of 9 gives 3 items of 3 bytes, while a
                            // total of 10 throws.
                            if (i11 * i12 != i10) {
                                throw new RuntimeException("valueItemSize * valueItemCount != valueItemTotalLength");
                            }
                            typedHolder.tertiary = new TimedValue[i12];
                            for (int i13 = 0; i13 < i12; i13++) {
                                typedHolder.getValueItemList()[i13] = new TimedValue();
                                TimedValue timedValue = typedHolder.getValueItemList()[i13];
                                timedValue.code = (char) ((short) buffer10.get() & 0xffff);
                                TimedValue timedValue2 = typedHolder.getValueItemList()[i13];
                                long j2;
                                // Only value sizes 1, 2 and 4 are read, each unsigned. Any other
                                // size throws, but only when there is at least one item, so a
                                // total of 0 passes.
                                if (lowNibble != 1) {
                                    if (lowNibble != 2) {
                                        if (lowNibble != 4) {
                                            throw new RuntimeException("Wrong valueSize");
                                        }
                                        j2 = buffer10.getInt() & 4294967295L;
                                    } else {
                                        j2 = buffer10.getShort() & 65535;
                                    }
                                } else {
                                    j2 = buffer10.get() & 255;
                                }
                                timedValue2.time = j2;
                            }
                        }
                        // The payload must be used up exactly; leftover bytes mark the message as
                        // failed.
                        if (buffer10.remaining() != 0) {
                            throw new RuntimeException("buffer.remaining() != 0");
                        }
                    } catch (Throwable e3) {
                        namedItemsMessage.name = e3.getMessage();
                        if (Application.isDebuggable) {
                            String format3 = AppLog.format("MsgUsageReportV2 : Exception : ", namedItemsMessage.name);
                            new Handler(Looper.getMainLooper()).post(new FmmTask(7, format3));
                        }
                    }
                    return namedItemsMessage;
                case 74:
                    RawMessage rawMessage2 = new RawMessage(bArr);
                    // Payload bytes only, turned into a hex dump for the log; the returned
                    // RawMessage holds the whole frame.
                    byte[] copyOfRange = Arrays.copyOfRange(bArr, 4, bArr.length - 3);
                    StringBuilder sb11 = new StringBuilder();
                    for (byte b10 : copyOfRange) {
                        sb11.append(String.format("%02X ", Byte.valueOf(b10)));
                    }
                    Logger2.d("Berry_MsgAgingTestReport", "MsgAgingTestReport : " + sb11.toString());
                    return rawMessage2;
                case 80:
                    ResetMessage resetMessage = new ResetMessage(bArr);
                    // Reads bArr[4] directly; the flag is true only for a zero byte.
                    resetMessage.flag = bArr[4] == 0;
                    return resetMessage;
                case 96:
                    EarbudsInfoMessage earbudsInfoMessage = new EarbudsInfoMessage(bArr);
                    // Preset to -1 so both fields are defined even if parsing stops early.
                    earbudsInfoMessage.extraValue = (byte) -1;
                    earbudsInfoMessage.secondExtraValue = (byte) -1;
                    ByteBuffer buffer11 = earbudsInfoMessage.getBuffer();
                    earbudsInfoMessage.statusByte = buffer11.get();
                    earbudsInfoMessage.batteryLeft = buffer11.get();
                    earbudsInfoMessage.batteryRight = buffer11.get();
                    earbudsInfoMessage.coupled = buffer11.get() == 1;
                    // This byte is read only to move past it.
                    buffer11.get();
                    byte b11 = buffer11.get();
                    // The high nibble gives left placement and the low nibble right placement;
                    // wearing means a value of 1.
                    earbudsInfoMessage.placementLeft = BitUtil.highNibble(b11);
                    earbudsInfoMessage.placementRight = (byte) (b11 & 15);
                    earbudsInfoMessage.leftWearing = earbudsInfoMessage.placementLeft == 1;
                    earbudsInfoMessage.rightWearing = earbudsInfoMessage.placementRight == 1;
                    earbudsInfoMessage.batteryCase = buffer11.get();
                    // A case battery value of 101 is stored as -1.
                    if (earbudsInfoMessage.batteryCase == 101) {
                        earbudsInfoMessage.batteryCase = (byte) -1;
                    }
                    // The charging byte is read only when the feature flag is on; bits 0x10, 0x04
                    // and 0x01 give left, right and case. A failure here is only logged, and
                    // parsing goes on.
                    try {
                        if (FeatureFlags.isEnabled(Feature.CHARGING_STATUS)) {
                            byte b12 = buffer11.get();
                            earbudsInfoMessage.leftCharging = (b12 & 16) == 16;
                            earbudsInfoMessage.rightCharging = (b12 & 4) == 4;
                            earbudsInfoMessage.caseCharging = (b12 & 1) == 1;
                        }
                    } catch (Throwable e4) {
                        AppLog.error("parseChargingStatus() : Exception : ", "Berry_MsgStatusUpdated", e4);
                    }
                    // The two extra bytes are read only for revision 2 and above; older revisions
                    // get -1 for both.
                    if (earbudsInfoMessage.statusByte >= 2) {
                        earbudsInfoMessage.extraValue = buffer11.get();
                        earbudsInfoMessage.secondExtraValue = buffer11.get();
                    } else {
                        earbudsInfoMessage.extraValue = (byte) -1;
                        earbudsInfoMessage.secondExtraValue = (byte) -1;
                    }
                    Logger2.d("Berry_MsgStatusUpdated", "revision=" + ((int) earbudsInfoMessage.statusByte) + ", batteryLeft=" + earbudsInfoMessage.batteryLeft + ", batteryRight=" + earbudsInfoMessage.batteryRight + ", batteryCase=" + earbudsInfoMessage.batteryCase + ", chargingL= " + earbudsInfoMessage.leftCharging + ", chargingR : " + earbudsInfoMessage.rightCharging + ", chargingCase : " + earbudsInfoMessage.caseCharging + ", placementL= " + earbudsInfoMessage.placementLeft + ", placementR= " + earbudsInfoMessage.placementRight + ", cradleLowBatteryLeft : " + earbudsInfoMessage.extraValue + ", cradleLowBatteryRight : " + earbudsInfoMessage.secondExtraValue);
                    return earbudsInfoMessage;
                case 97:
                    return new MsgExtendedStatusUpdated(bArr);
                case 99:
                    VersionInfoMessage versionInfoMessage = new VersionInfoMessage(bArr);
                    ByteBuffer buffer4 = versionInfoMessage.getBuffer();
                    byte b3 = buffer4.get();
                    // Splits the hardware byte into nibbles shown in hex, so 0x2B becomes
                    // "rev2.B".
                    String sb = new StringBuilder("rev").append(String.format("%X", Arrays.copyOf(new Object[]{Integer.valueOf((b3 & 240) >> 4)}, 1))).append(".").append(String.format("%X", Arrays.copyOf(new Object[]{Integer.valueOf(b3 & 15)}, 1))).toString();
                    byte b4 = buffer4.get();
                    String sb2 = new StringBuilder("rev").append(String.format("%X", Arrays.copyOf(new Object[]{Integer.valueOf((b4 & 240) >> 4)}, 1))).append(".").append(String.format("%X", Arrays.copyOf(new Object[]{Integer.valueOf(b4 & 15)}, 1))).toString();
                    StringBuilder sb3 = new StringBuilder();
                    byte b5 = buffer4.get();
                    sb3.append("R177XX");
                    int userBuildLeft = b5 & 1;
                    // "U" needs bit 0 set and bit 0x20 clear; every other combination gives "E".
                    sb3.append(userBuildLeft != 0 && (b5 & 32) != 32 ? "U" : "E");
                    sb3.append("0A");
                    Logger2.d("Berry_MsgVersionInfo", "DEBUG = ENG : USER = " + userBuildLeft);
                    Logger2.d("Berry_MsgVersionInfo", "DEBUG = BASE : DM : ETC = " + ((b5 & 16) >> 4));
                    byte swLeft = buffer4.get();
                    int labelLeft = buffer4.get();
                    // Labels 15 and below become one hex digit; larger ones index the labels table
                    // from 16, so 18 picks labels[2]. labelLeft is a signed int here, so bytes
                    // above 0x7F are negative and take the hex branch.
                    String suffixLeft = labelLeft <= 15 ? String.format("%X", Arrays.copyOf(new Object[]{Byte.valueOf((byte) labelLeft)}, 1)) : VersionInfoMessage.labels[labelLeft - 16];
                    String sb4 = sb3.append(VersionInfoMessage.formatNibble(swLeft, true)).append(VersionInfoMessage.formatNibble(swLeft, false)).append(suffixLeft).toString();
                    versionInfoMessage.leftVersion = sb4;
                    // leftVersion was already turned into a String, so anything appendPrimary adds
                    // to sb3 does not reach it.
                    if (Application.coreService.deviceInfo.primaryEarbud == 1) {
                        Logger2.d("Berry_MsgVersionInfo", "primaryEarbuds is LEFT");
                        VersionInfoMessage.appendPrimary(b5, sb3);
                    }
                    StringBuilder sb5 = new StringBuilder();
                    byte b6 = buffer4.get();
                    sb5.append("R177XX");
                    int userBuildRight = b6 & 1;
                    sb5.append(userBuildRight != 0 && (b6 & 32) != 32 ? "U" : "E");
                    sb5.append("0A");
                    Logger2.d("Berry_MsgVersionInfo", "DEBUG = ENG : USER = " + userBuildRight);
                    Logger2.d("Berry_MsgVersionInfo", "DEBUG = BASE : DM : ETC = " + ((b6 & 16) >> 4));
                    byte swRight = buffer4.get();
                    byte labelRight = buffer4.get();
                    // Same label rule as the left side, but labelRight stays a byte.
                    String suffixRight = labelRight <= 15 ? String.format("%X", Arrays.copyOf(new Object[]{Byte.valueOf(labelRight)}, 1)) : VersionInfoMessage.labels[labelRight - 16];
                    String sb6 = sb5.append(VersionInfoMessage.formatNibble(swRight, true)).append(VersionInfoMessage.formatNibble(swRight, false)).append(suffixRight).toString();
                    versionInfoMessage.rightVersion = sb6;
                    if (Application.coreService.deviceInfo.primaryEarbud == 0) {
                        Logger2.d("Berry_MsgVersionInfo", "primaryEarbuds is RIGHT");
                        VersionInfoMessage.appendPrimary(b6, sb5);
                    }
                    // The two touch firmware bytes are shown in lowercase hex with no padding.
                    String format = String.format("%x", Arrays.copyOf(new Object[]{Byte.valueOf(buffer4.get())}, 1));
                    String format2 = String.format("%x", Arrays.copyOf(new Object[]{Byte.valueOf(buffer4.get())}, 1));
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("\n            LEFT [HW version] :").append(sb);
                    sb7.append("\n            RIGHT [HW version] :").append(sb2);
                    sb7.append("\n            LEFT [SW version] :");
                    TextBuilder.appendSection(sb7, sb4, "\n            RIGHT [SW version] :", sb6, "\n            LEFT [TOUCH FW version] :");
                    sb7.append(format);
                    sb7.append("\n            RIGHT [TOUCH FW version] :");
                    sb7.append(format2);
                    sb7.append("\n            ");
                    String sb8 = sb7.toString();
                    // trimIndent removes the shared 12-space indent and the empty first and last
                    // lines, leaving one line per version.
                    versionInfoMessage.combinedVersion = StringsKt.trimIndent(sb8);
                    Logger2.d("Berry_MsgVersionInfo", versionInfoMessage.combinedVersion);
                    return versionInfoMessage;
                case 104:
                    DeviceInfoMessage deviceInfoMessage = new DeviceInfoMessage(bArr);
                    try {
                        ByteBuffer buffer12 = deviceInfoMessage.getBuffer();
                        // Masking with 255 keeps both version bytes in the range 0 to 255.
                        deviceInfoMessage.major = buffer12.get() & 255;
                        deviceInfoMessage.minor = buffer12.get() & 255;
                        byte[] bArr4 = new byte[20];
                        for (int i14 = 0; i14 < 20; i14++) {
                            bArr4[i14] = buffer12.get();
                        }
                        // The label string is made before bArr4 is refilled with the serial bytes.
                        deviceInfoMessage.label = CompositeHelper.bytesToString(bArr4);
                        for (int i15 = 0; i15 < 20; i15++) {
                            bArr4[i15] = buffer12.get();
                        }
                        deviceInfoMessage.serial = CompositeHelper.bytesToString(bArr4);
                        // These two bytes appear only in the log.
                        int i16 = buffer12.get() & 255;
                        int i17 = buffer12.get() & 255;
                        // softwareVersion is written only when primaryEarbud is 1 or 0; any other
                        // value leaves it as it was.
                        if (Application.coreService.deviceInfo.primaryEarbud == 1) {
                            Logger2.d("Berry_MsgVersionInfoLong", "primaryEarbuds is LEFT");
                            Application.coreService.deviceInfo.softwareVersion = deviceInfoMessage.label + "/" + deviceInfoMessage.label + "/";
                        }
                        if (Application.coreService.deviceInfo.primaryEarbud == 0) {
                            Logger2.d("Berry_MsgVersionInfoLong", "primaryEarbuds is RIGHT");
                            Application.coreService.deviceInfo.softwareVersion = deviceInfoMessage.serial + "/" + deviceInfoMessage.serial + "/";
                        }
                        Logger2.d("Berry_MsgVersionInfoLong", "hwVersionL = " + deviceInfoMessage.major + ", hwVersionR = " + deviceInfoMessage.minor + ", swVersionL = " + deviceInfoMessage.label + ", swVersionR = " + deviceInfoMessage.serial + ", tspVersionL = " + i16 + ", tspVersionR = " + i17);
                        Logger2.d("Berry_MsgVersionInfoLong", "firmwareVersion set is : " + Application.coreService.deviceInfo.softwareVersion);
                    } catch (Throwable e5) {
                        Log.e("Berry_MsgVersionInfoLong", "Exception : " + e5.getMessage());
                    }
                    return deviceInfoMessage;
                case 119:
                    NoiseControlsMessage msgNoiseControlsUpdate = new NoiseControlsMessage(bArr);
                    try {
                        ByteBuffer buffer13 = msgNoiseControlsUpdate.getBuffer();
                        // Two bytes: the update value, then the flags byte that the log labels as
                        // wearing state.
                        msgNoiseControlsUpdate.value = buffer13.get();
                        msgNoiseControlsUpdate.flags = buffer13.get();
                        Logger2.d("Berry_MsgNoiseControlsUpdate", "MsgNoiseControlsUpdate() : noiseControlsUpdate=" + BitUtil.formatByte((byte) msgNoiseControlsUpdate.value) + ", wearingState=" + BitUtil.formatByte((byte) msgNoiseControlsUpdate.flags));
                    } catch (Throwable e6) {
                        AppLog.error("MsgNoiseControlsUpdate() : Exception : ", "Berry_MsgNoiseControlsUpdate", e6);
                    }
                    return msgNoiseControlsUpdate;
            }
            // Ids with no branch log their hex value and yield null.
            Log.e("Berry_Msg", "createMsg() : return null (" + String.format("%02X", Byte.valueOf(bArr[3])) + ")");
            return null;
        }
        Log.e("Berry_Msg", "createMsg() : CRC error !!!");
        return null;
    }

    /**
     * For locally built messages; rawBytes stays null, so getBuffer returns null.
     */
    public Message2(byte b) {
        this.messageId = b;
    }

    public Message2(byte b, boolean z) {
        this.messageId = b;
        this.responseFlag = z;
    }

    public Message2(byte[] bArr) {
        this.rawBytes = bArr;
        // Puts the two header bytes together little-endian; for example, bytes 05 20 give 0x2005,
        // which sets requestFlag and leaves responseFlag clear.
        int i = (bArr[1] & 255) + ((bArr[2] & 255) << 8);
        this.requestFlag = (i & 8192) != 0;
        this.responseFlag = (i & 4096) != 0;
        this.messageId = bArr[3];
    }

    /**
     * Returns a new little-endian view each call, positioned at index 4 and limited to the
     * payload, so a 9-byte frame gives 2 bytes. Reads that go past the payload throw
     * BufferUnderflowException.
     */
    public ByteBuffer getBuffer() {
        if (this.rawBytes == null) {
            return null;
        }
        ByteBuffer wrap = ByteBuffer.wrap(this.rawBytes, 4, this.rawBytes.length - 7);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap;
    }

    /**
     * Returning null makes toBytes frame only the id, with no payload bytes.
     */
    public byte[] getPayload() {
        return null;
    }

    /**
     * With a 2-byte payload the result has 9 bytes: first byte, two header bytes, id, two payload
     * bytes, CRC low, CRC high, and last byte.
     */
    public byte[] toBytes() {
        byte[] payload = getPayload();
        int i = payload == null ? 0 : payload.length;
        // The length counts the id, the payload and the 2 CRC bytes; the frame adds 4 more for the
        // first byte, the two header bytes and the last byte.
        int length = 3 + i;
        byte[] bArr = new byte[length + 4];
        bArr[0] = -3;
        // i + 6 is the final index, since the array has i + 7 bytes.
        bArr[i + 6] = -35;
        // Only the low 10 bits of the length go into the header; the flag bits are ORed into the
        // second byte after that.
        byte[] bArr2 = {(byte) (length & 1023), (byte) ((length & 1023) >> 8)};
        if (this.requestFlag) {
            bArr2[1] = (byte) (bArr2[1] | 32);
        }
        if (this.responseFlag) {
            bArr2[1] = (byte) (bArr2[1] | 16);
        }
        bArr[1] = bArr2[0];
        bArr[2] = bArr2[1];
        byte[] bArr3 = new byte[length];
        bArr3[0] = this.messageId;
        if (payload != null) {
            System.arraycopy(payload, 0, bArr3, 1, payload.length);
        }
        int length2 = i + 1;
        // The CRC covers the id and payload only; its low byte is stored first, which is the order
        // createMsg2 swaps back before checking.
        int crc = BitUtil.crc(length2, bArr3);
        bArr3[length2] = (byte) (crc & 255);
        bArr3[i + 2] = (byte) ((crc >> 8) & 255);
        // Places id, payload and CRC right after the two header bytes.
        System.arraycopy(bArr3, 0, bArr, 3, length);
        return bArr;
    }
}
