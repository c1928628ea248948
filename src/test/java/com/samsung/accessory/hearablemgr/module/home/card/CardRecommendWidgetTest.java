/*
 * Checks home's widget suggestion card on a phone whose manufacturer and widget manager allow
 * pinning. Tapping the card's "Add now" must leave exactly one widget for the buds controller
 * provider. After home pauses and resumes, the card must be gone. Buttons are found by their
 * visible text in the window's view tree, so changing the label text breaks the lookup.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import host.EarbudsRig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** Home's widget suggestion: "Add now" asks the launcher to pin the widget; once it is placed the card goes. */
@RunWith(RobolectricTestRunner.class)
public class CardRecommendWidgetTest {
    @Test
    public void addNowPinsTheWidgetAndTheCardGoes() {
        // The manufacturer and pin support are both set before home is built, so its first card
        // list already sees them.
        ShadowBuild.setManufacturer("samsung");
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        EarbudsRig.connected(80, 80);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("deviceid", "AA:BB:CC:DD:EE:01")).setup();
        views(home, "Add now").get(0).performClick();
        // Called with an already-true condition and a zero timeout just before the widget ids are
        // counted.
        EarbudsRig.await(() -> true, 0);
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(home.get(), WidgetBudsControllerProvider.class)).length);

        home.pause().resume();
        // The card need not vanish at once; the wait allows 5 s for the window to lose every "Add
        // now" view.
        EarbudsRig.await(() -> views(home, "Add now").isEmpty(), 5000);
    }

    /**
     * Collects every view under the decor view whose text matches; an empty list means no such
     * view is shown.
     */
    private static ArrayList<View> views(ActivityController<HomeActivity> home, String text) {
        ArrayList<View> views = new ArrayList<>();
        home.get().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
