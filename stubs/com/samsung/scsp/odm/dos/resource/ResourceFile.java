// Stand-in for the phone maker's cloud SDK ResourceFile: one file of a resource content.
package com.samsung.scsp.odm.dos.resource;

import com.google.gson.JsonElement;

/** A file the server offers: its name, where to get it, size, revision, end date and tag. */
public class ResourceFile {
    public String name;
    public String downloadApi;
    public String extension;
    public long size;
    public int revision;
    public long endDate;
    public JsonElement tag;
}
