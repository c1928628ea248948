/*
 * Parses a message whose body is one language-mismatch byte, logs it, and lets sameVersion report
 * whether that byte was zero.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.device.Message2 as Msg
import android.util.Log

class MsgHCMMismatchRecv
    : Msg {
    val TAG = "Berry_MsgHCMLanguageMisMatch"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mLanguageMisMatch: Int? = null
    constructor(buf: ByteArray) : super(buf) {
        getBuffer().run {
            mSubMsgID = get().toInt()
            mTarget = get().toInt()
            mRevision = get().toInt()
            mLength = getShort().toInt()
            mLanguageMisMatch = get().toInt()
            Log.i(TAG, "mLanguageMisMatch : ${mLanguageMisMatch}")
        }
    }

    // true when no language mismatch was reported
    fun sameVersion() : Boolean {
        // Null falls back to false. Any nonzero value, such as 1 or -1, also gives false.
        return mLanguageMisMatch?.let {
            (it == 0)
        } ?: false
    }
}
