/*
 * Builds the in-app settings search index from a bundled XML asset, decides which indexed menu
 * items the current device can show, and replays a search hit by pressing the matching view.
 * loadSearchData parses the asset into SearchItem objects, a list in document order plus a map
 * from each localized tag to its items, and isMenuItemSupported filters items by their clickId. On
 * launch from a search result, checkIntentDataForSearch and getClickIdFromIntent read the target
 * id from the Intent, and performHighlightFeedback resolves it to a view and hands it to
 * simulateButtonPress. The press is finished later on the main thread through the shared handler
 * and dispatchTask fields.
 */
package app.html;

import app.cache.AppLogger;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.StringRes;
import alrenia.tasks.BluetoothDeviceChecker;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;

import app.galteto.util.GaltetoUtils;

import app.brimeren.BrimeRenManager;


import app.task.DispatchTask;

import app.view.PreferenceStore;

import app.common.AppHelper;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import app.uhq.UhqSupport;

import app.gaming.GamingModeSupport;

import com.samsung.android.feature.SemFloatingFeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.android.bluetooth.SemLeBroadcastAssistant;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class SearchUtil {
    /**
     * Created lazily on the main looper by the first simulateButtonPress call and reused
     * afterwards, so every delayed press is posted to the same queue.
     */
    public static Handler handler;
    /**
     * Chosen once at class initialization: UI version 80000 or newer reads searchUI8_db.xml, any
     * older version reads search_db.xml, and both getDbVersion and loadSearchData open this same
     * asset.
     */
    public static final String SEARCH_DB_FILE_NAME = DeviceUtils.isUiVersionAtLeast(80000) ? "searchUI8_db.xml" : "search_db.xml";
    /**
     * One shared task instance for all presses: simulateButtonPress overwrites its payload, so
     * only the most recently pressed view is held.
     */
    public static final DispatchTask dispatchTask;
    public static final SearchDbCallback dbCallback;
    public static final String speechRecognizeAction;

    static {
        AppLogger.debug("SearchUtil", "==STATIC BLOCK==");
        dispatchTask = new DispatchTask();
        dbCallback = new SearchDbCallback(0);
        // SDK 33 and above selects the honeyboard voice action; anything lower selects the
        // svoiceime action.
        speechRecognizeAction = Build.VERSION.SDK_INT < 33 ? "samsung.svoiceime.action.RECOGNIZE_SPEECH" : "samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH";
    }

    /**
     * Compares the version attribute of the asset with the one saved in preferences and writes the
     * asset version when they differ or nothing is saved yet; locking on the class makes
     * concurrent callers read and write the preference one at a time.
     */
    public static void checkDbVersion(Context context) {
        synchronized (SearchUtil.class) {
            String dbVersion = getDbVersion(context);
            String prefVersion = PreferenceStore.getString("preference_search.version", null);
            AppLogger.notice("SearchUtil", "currentVersion " + dbVersion + " prefVersion " + prefVersion);
            // getDbVersion returns "" rather than null on failure, so equals can be called on it;
            // an empty stored value always leads to a write.
            if (!TextUtils.isEmpty(prefVersion) && dbVersion.equals(prefVersion)) {
                return;
            }
            PreferenceStore.putString("preference_search.version", dbVersion);
        }
    }

    /**
     * A null Intent yields false; on UI 8 and above the mere presence of the fragment args key
     * extra is enough, otherwise the launch_type_search extra must be true.
     */
    public static boolean checkIntentDataForSearch(Intent intent) {
        AppLogger.debug("SearchUtil", "isIntentDataForSearch");
        if (intent != null) {
            if (DeviceUtils.isUiVersionAtLeast(80000) && intent.getStringExtra(":settings:fragment_args_key") != null) {
                return true;
            }
            BaseBundle extras = intent.getExtras();
            AppLogger.debug("SearchUtil", "checkIntentDataForSearch bun : " + extras);
            if (extras != null && extras.getBoolean("launch_type_search", false)) {
                AppLogger.info("SearchUtil", "checkIntentDataForSearch launch from the search result");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the clickId that a search result carries, or null when there is none; on UI 8 and
     * above the fragment args key extra is preferred over the launch_type_search bundle path.
     */
    public static String getClickIdFromIntent(Intent intent) {
        AppLogger.debug("SearchUtil", "getClickIdFromIntent");
        if (intent != null) {
            if (DeviceUtils.isUiVersionAtLeast(80000)) {
                String string = Application.instance.getString(StringRes.top_level_accessory_settings);
                String stringExtra = intent.getStringExtra(":settings:fragment_args_key");
                // Every occurrence of the localized top-level accessory settings label is removed,
                // so a key of that label followed by "layout_item_uhq" becomes "layout_item_uhq".
                if (stringExtra != null && stringExtra.contains(string)) {
                    stringExtra = stringExtra.replace(string, "");
                }
                // A non-null extra is returned even if stripping left it empty; the bundle lookup
                // runs only when the extra is null or the UI version is older.
                if (stringExtra != null) {
                    return stringExtra;
                }
            }
            BaseBundle extras = intent.getExtras();
            AppLogger.debug("SearchUtil", "checkIntentDataForSearch bun : " + extras);
            if (extras != null && extras.getBoolean("launch_type_search", false)) {
                AppLogger.info("SearchUtil", "getClickIdFromIntent returning the click id");
                return extras.getString("click_id", null);
            }
        }
        return null;
    }

    /**
     * Returns the ctrl attribute of the first controlstate element, or "" when the element or the
     * attribute is missing, because the resulting NullPointerException is caught and logged.
     */
    public static String getControlStateCtrl(Element element) {
        String nodeValue = "";
        try {
            NodeList elementsByTagName = element.getElementsByTagName("controlstate");
            nodeValue = elementsByTagName.item(0).getAttributes().getNamedItem("ctrl").getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.warn("SearchUtil", "getAttributeValue Exception: " + e.getMessage());
        }
        return nodeValue;
    }

    /**
     * Opens and parses the whole asset only to read the root version attribute; a missing asset or
     * a parse error yields "", and so does a root without that attribute, by DOM rules.
     */
    public static String getDbVersion(Context context) {
        String version = "";
        try (InputStream inputStream = context.getAssets().open(SEARCH_DB_FILE_NAME)) {
            Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
            documentElement.normalize();
            version = documentElement.getAttribute("version");
        } catch (Exception e) {
            AppLogger.warn("SearchUtil", "Exception: " + e.getMessage());
        }
        return version;
    }

    /**
     * Looks up a string resource by its name in this package; getIdentifier returns 0 when no such
     * name exists, and passing 0 to getString then throws Resources.NotFoundException.
     */
    public static int getStringResourceId(Context context, String str) {
        return context.getResources().getIdentifier(str, "string", context.getPackageName());
    }

    /**
     * The tag must exist under element, otherwise item(0) is null and the chained call throws; an
     * element with no child node, such as an empty tag, yields "".
     */
    public static String getXmlTagValue(String str, Element element) {
        Node node = element.getElementsByTagName(str).item(0).getChildNodes().item(0);
        if (node == null) {
            return "";
        }
        return node.getNodeValue();
    }

    /**
     * Registers dbCallback with BitUtil, stores the current asset version through checkDbVersion,
     * then asks the search provider helper to recreate the search DB; an IllegalStateException
     * from these steps is logged and not rethrown.
     */
    public static void initializeSearchDB(Context context) {
        AppLogger.notice("SearchUtil", "initializeSearchDB");
        BitUtil.register(context, dbCallback, 2);
        try {
            checkDbVersion(context);
            AppLogger.notice("SearchUtil", "Search DB is not updated, xml version changed recreating search db");
            SearchProviderOperationHelper.getInstance().recreateSearchDB();
        } catch (IllegalStateException e) {
            AppLogger.error("SearchUtil", "IllegalStateException " + e.getLocalizedMessage());
        }
    }

    /**
     * True only when LE audio is supported, the broadcast assist system property is true, and the
     * platform reports an LE broadcast assistant; an exception from that platform call counts as
     * not supported.
     */
    public static boolean isAuracastBroadcastSupported() {
        boolean supported = false;
        boolean broadcastAssistEnabled = SemSystemProperties.getBoolean("bluetooth.profile.bap.broadcast.assist.enabled", false);
        boolean leBroadcastAssistantSupported;
        try {
            leBroadcastAssistantSupported = SemLeBroadcastAssistant.isLeBroadcastAssistantSupported();
        } catch (Exception e) {
            AppLogger.info("SearchUtil", "Fail to isLeBroadcastAssistantSupport: " + e);
            leBroadcastAssistantSupported = false;
        }
        Log.i("SearchUtil", "checkSupportAuracastBroadcast: isBroadcastAssistantSupported() " + broadcastAssistEnabled + " isLeBroadcastAssistantSupport: " + leBroadcastAssistantSupported);
        // The assistant check is repeated inside this branch; the result decides the return value,
        // while the values computed above only feed the log line.
        if (BitUtil.isLeAudioSupported() && SemSystemProperties.getBoolean("bluetooth.profile.bap.broadcast.assist.enabled", false)) {
            boolean assistantSupported;
            try {
                assistantSupported = SemLeBroadcastAssistant.isLeBroadcastAssistantSupported();
            } catch (Exception e) {
                AppLogger.info("SearchUtil", "Fail to isLeBroadcastAssistantSupport: " + e);
                assistantSupported = false;
            }
            if (assistantSupported) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * Every item starts as supported, and only the listed clickIds can turn it off; clickId must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    public static boolean isMenuItemSupported(SearchItem searchItem) {
        boolean supported = true;
        String clickId = searchItem.clickId;
        switch (clickId) {
            case "layout_360_audio":
            case "layout_item_360_audio":
                // Needs both the feature flag and the spatial sensor manager's own support check
                // for the running application.
                supported = FeatureFlags.isSupported(Feature._360_AUDIO)
                        && Application.coreService.spatialSensorManager.manager.isSupported2(Application.instance);
                break;
            case "layout_adapt_sound":
                supported = DeviceUtils.isUiVersionAtLeast(70000);
                break;
            case "layout_adapt_sound_accessibility":
                supported = false;
                break;
            case "layout_advanced_sound_quality":
                // Turned off only when neither UHQ nor advanced sound is available on the
                // connected device; either one keeps the item.
                if (!UhqSupport.isSupported() && !BluetoothDeviceChecker.isAdvancedSoundSupported(Application.coreService.getConnectedDevice())) {
                    supported = false;
                }
                break;
            case "layout_app_sound_settings":
                supported = BrimeRenManager.isBrimeRenSupported();
                break;
            case "layout_welnetix_voice_wake_up":
                supported = AomManager.isWelnetixWakeUpSupported();
                break;
            case "layout_gaming_mode":
                supported = GamingModeSupport.isSupported();
                break;
            case "layout_hot_command_switch":
                supported = !DeviceUtils.isHotCommandBlocked();
                break;
            case "layout_item_about_earbuds":
                supported = !AppHelper.isLostDeviceMode();
                break;
            case "layout_item_welnetix_wake_up":
                supported = FeatureFlags.isSupported(Feature.WELNETIX_VOICE_WAKEUP) && AomManager.isWelnetixWakeUpSupported();
                break;
            case "layout_item_diagnostics":
                // The ternary binds after the three && checks, so the diagnostics-enabled setting
                // is consulted only when the flag, the SUPPORTED status and the service check all
                // hold, and the result is false otherwise.
                supported = FeatureFlags.isSupported(Feature.SELF_DIAGNOSTIC)
                        && SDDatabaseUpdater.getSupportStatus(Application.instance, SDDeviceInfoUtil.getDeviceInfo()).equals("SUPPORTED")
                        && SDUtil.isServiceAvailable(Application.instance) ? SDUtil.isDiagnosticsEnabled(Application.instance) : false;
                break;
            case "layout_item_labs":
                // Off on non-Samsung devices, and also off when none of gaming mode, double tap
                // side or pass through is available; any one of the three keeps it on a Samsung
                // device.
                if (!DeviceUtils.isSamsungDevice() || !GamingModeSupport.isSupported() && !FeatureFlags.isSupported(Feature.DOUBLE_TAP_SIDE) && !FeatureFlags.isSupported(Feature.PASS_THROUGH)) {
                    supported = false;
                }
                break;
            case "layout_item_neck_stretch":
                supported = FeatureFlags.isSupported(Feature.NECK_POSTURE_TRACKING);
                break;
            case "layout_item_uhq":
                supported = UhqSupport.isSupported();
                break;
            case "layout_voice_boost":
                supported = GaltetoUtils.isVoiceBoostSupported();
                break;
            case "layout_volume_normalization":
                supported = GaltetoUtils.isVolumeNormalizationSupported();
                break;
            case "extra_ambient_switch_layout":
            case "hearing_enhancements_layout":
                supported = FeatureFlags.isSupported(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
                break;
            case "extra_clear_call_sound_layout":
                supported = FeatureFlags.isSupported(Feature.EXTRA_CLEAR_CALL_SOUND);
                break;
            case "fragment_tips_charging":
                // Needs a Samsung device that reports the wireless TX battery floating feature;
                // otherwise the tip is hidden.
                if (!DeviceUtils.isSamsungDevice() || !SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_TX")) {
                    Log.i("Berry_Util", "POWER SHARING Feature is not exist");
                    supported = false;
                    break;
                } else {
                    Log.i("Berry_Util", "POWER SHARING Feature is exist");
                    break;
                }
            case "tips_360_audio_recording":
                supported = false;
                break;
            case "tips_auto_volume":
                supported = DeviceUtils.isUiVersionAtLeast(60101);
                break;
            case "tips_customised_listening":
                if (!DeviceUtils.isSamsungDevice() || !DeviceUtils.isUiVersionAtLeast(70000)) {
                    supported = false;
                }
                break;
            // Unlisted clickIds keep the initial true.
            default:
                break;
        }
        return supported;
    }

    /**
     * Resolves the Intent's clickId to a view id in the current Activity and presses that view; an
     * empty or missing clickId only logs.
     */
    public static void performHighlightFeedback(final Activity activity, final Intent intent) {
        final String clickIdFromIntent = getClickIdFromIntent(intent);
        AppLogger.debug("SearchUtil", "performHighlightFeedback view id : " + clickIdFromIntent);
        if (!TextUtils.isEmpty(clickIdFromIntent)) {
            try {
                // The clickId is used as the name of a field on IdRes, so it has to match an id
                // field name exactly, or NoSuchFieldException ends the call.
                Field declaredField = IdRes.class.getDeclaredField(clickIdFromIntent);
                // For a static field the object argument of getInt is ignored, so passing the
                // Field itself still reads the id value; findViewById may return null, which
                // simulateButtonPress handles.
                simulateButtonPress(activity.findViewById(declaredField.getInt(declaredField)));
                return;
            } catch (IllegalAccessException e) {
                AppLogger.debug("SearchUtil", "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
                return;
            } catch (NoSuchFieldException e) {
                AppLogger.debug("SearchUtil", "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
                return;
            }
        }
        AppLogger.debug("SearchUtil", "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
    }

    /**
     * Returns a Pair whose first value maps each localized tag string to the items tagged with it
     * and whose second value lists every accepted item in document order; on a failure to open or
     * parse the asset the pair is returned empty, and on a later failure it holds what was read so
     * far.
     */
    public static Pair loadSearchData(Context context) {
        HashMap map = new HashMap();
        ArrayList arrayList = new ArrayList();
        Pair pair = new Pair(map, arrayList);
        try {
            Document document;
            try (InputStream inputStream = context.getAssets().open(SEARCH_DB_FILE_NAME)) {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
            }
            // Merges adjacent text nodes so that getXmlTagValue, which reads only the first child
            // node, sees the whole text of each tag.
            document.getDocumentElement().normalize();
            NodeList elementsByTagName = document.getElementsByTagName("item");
            int i = 0;
            while (i < elementsByTagName.getLength()) {
                Node nodeItem = elementsByTagName.item(i);
                // Only element nodes are read.
                if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
                    // A broken item is skipped; the remaining items are still read
                    try {
                        SearchItem suggestionEntry = new SearchItem();
                        suggestionEntry.title = "";
                        suggestionEntry.subtext = "";
                        suggestionEntry.path = "";
                        suggestionEntry.fragment = "";
                        Element element = (Element) nodeItem;
                        String target = getXmlTagValue("target", element);
                        AppLogger.debug("SearchUtil", "getXMLData target : " + target);
                        // An item is read when its target is empty or contains "berry"; a target
                        // such as "buds" skips the item without adding it anywhere.
                        if (!TextUtils.isEmpty(target) && !target.contains("berry")) {
                            AppLogger.debug("SearchUtil", "It's not target : berry");
                        } else {
                            String title = getXmlTagValue("title", element);
                            AppLogger.debug("SearchUtil", "getXMLData title: " + title);
                            if (!TextUtils.isEmpty(title)) {
                                // The XML holds resource names, not text: each is resolved to the
                                // localized string, and an unknown name throws and drops the whole
                                // item.
                                suggestionEntry.title = context.getString(getStringResourceId(context, title));
                            }
                            AppLogger.debug("SearchUtil", "getXMLData subTitle start");
                            String subTitle = getXmlTagValue("subtitle", element);
                            AppLogger.debug("SearchUtil", "getXMLData subTitle:" + subTitle);
                            if (!TextUtils.isEmpty(subTitle)) {
                                suggestionEntry.subtext = context.getString(getStringResourceId(context, subTitle));
                            }
                            String path = getXmlTagValue("path", element);
                            AppLogger.debug("SearchUtil", "getXMLData path : " + path);
                            if (!TextUtils.isEmpty(path)) {
                                // A path such as "a#b" is split on '#' and each part is localized,
                                // giving "A > B"; a path without '#' is localized as a single
                                // name.
                                if (path.contains("#")) {
                                    String[] pathParts = path.split("#");
                                    String joinedPath = "";
                                    boolean first = true;
                                    for (String part : pathParts) {
                                        AppLogger.debug("SearchUtil", "getXMLData: path: " + part);
                                        if (!first) {
                                            joinedPath = joinedPath + " > ";
                                        }
                                        joinedPath = joinedPath + context.getString(getStringResourceId(context, part));
                                        first = false;
                                    }
                                    suggestionEntry.path = joinedPath;
                                } else {
                                    suggestionEntry.path = context.getString(getStringResourceId(context, path));
                                }
                            }
                            suggestionEntry.depth = getXmlTagValue("depth", element);
                            suggestionEntry.fragment = getXmlTagValue("fragment", element);
                            suggestionEntry.icon = getXmlTagValue("iconpath", element);
                            String valid = getXmlTagValue("valid", element);
                            suggestionEntry.isValid = false;
                            // valid, menutype, menuid, state and controlstate must hold integers;
                            // an empty or non-numeric value throws NumberFormatException and the
                            // item is skipped.
                            if (Integer.parseInt(valid) == 1) {
                                suggestionEntry.isValid = true;
                            }
                            suggestionEntry.menuType = Integer.parseInt(getXmlTagValue("menutype", element));
                            suggestionEntry.menuId = Integer.parseInt(getXmlTagValue("menuid", element));
                            suggestionEntry.state = Integer.parseInt(getXmlTagValue("state", element));
                            String clickId = getXmlTagValue("clickid", element);
                            if (!TextUtils.isEmpty(clickId)) {
                                suggestionEntry.clickId = clickId;
                            }
                            int controlState = Integer.parseInt(getXmlTagValue("controlstate", element));
                            AppLogger.debug("SearchUtil", "controlState : " + controlState);
                            suggestionEntry.controlState = controlState;
                            // The ctrl attribute is read only when controlState is 2. For any
                            // other value, ctrlAttr keeps the default from SearchItem.
                            if (controlState == 2) {
                                suggestionEntry.ctrlAttr = getControlStateCtrl(element);
                            }
                            String tagValue = getXmlTagValue("tagvalue", element);
                            if (!TextUtils.isEmpty(tagValue)) {
                                // Each '#'-separated tag is localized and the same item is
                                // appended to that tag's list, so one item can be listed under
                                // several tags; an existing list is reused and put back.
                                if (tagValue.contains("#")) {
                                    for (String tag : tagValue.split("#")) {
                                        String string = context.getString(getStringResourceId(context, tag));
                                        List entries = new ArrayList();
                                        if (map.containsKey(string)) {
                                            entries = (List) map.get(string);
                                        }
                                        entries.add(suggestionEntry);
                                        map.put(string, entries);
                                    }
                                } else {
                                    String string2 = context.getString(getStringResourceId(context, tagValue));
                                    List entries = new ArrayList();
                                    if (map.containsKey(string2)) {
                                        entries = (List) map.get(string2);
                                    }
                                    entries.add(suggestionEntry);
                                    map.put(string2, entries);
                                }
                            }
                            AppLogger.debug("SearchUtil", suggestionEntry.toString());
                            arrayList.add(suggestionEntry);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                i++;
            }
            AppLogger.info("SearchUtil", "getXMLData xmlData: " + pair);
        } catch (Exception e) {
            AppLogger.error("SearchUtil", "getXMLData Exception " + e.getMessage());
        }
        // The pair is returned even after an exception, so callers get empty or partial data
        // rather than an error.
        return pair;
    }

    /**
     * Builds a SearchItem from six JSON keys only; title, subtext, path and the other fields keep
     * their defaults, and a missing key or a non-integer value makes JSONObject throw
     * JSONException.
     */
    public static SearchItem parseSearchItem(JSONObject jSONObject) throws JSONException {
        String fragment = jSONObject.getString("fragment");
        String depth = jSONObject.getString("depth");
        int menuType = jSONObject.getInt("menutype");
        int menuId = jSONObject.getInt("menuid");
        int state = jSONObject.getInt("state");
        String clickId = jSONObject.getString("clickid");
        SearchItem searchItem = new SearchItem();
        searchItem.fragment = fragment;
        searchItem.depth = depth;
        searchItem.menuType = menuType;
        searchItem.menuId = menuId;
        searchItem.state = state;
        searchItem.clickId = clickId;
        return searchItem;
    }

    /**
     * Imitates a tap on view: it may collapse the app bar so the view can be reached, gives the
     * view focus, sends ACTION_DOWN at its center now, and leaves the rest of the press to
     * dispatchTask 250 ms later; a null view does nothing and any exception is logged.
     */
    public static void simulateButtonPress(final View view) {
        AppLogger.info("SearchUtil", "simulateButtonPress view: " + view);
        if (view == null) {
            return;
        }
        try {
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            // A view below the screen bottom is brought into sight by collapsing the app bar
            if (location[1] >= Resources.getSystem().getDisplayMetrics().heightPixels) {
                ViewParent parent = view.getParent();
                // Walks up the parent chain to the nearest CoordinatorLayout; when there is none,
                // the app bar step is skipped.
                while (parent != null && !(parent instanceof CoordinatorLayout)) {
                    parent = parent.getParent();
                }
                AppBarLayout appBarLayout = null;
                if (parent != null && (parent instanceof CoordinatorLayout)) {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                    int childCount = coordinatorLayout.getChildCount();
                    // Children are scanned from last to first and the first AppBarLayout found is
                    // collapsed.
                    for (int index = childCount - 1; index >= 0; index--) {
                        View childAt = coordinatorLayout.getChildAt(index);
                        if (childAt instanceof AppBarLayout) {
                            appBarLayout = (AppBarLayout) childAt;
                            break;
                        }
                    }
                }
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }
            // Asks the parent to bring the view into focus and, where the parent scrolls, into
            // view before the touch is sent.
            view.getParent().requestChildFocus(view, view);
            // Dividing by 1.0 and casting back leaves the uptime value unchanged; the same time is
            // used as both down time and event time.
            final long uptimeMillis = (long) (SystemClock.uptimeMillis() / 1.0d);
            // Touch coordinates are local to the view, so a 300 by 120 view is pressed at (150,
            // 60).
            final float width = view.getWidth() / 2.0f;
            final float height = view.getHeight() / 2.0f;
            // ACTION_DOWN with no meta state.
            view.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, width, height, 0));
            // The pending task finishes the press on the main thread
            final DispatchTask task = SearchUtil.dispatchTask;
            if (task != null) {
                if (SearchUtil.handler == null) {
                    SearchUtil.handler = new Handler(Looper.getMainLooper());
                }
                // Cancels a press still pending from an earlier call, so only the newest view
                // receives the delayed task.
                SearchUtil.handler.removeCallbacks(task);
                task.payload = view;
                SearchUtil.handler.postDelayed(task, 250L);
            }
        } catch (Exception e) {
            AppLogger.warn("SearchUtil", "simulateButtonPress exception: " + e.getMessage());
        }
    }
}
