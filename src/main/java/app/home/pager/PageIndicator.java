/*
 * Keeps the home pager's indicator dots in step with the selected page, and when scrolling settles
 * on another device's page it starts the HomeActivity swipe animation and launches that device.
 * Dots are ImageViews in mDotContainer; addDot builds one at a given slot, and AnimationEndRemover
 * also uses it to replace a finished dot. The callbacks read activity, items, presenter and
 * mDotContainer unchecked, so these must be set first.
 */
package app.home.pager;

import viewpager.PageChangeCallback;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dashboard.DeviceRecord;

import appregistry.AppInfo;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;

import provider.ProviderWrapper;

import java.util.ArrayList;

import app.res.DimenIds;

public final class PageIndicator extends PageChangeCallback {
    public HomeActivity activity;
    public LinearLayout mDotContainer;
    public int mDotDrawableRes;
    public ProviderWrapper presenter;
    public String selectedId;
    public ArrayList<DeviceRecord> items;

    /**
     * The page comes from the pager's current item, not from the state argument. Indexes past the
     * list end and the current device's own page do nothing.
     */
    @Override
    public final void onPageScrollStateChanged(final int state) {
        int currentIndex;
        currentIndex = this.activity.viewPager.getCurrentItem();
        if (currentIndex >= this.items.size()) {
            return;
        }
        Log.i("Berry_ViewIndicator", "List size: " + this.items.size());
        DeviceRecord record = this.items.get(currentIndex);
        Log.i("Berry_ViewIndicator", " currentIndex: " + currentIndex);
        if (AppInfo.getCurrentDeviceId().equals(record.deviceId)) {
            return;
        }
        // State 0: scrolling settled on another device's page
        if (state == 0) {
            // Content is hidden and the overlay and both swipe indicators are shown before the
            // launch, with swipeAnimating marking that the animation is running.
            HomeActivity homeActivity = (HomeActivity) this.presenter.host;
            Log.i("Berry_HomeActivity", "startSwipeAnimation()");
            homeActivity.contentLayout.setVisibility(View.INVISIBLE);
            homeActivity.swipeAnimating = true;
            homeActivity.swipeOverlay.setVisibility(View.VISIBLE);
            homeActivity.swipeIndicatorStart.setVisibility(View.VISIBLE);
            homeActivity.swipeIndicatorEnd.setVisibility(View.VISIBLE);
            // Any state other than 0 goes to the else branch, which calls revertSwipeAnimation
            // instead.
            AppInfo.launch(activity.launchTarget, record.deviceId, record.name, record.extra);
        } else {
            ((HomeActivity) this.presenter.host).revertSwipeAnimation();
        }
    }

    /**
     * Scroll offsets are ignored; the dots change only on selection.
     */
    @Override
    public final void onPageScrolled(final int paramInt1, final float paramFloat1, final int paramInt2) {
    }

    /**
     * Selects exactly one dot, wrapping the position by the dot count; for example, with 3 dots
     * page 4 selects dot 1. With one or no dot, nothing changes.
     */
    @Override
    public final void onPageSelected(final int position) {
        if (this.mDotContainer.getChildCount() <= 1) {
            return;
        }
        final int i = position % this.mDotContainer.getChildCount();
        for (int j = 0; j < this.mDotContainer.getChildCount(); ++j) {
            this.mDotContainer.getChildAt(j).setSelected(j == i);
        }
    }

    /**
     * Builds a square dot sized from resources, with equal left and right margins, inserts it at
     * slot n in the container, and returns it so the caller can set its selected state.
     */
    public final ImageView addDot(final int n) {
        final ImageView imageView = new ImageView(this.activity);
        final Resources resources = this.activity.getResources();
        final int dimensionPixelSize = resources.getDimensionPixelSize(DimenIds.main_viewpager_indicator_dot_size);
        final int dimensionPixelSize2 = resources.getDimensionPixelSize(DimenIds.main_viewpager_indicator_dot_lr_margin);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        layoutParams.setMargins(dimensionPixelSize2, 0, dimensionPixelSize2, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(this.mDotDrawableRes);
        this.mDotContainer.addView(imageView, n);
        return imageView;
    }

    /**
     * Linear scan that returns the first record whose deviceId equals selectedId, or -1 when
     * nothing matches or the list is empty.
     */
    public final int findSelectedIndex() {
        int i = 0;
        while (true) {
            if (i >= this.items.size()) {
                i = -1;
                break;
            }
            if (this.items.get(i).deviceId.equals(this.selectedId)) {
                break;
            }
            ++i;
        }
        return i;
    }
}
