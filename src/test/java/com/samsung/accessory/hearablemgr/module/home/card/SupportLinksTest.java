/*
 * Checks the newer home's other-apps card on a phone where the version property, the manufacturer
 * string and the support app's package are all set up. The Diagnostics row must be visible, and
 * tapping it must start a view intent with the support app's help address. All three are set
 * before the earbuds connect and home is built, so the first layout already reflects them.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.R;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/** With the support app on the maker's phone, the other-apps card's Diagnostics opens the support app's help page. */
@RunWith(RobolectricTestRunner.class)
public class SupportLinksTest {
    @Test
    public void diagnosticsRowOpensTheSupportApp() {
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        ShadowBuild.setManufacturer("samsung");
        Phone.install("com.samsung.android.voc");
        EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        HomeOneUI8xActivity home = Robolectric.buildActivity(HomeOneUI8xActivity.class).setup().get();
        View diagnostics = home.findViewById(R.id.layout_item_diagnostics);
        // Visibility is asserted first because performClick runs the listener even on a hidden
        // view.
        assertEquals(View.VISIBLE, diagnostics.getVisibility());
        diagnostics.performClick();
        // The intent home started is compared exactly on its action and its data string.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN", started.getDataString());
    }
}
