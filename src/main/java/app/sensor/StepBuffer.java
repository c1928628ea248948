/*
 * Fixed parameters and running state for a step window, with an empty history list.
 */
package app.sensor;

import java.util.LinkedList;

public final class StepBuffer {
    public final int windowSize;
    public final int minSteps;
    public final float stepThreshold;
    public float maxValue;
    public int count;
    public int index;
    public final LinkedList history;

    public StepBuffer() {
        windowSize = 200;
        // 200 * 0.8f gives 160.0, cast to int as 160.
        minSteps = (int) (windowSize * 0.8f);
        stepThreshold = 0.05f;
        maxValue = 400f;
        count = 0;
        index = 0;

        history = new LinkedList<>();
        history.clear();
    }
}
