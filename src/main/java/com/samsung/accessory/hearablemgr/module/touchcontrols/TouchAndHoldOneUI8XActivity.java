package com.samsung.accessory.hearablemgr.module.touchcontrols;

import android.os.Bundle;

import app.view.PreferenceStore;

/**
 * The touch-and-hold screen of the newer system UI, which the core service starts by name when the
 * earbuds' touch and hold asks for the digital assistant before its first use
 * (request_oobe_gemini, with the earbud pressed as clickSide): showing the earbuds' options is that
 * first use, so later presses start the assistant itself.
 */
public class TouchAndHoldOneUI8XActivity extends TouchAndHoldActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("request_oobe_gemini", false)) {
            PreferenceStore.putBoolean("preference_gg_assistant_oobe", true);
        }
    }
}
