/*
 * Parses a message whose body is one result byte and reuses the same instance as the reply.
 * toSendData stores a subcommand, and getPayload echoes the parsed header followed by that byte.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.buds.panel.PacketWriter as BufferBuilder
import app.device.Message2 as Msg

class MsgHCMDownloadSimpleData
    : Msg {
    val TAG = "Berry_MsgHCMDownloadNeed"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mData: Int? = null

    var mResult : Int = -1

    constructor(buf: ByteArray) : super(buf) {
        getBuffer().run {
            mSubMsgID = get().toInt()
            mTarget = get().toInt()
            mRevision = get().toInt()
            mLength = getShort().toInt()
            mResult = get().toInt()
        }
    }

    // Returns this rather than a copy, so the parsed header and result stay on the object that is
    // sent. Calling it again replaces the earlier subcommand.
    fun toSendData(subcmd: Int): MsgHCMDownloadSimpleData{
        mData = subcmd
        return this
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
        // mData is null until toSendData runs, so a payload taken before that holds only the
        // header.
        mData?.let {
            bb.put(it.toByte())
        }

        ret = bb.array()
        return ret
    }
 }
