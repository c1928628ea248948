/*
 * Runs voice wake-up through four stages in one test, each relying on the earbuds and assistant
 * set up before it. The screen first shows the update-incomplete text while the installed
 * assistant lacks its wake-up service. Once the service is added, the screen's switch turns the
 * feature on in the earbuds. A heard wake-up word makes the app answer the earbuds and start the
 * assistant's wake-up command service over spp. Last, a broadcast to the enabled AomReceiver opens
 * the screen, and the routine screen returns its second option as "false".
 */
package com.samsung.accessory.hearablemgr.core.aom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineWelnetixVoiceWakeUpConfigActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity;
import earbuds.EarbudsStandIn;
import host.AssistantRig;
import host.EarbudsRig;
import res.IdRes;
import res.StringRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Voice wake-up: the screen asks for a newer assistant, then its switch reaches the earbuds; their
 * wake-up word starts the assistant; the assistant opens the screen through the receiver AomManager
 * enabled; the routine screen returns its option.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceWakeUpTest {
    @Test
    public void switchWakeUpWordAssistantAndRoutine() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The assistant is installed without its wake-up service, which is why the screen first
        // shows the update text.
        AssistantRig.install(false);
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);

        ActivityController<WelnetixVoiceWakeUpActivity> screen = Robolectric.buildActivity(WelnetixVoiceWakeUpActivity.class).setup();
        TextView description = screen.get().findViewById(IdRes.text_welnetix_voice_wake_up_desc);
        assertEquals(app.getString(StringRes.settings_voice_wakeup_update_incomplete_desc), description.getText().toString());

        AssistantRig.addWakeUpService();
        // Pausing and resuming makes the screen see the wake-up service added just before, so the
        // switch click takes effect.
        screen.pause().resume();
        screen.get().switchBar.performClick();
        EarbudsRig.await(() -> earbuds.state().get("voice wake-up") == 1, 5000);

        earbuds.hearWakeUpWord();
        // Waiting for the app's reply byte to the earbuds means the wake-up word was handled
        // before started services are inspected.
        EarbudsRig.await(() -> earbuds.responses.contains((byte) -102), 5000);
        Intent wakeUp = shadowOf(app).getNextStartedService();
        // Other services may have started earlier, so the queue is drained until the wake-up
        // command appears; if none is left, getNextStartedService returns null and getAction
        // throws.
        while (!"samsung.intent.action.WAKEUP_COMMAND".equals(wakeUp.getAction())) {
            wakeUp = shadowOf(app).getNextStartedService();
        }
        assertEquals("spp", wakeUp.getStringExtra("samsung.android.voicewakeup.extra.AOM_CHANNEL"));

        ComponentName receiver = new ComponentName(app, AomReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        // The host package is installed in the package manager before the broadcast, and the main
        // looper is idled so that the screen start the receiver makes is recorded.
        PackageInfo host = new PackageInfo();
        host.packageName = AppInfo.getUhmPackageName();
        shadowOf(app.getPackageManager()).installPackage(host);
        app.sendBroadcast(new Intent().setComponent(receiver).putExtra("packageName", app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelnetixVoiceWakeUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        RoutineWelnetixVoiceWakeUpConfigActivity routine = Robolectric.buildActivity(RoutineWelnetixVoiceWakeUpConfigActivity.class).setup().get();
        ((RadioGroup) routine.findViewById(IdRes.radio_group)).getChildAt(1).performClick();
        // Choosing the second radio button and confirming finishes the routine screen with "false"
        // in intent_params.
        routine.findViewById(IdRes.btn_ok).performClick();
        assertTrue(routine.isFinishing());
        assertEquals("false", shadowOf(routine).getResultIntent().getStringExtra("intent_params"));
    }
}
