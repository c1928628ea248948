/*
 * Shows a dashboard of devices split between two vertical RecyclerView lists, one for items whose
 * resolved type is 2 and one for all others, each bound to its own DeviceListAdapter. onCreate
 * wires the views, adapters and click listeners and registers two DashboardListener instances with
 * ReceiverRegistry, which onDestroy unregisters. Every onResume rebuilds both lists through
 * updateDeviceList2, from database entries on the older path or from a single d_2.N() item when
 * BerryUtil.isOneUi8OrHigher() is true. The options menu either hands device management to another
 * package and finishes this task's activities, or opens the settings activity.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.GalaxyWearableSettingActivity;

import database.DatabaseHelper;

import devicelist.DashboardClickListener;
import devicelist.DashboardListener;
import devicelist.DeviceListAdapter;
import devicelist.DeviceSortComparator;
import devicelist.TipData;

import java.util.ArrayList;

import receiver.ReceiverRegistry;

import registry.DeviceRegistryData;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.accessibility.BerryUtil;

public class DeviceDashboardActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView connectedRecyclerView;
    public RecyclerView disconnectedRecyclerView;

    public DeviceListAdapter connectedAdapter;
    public DeviceListAdapter disconnectedAdapter;

    /**
     * Raw lists of TipData items, cleared and refilled by updateDeviceList2; the same list objects
     * are handed to the adapters on every refresh.
     */
    public ArrayList connectedDevices;
    public ArrayList disconnectedDevices;

    public ImageView addDeviceButton;
    public FrameLayout tryWatchFaceButtonLayout;

    /**
     * Set only in updateDeviceList2's database path, and only decides whether the try-watch-face
     * button is hidden.
     */
    public boolean hasConnectedDevice = false;

    /**
     * The second argument tells the two listeners apart; holding them in final fields lets
     * onDestroy unregister the same instances that onCreate registered.
     */
    public final DashboardListener deviceStateListener = new DashboardListener(this, 0);
    public final DashboardListener pairingListener = new DashboardListener(this, 1);

    /**
     * Both point to this once onCreate runs and are null before it.
     */
    public DeviceDashboardActivity activity;
    public DeviceDashboardActivity hostActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.hostActivity = this;

        setContentView(LayoutRes.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        addDeviceButton = (ImageView) findViewById(IdRes.image_device_add);
        connectedRecyclerView = (RecyclerView) findViewById(IdRes.dashboard_recycler_view);
        disconnectedRecyclerView = (RecyclerView) findViewById(IdRes.dashboard_disconnected_recycler_view);
        connectedDevices = new ArrayList<>();
        disconnectedDevices = new ArrayList<>();

        // The connected adapter gets 2, matching the itemType == 2 test that routes items into
        // connectedDevices; the disconnected adapter gets 1. The 1 given to each
        // LinearLayoutManager is the vertical orientation.
        connectedAdapter = new DeviceListAdapter(this.hostActivity, 2);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        connectedRecyclerView.setLayoutManager(layoutManager);
        connectedRecyclerView.setAdapter(connectedAdapter);

        disconnectedAdapter = new DeviceListAdapter(this.hostActivity, 1);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this, 1, false);
        disconnectedRecyclerView.setLayoutManager(layoutManager2);
        disconnectedRecyclerView.setAdapter(disconnectedAdapter);

        this.addDeviceButton.setOnClickListener(new DashboardClickListener(this, 0));

        if (BerryUtil.isTablet2()) {
            findViewById(IdRes.try_galaxy_watch_face_layout).setVisibility(View.GONE);
        }

        // The inner button layout is still looked up when its container is hidden, so
        // updateDeviceList2 can always set its visibility.
        this.tryWatchFaceButtonLayout = (FrameLayout) findViewById(IdRes.try_galaxy_watch_face_button_layout);
        tryWatchFaceButtonLayout.setOnClickListener(new DashboardClickListener(this, 1));

        // On the newer path the add button and the try-watch-face container are hidden for good,
        // because updateDeviceList2's newer branch never changes them back.
        if (BerryUtil.isOneUi8OrHigher()) {
            findViewById(IdRes.image_device_add).setVisibility(View.GONE);
            findViewById(IdRes.try_galaxy_watch_face_layout).setVisibility(View.GONE);
        }

        ReceiverRegistry.registerListener(this.activity, this.deviceStateListener, 4);
        ReceiverRegistry.registerListener(this.activity, this.pairingListener, 2);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu2) {
        // Item id 1 (remove devices) exists only on the older path; id 2 (settings) is always
        // added.
        if (!BerryUtil.isOneUi8OrHigher()) {
            menu2.add(0, 1, 0, StringRes.remove_devices);
        }
        menu2.add(0, 2, 0, StringRes.menu_settings);
        return super.onCreateOptionsMenu(menu2);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ReceiverRegistry.unregisterListener(this.activity, this.deviceStateListener);
        ReceiverRegistry.unregisterListener(this.activity, this.pairingListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only id 1 is checked; every other id, not just 2, falls through to the settings
        // activity.
        if (menuItem.getItemId() == 1) {
            d_2.T0("1111", "250", null, null);
            d_2.T0("DRAW0004", "250", null, null);
            Log.i("Berry_UhmFwUtil", "startManageDevices() : true");
            // Hands device management over to the wearable manager app
            Intent intent = new Intent();
            // The intent names a package but no component, so the system must resolve a matching
            // activity there.
            intent.setPackage(BerryUtil.getUhmPackageName2());
            intent.putExtra("connstatus", true);
            intent.putExtra("isFromPlugin", true);
            intent.putExtra("isManageDevice", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If startActivity throws ActivityNotFoundException, finishAffinity and closePackage
            // are skipped and the dashboard stays open.
            try {
                startActivity(intent);
                finishAffinity();
                BerryUtil.closePackage(getPackageName());
            } catch (ActivityNotFoundException e) {
                Log.e("Berry_UhmFwUtil", "can not find activity, intent[" + intent + "]");
            }
        } else {
            startActivity(new Intent(this, GalaxyWearableSettingActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up device changes made while this screen was in the
        // background.
        updateDeviceList2();
    }

    public final void updateDeviceList2() {
        Log.i("Berry_DashBoardActivity", "updateDeviceList()");
        // Resetting first keeps a new pass from adding to the previous pass's entries.
        this.hasConnectedDevice = false;
        this.connectedDevices.clear();
        this.disconnectedDevices.clear();

        if (!BerryUtil.isOneUi8OrHigher()) {
            ArrayList deviceList2 = DatabaseHelper.getDeviceListDashboard(null);
            DatabaseHelper.prepareDeviceList(deviceList2);
            Log.i("Berry_UhmDatabase", "getDeviceListDashboard() : result.size() = " + deviceList2.size());

            for (int i = 0; i < deviceList2.size(); i++) {
                DeviceRegistryData data = (DeviceRegistryData) deviceList2.get(i);
                TipData item = new TipData(data);

                // This uses only the device name, not itemType, so an entry whose name maps to
                // wearable type 0 hides the button even if it lands in the disconnected list.
                if (BerryUtil.getWearableTypeFromName(data.deviceName) == 0) {
                    this.hasConnectedDevice = true;
                }

                int itemType;
                // When d_2.r0 accepts the address, the type comes from d_2.Q by device id;
                // otherwise the stored type is kept, and either way it is written back to the
                // item.
                if (d_2.r0(Application.instance, item.address)) {
                    itemType = d_2.Q(this.activity, item.deviceId);
                } else {
                    itemType = item.type;
                }

                item.type = itemType;

                if (itemType == 2) {
                    // contains uses TipData.equals, so an item equal to one already listed is
                    // skipped.
                    if (!this.connectedDevices.contains(item)) {
                        ArrayList<TipData> pairingTimeList = d_2.S(this, item.deviceId);
                        // Pairing time stays 0 when d_2.S returns nothing; otherwise only the
                        // first entry's time is used.
                        long pairingTime = 0L;
                        if (!pairingTimeList.isEmpty()) {
                            TipData res = pairingTimeList.get(0);
                            pairingTime = res.pairingTime;
                            Log.i("Berry_DashboardHelper", "getPairingTimeByDeviceId() :" + res.deviceId + " - " + pairingTime);
                        }

                        item.pairingTime = pairingTime;
                        this.connectedDevices.add(item);
                    }
                } else if (!this.disconnectedDevices.contains(item)) {
                    this.disconnectedDevices.add(item);
                }
            }

            // Each list uses its own comparator mode, 0 for connected and 1 for disconnected.
            this.connectedDevices.sort(new DeviceSortComparator(0));
            this.disconnectedDevices.sort(new DeviceSortComparator(1));
            Log.i("Berry_DashBoardActivity", "updateDeviceList() " + "connected size: " + this.connectedDevices.size() + " disconnected size: " + this.disconnectedDevices.size());

            connectedAdapter.setDeviceList(connectedDevices);
            connectedAdapter.refresh();
            disconnectedAdapter.setDeviceList(disconnectedDevices);
            disconnectedAdapter.refresh();

            // This branch runs only when isOneUi8OrHigher() is false, so the result hinges on
            // hasConnectedDevice: one entry named as wearable type 0 gives GONE, none gives
            // VISIBLE.
            tryWatchFaceButtonLayout.setVisibility(this.hasConnectedDevice && !BerryUtil.isOneUi8OrHigher() ? View.GONE : View.VISIBLE);
        } else {
            // The newer path shows exactly one item, placed by its own type with no remapping,
            // sorting or pairing time; hasConnectedDevice stays false.
            TipData tipData = d_2.N();

            if (tipData.type == 2) {
                this.connectedDevices.add(tipData);
            } else {
                this.disconnectedDevices.add(tipData);
            }

            connectedAdapter.setDeviceList(this.connectedDevices);
            disconnectedAdapter.setDeviceList(this.disconnectedDevices);
            disconnectedAdapter.refresh();
            connectedAdapter.refresh();
        }
    }
}
