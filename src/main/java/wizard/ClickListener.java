package wizard;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.galteto.util.InfoLog;
import app.intent.DeviceUtils;

/**
 * The buttons of the account sign-in step: action 0 skips signing in and goes on to the terms,
 * action 1 opens the system's account screen to sign in or add the maker's account, or the web
 * sign-in where the maker's account app is missing.
 */
public final class ClickListener implements View.OnClickListener {
    private static final String ACCOUNT_TYPE = "com.osp.app.signin";

    public final ElsaNorActivity activity;
    public final int action;

    public ClickListener(ElsaNorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ElsaNorActivity activity = this.activity;
        if (this.action == 0) {
            InfoLog.d("ElsaNorActivity", "onClickSkip()");
            activity.startActivity(new Intent(activity, TermsAndConditionsActivity.class));
            activity.finish();
            return;
        }
        InfoLog.d("ElsaNorActivity", "onClickSignIn()");
        // Without the maker's account app on the phone the web sign-in relays the request; its
        // result comes back to ResultCallback(1) (P4).
        if (!DeviceUtils.isFirstPartyDevice()) {
            Intent relay = new Intent(activity, SaWebViewRelayActivity.class);
            relay.putExtra("mode", "sign-in");
            activity.startActivityForResult(relay, activity.mSecondSAWorkflowLauncher.requestCode);
            return;
        }
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE}, null, null, null, null);
        // The result comes back to the launcher's callback, ResultCallback(0).
        activity.startActivityForResult(intent, activity.mFirstSAWorkflowLauncher.requestCode);
    }
}
