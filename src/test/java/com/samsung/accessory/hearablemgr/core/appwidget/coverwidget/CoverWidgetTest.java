/*
 * Places both cover widget sizes, with ids 1 and 2, for one connected earbuds object and checks
 * the battery and noise texts. A tap on either widget changes the earbuds, and the other widget
 * follows. Each settings screen is then opened for its own widget id, and the saved opacity shows
 * up only in that widget's background alpha.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.samsung.accessory.hearablemgr.core.appwidget.WidgetSettingLargeCoverControllerActivity;
import com.samsung.accessory.hearablemgr.core.appwidget.WidgetSettingMediumCoverControllerActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import host.WidgetHost;
import res.IdRes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cover-screen widgets: battery, buttons acting on the earbuds, and their two settings screens. */
@RunWith(RobolectricTestRunner.class)
public class CoverWidgetTest {
    @Test
    public void showsBatteryActsOnEarbudsAndFollowsItsSettings() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        WidgetHost.place(CoverWidgetMasterProviderB54X2.class, 1);
        WidgetHost.place(CoverWidgetMasterProviderB52X2.class, 2);
        assertTrue(WidgetHost.texts(2).containsAll(List.of("L 85% · ", "R 60%", "Noise controls off")));
        WidgetHost.tap(2, IdRes.widget_option1_container);
        // Tapping widget 2 must change the earbuds and also update widget 1's text, so both are
        // awaited together.
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 2 && WidgetHost.texts(1).contains("Ambient sound on"), 5000);
        WidgetHost.tap(1, IdRes.widget_option2_container);
        EarbudsRig.await(() -> earbuds.state().get("touch controls") == 1, 5000);

        // Each settings screen, as the launcher opens it for its widget: opacity and colour, saved.
        settings(WidgetSettingLargeCoverControllerActivity.class, 1, 5);
        // Widget 1 saves 5 steps and widget 2 saves 3, giving alphas of 50 * 255 / 100 = 127 and
        // 30 * 255 / 100 = 76 in integer division.
        settings(WidgetSettingMediumCoverControllerActivity.class, 2, 3);
        assertEquals(50 * 255 / 100, ((ImageView) WidgetHost.view(1).findViewById(IdRes.widget_background)).getImageAlpha());
        assertEquals(30 * 255 / 100, ((ImageView) WidgetHost.view(2).findViewById(IdRes.widget_background)).getImageAlpha());
    }

    /**
     * Opens a settings screen with the widget id in EXTRA_APPWIDGET_ID, as the launcher would,
     * sets the opacity step, picks black and saves; finishing is polled rather than asserted at
     * once.
     */
    private static void settings(Class<? extends Activity> screen, int widgetId, int opacity) {
        Activity settings = Robolectric.buildActivity(screen, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        ((SeekBar) settings.findViewById(IdRes.widget_setting_opacity)).setProgress(opacity);
        settings.findViewById(IdRes.widget_setting_style_black).performClick();
        settings.findViewById(IdRes.widget_setting_save).performClick();
        EarbudsRig.await(settings::isFinishing, 5000);
    }
}
