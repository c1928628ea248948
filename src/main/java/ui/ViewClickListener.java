package ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.syvelor.MaintenanceTask;

/**
 * A click listener that takes one tap and ignores the taps of the next 600 ms, across every
 * listener of this kind, so a double tap does not open a screen twice.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    /** True while taps are ignored; MaintenanceTask(4) clears it. */
    public static boolean blocked;

    @Override
    public final void onClick(View view) {
        if (blocked) {
            return;
        }
        blocked = true;
        new Handler(Looper.getMainLooper()).postDelayed(new MaintenanceTask(4), 600L);
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
