/*
 * Checks the per-app sound settings flow for an app that has a routine in the routines app. The
 * test goes to that app's detail screen, picks Clear under Equalizer, confirms it and turns on 360
 * audio. It then reads the routine back through the routines content provider, using the routine
 * id held by the detail screen. Finally it resets the app and expects the empty-list text to
 * appear.
 */
package com.samsung.accessory.hearablemgr.module.soundeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.app.routines.RoutineInfoProvider;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.Phone;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Sound effects -> Sound settings for each app, for an app the user added in the routines app:
 * its equalizer and 360 audio are kept in its routine, the list shows it, and reset removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Phone.Tracking.class)
public class BrimeRenTest {
    @Test
    public void appSettingsAreKeptInItsRoutineAndResetRemovesIt() {
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        Phone.addRoutines("com.example.music");
        AppStart.home(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        // The order matters, because each tap acts on the screen or dialog the previous tap left
        // on top. Passing the step as the assertion message names the step whose view was not
        // found.
        for (String step : new String[]{"Sound effects", "Sound settings for each app", "com.example.music",
                "Equalizer", "Clear", "#btn_ok", "#switch_360_audio"}) {
            assertTrue(step, AppStart.tap(step));
        }
        // The cast holds only if the top screen is still the detail screen that the taps opened.
        String routine = ((BrimeRenDetailActivity) AppStart.screen()).routineId;
        Map<String, String> actions = new HashMap<>();
        Uri uri = Uri.parse("content://" + RoutineInfoProvider.AUTHORITY + "/core_service/routine/system_sound_craft_for_buds/" + routine);
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            // Each row is a tag and value pair; if a tag appears twice, the later row overwrites
            // the earlier one in the map.
            while (rows.moveToNext()) {
                actions.put(rows.getString(rows.getColumnIndexOrThrow("tag")), rows.getString(rows.getColumnIndexOrThrow("value")));
            }
        }
        assertEquals("4", actions.get("berry_equalizer"));
        assertEquals("1", actions.get("berry_spatial_audio"));

        // The && chain short-circuits, so the assertion fails at the first tap that finds nothing,
        // and no later tap runs.
        assertTrue(AppStart.tap("back") && AppStart.tap("com.example.music") && AppStart.tap("#layout_reset_button") && AppStart.tap("#button1"));
        // The tap succeeds only when this text is visible, so it doubles as the check that the
        // reset emptied the list.
        assertTrue(AppStart.tap("No apps have their own sound settings."));
    }
}
