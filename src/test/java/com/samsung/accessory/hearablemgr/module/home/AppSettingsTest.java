/*
 * Checks the app settings' rows, the about screens and a plugin update's badge. Host apps are
 * installed at known versions first, so the about screens' version texts and update check have
 * something to read. tap clicks a row, lets delayed work run and returns the intent it started;
 * the last part builds the newer home, sends it an update broadcast and opens app settings from
 * its menu.
 */
package com.samsung.accessory.hearablemgr.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.GalaxyWearableSettingPermissionActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

/** The app settings' rows, and the about screens: versions, the update check through the host, the licences, a plugin update's badge. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    /**
     * Idles 700 ms of looper time so a click handler that posts with a delay still starts its
     * activity; returns null when nothing was started, which the callers do not guard against.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreensAndAboutAsksTheHostForUpdates() throws Exception {
        // These versions are what the about screens show as "Version 2.0.0" and "Version 3.0.0".
        EarbudsRig.installHost("com.samsung.android.app.watchmanager", "2.0.0");
        EarbudsRig.installHost("com.samsung.accessory.budsunitemgr", "3.0.0");
        Activity settings = Robolectric.buildActivity(GalaxyWearableSettingActivity.class).setup().get();
        assertEquals(GalaxyWearableSettingPermissionActivity.class.getName(),
                tap(settings, R.id.layout_permissions).getComponent().getClassName());
        // The contact-us row starts a data intent rather than a screen in this app.
        assertEquals("voc://view/contactUs", tap(settings, R.id.layout_contact_us).getDataString());
        assertEquals(AboutGalaxyWearableActivity.class.getName(),
                tap(settings, R.id.layout_about_galaxy_wearable).getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        // Idling lets the update check through the host finish before its result and the update
        // text are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Version 2.0.0", text(about, R.id.text_uhm_version));
        // Both about screens show 1.0.0 as the plugin version, set by none of the installs above.
        assertEquals("Version 1.0.0", text(about, R.id.text_plugin_version));
        // Both a check result and its success are required before the latest-installed text is
        // expected.
        assertTrue(UhmInformation.hasCheckResult() && UhmInformation.isSuccessCheck);
        assertEquals(about.getString(R.string.latest_gw_and_apps_installed), text(about, R.id.text_update_state));
        about.findViewById(R.id.text_open_source_licenses).performClick();
        TextView licences = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(licences.getText().toString().contains("Apache License"));

        Activity buds = Robolectric.buildActivity(AboutGalaxyBudsActivity.class).setup().get();
        assertEquals("Version 3.0.0", text(buds, R.id.text_buds_unite_version));
        assertEquals("Version 1.0.0", text(buds, R.id.text_plugin_version));

        // A plugin update that the newer home hears of badges About in its app settings.
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        HomeOneUI8xActivity home = Robolectric.buildActivity(HomeOneUI8xActivity.class).setup().get();
        // The broadcast names the updated package in an array extra and is sent only to this app's
        // package.
        home.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.action.UPDATE_AVAILABLE").setPackage(home.getPackageName())
                .putExtra("updateAvailableForApps", new String[]{"com.samsung.accessory.berrymgr"}));
        shadowOf(Looper.getMainLooper()).idle();
        // Menu item 1 opens app settings, built from the intent home started.
        shadowOf(home).clickMenuItem(1);
        Activity appSettings = Robolectric.buildActivity(AppSettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The badge dot beside About shows because home heard of the update before app settings
        // was opened.
        assertEquals(View.VISIBLE, appSettings.findViewById(R.id.image_about_galaxy_wearable_badge_dot).getVisibility());
    }
}
