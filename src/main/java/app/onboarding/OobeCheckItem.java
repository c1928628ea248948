/*
 * Binds one checkbox row of an onboarding list. The constructor finds the checkbox, title and
 * optional details area inside the given view, sets the initial checked state, wires the click and
 * change listeners, and draws the title and background once. setItemChecked only changes the
 * checkbox; the title and background are refreshed by updateAppearance, which reads the checked
 * state at the moment it is called. buildTitleSpan is static, so other code can style a title
 * string the same way without a row.
 */
package app.onboarding;

import app.res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import android.graphics.Typeface;

import ui.ViewClickListener;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class OobeCheckItem {
    public final View itemView;
    public final TextView titleView;
    public final CheckBox checkBox;
    public final Context context;
    public boolean expanded = false;
    public String title;

    public OobeCheckItem(View view, int titleId, boolean checked, ActionClickListener clickListener, CompoundButton.OnCheckedChangeListener checkListener, ViewClickListener detailClickListener) {
        this.itemView = view;
        this.itemView.setVisibility(View.VISIBLE);

        this.checkBox = this.itemView.findViewById(IdRes.checkbox);
        // The checked state is set before the change listener is attached, so this initial value
        // does not fire checkListener.
        this.checkBox.setChecked(checked);

        this.itemView.findViewById(IdRes.layout_checkbox_item).setOnClickListener(new ItemClickHandler(this, clickListener));
        this.checkBox.setOnCheckedChangeListener(checkListener);

        this.titleView = this.itemView.findViewById(IdRes.text_title);
        this.context = titleView.getContext();
        this.title = context.getString(titleId);

        View detailsView = this.itemView.findViewById(IdRes.layout_details);
        // Rows without a details area skip this; when one is present, its taps go through
        // SwitchClickListener kind 0 straight to detailClickListener.
        if (detailsView != null) {
            detailsView.setOnClickListener(new SwitchClickListener(0, detailClickListener));
        }

        updateAppearance();
    }

    public final void setItemChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public final void updateAppearance() {
        SpannableStringBuilder titleSpan = buildTitleSpan(this.context, this.title);
        this.titleView.setText(titleSpan);
        int bgResId = this.checkBox.isChecked() ? DrawableRes.bg_oobe_selected : DrawableRes.bg_oobe;
        this.itemView.setBackgroundResource(bgResId);
    }

    // Dims the trailing "(...)" part of the title.
    public static SpannableStringBuilder buildTitleSpan(Context context, String title) {
        // Both indexes are -1 when the bracket is absent, and the span is applied only when both
        // exist; it runs from the last opening bracket through the last closing one, hence
        // endIndex + 1. For "Alerts (beta)" that is 7 to 13.
        int startIndex = title.lastIndexOf(40);
        int endIndex = title.lastIndexOf(41);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(title);
        if (startIndex != -1 && endIndex != -1) {
            int color = context.getColor(ColorRes.oobe_subtext_optional);
            // 255 * 0.55 is 140.25, truncated to 140; the theme colour keeps its RGB bits and gets
            // 140 as its alpha byte.
            int alpha = (int) (255 * 0.55f);
            int colorWithAlpha = (color & 0xFFFFFF) | (alpha << 24);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorWithAlpha);
            // Style NORMAL, so the bracketed text is set in regular weight.
            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

            spanBuilder.setSpan(boldSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(colorSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }
}
