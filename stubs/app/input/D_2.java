// Stand-in for the proxy of a remote IAccountAccessor binder (Play services).
package app.input;

import android.os.IBinder;

public final class D_2 implements i5.e_2 {
    public final IBinder remote;

    public D_2(IBinder remote) {
        this.remote = remote;
    }
}
