/*
 * Serves the system settings search with index entries for this app. onCreate keeps the provider's
 * context, and every query method reads that field. queryRawData2 returns one top-level row for
 * the app, then one row per SearchItem from SearchUtil.loadSearchData. It leaves out the UHQ audio
 * and Auracast items when those features are unsupported. querySiteMapPairs2 links each item that
 * has a path to its parent path. queryFingerprint joins the version name and the default locale,
 * so a change to either one changes the fingerprint.
 */
package com.samsung.accessory.hearablemgr.core.secsettingsearch;

import app.html.SearchUtil;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import app.R;

import indexables.SearchIndexColumns;
import indexables.IndexablesProvider;

import app.uhq.UhqSupport;

import app.locale.LocaleInfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Log;
import android.util.Pair;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import logging.Logger2;

public class SettingsIndexablesProvider extends IndexablesProvider {
    public Context context;


    @Override
    public final boolean onCreate() {
        String searchFile = SearchUtil.SEARCH_DB_FILE_NAME;

        String countryCode = LocaleInfo.getSystemProperty(
                "ro.csc.country_code");
        boolean isChina = "China".equals(countryCode);
        Logger2.info("Berry_SettingsIndexablesProvider", "onCreate() isChina = " + isChina);

        // A null context makes onCreate return false and leaves the context field null, which
        // queryRawData2 checks before building anything.
        Context support = getContext();
        if (support == null) {
            Logger2.info("Berry_SettingsIndexablesProvider", "onCreate() null");
            return false;
        }
        Logger2.info("Berry_SettingsIndexablesProvider", "onCreate() " + support.getPackageName());
        context = support;

        return true;
    }

    @Override
    public final MatrixCursor queryRawData2() {
        Logger2.info("Berry_SettingsIndexablesProvider", "queryRawData()");

        // Without a context this returns null rather than an empty cursor.
        if (this.context == null) {
            Logger2.info("Berry_SettingsIndexablesProvider", "queryRawData(): context null");
            return null;
        }

        // Every row added below must supply sixteen values in the order of
        // SearchIndexColumns.rawColumns.
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexColumns.rawColumns);

        int onwerUserId = UserHandle.myUserId();
        // Any user id other than 0 gets an empty but valid cursor, so only the owner user sees
        // entries.
        if (onwerUserId != 0) {
            Logger2.info("Berry_SettingsIndexablesProvider", "queryRawData(): SEM_USER_OWNER");
            return matrixCursor;
        }

        // The top-level title comes from the Application context, while the package and app names
        // come from the provider's own context.
        String topTitle = Application.getContext().getString(R.string.top_level_accessory_settings);
        String packageName = this.context.getPackageName();
        String appName = this.context.getString(R.string.app_name);

        // The fixed app row puts the app name in the second and seventh positions, then the
        // launcher icon, the settings intent action, this package, the home activity class, and
        // topTitle as the thirteenth value.
        matrixCursor.addRow(new Object[]{
                null, appName, null, null, null, null, appName, packageName, R.drawable.ic_gw_launcher,
                "com.sec.android.intent.action.SEC_APPLICATION_SETTINGS", packageName, HomeOneUI8xActivity.class.getName(),
                topTitle, null, null, null});

        // Only the second element of the returned Pair is used; it is cast to a collection of
        // SearchItem and copied into a new list.
        Pair loadSearchData = SearchUtil.loadSearchData(context);
        ArrayList<SearchItem> searchList = new ArrayList<>((Collection) loadSearchData.second);

        Logger2.info("Berry_SettingsIndexablesProvider", "queryRawData() Search Size" + searchList.size());
        for (SearchItem searchItem : searchList) {
            Logger2.debug("Berry_SettingsIndexablesProvider", "SearchItem = " + searchItem.toString());

            // An item is skipped only when its title equals the UHQ audio string and UhqSupport
            // reports no support; every other item passes this check.
            if ((Application.getContext().getString(R.string.DREAM_WMGR_TMBODY_ULTRA_HIGH_QUALITY_HUHQ_AUDIO)).equals(searchItem.getTitle())) {
                if (!UhqSupport.isSupported()) {
                    continue;
                }
            }
            // The Auracast check compares the item's trimmed toString() rather than getTitle(),
            // and skips the item when Auracast broadcast is unsupported.
            if (searchItem.toString().trim().equals(Application.getContext().getString(R.string.settings_auracast))) {
                if (!SearchUtil.isAuracastBroadcastSupported()) {
                    continue;
                }
            }

            // An empty path makes the seventh value the app name and the eighth the package;
            // otherwise they are the path and "package/fragment", e.g. package p and fragment F
            // give "p/F". The thirteenth value is topTitle followed directly by the click id.
            matrixCursor.addRow(new Object[]{
                    null, searchItem.getTitle(), null, null, null, searchItem.getTitle(),
                    "".equals(searchItem.getPath()) ? appName : searchItem.getPath(),
                    "".equals(searchItem.getPath()) ? packageName : (packageName + "/" + searchItem.getFragment()), null,
                    "com.sec.android.intent.action.SEC_APPLICATION_SETTINGS", packageName, searchItem.getFragment(),
                    topTitle + searchItem.getClickId(), null, null, null});
        }
        Logger2.info("Berry_SettingsIndexablesProvider", "queryRawData() ] Cursor Size : " + matrixCursor.getCount());
        return matrixCursor;
    }

    @Override
    public final MatrixCursor querySiteMapPairs2() {
        Logger2.info("Berry_SettingsIndexablesProvider", "querySiteMapPairs()");
        // Site-map rows carry four values: package, app name, child key and parent path.
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexColumns.siteMapColumns);

        String packageName = this.context.getPackageName();
        String appName = this.context.getString(R.string.app_name);

        Pair loadSearchData = SearchUtil.loadSearchData(context);
        ArrayList<SearchItem> searchList = new ArrayList<>((Collection) loadSearchData.second);

        Logger2.info("Berry_SettingsIndexablesProvider", "querySiteMapPairs() Search Size" + searchList.size());
        for (SearchItem searchItem : searchList) {
            // Items with an empty path are left out, matching the raw rows where an empty path
            // falls back to the app itself.
            if (!"".equals(searchItem.path)) {
                // The child key "package/fragment" is built the same way as the eighth raw value,
                // so each site-map row matches the raw row of the same item.
                matrixCursor.addRow(new Object[]{packageName, appName, packageName + "/" + searchItem.fragment, searchItem.path});
            }
        }
        Logger2.info("Berry_SettingsIndexablesProvider", "querySiteMapPairs() ] Cursor Size : " + matrixCursor.getCount());
        return matrixCursor;
    }


    @Override
    public final String queryFingerprint() {
        String versionName;
        try {
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package surfaces as an unchecked RuntimeException rather than a fallback
            // fingerprint.
            throw new RuntimeException(e);
        }
        String locale = Locale.getDefault().toString();
        Log.i("Berry_SettingsIndexablesProvider", "secQueryGetFingerprint: " + versionName + " " + locale);
        // No separator is added, so version name V and locale en_US give "Ven_US".
        return versionName + locale;
    }

    public SettingsIndexablesProvider() {
        // The inherited bundle field starts as a new, empty Bundle for every provider instance.
        this.bundle = new Bundle();
    }
}
