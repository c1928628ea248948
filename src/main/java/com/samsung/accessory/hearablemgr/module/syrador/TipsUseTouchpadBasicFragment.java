/*
 * Shows the touchpad tips page. bindContent fills an animation view and builds four styled text
 * blocks for tap, double tap, triple tap and touch and hold, each a heading line followed by
 * bulleted action lines. setHighlightedTip draws the block at position 0–3 in the primary color
 * and the others in the contents color, then joins them into one text with blank lines between.
 * bindContent must run before any highlight call, because it creates the four strings that
 * applyHighlightColors and setHighlightedTip read.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.fmm.task.FragmentHolder;

import app.res.ColorRes;
import res.DrawableRes;
import res.StringRes;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;

public class TipsUseTouchpadBasicFragment extends TipsVIListFragment {
    public SpannableString doubleTapText;
    public SpannableString singleTapText;
    public SpannableString tripleTapText;
    public SpannableString touchAndHoldText;
    public final int primaryColor = Application.instance.getColor(ColorRes.colorPrimary);
    public final int textColor = Application.instance.getColor(ColorRes.tips_contents_text_color);
    /**
     * Frames for the animation view, in the same order as positions 0 to 3 in
     * applyHighlightColors.
     */
    public final int[] animationList = {DrawableRes.tips_tap, DrawableRes.tips_double_tap, DrawableRes.tips_triple_tap, DrawableRes.tips_tap_and_hold};

    /**
     * This is plain String concatenation, so any styling on the resource text is lost; the result
     * is plain text after a bullet and a space.
     */
    public final String getBulletedText(int resId) {
        return "• " + ((Object) l().getText(resId));
    }

    // Highlights the tip at the given position and dims the others
    public final void applyHighlightColors(int position) {
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole block,
        // heading and bullets alike. A position outside 0–3 leaves all four blocks in the contents
        // color.
        this.singleTapText.setSpan(new ForegroundColorSpan(position == 0 ? this.primaryColor : this.textColor), 0, this.singleTapText.length(), 33);
        this.doubleTapText.setSpan(new ForegroundColorSpan(position == 1 ? this.primaryColor : this.textColor), 0, this.doubleTapText.length(), 33);
        this.tripleTapText.setSpan(new ForegroundColorSpan(position == 2 ? this.primaryColor : this.textColor), 0, this.tripleTapText.length(), 33);
        this.touchAndHoldText.setSpan(new ForegroundColorSpan(position == 3 ? this.primaryColor : this.textColor), 0, this.touchAndHoldText.length(), 33);
    }

    @Override
    public void bindContent(Context context, View window) {
        this.animationView.setAnimationList(this.animationList);
        this.containerLayout.removeAllViews();
        this.containerLayout.addView(this.animationView);
        setAccessibilityText(Application.instance.getString(StringRes.animation_settings_touchpad_desc));
        setTitle(StringRes.settings_touchpad);
        this.animationView.setLottieAnimationStartListener(new FragmentHolder(4, this));
        this.singleTapText = new SpannableString(String.format("%s\n%s", l().getText(StringRes.tips_single_tap), getBulletedText(StringRes.tips_play_pause_track)));
        this.doubleTapText = new SpannableString(String.format("%s\n%s\n%s", l().getText(StringRes.tips_double_tap), getBulletedText(StringRes.tips_next_track), getBulletedText(StringRes.tips_answer_endcall)));
        this.tripleTapText = new SpannableString(String.format("%s\n%s", l().getText(StringRes.tips_triple_tap), getBulletedText(StringRes.tips_previous_track)));
        this.touchAndHoldText = new SpannableString(String.format("%s\n%s\n%s", l().getText(StringRes.tips_touch_hold), getBulletedText(StringRes.tips_touch_and_hold_desc_1), getBulletedText(StringRes.tips_decline_call)));
        // Starts with the first block highlighted. In a subclass that overrides setHighlightedTip,
        // that override runs here.
        setHighlightedTip(0);
    }

    public void setHighlightedTip(int position) {
        applyHighlightColors(position);
        SpannableStringBuilder finalText = new SpannableStringBuilder();
        // Appending the SpannableStrings to a SpannableStringBuilder keeps their color spans, and
        // each "\n\n" leaves one empty line between blocks.
        finalText.append((CharSequence) this.singleTapText).append((CharSequence) "\n\n").append((CharSequence) this.doubleTapText).append((CharSequence) "\n\n").append((CharSequence) this.tripleTapText).append((CharSequence) "\n\n").append((CharSequence) this.touchAndHoldText);
        setContents(finalText);
    }

    @Override
    public final void F() {
        super.F();
        // Runs after the parent has stopped the animation, and puts the highlight back on the tap
        // block.
        setHighlightedTip(0);
    }
}
