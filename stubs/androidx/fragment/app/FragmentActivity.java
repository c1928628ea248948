// Stand-in for AndroidX fragment's FragmentActivity.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/** An activity that hosts fragments and moves them along with its own lifecycle. */
public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /** getSupportFragmentManager under its short name. */
    public final FragmentManager J() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragments committed in onCreate are made once the activity's views exist.
        fragments.dispatchState(0);
        fragments.dispatchState(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchState(2);
    }

    @Override
    protected void onPause() {
        fragments.dispatchState(1);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatchState(0);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }
}
