package app.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.CoverImageHolder;

/** One row of the read-aloud app list: the app's icon, its name and its read-aloud switch. */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final SwitchCompat switchView;
    /** The holder whose row a change of the switch refreshes: this row itself. */
    public final NotificationViewHolder parent;
    /** The app the row shows. */
    public CoverImageHolder item;

    public NotificationViewHolder(View itemView, ImageView iconView, TextView nameView, SwitchCompat switchView) {
        super(itemView);
        this.iconView = iconView;
        this.nameView = nameView;
        this.switchView = switchView;
        this.parent = this;
    }
}
