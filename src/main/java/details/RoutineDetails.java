package details;

/**
 * The sound settings a per-app routine applies, with the app it belongs to.
 */
public final class RoutineDetails {
    public final int kind;
    public String packageName;
    public String appName;
    public boolean boostVoice;
    public int spatialAudio;
    public boolean loudnessNormalization;
    public int equalizer;

    public RoutineDetails(int kind) {
        this.kind = kind;
    }
}
