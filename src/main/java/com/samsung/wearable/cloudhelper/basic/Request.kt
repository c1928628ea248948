package com.samsung.wearable.cloudhelper.basic

/**
 * The descriptor for a request.
 */
abstract class Request {
    /**
     * Runs on a separate CloudTask thread when submitted through RequestManager.
     */
    abstract fun execute()
}
