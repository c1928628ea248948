package app.buds.panel;

import android.content.Context;
import android.util.Log;

/**
 * Records how the search results are used: which result was opened and when a result was touched.
 * One instance serves the whole app.
 */
public final class Logger2 {
    private static final String TAG = "Berry_SearchUsage";
    private static Logger2 instance;

    private Logger2() {
    }

    public static synchronized Logger2 getInstance(Context context) {
        if (instance == null) {
            instance = new Logger2();
        }
        return instance;
    }

    public void onItemClicked(String title) {
        Log.d(TAG, "onItemClicked() : " + title);
    }

    public void onItemTouched() {
        Log.d(TAG, "onItemTouched()");
    }
}
