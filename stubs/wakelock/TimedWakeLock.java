// Stand-in for an outside library class under the obfuscated name the project uses: WakeLock wrapper released on timeout
package wakelock;

public class TimedWakeLock {
    public final Object lock = new Object();
    public String tag;
    public int heldCount;
    public android.os.PowerManager.WakeLock wakeLock;
    public TimedWakeLock(android.os.PowerManager.WakeLock wakeLock, String tag) { this.wakeLock = wakeLock; this.tag = tag; }
    public boolean isHeld() { return wakeLock != null && wakeLock.isHeld(); }
    public void forceRelease() { while (isHeld()) { wakeLock.release(); } heldCount = 0; }
    public void release() { if (heldCount > 0 && --heldCount == 0 && isHeld()) wakeLock.release(); }
}
