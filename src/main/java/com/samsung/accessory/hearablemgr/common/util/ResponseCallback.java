package com.samsung.accessory.hearablemgr.common.util;

/** The answer to an asynchronous request. */
public abstract class ResponseCallback {
    /** The request's result, set before {@link #onResponse} on success. */
    public Object result;

    /** Called once: error is null on success, else it says what failed. */
    public abstract void onResponse(String error);
}
