package app.device;

import java.nio.ByteBuffer;

/**
 * Noise controls update (id 119): the noise control mode, then the wearing state with the left
 * earbud in the high nibble and the right one in the low nibble.
 */
public final class NoiseControlsMessage extends Message2 {
    public int value;
    public int flags;

    public NoiseControlsMessage(byte[] data) {
        super(data);
    }
}
