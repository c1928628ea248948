/*
 * Click handler for the two Labs entries: mode 0 opens the double-tap side screen and any other
 * mode the gaming mode screen. Each is preceded by a c_2.N call whose first argument is specific
 * to that entry.
 */
package app.ui.aboutmenu;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.aboutmenu.DoubleTapSideActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GamingModeActivity;

import ui.ViewClickListener;

public final class LabsNavigationClickListener extends ViewClickListener {
    public final int mode;
    public final LabsActivity activity;

    public LabsNavigationClickListener(LabsActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {

        Intent intent;
        LabsActivity labs;

        switch (this.mode) {
            case 0:
                // The first code differs per entry ("2347" here, "2353" for gaming mode); the
                // second, "264", is shared.
                c_2.N("2347", "264", null, null);
                labs = this.activity;
                intent = new Intent(labs, DoubleTapSideActivity.class);
                labs.startActivity(intent);
                break;

            default:
                c_2.N("2353", "264", null, null);
                labs = this.activity;
                intent = new Intent(labs, GamingModeActivity.class);
                labs.startActivity(intent);
        }
    }
}
