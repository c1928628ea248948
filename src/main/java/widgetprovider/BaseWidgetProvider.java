package widgetprovider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import app.widget2.Launcher;
import app.widget5.WidgetUpdateScheduler;
import logging.Logger2;

/**
 * Base of the app's widget providers: every placed widget of the provider's class is drawn from
 * getRemoteViews, on the system's update broadcast and whenever the app asks for a redraw.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** The content (launcher) of this kind of widget. */
    public abstract Launcher getLauncher();

    /**
     * The views of one widget. actionText is the short message a widget shows after a tap
     * (WidgetUpdateScheduler.lastAction), or "" when there is none.
     */
    public abstract RemoteViews getRemoteViews(int appWidgetId, Context context, String actionText);

    /** Whether widget previews can be published (API 35 and later). */
    public boolean isApi35OrLater() {
        return Build.VERSION.SDK_INT >= 35;
    }

    /** Whether this provider serves the cover screen. */
    public boolean isCover() {
        return false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            String actionText = WidgetUpdateScheduler.lastAction;
            appWidgetManager.updateAppWidget(appWidgetId, getRemoteViews(appWidgetId, context, actionText == null ? "" : actionText));
        }
    }

    /** Redraws every placed widget of this provider. */
    public void notifyWidgetUpdate(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        Logger2.log("Berry_WidgetBaseProvider", "notifyWidgetUpdate() : " + getClass().getSimpleName() + " " + appWidgetIds.length);
        onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
