/*
 * Builds and parses download-data messages that send an asset file in MTU-sized fragments. The
 * four-argument constructor sets up an outgoing request from the entry file, offset and MTU.
 * getPayload reads that fragment from the asset after a fixed 28-byte prefix. It then writes the
 * header bytes, a length, a four-byte offset flagged on the last fragment, and the data. The
 * byte-array constructor reads a received message into header bytes, a reported offset and a
 * packet number. isLastFragment checks the end condition without the 28+4 margin that getPayload
 * adds.
 */
package app.dalvino;

import Fa.j_2;
import app.buds.panel.PacketWriter;
import app.device.Message2;
import app.galteto.util.GaltetoUtils;
import app.intent.BitUtil;
import app.hotcommand.DownloadEntry;
import app.hotcommand.DownloadEntryFile;
import logging.Logger;
import app.stream.StreamSkipper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class WhcmDownloadMessage extends Message2 {
    /**
     * Boxed so that getPayload can skip header bytes that were never set; the four-argument
     * constructor leaves all three null.
     */
    public Integer headerByte1;
    public Integer headerByte2;
    public Integer headerByte3;
    public DownloadEntryFile entryFile;
    public long receivedOffset;
    public int requestPacketNum;
    public int entryId;
    public long offset;
    public int mtuSize;
    public int fragmentSize;
    public WhcmDownloadMessage(byte[] bytes) {
        super(bytes);
        ByteBuffer recvDataByteBuffer = getBuffer();
        j_2.e(recvDataByteBuffer, "getRecvDataByteBuffer(...)");
        // Each byte is sign-extended, so 0x80 is stored as -128. The (byte) casts in getPayload
        // restore the original bits.
        this.headerByte1 = (int) recvDataByteBuffer.get();
        this.headerByte2 = (int) recvDataByteBuffer.get();
        this.headerByte3 = (int) recvDataByteBuffer.get();
        recvDataByteBuffer.getShort(); // not used
        // getInt is signed, so a reported offset above 0x7FFFFFFF becomes a negative long.
        this.receivedOffset = (long) recvDataByteBuffer.getInt();
        this.requestPacketNum = recvDataByteBuffer.get();
        GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "mReceivedOffset : " + this.receivedOffset);
        GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "mReqeustPacketNum : " + this.requestPacketNum);
    }

    @Override
    public final byte[] getPayload() {
        PacketWriter final_pw = new PacketWriter(0);
        DownloadEntryFile dedf = this.entryFile;
        DownloadEntry downloadEntry = null;
        if (dedf != null) {
            GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "getEntry().size : " + dedf.entries.size());
            // Only the first entry is taken, and only to check that one exists. Size and path come
            // from the entry file itself.
            Iterator<DownloadEntry> it = dedf.entries.iterator();
            if (it.hasNext()) {
                downloadEntry = it.next();
            }
        }
        if (downloadEntry == null) {
            Logger.log("Berry_MsgWHCMDownloadData", "entry is null");
            return null;
        }
        long totalSize = dedf == null ? 0 : dedf.totalSize;
        long mOffset = this.offset;
        long rawDataSize = this.mtuSize;
        // The first 28 bytes of the file are skipped. E.g. totalSize 1000, offset 900, mtu 200:
        // 1132 >= 1000, so this is last and rawDataSize = 1000-900-28-4 = 68.
        boolean isLast = rawDataSize + mOffset + 28 + 4 >= totalSize;
        if (isLast) rawDataSize = (totalSize - mOffset - 28) - 4;
        Integer num = this.headerByte1;
        if (num != null) {
            byte intValue = (byte) num.intValue();
            final_pw.writeByte(intValue);
        }
        Integer num2 = this.headerByte2;
        if (num2 != null) {
            final_pw.writeByte((byte) num2.intValue());
        }
        Integer num3 = this.headerByte3;
        if (num3 != null) {
            final_pw.writeByte((byte) num3.intValue());
        }
        // The length covers the four offset bytes written later plus the data; for example, 68
        // data bytes give 72. The short cast wraps values above 32767.
        final_pw.writeShort((short) (rawDataSize + 4));
        GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "totalSize : " + totalSize);
        GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "mOffset : " + mOffset);
        GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "rawDataSize : " + rawDataSize);
        byte[] bArr = null;
        // Happens when offset+32 passes totalSize, for example totalSize 1000 and offset 990 give
        // -22. The partly written header is discarded along with the writer.
        if (rawDataSize < 0) {
            GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "rawDataSize - null");
            return null;
        }
        bArr = new byte[(int) rawDataSize];
        // read the asset, up to five attempts
        for (int i = 5; i > 0; i--) {
            BufferedInputStream bufferedInputStream2 = null;
            try {
                GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "File read : form index " + (28 + mOffset));
                String absolutePath = dedf.path;
                j_2.c(absolutePath);
                Context context = Application.getContext();
                bufferedInputStream2 = new BufferedInputStream(context.getAssets().open(absolutePath));
                // From API 33 the prefix is skipped by the helper and readNBytes returns the data.
                // Older releases read the prefix into a throwaway array and then fill bArr.
                if (Build.VERSION.SDK_INT >= 33) {
                    StreamSkipper.skip(bufferedInputStream2, (int) (28 + mOffset));
                    byte[] payByteArray = bufferedInputStream2.readNBytes((int) rawDataSize);
                    j_2.e(payByteArray, "readNBytes(...)");
                    bArr = payByteArray;
                } else {
                    bufferedInputStream2.read(new byte[(int) (28 + mOffset)]);
                    bufferedInputStream2.read(bArr);
                }
                GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "File read : form index " + (28 + mOffset) + " \n " + BitUtil.bytesToString(bArr));
                break;
            } catch (IOException e3) {
                e3.printStackTrace();
                GaltetoUtils.logVoiceCommandError("Berry_MsgWHCMDownloadData", "BufferedInputStream Error !!! (" + (i - 1) + ")");
            } catch (NoSuchMethodError e5) {
                e5.printStackTrace();
                GaltetoUtils.logVoiceCommandError("Berry_MsgWHCMDownloadData", "BufferedInputStream Error !!! (" + (i - 1) + ")");
            } finally {
                if (bufferedInputStream2 != null) {
                    try {
                        bufferedInputStream2.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
        // The 28s cancel, so this is offset+rawDataSize, the end of this fragment within the data.
        // With offset 900 and size 68 it is 968.
        this.fragmentSize = (int) ((28 + mOffset) + rawDataSize) - 28;
        byte[] payload = bArr;
        if (isLast) {
            // on the last fragment the highest offset byte is raised by 0x80
            final_pw.writeByte((byte) mOffset);
            final_pw.writeByte((byte) (mOffset >> 8));
            final_pw.writeByte((byte) (mOffset >> 16));
            // For offset 900 (0x384) the four bytes are 0x84, 0x03, 0x00 and 0x80.
            final_pw.writeByte((byte) (128 + ((byte) (mOffset >> 24))));
            GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "Data offset in case last : \n " + BitUtil.bytesToString(final_pw.toByteArray()));
        } else {
            // On other fragments the offset goes out in one writeInt call, without the flag.
            final_pw.writeInt((int) mOffset);
        }
        for(byte x : payload){
            final_pw.writeByte(x);
        }
        // Turns the request set up by the four-argument constructor into a response once the
        // payload is built.
        this.requestFlag = false;
        this.responseFlag = true;
        return final_pw.toByteArray();
    }



    /**
     * Returns true when offset+mtu reaches totalSize. For example, with totalSize 1000, offset 900
     * and mtu 80 it gives 980, which is not last here, while getPayload adds 32 and treats that
     * fragment as last. If a NullPointerException is thrown, the default true is returned.
     */
    public final boolean isLastFragment() {
        int i = this.mtuSize;
        long j = this.offset;
        boolean z = true;
        try {
            GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "mOffset : " + j);
            GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "mMtuSize : " + i);
            GaltetoUtils.logVoiceCommand("Berry_MsgWHCMDownloadData", "mEntryId : " + this.entryId);
            DownloadEntryFile dedf = this.entryFile;
            j_2.c(dedf);
            if (((long) i) + j < dedf.totalSize) {
                z = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("Berry_MsgWHCMDownloadData", "isLastFragment() exception!!!");
        }
        return z;
    }

    /**
     * Outgoing request for the fragment that starts at offset. mtuSize caps how many data bytes
     * getPayload reads.
     */
    public WhcmDownloadMessage(DownloadEntryFile entryFile, int entryId, long offset, int mtuSize) {
        super((byte) 15);
        this.requestFlag = true;
        this.entryFile = entryFile;
        this.entryId = entryId;
        this.offset = offset;
        this.mtuSize = mtuSize;
    }
}
