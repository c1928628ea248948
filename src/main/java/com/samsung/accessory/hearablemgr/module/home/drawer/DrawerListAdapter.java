/*
 * Base for drawer list adapters, giving them a shared background executor and a mapping from
 * device type to drawer icon.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import android.widget.BaseAdapter;

import app.R;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class DrawerListAdapter extends BaseAdapter {
    /**
     * A single fixed pool of four threads, shared by every subclass and instance because the field
     * is static.
     */
    public static Executor THREAD_POOL = Executors.newFixedThreadPool(4);

    public static int getDeviceDrawerIcon(String deviceType) {
        // Type 0 gives the watch icon, 1 fit, 2 buds pro, 3 buds pro3 and 4 ring. Any other number
        // gives the add-device icon.
        int deviceTypeNumber = UhmFwUtil.getType(deviceType);
        if (deviceTypeNumber != 1) {
            if (deviceTypeNumber == 0) {
                return R.drawable.home_device_watch;
            }
            if (deviceTypeNumber == 2) {
                return R.drawable.home_device_buds_pro;
            }
            if (deviceTypeNumber == 3) {
                return R.drawable.device_dashboard_ic_buds_pro3;
            }
            if (deviceTypeNumber != 4) {
                return R.drawable.home_device_add;
            }
            return R.drawable.home_chooser_activity_list_ring;
        }
        return R.drawable.home_device_fit;
    }
}
