/*
 * Debounces widget refreshes on one shared Timer: each scheduleUpdate call cancels the pending
 * task and starts a new two-second countdown, so a burst of calls ends in a single update. It also
 * holds per-class maps of scheduled state and pending actions, which WidgetClassUpdateTask sets to
 * null.
 */
package app.widget5;

import checks.Preconditions;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public abstract class WidgetUpdateScheduler {

    public static final Timer TIMER = new Timer();

    public static WidgetClassUpdateTask classUpdateTask;

    public static TimerTask updateTask;

    public static final HashMap scheduledByClass = new HashMap<>();

    public static final HashMap actionByClass = new HashMap<>();

    public static String lastAction;

    public static final void scheduleUpdate(String str) {
        lastAction = str;
        TimerTask timerTask = updateTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        WidgetUpdateTask widgetUpdateTask = new WidgetUpdateTask(0);
        updateTask = widgetUpdateTask;
        TIMER.schedule(widgetUpdateTask, 2000L);
    }

    public static final String getAction(Class cls) {
        Preconditions.requireParam(cls, "cls");
        try {
            // A class that was never stored and one whose entry was set to null both give null.
            return (String) actionByClass.get(cls);
        } catch (NullPointerException unused) {
            return null;
        }
    }
}
