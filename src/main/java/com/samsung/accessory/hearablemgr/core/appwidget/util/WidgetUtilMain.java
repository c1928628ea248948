package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;

/** Asking the launcher to pin one of the app's widgets to the home screen. */
public final class WidgetUtilMain {
    private WidgetUtilMain() {
    }

    public static boolean isRequestPinAppWidgetSupported() {
        return AppWidgetManager.getInstance(Application.getContext()).isRequestPinAppWidgetSupported();
    }

    /** Asks the launcher to pin a widget of the provider class; callback is sent once it is placed. */
    public static boolean requestPinAppWidget(Class<?> providerClass, Bundle extras, PendingIntent callback) {
        return AppWidgetManager.getInstance(Application.getContext())
                .requestPinAppWidget(new ComponentName(Application.getContext(), providerClass), extras, callback);
    }
}
