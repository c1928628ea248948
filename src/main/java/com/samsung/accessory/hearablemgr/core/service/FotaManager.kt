/*
 * Drives a firmware transfer to the connected device. startFota parses a binary package, hands it
 * to FotaTransferManager and sends the first message over SPP. The header is read as unsigned
 * 32-bit fields through a buffered stream, while the trailing CRC is read through a separate
 * RandomAccessFile. The background and in-progress flags live in the shared FotaFlags object.
 * destroy undoes the receiver registration made in init, along with the transfer manager's
 * listener and receiver, so it belongs last.
 */
package com.samsung.accessory.hearablemgr.core.service

import android.content.Context
import android.util.Log
import app.binary.FotaBinary
import com.samsung.accessory.hearablemgr.Application
import app.intent.ReceiverWrapper
import app.intent.BitUtil
import app.syvelor.CoreService
import app.syvelor.FotaController
import app.syvelor.FotaTransferManager
import app.syvelor.Handle
import app.syvelor.MultiReceiver
import app.syvelor.ResponseTimeout
import logging.Logger2
import app.device.MsgFotaBinaryFile
import app.binary.FotaBinaryEntry
import fota.FotaFlags
import app.fota.ConnectionState
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile

class FotaManager(val mService: CoreService, val mContext: Context) : FotaController {
    companion object {
        private const val TAG = "Berry_FotaManager"
        private val SYNCHRONIZED_OBJECT = Any()
        @JvmField
        val FOTA_CHECKED_DATE_UPDATE = java.lang.String.valueOf("com.sec.android.fotaprovider.FOTA_CHECKED_DATE_UPDATE_" + Application.instance.packageName)
        @JvmField
        val UPDATE_IN_PROGRESS = java.lang.String.valueOf("com.sec.android.fotaprovider.UPDATE_IN_PROGRESS_" + Application.instance.packageName)
        @JvmField
        val FOTA_BADGECOUNT = java.lang.String.valueOf("com.sec.android.fotaprovider.FOTA_BADGECOUNT_" + Application.instance.packageName)
        @JvmField
        val LAST_UPDATE_INFO = java.lang.String.valueOf("com.sec.android.fotaprovider.LAST_UPDATE_INFO_" + Application.instance.packageName)
    }

    private val mFotaTransferManager: Handle = FotaTransferManager(mService)
    /**
     * This is registered in init and unregistered in destroy, so constructing a FotaManager starts
     * receiving without any separate start call.
     */
    private val mFotaReceiver: ReceiverWrapper = MultiReceiver(1, this)

    init {
        BitUtil.registerReceiver(mContext, mFotaReceiver, 2)
    }

    override fun runBackgroundUpdate() {
    }

    override fun isBackgroundFota() = FotaFlags.backgroundFota

    override fun isInProgress() = FotaFlags.inProgress

    override fun setBackgroundFota(backgroundValue: Boolean) {
        // Writes go through one lock shared by every FotaManager instance, since the lock lives in
        // the companion object.
        synchronized(SYNCHRONIZED_OBJECT) {
            FotaFlags.backgroundFota = backgroundValue
        }
    }

    override fun startFota(filePath: String) {
        Logger2.debug(TAG, "mEarBudsInfo.deviceSWVer : " + mService.deviceInfo.softwareVersion)
        Logger2.debug(TAG, "FOTA start")
        val transferManager = mFotaTransferManager as FotaTransferManager
        Logger2.debug("Berry_FotaTransferManager", "startFota() : $filePath")
        // The binary is stored on the transfer manager before parsing, so it stays attached even
        // if the file is missing or invalid.
        val binary = FotaBinary(File(filePath))
        transferManager.transfer = binary
        val file = binary.file
        if (!file.exists()) {
            Log.e("Berry_FotaBinaryFile", "open() : mBinaryFile.exists() == false")
        } else {
            val entries = binary.entries
            // Cleared first so that a repeated start does not append to entries from an earlier
            // parse.
            entries.clear()
            var fileStream: FileInputStream? = null
            var bufferedStream: BufferedInputStream? = null
            var opened = false
            try {
                fileStream = FileInputStream(file)
                bufferedStream = BufferedInputStream(fileStream)
                // Header: magic number, total size and entry count, then id, crc, offset and size per entry
                val magicNumber = FotaBinary.readUInt32(bufferedStream).toInt()
                Log.i("Berry_FotaBinaryFile", "magicNumber = $magicNumber")
                // Any other first field aborts parsing through the outer catch, which leaves
                // opened false.
                if (magicNumber != -889271554) {
                    throw IOException("wrong MAGIC_NUMBER")
                }
                Logger2.debug("Berry_FotaBinaryFile", "totalSize : " + FotaBinary.readUInt32(bufferedStream))
                val entryCount = FotaBinary.readUInt32(bufferedStream).toInt()
                // Each entry takes four readUInt32 calls, in file order. With entryCount 2, the
                // loop makes 8 reads after the 3 header reads.
                for (index in 0 until entryCount) {
                    val id = FotaBinary.readUInt32(bufferedStream).toInt()
                    val crc = FotaBinary.readUInt32(bufferedStream).toInt()
                    val offset = FotaBinary.readUInt32(bufferedStream)
                    val size = FotaBinary.readUInt32(bufferedStream)
                    entries.add(FotaBinaryEntry(id, crc, offset, size))
                    Logger2.debug("Berry_FotaBinaryFile", String.format("id=%d, crc=%x, offset=%d, size=%d", id, crc, offset, size))
                }
                // The last four bytes of the file
                val tailBytes = ByteArray(4)
                var randomAccessFile: RandomAccessFile? = null
                // Errors on this second handle are logged here and passed on to the outer catch, so
                // opened stays false.
                try {
                    randomAccessFile = RandomAccessFile(file, "r")
                    // For a 100-byte file, this seeks to 96 and reads bytes 96 to 99. A file
                    // shorter than four bytes gives a negative position, which makes seek throw
                    // IOException.
                    randomAccessFile.seek(randomAccessFile.length() - 4L)
                    randomAccessFile.read(tailBytes, 0, 4)
                } catch (e: IOException) {
                    e.printStackTrace()
                    throw e
                } finally {
                    FotaBinary.closeQuietly(randomAccessFile)
                }
                binary.crc = FotaBinary.parseUInt32(tailBytes)
                opened = true
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("Berry_FotaBinaryFile", e.toString())
            } finally {
                FotaBinary.closeQuietly(bufferedStream)
                FotaBinary.closeQuietly(fileStream)
            }
            if (opened) {
                Logger2.debug("Berry_FotaBinaryFile", "open() : return true")
                // Transfer state is reset before the first message goes out, so a restarted
                // transfer begins from step 0.
                transferManager.step = 0
                transferManager.mode = 0
                transferManager.running = false
                transferManager.startTime = 0L
                val message = MsgFotaBinaryFile((-69).toByte())
                message.binaryFile = binary
                Application.coreService.sendSppMessage(message)
                // Started right after the message is sent, using the same -69 value the message
                // was built with.
                transferManager.fotaClient!!.start2(-69, 20000L)
                // Any timer from a previous run is cancelled and cleared before a new one is
                // scheduled, so only the newest timer from this path stays pending.
                val previousTimer = transferManager.responseTimer
                if (previousTimer != null) {
                    previousTimer.cancel()
                    transferManager.responseTimer = null
                    Logger2.debug("Berry_FotaTransferManager", "mFOTAResponseWaitingTimer is canceled!!")
                }
                val timerTask = ResponseTimeout(transferManager)
                transferManager.responseTimer = timerTask
                transferManager.timer.schedule(timerTask, 1000000L)
                Logger2.debug("Berry_FotaTransferManager", "runFOTAResponseWaitingTimer")
                // Returning here keeps the failure path below from running after a successful
                // start.
                return
            }
        }
        // Reached when the file is missing or parsing failed. State 3 is set only if a holder
        // value is present.
        if (ConnectionState.holder.get() != null) {
            ConnectionState.setState(3)
        }
    }

    override fun destroy() {
        BitUtil.unregisterReceiver(mContext, mFotaReceiver)
        val transferManager = mFotaTransferManager as FotaTransferManager
        Logger2.debug("Berry_FotaTransferManager", "destroy()")
        // Removes the transfer manager's SPP listener and its receiver on the application context,
        // so both stop getting events.
        transferManager.coreService.removeSppListener(transferManager.coreListener)
        Application.instance.unregisterReceiver(transferManager.intentReceiver)
    }

    fun getProgress(): Int {
        val transferManager = mFotaTransferManager as FotaTransferManager
        Logger2.debug("Berry_FotaTransferManager",
            "getLatestFOTAProgress() - mCurFOTAProgress: " + transferManager.status + "%")
        // Returns the transfer manager's status field unchanged, and the log line reads it as a
        // percentage.
        return transferManager.status
    }
}
