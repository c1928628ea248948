// Stand-in for AndroidX fragment's Fragment (also named s_2 by some callers, whose short method names are kept).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen with its own view and lifecycle, driven by the {@link FragmentManager} of the
 * activity that hosts it. The plain lifecycle methods hand on to their short-named forms, which
 * subclasses override.
 */
public class Fragment {
    /** Set by every lifecycle method that reached this base class (mCalled). */
    public boolean X;
    /** The fragment's view once created (mView). */
    public View c0;
    /** Unique id of this instance within its manager (mWho). */
    public String who = java.util.UUID.randomUUID().toString();
    FragmentManager manager;
    Activity host;
    int containerId;
    String tag;

    public Context getContext() {
        return host;
    }

    /** getContext under its short name. */
    public final Context g() {
        return host;
    }

    public final Activity getActivity() {
        return host;
    }

    /** The context, or IllegalStateException when the fragment is not attached. */
    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    /** getResources under its short name. */
    public final Resources l() {
        return host.getResources();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    /** getString under its short name. */
    public final String m(int resId) {
        return getString(resId);
    }

    public View getView() {
        return c0;
    }

    /** requireActivity under its short name (for the tips fragments' buttons). */
    public final Activity e() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** startActivity under its short name: starts it from the hosting activity. */
    public void S(Intent intent) {
        e().startActivity(intent);
    }

    /** Starts the activity from the hosting activity. */
    public void startActivity(Intent intent) {
        e().startActivity(intent);
    }

    /** Returns this fragment for the animation set-up the manager does before a transition. */
    public final Fragment d() {
        return this;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
        y(savedInstanceState);
    }

    /** onCreate. */
    public void y(Bundle savedInstanceState) {
        X = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    /** onCreateView. */
    public View A(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        K(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void K(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        X = true;
    }

    public void onResume() {
        G();
    }

    /** onResume. */
    public void G() {
        X = true;
    }

    public void onPause() {
        J();
    }

    /** onPause. */
    public void J() {
        X = true;
    }

    public void onStop() {
        F();
    }

    /** onStop. */
    public void F() {
        X = true;
    }

    public void onDestroyView() {
        X = true;
    }

    public void onDestroy() {
        X = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        X = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        w(requestCode, resultCode, data);
    }

    /** onActivityResult. */
    public void w(int requestCode, int resultCode, Intent data) {
    }
}
