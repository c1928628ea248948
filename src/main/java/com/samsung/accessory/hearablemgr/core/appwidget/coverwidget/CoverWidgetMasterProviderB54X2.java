/*
 * Builds the RemoteViews for one cover widget instance. It creates a WidgetRemoteViewsBuilder from
 * the widget id, this provider class and the key "cover_widget_model_b5_4x2", lets the inherited
 * fillWidgetState fill in the current state, then returns the built views.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget;

import android.content.Context;
import android.widget.RemoteViews;

import kotlinsupport.NullChecks;

import widgetview.WidgetRemoteViewsBuilder;

public final class CoverWidgetMasterProviderB54X2 extends CoverWidgetMasterProvider {
    @Override // com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider
    public final RemoteViews buildRemoteViews(int i, Context context, String str) {
        NullChecks.checkNotNullParameter(context, "context");
        WidgetRemoteViewsBuilder widgetRemoteViewsBuilder = new WidgetRemoteViewsBuilder(i, context, CoverWidgetMasterProviderB54X2.class, "cover_widget_model_b5_4x2");
        fillWidgetState(widgetRemoteViewsBuilder, context, i);
        return widgetRemoteViewsBuilder.build();
    }
}
