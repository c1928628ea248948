package util;

import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;

/** Whether the first-run setup of the earbuds has been completed. */
public final class OobeUtil {
    private OobeUtil() {
    }

    public static boolean isCompleted() {
        return SetupWizardUtil.isDone();
    }
}
