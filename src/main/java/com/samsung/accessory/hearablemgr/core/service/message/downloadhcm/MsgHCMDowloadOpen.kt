/*
 * Builds an outgoing message that lists files with their IDs, sizes and CRCs, and parses a reply
 * that carries result and reason codes. The first constructor stores the values that getPayload
 * writes in a fixed order. The buffer constructor reads the reply fields one after another.
 * getPayload skips any header field that is null.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.buds.panel.PacketWriter as BufferBuilder
import app.hotcommand.DownloadEntry as FileCRC
import app.device.Message2 as Msg

class MsgHCMDowloadOpen
    : Msg {
    val TAG = "Berry_MsgHCMDowloadOpen"
    var mSubMsgID: Byte? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mFileCrc32: Long? = null
    var mFileNum : Int? = null
    var mListFile: ArrayList<FileCRC>? = null
    var mResult : Int? = null
    var mReason : Int? = null

    constructor(subMsgID: Byte, target: Int, revision: Int, length: Int, fcrc32: Long, fnum:Int, list:ArrayList<FileCRC>) :
            super(15.toByte()) {
        mSubMsgID = subMsgID
        mTarget = target
        mRevision = revision
        mLength = length
        mFileCrc32 = fcrc32
        mFileNum = fnum
        mListFile = list
    }
    constructor(buf: ByteArray) : super(buf) {
        getBuffer().run {
            // Fields are read in sequence from the buffer's current position, so this order sets
            // the reply layout the class expects.
            mSubMsgID = get()
            mTarget = get().toInt()
            mRevision = get().toInt()
            mLength = getLong().toInt()
            mResult = get().toInt()
            mReason = get().toInt()
        }
    }

    override fun getPayload(): ByteArray {
        val bb = BufferBuilder()
        val ret: ByteArray

        // Each field is written only when it is non-null. mResult and mReason are set only by the
        // parsing constructor and are never written.
        mSubMsgID?.let {
            bb.put(it)
        }
        mTarget?.let {
            bb.put(it.toByte())
        }
        mRevision?.let {
            bb.put(it.toByte())
        }
        mLength?.let {
            bb.putShort(it.toShort())
        }
        mFileCrc32?.let {
            // Only the low 32 bits of the Long CRC are written. For example, 0x1_0000_0005 becomes
            // 5.
            bb.putInt(it.toInt())
        }
        mFileNum?.let {
            bb.put(it.toByte())
        }
        // mFileNum must be set here, because !! throws on null. mListFile needs at least mFileNum
        // entries, or get(index) throws. A null list writes no file records.
        if(mFileNum!! > 0) {
            // Each record is written as ID, then size, then CRC. The entry is looked up by index
            // for each value. The size is narrowed with toInt, which keeps only its low 32 bits.
            for (index in 0..(mFileNum!! - 1)) {
                mListFile?.get(index)?.run{
                    bb.put(id.toByte())
                }
                mListFile?.get(index)?.run{
                    bb.putInt(size.toInt())
                }
                mListFile?.get(index)?.run{
                    bb.putInt(crc)
                }
            }
        }

        ret = bb.array()
        return ret
    }
}
