/*
 * The test gives the account manager an account of type "com.osp.app.signin" whose "birthday" user
 * data is exactly ten years before today. Agreeing on a terms screen first leads straight to
 * YouAreAllSetActivity. With the country property overridden to "kr", agreeing leads instead to
 * AskParentActivity, whose button opens the verification web screen. The test reports a
 * verification through the page's JavaScript interface with the screen's own mState. It then hands
 * each screen's result to the screen that started it, and the terms screen goes on to
 * YouAreAllSetActivity. next polls the started intents and drops those that have no component.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.R;
import host.EarbudsRig;
import wizard.JavaScriptBridge;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWebView;

/**
 * The age check of the terms step for a ten-year-old account holder: elsewhere the setup goes on;
 * on a Korean phone it stops at the ask-parent step, whose button opens the account service's
 * verification page, and a parent's verification there lets the setup go on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentalConsentTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void childStopsAtParentInKorea() {
        Account child = new Account("child@example.com", "com.osp.app.signin");
        shadowOf(AccountManager.get(app)).addAccount(child);
        // BASIC_ISO_DATE writes the date as eight digits, year then month then day, which is the
        // form the age check reads.
        AccountManager.get(app).setUserData(child, "birthday", LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE));
        agree(Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get());
        assertEquals(YouAreAllSetActivity.class.getName(), next().getComponent().getClassName());

        // The override lasts for the rest of the test, so only the second terms screen sees the
        // Korean country code.
        ShadowSystemProperties.override("ro.csc.countryiso_code", "kr");
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        agree(terms);
        ActivityController<AskParentActivity> askParent = screen(AskParentActivity.class, next());
        askParent.get().findViewById(R.id.sa_ask_parent_button).performClick();
        ActivityController<AdultVerifyWebViewActivity> verify = screen(AdultVerifyWebViewActivity.class, next());
        ShadowWebView page = shadowOf(verify.get().mWebView);
        // Passing the URL as the message prints it on failure; only the prefix is checked because
        // the state parameter changes with each request.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(
                "https://accounts.example/accounts/dfltMobileHybrid/userVerifyServiceGate?locale=ko_KR&countryCode=KR&clientId=earbuds-manager&state="));

        // The page reports the parent's verification, with the request's state.
        ((JavaScriptBridge) page.getJavascriptInterface("android")).getSuccessBody("verified " + verify.get().mState);
        // Idling runs the main-looper work posted by the bridge call, which sets the verify
        // screen's result before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // receiveResult delivers the verify screen's intent and result code to AskParentActivity,
        // as Android would when the started screen returns.
        shadowOf(askParent.get()).receiveResult(verify.getIntent(), shadowOf(verify.get()).getResultCode(), null);
        assertTrue(askParent.get().isFinishing());
        // The same hand-off is repeated one level up, so the terms screen gets the ask-parent
        // step's result.
        shadowOf(terms).receiveResult(askParent.getIntent(), shadowOf(askParent.get()).getResultCode(), null);
        assertEquals(YouAreAllSetActivity.class.getName(), next().getComponent().getClassName());
    }

    private static void agree(TermsAndConditionsActivity terms) {
        terms.continueButton.performClick();
        // Idling runs the work the click posts, so any screen it starts is queued before next
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started (the system's permission dialog aside), once it did. */
    private Intent next() {
        EarbudsRig.await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // An intent with no component is the permission dialog's request; taking it off lets
            // the next poll see the intent behind it.
            if (next != null && next.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        }, 5000);
        // After await returns, this call takes the matched intent off the queue, so the same
        // screen is not returned twice.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        // Checking the class name first means a wrong screen fails with both names instead of
        // building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
