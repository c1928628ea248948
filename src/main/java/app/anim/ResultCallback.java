package app.anim;

import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.cache.AppLogger;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.util.ArrayList;

/** Kind 4: the speech input asked for by the search screen's voice button becomes the query. */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        SearchResultActivity activity = (SearchResultActivity) this.target;
        Intent data = activityResult.getData();
        // -1 is RESULT_OK; a cancelled or empty recognition leaves the query as it is.
        if (activityResult.getResultCode() != -1 || data == null) {
            AppLogger.d("SearchResultActivity", "voice input result : " + activityResult.getResultCode());
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results != null && !results.isEmpty() && activity.searchView != null) {
            activity.searchView.x(results.get(0));
        }
    }
}
