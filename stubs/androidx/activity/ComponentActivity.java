// Stand-in for AndroidX activity's ComponentActivity (also named l_2 by some callers).
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.c_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.u_2;

import java.util.ArrayList;

/**
 * An activity with a lifecycle that observers can follow, and result launchers registered before
 * it is created.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /** The lifecycle registry, under its short name. */
    public final u_2 w = new u_2(this);
    /** The lifecycle registry, under its long name. */
    public final u_2 lifecycleRegistry = w;
    private final ArrayList<c_2> launchers = new ArrayList<>();
    /** The screen's view models, cleared when the activity finishes for good. */
    private ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return w;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProcessLifecycleOwner.init(getApplication());
        w.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        w.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        w.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        w.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        w.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        w.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    /**
     * registerForActivityResult: the launcher starts activities for a result; the result goes to
     * the callback, after the contract has read it.
     */
    public final c_2 B(Object contract, ActivityResultCallback callback) {
        c_2 launcher = new c_2(0x10000 + launchers.size(), callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (c_2 launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(new ActivityResult(resultCode, data));
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Runs the plain activity back handling for the given activity. */
    public static void t(ComponentActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
