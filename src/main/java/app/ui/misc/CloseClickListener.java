/*
 * Dialog click listener bound to one WidgetSettingBaseActivity. It ignores the dialog and which
 * arguments, so every button of a dialog it is attached to does the same thing, chosen only by
 * kind.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.DialogInterface;

import widgetbase.WidgetSettingBaseActivity;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    // 0 closes the activity, any other value confirms the settings
    public final int kind;
    public final WidgetSettingBaseActivity owner;

    public CloseClickListener(WidgetSettingBaseActivity obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                Activity activity = this.owner;
                Fa.j_2.f(activity, "this$0");
                activity.finish();
                return;
            default:
                // The settings are confirmed on the same owner, and the activity is not finished
                // on this path.
                WidgetSettingBaseActivity settingBaseActivity = this.owner;
                Fa.j_2.f(settingBaseActivity, "this$0");
                settingBaseActivity.confirmSettings();
                return;
        }
    }
}
