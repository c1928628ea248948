/*
 * Answers search requests from the Samsung search framework for the connected earbuds.
 * getSearchResult() follows the same steps as the cursor-based provider in this package: it cleans
 * up the query, may swap in a fuzzy candidate, fetches three result lists from
 * SearchProviderOperationHelper and labels each list with its group title. Instead of cursor rows,
 * it fills a SearchResultImpl with SearchResultItem entries whose click action wraps an explicit
 * intent from buildResultIntent. The make*Intent overrides give the framework the intents that
 * open SearchResultActivity, one for launching the app and one for searching inside it.
 */
package com.samsung.accessory.hearablemgr.core.searchable.quicksearch;

import app.filter.DispatchHolder;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import app.cache.AppLogger;

import res.StringRes;

import appregistry.AppInfo;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider;

import result.SearchResult;
import result.SearchResultImpl;

import entry.SearchResultItem;

import java.util.HashSet;
import java.util.List;

import logging.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;

public class SFinderSearchContentProvider extends SamsungSearchProvider {
    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final String getModuleKey() {
        // Defers entirely to the base class key.
        return super.getModuleKey();
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final Intent makeAppLaunchIntent() {
        AppLogger.log("SFinderSearchContentProvider", "makeAppLaunchIntent");
        // Uses the QUICKSEARCH action, whereas makeInAppSearchIntent uses SEARCH, so
        // SearchResultActivity receives whichever action matches the entry point the framework
        // used.
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.setAction("com.samsung.android.intent.action.QUICKSEARCH");
        return intent;
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final Intent makeInAppSearchIntent() {
        AppLogger.log("SFinderSearchContentProvider", "makeInAppSearchIntent");
        Intent intent = new Intent("com.samsung.android.intent.action.SEARCH");
        // The explicit component pins this SEARCH intent to SearchResultActivity in this package.
        intent.setComponent(new ComponentName(Application.instance, SearchResultActivity.class));
        intent.addFlags(872415232);
        return intent;
    }

    @Override // com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
    public final boolean onCreate() {
        AppLogger.log("SFinderSearchContentProvider", "onCreate");
        return true;
    }


    @Override
    public final SearchResult getSearchResult(String str, int i, CancellationSignal cancellationSignal) {
        AppLogger.log("SFinderSearchContentProvider", "getSearchResult");
        // Cancellation is checked only once, before any work, so a cancel that arrives during the
        // lookups below does not stop them.
        if (cancellationSignal.isCanceled()) {
            return null;
        }
        // Null is returned, not an empty result, when no device is connected.
        if (!Application.coreService.isConnected()) {
            AppLogger.log("SFinderSearchContentProvider", "deviceId not Connected");
            return null;
        }
        AppInfo.getDeviceId();
        // In one step, "a\n&\nb" becomes "a b"; splitting a string of separators alone gives an
        // empty array, which join turns into an empty query.
        String trim = TextUtils.join(" ", str.split("\n&\n")).trim();
        AppLogger.log("SFinderSearchContentProvider", "query: " + trim);
        FuzzySearch.CandidateWord searchQuery = new FuzzySearch.CandidateWord(trim, false, false);
        String lowerCase = trim.toLowerCase();
        // The same rule as the cursor provider applies: queries longer than two characters are
        // lowercased and mapped to a fuzzy candidate among the helper's indexed words, and shorter
        // ones are searched as typed.
        if (lowerCase.length() > 2) {
            HashSet hashSet = new HashSet();
            hashSet.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(lowerCase));
            AppLogger.log("SFinderSearchContentProvider", "uniqueWordList = " + hashSet.size());
            searchQuery = FuzzySearch.findCandidate(lowerCase, hashSet);
        }
        AppLogger.log("SFinderSearchContentProvider", "Candidate word detected. Candidate word " + searchQuery.toString() + " when query " + lowerCase);
        // The result records the cleaned-up query, not the fuzzy candidate that is actually
        // searched.
        SearchResultImpl searchResultImpl = new SearchResultImpl(trim);
        List<? extends SearchItem> homeList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchQuery, 0);
        AppLogger.log("SFinderSearchContentProvider", "homeList Size = " + homeList.size());
        if (!homeList.isEmpty()) {
            // A 1-based position within this list, passed to LogUtil.withPrefix to build the
            // item's first argument; each of the three loops restarts it at 1.
            int i2 = 0;
            for (SearchItem homeItem : homeList) {
                i2++;
                // Each click action wraps its own intent, built fresh for this item and carrying
                // its navigation JSON.
                searchResultImpl.addItem(new SearchResultItem(LogUtil.withPrefix(i2, ""), getImageUri(homeItem.icon), homeItem.title, Application.instance.getString(StringRes.galaxy_wearable), new DispatchHolder(28, buildResultIntent(homeItem))));
            }
        }

        List<? extends SearchItem> homeList1 = SearchProviderOperationHelper.getInstance().getSearchResultList(searchQuery, 1);
        AppLogger.log("SFinderSearchContentProvider", "settingsList Size = " + homeList1.size());
        if (!homeList1.isEmpty()) {
            int i2 = 0;
            for (SearchItem homeItem : homeList1) {
                i2++;
                searchResultImpl.addItem(new SearchResultItem(LogUtil.withPrefix(i2, ""), getImageUri(homeItem.icon), homeItem.title, Application.instance.getString(StringRes.earbuds_settings), new DispatchHolder(28, buildResultIntent(homeItem))));
            }
        }

        List<? extends SearchItem> homeList2 = SearchProviderOperationHelper.getInstance().getSearchResultList(searchQuery, 2);
        AppLogger.log("SFinderSearchContentProvider", "tipsList Size = " + homeList2.size());
        if (!homeList2.isEmpty()) {
            int i2 = 0;
            for (SearchItem homeItem : homeList2) {
                i2++;
                searchResultImpl.addItem(new SearchResultItem(LogUtil.withPrefix(i2, ""), getImageUri(homeItem.icon), homeItem.title, Application.instance.getString(StringRes.tips_title), new DispatchHolder(28, buildResultIntent(homeItem))));
            }
        }
        // This is set only after all matching items have been added, so no list is trimmed here.
        searchResultImpl.maxItems = 10;
        return searchResultImpl;
    }

    /**
     * Builds a VIEW intent for SearchResultActivity whose "intent_extra_data_key" extra holds the
     * same six fields that QuickSearchProvider.toExtraJson writes. On JSONException, the fields
     * put so far are still sent.
     */
    public final Intent buildResultIntent(SearchItem item) {
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.setAction("android.intent.action.VIEW");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("fragment", item.fragment);
            jsonObject.put("depth", item.depth);
            jsonObject.put("menutype", item.menuType);
            jsonObject.put("menuid", item.menuId);
            jsonObject.put("state", item.state);
            jsonObject.put("clickid", item.clickId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtra("intent_extra_data_key", jsonObject.toString());
        return intent;
    }

    /**
     * Empty icon names map to null; any other name becomes an android.resource drawable URI under
     * the package of this provider's context.
     */
    public final Uri getImageUri(String str) {
        AppLogger.log("SFinderSearchContentProvider", "getImageURI : " + str);
        Uri imageUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/drawable/" + str);
        if (str.equals("")) {
            return null;
        }
        return imageUri;
    }
}
