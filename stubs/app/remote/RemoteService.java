// Stand-in for an outside library class under the obfuscated name the project uses: IWorkManagerImpl
package app.remote;

public interface RemoteService {
    public static final String DESCRIPTOR = "androidx.work.multiprocess.IWorkManagerImpl";
}
