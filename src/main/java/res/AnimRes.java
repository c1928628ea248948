package res;

import app.R;

/**
 * The ids of the app's view animations, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class AnimRes {
    public static int activity_fade_in = R.anim.activity_fade_in;
    public static int activity_fade_out = R.anim.activity_fade_out;
    public static int activity_fake_fade_out = R.anim.activity_fake_fade_out;
}
