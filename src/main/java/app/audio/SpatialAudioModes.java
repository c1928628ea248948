package app.audio;

import java.util.Arrays;
import java.util.List;

/**
 * The spatial audio modes a routine stores: off, on without head tracking, on with head tracking.
 */
public final class SpatialAudioModes {
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int HEAD_TRACKING = 2;

    /** All modes in order, made on first use. */
    public static final qa.j_2 modes = new qa.j_2(() -> {
        List<Integer> all = Arrays.asList(OFF, ON, HEAD_TRACKING);
        return all;
    });

    private SpatialAudioModes() {
    }
}
