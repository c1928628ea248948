/*
 * Parses an update message that carries a subcommand byte and a 16-bit data value, and builds a
 * reply with one status byte. The reply's header comes from sendData copying a parsed instance.
 * The parsed subcommand and data are never written back out.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.buds.panel.PacketWriter as BufferBuilder
import app.device.Message2 as Msg

class MsgHCMUpdate
    : Msg {
    val TAG = "Berry_MsgHCMUpdate"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mSubCmd: Int? = null
    var mData: Int? = null

    // Defaults to false, so an instance built from a buffer replies with 0x01.
    var mRecvice = false

    constructor(rec: Boolean) :
            super(15.toByte()) {
        mRecvice = rec
    }
    constructor(buf: ByteArray) : super(buf) {
        getBuffer().run {
            mSubMsgID = get().toInt()
            mTarget = get().toInt()
            mRevision = get().toInt()
            mLength = getShort().toInt()
            mSubCmd = get().toInt()
            mData = getShort().toInt()
        }
    }
    // Copies header fields only. Without this call, the reply payload holds just the status byte.
    fun sendData(data: MsgHCMUpdate) {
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
        // The status is inverted from the flag: mRecvice true sends 0x00 and false sends 0x01.
        if(mRecvice)
            bb.put(0x00)
        else
            bb.put(0x01)

        ret = bb.array()
        return ret
    }
 }
