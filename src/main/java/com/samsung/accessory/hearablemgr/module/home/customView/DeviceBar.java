/*
 * Builds and drives a horizontal bar listing other device records inside a frame of the home
 * screen. The constructor inflates the bar layout, fills its list with filtered records, and then
 * shows the bar through postAction. Show and hide requests become DeviceBarAction runnables. While
 * a set runs, BarAnimatorListener keeps isAnimating true and the latest request waits in
 * pendingAction until the set ends. The bar also opens the device dashboard as a pop-over and sets
 * the bottom padding of the activity's main list.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import adapters.DeviceItemAdapter;

import app.res.DimenIds;
import res.IdRes;
import res.LayoutRes;

import app.intent.DeviceUtils;

import app.onboarding.SwitchClickListener;

import applog.AppLog;
import appregistry.AppInfo;
import appregistry.DeviceRecord;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ActivityOptionsExtKt;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.dashboard.DeviceDashboardBottomSheetActivity;

import java.util.ArrayList;

import logging.Logger2;

public final class DeviceBar {
    /**
     * isAnimating and pendingAction are written by BarAnimatorListener and read by postAction;
     * together they make show and hide run one after another.
     */
    public boolean isAnimating = false;
    public Runnable pendingAction = null;
    /**
     * True only while the constructor runs, so the first show takes the animated path even when
     * the parent is not yet on screen.
     */
    public boolean isInitializing;
    public final Activity activity;
    public final ViewGroup frame;
    public final ViewGroup parent;
    public final View recyclerView;
    public final View fabButtonLayout;

    public DeviceBar(Activity activity, ViewGroup viewGroup) {
        this.isInitializing = true;
        Logger2.debug("Berry_DeviceBar", "DeviceBar() : owner=" + DeviceUtils.describe(activity) + ", frame=" + DeviceUtils.describe(viewGroup));
        this.activity = activity;
        this.frame = viewGroup;
        // The parent's alpha is what the show and hide steps fade.
        this.parent = (ViewGroup) viewGroup.getParent();
        viewGroup.addView(LayoutInflater.from(activity).inflate(LayoutRes.layout_mutiple_device_bar, viewGroup, false));
        ArrayList devices = Application.routineReceiverManager.getDevices();
        ArrayList otherConnectedDevices = new ArrayList();
        for (DeviceRecord deviceRecord : (ArrayList<DeviceRecord>) devices) {
            // Keeps only records whose secondCount is 2 and whose fourth field does not match the
            // local address, so the record for the local address is left out of the bar.
            if (deviceRecord.secondCount.intValue() == 2) {
                String localAddress = AppInfo.getLocalAddress();
                if (!DeviceUtils.isSameDevice(deviceRecord.fourth, localAddress)) {
                    Log.i("Berry_DeviceBar", "item  : " + deviceRecord.second);
                    otherConnectedDevices.add(deviceRecord);
                }
            }
        }
        ArrayList adapterItems = new ArrayList(otherConnectedDevices);
        RecyclerView recyclerView = (RecyclerView) this.frame.findViewById(IdRes.recycler_view_mutiple_bar);
        recyclerView.setAdapter(new DeviceItemAdapter(this, adapterItems));
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        // Looked up in the whole activity, not in the frame; it can be null, which
        // addRecyclerViewBottomPadding checks.
        this.recyclerView = this.activity.findViewById(IdRes.recycler_view);
        this.fabButtonLayout = this.frame.findViewById(IdRes.fab_button_layout);
        this.fabButtonLayout.setOnClickListener(new SwitchClickListener(9, this));
        // isAnimating is still false here, so the first show runs immediately rather than being
        // queued.
        postAction(0);
        this.isInitializing = false;
    }

    // Opens the device dashboard as a pop-over sized from the dashboard dimensions in dp
    public static void startPopOver(DeviceBar deviceBar, Activity activity) {
        deviceBar.getClass();
        int[] heights = {0, 0};
        int[] widths = {0, 0};
        Resources resources = activity.getResources();
        // Each pixel dimension is divided by the system density to get dp; for example, 720 px at
        // density 3.0 gives 240. Both entries of each array get the same value.
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = (int) (resources.getDimensionPixelSize(DimenIds.dashboard_popover_width) / density);
        widths[0] = width;
        widths[1] = width;
        int height = (int) (resources.getDimensionPixelSize(DimenIds.dashboard_popover_height) / density);
        heights[0] = height;
        heights[1] = height;
        Logger2.info("Berry_DeviceBar", "popOverPosition : screenWidth :" + activity.getResources().getConfiguration().screenWidthDp + ", screenHeight :" + activity.getResources().getConfiguration().screenHeightDp);
        StringBuilder sb = new StringBuilder("popOverPosition : width[0] :");
        sb.append(widths[0]);
        sb.append(",width[1] :");
        sb.append(widths[1]);
        sb.append(", height[0] :");
        sb.append(heights[0]);
        sb.append(",height[1] :");
        sb.append(heights[1]);
        Logger2.info("Berry_DeviceBar", sb.toString());
        Point[] margins = new Point[2];
        margins[0] = new Point(0, 0);
        // Both margin entries refer to the same zero Point.
        margins[1] = margins[0];
        int[] positions = {66, 66};
        ActivityOptions options = ActivityOptions.makeBasic();
        ActivityOptionsExtKt.semSetPopOverOptions(options, widths, heights, margins, positions);
        // The dashboard is started from the bar's own activity; the activity argument only
        // supplies the resources.
        Activity owner = deviceBar.activity;
        owner.startActivity(new Intent(owner, DeviceDashboardBottomSheetActivity.class), options.toBundle());
    }

    /**
     * With z true, the list's bottom padding equals the bar frame's height; otherwise it uses the
     * home list padding dimension. measure(0, 0) passes unspecified specs, so the height is the
     * frame's content height even before layout.
     */
    public final void addRecyclerViewBottomPadding(boolean z) {
        View view = this.recyclerView;
        if (view != null) {
            View frameView = this.frame;
            frameView.measure(0, 0);
            int measuredHeight = frameView.getMeasuredHeight();
            int dimension = (int) this.activity.getResources().getDimension(DimenIds.home_list_padding_bottom);
            view.setPadding(0, 0, 0, z ? measuredHeight : dimension);
            AppLog.debugValue("addRecyclerViewBottomPadding() : measureHeight=", "Berry_DeviceBar", measuredHeight);
        }
    }

    /** Drops a show or hide still queued behind a running animation; the screen is going away. */
    public final void destroy() {
        this.pendingAction = null;
    }

    // 0 shows the bar, anything else hides it; queued while an animation runs
    public final void postAction(int i) {
        DeviceBarAction deviceBarAction;
        if (i == 0) {
            deviceBarAction = new DeviceBarAction(this, 0);
        } else {
            deviceBarAction = new DeviceBarAction(this, 1);
        }
        if (this.isAnimating) {
            // Only the newest request is kept; for example, a show queued behind a hide is dropped
            // if a later hide replaces it.
            this.pendingAction = deviceBarAction;
        } else {
            deviceBarAction.run();
        }
    }
}
