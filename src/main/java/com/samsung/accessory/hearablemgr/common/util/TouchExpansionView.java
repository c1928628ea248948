/*
 * Wraps a view so that setting its click listener also widens its touch area through
 * TouchExpansionUtil.expand.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.view.View;

public class TouchExpansionView {
    public final View mView;

    public TouchExpansionView(final View view) {
        this.mView = view;
    }

    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.mView.setOnClickListener(onClickListener);
        TouchExpansionUtil.expand(this.mView);
    }
}
