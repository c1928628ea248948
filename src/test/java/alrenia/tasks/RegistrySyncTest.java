/*
 * Checks, through the device content provider, that each earbuds' row follows its connection and
 * last launch as a second pair connects, becomes current, and the first pair leaves. Rows are
 * looked up by Bluetooth address and flattened into one string, so each check compares name,
 * last_launch and connected in a single equals.
 */
package alrenia.tasks;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import appregistry.ProviderUris;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's device registry follows the earbuds: connected flag and last launched device. */
@RunWith(RobolectricTestRunner.class)
public class RegistrySyncTest {
    @Test
    public void rowsFollowConnectionsAndLastLaunch() {
        EarbudsStandIn first = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsStandIn second = new EarbudsStandIn("Buds2 (EE02)", "AA:BB:CC:DD:EE:02");
        EarbudsRig.connectFirstOfTwo(first, second);
        // The first pair reads connected=2 and last_launch=1, while the second pair, set up but
        // not yet connected, reads 0 for both flags.
        EarbudsRig.await(() -> row(first).equals("Buds2 (EE01) last_launch=1 connected=2"), 5000);
        assertEquals("Buds2 (EE02) last_launch=0 connected=0", row(second));

        // The second earbuds come and the app switches to them, marking them last launched.
        EarbudsRig.setProfilesConnected(second, true);
        // The switch gets the longer 15 second wait; afterwards the first pair keeps connected=2
        // but loses last_launch, so only the second row reads last_launch=1.
        EarbudsRig.await(() -> row(second).equals("Buds2 (EE02) last_launch=1 connected=2"), 15000);
        assertEquals("Buds2 (EE01) last_launch=0 connected=2", row(first));

        // The first earbuds leave.
        EarbudsRig.setProfilesConnected(first, false);
        // Both the profile state and the earbuds' own link are taken down before the first row is
        // expected to read connected=0.
        first.disconnect();
        EarbudsRig.await(() -> row(first).equals("Buds2 (EE01) last_launch=0 connected=0"), 5000);
    }

    /**
     * Reads the row whose bt_id matches; moveToFirst's result is not checked, so with no matching
     * row getString throws and fails the test, while try-with-resources closes the cursor either
     * way.
     */
    private static String row(EarbudsStandIn earbuds) {
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(ProviderUris.deviceUri,
                new String[]{"device_name", "last_launch", "connected"}, "bt_id = ?", new String[]{earbuds.address}, null)) {
            row.moveToFirst();
            return row.getString(0) + " last_launch=" + row.getInt(1) + " connected=" + row.getInt(2);
        }
    }
}
