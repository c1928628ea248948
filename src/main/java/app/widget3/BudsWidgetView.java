/*
 * Builds the home-screen widget content for the earbuds controller: battery levels, device name, a
 * connection message and up to three quick-control option buttons. The constructor reads the
 * widget's stored config and the platform's size options once, then picks one landscape and one
 * portrait size bucket. The caller fills the option fields and calls updateViews with a
 * RemoteViews, a scale and one size bucket. updateViews writes text, click intents, colors,
 * per-size padding and visibility, and bitmaps into those views. It reads live connection, battery
 * and charging state from Application.coreService on each call, so values can differ between
 * calls.
 */
package app.widget3;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.RemoteViews;

import app.syvelor.SpatialSensorManagerImpl;
import checks.Preconditions;
import app.lang.WorkerWrapper;
import logging.Logger2;
import app.res.ColorRes;
import app.res.DimenIds;
import res.DrawableRes;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.StringRes;
import logging.LogUtil;
import app.widget5.WidgetConfig;
import app.widget5.WidgetSize;
import app.widget5.WidgetUtil;
import app.widgetdata.WidgetInfoRepository;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;

/**
 * Holds one widget's layout inputs. The final fields are fixed at construction, and the option
 * fields are mutable inputs that the caller sets before rendering.
 */
public final class BudsWidgetView {
    /**
     * Optional message rendered into widget_action. If it is null, that text view is left
     * untouched and its container is hidden.
     */
    public String actionText;
    /**
     * Tint applied as a color filter to widget_background. It is taken from
     * WidgetUtil.getTextColor on the widget config.
     */
    public final int backgroundColor;
    /**
     * Holds WidgetUtil.isDefaultWidgetStyle for this widget's config, not the live link state.
     * updateViews passes it to setTextVisible, where true routes every label into its shadowed
     * view.
     */
    public final boolean connected;
    public final Context context;
    /**
     * Landscape size bucket chosen from maxWidth and minHeight in the constructor. updateViews
     * does not read it and uses the size passed in instead.
     */
    public final WidgetSize landSize;
    /**
     * The four bounds below are the widget option sizes from AppWidgetManager. Bundle.getInt gives
     * 0 for a missing key, and 0 falls into the smallest bucket of each comparison chain.
     */
    public final int maxHeight;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    /**
     * The option1 to option3 text fields must be non-null before updateViews, because each is
     * wrapped in a SpannableString there. The descriptions become the content descriptions of the
     * option containers.
     */
    public String option1Description;
    /**
     * Icon ids default to widget_bg_noise_control in the constructor. They are scaled by the
     * per-size icon factor when drawn.
     */
    public int option1Icon;
    /**
     * An option background shows widget_bg_on only when this flag is true and the earbuds are
     * connected at render time.
     */
    public boolean option1On;
    public String option1Text;
    public String option2Description;
    public int option2Icon;
    public boolean option2On;
    public String option2Text;
    public String option3Description;
    public int option3Icon;
    public boolean option3On;
    public String option3Text;
    /**
     * Portrait size bucket chosen from maxHeight and minWidth in the constructor. It is not read
     * by updateViews either.
     */
    public final WidgetSize portSize;
    /**
     * Widget type from the config. The value 10 selects the white-named colors and drawables
     * everywhere in this class, and any other value selects the black or dark ones.
     */
    public final int theme;
    public final WidgetConfig widgetInfo;
    public final int widgetId;

    /**
     * Needs a non-null context. It loads the config for widgetId from WidgetInfoRepository and
     * logs every option key before choosing size buckets.
     */
    public BudsWidgetView(int widgetId, Context context, String actionText) {
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;
        this.widgetId = widgetId;
        // The config is looked up per widget id, so each placed widget keeps its own alpha, type
        // and style.
        this.widgetInfo = new WidgetInfoRepository(context, WidgetBudsControllerProvider.class).getWidgetInfo(widgetId);
        int defaultIcon = DrawableRes.widget_bg_noise_control;
        this.option1Icon = defaultIcon;
        this.option2Icon = defaultIcon;
        this.option3Icon = defaultIcon;
        this.actionText = actionText;
        // The standard app widget options bundle. Its min and max width and height are in dp, and
        // the size thresholds below compare against them.
        Bundle appWidgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
        this.minWidth = appWidgetOptions.getInt("appWidgetMinWidth");
        this.maxWidth = appWidgetOptions.getInt("appWidgetMaxWidth");
        this.minHeight = appWidgetOptions.getInt("appWidgetMinHeight");
        this.maxHeight = appWidgetOptions.getInt("appWidgetMaxHeight");
        // Orientation is only logged here and does not affect the chosen buckets.
        int orientation = context.getResources().getConfiguration().orientation;
        WorkerWrapper workerWrapper = new WorkerWrapper();
        workerWrapper.value = "getAppWidgetOptions = ";
        // Each option key is handed to the action built around the wrapper and the bundle. The
        // wrapper's value, seeded with the prefix above, is then appended to the log line.
        appWidgetOptions.keySet().stream().forEach(new DeviceBarAction(new BundleEntryAppender(workerWrapper, appWidgetOptions, 0), 0));
        StringBuilder message = LogUtil.buildMessage("init() orientation: ", orientation, ", widgetId : ", widgetId, ", ");
        message.append(workerWrapper.value);
        Logger2.log("Berry_WidgetBudsControllerView", message.toString());
        int sdkInt = Build.VERSION.SDK_INT;
        WidgetSize land;
        // On API 31 and up, a minHeight of 88 or more selects the two-row landscape buckets. Below
        // that, only the *_OLD one-row buckets are used.
        if (sdkInt >= 31) {
            if (this.minHeight >= 88) {
                // Width bands are below 242, below 373, below 503, and the rest. For example,
                // maxWidth 300 with minHeight 100 gives LAND_2x2.
                land = this.maxWidth < 242 ? WidgetSize.LAND_2x2_MIN_WIDTH
                        : this.maxWidth < 373 ? WidgetSize.LAND_2x2
                        : this.maxWidth < 503 ? WidgetSize.LAND_3x2 : WidgetSize.LAND_4x2;
            } else {
                land = this.maxWidth < 242 ? WidgetSize.LAND_2x1_MIN_WIDTH
                        : this.maxWidth < 373 ? WidgetSize.LAND_2x1
                        : this.maxWidth < 503 ? WidgetSize.LAND_3x1 : WidgetSize.LAND_4x1;
            }
        } else {
            // The legacy chain has no min-width bucket, so maxWidth 200 gives LAND_2x1_OLD.
            land = this.maxWidth < 373 ? WidgetSize.LAND_2x1_OLD
                    : this.maxWidth < 503 ? WidgetSize.LAND_3x1_OLD : WidgetSize.LAND_4x1_OLD;
        }
        this.landSize = land;
        WidgetSize port;
        if (sdkInt >= 31) {
            // Portrait uses maxHeight for the row count, where above 176 means two rows, and
            // minWidth for the column bucket. For example, maxHeight 200 and minWidth 150 give
            // PORT_2x2.
            if (this.maxHeight > 176) {
                // The bounds 100, 160 and 240 are exclusive, and 270 is inclusive. So minWidth 270
                // is PORT_3x2 and 271 is PORT_4x2.
                port = this.minWidth < 100 ? WidgetSize.PORT_2x2_MIN_WIDTH
                        : this.minWidth < 160 ? WidgetSize.PORT_2x2
                        : this.minWidth < 240 ? WidgetSize.PORT_3x2_MIN_WIDTH
                        : this.minWidth <= 270 ? WidgetSize.PORT_3x2 : WidgetSize.PORT_4x2;
            } else if (this.minWidth < 100) {
                port = WidgetSize.PORT_2x1_MIN_WIDTH;
            } else if (this.minWidth < 174) {
                port = WidgetSize.PORT_2x1;
            } else if (this.minWidth >= 230 && this.minWidth < 270) {
                // The core service's spatial sensor manager must already exist. A null manager
                // raises an uninitialized-property error from Preconditions instead of picking a
                // size.
                SpatialSensorManagerImpl sensorManager = Application.coreService.spatialSensorManager.manager;
                if (sensorManager == null) {
                    Preconditions.throwUninitialized("mSpatialSensorManagerImpl");
                    throw null;
                }
                boolean supported = sensorManager.isSupported2(Application.instance);
                if (sdkInt < 31 || !supported) {
                    port = WidgetSize.PORT_4x1;
                } else {
                    port = this.minWidth <= 270 ? WidgetSize.PORT_3x1 : WidgetSize.PORT_4x1;
                }
            } else {
                // Covers minWidth 174 to 229 and 270 and above. Values up to 270 give PORT_3x1, so
                // 200 gives PORT_3x1 and 300 gives PORT_4x1.
                port = this.minWidth <= 270 ? WidgetSize.PORT_3x1 : WidgetSize.PORT_4x1;
            }
        } else {
            // The legacy portrait chain uses the same 174 and 270 cut points without a two-row or
            // min-width bucket.
            port = this.minWidth < 174 ? WidgetSize.PORT_2x1_OLD
                    : this.minWidth <= 270 ? WidgetSize.PORT_3x1_OLD : WidgetSize.PORT_4x1_OLD;
        }
        this.portSize = port;
        // These three values are read once. A change to the stored config needs a new instance to
        // take effect.
        this.backgroundColor = WidgetUtil.getTextColor(this.widgetInfo);
        this.theme = WidgetUtil.getWidgetType(this.widgetInfo);
        this.connected = WidgetUtil.isDefaultWidgetStyle(this.widgetInfo);
    }

    /**
     * A low battery always takes the low charging icon whatever the theme. Otherwise theme 10
     * gives the white icon and any other theme gives the dark one.
     */
    public final int getChargingIcon(boolean low) {
        return low ? DrawableRes.widget_ic_battery_charging_low : this.theme != 10 ? DrawableRes.widget_ic_battery_charging_dark : DrawableRes.widget_ic_battery_charging_white;
    }

    /**
     * Builds a broadcast to the widget provider carrying the given action.
     */
    public final PendingIntent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, (Class<?>) WidgetBudsControllerProvider.class);
        intent.setAction(action);
        // The request code is the widget id and the flag is PendingIntent.FLAG_IMMUTABLE. Intents
        // with different actions stay distinct, while the same action reused for the same widget
        // id resolves to the same PendingIntent.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, this.widgetId, intent, 67108864);
        Preconditions.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
        return broadcast;
    }

    /**
     * Only mutates views; the caller must push them to AppWidgetManager. The order is text, then
     * click intents, then background, then size-specific visibility and padding, then bitmaps.
     * widgetScale scales text spans and bitmaps, and a null widgetSize falls to the default
     * layout.
     */
    public final void updateViews(RemoteViews views, float widgetScale, WidgetSize widgetSize) {
        boolean darkStyle = this.theme != 10;
        boolean isApi31 = WidgetUtil.isApi31OrHigher();
        Context context = this.context;
        // Each color pair picks the black resource unless theme is 10.
        int titleColor = context.getColor(darkStyle ? ColorRes.widget_title_color_style_black : ColorRes.widget_title_color_style_white);
        int batteryColor = context.getColor(darkStyle ? ColorRes.widget_battery_text_color_black : ColorRes.widget_battery_text_color_white);
        int dividerColor = context.getColor(darkStyle ? ColorRes.widget_divider_color_black : ColorRes.widget_divider_color_white);
        SpannableString deviceName = WidgetUtil.createColoredSpan(WidgetUtil.getDeviceAliasName(context), titleColor, widgetScale);
        // Like every label here, the text lands in the shadowed or plain view depending on the
        // connected field.
        setTextVisible(views, this.connected, IdRes.widget_text_device_bt_name, IdRes.widget_text_device_bt_name_shadow, new SpannableStringBuilder(deviceName));
        // The dummy view receives the disconnected string with the title color and scale. A
        // failure is only printed.
        SpannableString spannableString = new SpannableString(context.getString(StringRes.widget_disconnected));
        // Span flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each span covers the whole string.
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString.length(), 33);
        spannableString.setSpan(new RelativeSizeSpan(widgetScale), 0, spannableString.length(), 33);
        SpannableStringBuilder dummyText = new SpannableStringBuilder(spannableString);
        try {
            views.setTextViewText(IdRes.text_widget_dummy, dummyText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On API 31 and up the disconnected text uses the title color, and earlier it uses the
        // battery color.
        int disconnectedColor = isApi31 ? titleColor : batteryColor;
        SpannableStringBuilder disconnectedText = new SpannableStringBuilder(context.getString(StringRes.widget_disconnected));
        disconnectedText.setSpan(new ForegroundColorSpan(disconnectedColor), 0, disconnectedText.length(), 33);
        disconnectedText.setSpan(new RelativeSizeSpan(widgetScale), 0, disconnectedText.length(), 33);
        setTextVisible(views, this.connected, IdRes.text_widget_disconnected, IdRes.text_widget_disconnected_shadow, disconnectedText);
        int textColor = isApi31 ? titleColor : batteryColor;
        int lowColor = Application.instance.getColor(ColorRes.color_battery_text_low);
        int dividerDrawable = darkStyle ? DrawableRes.widget_divider_black : DrawableRes.widget_divider_white;
        // Each battery label switches to color_battery_text_low when that side reports low.
        // getLeftText takes the scale first, while getRightText and getCradleText take the color
        // first.
        setTextVisible(views, this.connected, IdRes.text_widget_left_battery, IdRes.text_widget_left_battery_shadow, WidgetUtil.getLeftText(widgetScale, WidgetUtil.isLeftBatteryLow() ? lowColor : textColor, true));
        setTextVisible(views, this.connected, IdRes.text_widget_right_battery, IdRes.text_widget_right_battery_shadow, WidgetUtil.getRightText(WidgetUtil.isRightBatteryLow() ? lowColor : textColor, widgetScale));
        setTextVisible(views, this.connected, IdRes.text_widget_case_battery, IdRes.text_widget_case_battery_shadow, WidgetUtil.getCradleText(WidgetUtil.isCradleBatteryLow() ? lowColor : textColor, widgetScale));
        // The case battery preview is always hidden (8 is View.GONE).
        views.setViewVisibility(IdRes.text_widget_case_battery_preview, 8);
        try {
            views.setImageViewResource(IdRes.image_widget_divider, dividerDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the text is written here. Whether the action container is shown is decided later by
        // showAction, which also needs a live connection.
        if (this.actionText != null) {
            SpannableString spannableString2 = new SpannableString(this.actionText);
            spannableString2.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString2.length(), 33);
            spannableString2.setSpan(new RelativeSizeSpan(widgetScale), 0, spannableString2.length(), 33);
            setTextVisible(views, this.connected, IdRes.widget_action, IdRes.widget_action_shadow, new SpannableStringBuilder(spannableString2));
        }
        try {
            views.setInt(IdRes.divider, "setBackgroundColor", dividerColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableString spannableString3 = new SpannableString(this.option1Text);
        spannableString3.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString3.length(), 33);
        spannableString3.setSpan(new RelativeSizeSpan(widgetScale), 0, spannableString3.length(), 33);
        setTextVisible(views, this.connected, IdRes.text_widget_option1, IdRes.text_widget_option1_shadow, new SpannableStringBuilder(spannableString3));
        SpannableString spannableString4 = new SpannableString(this.option2Text);
        spannableString4.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString4.length(), 33);
        spannableString4.setSpan(new RelativeSizeSpan(widgetScale), 0, spannableString4.length(), 33);
        setTextVisible(views, this.connected, IdRes.text_widget_option2, IdRes.text_widget_option2_shadow, new SpannableStringBuilder(spannableString4));
        SpannableString spannableString5 = new SpannableString(this.option3Text);
        spannableString5.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString5.length(), 33);
        spannableString5.setSpan(new RelativeSizeSpan(widgetScale), 0, spannableString5.length(), 33);
        setTextVisible(views, this.connected, IdRes.text_widget_option3, IdRes.text_widget_option3_shadow, new SpannableStringBuilder(spannableString5));
        // Shows the on string only when the head tracking feature flag is enabled and
        // deviceInfo.headTrackingOn is true. A disabled flag yields null, which is never equal to
        // TRUE, so the off string appears.
        String string = context.getString(Preconditions.areEqual(Boolean.TRUE, FeatureFlags.isEnabled(Feature.HEAD_TRACKING_ON_OFF) ? Boolean.valueOf(Application.coreService.deviceInfo.headTrackingOn) : null) ? StringRes.head_tracking_on : StringRes.head_tracking_off);
        Preconditions.checkNotNullExpressionValue(string, "getString(...)");
        SpannableString spannableString6 = new SpannableString(string);
        // This description uses the battery color, unlike the option labels, which use the title
        // color.
        spannableString6.setSpan(new ForegroundColorSpan(batteryColor), 0, spannableString6.length(), 33);
        spannableString6.setSpan(new RelativeSizeSpan(widgetScale), 0, spannableString6.length(), 33);
        setTextVisible(views, this.connected, IdRes.text_widget_option3_desc, IdRes.text_widget_option3_desc_shadow, new SpannableStringBuilder(spannableString6));
        try {
            views.setContentDescription(IdRes.widget_option1_container, this.option1Description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            views.setContentDescription(IdRes.widget_option2_container, this.option2Description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            views.setContentDescription(IdRes.widget_option3_container, this.option3Description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // While connected, each option container sends its quick-control broadcast and the outer
        // container gets no click. While disconnected, every option and the container launch the
        // app instead.
        if (Application.coreService.isConnected()) {
            views.setOnClickPendingIntent(IdRes.widget_option1_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
            views.setOnClickPendingIntent(IdRes.widget_option2_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
            views.setOnClickPendingIntent(IdRes.widget_option3_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
            views.setOnClickPendingIntent(IdRes.widget_container, null);
        } else {
            views.setOnClickPendingIntent(IdRes.widget_option1_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            views.setOnClickPendingIntent(IdRes.widget_option2_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            views.setOnClickPendingIntent(IdRes.widget_option3_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            views.setOnClickPendingIntent(IdRes.widget_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        }
        // The title and battery areas launch the app in both states.
        views.setOnClickPendingIntent(IdRes.widget_title_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        views.setOnClickPendingIntent(IdRes.widget_battery_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        int background = this.backgroundColor;
        views.setViewVisibility(IdRes.widget_background, 0);
        views.setInt(IdRes.widget_background, "setColorFilter", background);
        Preconditions.checkNotNullParameter(this.widgetInfo, "widgetInfo");
        // The alpha is stored as a percentage and converted to 0 to 255 with integer division. For
        // example, 60 gives 153 and 100 gives 255.
        views.setInt(IdRes.widget_background, "setImageAlpha", (this.widgetInfo.alpha * 255) / 100);
        boolean isConnected = Application.coreService.isConnected();
        boolean cradleConnected = WidgetUtil.isCradleConnected();
        // Visibility codes are View.VISIBLE (0), View.INVISIBLE (4) and View.GONE (8). These
        // defaults hide the battery row when disconnected and hide the case row when the cradle is
        // not connected.
        int batteryVisibility = isConnected ? 0 : 8;
        int caseVisibility = cradleConnected ? 0 : 8;
        boolean showDisconnected = !isConnected;
        // The action row shows only when action text exists and the earbuds are connected.
        boolean showAction = this.actionText != null && isConnected;
        boolean spatialSensorSupported = WidgetUtil.isSpatialSensorSupported();
        boolean showIxnoTro = isConnected && WidgetUtil.isSpatialAudioOn() && WidgetUtil.getIxnoTroOn() != null;
        // A null size maps to -1, which takes the default branch. Otherwise the case number comes
        // from the switch map's entry for the size's ordinal.
        int sizeCase = widgetSize == null ? -1 : WidgetSizeSwitchMap.$SwitchMap$app$widget5$WidgetSize[widgetSize.ordinal()];
        // Layout tuning per widget size; a padding of -1 leaves the view's padding unchanged.
        float iconSize = 30.0F;
        // Paddings start at -1 so that setPadding skips them. horizontalPadding starts at 0, so
        // the outer container padding depends on verticalPadding alone.
        float mainTopPadding = -1.0F;
        float horizontalPadding = 0.0F;
        float verticalPadding = -1.0F;
        float titlePadding = -1.0F;
        float btNameBottomPadding = -1.0F;
        float optionTopPadding = -1.0F;
        boolean showBtName = true;
        switch (sizeCase) {
            case 1:
            case 2:
            case 3:
            case 8:
                // Outer padding is added only when minHeight reaches 57 here, or 115 in the next
                // groups. The scale is capped at 1, so with a 12px dimension, scale 1.3 gives 12
                // and scale 0.8 gives 9.6, later truncated to 9.
                if (this.minHeight >= 57) {
                    verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                    horizontalPadding = (float) (context.getResources().getDimension(DimenIds.widget_padding_start) * Math.min(widgetScale, 1.0));
                }
                iconSize = 31.0F;
                showBtName = false;
                break;
            case 4:
            case 5:
                if (this.minHeight >= 115) {
                    verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                    horizontalPadding = (float) (context.getResources().getDimension(DimenIds.widget_padding_start) * Math.min(widgetScale, 1.0));
                }
                // In these groups the device name gives way to the action row whenever the action
                // row is shown.
                showBtName = !showAction;
                iconSize = 31.0F;
                break;
            case 6:
                if (this.minHeight >= 115) {
                    verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                    horizontalPadding = (float) (context.getResources().getDimension(DimenIds.widget_padding_start) * Math.min(widgetScale, 1.0));
                }
                showBtName = !showAction;
                iconSize = 36.0F;
                break;
            case 7:
                if (this.minHeight >= 115) {
                    verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                    horizontalPadding = (float) (context.getResources().getDimension(DimenIds.widget_padding_start) * Math.min(widgetScale, 1.0));
                }
                iconSize = 36.0F;
                // This group forces the battery and case rows visible even when disconnected.
                caseVisibility = 0;
                batteryVisibility = 0;
                break;
            case 9:
            case 10:
                // Here and in later groups, the device name hides while the cradle is connected.
                showBtName = !cradleConnected;
                iconSize = 31.0F;
                break;
            case 12:
            case 13:
                verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                // The title padding is not scaled. Only the exact PORT_2x1_MIN_WIDTH size takes
                // the narrower min-width dimension.
                titlePadding = context.getResources().getDimension(widgetSize == WidgetSize.PORT_2x1_MIN_WIDTH ? DimenIds.widget_padding_start_min_width : DimenIds.widget_padding_start);
                iconSize = 34.0F;
                showBtName = !cradleConnected;
                break;
            case 14:
            case 15:
                verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                showBtName = !showAction;
                iconSize = 36.0F;
                break;
            case 16:
            case 17:
                verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                titlePadding = context.getResources().getDimension(widgetSize == WidgetSize.PORT_2x2_MIN_WIDTH ? DimenIds.widget_padding_start_min_width : DimenIds.widget_padding_start);
                btNameBottomPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(widgetScale, 1.0));
                optionTopPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_option_padding_top) * Math.min(widgetScale, 1.0));
                // INVISIBLE (4) instead of GONE keeps the space of a hidden row, so the two-row
                // layout does not shift.
                caseVisibility = cradleConnected ? 0 : 4;
                batteryVisibility = isConnected ? 0 : 4;
                break;
            case 18:
                batteryVisibility = isConnected ? 0 : 4;
                caseVisibility = cradleConnected ? 0 : 4;
                verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                btNameBottomPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(widgetScale, 1.0));
                optionTopPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_option_padding_top) * Math.min(widgetScale, 1.0));
                break;
            case 19:
                verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                btNameBottomPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(widgetScale, 1.0));
                optionTopPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_option_padding_top) * Math.min(widgetScale, 1.0));
                break;
            case 20:
                verticalPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_padding_top) * Math.min(widgetScale, 1.0));
                optionTopPadding = (float) (context.getResources().getDimension(DimenIds.widget_portrait_option_padding_top) * Math.min(widgetScale, 1.0));
                iconSize = 36.0F;
                caseVisibility = 0;
                batteryVisibility = 0;
                break;
            case 21:
                showBtName = !cradleConnected;
                // Top padding here scales with widgetScale without the cap at 1.
                mainTopPadding = context.getResources().getDimension(DimenIds.widget_portrait_content_padding_top_3x1) * widgetScale;
                iconSize = 44.0F;
                break;
            case 22:
                iconSize = 44.0F;
                mainTopPadding = context.getResources().getDimension(DimenIds.widget_portrait_content_padding_top_3x1) * widgetScale;
                break;
            case 23:
                iconSize = 44.0F;
                mainTopPadding = context.getResources().getDimension(DimenIds.widget_portrait_content_padding_top_4x1) * widgetScale;
                break;
            default:
                // The default keeps every padding unset and the device name shown.
                iconSize = 31.0F;
                break;
        }
        // Apply the visibility flags computed above. Left and right battery containers follow
        // whether each earbud is connected.
        setVisible(views, IdRes.widget_device_bt_name_container, showBtName);
        setVisible(views, IdRes.widget_disconnect_container, showDisconnected);
        setVisible(views, IdRes.widget_action_container, showAction);
        setVisible(views, IdRes.widget_left_battery_container, WidgetUtil.isLeftConnected());
        setVisible(views, IdRes.widget_right_battery_container, WidgetUtil.isRightConnected());
        try {
            // Written directly rather than through setVisible, because the value can be INVISIBLE,
            // which setVisible cannot express.
            views.setViewVisibility(IdRes.widget_battery_container, batteryVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            views.setViewVisibility(IdRes.widget_case_battery_container, caseVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setVisible(views, IdRes.widget_option3_desc_container, showIxnoTro);
        // With the spatial sensor supported, the third option and the three-button weight view
        // appear. Otherwise the two-button weight view is used.
        setVisible(views, IdRes.widget_option2_weight_3menu, spatialSensorSupported);
        setVisible(views, IdRes.widget_option2_weight_2menu, !spatialSensorSupported);
        setVisible(views, IdRes.widget_option3_container, spatialSensorSupported);
        setVisible(views, IdRes.view_widget_option3_weight_end, spatialSensorSupported);
        // Charging badges show only while connected and the matching deviceInfo flag is set.
        setVisible(views, IdRes.image_widget_left_charging, Application.coreService.isConnected() && Application.coreService.deviceInfo.leftCharging);
        setVisible(views, IdRes.image_widget_right_charging, Application.coreService.isConnected() && Application.coreService.deviceInfo.rightCharging);
        setVisible(views, IdRes.image_widget_case_charging, Application.coreService.isConnected() && Application.coreService.deviceInfo.caseCharging);
        // Each call is skipped if any of its values is still -1. So the outer container only gets
        // padding in sizes that set verticalPadding, and the title only gets padding in sizes that
        // set titlePadding.
        setPadding(views, IdRes.widget_container, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setPadding(views, IdRes.widget_title_container, titlePadding, 0.0F, titlePadding, 0.0F);
        setPadding(views, IdRes.widget_device_bt_name_container, 0.0F, 0.0F, 0.0F, btNameBottomPadding);
        setPadding(views, IdRes.widget_main_container, 0.0F, mainTopPadding, 0.0F, 0.0F);
        setPadding(views, IdRes.widget_option2_container, 0.0F, optionTopPadding, 0.0F, 0.0F);
        setPadding(views, IdRes.widget_option3_container, 0.0F, optionTopPadding, 0.0F, 0.0F);
        // The icon size is a fraction of an 80-unit base times the scale. For example, 36 at scale
        // 1.0 gives 0.45 and 31 at scale 0.5 gives about 0.19.
        float size = iconSize / 80 * widgetScale;
        // Connection state is read again here, so it can differ from the value used earlier in
        // this call.
        boolean connectedNow = Application.coreService.isConnected();
        views.setImageViewBitmap(IdRes.image_widget_option1, WidgetUtil.getDrawableBitmap(this.option1Icon, size));
        views.setImageViewBitmap(IdRes.image_widget_option2, WidgetUtil.getDrawableBitmap(this.option2Icon, size));
        views.setImageViewBitmap(IdRes.image_widget_option3, WidgetUtil.getDrawableBitmap(this.option3Icon, size));
        views.setImageViewBitmap(IdRes.image_widget_option1_bg, WidgetUtil.getDrawableBitmap(this.option1On & connectedNow ? DrawableRes.widget_bg_on : DrawableRes.widget_bg_noise_control, size));
        views.setImageViewBitmap(IdRes.image_widget_option2_bg, WidgetUtil.getDrawableBitmap(this.option2On & connectedNow ? DrawableRes.widget_bg_on : DrawableRes.widget_bg_noise_control, size));
        views.setImageViewBitmap(IdRes.image_widget_option3_bg, WidgetUtil.getDrawableBitmap(connectedNow & this.option3On ? DrawableRes.widget_bg_on : DrawableRes.widget_bg_noise_control, size));
        // Options and earbud images are fully opaque while connected and dimmed to 102/255 (40%)
        // otherwise.
        if (Application.coreService.isConnected()) {
            views.setInt(IdRes.image_widget_option1, "setAlpha", 255);
            views.setInt(IdRes.image_widget_option1_bg, "setAlpha", 255);
            views.setInt(IdRes.image_widget_option2, "setAlpha", 255);
            views.setInt(IdRes.image_widget_option2_bg, "setAlpha", 255);
            views.setInt(IdRes.image_widget_option3, "setAlpha", 255);
            views.setInt(IdRes.image_widget_option3_bg, "setAlpha", 255);
            views.setInt(IdRes.image_widget_buds, "setAlpha", 255);
            views.setInt(IdRes.image_widget_case, "setAlpha", 255);
        } else {
            views.setInt(IdRes.image_widget_option1, "setAlpha", 102);
            views.setInt(IdRes.image_widget_option1_bg, "setAlpha", 102);
            views.setInt(IdRes.image_widget_option2, "setAlpha", 102);
            views.setInt(IdRes.image_widget_option2_bg, "setAlpha", 102);
            views.setInt(IdRes.image_widget_option3, "setAlpha", 102);
            views.setInt(IdRes.image_widget_option3_bg, "setAlpha", 102);
            views.setInt(IdRes.image_widget_buds, "setAlpha", 102);
            views.setInt(IdRes.image_widget_case, "setAlpha", 102);
        }
        int darkIcons = this.theme != 10 ? 1 : 0;
        int budsIcon = darkIcons != 0 ? DrawableRes.widget_ic_buds_dark : DrawableRes.widget_ic_buds_white;
        int caseIcon = darkIcons != 0 ? DrawableRes.widget_ic_case_dark : DrawableRes.widget_ic_case_white;
        // Earbud and case images scale by widgetScale alone, without the per-size icon factor.
        views.setImageViewBitmap(IdRes.image_widget_buds, WidgetUtil.getDrawableBitmap(budsIcon, widgetScale));
        views.setImageViewBitmap(IdRes.image_widget_case, WidgetUtil.getDrawableBitmap(caseIcon, widgetScale));
        // Charging badges use a fixed 14 of 28 ratio, so scale 1.0 gives 0.5.
        float chargingSize = 14.0F / 28 * widgetScale;
        views.setImageViewBitmap(IdRes.image_widget_left_charging, WidgetUtil.getDrawableBitmap(getChargingIcon(WidgetUtil.isLeftBatteryLow()), chargingSize));
        views.setImageViewBitmap(IdRes.image_widget_right_charging, WidgetUtil.getDrawableBitmap(getChargingIcon(WidgetUtil.isRightBatteryLow()), chargingSize));
        views.setImageViewBitmap(IdRes.image_widget_case_charging, WidgetUtil.getDrawableBitmap(getChargingIcon(WidgetUtil.isCradleBatteryLow()), chargingSize));
    }

    /**
     * The value -1 in any side means no change, so a caller cannot set some sides and leave
     * others. Float pixel values are truncated toward zero by the int cast.
     */
    public static void setPadding(RemoteViews remoteViews, int viewId, float left, float top, float right, float bottom) {
        if (left == -1.0f || top == -1.0f || right == -1.0f || bottom == -1.0f) {
            return;
        }
        try {
            remoteViews.setViewPadding(viewId, (int) left, (int) top, (int) right, (int) bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Writes the text into either the shadowed or the plain view and shows only that one.
    public static void setTextVisible(RemoteViews remoteViews, boolean useShadow, int textId, int shadowId, CharSequence text) {
        // With useShadow true, the text goes to the shadow view, which is then shown while the
        // plain view is hidden, and the reverse when false. The hidden view keeps whatever text it
        // had before.
        int targetId = useShadow ? shadowId : textId;
        try {
            remoteViews.setTextViewText(targetId, text);
            remoteViews.setViewVisibility(shadowId, useShadow ? 0 : 8);
            remoteViews.setViewVisibility(textId, !useShadow ? 0 : 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true maps to VISIBLE and false to GONE. A failure is only printed, so the view keeps its
     * previous visibility.
     */
    public static void setVisible(RemoteViews remoteViews, int viewId, boolean visible) {
        int visibility = visible ? 0 : 8;
        try {
            remoteViews.setViewVisibility(viewId, visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
