package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import app.R;
import app.hearing.ui.FitTestState;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;
import res.StringRes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The fit test: each earbud's result from the earbuds; too much noise and a call stop it. */
@RunWith(RobolectricTestRunner.class)
public class FitTestTest {
    @Test
    public void showsEachEarbudsFitAndItsErrors() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        earbuds.fitRight = 0;
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(IdRes.layout_item_card_menu_second).performClick();
        EarbudsRig.open(SettingsActivity.class).findViewById(R.id.layout_item_fit_test).performClick();
        FitTestActivity screen = EarbudsRig.open(FitTestActivity.class);

        check(screen, earbuds);
        assertEquals(FitTestState.RESULT, screen.state);
        assertEquals(screen.getString(StringRes.good_fit), text(screen, IdRes.text_fit_test_left_result));
        assertEquals(screen.getString(StringRes.poor_fit), text(screen, IdRes.text_fit_test_right_result));

        earbuds.fitLeft = 2;
        check(screen, earbuds);
        assertEquals(FitTestState.READY, screen.state);
        assertEquals(screen.getString(StringRes.cant_check_earbud_fit),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());

        ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        // With the call mode set, this tap must not leave READY.
        screen.buttonLayout.performClick();
        assertEquals(FitTestState.READY, screen.state);
        assertEquals(screen.getString(StringRes.cant_check_fit_during_call), ShadowToast.getTextOfLatestToast());
    }

    /** Starts a check, lets the earbuds answer and the progress run out. */
    private static void check(FitTestActivity screen, EarbudsStandIn earbuds) {
        // The request count before the tap marks where this run's requests begin.
        int asked = earbuds.requests.size();
        screen.buttonLayout.performClick();
        assertEquals(FitTestState.CHECKING, screen.state);
        // Holds only if a -99 request arrived during this run: with 4 earlier requests, one must
        // sit at index 4 or later. The second part waits until the screen is checking or has
        // already left CHECKING.
        EarbudsRig.await(() -> earbuds.requests.lastIndexOf((byte) -99) >= asked
                && (screen.isChecking() || screen.state != FitTestState.CHECKING), 3000);
        // Five seconds of main-looper time let the progress run out and the result or error show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String text(FitTestActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
