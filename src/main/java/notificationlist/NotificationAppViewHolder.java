package notificationlist;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/** One app row of the notification app list, with the switch that turns its read-out on or off. */
public final class NotificationAppViewHolder extends RecyclerView.ViewHolder {
    public final SwitchCompat toggleSwitch;

    public NotificationAppViewHolder(View itemView, SwitchCompat toggleSwitch) {
        super(itemView);
        this.toggleSwitch = toggleSwitch;
    }
}
