/*
 * Handles a token result in one of two ways chosen by kind. Kind 0 turns the string in the result
 * data into an age and hands it to a Function1 listener. Any other kind works out from that age
 * whether the China terms screen shows its age checkbox, then updates the screen on its UI thread.
 */
package app.onboarding;

import app.iid.TokenResult;

import com.bumptech.glide.manager.o_2;

import app.samsung.token.TokenCallback;

import app.terms2.TermsActivityImplChina;

import kotlin.jvm.functions.Function1;

import logging.LogUtil;

import util.Delay;
import logging.Logger2;

import app.terms2.AgeCheckRunnable;

import android.util.Log;

public final class ResultCallback implements TokenCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(TokenResult result) {
        Object target = this.target;

        switch (this.kind) {
            case 0: {
                Function1 listener = (Function1)target;
                String ageData = ((o_2) result.data).w;
                // Null or empty data gives the listener null instead of an age, so the listener
                // must accept null.
                if (ageData != null && ageData.length() != 0) {
                    int age = Delay.ageOf(ageData);
                    Log.i("OOB:VerifyAgeManager", "isAgeVerificationNeeded invoked " + age);
                    listener.invoke(Integer.valueOf(age));
                    break;
                }
                Log.i("OOB:VerifyAgeManager", "isAgeVerificationNeeded invoked age data invalid");
                listener.invoke(null);
                break;
            }
            default: {
                TermsActivityImplChina termsActivityImplChina = (TermsActivityImplChina)target;
                int age = Delay.ageOf(((o_2) result.data).w);
                // Under 14 shows the checkbox: age 13 gives true, 14 gives false.
                boolean showCheck = age < 14;
                termsActivityImplChina.ageCheckShown = showCheck;
                Logger2.log("Berry_TermsAndConditionsActivityImplChina", LogUtil.startMessage("Age: ", " showCheckBox: ", age).append(termsActivityImplChina.ageCheckShown).toString());
                // The flag is written before the runnable is posted to the UI thread, so
                // AgeCheckRunnable reads the new value.
                termsActivityImplChina.activity.runOnUiThread(new AgeCheckRunnable(termsActivityImplChina));
                break;
            }
        }
    }

}
