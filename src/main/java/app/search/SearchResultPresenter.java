/*
 * Runs searches off the main thread and hands their results to the screen as messages. The
 * constructor attaches itself to the activity as its presenter, starts a background HandlerThread
 * for searchHandler, and wraps itself in a weak reference that result sections get as their
 * listener. search queries three categories through SearchProviderOperationHelper and reports
 * progress to presenterHandler by message code. It then builds one section object for each
 * non-empty category and keeps it in homesView, settingsView or tipsView.
 */
package app.search;

import app.anim.GaltetoMessageHandler;
import app.cache.AppLogger;
import app.settingsview.HomesViewHolder;
import app.settingsview.SearchMenuView;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.buds.panel.Logger2;
import app.buds.panel.ReferenceHolder;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SearchResultPresenter {
    public final Context context;
    public ReferenceHolder viewRef;
    public GaltetoMessageHandler presenterHandler;
    public final SearchResultView view;
    public final Handler searchHandler;
    public String query;
    public SearchMenuView settingsView;
    public SearchMenuView tipsView;
    public SearchRunnable tagSearchTask;
    public SearchRunnable searchTask;
    public HomesViewHolder homesView;

    public SearchResultPresenter(SearchResultView view, Context context) {
        this.context = context;
        this.view = view;
        // Every status message sent below (codes 1, 2, 5 and 6) goes through this handler, which
        // is built around the presenter.
        this.presenterHandler = new GaltetoMessageHandler(this);
        SearchResultActivity view2 = (SearchResultActivity) view;
        // getClass throws NullPointerException when view is null, so construction fails before the
        // presenter is attached.
        view2.getClass();
        AppLogger.info("SearchResultActivity", "Inside serPresenter");
        view2.presenter = this;
        HandlerThread handlerThread = new HandlerThread("SearchResultHandlerThread");
        handlerThread.start();
        // searchHandler runs the searches on the background looper started above; their results
        // go back to presenterHandler.
        this.searchHandler = new Handler(handlerThread.getLooper());
        // Sections get this holder, whose WeakReference points back at the presenter.
        if (this.viewRef == null) {
            ReferenceHolder viewRef = new ReferenceHolder(2, false);
            viewRef.reference = new WeakReference(this);
            this.viewRef = viewRef;
        }
    }

    // Flags the first item of each group.
    public static void markUniqueItems(ArrayList arrayList) {
        // Groups by pathName: only the first item with each path gets showPath set to true, and
        // later ones are left as they are. Example: paths A, A, B mark the items at positions 0
        // and 2.
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SearchItem searchItem = (SearchItem) it.next();
            if (!hashSet.contains(searchItem.pathName)) {
                hashSet.add(searchItem.pathName);
                searchItem.showPath = true;
            }
        }
    }

    public final void clearCategory(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", i);
        // Message 6 carries the category index in its bundle under the key category.
        Message message = new Message();
        message.what = 6;
        message.setData(bundle);
        this.presenterHandler.sendMessage(message);
    }

    /**
     * Runs on searchHandler: clears the shown results, looks the query up in the three categories
     * (0 homes, 1 settings, 2 tips) and builds a section for each category with results. Each
     * section tells presenterHandler when it is ready; with no result at all, message 5 shows the
     * empty view. A word search first offers a corrected query for a likely typo (message 2). A tag
     * search matches the query against the items' tags instead.
     */
    public final void search(String query, boolean tag) {
        // Message 1 is queued ahead of every other message of this search, and presenterHandler
        // handles its queue in order.
        this.presenterHandler.sendEmptyMessage(1);
        SearchProviderOperationHelper helper = SearchProviderOperationHelper.getInstance();
        List menus;
        List settings;
        List tips;
        if (tag) {
            menus = helper.getSearchTagList(query, 0);
            settings = helper.getSearchTagList(query, 1);
            tips = helper.getSearchTagList(query, 2);
        } else {
            String lowerCaseQuery = query.toLowerCase();
            // Default candidate when the query is too short to correct: the lowercased query
            // itself, with both flags false.
            FuzzySearch.CandidateWord candidateWord = new FuzzySearch.CandidateWord(lowerCaseQuery, false, false);
            // Typo correction needs more than two characters.
            if (lowerCaseQuery.length() > 2) {
                // The candidate is chosen from the indexed words that the helper returns for the
                // query.
                candidateWord = FuzzySearch.findCandidate(lowerCaseQuery, new HashSet<>(helper.getIndexedWordList(lowerCaseQuery)));
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("visibility", candidateWord.isTypoError());
            bundle.putString("query", candidateWord.getQuery());
            Message message = new Message();
            message.what = 2;
            message.setData(bundle);
            // Drops any earlier typo message still queued, so only this search's suggestion is
            // handled.
            this.presenterHandler.removeMessages(2);
            this.presenterHandler.sendMessage(message);
            // From here on the possibly corrected query is used, both for the lookups and for
            // building the sections.
            query = candidateWord.getQuery();
            menus = helper.getSearchResultList(candidateWord, 0);
            settings = helper.getSearchResultList(candidateWord, 1);
            tips = helper.getSearchResultList(candidateWord, 2);
        }
        // With all three lists empty, every category is cleared and message 5 follows; no section
        // is built and the section fields keep their old objects.
        if (menus.isEmpty() && settings.isEmpty() && tips.isEmpty()) {
            AppLogger.warn("Berry_SearchResultPresenter", "menus query result is empty");
            clearCategory(0);
            clearCategory(1);
            clearCategory(2);
            this.presenterHandler.sendEmptyMessage(5);
            return;
        }
        Logger2 logger = Logger2.getInstance(this.context);
        if (!menus.isEmpty()) {
            // The copy is shallow, so showPath is set on the same SearchItem objects that menus
            // holds.
            markUniqueItems(new ArrayList(menus));
            // Homes results use HomesViewHolder, wired to viewRef and presenterHandler before its
            // list is set and its data built.
            HomesViewHolder homes = new HomesViewHolder(1);
            homes.initHomesView(this.context, this.viewRef, this.presenterHandler);
            homes.searchResultList = menus;
            this.homesView = homes;
            homes.createData(query);
        }
        if (!settings.isEmpty()) {
            markUniqueItems(new ArrayList(settings));
            // The last constructor argument is 0 for settings and 1 for tips, unlike the helper's
            // category numbers 1 and 2.
            SearchMenuView settingsSection = new SearchMenuView(this.context, logger, this.presenterHandler, 0);
            settingsSection.searchResultList = settings;
            settingsSection.listener = this.viewRef;
            this.settingsView = settingsSection;
            settingsSection.createData(query);
        }
        if (!tips.isEmpty()) {
            markUniqueItems(new ArrayList(tips));
            SearchMenuView tipsSection = new SearchMenuView(this.context, logger, this.presenterHandler, 1);
            tipsSection.searchResultList = tips;
            tipsSection.listener = this.viewRef;
            this.tipsView = tipsSection;
            tipsSection.createData(query);
        }
    }
}
