package app.device;

/**
 * Asks the earbuds for their status (id 96), sent once the extended status has arrived.
 */
public final class ExtendedStatusRequest extends Message2 {
    public ExtendedStatusRequest() {
        super((byte) 96);
    }
}
