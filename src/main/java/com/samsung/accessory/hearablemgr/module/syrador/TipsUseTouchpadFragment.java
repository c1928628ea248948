/*
 * Touchpad tips page with a settings button. It reuses the parent's binding and highlighting, and
 * its own setHighlightedTip adds one more paragraph from m(...) after the four tip blocks. The
 * parent's bindContent ends with setHighlightedTip(0), so this override already runs on the first
 * bind.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import res.StringRes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

public class TipsUseTouchpadFragment extends TipsUseTouchpadBasicFragment {
    @Override
    public final void bindContent(Context window, View rootLayout) {
        super.bindContent(window, rootLayout);
        // Runs after the parent binding, so the button is added once the text and animation are in
        // place.
        setButton(StringRes.tips_settings, new ActionClickListener(8, this));
    }

    @Override
    public final void setHighlightedTip(int position) {
        applyHighlightColors(position);
        SpannableStringBuilder finalText = new SpannableStringBuilder();
        finalText.append((CharSequence) this.singleTapText).append((CharSequence) "\n\n").append((CharSequence) this.doubleTapText).append((CharSequence) "\n\n").append((CharSequence) this.tripleTapText).append((CharSequence) "\n\n").append((CharSequence) this.touchAndHoldText).append((CharSequence) "\n\n").append((CharSequence) m(StringRes.tips_turn_on_touch_controls_in_settings));
        setContents(finalText);
    }
}
