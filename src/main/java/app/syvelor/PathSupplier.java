/*
 * Returns a path string, worked out again on each compute call and chosen by kind. Kind 0 creates
 * a "log" directory under the app's internal files directory if it is missing, logs it and returns
 * its absolute path. Any other kind returns DeviceUtils.getDeviceDefault(). logDirectory and
 * defaultPath are shared instances of the two kinds.
 */
package app.syvelor;

import com.samsung.accessory.hearablemgr.Application;

import app.intent.DeviceUtils;
import functions.NullableProvider;
import runtime.CallableBase;
import logging.Logger2;

import java.io.File;

public final class PathSupplier extends CallableBase implements NullableProvider {
    public final int kind;

    public static final PathSupplier logDirectory = new PathSupplier(0, 0);
    public static final PathSupplier defaultPath = new PathSupplier(0, 1);

    public PathSupplier(int typeToken, int kind) {
        super(typeToken);
        this.kind = kind;
    }

    @Override
    public final Object compute() {
        int i = this.kind;
        switch (i) {
            case 0:
                File dir = new File(Application.instance.getFilesDir(), "log");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Logger2.debug("Berry_SyveLorManager", "internal storage path : " + dir.getAbsolutePath());
                return dir.getAbsolutePath();
            default:
                return DeviceUtils.getDeviceDefault();
        }
    }
}
