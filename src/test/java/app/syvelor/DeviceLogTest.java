/*
 * Drives the earbuds log requests end to end. A broadcast from the issue tracker makes the app
 * request logs from a connected earbuds object, write the crash dump and the trace log into the
 * files/log folder, and answer with a response broadcast that carries the folder path.
 * MainService's dump is then invoked by reflection to check that it starts copying that folder
 * out. After a disconnect, a second request type is answered with status 0. Responses are found by
 * scanning every broadcast sent so far, so each wait polls until the app has sent its answer.
 */
package app.syvelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.core.service.MainService;

import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The issue tracker asks for the earbuds' logs: the crash dump and trace log are read from them and written to the log folder. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLogTest {
    @Test
    public void issueTrackerGetsTheEarbudsLogsWrittenToTheLogFolderAndDumpCopiesThem() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        Application app = RuntimeEnvironment.getApplication();
        // Requests the earbuds already received while connecting are skipped, so only those caused
        // by the log request are compared below.
        int before = earbuds.requests.size();
        app.sendBroadcast(new Intent("com.samsung.android.issuetracker.budslogrequest"));
        EarbudsRig.await(() -> response("com.samsung.android.issuetracker.budslogresponse") != null, 10000);
        Intent response = response("com.samsung.android.issuetracker.budslogresponse");
        assertEquals(true, response.getBooleanExtra("result", false));
        // The request bytes sent to the earbuds after the broadcast must match this sequence
        // exactly; an extra, missing or reordered request fails the comparison.
        assertEquals(Arrays.asList((byte) 49, (byte) 50, (byte) 50, (byte) 52, (byte) 53, (byte) 55),
                earbuds.requests.subList(before, earbuds.requests.size()));
        File folder = new File(app.getFilesDir(), "log");
        assertEquals(response.getStringExtra("path"), folder.getAbsolutePath());
        // The dump file's name starts with a fixed prefix and its rest varies, so files are
        // matched by prefix and the first match is read.
        File[] dumps = folder.listFiles((dir, name) -> name.startsWith("buds_coreDump_"));
        assertArrayEquals(earbuds.coreDump, Files.readAllBytes(dumps[0].toPath()));
        File[] traces = folder.listFiles((dir, name) -> name.startsWith("buds_traceLog_"));
        // Only the first ten characters of the trace log are compared.
        assertEquals("requests [", new String(Files.readAllBytes(traces[0].toPath())).substring(0, 10));

        // dumpsys's call: MainService copies the log folder out to the shared log folder.
        Service main = Robolectric.buildService(MainService.class).create().get();
        // dump is protected on Service, so it is looked up on Service and made accessible before
        // it is invoked the way a system dump call would invoke it.
        Method dump = Service.class.getDeclaredMethod("dump", FileDescriptor.class, PrintWriter.class, String[].class);
        dump.setAccessible(true);
        dump.invoke(main, FileDescriptor.out, new PrintWriter(new StringWriter()), new String[0]);
        // The copy reports itself through a toast naming the shared folder, and the wait polls the
        // latest toast's text.
        EarbudsRig.await(() -> "Copying logs to /data/log/GearLog/".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // Not connected: the log service is told at once that there is no log (status 0).
        earbuds.disconnect();
        // The wait lets the core service see the disconnect first, so the next request takes the
        // not-connected path.
        EarbudsRig.await(() -> !com.samsung.accessory.hearablemgr.Application.coreService.isConnected(), 5000);
        app.sendBroadcast(new Intent("com.samsung.android.gearlog_sm_request"));
        EarbudsRig.await(() -> response("com.samsung.android.gearlog_sm_response") != null, 5000);
        assertEquals(0, response("com.samsung.android.gearlog_sm_response").getIntExtra("status", -1));
    }

    private static Intent response(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Returns the first broadcast with this action, or null if none has been sent yet.
        return sent.stream().filter(i -> action.equals(i.getAction())).findFirst().orElse(null);
    }
}
