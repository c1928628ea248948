/*
 * Walks the account step of setup: the launcher opens the account screen, its sign-in button
 * starts the relay, the relay refuses and finishes, and its result is fed back so the user can
 * skip on to the terms. It then checks the relay's other modes and the account's sign-in and
 * sign-out broadcasts through the logs and the account preferences. The relay helper idles the
 * main looper after setup, so posted work has run before any check.
 */
package com.samsung.accessory.hearablemgr.module.elsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.R;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account sign-in at the setup's account step: the sign-in stand-in refuses, the app says so and
 * the user skips; the relay screen's request modes; the account's sign-in and sign-out broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInRefusedSkipGoesOn() {
        // A launch with a deviceid starts the account screen, read back from the application's
        // next started intent.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class)
                .putExtra("deviceid", "AA:BB:CC:DD:EE:01")).setup();
        ElsaNorActivity account = Robolectric.buildActivity(ElsaNorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        account.findViewById(R.id.sa_suw_sign_in_button).performClick();
        Intent relay = shadowOf(app).getNextStartedActivity();
        // The sign-in mode is "sign-in" with a hyphen, unlike "sign_out" below.
        assertEquals("sign-in", relay.getStringExtra("mode"));
        Activity refused = relay(relay).get();
        // The refusal shows the toast and finishes the relay during setup and the idle that
        // follows.
        assertEquals("Processing failed. 1", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        // The relay's own result code is handed back to the account screen, which must stay open
        // for the skip below.
        shadowOf(account).receiveResult(relay, shadowOf(refused).getResultCode(), null);
        assertFalse(account.isFinishing());
        // Advances the main looper clock by 600 ms so any work posted with up to that delay runs
        // before the skip click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        account.findViewById(R.id.sa_suw_skip_button).performClick();
        assertEquals(TermsAndConditionsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Sign-out is refused the same way; a mode the relay does not know ends it with its exception.
        Activity signOut = relay(new Intent(app, SaWebViewRelayActivity.class).putExtra("mode", "sign_out")).get();
        assertTrue(signOut.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signOut).getResultCode());
        // An unknown mode such as "switch" makes the relay's setup throw.
        assertThrows(RuntimeException.class, () -> relay(new Intent(app, SaWebViewRelayActivity.class).putExtra("mode", "switch")));

        // The account's broadcasts: sign-in uploads the device information, which stops at the
        // sign-in gate; sign-out forgets the uploads done.
        app.getSharedPreferences("samsung_account_prefs", 0).edit().putBoolean("user@example.comSERIAL", true).apply();
        app.sendBroadcast(new Intent("com.samsung.account.ELSANOR_SIGNIN_COMPLETED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in broadcast reaches the upload, while the absence of updatePRS in the logs
        // shows it stops before that step.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("uploadDeviceInformation")));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("updatePRS")));
        app.sendBroadcast(new Intent("com.samsung.account.ELSANOR_SIGNOUT_COMPLETED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-out empties the whole preferences file, including the entry seeded above.
        assertTrue(app.getSharedPreferences("samsung_account_prefs", 0).getAll().isEmpty());
    }

    private ActivityController<SaWebViewRelayActivity> relay(Intent intent) {
        // Idles after setup so work the relay posts while being created, such as the toast and
        // finish, has run when the caller checks.
        ActivityController<SaWebViewRelayActivity> screen = Robolectric.buildActivity(SaWebViewRelayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
