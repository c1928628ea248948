/*
 * Places the buds controller widget for earbuds connected at 85 and 60 percent and checks its
 * texts. Tapping its two option containers must change noise and touch controls both in the
 * earbuds and in the widget. Its settings screen must save opacity and style into the widget's
 * background, and a disconnect must show Disconnected.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import host.WidgetHost;
import res.IdRes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home-screen buds controller widget: battery, its buttons acting on the earbuds, its settings, disconnect. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBudsControllerTest {
    @Test
    public void showsBatteryActsOnEarbudsFollowsSettingsAndDisconnect() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        WidgetHost.place(WidgetBudsControllerProvider.class, 1);
        // The battery text is split across two views, so "L 85% · " and "R 60%" are matched
        // separately; on failure the message lists every text found.
        assertTrue(WidgetHost.texts(1).toString(), WidgetHost.texts(1).containsAll(
                List.of("Buds2 (EE01)", "L 85% · ", "R 60%", "Noise controls off", "Touch controls")));

        WidgetHost.tap(1, IdRes.widget_option1_container);
        // Option 1 switches noise controls to ambient sound, which the earbuds record as 2, and
        // the widget text follows.
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 2, 5000);
        assertTrue(WidgetHost.texts(1).contains("Ambient sound"));
        WidgetHost.tap(1, IdRes.widget_option2_container);
        EarbudsRig.await(() -> earbuds.state().get("touch controls") == 1, 5000);
        assertTrue(WidgetHost.texts(1).contains("Touch controls on"));

        // The settings screen the launcher opens for the widget: 30% opacity, white, saved.
        WidgetSettingBudsControllerActivity settings = Robolectric.buildActivity(WidgetSettingBudsControllerActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)).setup().get();
        assertEquals("Ambient sound", ((TextView) settings.findViewById(IdRes.text_widget_option1)).getText().toString());
        ((SeekBar) settings.findViewById(IdRes.widget_setting_opacity)).setProgress(3);
        // A seek bar step of 3 reads as 30%, so each step is ten percent.
        assertEquals("30%", ((TextView) settings.findViewById(IdRes.widget_setting_opacity_value)).getText().toString());
        settings.findViewById(IdRes.widget_setting_style_white).performClick();
        settings.findViewById(IdRes.widget_setting_save).performClick();
        assertTrue(settings.isFinishing());
        // Opacity becomes an image alpha out of 255: 30 * 255 / 100 is 76 in integer division.
        assertEquals(30 * 255 / 100, ((ImageView) WidgetHost.view(1).findViewById(IdRes.widget_background)).getImageAlpha());

        earbuds.disconnect();
        EarbudsRig.await(() -> !Application.coreService.isConnected(), 5000);
        // The connection flag is awaited first; the widget's Disconnected text is awaited on its
        // own because it updates after that.
        EarbudsRig.await(() -> WidgetHost.texts(1).contains("Disconnected"), 5000);
    }
}
