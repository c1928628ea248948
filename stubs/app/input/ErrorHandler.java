// Stand-in for the play-services client's connection-failure callback (obfuscated name).
package app.input;

import events.RpcErrorEvent;

/**
 * Stand-in for the connection-failure callback of the play-services client API (known here under
 * an obfuscated name): told when a client could not connect.
 */
public interface ErrorHandler {
    void onError(RpcErrorEvent event);
}
