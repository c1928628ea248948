package app.buds.panel;

import android.content.Context;
import android.util.Log;

/**
 * Records how the search results are used: which result was opened and when a result was touched.
 * The app-wide instance only records; a result list's instance also tells its screen, which keeps
 * the query of an opened result in the history and hides the keyboard on a touch.
 */
public final class Logger2 {
    private static final String TAG = "Berry_SearchUsage";
    private static Logger2 instance;
    private final SearchItemListener listener;
    private final String query;

    public Logger2(SearchItemListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    public static synchronized Logger2 getInstance(Context context) {
        if (instance == null) {
            instance = new Logger2(null, null);
        }
        return instance;
    }

    public void onItemClicked(String title) {
        Log.d(TAG, "onItemClicked() : " + title);
        if (listener != null) {
            listener.saveSearchQuery(query);
        }
    }

    public void onItemTouched() {
        Log.d(TAG, "onItemTouched()");
        if (listener != null) {
            listener.onTouchListener();
        }
    }
}
