package app.compass;

import android.widget.TextView;

import com.samsung.sht.floating.CompassView;

/**
 * The floating debug window that shows the head yaw on a compass and a line of text. Its
 * handler (a GaltetoMessageHandler of type 4) gets: 1 show, 2 hide, 3 a yaw (Float), 4 a text.
 */
public final class CompassWindowState extends FloatingWindowState {
    public CompassView compassView;
    public TextView infoView;
}
