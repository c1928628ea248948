/*
 * A Runnable base that logs before and after calling the subclass's execute. If execute throws,
 * the end log is skipped.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.util.Log;

public abstract class WorkerTask implements Runnable {
    public final String TAG;

    public WorkerTask() {
        this.TAG = "Berry_WorkerTask";
    }

    public void run() {
        Log.d(this.TAG, "execute()");
        execute();
        Log.d(this.TAG, "execute()_end");
    }

    public abstract void execute();
}
