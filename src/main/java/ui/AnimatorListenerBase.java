package ui;

import android.animation.AnimatorListenerAdapter;

/** An animator listener whose subclasses override only the events they handle. */
public abstract class AnimatorListenerBase extends AnimatorListenerAdapter {
}
