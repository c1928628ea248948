// Stand-in for Glance's diagnostic text element shown in place of content that cannot be drawn.
package platform;

import android.util.Log;

import composer.GroupComposer;

public final class Delay {
    private Delay() {
    }

    public static void show(String text, GroupComposer composer, int changed) {
        Log.w("GlanceText", text);
    }
}
