/*
 * Wraps a received buffer and reads its first byte into mSubMsgID when constructed.
 */
package com.samsung.accessory.hearablemgr.core.service.message.downloadhcm

import app.device.Message2 as Msg

class MsgHCM(buf: ByteArray) : Msg(buf) {
    val TAG = "Berry_MsgHCM"
    var mSubMsgID: Byte? = getBuffer().get()
}
