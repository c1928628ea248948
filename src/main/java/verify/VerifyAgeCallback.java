package verify;

import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.AskParentActivity;

import app.galteto.util.GaltetoUtils;
import kotlin.jvm.functions.Function1;

/**
 * Receives the account holder's age for the ask-parent step (kind 13). Under 14, or when the age
 * is unknown (null or negative), an adult has to verify on the verification page; otherwise the step is done.
 */
public final class VerifyAgeCallback implements Function1<Object, Object> {
    private static final String TAG = "OOB:VerifyAgeManager";

    public final int kind;
    public final AskParentActivity activity;

    public VerifyAgeCallback(int kind, AskParentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onResult(Object age) {
        invoke(age);
    }

    @Override
    public Object invoke(Object age) {
        AskParentActivity activity = this.activity;
        // A negative age is an unknown one (no birthday on the account).
        boolean verificationNeeded = !(age instanceof Integer) || (Integer) age <= 13;
        Log.i(TAG, "age : " + age + ", verification needed : " + verificationNeeded);
        activity.runOnUiThread(() -> {
            if (verificationNeeded) {
                Intent intent = new Intent(activity, AdultVerifyWebViewActivity.class);
                intent.putExtra("extra.client_ids", GaltetoUtils.getClientId2(activity));
                activity.startActivityForResult(intent, AdultVerifyWebViewActivity.classHashCode);
            } else {
                activity.setResult(AskParentActivity.RESULT_OK, new Intent());
                activity.finish();
            }
        });
        return null;
    }
}
