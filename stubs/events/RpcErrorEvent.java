// Stand-in for the play-services connection result (obfuscated name): an error code and its message.
package events;

/**
 * Stand-in for the play-services connection result (known here under an obfuscated name): an
 * error code and its message.
 */
public final class RpcErrorEvent {
    public final int code;
    public final String message;

    public RpcErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "RpcErrorEvent{code=" + this.code + ", message=" + this.message + "}";
    }
}
