// Stand-in for AndroidX lifecycle-process's ProcessLifecycleOwner (also named G_2 by some callers).
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The lifecycle of the whole app: started while any activity is started, resumed while any is
 * resumed. It follows the activities once {@link #init} has been called with the application.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    /** sInstance under its short name. */
    public static final ProcessLifecycleOwner B = sInstance;

    public final u_2 mRegistry = new u_2(this);
    /** mRegistry under its short name. */
    public final u_2 y = mRegistry;
    private int started;
    private int resumed;
    private boolean attached;

    private ProcessLifecycleOwner() {
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static LifecycleOwner get() {
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    public static void init(Application application) {
        if (sInstance.attached) {
            return;
        }
        sInstance.attached = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) {
                if (++sInstance.started == 1) sInstance.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
            @Override public void onActivityResumed(Activity a) {
                if (++sInstance.resumed == 1) sInstance.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            @Override public void onActivityPaused(Activity a) {
                if (--sInstance.resumed == 0) sInstance.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            @Override public void onActivityStopped(Activity a) {
                if (--sInstance.started == 0) sInstance.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }
}
