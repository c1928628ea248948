/*
 * Builds the RemoteViews for one cover widget instance. Its inputs are the public fields a caller
 * fills in beforehand and the live connection, battery and charging state read through WidgetUtil
 * and Application.coreService. The constructor loads the widget's stored WidgetConfig by widget id
 * and receiver class. buildRemoteViews then picks a layout by model string and sensor support,
 * colours texts and backgrounds through isNight, wires taps to broadcasts from
 * createBroadcastIntent and sets visibility per model. Option texts, images, selection flags,
 * actionText and clickIntent are read only when buildRemoteViews runs, so they must be set before
 * it.
 */
package app.widget.cover;

import checks.Preconditions;

import app.syvelor.CoreService;

import app.res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.settings.EarBudsInfo;

import app.widget2.WidgetHelper;
import app.widget5.WidgetConfig;
import app.widget5.WidgetUtil;
import app.widgetdata.WidgetInfoRepository;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.RemoteViews;

import com.samsung.accessory.hearablemgr.Application;

import java.util.Arrays;

public final class CoverWidgetViews {
    /**
     * Text for the action area. When null, the layout's own text is left in place. The action
     * container shows only while connected, and never on the plain b5 model.
     */
    public String actionText;
    /**
     * When non-null, this fills the open-phone-for-details row and makes the row visible; null
     * hides the row. Tapping the row sends the DISMISS_TOAST broadcast.
     */
    public String phoneDetailsText;
    /**
     * Tap target for the title, used only by the b5_2x2 and b5_4x2 models and only when non-null.
     */
    public PendingIntent clickIntent;
    /**
     * Labels for the three quick-control options, drawn in the option colour that buildRemoteViews
     * picks.
     */
    public String option1Text;
    public String option2Text;
    public String option3Text;
    /**
     * Content descriptions for the three option containers, applied as given, null included.
     */
    public String option1Description;
    public String option2Description;
    public String option3Description;
    public final Context context;
    public final String model;
    /**
     * Selection flags choose the on background and drop the space colour filter on non-b4 models.
     * On b4 they also decide between full and 40% icon alpha.
     */
    public boolean option1Selected;
    public boolean option2Selected;
    public boolean option3Selected;
    /**
     * Component that receives every broadcast PendingIntent. Together with widgetId, it is also
     * the key for loading config.
     */
    public final Class receiverClass;
    /**
     * Also used as the PendingIntent request code in createBroadcastIntent.
     */
    public final int widgetId;
    /**
     * Icons for the three options; each stays widget_bg_off until a caller sets it.
     */
    public int option1Image = DrawableRes.widget_bg_off;
    public int option2Image = DrawableRes.widget_bg_off;
    public int option3Image = DrawableRes.widget_bg_off;

    /** The widget's settings (opacity, colour), as its settings screen stored them. */
    public final WidgetConfig config;

    public CoverWidgetViews(Context context, int widgetId, Class receiverClass, String model) {
        this.context = context;
        this.widgetId = widgetId;
        this.receiverClass = receiverClass;
        this.model = model;
        // The config is read once here, so buildRemoteViews uses the opacity and colour settings
        // as loaded at construction.
        this.config = new WidgetInfoRepository(context, receiverClass).getWidgetInfo(widgetId);
    }

    /** Dark theme: the phone's night mode while the settings match the phone, else their colour. */
    public final boolean isNight() {
        return !WidgetHelper.isLightTheme(this.context, this.config);
    }

    /**
     * A low battery always gets the low icon, whatever the model. Otherwise b4 and plain b5 (exact
     * string match) use the generic charging icon. Every other model, including b5_2x2 and b5_4x2,
     * gets the dark or white icon from isNight.
     */
    public final int getChargingIconResource(boolean low) {
        if (low) {
            return DrawableRes.widget_ic_battery_charging_low;
        }
        String model = this.model;
        return (Preconditions.areEqual(model, "cover_widget_model_b4") || Preconditions.areEqual(model, "cover_widget_model_b5")) ? DrawableRes.widget_ic_battery_charging : isNight() ? DrawableRes.widget_ic_battery_charging_dark : DrawableRes.widget_ic_battery_charging_white;
    }

    public final PendingIntent createBroadcastIntent(Context context, String action) {
        Intent intent = new Intent(context, this.receiverClass);
        intent.setAction(action);
        // The widget id is the request code, so two widgets of the same receiver get separate
        // PendingIntents for the same action. Different actions already differ through the
        // intent's action.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, this.widgetId, intent, 67108864);
        return broadcast;
    }

    /**
     * Reads the shared connection and battery state on every call, so it must run again after that
     * state changes. isNight is called many times along the way, and each call asks
     * WidgetHelper.isLightTheme afresh.
     */
    public final RemoteViews buildRemoteViews() {
        Context context = this.context;
        // The base layout is the three-button variant when the spatial sensor is supported. The
        // three b5 model strings then swap in their own layouts, while b4, other strings and null
        // keep the base layout.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetUtil.isSpatialSensorSupported() ? LayoutRes.cover_widget_view_button3 : LayoutRes.cover_widget_view);
        String model = this.model;
        if (model != null) {
            switch (model) {
                case "cover_widget_model_b5_2x2":
                    remoteViews = new RemoteViews(context.getPackageName(), LayoutRes.cover_widget_view_b5_2x2);
                    break;
                case "cover_widget_model_b5_4x2":
                    remoteViews = new RemoteViews(context.getPackageName(), LayoutRes.cover_widget_view_b5_4x2);
                    break;
                case "cover_widget_model_b5":
                    remoteViews = new RemoteViews(context.getPackageName(), LayoutRes.cover_widget_view_b5);
                    break;
                default:
                    break;
            }
        }
        // Default title colour, reused below for the device name, the disconnected label and any
        // battery text not reported low.
        int color = context.getColor(ColorRes.widget_title_color_style_black);
        boolean followsNightMode = true;
        // Only b5_2x2 and b5_4x2 switch the title color by the theme (isNight); when dark they use the
        // style_black color, otherwise style_white.
        if (!Preconditions.areEqual(this.model, "cover_widget_model_b5_2x2") && !Preconditions.areEqual(this.model, "cover_widget_model_b5_4x2")) {
            followsNightMode = false;
        }
        if (followsNightMode) {
            color = context.getColor(isNight() ? ColorRes.widget_title_color_style_black : ColorRes.widget_title_color_style_white);
        }
        remoteViews.setImageViewResource(IdRes.image_widget_buds, HomeActivityModel.getDeviceImageResource(null));
        // Device alias in the title colour, at a relative size of 1.0.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(WidgetUtil.createColoredSpan(WidgetUtil.getDeviceAliasName(context), color, 1.0f));
        remoteViews.setTextViewText(IdRes.widget_text_device_bt_name, spannableStringBuilder);
        String string = context.getString(StringRes.widget_disconnected);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(string);
        // Both spans cover the whole disconnected label; a RelativeSizeSpan of 1.0 keeps the text
        // size unchanged.
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(color), 0, spannableStringBuilder2.length(), 33);
        spannableStringBuilder2.setSpan(new RelativeSizeSpan(1.0f), 0, spannableStringBuilder2.length(), 33);
        remoteViews.setTextViewText(IdRes.text_widget_disconnected, spannableStringBuilder2);
        // lowColor replaces the title colour separately for the left, right and case battery texts
        // whenever WidgetUtil reports that battery low.
        int lowColor = context.getColor(ColorRes.color_battery_text_low);
        int dividerImage = DrawableRes.widget_divider_black;
        // The divider follows the theme only on the two small b5 models; all others keep the
        // black divider.
        boolean smallCover = Preconditions.areEqual(this.model, "cover_widget_model_b5_2x2") || Preconditions.areEqual(this.model, "cover_widget_model_b5_4x2");
        if (smallCover) {
            dividerImage = isNight() ? DrawableRes.widget_divider_black : DrawableRes.widget_divider_white;
        }
        int leftColor = WidgetUtil.isLeftBatteryLow() ? lowColor : color;
        remoteViews.setTextViewText(IdRes.text_widget_left_battery, WidgetUtil.getLeftText(1.0f, leftColor, true));
        int rightColor = WidgetUtil.isRightBatteryLow() ? lowColor : color;
        remoteViews.setTextViewText(IdRes.text_widget_right_battery, WidgetUtil.getRightText(rightColor, 1.0f));
        int caseColor = WidgetUtil.isCradleBatteryLow() ? lowColor : color;
        remoteViews.setTextViewText(IdRes.text_widget_case_battery, WidgetUtil.getCradleText(caseColor, 1.0f));
        // Set here from cradle connection, then set again from caseBatteryVisibility near the end.
        // RemoteViews applies actions in the order they are recorded, so the later value is the
        // one that shows.
        remoteViews.setViewVisibility(IdRes.widget_case_battery_container, WidgetUtil.isCradleConnected() ? 0 : 8);
        // The case battery preview is always hidden in this widget.
        remoteViews.setViewVisibility(IdRes.text_widget_case_battery_preview, 8);
        // The divider is set inside a try, so a failure is only printed and the rest of the build
        // continues. The visibility blocks further down follow the same pattern.
        try {
            remoteViews.setImageViewResource(IdRes.image_widget_divider, dividerImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String action = this.actionText;
        if (action != null) {
            remoteViews.setTextViewText(IdRes.widget_action, action);
        }
        // Showing and hiding depend only on null: an empty string still shows the row.
        String details = this.phoneDetailsText;
        if (details != null) {
            remoteViews.setTextViewText(IdRes.open_phone_for_details, details);
            remoteViews.setViewVisibility(IdRes.layout_open_phone_for_details, 0);
        } else {
            remoteViews.setViewVisibility(IdRes.layout_open_phone_for_details, 8);
        }
        int optionColor = context.getColor(ColorRes.widget_title_color_style_black);
        // b4 keeps the black option text; other models follow the theme and switch to the 40%
        // opacity colors while disconnected.
        if (!Preconditions.areEqual(this.model, "cover_widget_model_b4")) {
            if (Application.coreService.isConnected()) {
                optionColor = context.getColor(isNight() ? ColorRes.widget_title_color_style_black : ColorRes.widget_title_color_style_white);
            } else {
                optionColor = context.getColor(isNight() ? ColorRes.widget_title_option_text_color_opacity_40_black : ColorRes.widget_title_option_text_color_opacity_40_white);
            }
        }
        // The third option only appears with spatial sensor support, matching the three-button
        // layout chosen above.
        if (WidgetUtil.isSpatialSensorSupported()) {
            remoteViews.setViewVisibility(IdRes.widget_option3_container, 0);
        } else {
            remoteViews.setViewVisibility(IdRes.widget_option3_container, 8);
        }
        remoteViews.setTextViewText(IdRes.text_widget_option1, WidgetUtil.createColoredtext(optionColor, this.option1Text));
        remoteViews.setTextViewText(IdRes.text_widget_option2, WidgetUtil.createColoredtext(optionColor, this.option2Text));
        remoteViews.setTextViewText(IdRes.text_widget_option3, WidgetUtil.createColoredtext(optionColor, this.option3Text));
        // True whenever getIxnoTroOn returns any non-null value. The description text below picks
        // the on string only when that value equals Boolean.TRUE, so both null and FALSE give the
        // off string.
        boolean hasOption3Description = (WidgetUtil.getIxnoTroOn() != null);
        WidgetUtil.getIxnoTroOn();
        // Only plain b5 switches the description colour by theme and connection; every other model
        // keeps the black-style colour.
        int descriptionColor = context.getColor(ColorRes.widget_title_color_style_black);
        if (Preconditions.areEqual(this.model, "cover_widget_model_b5")) {
            if (Application.coreService.isConnected()) {
                descriptionColor = context.getColor(isNight() ? ColorRes.widget_description_option_text_color_black : ColorRes.widget_description_option_text_color_white);
            } else {
                descriptionColor = context.getColor(isNight() ? ColorRes.widget_description_option_text_color_opacity_40_black : ColorRes.widget_description_option_text_color_opacity_40_white);
            }
        }
        SpannableStringBuilder description = WidgetUtil.createColoredtext(descriptionColor, context.getString(Preconditions.areEqual(Boolean.TRUE, WidgetUtil.getIxnoTroOn()) ? StringRes.head_tracking_on : StringRes.head_tracking_off));
        remoteViews.setTextViewText(IdRes.text_widget_option3_desc, description);
        // The third option's description shows only while connected and while getIxnoTroOn has a
        // value.
        remoteViews.setViewVisibility(IdRes.text_widget_option3_desc, (Application.coreService.isConnected() && hasOption3Description) ? 0 : 8);
        // The order decides which text is used. A connected case wins, giving battery_percent with
        // the case level even if the buds are connected. Otherwise, with both buds at left 80 and
        // right 75, remaining_battery_both is formatted with 80 and 75. Next come left only, then
        // right only, and with nothing connected the text is empty.
        String batteryDescription = WidgetUtil.isCaseConnected() ? context.getString(StringRes.battery_percent, new Object[]{Integer.valueOf(WidgetUtil.getCaseBattery())}) : (WidgetUtil.isLeftConnected() && WidgetUtil.isRightConnected()) ? String.format(context.getString(StringRes.remaining_battery_both), Arrays.copyOf(new Object[]{Integer.valueOf(WidgetUtil.getLeftBattery()), Integer.valueOf(WidgetUtil.getRightBattery())}, 2)) : WidgetUtil.isLeftConnected() ? String.format(context.getString(StringRes.remaining_battery_left_only), Arrays.copyOf(new Object[]{Integer.valueOf(WidgetUtil.getLeftBattery())}, 1)) : WidgetUtil.isRightConnected() ? String.format(context.getString(StringRes.remaining_battery_right_only), Arrays.copyOf(new Object[]{Integer.valueOf(WidgetUtil.getRightBattery())}, 1)) : "";
        remoteViews.setContentDescription(IdRes.widget_battery_container, batteryDescription);
        remoteViews.setContentDescription(IdRes.widget_option1_container, this.option1Description);
        remoteViews.setContentDescription(IdRes.widget_option2_container, this.option2Description);
        remoteViews.setContentDescription(IdRes.widget_option3_container, this.option3Description);
        // On b4, both the disconnect area and the title send the OPEN_AFTER_UNLOCK broadcast.
        if (Preconditions.areEqual(this.model, "cover_widget_model_b4")) {
            remoteViews.setOnClickPendingIntent(IdRes.widget_disconnect_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_title_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
        }
        // For the two small b5 models, a set clickIntent becomes the title tap target; other
        // models get no title action here except b4.
        if (this.clickIntent != null && (Preconditions.areEqual(this.model, "cover_widget_model_b5_4x2") || Preconditions.areEqual(this.model, "cover_widget_model_b5_2x2"))) {
            remoteViews.setOnClickPendingIntent(IdRes.widget_title_container, this.clickIntent);
        }
        // Each option container broadcasts its own action to receiverClass, keyed by the widget
        // id.
        remoteViews.setOnClickPendingIntent(IdRes.widget_option1_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
        remoteViews.setOnClickPendingIntent(IdRes.widget_option2_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
        remoteViews.setOnClickPendingIntent(IdRes.widget_option3_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
        remoteViews.setOnClickPendingIntent(IdRes.layout_open_phone_for_details, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST"));
        // The charging icon for each battery depends on whether that battery is low. The
        // visibility lines below show each icon only while that battery is charging.
        remoteViews.setImageViewResource(IdRes.image_widget_left_charging, getChargingIconResource(WidgetUtil.isLeftBatteryLow()));
        remoteViews.setImageViewResource(IdRes.image_widget_right_charging, getChargingIconResource(WidgetUtil.isRightBatteryLow()));
        remoteViews.setImageViewResource(IdRes.image_widget_case_charging, getChargingIconResource(WidgetUtil.isCradleBatteryLow()));
        remoteViews.setViewVisibility(IdRes.image_widget_left_charging, WidgetUtil.isLeftCharging() ? 0 : 8);
        remoteViews.setViewVisibility(IdRes.image_widget_right_charging, WidgetUtil.isRightCharging() ? 0 : 8);
        remoteViews.setViewVisibility(IdRes.image_widget_case_charging, WidgetUtil.isCradleCharging() ? 0 : 8);
        boolean isConnected = Application.coreService.isConnected();
        // The space colour tints the unselected option backgrounds on non-b4 models.
        int spaceColor = context.getColor(isNight() ? ColorRes.widget_progress_noise_control_space_night : ColorRes.widget_progress_noise_control_space_white);
        remoteViews.setImageViewResource(IdRes.image_widget_option1, this.option1Image);
        remoteViews.setImageViewResource(IdRes.image_widget_option2, this.option2Image);
        remoteViews.setImageViewResource(IdRes.image_widget_option3, this.option3Image);
        // A selected option gets widget_bg_on; otherwise b4 uses its own noise-control background
        // and other models use the cover one.
        remoteViews.setImageViewResource(IdRes.image_widget_option1_bg, this.option1Selected ? DrawableRes.widget_bg_on : Preconditions.areEqual(this.model, "cover_widget_model_b4") ? DrawableRes.widget_bg_noise_control_b4 : DrawableRes.cover_widget_bg_noise_control);
        remoteViews.setImageViewResource(IdRes.image_widget_option2_bg, this.option2Selected ? DrawableRes.widget_bg_on : Preconditions.areEqual(this.model, "cover_widget_model_b4") ? DrawableRes.widget_bg_noise_control_b4 : DrawableRes.cover_widget_bg_noise_control);
        remoteViews.setImageViewResource(IdRes.image_widget_option3_bg, this.option3Selected ? DrawableRes.widget_bg_on : Preconditions.areEqual(this.model, "cover_widget_model_b4") ? DrawableRes.widget_bg_noise_control_b4 : DrawableRes.cover_widget_bg_noise_control);
        // A selected option is given 0 instead of the space colour, so only unselected backgrounds
        // take the tint.
        if (!Preconditions.areEqual(this.model, "cover_widget_model_b4")) {
            remoteViews.setInt(IdRes.image_widget_option1_bg, "setColorFilter", this.option1Selected ? 0 : spaceColor);
            remoteViews.setInt(IdRes.image_widget_option2_bg, "setColorFilter", this.option2Selected ? 0 : spaceColor);
            remoteViews.setInt(IdRes.image_widget_option3_bg, "setColorFilter", this.option3Selected ? 0 : spaceColor);
        }
        // 102 is 40% of 255. On b4, an icon is full only when connected and selected, so b4
        // connected but unselected gives 102. On other models any connected option is full, so b5
        // connected but unselected gives 255.
        remoteViews.setInt(IdRes.image_widget_option1, "setAlpha", Preconditions.areEqual(this.model, "cover_widget_model_b4") ? (!isConnected || !this.option1Selected) ? 102 : 255 : isConnected ? 255 : 102);
        remoteViews.setInt(IdRes.image_widget_option2, "setAlpha", Preconditions.areEqual(this.model, "cover_widget_model_b4") ? (!isConnected || !this.option2Selected) ? 102 : 255 : isConnected ? 255 : 102);
        remoteViews.setInt(IdRes.image_widget_option3, "setAlpha", Preconditions.areEqual(this.model, "cover_widget_model_b4") ? (!isConnected || !this.option3Selected) ? 102 : 255 : isConnected ? 255 : 102);
        CoreService coreService = Application.coreService;
        boolean connected = coreService.isConnected();
        boolean fotaActive = coreService.backgroundFotaActive;
        EarBudsInfo earBudsInfo = coreService.deviceInfo;
        // True when at least one of placementLeft and placementRight is 3 or more: for example 1
        // and 3 gives true, while 2 and 2 gives false.
        boolean batteryStatusHigh = !(earBudsInfo.placementLeft < 3 && earBudsInfo.placementRight < 3);
        // Case battery shows only when connected, when backgroundFotaActive is set and when the
        // placement check above holds.
        boolean showCaseBattery = coreService.isConnected() && fotaActive && batteryStatusHigh;
        int batteryVisibility = connected ? 0 : 8;
        int caseBatteryVisibility = showCaseBattery ? 0 : 8;
        // showAction needs both a non-null actionText and a connection; plain b5 clears it below.
        boolean showAction = this.actionText != null && connected;
        // The disconnect container shows exactly when not connected, on every model, since no
        // branch below changes it.
        boolean showDisconnect = !connected;
        int containerVisibility;
        boolean showDeviceName;
        // Per-model overrides of the defaults above; model is the local copy of this.model taken
        // earlier.
        if (model != null) {
            switch (model) {
                // Example: connected with actionText set. The action shows, both battery areas are
                // hidden, and the device name is hidden too because an action is showing. The name
                // appears only when neither the case battery nor an action is showing.
                case "cover_widget_model_b5_2x2":
                    showDeviceName = !showCaseBattery && !showAction;
                    if (showAction) {
                        batteryVisibility = 8;
                    }
                    if (showAction) {
                        caseBatteryVisibility = 8;
                    }
                    containerVisibility = 0;
                    break;
                // The same hiding as b5_2x2 when an action shows, but the device name always stays
                // visible.
                case "cover_widget_model_b5_4x2":
                    if (showAction) {
                        batteryVisibility = 8;
                    }
                    if (showAction) {
                        caseBatteryVisibility = 8;
                    }
                    containerVisibility = 0;
                    showDeviceName = true;
                    break;
                case "cover_widget_model_b4":
                    // On b4, the whole widget container collapses while disconnected.
                    containerVisibility = connected ? 0 : 8;
                    remoteViews.setOnClickPendingIntent(IdRes.widget_disconnect_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
                    remoteViews.setOnClickPendingIntent(IdRes.widget_title_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
                    showDeviceName = true;
                    break;
                case "cover_widget_model_b5":
                    containerVisibility = 0;
                    // Plain b5 never shows the action area, even with actionText set.
                    showAction = false;
                    showDeviceName = true;
                    break;
                default:
                    // Other model strings, like null below, keep every container visible and show
                    // the device name.
                    containerVisibility = 0;
                    showDeviceName = true;
                    break;
            }
        } else {
            containerVisibility = 0;
            showDeviceName = true;
        }
        try {
            // Each visibility is set in its own try, so one failure is printed without skipping
            // the rest.
            remoteViews.setViewVisibility(IdRes.widget_action_container, showAction ? 0 : 8);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(IdRes.widget_device_bt_name_container, showDeviceName ? 0 : 8);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(IdRes.widget_disconnect_container, showDisconnect ? 0 : 8);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(IdRes.widget_battery_container, batteryVisibility);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(IdRes.widget_case_battery_container, caseBatteryVisibility);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(IdRes.widget_container, containerVisibility);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        // Used only for the plain b5 option containers below.
        int optionBackground;
        if (isNight()) {
            optionBackground = DrawableRes.background_widget_option_night;
        } else {
            optionBackground = DrawableRes.background_widget_option_white;
        }
        // The background tint follows the theme on every model, with the opacity of the settings.
        remoteViews.setInt(IdRes.widget_background, "setColorFilter", context.getColor(isNight() ? ColorRes.widget_children_background_color_night : ColorRes.widget_children_background_color_white));
        // Converts the stored percentage to 0–255 with integer division: 60 gives 60*255/100 =
        // 153, 100 gives 255 and 0 gives 0.
        remoteViews.setInt(IdRes.widget_background, "setImageAlpha", this.config.alpha * 255 / 100);
        // Only plain b5 gets the theme-dependent background resource on its three option
        // containers.
        if (Preconditions.areEqual(this.model, "cover_widget_model_b5")) {
            remoteViews.setInt(IdRes.widget_option1_container, "setBackgroundResource", optionBackground);
            remoteViews.setInt(IdRes.widget_option2_container, "setBackgroundResource", optionBackground);
            remoteViews.setInt(IdRes.widget_option3_container, "setBackgroundResource", optionBackground);
        }
        return remoteViews;
    }
}
