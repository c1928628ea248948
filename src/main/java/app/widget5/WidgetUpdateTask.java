/*
 * When scheduled by WidgetUpdateScheduler it runs on that Timer's thread. Type 0 logs and clears
 * the last scheduled action, then broadcasts an update to every widget provider; any other type
 * only assigns false to CapsuleProvider.z.
 */
package app.widget5;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import java.util.TimerTask;

public final class WidgetUpdateTask extends TimerTask {

    public final int type;

    public WidgetUpdateTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Log.d("Berry_WidgetActionUpdateTimer", "run() " + WidgetUpdateScheduler.lastAction);
                // scheduleUpdate sets this again before the next run.
                WidgetUpdateScheduler.lastAction = null;
                WidgetController.INSTANCE.getClass();
                WidgetController.updateAllWidgets(Application.instance);
                break;
            default:
                CapsuleProvider.z = false;
                break;
        }
    }
}
