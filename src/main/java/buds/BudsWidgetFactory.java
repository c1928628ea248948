package buds;

import app.widget2.Launcher;

import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;

/** The content (launcher) of the buds controller widget, whose views BudsWidgetView draws. */
public final class BudsWidgetFactory extends Launcher {
    public BudsWidgetFactory() {
        super(WidgetBudsControllerProvider.class);
    }
}
