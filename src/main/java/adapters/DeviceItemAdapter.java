/*
 * Shows device records in a RecyclerView: a() reports how many rows exist, g() builds each row as
 * a padded TextView, and f() puts the record's second field in that view and sets a tap handler
 * that passes the bar's activity, the local address, and the record's fourth and second fields to
 * AppInfo.launch.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import appregistry.AppInfo;
import appregistry.DeviceRecord;

import com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar;

/**
 * The list of the home screen's device bar: one row per other connected device (registry rows),
 * showing its name; a tap opens that device.
 */
public final class DeviceItemAdapter extends RecyclerView.Adapter {
    public final DeviceBar deviceBar;
    /**
     * The list is a raw ArrayList, so each element must be a DeviceRecord or the cast in f()
     * throws.
     */
    public final ArrayList items;

    public DeviceItemAdapter(DeviceBar deviceBar, ArrayList items) {
        this.deviceBar = deviceBar;
        this.items = items;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder g(RecyclerView parent, int viewType) {
        TextView nameView = new TextView(parent.getContext());
        // Converts 8 dp to pixels; at density 2.0 this gives 16 px on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        nameView.setPadding(padding, padding, padding, padding);
        // An empty anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(nameView) {
        };
    }

    @Override
    public void f(RecyclerView.ViewHolder holder, int position) {
        DeviceRecord record = (DeviceRecord) this.items.get(position);
        TextView nameView = (TextView) holder.itemView;
        nameView.setText(record.second);
        // The lambda keeps this position's record, and binding the view again replaces the
        // listener.
        nameView.setOnClickListener((View view) -> AppInfo.launch(this.deviceBar.activity,
                AppInfo.getLocalAddress(), record.fourth, record.second));
    }
}
