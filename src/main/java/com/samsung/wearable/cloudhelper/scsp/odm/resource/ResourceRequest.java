/*
 * Lists the resources for a content key, optionally for a target device and from a given etag,
 * then downloads each listed file into a folder and reports the result to an optional callback.
 * execute runs each step in order on its calling thread. It creates a ResourceManager, fetches the
 * listing and hands it to the filter manager built from addFilter calls. It then logs the listing,
 * downloads every entry the listing then holds, and closes the manager in all cases. Success posts
 * the ResourceInfo to the main looper; a server exception posts its rcode and rmsg, and any other
 * exception posts -1 with the stack trace.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.wearable.cloudhelper.basic.Request;
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.FilterManager;
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter;

import java.io.File;

import app.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ResourceRequest extends Request {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "CloudHelper_" + Reflection.getOrCreateKotlinClass(ResourceRequest.class).getSimpleName();
    private Callback callback;
    private TargetDevice targetDevice;
    private final String contentKey;
    private final String folderPath;
    /**
     * The filter manager is applied to the listing inside execute before any download, so filters
     * must be added before execute runs.
     */
    private final FilterManager filterManager;
    private String etag;

    public ResourceRequest(String contentKey, String folderPath) {
        this.contentKey = contentKey;
        this.folderPath = folderPath;
        this.filterManager = new FilterManager();
        this.etag = "";
    }

    private final void download(ResourceManager resourceManager, ResourceInfo resourceInfo) throws ScspException {
        // Downloads run one at a time in listing order. A false result is only logged and the loop
        // continues. A thrown ScspException ends the loop and leaves the files already written in
        // place.
        for (ResourceFile resourceFile : resourceInfo.getResources()) {
            Log.d(TAG, "download start : " + resourceFile.getName());
            updateFilePath(resourceFile);
            boolean result = resourceManager.requestDownload(resourceFile.getDownloadApi(), resourceFile.getFilePath());
            Log.d(TAG, "download complete result : " + result);
        }
    }

    private final void printDownloadInfo(ResourceInfo resourceInfo) {
        Log.i(TAG, "printDownloadInfo()");
        for (ResourceFile resourceFile : resourceInfo.getResources()) {
            Log.i(TAG, "name : " + resourceFile.getName() + "." + resourceFile.getExtension() + ", size : " + resourceFile.getSize());
        }
    }

    // A file without a path is stored in the request folder as "<name>.<extension>".
    private final void updateFilePath(ResourceFile resourceFile) {
        if (resourceFile.getFilePath() == null) {
            // Example: folderPath "/data/res/", name "icon" and extension "png" give
            // "/data/res/icon.png". The folder path is joined with no separator, so it must end
            // with one. A null name or extension becomes the text "null".
            String fileName = resourceFile.getName() + "." + resourceFile.getExtension();
            if (!isPlainFileName(fileName)) {
                // execute's general handler catches this and reports it to the callback as -1,
                // after any earlier entries have already been downloaded.
                throw new IllegalArgumentException("invalid resource file name : " + fileName);
            }
            resourceFile.setFilePath(this.folderPath + fileName);
        }
    }

    /**
     * Accepts only a single path component: no forward or back slash, no platform separator, no
     * NUL character, and not exactly "." or "..". Because a dot always joins name and extension,
     * an empty name with an empty extension gives ".", and the name "." with an empty extension
     * gives "..".
     */
    private static boolean isPlainFileName(String fileName) {
        return fileName.indexOf('/') < 0
                && fileName.indexOf('\\') < 0
                && fileName.indexOf(File.separatorChar) < 0
                && fileName.indexOf('\0') < 0
                && !fileName.equals(".")
                && !fileName.equals("..");
    }

    // Callbacks are delivered on the main thread.
    @Override
    public void execute() {
        final ResourceInfo resourceInfo;
        ResourceManager resourceManager = null;
        try {
            resourceManager = new ResourceManager();
            resourceInfo = resourceManager.requestResourceInfo(this.contentKey, this.etag, this.targetDevice);
            Log.d(TAG, "contentKey : " + this.contentKey + ", etag : " + this.etag);
            // This must come before printDownloadInfo and download so that both see the listing as
            // the filter manager leaves it.
            this.filterManager.apply(resourceInfo);
            printDownloadInfo(resourceInfo);
            download(resourceManager, resourceInfo);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ResourceRequest.notifyComplete(ResourceRequest.this, resourceInfo);
                }
            });
        } catch (ScspException e) {
            Log.e(TAG, AppUtils.stackTraceToString(e));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ResourceRequest.notifyScspError(ResourceRequest.this, e);
                }
            });
        } catch (Exception e2) {
            Log.e(TAG, AppUtils.stackTraceToString(e2));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ResourceRequest.notifyError(ResourceRequest.this, e2);
                }
            });
        } finally {
            if (resourceManager != null) {
                resourceManager.close();
            }
        }
    }

    public static final void notifyComplete(ResourceRequest request, ResourceInfo resourceInfo) {
        Callback callback = request.callback;
        if (callback != null) {
            callback.onComplete(resourceInfo);
        }
    }

    public static final void notifyScspError(ResourceRequest request, ScspException e) {
        Callback callback = request.callback;
        if (callback != null) {
            callback.onError(e.rcode, e.rmsg);
        }
    }

    public static final void notifyError(ResourceRequest request, Exception e) {
        Callback callback = request.callback;
        if (callback != null) {
            callback.onError(-1, AppUtils.stackTraceToString(e));
        }
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final ResourceRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Null, the default, sends the listing through the plain request; a non-null device switches
     * it to the target-device request.
     */
    public final ResourceRequest setTargetDevice(TargetDevice targetDevice) {
        this.targetDevice = targetDevice;
        return this;
    }

    public final ResourceRequest addFilter(ResourceFilter filter) {
        this.filterManager.add(filter);
        return this;
    }

    public interface Callback {
        void onComplete(ResourceInfo resourceInfo);

        /**
         * errorCode is the server rcode with its message, or -1 with a stack trace for any other
         * failure.
         */
        void onError(int errorCode, String errorMessage);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return ResourceRequest.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
