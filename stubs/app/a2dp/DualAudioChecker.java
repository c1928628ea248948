// Stand-in for an outside library class under the obfuscated name the project uses: dual audio state of the phone's A2DP profile
package app.a2dp;

public class DualAudioChecker {
    public final android.bluetooth.BluetoothA2dp a2dp;
    public DualAudioChecker(android.bluetooth.BluetoothA2dp a2dp) { this.a2dp = a2dp; }
    public boolean isDualAudioOn() { try { Object on = android.bluetooth.BluetoothA2dp.class.getMethod("semIsDualPlayMode").invoke(a2dp); return Boolean.TRUE.equals(on); } catch (ReflectiveOperationException | RuntimeException e) { return false; } }
}
