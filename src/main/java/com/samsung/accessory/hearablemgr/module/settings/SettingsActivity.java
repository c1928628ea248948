/*
 * Drives the earbud settings screen: a hosted hearing-menu fragment, rows for software update,
 * about and diagnostics, and an account row with profile text. onCreate inflates the layout,
 * attaches the fragment, wires click listeners and registers one broadcast receiver. onResume
 * registers two state listeners, refreshes rows through updateUI and the account row through
 * updateElsaNorView, and acts once on a search launch. onDestroy undoes those registrations and
 * closes the static profile session and subscription held in ProfileServiceUtil. The reset flow
 * first checks battery in alertDialog, then shows either the reset dialog or a low-battery notice.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import app.res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import appregistry.DeviceRecord;

import ui.UiUtil;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import activity.BaseActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.settings.EarBudsInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.D_2;
import androidx.fragment.app.FragmentManager;
import callbacks.DelayedAction;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;
import com.samsung.android.sdk.mobileservice.common.CommonUtils;
import com.samsung.android.sdk.mobileservice.util.SdkLog;

import alert.AlertParams;
import android.app.AlertDialog;

import dialog.AlertDialogBuilder;

import app.hearing.ui.BackKeyDismissListener;
import app.hearing.ui.HearingMenuFragment;

import result.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.receiver2.AppBroadcastReceiver;

import app.galteto.util.InfoLog;
import account.NameFormatter;
import account.ProfileData;
import account.ProfileResultHandler;
import account.ProfileServiceUtil;
import account.ProfileSessionListener;
import app.galteto.util.GaltetoUtils;

import listeners.ButtonClickListener;
import listeners.SettingsItemClickListener;
import listeners.SettingsStateListener;

import logging.Logger2;

import berry.dashboard.DashboardHelper;

import app.common.AppHelper;

import app.syvelor.CoreService;

import app.intent.DeviceUtils;

import callback.ProfileCallback;

import profile.ProfileSubscription;

import compat.ReceiverCompat;

import app.galteto.receiver.DialogButtonListener;

import app.ui.view.DispatchingClickListener;

public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public View softwareUpdateItem;
    public View aboutEarbudsItem;
    public View diagnosticsItem;
    public ImageView searchButton;
    public View diagnosticsDivider;
    public HearingMenuFragment menuFragment;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler();
    public boolean stateFlag;
    /**
     * Stops the delayed search action from being posted again on later resumes; onResume sets it
     * on the first search-driven resume and onCreate clears it.
     */
    public boolean searchIntentHandled = false;
    public final androidx.activity.result.c_2 activityResultLauncher = B(new D_2(false), new ResultCallback(4));
    public AlertDialog resetAlertDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; those two calls must stay paired.
     */
    public final AppBroadcastReceiver settingsReceiver = new AppBroadcastReceiver(2, this);
    /**
     * The three row listeners share one class and differ only by the index passed in; onCreate
     * attaches them to their rows.
     */
    public final SettingsItemClickListener softwareUpdateClickListener = new SettingsItemClickListener(this, 0);
    public final SettingsItemClickListener aboutEarbudsClickListener = new SettingsItemClickListener(this, 1);
    public final SettingsItemClickListener diagnosticsClickListener = new SettingsItemClickListener(this, 2);
    /**
     * Both state listeners are registered in onResume with different second arguments and
     * unregistered in onDestroy.
     */
    public final SettingsStateListener primaryStateListener = new SettingsStateListener(this, 0);
    public final SettingsStateListener secondaryStateListener = new SettingsStateListener(this, 1);

    /**
     * Linear scan of the routines held by Application.routineReceiverManager, returning the first
     * record whose secondCount equals id. Example: records with secondCount 3 and 7 and id 7 give
     * the second record; id 5, or an empty list, gives null.
     */
    public static DeviceRecord findRoutine(SettingsActivity settingsActivity, int id) {
        ArrayList routines = Application.routineReceiverManager.getRoutines();
        DeviceRecord found = null;
        if (!routines.isEmpty()) {
            Iterator iterator = routines.iterator();
            while (iterator.hasNext()) {
                DeviceRecord routine = (DeviceRecord) iterator.next();
                if (routine.secondCount.intValue() == id) {
                    found = routine;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        com.bumptech.glide.c_2.N("1000", SA.Screen.EARBUDS_SETTINGS, null, null);
        finish();
        return true;
    }

    /**
     * Refreshes the account row in two phases: first the sub-text from the sign-in state, then the
     * profile fetch whose result goes to profileCallback.
     */
    public final void updateElsaNorView() {
        CustomSaSettingsMenuItem item = (CustomSaSettingsMenuItem) findViewById(IdRes.samsung_account_frame);
        InfoLog.log("CustomSaSettingsMenuItem", "setSubTexts");
        // Clears every pending message on the row's handler before the sub-text is reset.
        item.mainHandler.removeCallbacksAndMessages(null);
        Context context = item.context;
        boolean showAccountLabel = GaltetoUtils.isSignedIn2(context);
        TextView subTextView = item.subTextView;
        // Three cases: signed in shows the account label; not a vendor device hides the sub-text
        // (GONE, no space kept); otherwise the row shows the find-lost-earbuds hint in the
        // selector color.
        if (showAccountLabel) {
            subTextView.setVisibility(0);
            subTextView.setText(context.getString(StringRes.samsung_account));
            subTextView.setTextColor(context.getColor(ColorRes.settings_sa_desc_text));
        } else if (!DeviceUtils.isSamsungDevice()) {
            subTextView.setVisibility(8);
        } else {
            item.showSubText();
            subTextView.setText(context.getString(StringRes.sa_find_lost_earbuds));
            subTextView.setTextColor(context.getColor(ColorRes.selector_list_setting_value_color));
        }
        ProfileCallback profileCallback = new ProfileCallback(this, 13, item);
        ArrayList nameEntries = NameFormatter.entries;
        InfoLog.log("SaUiUtils", "getFormattedDisplayName");
        getSharedPreferences("samsung_account_prefs", 0);
        SharedPreferences preferences = getSharedPreferences("samsung_account_prefs", 0);
        // On vendor devices the profile arrives asynchronously through ProfileResultHandler;
        // elsewhere the cached values are handed to the callback at once.
        if (DeviceUtils.isSamsungDevice()) {
            Context appContext = Application.instance;
            ProfileResultHandler resultHandler = new ProfileResultHandler(profileCallback);
            // Only one profile session may be open at a time
            if (ProfileServiceUtil.session == null) {
                InfoLog.log("SaProfileServiceUtil", "creating new session to get profile data");
                ProfileSessionListener sessionListener = new ProfileSessionListener(resultHandler);
                // The factory always requests AuthService and ProfileService, and adds
                // SocialService only when CommonUtils.b(appContext) is true.
                SeMobileServiceSessionFactory factory = new SeMobileServiceSessionFactory();
                HashSet services = new HashSet<>();
                factory.b = services;
                factory.a = appContext;
                factory.c = sessionListener;
                services.clear();
                services.add("AuthService");
                if (appContext != null) {
                    if (CommonUtils.b(appContext)) {
                        services.add("SocialService");
                    }
                    // The app id is read from the manifest metadata key, falling back to
                    // "account_app_id" when that is null; the value set from getClientId2 below
                    // replaces it before the session is built.
                    String metaAppId = CommonUtils.a(appContext, appContext.getPackageName(), "com.samsung.android.mobileservice.AppId");
                    factory.d = metaAppId == null ? CommonUtils.a(appContext, appContext.getPackageName(), "account_app_id") : metaAppId;
                }
                SdkLog.b("SeMobileServiceSessionFactory", "add ProfileService in factory");
                services.add("ProfileService");
                String appId = GaltetoUtils.getClientId2(appContext);
                SdkLog.b("SeMobileServiceSessionFactory", "set " + appId + " in factory");
                factory.d = appId;
                (ProfileServiceUtil.session = factory.a()).b();
            } else {
                InfoLog.log("SaProfileServiceUtil", "A session to get profile data is already in progress");
            }
        } else {
            // Fall back to the profile cached in preferences
            String displayName = NameFormatter.formatName(preferences.getString("given_name", ""),
                    preferences.getString("family_name", ""));
            // Missing preference keys yield empty strings, so the callback always gets a
            // ProfileData object.
            String picture = preferences.getString("picture", "");
            profileCallback.accept(new ProfileData(displayName, picture));
        }
    }

    /**
     * Sets row visibility and enabled state from the current support checks and the core service
     * connection; it runs on each resume.
     */
    public final void updateUI() {
        Logger2.log("Berry_SettingsActivity", "updateUI()");
        SDLog.log("Berry_SettingsActivity", "updateSelfDiagnosticsView");
        boolean equals = SDDatabaseUpdater.getSupportStatus(Application.instance, SDDeviceInfoUtil.getDeviceInfo()).equals("SUPPORTED");
        boolean featureEnabled = SDUtil.isDiagnosticsEnabled(Application.instance);
        // The diagnostics row and its divider show only when all four checks pass: vendor device,
        // support status "SUPPORTED", feature enabled and service available. Any failing check
        // hides both (GONE).
        if (DeviceUtils.isSamsungDevice() && equals && featureEnabled && SDUtil.isServiceAvailable(Application.instance)) {
            this.diagnosticsDivider.setVisibility(0);
            this.diagnosticsItem.setVisibility(0);
        } else {
            this.diagnosticsDivider.setVisibility(8);
            this.diagnosticsItem.setVisibility(8);
        }
        CoreService coreService = Application.coreService;
        // The update badge is INVISIBLE rather than GONE when no update is flagged, so its space
        // in the layout is kept.
        findViewById(IdRes.badge_fota_notification).setVisibility(DashboardHelper.getCheckFotaUpdate2() ? 0 : 4);
        HearingMenuFragment fragment = this.menuFragment;
        CoreService menuCoreService = Application.coreService;
        // While the core service is disconnected, the menu fragment's parent group is disabled
        // recursively and each listed icon is dimmed to alpha 0.4; when connected they return to
        // 1.0.
        UiUtil.setEnabledRecursive((ViewGroup) fragment.menuView.getParent(), menuCoreService.isConnected());
        fragment.menuView.findViewById(IdRes.image_icon_equalizer).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_notification).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_welnetix_wake_up).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_seamless_connection).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_in_ear_detection).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_360_audio).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_fit_test).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_during_calls).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_labs).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_reset).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        fragment.menuView.findViewById(IdRes.image_icon_hearing_enhancement).setAlpha(menuCoreService.isConnected() ? 1.0f : 0.4f);
        // The software update and diagnostics rows follow the same connected or dimmed rule as the
        // menu icons.
        UiUtil.setEnabledRecursive(this.softwareUpdateItem, coreService.isConnected());
        findViewById(IdRes.image_icon_software_update).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        UiUtil.setEnabledRecursive(this.diagnosticsItem, coreService.isConnected());
        findViewById(IdRes.image_icon_diagnostics).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        // In lost device mode the about row is removed from the layout (GONE).
        if (AppHelper.isLostDeviceMode()) {
            this.aboutEarbudsItem.setVisibility(8);
        } else {
            this.aboutEarbudsItem.setVisibility(0);
        }
    }

    /**
     * The reset row: a reset needs at least 15% battery, the combined level when one is known
     * (not -1), otherwise either earbud's level.
     */
    public void alertDialog(View view, EarBudsInfo info) {
        int combined = info.batteryIntegrated;
        // A known combined level decides alone; only when it is -1 does either earbud at 15 or
        // more suffice. Example: combined -1, left 10, right 20 opens the reset dialog; combined
        // 12 shows the low-battery notice even if one earbud is at 40.
        if (combined != -1 ? combined >= 15 : (info.batteryL >= 15 || info.batteryR >= 15)) {
            resetDialog(view);
        } else {
            batteryLowDialog(view);
        }
    }

    public void batteryLowDialog(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String string = Application.instance.getString(StringRes.battery_low_dialog_title);
        AlertParams alertParams = (AlertParams) builder.params;
        alertParams.title = string;
        // The 15 passed as the message's format argument matches the threshold in alertDialog, so
        // the two must change together.
        alertParams.message = Application.instance.getString(StringRes.battery_low_dialog_message, 15);
        builder.setPositiveButton(Application.instance.getString(StringRes.ok), new DialogButtonListener(29));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger2.log("Berry_SettingsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_settings);
        S((Toolbar) findViewById(IdRes.toolbar));
        // The fragment is created here and added to main_content_frame; updateUI reads its
        // menuView on each resume.
        this.menuFragment = new HearingMenuFragment();
        FragmentManager fragmentManager = J();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.g(IdRes.main_content_frame, this.menuFragment, null, 1);
        transaction.d();
        this.softwareUpdateItem = findViewById(IdRes.layout_item_software_update);
        this.aboutEarbudsItem = findViewById(IdRes.layout_item_about_earbuds);
        this.diagnosticsItem = findViewById(IdRes.layout_item_diagnostics);
        this.diagnosticsDivider = findViewById(IdRes.view_divider_above_item_diagnostics);
        ImageView softwareUpdateIcon = (ImageView) findViewById(IdRes.image_icon_software_update);
        this.softwareUpdateItem.setOnClickListener(this.softwareUpdateClickListener);
        this.aboutEarbudsItem.setOnClickListener(this.aboutEarbudsClickListener);
        this.diagnosticsItem.setOnClickListener(this.diagnosticsClickListener);
        TextView aboutDescription = (TextView) findViewById(IdRes.text_description_about_earbuds);
        String status = Application.instance.getString(StringRes.status);
        // The description becomes the status text followed by two bullet-prefixed items, joined by
        // single spaces.
        String legalInformation = "\u2022 " + getText(StringRes.about_earbuds_legal_information);
        String editTitle = "\u2022 " + getText(StringRes.about_earbuds_edit_title);
        aboutDescription.setText(status + " " + legalInformation + " " + editTitle);
        (this.searchButton = (ImageView) findViewById(IdRes.search_button)).setOnClickListener(new ButtonClickListener(this, 0));
        this.searchButton.setVisibility(0);
        findViewById(IdRes.samsung_account_frame).setOnClickListener(new ButtonClickListener(this, 2));
        // The equalizer-type update action is always listened for; the profile-changed action is
        // added only on vendor devices.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        if (DeviceUtils.isSamsungDevice()) {
            InfoLog.log("Berry_SettingsActivity", "registerReceiver - added SA profile change receiver");
            filter.addAction("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED");
        }
        ReceiverCompat.register(this, this.settingsReceiver, filter, null, 4);
        // A new activity instance may act on a search launch once more.
        this.searchIntentHandled = false;
    }

    @Override
    public final void onDestroy() {
        Log.i("Berry_SettingsActivity", "Receivers unregistered!");
        // Mirrors the registerReceiver in onCreate.
        unregisterReceiver(this.settingsReceiver);
        BitUtil.unregisterListener(this, this.primaryStateListener);
        BitUtil.unregisterListener(this, this.secondaryStateListener);
        InfoLog.log("SaProfileServiceUtil", "destroyService");
        // The profile session and subscription are static and shared, so they are closed and
        // nulled here. The next updateElsaNorView then opens a fresh session instead of
        // finding a stale one and skipping the fetch.
        SeMobileServiceSessionImpl seMobileServiceSessionImpl = ProfileServiceUtil.session;
        if (seMobileServiceSessionImpl != null) {
            seMobileServiceSessionImpl.c();
            ProfileServiceUtil.session = null;
        }
        ProfileSubscription seProfileSubscription = ProfileServiceUtil.subscription;
        if (seProfileSubscription != null) {
            seProfileSubscription.unsubscribe();
            ProfileServiceUtil.subscription = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        Logger2.log("Berry_SettingsActivity", "onResume()");
        com.bumptech.glide.c_2.Q(SA.Screen.EARBUDS_SETTINGS);
        BitUtil.registerListener(this, this.primaryStateListener, 4);
        BitUtil.registerListener(this, this.secondaryStateListener, 2);
        updateUI();
        super.onResume();
        // The handled flag is checked first, so only the first resume after onCreate can act on a
        // search-launched intent; the action is posted with a 1000 ms delay.
        if (this.searchIntentHandled || !DeviceUtils.isFromSearch(getIntent())) {
            Logger2.log("Berry_SettingsActivity", "onResume : Intent is not from the search Activity");
        } else {
            this.searchIntentHandled = true;
            new Handler().postDelayed(new DelayedAction(20, this), 1000);
        }
        updateElsaNorView();
    }

    /**
     * Builds the reset confirmation from the reset_dialog layout; the reset button's listener
     * carries the row view that opened the dialog.
     */
    public void resetDialog(View view) {
        View inflate = View.inflate(this, LayoutRes.reset_dialog, (ViewGroup) null);
        ((Button) inflate.findViewById(IdRes.button_cancel)).setOnClickListener(new ButtonClickListener(this, 1));
        ((Button) inflate.findViewById(IdRes.button_reset)).setOnClickListener(new DispatchingClickListener(this, 10, view));
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        BackKeyDismissListener backKeyDismissListener = new BackKeyDismissListener(1);
        AlertParams alertParams = (AlertParams) builder.params;
        alertParams.onKeyListener = backKeyDismissListener;
        // With cancelable off, the key listener set above is what handles keys, including back,
        // for this dialog.
        alertParams.cancelable = false;
        alertParams.view = inflate;
        AlertDialog create = builder.create();
        // Each call replaces the stored dialog reference with the newly created one.
        this.resetAlertDialog = create;
        create.show();
    }
}
