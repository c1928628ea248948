/*
 * Installs the game launcher package so Labs offers Game mode, turns the switch on through the
 * app's navigation, and waits for the earbuds to hold gaming mode 1. The earbuds then change it to
 * 0 on their own. Once the app's core service sees it off, reopening the screen must show the
 * switch unchecked.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.gaming.GamingModeSupport;
import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings -> Labs -> Game mode (offered where the game launcher is installed): the switch reaches the earbuds and follows their status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class GamingModeTest {
    @Test
    public void switchReachesTheEarbudsAndFollowsTheirStatus() {
        Phone.install(GamingModeSupport.GAME_LAUNCHER_PACKAGE);
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        AppStart.home(earbuds);
        assertTrue(AppStart.tap("Earbuds settings") && AppStart.tap("Labs")
                && AppStart.tap("Game mode") && AppStart.tap("#switch_bar"));
        EarbudsRig.await(() -> earbuds.state().get("gaming mode") == 1, 5000);

        earbuds.change("gaming mode", 0);
        // The app's flag is awaited before reopening, so the screen is built after the new value
        // has arrived.
        EarbudsRig.await(() -> !Application.coreService.deviceInfo.gamingModeOn, 5000);
        assertTrue(AppStart.tap("back") && AppStart.tap("Game mode"));
        assertFalse(((GamingModeActivity) AppStart.screen()).switchBar.u.isChecked());
    }
}
