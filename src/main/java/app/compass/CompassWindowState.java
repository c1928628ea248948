package app.compass;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.sht.floating.CompassView;

/**
 * The floating debug window that shows the head yaw on a compass and a line of text. Its
 * handler (a GaltetoMessageHandler of type 4) gets: 1 show, 2 hide, 3 a yaw (Float), 4 a text.
 */
public final class CompassWindowState {
    public Context context;
    public Handler handler;
    public WindowManager windowManager;
    public LinearLayout rootLayout;
    public WindowManager.LayoutParams layoutParams;
    public CompassView compassView;
    public TextView infoView;
    public int initialX;
    public int initialY;
    public int initialTouchX;
    public int initialTouchY;
    public boolean shown;
    public boolean touchMoved;
}
