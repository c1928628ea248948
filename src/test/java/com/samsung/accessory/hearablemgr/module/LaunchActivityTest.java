package com.samsung.accessory.hearablemgr.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where LaunchActivity sends the user, its splash screens, and the launch modes that make home connect. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private LaunchActivity activity;

    @Test
    public void routesSplashesAndAutoConnect() {
        // A new user goes to the host's device setup.
        Intent next = launch(new Intent());
        assertEquals("com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromPlugin", false));

        // The host starts the plug-in for earbuds not set up yet: account sign-in, or the terms once signed in.
        Intent forDevice = new Intent().putExtra("deviceid", ADDRESS);
        assertEquals(ElsaNorActivity.class.getName(), launch(forDevice).getComponent().getClassName());
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.osp.app.signin"));
        assertEquals(TermsAndConditionsActivity.class.getName(), launch(forDevice).getComponent().getClassName());

        // Set-up earbuds: home at once, or the tips list when asked for.
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", ADDRESS);
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);
        assertEquals(HomeActivity.class.getName(), launch(forDevice).getComponent().getClassName());
        assertEquals(TipsListActivity.class.getName(),
                launch(new Intent().putExtra("target_page", "tips")).getComponent().getClassName());

        // Splash modes: the swipe splash (one dot per connected device) or the switch splash (the
        // earbuds' name), then home after 200 ms.
        assertNull(launch(new Intent().putExtra("launch_mode", 1012)));
        LinearLayout dots = activity.findViewById(IdRes.splashSwipeIndicator);
        assertEquals(1, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertNull(launch(new Intent().putExtra("launch_mode", 1006)));
        assertEquals("Buds2 (EE01)", ((TextView) activity.findViewById(IdRes.device_name_text)).getText().toString());
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());

        // After the user disconnected in the app, home connects again only for an auto-connect mode.
        Preferences.putBoolean("home_activity.disconnected_by_user", true);
        Application.coreService.disconnectDevice2();
        EarbudsRig.await(() -> !Application.coreService.isConnected(), 5000);
        assertFalse(launch(new Intent()).hasExtra("HomeActivity.extra.AUTO_CONNECT"));
        Intent home = launch(new Intent().putExtra("launch_mode", 1002));
        assertTrue(home.getBooleanExtra("HomeActivity.extra.AUTO_CONNECT", false));
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        EarbudsRig.await(() -> Application.coreService.isConnectedTo(ADDRESS), 15000);
    }

    /** Starts LaunchActivity with the extras; returns the screen it started, or null. */
    private Intent launch(Intent extras) {
        activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class).putExtras(extras))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent afterSplash() {
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }
}
