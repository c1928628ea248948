// Stand-in for the account sign-in SDK (not rebuilt here). The real SDK opens the account's web
// pages and returns to the caller through its redirect address; this one has no account service
// to reach, so every sign-in and sign-out request fails at once, and sign-in never succeeds by
// itself.
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public final class SaSDKManager {
    /** The code the answer carries: the account service could not be reached. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 1;

    private static final SaSDKManager INSTANCE = new SaSDKManager();

    private SaSDKManager() {
    }

    public static SaSDKManager getInstance() {
        return INSTANCE;
    }

    public void signIn(Context context, Activity activity, ISaSDKResponse response, Bundle payload) {
        fail(response);
    }

    public void signOut(Context context, Activity activity, ISaSDKResponse response, Bundle payload) {
        fail(response);
    }

    /**
     * The real SDK encrypts the values of its redirect with the request's state as the key; this
     * one encrypts nothing, so the value comes back as it was given.
     */
    public String decrypt(String value, String key) {
        return value;
    }

    private static void fail(ISaSDKResponse response) {
        Bundle answer = new Bundle();
        answer.putString("result", "false");
        answer.putInt("code", ERROR_SERVICE_UNAVAILABLE);
        new Handler(Looper.getMainLooper()).post(() -> response.onResponseReceived(answer));
    }
}
