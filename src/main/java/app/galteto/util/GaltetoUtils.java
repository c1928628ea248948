package app.galteto.util;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivityModelCommon;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Pattern;

import app.device.ModeMessage;
import app.view.PreferenceStore;
import res.StringRes;

/**
 * Sound settings of the earbuds (equalizer, voice boost, volume normalization), the account and
 * voice command logging, and the date patterns of HTTP cookie dates.
 */
public final class GaltetoUtils {
    private static final String TAG = "Berry_GaltetoUtils";
    /** Message id of the equalizer preset command. */
    private static final byte MSG_ID_EQUALIZER = (byte) -122;
    private static final String ACCOUNT_TYPE = "com.osp.app.signin";

    public static final Pattern timePattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
    public static final Pattern dayPattern = Pattern.compile("(\\d{1,2})[^\\d]*");
    /** The month's number is its name's offset in this source text divided by 4 (jan is 1). */
    public static final Pattern monthPattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern yearPattern = Pattern.compile("(\\d{2,4})[^\\d]*");

    private GaltetoUtils() {
    }

    public static void logVoiceCommand(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logVoiceCommandError(String tag, String message) {
        Log.e(tag, message);
    }

    /** An account of the maker is signed in on the phone. */
    public static boolean isSignedIn2(Context context) {
        return AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length > 0;
    }

    /** The name of the signed-in account, or "" when none is signed in. */
    public static String getAccountId(Context context) {
        android.accounts.Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0].name : "";
    }

    /** The app's client id at the account service (used by the token requests). */
    public static String getClientId2(Context context) {
        return context.getString(StringRes.samsung_account_app_id);
    }

    /**
     * A random string of letters and digits of the given length: the state of a sign-in request or
     * the code verifier of a token request.
     */
    public static String generateStateString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    // ---- equalizer

    /** Name of an equalizer preset 0..5; other values give the first preset's name. */
    public static String getEqualizerTypeString(int type) {
        int[] names = EqualizerActivity.presetIds;
        int index = type >= 0 && type < names.length ? type : 0;
        return Application.instance.getString(names[index]);
    }

    public static String getEqualizerDescription(int type) {
        return getEqualizerTypeString(type);
    }

    /** Stores the preset and sends it to the earbuds. */
    public static void setEqualizerType(int type, boolean fromUser) {
        Log.i(TAG, "setEqualizerType() : " + type + (fromUser ? " (user)" : ""));
        Application.coreService.deviceInfo.equalizerType = type;
        PreferenceStore.putInt("preference_equalizer.equalizer_type", type);
        Application.coreService.sendSppMessage(new ModeMessage(MSG_ID_EQUALIZER, (byte) type));
    }

    public static void sendEqualizerOption(int type, boolean fromUser) {
        setEqualizerType(type, fromUser);
    }

    // ---- voice boost and volume normalization, both reported by newer earbuds

    /** The language the text-to-speech engine speaks now, or null when it reports none. */
    public static Locale getTtsLocale(TextToSpeech tts) {
        Voice voice = tts.getVoice();
        if (voice == null) {
            voice = tts.getDefaultVoice();
        }
        return voice == null ? null : voice.getLocale();
    }

    public static boolean isVoiceBoostSupported() {
        return FeatureManager.has(Feature.EXTENTED_VOICE_BOOST_VOLUME_NORMAL_3);
    }

    public static boolean isVolumeNormalizeSupported() {
        return FeatureManager.has(Feature.EXTENTED_VOICE_BOOST_VOLUME_NORMAL_3);
    }

    public static boolean isVolumeNormalizationSupported() {
        return isVolumeNormalizeSupported();
    }

    /** Keeps the earbuds' voice boost state; it is read back when the earbuds do not report it. */
    public static void setVoiceBoost(boolean on) {
        PreferenceStore.putBoolean("preference_voice_boost", on);
    }

    public static void setVoiceBoostEffect(boolean on) {
        setVoiceBoost(on);
    }

    public static void setVolumeNormalization(boolean on) {
        PreferenceStore.putBoolean("preference_volume_normalization", on);
    }

    public static void setVolumeNormalizeEffect(boolean on) {
        setVolumeNormalization(on);
    }

    // ---- screens

    /** Opens a settings screen as a search result would, highlighting the item with clickId. */
    public static void startSearchActivity(Activity activity, Class<?> activityClass, String clickId) {
        try {
            Navigator.startSearchActivityWithClickID(activity, activityClass, clickId);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startSearchActivity() : " + e);
        }
    }

    /** Sets the first show time of the cleaning tip card, once, as the home screen does. */
    public static void initCardShowTime2() {
        HomeActivityModelCommon.initCardShowTime();
    }

    /** The setup wizard is over: the voice wake-up launcher (AomReceiver) is switched on. */
    public static void finishSetupWizard3() {
        Log.d(TAG, "finishSetupWizard()");
        Context context = Application.instance;
        try {
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, "com.samsung.accessory.hearablemgr.core.aom.AomReceiver"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "finishSetupWizard() : " + e);
        }
    }

    /** The update download is ready to copy to the earbuds: the install confirmation asks the user. */
    public static void showDefaultDialog() {
        Log.i(TAG, "showDefaultDialog()");
        Context context = Application.instance;
        context.startActivity(new android.content.Intent(context, com.welveza.ui.installconfirm.XUIInstallConfirmActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
