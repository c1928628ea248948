package misc;

import android.graphics.Path;
import android.util.PathParser;

import eventtypes.CoreEvent;
import events.EventBus;

/** Helpers of the software update engine and of motion easing. */
public final class MiscUtil {
    private MiscUtil() {
    }

    /** Starts the package download once there is room for it. */
    public static void startDownload() {
        fota.FotaStore.setStates(1, 1);
        EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null);
    }

    /** The path of SVG path data. */
    public static Path createPath(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }
}
