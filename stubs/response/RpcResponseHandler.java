// Stand-in for an outside library class under the obfuscated name the project uses: waiter of an RPC response
package response;

public interface RpcResponseHandler {
    boolean onTimeout(java.io.IOException e);
}
