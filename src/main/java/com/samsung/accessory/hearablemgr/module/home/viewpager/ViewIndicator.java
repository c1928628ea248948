/*
 * Keeps a row of page-indicator dots in containerView in step with the pager of connected devices,
 * and launches a device's plugin when the pager settles on a new page. show rebuilds every dot
 * from a copied device list. addNewIndicator and removeIndicator insert or delete one dot at a
 * position and refresh the copy. btAddress names the current device, and getCurrentDeviceIndex
 * turns it into the dot to highlight. mainListener is assigned only in show, so show must run
 * before onPageScrollStateChanged is called.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.res.Resources;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.dashboard.DeviceRecord;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class ViewIndicator extends ViewPager2.OnPageChangeCallback {

    /**
     * Device id of the current device. It is compared with each entry's getDeviceId to find the
     * dot to select.
     */
    public String btAddress;
    public LinearLayout containerView;
    /**
     * Own copy of the caller's list, replaced on every show, add and remove so that dot positions
     * match list positions.
     */
    public List<DeviceRecord> connectedDeviceList = new ArrayList<>();
    /**
     * Background drawable for regular dots. Its look follows the selected state set through
     * setSelected.
     */
    public int drawableRes;
    public IViewContentsUpdateListener mainListener;
    public HomeActivity homeActivity;
    public Handler viewPagerHandler = new Handler(Looper.getMainLooper());

    public interface IViewContentsUpdateListener {
        void startSwipeIndicatorAnimation();

        void stopSwipeIndicatorAnimation();
    }

    public ViewIndicator(HomeActivity homeActivity, LinearLayout containerView, int drawableRes) {
        this.homeActivity = homeActivity;
        this.containerView = containerView;
        this.drawableRes = drawableRes;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // With zero or one dot nothing is selected here. The modulo keeps the position inside the
        // dot range, so page 4 with 3 dots selects dot 1.
        if (this.containerView.getChildCount() > 1) {
            setIndicatorAsSelected(position % this.containerView.getChildCount());
        }
    }

    /**
     * Exactly one dot ends up selected when position is in range. A position of -1 or past the end
     * clears them all.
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
        int currentIndex = this.homeActivity.mViewPager2.getCurrentItem();
        // A pager position past the copied list ends here without launching anything.
        if (currentIndex >= this.connectedDeviceList.size()) {
            return;
        }
        Log.i("Berry_ViewIndicator", "List size: " + this.connectedDeviceList.size());
        DeviceRecord data = this.connectedDeviceList.get(currentIndex);
        Log.i("Berry_ViewIndicator", " currentIndex: " + currentIndex);
        // Acts only when the page's device is not the one last launched. State 0 is the ViewPager2
        // idle state: the swipe animation starts and the plugin launches once the swipe settles,
        // while any other state stops the animation.
        if (!UhmFwUtil.getLastLaunchDeviceId().equals(data.getDeviceId())) {
            if (state == 0) {
                this.mainListener.startSwipeIndicatorAnimation();
                UhmFwUtil.startDevicePluginWithSwipe(this.homeActivity.mActivity, data.getDeviceId(), data.getPackageName(), data.getDeviceName());
            } else {
                this.mainListener.stopSwipeIndicatorAnimation();
            }
        }
    }

    public void show(String btAddress, List<DeviceRecord> connectedDeviceList, IViewContentsUpdateListener listener) {
        Log.i("Berry_ViewIndicator", "show " + connectedDeviceList.size());
        this.btAddress = btAddress;
        this.mainListener = listener;
        this.connectedDeviceList.clear();
        this.connectedDeviceList.addAll(connectedDeviceList);
        show();
    }

    public final void show() {
        this.containerView.removeAllViews();
        // Returns -1 when btAddress is not in the list, and then no dot is selected.
        int currentIndex = getCurrentDeviceIndex();
        for (int i = 0; i < this.connectedDeviceList.size(); i++) {
            addDotImageView(i).setSelected(i == currentIndex);
        }
        setIndicatorAsSelected(currentIndex);
        Log.i("Berry_ViewIndicator", "content view: " + this.containerView.getChildCount());
        // The row is hidden while the core service is disconnected, or when the list holds one
        // device or none.
        this.containerView.setVisibility((!Application.getCoreService().isConnected() || this.connectedDeviceList.size() <= 1) ? View.GONE : View.VISIBLE);
    }

    public void addNewIndicator(String type, final int deviceIndex, List<DeviceRecord> connectedList) {
        this.connectedDeviceList.clear();
        this.connectedDeviceList.addAll(connectedList);
        Log.i("Berry_ViewIndicator", "addNewIndicator list: " + this.connectedDeviceList.size() + " device type " + type + " index " + deviceIndex);
        // The animated dot uses the larger animation size and no margins, unlike the regular dots
        // from addDotImageView.
        final ImageView avdDotView = new ImageView(this.homeActivity);
        int size = this.homeActivity.getResources().getDimensionPixelSize(R.dimen.main_viewpager_indicator_animation_dot_size);
        avdDotView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        avdDotView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.containerView.addView(avdDotView, deviceIndex);
        AnimatedVectorDrawable animAVD = selectAVDAnim(type);
        avdDotView.setImageDrawable(animAVD);
        animAVD.registerAnimationCallback(new Animatable2.AnimationCallback() {
            public void onAnimationEnd(Drawable drawable) {
                // Dots may have been added or removed since this one was inserted, so its current
                // position is searched rather than reusing deviceIndex. A result of -1 means it is
                // no longer in the row.
                int i = 0;
                while (true) {
                    if (i >= ViewIndicator.this.containerView.getChildCount()) {
                        i = -1;
                        break;
                    } else if (ViewIndicator.this.containerView.getChildAt(i).equals(avdDotView)) {
                        break;
                    } else {
                        i++;
                    }
                }
                Log.i("Berry_ViewIndicator", "onAnimationEnd index = " + i + " deviceIndex = " + deviceIndex);
                // Replace the animated dot with a regular one at the same position
                ViewIndicator.this.containerView.removeView(avdDotView);
                // If the dot was already gone, nothing is put back. Otherwise the new regular dot
                // keeps the animated dot's selected state.
                if (i >= 0) {
                    ViewIndicator.this.addDotImageView(i).setSelected(avdDotView.isSelected());
                }
            }
        });
        animAVD.start();
        // getChildAt gives null for an out-of-range index, including -1 when btAddress is missing.
        // This step only selects one dot and does not clear the others.
        View view = this.containerView.getChildAt(getCurrentDeviceIndex());
        if (view != null) {
            view.setSelected(true);
        }
        this.containerView.setVisibility((!Application.getCoreService().isConnected() || connectedList.size() <= 1) ? View.GONE : View.VISIBLE);
    }

    public void removeIndicator(int deviceIndex, List<DeviceRecord> connectedList) {
        this.connectedDeviceList.clear();
        this.connectedDeviceList.addAll(connectedList);
        Log.i("Berry_ViewIndicator", "removeIndicator list: " + this.connectedDeviceList.size() + " index " + deviceIndex);
        // Removes by position in the row, so deviceIndex must match the dot's current position.
        this.containerView.removeView(this.containerView.getChildAt(deviceIndex));
        View view = this.containerView.getChildAt(getCurrentDeviceIndex());
        if (view != null) {
            view.setSelected(true);
        }
        this.containerView.setVisibility((!Application.getCoreService().isConnected() || connectedList.size() <= 1) ? View.GONE : View.VISIBLE);
    }

    public final int getCurrentDeviceIndex() {
        int notFound = -1;
        for (int count = 0; count < this.connectedDeviceList.size(); count++) {
            // Linear search by device id. If ids repeat, the first match wins.
            if (this.connectedDeviceList.get(count).getDeviceId().equals(this.btAddress)) {
                return count;
            }
        }
        return notFound;
    }

    /**
     * Inserts at index, which shifts later dots right. The caller sets the selected state on the
     * returned view.
     */
    public final ImageView addDotImageView(int index) {
        ImageView imageView = new ImageView(this.homeActivity);
        Resources resources = this.homeActivity.getResources();
        int dotSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_size);
        int dotMargin = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_lr_margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(this.drawableRes);
        this.containerView.addView(imageView, index);
        return imageView;
    }

    public final AnimatedVectorDrawable selectAVDAnim(String type) {
        int resId;
        // "Buds3" is tested before "Buds" because "Buds3" also contains "Buds". Type "MyBuds3"
        // therefore gets the buds3 animation, and a type matching none of the checks gets the ring
        // animation.
        if (type.contains("Watch")) {
            resId = R.drawable.home_indicator_watch;
        } else if (type.contains("Buds3")) {
            resId = R.drawable.home_indicator_buds3;
        } else if (type.contains("Buds")) {
            resId = R.drawable.home_indicator_buds;
        } else {
            resId = R.drawable.home_indicator_ring;
        }
        // Each of these resources must be an animated vector drawable for the cast to succeed.
        return (AnimatedVectorDrawable) ContextCompat.getDrawable(this.homeActivity, resId);
    }
}
