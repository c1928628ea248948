/*
 * One object serves three callback roles, and each role reads target as a different type and
 * passes code along. As a view command it calls the behavior's t with code and reports the event
 * as handled. As a throwable supplier it hands code and the string target to DeviceUtil.i. As a
 * remote dispatcher it marshals a request built from the worker and code, then sends it over the
 * binder.
 */
package sidesheet;

import android.os.Parcel;
import android.view.View;

import androidx.work.multiprocess.RemoteListenableWorker;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import command.ViewCommand;

import remote.RemoteCallback;
import remote.RemoteDispatcher;
import remote.RemoteService;
import remote.RemoteServiceProxy;

import request.RemoteRequest;

import util.Delay;

/** Shared callback; which interface is used decides what {@link #target} holds. */
public final class SideSheetWrapper implements ViewCommand, FaultBarrier.ThrowableSupplier, RemoteDispatcher {
    public final Object target;
    public final int code;

    public SideSheetWrapper(int code, Object target) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final boolean perform(View view) {
        int ignored = SideSheetBehavior.w;
        ((SideSheetBehavior) this.target).t(this.code);
        return true;
    }

    @Override
    public final Object get() {
        String str = (String) this.target;
        return DeviceUtil.i(this.code, str);
    }

    @Override
    public final void execute(RemoteService service, RemoteCallback callback) {
        try {
            // The casts require a RemoteListenableWorker target on this path; any other type
            // throws ClassCastException, which is rethrown below.
            byte[] payload = Delay.marshall(new RemoteRequest(((RemoteListenableWorker) this.target).x.a.toString(), this.code));
            RemoteServiceProxy proxy = (RemoteServiceProxy) service;
            proxy.getClass();
            // The parcel is recycled in the finally block, even when writing or transact throws.
            Parcel parcel = Parcel.obtain();
            try {
                // The token, payload and callback are written in this order, and the receiving
                // side must read them back the same way.
                parcel.writeInterfaceToken(RemoteService.DESCRIPTOR);
                parcel.writeByteArray(payload);
                parcel.writeStrongInterface(callback);
                // Transaction code 2 is sent with flag 1, which is IBinder.FLAG_ONEWAY, so no
                // reply parcel is passed and the call does not wait.
                proxy.remote.transact(2, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves unchanged, although execute declares
            // none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
