/*
 * Decides where the app goes when it is launched and, for two launch modes, shows a short splash
 * screen first. onCreate reads the intent extras (target page, origin, launch mode, device id) and
 * stores the origin and the last device address in preferences. It then starts the cloud helper
 * and a privacy notice request, and refreshes the tip flags when the app or platform version
 * changed. Finally it routes to setup, sign-in, terms, the tips list or a home screen, or it
 * inflates a swipe or switch splash. The static launchMode set here is what getSplashMode and
 * onResume later read to decide whether a splash is showing.
 */
package com.samsung.accessory.hearablemgr.module;

import app.anim.WindowUtil;

import app.task.DispatchTask;

import applog.AppLog;

import res.AnimRes;
import app.res.DimenIds;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import appregistry.AppInfo;

import app.intent.AddressMasker;
import app.intent.AccountSession;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.intent.RequestCodes;
import app.intent.SessionHolder;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar;
import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;
import com.samsung.wearable.cloudhelper.CloudHelper;
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeRequest;

import app.onboarding.PrivacyNoticeCallback;

import androidx.appcompat.app.AppCompatActivity;
import g.j_2;
import g.s_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import logging.LogUtil;

import logging.Logger2;
import util.Delay;

import sysprop.BuildProperties;

import app.view.PreferenceStore;

import uimode.UiModeHelper;

import berry.dashboard.DashboardHelper;

import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

import devicename.DeviceNames;

import app.galteto.util.GaltetoUtils;
import app.galteto.util.InfoLog;

public class LaunchActivity extends AppCompatActivity {
    private static final String TAG = "Berry_LaunchActivity";
    /**
     * Shared by every instance and read by the static getSplashMode. It stays at -1 unless
     * BitUtil.isConnected() is true and the intent carries "launch_mode". Each routing branch in
     * onCreate except the home branch resets it to -1.
     */
    public static int launchMode = -1;
    private static final List<Activity> activities = new LinkedList<>();
    /**
     * Assigned only when the swipe splash is inflated in onCreate; it stays null in every other
     * route.
     */
    public ImageView devicePreviewImage;
    public String deviceId;
    public boolean launchFlag;
    /**
     * Becomes true in onSaveInstanceState and is cleared at each onCreate. onDestroy reads it so
     * the plugin-showed broadcast is sent only when the activity ends without having saved its
     * state.
     */
    public boolean instanceStateSaved;
    /**
     * Parent for the indicator dots. It is looked up only in the swipe splash branch, before any
     * dot is added to it.
     */
    public LinearLayout swipeIndicatorLayout;
    /**
     * Holds the "target_page" extra. Only the value "tips" changes routing, and it is checked only
     * once a device address exists and BitUtil.isConnected() is true.
     */
    public String targetPage;

    /**
     * With API 34 or higher and SEM available, only the enter fade is applied and the outgoing
     * screen gets no exit animation. Otherwise the enter fade is paired with the fake fade-out
     * exit animation.
     */
    public static void applyTransitionAnimation(LaunchActivity activity) {
        if (Build.VERSION.SDK_INT >= 34 && DeviceUtils.isSemAvailable()) {
            Logger2.debug(TAG,"TransitionAnimation(): semOverridePendingTransition");
            activity.overridePendingTransition(AnimRes.activity_fade_in, 0);
        } else {
            Logger2.debug(TAG,"TransitionAnimation(): overridePendingTransition");
            activity.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fake_fade_out);
        }
    }

    /**
     * Maps the shared launchMode to a splash kind: 1012 gives 0 (swipe splash), 1006 gives 1
     * (switch splash), and any other value gives -1 (no splash). The mode is logged on every call,
     * and onCreate may call this up to three times in a row.
     */
    public static int getSplashMode() {
        LogUtil.appendAndLog(new StringBuilder("checkLaunchMode: "), launchMode, TAG);
        if (launchMode == 1012) {
            return 0;
        }
        if (launchMode == 1006) {
            return 1;
        }
        return -1;
    }

    /**
     * Starts with no device id and an empty target page. onCreate replaces targetPage with the
     * intent extra, which may be null.
     */
    public LaunchActivity() {
        this.deviceId = null;
        this.targetPage = "";
        this.launchFlag = false;
        this.instanceStateSaved = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);
        // A result of -1 for request 0 is treated as success. The result is passed back to the
        // caller, and the OneUI 8x home screen opens with both the auto-connect and the
        // from-setup-wizard flags set before this activity finishes.
        if (requestCode == 0 && resultCode == -1) {
            setResult(-1);
            Log.i(TAG, "startHomeActivity()");
            Intent homeIntent = new Intent(this, HomeOneUI8xActivity.class);
            homeIntent.putExtra("HomeActivity.extra.AUTO_CONNECT", true);
            homeIntent.putExtra("HomeActivity.extra.FROM_SETUPWIZARD", true);
            startActivity(homeIntent);
            finish();
            finish();
        } else if (requestCode == AdultVerifyWebViewActivity.classHashCode) {
            AppLog.logWithCode("REQUEST_CODE : Adult verify : ", TAG, resultCode);
            if (resultCode == -1) {
                throw null;
            }
            Delay.proceed(this);
            throw null;
        } else if (requestCode == RequestCodes.SAMSUNG_ACCOUNT_KIDS) {
            AppLog.logWithCode("REQUEST_CODE : Samsung Account Kids : ", TAG, resultCode);
            if (resultCode == -1) {
                throw null;
            }
            Delay.proceed(this);
            throw null;
        } else if (requestCode == 0) {
            throw null;
        } else if (requestCode == 1000) {
            // Only a -1 result is acted on. Before going further it points AccountSession at the
            // application context, sets its state to 0 and resets the shared session holder.
            Log.i(TAG, "onActivityResult() REQUEST_CODE_SA_CHILD, resultCode : " + resultCode);
            if (-1 == resultCode) {
                Log.i(TAG, "result OK");
                AccountSession.context = Application.instance;
                AccountSession.state = 0;
                SessionHolder.instance.reset();
                throw null;
            }
        } else if (requestCode == 1001) {
            // A non -1 result is only logged as a failure and no other action is taken.
            Log.i(TAG, "onActivityResult() REQUEST_ID_GET_ACCESSTOKEN, resultCode : " + resultCode);
            if (-1 == resultCode) {
                Log.i(TAG, "result OK");
                throw null;
            }
            Log.i(TAG, "result FAIL");
        }
    }

    @Override
    public final void onBackPressed() {
        Log.i(TAG, "onBackPressed()");
        throw null;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        DeviceUtils.isOneUi8x(80000);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String launchFrom;
        // Edge-to-edge is applied to the window before super.onCreate, so it is in place before
        // the layout is set up.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowUtil.applyEdgeToEdge(getWindow());
        }
        Log.i(TAG, "onCreate() : versionCode=2025112551getRequestedOrientation: " + getRequestedOrientation());
        int deviceOSVersion = Build.VERSION.SDK_INT;
        Log.i(TAG, "set dark mode version " + deviceOSVersion);
        // From API 31 the dark mode is set through the system UiModeManager. Older releases take
        // the branch below, which runs only while j_2.u is not already -1.
        if (deviceOSVersion >= 31) {
            UiModeHelper.setDarkMode((UiModeManager) Application.instance.getSystemService("uimode"));
        } else if (j_2.u != -1) {
            // Switch to the follow-system night mode and re-apply it to every live delegate
            j_2.u = -1;
            synchronized (j_2.A) {
                w.a_2 delegates = new w.a_2(j_2.z);
                while (delegates.hasNext()) {
                    j_2 delegate = (j_2) ((WeakReference) delegates.next()).get();
                    if (delegate != null) {
                        ((s_2) delegate).m(true, true);
                    }
                }
            }
        }
        Intent intent = getIntent();
        instanceStateSaved = false;
        targetPage = intent.getStringExtra("target_page");
        Log.i(TAG, "onCreate() : : Intent " + targetPage);
        // A missing "FROM" extra is stored as an empty string, so the preference never holds null.
        // Only the exact value "BLUETOOTH_SETTING" sets the Bluetooth-settings flag to true; every
        // other origin writes false.
        String launchFrom2 = getIntent().getStringExtra("FROM");
        if (launchFrom2 == null) {
            launchFrom = "";
        } else {
            launchFrom = launchFrom2;
        }
        Log.i(TAG, "onCreate() : : launchFrom " + launchFrom);
        PreferenceStore.putString("preference_launch_from", launchFrom);
        if ("BLUETOOTH_SETTING".equals(launchFrom)) {
            PreferenceStore.putBoolean("preference_launch_from_bluetooth_settings", Boolean.TRUE);
        } else {
            PreferenceStore.putBoolean("preference_launch_from_bluetooth_settings", Boolean.FALSE);
        }
        super.onCreate(bundle);
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 == null) {
            Log.i(TAG, "printIntentExtras() : bundle == null");
        } else {
            Log.i(TAG, "printIntentExtras() :");
            Iterator<String> it = bundle2.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String regex = key;
                char c = '\uffff';
                switch (regex.hashCode()) {
                    case 192752574:
                        if (regex.equals("bt_addr")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 831630091:
                        if (regex.equals("device_address")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 1109192177:
                        if (regex.equals("deviceid")) {
                            c = 2;
                            break;
                        }
                        break;
                }
                // Address-like extras are masked before logging
                if (c == 0 || c == 1 || c == 2) {
                    StringBuilder append = new StringBuilder("    ").append(key).append(" = ");
                    // A null value reaches the masker as null rather than as the string "null".
                    Object obj = bundle2.get(key);
                    Log.i(TAG, append.append(AddressMasker.maskAddress(obj != null ? obj.toString() : null)).toString());
                } else {
                    Log.i(TAG, "    " + key + " = " + bundle2.get(key));
                }
            }
        }
        // The launch_mode extra is honoured only when BitUtil.isConnected() is true; otherwise the
        // mode is forced to -1, which later means no splash and no auto-connect.
        if (BitUtil.isConnected()) {
            launchMode = getIntent().getIntExtra("launch_mode", -1);
        } else {
            launchMode = -1;
        }
        this.deviceId = getIntent().getStringExtra("deviceid");
        String client_id = getApplicationContext().getString(StringRes.samsung_account_app_id);
        // A failure in the cloud helper setup or in the privacy notice request is logged and
        // swallowed, so launching goes on without them.
        try {
            CloudHelper.initialize(getApplicationContext(), client_id, true);
            Log.i(TAG, "XXX  CloudHelper.initialize done");
            Log.i("OOB:PrivacyNoticeInfoUtil", "XXX updatePrivacyNotice");
            PrivacyNoticeRequest privacyNoticeRequest = new PrivacyNoticeRequest("PRIVACY_NOTICE_ID_PLACEHOLDER");
            privacyNoticeRequest.setRequestIgnoreTime(2);
            privacyNoticeRequest.setCallback(new PrivacyNoticeCallback());
            CloudHelper.executeRequest(privacyNoticeRequest);
            Log.i(TAG, "XXX  updatePrivacyNotice done");
        } catch (Exception e) {
            AppLog.logException(e, "Exception e = ", TAG);
        }
        // On an emulator the intent's device id is replaced by a fixed address, so the code below
        // always takes its non-empty branch there.
        if (DeviceUtils.isEmulator()) {
            this.deviceId = "00:00:00:00:00:00";
        }
        if (TextUtils.isEmpty(this.deviceId)) {
            Log.e(TAG, "mDeviceId == null");
        } else {
            String address = this.deviceId;
            if (address.length() == 0) {
                Log.e("Berry_UhmFwUtil", "setLastLaunchDeviceId() : address == null");
            } else {
                PreferenceStore.putValue("launch_activity.last_bt_address", address, "manager", false);
            }
            Application.coreService.setDeviceId(this.deviceId);
        }
        DeviceUtils.isOneUi8x(80000);
        if (DeviceUtils.isSemAvailable()) {
            // The stored stamp is the app version with its dots removed, then a colon, then the
            // ro.build.version.oneui property. DeviceUtils.isAppUpdated compares this stamp with
            // the current build.
            String check_check_bl_ne = PreferenceStore.getString("preference_tips_new_sw_version", "", "manager");
            // When BitUtil.isConnected() is false, the stamp is written and on OneUI 8x both
            // new-feature tips are cleared. When it is true and an update is detected, both tips
            // are set instead and onVersionUpdated runs, but only on OneUI 8x; the new stamp is
            // saved either way.
            if (!BitUtil.isConnected()) {
                Log.i(TAG, "first device connected");
                PreferenceStore.putValue("preference_tips_new_sw_version", "8.0.25112551".replace(".", "") + ":" + BuildProperties.getPropertyString("ro.build.version.oneui"), "manager", false);
                if (DeviceUtils.isOneUi8x(80000)) {
                    Log.i(TAG, "checkUpdateAppOrOneUI oneUI8x true");
                    PreferenceStore.putValue("preference_tip_new_quick_control_for_earbuds", Boolean.FALSE, "manager", false);
                    PreferenceStore.putValue("preference_tip_new_customized_listening_different_app", Boolean.FALSE, "manager", false);
                }
            } else if (DeviceUtils.isAppUpdated(check_check_bl_ne)) {
                Log.i(TAG, "checkUpdateAppOrOneUI true");
                boolean needUpdateOneUI = false;
                if (DeviceUtils.isOneUi8x(80000)) {
                    Log.i(TAG, "checkUpdateAppOrOneUI oneUI8x true");
                    needUpdateOneUI = true;
                    PreferenceStore.putValue("preference_tip_new_quick_control_for_earbuds", Boolean.TRUE, "manager", false);
                    PreferenceStore.putValue("preference_tip_new_customized_listening_different_app", Boolean.TRUE, "manager", false);
                }
                PreferenceStore.putValue("preference_tips_new_sw_version", "8.0.25112551".replace(".", "") + ":" + BuildProperties.getPropertyString("ro.build.version.oneui"), "manager", false);
                if (needUpdateOneUI) {
                    DeviceUtils.onVersionUpdated();
                }
            }
        }
        // Routing is tried in this order: no saved device address opens setup;
        // BitUtil.isConnected() being false opens sign-in or terms; a target page of "tips" opens
        // the tips list; anything else goes home. Every branch except the last resets launchMode
        // and finishes this activity.
        if (TextUtils.isEmpty(AppInfo.getDeviceAddress())) {
            launchMode = -1;
            AppInfo.startSetup(this, false);
            finish();
        } else if (!BitUtil.isConnected()) {
            launchMode = -1;
            if (!GaltetoUtils.isSignedIn2(this)) {
                InfoLog.info(TAG, "showSetupWizardFirstScreen: moving to Samsung Account.");
                startActivity(new Intent(this, ElsaNorActivity.class));
            } else {
                InfoLog.info(TAG, "showSetupWizardFirstScreen: moving to Terms and Conditions.");
                Intent intent2 = new Intent(this, TermsAndConditionsActivity.class);
                startActivity(intent2);
            }
            finish();
        } else if (!TextUtils.isEmpty(this.targetPage) && this.targetPage.equals("tips")) {
            launchMode = -1;
            startActivity(new Intent(this, TipsListActivity.class));
            finish();
        } else {
            Intent homeIntent;
            // The OneUI 8x home screen is chosen when available. The older home activity also gets
            // the extra intent flag added below.
            if (DeviceUtils.isOneUi8x(80000)) {
                homeIntent = new Intent(this, HomeOneUI8xActivity.class);
            } else {
                homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.addFlags(268435456);
            }
            // Auto-connect is requested only for modes 1002, 1003, 1006 and 1009. For example,
            // 1006 adds auto-connect and also selects the switch splash, 1012 shows the swipe
            // splash without auto-connect, and 1002 auto-connects and goes straight home.
            if (0 < launchMode && ((launchMode == 1002 || launchMode == 1003 || launchMode == 1006 || launchMode == 1009)) ) {
                homeIntent.putExtra("HomeActivity.extra.AUTO_CONNECT", true);
            }
            // With no splash, home starts at once and this activity finishes. In the two splash
            // modes the activity stays open showing its layout, and homeIntent is not started
            // here.
            if (getSplashMode() == -1) {
                startActivity(homeIntent);
                finish();
            } else if (getSplashMode() == 0) {
                Log.i(TAG, "initViewSplash mode Swipe");
                setContentView(LayoutRes.activity_swipe_splash);
                swipeIndicatorLayout = (LinearLayout) findViewById(IdRes.splashSwipeIndicator);
                devicePreviewImage = (ImageView) findViewById(IdRes.devicePreviewImage);
                ArrayList deviceUiInfoList = new ArrayList<>();
                deviceUiInfoList.clear();
                // The list is filled with the connected devices that have an image, and the
                // current device's position in it decides which dot is selected.
                deviceUiInfoList.addAll(DashboardHelper.getConnectedDeviceListWithImage(this, AppInfo.getDeviceAddress()));
                int index = DashboardHelper.getBudDevicePositionInList(deviceUiInfoList, AppInfo.getDeviceAddress());
                AppLog.logWithCode("setIndicator indexBudsInList: ", TAG, index);
                // One indicator dot per device, the current one selected
                for (int i = 0; i < deviceUiInfoList.size(); i++) {
                    ImageView imgView = new ImageView(this);
                    Resources res = getResources();
                    int size = res.getDimensionPixelSize(DimenIds.main_viewpager_indicator_dot_size);
                    int margin = res.getDimensionPixelSize(DimenIds.main_viewpager_indicator_dot_lr_margin);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.setMargins(margin, 0, margin, 0);
                    imgView.setLayoutParams(params);
                    imgView.setBackgroundResource(DrawableRes.main_indicator_circle);
                    swipeIndicatorLayout.addView(imgView, i);
                    Log.i(TAG, "addDotImageView: " + i);
                    imgView.setSelected(i == index);
                }
                new DeviceBar(this, (ViewGroup) findViewById(IdRes.frame_device_bar));
                devicePreviewImage.setImageResource(HomeActivityModel.getDeviceImageResource(null));
            } else if (getSplashMode() == 1) {
                Log.i(TAG, "initViewSplash mode Switch");
                setContentView(LayoutRes.activity_switch_splash);
                ((TextView) findViewById(IdRes.device_name_text)).setText(DeviceNames.getDeviceName(AppInfo.getDeviceAddress()));
            }
        }
    }

    @Override
    public final void onDestroy() {
        Log.i(TAG, "onDestroy()");
        // The broadcast goes to the application context only when onSaveInstanceState has not run
        // since the last onCreate. A destroy that follows a state save, such as during a
        // configuration change, skips it.
        if (!instanceStateSaved) {
            Log.i(TAG, "onDestroy() sendBroadcast2BudsUnite");
            Intent androidTadIntent = new Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_PLUGIN_SHOWED");
            BitUtil.sendBroadcast(Application.instance, androidTadIntent);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the transition animation whenever this activity moves to the background.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i(TAG, "onResume() sLaunchMode: " + launchMode);
        DeviceUtils.isOneUi8x(80000);
        // Only while a splash is showing, a DispatchTask with code 8 is posted 200 ms later
        // through a Handler on the current thread's looper. When no splash is shown, the activity
        // has already finished in onCreate.
        if (getSplashMode() != -1) {
            new Handler().postDelayed(new DispatchTask(8, this), 200L);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // The flag is set before super.onSaveInstanceState, so any later onDestroy in this
        // lifecycle sees it and skips the broadcast.
        instanceStateSaved = true;
        super.onSaveInstanceState(savedInstanceState);
    }
}
