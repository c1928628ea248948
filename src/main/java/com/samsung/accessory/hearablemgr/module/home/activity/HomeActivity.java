/*
 * Runs the earbuds home screen: a collapsing app bar with the device title, battery levels and a
 * connect or update button, a horizontal pager of other connected devices, and a vertical list of
 * cards. State arrives through two broadcast receivers. mReceiverBackground lives from onCreate to
 * onDestroy and handles firmware-update and plugin-update events. mReceiver lives from onStart to
 * onStop and handles connection and status events. Most handlers funnel into updateUI,
 * updateTipCard and updateViewPager, which read the current CoreService state and redraw.
 * connectedDeviceList is rebuilt by updateViewPager and patched one device at a time by the
 * connection-state handler; both keep it sorted by pairing time so list indexes match pager pages
 * and indicator dots.
 */
package com.samsung.accessory.hearablemgr.module.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import com.samsung.accessory.hearablemgr.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.settings.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import app.filter.DatabaseConfiguration;
import alrenia.tasks.UnpairedCleanupTask;
import com.samsung.accessory.hearablemgr.core.bluetooth.ManufacturerDataUpdater;
import app.common.AppHelper;
import berry.dashboard.DashboardHelper;
import fota.FotaFlags;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import app.syvelor.CoreService;
import com.samsung.accessory.hearablemgr.core.service.RemoveTaskMonitor;
import activity.PermissionCheckActivity;
import app.dashboard.DeviceRecord;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;
import app.cache.AppLogger;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.home.card.CardTips;
import com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar;
import com.samsung.accessory.hearablemgr.module.home.customView.OnResumeLauncher;
import com.samsung.accessory.hearablemgr.module.home.customView.RecyclerViewAdapter;
import com.samsung.accessory.hearablemgr.module.home.drawer.Drawer;
import com.samsung.accessory.hearablemgr.module.home.viewpager.ViewIndicator;
import com.samsung.accessory.hearablemgr.module.home.viewpager.ViewPagerAdapter;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaUploadDeviceInformation;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.ReAgreeingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import android.util.Log;

public class HomeActivity extends PermissionCheckActivity implements Card.CardOwnerActivity {
    private static final String TAG = "Berry_HomeActivity";
    /**
     * Set to this in onCreate and used as the context by inner classes and posted runnables. It is
     * null until onCreate runs.
     */
    public Activity mActivity;
    /**
     * Built together with the activity. onResume asks it whether a plugin launch is pending, but
     * only when the last launched device exists in the device database. onDestroy releases it.
     */
    public OnResumeLauncher mOnResumeLauncher = new OnResumeLauncher(this);
    /**
     * Set to true when the app bar button is tapped while not connected. From then on,
     * updateLayoutButton shows the couldn't-connect and try-again wording instead of the plain
     * connect wording in its disconnected branch.
     */
    public boolean mNeedToTryAgain = false;
    /**
     * Holds the Bluetooth-enabling request started from the turn-on-Bluetooth dialog. A running
     * request is cancelled before a new one starts, and the request's own callback sets this back
     * to null, so at most one is held at a time.
     */
    public DatabaseConfiguration mBtManagerEnabler;
    public ViewPager2 mViewPager2;
    public ViewIndicator mViewIndicator;
    public ViewPagerAdapter mViewPagerAdapter;
    /**
     * Handed to ViewIndicator.show in updateViewPager. The indicator calls these two methods to
     * switch the screen between the normal card view and the swipe-button view.
     */
    public ViewIndicator.IViewContentsUpdateListener mMainListener = new ViewIndicator.IViewContentsUpdateListener() {
        @Override
        public void startSwipeIndicatorAnimation() {
            HomeActivity.this.startSwipeAnimation();
        }

        @Override
        public void stopSwipeIndicatorAnimation() {
            HomeActivity.this.stopSwipeAnimation();
        }
    };
    public LinearLayout mLayoutPagerDot;
    public ReAgreeingDialog mBeforeReAgreeingDialog;
    public LinearLayout indicatorFrame;
    public ImageView deviceSwipeSettings;
    public ImageView deviceSwipeExpended;
    public ImageView deviceSwipeCustom;
    /**
     * True only between startSwipeAnimation and the next stopSwipeAnimation. onResume also forces
     * it back to false.
     */
    public boolean isCheckButtonDeviceBar;
    public FrameLayout mAppBarButtonLayout;
    public TextView mAppBarButtonText;
    public TextView mAppBarDescription;
    public AppBarLayout mAppBarLayout;
    public SeslProgressBar mAppBarSeslbar;
    public View mBatteryCaseLayout;
    public View mBatteryEarbudsLayout;
    /**
     * The same list object is given to RecyclerViewAdapter in onCreate. Index 0 is where a
     * CardTips lives when one exists, and updateTipCard and removeTipCard only ever look at index
     * 0.
     */
    public ArrayList<Card> mCards;
    public DeviceBar mDeviceBar;
    /**
     * Built once in onCreate and shown by handleIntent when a status-alert intent arrives.
     */
    public AlertDialog mDialogRusty;
    /**
     * Holds the emergency firmware dialog. emergencyFotaDialog dismisses a showing one before
     * replacing it, so only one is kept here at a time.
     */
    public Dialog mForegroundDialog;
    public ImageView mImageBatteryChargingCase;
    public ImageView mImageBatteryChargingPrimary;
    public ImageView mImageBatteryChargingSecondary;
    public ImageView mImageBatteryEarBuds;
    public ImageView mImageCaseHome;
    public LinearLayout mLayoutBatteryInfo;
    public ViewGroup mLayoutToolBarContents;
    /**
     * Created lazily on the first call to showNoticeFMM that needs it, then reused for every later
     * show and dismiss.
     */
    public Dialog mNoticeFMMDialog;
    public RecyclerView mRecyclerView;
    public RecyclerViewAdapter mRecyclerViewAdapter;
    public ScrollableLinearLayoutManager mRecyclerViewLayoutManager;
    public TextView mTextBatteryCase;
    public View mTextBatteryEarbudsEnd;
    public TextView mTextBatteryEarbudsPrimary;
    public TextView mTextBatteryEarbudsSecondary;
    public TextView mTextDeviceName;
    public TextView mTextToolbarDesc;
    public View mTitleLayout;
    public View mToolbarContentLayout;
    public View mViewCaseBatteryFocus;
    public View mViewEarbudsBatteryFocus;
    public View mViewTitleFocus;
    public ImageView searchButton;
    /**
     * Sorted by ascending pairing time. Position i is the pager page and the indicator dot for the
     * i-th device. The earbuds being shown are found in it by address, not by a fixed index.
     */
    public List<DeviceRecord> connectedDeviceList = new ArrayList();
    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving while the
     * activity is stopped, unlike mReceiver.
     */
    public final BroadcastReceiver mReceiverBackground = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(HomeActivity.TAG, "onReceive() : " + intent.getAction());
            String action = intent.getAction();
            switch (action) {
                case "com.samsung.uhm.action.UPDATE_AVAILABLE":
                    // The extra lists package names. A case-insensitive match sets a per-device
                    // flag and refreshes the badge. Repeated matches just write the same value
                    // again.
                    if (intent.hasExtra("updateAvailableForApps")) {
                        String[] apps = intent.getStringArrayExtra("updateAvailableForApps");
                        if (apps != null) {
                            for (String val : apps) {
                                if (Util.equalsIgnoreCase(val, "com.samsung.accessory.berrymgr")) {
                                    Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", (Boolean) true, UhmFwUtil.getLastLaunchDeviceId());
                                    HomeActivity.this.updateDrawerBadge();
                                }
                            }
                        }
                    }
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY":
                    Log.i(HomeActivity.TAG, "ACTION_MSG_ID_FOTA_EMERGENCY");
                    HomeActivity.this.emergencyFotaDialog();
                    break;
                case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                    // A missing fota_result extra reads as 0. Only the value 1 counts as a
                    // finished copy; any other value is only logged.
                    int intExtra = intent.getIntExtra("fota_result", 0);
                    Log.i(HomeActivity.TAG, "ACTION_FOTA_PROGRESS_COPY_RESULT : " + intExtra);
                    if (intExtra == 1) {
                        Log.i(HomeActivity.TAG, "ACTION_FOTA_UPDATE_DONE");
                        // Records when the update finished and re-arms the auto-update tip card
                        // for the last launched device before any dialog is decided.
                        DashboardHelper.setLastDoneTime2(Calendar.getInstance().getTimeInMillis());
                        Preferences.putBoolean("preference_tipcards.auto_update_fota_card_show_again", (Boolean) true, UhmFwUtil.getLastLaunchDeviceId());
                        if (FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA)) {
                            Log.i(HomeActivity.TAG, "FotaRequestController.isBackground : " + FotaFlags.backgroundFota);
                            // The backgroundFota flag is consumed here, since it is reset to
                            // false. A completed background update therefore skips both the done
                            // dialog and the card show-time, and the next foreground completion
                            // shows them again.
                            if (FotaFlags.backgroundFota) {
                                FotaFlags.backgroundFota = false;
                                return;
                            }
                        }
                        HomeActivity.this.dialogFOTADone();
                        // Show the auto update card again after 30 days
                        Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time", (Long) (System.currentTimeMillis() + 2592000000L));
                        return;
                    }
                    return;
                default:
                    break;
            }
        }
    };
    /**
     * Registered in onStart and unregistered in onStop, so these screen refreshes only happen
     * while the activity is visible.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(HomeActivity.TAG, "onReceive() : " + intent.getAction());
            String action = intent.getAction();
            // Actions in the filters with no case of their own reach default and do nothing here.
            // These include the emergency FOTA, serial-number, copy-result and update-available
            // actions. mReceiverBackground acts on the FOTA and update-available ones instead.
            switch (action) {
                case "com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS":
                    Log.i(HomeActivity.TAG, "ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS");
                    HomeActivity.this.updateViewPager();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                    // The card set is rebuilt before updateUI, so cards added by the model also
                    // get their first updateUI in the same pass.
                    HomeActivity.this.updateCardList();
                    HomeActivity.this.updateUI();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                    // The pager is rebuilt first, because updateViewPager depends on the extended
                    // state that has just become ready.
                    HomeActivity.this.updateViewPager();
                    HomeActivity.this.checkBackGroundFotaAgreeDialog();
                    // falls through to refresh the UI
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    HomeActivity.this.updateUI();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    HomeActivity.this.updateTipCard();
                    // falls through to refresh the UI
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                    HomeActivity.this.updateUI();
                    return;
                case "HomeActivity.ACTION_UPDATE_UI_TIPS":
                case "com.samsung.accessory.berrymgr.ACTION_BT_OPERATION_MODE_CHANGED":
                    HomeActivity.this.updateTipCard();
                    return;
                case "HomeActivity.ACTION_UPDATE_UI":
                    HomeActivity.this.updateTipCard();
                    HomeActivity.this.updateUI();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                    // A missing response extra defaults to 1 and is treated as a failure. Only 0
                    // reaches showNoticeFMM.
                    if (intent.getIntExtra("response", 1) != 0) {
                        return;
                    }
                    // falls through on success
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP":
                    HomeActivity.this.showNoticeFMM();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                    HomeActivity.this.updateUI();
                    HomeActivity.this.updateTipCard();
                    return;
                case "android.bluetooth.device.action.ALIAS_CHANGED":
                case "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED":
                    // A Bluetooth alias change and a device-database update both only affect the
                    // title, because setTitle reads the drawer list name for the last launched
                    // device.
                    HomeActivity.this.setTitle();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    HomeActivity.this.removeTipCard();
                    HomeActivity.this.updateUI();
                    return;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE":
                    HomeActivity.this.updateTipCard();
                    return;
                case "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED": {
                    String deviceId = intent.getStringExtra("device_id");
                    int connectionStatus = intent.getIntExtra("connection_status", DashboardHelper.ConnectionState.DISCONNECTED);
                    List<DeviceRecord> deviceByDeviceId = DashboardHelper.getDevicesByDeviceId(Application.getContext(), deviceId);
                    Log.i(HomeActivity.TAG, "Home_ACTION_CONNECTION_STATE_CHANGED device = " + BluetoothUtil.privateAddress(deviceId) + " connectStatus = " + connectionStatus);
                    // Events for the earbuds this screen is centred on are skipped. That device's
                    // page is kept by updateViewPager instead.
                    if (UhmFwUtil.getLastLaunchDeviceId().equals(deviceId)) {
                        return;
                    }
                    // An id that is not found in the dashboard records leaves the list, the pager
                    // and the indicator untouched.
                    if (!deviceByDeviceId.isEmpty()) {
                        DeviceRecord data = deviceByDeviceId.get(0);
                        int position = DashboardHelper.getBudDevicePositionInList(HomeActivity.this.connectedDeviceList, data.getDeviceId());
                        // A device is added only when it is CONNECTED and not already listed, so a
                        // repeated CONNECTED event for a listed device changes nothing in the
                        // list.
                        if (connectionStatus == DashboardHelper.ConnectionState.CONNECTED && position == -1) {
                            Log.i(HomeActivity.TAG, "Home_ACTION_CONNECTION_STATE_CHANGED added size before = " + HomeActivity.this.connectedDeviceList.size());
                            HomeActivity.this.connectedDeviceList.add(data);
                            // The list is re-sorted after appending. For example, with [A (paired
                            // at 100), C (300)] and new B (200), appending gives [A, C, B],
                            // sorting gives [A, B, C], and the new indicator goes in at index 1.
                            HomeActivity.this.connectedDeviceList.sort(new Comparator<DeviceRecord>() {
                                @Override
                                public int compare(DeviceRecord o1, DeviceRecord o2) {
                                    return Long.compare(o1.getPairingTime(), o2.getPairingTime());
                                }
                            });
                            // The index is looked up again because the sort may have moved the new
                            // entry away from the end. The bounds check guards against a -1 result
                            // from the lookup.
                            int addIndex = DashboardHelper.getBudDevicePositionInList(HomeActivity.this.connectedDeviceList, data.getDeviceId());
                            Log.i(HomeActivity.TAG, "Home_ACTION_CONNECTION_STATE_CHANGED add index = " + addIndex + ", size after = " + HomeActivity.this.connectedDeviceList.size());
                            if (addIndex >= 0 && addIndex < HomeActivity.this.connectedDeviceList.size()) {
                                HomeActivity.this.mViewIndicator.addNewIndicator(data.getDeviceName(), addIndex, HomeActivity.this.connectedDeviceList);
                            }
                        } else if (connectionStatus != DashboardHelper.ConnectionState.CONNECTED) {
                            int removeIndex = DashboardHelper.getBudDevicePositionInList(HomeActivity.this.connectedDeviceList, data.getDeviceId());
                            Log.i(HomeActivity.TAG, "Home_ACTION_CONNECTION_STATE_CHANGED remove index = " + removeIndex);
                            if (removeIndex >= 0 && removeIndex < HomeActivity.this.connectedDeviceList.size()) {
                                HomeActivity.this.connectedDeviceList.remove(removeIndex);
                                HomeActivity.this.mViewIndicator.removeIndicator(removeIndex, HomeActivity.this.connectedDeviceList);
                                Log.i(HomeActivity.TAG, "Home_ACTION_CONNECTION_STATE_CHANGED removed done " + HomeActivity.this.connectedDeviceList.size());
                            }
                        }
                        // After any change, the pager jumps back to the page of the address in
                        // CoreService.deviceInfo. Its index can shift when devices paired earlier
                        // are added or removed.
                        int budsIndex = DashboardHelper.getBudDevicePositionInList(HomeActivity.this.connectedDeviceList, Application.getCoreService().deviceInfo.deviceAddress);
                        Log.i(HomeActivity.TAG, "Home_ACTION_CONNECTION_STATE_CHANGED buds index =" + budsIndex);
                        HomeActivity.this.mViewPagerAdapter.setListConnected(HomeActivity.this.connectedDeviceList);
                        // The app bar height and indicator visibility are set from the new list
                        // size before the adapter is told to redraw. Crossing from one device to
                        // two switches to the taller swipe layout.
                        HomeActivity.this.updateHeightOfExpandView();
                        HomeActivity.this.mViewPagerAdapter.notifyDataSetChanged();
                        HomeActivity.this.mViewPager2.setCurrentItem(budsIndex, false);
                    }
                    return;
                }
                default:
                    return;
            }
        }
    };

    public boolean isDrawerOpen() {
        return false;
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate() : versionCode=2024100451");
        // The superclass onCreate has to run before setContentView and the view lookups that
        // follow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.mActivity = this;
        this.mTextDeviceName = (TextView) findViewById(R.id.text_app_name_large);
        this.mToolbarContentLayout = findViewById(R.id.layout_toolbar_contents);
        this.mLayoutToolBarContents = (ViewGroup) findViewById(R.id.layout_toolbar_contents_linear);
        this.mLayoutBatteryInfo = (LinearLayout) findViewById(R.id.animated_layout_battery_info);
        this.mBatteryEarbudsLayout = findViewById(R.id.layout_battery_earbuds);
        this.mImageBatteryEarBuds = (ImageView) findViewById(R.id.image_battery_earbuds);
        this.mTextBatteryEarbudsPrimary = (TextView) findViewById(R.id.text_battery_earbuds_primary);
        this.mTextBatteryEarbudsSecondary = (TextView) findViewById(R.id.text_battery_earbuds_secondary);
        this.mImageBatteryChargingPrimary = (ImageView) findViewById(R.id.image_battery_charging_primary);
        this.mImageBatteryChargingSecondary = (ImageView) findViewById(R.id.image_battery_charging_secondary);
        this.mImageBatteryChargingCase = (ImageView) findViewById(R.id.image_battery_charging_case);
        this.mImageCaseHome = (ImageView) findViewById(R.id.image_case_home);
        this.mTextBatteryEarbudsEnd = findViewById(R.id.view_text_battery_end_margin);
        this.mBatteryCaseLayout = findViewById(R.id.layout_battery_case);
        this.mTextBatteryCase = (TextView) findViewById(R.id.text_battery_case);
        this.mAppBarDescription = (TextView) findViewById(R.id.app_bar_description);
        this.mAppBarButtonLayout = (FrameLayout) findViewById(R.id.app_bar_button_layout);
        this.mAppBarButtonText = (TextView) findViewById(R.id.app_bar_button_text);
        this.mAppBarSeslbar = (SeslProgressBar) findViewById(R.id.app_bar_progressbar);
        this.mTextToolbarDesc = (TextView) findViewById(R.id.text_toolbar_description);
        // Must be found before setTitle runs further down, because setTitle writes the title into
        // this view's content description.
        this.mViewTitleFocus = findViewById(R.id.view_title_focus);
        this.mViewEarbudsBatteryFocus = findViewById(R.id.view_earbuds_battery_focus);
        this.mViewCaseBatteryFocus = findViewById(R.id.view_case_battery_focus);
        this.mTitleLayout = findViewById(R.id.layout_title);
        this.mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        this.deviceSwipeCustom = (ImageView) findViewById(R.id.deviceSwipeCustom);
        this.deviceSwipeExpended = (ImageView) findViewById(R.id.deviceSwipeExpended);
        this.deviceSwipeSettings = (ImageView) findViewById(R.id.deviceSwipeSettings);
        this.mAppBarButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity.this.handleAppBarOnClicked();
            }
        });
        // Cross-fades toolbar contents and the title as the app bar collapses. With f = 1 -
        // |offset| / range and a range of 300, an offset of -120 gives f = 0.6. Toolbar alpha is
        // then 1 - min(0.4 / 0.6, 1) ≈ 0.33, and title alpha is 1 - min(0.6 / 0.6, 1) = 0. At
        // offset 0 the toolbar is fully opaque; at -300 the title is.
        this.mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int state = appBarLayout.seslGetAppBarState().getState();
                float f = 0.0f;
                // A zero scroll range would divide by zero, so the alphas are left as they are and
                // f stays 0 for the debug log.
                if (totalScrollRange > 0) {
                    f = 1.0f - ((float) Math.abs(verticalOffset) / totalScrollRange);
                    HomeActivity.this.mToolbarContentLayout.setAlpha(1.0f - Math.min((1.0f - f) / 0.6f, 1.0f));
                    HomeActivity.this.mTitleLayout.setAlpha(1.0f - Math.min(f / 0.6f, 1.0f));
                    // The title focus view is GONE (8) whenever the title is fully transparent,
                    // and VISIBLE (0) otherwise.
                    HomeActivity.this.mViewTitleFocus.setVisibility(HomeActivity.this.mTitleLayout.getAlpha() == 0.0f ? 8 : 0);
                }
                // Layout change animations for the toolbar contents and the battery row are on
                // only while the app bar state is 1 and off in every other state.
                HomeActivity.this.setEnableLayoutTransition(HomeActivity.this.mLayoutToolBarContents, state == 1);
                HomeActivity.this.setEnableLayoutTransition(HomeActivity.this.mLayoutBatteryInfo, state == 1);
                // In state 0 the toolbar contents become INVISIBLE (4) rather than GONE, so they
                // keep their space in the layout.
                HomeActivity.this.mToolbarContentLayout.setVisibility(state == 0 ? 4 : 0);
                if (Application.isDebuggable) {
                    Log.i(HomeActivity.TAG, "onOffsetChanged() : percent=" + String.format("%3d", Integer.valueOf((int) (f * 100.0f))) + ", range=" + totalScrollRange + ", offset=" + verticalOffset + ", state=" + appBarLayout.seslGetAppBarState().getState());
                }
            }
        });
        // The dialog is built up front so handleIntent can show it as soon as a status-alert
        // intent arrives. It cannot be dismissed by back or outside touch; OK closes it and clears
        // notification 503.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Application.getContext().getString(R.string.popup_keep_your_buds_and_case_dry_title));
        builder.setMessage(Application.getContext().getString(R.string.popup_keep_your_buds_and_case_dry_content_1) + "\n \n" + Application.getContext().getString(R.string.popup_keep_your_buds_and_case_dry_content_2));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Util.clearNotification(Application.getContext(), 503);
            }
        });
        this.mDialogRusty = builder.create();
        // Called before the card list and pager exist. It only touches title views found by id and
        // mViewTitleFocus, which is already set.
        setTitle();
        ImageView imageView = (ImageView) findViewById(R.id.search_button);
        this.searchButton = imageView;
        // The search icon gets its click through TouchExpansionView, which opens the search
        // activity with this activity as context.
        new TouchExpansionView(imageView).setOnClickListener(view -> Navigator.startSearchActivity(this));
        this.searchButton.setVisibility(0);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The card list comes from the model and is shared with the adapter. The decoration spaces
        // cards using the card_between_space dimension.
        this.mCards = HomeActivityModel.createCardList(this);
        this.mRecyclerViewAdapter = new RecyclerViewAdapter(this.mCards);
        this.mRecyclerViewLayoutManager = new ScrollableLinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.mRecyclerViewLayoutManager);
        this.mRecyclerView.setAdapter(this.mRecyclerViewAdapter);
        this.mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_between_space)));
        this.mDeviceBar = new DeviceBar(this, (ViewGroup) findViewById(R.id.frame_device_bar));
        // Registered before handleIntent and before the pager is built. Its handlers only open
        // dialogs and write preferences, so they need no pager fields.
        registerReceiverBackground();
        // Processes the launch intent. It may show the status-alert dialog, post a connect
        // request, or schedule search highlighting.
        handleIntent(getIntent());
        // Card inserts and removals, such as a tip card appearing or going at index 0, animate
        // over 300 ms instead of the default duration.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(300L);
        defaultItemAnimator.setRemoveDuration(300L);
        this.mRecyclerView.setItemAnimator(defaultItemAnimator);
        // Needs mCards and the adapter, both created above, because it reads index 0 and may
        // insert a CardTips there.
        updateTipCard();
        HomeActivityModel.checkFotaStatus(this);
        HomeActivityModel.initCardShowTime();
        UhmInformation.bindUhmInterfaceService();
        updateSelfDiagnosticsDatabase();
        // Built last in onCreate. mReceiver, whose handlers use mViewPager2, mViewIndicator and
        // mViewPagerAdapter, is only registered in onStart, which runs after onCreate.
        initViewPager();
        Log.i(TAG, "onCreate() done : versionCode=2024100451");
        // Starts RemoveTaskMonitor on each creation of this activity.
        startService(new Intent(this, RemoveTaskMonitor.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so mReceiver is registered once per visible
        // period.
        registerReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A single unregister call removes both registrations of mReceiver, the exported one and
        // the non-exported one.
        unregisterReceiver(this.mReceiver);
    }

    public final void updateSelfDiagnosticsDatabase() {
        // A database update failure is logged and swallowed, so onCreate goes on to build the
        // pager.
        try {
            SDDatabaseUpdater.updateDatabase(Application.getContext());
        } catch (Exception e) {
            SDLog.e(TAG, "updateSelfDiagnosticsDatabase:: ", "Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent re-delivered to a running instance goes through the same path as the launch
        // intent in onCreate.
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // A null intent is only logged; no connect attempt or highlight follows.
        if (intent == null) {
            Log.e(TAG, "handleIntent() : intent == null");
            return;
        }
        String action = intent.getAction();
        Log.i(TAG, "handleIntent() " + action);
        if (action != null && action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_ALERT")) {
            AlertDialog alertDialog = this.mDialogRusty;
            // No dialog is kept, or it is already up: nothing is shown again. Returning here also
            // skips the search highlight.
            if (alertDialog == null || alertDialog.isShowing()) {
                return;
            }
            this.mDialogRusty.show();
            return;
        } else if ((intent.getBooleanExtra("HomeActivity.extra.AUTO_CONNECT", false) || !Preferences.getBoolean("home_activity.disconnected_by_user", false)) && !Application.getCoreService().isConnectedTo(UhmFwUtil.getLastLaunchDeviceId())) {
            Log.i(TAG, "handleIntent() : AUTO_CONNECT");
            // Posting to a Handler on the main thread runs the connect after the current callback,
            // such as onCreate or onNewIntent, has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    HomeActivity.this.requestConnectToDevice();
                }
            });
        }
        updateHighlightView(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged()");
        // The config change keeps this instance, so every card is rebound to pick up the new
        // configuration.
        this.mRecyclerViewAdapter.notifyDataSetChanged();
    }

    public final void updateHighlightView(final Intent intent) {
        // For search-result intents the highlight runs one second (1000 ms) later on the main
        // thread. Any other intent is only logged.
        if (SearchUtil.isIntentDataForSearch(intent)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SearchUtil.performHighlightFeedback(HomeActivity.this, intent);
                }
            }, 1000L);
        } else {
            Log.i(TAG, "onResume : Intent is not from the search Activity");
        }
    }

    public final void showNoticeFMM() {
        // The lost-device notice needs all three conditions: connected, lost mode on, and the
        // per-device flag set for the current device address.
        if (Application.getCoreService().isConnected() && AppHelper.isLostDeviceMode() && Preferences.getBoolean("fmm_check_notice_lost_device", false, Application.getCoreService().deviceInfo.deviceAddress)) {
            if (this.mNoticeFMMDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.alert_location_earbuds_lost));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Acknowledging clears the per-device flag, so the notice does not come
                        // back for this device until the flag is set again.
                        Preferences.putBoolean("fmm_check_notice_lost_device", (Boolean) false, Application.getCoreService().deviceInfo.deviceAddress);
                        dialog.dismiss();
                    }
                });
                // Not cancelable, so OK is the only way to close it and clear the flag.
                builder.setCancelable(false);
                this.mNoticeFMMDialog = builder.create();
            }
            if (!this.mNoticeFMMDialog.isShowing()) {
                this.mNoticeFMMDialog.show();
            }
        } else if (!AppHelper.isLostDeviceMode() && this.mNoticeFMMDialog != null && this.mNoticeFMMDialog.isShowing()) {
            this.mNoticeFMMDialog.dismiss();
            Preferences.putBoolean("fmm_check_notice_lost_device", (Boolean) false, Application.getCoreService().deviceInfo.deviceAddress);
        }
    }

    public final void setTitle() {
        String string = getString(R.string.device_name);
        if (AppHelper.isLostDeviceMode()) {
            // In lost mode the default name gets a lost-mode suffix. For example, a device_name of
            // Buds becomes Buds(<lost_mode text>).
            string = string + "(" + getString(R.string.lost_mode) + ")";
        }
        try {
            String drawerListName = Drawer.getDrawerListName(UhmFwUtil.getLastLaunchDeviceId());
            // A non-empty drawer list name replaces the whole string, including any lost-mode
            // suffix.
            if (!TextUtils.isEmpty(drawerListName)) {
                string = drawerListName;
            }
        } catch (Throwable th) {
            Log.e(TAG, "setTitle() : Exception : " + th);
        }
        ((TextView) findViewById(R.id.text_app_name)).setText(string);
        ((TextView) findViewById(R.id.text_app_name_large)).setText(string);
        this.mViewTitleFocus.setContentDescription(string);
    }

    /**
     * Redraws the earbud and case battery row from CoreService.deviceInfo. The earbud views follow
     * the first matching case in a fixed order: integrated level, both sides, left only, right
     * only, none. The case views are decided separately afterwards.
     */
    public final void updateBatteryInfo() {
        CoreService coreService = Application.getCoreService();
        EarBudsInfo earBudsInfo = coreService.deviceInfo;
        Log.i(TAG, "updateBatteryInfo() :");
        Log.i(TAG, " - isConnected = " + coreService.isConnected());
        Log.i(TAG, " - isExtendedStatusReady = " + coreService.backgroundFotaActive);
        Log.i(TAG, " - batteryL = " + earBudsInfo.batteryL);
        Log.i(TAG, " - batteryR = " + earBudsInfo.batteryR);
        Log.i(TAG, " - batteryI = " + earBudsInfo.batteryIntegrated);
        Log.i(TAG, " - batteryCase = " + earBudsInfo.batteryCase);
        Log.i(TAG, " - isCoupled = " + earBudsInfo.coupled);
        Log.i(TAG, " - placementL = " + earBudsInfo.placementLeft);
        Log.i(TAG, " - placementR = " + earBudsInfo.placementRight);
        Log.i(TAG, " - deviceColor = " + earBudsInfo.deviceColor);
        Locale locale = Util.getLocale();
        if (isBuds3()) {
            this.mImageCaseHome.setImageResource(R.drawable.ic_buds3_mainpair_solid);
        }
        // Without a connection and the backgroundFotaActive flag, every earbud battery view is
        // hidden, whatever levels deviceInfo still holds.
        if (coreService.isConnected() && coreService.backgroundFotaActive) {
            // A positive integrated level wins over the separate levels. With 45, the primary text
            // is "L • " and the secondary is "R 45%". Both charging icons use the low-battery tint
            // test on 45, and the content description uses battery_percent.
            if (earBudsInfo.batteryIntegrated > 0) {
                int i = R.drawable.ic_buds3_mainpair;
                if (!isBuds3()) {
                    i = R.drawable.ic_battery_left;
                }
                this.mImageBatteryEarBuds.setImageResource(i);
                this.mBatteryEarbudsLayout.setVisibility(0);
                this.mImageBatteryChargingPrimary.setVisibility(earBudsInfo.leftCharging ? 0 : 8);
                ImageViewCompat.setImageTintList(this.mImageBatteryChargingPrimary, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryIntegrated)));
                this.mTextBatteryEarbudsPrimary.setText(new BatteryText("L • ", earBudsInfo.batteryIntegrated));
                this.mTextBatteryEarbudsPrimary.setVisibility(0);
                this.mImageBatteryChargingSecondary.setVisibility(earBudsInfo.rightCharging ? 0 : 8);
                ImageViewCompat.setImageTintList(this.mImageBatteryChargingSecondary, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryIntegrated)));
                this.mTextBatteryEarbudsSecondary.setText(new BatteryText(String.format(locale, "R %d%%", Integer.valueOf(earBudsInfo.batteryIntegrated)), earBudsInfo.batteryIntegrated));
                this.mTextBatteryEarbudsSecondary.setVisibility(0);
                this.mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.battery_percent), Integer.valueOf(earBudsInfo.batteryIntegrated)));
                Log.i(TAG, "batteryInfoI = ");
            } else if (earBudsInfo.batteryL > 0 && earBudsInfo.batteryR > 0) {
                int i2 = R.drawable.ic_buds3_mainpair;
                if (!isBuds3()) {
                    i2 = R.drawable.ic_battery_left;
                }
                this.mImageBatteryEarBuds.setImageResource(i2);
                this.mBatteryEarbudsLayout.setVisibility(0);
                this.mImageBatteryChargingPrimary.setVisibility(earBudsInfo.leftCharging ? 0 : 8);
                ImageViewCompat.setImageTintList(this.mImageBatteryChargingPrimary, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryL)));
                // TextUtils.concat keeps the colour span of the BatteryText part, so the separator
                // stays in the default colour while a low left level is still tinted.
                this.mTextBatteryEarbudsPrimary.setText(TextUtils.concat(new BatteryText(String.format(locale, "L %d%%", Integer.valueOf(earBudsInfo.batteryL)), earBudsInfo.batteryL), " • "));
                this.mTextBatteryEarbudsPrimary.setVisibility(0);
                this.mImageBatteryChargingSecondary.setVisibility(earBudsInfo.rightCharging ? 0 : 8);
                ImageViewCompat.setImageTintList(this.mImageBatteryChargingSecondary, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryR)));
                this.mTextBatteryEarbudsSecondary.setText(new BatteryText(String.format(locale, "R %d%%", Integer.valueOf(earBudsInfo.batteryR)), earBudsInfo.batteryR));
                this.mTextBatteryEarbudsSecondary.setVisibility(0);
                this.mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.remaining_battery_both), Integer.valueOf(earBudsInfo.batteryL), Integer.valueOf(earBudsInfo.batteryR)));
                Log.i(TAG, "batteryInfoLR = ");
            } else if (earBudsInfo.batteryL > 0) {
                int i3 = R.drawable.ic_buds3_main_left_solid;
                if (!isBuds3()) {
                    i3 = R.drawable.ic_battery_left;
                }
                this.mImageBatteryEarBuds.setImageResource(i3);
                this.mBatteryEarbudsLayout.setVisibility(0);
                this.mImageBatteryChargingPrimary.setVisibility(earBudsInfo.leftCharging ? 0 : 8);
                ImageViewCompat.setImageTintList(this.mImageBatteryChargingPrimary, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryL)));
                this.mTextBatteryEarbudsPrimary.setText(new BatteryText(String.format(locale, "L %d%%", Integer.valueOf(earBudsInfo.batteryL)), earBudsInfo.batteryL));
                this.mTextBatteryEarbudsPrimary.setVisibility(0);
                this.mImageBatteryChargingSecondary.setVisibility(8);
                this.mTextBatteryEarbudsSecondary.setVisibility(8);
                this.mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.remaining_battery_left_only), Integer.valueOf(earBudsInfo.batteryL)));
                Log.i(TAG, "batteryInfoL = ");
            } else if (earBudsInfo.batteryR > 0) {
                int i4 = R.drawable.ic_buds3_main_right_solid;
                if (!isBuds3()) {
                    i4 = R.drawable.ic_battery_right;
                }
                this.mImageBatteryEarBuds.setImageResource(i4);
                this.mBatteryEarbudsLayout.setVisibility(0);
                this.mImageBatteryChargingPrimary.setVisibility(earBudsInfo.rightCharging ? 0 : 8);
                ImageViewCompat.setImageTintList(this.mImageBatteryChargingPrimary, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryR)));
                this.mTextBatteryEarbudsPrimary.setText(new BatteryText(String.format(locale, "R %d%%", Integer.valueOf(earBudsInfo.batteryR)), earBudsInfo.batteryR));
                this.mTextBatteryEarbudsPrimary.setVisibility(0);
                this.mImageBatteryChargingSecondary.setVisibility(8);
                this.mTextBatteryEarbudsSecondary.setVisibility(8);
                this.mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.remaining_battery_right_only), Integer.valueOf(earBudsInfo.batteryR)));
                Log.i(TAG, "batteryInfoR = ");
            } else {
                this.mBatteryEarbudsLayout.setVisibility(8);
                this.mImageBatteryChargingPrimary.setVisibility(8);
                this.mTextBatteryEarbudsPrimary.setVisibility(8);
                this.mImageBatteryChargingSecondary.setVisibility(8);
                this.mTextBatteryEarbudsSecondary.setVisibility(8);
            }
        } else {
            this.mBatteryEarbudsLayout.setVisibility(8);
            this.mImageBatteryChargingPrimary.setVisibility(8);
            this.mTextBatteryEarbudsPrimary.setVisibility(8);
            this.mImageBatteryChargingSecondary.setVisibility(8);
            this.mTextBatteryEarbudsSecondary.setVisibility(8);
        }
        // Case battery is shown only when connected, backgroundFotaActive is set, and at least one
        // placement value is 3 or more.
        if (coreService.isConnected() && coreService.backgroundFotaActive && (earBudsInfo.placementLeft >= 3 || earBudsInfo.placementRight >= 3)) {
            // The spacer after the earbud text is shown only when the primary earbud text is
            // visible, so a case-only row has no leading gap.
            this.mTextBatteryEarbudsEnd.setVisibility(this.mTextBatteryEarbudsPrimary.getVisibility() == 0 ? 0 : 8);
            this.mBatteryCaseLayout.setVisibility(0);
            this.mImageBatteryChargingCase.setVisibility(earBudsInfo.caseCharging ? 0 : 8);
            ImageViewCompat.setImageTintList(this.mImageBatteryChargingCase, ColorStateList.valueOf(getBatteryTextColor(earBudsInfo.batteryCase)));
            this.mTextBatteryCase.setText(new BatteryText(String.format(locale, "%d%%", Integer.valueOf(earBudsInfo.batteryCase)), earBudsInfo.batteryCase));
            this.mTextBatteryCase.setVisibility(0);
            this.mViewCaseBatteryFocus.setContentDescription(String.format(locale, getString(R.string.case_d_percent), Integer.valueOf(earBudsInfo.batteryCase)));
        } else {
            this.mTextBatteryEarbudsEnd.setVisibility(8);
            this.mBatteryCaseLayout.setVisibility(8);
            this.mImageBatteryChargingCase.setVisibility(8);
            this.mTextBatteryCase.setVisibility(8);
        }
        LinearLayout linearLayout = this.mLayoutBatteryInfo;
        boolean z = true;
        // The whole battery row is visible only when the connection state value is 2 and
        // backgroundFotaActive is set. Otherwise it is GONE, even if individual views were made
        // visible above.
        if (Application.getCoreService().getConnectionStateValue() != 2 || !Application.getCoreService().backgroundFotaActive) {
            z = false;
        }
        linearLayout.setVisibility(z ? 0 : 8);
        // The accessibility focus views follow the text views, so hidden battery values are never
        // announced.
        boolean z2 = UiUtil.isVisible(this.mTextBatteryEarbudsPrimary) || UiUtil.isVisible(this.mTextBatteryEarbudsSecondary);
        boolean isVisible = UiUtil.isVisible(this.mTextBatteryCase);
        this.mViewEarbudsBatteryFocus.setVisibility(z2 ? 0 : 8);
        this.mViewCaseBatteryFocus.setVisibility(isVisible ? 0 : 8);
    }

    public final int getBatteryTextColor(int level) {
        // The threshold is strict: a level of 9 gets the low-battery colour, and 10 gets the
        // normal home colour.
        return level < 10 ? ContextCompat.getColor(this, R.color.color_battery_text_low) : ContextCompat.getColor(this, R.color.color_home_battery);
    }

    /**
     * A SpannableString that colours all of its text with the low-battery colour when the given
     * percent is below 10; otherwise it carries no span.
     */
    public class BatteryText extends SpannableString {
        public BatteryText(CharSequence value, int batteryPercent) {
            super(value);
            if (batteryPercent < 10) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers from 0 to the
                // full length of the text.
                setSpan(new ForegroundColorSpan(ContextCompat.getColor(Application.getContext(), R.color.color_battery_text_low)), 0, length(), 33);
            }
        }
    }

    public void updateTipCard() {
        Log.i(TAG, "updateTipCard()");
        // Expects mCards to hold at least one card, because get(0) throws on an empty list. An
        // existing tip card is refreshed in place rather than inserted again.
        Card card = this.mCards.get(0);
        if (card instanceof CardTips) {
            card.updateUI();
        } else if (CardTips.hasAnyTipCard(this.mActivity)) {
            this.mRecyclerViewAdapter.insertItem(0, new CardTips(this.mActivity));
        }
    }

    @Override
    public void removeTipCard() {
        // Only a tip card at index 0 is removed; any other first card is left alone.
        if (this.mCards.get(0) instanceof CardTips) {
            this.mRecyclerViewAdapter.removeItem(0);
        }
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume() start");
        super.onResume();
        // Reports a page view and notifies the companion service each time the screen comes to the
        // foreground.
        SamsungAnalyticsUtil.sendPage("102");
        UhmInformation.sendMessageToUhm();
        this.isCheckButtonDeviceBar = false;
        updateTipCard();
        // Leaves the swipe-button state and restores the card list, title and battery row before
        // updateUI redraws them.
        stopSwipeAnimation();
        updateUI();
        setTitle();
        // Refreshes the device list, schedules cleanup of unpaired records, and syncs devices,
        // profiles, status and manufacturer data on every resume.
        Application.routineReceiverManager.postUpdateDeviceList(false);
        Application.routineReceiverManager.handler.post(new UnpairedCleanupTask(0));
        Application.routineReceiverManager.syncDevices();
        Application.routineReceiverManager.syncProfiles();
        Application.routineReceiverManager.syncStatus();
        ManufacturerDataUpdater.postUpdateManufacturerData();
        closeDrawerDirectly();
        HomeActivityModel.onResumeForFota(this);
        // A running emergency update re-opens the emergency dialog. That call also dismisses any
        // dialog left from an earlier resume.
        if (DashboardHelper.isEmergencyFotaRunning()) {
            emergencyFotaDialog();
        }
        AppLogger.isAvailable(true);
        // When the last launched device is missing from the database, a posted task starts the
        // new-device flow, finishes this task's activities and removes the task from history. The
        // plugin launcher is not consulted in that case.
        if (Application.routineReceiverManager.findByAddress(UhmFwUtil.getLastLaunchDeviceId()) == null) {
            Log.e(TAG, "onResume() : device doesn't exist in tUHM DB");
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UhmFwUtil.startNewDeviceActivity(HomeActivity.this, false);
                    HomeActivity.this.mActivity.finishAffinity();
                    Util.removeTaskHistory(HomeActivity.this.mActivity.getPackageName());
                }
            });
        } else if (this.mOnResumeLauncher.needToLaunch()) {
            this.mOnResumeLauncher.launchPlugin();
        }
        // Only a minor privacy-notice change with no required re-consent is accepted silently. A
        // required update shows the re-agreeing dialog. Only when neither applies is the
        // companion-device alert considered.
        if (!ReAgreeingDialog.checkPnOrEulaUpdate() && ReAgreeingDialog.checkMinorVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion(), PrivacyNotice.create().getVersion())) {
            ReAgreeingDialog.updatePrivacyNotice();
        } else if (ReAgreeingDialog.checkPnOrEulaUpdate()) {
            showReAgreeingDialog();
        } else {
            showCompanionDeviceAlert();
        }
        // The pager is rebuilt, the background FOTA consent is checked, the lost-device notice is
        // shown, and device information is uploaded on every resume.
        updateViewPager();
        checkBackGroundFotaAgreeDialog();
        showNoticeFMM();
        new SaUploadDeviceInformation().uploadDeviceInformation(getApplicationContext());
        Log.i(TAG, "onResume() done");
    }

    @Override
    public void onDestroy() {
        // Paired with registerReceiverBackground in onCreate; the plugin launcher, device bar and
        // companion service binding are released before super.onDestroy.
        unregisterReceiver(this.mReceiverBackground);
        this.mOnResumeLauncher.destroy();
        this.mDeviceBar.destroy();
        UhmInformation.unBindUhmInterfaceService();
        super.onDestroy();
    }

    public final void checkBackGroundFotaAgreeDialog() {
        Log.i(TAG, "checkBackGroundFotaAgreeDialog()");
        CoreService coreService = Application.getCoreService();
        // The consent step is reached only when connected and backgroundFotaActive is set.
        if (coreService.isConnected() && coreService.backgroundFotaActive) {
            HomeActivityModel.backGroundFotaAgree(this);
        }
    }

    public final void updateUI() {
        Log.i(TAG, "updateUI()");
        // The battery row and toolbar description are drawn first, then every card, the drawer
        // badge and the app bar button and layout.
        updateBatteryInfo();
        updateToolbarDescription();
        // Loops over a copy of mCards, so a card that adds or removes cards during its updateUI
        // does not break the iteration.
        Iterator it = new ArrayList(this.mCards).iterator();
        while (it.hasNext()) {
            ((Card) it.next()).updateUI();
        }
        updateDrawerBadge();
        updateLayoutButton();
    }

    public final void updateToolbarDescription() {
        // The toolbar description is hidden on every UI refresh.
        this.mTextToolbarDesc.setVisibility(8);
    }

    public final void updateBadgeOnDrawerButton() {
        Preferences.getBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", false, UhmFwUtil.getLastLaunchDeviceId());
    }

    public final void updateDrawerBadge() {
        Log.i(TAG, "updateDrawerBadge()");
        updateBadgeOnDrawerButton();
    }

    public final void updateCardList() {
        // mCards is replaced by whatever list the model returns for the current list.
        this.mCards = HomeActivityModel.updateCardList(this, this.mCards);
    }

    /**
     * Actions sent from inside the app go into a non-exported registration, and actions from other
     * packages into an exported one. Both registrations deliver to mReceiver.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED");
        intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        intentFilter.addAction("HomeActivity.ACTION_UPDATE_UI");
        intentFilter.addAction("HomeActivity.ACTION_UPDATE_UI_TIPS");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE");
        // ContextCompat.registerReceiver takes the export flag that newer Android versions require
        // for receivers registered at runtime.
        ContextCompat.registerReceiver(this, this.mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter externalFilter = new IntentFilter();
        externalFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        externalFilter.addAction("com.samsung.uhm.action.UPDATE_AVAILABLE");
        externalFilter.addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED");
        externalFilter.addAction("com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS");
        ContextCompat.registerReceiver(this, this.mReceiver, externalFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Mirrors registerReceiver's split between internal and external actions, but for the receiver
     * that stays registered while the activity is stopped.
     */
    public final void registerReceiverBackground() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY");
        ContextCompat.registerReceiver(this, this.mReceiverBackground, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter externalFilter = new IntentFilter();
        externalFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        externalFilter.addAction("com.samsung.uhm.action.UPDATE_AVAILABLE");
        ContextCompat.registerReceiver(this, this.mReceiverBackground, externalFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void requestConnectToDevice() {
        Log.i(TAG, "requestConnectToDevice()");
        if (Util.isEmulator()) {
            Application.getCoreService().emulateConnected2();
        } else if (BluetoothUtil.getAdapter() == null) {
            Log.e(TAG, "requestConnectToDevice() : BluetoothUtil.getAdapter() == null");
        } else if (Application.bluetoothManager.isReady()) {
            Application.getCoreService().connectToDevice2();
        } else if (!BluetoothUtil.isAdapterOn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.turn_on_bluetooth_q);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // A pending enable request from an earlier tap is cancelled, so two requests
                    // never race to connect.
                    if (HomeActivity.this.mBtManagerEnabler != null) {
                        HomeActivity.this.mBtManagerEnabler.cancel();
                    }
                    HomeActivity.this.mBtManagerEnabler = new DatabaseConfiguration(new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            HomeActivity.this.mBtManagerEnabler = null;
                            // A null error means Bluetooth came on, so the connect goes ahead; any
                            // error string is only logged.
                            if (error == null) {
                                Application.getCoreService().connectToDevice2();
                            } else {
                                Log.e(HomeActivity.TAG, "Error: " + error);
                            }
                        }
                    });
                    HomeActivity.this.mBtManagerEnabler.start();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.show();
        } else {
            // The adapter is on but the manager is not ready: profiles are rebound instead of
            // connecting, so a later request can succeed.
            Log.e(TAG, "requestConnectToDevice() : BluetoothManager is NOT ready");
            Application.bluetoothManager.rebindProfiles();
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed()");
        if (isDrawerOpen()) {
            closeDrawer(null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds a fixed bottom gap below every card except the last. For three cards, positions 0 and 1
     * get mBottom, and position 2 gets nothing.
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int mBottom;

        public VerticalSpaceItemDecoration(int bottom) {
            this.mBottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // RecyclerView.NO_POSITION is -1, which is below count - 1, so a view not yet bound to
            // a position also gets the gap.
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = this.mBottom;
            }
        }
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be turned off through mScrollEnabled. It
     * starts enabled, and the parent rule still applies.
     */
    public class ScrollableLinearLayoutManager extends LinearLayoutManager {
        public boolean mScrollEnabled = true;

        public ScrollableLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return this.mScrollEnabled && super.canScrollVertically();
        }
    }

    public static void startSamsungMembers(Activity activity) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"));
        intent.putExtra("packageName", "com.samsung.accessory.fridaymgr");
        intent.putExtra("appId", "YOUR_APP_ID");
        intent.putExtra("appName", "Galaxy_Earbuds");
        intent.putExtra("preloadCustomInputPageUri", "gw://contactus");
        // The build number extra is added only when a non-empty software version is stored.
        String string = Preferences.getString("preference_device_info_device_sw_version", null);
        intent.putExtra("accessoryModelName", "SM-R177");
        if (!TextUtils.isEmpty(string)) {
            intent.putExtra("accessoryBuildNumber", string);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "can not find activity, intent[" + intent + "]");
        }
    }

    /** Goes back to the home screen already in the task and closes the given screen. */
    public static void startHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP finishes the activities stacked above an existing HomeActivity in the task;
        // with none in the task, a new one is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void closeDrawer(final Runnable runnable) {
        Log.i(TAG, "closeDrawer()");
    }

    public void closeDrawerDirectly() {
        Log.i(TAG, "closeDrawerDirectly()");
    }

    /**
     * A new dialog is built and shown on each call and is not kept in a field.
     */
    public final void dialogFOTADone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.keep_the_case_open);
        builder.setMessage(R.string.install_now_notice_content);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    public final void emergencyFotaDialog() {
        Log.i(TAG, "emergencyFotaDialog");
        // A dialog still showing from an earlier event is dismissed first, so repeated emergency
        // broadcasts do not stack dialogs.
        Dialog dialog = this.mForegroundDialog;
        if (dialog != null && dialog.isShowing()) {
            this.mForegroundDialog.dismiss();
            this.mForegroundDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.fota_miss_match_version_title);
        builder.setMessage(R.string.fota_miss_match_version_content);
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Update hands off to the model with this activity; Later only cancels the dialog.
                HomeActivityModel.emergencyFota(HomeActivity.this);
            }
        });
        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        this.mForegroundDialog = builder.create();
        this.mForegroundDialog.show();
    }

    public final void showCompanionDeviceAlert() {
        String lastLaunchDeviceId = UhmFwUtil.getLastLaunchDeviceId();
        // The alert is shown only when CompanionDeviceUtil says the last launched device still
        // needs association. Errors from it are only logged.
        if (CompanionDeviceUtil.needToAssociateAlert(lastLaunchDeviceId)) {
            CompanionDeviceUtil.showAssociateAlert(this, lastLaunchDeviceId, new ResponseCallback() {
                @Override
                public void onResponse(String error) {
                    if (error != null) {
                        Log.e(HomeActivity.TAG, "showAssociateAlert() : Error : " + error);
                    }
                }
            });
        }
    }

    /**
     * LayoutTransition types 0 to 3 are CHANGE_APPEARING, CHANGE_DISAPPEARING, APPEARING and
     * DISAPPEARING, so all four are switched together. A ViewGroup without a LayoutTransition
     * returns null, and the resulting exception is caught and logged.
     */
    public final void setEnableLayoutTransition(ViewGroup viewGroup, boolean enable) {
        try {
            if (enable) {
                viewGroup.getLayoutTransition().enableTransitionType(0);
                viewGroup.getLayoutTransition().enableTransitionType(1);
                viewGroup.getLayoutTransition().enableTransitionType(2);
                viewGroup.getLayoutTransition().enableTransitionType(3);
                return;
            }
            viewGroup.getLayoutTransition().disableTransitionType(0);
            viewGroup.getLayoutTransition().disableTransitionType(1);
            viewGroup.getLayoutTransition().disableTransitionType(2);
            viewGroup.getLayoutTransition().disableTransitionType(3);
        } catch (Throwable th) {
            Log.e(TAG, "setEnableLayoutTransition() : Exception : " + th);
        }
    }

    public final void showReAgreeingDialog() {
        Log.i(TAG, "showReAgreeingDialog() : " + Util.toSimpleString(this.mBeforeReAgreeingDialog) + (this.mBeforeReAgreeingDialog != null ? ", " + this.mBeforeReAgreeingDialog.isShowing() : ""));
        ReAgreeingDialog reAgreeingDialog = this.mBeforeReAgreeingDialog;
        // A new dialog is created only when none is kept or the kept one is no longer showing, so
        // repeated resumes do not open several dialogs.
        if (reAgreeingDialog == null || !reAgreeingDialog.isShowing()) {
            Log.i(TAG, "showReAgreeingDialog show");
            this.mBeforeReAgreeingDialog = ReAgreeingDialog.create(this);
            this.mBeforeReAgreeingDialog.show();
        }
    }

    public final void handleAppBarOnClicked() {
        // In connection state 2 the button starts a software update. In any other state it asks to
        // connect and marks the next disconnected redraw for try-again wording.
        if (Application.getCoreService().getConnectionStateValue() == 2) {
            Log.i(TAG, "FotaProviderEventHandler : SOFTWARE_UPDATE");
            HomeActivityModel.softwareUpdate(this);
            return;
        }
        Log.i(TAG, "updateAppBarLayout - requestConnectToDevice");
        requestConnectToDevice();
        this.mNeedToTryAgain = true;
    }

    public final void initViewPager() {
        Log.i(TAG, "initViewPager start");
        this.indicatorFrame = (LinearLayout) findViewById(R.id.indicatorFrame);
        this.mLayoutPagerDot = (LinearLayout) findViewById(R.id.swipeIndicator);
        this.mViewPager2 = (ViewPager2) findViewById(R.id.main_header_preview_pager);
        // The indicator draws dots into swipeIndicator and is registered as the page-change
        // callback, so page swipes drive the dots. The adapter stays empty until updateViewPager
        // fills it.
        this.mViewIndicator = new ViewIndicator(this, this.mLayoutPagerDot, R.drawable.main_indicator_circle);
        this.mViewPagerAdapter = new ViewPagerAdapter(this);
        this.mViewPager2.setPageTransformer(new ZoomOutPageTransformer());
        this.mViewPager2.setAdapter(this.mViewPagerAdapter);
        // Orientation 0 is ViewPager2.ORIENTATION_HORIZONTAL.
        this.mViewPager2.setOrientation(0);
        this.mViewPager2.registerOnPageChangeCallback(this.mViewIndicator);
        Log.i(TAG, "initViewPager done");
    }

    /**
     * Shrinks, fades and slides neighbouring pages. position is 0 for the centred page, and -1 or
     * 1 for a page one full width away.
     */
    public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            float f;
            int dimensionPixelOffset = HomeActivity.this.mActivity.getResources().getDimensionPixelOffset(R.dimen.poc_pageWidth);
            int dimensionPixelOffset2 = HomeActivity.this.mActivity.getResources().getDimensionPixelOffset(R.dimen.poc_pageHeight);
            // Pages more than one width away are made fully transparent, and their scale and
            // translation are left as they were.
            if (position < -1.0f || position > 1.0f) {
                view.setAlpha(0.0f);
                return;
            }
            // The scale never drops below 0.85. At position 0.1 the scale is 0.9; at 0.5 it is
            // already clamped to 0.85. At position 0 the scale is 1 and both offsets are 0.
            float max = Math.max(0.85f, 1.0f - Math.abs(position));
            float f2 = 1.0f - max;
            float f3 = (dimensionPixelOffset2 * f2) / 2.0f;
            float f4 = (dimensionPixelOffset * f2) / 2.0f;
            // Left-side pages shift right and right-side pages shift left, each by half the width
            // shrink minus a quarter of the height shrink, pulling them towards the centre.
            if (position < 0.0f) {
                f = f4 - (f3 / 2.0f);
            } else {
                f = -f4 + (f3 / 2.0f);
            }
            view.setScaleX(max);
            view.setScaleY(max);
            view.setTranslationX(f);
            // The scale range 0.85 to 1 is mapped onto alpha 0.5 to 1. A scale of 0.9 gives 0.5 +
            // (0.05 / 0.15) × 0.5 ≈ 0.67, and 0.85 gives 0.5.
            view.setAlpha(0.5f + (((max - 0.85f) / 0.14999998f) * 0.5f));
        }
    }

    public final void updateViewPager() {
        Log.i(TAG, "updateViewPager start");
        // Without a connection the old list and pages are kept as they are.
        if (!Application.getCoreService().isConnected()) {
            Log.i(TAG, "updateViewPager ignore because current device disconnected");
            return;
        }
        // A stored colour of -1 means none has been saved yet, and the pager is not built until
        // one is.
        int i = Preferences.getInt("home_activity.last_device_color", -1);
        if (i == -1) {
            Log.i(TAG, "updateViewPager ignore because color is not set");
            return;
        }
        // The list is rebuilt from the dashboard records, including the last launched device, then
        // sorted by pairing time so indexes line up with the connection-state handler's inserts.
        this.connectedDeviceList.clear();
        this.connectedDeviceList.addAll(DashboardHelper.getConnectedDeviceListWithImage(Application.getContext(), UhmFwUtil.getLastLaunchDeviceId()));
        if (this.connectedDeviceList.size() > 1) {
            this.connectedDeviceList.sort(new Comparator<DeviceRecord>() {
                @Override
                public int compare(DeviceRecord o1, DeviceRecord o2) {
                    return Long.compare(o1.getPairingTime(), o2.getPairingTime());
                }
            });
        }
        Log.i(TAG, "connectedDeviceList size: " + this.connectedDeviceList.size());
        if (this.mViewPager2 == null || this.mViewIndicator == null) {
            Log.i(TAG, "updateViewPager init has problem");
        } else {
            String lastLaunchDeviceId = UhmFwUtil.getLastLaunchDeviceId();
            int budDevicePositionInList = DashboardHelper.getBudDevicePositionInList(this.connectedDeviceList, lastLaunchDeviceId);
            Log.i(TAG, " indexBuds: " + budDevicePositionInList);
            // If the earbuds are not in the new list, the method returns without updating the
            // adapter or the indicator, although connectedDeviceList already holds the new
            // contents.
            if (budDevicePositionInList < 0 || budDevicePositionInList >= this.connectedDeviceList.size()) {
                return;
            }
            this.mViewPagerAdapter.setListConnected(this.connectedDeviceList);
            this.mViewIndicator.show(lastLaunchDeviceId, this.connectedDeviceList, this.mMainListener);
            // The adapter and the indicator get the list before the pager jumps to the earbuds'
            // page without animation. Height and redraw come last.
            this.mViewPager2.setCurrentItem(budDevicePositionInList, false);
            updateHeightOfExpandView();
            this.mViewPagerAdapter.notifyDataSetChanged();
        }
        Log.i(TAG, "updateViewPager done");
    }

    /**
     * Called by ViewIndicator through mMainListener. It hides the cards, title and battery row
     * (INVISIBLE, keeping layout) and shows the three swipe buttons.
     */
    public final void startSwipeAnimation() {
        Log.i(TAG, "startSwipeAnimation()");
        this.mRecyclerView.setVisibility(4);
        this.mTextDeviceName.setVisibility(4);
        this.mLayoutBatteryInfo.setVisibility(4);
        this.isCheckButtonDeviceBar = true;
        this.deviceSwipeSettings.setVisibility(0);
        this.deviceSwipeExpended.setVisibility(0);
        this.deviceSwipeCustom.setVisibility(0);
    }

    /**
     * The reverse of startSwipeAnimation. The swipe buttons become GONE, and the cards, title and
     * battery row become visible again.
     */
    public final void stopSwipeAnimation() {
        Log.i(TAG, "stopSwipeAnimation()");
        this.mRecyclerView.setVisibility(0);
        this.mTextDeviceName.setVisibility(0);
        this.mLayoutBatteryInfo.setVisibility(0);
        this.isCheckButtonDeviceBar = false;
        this.deviceSwipeSettings.setVisibility(8);
        this.deviceSwipeExpended.setVisibility(8);
        this.deviceSwipeCustom.setVisibility(8);
    }

    public final void updateHeightOfExpandView() {
        Log.i(TAG, "updateHeightOfExpandView()");
        // The indicator is shown only in connection state 2 with more than one listed device;
        // state 0 and every other state hide it.
        if (Application.getCoreService().getConnectionStateValue() == 0) {
            this.indicatorFrame.setVisibility(8);
        } else if (this.connectedDeviceList.size() <= 1 || Application.getCoreService().getConnectionStateValue() != 2) {
            this.indicatorFrame.setVisibility(8);
        } else {
            this.indicatorFrame.setVisibility(0);
        }
        ViewGroup.LayoutParams layoutParams = this.mAppBarLayout.getLayoutParams();
        // The taller swipe height is used when connected with two or more devices. With one
        // device, or when disconnected, the standard expanded height is used.
        layoutParams.height = this.mActivity.getResources().getDimensionPixelSize(Application.getCoreService().isConnected() && this.connectedDeviceList.size() > 1 ? R.dimen.main_info_expanded_area_device_swipe_height : R.dimen.main_info_expanded_area_height);
        this.mAppBarLayout.setLayoutParams(layoutParams);
    }

    public final void updateLayoutButton() {
        Log.i(TAG, "updateLayoutButton()");
        // Enabled at the start of each redraw. Only the connecting states below turn it off again.
        this.mAppBarButtonLayout.setEnabled(true);
        // Three layouts are possible: connected with an update pending, connected with
        // backgroundFotaActive set, or any state other than 2, which gets the connect layout.
        if (Application.getCoreService().getConnectionStateValue() == 2) {
            Log.i(TAG, "updateLayoutButton(): State connected");
            if (Application.getCoreService().backgroundFotaActive) {
                Log.i(TAG, "updateLayoutButton(): Extended status ready");
                // With backgroundFotaActive set, the toolbar contents lose their top margin, which
                // the disconnected branch otherwise sets.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mLayoutToolBarContents.getLayoutParams();
                marginLayoutParams.topMargin = 0;
                this.mLayoutToolBarContents.setLayoutParams(marginLayoutParams);
            }
            // A pending firmware update takes the button area. The title and battery row are
            // hidden, and the button reads Update under a description naming the device.
            if (DashboardHelper.getCheckFotaUpdate2()) {
                Log.i(TAG, "updateLayoutButton(): Fota update");
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.mAppBarButtonLayout.getLayoutParams();
                marginLayoutParams2.topMargin = this.mActivity.getResources().getDimensionPixelSize(R.dimen.main_info_fota_update);
                this.mAppBarButtonLayout.setLayoutParams(marginLayoutParams2);
                this.mViewPager2.setVisibility(0);
                this.mTextDeviceName.setVisibility(8);
                this.mLayoutBatteryInfo.setVisibility(8);
                findViewById(R.id.layout_battery_focus).setVisibility(8);
                findViewById(R.id.layout_button_app_bar).setVisibility(0);
                this.mAppBarButtonText.setText(R.string.update);
                this.mAppBarDescription.setText(String.format(Application.getContext().getString(R.string.main_title_fota), Drawer.getDrawerListName(UhmFwUtil.getLastLaunchDeviceId())));
                this.mAppBarButtonText.setVisibility(0);
                this.mAppBarSeslbar.setVisibility(8);
                updateHeightOfExpandView();
                Log.i(TAG, "updateLayoutButton(): FotaUpdate : Done");
            } else if (Application.getCoreService().backgroundFotaActive) {
                Log.i(TAG, "updateLayoutButton(): set ViewPager");
                findViewById(R.id.layout_button_app_bar).setVisibility(8);
                this.mViewPager2.setVisibility(0);
                this.mTextDeviceName.setVisibility(0);
                findViewById(R.id.animated_layout_battery_info).setVisibility(0);
                findViewById(R.id.layout_battery_focus).setVisibility(0);
                updateHeightOfExpandView();
            }
        } else {
            Log.i(TAG, "updateLayoutButton(): Disconnect");
            this.mTextDeviceName.setVisibility(0);
            ViewPager2 viewPager2 = this.mViewPager2;
            // The pager and indicator are hidden only once initViewPager has created them.
            if (viewPager2 != null && this.mViewIndicator != null) {
                viewPager2.setVisibility(8);
                this.indicatorFrame.setVisibility(8);
            }
            Log.i(TAG, "updateLayoutButton(): Need to Try Again : " + this.mNeedToTryAgain);
            findViewById(R.id.layout_button_app_bar).setVisibility(0);
            this.mAppBarDescription.setVisibility(0);
            // After a failed tap on the button, the text changes from connect to try-again and
            // stays that way while mNeedToTryAgain is true.
            if (this.mNeedToTryAgain) {
                this.mAppBarDescription.setText(R.string.couldn_t_connect_to_your_earbuds);
                this.mAppBarButtonText.setText(R.string.try_again);
            } else {
                this.mAppBarDescription.setText(Util.isTablet() ? R.string.your_earbuds_are_t_connected_to_your_tablet : R.string.your_earbuds_are_t_connected_to_your_phone);
                this.mAppBarButtonText.setText(R.string.connect);
            }
            // States 1 and 3 override the description with the connecting text, replace the button
            // text with a spinner and disable taps until the state changes.
            if (Application.getCoreService().getConnectionStateValue() == 1 || Application.getCoreService().getConnectionStateValue() == 3) {
                Log.i(TAG, "updateLayoutButton(): State: " + Application.getCoreService().getConnectionStateValue());
                this.mAppBarDescription.setText(R.string.connecting_to_your_earbuds);
                this.mAppBarButtonText.setVisibility(4);
                this.mAppBarSeslbar.setVisibility(0);
                this.mAppBarButtonLayout.setEnabled(false);
                Log.i(TAG, "updateAppBarLayout - mAppBarSeslbar loading");
            } else {
                this.mAppBarButtonText.setVisibility(0);
                this.mAppBarSeslbar.setVisibility(8);
            }
            // Disconnected layouts push the toolbar contents and the button down using their own
            // dimensions. The connected branches reset or replace these margins.
            ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) this.mLayoutToolBarContents.getLayoutParams();
            marginLayoutParams3.topMargin = this.mActivity.getResources().getDimensionPixelSize(R.dimen.main_info_disconnect);
            this.mLayoutToolBarContents.setLayoutParams(marginLayoutParams3);
            ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) this.mAppBarButtonLayout.getLayoutParams();
            marginLayoutParams4.topMargin = this.mActivity.getResources().getDimensionPixelSize(R.dimen.main_info_disconnected);
            this.mAppBarButtonLayout.setLayoutParams(marginLayoutParams4);
        }
    }

    public final boolean isBuds3() {
        return false;
    }
}
