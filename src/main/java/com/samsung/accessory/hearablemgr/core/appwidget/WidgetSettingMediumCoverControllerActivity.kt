/*
 * Settings activity for the medium cover controller widget. It has no state to refresh, and
 * updateWidget asks the provider class from WidgetHelper.getProviderClass(4) to redraw by
 * broadcasting ACTION_APPWIDGET_UPDATE.
 */
package com.samsung.accessory.hearablemgr.core.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import app.intent.DeviceUtils
import logging.Logger2
import widgetbase.WidgetSettingBaseActivity
import app.widget2.WidgetHelper

class WidgetSettingMediumCoverControllerActivity : WidgetSettingBaseActivity() {
    /**
     * Resolved once when the activity is constructed and shared by getWidgetClass and
     * updateWidget.
     */
    @JvmField val widgetClass = WidgetHelper.getProviderClass(4)

    override fun getWidgetClass() = widgetClass

    override fun refreshWidgetState() {}

    override fun updateWidget(appWidgetId: Int) {
        Logger2.log("Berry_WidgetSettingCoverControllerActivity", "updateWidget")
        val context = baseContext
        // An explicit intent aimed at the provider class, so only that receiver gets the update
        // action.
        val updateIntent = Intent(context, widgetClass).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        DeviceUtils.sendBroadcast(context, updateIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
