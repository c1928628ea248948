/*
 * Base for tips pages that show a still image, which subclasses place in the container from
 * bindContent. Once the view exists, K gives imageView a click listener with code 5 and skips this
 * when imageView is null. y passes straight to the superclass, and G does the same and then logs.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import tips.manual.TipsBasicFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class TipsImageFragment extends TipsBasicFragment {


    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
    }

    @Override
    public final void G() {
        super.G();
        Log.i("TipsImageFragment", "onResume");
    }

    @Override
    public final void K(View view, Bundle savedInstanceState) {
        super.K(view, savedInstanceState);
        Log.i("TipsImageFragment", "onViewCreated");
        if (imageView != null) {
            imageView.setOnClickListener(new ActionClickListener(5, this));
        }
    }
}
