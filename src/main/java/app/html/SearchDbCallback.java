package app.html;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.cache.AppLogger;
import app.intent.ReceiverWrapper;

/**
 * Registered by SearchUtil.initializeSearchDB: when the phone's language changes, the search
 * database is built again so its titles, paths and tags follow the new language.
 */
public final class SearchDbCallback extends ReceiverWrapper {
    public final int kind;

    public SearchDbCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void addFilterActions(IntentFilter intentFilter) {
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.debug("SearchUtil", "onReceive() : " + intent.getAction());
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            SearchUtil.initializeSearchDB(context);
        }
    }
}
