/*
 * Builds a three-button controller widget and handles its broadcasts. getRemoteViews reads the
 * noise-control mode, touch-control state and spatial-audio state, and fills a BudsWidgetView with
 * icons, on flags, labels and spoken descriptions. It then picks landscape and portrait layouts
 * from the widget's size classes and returns them combined. onReceive maps each widget action to a
 * change on the buds, a message queued through WidgetUpdateScheduler.scheduleUpdate, or an
 * activity launch. Every handled action except a refused launch ends with notifyWidgetUpdate, and
 * the static clickBlocked throttles the noise-control button across broadcasts.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import app.device.TouchpadLockCommand;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.RemoteViews;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

import res.DrawableRes;
import res.LayoutRes;
import res.StringRes;
import layout.SizeCalc;

import app.widget2.WidgetHelper;

import kotlin.jvm.internal.Intrinsics;

import text.TextBuilder;

import app.accessibility.BerryUtil;
import app.widget3.BudsWidgetView;
import app.widget3.WallpaperSwitchMap;
import widgetprovider.BaseWidgetProvider;
import buds.BudsWidgetFactory;
import app.widget2.Launcher;

import app.syvelor.CoreService;

import app.syvelor.MaintenanceTask;

import app.util.AppUtils;

import widget.NoiseModeHelper;
import app.widget5.WidgetUpdateScheduler;
import app.widget5.WidgetUtil;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;

public final class WidgetBudsControllerProvider extends BaseWidgetProvider {
    /**
     * Set when the noise-control button is handled. While it is true, further taps on that button
     * only log, and being static it outlives a single provider instance.
     */
    public static boolean clickBlocked;

    @Override
    public final RemoteViews getRemoteViews(int appWidgetId, Context context, String measureSpec) {
        Intrinsics.checkNotNullParameter(context, "context");
        BudsWidgetView budsWidgetView = new BudsWidgetView(appWidgetId, context, measureSpec);
        int widget_ic_noise_control;
        // When disconnected the generic icon is shown whatever the mode. When connected, mode 1
        // shows the ANC icon, 2 the ambient-sound icon, and 0 or any other value the generic icon.
        if (!Application.coreService.isConnected()) {
            widget_ic_noise_control = DrawableRes.widget_ic_noise_control;
        } else {
            int currentMode = NoiseModeHelper.getCurrentMode();
            widget_ic_noise_control = currentMode != 0 ?
                    (currentMode != 1 ? currentMode != 2 ? DrawableRes.widget_ic_noise_control
                     : DrawableRes.widget_ic_ambient_sound
                     : DrawableRes.widget_ic_anc
                    ) : DrawableRes.widget_ic_noise_control;
        }
        int widget_ic_touch_controls = DrawableRes.widget_ic_touch_controls;
        int audioIconRes = WidgetUtil.getIconResId();
        budsWidgetView.option1Icon = widget_ic_noise_control;
        budsWidgetView.option2Icon = widget_ic_touch_controls;
        budsWidgetView.option3Icon = audioIconRes;
        // Unlike the icon, the first option's on flag follows the mode even without a connection,
        // so any mode other than 0 marks it on.
        boolean noiseControlActive = false;
        if (NoiseModeHelper.getCurrentMode() != 0) {
            noiseControlActive = true;
        }
        boolean isActive = WidgetHelper.isVoiceAssistEnabled();
        boolean isSpatialAudioOn = WidgetUtil.isSpatialAudioOn();
        budsWidgetView.option1On = noiseControlActive;
        budsWidgetView.option2On = isActive;
        budsWidgetView.option3On = isSpatialAudioOn;
        String modeLabel;
        if (Application.coreService.isConnected()) {
            modeLabel = NoiseModeHelper.getModeLabel(context);
        } else {
            modeLabel = context.getString(StringRes.noise_controls);
            Intrinsics.checkNotNullExpressionValue(modeLabel, "getString(...)");
        }
        String touchControlsLabel = context.getString(StringRes.widget_touch_controls);
        Intrinsics.checkNotNullExpressionValue(touchControlsLabel, "getString(...)");
        String spatialAudioLabel = context.getString(StringRes.advanced_spatial_audio);
        Intrinsics.checkNotNullExpressionValue(spatialAudioLabel, "getString(...)");
        budsWidgetView.option1Text = modeLabel;
        budsWidgetView.option2Text = touchControlsLabel;
        budsWidgetView.option3Text = spatialAudioLabel;
        boolean connected = Application.coreService.isConnected();
        String noiseDescription;
        // When the label equals the plain noise-controls string, as it does while disconnected,
        // the description is that label plus off. Otherwise it is noise controls plus the mode
        // label, and that label becomes off if the connection dropped after it was read.
        if (Intrinsics.areEqual(
                modeLabel,
                context.getString(StringRes.noise_controls)))
            noiseDescription = TextBuilder.join(
                    modeLabel, ", ", context.getString(StringRes.va_off));
        else {
            String noiseControlsLabel = context.getString(StringRes.noise_controls);
            if (!connected) {
                modeLabel = context.getString(StringRes.va_off);
                Intrinsics.checkNotNullExpressionValue(modeLabel, "getString(...)");
            }
            noiseDescription = TextBuilder.join(noiseControlsLabel, ", ", modeLabel);
        }
        // The touch and spatial descriptions say on only when connected and the feature is on, so
        // a disconnected widget reads every option as off.
        String touchDescription = TextBuilder.join(touchControlsLabel,
                ", ",
                context.getString(
                        connected && WidgetHelper.isVoiceAssistEnabled() ?
                        StringRes.va_on : StringRes.va_off
                ));
        String spatialDescription = TextBuilder.join(spatialAudioLabel,
                ", ",
                context.getString(
                        connected && WidgetUtil.isSpatialAudioOn() ?
                        StringRes.va_on
                        : StringRes.va_off
                ));
        if (spatialDescription != null) {
            spatialDescription = WidgetUtil.appendIxnoTro(context, spatialDescription);
        }
        budsWidgetView.option1Description = noiseDescription;
        budsWidgetView.option2Description = touchDescription;
        budsWidgetView.option3Description = spatialDescription;
        // WidgetUpdateScheduler.lastAction is passed through as the widget's action text.
        budsWidgetView.actionText = WidgetUpdateScheduler.lastAction;
        String packageName = budsWidgetView.context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        RemoteViews portraitViews = null;
        // The landscape layout is chosen by mapping landSize's ordinal through WallpaperSwitchMap,
        // and a null size or an unmapped value gets the default controller layout. Cases 1 to 11
        // here and 18 to 29 below use disjoint ranges of the same map.
        RemoteViews landscapeViews = switch (budsWidgetView.landSize == null ? -1 : WallpaperSwitchMap.$SwitchMap$wd$g_2[budsWidgetView.landSize.ordinal()]) {
            case 1, 2 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x1);
            case 4 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x2_min);
            case 5 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x2);
            case 8, 9 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_2x1_old);
            case 10 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_3x1_old);
            case 3 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_4x1);
            case 11 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_4x1_old);
            case 6 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_3x2);
            case 7 -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller_land_4x2);
            default -> new RemoteViews(packageName, LayoutRes.widget_view_buds_controller);
        };
        String portraitPackageName = budsWidgetView.context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(portraitPackageName, "getPackageName(...)");
        // A null portSize falls back to the default layout, as does any value outside 18 to 29.
        if (budsWidgetView.portSize != null) {
            switch (WallpaperSwitchMap.$SwitchMap$wd$g_2[budsWidgetView.portSize.ordinal()]) {
                case 18:
                case 19:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_2x1);
                    break;
                case 20:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_3x1);
                    break;
                case 21:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_4x1);
                    break;
                case 22:
                case 23:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_2x2);
                    break;
                case 24:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_3x2_min);
                    break;
                case 25:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_3x2);
                    break;
                case 26:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_4x2);
                    break;
                case 27:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_2x1_old);
                    break;
                case 28:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_3x1_old);
                    break;
                case 29:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller_port_4x1_old);
                    break;
                default:
                    portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller);
                    break;
            }
        } else {
            portraitViews = new RemoteViews(portraitPackageName, LayoutRes.widget_view_buds_controller);
        }
        Intrinsics.checkNotNull(budsWidgetView.landSize);
        // Landscape sizing pairs maxWidth with minHeight, and portrait pairs minWidth with
        // maxHeight. The last SizeCalc argument is 1 for landscape and 0 for portrait, and its
        // value goes to updateViews with the matching views and size.
        SizeCalc landscapeSize = new SizeCalc(budsWidgetView.landSize, budsWidgetView.maxWidth, budsWidgetView.minHeight, 1);
        budsWidgetView.updateViews(landscapeViews, landscapeSize.value, budsWidgetView.landSize);
        Intrinsics.checkNotNull(budsWidgetView.portSize);
        SizeCalc portraitSize = new SizeCalc(budsWidgetView.portSize, budsWidgetView.minWidth, budsWidgetView.maxHeight, 0);
        budsWidgetView.updateViews(portraitViews, portraitSize.value, budsWidgetView.portSize);
        // The launcher picks the landscape or portrait layout by orientation.
        return new RemoteViews(landscapeViews, portraitViews);
    }

    @Override
    public final Launcher getLauncher() {
        return new BudsWidgetFactory();
    }

    @Override
    public final boolean isApi35OrLater() {
        // True from API 35 on, because SDK_INT above 34 excludes 34 itself.
        return Build.VERSION.SDK_INT > 34;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The base class handles the broadcast first, and the switch below adds this widget's own
        // actions.
        super.onReceive(context, intent);
        AppUtils.logDebugCompat("Berry_WidgetBaseProvider", "onReceive : " + intent.getAction());
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            // These update actions make no change of their own; they only redraw the widget with
            // fresh state.
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY": {
                notifyWidgetUpdate(context);
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO": {
                notifyWidgetUpdate(context);
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES": {
                notifyWidgetUpdate(context);
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY": {
                // The launch is allowed when the package from getUhmPackageName2 is installed, or
                // when both device checks pass. && binds tighter than ||, so either side alone is
                // enough.
                boolean installed = BerryUtil.isPackageInstalled(BerryUtil.getUhmPackageName2())
                        || BerryUtil.isSamsungDevice() && BerryUtil.isOneUi8OrHigher();
                if (!installed) {
                    AppUtils.logDebugCompat("Berry_WidgetBaseProvider", "it's not installed galaxy wearable");
                    // If refused, a string resource is passed to e_2.z0 and the method returns
                    // without a widget update.
                    e_2.z0(
                            context,
                            Application.instance.getString(
                                    StringRes.cant_open_galaxy_wearable));
                    return;
                }
                Intent launchIntent = new Intent(context, LaunchActivity.class);
                launchIntent.putExtra("deviceid", BerryUtil.getLastBtAddress());
                launchIntent.addFlags(335577088);
                context.startActivity(launchIntent);
                // After LaunchActivity starts with the last address as deviceid, the widget is
                // redrawn.
                notifyWidgetUpdate(context);
                c_2.N(
                        "WIDG0001",
                        "WIDG001",
                        null,
                        null
                );
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL": {
                notifyWidgetUpdate(context);
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1": {
                String toastText = null;
                // Nothing changes while disconnected, but the widget is still redrawn below.
                if (Application.coreService.isConnected()) {
                    if (clickBlocked) {
                        AppUtils.logDebugCompat("Berry_WidgetBaseProvider", "Blocked 1000 milliseconds.");
                    }
                    else {
                        int currentMode = NoiseModeHelper.getCurrentMode();
                        // The mode is read before cycling, so a message is queued only when
                        // cycleMode actually changed it.
                        int nextMode = NoiseModeHelper.cycleMode(context);
                        c_2.N(
                                "WIDG0002",
                                "WIDG001",
                                null,
                                c_2.H(nextMode)
                        );
                        // The flag is set before MaintenanceTask(5) is posted with a 1000 ms
                        // delay. A second tap while the flag stays set takes the logging branch.
                        clickBlocked = true;
                        new Handler().postDelayed(new MaintenanceTask(5), 1000L);
                        // Messages are queued only on API 31 and later. nextMode 0 gives the off
                        // text, 1 the active noise canceling text, and any other value the ambient
                        // sound text.
                        if (currentMode != nextMode && Build.VERSION.SDK_INT >= 31) {
                            if (nextMode == 0) {
                                toastText = context.getString(StringRes.widget_noise_controls_off);
                            } else if (nextMode != 1) {
                                toastText = context.getString(StringRes.widget_ambient_sound_on);
                            } else {
                                toastText = context.getString(StringRes.widget_active_noise_canceling_on);
                            }
                            Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
                            WidgetUpdateScheduler.scheduleUpdate(toastText);
                        }
                    }
                }
                notifyWidgetUpdate(context);
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2": {
                if (Application.coreService.isConnected()) {
                    CoreService coreService = Application.coreService;
                    // The local touchControlsOn flag is flipped first, and a TouchpadLockCommand
                    // carrying the new value is then sent over the core service.
                    boolean touchControlsEnabled = coreService.deviceInfo.touchControlsOn;
                    boolean enabled = !touchControlsEnabled;
                    coreService.deviceInfo.touchControlsOn = enabled;
                    coreService.sendSppMessage(new TouchpadLockCommand(enabled));
                    String toastText = context.getString(
                            enabled
                            ? StringRes.widget_touch_controls_on
                                                                      : StringRes.widget_touch_controls_off);
                    Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
                    c_2.N(
                            "WIDG0003",
                            "WIDG001",
                            null,
                            enabled ? "b" : "a"
                    );
                    if (Build.VERSION.SDK_INT >= 31) {
                        WidgetUpdateScheduler.scheduleUpdate(toastText);
                    }
                }
                notifyWidgetUpdate(context);
                return;
            }
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3": {
                // Does nothing unless the buds are connected and 360 audio is supported.
                if (Application.coreService.isConnected() && FeatureFlags.isSupported(Feature._360_AUDIO)) {
                    // When spatial audio is already on or no calibration is needed, the toggle
                    // text is queued. Otherwise SpatialAudioActivity is opened in a new task
                    // instead.
                    if (WidgetUtil.isSpatialAudioOn() || !WidgetUtil.needsCalibration()) {
                        WidgetUpdateScheduler.scheduleUpdate(WidgetUtil.getToggleText(context));
                        c_2.N(
                                "WIDG0009",
                                "WIDG001",
                                null,
                                c_2.F(WidgetUtil.getIxnoTroMode())
                        );
                    } else {
                        Intent spatialAudioIntent = new Intent(context, SpatialAudioActivity.class);
                        WidgetUtil.startActivityInNewTask(context, spatialAudioIntent);
                    }
                }
                // The widget is redrawn even when disconnected or when 360 audio is unsupported.
                notifyWidgetUpdate(context);
                return;
            }
            // The standard APPWIDGET_UPDATE broadcast also just triggers a redraw.
            case "android.appwidget.action.APPWIDGET_UPDATE": {
                notifyWidgetUpdate(context);
                return;
            }
        }
    }
}
