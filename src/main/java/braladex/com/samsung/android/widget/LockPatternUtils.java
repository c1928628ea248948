/*
 * Reports whether the lock screen is disabled for the calling user, identified by
 * UserHandle.myUserId(). On SEP devices it asks SemLockPatternUtils first and falls back to
 * reflection if that call throws. Other devices go straight to reflection on the framework
 * LockPatternUtils.
 */
package braladex.com.samsung.android.widget;

import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.android.widget.SemLockPatternUtils;

import braladex.Reflection;
import braladex.BralaDexUtil;
import braladex.android.os.UserHandle;
import android.util.Log;

public class LockPatternUtils {
    public static String TAG = "Berry_LockPatternUtils";

    public static boolean isLockScreenDisabled() {
        boolean isLockNone;
        if (BralaDexUtil.isSEPDevice()) {
            try {
                isLockNone = new SemLockPatternUtils(Application.getContext()).isLockScreenDisabled(UserHandle.myUserId());
            } catch (NoClassDefFoundError e) {
                isLockNone = getIsLockNoneByReflection();
                e.printStackTrace();
            } catch (Exception e) {
                isLockNone = getIsLockNoneByReflection();
                e.printStackTrace();
            }
        } else {
            isLockNone = getIsLockNoneByReflection();
        }
        return isLockNone;
    }

    // Falls back to the hidden framework class when the SEP API is unavailable
    public static boolean getIsLockNoneByReflection() {
        // Only Errors are caught below, and in that case false is returned.
        boolean z = false;
        try {
            Object obj = Reflection.getConstructor("com.android.internal.widget.LockPatternUtils", Context.class)
                    .newInstance(Application.getContext());
            z = ((Boolean) Reflection.callMethod(obj, "isLockScreenDisabled", UserHandle.myUserId())).booleanValue();
            Log.d(TAG, "getIsLockNoneByReflection - " + z);
        } catch (Error e) {
            e.printStackTrace();
        }
        return z;
    }
}
