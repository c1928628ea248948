/*
 * Opens another screen when a row of the advanced features screen is tapped. The mode, fixed at
 * construction, picks the screen, and the tapped view is ignored.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.advancedfeature.AdvancedFeatureActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

/** Rows of the advanced features screen that open another screen: 0 labs, 1 notifications. */
public final class MenuClickListener implements View.OnClickListener {
    public final AdvancedFeatureActivity activity;
    public final int mode;

    public MenuClickListener(AdvancedFeatureActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0, not only 1, opens the notifications screen.
        Class<?> screen = this.mode == 0 ? LabsActivity.class : NewNotificationActivity.class;
        this.activity.startActivity(new Intent(this.activity, screen));
    }
}
