// Stand-in for an outside library class under the obfuscated name the project uses: AutoScrollHelper.ClampedScroller
package autoscroll;

public class ScrollRamp {
    public long startTime;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float velocity;
    public float getValueAt(long now) { if (now < startTime) return 0f; if (stopTime < 0 || now < stopTime) return 0.5f * Math.min(1f, (now - startTime) / (float) rampUpDuration); float t = Math.min(1f, (now - stopTime) / (float) rampDownDuration); return (1f - stopValue) + stopValue * (1f - t); }
}
