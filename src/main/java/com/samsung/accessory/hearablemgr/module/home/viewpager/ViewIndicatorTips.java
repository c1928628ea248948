/*
 * Draws and updates the dot indicator for the tips card pager. show rebuilds the dots for a given
 * count and selection. Each page selection first lets mCardTips refresh its view and then moves
 * the highlight to the matching dot. Dots are built with mCardTips.mActivity as their context.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.R;
import com.samsung.accessory.hearablemgr.module.home.card.CardTips;

import android.util.Log;

public class ViewIndicatorTips extends ViewPager2.OnPageChangeCallback {

    public LinearLayout containerView;
    public int drawableRes;
    public CardTips mCardTips;

    public ViewIndicatorTips(CardTips cardTips, LinearLayout containerView, int drawableRes) {
        this.mCardTips = cardTips;
        this.containerView = containerView;
        this.drawableRes = drawableRes;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The card refresh runs on every selection, even when there is at most one dot and the
        // highlight step below is skipped.
        this.mCardTips.updateView();
        if (this.containerView.getChildCount() > 1) {
            // The modulo keeps the index inside the dot range, so page 5 with 4 dots selects dot
            // 1.
            setIndicatorAsSelected(position % this.containerView.getChildCount());
        }
    }

    /**
     * A position outside the range of existing dots leaves every dot unselected.
     */
    public final void setIndicatorAsSelected(int position) {
        int i = 0;
        while (i < this.containerView.getChildCount()) {
            this.containerView.getChildAt(i).setSelected(i == position);
            i++;
        }
    }

    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    public void show(int count, int selectedIndex) {
        this.containerView.removeAllViews();
        for (int i = 0; i < count; i++) {
            addDotImageView(i).setSelected(i == selectedIndex);
        }
        // Repeats the selection already set while adding the dots, visiting every dot once more.
        setIndicatorAsSelected(selectedIndex);
        Log.i("Berry_ViewIndicator", "content view: " + this.containerView.getChildCount());
        // The row shows only with two or more tips. A count of 0 leaves it empty and hidden.
        this.containerView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same dot as in ViewIndicator: a fixed size with left and right margins and drawableRes as
     * the background, inserted at index.
     */
    public final ImageView addDotImageView(int index) {
        ImageView imageView = new ImageView(this.mCardTips.mActivity);
        Resources resources = this.mCardTips.mActivity.getResources();
        int dotSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_size);
        int dotMargin = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_lr_margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(this.drawableRes);
        this.containerView.addView(imageView, index);
        return imageView;
    }
}
