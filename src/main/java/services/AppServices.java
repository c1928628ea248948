package services;

import fota.FotaFlags;

/** The app-wide services: value is the update worker (FotaFlags) tasks are posted to. */
public final class AppServices {
    public static final AppServices instance = new AppServices();

    public final Object value = new FotaFlags();

    private AppServices() {
    }
}
