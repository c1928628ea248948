/*
 * The earbuds are set up and connected and the cloud content is loaded. The first home opened
 * through LaunchActivity sees notice P01.00.00 and asks nothing, and the privacy notice screen
 * shows the served text. Loading the update content and zeroing "timestamp" in "wpn_preference"
 * makes the next launch fetch P02.00.00. Home then shows the agree dialog: pressing back finishes
 * home and leaves the notice disagreed, while agreeing later stores the version and clears that
 * flag. With the "ro.build.version.oneui" property overridden and an older EULA version stored,
 * LaunchActivity opens HomeOneUI8xActivity with the licence dialog, and agreeing stores E01.01.00.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.onboarding.PrivacyNoticeVersions;
import cloud.CloudServerStandIn;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.privacynotice.PrivacyNoticeDisagree;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The privacy notice comes from the cloud server stand-in and shows; a newer notice there, or a
 * newer licence agreement, makes home ask to agree again, on both home screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReAgreeingTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newerNoticeOrLicenceIsAgreedOnHome() throws Exception {
        CloudServerStandIn cloud = new CloudServerStandIn();
        cloud.load(new File("src/test/resources/cloud"));
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);
        home("P01.00.00");
        assertFalse(asksToAgree());
        Activity notice = Robolectric.buildActivity(NoticePrivacyPolicyActivity.class).setup().get();
        assertTrue(shows(notice.getWindow().getDecorView(), "Privacy notice, version 1"));

        // A newer notice on the server, fetched at the app's next check (two days on): home asks;
        // going back leaves it disagreed and closes home, agreeing stores the new version.
        cloud.load(new File("src/test/resources/cloud-update"));
        // Zeroing the stored timestamp is what makes the next launch run the check instead of
        // waiting for its interval.
        app.getSharedPreferences("wpn_preference", 0).edit().putLong("timestamp", 0).apply();
        Activity home = home("P02.00.00");
        assertTrue(asksToAgree());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Updates to the Earbuds Manager Privacy Notice"));
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Backing out of the dialog finishes home as well as closing the dialog.
        assertTrue(home.isFinishing());
        assertTrue(PrivacyNoticeDisagree.isDisagreed());
        // The next home launch shows the dialog again, since the notice is still disagreed, and
        // agree asserts that it is there.
        home("P02.00.00");
        agree();
        assertEquals("P02.00.00", TermsAndConditionsActivity.getPrivacyNoticeVersion());
        assertFalse(PrivacyNoticeDisagree.isDisagreed());

        // An older licence agreement, on the newer home screen.
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        // E00.01.00 is older than the E01.01.00 stored at the first agreement, which is what
        // triggers the licence dialog.
        TermsAndConditionsActivity.setEulaVersion("E00.01.00");
        // home builds whichever class LaunchActivity started, so the class shows which home screen
        // the property override selects.
        assertEquals(HomeOneUI8xActivity.class, home("P02.00.00").getClass());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Updates to the Earbuds Manager End User License Agreement"));
        agree();
        assertEquals("E01.01.00", TermsAndConditionsActivity.getEulaVersion());
        home("P02.00.00");
        assertFalse(asksToAgree());
        cloud.stop();
    }

    /** The home screen LaunchActivity opens, once the app's check with the cloud server gave this notice version. */
    private Activity home(String noticeVersion) throws Exception {
        // Each call builds a fresh LaunchActivity, which makes the app run its version check
        // again.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class)).setup();
        // The test waits until the fetched version matches before taking the intent, so the home
        // that is built reflects that version.
        EarbudsRig.await(() -> PrivacyNoticeVersions.getCurrentVersion(app).equals(noticeVersion), 5000);
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static boolean asksToAgree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen, so isShowing rules out dismissed
        // ones, and the "Updates to" prefix covers both the notice and the licence titles.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "Updates to");
    }

    private static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(asksToAgree());
        // button1 is the dialog's positive button, which agrees.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must have closed after the agreement was handled on the main looper.
        assertFalse(dialog.isShowing());
    }

    private static boolean shows(View view, String text) {
        // Text is matched by prefix, and the search walks children in order and returns true at
        // the first match in a depth-first walk.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
