/*
 * Wraps a one-time getProfileProxy call for a single profile, so callers can ask repeatedly
 * without sending duplicate requests.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import android.util.Log;

public class BluetoothProfileProxyRequester {

    public final Context mContext;
    public final BluetoothProfile.ServiceListener mListener;
    public final int mProfile;

    /**
     * Set only after getProfileProxy returns without throwing. A failed attempt, such as when
     * there is no default adapter, is retried on the next ensureRequest.
     */
    public boolean mRequested;

    public BluetoothProfileProxyRequester(
            Context context,
            BluetoothProfile.ServiceListener listener,
            int profile) {
        mContext = context;
        mListener = listener;
        mProfile = profile;
    }

    public final synchronized void request() {
        try {
            // The flag is checked again under the lock because ensureRequest reads it without
            // synchronization, so two threads can both reach this point.
            if (mRequested) throw new Throwable("mRequested == true");
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, mListener, mProfile);
            mRequested = true;
        } catch (Throwable e) {
            Log.e("Berry_BluetoothProfileProxyRequester", "request() : Exception : " + e.getMessage());
        }
    }

    public void ensureRequest() {
        if (!mRequested) {
            request();
        }
    }

} // class BluetoothProfileProxyRequester
