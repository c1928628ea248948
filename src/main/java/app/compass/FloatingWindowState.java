package app.compass;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;

/** What the floating debug windows share: their window, its handler and the drag state. */
public abstract class FloatingWindowState {
    public Context context;
    public Handler handler;
    public WindowManager windowManager;
    public LinearLayout rootLayout;
    public WindowManager.LayoutParams layoutParams;
    public int initialX;
    public int initialY;
    public int initialTouchX;
    public int initialTouchY;
    public boolean shown;
    public boolean touchMoved;
}
