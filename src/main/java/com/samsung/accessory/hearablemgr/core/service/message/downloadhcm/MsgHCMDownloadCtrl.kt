/*
 * Carries a control request made of a subcommand and a 16-bit data value, which is either an MTU
 * size or a file ID. The outgoing constructor sets only the subcommand and data. If the header
 * should appear in the output, sendData must copy it from a parsed instance before getPayload is
 * called. The buffer constructor parses the same header, subcommand and data layout, and fills
 * mMTUsize or mId from the subcommand.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.buds.panel.PacketWriter as BufferBuilder
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil
import app.device.Message2 as Msg
import android.util.Log

class MsgHCMDownloadCtrl
    : Msg {
    val TAG = "Berry_MsgHCMDownloadCtrl"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mSubCMD: Int? = null
    var mData: Int? = null

    /* mSubCMD = DOWNLOADING_CTRL_SUBCMD_MTU */
    var mMTUsize: Int? = null
    /* mSubCMD = DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE */
    var mId: Int? = null

    constructor(subcmd: Int, data: Int) :
            super(15.toByte()) {
        mSubCMD = subcmd
        mData = data
        when(mSubCMD){
            HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_MTU -> {
                // The MTU is capped at 512: 600 becomes 512, while 200 is kept. The !! cannot fail
                // here because data is a non-null parameter.
                if (mData!! > 512) mData = 512
                mMTUsize = mData
            }
            HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE -> {
                mId = mData
            }
            else -> {
                // Other subcommands keep only mData and are logged. getPayload then writes neither
                // the subcommand nor the data.
                Log.i(TAG, "mSubCMD = $mSubCMD")
            }

        }
    }
    constructor(buf: ByteArray) : super(buf) {
        getBuffer().run {
            mSubMsgID = get().toInt()
            mTarget = get().toInt()
            mRevision = get().toInt()
            mLength = getShort().toInt()
            mSubCMD = get().toInt()
            // No 512 cap is applied to a parsed MTU value.
            mData = getShort().toInt()
            when(mSubCMD){
                HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_MTU -> {
                    mMTUsize = mData
                }
                HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE -> {
                    mId = mData
                }
                else -> {
                    Log.i(TAG, "mSubCMD = $mSubCMD")
                }
            }
        }
    }

    // Copies only the header fields and leaves subcommand and data unchanged, so an outgoing
    // instance can reuse a received message's header.
    fun sendData(data: MsgHCMDownloadCtrl){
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
        // mLength is whatever was copied from the received message. It is not recomputed from this
        // payload.
        mLength?.let {
            bb.putShort(it.toShort())
        }
        // The subcommand byte is written only for the two known cases, and each is followed by
        // mData as a short. A value above 32767 wraps when narrowed.
        when(mSubCMD){
            HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_MTU -> {
                bb.put(mSubCMD!!.toByte())
                mData?.let {
                    bb.putShort(it.toShort())
                }
            }
            HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE -> {
                bb.put(mSubCMD!!.toByte())
                mData?.let {
                    bb.putShort(it.toShort())

                }
            }
            else -> {
                Log.i(TAG, "mSubCMD = $mSubCMD")
            }
        }

        ret = bb.array()
        return ret
    }
 }
