/*
 * Keeps the per-app sound routines in one static map from routine id to package name, with a
 * receiver that drops the routines of an uninstalled app. routineCache and entries are the same
 * map as registry, so a change made through one shows in all three.
 */
package app.brimeren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-app sound settings (sound craft routines), keyed by the routine id with the app's package
 * name as value. An app that is uninstalled loses its routine.
 */
public final class BrimeRenRegistry {
    private static final String TAG = "Berry_BrimeRenManager";

    public static final HashMap<String, String> registry = new HashMap<>();
    public static final HashMap<String, String> routineCache = registry;
    public static final HashMap<String, String> entries = registry;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static AudioManager audioManager;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive() : " + action);
            // Only a real uninstall counts: when EXTRA_REPLACING is true the package is being
            // updated, and its routines are kept.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && intent.getData() != null
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // The data of a package broadcast is a package: URI, whose scheme-specific part is
                // the bare package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                // The loop walks a copy of the entries, so it still works if deleteRoutine removes
                // keys from the map. Every routine of the package is deleted; two routine ids
                // mapped to one package both go.
                for (Map.Entry<String, String> entry : new ArrayList<>(registry.entrySet())) {
                    if (packageName.equals(entry.getValue())) {
                        BrimeRenManager.deleteRoutine(entry.getKey());
                    }
                }
            }
        }
    };

    private BrimeRenRegistry() {
    }
}
