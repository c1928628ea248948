/*
 * Runs search queries off the looper thread and delivers results to the view through numbered
 * messages. startSearch debounces input on ViewResultHandler, whose message 0 routes the query to
 * a tag search, a no-result display or a fuzzy search. Those searches run as runnables on a
 * private HandlerThread, query SearchProviderOperationHelper for three categories, build
 * HomesView, SettingsView and TipsView objects, and post view changes back. Categories are fixed:
 * 0 is menus shown by HomesView, 1 is settings and 2 is tips. The view fields are written on the
 * background thread and read when messages are handled.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchView;
import app.buds.panel.SearchItemListener;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.HomesView;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.SettingsView;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.TipsView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchResultPresenter implements SearchResult$Presenter {
    public final Context mContext;
    public final SearchResult$View mView;
    public final HandlerThread handlerThread;
    public final Handler mHandler;
    /**
     * Both runnables are created lazily and reused, with their query replaced before each repost.
     */
    public CandidateWordRunnable candidateWordRunnable;
    public SettingTagItemsRunnable settingTagItemsRunnable;
    /**
     * Holds the latest query from startSearch and is read when message 0 fires after the delay. A
     * tag search overwrites it with the text after the '#'.
     */
    public String mQuery;
    public SearchViewsHelperInterfaceClass viewsListener;

    /**
     * Each of these is rebuilt on the background thread for a search with matches in its category
     * and read by handler cases 7, 3 and 4. A category with no matches keeps its previous object.
     */
    public SearchView tipsView;
    public SearchView homesView;
    public SearchView settingItemsView;

    /**
     * Receives every view-updating message; it is not final because the background thread sets it
     * to null during destroy.
     */
    public ViewResultHandler mViewResultHandler;

    public SearchResultPresenter(SearchResult$View view, Context context) {
        this.mContext = context;
        this.mView = view;
        // Handler() without a looper binds to the constructing thread's looper, so the presenter
        // must be built on a thread that has one, and every message case runs there.
        mViewResultHandler = new ViewResultHandler(this);
        mView.setPresenter(this);

        // Background thread for database queries and fuzzy matching, kept apart from the thread
        // that handles messages.
        handlerThread = new HandlerThread("SearchResultHandlerThread");
        handlerThread.start();

        mHandler = new Handler(handlerThread.getLooper());
        // viewsListener refers to the presenter weakly and is passed into each result view that
        // gets created.
        if(null==viewsListener) {
            viewsListener = new SearchViewsHelperInterfaceClass(this);
        }
    }

    @Override
    public void startSearch(String query) {
        SearchLog.i("Berry_SearchResultPresenter", "startSearch: query: " + query);
        mQuery = query;
        // Cancels the pending message 0 and schedules another 500 ms out, so typing "e", "ea",
        // "ear" within half a second searches only "ear".
        mViewResultHandler.removeMessages(0);
        mViewResultHandler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    public void stopSearch() {
        SearchLog.i("Berry_SearchResultPresenter", "stopSearch()");
        // Drops pending UI messages, including a debounced search, but leaves runnables queued or
        // running on the background thread untouched.
        if(null != mViewResultHandler)
            mViewResultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        SearchLog.i("Berry_SearchResultPresenter", "destroy");
        // After this, mViewResultHandler is released, so startSearch must not be called again.
        if(null != mViewResultHandler) {
            mViewResultHandler.removeCallbacksAndMessages(null);
        }
        // Queued searches are dropped. A search already running finishes before the handler is
        // released on the background thread.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(null != mViewResultHandler) {
                    mViewResultHandler.removeCallbacksAndMessages(null);
                    mViewResultHandler = null;
                }
            }
        });
        // quitSafely still delivers the release runnable posted just above, since it was queued
        // before the quit.
        handlerThread.quitSafely();
    }

    /**
     * Reached through SearchViewsHelperInterfaceClass.saveSearchQuery and forwards the query to
     * the view.
     */
    public void saveSearchQueryPresenter(String query){
        SearchLog.i("Berry_SearchResultPresenter", "saveSearchQuery: SAVE HISTORY QUERY: " + query);
        if(mView != null){
            mView.saveSearchQuery(query);
        }
    }

    public void onTouchListenerPresenter(){
        mView.onTouchListenerFromPresenter();
    }

    /**
     * Holds a strong reference to the presenter. All cases run on the presenter's construction
     * thread, so view calls happen there even when the background thread sent the message.
     */
    public static class ViewResultHandler extends Handler {
        public final SearchResultPresenter searchResultPresenter;

        public ViewResultHandler(SearchResultPresenter searchResultPresenter) {
            this.searchResultPresenter = searchResultPresenter;
        }

        @Override
        public void handleMessage(Message msg) {
            SearchLog.i("Berry_SearchResultPresenter", "SearchResult handleMessage what: " + msg.what);

            switch (msg.what) {

                // Fires 500 ms after the last startSearch; mQuery must be non-empty because its
                // first character is read.
                case 0: {
                    // A leading '#' requests a tag search
                    if (searchResultPresenter.mQuery.charAt(0) == '#') {
                        // For example "#anc" becomes "anc", and mQuery keeps the stripped form.
                        searchResultPresenter.mQuery = searchResultPresenter.mQuery.substring(1);
                        searchResultPresenter.startSettingItemsForTagsSearch(searchResultPresenter.mQuery);
                    } else if (searchResultPresenter.mQuery.equals(" ")) {
                        // Only a query of exactly one space lands here; longer all-space queries
                        // go to startSearching, which keeps them untrimmed.
                        searchResultPresenter.showNoResultsFound();
                    } else {
                        searchResultPresenter.startSearching(searchResultPresenter.mQuery);
                    }
                    break;
                }

                case 6: {
                    // The category comes from removeView: 0 menus, 1 settings, 2 tips.
                    searchResultPresenter.mView.removeView(msg.getData().getInt("category"));
                    break;
                }

                case 1: {
                    // Sent at the start of each background search, so old results are cleared
                    // before new ones arrive.
                    searchResultPresenter.mView.removeAllView();
                    break;
                }

                // Reads homesView, which must already be assigned. Menus go to position 0 with
                // category 0, matching removeView(0).
                case 7:{
                        searchResultPresenter.mView.isInitialViewVisible(false);
                        ViewData homesViewData = new ViewData((
                                searchResultPresenter.homesView.createView()), 7);
                        homesViewData.setViewCategory(0);
                        searchResultPresenter.mView.setViewData(homesViewData, 0);
                        break;
                }

                // Settings results take position 1 and category 1.
                case 3:{
                        searchResultPresenter.mView.isInitialViewVisible(false);
                        ViewData settingViewData = new ViewData((
                                searchResultPresenter.settingItemsView.createView()), 3);
                        settingViewData.setViewCategory(1);
                        searchResultPresenter.mView.setViewData(settingViewData, 1);
                        break;
                }

                // Tips take position 2 and category 2, so the three categories keep a fixed order.
                case 4:{
                        searchResultPresenter.mView.isInitialViewVisible(false);
                        ViewData tipsViewData = new ViewData((
                                searchResultPresenter.tipsView.createView()), 4);
                        tipsViewData.setViewCategory(2);
                        searchResultPresenter.mView.setViewData(tipsViewData, 2);
                        break;
                }

                // Sent after categories 0 to 2 have been removed; the view decides whether to show
                // the empty state.
                case 5: {
                        searchResultPresenter.mView.isInitialViewVisible(false);
                        searchResultPresenter.mView.checkConditionAndShowEmptyResult();
                        break;
                }

                // Visibility is the candidate's typo flag: a corrected word is offered, otherwise
                // the suggestion view is hidden.
                case 2: {
                        searchResultPresenter.mView.isInitialViewVisible(false);
                        Bundle candidateBundle = msg.getData();
                        if (candidateBundle.getBoolean("visibility")) {
                            searchResultPresenter.mView.setCandidateQuery(candidateBundle.getString("query"));
                        } else {
                            searchResultPresenter.mView.hideCandidateQueryView();
                        }
                        break;
                    }
                default:
                    SearchLog.w("Berry_SearchResultPresenter", "Default case");
                    break;
            }
        }
    }

    /**
     * Refreshes the settings and menus views in place; tipsView is not refreshed. The casts rely
     * on the fields holding the types that searchTagItems and searchSettingsAndTips assign.
     */
    public void reRenderSearchResultView(){
        if (settingItemsView != null) {
            SearchLog.i("Berry_SearchResultPresenter", "reRenderSettingsView ");
            ((SettingsView) settingItemsView).refreshSettingsView();
        }

        if (homesView != null) {
            SearchLog.i("Berry_SearchResultPresenter", "reRenderSettingsView ");
            ((HomesView) homesView).refreshHomesView();
        }
    }

    /**
     * Each callback re-reads the weak reference into searchResultPresenter and does nothing once
     * the presenter has been collected.
     */
    public static class SearchViewsHelperInterfaceClass implements SearchItemListener {

        public WeakReference<SearchResultPresenter> presenterWeakReference;

        public SearchResultPresenter searchResultPresenter;

        public SearchViewsHelperInterfaceClass(SearchResultPresenter searchResultPresenter) {
            presenterWeakReference = new WeakReference<>(searchResultPresenter);
        }

        @Override
        public void saveSearchQuery(String query) {
            SearchLog.i("Berry_SearchResultPresenter", "saveSearchQuery: query: " + query);
            if (presenterWeakReference != null)
                searchResultPresenter = presenterWeakReference.get();
            if (searchResultPresenter != null) {
                searchResultPresenter.saveSearchQueryPresenter(query);
            }
        }

        @Override
        public void onTouchListener() {
            SearchLog.i("Berry_SearchResultPresenter", "onTouchListener: ");
            if (presenterWeakReference != null)
                searchResultPresenter = presenterWeakReference.get();
            if (searchResultPresenter != null) {
                searchResultPresenter.onTouchListenerPresenter();
            }
        }

        @Override
        public void reRenderSearchResultView() {
            SearchLog.i("Berry_SearchResultPresenter", "reRenderSearchResultView");
            if (presenterWeakReference != null)
                searchResultPresenter = presenterWeakReference.get();
            if (searchResultPresenter != null) {
                searchResultPresenter.reRenderSearchResultView();
            }
        }
    }

    /**
     * Called from message 0 on the looper thread. It reuses one runnable, and if that runnable is
     * still queued, the queued posting is removed first, so at most one tag search waits. Unlike
     * startSearching, other queued runnables stay in place.
     */
    public final void startSettingItemsForTagsSearch(String mQuery) {
        SearchLog.i("Berry_SearchResultPresenter", "startSettingItemsForTagsSearch");

        if (settingTagItemsRunnable == null) {
            settingTagItemsRunnable = new SettingTagItemsRunnable(mQuery);
        } else {
            settingTagItemsRunnable.setQuery(mQuery);
            mHandler.removeCallbacks(settingTagItemsRunnable);
        }

        mHandler.post(settingTagItemsRunnable);
    }

    public class SettingTagItemsRunnable implements Runnable {
        public String query;

        public SettingTagItemsRunnable(String query){
            this.query = query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // Clears every result view before searching, so categories without matches do not keep
            // stale views.
            mViewResultHandler.sendEmptyMessage(1);
            searchTagItems(query);
        }
    }

    /**
     * Runs on the background thread. Types 0, 1 and 2 match the view categories that
     * ViewResultHandler uses.
     */
    public final void searchTagItems(String query) {
        List<SettingsItem> menusDisplayList = SearchProviderOperationHelper.getInstance().getSearchTagList(query, 0);
        List<SettingsItem> settingsDisplayList = SearchProviderOperationHelper.getInstance().getSearchTagList(query, 1);
        List<SettingsItem> tipsDisplayList = SearchProviderOperationHelper.getInstance().getSearchTagList(query, 2);

        // With no match in any category, each category view is removed and message 5 shows the
        // empty state, the same sequence as showNoResultsFound.
        if (settingsDisplayList.isEmpty() && tipsDisplayList.isEmpty() && menusDisplayList.isEmpty()) {
            SearchLog.w("Berry_SearchResultPresenter", "menus query result for tag is empty");
            removeView(0);
            removeView(1);
            removeView(2);
            mViewResultHandler.sendEmptyMessage(5);
        } else {
            // Each non-empty category gets a fresh view built from its list, and createData
            // receives the tag text without the '#'.
            if (!menusDisplayList.isEmpty()) {
                update1stIsValid(menusDisplayList);
                homesView = new HomesView(mContext, viewsListener, mViewResultHandler);
                homesView.setData(menusDisplayList);
                homesView.createData(query);
            }

            if (!settingsDisplayList.isEmpty()) {
                update1stIsValid(settingsDisplayList);
                settingItemsView = new SettingsView(mContext, viewsListener, mViewResultHandler);
                settingItemsView.setData(settingsDisplayList);
                settingItemsView.createData(query);
            }

            if (!tipsDisplayList.isEmpty()) {
                update1stIsValid(tipsDisplayList);
                tipsView = new TipsView(mContext, viewsListener, mViewResultHandler);
                tipsView.setData(tipsDisplayList);
                tipsView.createData(query);
            }
        }
    }


    /**
     * Clearing the whole background queue also drops a pending tag search, so only the newest
     * query runs next. A search already running is not stopped.
     */
    public final void startSearching(String query) {
        SearchLog.i("Berry_SearchResultPresenter", "startSearching");
        if (candidateWordRunnable == null) {
            candidateWordRunnable = new CandidateWordRunnable(query);
        } else {
            candidateWordRunnable.setQuery(query);
        }

        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(candidateWordRunnable);
    }

    public class CandidateWordRunnable implements Runnable {
        public String query;

        public CandidateWordRunnable(String query) {
            this.query = handleCaseForSpace(query);
        }

        /**
         * For example " buds " becomes "buds", while "   " stays three spaces because trimming
         * would leave nothing.
         */
        public final String handleCaseForSpace(String query) {
            //To handle case of entering spaces, if query becomes empty after trim(), then will search for normal spaces
            if (query.trim().isEmpty()) {
                return query;
            } else {
                return query.trim();
            }
        }

        public void setQuery(String query) {
            this.query = handleCaseForSpace(query);
        }

        @Override
        public void run() {
            // Clears old results first, then matches on the lower-cased text.
            mViewResultHandler.sendEmptyMessage(1);
            String lowerCaseQuery = query.toLowerCase();
            FuzzySearch.CandidateWord candidateWord = new FuzzySearch.CandidateWord(lowerCaseQuery, false, false);
            // Fuzzy correction needs at least three characters: "bu" is searched as typed, while
            // "bud" is compared with the indexed words returned for it.
            if (lowerCaseQuery.length() > 2) {
                // The set drops duplicate indexed words before matching.
                HashSet<String> indexedWordList = new HashSet<>();
                indexedWordList.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(lowerCaseQuery));
                candidateWord = FuzzySearch.findCandidate(lowerCaseQuery, indexedWordList);
            }

            SearchLog.i("Berry_SearchResultPresenter", String.format("Candidate word detected. Candidate word %s when query %s", candidateWord.toString(), query));
            Bundle candidateBundle = new Bundle();
            candidateBundle.putBoolean("visibility", candidateWord.isTypoError());
            candidateBundle.putString("query", candidateWord.getQuery());
            Message candidateMessage = new Message();
            candidateMessage.what = 2;
            candidateMessage.setData(candidateBundle);
            // Replaces any candidate message not yet handled, so only the newest suggestion is
            // shown.
            mViewResultHandler.removeMessages(2);
            mViewResultHandler.sendMessage(candidateMessage);

            // Searches with the candidate, which may be a corrected word rather than the typed
            // query.
            searchSettingsAndTips(candidateWord);
        }
    }

    /**
     * Runs on the background thread. It follows the same three-category flow as searchTagItems,
     * but results come from the candidate word and each view is built for
     * candidateWord.getQuery().
     */
    public final void searchSettingsAndTips(FuzzySearch.CandidateWord candidateWord) {
        SearchLog.w("Berry_SearchResultPresenter", "searchSettingsAndTips");
        List<SettingsItem> menusDisplayList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, 0);
        List<SettingsItem> settingsDisplayList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, 1);
        List<SettingsItem> tipsDisplayList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, 2);

        if (tipsDisplayList.isEmpty() && settingsDisplayList.isEmpty() && menusDisplayList.isEmpty()) {
            showNoResultsFound();
        } else {
            if (!menusDisplayList.isEmpty()) {
                update1stIsValid(menusDisplayList);
                homesView = new HomesView(mContext, viewsListener, mViewResultHandler);
                homesView.setData(menusDisplayList);
                homesView.createData(candidateWord.getQuery());
            }

            if (!settingsDisplayList.isEmpty()) {
                update1stIsValid(settingsDisplayList);
                settingItemsView = new SettingsView(mContext, viewsListener, mViewResultHandler);
                settingItemsView.setData(settingsDisplayList);
                settingItemsView.createData(candidateWord.getQuery());
            }

            if (!tipsDisplayList.isEmpty()) {
                update1stIsValid(tipsDisplayList);
                tipsView = new TipsView(mContext, viewsListener, mViewResultHandler);
                tipsView.setData(tipsDisplayList);
                tipsView.createData(candidateWord.getQuery());
            }
        }
    }

    // Marks the first item of each 1st-depth group as valid
    public final void update1stIsValid(List<SettingsItem> settingsItems) {
        // List order decides which item comes first. For example, 1st-depth values A, A, B, A set
        // the flag on items 0 and 2, and the others are left as they were, not set to false.
        Set<String> countMap = new HashSet<>();

        for (SettingsItem settingsItem : settingsItems) {

            if (!countMap.contains(settingsItem.get_1stDepth())) {
                countMap.add(settingsItem.get_1stDepth());
                settingsItem.set_1stDepthValid(true);
            }
        }
    }

    /**
     * Called from message 0 on the looper thread and from searchSettingsAndTips on the background
     * thread. The messages go to the same handler in order, so the three removals are handled
     * before message 5.
     */
    public final void showNoResultsFound() {
        SearchLog.w("Berry_SearchResultPresenter", "menus query result for tag is empty");
        removeView(0);
        removeView(1);
        removeView(2);
        mViewResultHandler.sendEmptyMessage(5);
    }

    /**
     * Posts the removal so it runs on the handler's thread no matter which thread calls this.
     */
    public final void removeView(int category) {
        Bundle removeViewBundle = new Bundle();
        removeViewBundle.putInt("category", category);
        Message removeViewMessage = new Message();
        removeViewMessage.what = 6;
        removeViewMessage.setData(removeViewBundle);
        mViewResultHandler.sendMessage(removeViewMessage);
    }
}
