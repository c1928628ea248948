package account;

import app.buds.panel.PacketWriter;

/**
 * The account sign-in or sign-out request in progress: first holds the random state that the
 * response must carry back, second the request (105 sign-in, 107 sign-out). One for the app, so it
 * outlives the relay screen between the request and its response.
 */
public final class SaRequestState {
    public static final PacketWriter instance = new PacketWriter('\u0000', 17);

    private SaRequestState() {
    }
}
