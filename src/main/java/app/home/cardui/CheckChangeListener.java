/*
 * Reacts to a switch change for one of three screens, chosen by type, and casts target to match: 0
 * treats it as a CardTouchControl and sends the touchpad lock state to the earbuds, 1 treats it as
 * a HearingEnhancementsActivity and sends the one-earbud noise-control setting, and any other
 * value treats it as a NotificationDetailActivity and turns that app's notifications on or off.
 * The type and the target must agree, because a mismatch fails the cast on the first change.
 * Turning notifications on for some apps first goes through runtime permissions or notification
 * access, and enables only when those checks pass.
 */
package app.home.cardui;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.card.CardTouchControl;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import java.util.ArrayList;

import app.syvelor.CoreService;
import app.device.ModeMessage;
import app.device.TouchpadLockCommand;
import app.notification.AlarmPrefs;
import app.notification.AlarmSettings;
import app.settings.EarBudsInfo;
import app.view.PreferenceStore;
import logging.Logger2;
import applog.AppLog;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Cast by type in onCheckedChanged, so its class must match the type it was built with.
     */
    public final Object target;

    public CheckChangeListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object obj = this.target;
        int i = this.type;
        switch (i) {
            case 0:
                AppLog.logValue("onCheckedChanged() : ", "Berry_CardTouchControl", isChecked);
                CardTouchControl cardTouchControl = (CardTouchControl) obj;
                CoreService coreService = cardTouchControl.touchControlsPresenter;
                EarBudsInfo earBudsInfo = coreService.deviceInfo;
                // The new state is stored in deviceInfo before sending; the command takes
                // isChecked directly and reads the gesture flags back from deviceInfo.
                earBudsInfo.touchControlsOn = isChecked;
                EarBudsInfo earBudsInfo2 = coreService.deviceInfo;
                // The command carries the master switch plus six per-gesture flags, so toggling
                // the master switch resends the current gesture settings unchanged.
                coreService.sendSppMessage(new TouchpadLockCommand(isChecked, earBudsInfo2.tapEnabled, earBudsInfo2.doubleTapEnabled, earBudsInfo2.tripleTapEnabled, earBudsInfo2.touchAndHoldEnabled, earBudsInfo2.forCallsDoubleTapEnabled, earBudsInfo2.forCallsTouchAndHoldEnabled));
                cardTouchControl.updateGestureDescription();
                // The last argument to N is read back from the holder's switch view: "b" when it
                // is checked, "a" when it is not.
                com.bumptech.glide.c_2.N("SET0007", "102", null, cardTouchControl.holder.switchView.isChecked() ? "b" : "a");
                return;
            case 1:
                ((HearingEnhancementsActivity) obj).deviceState.ancWithOneEarbudOn = isChecked;
                // The activity's deviceState is updated first, then the boolean is sent as one
                // byte: 1 when checked, 0 otherwise.
                Application.coreService.sendSppMessage(new ModeMessage((byte) 111, isChecked ? (byte) 1 : (byte) 0));
                androidx.activity.b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED", Application.instance);
                return;
            default:
                NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) obj;
                // Only turning the switch on involves checks; turning it off skips to the final
                // else.
                if (isChecked) {
                    // Supported apps are matched against AlarmPrefs.supportedPackages by index,
                    // from 0 upward; the comparisons stop at the first index that matches.
                    if (AlarmSettings.isSupportedApp(notificationDetailActivity.packageName)) {
                        String[] supportedPackages = AlarmPrefs.supportedPackages;
                        // i3 is the copy index for whichever branch copies permissions; only one
                        // branch runs per change, so it always starts at 0.
                        int i3 = 0;
                        // Indexes 0 and 2 enable straight away, with no permission step.
                        if (supportedPackages[0].equals(notificationDetailActivity.packageName)) {
                            notificationDetailActivity.setNotificationEnabled(isChecked);
                        } else if (supportedPackages[1].equals(notificationDetailActivity.packageName)) {
                            // The three call-related permissions are collected in pendingItems and
                            // then copied into pendingPermissions, giving a size-3 array with
                            // READ_PHONE_STATE at position 0; this array is what
                            // showPermissionRequest receives.
                            ArrayList arrayList2 = new ArrayList();
                            notificationDetailActivity.pendingItems = arrayList2;
                            arrayList2.add("android.permission.READ_PHONE_STATE");
                            notificationDetailActivity.pendingItems.add("android.permission.READ_CONTACTS");
                            notificationDetailActivity.pendingItems.add("android.permission.READ_CALL_LOG");
                            notificationDetailActivity.pendingPermissions = new String[notificationDetailActivity.pendingItems.size()];
                            while (i3 < notificationDetailActivity.pendingItems.size()) {
                                notificationDetailActivity.pendingPermissions[i3] = (String) notificationDetailActivity.pendingItems.get(i3);
                                i3++;
                            }
                            // When d_2.A returns false and request_permission_miss_call is still
                            // true (its default), the flag is cleared and showPermissionRequest
                            // gets TRUE; because the flag is cleared first, this form is shown
                            // only once while the stored flag stays false.
                            if (!com.bumptech.glide.d_2.A(notificationDetailActivity.detailActivity, notificationDetailActivity.pendingPermissions)
                                    && PreferenceStore.getBoolean("request_permission_miss_call", true)) {
                                Logger2.debug("Berry_NotificationDetailActivity", "Request sys dialog permission....................");
                                PreferenceStore.putBoolean("request_permission_miss_call", Boolean.FALSE);
                                NotificationDetailActivity.showPermissionRequest(notificationDetailActivity, Boolean.TRUE, notificationDetailActivity.pendingPermissions);
                            } else if (!com.bumptech.glide.d_2.A(notificationDetailActivity.detailActivity, notificationDetailActivity.pendingPermissions)) {
                                NotificationDetailActivity.showPermissionRequest(notificationDetailActivity, Boolean.FALSE, notificationDetailActivity.pendingPermissions);
                            } else {
                                notificationDetailActivity.setNotificationEnabled(isChecked);
                            }
                        } else if (supportedPackages[2].equals(notificationDetailActivity.packageName)) {
                            notificationDetailActivity.setNotificationEnabled(isChecked);
                        } else if (supportedPackages[3].equals(notificationDetailActivity.packageName)) {
                            // Same flow as index 1, but with READ_CALENDAR alone as a size-1 array
                            // and its own flag, request_permission_calendar.
                            ArrayList arrayList3 = new ArrayList();
                            notificationDetailActivity.pendingItems = arrayList3;
                            arrayList3.add("android.permission.READ_CALENDAR");
                            notificationDetailActivity.pendingPermissions = new String[notificationDetailActivity.pendingItems.size()];
                            while (i3 < notificationDetailActivity.pendingItems.size()) {
                                notificationDetailActivity.pendingPermissions[i3] = (String) notificationDetailActivity.pendingItems.get(i3);
                                i3++;
                            }
                            if (!com.bumptech.glide.d_2.A(notificationDetailActivity.detailActivity, notificationDetailActivity.pendingPermissions)
                                    && PreferenceStore.getBoolean("request_permission_calendar", true)) {
                                Logger2.debug("Berry_NotificationDetailActivity", "Request sys dialog permission....................");
                                PreferenceStore.putBoolean("request_permission_calendar", Boolean.FALSE);
                                NotificationDetailActivity.showPermissionRequest(notificationDetailActivity, Boolean.TRUE, notificationDetailActivity.pendingPermissions);
                            } else if (!com.bumptech.glide.d_2.A(notificationDetailActivity.detailActivity, notificationDetailActivity.pendingPermissions)) {
                                NotificationDetailActivity.showPermissionRequest(notificationDetailActivity, Boolean.FALSE, notificationDetailActivity.pendingPermissions);
                            } else {
                                notificationDetailActivity.setNotificationEnabled(isChecked);
                            }
                        } else if (supportedPackages[4].equals(notificationDetailActivity.packageName)
                                || supportedPackages[5].equals(notificationDetailActivity.packageName)) {
                            // Without that grant, request_permission_from_setting and
                            // request_permission_message are both set true before
                            // requestNotificationAccess, and nothing is enabled on this change.
                            if (!AlarmSettings.isPermissionGranted()) {
                                Boolean bool = Boolean.TRUE;
                                PreferenceStore.putBoolean("request_permission_from_setting", bool);
                                PreferenceStore.putBoolean("request_permission_message", bool);
                                NotificationDetailActivity.requestNotificationAccess(notificationDetailActivity);
                            } else {
                                notificationDetailActivity.setNotificationEnabled(isChecked);
                            }
                        }
                    } else if (!AlarmSettings.isPermissionGranted()) {
                        Boolean bool = Boolean.TRUE;
                        PreferenceStore.putBoolean("request_permission_from_setting", bool);
                        PreferenceStore.putBoolean("request_permission_message", bool);
                        NotificationDetailActivity.requestNotificationAccess(notificationDetailActivity);
                    } else {
                        notificationDetailActivity.setNotificationEnabled(isChecked);
                    }
                } else {
                    // Unchecking disables notifications for any app, with no permission or
                    // supported-app check.
                    notificationDetailActivity.setNotificationEnabled(isChecked);
                }
                return;
        }
    }
}
