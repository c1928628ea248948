/*
 * Caps the drawer's width based on the configuration's screenWidthDp. onMeasure picks a dp width
 * for the screen class. measureByScreenPercent turns a percentage of the screen into pixels, with
 * a 350 dp ceiling. resolveMeasureSpec then rewrites the incoming width spec to that pixel bound
 * before the superclass measures. The height spec is passed through unchanged.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import com.google.android.material.navigation.NavigationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import logging.Logger2;

public class NavigationDrawer extends NavigationView {
    public NavigationDrawer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Forces an exact spec of maxWidth unless the given bound is already smaller.
    public static int resolveMeasureSpec(int spec, int maxWidth) {
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        // The modes are MeasureSpec's AT_MOST (-2147483648), UNSPECIFIED (0) and EXACTLY
        // (1073741824). For example, AT_MOST 1200 px with maxWidth 930 becomes EXACTLY 930, while
        // AT_MOST 800 is returned as is.
        switch (mode) {
            case -2147483648:
                return size >= maxWidth ? View.MeasureSpec.makeMeasureSpec(maxWidth, 1073741824) : spec;
            case 0:
                return View.MeasureSpec.makeMeasureSpec(maxWidth, 1073741824);
            case 1073741824:
                return size >= maxWidth ? View.MeasureSpec.makeMeasureSpec(maxWidth, 1073741824) : spec;
            default:
                return spec;
        }
    }

    public final int measureByScreenPercent(int spec, float percentOfScreen, int screenWidth) {
        // For example, 400 dp at 86% gives 344 dp, which at 480 dpi becomes 344*480/160 = 1032 px.
        // 900 dp at 40% gives 360 dp, which is cut to 350.
        float width = (screenWidth * percentOfScreen) / 100.0f;
        if (width > 350.0f) {
            width = 350.0f;
            Logger2.log("Berry_NavigationView", "force screenWidthDp=350.0 (Max width from " + percentOfScreen + "%)");
        } else {
            Logger2.log("Berry_NavigationView", "force screenWidthDp=" + width + " (" + percentOfScreen + "%)");
        }
        return resolveMeasureSpec(spec, (int) ((width * getResources().getConfiguration().densityDpi) / 160.0f));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        int densityDpi = getResources().getConfiguration().densityDpi;
        Logger2.log("Berry_NavigationView", "onMeasure() : screenWidthDp=" + screenWidthDp + ", screenHeightDp=" + screenHeightDp + ", densityDpi=" + densityDpi);
        // Thresholds are checked widest first. 960 dp and up gets a fixed 310 dp, 600 to 959 gets
        // 40%, 480 to 599 gets 60%, and anything narrower gets 86%.
        if (screenWidthDp >= 960) {
            widthMeasureSpec = resolveMeasureSpec(widthMeasureSpec, (int) ((310.0f * getResources().getConfiguration().densityDpi) / 160.0f));
        } else if (screenWidthDp >= 600) {
            widthMeasureSpec = measureByScreenPercent(widthMeasureSpec, 40.0f, screenWidthDp);
        } else if (screenWidthDp >= 480) {
            widthMeasureSpec = measureByScreenPercent(widthMeasureSpec, 60.0f, screenWidthDp);
        } else {
            widthMeasureSpec = measureByScreenPercent(widthMeasureSpec, 86.0f, screenWidthDp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
