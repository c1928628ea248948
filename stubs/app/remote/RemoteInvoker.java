// Stand-in for an outside library class under the obfuscated name the project uses: RemoteDispatcher
package app.remote;

public interface RemoteInvoker {
    void invokeRemote(app.remote.RemoteService service, app.remote.RemoteCallback callback);
}
