package wizard;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.galteto.util.GaltetoUtils;
import app.galteto.util.InfoLog;

/**
 * The result of an account workflow started from the sign-in step (workflow 0 or 1). Once an
 * account is signed in the step goes on to the terms; otherwise it stays, so the user can try
 * again or skip.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ElsaNorActivity activity;
    public final int workflow;

    public ResultCallback(ElsaNorActivity activity, int workflow) {
        this.activity = activity;
        this.workflow = workflow;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ElsaNorActivity activity = this.activity;
        boolean signedIn = GaltetoUtils.isSignedIn2(activity);
        InfoLog.d("ElsaNorActivity", "workflow " + this.workflow + " result : " + result.getResultCode() + ", signed in : " + signedIn);
        if (signedIn) {
            activity.startActivity(new Intent(activity, TermsAndConditionsActivity.class));
            activity.finish();
        }
    }
}
