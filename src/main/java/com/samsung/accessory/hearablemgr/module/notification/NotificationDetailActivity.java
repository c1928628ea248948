/*
 * Shows and edits the read-aloud notification settings for one package, whose name comes from the
 * launching intent. onStart finds that package in the app list from NotificationManager2, fills in
 * its icon and label, reads its on/off state and detail mode, and wires the click listeners.
 * onResume then reapplies state after a return from settings and reshapes the layout for the
 * "incoming call" entry. Toggling goes through setNotificationEnabled, which stores "on" or "off",
 * shows or hides the detail views through setDetailVisibility, and reports the change using the
 * list index found in onStart. Permission and notification-access requests go either to the system
 * or to this activity's own dialogs, and their results feed back into the same switch and store.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import app.fmm.task.PopupHolder;

import app.galteto.receiver.AppIconClickListener;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import res.StyleRes;

import appregistry.AppInfo;

import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;
import app.intent.DeviceUtils;

import app.ui.aboutmenu.DialogDismissListener;

import activity.ConnectionActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;

import app.home.cardui.CheckChangeListener;

import alert.AlertParams;
import dialog.AlertDialogBuilder;
import permission.PermissionDialogListener;

import java.util.ArrayList;

import app.notification.ui.DropdownClickListener;
import app.notification.ui.DetailAccessDialogListener;
import app.notification.ui.NoOpClickListener;

import logging.Logger2;

import app.notification.AlarmPrefs;
import app.notification.AlarmSettings;
import app.notification.CoverImageHolder;
import app.notification.NotificationManager2;

import enums.RadioUtil;

import app.view.PreferenceStore;

import app.onboarding.ActionSpan;

public class NotificationDetailActivity extends ConnectionActivity {
    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Self-reference set in onCreate and used wherever a context or this activity is passed on.
     */
    public NotificationDetailActivity detailActivity;
    /**
     * Looked up and given its listener in onStart; onResume and onRequestPermissionsResult rely on
     * that having already run.
     */
    public SwitchCompat allowSwitch;
    public TextView repeatSubText;
    public ArrayList notificationList;
    public PopupHolder popupHolder;
    public TextView incomingGuideView;
    /**
     * Read in onResume to recheck the grant state after the user returns from a settings screen.
     */
    public ArrayList pendingItems;
    public String[] pendingPermissions;

    public Dialog accessDialog;
    public AlertDialog permissionDialog;
    public String packageName;
    public String appName;
    public Drawable appIcon;

    public boolean allowed;
    /**
     * Set in onPause and cleared in onResume so that onStart, which runs before onResume, skips
     * rebuilding the screen when the activity comes back from the background.
     */
    public boolean paused;
    public boolean persistent;
    /**
     * Position of this package in notificationList, found in onStart; it stays 0 when no entry
     * matches.
     */
    public int listIndex;

    public NotificationDetailActivity() {
        this.packageName = null;
        this.appName = null;
        this.appIcon = null;
        this.allowed = false;
        this.paused = false;
        this.persistent = false;
        this.listIndex = 0;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "670", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    public static void showPermissionRequest(NotificationDetailActivity activity, Boolean showSystemDialog, String[] pendingPermissions) {
        // Platform permission requests exist only above API 22, so older devices always get the
        // custom dialog; request code 0 is not checked in onRequestPermissionsResult.
        if (DeviceUtils.getSdkVersion() > 22 && showSystemDialog) {
            Logger2.log("Berry_NotificationDetailActivity", "show System Dialog");
            activity.requestPermissions(pendingPermissions, 0);
        } else {
            Logger2.log("Berry_NotificationDetailActivity", "show Custom Dialog");
            // Clears the flag before the custom dialog opens; onResume acts only when some other
            // path has set it back to true.
            PreferenceStore.putBoolean("request_permission_from_setting", Boolean.FALSE);
            AlertDialog alertDialog = activity.permissionDialog;
            // Builds a new dialog only when none exists or the earlier one is no longer showing,
            // so repeated calls do not stack dialogs.
            if (alertDialog == null || !alertDialog.isShowing()) {
                activity.permissionDialog = d_2.X(activity, activity.getString(StringRes.app_name), pendingPermissions, new PermissionDialogListener(7, activity));
            }
        }
    }

    public static void requestNotificationAccess(NotificationDetailActivity activity) {
        boolean isAppInstalled = CompanionDeviceUtil.isSupported(Application.getContext());
        // The companion-device route is used only on API 33 and up and only when
        // CompanionDeviceUtil reports support; every other case falls back to this activity's own
        // dialog.
        if (isAppInstalled && Build.VERSION.SDK_INT >= 33) {
            try {
                // The flag is written before the request, so it is already stored even if the call
                // below throws and the fallback dialog is shown.
                PreferenceStore.putBoolean("request_permission_notification_access", Boolean.TRUE);
                Log.i("Berry_NotificationDetailActivity", "requestNotificationAccess()");
                CompanionDeviceUtil.requestNotificationAccess(new ComponentName(Application.instance.getPackageName(), AlarmSettings.getListenerServiceName()));
            } catch (Exception e) {
                activity.showNotificationAccessDialog();
            }
        } else {
            activity.showNotificationAccessDialog();
        }
    }

    public final void setNotificationEnabled(boolean allowed) {
        String pn = this.packageName;
        String settingsKey = AlarmPrefs.PREF_KEY;

        // The app's state is stored as the string "on" or "off", not as a boolean.
        String enabledValue = allowed ? "on" : "off";
        AlarmSettings.setAppNotificationState(pn, enabledValue);
        if (allowed) {
            // 0 and 8 are the Android View.VISIBLE and View.GONE values; the core service is
            // refreshed only when a package is switched on.
            setDetailVisibility(0);
            Application.notificationCoreService.update();
        } else {
            setDetailVisibility(8);
        }
        // Passes listIndex from the onStart lookup, so this must not be called before onStart has
        // run.
        NotificationManager2.getInstance(this.detailActivity).setAppEnabled(this.listIndex, this.packageName, allowed);
    }

    /**
     * Passing true checks the first radio and stores "summary"; passing false checks the second
     * radio and stores "detail". onStart passes true when the stored value is "summary", so the
     * radios and the stored value stay in step.
     */
    public final void updateReadOutRadios(boolean detailSelected) {
        ((RadioButton) this.findViewById(IdRes.read_out_notification_radio1)).setChecked(detailSelected);
        // The content description spells out the selected state, the option label and the control
        // type for screen readers, because the row, not the radio, takes the clicks.
        findViewById(IdRes.detail_settings_sub_layout1)
                .setContentDescription(getString(detailSelected ? StringRes.selected : StringRes.not_selected) +
                        " " + getString(StringRes.voice_notification_details01)+
                        " " +getString(StringRes.radio_button));
        ((RadioButton) this.findViewById(IdRes.read_out_notification_radio2)).setChecked(!detailSelected);
        findViewById(IdRes.detail_settings_sub_layout2)
                .setContentDescription(getString(!detailSelected ? StringRes.selected : StringRes.not_selected) +
                        " " + getString(StringRes.voice_notification_details02)+
                        " " +getString(StringRes.radio_button));

        String pkg = this.packageName;
        String prefKey = AlarmPrefs.PREF_KEY;

        String detailValue = detailSelected ? "summary" : "detail";
        String settingKey = AlarmSettings.SETTING_KEY;
        Logger2.log("Berry_NotificationUtil", "setAppNotificationDetails");
        // The mode is saved under a key built from the package name, for example
        // "vn_detail_incoming call" for the call entry.
        String key = "vn_detail_" + pkg;
        PreferenceStore.putString(key, detailValue, AppInfo.getContext(), false);

        c_2.N("6656", "670", null, detailSelected ? "a" : "b");
        c_2.W("6661", detailSelected ? "a" : "b");
    }

    public final void setDetailVisibility(int visibility) {
        String pkg = this.packageName;
        String prefKey = AlarmPrefs.PREF_KEY;
        // While incoming-call alerts are synced with the call settings, this returns at once and
        // leaves every view as it was; onResume hides and disables those views itself in that
        // case.
        if (pkg.equals("incoming call") && AlarmSettings.isSyncedWithCallSettings()) {
            return;
        }
        findViewById(IdRes.detail_settings_layout).setVisibility(visibility);
        findViewById(IdRes.detali_framelayout).setVisibility(visibility);

        // The repeat row appears only for the incoming-call entry and only when the details are
        // shown; for any other package, or when hiding, it is set to GONE.
        if (visibility == 0 && this.packageName.equals("incoming call")) {
            findViewById(IdRes.repeat_settings_layout).setVisibility(0);
            return;
        }
        findViewById(IdRes.repeat_settings_layout).setVisibility(8);
    }

    public final void showNotificationAccessDialog() {
        Log.i("Berry_NotificationDetailActivity", "showAllowNotificationAccessDialog()");
        Dialog dialog = this.accessDialog;
        // Any dialog still showing is cancelled and the reference dropped, so at most one access
        // dialog is held at a time.
        if (dialog != null && dialog.isShowing()) {
            this.accessDialog.cancel();
            this.accessDialog = null;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this, StyleRes.CustomDialogTheme);
        AlertParams p = (AlertParams) builder.params;
        String title = getString(StringRes.turn_on_notifications_dialog_title, getString(StringRes.app_name));
        p.title = title;
        p.message = getString(StringRes.turn_on_notifications_dialog_content, getString(StringRes.app_name));

        // The positive and negative buttons share one listener class and are told apart by the
        // second argument, 0 or 1.
        builder.setPositiveButton(StringRes.ok, new DetailAccessDialogListener(this, 0));
        builder.setNegativeButton(StringRes.cancel, new DetailAccessDialogListener(this, 1));
        p.onDismissListener = new DialogDismissListener(3, this);
        p.onCancelListener = new androidx.fragment.app.l_2(1, this);
        // Marked not cancelable, so the dialog is meant to close through its buttons rather than
        // through back or an outside tap.
        p.cancelable = false;
        this.accessDialog = builder.create();
        this.accessDialog.show();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PopupHolder popupHolder = this.popupHolder;
        // The popup is dismissed and the reference cleared on any configuration change, so a stale
        // popup is never shown in a new layout.
        if (popupHolder != null) {
            PopupWindow popupWindow = (PopupWindow) popupHolder.popupWindow;
            popupWindow.dismiss();
            this.popupHolder = null;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_notifications_detail);
        this.detailActivity = this;

        Intent intent = this.getIntent();
        // The package name comes only from the "appPackageName" extra; every later lookup and
        // preference key depends on it.
        this.packageName = intent.getStringExtra("appPackageName");
        Logger2.log("Berry_NotificationDetailActivity", "pn = " + this.packageName);

        Toolbar toolbar = this.findViewById(IdRes.toolbar);
        this.setToolbar(toolbar);
        this.getActionBar().setTitle(this.detailActivity.getString(StringRes.app_notification_to_read_aloud));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.log("Berry_NotificationDetailActivity", "onDestroy()");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.log("Berry_NotificationDetailActivity", "onPause()");
        this.paused = true;
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.log("Berry_NotificationDetailActivity", "onRequestPermissionsResult()");

        // Any request code is handled. The switch and the stored state follow the result of the
        // d_2.A check on the permissions just answered.
        if (DeviceUtils.getSdkVersion() > 22 && permissions.length > 0) {
            boolean isPermitted = d_2.A(this, permissions);
            setNotificationEnabled(isPermitted);
            allowSwitch.setChecked(isPermitted);

            if (isPermitted) {
                Application.notificationCoreService.update();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log("Berry_NotificationDetailActivity", "onResume()");
        this.paused = false;
        // The flag shows that the user was sent to a settings screen, and it is cleared at once so
        // that the check runs only once per return.
        boolean requestedFromSetting = PreferenceStore.getBoolean("request_permission_from_setting", false);
        if (requestedFromSetting) {
            Log.i("Berry_NotificationDetailActivity", "Request data");
            PreferenceStore.putBoolean("request_permission_from_setting", Boolean.FALSE);

            boolean requestedMessage = PreferenceStore.getBoolean("request_permission_message", false);
            if (requestedMessage) {
                PreferenceStore.putBoolean("request_permission_message", Boolean.FALSE);
                this.setNotificationEnabled(AlarmSettings.isMessageNotificationEnabled());
                this.allowSwitch.setChecked(AlarmSettings.isMessageNotificationEnabled());
            }
            if (this.pendingPermissions != null) {
                // Rechecks pendingPermissions against the current grants and reflects the outcome
                // in both the store and the switch.
                this.setNotificationEnabled(d_2.A(this.detailActivity, this.pendingPermissions));
                this.allowSwitch.setChecked(d_2.A(this.detailActivity, this.pendingPermissions));
            }
        }

        c_2.Q("670");
        String pn = this.packageName;
        String settingKey = AlarmSettings.SETTING_KEY;
        String prefKey = AlarmPrefs.PREF_KEY;
        // Chooses 1 for any package other than "incoming call", 2 for incoming call when not
        // synced, and 3 when synced, then maps that choice through RadioUtil.ordinal; the switch
        // below branches on the mapped value.
        int callMode = RadioUtil.ordinal(!pn.equals("incoming call") ? 1 : AlarmSettings.isSyncedWithCallSettings() ? 3 : 2);

        switch (callMode) {
            case 0:
                break;
            case 1:
                // The repeat row follows the allowed state read in onStart, not the switch's
                // current position.
                this.findViewById(IdRes.repeat_settings_layout).setVisibility(allowed ? 0 : 8);
                break;
            case 2:
                // This case disables the toggle and hides the detail and repeat views, then falls
                // through to the default branch so that the guide text is still built.
                this.allowSwitch.setEnabled(false);
                this.findViewById(IdRes.repeat_settings_layout).setVisibility(8);
                this.findViewById(IdRes.read_notification_aloud_text).setEnabled(false);
                this.findViewById(IdRes.allow_notification_layout).setEnabled(false);
                this.findViewById(IdRes.detail_settings_layout).setVisibility(8);
                this.findViewById(IdRes.incoming_call_guide_view).setVisibility(0);
                // falls through to show the guide text
            default:
                String guideFormat = this.getString(StringRes.synced_with_call_settings_string);
                String readCallerNames = this.getString(StringRes.read_caller_names_aloud);
                String guideText = String.format(guideFormat, new Object[]{readCallerNames});
                SpannableString spannableString = new SpannableString(guideText);
                // The span covers only the "read caller names aloud" phrase, located by indexOf
                // inside the formatted guide, so only that phrase is clickable through
                // LinkMovementMethod.
                spannableString.setSpan(new ActionSpan(2, this), guideText.indexOf(readCallerNames), guideText.indexOf(readCallerNames) + readCallerNames.length(), 33);
                this.incomingGuideView = this.findViewById(IdRes.incoming_call_guide_view);
                this.incomingGuideView.setText(spannableString);
                this.incomingGuideView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (this.packageName.equals("incoming call")) {
            // For the call entry the switch is re-read from the store on every resume, because
            // call settings may have changed it elsewhere.
            this.allowSwitch.setChecked(AlarmSettings.isAppNotificationEnabled(this.packageName));
        }

        // When DeviceUtils reports switch interaction blocked, the switch is made neither
        // focusable nor clickable; otherwise both are restored on each resume.
        if (DeviceUtils.isSwitchInteractionBlocked()) {
            this.allowSwitch.setFocusable(false);
            this.allowSwitch.setClickable(false);
        } else {
            this.allowSwitch.setFocusable(true);
            this.allowSwitch.setClickable(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger2.log("Berry_NotificationDetailActivity", "onStart()");
        // After a pause, the whole setup below is skipped and the views, listeners and list index
        // from the earlier pass are kept.
        if (this.paused) {
            return;
        }

       this.notificationList = NotificationManager2.getInstance(this.detailActivity).getAppList();
        int i = 0;
        // Linear search by dirName; when nothing matches, appName and appIcon stay null,
        // persistent stays false and listIndex stays 0.
        while (i < this.notificationList.size()) {
            CoverImageHolder record = (CoverImageHolder) this.notificationList.get(i);
            if (!record.dirName.equals(this.packageName)) {
                ++i;

                continue;
            }
            this.appName = record.label;
            NotificationDetailActivity detailActivity1 = detailActivity;
            int count = record.count;
            String dirName = record.dirName;
            boolean persist = record.persistent;
            this.appIcon = NotificationManager2.getAppIcon(detailActivity1, dirName, persist, count);
            this.persistent = persist;
            this.listIndex = i;
            break;
        }

        // Persistent entries always lose the icon background; non-persistent ones lose it only for
        // "incoming call" and "missed call".
        if (!this.persistent) {
            String pn = this.packageName;
            String prefKey = AlarmPrefs.PREF_KEY;
            if (pn.equals("incoming call")||this.packageName.equals("missed call")) {
                this.findViewById(IdRes.app_icon_layout).setBackground(null);
            } }else {
            this.findViewById(IdRes.app_icon_layout).setBackground(null);
        }
        this.allowed = AlarmSettings.isAppNotificationEnabled(this.packageName);
        // Icon and label are set only when both were found, so an unmatched package keeps the
        // layout's defaults.
        if (this.appIcon != null && this.appName != null) {
            ((ImageView) this.findViewById(IdRes.app_icon_image)).setImageDrawable(this.appIcon);
            ((TextView) this.findViewById(IdRes.app_icon_text)).setText(this.appName);
        }
        this.findViewById(IdRes.app_icon_layout).setOnClickListener(new AppIconClickListener(16, this));

        this.allowSwitch = (SwitchCompat) this.findViewById(IdRes.allow_notifications_switch);
        allowSwitch.setChecked(this.allowed);
        // The saved state is applied with setChecked before the listener is attached, so on the
        // first pass no listener hears that initial change.
        allowSwitch.setOnCheckedChangeListener(new CheckChangeListener(2,this));
        allowSwitch.setOnClickListener(new NoOpClickListener());
        if (this.allowed) {
            this.setDetailVisibility(0);
        }
        else {
            this.setDetailVisibility(8);
        }

        this.findViewById(IdRes.detail_settings_sub_layout1).setOnClickListener(new DropdownClickListener(this, 0));
        this.findViewById(IdRes.detail_settings_sub_layout2).setOnClickListener(new DropdownClickListener(this, 1));
        // Returns the stored detail mode for this package; only "summary" selects the first radio.
        String pn = AlarmSettings.getAppNotificationDetails(this.packageName);
        String prefsKey = AlarmPrefs.PREF_KEY;
        this.updateReadOutRadios(pn.equals("summary"));
        this.findViewById(IdRes.allow_notification_layout).setOnClickListener(new DropdownClickListener(this, 2));
        this.repeatSubText = (TextView) this.findViewById(IdRes.repeat_settings_subtext);
        // The repeat preference defaults to true, so with nothing stored the subtitle reads
        // "repeat once".
        String subTitle = PreferenceStore.getBoolean("preference_notification.call_repeat",true)?
                this.getResources().getString(StringRes.repeat_once):
                this.getResources().getString(StringRes.do_not_repeat);

        this.repeatSubText.setText(subTitle);
        this.findViewById(IdRes.repeat_settings_layout).setOnClickListener(new DropdownClickListener(this, 3));
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
