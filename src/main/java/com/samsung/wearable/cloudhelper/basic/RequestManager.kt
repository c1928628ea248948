package com.samsung.wearable.cloudhelper.basic

import android.util.Log

/**
 * Model class to manage incoming requests.
 * - Runs each request on its own CloudTask.
 */
object RequestManager {
    private val TAG = "CloudHelper_" + RequestManager::class.simpleName
    
    /**
     * Starts a new thread on every call with no pool or queue. If execute() throws, the end log is
     * skipped.
     */
    fun execute(request: Request) {
        CloudTask(Runnable {
            Log.d(TAG, "execute() -- start")
            request.execute()
            Log.d(TAG, "execute() -- end")
        }).start()
    }
}
