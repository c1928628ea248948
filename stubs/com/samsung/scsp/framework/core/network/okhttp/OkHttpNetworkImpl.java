// Stand-in for the phone maker's cloud SDK network layer (cloud server: plain stand-in).
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.ArrayList;
import java.util.function.Predicate;

/** Keeps the cloud calls in flight; none are made here. */
public class OkHttpNetworkImpl {
    private final ArrayList<Object> calls = new ArrayList<>();

    /** Cancels the calls the predicate picks. */
    @SuppressWarnings("unchecked")
    public static void applyPredicate(OkHttpNetworkImpl network, Predicate predicate) {
        network.calls.removeIf(predicate);
    }
}
