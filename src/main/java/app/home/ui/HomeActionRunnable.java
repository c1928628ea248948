/*
 * Runs one of two fixed actions on the given HomeActivity, chosen by kind at construction. Kind 0
 * calls refreshUi. Any other kind passes false to AppInfo.updateLaunchState, calls finishAffinity
 * on the host activity, and then terminates the host's package.
 */
package app.home.ui;

import appregistry.AppInfo;

import app.intent.DeviceUtils;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;

public final class HomeActionRunnable implements Runnable {
    // 0 refreshes the UI, any other value closes the app
    public final int kind;
    public final HomeActivity activity;

    public HomeActionRunnable(HomeActivity obj, int i) {
        this.kind = i;
        this.activity = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.refreshUi();
                return;
            default:
                HomeActivity homeActivity = this.activity;
                AppInfo.updateLaunchState(homeActivity, false);
                homeActivity.hostActivity.finishAffinity();
                DeviceUtils.terminateApp(homeActivity.hostActivity.getPackageName());
                return;
        }
    }
}
