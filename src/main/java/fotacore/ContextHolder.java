package fotacore;

import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;

/** The context the software update agent uses. */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context appContext = Application.instance;
}
