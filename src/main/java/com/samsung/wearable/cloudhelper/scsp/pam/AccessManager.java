package com.samsung.wearable.cloudhelper.scsp.pam;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.wearable.cloudhelper.CloudConstants;

/**
 * Holds what the cloud requests of this app are made with: the application context, the app id
 * and whether HTTP/2 is used.
 */
public final class AccessManager {
    private static final String TAG = "CloudHelper_AccessManager";

    public static Context context;
    public static String appId;
    public static boolean useHttp2;

    private AccessManager() {
    }

    /** Options are read by the names in CloudConstants; a missing option keeps its default. */
    public static void initialize(Context context, String appId, Bundle options) throws ScspException {
        Log.d(TAG, "initialize()");
        AccessManager.context = context;
        AccessManager.appId = appId;
        AccessManager.useHttp2 = options.getBoolean(CloudConstants.USE_HTTP2, false);
    }
}
