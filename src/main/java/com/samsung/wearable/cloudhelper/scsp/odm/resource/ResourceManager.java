/*
 * Wraps one ScspResource client for listing and downloading resources. requestResourceInfo is the
 * only public way to list. With no target device it calls the plain list; otherwise it converts
 * the device to a target header and calls the target-device listing. Both results are wrapped in
 * ResourceInfo. requestDownload fetches one file from a download API into a path and returns the
 * library's boolean result. The client is created with the manager and must be released with
 * close, which ResourceRequest does in a finally block.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource;

import android.util.Log;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;
import com.samsung.scsp.odm.dos.resource.ScspResource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceManager {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "CloudHelper_ResourceManager";
    private final ScspResource resource = new ScspResource();

    public ResourceManager() throws ScspException {
    }

    private final ResourceInfo requestResourceInfoForTargetDevice(String contentKey, String eTag, TargetDevice targetDevice) throws ScspException {
        Log.d(TAG, "requestResourceInfoForTargetDevice()");
        OdmDosTargetHeader targetRequester = targetDevice.toResourceTargetRequester();
        com.samsung.scsp.odm.dos.resource.ResourceInfo resourceInfo = this.resource.listForTargetDevice(contentKey, eTag, targetRequester);
        return new ResourceInfo(resourceInfo);
    }

    public final void close() {
        this.resource.close();
    }

    public final boolean requestDownload(String downloadApi, String filePath) throws ScspException {
        return this.resource.download(downloadApi, filePath);
    }

    public final ResourceInfo requestResourceInfo(String contentKey, String eTag, TargetDevice targetDevice) throws ScspException {
        // Example: a null targetDevice goes to the two-argument overload, and any other value
        // first goes through toResourceTargetRequester.
        return targetDevice == null ? requestResourceInfo(contentKey, eTag) : requestResourceInfoForTargetDevice(contentKey, eTag, targetDevice);
    }

    private final ResourceInfo requestResourceInfo(String contentKey, String eTag) throws ScspException {
        Log.d(TAG, "requestResourceInfo()");
        com.samsung.scsp.odm.dos.resource.ResourceInfo resourceInfo = this.resource.list(contentKey, eTag);
        return new ResourceInfo(resourceInfo);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return ResourceManager.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
