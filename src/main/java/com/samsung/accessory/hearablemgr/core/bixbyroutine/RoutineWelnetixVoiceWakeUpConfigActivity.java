/*
 * Voice wake-up configuration screen: when the feature is unsupported it swaps in an intent
 * carrying routine_extra_option 101, then sets its title and hands over to the base setup.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import res.StringRes;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import com.samsung.accessory.hearablemgr.Application;

import routine.BaseConfigActivity;

public class RoutineWelnetixVoiceWakeUpConfigActivity extends BaseConfigActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // The getClass call has no effect beyond throwing if the manager is null.
        Application.getAomManager().getClass();
        if (!AomManager.isVoiceWakeUpSupported()) {
            // The new intent replaces the launching one, so all of its other extras are dropped.
            setIntent(new Intent().putExtra("routine_extra_option", 101));
        }
        this.titleResId = StringRes.settings_voice_wakeup_title;
        super.onCreate(bundle);
    }
}
