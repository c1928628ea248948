/*
 * Thin static wrappers. isDisagreed is true when the stored privacy notice major version is behind
 * the current one, meaning agreement is pending. updateSdkConfiguration forwards to the analytics
 * utility.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.privacynotice;

import com.samsung.accessory.hearablemgr.common.util.TLog;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.ReAgreeingDialog;

public class PrivacyNoticeDisagree {
    public static boolean isDisagreed() {
        boolean ret = ReAgreeingDialog.checkPrivacyNoticeUpdate();
        TLog.d(ret + "");
        return ret;
    }

    public static void updateSdkConfiguration() {
        TLog.d();
        SamsungAnalyticsUtil.updateSdkConfiguration();
    }
}
