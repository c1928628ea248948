/*
 * Opens one of two permission-detail screens from the PermissionActivity that owns the clicked
 * row. Type 0 starts BudsManagerPermissionActivity, and every other value starts
 * AboutGalaxyBudsUnitePermissionsActivity.
 */
package app.home.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsUnitePermissionsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.BudsManagerPermissionActivity;
import com.samsung.accessory.hearablemgr.module.home.PermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held for the listener's lifetime, so the activity stays reachable for as long as a view
     * holds this listener.
     */
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Log.i("Berry_PermissionActivity", "mBudsManagerPermissionLayout clicked");
                PermissionActivity permissionActivity = this.activity;
                // The activity serves as both the Intent's context and the starter, so the new
                // screen opens on top of it.
                permissionActivity.startActivity(new Intent(permissionActivity, BudsManagerPermissionActivity.class));
                return;
            default:
                Log.i("Berry_PermissionActivity", "mBudsUnitePermissionLayout clicked");
                PermissionActivity permissionActivity2 = this.activity;
                permissionActivity2.startActivity(new Intent(permissionActivity2, AboutGalaxyBudsUnitePermissionsActivity.class));
                return;
        }
    }
}
