/*
 * Holds shared routine option keys and a display string.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import app.R;
import com.samsung.accessory.hearablemgr.Application;

public class RoutineConstants {

    public static final int KEY_OPTION_NAME = 749736501;
    public static final int KEY_OPTION_OTHERS_PACKAGE_NAME = 811366742;
    /**
     * Resolved once when the class loads, so the application context must already be available by
     * then.
     */
    public static final String TOUCH_OPTION2_TEXT =
            Application.getContext().getResources().getString(R.string.switch_noise_controls);
}
