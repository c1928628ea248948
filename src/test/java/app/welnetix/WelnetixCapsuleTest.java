/*
 * Calls the capsule content provider's actions through ContentResolver.call and compares the JSON
 * each returns under "result". It checks the not-connected answer before any earbuds exist, then
 * answers that depend on state after connecting, then that the commands reached the earbuds, and
 * last the not-supported answer with its list of features. The calls run in order, and each relies
 * on the state earlier calls left behind.
 */
package app.welnetix;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The assistant's actions through the capsule's provider: each one changes the earbuds or answers
 * from the app's state, and one the earbuds can't do answers why.
 */
@RunWith(RobolectricTestRunner.class)
public class WelnetixCapsuleTest {
    /**
     * The provider's authority, which setupContentProvider registers and every call uses.
     */
    private static final Uri CAPSULE = Uri.parse("content://com.samsung.accessory.hearablemgr.capsuleprovider");

    @Test
    public void actionsReachTheEarbudsOrAnswerWhyNot() {
        Robolectric.setupContentProvider(CapsuleProvider.class, CAPSULE.getAuthority());
        // With no earbuds connected yet, even a read-only query fails with not_connected.
        assertEquals("{\"result\":\"failure\",\"more_info\":\"not_connected\"}", call("ShowEQStatus", null, null));
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);

        // Raising the ambient volume fails as already_off while noise controls are off; the same
        // call succeeds once ambient sound is switched on.
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_off\"}", call("AmbientVolumeUp", null, null));
        assertEquals("{\"result\":\"success\",\"noiseControlMode\":\"AmbientSound\"}",
                call("ChangeNoiseControl", "noiseControlMode", "AmbientSound"));
        assertEquals("{\"result\":\"success\"}", call("AmbientVolumeUp", null, null));
        assertEquals("{\"result\":\"success\"}", call("SetAmbientVolumeLevel", "ambientVolumeLevel", "3"));
        assertEquals("{\"result\":\"success\",\"ambientLevel\":\"3\"}", call("CheckAmbientVolumeLevel", null, null));
        assertEquals("{\"result\":\"success\",\"equalizerMode\":\"BassBoost\"}", call("ChangeEqualizerMode", "equalizerMode", "BassBoost"));
        // Leaving out the equalizerMode parameter gives a bare failure with no more_info.
        assertEquals("{\"result\":\"failure\"}", call("ChangeEqualizerMode", null, null));
        assertEquals("{\"result\":\"success\",\"equalizerMode\":\"BassBoost\"}", call("ShowEQStatus", null, null));
        assertEquals("{\"result\":\"success\"}", call("UnLockTouchPad", null, null));
        // The earbuds' own state is polled because the commands reach them only later; its values
        // are numbers, not the strings the provider returns.
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 2 && earbuds.state().get("ambient level") == 2
                && earbuds.state().get("equalizer") == 1 && earbuds.state().get("touch controls") == 1, 5000);
        // GamingMode is refused, and the answer lists the features that are available:
        // AmbientSound and Anc.
        assertEquals("{\"result\":\"failure\",\"more_info\":\"not_supported\",\"available_feature\":[\"AmbientSound\",\"Anc\"]}",
                call("TurnOnFeature", "galaxyBudsFeatureName", "GamingMode"));
    }

    /**
     * A null key sends an empty Bundle; the answer is the "result" string of the Bundle the
     * provider returns.
     */
    private static String call(String action, String key, String value) {
        Bundle params = new Bundle();
        if (key != null) {
            params.putString(key, value);
        }
        return RuntimeEnvironment.getApplication().getContentResolver().call(CAPSULE, action, null, params).getString("result");
    }
}
