package res;

import app.R;

/**
 * The ids of the app's styles and themes, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class StyleRes {
    public static int CustomDialogTheme = R.style.CustomDialogTheme;
    public static int FontRegular = R.style.FontRegular;
    public static int FontSemiBold = R.style.FontSemiBold;
}
