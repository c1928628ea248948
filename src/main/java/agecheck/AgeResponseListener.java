package agecheck;

import android.util.Log;

/** Receives the account service's age answer and hands it on. */
public final class AgeResponseListener {
    public final int kind;
    public final AgeResultHandler handler;

    public AgeResponseListener(int kind, AgeResultHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    /** ageData is the age as text, or null or empty when unknown. */
    public void onResponse(String ageData) {
        Integer age = null;
        if (ageData != null && !ageData.isEmpty()) {
            try {
                age = Integer.valueOf(ageData.trim());
            } catch (NumberFormatException e) {
                Log.w("OOB:VerifyAgeManager", "age data invalid : " + ageData);
            }
        }
        this.handler.onAge(age);
    }
}
