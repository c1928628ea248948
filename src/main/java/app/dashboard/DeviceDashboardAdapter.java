/*
 * Binds a list of DeviceRecord entries to RecyclerView rows for a device dashboard.
 * updateDeviceLists keeps the full list in allDevices and the part being shown in
 * displayedDevices. When mode is not 2, only the first three are shown unless showMore is set, and
 * DeviceItemClickListener type 0 later grows or trims displayedDevices in place. The override a
 * reports the row count, g inflates a row into a DeviceViewHolder, and f binds one row: icon,
 * name, battery or update info, the show-more toggle, the connect button and the click listeners.
 */
package app.dashboard;

import app.res.ColorRes;
import res.DrawableRes;
import res.LayoutRes;
import res.StringRes;

import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.search.UpdateClickListener;
import appregistry.AppInfo;
import berry.dashboard.DashboardHelper;
import app.settings.EarBudsInfo;
import applog.AppLog;
import logging.LogUtil;
import plugin.PluginResponseSender;
import plugin.PluginBatteryInfo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.Application;

import java.util.ArrayList;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DeviceDashboardAdapter extends Adapter {

    /**
     * Static, so it is shared by every adapter instance. Set once any row has shown plugin battery
     * text; rows without plugin info still hide theirs.
     */
    public static boolean pluginBatteryShown = false;

    public final Activity activity;
    /**
     * 2 shows every device with battery and firmware update info. Any other value gives the
     * dimmed, collapsible list that starts capped at three rows. The constructor always replaces
     * the default.
     */
    public int mode = 2;

    /**
     * The rows actually bound: a() returns its size and f reads its entries by position.
     */
    public final ArrayList displayedDevices;
    /**
     * The full list from the last updateDeviceLists. f uses its size for divider and toggle
     * placement, so it can be larger than displayedDevices.
     */
    public final ArrayList allDevices;

    /**
     * When false and mode is not 2, only the first three devices are shown. It is shared by all
     * rows and flipped by DeviceItemClickListener type 0.
     */
    public boolean showMore = false;

    public DeviceDashboardAdapter(Activity activity, int mode) {
        AppLog.logWithInt("create mode ", "Berry_DashBoardViewAdapter", mode);
        this.activity = activity;
        this.mode = mode;
        this.displayedDevices = new ArrayList();
        this.allDevices = new ArrayList();
    }

    @Override
    public int a() {
        return this.displayedDevices.size();
    }

    @Override
    public ViewHolder g(RecyclerView parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_dashboard_connected_device_item, parent, false);
        return new DeviceViewHolder(this, view);
    }

    @Override
    public void f(ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        DeviceRecord item = (DeviceRecord) this.displayedDevices.get(position);
        // size counts allDevices, not the displayed rows. In a collapsed list of five, the last
        // displayed row (position 2) is therefore not treated as the last one.
        int size = this.allDevices.size();
        LogUtil.appendAndLog(
            new StringBuilder("updateUI() device = ")
                .append(item.deviceId)
                .append(" mode = ")
                .append(this.mode)
                .append(" pos = ")
                .append(position)
                .append(" total = "),
            size,
            "Berry_DashBoardViewAdapter"
        );
        // The row's layout mode is copied from the adapter. The device's own link state is a
        // separate field, device.connectionState, read later.
        viewHolder.connectionState = this.mode;
        viewHolder.device = item;
        // isCurrentDevice picks the highlight colour and the battery source, and it also decides
        // what a row click does in DeviceItemClickListener.
        boolean isCurrentDevice = DeviceUtils.isSameDevice(item.deviceId, AppInfo.getCurrentDeviceId());
        String deviceName = viewHolder.device.modelName;
        DeviceDashboardAdapter adapter = viewHolder.adapter;

        int iconResId;
        // When isOneUiVersionAtLeast(80000) holds, every row gets the same icon. Otherwise
        // AppInfo.getDeviceType on the model name picks one of four icons, and any other type
        // falls to the default icon.
        if (DeviceUtils.isOneUiVersionAtLeast(80000)) {
            iconResId = DrawableRes.home_device_buds_pro;
        } else {
            iconResId = switch (AppInfo.getDeviceType(deviceName)) {
                case 0 -> DrawableRes.home_device_watch;
                case 1 -> DrawableRes.home_device_fit;
                case 2 -> DrawableRes.home_device_buds_pro;
                case 3 -> DrawableRes.ic_battery_left_buds3;
                default -> DrawableRes.home_chooser_activity_list_ring;
            };
        }
        viewHolder.deviceIcon.setImageResource(iconResId);

        int colorResId = isCurrentDevice ?
                ColorRes.dashboard_current_device_color :
                ColorRes.dashboard_icon_color;
        viewHolder.deviceIcon.setColorFilter(adapter.activity.getResources().getColor(colorResId, null));
        // Device connection state 2 gives a fully opaque icon, and any other state dims it to 40%.
        viewHolder.deviceIcon.setAlpha(viewHolder.device.connectionState == 2 ? 1.0f : 0.4f);

        // Falls back to modelName when name is null or empty.
        String deviceDesc = item.name;
        if (TextUtils.isEmpty(deviceDesc)) {
            deviceDesc = item.modelName;
        }
        viewHolder.deviceDesc.setText(deviceDesc);

        if (viewHolder.connectionState == 2) {
            viewHolder.showMoreLayout.setVisibility(View.GONE);
            viewHolder.updateButtonLayout.setVisibility(View.GONE);
            // Hides the divider on the last device. For example, with three devices, positions 0
            // and 1 show it and position 2 does not.
            viewHolder.divider.setVisibility(position < size - 1 ?
                    View.VISIBLE : View.GONE);
            viewHolder.deviceDesc.setAlpha(1.0f);

            // The firmware update check runs only when the version check fails. It looks the
            // device up by id through DashboardHelper.
            if (!DeviceUtils.isOneUiVersionAtLeast(80000)) {
                Application application = Application.instance;
                String deviceId = viewHolder.device.deviceId;
                Log.i("Berry_DashboardHelper",
                    "isFotaAvailableByDeviceId() : " + AddressMasker.maskPartially(deviceId));
                ArrayList records = DashboardHelper.getDevicesByDeviceId(application, deviceId);
                if (!records.isEmpty()) {
                    // Only the first matching record is consulted. A value of 1 shows the update
                    // layout and a button that opens UpdateClickListener type 1, and any other
                    // value leaves the button hidden.
                    int fotaState = ((DeviceRecord) records.get(0)).fotaUpdateAvailable;
                    Log.i("Berry_DashboardHelper",
                        "isFotaAvailableByDeviceId() : " +
                        AddressMasker.maskPartially(deviceId) +
                        " - " +
                        (fotaState == 1 ? "AVAILABLE" : "NOT_AVAILABLE"));
                    if (fotaState == 1) {
                        viewHolder.updateLayout.setVisibility(View.VISIBLE);
                        viewHolder.updateButtonLayout.setVisibility(View.VISIBLE);
                        viewHolder.updateButtonLayout.setOnClickListener(new UpdateClickListener(viewHolder, isCurrentDevice, 1));
                    }
                }
            }

            // The current device's text comes from the core service's EarBudsInfo. Each later step
            // runs only while batteryText is still empty, so the first rule that applies wins:
            // integrated level, then both sides, then left only, then right only.
            if (isCurrentDevice) {
                Log.i("Berry_DashBoardViewAdapter",
                    "getCurrentDeviceBatteryInfo " + viewHolder.device.deviceId);
                EarBudsInfo info = Application.coreService.deviceInfo;
                Locale locale = DeviceUtils.getLocale();
                String batteryText = "";
                if (TextUtils.isEmpty(batteryText) &&
                    info.batteryIntegrated > 0) {
                    // For example, batteryIntegrated 0 with L 80 and R 75 skips this step and
                    // yields "L 80% • R 75%" in the next one.
                    batteryText = String.format(
                        locale,
                        "L • R %d%%",
                        Integer.valueOf(info.batteryIntegrated));
                }
                if (TextUtils.isEmpty(batteryText) &&
                    info.batteryL > 0 &&
                    info.batteryR > 0) {
                    batteryText += String.format(locale,
                        "L %d%%",
                        Integer.valueOf(info.batteryL));
                    batteryText += " • ";
                    batteryText += String.format(locale,
                        "R %d%%",
                        Integer.valueOf(info.batteryR));
                }
                if (TextUtils.isEmpty(batteryText) &&
                    info.batteryL > 0) {
                    batteryText = String.format(locale,
                        "L %d%%",
                        Integer.valueOf(info.batteryL));
                }
                if (TextUtils.isEmpty(batteryText) &&
                    info.batteryR > 0) {
                    batteryText = String.format(locale,
                        "R %d%%",
                        Integer.valueOf(info.batteryR));
                }
                // A placement value of 3 or more on either side appends the case level, with a
                // separating space only if text already exists. With no bud levels and a case
                // level of 60, the text is the case_version string followed by " 60%".
                if (info.placementLeft >= 3 || info.placementRight >= 3) {
                    if (!TextUtils.isEmpty(batteryText)) {
                        batteryText += " ";
                    }
                    batteryText += String.format(locale,
                        Application.instance.getString(StringRes.case_version) + " %d%%",
                        Integer.valueOf(info.batteryCase));
                }
                // Shown even when no rule applied, in which case the text is empty.
                viewHolder.batteryInfoText.setVisibility(View.VISIBLE);
                viewHolder.batteryInfoText.setText(batteryText);
            } else {
                Log.i("Berry_DashBoardViewAdapter",
                    "getPluginDeviceBatteryInfo " +
                    AddressMasker.maskPartially(viewHolder.device.deviceId));
                // Other connected devices take their text from PluginResponseSender, and with no
                // plugin info the text is hidden.
                PluginBatteryInfo plugin =
                    PluginResponseSender.getBatteryInfo(viewHolder.device.deviceId);
                if (plugin != null) {
                    Log.i("Berry_DashBoardViewAdapter",
                        "getPluginDeviceBatteryInfo " +
                        AddressMasker.maskPartially(viewHolder.device.deviceId) +
                        " battery: " +
                        plugin.getBatteryText());
                    viewHolder.batteryInfoText.setVisibility(View.VISIBLE);
                    DeviceDashboardAdapter.pluginBatteryShown = true;
                    viewHolder.batteryInfoText.setText(plugin.getBatteryText());
                } else {
                    viewHolder.batteryInfoText.setVisibility(View.GONE);
                }
            }
        } else {
            // Rows outside mode 2 hide the update and battery views and dim the name to 40%.
            viewHolder.updateButtonLayout.setVisibility(View.GONE);
            viewHolder.batteryInfoLayout.setVisibility(View.GONE);
            viewHolder.batteryInfoText.setVisibility(View.GONE);
            viewHolder.deviceDesc.setAlpha(0.4f);

            // The label reads the adapter-wide showMore, so every toggle row shows the same label.
            String expandDescription = adapter.activity.getString(
                (adapter.showMore ?
                    StringRes.search_collapse_settings_search_desc :
                    StringRes.search_expand_settings_search_desc)
            );
            viewHolder.expandButton.setText(expandDescription);

            boolean isExpandPoint;
            // The toggle shows at position 2 when collapsed, unless the full list has exactly
            // three devices, and on the last row when expanded. With five devices it shows at
            // position 2 while collapsed and at position 4 while expanded. With three, position 2
            // is tested first and gets no toggle.
            if (position == 2) {
                isExpandPoint = !adapter.showMore && size != 3;
            } else if (position == size - 1) {
                isExpandPoint = adapter.showMore;
            } else {
                isExpandPoint = false;
            }

            // The divider also shows under the toggle row, even when that row is the last one
            // displayed.
            viewHolder.divider.setVisibility(position < size - 1 || isExpandPoint ?
                    View.VISIBLE : View.GONE);
            viewHolder.showMoreLayout.setVisibility(isExpandPoint ?
                    View.VISIBLE : View.GONE);

            // The listener is attached at both candidate positions whether or not isExpandPoint
            // holds.
            if (position == 2 || position == size - 1) {
                DeviceItemClickListener clickListener = new DeviceItemClickListener(viewHolder, 0);
                viewHolder.expandButtonLayout.setOnClickListener(clickListener);
            }
        }

        // Devices whose package DashboardHelper does not support get an INVISIBLE connect button,
        // which still keeps its space in the layout.
        if (!DashboardHelper.isSupportedDashboard(
            Application.instance,
            viewHolder.device.packageName)) {
            viewHolder.connectionButtonLayout.setVisibility(View.INVISIBLE);
            AppLog.logWithInt("setChooserState() NOT support Dashboard: " +
                     "connectionState: ",
                "Berry_DashBoardViewAdapter",
                viewHolder.device.connectionState);
        } else {
            int deviceConnectionState = viewHolder.device.connectionState;
            Log.i("Berry_DashBoardViewAdapter",
                "setChooserState() support Dashboard " +
                AddressMasker.mask(viewHolder.device.deviceId) +
                ": connectionState: " + deviceConnectionState);
            // Connected and disconnected show the button. Any other state shows the spinner and
            // schedules the delayed task.
            if (deviceConnectionState == DashboardHelper.ConnectionState.CONNECTED || deviceConnectionState == DashboardHelper.ConnectionState.DISCONNECTED) {
                viewHolder.connectionButtonLayout.setVisibility(View.VISIBLE);
                viewHolder.connectionButton.setVisibility(View.VISIBLE);
                viewHolder.connectionProgress.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.startConnecting();
            }

            // The link icon is on only for CONNECTED. DISCONNECTED and in-progress states both get
            // the off icon.
            int resId = deviceConnectionState == DashboardHelper.ConnectionState.CONNECTED ?
                    DrawableRes.dashboard_ic_link_on :
                    DrawableRes.dashboard_ic_link_off;
            viewHolder.connectionButton.setImageResource(resId);

            // Runs after the branch above, so the button layout ends up visible only when connected
            // or disconnected.
            if (deviceConnectionState != DashboardHelper.ConnectionState.CONNECTED && deviceConnectionState != DashboardHelper.ConnectionState.DISCONNECTED) {
                viewHolder.connectionButtonLayout.setVisibility(View.INVISIBLE);
            }
        }

        // When the version check fails, the connect button toggles the connection through
        // DeviceItemClickListener type 1. Otherwise no listener is set on it here.
        if (!DeviceUtils.isOneUiVersionAtLeast(80000)) {
            viewHolder.connectionButtonLayout.setOnClickListener(new DeviceItemClickListener(viewHolder, 1));
        }

        // A click on the row itself uses type 2, which closes the dashboard or switches to that
        // device.
        viewHolder.deviceLayout.setOnClickListener(new DeviceItemClickListener(viewHolder, 2));
    }

    /**
     * Rebuilds both lists from list. Mode 2 shows every entry. Otherwise the full size is shown
     * when it is at most three or when showMore is set, and three entries otherwise. Five devices
     * while collapsed display positions 0 to 2, while allDevices keeps all five.
     */
    public void updateDeviceLists(ArrayList list) {
        LogUtil.appendAndLog(
            new StringBuilder("updateDeviceLists() : size = ")
                .append(list.size())
                .append(" mode = "),
            this.mode,
            "Berry_DashBoardViewAdapter");

        // Cleared first so that repeated calls replace entries instead of adding to them.
        this.displayedDevices.clear();

        int displaySize = 0;
        if (this.mode == 2) {
            this.displayedDevices.addAll(list);
        } else {
            if (list.size() <= 3) {
                displaySize = list.size();
            } else if (this.showMore) {
                displaySize = list.size();
            } else {
                displaySize = 3;
            }
            AppLog.logWithInt("updateDeviceLists() : size show = ",
                "Berry_DashBoardViewAdapter",
                displaySize);
            for (int i = 0; i < displaySize; i++) {
                this.displayedDevices.add((DeviceRecord) list.get(i));
            }
        }

        // allDevices is refilled after displayedDevices, and no change notification is sent from
        // this method.
        this.allDevices.clear();
        this.allDevices.addAll(list);
    }
}
