// Stand-in for the phone maker's cloud SDK ScspException: a failed cloud request.
package com.samsung.scsp.framework.core;

/** A cloud request failed: rcode says why and rmsg tells it. */
public class ScspException extends Exception {
    /** Holds the result codes of an app. */
    public interface Code {
    }

    /** No cloud server is reachable. */
    public static final int NETWORK_UNAVAILABLE = 80000001;

    public final int rcode;
    public final String rmsg;

    public ScspException(int rcode, String rmsg) {
        super(rmsg);
        this.rcode = rcode;
        this.rmsg = rmsg;
    }
}
