/*
 * Drop-down adapter that marks one entry, selectedPosition, with the primary color and bold text.
 * On large screens above SDK 26 the marked entry also gets a tinted check mark. Every other entry
 * gets the normal title color, normal weight, and on those screens no check mark.
 */
package app.notification.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import app.intent.DeviceUtils;
import app.res.ColorRes;
import res.DrawableRes;

public final class SelectedItemAdapter extends ArrayAdapter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Index of the highlighted entry; it defaults to 0, so the first entry is marked until a
     * caller sets it.
     */
    public int selectedPosition;

    public SelectedItemAdapter(Context context, int i) {
        super(context, i);
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // The item layout given to the constructor must have a CheckedTextView root, or this cast
        // fails.
        CheckedTextView checkedTextView = (CheckedTextView) super.getDropDownView(i, view, viewGroup);
        if (this.selectedPosition == i) {
            checkedTextView.setTextColor(getContext().getResources().getColor(ColorRes.colorPrimary));
            checkedTextView.setTypeface(checkedTextView.getTypeface(), Typeface.BOLD);
            // The SDK test is strict, so the check mark appears from SDK 27 upward and never on
            // 26.
            if (DeviceUtils.isLargeScreen() && Build.VERSION.SDK_INT > 26) {
                checkedTextView.setCheckMarkDrawable(getContext().getResources().getDrawable(DrawableRes.tw_common_list_ic_check));
                checkedTextView.setCheckMarkTintList(ColorStateList.valueOf(getContext().getResources().getColor(ColorRes.colorPrimary)));
                checkedTextView.setChecked(true);
            }
        } else {
            checkedTextView.setTextColor(getContext().getResources().getColor(ColorRes.title_text_normal_color));
            // Rows are recycled, so a reused view that was bold, colored or checked is reset here
            // instead of keeping the old selection look.
            checkedTextView.setTypeface(Typeface.create(checkedTextView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            if (DeviceUtils.isLargeScreen() && Build.VERSION.SDK_INT > 26) {
                checkedTextView.setCheckMarkDrawable(null);
                checkedTextView.setChecked(false);
            }
        }
        return checkedTextView;
    }
}
