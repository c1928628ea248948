package app.anim;

import android.view.Window;

/** Window set-up shared by the full-screen entry screens. */
public final class WindowUtil {
    private WindowUtil() {
    }

    /** Lets the window's content run edge to edge, behind the status and navigation bars (API 30+). */
    public static void applyEdgeToEdge(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
