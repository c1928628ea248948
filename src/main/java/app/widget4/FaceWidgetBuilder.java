/*
 * Builds the RemoteViews for a widget showing the device name, left, right and case battery
 * levels, and three quick-control option buttons. The constructor fixes the light or dark theme
 * from the system night-mode flag, and the public option fields carry texts, icons, descriptions
 * and selected flags into buildRemoteViews. Each build reads live connection, battery and charging
 * state from Application.coreService and WidgetUtil. Taps become broadcasts to FaceWidgetProvider
 * through createActionIntent. While disconnected, every tappable area sends the open-after-unlock
 * action instead of the option actions.
 */
package app.widget4;

import checks.Preconditions;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import app.res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import app.widget5.WidgetUtil;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetProvider;

public final class FaceWidgetBuilder {
   /**
    * Taken from Application.instance once and used for every resource lookup and PendingIntent.
    */
   public final Context context;
   /**
    * Set once in the constructor; it picks colors, charging icons and background alpha in
    * buildRemoteViews.
    */
   public boolean isLightTheme;
   /**
    * Applied as a color filter on the widget background image.
    */
   public int backgroundColor;
   /**
    * Sent by the title and battery areas always, and by every area when disconnected.
    */
   public String openAfterUnlockAction;
   /**
    * The selected flags choose the on or off background only while connected; otherwise they are
    * ignored.
    */
   public boolean option1Selected;
   /**
    * The three option texts have no default and are wrapped in a SpannableString as they are.
    */
   public String option1Text;
   public String option2Text;
   public String option3Text;
   /**
    * Icon resources for the option images; the constructor starts them at widget_bg_off.
    */
   public int option1Icon;
   public int option2Icon;
   public int option3Icon;
   /**
    * Used as content descriptions of the option containers.
    */
   public String option1Description;
   public String option2Description;
   public String option3Description;
   public boolean option2Selected;
   public boolean option3Selected;

   public FaceWidgetBuilder() {
      Context context = Application.instance;
      // Application.instance must already be set when this is constructed, or the check throws.
      Preconditions.checkNotNullExpressionValue(context, "getContext(...)");
      this.context = context;
      this.openAfterUnlockAction = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK";
      this.option1Icon = DrawableRes.widget_bg_off;
      this.option2Icon = DrawableRes.widget_bg_off;
      this.option3Icon = DrawableRes.widget_bg_off;
      // Light theme unless the system is in night mode
      this.isLightTheme = !((Resources.getSystem().getConfiguration().uiMode & 48) == 32);
      // Background tint chosen by theme at construction; a theme change afterwards is not picked
      // up by this instance.
      this.backgroundColor = this.isLightTheme ? -328966 : -16711423;
   }

   /**
    * Builds an explicit broadcast to FaceWidgetProvider with request code 0. Intents differing
    * only in action still yield distinct PendingIntents, so each action gets its own.
    * FLAG_IMMUTABLE stops the receiver side from filling in the intent.
    */
   public final PendingIntent createActionIntent(Context context, String action) {
      Intent intent = new Intent(context, FaceWidgetProvider.class);
      intent.setAction(action);
      PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
      Preconditions.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
      return broadcast;
   }

   public final RemoteViews buildRemoteViews() {
      Context context = this.context;

      RemoteViews views = new RemoteViews(context.getPackageName(), LayoutRes.face_widget_view);

      // Exactly one of the battery and disconnected containers is visible, chosen by the
      // connection state.
      boolean isConnected = Application.coreService.isConnected();
      views.setViewVisibility(IdRes.widget_battery_container, isConnected ? View.VISIBLE : View.GONE);
      views.setViewVisibility(IdRes.widget_disconnect_container, isConnected ? View.GONE : View.VISIBLE);
      // The title color is reused for the device name, the disconnected label and all three option
      // texts.
      int titleColor = context.getColor(this.isLightTheme ? ColorRes.widget_title_color_style_white : ColorRes.widget_title_color_style_black);
      int dividerColor = context.getColor(this.isLightTheme ? ColorRes.widget_divider_color_white : ColorRes.widget_divider_color_black);
      SpannableString device_title = WidgetUtil.createColoredSpan(WidgetUtil.getDeviceAliasName(context), titleColor, 1.0f);
      views.setTextViewText(IdRes.widget_text_device_bt_name, device_title);
      views.setTextViewText(IdRes.text_widget_disconnected, context.getString(StringRes.widget_disconnected));
      views.setTextColor(IdRes.text_widget_disconnected, titleColor);

      // The low-battery color replaces the theme color separately for each of left, right and
      // case.
      int colorStyleLowBatteryText = context.getColor(ColorRes.color_battery_text_low);
      int colorStyleBatteryText = this.isLightTheme ? context.getColor(ColorRes.widget_battery_text_color_white) : context.getColor(
            ColorRes.widget_battery_text_color_black);
      int leftTextColor = WidgetUtil.isLeftBatteryLow() ? colorStyleLowBatteryText : colorStyleBatteryText;
      // getLeftText takes scale before color plus an extra flag, while the right and cradle
      // helpers take color first.
      CharSequence leftBatteryText = WidgetUtil.getLeftText(1.0f, leftTextColor, true);
      views.setTextViewText(IdRes.text_widget_left_battery, leftBatteryText);

      int rightTextColor = WidgetUtil.isRightBatteryLow() ? colorStyleLowBatteryText : colorStyleBatteryText;
      CharSequence rightBatteryText = WidgetUtil.getRightText(rightTextColor, 1.0f);
      views.setTextViewText(IdRes.text_widget_right_battery, rightBatteryText);

      int cradleTextColor = WidgetUtil.isCradleBatteryLow() ? colorStyleLowBatteryText : colorStyleBatteryText;
      CharSequence cradleBatteryText = WidgetUtil.getCradleText(cradleTextColor, 1.0f);
      views.setTextViewText(IdRes.text_widget_case_battery, cradleBatteryText);
      views.setViewVisibility(IdRes.text_widget_case_battery, WidgetUtil.isCradleConnected() ? View.VISIBLE : View.INVISIBLE);
      views.setInt(IdRes.widget_quick_control_divider, "setBackgroundColor", dividerColor);

      SpannableString option1Text = new SpannableString(this.option1Text);
      // Both spans cover the full text; RelativeSizeSpan 1.0 leaves the size unchanged.
      option1Text.setSpan(new ForegroundColorSpan(titleColor), 0, option1Text.length(), 33);
      option1Text.setSpan(new RelativeSizeSpan(1.0f), 0, option1Text.length(), 33);
      views.setTextViewText(IdRes.text_widget_option1, option1Text);

      SpannableString option2Text = new SpannableString(this.option2Text);
      option2Text.setSpan(new ForegroundColorSpan(titleColor), 0, option2Text.length(), 33);
      option2Text.setSpan(new RelativeSizeSpan(1.0f), 0, option2Text.length(), 33);
      views.setTextViewText(IdRes.text_widget_option2, option2Text);

      SpannableString option3Text = new SpannableString(this.option3Text);
      option3Text.setSpan(new ForegroundColorSpan(titleColor), 0, option3Text.length(), 33);
      option3Text.setSpan(new RelativeSizeSpan(1.0f), 0, option3Text.length(), 33);
      views.setTextViewText(IdRes.text_widget_option3, option3Text);

      // ixnoTroOn stays null when the feature is unsupported. The label then reads "off", but
      // the null check below hides it.
      Boolean ixnoTroOn = null;
      if (FeatureFlags.isSupported(Feature.HEAD_TRACKING_ON_OFF)) {
         ixnoTroOn = Application.coreService.deviceInfo.headTrackingOn;
      }
      // areEqual with Boolean.TRUE is true only for a non-null true value, so both false and null
      // give the off label.
      String ixnoTroLabel = context.getString(Preconditions.areEqual(Boolean.TRUE, ixnoTroOn) ? StringRes.head_tracking_on : StringRes.head_tracking_off);
      views.setTextViewText(IdRes.text_widget_option3_desc, ixnoTroLabel);
      views.setTextColor(IdRes.text_widget_option3_desc, colorStyleBatteryText);
      // The head-tracking label shows only when connected, spatial audio is on and the feature is
      // supported.
      int ixnoTroVisibility = Application.coreService.isConnected() && Application.coreService.deviceInfo.spatialAudioOn && ixnoTroOn != null ? View.VISIBLE : View.GONE;
      views.setViewVisibility(IdRes.text_widget_option3_desc, ixnoTroVisibility);

      String batteryDescription = null;
      // The accessibility text prefers the case battery, then both buds, then left alone, then
      // right alone. For example, with no case and only the left bud at 80, the left-only template
      // is formatted with 80. With nothing connected it is empty.
      if (WidgetUtil.isCaseConnected()) {
         batteryDescription = context.getString(StringRes.battery_percent, WidgetUtil.getCaseBattery());
         Preconditions.checkNotNullExpressionValue(batteryDescription, "getString(...)");
      } else if (WidgetUtil.isLeftConnected() && WidgetUtil.isRightConnected()) {
         String template = context.getString(StringRes.remaining_battery_both);
         Preconditions.checkNotNullExpressionValue(template, "getString(...)");
         batteryDescription = String.format(template, WidgetUtil.getLeftBattery(), WidgetUtil.getRightBattery());
      } else if (WidgetUtil.isLeftConnected()) {
         String template = context.getString(StringRes.remaining_battery_left_only);
         Preconditions.checkNotNullExpressionValue(template, "getString(...)");
         batteryDescription = String.format(template, WidgetUtil.getLeftBattery());
      } else if (WidgetUtil.isRightConnected()) {
         String template = context.getString(StringRes.remaining_battery_right_only);
         Preconditions.checkNotNullExpressionValue(template, "getString(...)");
         batteryDescription = String.format(template, WidgetUtil.getRightBattery());
      } else {
         batteryDescription = "";
      }
      views.setContentDescription(IdRes.widget_battery_container, batteryDescription);

      views.setContentDescription(IdRes.widget_option1_container, this.option1Description);
      views.setContentDescription(IdRes.widget_option2_container, this.option2Description);
      views.setContentDescription(IdRes.widget_option3_container, this.option3Description);
      views.setInt(IdRes.widget_background, "setColorFilter", this.backgroundColor);
      // Worked values: light gives 0.9 × 255 = 229.5, cast down to 229; dark gives 0.6 × 255 =
      // 153.
      int backgroundAlpha = (int)((this.isLightTheme ? 0.9f : 0.6f) * 255);
      views.setInt(IdRes.widget_background, "setImageAlpha", backgroundAlpha);
      // While connected, each option sends its own update action, and the whole-widget click is
      // cleared so only the option areas respond.
      if (Application.coreService.isConnected()) {
         views.setOnClickPendingIntent(IdRes.widget_option1_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
         views.setOnClickPendingIntent(IdRes.widget_option2_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
         views.setOnClickPendingIntent(IdRes.widget_option3_container, createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
         views.setOnClickPendingIntent(IdRes.widget_container, null);
      } else {
         // While disconnected, the options and the whole widget all open the app after unlock.
         views.setOnClickPendingIntent(IdRes.widget_option1_container, createActionIntent(context, this.openAfterUnlockAction));
         views.setOnClickPendingIntent(IdRes.widget_option2_container, createActionIntent(context, this.openAfterUnlockAction));
         views.setOnClickPendingIntent(IdRes.widget_option3_container, createActionIntent(context, this.openAfterUnlockAction));
         views.setOnClickPendingIntent(IdRes.widget_container, createActionIntent(context, this.openAfterUnlockAction));
      }
      // The title and battery areas open after unlock in both connection states.
      views.setOnClickPendingIntent(IdRes.widget_title_container, createActionIntent(context, this.openAfterUnlockAction));
      views.setOnClickPendingIntent(IdRes.widget_battery_container, createActionIntent(context, this.openAfterUnlockAction));

      // A low battery always shows the low charging icon, whatever the theme; otherwise the theme
      // picks the white or dark icon.
      int leftChargingRes = WidgetUtil.isLeftBatteryLow() ?
            DrawableRes.widget_ic_battery_charging_low :
            this.isLightTheme ? DrawableRes.widget_ic_battery_charging_white : DrawableRes.widget_ic_battery_charging_dark;
      views.setImageViewResource(IdRes.image_widget_left_charging, leftChargingRes);

      int rightChargingRes = WidgetUtil.isRightBatteryLow() ?
            DrawableRes.widget_ic_battery_charging_low :
            this.isLightTheme ? DrawableRes.widget_ic_battery_charging_white : DrawableRes.widget_ic_battery_charging_dark;
      views.setImageViewResource(IdRes.image_widget_right_charging, rightChargingRes);

      int caseChargingRes = WidgetUtil.isCradleBatteryLow() ?
            DrawableRes.widget_ic_battery_charging_low :
            this.isLightTheme ? DrawableRes.widget_ic_battery_charging_white : DrawableRes.widget_ic_battery_charging_dark;
      views.setImageViewResource(IdRes.image_widget_case_charging, caseChargingRes);

      // The charging icons show only while that part is charging, each on its own.
      int leftChargingVisibility = WidgetUtil.isLeftCharging() ? View.VISIBLE : View.GONE;
      views.setViewVisibility(IdRes.image_widget_left_charging, leftChargingVisibility);

      int rightChargingVisibility = WidgetUtil.isRightCharging() ? View.VISIBLE : View.GONE;
      views.setViewVisibility(IdRes.image_widget_right_charging, rightChargingVisibility);

      int cradleChargingVisibility = WidgetUtil.isCradleCharging() ? View.VISIBLE : View.GONE;
      views.setViewVisibility(IdRes.image_widget_case_charging, cradleChargingVisibility);
      views.setImageViewResource(IdRes.image_widget_option1, this.option1Icon);
      views.setImageViewResource(IdRes.image_widget_option2, this.option2Icon);
      views.setImageViewResource(IdRes.image_widget_option3, this.option3Icon);


      // Connected: the selected flags pick each background and all option images are fully opaque
      // at alpha 255.
      if (Application.coreService.isConnected()) {
         int option1Res = this.option1Selected ? DrawableRes.widget_bg_on : DrawableRes.widget_bg_off;
         views.setImageViewResource(IdRes.image_widget_option1_bg, option1Res);
         int option2Res = this.option2Selected ? DrawableRes.widget_bg_on : DrawableRes.widget_bg_off;
         views.setImageViewResource(IdRes.image_widget_option2_bg, option2Res);
         int option3Res = this.option3Selected ? DrawableRes.widget_bg_on : DrawableRes.widget_bg_off;
         views.setImageViewResource(IdRes.image_widget_option3_bg, option3Res);
         views.setInt(IdRes.image_widget_option1, "setAlpha", 255);
         views.setInt(IdRes.image_widget_option1_bg, "setAlpha", 255);
         views.setInt(IdRes.image_widget_option2, "setAlpha", 255);
         views.setInt(IdRes.image_widget_option2_bg, "setAlpha", 255);
         views.setInt(IdRes.image_widget_option3, "setAlpha", 255);
         views.setInt(IdRes.image_widget_option3_bg, "setAlpha", 255);
      } else {
         // Disconnected: every background is off and the options are dimmed to alpha 102, which is
         // 40% of 255.
         views.setImageViewResource(IdRes.image_widget_option1_bg, DrawableRes.widget_bg_off);
         views.setImageViewResource(IdRes.image_widget_option2_bg, DrawableRes.widget_bg_off);
         views.setImageViewResource(IdRes.image_widget_option3_bg, DrawableRes.widget_bg_off);
         views.setInt(IdRes.image_widget_option1, "setAlpha", 102);
         views.setInt(IdRes.image_widget_option1_bg, "setAlpha", 102);
         views.setInt(IdRes.image_widget_option2, "setAlpha", 102);
         views.setInt(IdRes.image_widget_option2_bg, "setAlpha", 102);
         views.setInt(IdRes.image_widget_option3, "setAlpha", 102);
         views.setInt(IdRes.image_widget_option3_bg, "setAlpha", 102);
      }

      // The third option shows only with spatial sensor support; the divider shows only without
      // it.
      boolean isSpatialSensorSupported = WidgetUtil.isSpatialSensorSupported();
      views.setViewVisibility(IdRes.widget_option3_container, isSpatialSensorSupported ? View.VISIBLE : View.GONE);
      views.setViewVisibility(IdRes.widget_quick_control_divider, isSpatialSensorSupported ?
            View.GONE : View.VISIBLE);

      // The whole case battery container is removed from layout when no cradle is connected.
      boolean isCradleConnected = WidgetUtil.isCradleConnected();
      views.setViewVisibility(IdRes.widget_case_battery_container, isCradleConnected ?
            View.VISIBLE : View.GONE);

      return views;
   }
}
