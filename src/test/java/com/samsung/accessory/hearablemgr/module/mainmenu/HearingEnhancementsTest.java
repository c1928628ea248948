package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;
import res.IdRes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hearing enhancements: the sound balance and the customize ambient sound switch reach the earbuds. */
@RunWith(RobolectricTestRunner.class)
public class HearingEnhancementsTest {
    @Test
    public void balanceAndSwitchesReachTheEarbuds() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(IdRes.layout_item_card_menu_second).performClick();
        EarbudsRig.open(SettingsActivity.class).findViewById(IdRes.layout_item_hearing_enhancement).performClick();
        HearingEnhancementsActivity screen = EarbudsRig.open(HearingEnhancementsActivity.class);

        // Moves the bar to progress 70, the value the earbuds must end up with.
        AppStart.drag(screen.soundBalanceSeekBar, 70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the balance goes out once the bar rests
        screen.customizeAmbientSoundSwitch.performClick();
        // Both values must hold at the same time within 5 s.
        EarbudsRig.await(() -> earbuds.state().get("sound balance") == 70 && earbuds.state().get("custom ambient") == 1, 5000);
    }
}
