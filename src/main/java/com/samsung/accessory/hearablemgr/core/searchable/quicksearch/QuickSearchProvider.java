/*
 * Serves search suggestions for the connected earbuds to an external search client. query() cleans
 * up the query text and may swap it for a fuzzy candidate taken from the indexed words. It then
 * asks SearchProviderOperationHelper for three result lists and writes them into one MatrixCursor,
 * each list under its own group label. Each row carries the item's icon as a drawable resource
 * URI, its title and subtext, the device id read at query time and a JSON string built by
 * toExtraJson. call() answers only the request for the in-app search intent, and the write
 * operations do nothing.
 */
package com.samsung.accessory.hearablemgr.core.searchable.quicksearch;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import app.cache.AppLogger;

import res.StringRes;

import appregistry.AppInfo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSearchProvider extends ContentProvider {
    /**
     * Holds the device id read by the latest query(). It starts null and is put in the
     * suggest_intent_data column of every row.
     */
    public String deviceId = null;

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override // android.content.ContentProvider
    public final Bundle call(String str, String str2, Bundle bundle) {
        AppLogger.log("Berry_QuickSearchProvider", "method : " + str);
        AppLogger.log("Berry_QuickSearchProvider", "arg : " + str2);
        AppLogger.log("Berry_QuickSearchProvider", "extras : " + bundle);
        // A null method name throws NullPointerException here, before any comparison.
        str.getClass();
        if (!str.equals("getInAppSearchIntent")) {
            // Any other method name falls through to the ContentProvider default.
            return super.call(str, str2, bundle);
        }
        // The intent is returned inside a Bundle under "inAppSearchIntent" rather than started, so
        // the caller decides when SearchResultActivity opens.
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.setAction("com.samsung.android.intent.action.SEARCH");
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("inAppSearchIntent", intent);
        AppLogger.log("Berry_QuickSearchProvider", "CALL_METHID_IN_APP_SEARCH_INTENT : " + bundle2);
        return bundle2;
    }


    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        // Without a connected device no cursor is built, and the caller receives null instead of
        // an empty cursor.
        if (!Application.coreService.isConnected()) {
            AppLogger.log("Berry_QuickSearchProvider", "deviceId not Connected");
            return null;
        }
        this.deviceId = AppInfo.getDeviceId();

        // The query arrives as parts separated by "\n&\n"; join them with spaces
        String[] splitFlag = strArr2[0].split("\n&\n");
        StringBuilder sb = new StringBuilder();
        // Splitting a string made only of separators, such as "\n&\n", gives an empty array, so
        // this guard leaves the builder empty and the query becomes empty.
        if (splitFlag.length != 0) {
            sb.append(splitFlag[0]);
            for (int i = 1; i < splitFlag.length; i++) {
                sb.append(" ").append(splitFlag[i]);
            }
        }
        String trim = sb.toString().trim();
        String queryParameter = uri.getQueryParameter("limit");
        AppLogger.log("Berry_QuickSearchProvider", "query: " + trim);
        AppLogger.log("Berry_QuickSearchProvider", "limit: " + queryParameter);
        // The default search term is the trimmed query as typed, with its case kept.
        FuzzySearch.CandidateWord searchQuery = new FuzzySearch.CandidateWord(trim, false, false);
        String lowerCase = trim.toLowerCase();
        // Only queries longer than two characters are fuzzy-matched. For example, "anc" is checked
        // against the de-duplicated indexed words that the helper returns for it and is replaced
        // by findCandidate's result, while "ab" is searched unchanged.
        if (lowerCase.length() > 2) {
            HashSet hashSet = new HashSet();
            hashSet.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(lowerCase));
            AppLogger.log("Berry_QuickSearchProvider", "uniqueWordList = " + hashSet.size());
            searchQuery = FuzzySearch.findCandidate(lowerCase, hashSet);
        }
        AppLogger.log("Berry_QuickSearchProvider", "Candidate word detected. Candidate word " + searchQuery + " when query " + lowerCase);
        // These are the SearchManager suggestion columns, and every addRow below must supply its
        // six values in this order.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"suggest_icon_1", "suggest_text_1", "suggest_text_2", "suggest_group", "suggest_intent_data", "suggest_intent_extra_data"});

        // Rows are appended group by group, so every result of list 0 comes before those of lists
        // 1 and 2.
        List<? extends SearchItem> settingsList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchQuery, 0);
        AppLogger.log("Berry_QuickSearchProvider", "settingsList Size = " + settingsList.size());
        if (!settingsList.isEmpty()) {
            for (SearchItem searchItem : settingsList) {
                matrixCursor.addRow(new Object[]{getImageUri(searchItem.icon), searchItem.title, searchItem.subtext, Application.instance.getString(StringRes.galaxy_wearable), this.deviceId,toExtraJson(searchItem)});
            }
        }

        List<? extends SearchItem> settingsList1 = SearchProviderOperationHelper.getInstance().getSearchResultList(searchQuery, 1);
        AppLogger.log("Berry_QuickSearchProvider", "settingsList Size = " + settingsList1.size());

        if (!settingsList1.isEmpty()) {
            for (SearchItem searchItem : settingsList1) {
                matrixCursor.addRow(new Object[]{getImageUri(searchItem.icon), searchItem.title, searchItem.subtext, Application.instance.getString(StringRes.earbuds_settings), this.deviceId,toExtraJson(searchItem)});
            }
        }

        List<? extends SearchItem> tipsList = SearchProviderOperationHelper.getInstance().getSearchResultList(searchQuery, 2);
        AppLogger.log("Berry_QuickSearchProvider", "tipsList Size = " + tipsList.size());

        if (!tipsList.isEmpty()) {
            for (SearchItem searchItem : tipsList) {
                matrixCursor.addRow(new Object[]{getImageUri(searchItem.icon), searchItem.title, searchItem.subtext, Application.instance.getString(StringRes.tips_title), this.deviceId,toExtraJson(searchItem)});
            }
        }

        return matrixCursor;
    }

    /**
     * Packs the six navigation fields of a result into a JSON string for the
     * suggest_intent_extra_data column. If put throws, the fields added before the failure are
     * still returned.
     */
    public static String toExtraJson(SearchItem item) {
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

        return jsonObject.toString();
    }

    /**
     * Builds an android.resource URI that names a drawable in this app's package. An empty icon
     * name yields null, so the row gets no icon.
     */
    public static Uri getImageUri(String str) {
        AppLogger.log("Berry_QuickSearchProvider", "getImageURI : " + str);
        Uri parse = Uri.parse("android.resource://" + Application.instance.getPackageName() + "/drawable/" + str);
        return str.equals("") ? null : parse;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows, so
     * the search index is left untouched.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }
}
