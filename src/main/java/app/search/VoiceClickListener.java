package app.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import app.cache.AppLogger;
import app.html.SearchUtil;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

/**
 * The voice button of the search field: asks for speech input, from the phone's own voice input
 * when it is enabled in the field, else from any speech recognizer. The spoken text comes back
 * through the activity's settingsLauncher and becomes the query.
 */
public final class VoiceClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;
    public final boolean sviEnabled;
    public final int kind;

    public VoiceClickListener(SearchResultActivity activity, boolean sviEnabled, int kind) {
        this.activity = activity;
        this.sviEnabled = sviEnabled;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.sviEnabled ? SearchUtil.speechRecognizeAction : RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            this.activity.startActivityForResult(intent, this.activity.settingsLauncher.requestCode);
        } catch (ActivityNotFoundException e) {
            AppLogger.e("SearchResultActivity", "no voice input: " + e.getMessage());
        }
    }
}
