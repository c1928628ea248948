package com.samsung.accessory.hearablemgr.module.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import activity.ConnectionActivity;
import alert.AlertParams;
import app.anim.GaltetoMessageHandler;
import app.fmm.task.BroadcastDispatcher;
import app.notification.AlarmSettings;
import app.notification.CoverImageHolder;
import app.notification.NotificationManager2;
import app.notification.ui.AccessDialogCancelListener;
import app.notification.ui.DialogDismissListener;
import app.notification.ui.NotificationAccessDialogListener;
import app.notification.ui.NotificationClickListener;
import app.notification.ui.NotificationListAdapter;
import app.notification.ui.NotificationSwitchListener;
import app.notification.ui.ReadAloudFilter;
import app.notification.ui.SelectedItemAdapter;
import app.verification.SpinnerSelectionListener;
import app.view.PreferenceStore;
import compat.ReceiverCompat;
import dialog.AlertDialogBuilder;
import provider.ProviderWrapper;
import res.StringRes;

/**
 * The list of apps whose notifications can be read aloud: each row's switch turns its read-out on
 * (NotificationListAdapter asks for what that app needs), a tap opens its details. Above the list, a switch turns every app on or off (it needs
 * the phone, contacts, call log and calendar permissions and notification access), a switch
 * chooses whether notifications are read while the phone is in use, and a spinner shows the apps
 * read aloud, those not read aloud, or all. The list is built off the main thread; handler
 * messages (type 13 of GaltetoMessageHandler) report 1 list ready, 2 list changed, 3 app names to
 * refresh for a new locale.
 */
public class NewNotificationActivity extends ConnectionActivity {
    public static final int REQUEST_DETAIL = 123;

    public Activity activity;
    public Context mContext;
    public Handler handler;
    public boolean isRetrieving;
    public Dialog retrieveDialog;
    public final BroadcastDispatcher listUpdateReceiver = new BroadcastDispatcher(26, this);

    public SwitchCompat mSelectAllSwitch;
    public SwitchCompat mIgnoreEnableSwitch;
    public View mSearchGuideView;
    /** While true, select-all changes come from this screen following the list, not the user. */
    public boolean mIsSelectAllUpdating;
    /** Select-all was turned on and waits for permissions or notification access. */
    public boolean mSelectAllRequested;
    public ArrayList<String> mPermissionNecessary;
    /** The notification access settings were opened from the access dialog. */
    public boolean mOpenedNotificationSettings;
    public Dialog mPermissionDialog;
    public AlertDialog mNotificationAccessDialog;
    public AlertDialog mLimitDialog;

    /** The filter chosen in the spinner: a ReadAloudFilter ordinal. */
    public int currentSpinnerPosition;
    public SelectedItemAdapter notificationAdapter;

    public NotificationListAdapter notificationListAdapter;
    private ScrollView listScroll;
    /** The apps shown, in list order, for the current filter. */
    private final ArrayList<CoverImageHolder> shownApps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.mContext = this;
        this.handler = new GaltetoMessageHandler(13, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // A tap on a row flips its switch; the switch's own listener does the work.
        mSelectAllSwitch = new SwitchCompat(this);
        mSelectAllSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this, 0));
        root.addView(switchRow(StringRes.app_notification_to_read_aloud, mSelectAllSwitch, new NotificationClickListener(this, 0)));

        mIgnoreEnableSwitch = new SwitchCompat(this);
        // The preference holds the inverse of the switch.
        mIgnoreEnableSwitch.setChecked(!PreferenceStore.getBoolean("preference_notification.ignore", false));
        mIgnoreEnableSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this, 1));
        root.addView(switchRow(StringRes.notification_read_while_using_phone, mIgnoreEnableSwitch, new NotificationClickListener(this, 1)));

        TextView searchGuide = new TextView(this);
        searchGuide.setText(StringRes.search_bar_hint_text);
        searchGuide.setOnClickListener(new NotificationClickListener(this, 2));
        mSearchGuideView = searchGuide;
        root.addView(mSearchGuideView);

        currentSpinnerPosition = PreferenceStore.getInt(0, "current_selected_spinner_position");
        notificationAdapter = new SelectedItemAdapter(this, android.R.layout.simple_spinner_dropdown_item);
        for (ReadAloudFilter filter : ReadAloudFilter.values()) {
            notificationAdapter.add(filter);
        }
        notificationAdapter.selectedPosition = currentSpinnerPosition;
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(notificationAdapter);
        spinner.setSelection(currentSpinnerPosition);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));
        root.addView(spinner);

        notificationListAdapter = new NotificationListAdapter(this, shownApps, new ProviderWrapper(this));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(notificationListAdapter);
        listScroll = new ScrollView(this);
        listScroll.addView(list);
        root.addView(listScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NOTIFICATION_LIST_UPDATE");
        filter.addAction("android.intent.action.NOTIFICATION_SETTTING_UPDATE");
        ReceiverCompat.registerReceiver(this, listUpdateReceiver, filter, null, 4);
        retrieveList();
    }

    @Override
    public void onResume() {
        super.onResume();
        notificationListAdapter.onResume();
        // Back from the notification access settings: a pending select-all completes once access
        // is granted, and is withdrawn otherwise.
        if (mOpenedNotificationSettings) {
            mOpenedNotificationSettings = false;
            if (mSelectAllRequested && AlarmSettings.isListenerEnabled()) {
                updateAllAppsEnabled(true);
            } else {
                mSelectAllSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NotificationListAdapter.REQUEST_PERMISSIONS) {
            notificationListAdapter.onRequestPermissionsResult(requestCode);
            return;
        }
        if (!mSelectAllRequested) {
            return;
        }
        String[] needed = mPermissionNecessary != null ? mPermissionNecessary.toArray(new String[0]) : permissions;
        if (!com.bumptech.glide.d_2.A(this, needed)) {
            mSelectAllSwitch.setChecked(false);
        } else if (AlarmSettings.isListenerEnabled()) {
            updateAllAppsEnabled(true);
        } else {
            showAllowNotificationAccessDialog();
        }
    }

    /** Builds the app list in the background; the handler shows it when done. */
    public void retrieveList() {
        isRetrieving = true;
        retrieveDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        retrieveDialog.show();
        String locale = getResources().getConfiguration().getLocales().get(0).toString();
        boolean localeChanged = !locale.equals(PreferenceStore.getString("preference_notification.locale", locale));
        new Thread(() -> {
            NotificationManager2.getInstance(activity);
            // Names stored under another locale are looked up again first.
            handler.sendEmptyMessage(localeChanged ? 3 : 1);
            if (localeChanged) {
                handler.sendEmptyMessage(1);
            }
        }, "notification_app_list").start();
    }

    /** Shows the current app list under the chosen filter. */
    public void updateList() {
        updateList(currentSpinnerPosition, true);
    }

    /**
     * Shows the apps the filter at position selects (a ReadAloudFilter ordinal) and each app's
     * read-out state; keepScroll false goes back to the top of the list.
     */
    public void updateList(int position, boolean keepScroll) {
        // The list is shown once it has been built.
        if (isRetrieving) {
            return;
        }
        ReadAloudFilter filter = ReadAloudFilter.values()[position];
        shownApps.clear();
        for (Object entry : NotificationManager2.getInstance(activity).getAppList()) {
            CoverImageHolder app = (CoverImageHolder) entry;
            if (filter == ReadAloudFilter.All || app.active == (filter == ReadAloudFilter.Allowed)) {
                shownApps.add(app);
            }
        }
        notificationListAdapter.notifyDataSetChanged();
        if (!keepScroll) {
            listScroll.scrollTo(0, 0);
        }
        updateSelectAllSwitch();
    }

    /** An app's read-out state changed: the filter and the select-all switch follow. */
    public void onItemChanged(int position) {
        if (ReadAloudFilter.values()[currentSpinnerPosition] != ReadAloudFilter.All) {
            updateList(currentSpinnerPosition, true);
        } else {
            updateSelectAllSwitch();
        }
    }

    /** Clicks select-all, as the user would. */
    public void setSelectAllChecked(boolean checked) {
        mSelectAllSwitch.setChecked(checked);
    }

    /** Turns reading aloud on or off for every app. */
    public void updateAllAppsEnabled(boolean enabled) {
        mSelectAllRequested = false;
        NotificationManager2 manager = NotificationManager2.getInstance(activity);
        ArrayList apps = manager.getAppList();
        for (int i = 0; i < apps.size(); i++) {
            manager.setAppEnabled(i, ((CoverImageHolder) apps.get(i)).dirName, enabled);
        }
        updateList(currentSpinnerPosition, true);
    }

    /** Asks the user to allow notification access, which reading every app aloud needs. */
    public void showAllowNotificationAccessDialog() {
        if (mNotificationAccessDialog != null && mNotificationAccessDialog.isShowing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        AlertParams params = builder.params;
        params.title = getString(StringRes.sbn_notification_access);
        params.message = getString(StringRes.sbn_notification_access_desc);
        params.onCancelListener = new AccessDialogCancelListener(this);
        params.onDismissListener = new DialogDismissListener(0, this);
        builder.setPositiveButton(getString(StringRes.ok), new NotificationAccessDialogListener(this, 1));
        builder.setNegativeButton(getString(StringRes.cancel), new NotificationAccessDialogListener(this, 2));
        mNotificationAccessDialog = builder.show();
    }

    /** Select-all shows whether every app is read aloud, without acting on the change. */
    private void updateSelectAllSwitch() {
        boolean all = true;
        for (Object entry : NotificationManager2.getInstance(activity).getAppList()) {
            all &= ((CoverImageHolder) entry).active;
        }
        mIsSelectAllUpdating = true;
        mSelectAllSwitch.setChecked(all || mSelectAllRequested);
        mIsSelectAllUpdating = false;
    }

    private LinearLayout switchRow(int labelRes, SwitchCompat switchView, View.OnClickListener rowClick) {
        LinearLayout row = new LinearLayout(this);
        TextView label = new TextView(this);
        label.setText(labelRes);
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(switchView);
        row.setOnClickListener(rowClick);
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && !isRetrieving) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(listUpdateReceiver);
        if (retrieveDialog != null && retrieveDialog.isShowing()) {
            retrieveDialog.dismiss();
        }
        super.onDestroy();
    }
}
