package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import app.widget2.WidgetHelper;

import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;

/** Which of the app's widgets the home screen offers, and whether one is placed. */
public final class WidgetUtil {
    private WidgetUtil() {
    }

    /** The widget the home screen recommends adding. */
    public static Class<?> getWidgetPrimaryClass() {
        return WidgetBudsControllerProvider.class;
    }

    /** Whether a widget of any of the app's widget providers is placed. */
    public static boolean isUsedWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int type = 0; type <= 4; type++) {
            if (appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetHelper.getProviderClass(type))).length > 0) {
                return true;
            }
        }
        return false;
    }
}
