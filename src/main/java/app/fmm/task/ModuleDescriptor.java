package app.fmm.task;

import android.app.Activity;
import android.util.Log;

import app.html.SearchUtil;

/**
 * Small posted tasks: kind 20 highlights the setting a search result opened the screen for;
 * kind 4 reports that head-tracking samples arrive while tracking is not started.
 */
public final class ModuleDescriptor implements Runnable {
    public final int kind;
    public final Object target;

    public ModuleDescriptor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 20) {
            Activity activity = (Activity) target;
            SearchUtil.performHighlightFeedback(activity, activity.getIntent());
        } else {
            Log.w("ShtCoreImpl", "samples arrive, but tracking is not started");
        }
    }
}
