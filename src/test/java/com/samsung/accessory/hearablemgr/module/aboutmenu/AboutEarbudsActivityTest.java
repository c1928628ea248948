/*
 * Exercises the about-earbuds screens under Robolectric: the earbuds are paired, marked set up and
 * connected through EarbudsRig, then each screen is built with setup() and inspected. The texts
 * helper flattens a view tree into one string, so checks can search it for substrings. The legal
 * screen's diagnostic switch goes through a consent dialog, and the main looper is idled around
 * that dialog before the switch state and the stored preference are read.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.R;
import app.view.PreferenceStore;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About earbuds shows what the earbuds report; the information screens open and keep the diagnostic consent. */
@RunWith(RobolectricTestRunner.class)
public class AboutEarbudsActivityTest {
    /**
     * Walks the tree depth first: a TextView adds its text and a newline, a ViewGroup recurses
     * into each child in order, and any other view adds nothing. The trailing newline lets a check
     * such as "Buds2 (EE01)\n" match the name only where it ends a text.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void showsTheEarbudsAndOpensTheInformationScreens() throws Exception {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.sku = "SM-R177NZKAEUA";
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);
        // The about screen is built only after the earbuds' log holds response 99 and request 41,
        // waiting up to 5000 ms; building it sooner could leave the reported fields unfilled.
        EarbudsRig.await(() -> earbuds.responses.contains((byte) 99) && earbuds.requests.contains((byte) 41), 5000);
        Activity about = Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();
        String shown = texts(about.getWindow().getDecorView());
        // Besides the name and the SKU set above, the checks expect strings the earbuds report (a
        // firmware string and one serial per side, ending in L and R) and the address with its
        // colons.
        for (String expected : new String[]{"Buds2 (EE01)\n", "SM-R177NZKAEUA", "R177XXU0A21F", "AABBCCDDEE01L",
                "AABBCCDDEE01R", "AA:BB:CC:DD:EE:01"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }

        Activity legal = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        legal.findViewById(R.id.menu_open_source_license).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Apache License"));
        // The diagnostic data switch asks for consent; given, it stays on and is kept.
        legal.findViewById(R.id.switch_report_diagnostic_info).performClick();
        // Idling first lets the switch's dialog appear, so getLatestDialog returns the consent
        // dialog and not the licence dialog opened above.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_agree).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) legal.findViewById(R.id.switch_report_diagnostic_info)).isChecked());
        assertTrue(PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false));
        legal.findViewById(R.id.menu_safety_information).performClick();
        // The safety row only starts an intent, so the check reads the next started activity
        // instead of opening the screen.
        assertEquals(SafetyInformationActivity.class.getName(), shadowOf(legal).getNextStartedActivity().getComponent().getClassName());

        Activity safety = Robolectric.buildActivity(SafetyInformationActivity.class).setup().get();
        String page = shadowOf((WebView) safety.findViewById(R.id.webview)).getLastLoadedUrl();
        safety.getAssets().open(page.substring("file:///android_asset/".length())).close();
        String battery = texts(Robolectric.buildActivity(BatteryInformationActivity.class).setup().get().getWindow().getDecorView());
        assertTrue(battery, battery.contains("mAh"));
    }
}
