package activitystack;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import eventtypes.CoreEvent;
import events.EventBus;

/** The software update screens that are open, and the update session's connection. */
public final class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();

    private final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public synchronized void add(Activity activity) {
        this.activities.add(new WeakReference<>(activity));
    }

    /** Closes the open screens of the given class. */
    public synchronized void onRemovePrevActivity(String className) {
        for (WeakReference<Activity> ref : new ArrayList<>(this.activities)) {
            Activity activity = ref.get();
            if (activity == null || activity.getClass().getName().equals(className)) {
                if (activity != null) {
                    activity.finish();
                }
                this.activities.remove(ref);
            }
        }
    }

    /** Ends the update session's server connection. */
    public void destroyConnection() {
        EventBus.post(CoreEvent.XEVENT_DM_ABORT, null);
    }
}
