package util;

import android.app.Activity;

/** Small helpers for the sign-in and age-check flows. */
public final class Delay {
    private Delay() {
    }

    /** Ends the waiting screen once a sign-in or verification result came back negative. */
    public static void proceed(Activity activity) {
        activity.finish();
    }

    /** Parses a decimal number such as an age. */
    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }
}
