package com.samsung.accessory.hearablemgr.core.searchable.model;

/**
 * A query the user searched for and when it was saved, in milliseconds.
 */
public class SavedQueryItem {
    public final String queryString;
    public final long timestamp;

    public SavedQueryItem(String queryString, long timestamp) {
        this.queryString = queryString;
        this.timestamp = timestamp;
    }

    public String getQueryString() {
        return queryString;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
