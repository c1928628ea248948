// Stand-in for AppCompat's delegate implementation (obfuscated name g.s_2).
package g;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Stand-in for the support library's delegate implementation (obfuscated name): applies the
 * app-wide night mode of {@link j_2#u} to one activity.
 */
public class s_2 extends j_2 {
    public final Activity activity;

    public s_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Applies the night mode. When the activity's night setting differs from the wanted one it is
     * recreated if allowRecreate is true. Returns whether the setting differed.
     */
    public boolean m(boolean allowRecreate, boolean applyToConfig) {
        int current = this.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int wanted;
        if (u == 2) {
            wanted = Configuration.UI_MODE_NIGHT_YES;
        } else if (u == 1) {
            wanted = Configuration.UI_MODE_NIGHT_NO;
        } else {
            wanted = this.activity.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        if (wanted == current) {
            return false;
        }
        if (applyToConfig) {
            Configuration config = new Configuration(this.activity.getResources().getConfiguration());
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | wanted;
            this.activity.getResources().updateConfiguration(config, this.activity.getResources().getDisplayMetrics());
        }
        if (allowRecreate) {
            this.activity.recreate();
        }
        return true;
    }
}
