package com.samsung.wearable.cloudhelper

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.basic.RequestManager
import com.samsung.wearable.cloudhelper.scsp.pam.AccessManager

/**
 * CloudHelper is the main entry class for the Helper SDK.
 */
object CloudHelper {
    const val TAG = "CloudHelper"

    /**
     * Initialize entire cloudhelper.
     * @param context Caller context
     * @param appId App Id
     */
    @JvmStatic
    @Throws(ScspException::class)
    fun initialize(context: Context, appId: String){
        // Defaults to plain HTTP, matching the USE_HTTP2 default.
        initialize(context, appId, false)
    }
    
    /**
     * Initialize entire cloudhelper.
     * @param context Caller context
     * @param appId App Id
     * @param useHttp2 Set to 'true' to use HTTP2 for all network requests.
     */
    @JvmStatic
    @Throws(ScspException::class)
    fun initialize(context: Context, appId: String, useHttp2: Boolean) {
        Log.d(TAG, "initialize()")
        // Options reach AccessManager as a Bundle keyed by CloudConstants names.
        val bundle = Bundle().apply {
            putBoolean(CloudConstants.USE_HTTP2, useHttp2)
        }

        // AccessManager goes first, so if it throws ScspException, CloudContext stays unset and
        // later get() calls fail.
        AccessManager.initialize(context.applicationContext, appId, bundle)
        CloudContext.initialize(context.applicationContext)
    }

    /**
     * Execute the specified request using the default request manager.
     * @param request The request
     */
    @JvmStatic
    fun executeRequest(request: Request) {
        Log.d(TAG, "executeRequest()")
        // Returns at once, because the request runs on its own CloudTask thread.
        RequestManager.execute(request)
    }
}
