package result;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the account screen that the settings screen's account row opens (kind 4). The row
 * itself is refreshed by the profile-changed broadcast, so the result is only logged.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Log.i("Berry_SettingsActivity", "account result : " + result.getResultCode());
    }
}
