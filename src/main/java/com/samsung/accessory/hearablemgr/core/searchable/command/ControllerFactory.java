/*
 * Maps a search row's click id to a new controller, making a fresh instance on each call for five
 * fixed ids. Any other id is logged as an error and returns null, so callers must check the result
 * before using it.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class ControllerFactory {
    private static final String TAG = "ControllerFactory";

    public static Controller create(Context context, String id) {
        switch (id) {
            case "layout_touch_controls":
                return new TouchControlController();
            case "layout_double_tap_side":
                return new DoubleTapSideController();
            case "layout_customize_ambient_sound":
                return new CustomizeAmbientSoundController();
            case "layout_noise_controls_with_one_earbud":
                return new NoiseControlsWithOneEarbudController();
            case "layout_gaming_mode":
                return new GameModeController();
            // Ids must match exactly, including case. A null id throws NullPointerException in the
            // string switch and never reaches this branch.
            default:
                SearchLog.e(TAG, "No action controller found for click id " + id);
                return null;
        }
    }
}
