/*
 * Connects one earbuds object that asks for the hot-command file, then waits until it holds
 * version 1.0.0 and the app's preferences record the download as done.
 */
package app.hotcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.view.PreferenceStore;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The earbuds ask for the hot-command file when they connect and receive it in parts. */
@RunWith(RobolectricTestRunner.class)
public class HotCommandDownloadTest {
    @Test
    public void earbudsReceiveTheHotCommandFile() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.wantsHotCommand = true;
        EarbudsRig.setUpAndConnect(earbuds);
        // The earbuds' version and the notification preference, which reads "0/1.0.0" once done,
        // are awaited together so neither check runs before the transfer ends.
        EarbudsRig.await(() -> earbuds.hotCommandVersion != null
                && "0/1.0.0".equals(PreferenceStore.getString("preference_need_download_hot_command_noti", null)), 15000);
        assertEquals("1.0.0", earbuds.hotCommandVersion);
        // The default of true means this passes only if the app actually stored false.
        assertFalse(PreferenceStore.getBoolean("preference_need_download_hot_command", true));
    }
}
