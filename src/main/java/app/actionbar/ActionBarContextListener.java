/*
 * Listener for a view animation. When an animation ends and no cancel came since the last start,
 * it clears the context view's y field and passes the stored mode to ActionBarContextView.b.
 * Starting calls ActionBarContextView.a and resets the paused flag.
 */
package app.actionbar;

import widget.ActionBarView;

import androidx.appcompat.widget.ActionBarContextView;

import animation.ViewAnimationListener;

public final class ActionBarContextListener implements ViewAnimationListener {
    public Object view;
    public boolean paused;
    public int mode;

    public ActionBarContextListener(ActionBarView view, int mode, boolean paused) {
        this.view = view;
        this.mode = mode;
        this.paused = paused;
    }

    @Override
    public void onAnimationEnd() {
        // A cancel sets paused, so an end that follows a cancel leaves the view untouched until
        // the next start clears the flag.
        if (!this.paused) {
            ActionBarContextView view = (ActionBarContextView) this.view;
            view.y = null;
            ActionBarContextView.b(view, this.mode);
        }
    }

    @Override
    public void onAnimationStart() {
        ActionBarContextView.a((ActionBarContextView)this.view);
        this.paused = false;
    }


    @Override
    public void onAnimationCancel() {

        this.paused = true;
    }

    public ActionBarContextListener() {}
}
