/*
 * Binds the pairing tips page with a looping animation, a title and two description paragraphs
 * separated by a blank line, and sets no button.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import res.RawRes;
import res.StringRes;

import android.content.Context;
import android.view.View;

public class TipsPairingFragment extends TipsAnimationFragment {

    @Override
    public final void bindContent(Context context, View view) {
        setAnimationResource(RawRes.tips_pairing);
        setTitle(StringRes.tips_pairing_title);
        setContents(new StringBuilder().append(m(StringRes.tips_pairing_desc_1)).append("\n\n").append(m(StringRes.tips_pairing_desc_2)));
    }
}
