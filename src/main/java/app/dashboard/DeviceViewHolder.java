/*
 * Holds the views of one dashboard row, looked up once by id in the constructor. It also holds the
 * row's changing state: the bound DeviceRecord, the adapter mode copied in by f, and a pending
 * connect request that RetryDialogClickListener sets and ConnectResponseCallback clears.
 * startConnecting swaps the connect button for a progress spinner and schedules a DispatchTask on
 * the main thread.
 */
package app.dashboard;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import res.IdRes;

import app.filter.DatabaseConfiguration;
import app.task.DispatchTask;

public final class DeviceViewHolder extends ViewHolder {

    public final DeviceDashboardAdapter adapter;

    public final View itemView;
    public final RelativeLayout deviceLayout;
    public final ImageView deviceIcon;
    public final TextView deviceDesc;
    public final FlexboxLayout batteryInfoLayout;
    public final TextView batteryInfoText;
    public final View divider;
    public final ConstraintLayout connectionButtonLayout;
    public final ImageView connectionButton;
    public final SeslProgressBar connectionProgress;
    public final FrameLayout updateButtonLayout;
    public final RelativeLayout updateLayout;
    public final FrameLayout expandButtonLayout;
    public final TextView expandButton;
    public final RelativeLayout showMoreLayout;

    /**
     * The pending connect request from the Bluetooth prompt, or null when none is stored. A new
     * retry cancels the stored one before replacing it.
     */
    public DatabaseConfiguration retryTimer = null;

    public DeviceRecord device;
    /**
     * Copied from the adapter's mode on each bind. The device's own link state lives in
     * device.connectionState instead.
     */
    public int connectionState;

    public DeviceViewHolder(DeviceDashboardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.deviceLayout = itemView.findViewById(IdRes.item_device_layout);
        this.deviceIcon = itemView.findViewById(IdRes.item_device_icon);
        this.deviceDesc = itemView.findViewById(IdRes.item_device_desc);
        this.batteryInfoLayout = itemView.findViewById(IdRes.item_device_battery_info_layout);
        this.batteryInfoText = itemView.findViewById(IdRes.item_device_battery_info_text);
        this.divider = itemView.findViewById(IdRes.list_item_divider);

        this.connectionButton = itemView.findViewById(IdRes.connection_btn);
        this.connectionProgress = itemView.findViewById(IdRes.connection_progress);
        this.connectionButtonLayout = itemView.findViewById(IdRes.connection_button_layout);
        this.updateButtonLayout = itemView.findViewById(IdRes.item_device_update_button_layout);
        this.expandButtonLayout = itemView.findViewById(IdRes.item_expand_button_layout);
        this.updateLayout = itemView.findViewById(IdRes.item_update_layout);
        this.showMoreLayout = itemView.findViewById(IdRes.item_show_more_layout);
        this.expandButton = itemView.findViewById(IdRes.text_expand_button);
    }

    public void startConnecting() {
        this.connectionButton.setVisibility(View.INVISIBLE);
        this.connectionProgress.setVisibility(View.VISIBLE);
        // A Handler on the main looper makes the task run on the UI thread after 10000 ms. Each
        // call posts a separate task.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DispatchTask(17, this), 10000);
    }
}
