package app.assistant;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Finds the phone's digital assistant, the app that touch and hold can start.
 */
public final class AssistantUtil {

    /** Package of the assistant chosen in the system settings, or "" when none is set. */
    public static String getDigitalAssistantPackage() {
        String assistant = Settings.Secure.getString(Application.instance.getContentResolver(), "assistant");
        if (TextUtils.isEmpty(assistant)) {
            return "";
        }
        ComponentName component = ComponentName.unflattenFromString(assistant);
        return component != null ? component.getPackageName() : "";
    }

    /** True when the package has an activity that answers the voice command intent. */
    public static boolean isVoiceCommandApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VOICE_COMMAND);
        intent.setPackage(packageName);
        PackageManager packageManager = Application.instance.getPackageManager();
        return !packageManager.queryIntentActivities(intent, 0).isEmpty();
    }
}
