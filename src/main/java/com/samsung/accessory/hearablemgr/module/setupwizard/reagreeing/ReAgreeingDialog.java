/*
 * Base for the dialog that asks the user to agree again when the stored privacy notice or EULA
 * version falls behind the current one. create checks both versions and picks a subclass, which
 * supplies the title, the linked message and the agree action; show builds a fresh AlertDialog
 * from those. Agreeing saves the new version locally, pushes it to the SOAgent service and sends
 * the device again. Cancelling finishes the host activity.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeEULAActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNoticeVersion;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import app.onboarding.PrivacyNoticeVersions;

public abstract class ReAgreeingDialog {
    public final Activity mActivity;
    public Dialog mDialog;

    public static ReAgreeingDialog create(Activity activity) {
        boolean isPrivacyNoticeUpdated = checkPrivacyNoticeUpdate();
        boolean isEulaUpdated = checkEulaUpdate();
        Log.i("Berry_ReAgreeingDialog", "ReAgreeingDialog " + isPrivacyNoticeUpdated + " " + isEulaUpdated);

        // Stays null when neither document has a major version change, so callers must check the
        // result before calling show.
        ReAgreeingDialog d = null;
        if (isPrivacyNoticeUpdated && isEulaUpdated) {
            d = ReAgreeingDialogPnEula.create(activity);

        } else if (isPrivacyNoticeUpdated) {
            d = ReAgreeingDialogPn.create(activity);

        } else if (isEulaUpdated) {
            d = ReAgreeingDialogEula.create(activity);
        }
        return d;
    }

    public ReAgreeingDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        Log.d("Berry_ReAgreeingDialog", "show()");
        // Each call builds a new dialog and replaces mDialog; the previous instance is not
        // dismissed here.
        mDialog = createDialog();
        mDialog.show();
    }

    public boolean isShowing() {
        // False before the first show call, because mDialog starts out null.
        return mDialog != null && mDialog.isShowing();
    }

    public final Dialog createDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mActivity);
        alertBuilder.setTitle(getTitle());
        alertBuilder.setMessage(getMessage());
        alertBuilder.setPositiveButton(getAgreeButtonStringId(), mOnClickOK);
        alertBuilder.setOnCancelListener(mOnCancel);
        AlertDialog alertDialog = alertBuilder.create();
        // Touching outside does not close the dialog, so it closes only through the agree button
        // or a cancel such as back, and a cancel finishes the activity.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(mOnShow);
        return alertDialog;
    }

    /**
     * True only when the minor number of latest exceeds that of known: minors 1 and 2 give true,
     * while 2 and 2 give false. The major number is ignored.
     */
    public static boolean checkMinorVersion(String known, String latest) {
        return LegalNoticeVersion.parse(latest).getMinor()
                > LegalNoticeVersion.parse(known).getMinor();
    }

    public abstract CharSequence getTitle();

    public abstract CharSequence getMessage();

    public abstract void onClickAgree();

    public int getAgreeButtonStringId() {
        return R.string.agree;
    }

    /**
     * Subclasses attach this span to the message; tapping it opens the privacy policy screen from
     * the dialog's activity.
     */
    public final ClickableSpan mOnClickPrivacyPolicy = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Log.d("Berry_ReAgreeingDialog", "mOnClickPrivacyPolicy.onClick()");
            mActivity.startActivity(new Intent(mActivity, NoticePrivacyPolicyActivity.class));
        }
    };

    /**
     * Opens the EULA screen in the same way.
     */
    public final ClickableSpan mOnClickEndUserLicenseAgreement = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Log.d("Berry_ReAgreeingDialog", "mOnClickEndUserLicenseAgreement.onClick()");
            mActivity.startActivity(new Intent(mActivity, NoticeEULAActivity.class));
        }
    };

    public final DialogInterface.OnClickListener mOnClickOK = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Log.d("Berry_ReAgreeingDialog", "mOnClickOK.onClick()");
            // The agree action runs before dismissal, so the saved versions are updated before the
            // dialog closes.
            onClickAgree();
            dialogInterface.dismiss();
        }
    };

    public final DialogInterface.OnCancelListener mOnCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            Log.d("Berry_ReAgreeingDialog", "mOnCancel.onCancel()");
            // Declining closes the host activity and saves no version, so the next check still
            // reports the update.
            mActivity.finish();
        }
    };

    public final DialogInterface.OnShowListener mOnShow = dialogInterface -> {
        Log.d("Berry_ReAgreeingDialog", "mOnShow.onShow()");
        // Runs once the dialog is shown and its message view exists; without LinkMovementMethod,
        // the ClickableSpans in the message would not respond to taps.
        TextView msgView = ((AlertDialog) dialogInterface).findViewById(android.R.id.message);
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
    };

    //****************************************************************************************
    // static utils.
    //****************************************************************************************
    public static void updatePrivacyNotice() {
        Log.d("Berry_ReAgreeingDialog", "updatePrivacyNoticeAgree()");
        // Takes the version from the PrivacyNotice asset and saves it. The value read back from
        // storage is then sent to the SOAgent service, and the device is sent again.
        String version = PrivacyNotice.create().getVersion();
        TermsAndConditionsActivity.setPrivacyNoticeVersion(version);
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        sendAddDeviceToSOAgentService();
    }

    public static boolean checkPnOrEulaUpdate() {
        // The EULA check is skipped when the privacy notice check is already true.
        return checkPrivacyNoticeUpdate() || checkEulaUpdate();
    }

    public static boolean checkPrivacyNoticeUpdate() {
        Log.i("Berry_ReAgreeingDialog", "checkPrivacyNoticeUpdate");
        String savedVersion = TermsAndConditionsActivity.getPrivacyNoticeVersion();
        // Compares the stored value with PrivacyNoticeVersions, the same source ReAgreeingDialogPn
        // saves on agree.
        String newVersion = PrivacyNoticeVersions.getCurrentVersion(Application.getContext());
        boolean result = checkVersion(savedVersion, newVersion);
        Log.i("Berry_ReAgreeingDialog", "checkPrivacyNoticeUpdate() : " + result);
        return result;
    }

    public static boolean checkEulaUpdate() {
        Log.i("Berry_ReAgreeingDialog", "checkEulaUpdate");
        String savedVersion = TermsAndConditionsActivity.getEulaVersion();
        String newVersion = new EulaNotice().getVersion();
        boolean result = checkVersion(savedVersion, newVersion);
        Log.i("Berry_ReAgreeingDialog", "checkPrivacyNoticeUpdate() : " + result);
        return result;
    }

    public static boolean checkVersion(String savedVersion, String newVersion) {
        try {
            // An empty saved version with a non-empty new one means no agreement was ever stored,
            // and returns true without parsing. Otherwise only the major numbers are compared, so
            // equal majors or a minor-only change give false. If parsing throws, the error is
            // logged and false is returned.
            return !TextUtils.isEmpty(savedVersion) || TextUtils.isEmpty(newVersion)
                    ? LegalNoticeVersion.parse(newVersion).getMajor()
                    > LegalNoticeVersion.parse(savedVersion).getMajor()
                    : true;
        } catch (Throwable e) {
            Log.e("Berry_ReAgreeingDialog", "checkVersion() : Exception : " + e);
        }
        return false;
    }

    public static boolean isGdprCategory() {
        @Nullable
        String countryCode = Util.getCountryIso();
        // GDPR, LGPD and Turkey countries all get the GDPR dialog variants chosen in
        // ReAgreeingDialogPn and ReAgreeingDialogPnEula.
        return Util.isGDPRCountry(countryCode)
                || Util.isLGPDCountry(countryCode)
                || Util.isTurkey(countryCode);
    }

    public static void sendAddDeviceToSOAgentService() {
        // When the core service is not connected, nothing is sent and no retry is made here.
        if (Application.getCoreService().isConnected()) {
            SOAgentServiceUtil.sendAddDevice(Application.getCoreService().deviceInfo.deviceAddress);
        }
    }
}
