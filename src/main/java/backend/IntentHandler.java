package backend;

import android.content.Intent;

/** A screen or service that handles the intents a receiver hands it. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
