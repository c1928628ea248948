package callbacks;

import android.app.Activity;

import app.html.SearchUtil;

/**
 * Run a moment after a settings screen opened from a search result: the setting the user searched
 * for is pressed briefly so it stands out. Kind 3 serves the touch controls screen.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Activity activity;

    public DelayedAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchUtil.performHighlightFeedback(this.activity, this.activity.getIntent());
    }
}
