/*
 * Supports in-app settings search: it parses the bundled search_db.xml asset into SearchItem
 * objects, keeps track of the asset's version, and replays a chosen search hit as a visible press
 * on its target view. getXMLData reads each item element, turns its string-resource names into
 * localized text, and returns both a flat list and a map from localized tag label to the items
 * that carry it. initializeSearchDB registers a locale-change receiver, refreshes the stored
 * version and asks SearchProviderOperationHelper to recreate the database; the receiver calls it
 * again on each locale change. When a result is opened, the intent carries the LAUNCH_TYPE_SEARCH
 * flag and a click id. performHighlightFeedback maps that id to an R.id field, and
 * simulateButtonPress sends a touch down, then a cancel 250 ms later through a shared handler and
 * runnable. removeButtonHandler drops a pending cancel and the view it holds.
 */
package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.common.AppHelper;
import app.gaming.GamingModeSupport;
import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import com.samsung.accessory.hearablemgr.core.searchable.data.SuggestionList;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchUtil {

    private static final String TAG = "Berry_SearchUtil";

    /**
     * Asset name opened by both getXMLData and getCurrentXMLVersion; each call opens and parses
     * the file again on its own.
     */
    public static final String SEARCH_XML = "search_db.xml";

    /**
     * Element names looked up inside each item element, except version, which is an attribute on
     * the document root, and ctrl, which is an attribute on the controlstate element.
     */
    public static final String SEARCH_XML_TAG_ITEM = "item";
    public static final String SEARCH_XML_TAG_TAG_VALUE = "tagvalue";
    public static final String SEARCH_XML_TAG_TITLE = "title";
    public static final String SEARCH_XML_TAG_SUBTITLE = "subtitle";
    public static final String SEARCH_XML_TAG_PATH = "path";
    public static final String SEARCH_XML_TAG_DEPTH = "depth";
    public static final String SEARCH_XML_TAG_FRAGMENT = "fragment";
    public static final String SEARCH_XML_TAG_ICONPATH = "iconpath";
    public static final String SEARCH_XML_TAG_VALID = "valid";
    public static final String SEARCH_XML_TAG_MENUTYPE = "menutype";
    public static final String SEARCH_XML_TAG_MENUID = "menuid";
    public static final String SEARCH_XML_TAG_STATE = "state";
    public static final String SEARCH_XML_TAG_CLICK = "clickid";
    public static final String SEARCH_XML_TAG_VERSION = "version";
    public static final String SEARCH_XML_TAG_CONTROL_STATE = "controlstate";
    public static final String SEARCH_XML_TAG_CTRL_ATTR = "ctrl";
    public static final String SEARCH_XML_TAG_TARGET = "target";


    /**
     * Extras keys: LAUNCH_TYPE_SEARCH must be true in the intent extras before
     * getClickIdFromIntent will return the CLICK_ID string.
     */
    public static final String LAUNCH_TYPE_SEARCH = "launch_type_search";
    public static final String SELECT_WATCH_FACE_TAB = "select_watch_face_tab";
    public static final String CLICK_ID = "click_id";
    public static final String FRAGMENT_NAME = "fragment_name";
    public static final int SEARCH_RESULT_ACTIVITY_REQUEST_CODE = 77;

    public static final int MAX_SAVED_SEARCH_QUERY = 6;



    /**
     * Shared static slots for the synthetic events; each is set just before dispatch and cleared
     * to null right after, so outside those calls they are normally null.
     */
    static MotionEvent pressEvent;
    static MotionEvent cancelEvent;

    /** Bound to the main Looper, whichever thread first loads this class. */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared runnable, so at most one cancel is pending at a time; each new simulated press
     * removes the earlier pending cancel before posting its own.
     */
    private static volatile ButtonPressRunnable buttonPressRunnable = new ButtonPressRunnable();
    static {
        SearchLog.d(TAG,"==STATIC BLOCK==");
    }

    /**
     * Removing the callback before clearing the view means a pending cancel cannot fire on the old
     * view, and the runnable no longer references it; a view pressed just before this call gets no
     * cancel event.
     */
    public static void removeButtonHandler() {
        SearchLog.i(TAG,"inside removeButtonHandler");
        mHandler.removeCallbacks(buttonPressRunnable);
        buttonPressRunnable.setView(null);
    }


    /**
     * Delivers the ACTION_CANCEL half of a simulated press to whichever view setView last stored;
     * with a null view it only logs.
     */
    private static final class ButtonPressRunnable implements Runnable {

        private View view;

        ButtonPressRunnable() {
        }

        public void setView(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view != null) {
                try {
                    long time = (long) SystemClock.uptimeMillis();
                    // The cancel is aimed at the view's centre, in view-local coordinates,
                    // matching the ACTION_DOWN from simulateButtonPress; a cancel rather than an
                    // up ends the pressed state, and a standard View performs its click only on
                    // ACTION_UP.
                    cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0);
                    view.dispatchTouchEvent(cancelEvent);
                    cancelEvent = null;
                } catch (Exception e) {
                    SearchLog.e(TAG,"ButtonPressRunnable exception: " + e.getMessage());
                }
            } else {
                SearchLog.e(TAG,"view is null ButtonPressRunnable");
            }
        }
    }

    /**
     * Walks up the parent chain to the nearest CoordinatorLayout ancestor, then scans that
     * layout's direct children from last to first and returns the first AppBarLayout found, which
     * is the last one in child order; returns null if there is no such ancestor or child.
     */
    public static AppBarLayout findAppBarLayout(View targetView) {
        ViewParent view = targetView.getParent();
        while (view != null && !(view instanceof CoordinatorLayout)) {
            view = view.getParent();
        }

        if (view != null && view instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            for (int i = (coordinatorLayout.getChildCount() - 1); i >= 0; i -- ) {
                View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    return (AppBarLayout) child;
                }
            }
        }
        return null;
    }

    /**
     * Checks only the view's top edge against the full display height, e.g. y = 2500 on a
     * 2400-pixel-high display gives false; a negative y above the screen still counts as in
     * bounds.
     */
    private static boolean isInViewBounds(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy[1] < Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Produces pressed-state feedback without a click: when the view starts below the screen it
     * collapses the app bar, asks the parent for focus, dispatches ACTION_DOWN at the centre, and
     * schedules the matching cancel 250 ms later. A null view is ignored, and any exception on the
     * way is logged, not thrown.
     */
    public static void simulateButtonPress(View view) {
        SearchLog.i(TAG,"simulateButtonPress view: " + view);
        if (view == null) {
            return;
        }
        try {
            if (!isInViewBounds(view)) {
                AppBarLayout appBarLayout = findAppBarLayout(view);
                if (appBarLayout != null) {
                    // Collapsing the app bar gives the scrolling content more room, which helps
                    // bring a view that starts below the screen into sight before the press.
                    appBarLayout.setExpanded(false);
                }
            }

            ViewParent viewParent = view.getParent();
            // requestChildFocus passes up the parent chain, and scrolling parents such as
            // ScrollView respond by scrolling the child into view; a view with no parent makes
            // this throw, and the catch below logs it.
            viewParent.requestChildFocus(view, view);

            long time = (long) SystemClock.uptimeMillis();
            pressEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0);
            view.dispatchTouchEvent(pressEvent);
            if (buttonPressRunnable != null) {
                mHandler.removeCallbacks(buttonPressRunnable);
                buttonPressRunnable.setView(view);
                // The 250 ms delay is how long the pressed highlight stays visible before the
                // runnable sends the cancel.
                mHandler.postDelayed(buttonPressRunnable, 250);
            }
            pressEvent = null;
        } catch (Exception e) {
            SearchLog.e(TAG,"simulateButtonPress exception: " + e.getMessage());
        }
    }

    /**
     * Returns true only for a non-null intent whose extras hold LAUNCH_TYPE_SEARCH set to true; a
     * missing key counts as false.
     */
    public static boolean isIntentDataForSearch(Intent intent) {
        SearchLog.d(TAG,"isIntentDataForSearch");
        if (intent != null) {
            Bundle bun = intent.getExtras();
            SearchLog.d(TAG,"checkIntentDataForSearch bun : " + bun);
            if (bun != null && bun.getBoolean(LAUNCH_TYPE_SEARCH, false)) {
                SearchLog.i(TAG,"checkIntentDataForSearch launch from the search result");
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same LAUNCH_TYPE_SEARCH check as isIntentDataForSearch, so an intent without
     * that flag yields null even when it has a click id.
     */
    public static String getClickIdFromIntent(Intent intent) {
        SearchLog.d(TAG,"getClickIdFromIntent");
        if (intent != null) {
            Bundle bun = intent.getExtras();
            SearchLog.d(TAG,"checkIntentDataForSearch bun : " + bun);
            if (bun != null && bun.getBoolean(LAUNCH_TYPE_SEARCH, false)) {
                SearchLog.i(TAG,"getClickIdFromIntent returning the click id");
                return bun.getString(CLICK_ID, null);
            }
        }
        return null;
    }



    public static int getStringIdentifier (Context context, String name) {
        // getIdentifier returns 0 when no string resource has that name, and a later getString(0)
        // then throws Resources.NotFoundException.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static List<String> getEntryTagList(Context context) {
        return SuggestionList.get(context);
    }

    /**
     * Returns the text of the first child of the first descendant element with this tag, or ""
     * when that element has no children. If the tag is absent, item(0) is null and the call
     * throws, which getXMLData's per-item catch turns into skipping that item.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        if (node != null) {
            return node.getNodeValue();
        }
        return "";
    }

    /**
     * Any failure, whether a missing tag, a missing attribute or no attributes at all, is caught
     * and leaves the result as "".
     */
    private static String getAttributeValue(String tag,  String attribute, Element element) {
        String value = "";
        try {
            value = element.getElementsByTagName(tag).item(0).getAttributes().getNamedItem(attribute).getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
            SearchLog.e(TAG,"getAttributeValue Exception: " + e.getMessage());
        }
        return value;
    }

    /**
     * Returns the same Pair in every case: the map from localized tag label to items and the list
     * of all accepted items. If opening or parsing the asset fails, the pair holds whatever was
     * added before the failure, possibly nothing.
     */
    public static Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> getXMLData(Context mContext) {
        HashMap<String, List<SearchItem>>  tagMap = new HashMap<>();
        List<SearchItem> entryList = new ArrayList<>();
        Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> entryMap = new Pair<> (tagMap, entryList);

        try (InputStream inputStream  = mContext.getAssets().open (SEARCH_XML)) {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(inputStream);
            // normalize merges adjacent text nodes, so getValue's first child holds the whole text
            // of an element.
            doc.getDocumentElement().normalize();
            NodeList itemNode= doc.getElementsByTagName (SEARCH_XML_TAG_ITEM);
            for (int i = 0; i < itemNode.getLength(); i++) {
                Node node = itemNode.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    // A broken item is skipped, the remaining items are still read
                    try {
                        SearchItem item = new SearchItem();
                        String title, subTitle, path, fragmentName, iconPath, menuType, menuId, state, clickId, controlState, depth,target;

                        Element element1 = (Element) node;
                        target = getValue(SEARCH_XML_TAG_TARGET, element1);
                        SearchLog.d(TAG,"getXMLData target : " + target);
                        // Items with no target, or a target containing "berry", are kept; any
                        // other non-empty target skips the item.
                        if (!TextUtils.isEmpty(target) && !target.contains("berry")) {
                            SearchLog.d(TAG,"It's not target : berry");
                            continue;
                        }

                        title = getValue(SEARCH_XML_TAG_TITLE, element1);
                        SearchLog.d(TAG,"getXMLData title: " + title);
                        if (!TextUtils.isEmpty(title)) {
                            // Title, subtitle and path hold string-resource names, not text; a
                            // name with no matching resource throws and drops the whole item.
                            item.setTitle(mContext.getString(getStringIdentifier(mContext, title)));
                        }
                        SearchLog.d(TAG,"getXMLData subTitle start");
                        subTitle = getValue(SEARCH_XML_TAG_SUBTITLE, element1);
                        SearchLog.d(TAG,"getXMLData subTitle:" + subTitle);
                        if (!TextUtils.isEmpty(subTitle)) {
                            item.setSubtext(mContext.getString(getStringIdentifier(mContext, subTitle)));
                        }
                        path = getValue(SEARCH_XML_TAG_PATH, element1);
                        SearchLog.d(TAG,"getXMLData path : " + path);
                        if (!TextUtils.isEmpty(path)) {
                            // A multi-level path is '#'-separated resource names joined as
                            // localized labels, e.g. "a#b" becomes "A > B" when those resources
                            // read "A" and "B".
                            if (path.contains("#")) {
                                String[] strPath = path.split("#");
                                boolean isFirstValue = true;
                                StringBuilder sb = new StringBuilder();
                                for (String value : strPath) {
                                    SearchLog.d(TAG,"getXMLData: path: " + value);
                                    if (!isFirstValue) {
                                        sb.append(" > ");
                                    }
                                    sb.append(mContext.getString(getStringIdentifier(mContext, value)));
                                    isFirstValue = false;
                                }
                                item.setPath(sb.toString());
                            } else {
                                item.setPath(mContext.getString(getStringIdentifier(mContext, path)));
                            }
                        }
                        depth = getValue(SEARCH_XML_TAG_DEPTH, element1);
                        item.setDepth(depth);
                        fragmentName = getValue(SEARCH_XML_TAG_FRAGMENT, element1);
                        item.setFragment(fragmentName);
                        iconPath = getValue(SEARCH_XML_TAG_ICONPATH, element1);
                        item.setIcon(iconPath);
                        String valid = getValue(SEARCH_XML_TAG_VALID, element1);
                        // valid, menutype, menuid, state and controlstate must each parse as an
                        // int; a missing or non-numeric value throws NumberFormatException and the
                        // item is skipped. Only "1" makes valid true, and any other integer makes
                        // it false.
                        if (Integer.parseInt(valid) == 1) {
                            item.setValid(true);
                        } else {
                            item.setValid(false);
                        }
                        menuType = getValue(SEARCH_XML_TAG_MENUTYPE, element1);
                        item.setMenuType(Integer.parseInt(menuType));
                        menuId = getValue(SEARCH_XML_TAG_MENUID, element1);
                        item.setMenuId(Integer.parseInt(menuId));
                        state = getValue(SEARCH_XML_TAG_STATE, element1);
                        item.setState(Integer.parseInt(state));

                        clickId = getValue(SEARCH_XML_TAG_CLICK, element1);
                        if (!TextUtils.isEmpty(clickId)) {
                            item.setClickId(clickId);
                        }
                        controlState = getValue(SEARCH_XML_TAG_CONTROL_STATE, element1);
                        int controlStateVal =  Integer.parseInt(controlState);
                        SearchLog.d(TAG,"controlState : " + controlStateVal);
                        item.setControlState(controlStateVal);

                        // Only control state 2 reads the ctrl attribute of the controlstate
                        // element; if that attribute is missing the item gets "".
                        if (controlStateVal == 2) {
                            String ctrl = getAttributeValue(SEARCH_XML_TAG_CONTROL_STATE, SEARCH_XML_TAG_CTRL_ATTR, element1);
                            item.setCtrlAttr(ctrl);
                        }

                        String tagValue = getValue(SEARCH_XML_TAG_TAG_VALUE, element1);
                        if (!TextUtils.isEmpty(tagValue)) {
                            // Each '#'-separated tag name resolves to a localized label used as a
                            // map key, and the same item is appended under every key, e.g. "t1#t2"
                            // files it under both labels. A repeated tag adds it twice to one
                            // list, and a tag that fails to resolve leaves the item under the keys
                            // added so far but keeps it out of entryList.
                            if (tagValue.contains("#")) {
                                String[] entryTag = tagValue.split("#");
                                for (String str : entryTag) {
                                    String key = mContext.getString(getStringIdentifier(mContext, str));
                                    List<SearchItem> currentEntry = new ArrayList<>();
                                    if (tagMap.containsKey(key)) {
                                        currentEntry = tagMap.get(key);
                                    }
                                    currentEntry.add(item);
                                    tagMap.put(key, currentEntry);
                                }
                            } else {
                                String key = mContext.getString(getStringIdentifier(mContext,tagValue));
                                List<SearchItem> currentEntry = new ArrayList<>();
                                if (tagMap.containsKey(key)) {
                                    currentEntry = tagMap.get(key);
                                }
                                currentEntry.add(item);
                                tagMap.put(key, currentEntry);
                            }
                        }
                        SearchLog.d(TAG,item.toString());
                        // entryList receives only items whose every step above succeeded.
                        entryList.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            SearchLog.i(TAG,"getXMLData xmlData: " + entryMap.toString());
            return entryMap;
        }catch (Exception e) {
            SearchLog.ew(TAG,"getXMLData Exception " + e.getMessage());
        }
        return entryMap;
    }

    /**
     * Registers the locale receiver, then rebuilds through the helper. Only an
     * IllegalStateException from these steps is caught; other exceptions reach the caller.
     */
    public static void initializeSearchDB(Context mContext) {
        SearchLog.iw(TAG,"initializeSearchDB");
        BroadcastReceiverUtil.register(mContext, mReceiver);
        try {
            // The search DB is rebuilt on every call (also on locale change); the check only refreshes the stored version
            isSearchXmlVersionMismatched(mContext);
            SearchLog.iw(TAG,"Search DB is not updated, xml version changed recreating search db");
            SearchProviderOperationHelper dbHelper = SearchProviderOperationHelper.getInstance();
            dbHelper.recreateSearchDB();
        } catch (IllegalStateException exception){
            SearchLog.ew(TAG,"IllegalStateException " + exception.getLocalizedMessage());
        }
    }

    public static void unRegisterDB(Context mContext) {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    /**
     * Listens only for ACTION_LOCALE_CHANGED; the labels and tag keys come from getString in
     * getXMLData and so differ per locale, which is why a locale change reruns initializeSearchDB.
     */
    private static final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SearchLog.d(TAG,"onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case Intent.ACTION_LOCALE_CHANGED:
                    SearchUtil.initializeSearchDB(context);
                    break;
            }
        }
    };

    /**
     * Synchronized on the class, so the read-compare-write on the stored version runs for one
     * caller at a time. It returns false only when the stored version is non-empty and equal to
     * the asset's; otherwise it stores the current version and returns true. If the asset version
     * reads as "", the stored value stays empty and every call returns true.
     */
    public static synchronized boolean isSearchXmlVersionMismatched(Context mContext) {
        String currentVersion = getCurrentXMLVersion(mContext);
        String prefVersion = Preferences.getString("preference_search.version", null);
        SearchLog.iw(TAG,"currentVersion " + currentVersion + " prefVersion " + prefVersion);
        if (!TextUtils.isEmpty(prefVersion) && TextUtils.equals(currentVersion, prefVersion)) {
            return false;
        } else {
            Preferences.putString("preference_search.version", currentVersion);
            return true;
        }
    }

    /**
     * getAttribute yields "" when the root has no version attribute, and any open or parse failure
     * also leaves "".
     */
    public static String getCurrentXMLVersion(Context mContext) {
        String version = "";
        try (InputStream inputStream  = mContext.getAssets().open(SEARCH_XML)) {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(inputStream);

            Element element = doc.getDocumentElement();
            element.normalize();
            version = element.getAttribute(SEARCH_XML_TAG_VERSION);
        } catch (Exception e) {
            SearchLog.e(TAG,"Exception: " + e.getMessage());
        }
        return version;
    }

    /**
     * Rebuilds only the navigation fields of a SearchItem from JSON. A missing key makes getString
     * or getInt throw JSONException, and getInt also accepts numeric strings. The local
     * FRAGMENT_NAME and CLICK_ID hide the class constants of the same names inside this method.
     */
    public static SearchItem getSettingsItemDataFromBundle(JSONObject bundle)
            throws JSONException {
        String FRAGMENT_NAME = bundle.getString(SearchUtil.SEARCH_XML_TAG_FRAGMENT);
        String DEPTH = bundle.getString(SearchUtil.SEARCH_XML_TAG_DEPTH);
        int MENU_TYPE = bundle.getInt(SearchUtil.SEARCH_XML_TAG_MENUTYPE);
        int MENU_ID = bundle.getInt(SearchUtil.SEARCH_XML_TAG_MENUID);
        int STATE = bundle.getInt(SearchUtil.SEARCH_XML_TAG_STATE);
        String CLICK_ID = bundle.getString(SearchUtil.SEARCH_XML_TAG_CLICK);

        SearchItem item = new SearchItem();
        /**
         * Set Required fields only
         */
        item.setFragment(FRAGMENT_NAME);
        item.setDepth(DEPTH);
        item.setMenuType(MENU_TYPE);
        item.setMenuId(MENU_ID);
        item.setState(STATE);
        item.setClickId(CLICK_ID);
        return item;
    }

    /**
     * The click id must match an R.id field name; its static int is read by reflection and looked
     * up in the activity. An unknown name is logged, and a view not found in the layout is ignored
     * by simulateButtonPress's null check.
     */
    public static void performHighlightFeedback(Activity activity, Intent data) {
        String viewId =  SearchUtil.getClickIdFromIntent(data);
        SearchLog.d(TAG,"performHighlightFeedback view id : " + viewId);
        if (!TextUtils.isEmpty(viewId)) {
            try {
                Field field = R.id.class.getDeclaredField(viewId);
                // For a static field the object passed to getInt is ignored, so passing the Field
                // itself works.
                int id = field.getInt(field);
                SearchUtil.simulateButtonPress(activity.findViewById(id));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                SearchLog.d(TAG,"onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            SearchLog.d(TAG,"onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
        }
    }

    /**
     * Decides whether a search item id is currently offered, based on feature flags and device
     * support; ids not listed here are always valid. The id must be non-null, since a string
     * switch on null throws NullPointerException. For example, layout_item_labs is valid if any
     * one of gaming mode, double-tap side or pass-through is supported.
     */
    public static boolean checkItemIsValid(String itemID){
        switch (itemID) {
            case "layout_item_about_earbuds":
                return !AppHelper.isLostDeviceMode();
            case "layout_gaming_mode":
                return GamingModeSupport.isSupported();
            case "layout_item_labs":
                return GamingModeSupport.isSupported()
                        || FeatureManager.has(Feature.DOUBLE_TAP_SIDE)
                        || FeatureManager.has(Feature.PASS_THROUGH);
            case "layout_item_diagnostics":
                return SDUtil.isSupportedDiagnostics();
            case "layout_item_welnetix_wake_up":
                return FeatureManager.has(Feature.WELNETIX_VOICE_WAKEUP)
                        && AomManager.isWelnetixWakeUpSupported();
            case "fragment_tips_charging":
                return Util.isFloatingFeatureForPowerSharing();
            case "extra_ambient_switch_layout":
            case "hearing_enhancements_layout":
                return FeatureManager.has(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
            case "extra_clear_call_sound_layout":
                return FeatureManager.has(Feature.EXTRA_CLEAR_CALL_SOUND);
            case "layout_item_360_audio":
            case "layout_360_audio":
                // Both checks must pass, and the second reads through the running core service
                // instance.
                return FeatureManager.has(Feature._360_AUDIO)
                        && Application.coreService.spatialSensorManager.manager.isSupported2(Application.getContext());
            case "layout_item_neck_stretch":
                return FeatureManager.has(Feature.NECK_POSTURE_TRACKING);
            default:
                return true;
        }
    }

    /**
     * Members of an interface are implicitly public static final, so these are plain int
     * constants.
     */
    public interface SettingsItemID {
        int APPS = 1;
        int TIPS_AND_USER_MANUAL = 2;
        int NOTIFICATIONS = 16;
        int WELNETIX = 32;
        int LABS = 29;
        int SAMSUNG_PAY = 31;
        int LABS_SOUND = 161;
        int LABS_CALLS = 162;
        int FALL_DETECTION = 93;
        int EMERGENCY_CONTACT = 94;
        int SOS_CALL_FD_SUPPORT = 95;
        int SOS_CONTACT_FD_NOTSUPPORT = 96;
        int SOS_SILENT_CALL_FD_NOTSUPPORT = 97;
        int SOS_DELAY_TIME_FD_NOTSUPPORT = 98;
        int SOS_CALL_FD_SUPPORT_SOS_SCREEN = 99;
        int NEW_SOS_REQUEST = 92;
        int SOS_DELAY_TIME_FD_SUPPORT = 100;

        /************* RUNESTONE ************************/
        /**
         * RUNESTONE_MAIN_MENU = 0x92
         * RUNESTONE_TOGGLE = 0x93
         * RUNESTONE_SUPPORTED_APPS = 0x94
         * RUNESTONE_DATA_MANAGEMENT = 0x95
         */
        int RUNESTONE_MAIN_MENU = 146;
        int RUNESTONE_TOGGLE = 147;
        int RUNESTONE_SUPPORTED_APPS = 148;
        int RUNESTONE_DATA_MANAGEMENT = 149;

        //Connectivity items
        int MOBILE_NETWORKS = 22;

        int  ADD_CONTENT_2ND_ADD_TRACKS = 101 ;
        int ADD_CONTENT_2ND_AUTO_SEND = 102 ;
        int ADD_CONTENT_2ND_SEND_IMAGE = 103 ;
        int ADD_CONTENT_2ND_AUTO_SYNC = 104 ;
        int ADD_CONTENT_2ND_IMAGE_LIMIT = 105 ;
        int ADD_CONTENT_2ND_ALBUM_TO_SYNC = 108;
        int LEGAL_INFORMATION_CMC_PRIVACY_POLICY = 172;
        int LEGAL_INFORMATION_VOICE_SERVICE = 173;

    }

    /**
     * Five constants with distinct values, 1 through 5.
     */
    public static final class SearchLoaderId {

        public static final int SEARCH_RESULT = 1;
        public static final int SAVE_QUERY_TASK = 2;
        public static final int REMOVE_QUERY_TASK = 3;
        public static final int SAVED_QUERIES = 4;
        public static final int REMOVE_ONLY_QUERY_TASK = 5;
    }

    /**
     * These share the values 101 and 102 with ADD_CONTENT_2ND_ADD_TRACKS and
     * ADD_CONTENT_2ND_AUTO_SEND in SettingsItemID; nothing in this class links the two groups.
     */
    public static final int ON_SAVED_QUERIES_CLICK = 101;
    public static final int ON_SUGGESTION_ITEM_CLICK = 102;

    /**
     * Holds the same string as CLICK_ID, so extras written under either constant are read by
     * getClickIdFromIntent.
     */
    public static final String CONDITIONAL_CLICK_ID = "click_id";


}
