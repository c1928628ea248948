package com.samsung.wearable.cloudhelper

/**
 * Constants used by {@link CloudHelper} to configure behaviours.
 */
object CloudConstants {
    /**
     * Type: Boolean.
     * Purpose: Configurable to use HTTP or HTTP/2 for all network requests. Default is HTTP.
     */
    const val USE_HTTP2 = "use_http2"
}
