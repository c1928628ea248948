package widget;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;

import app.widget2.WidgetHelper;
import app.widget5.WidgetController;
import app.widget5.WidgetUpdateScheduler;
import res.StringRes;

/** Noise control mode of the widgets: 0 off, 1 noise canceling, 2 ambient sound. */
public final class NoiseModeHelper {
    private NoiseModeHelper() {
    }

    public static int getCurrentMode() {
        return WidgetController.getStateValue();
    }

    public static String getModeLabel(Context context) {
        return WidgetHelper.getNoiseControlLabel(context);
    }

    /**
     * Moves to the next mode (off, ambient sound, noise canceling, off) and returns the mode now
     * set. A mode the earbuds are not ready for (not worn) is skipped with a message, and the
     * current mode stays.
     */
    public static int cycleMode(Context context) {
        int currentMode = getCurrentMode();
        int nextMode = currentMode == 0 ? 2 : currentMode == 2 ? 1 : 0;
        boolean ready = nextMode == 0
                || (nextMode == 1 ? d_2.U(Application.instance, false) : d_2.S(Application.instance, false));
        if (!ready) {
            WidgetUpdateScheduler.scheduleUpdate(context.getString(Application.coreService.deviceInfo.coupled
                    ? StringRes.put_in_both_of_your_earbuds_to_continue : StringRes.put_your_earbuds_to_continue));
            return currentMode;
        }
        if (nextMode == 0) {
            d_2.Q(0);
        }
        return nextMode;
    }
}
