/*
 * Routes taps on the verification menu: kind 0 opens VerificationDeviceInfoActivity and kind 1
 * opens VerificationDumpLogActivity. Every other kind shows a "Copying..." message and asks the
 * manager from BerryUtil.getSyveLorManager() to copy logs to external storage.
 */
package app.verification;

import app.accessibility.BerryUtil;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationMenuActivity;

public final class VerificationMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final VerificationMenuActivity activity;

    public VerificationMenuClickListener(VerificationMenuActivity verificationMenuActivity, int i) {
        this.kind = i;
        this.activity = verificationMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        VerificationMenuActivity activity = this.activity;
        int i = this.kind;
        switch (i) {
            case 0:
                activity.startActivity(new Intent(activity, VerificationDeviceInfoActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, VerificationDumpLogActivity.class));
                return;
            // Any kind other than 0 or 1, including 2, takes this branch.
            default:
                // The message is shown before copyLogsToExternal() is called, so it appears as the copy
                // starts.
                com.bumptech.glide.e_2.Y(0, Application.instance, "Copying...");
                BerryUtil.getSyveLorManager().copyLogsToExternal();
                return;
        }
    }
}
