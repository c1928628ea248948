package app.intent;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.io.Closeable;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.html.SearchUtil;
import app.notification.AlarmSettings;
import app.syvelor.CoreService;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import channels.ChannelFactory;

/**
 * Device, OS, region and app checks. OS versions are the phone maker's UI versions as the firmware reports them
 * in ro.build.version.oneui (80000 is 8.0); other firmware reports none, so every version check
 * fails there.
 */
public final class DeviceUtils {
    private static final String TAG = "Berry_Util";
    private static final String ACTION_UPDATE_UI_TIPS = "HomeActivity.ACTION_UPDATE_UI_TIPS";
    private static final String KEY_DA_NOTIFIED = "preference_digital_assistant_notified";
    private static final int NOTIFICATION_ID_DIGITAL_ASSISTANT = 510;
    private static final Set<String> US_SALES_CODES = new HashSet<>(Arrays.asList(
            "XAA", "XAS", "XAR", "ATT", "AIO", "TMB", "TMK", "MTR", "VZW", "SPR", "USC", "DSH", "DSA",
            "ACG", "LRA", "CHA", "CCT", "CSP", "BST", "VMU"));
    private static final Set<String> CANADA_SALES_CODES = new HashSet<>(Arrays.asList(
            "XAC", "BMC", "BWA", "TLS", "KDO", "RWC", "FMC", "VMC", "SPC", "GLW", "VTR", "ESK", "MTA",
            "CHR", "PMC", "SOL", "TBT"));

    private DeviceUtils() {
    }

    private static Context context() {
        return Application.instance;
    }

    // ---- OS UI version

    public static int oneUiVersion() {
        return SystemProperties.getInt("ro.build.version.oneui", 0);
    }

    public static boolean isVersionAtLeast(int version) {
        return oneUiVersion() >= version;
    }

    // The same check under the names the callers use.
    public static boolean isOneUiVersionAtLeast(int version) { return isVersionAtLeast(version); }
    public static boolean isOneUiAtLeast(int version) { return isVersionAtLeast(version); }
    public static boolean isUiVersionAtLeast(int version) { return isVersionAtLeast(version); }
    public static boolean isAtLeast(int version) { return isVersionAtLeast(version); }
    public static boolean isAtLeastVersion(int version) { return isVersionAtLeast(version); }
    public static boolean isPlatformVersionAtLeast(int version) { return isVersionAtLeast(version); }
    public static boolean isSupported(int version) { return isVersionAtLeast(version); }
    public static boolean isFeatureEnabled(int version) { return isVersionAtLeast(version); }
    public static boolean checkFeature(int version) { return isVersionAtLeast(version); }
    public static boolean record(int version) { return isVersionAtLeast(version); }
    public static boolean isOneUi8x(int version) { return isVersionAtLeast(version); }
    public static boolean matchesVersion(int version) { return isVersionAtLeast(version); }
    public static boolean isFlagSet(int version) { return isVersionAtLeast(version); }
    public static boolean isWithinLimit(int version) { return isVersionAtLeast(version); }
    public static boolean scheduleTimeout(int version) { return isVersionAtLeast(version); }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int platformVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Scoped storage applies from Android 10. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= 29;
    }

    // ---- device kind

    /** The vendor's extended platform is present when the firmware reports its version. */
    public static boolean isSemAvailable() {
        return SystemProperties.getInt("ro.build.version.sem", 0) > 0;
    }

    public static boolean isSemDevice() { return isSemAvailable(); }
    public static boolean isSemSupported() { return isSemAvailable(); }

    public static boolean isSamsungDevice() {
        return Util.isSamsungDevice();
    }

    // Features that need the maker's own phone.
    public static boolean isFirstPartyDevice() { return Util.isSamsungDevice(); }
    public static boolean isSupported() { return Util.isSamsungDevice(); }
    public static boolean isSupportedDevice() { return Util.isSamsungDevice(); }
    public static boolean isSupportedModel() { return Util.isSamsungDevice(); }
    public static boolean isSupportedPlatform() { return Util.isSamsungDevice(); }
    public static boolean isPlatformCapable() { return Util.isSamsungDevice(); }
    public static boolean isStandaloneMode() { return Util.isSamsungDevice(); }
    public static boolean isDeviceSupported() { return Util.isSamsungDevice(); }

    /** The phone's find service declares that it finds earbuds (its supportFME meta-data). */
    public static boolean isFmmSupported() {
        try {
            android.os.Bundle metaData = Application.instance.getPackageManager().getApplicationInfo("com.samsung.android.fmm", PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean("com.samsung.android.fmm.supportFME");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The wearable manager app is installed (this app itself from UI version 8.0 on). */
    public static boolean isGwSupported() {
        return Util.isInstalledPackage(AppInfo.getUhmPackageName());
    }

    public static boolean isEmulator() { return Util.isEmulator(); }
    public static boolean isEmulatorMode() { return Util.isEmulator(); }
    public static boolean isDemoMode() { return Util.isEmulator(); }

    public static boolean isTablet() {
        return Util.isTablet();
    }

    public static boolean isLargeScreen() {
        int size = context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Foldables report a hinge angle sensor. */
    public static boolean isFoldable() {
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** A Bluetooth adapter is present, so the earbuds' serial channel can be used. */
    public static boolean isSppSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    public static boolean isConnectionReady() {
        return BitUtil.isBluetoothEnabled();
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    // ---- accessibility: with a screen reader on, switches leave focus and clicks to their rows

    public static boolean isScreenReaderOn() {
        AccessibilityManager am = (AccessibilityManager) context().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static boolean isInputLocked() { return isScreenReaderOn(); }
    public static boolean isInputRestricted() { return isScreenReaderOn(); }
    public static boolean isLocked() { return isScreenReaderOn(); }
    public static boolean isFocusRestricted() { return isScreenReaderOn(); }
    public static boolean shouldDisableFocus() { return isScreenReaderOn(); }
    public static boolean isSwitchLocked() { return isScreenReaderOn(); }
    public static boolean isControlLocked() { return isScreenReaderOn(); }
    public static boolean isSwitchInteractionBlocked() { return isScreenReaderOn(); }
    public static boolean isTouchpadAvailable() { return isScreenReaderOn(); }
    public static boolean isFullTextClickable() { return isScreenReaderOn(); }
    public static boolean isViewClickEnabled() { return isScreenReaderOn(); }

    /** The screen is on and unlocked. */
    public static boolean isInUserUse() {
        PowerManager pm = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
        return pm != null && pm.isInteractive() && (km == null || !km.isKeyguardLocked());
    }

    /** Toasts are for a user who is looking at the phone: none while the screen is off or locked. */
    public static boolean isToastSuppressed() {
        return !isInUserUse();
    }

    // ---- calls

    public static boolean isInCall() { return Util.isCalling(); }
    public static boolean isCallActive() { return Util.isCalling(); }
    public static boolean isCallInProgress() { return Util.isCalling(); }
    // Settings that cannot change during a call.
    public static boolean isControlDisabled() { return Util.isCalling(); }
    public static boolean isUnsupported() { return Util.isCalling(); }
    public static boolean isSettingRestricted() { return Util.isCalling(); }

    /** A cellular call (not VoIP) holds the audio system. */
    public static boolean isCPCall() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_CALL;
    }

    public static boolean isScoConnected() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.isBluetoothScoOn();
    }

    // ---- connection state of the core service

    private static int connectionState() {
        CoreService coreService = Application.coreService;
        return coreService == null ? 0 : coreService.getConnectionStateValue();
    }

    /** Connecting or disconnecting. */
    public static boolean isConnectionBusy() {
        int state = connectionState();
        return state == 1 || state == 3;
    }

    /** Set while a configuration refresh of the notification manager is still pending. */
    public static boolean isConfigurationChangeIgnored() {
        return PreferenceStore.getBoolean("preference_configuration_change", false);
    }

    /** Voice commands are off while the earbuds' command language does not match. */
    public static boolean isHotCommandBlocked() {
        return PreferenceStore.getBoolean("preference_hcm_language_mismatch", false);
    }

    // ---- region

    public static String getCountryCode() { return Util.getCountryIso(); }
    public static String countryCode() { return Util.getCountryIso(); }
    public static String getRegionCode() { return Util.getCountryIso(); }

    public static String getLocaleCountry() {
        return Util.getLocale().getCountry();
    }

    public static Locale getLocale() {
        return Util.getLocale();
    }

    public static boolean isChina() { return Util.isChina(Util.getCountryIso()); }
    public static boolean isChinaRegion() { return isChina(); }
    public static boolean isChinaModel() { return isChina(); }
    public static boolean isChina(String iso) { return Util.isChina(iso); }
    public static boolean isChinaCountry(String iso) { return Util.isChina(iso); }
    public static boolean isChinaRegion(String iso) { return Util.isChina(iso); }
    public static boolean isKorea(String iso) { return Util.isKorea(iso); }
    public static boolean isJapanRegion() { return Util.isJapan(Util.getCountryIso()); }
    public static boolean isUsRegion(String iso) { return Util.isUSA(iso); }
    public static boolean isEurope(String iso) { return Util.isGDPRCountry(iso); }
    // Regions whose own terms replace the global clause; the EU's rules and Brazil's.
    public static boolean isLocalTermsRegion(String iso) { return Util.isGDPRCountry(iso); }
    public static boolean isCustomTermsRegion(String iso) { return Util.isBrazil(iso); }
    public static boolean isConsentRequiredCountry(String iso) { return Util.isGDPRCountry(iso); }
    public static boolean isLocalConsentCountry(String iso) { return Util.isTurkey(iso); }
    /** Outside Korea, child accounts need an age check where the EU's data rules apply. */
    public static boolean isAgeCheckRegion(String iso) { return Util.isGDPRCountry(iso); }
    public static boolean useAlternateAccountName() { return Util.hasReplaceBrandAsGalaxy(); }

    public static boolean isUsSalesCode(String salesCode) {
        return salesCode != null && US_SALES_CODES.contains(salesCode.toUpperCase(Locale.ROOT));
    }

    public static boolean isCanadaSalesCode(String salesCode) {
        return salesCode != null && CANADA_SALES_CODES.contains(salesCode.toUpperCase(Locale.ROOT));
    }

    /** Japanese and Chinese lists are joined with the ideographic comma. */
    public static boolean useIdeographicComma() {
        String language = Util.getLocale().getLanguage();
        return "ja".equals(language) || "zh".equals(language);
    }

    /** The legal notice is titled terms and conditions where the US arbitration terms apply. */
    public static boolean usesTermsAndConditions(String deviceId) {
        return Util.isUSA(Util.getCountryIso());
    }

    public static String getCurrentDevice() {
        return AppInfo.getLastLaunchDeviceId();
    }

    /** The notification listener has not been granted access yet. */
    public static boolean needsNotificationAccess(String deviceId) {
        return !AlarmSettings.isListenerEnabled();
    }

    // ---- network

    /** ConnectivityManager type of the connected network, or -1 without one. */
    public static int getNetworkType() { return Util.getActiveNetworkInfo(); }
    public static int getNetworkState() { return Util.getActiveNetworkInfo(); }
    public static int getNetworkStatus() { return Util.getActiveNetworkInfo(); }
    /** An update can be fetched only with a network: -1 without one. */
    public static int getUpdateStatus() { return Util.getActiveNetworkInfo(); }
    public static String getNetworkMcc() { return Util.getMccByNetwork(); }
    public static String getSimMcc() { return Util.getMcc(); }

    // ---- packages

    public static boolean isPackageInstalled(String packageName) { return Util.isInstalledPackage(packageName); }
    public static boolean isAppInstalled(String packageName) { return Util.isInstalledPackage(packageName); }

    /** Version code of an installed package, or null. */
    public static Long getPackageVersionCode(String packageName) {
        try {
            return context().getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getAppVersionCode() {
        Long code = getPackageVersionCode(context().getPackageName());
        return code == null ? -1L : code;
    }

    public static boolean isMindfulnessReady() {
        return Util.isInstalledPackage("com.sec.android.app.shealth");
    }

    public static boolean isInterpreterReady() {
        return Util.isInstalledPackage("com.samsung.android.app.interpreter");
    }

    /**
     * Starts the interpreter app: 0 when started, 1 when the phone must be unlocked first, 2 when
     * the app cannot be opened from here.
     */
    public static int getInterpreterResult() {
        KeyguardManager km = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked()) {
            return 1;
        }
        Intent intent = context().getPackageManager().getLaunchIntentForPackage("com.samsung.android.app.interpreter");
        if (intent == null) {
            return 2;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
        return 0;
    }

    /** Label of a permission group, or 0. */
    public static int getPermissionGroupLabel(Context context, String group) {
        try {
            return context.getPackageManager().getPermissionGroupInfo(group, 0).labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Label of the group the permission belongs to, else of the permission itself, or 0. */
    public static int getPermissionLabelId(Context context, String permission) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            int groupLabel = info.group == null ? 0 : getPermissionGroupLabel(context, info.group);
            return groupLabel != 0 ? groupLabel : info.labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---- assistant

    /** A digital assistant app is chosen in the system settings. */
    public static boolean isDigitalAssistantOn() {
        return !TextUtils.isEmpty(Settings.Secure.getString(context().getContentResolver(), "assistant"));
    }

    public static boolean isSupportAiAgent() {
        return isDigitalAssistantOn();
    }

    /** Forgets the assistant's first-run state, so it runs again with the next assistant. */
    public static void resetDigitalAssistant() {
        PreferenceStore.putBoolean("preference_gg_assistant_oobe", false);
    }

    public static boolean isDigitalAssistantNotified() {
        return PreferenceStore.getBoolean(KEY_DA_NOTIFIED, false);
    }

    public static void showDigitalAssistantNotification(String appName, String title, String text) {
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification notification = new Notification.Builder(context(), ChannelFactory.GENERAL)
                .setSmallIcon(context().getApplicationInfo().icon != 0 ? context().getApplicationInfo().icon : android.R.drawable.stat_notify_more)
                .setSubText(appName)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .build();
        nm.notify(NOTIFICATION_ID_DIGITAL_ASSISTANT, notification);
        PreferenceStore.putBoolean(KEY_DA_NOTIFIED, true);
    }

    // ---- tips

    private static String tipsMarker() {
        return "8.0.25112551".replace(".", "") + ":" + SystemProperties.get("ro.build.version.oneui", "");
    }

    /** The stored tips marker differs from this app and OS UI version. */
    public static boolean isAppUpdated(String storedMarker) {
        return !tipsMarker().equals(storedMarker);
    }

    public static boolean shouldShowNewSwTip(String storedMarker) {
        return isAppUpdated(storedMarker);
    }

    /** Tells the home screen to refresh its tips. */
    public static void notifyTipsUpdated() {
        Util.sendPermissionBroadcast(context(), new Intent(ACTION_UPDATE_UI_TIPS));
    }

    public static void onVersionUpdated() {
        notifyTipsUpdated();
    }

    // ---- notifications and broadcasts

    public static void clearBadge(Context context, int notificationId) {
        Util.clearNotification(context, notificationId);
    }

    public static void launch(Context context, int notificationId) {
        Util.clearNotification(context, notificationId);
    }

    public static void sendAppEvent(Context context, int notificationId) {
        Util.clearNotification(context, notificationId);
    }

    public static void sendBroadcast(Context context, Intent intent) { Util.sendPermissionBroadcast(context, intent); }
    public static void broadcast(Context context, Intent intent) { Util.sendPermissionBroadcast(context, intent); }
    public static void sendBroadcastIntent(Context context, Intent intent) { Util.sendPermissionBroadcast(context, intent); }

    public static void sendIntent(Context context, Intent intent) {
        Util.sendPermissionBroadcast(context, intent);
    }

    /** Ends this app: its tasks leave the recent-apps list and the process stops. */
    public static void terminateApplication(String packageName) {
        Log.i(TAG, "terminateApplication() : " + packageName);
        Util.removeTaskHistory(packageName);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isFromSearch(Intent intent) {
        return SearchUtil.checkIntentDataForSearch(intent);
    }

    /** The system's dark-font setting for home screen widgets exists on this firmware. */
    public static boolean useDarkFontSetting() {
        return Settings.System.getString(context().getContentResolver(), "need_dark_font") != null;
    }

    // ---- comparisons

    public static boolean isSameDevice(String a, String b) { return Util.equalsIgnoreCase(a, b); }
    public static boolean isSameAddress(String a, String b) { return Util.equalsIgnoreCase(a, b); }
    public static boolean sameAddress(String a, String b) { return Util.equalsIgnoreCase(a, b); }
    public static boolean isSame(String a, String b) { return Util.equalsIgnoreCase(a, b); }
    public static boolean isEquals(String a, String b) { return Util.equalsIgnoreCase(a, b); }
    public static boolean isMatchingPackage(String a, String b) { return Util.equalsIgnoreCase(a, b); }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static String describe(Object obj) {
        return String.valueOf(obj);
    }

    public static String toDebugString(Object obj) {
        return Util.toSimpleString(obj);
    }

    /** Control characters and emoji (surrogates, symbols) are not allowed in device names. */
    public static boolean containsInvalidCharacter(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isISOControl(c) || Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    // ---- files

    public static void closeQuietly(Closeable closeable) {
        Util.safeClose(closeable);
    }

    /** The file in the directory, or null when it does not exist. */
    public static File findFile(String dir, String name) {
        File file = new File(dir, name);
        return file.exists() ? file : null;
    }

    /** The image stored under the name in the directory, or null. */
    public static Bitmap loadBitmap(String dir, String name) {
        File file = findFile(dir, name);
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /** Whether the device's default storage is the emulated one, where the logs go to the app's own folder. */
    public static Boolean getDeviceDefault() {
        return android.os.Environment.isExternalStorageEmulated();
    }
}
