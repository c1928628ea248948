/*
 * Shows the user's devices in a bottom sheet, split into a connected list and a disconnected list.
 * onCreate sets up the sheet through initBottomSheetView, creates two RecyclerViews with their own
 * DeviceDashboardAdapter, wires the add-device and option-menu buttons and registers two
 * DashboardReceivers. onResume rebuilds both lists through updateDeviceList. updateSheetState
 * chooses the sheet state from screen size and pop-over mode and runs again on every configuration
 * change. A touch-down outside the sheet's on-screen bounds closes the activity.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import android.content.res.ConfigurationExtKt;

import app.ui.SortComparator;

import app.res.DimenIds;
import res.IdRes;

import res.LayoutRes;
import appregistry.AppInfo;

import ui.UiUtil;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import dashboard.DashboardReceiver;
import app.dashboard.DeviceDashboardAdapter;
import app.dashboard.DeviceMenuClickListener;
import app.dashboard.DeviceRecord;
import dashboard.DeviceSheetCallback;

import alrenia.tasks.BluetoothDeviceChecker;

import berry.dashboard.DashboardHelper;

import logging.Logger2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.samsung.accessory.hearablemgr.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * 사용자 기기 대시보드 바텀 시트뷰 액티비티
 **/
public class DeviceDashboardBottomSheetActivity extends AppCompatActivity {
    public final static int DEFAULT_FLAG = 0;

    public DeviceDashboardBottomSheetActivity activity;
    /**
     * Both this field and activity are set to this in onCreate; sheetActivity is given to the
     * adapters and activity to receiver registration.
     */
    public DeviceDashboardBottomSheetActivity sheetActivity;
    public LinearLayout bottomSheetView;
    public BottomSheetBehavior bottomSheetBehavior;
    public RecyclerView connectedRecyclerView;
    public RecyclerView disconnectedRecyclerView;
    public DeviceDashboardAdapter connectedAdapter;
    public DeviceDashboardAdapter disconnectedAdapter;

    public ImageView addDeviceImage;
    public ImageView optionMenuImage;

    /**
     * Raw lists that updateDeviceList clears and refills on each call before handing them to the
     * adapters.
     */
    public ArrayList connectedDevices;
    public ArrayList disconnectedDevices;

    /**
     * Registered with BitUtil in onCreate using flag 4 (statusReceiver uses 2), and unregistered
     * in onDestroy.
     */
    public final DashboardReceiver connectionReceiver = new DashboardReceiver(this, 0);

    public final DashboardReceiver statusReceiver = new DashboardReceiver(this, 1);

    /**
     * Requires bottomSheetBehavior, which initBottomSheetView sets before its first call. Only a
     * large screen in pop-over mode gets STATE_EXPANDED with the handle hidden and false passed to
     * E; every other case gets STATE_HALF_EXPANDED, true and a visible handle.
     */
    public final void updateSheetState() {
        final View view = findViewById(IdRes.bottom_sheet_handler);
        if (DeviceUtils.isLargeScreen()) {
            Logger2.info("Berry_DeviceDashboardBottomSheetActivity", "semIsPopOver : " + ConfigurationExtKt.semIsPopOver(this.getResources().getConfiguration()));
            // Pop-over mode
            if (ConfigurationExtKt.semIsPopOver(this.getResources().getConfiguration())) {
                bottomSheetBehavior.G(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.E(false);
                view.setVisibility(View.GONE);
            }
            // Not in pop-over mode
            else {
                bottomSheetBehavior.G(BottomSheetBehavior.STATE_HALF_EXPANDED);
                bottomSheetBehavior.E(true);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            bottomSheetBehavior.G(BottomSheetBehavior.STATE_HALF_EXPANDED);
            bottomSheetBehavior.E(true);
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void updateDeviceList() {
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "updateDeviceList()");
        connectedDevices.clear();
        disconnectedDevices.clear();

        // In this branch only the local device record is shown; otherwise the list comes from
        // BluetoothDeviceChecker and is deduplicated and sorted.
        if (DeviceUtils.matchesVersion(80000)) {
            DeviceRecord localData = DashboardHelper.getLocalDeviceData();
            // connectionState 2 goes to the connected list and any other value goes to the
            // disconnected list; this branch does no sorting.
            if (localData.connectionState == 2)
                connectedDevices.add(localData);
            else
                disconnectedDevices.add(localData);
            connectedAdapter.updateDeviceLists(connectedDevices);
            disconnectedAdapter.updateDeviceLists(disconnectedDevices);
        } else {
            ArrayList<appregistry.DeviceRecord> result = BluetoothDeviceChecker.getDeviceList(null);
            BluetoothDeviceChecker.prepareDeviceList(result);
            Log.i("Berry_UhmDatabase", "getDeviceListDashboard() : result.size() = " + result.size());

            for (int i = 0; i < result.size(); i++) {
                appregistry.DeviceRecord record = (appregistry.DeviceRecord) result.get(i);
                // Device Check
                DeviceRecord newDevice = new DeviceRecord(record);
                AppInfo.resolve(record.third);

                // Only bonded devices get a fresh connection state; others keep whatever
                // connectionState the DeviceRecord constructor gave them.
                if (DashboardHelper.isBonded(Application.instance, newDevice.address))
                    newDevice.connectionState = DashboardHelper.getConnectionState(activity, newDevice.deviceId);

                if (newDevice.connectionState == 2) {
                    // contains relies on DeviceRecord's equals, so a record equal to one already
                    // added is skipped and the first one is kept.
                    if (!connectedDevices.contains(newDevice)) {
                        ArrayList list = DashboardHelper.getDevicesByDeviceId(this, newDevice.deviceId);
                        // Defaults to 0 when no stored record matches the deviceId; with several
                        // matches the first one's pairingTime is used, e.g. [1500, 900] gives
                        // 1500.
                        long pairingTime = 0;
                        if (!list.isEmpty()) {
                            DeviceRecord rec = (DeviceRecord) list.get(0);
                            pairingTime = rec.pairingTime;
                            Log.i("Berry_DashboardHelper",
                                    "getPairingTimeByDeviceId() :" + rec.deviceId + " - " + pairingTime);
                        }
                        newDevice.pairingTime = pairingTime;
                        connectedDevices.add(newDevice);
                    }
                } else {
                    // Disconnected entries get no pairingTime lookup.
                    if (!disconnectedDevices.contains(newDevice))
                        disconnectedDevices.add(newDevice);
                }
            }

            // Both lists are sorted only after they are fully built, and before the adapters
            // receive them.
            connectedDevices.sort(new SortComparator(11));
            disconnectedDevices.sort(new SortComparator(12));

            Log.i("Berry_DeviceDashboardBottomSheetActivity", "updateDeviceList() connected size: "
                    + connectedDevices.size() + " disconnected size: " + disconnectedDevices.size());

            connectedAdapter.updateDeviceLists(connectedDevices);
            disconnectedAdapter.updateDeviceLists(disconnectedDevices);
        }

        // Runs after either branch, so both RecyclerViews redraw whichever path built the lists.
        disconnectedAdapter.notifyDataSetChanged();
        connectedAdapter.notifyDataSetChanged();

        // Each category header is hidden while its list is empty, so an empty section shows no
        // title.
        if (connectedDevices.isEmpty())
            findViewById(IdRes.connected_device_category).setVisibility(View.GONE);
        else
            findViewById(IdRes.connected_device_category).setVisibility(View.VISIBLE);

        if (disconnectedDevices.isEmpty())
            findViewById(IdRes.disconnected_device_category).setVisibility(View.GONE);
        else
            findViewById(IdRes.disconnected_device_category).setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "dispatchTouchEvent()");
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getRawX();
            float y = event.getRawY();
            int[] bottomSheetLocation = new int[2];
            bottomSheetView.getLocationOnScreen(bottomSheetLocation);
            int left = bottomSheetLocation[0];
            int top = bottomSheetLocation[1];
            int right = left + bottomSheetView.getWidth();
            int bottom = top + bottomSheetView.getHeight();
            if (x < left || x > right || y < top || y > bottom) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "onConfigurationChanged()");
        // Repeats the reset done in initBottomSheetView before updateSheetState applies the state
        // for the new configuration.
        bottomSheetBehavior.a = 0;
        updateSheetState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the activity starts without restoring its
        // saved state.
        super.onCreate(null);

        Log.i("Berry_DeviceDashboardBottomSheetActivity", "onCreate start...");
        activity = this;
        sheetActivity = this;

        setContentView(LayoutRes.activity_device_dashboard_bottom_sheet);

        bottomSheetView = findViewById(IdRes.bottom_sheet_view);
        // Must run after bottomSheetView is assigned, because initBottomSheetView resizes that
        // view.
        initBottomSheetView();

        addDeviceImage = findViewById(IdRes.image_device_add);
        connectedRecyclerView = findViewById(IdRes.dashboard_recycler_view);
        disconnectedRecyclerView = findViewById(IdRes.dashboard_disconnected_recycler_view);
        optionMenuImage = findViewById(IdRes.image_option_menu);

        connectedDevices = new ArrayList();
        disconnectedDevices = new ArrayList();

        // 연결된 기기 정보 표시 : 리사이클러 뷰
        connectedAdapter = new DeviceDashboardAdapter(sheetActivity, 2);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(1);
        connectedRecyclerView.setLayoutManager(layoutManager);
        connectedRecyclerView.setAdapter(connectedAdapter);

        // 연결 해제된 기기 정보 표시 : 리사이클러 뷰
        disconnectedAdapter = new DeviceDashboardAdapter(sheetActivity, 1);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(1);
        disconnectedRecyclerView.setLayoutManager(layoutManager1);
        disconnectedRecyclerView.setAdapter(disconnectedAdapter);

        addDeviceImage.setOnClickListener(new DeviceMenuClickListener(this, 0));
        optionMenuImage.setOnClickListener(new DeviceMenuClickListener(this, 1));

        UiUtil.updateDialogWidth(this, findViewById(IdRes.bottom_sheet_view));

        // Registration comes after the lists and adapters are created, so anything the receivers
        // reach through this activity is already initialized.
        BitUtil.register(activity, connectionReceiver, 4);
        BitUtil.register(activity, statusReceiver, 2);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "onDestroy()");

        BitUtil.unregister(activity, connectionReceiver);
        BitUtil.unregister(activity, statusReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "onResume()");
        // Rebuilds both lists every time the activity returns to the foreground, not only on
        // creation.
        updateDeviceList();
    }

    /**
     * Reads the behavior attached to the view's layout params. It throws IllegalArgumentException
     * when the params are not O0.f_2 or the attached object is not a BottomSheetBehavior.
     */
    private void initBottomSheetView() {
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "initBottomSheetView()");
        View view = findViewById(IdRes.bottom_sheet_view);
        final BottomSheetBehavior behavior;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof O0.f_2) {
            O0.c_2 coordinatorBehavior = ((O0.f_2) layoutParams).a;
            if (coordinatorBehavior instanceof BottomSheetBehavior)
                behavior = (BottomSheetBehavior) coordinatorBehavior;
            else
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        } else
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        bottomSheetBehavior = behavior;
        behavior.a = 0;

        // The height cap applies only on a large screen outside pop-over mode, and only here;
        // onConfigurationChanged does not redo it.
        if (DeviceUtils.isLargeScreen() && !ConfigurationExtKt.semIsPopOver(this.getResources().getConfiguration())) {
            int maxHeight = DeviceUtils.getDimensionPixelSize(this, DimenIds.dashboard_max_height_margin);
            bottomSheetView.getLayoutParams().height = maxHeight;
            bottomSheetView.requestLayout();
        }

        updateSheetState();

        bottomSheetBehavior.D(new DeviceSheetCallback(this));
    }
}
