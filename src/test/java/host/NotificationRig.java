package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import com.samsung.accessory.berrymgr.core.notification.NotificationListener;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The phone's part in reading notifications aloud: other apps installed on it, the notification
 * access the user gives in the phone's settings, and the notification service, which binds the
 * app's listener and posts another app's notification to it.
 */
public final class NotificationRig {
    private static final Set<TextToSpeech> engines = new HashSet<>();

    private NotificationRig() {
    }

    /** A launchable app, named by the last part of its package name. */
    public static void installApp(String packageName) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        packages.getInternalMutablePackageInfo(packageName).applicationInfo.nonLocalizedLabel =
                packageName.substring(packageName.lastIndexOf('.') + 1);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** The user allows the app's notification access in the phone's settings. */
    public static void grantAccess() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
    }

    /** Posts an app's notification, with sound, to the app's listener; false without access. */
    public static boolean post(String packageName, String title, String text) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (!app.getSystemService(NotificationManager.class)
                .isNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class))) {
            return false;
        }
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        Notification notification = new Notification.Builder(app, "messages").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setDefaults(Notification.DEFAULT_SOUND).build();
        listener.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 10001, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        engine();
        return true;
    }

    /** A call from the number rings and ends unanswered. */
    public static void missedCall(String number) {
        ShadowTelephonyManager telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        shadowOf(Looper.getMainLooper()).idle();
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, number);
        engine();
    }

    /** The phone's text-to-speech engine: ready once created, then done with what it was given. */
    private static void engine() {
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && engines.add(tts)) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (tts != null && shadowOf(tts).getUtteranceProgressListener() != null) {
            shadowOf(tts).getUtteranceProgressListener().onDone("done");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What text-to-speech said, in order. */
    public static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? List.of() : shadowOf(tts).getSpokenTextList();
    }
}
