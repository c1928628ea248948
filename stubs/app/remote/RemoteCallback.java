// Stand-in for an outside library class under the obfuscated name the project uses: IWorkManagerImplCallback
package app.remote;

public interface RemoteCallback extends android.os.IInterface {
}
