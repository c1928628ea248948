/*
 * Converts a library resource listing into the app's form. It copies id, conditionId,
 * requestAfter, etag and status, and wraps each listed library file in a new ResourceFile, kept in
 * a fresh ArrayList in listing order. A null list from the library gives an empty list, so a newly
 * built ResourceInfo never returns null from getResources, although setResources can replace the
 * list with any value.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource;

import java.util.ArrayList;
import java.util.List;

public final class ResourceInfo {

    private String id;
    private ArrayList<ResourceFile> resources;
    private String conditionId;
    private String etag;

    private int requestAfter;
    private int status;

    public ResourceInfo(com.samsung.scsp.odm.dos.resource.ResourceInfo resourceInfo) {
        this.id = resourceInfo.id;
        this.conditionId = resourceInfo.conditionId;
        this.requestAfter = resourceInfo.requestAfter;
        this.etag = resourceInfo.etag;
        this.status = resourceInfo.status;
        // The list is created before the null check so that it exists even when the source lists
        // nothing.
        this.resources = new ArrayList<>();
        List<com.samsung.scsp.odm.dos.resource.ResourceFile> list = resourceInfo.resources;
        if (list != null) {
            for (com.samsung.scsp.odm.dos.resource.ResourceFile resource : list) {
                ArrayList<ResourceFile> arrayList = this.resources;
                arrayList.add(new ResourceFile(resource));
            }
        }
    }

    public final String getConditionId() {
        return this.conditionId;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final String getId() {
        return this.id;
    }

    public final int getRequestAfter() {
        return this.requestAfter;
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes changes what
     * ResourceRequest later downloads.
     */
    public final ArrayList<ResourceFile> getResources() {
        return this.resources;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setRequestAfter(int requestAfter) {
        this.requestAfter = requestAfter;
    }

    public final void setResources(ArrayList<ResourceFile> resources) {
        this.resources = resources;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
