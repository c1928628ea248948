/*
 * Binds the per-app listening tips page: a looping animation, the custom feature title and
 * description, and a button handled by ActionClickListener with code 3.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import res.RawRes;
import res.StringRes;

import android.content.Context;
import android.view.View;

public class TipsCustomizedListeningInDifferentApps extends TipsAnimationFragment {
    @Override
    public final void bindContent(Context context, View view) {
        setAnimationResource(RawRes.piano_tips_customized_listening_in_different_apps);
        setTitle(StringRes.custom_feature);
        setContents(m(StringRes.custom_feature_desc));
        setButton(StringRes.search_settings_title, new ActionClickListener(3, this));
    }
}
