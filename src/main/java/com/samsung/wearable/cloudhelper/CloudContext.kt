package com.samsung.wearable.cloudhelper

import android.annotation.SuppressLint
import android.content.Context

/**
 * This class will be used for storing the application context of the cloud helper.
 */
class CloudContext {
    /**
     * The context lives in a static field, so CloudHelper stores only the application context
     * here.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var context: Context

        /**
         * Throws UninitializedPropertyAccessException if called before initialize().
         */
        fun get() = context

        fun initialize(context: Context) {
            CloudContext.context = context
        }
    }
}
