/*
 * Holds the views of one home pager page. HomeBudsAdapter.onCreateViewHolder assigns each field
 * right after inflation, and onBindViewHolder only reads and updates them.
 */
package app.home.pager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HomeBudsViewHolder extends ViewHolder {
    public FrameLayout appBarButtonLayout;
    public View appBarButtonRow;
    public TextView appBarButtonText;
    public SeslProgressBar appBarProgressbar;
    public TextView appBarDescription;
    public TextView appNameText;
    public LinearLayout batteryInfoLayout;
    public View batteryInfoFrame;
    public View batteryFocus;
    /**
     * Spacer shown only when the case row is shown and the earbud primary text is visible.
     */
    public View batteryEndMargin;
    public View budsLayout;
    public ImageView budsPreviewBg;
    public View caseBatteryLayout;
    public ImageView chargingCaseImage;
    public ImageView chargingPrimaryImage;
    public ImageView chargingSecondaryImage;
    public View earbudsBatteryLayout;
    public TextView caseBatteryText;
    public ImageView earbudsBatteryImage;
    public TextView earbudsPrimaryText;
    public TextView earbudsSecondaryText;
    /**
     * Carries the spoken description of the earbud levels, and its visibility follows the earbud
     * texts.
     */
    public View earbudsBatteryFocus;
    /**
     * Carries the spoken case level, and its visibility follows caseBatteryText.
     */
    public View caseBatteryFocus;

    public HomeBudsViewHolder(View holder) {
        super(holder);
    }
}
