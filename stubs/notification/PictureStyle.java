// Stand-in for AndroidX core's NotificationCompat.BigPictureStyle.
package notification;

import androidx.core.graphics.drawable.IconCompat;

/** A notification that expands to a picture. */
public class PictureStyle {
    public final int kind;
    /** The picture shown when expanded. */
    public IconCompat picture;
    /** The large icon shown when expanded; null hides it when bigLargeIconSet is true. */
    public IconCompat bigLargeIcon;
    public boolean bigLargeIconSet;

    public PictureStyle(int kind, boolean unused) {
        this.kind = kind;
    }
}
