/*
 * Routes each incoming device message to one of two handlers, chosen by `kind`: 0 drives a
 * firmware transfer held by a FotaTransferManager, and any other value drives a hot-command
 * download held by a HotCommandManager. Both handlers dispatch on message or sub-message ids
 * compared as signed bytes, answer the device over SPP, and record progress in fields of the owner
 * for later messages to read. In the firmware flow the control message must come before the data
 * requests, since data packets take their size from `mode` and their entry from `step`. In the
 * hot-command flow `status` moves through 0, 1, 2, 3 and 5, and download data is dropped while it
 * is 0.
 */
package app.syvelor

import android.app.NotificationManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import berry.dashboard.DashboardHelper
import logging.DebugLog
import app.device.BytesMessage
import app.device.Message2
import app.device.MsgFotaAck
import app.device.MsgFotaBinaryFile
import app.device.MsgWFotaControl
import app.device.MsgWFotaDownloadData
import app.device.MsgWFotaUpdated
import app.fmm.task.FmmCommandTask
import logging.LogUtil
import app.fota.ConnectionState
import fota.FotaFlags
import app.fotainfo.InitResult
import app.hotcommand.DownloadEntry
import app.hotcommand.HotCommandManager
import app.hcmlog.WhcmLog
import app.intent.DeviceUtils
import applog.AppLog
import app.progress.ProgressReporter
import app.report.FotaRuntime
import app.R
import app.store.DeviceInfoStore
import app.util.Delay
import logging.Logger2
import app.view.PreferenceStore
import app.dalvino.WhcmDownloadMessage
import com.samsung.accessory.hearablemgr.core.service.message.downloadhcm.MsgHCMDownloadNotifyResult
import com.samsung.accessory.hearablemgr.core.service.message.downloadhcm.MsgHCMUpdate
import com.samsung.accessory.hearablemgr.core.service.message.downloadhcm.MsgHCMDownloadCtrl
import com.samsung.accessory.hearablemgr.core.service.message.downloadhcm.MsgHCMDownloadSimpleData
import com.samsung.accessory.hearablemgr.core.service.message.downloadhcm.MsgHCMMismatchRecv
import com.samsung.accessory.hearablemgr.core.service.message.downloadhcm.MsgHCMDowloadOpen
import com.samsung.accessory.hearablemgr.Application
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

/**
 * `owner` is cast to FotaTransferManager when `kind` is 0 and to HotCommandManager otherwise, so
 * an owner of the wrong type fails with ClassCastException on the first message.
 */
class FotaHcmMessageHandler(val kind: Int, val owner: Any) :
    StatusCallback {

    /**
     * Runs on the caller's thread. The download-data case sleeps between packets, so that thread
     * stays blocked until the requested packets have gone out.
     */
    override fun onStatusChanged(message: Message2) {

        when (kind) {
            0 -> {
                val m = owner as FotaTransferManager
                when (message.messageId) {
                    // Ids are compared as signed bytes, so 0xBB is -69, the same number as the
                    // timer key cancelled below, and 0xBC is -68, the key armed on success.
                    0xBB.toByte() -> {
                        Log.i(TAG, "== RECV : MSG_ID_FOTA_OPEN ==")
                        // The pending -69 timer is cancelled as soon as the open reply arrives,
                        // whatever its result. An errorCode of 0 counts as success and arms -68 for
                        // 20000 ms, which the MTU control branch cancels. -112 sets connection
                        // state 2 and anything else sets state 3.
                        m.fotaClient!!.cancel(-69)
                        // `errorCode` is widened with toInt(), so -112 here is the signed byte
                        // 0x90.
                        val op = message as MsgFotaBinaryFile
                        AppLog.logValue("MSG_ID_FOTA_OPEN : mErrorCode=[success=0, fail=1] ", TAG, op.errorCode)
                        when (op.errorCode.toInt()) {
                            0 -> {
                                m.fotaClient!!.start2(-68, 20000L)
                            }
                            -112 -> {
                                Logger2.debug(TAG, "Fota_ErrorCode : UnCoupled")
                                // setState(2) is reached only with a value present. Like the
                                // else branch, setState is skipped when the holder is empty.
                                if (ConnectionState.holder.value != null) {
                                    ConnectionState.setState(2)
                                }
                            }
                            else -> {
                                Logger2.debug(TAG, "Fota_ErrorCode : else error")
                                if (ConnectionState.holder.value != null) {
                                    ConnectionState.setState(3)
                                }
                            }
                        }
                    }
                    0xBC.toByte() -> {
                        Log.i(TAG, "== RECV : MSG_ID_FOTA_CONTROL ==")
                        val c = message as MsgWFotaControl
                        AppLog.logValue("ControlID = ", TAG, c.controlId)
                        // Control id 0 carries the MTU in valueA and id 1 carries the entry id in
                        // valueB. Each is echoed back with the same id and value. Any other
                        // control id gets no reply and changes nothing.
                        when (c.controlId.toInt()) {
                            0 -> {
                                m.fotaClient!!.cancel(-68)
                                // `mode` becomes the per-packet byte count that the download-data
                                // case uses for both fragment size and offset stride.
                                m.mode = c.valueA
                                Log.i(TAG, "-- CONTROL_ID_SEND_MTU : " + m.mode + " --")
                                val msg = MsgWFotaControl(c.controlId, c.valueA)
                                Application.coreService.sendSppMessage(msg)
                            }
                            1 -> {
                                AppLog.logValue("-- CONTROL_ID_READY_TO_DOWNLOAD --", TAG, c.valueB)
                                val msg = MsgWFotaControl(c.controlId, c.valueB)
                                Application.coreService.sendSppMessage(msg)
                                // `step` is read as the entry id of every later data packet, so it
                                // must be set before the device asks for data.
                                m.step = c.valueB
                            }
                        }
                    }
                    0xBD.toByte() -> {
                        Log.i(TAG, "== RECV : MSG_ID_FOTA_DOWNLOAD_DATA ==")
                        // With no binary loaded the request is dropped and no packet or reply is
                        // sent.
                        val bin = m.transfer
                        if (bin == null) return
                        val p = message as MsgWFotaDownloadData
                        var at = 0
                        val count = p.requestPacketNum
                        // Sends up to `requestPacketNum` packets. The loop stops early once a
                        // packet is marked last.
                        while (at < count) {
                            var mtu = m.mode
                            var entryId = m.step
                            // Offsets advance by the MTU from the requested base: base 4096 and
                            // MTU 500 give 4096, 4596 and 5096 for packets 0, 1 and 2.
                            var offset = p.baseOffset + mtu * at
                            val cmd =
                                MsgWFotaDownloadData(0xBD.toByte(), true)
                            cmd.requestFlag = true
                            cmd.fotaBinary = bin
                            cmd.entryId = entryId
                            cmd.offset = offset
                            cmd.mtuSize = mtu
                            // The fragment is the last one once it reaches the end of its entry.
                            var isLast = false
                            try {
                                Logger2.debug("Berry_MsgWFotaDownloadData", "mOffset : $offset")
                                Logger2.debug("Berry_MsgWFotaDownloadData", "mMtuSize : $mtu")
                                Logger2.debug("Berry_MsgWFotaDownloadData", "mEntryId : $entryId")
                                // With an entry of size 1000, offset 500 and MTU 500 give end 1000
                                // ≥ 1000, so that packet is the last. If findEntry returns null,
                                // the flag stays true for any non-negative end.
                                val end = offset + mtu
                                if (end >= 0) isLast = true
                                val entry = cmd.findEntry(cmd.entryId)
                                if (entry != null) isLast = end >= entry.size
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                                Log.e("Berry_MsgWFotaDownloadData", "isLastFragment() exception!!!")
                                isLast = true
                            }
                            // `running` holds the last-fragment flag, and `startTime` holds the
                            // offset of the packet just sent, widened to Long.
                            m.running = isLast
                            m.startTime = cmd.offset.toLong()
                            AppLog.logFlag("mLastFragment : ", TAG, isLast)
                            Logger2.debug(TAG, "mLastEntryOffset : " + m.startTime)
                            AppLog.logValue("msgFotaDownloadDataRecv.mReqeustPacketNum : ", TAG, p.requestPacketNum)
                            Application.coreService.sendSppMessage(cmd)
                            // The check comes after the send, so the final fragment still goes out
                            // before the loop ends.
                            if (m.running) break
                            try {
                                // Waits 2 ms between packets. An interrupt is only logged, and the
                                // loop carries on with the next packet.
                                Thread.sleep(2L)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            at++
                        }
                    }
                    0xBE.toByte() -> {
                        Log.i(TAG, "== MSG_ID_FOTA_UPDATE ==")
                        val us = message as MsgWFotaUpdated
                        // Update id 1 reports a state change and id 0 reports copy percent. Other
                        // ids are ignored without an acknowledgement.
                        when (us.updateId.toInt()) {
                            1 -> {
                                Log.i(TAG, LogUtil.startMessage(
                                    "-- MsgFotaUpdated.UPDATE_ID_STATE_CHANGED : ",
                                    us.updateValueB,
                                    ", ",
                                    us.updateResult,
                                    " --"
                                ).toString())
                                // The acknowledgement goes out before updateValueB is checked, so
                                // the device gets it on both success and failure.
                                Application.coreService.sendSppMessage(MsgWFotaUpdated(0xBE.toByte(), true))
                                // An updateValueB of 0 is success: a MaintenanceTask(0) is posted
                                // to the main looper after one second, transfer state is reset,
                                // and the init result callback is fired.
                                if (us.updateValueB.toInt() == 0) {
                                    val looper = Looper.getMainLooper()
                                    Handler(looper).postDelayed(MaintenanceTask(0), 1000L)
                                    m.initFotaStatus()
                                    Logger2.debug(TAG, "====FOTA SEND SUCCESS====")
                                    Application.coreService.deviceFotaInfo.reset()
                                    val cb = FotaFlags.requestResultCallback
                                    if (cb == null) {
                                        Log.e(TAG, "FotaRequestController.mRequestResultCallback = null")
                                    } else {
                                        val reqInfo = Application.coreService.deviceFotaInfo
                                        cb.onInitResult(
                                            InitResult(
                                                reqInfo.modelName as String,
                                                reqInfo.deviceId as String,
                                                reqInfo.softwareVersion as String,
                                                reqInfo.sku as String,
                                                reqInfo.deviceType
                                            )
                                        )
                                    }
                                    Logger2.debug(TAG, "FotaRequestController.isInProgress false")
                                    // `inProgress` is cleared under FotaFlags.lock. From here on
                                    // the percent case below ignores further percent messages.
                                    synchronized(FotaFlags.lock) {
                                        FotaFlags.inProgress = false
                                    }
                                    DashboardHelper.clearFotaRunning()
                                } else {
                                    // On failure the transfer state is reset, but `inProgress` and
                                    // the dashboard running flag are left as they are.
                                    AppLog.logValue("fota_download_control>> close Download. download fail reason : ", TAG, us.updateResult)
                                    if (ConnectionState.holder.value != null) {
                                        ConnectionState.setState(3)
                                    }
                                    m.initFotaStatus()
                                }
                            }
                            0 -> {
                                Log.e(TAG, " -- MsgFotaUpdated.UPDATE_ID_PERCENT : " + us.updateValueA + "% --")
                                // Percent messages are applied only while a request is in
                                // progress.
                                if (FotaFlags.inProgress) {
                                    // The value is cut to its low 16 bits as a signed short, so 75
                                    // stays 75 and 40000 becomes -25536.
                                    val percent = ((us.updateValueA + 0).toShort().toInt() and 0xFFFF).toShort()
                                    m.status = percent.toInt()
                                    // The progress reporter is updated only when a holder is
                                    // registered. The percent is always stored in `status`.
                                    FotaFlags.progressHolder?.let { ph ->
                                        DebugLog.d("Copying Percentage:" + percent.toInt() + "%")
                                        ProgressReporter.updatePercent(ph.reporter as ProgressReporter, percent)
                                    }
                                    val sb = StringBuilder()
                                    sb.append("[ACTION_FOTA_PROGRESS_COPYING] percent : ")
                                    sb.append(percent.toInt())
                                    sb.append("%")
                                    Logger2.debug(TAG, sb.toString())
                                }
                            }
                        }
                    }
                    0xB9.toByte() -> {
                        Log.i(TAG, "== MSG_ID_FOTA_RESULT ==")
                        // The result is acknowledged before it is parsed. statusA 0 means success,
                        // and on failure statusB holds the error code.
                        Application.coreService.sendSppMessage(MsgFotaAck(0xB9.toByte(), true))
                        val ack = message as MsgFotaAck
                        if (ack.statusA.toInt() == 0) {
                            Logger2.debug(TAG, "====FOTA UPDATE SUCCESS====")
                            Application.coreService.deviceFotaInfo.reset()
                            // The init result is built again after deviceFotaInfo is reset.
                            // FotaFlags.isDeviceInfoMissing decides whether a report is stored.
                            val req = FotaTransferManager.buildInitResult()
                            // The report is saved and started only when the device information
                            // is there. Both outcomes store updateState 65; success starts the
                            // report with 200 and failure with -1.
                            if (!FotaFlags.isDeviceInfoMissing(req)) {
                                DebugLog.d("set UPDATE_TO_REPORTING")
                                val fs = req.report
                                fs.updateState = 65
                                DeviceInfoStore(8)
                                DeviceInfoStore.saveReport(fs)
                                FotaRuntime.startReport(200)
                            }
                            Logger2.debug(TAG, "send report update result : true")
                        } else {
                            Logger2.debug(TAG, "====FOTA FAIL====")
                            Logger2.debug(TAG, "ErrorCode : " + ack.statusB)
                            val req2 = FotaTransferManager.buildInitResult()
                            if (!FotaFlags.isDeviceInfoMissing(req2)) {
                                DebugLog.d("set UPDATE_TO_REPORTING")
                                val fs = req2.report
                                fs.updateState = 65
                                DeviceInfoStore(8)
                                DeviceInfoStore.saveReport(fs)
                                FotaRuntime.startReport(-1)
                            }
                        }
                        // The last-done time is recorded for both success and failure.
                        DashboardHelper.setLastDoneTime2(Calendar.getInstance().timeInMillis)
                    }
                }
            }
            else -> {
                val m = owner as HotCommandManager
                // Only message id 0x0F is handled here. Every other id is ignored.
                if (message.messageId == 0x0F.toByte()) {
                    WhcmLog.d(HCM_TAG, "Msg id = " + message.messageId)
                    val buf = message.rawBytes
                    val msgOffset = buf[2]
                    val off = buf[1]
                    val end = buf[3]
                    // The payload skips 4 leading and 3 trailing bytes. A 20-byte message gives
                    // indices 4 to 16, and the first get() reads buf[4] as the sub id. A buffer
                    // shorter than 7 bytes makes the length negative, and wrap throws
                    // IndexOutOfBoundsException.
                    val size = buf.size - 7
                    var bb = ByteBuffer.wrap(buf, 4, size)
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    val subId = bb.get()
                    WhcmLog.d(HCM_TAG, "OnSppMessageListener $subId")
                    val mCoreService = m.context
                    val service = m.service
                    // Sub ids are signed bytes: -96 is 0xA0, the id that the in-case open case
                    // sends, and -95, -94, -93, -91 and -90 follow as 0xA1, 0xA2, 0xA3, 0xA5 and
                    // 0xA6.
                    when (subId.toInt()) {
                        0 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_LR_VERSION_MISMATCH")
                            val msg = MsgHCMMismatchRecv(buf)
                            // A null mismatch field counts as a mismatch, the same as a non-zero
                            // one. Only an explicit 0 clears the need-download flag and resets
                            // `status` to 0.
                            if (msg.mLanguageMisMatch == null || msg.mLanguageMisMatch!!.toInt() != 0) {
                                // `context` is force-unwrapped, so a manager without a context
                                // throws NullPointerException here.
                                Delay.pause(mCoreService!!)
                                PreferenceStore.putBoolean("preference_need_download_hot_command", true)
                                PreferenceStore.putBoolean("preference_hcm_language_mismatch", true)
                                // Before the broadcast, this sends message id 0x64 with payload
                                // bytes 1 and 0.
                                Application.coreService.sendSppMessage(BytesMessage(0x64.toByte(), byteArrayOf(1, 0)))
                                val intent = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_LANGUAGE_MISMATCH")
                                intent.putExtra("target", msg.mTarget)
                                intent.putExtra("revision", msg.mRevision)
                                intent.putExtra("length", msg.mLength)
                                DeviceUtils.sendIntent(mCoreService, intent)
                            } else {
                                PreferenceStore.putBoolean("preference_need_download_hot_command", false)
                                m.status = 0
                            }
                        }
                        -96 -> {
                            val sendSpp = buf[2]
                            val sendOff = buf[1]
                            val sendEnd = buf[3]
                            val mLen = buf.size - 7
                            // The payload is read again from buf[4]. Three bytes and a short are
                            // skipped, so result is buf[9] and reason is buf[10].
                            bb = ByteBuffer.wrap(buf, 4, mLen)
                            bb.order(ByteOrder.LITTLE_ENDIAN)
                            bb.get()
                            bb.get()
                            bb.get()
                            bb.getShort()
                            val result = bb.get()
                            val reason = bb.get().toInt()
                            WhcmLog.d(HCM_TAG, "ACTION_HCM_DOWNLOADING_OPEN")
                            // Only result 0 is broadcast and moves `status` to 1. Any other result
                            // is only logged as text and sets `status` back to 0, so later
                            // download data is dropped.
                            if (result.toInt() == 0) {
                                val intent = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_OPEN")
                                intent.putExtra("hcm_result", result.toInt())
                                intent.putExtra("hcm_reason", reason)
                                DeviceUtils.sendIntent(mCoreService, intent)
                                m.status = 1
                            } else {
                                WhcmLog.e(HCM_TAG, "ACTION_HCM_DOWNLOADING_OPEN : " + when (result.toInt()) {
                                    1 -> "Bridge Disconnect"
                                    2 -> "SPP Disconnect"
                                    3 -> "Version Same"
                                    4 -> "Downloading Not Need (Use Binary Data)"
                                    else -> "NONE"
                                })
                                m.status = 0
                            }
                        }
                        -95 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_DOWNLOADING_CTRL")
                            // `status` becomes 2 before the sub-command is examined, even when no
                            // reply is sent.
                            m.status = 2
                            val total = MsgHCMDownloadCtrl(buf)
                            val type = total.mSubCMD
                            // Sub-command 0 carries the MTU and 1 carries the file id. A null or
                            // other sub-command gets no reply.
                            if (type == null || type.toInt() != 0) {
                                if (type != null && type.toInt() == 1) {
                                    // SUBCMD_DOWNLOADING_FILE
                                    WhcmLog.d(HCM_TAG, "DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE " + total.mId!!)
                                    // The reply echoes the sub-command and id, plus the request's
                                    // sub id, target, revision and length. A missing id throws
                                    // NullPointerException through the !! operator.
                                    val resp = MsgHCMDownloadCtrl(total.mSubCMD!!.toInt(), total.mId!!.toInt())
                                    resp.mSubMsgID = total.mSubMsgID
                                    resp.mTarget = total.mTarget
                                    resp.mRevision = total.mRevision
                                    resp.mLength = total.mLength
                                    service!!.sendSppMessage(resp)
                                    // `entryId` is stored only after the reply has been sent.
                                    m.entryId = total.mId!!
                                }
                            } else {
                                // SUBCMD_MTU
                                WhcmLog.d(HCM_TAG, "DOWNLOADING_CTRL_SUBCMD_MTU")
                                val resp = MsgHCMDownloadCtrl(total.mSubCMD!!.toInt(), total.mMTUsize!!.toInt())
                                resp.mSubMsgID = total.mSubMsgID
                                resp.mTarget = total.mTarget
                                resp.mRevision = total.mRevision
                                resp.mLength = total.mLength
                                service!!.sendSppMessage(resp)
                                // `mtuSize` keeps the MTU for the data sender started in the data
                                // case.
                                m.mtuSize = total.mMTUsize!!
                            }
                        }
                        -94 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_DOWNLOADING_DATA ${m.status}")
                            // The message is parsed before the `status` check, so a message that
                            // fails to parse throws even while the download is inactive.
                            val total = WhcmDownloadMessage(buf)
                            if (m.status == 0) return
                            m.status = 3
                            // Sending runs on a new thread with the parsed data, the value 4 and
                            // the manager. This handler returns without waiting for it.
                            val send = FmmCommandTask(total, 4, m)
                            Thread(send).start()
                        }
                        -93 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_DOWNLOADING_UPDATE")
                            val seg = buf[2]
                            val pkt = buf[1]
                            val cnt = buf[3]
                            bb = ByteBuffer.wrap(buf, 4, buf.size - 7)
                            bb.order(ByteOrder.LITTLE_ENDIAN)
                            // Payload layout: byte 0, the sub id, goes back as mSubMsgID, and
                            // bytes 1 and 2 go back as mTarget and mRevision. Bytes 3–4 are
                            // a 16-bit reason and byte 5 selects percent (0) or result (1). Bytes
                            // 6–7 hold the value, little-endian, so 0x2C 0x01 reads as 300. Any
                            // other selector sends no reply.
                            var s = bb.get()
                            var updateType = s.toInt()
                            s = bb.get()
                            val rHeader = s.toInt()
                            s = bb.get()
                            val rTarget = s.toInt()
                            var lReason = bb.getShort()
                            s = bb.get()
                            val rUpdate = s
                            var r = bb.getShort()
                            val rDownload = r
                            if (rUpdate.toInt() == 0) {
                                // A percent update sets `status` to 5 and a result sets it to 0.
                                // Both send a reply of the same shape, with length 1.
                                m.status = 5
                                val intent = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_UPADATE_PERCENT")
                                // `rDownload` is a Short, so toInt() sign-extends and a raw value
                                // above 32767 arrives as negative.
                                intent.putExtra("hcm_percent", rDownload.toInt())
                                DeviceUtils.sendIntent(mCoreService, intent)
                                WhcmLog.d(HCM_TAG, "DOWNLOADING_UPDATE_PERCENT $rDownload")
                                val updateMsg = MsgHCMUpdate(false)
                                updateMsg.mSubMsgID = updateType
                                updateMsg.mTarget = rHeader
                                updateMsg.mRevision = rTarget
                                updateMsg.mLength = 1
                                service?.sendSppMessage(updateMsg)
                            } else if (rUpdate.toInt() == 1) {
                                m.status = 0
                                val intent = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_UPADATE_RESULT")
                                intent.putExtra("hcm_result", rDownload.toInt())
                                DeviceUtils.sendIntent(mCoreService, intent)
                                // Result 0 adds a success log line. The broadcast and the reply
                                // are the same for every result.
                                if (rDownload.toInt() == 0) {
                                    WhcmLog.d(HCM_TAG, "DOWNLOADING_UPDATE_RESULT -> RESULT_SUCCESS : $rDownload")
                                }
                                WhcmLog.d(HCM_TAG, "DOWNLOADING_UPDATE_RESULT $rDownload")
                                val updateMsg = MsgHCMUpdate(false)
                                updateMsg.mSubMsgID = updateType
                                updateMsg.mTarget = rHeader
                                updateMsg.mRevision = rTarget
                                updateMsg.mLength = 1
                                service?.sendSppMessage(updateMsg)
                            }
                        }
                        -91 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT")
                            // `status` is reset to 0 before the result is parsed, so download data
                            // is dropped from here on whatever the outcome.
                            m.status = 0
                            val notifyMsg = MsgHCMDownloadNotifyResult(buf)
                            // Every value of mResultUpdate except exactly 1, null included, takes
                            // the completion path. That path clears the need-download flag, stores
                            // "0/" plus the binary version, and cancels notification 111.
                            if (notifyMsg.mResultUpdate == null || notifyMsg.mResultUpdate!!.toInt() != 1) {
                                PreferenceStore.putBoolean("preference_need_download_hot_command", false)
                                val version = Application.coreService.loadHotCommandBinary().version.toString()
                                PreferenceStore.putString("preference_need_download_hot_command_noti", "0/" + version)
                                WhcmLog.d(HCM_TAG, "clearNotificationDownloading 111")
                                val nm = Application.instance.getSystemService("notification") as NotificationManager
                                nm.cancel(111)
                                // The mismatch flag is written only when it is currently set.
                                if (PreferenceStore.getBoolean("preference_hcm_language_mismatch", false)) {
                                    PreferenceStore.putBoolean("preference_hcm_language_mismatch", false)
                                }
                            } else {
                                WhcmLog.d(HCM_TAG, "mResultUpdate RESULT_FALSE")
                                com.bumptech.glide.e_2.Y(0, Application.instance, Application.instance.getString(R.string.downloading_false_try_agian))
                                // When mResultUpdate is exactly 1 the need-download flag is set
                                // again, so a download is still marked as needed.
                                PreferenceStore.putBoolean("preference_need_download_hot_command", true)
                            }
                            val intentNotify = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_NOTIFY_RESULT")
                            intentNotify.putExtra("hcm_result_update", notifyMsg.mResultUpdate)
                            intentNotify.putExtra("hcm_result_download", notifyMsg.mResultDownload)
                            DeviceUtils.sendIntent(mCoreService, intentNotify)
                            // The ack value is 0 only when mResultUpdate is exactly 0. Null, 1 and
                            // any other value give 1.
                            val i2 = if (notifyMsg.mResultUpdate == null || notifyMsg.mResultUpdate!!.toInt() != 0) 1 else 0
                            val ack = MsgHCMDownloadNotifyResult(i2)
                            ack.mSubMsgID = notifyMsg.mSubMsgID
                            ack.mTarget = notifyMsg.mTarget
                            ack.mRevision = notifyMsg.mRevision
                            ack.mLength = 1
                            ack.responseFlag = true
                            service?.sendSppMessage(ack)
                        }
                        -90 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_DOWNLOADING_EMERGENCY")
                            val em = MsgHCMDownloadSimpleData(buf)
                            // Only an explicit mResult of 0 pauses, marks a download as needed and
                            // broadcasts the mismatch intent. Null and other values skip it.
                            if (em.mResult != null && em.mResult!!.toInt() == 0) {
                                Delay.pause(mCoreService!!)
                                PreferenceStore.putBoolean("preference_need_download_hot_command", true)
                                val intent = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_LANGUAGE_MISMATCH")
                                intent.putExtra("target", em.mTarget)
                                intent.putExtra("revision", em.mRevision)
                                intent.putExtra("length", em.mLength)
                                DeviceUtils.sendIntent(mCoreService, intent)
                            }
                            // The reply is sent for every result, with its data field set to 0.
                            em.mData = 0
                            service?.sendSppMessage(em)
                        }
                        -80 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED")
                            // The message is parsed, and nothing is stored or sent back.
                            MsgHCMDownloadSimpleData(buf)
                        }
                        -79 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS")
                            val em = MsgHCMDownloadSimpleData(buf)
                            // Only an mResult of exactly 1 is broadcast. Null and other values are
                            // logged, and the reply is still sent with data 0.
                            if (em.mResult == null || em.mResult!!.toInt() != 1) {
                                WhcmLog.e(HCM_TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS : 1")
                            } else {
                                val intent = Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_IN_CASE_DOWNLOADING_CHANGE_HALL_IC")
                                intent.putExtra("hcm_result", em.mResult)
                                DeviceUtils.sendIntent(mCoreService, intent)
                            }
                            em.mData = 0
                            service?.sendSppMessage(em)
                        }
                        -78 -> {
                            WhcmLog.d(HCM_TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN")
                            val em = MsgHCMDownloadSimpleData(buf)
                            // Null or non-zero mResult gets a reply with data 1. An mResult of 0
                            // sends an open request built from the loaded hot-command binary.
                            if (em.mResult == null || em.mResult!!.toInt() != 0) {
                                WhcmLog.d(HCM_TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN : 1")
                                em.mData = 1
                                service?.sendSppMessage(em)
                            } else {
                                WhcmLog.d(HCM_TAG, "sendHCMDownloadOpen")
                                val info = Application.coreService.loadHotCommandBinary()
                                WhcmLog.d(HCM_TAG,
                                    "mBinaryFile?.getFile_crc32()!! = " + info.getFileCrc32() + " , mBinaryFile?.getFileNum()!! = 1, binaryFile?.getEntryId()!! : " + info.entryId + ", binaryFile?.getEntrySize()!! : " + info.entrySize + ", binaryFile?.getFile_crc32()!! : " + info.getFileCrc32())
                                // Sub id 0xA0, target 2, revision 0, 14 bytes: the file CRC, one
                                // file, and that file's id, size and CRC.
                                val open = MsgHCMDowloadOpen(0xA0.toByte(), 2, 0, 14, info.getFileCrc32(), 1,
                                    arrayListOf(DownloadEntry(info.entryId.toInt(), info.getFileCrc32().toInt(), info.entryPos.toLong(), info.entrySize)))
                                // This open goes through the application's core service, while the
                                // other replies in this branch go through the manager's `service`,
                                // which may be null.
                                Application.coreService.sendSppMessage(open)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tags for the firmware-transfer and hot-command branches.
         */
        private const val TAG = "Berry_FotaTransferManager"
        private const val HCM_TAG = "Berry_HotCommandManager"
    }
}
