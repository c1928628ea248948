/*
 * Mirrors the buds controller widget inside an activity so its look can be set up before the real
 * widget is updated. onCreate inflates the widget layout into rootLayout, stores each view in a
 * field, and fills in labels, icons, visibility and on/off backgrounds from a one-time read of
 * connection and feature state. It then calls refreshWidgetState, which recolors everything from
 * widgetConfig's style and alpha. refreshWidgetState reads context and the view fields with !!, so
 * onCreate must run first. updateWidget pushes the result to the home-screen widget, and the
 * companion helpers let a view missing from the layout be skipped instead of crashing.
 */
package com.samsung.accessory.hearablemgr.core.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.accessory.hearablemgr.Application
import logging.Logger2
import app.res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import ui.UiUtil
import widgetbase.WidgetSettingBaseActivity
import app.widget2.WidgetHelper
import app.widget5.WidgetController
import app.widget5.WidgetUtil

class WidgetSettingBudsControllerActivity : WidgetSettingBaseActivity() {
    @JvmField var leftBatteryText: TextView? = null
    @JvmField var rightBatteryText: TextView? = null
    @JvmField var caseBatteryText: TextView? = null
    @JvmField var disconnectedText: TextView? = null
    @JvmField var option1Text: TextView? = null
    @JvmField var option2Text: TextView? = null
    @JvmField var option3Text: TextView? = null
    @JvmField var option3DescText: TextView? = null
    @JvmField var dividerImage: ImageView? = null
    @JvmField var budsImage: ImageView? = null
    @JvmField var caseImage: ImageView? = null
    @JvmField var option1BgImage: ImageView? = null
    @JvmField var option1Image: ImageView? = null
    @JvmField var option2BgImage: ImageView? = null
    @JvmField var option2Image: ImageView? = null
    @JvmField var option3BgImage: ImageView? = null
    @JvmField var option3Image: ImageView? = null
    @JvmField var batteryContainer: LinearLayout? = null
    @JvmField var caseBatteryContainer: LinearLayout? = null
    @JvmField var horizontalDivider: ImageView? = null
    @JvmField var disconnectContainer: FrameLayout? = null
    @JvmField var option3Container: LinearLayout? = null
    @JvmField var option3WeightEnd: FrameLayout? = null
    @JvmField var leftChargingImage: ImageView? = null
    @JvmField var rightChargingImage: ImageView? = null
    @JvmField var caseChargingImage: ImageView? = null
    @JvmField var backgroundImage: ImageView? = null
    @JvmField var deviceNameText: TextView? = null
    /**
     * Set to the application context in onCreate; until then refreshWidgetState and the rest of
     * onCreate would throw on context!!.
     */
    @JvmField var context: Context? = null

    /**
     * The provider class handed to the base activity; updateWidget below also builds its own
     * WidgetBudsControllerProvider instances directly.
     */
    override fun getWidgetClass() = WidgetBudsControllerProvider::class.java

    /**
     * Each branch makes a new provider instance: on API 35+ the provider's own onUpdate handles a
     * one-element id array, otherwise its RemoteViews are built here and applied to the single
     * widget id.
     */
    override fun updateWidget(appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        Logger2.log("Berry_WidgetSettingBudsControllerActivity", "updateWidget")

        if (WidgetBudsControllerProvider().isApi35OrLater()) {
            WidgetBudsControllerProvider().onUpdate(baseContext, appWidgetManager, intArrayOf(appWidgetId))
        } else {
            val views = WidgetBudsControllerProvider().getRemoteViews(appWidgetId, this, null)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun refreshWidgetState() {
        val textColor = WidgetUtil.getTextColor(widgetConfig!!)
        val style = WidgetUtil.getWidgetType(widgetConfig!!)
        // Range 0~100 is converted to the 0..255 image alpha below.
        val alpha = widgetConfig!!.alpha  // 0~100

        if (backgroundImage != null) {
            // The cast throws ClassCastException if this resource is not a GradientDrawable, so
            // the drawable must stay a gradient shape for the radius to be set.
            val bgDrawable = getDrawable(DrawableRes.background_widget) as GradientDrawable
            bgDrawable.cornerRadius = UiUtil.dpToPx(20.0f)
            backgroundImage!!.setImageDrawable(bgDrawable)
            // The rounded background is tinted with the color WidgetUtil returns as the text
            // color, not with a separate background color.
            backgroundImage!!.setColorFilter(textColor)
            // Multiplying before dividing keeps integer precision: alpha 60 gives 60*255/100 =
            // 153, 100 gives 255, and 1 gives 2 rather than 0.
            backgroundImage!!.imageAlpha = (alpha * 255 / 100)
        }

        val titleColor: Int
        val batteryColor: Int
        val chargingDrawable: Drawable?

        when (style) {
            10 -> {
                titleColor = context!!.getColor(ColorRes.widget_title_color_style_white)
                batteryColor = context!!.getColor(ColorRes.widget_battery_text_color_white)
                setImageDrawableSafely(dividerImage, context!!.getDrawable(DrawableRes.widget_divider_white))
                setImageDrawableSafely(budsImage, context!!.getDrawable(DrawableRes.widget_ic_buds_white))
                setImageDrawableSafely(caseImage, context!!.getDrawable(DrawableRes.widget_ic_case_white))
                val dividerColor = context!!.getColor(ColorRes.widget_divider_color_white)
                // horizontalDivider is null if the inflated layout has no divider id; the NPE is
                // caught so the rest of the recolor still runs.
                try {
                    horizontalDivider!!.setBackgroundColor(dividerColor)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                chargingDrawable = context!!.getDrawable(DrawableRes.widget_ic_battery_charging_white)
            }
            20 -> {
                titleColor = context!!.getColor(ColorRes.widget_title_color_style_black)
                batteryColor = context!!.getColor(ColorRes.widget_battery_text_color_black)
                setImageDrawableSafely(dividerImage, context!!.getDrawable(DrawableRes.widget_divider_black))
                setImageDrawableSafely(budsImage, context!!.getDrawable(DrawableRes.widget_ic_buds_dark))
                setImageDrawableSafely(caseImage, context!!.getDrawable(DrawableRes.widget_ic_case_dark))
                val dividerColor = context!!.getColor(ColorRes.widget_divider_color_black)
                try {
                    horizontalDivider!!.setBackgroundColor(dividerColor)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                chargingDrawable = context!!.getDrawable(DrawableRes.widget_ic_battery_charging_dark)
            }
            else -> {
                titleColor = context!!.getColor(ColorRes.widget_title_color_style_white)
                batteryColor = context!!.getColor(ColorRes.widget_battery_text_color_white)
                setImageDrawableSafely(dividerImage, context!!.getDrawable(DrawableRes.widget_divider_white))
                setImageDrawableSafely(budsImage, context!!.getDrawable(DrawableRes.widget_ic_buds_white))
                setImageDrawableSafely(caseImage, context!!.getDrawable(DrawableRes.widget_ic_case_white))
                val dividerColor = context!!.getColor(ColorRes.widget_divider_color_white)
                try {
                    horizontalDivider!!.setBackgroundColor(dividerColor)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                chargingDrawable = context!!.getDrawable(DrawableRes.widget_ic_battery_charging_white)
            }
        }

        setTextColorSafely(deviceNameText, titleColor)
        // On API 31+ the disconnected text uses the title color; older versions use the battery
        // color.
        setTextColorSafely(disconnectedText, if (WidgetUtil.isApi31OrHigher) titleColor else batteryColor)
        setTextColorSafely(option1Text, titleColor)
        setTextColorSafely(option2Text, titleColor)
        setTextColorSafely(option3Text, titleColor)
        setTextColorSafely(option3DescText, batteryColor)

        // The same API split sets the normal color for all three battery texts; a low flag
        // overrides it per text.
        val batteryTextColor = if (WidgetUtil.isApi31OrHigher) titleColor else batteryColor
        val textLowColor = context!!.getColor(ColorRes.color_battery_text_low)
        val lowDrawable = context!!.getDrawable(DrawableRes.widget_ic_battery_charging_low)
        // Each side is checked on its own: if only the right bud is low, only its text and
        // charging icon switch to the low color and drawable. Whether the charging icons are shown
        // at all is decided in onCreate.
        setTextSafely(leftBatteryText, WidgetUtil.getLeftText(1.0f, if (WidgetUtil.isLeftBatteryLow) textLowColor else batteryTextColor, true))
        setTextSafely(rightBatteryText, WidgetUtil.getRightText(if (WidgetUtil.isRightBatteryLow) textLowColor else batteryTextColor, 1.0f))
        setTextSafely(caseBatteryText, WidgetUtil.getCradleText(if (WidgetUtil.isCradleBatteryLow) textLowColor else batteryTextColor, 1.0f))
        setImageDrawableSafely(leftChargingImage, if (WidgetUtil.isLeftBatteryLow) lowDrawable else chargingDrawable)
        setImageDrawableSafely(rightChargingImage, if (WidgetUtil.isRightBatteryLow) lowDrawable else chargingDrawable)
        setImageDrawableSafely(caseChargingImage, if (WidgetUtil.isCradleBatteryLow) lowDrawable else chargingDrawable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with rootLayout as the parent attaches the widget layout to it, so every
        // lookup below searches that tree.
        val widgetLayout = LayoutRes.widget_view_buds_controller
        val inflater = LayoutInflater.from(this)
        inflater.inflate(widgetLayout, rootLayout)

        // 텍스트 그림자 적용
        WidgetUtil.applyTextShadow(rootLayout, WidgetUtil.isDefaultWidgetStyle(widgetConfig!!))

        context = applicationContext
        // findViewById returns null for an id missing from the layout; the safe helpers then skip
        // that view instead of failing.
        backgroundImage = rootLayout!!.findViewById(IdRes.widget_background)
        deviceNameText = rootLayout!!.findViewById(IdRes.widget_text_device_bt_name)
        disconnectedText = rootLayout!!.findViewById(IdRes.text_widget_disconnected)
        leftBatteryText = rootLayout!!.findViewById(IdRes.text_widget_left_battery)
        rightBatteryText = rootLayout!!.findViewById(IdRes.text_widget_right_battery)
        caseBatteryText = rootLayout!!.findViewById(IdRes.text_widget_case_battery)
        option1Text = rootLayout!!.findViewById(IdRes.text_widget_option1)
        option2Text = rootLayout!!.findViewById(IdRes.text_widget_option2)
        option3Text = rootLayout!!.findViewById(IdRes.text_widget_option3)
        option3DescText = rootLayout!!.findViewById(IdRes.text_widget_option3_desc)
        dividerImage = rootLayout!!.findViewById(IdRes.image_widget_divider)
        budsImage = rootLayout!!.findViewById(IdRes.image_widget_buds)
        caseImage = rootLayout!!.findViewById(IdRes.image_widget_case)
        leftChargingImage = rootLayout!!.findViewById(IdRes.image_widget_left_charging)
        rightChargingImage = rootLayout!!.findViewById(IdRes.image_widget_right_charging)
        caseChargingImage = rootLayout!!.findViewById(IdRes.image_widget_case_charging)
        horizontalDivider = rootLayout!!.findViewById(IdRes.divider)
        option1Image = rootLayout!!.findViewById(IdRes.image_widget_option1)
        option2Image = rootLayout!!.findViewById(IdRes.image_widget_option2)
        option3Image = rootLayout!!.findViewById(IdRes.image_widget_option3)
        option1BgImage = rootLayout!!.findViewById(IdRes.image_widget_option1_bg)
        option2BgImage = rootLayout!!.findViewById(IdRes.image_widget_option2_bg)
        option3BgImage = rootLayout!!.findViewById(IdRes.image_widget_option3_bg)
        batteryContainer = rootLayout!!.findViewById(IdRes.widget_battery_container)
        disconnectContainer = rootLayout!!.findViewById(IdRes.widget_disconnect_container)
        caseBatteryContainer = rootLayout!!.findViewById(IdRes.widget_case_battery_container)
        option3Container = rootLayout!!.findViewById(IdRes.widget_option3_container)
        option3WeightEnd = rootLayout!!.findViewById(IdRes.view_widget_option3_weight_end)

        // This state is read only here; refreshWidgetState recolors the views and resets the
        // battery texts but does not re-read these four values.
        val isConnected = Application.coreService.isConnected
        val isSupportedByDevice = WidgetUtil.isSpatialSensorSupported
        val isSpatialAudioOn = WidgetUtil.isSpatialAudioOn()
        val isIxnoTroEnabled = WidgetUtil.getIxnoTroOn()

        setTextSafely(deviceNameText, WidgetUtil.getDeviceAliasName(context!!))

        // While disconnected the generic noise-controls string replaces the current mode label.
        val noiseControlLabel = if (isConnected) WidgetHelper.getNoiseControlLabel(context!!) else getString(StringRes.noise_controls)

        setTextSafely(option1Text, noiseControlLabel)
        setTextSafely(option2Text, getString(StringRes.widget_touch_controls))
        setTextSafely(option3Text, getString(StringRes.advanced_spatial_audio))
        // isIxnoTroEnabled is nullable; == true treats null as off. At the visibility step,
        // null also hides this description.
        setTextSafely(option3DescText, getString(if (isIxnoTroEnabled == true) StringRes.head_tracking_on else StringRes.head_tracking_off))

        // The noise control icon comes from WidgetHelper even when disconnected; only its alpha
        // and background change with the connection below.
        val ancIconRes = WidgetHelper.getNoiseControlIcon()
        setImageDrawableSafely(option1Image, getDrawable(ancIconRes))
        setImageDrawableSafely(option2Image, getDrawable(DrawableRes.widget_ic_touch_controls))
        setImageDrawableSafely(option3Image, getDrawable(if (isIxnoTroEnabled == true) DrawableRes.widget_ic_head_tracking else DrawableRes.widget_ic_360_audio))

        // UI 요소 표시/숨기기
        setViewVisibleSafely(disconnectContainer, !isConnected)
        // Above API 34 the case row follows the cradle and the battery row follows the connection.
        // On API 31 to 34 both rows always show, for example when disconnected with no cradle.
        // Below 31 each row follows its own condition.
        if (WidgetUtil.isApiAbove34) {
            setViewVisibleSafely(caseBatteryContainer, WidgetUtil.isCradleConnected)
            setViewVisibleSafely(batteryContainer, isConnected)
        } else {
            setViewVisibleSafely(batteryContainer, isConnected || WidgetUtil.isApi31OrHigher)
            setViewVisibleSafely(caseBatteryContainer, WidgetUtil.isApi31OrHigher || WidgetUtil.isCradleConnected)
        }
        // option3Container and option3WeightEnd are toggled together, so the spacer appears only
        // when the third option does.
        setViewVisibleSafely(option3Container, isSupportedByDevice)
        // All three conditions are needed: a known head-tracking value, a connection, and spatial
        // audio on.
        setViewVisibleSafely(option3DescText, isIxnoTroEnabled != null && isConnected && isSpatialAudioOn)
        setViewVisibleSafely(option3WeightEnd, isSupportedByDevice)
        setViewVisibleSafely(leftChargingImage, WidgetUtil.isLeftCharging)
        setViewVisibleSafely(rightChargingImage, WidgetUtil.isRightCharging)
        setViewVisibleSafely(caseChargingImage, WidgetUtil.isCradleCharging)

        // The preview-only case battery text is always hidden, and the background view is forced
        // visible so refreshWidgetState's tint shows.
        setViewVisibleSafely(rootLayout!!.findViewById<View>(IdRes.text_widget_case_battery_preview), false)
        setViewVisibleSafely(rootLayout!!.findViewById<View>(IdRes.widget_background), true)

        // 연결 상태에 따른 시각적 피드백
        if (isConnected) {
            // A state value of 0 selects the off background; any other value selects on.
            setImageDrawableSafely(option1BgImage, getDrawable(
                if (WidgetController.getStateValue() == 0) DrawableRes.widget_bg_off else DrawableRes.widget_bg_on
            ))
            setImageDrawableSafely(option2BgImage, getDrawable(
                if (WidgetHelper.isVoiceAssistEnabled()) DrawableRes.widget_bg_on else DrawableRes.widget_bg_off
            ))
            setImageDrawableSafely(option3BgImage, getDrawable(
                if (isSpatialAudioOn) DrawableRes.widget_bg_on else DrawableRes.widget_bg_off
            ))
            setViewAlpha(option1Image, 1.0f)
            setViewAlpha(option2Image, 1.0f)
            setViewAlpha(option3Image, 1.0f)
            setViewAlpha(option1BgImage, 1.0f)
            setViewAlpha(option2BgImage, 1.0f)
            setViewAlpha(option3BgImage, 1.0f)
        } else {
            // When disconnected, all options get the off background and are dimmed to 40% alpha
            // whatever their stored state.
            setImageDrawableSafely(option1BgImage, getDrawable(DrawableRes.widget_bg_off))
            setImageDrawableSafely(option2BgImage, getDrawable(DrawableRes.widget_bg_off))
            setImageDrawableSafely(option3BgImage, getDrawable(DrawableRes.widget_bg_off))
            setViewAlpha(option1Image, 0.4f)
            setViewAlpha(option2Image, 0.4f)
            setViewAlpha(option3Image, 0.4f)
            setViewAlpha(option1BgImage, 0.4f)
            setViewAlpha(option2BgImage, 0.4f)
            setViewAlpha(option3BgImage, 0.4f)
        }

        // Runs last because it depends on context and on the fields set above; it also rewrites
        // the battery texts and charging drawables.
        refreshWidgetState()
    }

    /**
     * Each helper catches only the NullPointerException from a null view, prints it and returns;
     * exceptions of any other type still propagate to the caller.
     */
    companion object {
        @JvmStatic
        fun setViewAlpha(view: ImageView?, alpha: Float) {
            try {
                view!!.alpha = alpha
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setImageDrawableSafely(view: ImageView?, drawable: Drawable?) {
            try {
                view!!.setImageDrawable(drawable)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setTextSafely(view: TextView?, text: CharSequence?) {
            try {
                view!!.text = text
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setTextColorSafely(view: TextView?, color: Int) {
            try {
                view!!.setTextColor(color)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setViewVisibleSafely(view: View?, visible: Boolean) {
            try {
                // GONE rather than INVISIBLE, so a hidden row also gives up its space in the
                // layout.
                view!!.visibility = if (visible) View.VISIBLE else View.GONE
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
