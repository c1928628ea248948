// Stand-in for an outside library class under the obfuscated name the project uses: NotificationCompat.Builder over the platform builder
package notifications;

public class NotificationBuilder {
    public final android.app.Notification notification = new android.app.Notification();
    public final android.content.Context context;
    public final String channelId;
    /**
     * The title is set straight on this field, so it is not cut to 5120 characters the way the
     * library's setContentTitle cuts it.
     */
    public CharSequence contentTitle;
    public CharSequence contentText;
    public android.app.PendingIntent contentIntent;
    public int color;
    public android.graphics.Bitmap largeIcon;
    public notifications.ExpandedTextStyle style;
    /** A picture style set instead of a text style (BigPictureStyle). */
    public notification.PictureStyle pictureStyle;
    /** Notification.priority, -2..2. */
    public int priority;
    /** Notification.visibility, -1..1. */
    public int visibility;
    /** The count shown on the app icon. */
    public int number;
    /** Whether the notification shows its time (notification.when). */
    public boolean showWhen = true;
    /** Whether the notification stays on this device. */
    public boolean localOnly;
    public NotificationBuilder(android.content.Context context, String channelId) { this.context = context; this.channelId = channelId; }
    public static CharSequence limitLength(CharSequence text) { return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text; }
    public void setLargeIcon(android.graphics.Bitmap icon) { this.largeIcon = icon; }
    public void setContentText(CharSequence text) { this.contentText = limitLength(text); }
    public void setStyle(notifications.ExpandedTextStyle style) { this.style = style; this.pictureStyle = null; }
    public void setStyle(notification.PictureStyle style) { this.pictureStyle = style; this.style = null; }
    public void setFlag(int flag, boolean on) { if (on) notification.flags |= flag; else notification.flags &= ~flag; }
    /**
     * Unlike the library's builder, this build passes on no actions, extras, group, category or
     * people.
     */
    public android.app.Notification build() { android.app.Notification.Builder b = new android.app.Notification.Builder(context, channelId).setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).setColor(color).setLargeIcon(largeIcon); if (style != null) b.setStyle(new android.app.Notification.BigTextStyle().bigText(style.bigText)); if (pictureStyle != null) { android.app.Notification.BigPictureStyle picture = new android.app.Notification.BigPictureStyle(); if (pictureStyle.picture != null) picture.bigPicture((android.graphics.Bitmap) pictureStyle.picture.b); if (pictureStyle.bigLargeIconSet) picture.bigLargeIcon(pictureStyle.bigLargeIcon == null ? null : (android.graphics.Bitmap) pictureStyle.bigLargeIcon.b); b.setStyle(picture); } b.setPriority(priority).setVisibility(visibility).setNumber(number).setShowWhen(showWhen).setLocalOnly(localOnly); if (notification.when != 0) b.setWhen(notification.when); android.app.Notification n = b.build(); n.defaults = notification.defaults; n.flags |= notification.flags; n.sound = notification.sound; n.audioAttributes = notification.audioAttributes; n.deleteIntent = notification.deleteIntent; n.tickerText = notification.tickerText; n.vibrate = notification.vibrate; n.ledARGB = notification.ledARGB; n.ledOnMS = notification.ledOnMS; n.ledOffMS = notification.ledOffMS; return n; }
}
