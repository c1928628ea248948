// Stand-in for the phone maker's cloud SDK ResourceInfo: what the server says about a resource content.
package com.samsung.scsp.odm.dos.resource;

import java.util.List;

/** A resource content: its ids, version tag, status and files. */
public class ResourceInfo {
    public String id;
    public String conditionId;
    /** Seconds to wait before asking again. */
    public int requestAfter;
    public String etag;
    public int status;
    public List<ResourceFile> resources;
}
