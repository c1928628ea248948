// Stand-in for Material's BottomSheetBehavior: a sheet at the bottom of a CoordinatorLayout.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;

import O0.c_2;

/**
 * Shows its view as a sheet: fully when expanded, half when half expanded, only its peek height
 * when collapsed, and not at all when hidden. Every state change goes to the callbacks.
 */
public class BottomSheetBehavior extends c_2 {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /** Told when the sheet changes state or moves. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    /** The peek height of the collapsed sheet, in pixels. */
    public int a;
    /** The current state (state). */
    public int L = STATE_COLLAPSED;
    /** The drag helper while the sheet is settling (viewDragHelper). */
    public ViewDragHelper M;
    private boolean fitToContents = true;
    private View sheet;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToChild(View child) {
        if (sheet != child) {
            sheet = child;
            apply();
        }
    }

    /** addBottomSheetCallback. */
    public final void D(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    /** setFitToContents: the expanded sheet is only as tall as its content. */
    public final void E(boolean fitToContents) {
        this.fitToContents = fitToContents;
        apply();
    }

    /** setState. */
    public final void G(int state) {
        H(state);
    }

    /** setStateInternal: takes the state, shows the sheet for it and tells the callbacks. */
    public final void H(int state) {
        if (L == state) {
            return;
        }
        L = state;
        apply();
        if (sheet != null) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(sheet, state);
            }
        }
    }

    private void apply() {
        if (sheet == null) {
            return;
        }
        sheet.setVisibility(L == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        float offset = 0f;
        if (L == STATE_COLLAPSED && sheet.getHeight() > a) {
            offset = sheet.getHeight() - a;
        } else if (L == STATE_HALF_EXPANDED && !fitToContents) {
            offset = sheet.getHeight() / 2f;
        }
        sheet.setTranslationY(offset);
    }
}
