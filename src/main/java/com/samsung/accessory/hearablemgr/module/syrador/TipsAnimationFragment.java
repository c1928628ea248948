/*
 * Base for tips pages that show a looping Lottie animation. y creates the animation view, and
 * setAnimationResource, which subclasses call from bindContent, loads a resource into it and
 * places it in the container. F calls the view's a method and resets its progress. G calls its d
 * method and reinstalls the default accessibility delegate. The null checks make F, G and
 * setAnimationResource do nothing until y has created the view.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import tips.manual.TipsAnimationAccessibilityDelegate;
import tips.manual.TipsBasicFragment;

import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.Application;

public abstract class TipsAnimationFragment extends TipsBasicFragment {
    public LottieAnimationView animationView;
    /**
     * Selects the delegate variant in updateAccessibilityDelegate: true gives variant 0 and false
     * gives variant 1. G resets it to false before reapplying.
     */
    public boolean useAltAccessibilityDelegate = false;

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        // Built with the application context rather than the fragment's, and given its click
        // listener (code 2) once here, so later binds only swap the animation.
        animationView = new LottieAnimationView(Application.instance);
        animationView.setOnClickListener(new ActionClickListener(2, this));
    }

    // Stops the animation and rewinds it
    @Override
    public final void F() {
        super.F();
        if (animationView != null) {
            animationView.a();
            // Progress 0 is the first frame of the animation.
            animationView.setProgress(0f);
        }
    }

    // Starts the animation again
    @Override
    public final void G() {
        super.G();
        if (animationView != null) {
            animationView.d();
            useAltAccessibilityDelegate = false;
            updateAccessibilityDelegate();
        }
    }

    /**
     * Makes the view visible and installs a newly built delegate on each call. Any exception is
     * printed and swallowed, so the caller carries on even if no new delegate was set.
     */
    public final void updateAccessibilityDelegate() {
        try {
            animationView.setVisibility(View.VISIBLE);
            if (useAltAccessibilityDelegate) {
                animationView.setAccessibilityDelegate(new TipsAnimationAccessibilityDelegate(this, 0));
            } else {
                animationView.setAccessibilityDelegate(new TipsAnimationAccessibilityDelegate(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setAnimationResource(int resId) {
        if (animationView != null) {
            animationView.setAnimation(resId);
            // A repeat count of -1 loops the animation without end.
            animationView.setRepeatCount(-1);
            LottieAnimationView localLottieAnimationView1 = animationView;
            // Emptying the container first detaches the animation view if an earlier bind added
            // it, which avoids a second-parent error and leaves the animation as the only child.
            containerLayout.removeAllViews();
            containerLayout.addView(localLottieAnimationView1);
            updateAccessibilityDelegate();
        }
    }

}
