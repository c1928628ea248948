package app.device;

/**
 * Noise reduction state reported by the earbuds (id -101); enabled when byte 4 is 1.
 */
public final class NoiseReductionMessage extends Message2 {
    public final boolean enabled;

    public NoiseReductionMessage(byte[] data) {
        super(data);
        this.enabled = data[4] == 1;
    }
}
