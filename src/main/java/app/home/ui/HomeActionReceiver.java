/*
 * Routes broadcasts to the home screen. onReceive maps each intent action to a small number, then
 * calls the matching refresh method on the HomeActivity given at construction. The kind value,
 * fixed in the constructor, picks the action set, so one registered instance serves either the
 * update and FOTA actions or the device state actions. Most cases only call updateStatus,
 * updateTips, updateDashboard or a similar method. The connection-state case instead edits the
 * activity's connectedDevices list and keeps the page indicator dots, the buds adapter and the
 * view pager in step with it. Actions not listed are logged and otherwise ignored.
 */
package app.home.ui;

import app.dashboard.DeviceRecord;
import app.view.PreferenceStore;
import app.intent.DeviceUtils;
import app.intent.AddressMasker;
import app.ui.SortComparator;
import app.galteto.receiver.DialogButtonListener;
import app.home.pager.PageIndicator;
import app.home.pager.AnimationEndRemover;
import app.home.pager.HomeBudsAdapter;

import app.res.DimenIds;
import res.DrawableRes;
import res.StringRes;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;

import appregistry.AppInfo;

import applog.AppLog;
import berry.dashboard.DashboardHelper;
import fota.FotaFlags;
import logging.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class HomeActionReceiver extends BroadcastReceiver {
    // 0 handles update and FOTA actions, any other value handles device state actions
    public final int kind;
    /**
     * Activity whose methods and fields the handlers use; the connection-state case reads and
     * changes its connectedDevices, pageIndicator and budsAdapter fields directly.
     */
    public final HomeActivity activity;

    public HomeActionReceiver(HomeActivity obj, int i) {
        this.kind = i;
        this.activity = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Starts at 3 so the noise-controls action, which assigns nothing, lands in the
        // updateStatus group; every other matched action overwrites it, and an unmatched one sets
        // -1.
        int actionType = 3;
        // Stays -1 for an unmatched action, which then passes every test in the if chain below and
        // reaches the return.
        int fotaActionType = -1;
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                Log.i("Berry_HomeActivity", "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                // Translates the action string to fotaActionType 0 to 3, and the if chain after it
                // does the work, so adding an action needs an entry in both places.
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY":
                        fotaActionType = 0;
                        break;
                    case "com.samsung.uhm.action.UPDATE_AVAILABLE":
                        fotaActionType = 1;
                        break;
                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                        fotaActionType = 2;
                        break;
                    case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                        fotaActionType = 3;
                        break;
                    default:
                        break;
                }
                if (fotaActionType == 0) {
                    Log.i("Berry_HomeActivity", "ACTION_MSG_ID_FOTA_EMERGENCY");
                    int count = HomeActivity.instanceCount;
                    homeActivity.showFotaEmergency();
                } else if (fotaActionType == 1) {
                    // Without the extra, or with a null array, nothing is stored; this path
                    // returns early in every case, so the common return at the end of kind 0 is
                    // never reached from here.
                    if (intent.hasExtra("updateAvailableForApps")) {
                        String[] stringArrayExtra = intent.getStringArrayExtra("updateAvailableForApps");
                        if (stringArrayExtra != null) {
                            int length = stringArrayExtra.length;
                            int index = 0;
                            while (index < length) {
                                // Each entry naming the plugin package sets the new-version
                                // preference for the current device; a duplicate entry only writes
                                // the same true value again.
                                if (DeviceUtils.matchesName(stringArrayExtra[index], "com.samsung.accessory.berrymgr")) {
                                    PreferenceStore.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.TRUE, AppInfo.getCurrentDeviceId(), false);
                                    int count = HomeActivity.instanceCount;
                                    homeActivity.getClass();
                                    Log.i("Berry_HomeActivity", "updateDrawerBadge()");
                                    PreferenceStore.getBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", AppInfo.getCurrentDeviceId(), false);
                                }
                                index++;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (fotaActionType == 2) {
                    // A renamed Bluetooth device reloads device info, the same call the
                    // database-updated action makes in the other kind.
                    int count = HomeActivity.instanceCount;
                    homeActivity.refreshDeviceInfo();
                } else if (fotaActionType == 3) {
                    // A missing extra reads as 0, so only an explicit 1 counts as a finished copy;
                    // any other value is logged and nothing else happens.
                    int intExtra = intent.getIntExtra("fota_result", 0);
                    AppLog.logWithValue("ACTION_FOTA_PROGRESS_COPY_RESULT : ", "Berry_HomeActivity", intExtra);
                    if (intExtra == 1) {
                        Log.i("Berry_HomeActivity", "ACTION_FOTA_UPDATE_DONE");
                        // The finish time and the show-again flag are stored before the background
                        // check, so they are recorded even when no dialog follows.
                        DashboardHelper.setLastDoneTime2(Calendar.getInstance().getTimeInMillis());
                        PreferenceStore.putBoolean("preference_tipcards.auto_update_fota_card_show_again", Boolean.TRUE, AppInfo.getCurrentDeviceId(), false);
                        // The backgroundFota flag can suppress the dialog only while
                        // BACKGROUND_AUTO_FOTA is supported; without the feature the flag is not
                        // read here and the dialog always shows.
                        if (FeatureFlags.isSupported(Feature.BACKGROUND_AUTO_FOTA)) {
                            Log.i("Berry_HomeActivity", "FotaRequestController.isBackground : " + FotaFlags.backgroundFota);
                            // a background update only clears the flag and shows no dialog
                            if (FotaFlags.backgroundFota) {
                                // The flag is cleared while holding FotaFlags.lock; returning
                                // inside the block releases the lock and skips both the dialog and
                                // the show-time write below.
                                synchronized (FotaFlags.lock) {
                                    FotaFlags.backgroundFota = false;
                                    return;
                                }
                            }
                        }
                        int count = HomeActivity.instanceCount;
                        homeActivity.getClass();
                        // Reached when background auto update is unsupported or the flag was
                        // already false. The builder gets the two notice strings and OK with
                        // DialogButtonListener(12), then r() is called on it.
                        C4.a_2 alertDialogBuilder = new C4.a_2(homeActivity);
                        alertDialogBuilder.o(StringRes.keep_the_case_open);
                        alertDialogBuilder.g(StringRes.install_now_notice_content);
                        alertDialogBuilder.m(android.R.string.ok, new DialogButtonListener(12));
                        alertDialogBuilder.r();
                        // show the tip card again in 30 days
                        PreferenceStore.putLong("preference_tipcards.auto_update_fota_card_show_time", System.currentTimeMillis() + 2592000000L);
                    }
                }
                return;
            default:
                Log.i("Berry_HomeActivity", "onReceive() : " + intent.getAction());
                String action2 = intent.getAction();
                // Maps each device-state action to an index from 0 to 28. The second switch groups
                // these indexes by the refresh work they need, so the numbers matter only as keys
                // shared by the two switches.
                switch (action2) {
                    case "com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS":
                        actionType = 0;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                        actionType = 1;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                        actionType = 2;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                        // keeps the initial value 3
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                        actionType = 4;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                        actionType = 5;
                        break;
                    case "HomeActivity.ACTION_UPDATE_UI_TIPS":
                        actionType = 6;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                        actionType = 7;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                        actionType = 8;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE":
                        actionType = 9;
                        break;
                    case "HomeActivity.ACTION_UPDATE_UI":
                        actionType = 10;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                        actionType = 11;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP":
                        actionType = 12;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                        actionType = 13;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                        actionType = 14;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED":
                        actionType = 15;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                        actionType = 16;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                        actionType = 17;
                        break;
                    case "com.samsung.accessory.berrymgr.ACTION_BT_OPERATION_MODE_CHANGED":
                        actionType = 18;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        actionType = 19;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                        actionType = 20;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                        actionType = 21;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        actionType = 22;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE":
                        actionType = 23;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED":
                        actionType = 24;
                        break;
                    case "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED":
                        actionType = 25;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                        actionType = 26;
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        actionType = 27;
                        break;
                    case "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED":
                        actionType = 28;
                        break;
                    default:
                        actionType = -1;
                        break;
                }
                // Cases 4, 22 and 13 have no break and fall into the case group below them, so
                // their own calls add to that group's work.
                switch (actionType) {
                    case 0: {
                        Log.i("Berry_HomeActivity", "ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS");
                        int count = HomeActivity.instanceCount;
                        homeActivity.updateDashboard();
                        break;
                    }
                    // After updateDashboard and onExtendedStatusReady, control falls through to
                    // updateStatus in the next group, so the extended-ready action runs all three.
                    case 4: {
                        int count = HomeActivity.instanceCount;
                        homeActivity.updateDashboard();
                        homeActivity.onExtendedStatusReady();
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 8:
                    case 9:
                    case 11:
                    case 15:
                    case 17:
                    case 24:
                    case 26:
                    case 27: {
                        int count = HomeActivity.instanceCount;
                        homeActivity.updateStatus();
                        break;
                    }
                    // A connected device first updates tips, then falls through to updateStatus
                    // with the connecting and disconnecting group.
                    case 22:
                        homeActivity.updateTips();
                    case 5:
                    case 14:
                    case 16:
                    case 20: {
                        int count = HomeActivity.instanceCount;
                        homeActivity.updateStatus();
                        break;
                    }
                    case 6:
                    case 18:
                        homeActivity.updateTips();
                        break;
                    case 7:
                        homeActivity.extendedStatus = homeActivity.extendedStatus;
                        homeActivity.updateStatus();
                        break;
                    case 10:
                        homeActivity.updateTips();
                        homeActivity.updateStatus();
                        break;
                    case 13:
                        // A set result other than 0, including a missing extra (default 1), stops
                        // here. A 0 result falls into case 12 and calls updateFmmConfig, the same
                        // call a get response makes.
                        if (intent.getIntExtra("response", 1) != 0) {
                            break;
                        }
                    case 12: {
                        int count = HomeActivity.instanceCount;
                        homeActivity.updateFmmConfig();
                        break;
                    }
                    case 19: {
                        int count = HomeActivity.instanceCount;
                        homeActivity.updateStatus();
                        homeActivity.updateTips();
                        break;
                    }
                    case 21:
                        homeActivity.onDeviceDisconnected();
                        homeActivity.updateStatus();
                        break;
                    case 23:
                        homeActivity.updateTips();
                        break;
                    case 25: {
                        int count = HomeActivity.instanceCount;
                        homeActivity.refreshDeviceInfo();
                        break;
                    }
                    case 28:
                        // The connection-state handling runs only while
                        // DeviceUtils.isVersionAtLeast(80000) is false; otherwise this action does
                        // nothing.
                        if (!DeviceUtils.isVersionAtLeast(80000)) {
                            String stringExtra = intent.getStringExtra("device_id");
                            // A missing status reads as disconnected, which takes the removal
                            // path below.
                            int connectionStatus = intent.getIntExtra("connection_status", DashboardHelper.ConnectionState.DISCONNECTED);
                            ArrayList devicesByDeviceId = DashboardHelper.getDevicesByDeviceId(Application.instance, stringExtra);
                            Log.i("Berry_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED device = " + AddressMasker.mask(stringExtra) + " connectStatus = " + connectionStatus);
                            // Events for the current device, or for an id with no record, are
                            // dropped before any list change; when an id has several records, only
                            // the first is used.
                            if (AppInfo.getCurrentDeviceId().equals(stringExtra) || devicesByDeviceId.isEmpty()) {
                                return;
                            }
                            DeviceRecord deviceRecord = (DeviceRecord) devicesByDeviceId.get(0);
                            ArrayList devices = homeActivity.connectedDevices;
                            // existingIndex is taken before any change and only decides whether a
                            // connected device is new; the remove path looks the index up again.
                            int existingIndex = DashboardHelper.indexOfDevice(deviceRecord.deviceId, devices);
                            String deviceId = deviceRecord.deviceId;
                            // Connected adds a device not yet listed, and any other status tries
                            // to remove it.
                            if (connectionStatus != DashboardHelper.ConnectionState.CONNECTED) {
                                int removeIndex = DashboardHelper.indexOfDevice(deviceId, homeActivity.connectedDevices);
                                AppLog.logWithValue("Home_ACTION_CONNECTION_STATE_CHANGED remove index = ", "Berry_HomeActivity", removeIndex);
                                // A device not in the list gives an index outside the range and is
                                // skipped, leaving the list, dots and visibility untouched; the
                                // adapter refresh below still runs.
                                if (removeIndex >= 0 && removeIndex < homeActivity.connectedDevices.size()) {
                                    homeActivity.connectedDevices.remove(removeIndex);
                                    PageIndicator pageIndicator = homeActivity.pageIndicator;
                                    ArrayList remaining = homeActivity.connectedDevices;
                                    // The indicator keeps its own list, refilled from
                                    // connectedDevices on each change, so after this step it
                                    // mirrors the activity list.
                                    ArrayList items = pageIndicator.items;
                                    items.clear();
                                    items.addAll(remaining);
                                    Log.i("Berry_ViewIndicator", "removeIndicator list: " + items.size() + " index " + removeIndex);
                                    LinearLayout linearLayout = pageIndicator.dotContainer;
                                    // Removing the child at removeIndex relies on the dots being
                                    // in the same order as connectedDevices. Afterwards the dot at
                                    // findSelectedIndex() is marked selected, if a child exists
                                    // there.
                                    linearLayout.removeView(linearLayout.getChildAt(removeIndex));
                                    View childAt = linearLayout.getChildAt(pageIndicator.findSelectedIndex());
                                    if (childAt != null) {
                                        childAt.setSelected(true);
                                    }
                                    int visibility;
                                    // Dots show only while the service is connected and more than
                                    // one device remains.
                                    if (Application.coreService.isConnected() && remaining.size() > 1) {
                                        visibility = View.VISIBLE;
                                    } else {
                                        visibility = View.GONE;
                                    }
                                    linearLayout.setVisibility(visibility);
                                    Log.i("Berry_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED removed done " + homeActivity.connectedDevices.size());
                                }
                            } else if (existingIndex == -1) {
                                Log.i("Berry_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED added size before = " + homeActivity.connectedDevices.size());
                                // The new record is appended, then sorted with the rest, so its
                                // final place comes from the comparator and not from arrival
                                // order. For example, a device that sorts first ends at index 0,
                                // and its dot is inserted there.
                                homeActivity.connectedDevices.add(deviceRecord);
                                // A priority of 2 is replaced by the record's defaultPriority
                                // before sorting, so the comparator sees that value instead.
                                if (deviceRecord.priority == 2) {
                                    deviceRecord.priority = (int) deviceRecord.defaultPriority;
                                }
                                Log.i("Berry_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED isOldSort = " + DashboardHelper.isOldSort);
                                homeActivity.connectedDevices.sort(new SortComparator(14));
                                // The index is looked up again after sorting, because the append
                                // position no longer holds.
                                int addIndex = DashboardHelper.indexOfDevice(deviceId, homeActivity.connectedDevices);
                                Log.i("Berry_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED add index = " + addIndex + ", size after = " + homeActivity.connectedDevices.size());
                                if (addIndex >= 0 && addIndex < homeActivity.connectedDevices.size()) {
                                    PageIndicator pageIndicator = homeActivity.pageIndicator;
                                    ArrayList added = homeActivity.connectedDevices;
                                    ArrayList items = pageIndicator.items;
                                    items.clear();
                                    items.addAll(added);
                                    int size = items.size();
                                    String deviceType = deviceRecord.deviceType;
                                    Log.i("Berry_ViewIndicator", "addNewIndicator list: " + size + " device type " + deviceType + " index " + addIndex);
                                    HomeActivity indicatorActivity = pageIndicator.activity;
                                    // A new square dot view, sized from the indicator dimension,
                                    // is built on the indicator's activity and inserted at
                                    // addIndex to match the device's place in the sorted list.
                                    ImageView view = new ImageView(indicatorActivity);
                                    int dimensionPixelSize = indicatorActivity.getResources().getDimensionPixelSize(DimenIds.main_viewpager_indicator_animation_dot_size);
                                    view.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
                                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                                    LinearLayout linearLayout = pageIndicator.dotContainer;
                                    linearLayout.addView(view, addIndex);
                                    // pick the indicator animation matching the device type
                                    int indicatorRes = DrawableRes.home_indicator_ring;
                                    if (deviceType.contains("Watch")) {
                                        indicatorRes = DrawableRes.home_indicator_watch;
                                    } else if (deviceType.contains("Buds3")) {
                                        indicatorRes = DrawableRes.home_indicator_buds3;
                                    } else if (deviceType.contains("Buds")) {
                                        indicatorRes = DrawableRes.home_indicator_buds;
                                    }
                                    // Each chosen drawable must be an AnimatedVectorDrawable, or
                                    // the cast throws. AnimationEndRemover gets the indicator, the
                                    // view and addIndex, and it is registered before start() so it
                                    // is in place when the animation ends.
                                    AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) indicatorActivity.getDrawable(indicatorRes);
                                    view.setImageDrawable(drawable);
                                    drawable.registerAnimationCallback(new AnimationEndRemover(pageIndicator, view, addIndex));
                                    drawable.start();
                                    View childAt = linearLayout.getChildAt(pageIndicator.findSelectedIndex());
                                    if (childAt != null) {
                                        childAt.setSelected(true);
                                    }
                                    int visibility;
                                    // Same rule as the remove path, with 0 and 8 being
                                    // View.VISIBLE and View.GONE: with the service connected, two
                                    // listed devices show the dots and one hides them.
                                    if (Application.coreService.isConnected() && added.size() > 1) {
                                        visibility = 0;
                                    } else {
                                        visibility = 8;
                                    }
                                    linearLayout.setVisibility(visibility);
                                }
                            }
                            ArrayList connected = homeActivity.connectedDevices;
                            // Runs after an add, a remove or no change alike; budsIndex is the
                            // index indexOfDevice gives for the core service's current device in
                            // the updated list.
                            int budsIndex = DashboardHelper.indexOfDevice(Application.coreService.currentDevice.deviceId, connected);
                            AppLog.logWithValue("Home_ACTION_CONNECTION_STATE_CHANGED buds index =", "Berry_HomeActivity", budsIndex);
                            HomeBudsAdapter homeBudsAdapter = homeActivity.budsAdapter;
                            ArrayList adapterSource = homeActivity.connectedDevices;
                            homeBudsAdapter.getClass();
                            Logger2.info("Berry_ViewPagerAdapter", "setListConnected");
                            // The adapter's items are refilled from connectedDevices before
                            // updatePager, budsAdapter.d() and viewPager.c run, so those calls see
                            // the new list.
                            ArrayList adapterItems = homeBudsAdapter.items;
                            adapterItems.clear();
                            adapterItems.addAll(adapterSource);
                            homeActivity.updatePager();
                            homeActivity.budsAdapter.d();
                            homeActivity.viewPager.c(budsIndex, false);
                        }
                        break;
                    default:
                        break;
                }
                return;
        }
    }
}
