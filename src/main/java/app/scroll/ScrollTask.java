package app.scroll;

import android.app.Activity;
import android.view.View;

/**
 * Scrolls a scroll view so that the view with the given id, found in the activity, comes to the
 * top of it. mode tells which screen posted the task.
 */
public final class ScrollTask implements Runnable {
    public final Activity activity;
    public final View scrollView;
    public final int targetId;
    public final int mode;

    public ScrollTask(Activity activity, View scrollView, int targetId, int mode) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.targetId = targetId;
        this.mode = mode;
    }

    @Override
    public void run() {
        View target = this.activity.findViewById(this.targetId);
        if (target == null || this.scrollView == null) {
            return;
        }
        int top = 0;
        for (View v = target; v != null && v != this.scrollView; v = (View) v.getParent()) {
            top += v.getTop();
        }
        this.scrollView.scrollTo(0, top);
    }
}
