/*
 * Runs one of two row-click actions, chosen by which constructor built the handler: a checklist
 * row either forwards the click to its ActionClickListener or toggles its own box, and a
 * notification-app row opens the detail screen for that app. branch records the constructor,
 * primary holds the row or holder, and secondary holds the listener or adapter.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import java.util.ArrayList;

import checks.Preconditions;

import logging.Logger;

import notificationlist.NotificationAppAdapter;
import notificationlist.NotificationAppViewHolder;

import app.notification.CoverImageHolder;

import provider.ProviderWrapper;

import ui.ViewClickListener;

public final class ItemClickHandler extends ViewClickListener {

    public final int branch;
    public final Object primary;
    public final Object secondary;

    public ItemClickHandler(final OobeCheckItem oobeCheckItem, final ActionClickListener onClickListener) {
        this.branch = 0;
        this.primary = oobeCheckItem;
        this.secondary = onClickListener;
    }

    @Override
    public final void onViewClick(final View view) {
        switch (this.branch) {
            case 0: {
                final OobeCheckItem primary = (OobeCheckItem) this.primary;
                // expanded is set before forwarding and is never cleared in this class, though a
                // forwarded listener may change it again; with no listener, the checkbox is
                // toggled directly.
                primary.expanded = true;
                final View.OnClickListener onClickListener = (View.OnClickListener) this.secondary;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                else {
                    primary.checkBox.toggle();
                }
                break;
            }
            default: {
                final NotificationAppAdapter adapter = (NotificationAppAdapter) this.secondary;
                final ProviderWrapper provider = adapter.provider;
                Preconditions.checkNotNull(provider);
                final ArrayList items = adapter.items;
                Preconditions.checkNotNull(items);
                // The holder's c() value indexes the adapter's items, whose entry must be a
                // CoverImageHolder; its dirName goes to the detail screen as appPackageName with
                // request code 123.
                final CoverImageHolder item = (CoverImageHolder) items.get(((NotificationAppViewHolder) this.primary).c());
                Logger.log("Berry_NotificationActivity", "onClickAppSettingDetail()");
                c_2.N("6671", "660", null, null);
                // provider.owner must be a NewNotificationActivity, which launches the detail
                // screen and receives its result.
                final ComponentActivity activity = (NewNotificationActivity) provider.owner;
                final Intent intent = new Intent(activity, NotificationDetailActivity.class);
                Preconditions.checkNotNull(item);
                intent.putExtra("appPackageName", item.dirName);
                activity.startActivityForResult(intent, 123);
                break;
            }
        }
    }

    public ItemClickHandler(final NotificationAppViewHolder holder, final NotificationAppAdapter adapter) {
        this.branch = 1;
        this.secondary = adapter;
        this.primary = holder;
    }
}
