/*
 * Reacts to checked-state changes of two switches on NewNotificationActivity: mode 0 handles the
 * select-all switch and any other mode the ignore switch. Turning select all on checks four
 * runtime permissions and notification access. It then enables every app, requests permissions
 * through the system or a custom dialog, or shows the access dialog. The ignore switch is held on
 * while the notification limit is reached, with a limit dialog shown. Otherwise, the switch's
 * inverse is saved as the ignore preference.
 */
package app.notification.ui;

import android.app.Dialog;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import dialog.AlertDialogBuilder;
import app.intent.DeviceUtils;
import app.notification.AlarmSettings;
import app.view.PreferenceStore;
import alert.AlertParams;
import android.app.AlertDialog;
import permission.PermissionDialogListener;
import logging.Logger2;
import res.StringRes;
import text.TextBuilder;

import java.util.ArrayList;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final int mode;
  public final NewNotificationActivity activity;

public NotificationSwitchListener(NewNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final NewNotificationActivity self = activity;
        switch (mode){
            case 0:{
                Log.i("Berry_NotificationActivity", "onResume()::select all click." + buttonView.getTag());
                com.bumptech.glide.c_2.N("event6670", "660", (long) (isChecked ? 1 : 0), null);
                // The event is sent before this guard, so it is reported even for changes made
                // while mIsSelectAllUpdating is set; those changes skip all other work.
                if (self.mIsSelectAllUpdating) {
                    return;
                }
                if (isChecked) {
                    // Set on every check, so the next uncheck only clears it and does not disable
                    // all apps.
                    self.mSelectAllRequested = true;
                    self.mPermissionNecessary = new ArrayList<>();
                    ArrayList<String> arrayList = self.mPermissionNecessary;
                    arrayList.add("android.permission.READ_PHONE_STATE");
                    ArrayList<String> arrayList2 = self.mPermissionNecessary;
                    arrayList2.add("android.permission.READ_CONTACTS");
                    ArrayList<String> arrayList3 = self.mPermissionNecessary;
                    arrayList3.add("android.permission.READ_CALL_LOG");
                    ArrayList<String> arrayList4 = self.mPermissionNecessary;
                    arrayList4.add("android.permission.READ_CALENDAR");
                    ArrayList<String> arrayList5 = self.mPermissionNecessary;
                    String[] strArr = new String[arrayList5.size()];
                    ArrayList<String> arrayList6 = self.mPermissionNecessary;
                    int size = arrayList6.size();
                    for (int index = 0; index < size; index++) {
                        ArrayList<String> arrayList7 = self.mPermissionNecessary;
                        strArr[index] = arrayList7.get(index);
                    }
                    // There are three outcomes. With permissions and access both present, all apps
                    // are enabled. With permissions missing, they are requested. With permissions
                    // present but access missing, the access dialog is shown.
                    if (com.bumptech.glide.d_2.A(self.mContext, strArr) && AlarmSettings.isNotificationAccessGranted()) {
                        self.updateAllAppsEnabled(true);
                    } else if (!com.bumptech.glide.d_2.A(self.mContext, strArr)) {
                        Boolean enabled = Boolean.TRUE;
                        PreferenceStore.put("request_permission_select_all_app", enabled);
                        Boolean disabled = Boolean.FALSE;
                        PreferenceStore.put("request_permission_from_setting", disabled);
                        // On SDK 22 or lower, neither request nor dialog is shown; only the two
                        // preferences above change.
                        if (DeviceUtils.getSdkVersion() > 22) {
                            // The system dialog is shown only while neither permission prompt was used up.
                            if (PreferenceStore.getBoolean("request_permission_calendar", true) && PreferenceStore.getBoolean("request_permission_miss_call", true)) {
                                Logger2.debug("Berry_NotificationActivity", "show System Dialog");
                                PreferenceStore.put("request_permission_calendar", disabled);
                                PreferenceStore.put("request_permission_miss_call", disabled);
                                PreferenceStore.put("request_permission_from_setting", enabled);
                                self.requestPermissions(strArr, 0);
                            } else {
                                Logger2.debug("Berry_NotificationActivity", "show Custom Dialog");
                                Dialog dialog = self.mPermissionDialog;
                                // A custom dialog is built only when none is showing, so repeated
                                // checks do not stack dialogs.
                                if (dialog == null || !dialog.isShowing()) {
                                    String string = self.getString(StringRes.app_name);
                                    self.mPermissionDialog = com.bumptech.glide.d_2.X(self, string, strArr, new PermissionDialogListener(4, self));
                                }
                            }
                        }
                    } else {
                        self.showAllowNotificationAccessDialog();
                    }
                } else if (self.mSelectAllRequested) {
                    self.mSelectAllRequested = false;
                } else {
                    self.updateAllAppsEnabled(false);
                }
                return;
            }
            default:{
                if (AlarmSettings.isNotificationLimitReached() && !isChecked) {
                    SwitchCompat switchCompat = self.mIgnoreEnableSwitch;
                    // The uncheck is reverted at once, so the ignore switch stays on while the
                    // limit is reached.
                    switchCompat.setChecked(true);
                    Dialog dialog2 = self.mLimitDialog;
                    // An open limit dialog is dismissed before a new one is built, so only one is
                    // shown at a time.
                    if (dialog2 != null && dialog2.isShowing()) {
                        AlertDialog limitDialog = self.mLimitDialog;
                        limitDialog.dismiss();
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(self);
                    String string2 = self.getResources().getString(StringRes.limit_notification_dialog);
                    AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
                    alertParams.title = string2;
                    alertParams.message = self.getResources().getString(StringRes.limit_notification_dialog_desc);
                    // Its OK button is NotificationAccessDialogListener mode 0, which dismisses
                    // the dialog and clears mLimitDialog.
                    alertDialogBuilder.setPositiveButton(self.getResources().getString(StringRes.ok), new NotificationAccessDialogListener(self, 0));
                    self.mLimitDialog = alertDialogBuilder.show();
                } else {
                    TextBuilder.logBoolean("onClickIgnoreEnable", "Berry_NotificationActivity", isChecked);
                    // The stored value is the inverse of the switch: a switch that is on saves
                    // ignore as false.
                    PreferenceStore.put("preference_notification.ignore", !isChecked);
                    com.bumptech.glide.c_2.N("6650", "660", null, null);
                    com.bumptech.glide.c_2.W("6678", "1");
                }
                // Sent on both branches, including when the limit reverted the change.
                com.bumptech.glide.c_2.N("6601", "660", null, null);
            }
        }
    }

}
