/*
 * Checks for and downloads the privacy notice resource, then reports the local notice files to
 * waiting callers. The companion's callback set and running flag are shared by every instance, so
 * only one run proceeds at a time, and later callers just queue their callbacks. A run first
 * validates the local files, which forces a fetch if they are invalid. It skips the network when
 * the last check is younger than the ignore window, and otherwise sends a ResourceRequest filtered
 * to one zip file, carrying the saved etag. Completion, error and the skipped case all end in
 * onExecuteEnd, which clears the flag and sends the current map table and files path to every
 * queued callback.
 */
package com.samsung.wearable.cloudhelper.privacynotice

import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFile
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFileUpdater
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFileValidator
import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import com.samsung.wearable.cloudhelper.privacynotice.util.Preferences
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Privacy Notice Request Class
 */
class PrivacyNoticeRequest(private val contentKey: String) : Request() {

    companion object {
        val TAG = PrivacyNoticeRequest::class.java.simpleName

        private const val EMPTY = ""
        private const val RESOURCE_DOWNLOAD_SUCCESS = 200
        /**
         * Shared by all instances and also used as the lock for isRunning; adding a Callback that
         * is already queued leaves a single entry, so it is notified once.
         */
        private val callbacks = HashSet<Callback>()
        /**
         * Read and written under the callbacks lock in execute and onExecuteEnd, so a second
         * execute on any instance only queues its callback and returns.
         */
        private var isRunning = false
    }

    /**
     * Callback when the request completes.
     */
    interface Callback {
        /**
         * Either field of info may be null.
         */
        fun onComplete(info: PrivacyNoticeInfo)
    }

    /**
     * Optional method for setting callback
     */
    fun setCallback(callback: Callback) = apply { this.callback = callback }

    /**
     * Optional method for setting request ignore time(def. 1 day)
     */
    fun setRequestIgnoreTime(day: Int) {
        // The check multiplies this by 86400000L as a Long, so the window stays in milliseconds
        // and does not overflow Int.
        ignoreDay = day
    }

    public override fun execute() {
        // Adding the callback and testing the flag under one lock means a concurrent caller either
        // joins the pending set before it is taken, or starts a new run.
        synchronized(callbacks) {
            addCallback()

            if (isRunning()) {
                return
            }
            isRunning = true
        }

        onExecuteStart()

        if (!hasIgnoreDayPassed()) {
            PNLog.i(TAG, "hasIgnoreDayPassed() It's not passed ignore time")
            onExecuteEnd()
            return
        }

        val resourceRequest = ResourceRequest(contentKey, PrivacyNoticeFile.getDownloadPath())

        resourceRequest.addFilter(fileNameFilter)
        resourceRequest.setEtag(Preferences.getString("etag") ?: EMPTY)
        resourceRequest.setCallback(object : ResourceRequest.Callback {
            override fun onComplete(resourceInfo: ResourceInfo) {
                PNLog.i(TAG, "status = ${resourceInfo.status}")

                // Records the check time whatever the status, so any completed response restarts
                // the ignore window.
                onResponseComplete()

                if (resourceInfo.status == RESOURCE_DOWNLOAD_SUCCESS) {
                    onResponseSuccess(resourceInfo.etag)
                }

                onExecuteEnd()
            }

            override fun onError(code: Int, msg: String) {
                PNLog.w(TAG, "onError code:$code, msg:$msg")
                onExecuteEnd()
            }

        })
        resourceRequest.execute()
    }

    private fun addCallback() {
        if (callback != null) {
            callbacks.add(callback!!)
        }
    }

    private fun executeCallback(pending: Set<Callback>) {
        PNLog.d(TAG, "executeCallback() : ${pending.size}")
        sendAllCallbacks(pending, getCurrentPrivacyNoticeInfo())
    }

    private fun flushCallbacks() = callbacks.clear()

    private fun getCurrentPrivacyNoticeInfo(): PrivacyNoticeInfo {
        return PrivacyNoticeInfo(mapTable = PrivacyNoticeFile.getMapTableString(), path = PrivacyNoticeFile.getFilesPath())
    }

    private fun getCurrentTimestamp() = System.currentTimeMillis()

    /**
     * Example: with ignoreDay 1 and a last check 30 hours ago, 108000000 > 86400000, so the check
     * passes; with no stored timestamp, the default 0 makes the interval the whole epoch time, so
     * it passes; with ignoreDay 0, any positive interval passes.
     */
    private fun hasIgnoreDayPassed(): Boolean {
        val lastCheckTimestampLong = Preferences.getLong("timestamp", 0L)
        val intervalLong = getCurrentTimestamp() - lastCheckTimestampLong

        val dateFormat = SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault()).format(Date(lastCheckTimestampLong))
        PNLog.i(TAG, "hasIgnoreDayPassed() last check time = $dateFormat (passed ${intervalLong / 86400000}days)")
        return intervalLong > 86400000L * ignoreDay
    }

    private fun isRunning() = isRunning.also { PNLog.d(TAG, "isRunning : $isRunning") }

    private fun onExecuteEnd() {
        // Taken and cleared before sending, so each callback fires at most once and one added by
        // a new execute() waits for the end of its own run.
        val pending = synchronized(callbacks) {
            isRunning = false
            HashSet(callbacks).also { flushCallbacks() }
        }
        executeCallback(pending)
    }

    private fun onExecuteStart() {
        isRunning = true
        // Setting ignoreDay to 0 persists on this instance, so its later runs also ignore the
        // window.
        if (!PrivacyNoticeFileValidator().execute()) {
            // Local files are not valid, so request again regardless of the ignore time
            ignoreDay = 0
        }
        PNLog.i(TAG, "onExecuteStart() ignoreDay=$ignoreDay")
    }

    private fun onResponseComplete() = Preferences.putLong("timestamp", getCurrentTimestamp())

    /**
     * The etag is stored before the files are updated, and may be null.
     */
    private fun onResponseSuccess(eTag: String?) {
        Preferences.putString("etag", eTag) // save latest etag

        PrivacyNoticeFileUpdater().execute()
        PrivacyNoticeFileValidator().execute()
    }

    /**
     * Runs outside the lock on the thread that ended the run, so callbacks may call execute again.
     */
    private fun sendAllCallbacks(pending: Set<Callback>, info: PrivacyNoticeInfo) {
        for (callback in pending) {
            callback.onComplete(info)
        }
    }

    /**
     * Accepts only a resource whose name and extension, joined by a dot, equal the zip file name.
     */
    private val fileNameFilter = object : ResourceFilter {
        override fun describe(resource: ResourceFile): Boolean {
            val fileName = "${resource.name}.${resource.extension}"
            PNLog.d(TAG, "name= $fileName, tag=${resource.tag}")
            return "wearable_privacy_notice_files.zip" == fileName
        }
    }

    private var callback: Callback? = null
    /**
     * Per instance, in days; defaults to 1.
     */
    private var ignoreDay = 1
}
