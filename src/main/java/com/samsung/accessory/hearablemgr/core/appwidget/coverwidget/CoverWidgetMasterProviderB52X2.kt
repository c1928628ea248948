/*
 * A variant of the cover widget that inherits the base class's slot filling, action handling and
 * shared isBlocked flag. It overrides only the launcher, which becomes a CoverWidgetProviderOne
 * for this class, and the layout key.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget

import app.widget2.Launcher
import android.content.Context
import android.widget.RemoteViews
import app.widget.cover.CoverWidgetViews
import app.widget.cover.CoverWidgetProviderOne

class CoverWidgetMasterProviderB52X2 : CoverWidgetMasterProvider() {
    public override fun getLauncher(): Launcher {
        return CoverWidgetProviderOne(
            CoverWidgetMasterProviderB52X2::class.java
        )
    }

    public override fun getRemoteViews(
        appWidgetId: Int,
        context: Context, modelName: String
    ): RemoteViews {
        // This variant uses the cover_widget_model_b5_2x2 key, and the modelName argument is not
        // used.
        val coverWidgetViews = CoverWidgetViews(
            context,
            appWidgetId,
            CoverWidgetMasterProviderB52X2::class.java,
            "cover_widget_model_b5_2x2"
        )
        initRemoteViews(coverWidgetViews, context, appWidgetId)
        return coverWidgetViews.buildRemoteViews()
    }
}
