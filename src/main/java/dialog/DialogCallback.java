package dialog;

import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import app.notification.ui.DropdownClickListener;
import app.view.PreferenceStore;
import res.StringRes;

/**
 * Gets the row chosen in a dropdown. type 7 is the incoming-call repeat dropdown of the
 * notification screen: row 0 repeats the announcement once, row 1 does not repeat it.
 */
public final class DialogCallback {
    public final int type;
    public final Object owner;

    public DialogCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    public void onSelected(int position) {
        if (this.type == 7) {
            NotificationDetailActivity activity = ((DropdownClickListener) this.owner).activity;
            boolean repeat = position == 0;
            PreferenceStore.putBoolean("preference_notification.call_repeat", repeat);
            activity.repeatSubText.setText(activity.getString(repeat ? StringRes.repeat_once : StringRes.do_not_repeat));
        }
    }
}
