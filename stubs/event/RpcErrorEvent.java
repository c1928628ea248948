// Stand-in for an outside library class under the obfuscated name the project uses: error event of an RPC session (4: disconnected)
package event;

public class RpcErrorEvent {
    public final int code;
    public RpcErrorEvent(int code) { this.code = code; }
}
