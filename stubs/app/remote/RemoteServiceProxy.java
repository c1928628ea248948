// Stand-in for an outside library class under the obfuscated name the project uses: IWorkManagerImpl.Stub.Proxy
package app.remote;

public class RemoteServiceProxy implements app.remote.RemoteService {
    public final android.os.IBinder remote;
    public RemoteServiceProxy(android.os.IBinder remote) { this.remote = remote; }
}
