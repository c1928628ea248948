// Stand-in for Play services' Status: the outcome of an API call.
package com.google.android.gms.common.api;

/** A status code with an optional message. */
public final class Status {
    /** The status code. */
    public final int u;
    /** The message, or null. */
    public final String v;

    public Status(int statusCode, String statusMessage) {
        this.u = statusCode;
        this.v = statusMessage;
    }
}
