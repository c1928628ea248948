package com.samsung.wearable.cloudhelper.basic

/**
 * The CloudTask specifies threads used from SDK.
 */
class CloudTask(runnable: Runnable) : Thread(runnable) {
}
