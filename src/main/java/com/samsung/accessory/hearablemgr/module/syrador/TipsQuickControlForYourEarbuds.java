/*
 * Binds the quick control tips page with a looping animation, a title and a single description
 * wrapped in a StringBuilder like the multi-paragraph pages, and sets no button.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import res.RawRes;
import res.StringRes;

import android.content.Context;
import android.view.View;

public class TipsQuickControlForYourEarbuds extends TipsAnimationFragment {
    @Override
    public final void bindContent(Context context, View view) {
        setAnimationResource(RawRes.piano_tips_quick_control_for_your_earbuds);
        setTitle(StringRes.tips_quick_control_for_your_earbuds_title);
        setContents(new StringBuilder().append(m(StringRes.tips_list_quick_control_for_your_earbuds_desc)));
    }
}
