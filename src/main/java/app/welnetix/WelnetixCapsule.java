package app.welnetix;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.welnetix.handler.WelnetixActionTask;
import callback.ActionResultCallback;
import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

/**
 * The app's capsule for the phone's voice assistant: registered with the assistant's provider at
 * start, it runs each action the assistant asks for on the earbuds (WelnetixActionTask).
 */
public final class WelnetixCapsule implements CapsuleProvider.ActionHandler {
    public static void register(Context appContext) {
        Log.i("Berry_WelnetixCapsule", "register()");
        CapsuleProvider.setActionHandler(new WelnetixCapsule());
    }

    @Override
    public void executeAction(CapsuleProvider provider, String actionName, Bundle params, ActionResultCallback callback) {
        new WelnetixActionTask(provider, this, actionName, params, callback, 1).run();
    }
}
