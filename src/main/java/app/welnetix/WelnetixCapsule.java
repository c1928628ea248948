package app.welnetix;

import android.content.Context;
import android.util.Log;

/**
 * The app's capsule for the phone's voice assistant: the assistant's actions on the earbuds
 * (WelnetixActionTask) answer with the context registered here.
 */
public final class WelnetixCapsule {
    public static Context context;

    public static void register(Context appContext) {
        Log.i("Berry_WelnetixCapsule", "register()");
        context = appContext.getApplicationContext();
    }
}
