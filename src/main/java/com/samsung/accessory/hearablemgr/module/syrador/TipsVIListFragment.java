/*
 * Base for tips pages that show an AnimatedImageSwitcher. y creates the view and its click
 * listener, G starts the animation and F stops it. G also clears the running flag and applies the
 * accessibility text again, so the delegate is rebuilt on every start. Subclasses use
 * animationView after y has run, and the null checks in F and G cover calls that come before that.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import tips.TipsAccessibilityDelegate;
import tips.manual.TipsBasicFragment;

import res.StringRes;

import ui.AnimatedImageSwitcher;

import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;

public abstract class TipsVIListFragment extends TipsBasicFragment {
    public AnimatedImageSwitcher animationView;

    @Override
    public void F() {
        super.F();
        if (this.animationView != null) {
            this.animationView.stop();
        }
    }

    @Override
    public final void G() {
        super.G();
        if (this.animationView != null) {
            this.animationView.start();
            // Cleared right after start, so the setAccessibilityText call below installs the
            // delegate with mode 1.
            this.animationView.animRunning = false;
            setAccessibilityText(Application.instance.getString(StringRes.animation_settings_touchpad_desc));
        }
    }

    public final void setAccessibilityText(String text) {
        try {
            // 0 is View.VISIBLE.
            this.animationView.setVisibility(0);
            if (this.animationView.animRunning) {
                this.animationView.setAccessibilityDelegate(new TipsAccessibilityDelegate(text, 0));
            } else {
                this.animationView.setAccessibilityDelegate(new TipsAccessibilityDelegate(text, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        this.animationView = new AnimatedImageSwitcher(g());
        this.animationView.setOnClickListener(new ActionClickListener(9, this));
    }
}
