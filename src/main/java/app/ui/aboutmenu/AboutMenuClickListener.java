/*
 * Handles clicks on the about-earbuds menu rows. Each mode first calls c_2.N with its own first
 * code and the shared "239", then opens legal information (mode 0) or battery information (mode
 * 1), or hands the click to the activity's static menu handler (any other mode).
 */
package app.ui.aboutmenu;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.BatteryInformationActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

public final class AboutMenuClickListener implements View.OnClickListener {

    private final int mode;
    private final AboutEarbudsActivity activity;

    public AboutMenuClickListener(AboutEarbudsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AboutEarbudsActivity target = this.activity;
        switch (mode) {
            case 0:
                c_2.N("2210", "239", null, null);
                target.startActivity(new Intent(target, LegalInformationActivity.class));
                return;
            case 1:
                c_2.N("2262", "239", null, null);
                target.startActivity(new Intent(target, BatteryInformationActivity.class));
                return;
            default:
                c_2.N("2352", "239", null, null);
                // The clicked view is forwarded only in this branch; the other modes ignore it.
                AboutEarbudsActivity.onMenuClick(target, view);
        }
    }
}
