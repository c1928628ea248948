package app.fotaprovider;

import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;

/** The context of the software-update provider part of the app; it is the application itself. */
public final class FotaProviderApp {
    public static Context context = Application.instance;

    private FotaProviderApp() {
    }
}
