// Stand-in for the phone maker's cloud SDK network layer (cloud server: plain stand-in).
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.function.Predicate;

/** The cloud calls in flight; none are made here. */
public class OkHttpNetworkImpl {
    /** Cancels the calls the predicate picks. */
    public static void applyPredicate(OkHttpNetworkImpl network, Predicate predicate) {
    }
}
