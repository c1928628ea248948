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

    /**
     * The whole years since a yyyyMMdd birthday, as of today (the token record carries
     * the birthday, not the age); -1 when the birthday is missing or not in that form.
     */
    public static int ageOf(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return -1;
        }
        java.time.LocalDate birthDate;
        try {
            birthDate = java.time.LocalDate.parse(birthday, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            return -1;
        }
        return java.time.Period.between(birthDate, java.time.LocalDate.now()).getYears();
    }

    /** Parses a decimal number such as an age. */
    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }
}
