package com.samsung.accessory.hearablemgr.core.searchable.view.search;

import android.view.View;

import java.util.List;

/**
 * One section of the search results (homes, settings or tips): it takes the found items, builds
 * its rows and tells the presenter's handler when its view can be created.
 */
public interface SearchView {
    void setData(List data);

    void createData(String query);

    View createView();
}
