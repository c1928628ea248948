/*
 * Gates the setup wizard on the account holder's age. execute() requests the profile API only when
 * signed in. The callback reads the account birthday and computes an age in full years. Under 14,
 * it moves to the UI thread to check parental care. Any failure, no sign-in, or an age of 14 or
 * more resumes setup through mNextStep. Parental care either sends a child family account to a
 * password-confirmation screen or offers a verification dialog. Cancelling, or having no network,
 * calls mStopProgress instead of continuing. Both runnables may be null and are posted to the
 * activity's UI thread.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import com.samsung.accessory.hearablemgr.common.util.ElsaNorUtil;
import com.samsung.accessory.hearablemgr.common.util.SamsungKidAccountUtil;
import com.samsung.accessory.hearablemgr.common.util.SeMobileServiceUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.android.sdk.mobileservice.profile.Profile;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import android.util.Log;

public class Under14YearsOldProcess {
    /**
     * Hosting activity; it supplies the UI thread and starts every dialog and result-returning
     * activity here.
     */
    public final Activity mActivity;
    public final Runnable mNextStep;
    public final Runnable mStopProgress;

    public Under14YearsOldProcess(Activity activity, Runnable nextStep, Runnable stopProgress) {
        this.mActivity = activity;
        this.mNextStep = nextStep;
        this.mStopProgress = stopProgress;
    }

    public void execute() {
        if (ElsaNorUtil.isSignedIn()) {
            SeMobileServiceUtil.getProfileApi(mGetProfileApiCallback);
        } else {
            runNextStep();
        }
    }

    /**
     * Posts to the UI thread because it is also reached from the profile callback, which need not
     * run there; a null runnable is skipped.
     */
    public final void runNextStep() {
        if (mNextStep != null) {
            mActivity.runOnUiThread(mNextStep);
        }
    }

    public final void stopProgress() {
        if (mStopProgress != null) {
            mActivity.runOnUiThread(mStopProgress);
        }
    }

    public final ResponseCallback mGetProfileApiCallback = new ResponseCallback() {
        @Override
        public void onResponse(String failureReason) {
            try {
                Log.d("Berry_Under14YearsOldProcess", "mGetProfileApiCallback.onResponse() : " + failureReason);

                if (failureReason != null) {
                    // Throwing sends every rejection into the catch below, so each failure falls
                    // back to continuing setup rather than blocking it.
                    throw new Exception("failureReason=" + failureReason);
                }

                ProfileApi profileApi = (ProfileApi) getExtraObject();
                // 1 is the success status code of the profile request
                if (profileApi.getProfile().getStatus().getCode() != 1) {
                    throw new Exception("profileApi.getProfile().getStatus().getCode() != SUCCESS");
                }

                Profile.AccountBirthday accountBirthday = profileApi.getProfile().getResult().getAccountBirthdayInstance();
                // An age of 14 or more also throws, so only a confirmed under-14 result avoids the
                // catch path; a parse error on the built string is caught the same way and setup
                // continues.
                int meAge = calcAmericanAge(accountBirthday.getYear() + accountBirthday.getMonth() + accountBirthday.getDay());
                if (meAge < 14) {
                    mActivity.runOnUiThread(() -> checkParentalCare(mActivity));
                } else {
                    throw new Exception("N/A");
                }
            } catch (Throwable t) {
                Log.e("Berry_Under14YearsOldProcess", "mGetProfileApiCallback.onResponse() : Exception : " + t);
                runNextStep();
            }
        }
    };

    public final void showDialog(Activity activity) {
        Log.d("Berry_Under14YearsOldProcess", "showDialog()");
        AlertDialog.Builder Dialog = new AlertDialog.Builder(activity);
        Dialog.setTitle(R.string.you_re_under_14_years_old);
        Dialog.setMessage(R.string.you_can_use_this_app_after);

        // The verification result returns to the activity's onActivityResult under
        // AdultVerifyWebViewActivity.REQUEST_CODE, not to this class.
        Dialog.setPositiveButton(R.string.verify, (dialog, which) -> {
            Intent intent = new Intent(activity, AdultVerifyWebViewActivity.class);
            intent.putExtra("extra.client_ids", "CLIENT_ID_PLACEHOLDER");
            activity.startActivityForResult(intent, AdultVerifyWebViewActivity.REQUEST_CODE);
            dialog.dismiss();
        });
        Dialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
            // Cancelling stops the progress and never calls mNextStep, so setup does not advance.
            stopProgress();
            dialog.dismiss();
        });
        Dialog.show();
    }

    public final void checkParentalCare(Activity activity) {
        Log.d("Berry_Under14YearsOldProcess", "checkParentalCare");
        // A negative value means no active network; the user sees a dialog and progress stops
        // instead of continuing.
        if (Util.getActiveNetworkInfo() < 0) {
            UiUtil.showNoNetworkDialog(activity);
            stopProgress();
        } else {
            // Only a signed-in family member whose app ID marks a child account gets the
            // password-confirmation screen; everyone else sees the verification dialog.
            if (SamsungKidAccountUtil.isSignedInFamily() && SamsungKidAccountUtil.isChildAccount(activity.getApplicationContext(), SamsungKidAccountUtil.getAppID(activity.getApplicationContext()))) {
                Log.d("Berry_Under14YearsOldProcess", "is Samsung Kid");
                String mAppName = activity.getApplicationContext().getPackageName();
                Intent intent = new Intent("com.samsung.android.elsanor.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD");
                intent.setPackage("com.sybebex.app.signin");
                intent.putExtra("client_id", SamsungKidAccountUtil.getAppID(activity.getApplicationContext()));
                intent.putExtra("app_name", mAppName);
                intent.putExtra("first_launch", true);
                activity.startActivityForResult(intent, SamsungKidAccountUtil.REQUEST_CODE);
            } else {
                showDialog(activity);
            }
        }
    }

    public static void showAuthenticationFailedDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.authentication_failed);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Returns full years elapsed up to today for a yyyyMMdd birthday, or -1 for null or empty
     * input; a malformed string throws from LocalDate.parse.
     */
    public static int calcAmericanAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return -1;
        }

        final DateTimeFormatter ISO_8601 = DateTimeFormatter.ofPattern("yyyyMMdd");
        final LocalDate now = LocalDate.now();
        final LocalDate birthDate = LocalDate.parse(birthday, ISO_8601);

        // Subtracting the birth year from today leaves the plain year difference as p's year. If
        // the birthday has not yet come this year, the birth date plus that many years lands after
        // today, so one is taken off. For example, a difference of 14 with the birthday still
        // ahead gives 13.
        final LocalDate p = now.minusYears(birthDate.getYear());
        int ret = p.getYear();
        if (birthDate.plusYears(ret).isAfter(now)) {
            --ret;
        }
        if (Application.DEBUG_MODE) {
            Log.d("Berry_Under14YearsOldProcess", "calcAmericanAge() : " + ret + " (birthday=" + birthDate + ", now=" + now + ")");
        }
        return ret;
    }
}
