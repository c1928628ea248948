package res;

import app.R;

/**
 * The ids of the app's launcher icons, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class MipmapRes {
    public static int ic_gw_launcher = R.mipmap.ic_gw_launcher;
}
