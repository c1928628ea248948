/*
 * Wraps one ScspConfiguration client. Creating the manager creates the client, requestContentInfo
 * downloads the configuration for a content key and etag into a file path and converts the result
 * to the app's ContentInfo, and close releases the client. Callers must close it after the
 * request; ConfigurationRequest does this in a finally block.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration;

import android.util.Log;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.odm.dos.configuration.ScspConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigurationManager {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "CloudHelper_ConfigurationManager";
    private final ScspConfiguration configuration = new ScspConfiguration();

    /**
     * The field initialiser that creates the client runs inside this constructor, so anything it
     * throws surfaces here.
     */
    public ConfigurationManager() throws ScspException {
    }

    public final ContentInfo requestContentInfo(String contentKey, String eTag, String filePath) throws ScspException {
        Log.d(TAG, "requestContentInfo()");
        com.samsung.scsp.odm.dos.configuration.ContentInfo contentInfo = this.configuration.download(contentKey, eTag, filePath);
        return new ContentInfo(contentInfo);
    }

    public final void close() {
        this.configuration.close();
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return ConfigurationManager.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
