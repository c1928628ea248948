/*
 * Maps a search-result click id to a new controller instance for that setting; each call builds a
 * fresh object, so no listener state is shared between calls.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

public class SearchFactory {
    public static Controller createController(Context context, String clickId) {
        // A null clickId makes the string switch throw NullPointerException; an unmatched id falls
        // through to the log and null return.
        switch (clickId) {
            case "layout_touch_controls":
                return new TouchControlController();
            case "layout_customize_ambient_sound":
                return new CustomizeAmbientSoundController();
            case "layout_double_tap_side":
                return new DoubleTapSideController();
            case "layout_gaming_mode":
                return new GameModeController();
            case "layout_noise_controls_with_one_earbud":
                return new NoiseControlsWithOneEarbudController();
        }

        SearchLog.e("SearchFactory", "No action controller found for click id " + clickId);
        return null;
    }

    public static boolean checkItemIsValid(SettingsItem settingsItem) {
        // Returns false for any item.
        return false;
    }
}
