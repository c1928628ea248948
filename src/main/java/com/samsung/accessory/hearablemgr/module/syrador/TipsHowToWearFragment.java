/*
 * Binds the wearing tips page: a looping animation, a title, three description paragraphs
 * separated by blank lines, and a test-fit button handled by ActionClickListener with code 4.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import res.RawRes;
import res.StringRes;

import android.content.Context;
import android.view.View;

public class TipsHowToWearFragment extends TipsAnimationFragment {
    @Override
    public final void bindContent(Context context, View view) {
        setAnimationResource(RawRes.tips_how_to_wear);
        setTitle(StringRes.how_to_wear_your_earbuds);
        setContents(new StringBuilder().append(m(StringRes.tips_how_to_wear_desc1)).append("\n\n").append(m(StringRes.tips_how_to_wear_desc2))
                .append("\n\n").append(m(StringRes.tips_how_to_wear_desc3)));
        setButton(StringRes.tips_test_fit, new ActionClickListener(4, this));
    }
}
