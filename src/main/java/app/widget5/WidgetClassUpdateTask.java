package app.widget5;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.util.TimerTask;

public final class WidgetClassUpdateTask extends TimerTask {

    public final int type;

    public final Class widgetClass;

    public final String action;

    /**
     * This constructor gives type 0, which clears the class's scheduledByClass entry.
     */
    public WidgetClassUpdateTask(Class cls) {
        this.type = 0;
        this.action = null;
        this.widgetClass = cls;
    }

    @Override
    public final void run() {
        Class<?> cls = this.widgetClass;
        String str = this.action;
        switch (this.type) {
            case 0:
                Log.d("Berry_WidgetActionUpdateTimer", "run() " + str);
                // Stores null rather than removing the key. It then broadcasts
                // cls.toString() as the action to every provider.
                WidgetUpdateScheduler.scheduledByClass.put(cls, null);
                WidgetController.INSTANCE.getClass();
                WidgetController.sendActionToAllWidgets(Application.instance, cls.toString());
                break;
            default:
                Log.d("Berry_WidgetActionUpdateTimer", "run() " + str);
                // Stores null rather than removing the key, so getAction(cls) returns null after
                // this runs. Every widget is then redrawn, so the cleared message leaves the screen.
                WidgetUpdateScheduler.actionByClass.put(cls, null);
                WidgetController.INSTANCE.getClass();
                WidgetController.updateAllWidgets(Application.instance);
                break;
        }
    }

    /**
     * This constructor gives type 1, which clears the class's actionByClass entry.
     */
    public WidgetClassUpdateTask(Class cls, String str) {
        this.type = 1;
        this.action = str;
        this.widgetClass = cls;
    }
}
