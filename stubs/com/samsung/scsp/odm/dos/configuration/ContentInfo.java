// Stand-in for the phone maker's cloud SDK ContentInfo: what the server says about a configuration content.
package com.samsung.scsp.odm.dos.configuration;

/** A configuration content: its ids, version tag, status and downloaded file. */
public class ContentInfo {
    public String id;
    public String conditionId;
    /** Seconds to wait before asking again. */
    public int requestAfter;
    public String etag;
    public int status;
    public ConfigurationFile file;
}
