package com.samsung.accessory.hearablemgr.module.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home's cards: a tip dismissed for good, noise controls and touch controls on the earbuds, the menu rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    @Test
    public void tipsControlsAndMenus() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.setUpAndConnect(earbuds);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The missed-call tip comes first; "Not now" hides it, also on the next home.
        assertTrue(text(home, R.id.text_tips_description).contains("Missed call"));
        home.findViewById(R.id.text_cancel).performClick();
        EarbudsRig.await(() -> text(home, R.id.text_tips_description).contains("Calendar"), 5000);
        assertTrue(text(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.text_tips_description).contains("Calendar"));

        // Noise controls and the touch-controls switch set the earbuds and show their state.
        home.findViewById(R.id.text_noise_controls_second).performClick();
        CompoundButton touch = home.findViewById(R.id.switch_touch_controls);
        touch.performClick();
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 1 && earbuds.state().get("touch controls") == 1, 5000);
        assertTrue(home.findViewById(R.id.text_noise_controls_second).isSelected());
        assertTrue(touch.isChecked());

        // The menu rows open their screens; the newer home has About earbuds.
        assertEquals(FindMyEarbudsActivity.class.getName(), open(home, R.id.layout_item_card_menu_first));
        assertEquals(SettingsActivity.class.getName(), open(home, R.id.layout_item_card_menu_second));
        assertEquals(TipsListActivity.class.getName(), open(home, R.id.layout_item_card_menu_third));
        HomeOneUI8xActivity newer = Robolectric.buildActivity(HomeOneUI8xActivity.class).setup().get();
        assertEquals(AboutEarbudsActivity.class.getName(), open(newer, R.id.layout_item_about_earbuds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row, as a user does after a moment (rows ignore taps 600 ms after one). */
    private static String open(Activity activity, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
