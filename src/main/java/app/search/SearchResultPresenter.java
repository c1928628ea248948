package app.search;

import app.anim.GaltetoMessageHandler;
import app.buds.panel.ReferenceHolder;
import app.cache.AppLogger;
import app.settingsview.HomesViewHolder;
import app.settingsview.SearchMenuView;
import app.onboarding.SearchItem;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Presenter for the search result screen. It attaches itself to the activity and posts background
 * work to a thread it starts itself.
 */
public final class SearchResultPresenter {
    public final Context context;
    public ReferenceHolder viewRef;
    public GaltetoMessageHandler presenterHandler;
    public final DeviceBarAction view;
    public final Handler uiHandler;
    public String query;
    public SearchMenuView recentResults;
    public SearchMenuView searchResults;
    public SearchSectionAdapter recentAdapter;
    public SearchSectionAdapter resultsAdapter;
    public HomesViewHolder searchHistory;

    public SearchResultPresenter(DeviceBarAction view, Context context) {
        this.context = context;
        this.view = view;
        this.presenterHandler = new GaltetoMessageHandler(this);
        // The view must be a SearchResultActivity, or this cast throws. A null view passes the
        // cast, then getClass throws NullPointerException before the presenter is attached.
        SearchResultActivity view2 = (SearchResultActivity) view;
        view2.getClass();
        AppLogger.info("SearchResultActivity", "Inside serPresenter");
        view2.presenter = this;
        HandlerThread handlerThread = new HandlerThread("SearchResultHandlerThread");
        handlerThread.start();
        // Despite the name, uiHandler runs on the background looper started above, not on the main
        // thread.
        this.uiHandler = new Handler(handlerThread.getLooper());
        if (this.viewRef == null) {
            ReferenceHolder viewRef = new ReferenceHolder(2, false);
            // The holder keeps only a weak reference, so it does not keep this presenter alive.
            viewRef.reference = new WeakReference(this);
            this.viewRef = viewRef;
        }
    }

    // Flags the first item of each group.
    public static void markUniqueItems(ArrayList arrayList) {
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SearchItem searchItem = (SearchItem) it.next();
            if (!hashSet.contains(searchItem.groupKey)) {
                hashSet.add(searchItem.groupKey);
                searchItem.isGroupStart = true;
            }
        }
    }

    /**
     * Posts message 6 with the category as an int under "category". The handler must read that
     * same key.
     */
    public final void sendCategory(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", i);
        Message message = new Message();
        message.what = 6;
        message.setData(bundle);
        this.presenterHandler.sendMessage(message);
    }
}
