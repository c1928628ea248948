/*
 * Receives incoming Binder transactions for the callback interface and dispatches them to the
 * abstract callback methods that subclasses implement. The constructor registers this object under
 * the descriptor, so a same-process queryLocalInterface can hand it back directly. onTransact
 * checks the interface token for user codes and maps codes 1 to 6 onto the six callbacks. After
 * each callback it writes an empty no-exception reply and returns true, and it passes any other
 * code to Binder.
 */
package sa.talvetix;

import fumo.FumoRequestBase;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceCallbackStub extends Binder implements ServiceCallback {
    public ServiceCallbackStub() {
        attachInterface(this, "com.msc.sa.aidl.ISACallback");
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user codes from 1 to 16777215 (FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION)
        // carry an interface token. System codes such as the interface transaction have none, so
        // enforcing a token on them would fail.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.msc.sa.aidl.ISACallback");
        }
        // 1598968902 is the interface transaction: answer with the descriptor
        if (code != 1598968902) {
            switch (code) {
                case 1 -> {
                    // Code 1 is laid out as an int result code, an int flag where any nonzero
                    // value means true, and then the Bundle; for example, data 7, 0, bundle calls
                    // onResultReceived(7, false, bundle).
                    onResultReceived(data.readInt(), data.readInt() != 0, (Bundle) FumoRequestBase.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 2 -> {
                    // Codes 2 to 6 start with two ints that the callbacks do not take; they are
                    // read and discarded so that the parcel position reaches the Bundle.
                    data.readInt();
                    data.readInt();
                    onDeviceEvent((Bundle) FumoRequestBase.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 3 -> {
                    data.readInt();
                    data.readInt();
                    onSettingsChanged((Bundle) FumoRequestBase.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 4 -> {
                    data.readInt();
                    data.readInt();
                    onEventReceived((Bundle) FumoRequestBase.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 5 -> {
                    data.readInt();
                    data.readInt();
                    onNotifyChanged((Bundle) FumoRequestBase.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 6 -> {
                    data.readInt();
                    data.readInt();
                    onStatusUpdate((Bundle) FumoRequestBase.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                default -> {
                    // Unknown codes fall through to Binder, which handles its own system
                    // transactions and returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        reply.writeString("com.msc.sa.aidl.ISACallback");
        return true;
    }
}
