/*
 * Pushes state changes to the app's home, cover and face widget providers by broadcasting one
 * intent per provider class, carrying either the standard APPWIDGET_UPDATE action or an action
 * chosen by the caller. It also reads the noise control mode, toggles touch controls by sending a
 * touchpad lock command through the Application's shared CoreService, and reports whether any buds
 * controller widget is placed.
 */
package app.widget5;

import checks.Preconditions;

import app.syvelor.CoreService;

import app.device.TouchpadLockCommand;

import res.StringRes;

import app.intent.DeviceUtils;

import app.widget2.WidgetHelper;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB52X2;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB54X2;
import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetProvider;

public final class WidgetController extends WidgetHelper {

    public static final WidgetController INSTANCE = new WidgetController();

    public static void updateAllWidgets(Context context) {
        // sendActionToAllWidgets lists the same six provider classes, and the loop bound of 6 must
        // change along with the array.
        Class[] providers = {WidgetBudsControllerProvider.class, CoverWidgetMasterProvider.class, FaceWidgetProvider.class, CoverWidgetMasterProviderB5.class, CoverWidgetMasterProviderB52X2.class, CoverWidgetMasterProviderB54X2.class};
        for (int i = 0; i < 6; i++) {
            Class cls = providers[i];
            Intent intent = new Intent(context, cls);
            // Each intent names its provider class explicitly, so it is addressed to that one
            // component.
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            DeviceUtils.sendBroadcast(context, intent);
        }
    }

    public static int getStateValue() {
        return Application.coreService.deviceInfo.noiseControlMode;
    }

    // Reports whether any buds controller widget is placed on the home screen.
    public static void reportWidgetStatus(Context context) {
        String status;
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Preconditions.requireNonNull(context);
            // A count above zero reports d and none reports e; any exception while querying also
            // reports e.
            status = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetBudsControllerProvider.class)).length > 0 ? "d" : "e";
        } catch (Exception unused) {
            status = "e";
        }
        com.bumptech.glide.c_2.W("6681", status);
    }

    public static String setTouchControls(Context context, boolean touchControlsOn) {
        Preconditions.requireParam(context, "context");
        CoreService coreService = Application.coreService;
        // The local flag is set first, then a command carrying the same value is sent.
        coreService.deviceInfo.touchControlsOn = touchControlsOn;
        coreService.sendSppMessage(new TouchpadLockCommand(touchControlsOn));
        // The returned on or off label always matches the requested state, not the previous one.
        int resId = StringRes.widget_touch_controls_off;
        if (touchControlsOn) {
            resId = StringRes.widget_touch_controls_on;
        }
        String string = context.getString(resId);
        Preconditions.requireValue(string, "getString(...)");
        return string;
    }

    /**
     * Unlike updateAllWidgets, this broadcasts whatever action string the caller gives, such as
     * the class name sent by WidgetClassUpdateTask.
     */
    public static void sendActionToAllWidgets(Context context, String action) {
        Class[] providers = {WidgetBudsControllerProvider.class, CoverWidgetMasterProvider.class, FaceWidgetProvider.class, CoverWidgetMasterProviderB5.class, CoverWidgetMasterProviderB52X2.class, CoverWidgetMasterProviderB54X2.class};
        for (int i = 0; i < 6; i++) {
            Class cls = providers[i];
            Intent intent = new Intent(context, cls);
            intent.setAction(action);
            DeviceUtils.sendBroadcast(context, intent);
        }
    }
}
