package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.welnetix.agent.AgentSettingsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Puts the phone's voice assistant beside the app, as the maker's phone has it: the feature flag,
 * the assistant app (its home answers its deep link), its settings provider and, unless the
 * assistant is too old, its wake-up service.
 */
public final class AssistantRig {
    private AssistantRig() {
    }

    public static void install(boolean withWakeUpService) throws Exception {
        ShadowBuild.setManufacturer("samsung");
        SemFloatingFeature.FEATURES.put("SEC_FLOATING_FEATURE_COMMON_SUPPORT_WELNETIX", "true");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName home = new ComponentName("com.samsung.android.welnetix.agent", "com.samsung.android.welnetix.agent.Home");
        packages.addActivityIfNotPresent(home);
        IntentFilter deepLink = new IntentFilter(Intent.ACTION_VIEW);
        deepLink.addCategory(Intent.CATEGORY_DEFAULT);
        deepLink.addDataScheme("bixbyvoice");
        deepLink.addDataAuthority("com.samsung.android.welnetix.agent", null);
        packages.addIntentFilterForActivity(home, deepLink);
        Robolectric.setupContentProvider(AgentSettingsProvider.class, AgentSettingsProvider.AUTHORITY);
        if (withWakeUpService) {
            addWakeUpService();
        }
    }

    /** The assistant is updated to one with the wake-up service. */
    public static void addWakeUpService() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName wakeUp = new ComponentName("com.samsung.android.welnetix.wakeup",
                "com.samsung.android.welnetix.wakeup.ExternalWakeupService");
        packages.addServiceIfNotPresent(wakeUp);
        packages.addIntentFilterForService(wakeUp, new IntentFilter("samsung.intent.action.WAKEUP_COMMAND"));
    }
}
