/*
 * Parses a result notification that holds a one-byte update result and a two-byte download result,
 * and builds a reply holding one reception byte. The reply's header stays empty until sendData
 * copies it from a parsed instance.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.buds.panel.PacketWriter as BufferBuilder
import app.device.Message2 as Msg

class MsgHCMDownloadNotifyResult
    : Msg {
    val TAG = "Berry_MsgHCMDownloadNotifyResult"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mRecvice: Int? = null
    var mResultUpdate: Int? = null
    var mResultDownload : Int? = null

    constructor(reception: Int) :
            super(15.toByte()) {
        mRecvice = reception
    }
    constructor(buf: ByteArray) : super(buf) {
        getBuffer().run {
            mSubMsgID = get().toInt()
            mTarget = get().toInt()
            mRevision = get().toInt()
            mLength = getShort().toInt()
            mResultUpdate = get().toInt()
            mResultDownload = getShort().toInt()
        }
    }

    // Copies header fields only. The reply's mRecvice stays as it was given to the constructor.
    fun sendData(data: MsgHCMDownloadNotifyResult) {
        this.mSubMsgID = data.mSubMsgID
        this.mTarget = data.mTarget
        this.mRevision = data.mRevision
        this.mLength = data.mLength
    }
    override fun getPayload(): ByteArray {
        val bb = BufferBuilder()
        val ret: ByteArray

        mSubMsgID?.let {
            bb.put(it.toByte())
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
        /*byte*/
        mRecvice?.let {
            // Reception is narrowed to one byte, so only its low 8 bits are sent. For example, 257
            // becomes 1.
            bb.put(it.toByte())
        }

        ret = bb.array()
        return ret
    }
 }
