/*
 * Mutable copy of one entry from a resource listing: name, extension, download API, size,
 * revision, end date and a JSON tag. The constructor copies these from the library object but
 * leaves filePath null. ResourceRequest fills in filePath just before the download, and the file
 * is written to that path. Every field has a setter, so any holder of the object can change an
 * entry between listing and download.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource;

import com.google.gson.JsonElement;

public final class ResourceFile {
    private String downloadApi;
    private long endDate;
    private String extension;
    /**
     * Null until a path is assigned. ResourceRequest builds a path from name and extension only
     * while this is still null, so a path set earlier is used unchanged.
     */
    private String filePath;
    private String name;
    private int revision;
    private long size;
    /**
     * Holds the same JsonElement instance the library object holds.
     */
    private JsonElement tag;

    public ResourceFile(com.samsung.scsp.odm.dos.resource.ResourceFile resourceFile) {
        String name = resourceFile.name;
        this.name = name;
        String downloadApi = resourceFile.downloadApi;
        this.downloadApi = downloadApi;
        String extension = resourceFile.extension;
        this.extension = extension;
        this.size = resourceFile.size;
        this.revision = resourceFile.revision;
        this.endDate = resourceFile.endDate;
        this.tag = resourceFile.tag;
    }

    public final String getDownloadApi() {
        return this.downloadApi;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final String getExtension() {
        return this.extension;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRevision() {
        return this.revision;
    }

    public final long getSize() {
        return this.size;
    }

    public final JsonElement getTag() {
        return this.tag;
    }

    public final void setDownloadApi(String downloadApi) {
        this.downloadApi = downloadApi;
    }

    public final void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRevision(int revision) {
        this.revision = revision;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setTag(JsonElement tag) {
        this.tag = tag;
    }
}
