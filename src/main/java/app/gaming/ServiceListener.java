package app.gaming;

import app.device.Message2;

/**
 * Receives every message that arrives from the earbuds.
 */
public interface ServiceListener {
    void onSppMessage(Message2 message);
}
