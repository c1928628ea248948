package app.fmm.task;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A permission dialog over an activity: the activity, the dialog shown, and whether leaving the
 * dialog closes the app's whole task.
 */
public final class TaskState {
    public final Activity activity;
    public final boolean finishAll;
    public AlertDialog dialog;

    public TaskState(Activity activity, boolean finishAll) {
        this.activity = activity;
        this.finishAll = finishAll;
    }
}
