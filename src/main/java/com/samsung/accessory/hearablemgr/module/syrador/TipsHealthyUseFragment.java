/*
 * Binds the healthy earbud use tips page with a fixed image, a title and two description
 * paragraphs, and sets no action button.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import res.DrawableRes;
import res.StringRes;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class TipsHealthyUseFragment extends TipsImageFragment {
    @Override
    public final void bindContent(Context context, View view) {
        int tips_healthy_use = DrawableRes.tips_healthy_use;
        Log.i("TipsImageFragment", "setImage");
        imageView.setBackgroundResource(tips_healthy_use);
        imageView.setVisibility(View.VISIBLE);
        // Removing the container's children first lets the shared imageView be added again on a
        // repeated bind without getting a second parent.
        containerLayout.removeAllViews();
        containerLayout.addView(imageView);
        setTitle(StringRes.tips_healthy_earbud_use);
        // The two paragraphs are joined with a blank line between them.
        setContents(new StringBuilder().append(m(StringRes.tips_healthy_earbud_use_desc_1)).append("\n\n")
                .append(m(StringRes.tips_healthy_earbud_use_desc_2)));
    }


}
