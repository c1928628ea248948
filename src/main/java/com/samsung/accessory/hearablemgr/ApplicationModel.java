/*
 * Static helpers that create a new AomManager for a context on each call and forward FOTA provider
 * init and terminate to FotaProviderApplication.
 */
package com.samsung.accessory.hearablemgr;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import com.samsung.accessory.hearablemgr.core.fota.manager.FotaProviderApplication;

public class ApplicationModel extends android.app.Application {

    /**
     * No instance is cached, so callers needing one shared manager must keep the result.
     */
    public static AomManager getAomManager(Context context) {
        return new AomManager(context);
    }

    public static void initFotaProviderApplication(Application app) {
        FotaProviderApplication.init(app);
    }

    public static void terminateFotaProviderApplication(Application app) {
        FotaProviderApplication.terminate(app);
    }
}
