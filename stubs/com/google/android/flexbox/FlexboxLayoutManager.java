// Stand-in for Google's flexbox FlexboxLayoutManager.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** Lines the items of a list up in a row. */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }
}
