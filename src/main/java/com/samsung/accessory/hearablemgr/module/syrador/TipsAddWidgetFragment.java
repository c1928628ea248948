/*
 * Fills a tips page with a fixed picture, a title, a description and an action button handled by
 * ActionClickListener with code 1. It then shows the button row only when
 * DeviceUtils.isSupported() is true and the platform reports that widgets can be pinned.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;

import res.DrawableRes;
import res.StringRes;

import app.intent.DeviceUtils;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;

public class TipsAddWidgetFragment extends TipsImageFragment {
    @Override
    public final void bindContent(Context context, View view) {
		int tips_add_widget_bud2_to_bud2pro = DrawableRes.tips_add_widget_bud2_to_bud2pro;
        Log.i("TipsImageFragment", "setImage");
        imageView.setBackgroundResource(tips_add_widget_bud2_to_bud2pro);

        imageView.setVisibility(View.VISIBLE);
        // Emptying the container first detaches imageView if an earlier bind already added it,
        // since a view can have only one parent and a second addView would throw.
        containerLayout.removeAllViews();
        containerLayout.addView(imageView);
        setTitle(StringRes.tips_add_widget);
        setContents(m(StringRes.tips_add_widget_desc));
        setButton(StringRes.tips_add_now, new ActionClickListener(1, this));

        // The button is shown only when the launcher can pin widgets
        int isVisible = View.GONE;
        boolean isRequestPinAppWidget = false;
        if (DeviceUtils.isSupported()) {
            // isRequestPinAppWidgetSupported exists only from API 26 (O), so older releases skip
            // the call and keep the flag false, which hides the row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    isRequestPinAppWidget = AppWidgetManager.getInstance(Application.instance).isRequestPinAppWidgetSupported();
                } catch (Throwable th) {
                    // Any Throwable here, not only exceptions, is printed and swallowed, so the
                    // flag stays false and the row stays hidden.
                    th.printStackTrace();
                }
            }
            if (isRequestPinAppWidget) {
                isVisible = View.VISIBLE;
            }
        }
        // When buttonLayout is null the computed visibility is not applied at all.
        if (buttonLayout != null) {
            buttonLayout.setVisibility(isVisible);
        }
    }
}
