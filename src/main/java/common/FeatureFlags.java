package common;

import android.content.ComponentName;
import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import com.samsung.accessory.berrymgr.core.notification.NotificationListener;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;

import app.intent.BitUtil;
import app.syvelor.MultiReceiver;
import feature.FeatureUpdater;

/**
 * Feature checks against {@link FeatureManager}'s set, and, per instance, the binding of the
 * notification listener: it is bound while earbuds are connected and released when they are not.
 */
public final class FeatureFlags {
    private static final String TAG = "Berry_NotificationListenerBindManagerV2";
    private static FeatureFlags instance;

    /** The shared feature set and the rules that update it (for getInstance()). */
    public final Object flags;
    public final Object updater;
    /** Context and connection receiver of a bind manager. */
    public final Context context;
    public final Object receiver;

    private FeatureFlags() {
        this.flags = FeatureManager.getInstance().getFeatureList();
        this.updater = new FeatureUpdater();
        this.context = null;
        this.receiver = null;
    }

    /** A bind manager; it listens for connects and disconnects at once. */
    public FeatureFlags(Context context) {
        this.flags = FeatureManager.getInstance().getFeatureList();
        this.updater = new FeatureUpdater();
        this.context = context;
        MultiReceiver multiReceiver = new MultiReceiver(12, this);
        this.receiver = multiReceiver;
        BitUtil.registerReceiver(context, multiReceiver, 4);
    }

    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    public static boolean isEnabled(Feature feature) {
        return FeatureManager.has(feature);
    }

    public static boolean isSupported(Feature feature) {
        return FeatureManager.has(feature);
    }

    public static boolean isEnabled2(Feature feature) {
        return FeatureManager.has(feature);
    }

    public static boolean isFeatureEnabled(Feature feature) {
        return FeatureManager.has(feature);
    }

    /** Asks the system to bind the notification listener again. */
    public void bind() {
        Log.d(TAG, "activateService()");
        NotificationListenerService.requestRebind(new ComponentName(context, NotificationListener.class));
    }

    public void ensureService() {
        bind();
    }

    /** Asks the bound notification listener, if any, to unbind. */
    public static void unbind() {
        Log.d(TAG, "deactivateService()");
        NotificationListener listener = NotificationListener.instance;
        if (listener != null) {
            listener.requestUnbind();
        }
    }

    public static void releaseService() {
        unbind();
    }
}
