/*
 * Runs one configuration download for a content key and reports the outcome to an optional
 * callback. execute builds a ConfigurationManager and downloads into the given file path using the
 * current etag, which stays empty unless setEtag is called. It closes the manager in every case.
 * The outcome is posted to the main looper: success delivers the wrapped ContentInfo, a server
 * exception delivers its rcode and rmsg, and any other exception delivers -1 with its stack trace.
 * A null callback makes every outcome silent.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.wearable.cloudhelper.basic.Request;

import app.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ConfigurationRequest extends Request {
    public static final Companion Companion = new Companion(null);
    /**
     * The simple class name makes this "CloudHelper_ConfigurationRequest".
     */
    private static final String TAG = "CloudHelper_" + Reflection.getOrCreateKotlinClass(ConfigurationRequest.class).getSimpleName();
    private Callback callback;
    private String etag;
    private final String contentKey;
    private final String filePath;

    public interface Callback {
        void onComplete(ContentInfo contentInfo);

        void onError(int errorCode, String stackTrace);
    }

    public ConfigurationRequest(String contentKey, String filePath) {
        this.contentKey = contentKey;
        this.filePath = filePath;
        this.etag = "";
    }

    // Callbacks are delivered on the main thread.
    @Override
    public void execute() {
        final ContentInfo contentInfo;
        ConfigurationManager configurationManager = null;
        try {
            configurationManager = new ConfigurationManager();
            contentInfo = configurationManager.requestContentInfo(this.contentKey, this.etag, this.filePath);
            Log.d(TAG, "contentKey : " + this.contentKey);
            // contentInfo is declared final above so that this anonymous task can capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ConfigurationRequest.notifyComplete(ConfigurationRequest.this, contentInfo);
                }
            });
        } catch (ScspException e) {
            // This handler comes before the general one so that server errors keep their own code
            // and message instead of being reported as -1.
            Log.e(TAG, AppUtils.stackTraceToString(e));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ConfigurationRequest.notifyScspError(ConfigurationRequest.this, e);
                }
            });
        } catch (Exception e2) {
            Log.e(TAG, AppUtils.stackTraceToString(e2));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ConfigurationRequest.notifyError(ConfigurationRequest.this, e2);
                }
            });
        } finally {
            // The manager is null when its constructor threw, so there is nothing to close in that
            // case.
            if (configurationManager != null) {
                configurationManager.close();
            }
        }
    }

    public static final void notifyComplete(ConfigurationRequest request, ContentInfo contentInfo) {
        Callback callback = request.callback;
        if (callback != null) {
            callback.onComplete(contentInfo);
        }
    }

    public static final void notifyScspError(ConfigurationRequest request, ScspException e) {
        Callback callback = request.callback;
        if (callback != null) {
            // Here the callback's second argument is the server message, not a stack trace as in
            // notifyError.
            callback.onError(e.rcode, e.rmsg);
        }
    }

    public static final void notifyError(ConfigurationRequest request, Exception e) {
        Callback callback = request.callback;
        if (callback != null) {
            callback.onError(-1, AppUtils.stackTraceToString(e));
        }
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * Returns this so that construction and callback setup can be chained; setEtag returns nothing
     * and cannot be chained.
     */
    public final ConfigurationRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return ConfigurationRequest.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
