// Stand-in for an outside library class under the name the project uses: a task's success listener
// that reports failures to its callback.
package rpc;

public abstract class RpcResponseHandler {
    public Failure callback;

    public abstract void onSuccess(String result);

    /** The failure side. */
    public interface Failure {
        void onFailure(Exception e);
    }
}
