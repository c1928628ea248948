// Stand-in for the phone maker's software pedometer engine: counts steps from accelerometer samples.
package com.sec.swpedometer;

/**
 * Detects steps in accelerometer samples: a step is a rise of the acceleration magnitude above a
 * threshold after it was below it, at least 250 ms after the last step.
 */
public class Pedometer {
    /** Whether the screen is on. */
    public enum Lcd { ON, OFF }

    /** What one call of {@link #DetectStep} found. */
    public enum StepResult { NORMAL, NONE }

    private static final Pedometer INSTANCE = new Pedometer();
    private static final float THRESHOLD = 11.5f;
    private UserInfo userInfo;
    private Lcd lcd = Lcd.OFF;
    private boolean above;
    private long lastStepMs = -1000;

    public static Pedometer getInstance() {
        return INSTANCE;
    }

    public void Init(UserInfo userInfo) {
        this.userInfo = userInfo;
        above = false;
        lastStepMs = -1000;
    }

    public void SetLcdStatus(Lcd lcd) {
        this.lcd = lcd;
    }

    /** values are x, y, z in m/s^2 (scaled by scale/1000), timeMs the time of the sample. */
    public StepResult DetectStep(float[] values, float scale, int timeMs) {
        float factor = scale / 1000f;
        double magnitude = Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]) * factor;
        boolean nowAbove = magnitude > THRESHOLD;
        boolean step = nowAbove && !above && timeMs - lastStepMs >= 250;
        above = nowAbove;
        if (step) {
            lastStepMs = timeMs;
            return StepResult.NORMAL;
        }
        return StepResult.NONE;
    }
}
