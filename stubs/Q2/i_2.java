// Stand-in for an outside library class under the obfuscated name the project uses: ForegroundInfo
package Q2;

public class i_2 {
    public int notificationId;
    public android.app.Notification notification;
}
