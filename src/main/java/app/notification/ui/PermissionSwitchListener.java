/*
 * Handles a row's on/off switch in the notification list by looking up the row's item through the
 * holder's position. Unchecking marks the item inactive, informs the provider wrapper when there
 * is one, and redraws the row through updateRow. Checking branches on the item's dirName against
 * AlarmPrefs.keys. Keys 1 and 3 gather runtime permission names into the adapter's
 * pendingPermissions and may call requestPermissions. Keys 4 and 5, and an invalid dirName, hand
 * off through pending fields and requestPermissionFromSettings when AlarmSettings.canUseAlarm() is
 * false. An index missing from items ends the handler after a printed stack trace.
 */
package app.notification.ui;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.Application;

import java.util.ArrayList;

import app.notification.AlarmSettings;
import app.notification.AlarmPrefs;
import app.notification.CoverImageHolder;
import app.view.PreferenceStore;
import logging.Logger2;
import applog.AppLog;
import provider.ProviderWrapper;
import checks.Preconditions;

public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Row whose switch this listener serves; its position, switchView and parent are read on every
     * change.
     */
    public final NotificationViewHolder holder;
    /**
     * Adapter that owns items, provider and context, and the pending-request fields this listener
     * writes.
     */
    public final NotificationListAdapter adapter;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CoverImageHolder coverImageHolder;
        NotificationViewHolder notificationViewHolder = this.holder;
        Preconditions.checkNotNullParameter(notificationViewHolder, "this$0");
        NotificationListAdapter notificationListAdapter = this.adapter;
        Preconditions.checkNotNullParameter(notificationListAdapter, "this$1");
        Context context = notificationListAdapter.context;
        // Set true only when dirName equals keys[4]; keys[5] is tested separately, and both lead
        // into the same alarm branch.
        boolean z2 = false;
        // Position is read when the switch changes, so the item used is whatever items holds at
        // that index at that moment.
        int position = notificationViewHolder.getPosition();
        AppLog.logPosition("list clicked.", "Berry_NotificationListAdapter", position);
        try {
            ArrayList<CoverImageHolder> arrayList = notificationListAdapter.items;
            Preconditions.checkNotNull(arrayList);
            // The row may point past the list: position 5 in a 5-item list throws here, and the
            // switch change is dropped without updating any item.
            coverImageHolder = arrayList.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        // Same object as notificationViewHolder.parent; it is passed to updateRow and stored as
        // pendingHolder below.
        NotificationViewHolder notificationViewHolder2 = notificationViewHolder.parent;
        ProviderWrapper providerWrapper = notificationListAdapter.provider;
        try {
            // Unchecking needs no permission, so the item becomes inactive whatever its kind.
            if (!z) {
                Preconditions.checkNotNull(coverImageHolder);
                coverImageHolder.active = z;
                if (providerWrapper != null) {
                    // With no provider wrapper, only the row is redrawn.
                    providerWrapper.onItemChanged(position);
                }
                notificationListAdapter.updateRow(position, notificationViewHolder2);
                return;
            }
            // Items are read again at the same index; a null element passes a null name to
            // isDirNameValid.
            ArrayList<CoverImageHolder> arrayList2 = notificationListAdapter.items;
            Preconditions.checkNotNull(arrayList2);
            CoverImageHolder coverImageHolder2 = arrayList2.get(position);
            if (AlarmSettings.isDirNameValid(coverImageHolder2 == null ? null : coverImageHolder2.dirName)) {
                ArrayList<CoverImageHolder> arrayList3 = notificationListAdapter.items;
                Preconditions.checkNotNull(arrayList3);
                CoverImageHolder coverImageHolder3 = arrayList3.get(position);
                String str = coverImageHolder3 == null ? null : coverImageHolder3.dirName;
                String[] strArr = AlarmPrefs.keys;
                // Keys 0 and 2 need no extra permission and are activated straight away.
                if (Preconditions.areEqual(str, strArr[0])) {
                    Preconditions.checkNotNull(coverImageHolder);
                    coverImageHolder.active = z;
                    if (providerWrapper != null) {
                        providerWrapper.onItemChanged(position);
                    }
                    notificationListAdapter.updateRow(position, notificationViewHolder2);
                    return;
                } else if (Preconditions.areEqual(str, strArr[1])) {
                    // A fresh list replaces any earlier pending request, so the adapter holds only
                    // these three call-related permissions, which are copied below into a
                    // three-element array.
                    notificationListAdapter.pendingPermissions = new ArrayList<>();
                    notificationListAdapter.pendingPermissions.add("android.permission.READ_PHONE_STATE");
                    notificationListAdapter.pendingPermissions.add("android.permission.READ_CONTACTS");
                    notificationListAdapter.pendingPermissions.add("android.permission.READ_CALL_LOG");
                    String[] strArr2 = new String[notificationListAdapter.pendingPermissions.size()];
                    int size = notificationListAdapter.pendingPermissions.size();
                    for (int i = 0; i < size; i++) {
                        strArr2[i] = notificationListAdapter.pendingPermissions.get(i);
                    }
                    // The preference starts true, so the first time d_2.A returns false,
                    // requestPermissions gets true and the flag is turned off; every later false
                    // result passes false instead.
                    if (!com.bumptech.glide.d_2.A(context, strArr2) && PreferenceStore.getBoolean("request_permission_miss_call", true)) {
                        Logger2.log("Berry_NotificationListAdapter", "Request sys dialog permission....................");
                        PreferenceStore.putBoolean("request_permission_miss_call", Boolean.FALSE);
                        NotificationListAdapter.requestPermissions(notificationListAdapter, position, true, strArr2, notificationViewHolder.switchView, notificationViewHolder.parent);
                    } else if (!com.bumptech.glide.d_2.A(context, strArr2)) {
                        NotificationListAdapter.requestPermissions(notificationListAdapter, position, false, strArr2, notificationViewHolder.switchView, notificationViewHolder.parent);
                    } else {
                        // Only the branch where both checks pass applies the switch; in the two
                        // request branches the item's active flag is left unchanged here.
                        Preconditions.checkNotNull(coverImageHolder);
                        coverImageHolder.active = z;
                        if (providerWrapper != null) {
                            providerWrapper.onItemChanged(position);
                        }
                        notificationListAdapter.updateRow(position, notificationViewHolder2);
                        // The core service is told to listen to call state only after the call
                        // permissions pass the check.
                        Application.notificationCoreService.listenCallState();
                    }
                } else if (Preconditions.areEqual(str, strArr[2])) {
                    Preconditions.checkNotNull(coverImageHolder);
                    coverImageHolder.active = z;
                    if (providerWrapper != null) {
                        providerWrapper.onItemChanged(position);
                    }
                    notificationListAdapter.updateRow(position, notificationViewHolder2);
                    return;
                } else if (Preconditions.areEqual(str, strArr[3])) {
                    // Same pattern as the call branch, with one calendar permission and its own
                    // preference flag; here hasCalendarPermissions is tested instead of d_2.A.
                    notificationListAdapter.pendingPermissions = new ArrayList<>();
                    notificationListAdapter.pendingPermissions.add("android.permission.READ_CALENDAR");
                    String[] strArr3 = new String[notificationListAdapter.pendingPermissions.size()];
                    int size2 = notificationListAdapter.pendingPermissions.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        strArr3[i2] = notificationListAdapter.pendingPermissions.get(i2);
                    }
                    if (!notificationListAdapter.hasCalendarPermissions() && PreferenceStore.getBoolean("request_permission_calendar", true)) {
                        Logger2.log("Berry_NotificationListAdapter", "Request sys dialog permission....................");
                        PreferenceStore.putBoolean("request_permission_calendar", Boolean.FALSE);
                        NotificationListAdapter.requestPermissions(notificationListAdapter, position, true, strArr3, notificationViewHolder.switchView, notificationViewHolder.parent);
                    } else if (!notificationListAdapter.hasCalendarPermissions()) {
                        NotificationListAdapter.requestPermissions(notificationListAdapter, position, false, strArr3, notificationViewHolder.switchView, notificationViewHolder.parent);
                    } else {
                        Preconditions.checkNotNull(coverImageHolder);
                        coverImageHolder.active = z;
                        if (providerWrapper != null) {
                            providerWrapper.onItemChanged(position);
                        }
                        notificationListAdapter.updateRow(position, notificationViewHolder2);
                    }
                } else {
                    if (Preconditions.areEqual(str, strArr[4])) {
                        z2 = true;
                    }
                    if (z2 || Preconditions.areEqual(str, strArr[5])) {
                        // When alarms cannot be used, the switch is not applied. The position,
                        // switch and parent holder are kept on the adapter and two preference
                        // flags are set before requestPermissionFromSettings, so the item stays
                        // inactive here.
                        if (!AlarmSettings.canUseAlarm()) {
                            Boolean bool = Boolean.TRUE;
                            PreferenceStore.putBoolean("request_permission_from_setting", bool);
                            PreferenceStore.putBoolean("request_permission_message", bool);
                            notificationListAdapter.pendingPosition = position;
                            SwitchCompat switchCompat = notificationViewHolder.switchView;
                            Preconditions.checkNotNullParameter(switchCompat, "<set-?>");
                            notificationListAdapter.pendingSwitch = switchCompat;
                            Preconditions.checkNotNullParameter(notificationViewHolder.parent, "<set-?>");
                            notificationListAdapter.pendingHolder = notificationViewHolder2;
                            notificationListAdapter.requestPermissionFromSettings();
                            return;
                        }
                        Preconditions.checkNotNull(coverImageHolder);
                        coverImageHolder.active = z;
                        if (providerWrapper != null) {
                            providerWrapper.onItemChanged(position);
                        }
                        notificationListAdapter.updateRow(position, notificationViewHolder2);
                        return;
                    }
                    // Any other valid dirName is activated without checks.
                    Preconditions.checkNotNull(coverImageHolder);
                    coverImageHolder.active = z;
                    if (providerWrapper != null) {
                        providerWrapper.onItemChanged(position);
                    }
                    notificationListAdapter.updateRow(position, notificationViewHolder2);
                    return;
                }
            } else if (!AlarmSettings.canUseAlarm()) {
                Boolean bool2 = Boolean.TRUE;
                PreferenceStore.putBoolean("request_permission_from_setting", bool2);
                PreferenceStore.putBoolean("request_permission_message", bool2);
                notificationListAdapter.pendingPosition = position;
                SwitchCompat switchCompat2 = notificationViewHolder.switchView;
                Preconditions.checkNotNullParameter(switchCompat2, "<set-?>");
                notificationListAdapter.pendingSwitch = switchCompat2;
                Preconditions.checkNotNullParameter(notificationViewHolder.parent, "<set-?>");
                notificationListAdapter.pendingHolder = notificationViewHolder2;
                notificationListAdapter.requestPermissionFromSettings();
                return;
            } else {
                Preconditions.checkNotNull(coverImageHolder);
                coverImageHolder.active = z;
                if (providerWrapper != null) {
                    providerWrapper.onItemChanged(position);
                }
                notificationListAdapter.updateRow(position, notificationViewHolder2);
            }
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        }
    }

    public PermissionSwitchListener(NotificationViewHolder notificationViewHolder, NotificationListAdapter notificationListAdapter) {
        this.holder = notificationViewHolder;
        this.adapter = notificationListAdapter;
    }
}
