package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.View;

/**
 * A section view of the search results, with the message type that built it and its category
 * (0 homes, 1 settings, 2 tips).
 */
public class ViewData {
    public final View view;
    public final int viewType;
    public int viewCategory;

    public ViewData(View view, int viewType) {
        this.view = view;
        this.viewType = viewType;
    }

    public View getView() {
        return view;
    }

    public int getViewType() {
        return viewType;
    }

    public int getViewCategory() {
        return viewCategory;
    }

    public void setViewCategory(int viewCategory) {
        this.viewCategory = viewCategory;
    }
}
