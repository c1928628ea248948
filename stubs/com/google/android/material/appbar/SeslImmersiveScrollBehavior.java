// Stand-in for the vendor Material fork's SeslImmersiveScrollBehavior: moves the app bar with the content.
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import O0.c_2;

/** Slides the app bar of a CoordinatorLayout out of the way and back. */
public class SeslImmersiveScrollBehavior extends c_2 {
    /** The app bar (mAppBarLayout). */
    public AppBarLayout C;
    /** The layout holding it (mCoordinatorLayout). */
    public CoordinatorLayout D;
    /** The offset the app bar moves to (mTargetOffset). */
    public int b0;
    /** The animator of the app bar's offset, made once (mOffsetAnimator). */
    public ValueAnimator c0;
    /** Whether the app bar starts fully hidden (mIsHidden). */
    public boolean Z;

    public SeslImmersiveScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToChild(View child) {
        if (child instanceof AppBarLayout) {
            C = (AppBarLayout) child;
            if (child.getParent() instanceof CoordinatorLayout) {
                D = (CoordinatorLayout) child.getParent();
            }
        }
    }

    /** Whether there is an app bar to move. */
    public final boolean Q() {
        return C != null;
    }
}
