package sellout.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import app.view.PreferenceStore;
import com.samsung.accessory.hearablemgr.Application;
import cloud.CloudServerStandIn;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import sellout.SellOutServerStandIn;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Test earbuds (all-zero serials), no network and no privacy-notice consent each keep the registration from going; one the server did not take goes at the next connect. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRulesTest {
    @Test
    public void testSerialNoNetworkOrNoConsentSendNothing() throws Exception {
        new CloudServerStandIn().load(new File("src/test/resources/cloud")); // the privacy notice agreed to
        SellOutServerStandIn server = new SellOutServerStandIn();
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.serialLeft = earbuds.serialRight = "00000000000";
        EarbudsRig.setUpAndConnect(earbuds);
        reconnect(earbuds); // test earbuds: never stored, never sent

        earbuds.serialLeft = "R177L0001";
        earbuds.serialRight = "R177R0001";
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        reconnect(earbuds);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        String agreed = PreferenceStore.getString("preference_sell_out.privacy_notice", "");
        SellOutUtil.setPrivacyNoticeVersion("");
        reconnect(earbuds);
        assertEquals("[]", server.requests.toString());

        SellOutUtil.setPrivacyNoticeVersion(agreed);
        String address = System.getProperty(SellOutServerStandIn.SETTING);
        server.stop();
        System.setProperty(SellOutServerStandIn.SETTING, address); // the server is down: nothing listens there
        reconnect(earbuds);
        SellOutServerStandIn restarted = new SellOutServerStandIn();
        reconnect(earbuds); // the registration the server did not take goes again
        EarbudsRig.await(() -> restarted.devices.containsKey("TWID:R177R0001"), 10000);
        restarted.stop();
    }

    /** The earbuds go away and come back; the app asks for their serial numbers again. */
    private static void reconnect(EarbudsStandIn earbuds) {
        EarbudsRig.setProfilesConnected(earbuds, false);
        earbuds.disconnect();
        EarbudsRig.await(() -> Application.coreService.getConnectionStateValue() == 0, 5000);
        int asked = earbuds.requests.size();
        EarbudsRig.setProfilesConnected(earbuds, true);
        EarbudsRig.await(() -> earbuds.requests.subList(asked, earbuds.requests.size()).contains((byte) 41), 15000);
        host.AppStart.pace(2000); // the registration thread, had it started, reaches the server
    }
}
