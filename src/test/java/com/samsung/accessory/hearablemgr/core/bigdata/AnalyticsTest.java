package com.samsung.accessory.hearablemgr.core.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.R;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import diagmonagent.DiagMonAgentProvider;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Usage data reaches the diagnostics agent only once the user agreed to share diagnostic data. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void eventsAndSetupGoToTheAgentOnlyWithConsent() {
        Robolectric.setupContentProvider(DiagMonAgentProvider.class, DiagMonAgentProvider.AUTHORITY);
        EarbudsRig.connected(80, 80);
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(0, DiagMonAgentProvider.logs.size() + DiagMonAgentProvider.setups.size());

        Activity legal = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        legal.findViewById(R.id.switch_report_diagnostic_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_agree).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DiagMonAgentProvider.setups.size());
        assertTrue(DiagMonAgentProvider.setups.get(0), DiagMonAgentProvider.setups.get(0).contains("serviceAgreeType=D"));

        Robolectric.buildActivity(SettingsActivity.class).setup();
        String body = DiagMonAgentProvider.logs.get(DiagMonAgentProvider.logs.size() - 1).getAsString("body");
        assertTrue(body, body.contains("screen\u0003" + SA.Screen.EARBUDS_SETTINGS));
        assertEquals(Integer.valueOf(1), DiagMonAgentProvider.logs.get(0).getAsInteger("agree"));
    }
}
