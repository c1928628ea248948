/*
 * The test loads the cloud content, pairs earbuds without marking them set up, denies the
 * Bluetooth permissions and starts LaunchActivity for the earbuds' address. The setup skips the
 * account step, then meets a terms screen whose refused permission ends it and a second terms
 * screen that opens once permissions are granted. On that screen it taps four check items and
 * opens detail screens and the permissions link. After Agree, YouAreAllSetActivity finishes on its
 * own and HomeOneUI8xActivity connects the earbuds. The stored versions and preferences are
 * checked, and a second launch with the same intent goes to HomeActivity. start discards started
 * intents up to the wanted class, so screens started in between are never built.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import app.R;
import app.onboarding.OobeCheckItem;
import app.terms2.TermsAndConditionsImpl;
import app.view.PreferenceStore;
import cloud.CloudServerStandIn;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The setup LaunchActivity starts for paired earbuds it is not set up for: the account step
 * skipped, the permission asked for, the terms agreed to with the optional consents chosen, the
 * last screen connecting the earbuds, then home, and home at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetupTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void termsAgreedSetupDoneGoesHome() throws Exception {
        CloudServerStandIn cloud = new CloudServerStandIn();
        // The notice text and the E01.01.00 and P01.00.00 versions checked later come from this
        // directory.
        cloud.load(new File("src/test/resources/cloud"));
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        // The permissions are denied before launch, so the first terms screen has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        EarbudsRig.turnBluetoothOn();
        Intent forDevice = new Intent(app, LaunchActivity.class).putExtra("deviceid", earbuds.address);
        Robolectric.buildActivity(LaunchActivity.class, forDevice).setup();
        tap(start(ElsaNorActivity.class).get().findViewById(R.id.sa_suw_skip_button));

        // The permission refused: the code's dialog, whose cancel ends the screen; granted, it goes on.
        TermsAndConditionsActivity terms = start(TermsAndConditionsActivity.class).get();
        ShadowActivity.PermissionsRequest asked = shadowOf(terms).getLastRequestedPermission();
        // Only BLUETOOTH_CONNECT is requested, even though both permissions were denied.
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, asked.requestedPermissions);
        // Calling onRequestPermissionsResult directly stands for the system's answer, because no
        // real permission dialog runs here.
        terms.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // button2 is the dialog's negative button, here the cancel that ends the screen.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // A new terms screen is built after the grant, because the refused one is finishing.
        ActivityController<TermsAndConditionsActivity> termsScreen = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup();
        terms = termsScreen.get();

        // Both required items before Agree works; diagnostic data on, automatic updates off.
        TermsAndConditionsImpl step = (TermsAndConditionsImpl) terms.step;
        check(step.eulaCheckBox);
        assertFalse(terms.continueButton.isEnabled());
        check(step.privacyCheckBox);
        check(step.gwItem);
        // check is a single tap that toggles an item: the diagnostic item ends up stored as true
        // and the auto-update item as 0, which is asserted at the end.
        check(step.autoUpdateItem);
        assertTrue(terms.continueButton.isEnabled());
        // details taps the item's details layout and builds whatever class the started intent
        // names, so the class check shows which screen the item opens.
        assertEquals(NoticeEULAActivity.class, details(step.eulaCheckBox).getClass());
        assertTrue(((NoticePrivacyPolicyActivity) details(step.privacyCheckBox)).getContentText().startsWith("Privacy notice, version 1"));
        assertEquals(NoticeDiagnosticInfoActivity.class, details(step.gwItem).getClass());
        CharSequence permissionsLink = step.agreeDescriptionView.getText();
        ((Spanned) permissionsLink).getSpans(0, permissionsLink.length(), ClickableSpan.class)[0].onClick(step.agreeDescriptionView);
        assertEquals(PermissionsActivity.class, start(PermissionsActivity.class).get().getClass());

        tap(terms.continueButton);
        ActivityController<YouAreAllSetActivity> allSet = start(YouAreAllSetActivity.class);
        // Eleven seconds of main-looper time pass, and YouAreAllSetActivity has to finish itself
        // within them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(allSet.get().isFinishing());
        // The all-set screen's result is handed back to the terms screen, which then starts home.
        shadowOf(terms).receiveResult(allSet.getIntent(), shadowOf(allSet.get()).getResultCode(), null);
        start(HomeOneUI8xActivity.class);
        // The poll allows up to 15 seconds for the core service to connect to the address.
        EarbudsRig.await(() -> Application.coreService.isConnectedTo(earbuds.address), 15000);
        assertEquals("E01.01.00", TermsAndConditionsActivity.getEulaVersion());
        assertEquals("P01.00.00", TermsAndConditionsActivity.getPrivacyNoticeVersion());
        assertTrue(PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false));
        // The -1 default would show up if the preference were never written; 0 means it was
        // stored.
        assertEquals(0, PreferenceStore.getInt(-1, "preference_fota_process.auto_update_state"));

        // The same device intent now reaches HomeActivity, because setup is recorded as done.
        Robolectric.buildActivity(LaunchActivity.class, forDevice).setup();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        cloud.stop();
    }

    /** The next screen of that class that the app started, shown. */
    private <T extends Activity> ActivityController<T> start(Class<T> type) {
        Intent next;
        do {
            // Each intent is removed as it is read, so intents of other classes are dropped for
            // good.
            next = shadowOf(app).getNextStartedActivity();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A tap, then the 600 ms in which the app ignores another. */
    private static void tap(View view) {
        view.performClick();
        // Advancing 600 ms waits out the window in which a second tap would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void check(OobeCheckItem item) {
        tap(item.itemView.findViewById(R.id.layout_checkbox_item));
    }

    private Activity details(OobeCheckItem item) throws Exception {
        tap(item.itemView.findViewById(R.id.layout_details));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The class is loaded from the intent's component name, so the method works for every
        // details screen without knowing its class.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
