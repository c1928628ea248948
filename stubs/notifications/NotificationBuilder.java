// Stand-in for an outside library class under the obfuscated name the project uses: NotificationCompat.Builder over the platform builder
package notifications;

public class NotificationBuilder {
    public final android.app.Notification notification = new android.app.Notification();
    public final android.content.Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public android.app.PendingIntent contentIntent;
    public int color;
    public android.graphics.Bitmap largeIcon;
    public notifications.ExpandedTextStyle style;
    public NotificationBuilder(android.content.Context context, String channelId) { this.context = context; this.channelId = channelId; }
    public static CharSequence limitLength(CharSequence text) { return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text; }
    public void setLargeIcon(android.graphics.Bitmap icon) { this.largeIcon = icon; }
    public void setContentText(CharSequence text) { this.contentText = limitLength(text); }
    public void setStyle(notifications.ExpandedTextStyle style) { this.style = style; }
    public void setFlag(int flag, boolean on) { if (on) notification.flags |= flag; else notification.flags &= ~flag; }
    public android.app.Notification build() { android.app.Notification.Builder b = new android.app.Notification.Builder(context, channelId).setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).setColor(color).setLargeIcon(largeIcon); if (style != null) b.setStyle(new android.app.Notification.BigTextStyle().bigText(style.bigText)); android.app.Notification n = b.build(); n.defaults = notification.defaults; n.flags |= notification.flags; return n; }
}
