package host;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's part for the app's widgets: it places a widget (binds its id to the provider and
 * asks the provider to draw it, as the system does), shows the views the provider's RemoteViews
 * give (Robolectric's AppWidgetManager applies them) and taps them, which sends their PendingIntents;
 * a system surface's part likewise with the RemoteViews the app sends it.
 */
public final class WidgetHost {
    private WidgetHost() {
    }

    public static void place(Class<? extends AppWidgetProvider> provider, int widgetId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, provider);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, component);
        provider.getConstructor().newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
    }

    /** The widget as the launcher shows it now. */
    public static View view(int widgetId) {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    /** The texts the widget shows. */
    public static List<String> texts(int widgetId) {
        return texts(view(widgetId));
    }

    /** The views of a RemoteViews the app hands to a system surface, as that surface shows them. */
    public static View apply(RemoteViews views) {
        Context app = RuntimeEnvironment.getApplication();
        return views.apply(app, new FrameLayout(app));
    }

    /** The texts the view shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Taps the widget's view with that id; the app answers its PendingIntent. */
    public static void tap(int widgetId, int viewId) {
        view(widgetId).findViewById(viewId).performClick();
        EarbudsRig.await(() -> true, 0);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
