package res;

import app.R;

/**
 * The ids of the app's raw files, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class RawRes {
    public static int piano_tips_customized_listening_in_different_apps = R.raw.piano_tips_customized_listening_in_different_apps;
    public static int piano_tips_quick_control_for_your_earbuds = R.raw.piano_tips_quick_control_for_your_earbuds;
    public static int tips_how_to_wear = R.raw.tips_how_to_wear;
    public static int tips_pairing = R.raw.tips_pairing;
}
