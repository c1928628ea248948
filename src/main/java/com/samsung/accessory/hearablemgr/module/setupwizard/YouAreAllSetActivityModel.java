/*
 * Ends the setup wizard by enabling AOM through the application's manager and then running a
 * SetupTask built with 9.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.hearablemgr.Application;

import android.util.Log;

import S7.SetupTask;

public class YouAreAllSetActivityModel {
    public static void finishSetupWizard() {
        Log.d("Berry_YouAreAllSetActivityModel", "finishSetupWizard()");
        Application.getAomManager().setAomEnable(true);

        new SetupTask(9).run();
    }
}
