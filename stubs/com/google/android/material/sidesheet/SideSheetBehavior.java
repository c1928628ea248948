// Stand-in for Material's SideSheetBehavior: a sheet at the side of a CoordinatorLayout.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

import O0.c_2;

/** Shows its view as a side sheet: expanded (3) or hidden (5). */
public class SideSheetBehavior extends c_2 {
    /** The sheet view (viewRef). */
    public WeakReference<View> p = new WeakReference<>(null);
    private int state = 5;

    @Override
    public void onAttachedToChild(View child) {
        p = new WeakReference<>(child);
    }

    /** startSettling: moves the sheet to the state; without animation here. */
    public final void w(View sheet, int state, boolean animate) {
        this.state = state;
        sheet.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
    }
}
