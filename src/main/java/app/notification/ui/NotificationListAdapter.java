package app.notification.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import java.util.ArrayList;

import alert.AlertParams;
import app.notification.AlarmPrefs;
import app.notification.AlarmSettings;
import app.notification.CoverImageHolder;
import app.notification.NotificationManager2;
import app.view.PreferenceStore;
import dialog.AlertDialogBuilder;
import permission.PermissionDialogListener;
import provider.ProviderWrapper;
import res.StringRes;

/**
 * The rows of the read-aloud app list: each app or entry with its icon, its name and a switch that
 * turns its read-out on or off (PermissionSwitchListener). An entry that needs the phone, call log
 * or calendar permissions asks for them first; apps, messages and emails need notification access,
 * which is given in the phone's settings. The row waiting for either is kept in the pending
 * fields until the answer comes. A tap on a row opens the app's read-out details.
 */
public final class NotificationListAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    private static final String TAG = "Berry_NotificationListAdapter";
    /** Request code of the system permission prompt for a row. */
    public static final int REQUEST_PERMISSIONS = 1001;

    public final Activity activity;
    public final Context context;
    public ArrayList<CoverImageHolder> items;
    /** Hears of every row whose read-out state changed. */
    public final ProviderWrapper provider;
    public AlertDialog mAccessDialog;
    public Dialog mPermissionDialog;
    public ArrayList<String> pendingPermissions;
    public int pendingPosition = -1;
    public SwitchCompat pendingSwitch;
    public NotificationViewHolder pendingHolder;

    public NotificationListAdapter(Activity activity, ArrayList<CoverImageHolder> items, ProviderWrapper provider) {
        this.activity = activity;
        this.context = activity;
        this.items = items;
        this.provider = provider;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        int size = AlarmPrefs.iconSizes[0].intValue();
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        SwitchCompat switchView = new SwitchCompat(context);
        row.addView(switchView);
        return new NotificationViewHolder(row, icon, name, switchView);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        bind(holder, items.get(position));
    }

    private void bind(NotificationViewHolder holder, CoverImageHolder item) {
        holder.item = item;
        holder.iconView.setImageDrawable(NotificationManager2.getAppIcon(context, item.dirName, item.persistent, AlarmPrefs.iconSizes[0].intValue()));
        holder.nameView.setText(item.label);
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(item.active);
        holder.switchView.setOnCheckedChangeListener(new PermissionSwitchListener(holder, this));
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, NotificationDetailActivity.class);
            intent.putExtra("appPackageName", item.dirName);
            activity.startActivityForResult(intent, NewNotificationActivity.REQUEST_DETAIL);
        });
    }

    /** Stores the read-out state of the row's app and shows it. */
    public void updateRow(int position, NotificationViewHolder holder) {
        CoverImageHolder item = holder.item;
        Log.i(TAG, "updateRow() : " + position + " " + item.dirName + "=" + item.active);
        AlarmSettings.setAppNotificationState(item.dirName, item.active ? "on" : "off");
        bind(holder, item);
    }

    /** The switch of the row that waits for notification access. */
    public SwitchCompat getAccessSwitch() {
        return pendingSwitch;
    }

    public boolean hasCalendarPermissions() {
        return com.bumptech.glide.d_2.A(context, new String[]{"android.permission.READ_CALENDAR"});
    }

    /**
     * Asks for the row's permissions: the system prompt the first time, afterwards the app's
     * dialog that leads to the app's settings.
     */
    public static void requestPermissions(NotificationListAdapter adapter, int position, boolean showSystemDialog,
                                          String[] permissions, SwitchCompat switchView, NotificationViewHolder holder) {
        adapter.pendingPosition = position;
        adapter.pendingSwitch = switchView;
        adapter.pendingHolder = holder;
        if (showSystemDialog && Build.VERSION.SDK_INT > 22) {
            adapter.activity.requestPermissions(permissions, REQUEST_PERMISSIONS);
            return;
        }
        PermissionDialogListener listener = new PermissionDialogListener(9, adapter.activity);
        listener.executor = adapter;
        adapter.mPermissionDialog = com.bumptech.glide.d_2.X(adapter.activity, adapter.activity.getString(StringRes.app_name), permissions, listener);
    }

    /** Asks the user to give notification access in the phone's settings. */
    public void requestPermissionFromSettings() {
        pendingPermissions = null;
        if (mAccessDialog != null && mAccessDialog.isShowing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        AlertParams params = builder.params;
        params.title = activity.getString(StringRes.sbn_notification_access);
        params.message = activity.getString(StringRes.sbn_notification_access_desc);
        params.onCancelListener = new AccessDialogCancelListener2();
        params.onDismissListener = new DialogDismissListener(1, this);
        builder.setPositiveButton(activity.getString(StringRes.ok), new AccessDialogClickListener(this, 0));
        builder.setNegativeButton(activity.getString(StringRes.cancel), new AccessDialogClickListener(this, 1));
        mAccessDialog = builder.show();
    }

    /** The answer of the system permission prompt (from the screen's onRequestPermissionsResult). */
    public void onRequestPermissionsResult(int requestCode) {
        if (requestCode != REQUEST_PERMISSIONS || pendingHolder == null) {
            return;
        }
        if (isPendingGranted()) {
            enablePending();
        } else {
            pendingSwitch.setChecked(false);
        }
    }

    /** Back on the screen: a row that waited for the settings is turned on once they allow it. */
    public void onResume() {
        if (pendingHolder == null || !PreferenceStore.getBoolean("request_permission_from_setting", false)) {
            return;
        }
        PreferenceStore.putBoolean("request_permission_from_setting", false);
        if (isPendingGranted()) {
            enablePending();
        }
    }

    private boolean isPendingGranted() {
        return pendingPermissions == null ? AlarmSettings.canUseAlarm()
                : com.bumptech.glide.d_2.A(context, pendingPermissions.toArray(new String[0]));
    }

    private void enablePending() {
        pendingHolder.item.active = true;
        if (provider != null) {
            provider.onItemChanged(pendingPosition);
        }
        updateRow(pendingPosition, pendingHolder);
        pendingHolder = null;
        pendingSwitch = null;
        pendingPosition = -1;
    }
}
