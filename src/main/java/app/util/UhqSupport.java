package app.util;

import android.app.Activity;
import android.os.Build;

import res.StringRes;

/** Asks for runtime permissions from a home-screen tip. */
public final class UhqSupport {
    private UhqSupport() {
    }

    /**
     * With showSystemDialog, the system's permission prompt; otherwise (the user already answered
     * it once) the app's dialog that lists the permissions and leads to the app's settings.
     */
    public static void requestPermissions(Boolean showSystemDialog, String[] permissions, Activity activity) {
        if (Build.VERSION.SDK_INT > 22 && showSystemDialog) {
            activity.requestPermissions(permissions, 0);
        } else {
            com.bumptech.glide.d_2.X(activity, activity.getString(StringRes.app_name), permissions, null);
        }
    }
}
