package res;

import app.R;

/**
 * The ids of the app's quantity strings, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class PluralsRes {
    public static int earbud_calibration_description_01 = R.plurals.earbud_calibration_description_01;
}
