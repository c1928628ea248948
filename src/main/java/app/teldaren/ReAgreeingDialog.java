/*
 * Decides whether the user must accept a newer privacy notice, EULA or both, and shows one dialog
 * asking for it. create2 runs both version checks and returns null, a base dialog or an LGPD
 * subclass with type 0 (EULA), 1 (privacy notice) or 2 (both). The caller then calls show2, which
 * takes content from getTitle and the overridable getMessage and getAgreeButtonText and wires up
 * the listeners made in the constructor. onClickAgree2 records the accepted versions in
 * PreferenceStore, reports them through SellOutUtil and, when connected, through applyAgreement.
 */
package app.teldaren;

import app.onboarding.PrivacyNoticeVersions;

import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNoticeVersion;

import res.StringRes;

import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.support.MultiTypeHolder;
import app.ui.aboutmenu.DialogClickListener;
import app.view.PreferenceStore;
import sellout.register.SellOutUtil;

import text.TextBuilder;

import dialog.AlertDialogBuilder;

import alert.AlertParams;
import android.app.AlertDialog;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import applog.AppLog;

import androidx.fragment.app.l_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;

import java.util.HashSet;

public class ReAgreeingDialog {
    public final DialogClickListener agreeListener;
    public final l_2 dismissListener;
    public final LinkMovementOnShowListener showListener;
    /**
     * Null until show2 runs; each show2 call replaces it with the newly created dialog.
     */
    public AlertDialog dialog;
    public final Activity activity;

    /**
     * Fixed at construction; it picks the title, the message and which versions onClickAgree2
     * stores: 0 EULA only, 1 privacy notice only, any other value both.
     */
    public final int type;
    /**
     * These two span instances are the ones the message builders attach, with kind 0 opening the
     * privacy notice and kind 1 the EULA.
     */
    public final ReAgreeingLinkSpan privacyPolicySpan;
    public final ReAgreeingLinkSpan eulaSpan;

    public ReAgreeingDialog(Activity activity, int type) {
        this.type = type;

        this.privacyPolicySpan = new ReAgreeingLinkSpan(this, 0);
        this.eulaSpan = new ReAgreeingLinkSpan(this, 1);

        this.agreeListener = new DialogClickListener(6, this);
        this.dismissListener = new l_2(3, this);
        this.showListener = new LinkMovementOnShowListener();

        this.activity = activity;
    }

    /**
     * The agreed EULA version is compared with the literal E01.01.00, the same literal
     * onClickAgree2 stores on agreement.
     */
    public static boolean isEulaUpdateRequired() {
        Log.i("Berry_ReAgreeingDialog", "checkEulaUpdate");
        boolean updateRequired = isVersionUpdateRequired(TermsAndConditionsActivity.getAgreedEulaVersion(), "E01.01.00");
        TextBuilder.logWithValue("checkPrivacyNoticeUpdate() : ", "Berry_ReAgreeingDialog", updateRequired);
        return updateRequired;
    }

    public static boolean isTeldaRenRequired() {
        // Short-circuits: when the privacy notice needs an update, the EULA check is not run.
        return isPrivacyNoticeUpdateRequired() || isEulaUpdateRequired();
    }

    public static boolean isPrivacyNoticeUpdateRequired() {
        Log.i("Berry_ReAgreeingDialog", "checkPrivacyNoticeUpdate");
        String agreedVersion = TermsAndConditionsActivity.getAgreedPrivacyNoticeVersion();
        HashSet regions = PrivacyNoticeVersions.regions;
        boolean updateRequired = isVersionUpdateRequired(agreedVersion, PrivacyNoticeVersions.getCurrentVersion(Application.instance));
        TextBuilder.logWithValue("checkPrivacyNoticeUpdate() : ", "Berry_ReAgreeingDialog", updateRequired);
        return updateRequired;
    }

    /**
     * Only getMajor results are compared, so a change confined to lower version parts never
     * requires re-agreement.
     */
    public static boolean isVersionUpdateRequired(String agreedVersion, String latestVersion) {
        try {
            // Trace: an empty agreed version with latest E01.01.00 makes both tests false, so the
            // comparison is skipped and the method returns true. A non-empty agreed version always
            // reaches the major comparison.
            if (!TextUtils.isEmpty(agreedVersion) || TextUtils.isEmpty(latestVersion)) {
                if (LegalNoticeVersion.parse(latestVersion).getMajor() <= LegalNoticeVersion.parse(agreedVersion).getMajor()) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            AppLog.error("checkVersion() : Exception : ", "Berry_ReAgreeingDialog", e);
            return false;
        }
    }

    public static ReAgreeingDialog create2(Activity activity) {
        // Both checks run here, unlike isTeldaRenRequired, so each result is logged and used to
        // pick the type.
        boolean privacyNoticeUpgradeRequired = isPrivacyNoticeUpdateRequired();
        boolean eulaUpgradeRequired = isEulaUpdateRequired();
        Log.i("Berry_ReAgreeingDialog", "ReAgreeingDialog " + privacyNoticeUpgradeRequired + " " + eulaUpgradeRequired);
        // Needing both updates gives type 2 ahead of the single-document branches. Only types 2
        // and 1 switch to the LGPD subclasses; the EULA-only type 0 always uses the base class.
        if (privacyNoticeUpgradeRequired && eulaUpgradeRequired) {
            Log.d("Berry_ReAgreeingDialogPnEula", "create()");
            return isLgpdRegion() ? new LgpdFullReAgreeingDialog(activity, 2) : new ReAgreeingDialog(activity, 2);
        } else if (privacyNoticeUpgradeRequired) {
            Log.d("Berry_ReAgreeingDialogPn", "create()");
            return isLgpdRegion() ? new LgpdPnReAgreeingDialog(activity, 1) : new ReAgreeingDialog(activity, 1);
        } else if (eulaUpgradeRequired) {
            Log.d("Berry_ReAgreeingDialogEula", "create()");
            return new ReAgreeingDialog(activity, 0);
        } else {
            // Neither document is outdated, so callers must check for null before calling show2.
            return null;
        }
    }

    /**
     * True when isConsentRequiredCountry accepts the code, when the code is br in any letter case,
     * or when it is a local consent country. A null code fails the br test. The log line is
     * written only when the first check fails.
     */
    public static boolean isLgpdRegion() {
        String countryCode = DeviceUtils.getCountryCode();
        boolean lgpdRegion = true;
        if (!DeviceUtils.isConsentRequiredCountry(countryCode)) {
            boolean isBrazil = countryCode != null && countryCode.toLowerCase().equals("br");
            Log.i("Berry_Util", "isLGPDCountry() : " + isBrazil + " (" + countryCode + ")");
            if (!isBrazil && !DeviceUtils.isLocalConsentCountry(countryCode)) {
                lgpdRegion = false;
            }
        }
        return lgpdRegion;
    }

    /**
     * Sends the device address through SellOutUtil.sendAddDevice2 only when coreService reports a
     * connection; otherwise nothing is sent.
     */
    public static void applyAgreement() {
        if (Application.coreService.isConnected()) {
            SellOutUtil.sendAddDevice2(Application.coreService.deviceInfo.deviceAddress);
        }
    }

    public int getAgreeButtonText() {
        return StringRes.agree;
    }

    /**
     * The holder gets one slot per link: one for types 0 and 1, and two for the combined text,
     * where slot 0 takes the EULA link and slot 1 the privacy link. Each slot gets a bold
     * StyleSpan (style 1 is Typeface.BOLD) before its link.
     */
    public SpannableString getMessage() {
        MultiTypeHolder multiTypeHolder;
        switch (this.type) {
            case 0:
                int to_continue_our_updated_end_user_license_agreement = StringRes.to_continue_our_updated_end_user_license_agreement;
                // Passing literal %1$s and %2$s as format arguments leaves those markers in the
                // formatted EULA sentence, with an empty string as the middle argument.
                Object[] formatArgs = {"%1$s", "", "%2$s"};
                multiTypeHolder = new MultiTypeHolder(this.activity.getString(to_continue_our_updated_end_user_license_agreement, formatArgs), 1);
                multiTypeHolder.setSpanAt(0, new StyleSpan(1));
                multiTypeHolder.setSpanAt(0, this.eulaSpan);
                break;
            case 1:
                int to_continue_agree_to_out_updated_privacy_notice = StringRes.to_continue_agree_to_out_updated_privacy_notice;
                multiTypeHolder = new MultiTypeHolder(this.activity.getString(to_continue_agree_to_out_updated_privacy_notice), 1);
                multiTypeHolder.setSpanAt(0, new StyleSpan(1));
                multiTypeHolder.setSpanAt(0, this.privacyPolicySpan);
                break;
            default:
                int to_continue_agree_to_our_updated_eula_and_pn = StringRes.to_continue_agree_to_our_updated_eula_and_pn;
                multiTypeHolder = new MultiTypeHolder(this.activity.getString(to_continue_agree_to_our_updated_eula_and_pn), 2);
                multiTypeHolder.setSpanAt(0, new StyleSpan(1));
                multiTypeHolder.setSpanAt(0, this.eulaSpan);
                multiTypeHolder.setSpanAt(1, new StyleSpan(1));
                multiTypeHolder.setSpanAt(1, this.privacyPolicySpan);
                break;
        }
        return (SpannableString) multiTypeHolder.payload;
    }

    /**
     * Each title is a format string that takes the app name as its single argument.
     */
    public final String getTitle() {
        switch (this.type) {
            case 0:
                int updates_to_end_user_license_agreement = StringRes.updates_to_end_user_license_agreement;
                int appName = StringRes.app_name;
                Context context = this.activity;
                return context.getString(updates_to_end_user_license_agreement, new Object[]{context.getString(appName)});
            case 1:
                int updates_to_privacy_notice = StringRes.updates_to_privacy_notice;
                int appName2 = StringRes.app_name;
                Context context2 = this.activity;
                return context2.getString(updates_to_privacy_notice, new Object[]{context2.getString(appName2)});
            default:
                int updates_to_policies = StringRes.updates_to_policies;
                int appName3 = StringRes.app_name;
                Context context3 = this.activity;
                return context3.getString(updates_to_policies, new Object[]{context3.getString(appName3)});
        }
    }

    public final boolean isShowing() {
        Dialog current = this.dialog;
        return current != null && current.isShowing();
    }

    /**
     * Each branch first writes the accepted version to PreferenceStore. It then passes the version
     * read back through TermsAndConditionsActivity to SellOutUtil and ends with applyAgreement.
     * The combined branch covers both documents, storing the privacy notice before the EULA.
     */
    public final void onClickAgree2() {
        switch (this.type) {
            case 0:
                Log.d("Berry_ReAgreeingDialogEula", "onClickAgree()");
                int mode = TermsAndConditionsActivity.mode;
                PreferenceStore.putString("terms_and_conditions.version_eula", "E01.01.00");
                SellOutUtil.setEulaVersion(TermsAndConditionsActivity.getAgreedEulaVersion());
                applyAgreement();
                return;
            case 1:
                Log.d("Berry_ReAgreeingDialogPn", "onClickAgree()");
                HashSet regions = PrivacyNoticeVersions.regions;
                String currentVersion = PrivacyNoticeVersions.getCurrentVersion(Application.instance);
                int mode2 = TermsAndConditionsActivity.mode;
                // The stored privacy notice value is whatever PrivacyNoticeVersions reports now,
                // kept under terms_and_conditions.version_pn.
                PreferenceStore.putString("terms_and_conditions.version_pn", currentVersion);
                BitUtil.onPrivacyNoticeAgreed();
                c_2.h0();
                SellOutUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getAgreedPrivacyNoticeVersion());
                applyAgreement();
                return;
            default:
                Log.d("Berry_ReAgreeingDialogPnEula", "onClickAgree()");
                HashSet regions2 = PrivacyNoticeVersions.regions;
                String currentVersion2 = PrivacyNoticeVersions.getCurrentVersion(Application.instance);
                int mode3 = TermsAndConditionsActivity.mode;
                PreferenceStore.putString("terms_and_conditions.version_pn", currentVersion2);
                BitUtil.onPrivacyNoticeAgreed();
                c_2.h0();
                PreferenceStore.putString("terms_and_conditions.version_eula", "E01.01.00");
                SellOutUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getAgreedPrivacyNoticeVersion());
                SellOutUtil.setEulaVersion(TermsAndConditionsActivity.getAgreedEulaVersion());
                applyAgreement();
                return;
        }
    }

    public final void show2() {
        Log.d("Berry_ReAgreeingDialog", "show()");
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
        String title = getTitle();
        AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
        alertParams.title = title;
        alertParams.message = getMessage();
        alertDialogBuilder.setPositiveButton(getAgreeButtonText(), this.agreeListener);
        alertParams.onDismissListener = this.dismissListener;
        AlertDialog createdDialog = alertDialogBuilder.create();
        // Taps outside the dialog do not cancel it.
        createdDialog.setCanceledOnTouchOutside(false);
        // Without LinkMovementMethod on the message view, the link spans from getMessage would not
        // react to taps.
        createdDialog.setOnShowListener(this.showListener);
        this.dialog = createdDialog;
        createdDialog.show();
    }
}
