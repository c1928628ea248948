/*
 * Routes clicks from the about-earbuds screen to other screens, with the mode fixed at
 * construction choosing the destination. Each branch starts its activity from the stored
 * AboutEarbudsActivity, and the clicked view is ignored.
 */
package app.ui.aboutmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;

/**
 * Mode 0 opens the software update screen, mode 1 opens connections, and any other value logs two
 * events and then opens contact us.
 */
public final class AboutEarbudsClickListener implements View.OnClickListener {

    private final int mode;
    private final AboutEarbudsActivity activity;
    public AboutEarbudsClickListener(AboutEarbudsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutEarbudsActivity target = this.activity;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(target, EarbudsSoftwareUpdateActivity.class);
                target.startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent(target, ConnectionsActivity.class);
                // Both extras travel in one Bundle under these exact key strings, so renaming a
                // key here breaks whatever reads it on the receiving side.
                Bundle bundle = new Bundle();
                bundle.putBoolean("launch_type_search", true);
                bundle.putString("click_id", "layout_corner_reset");
                intent2.putExtras(bundle);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if ConnectionsActivity is already in
                // the task, the activities above it are finished and it is reused instead of
                // stacking a second copy.
                intent2.addFlags(67108864);
                target.startActivity(intent2);
                return;
            default:
                c_2.N("1030", "239", null, null);
                c_2.N("DRAW0006", "239", null, null);
                // The activity goes to a static helper on HomeActivity, so this branch works
                // without a HomeActivity instance.
                HomeActivity.startSamsungMembers(target);
        }
    }
}
