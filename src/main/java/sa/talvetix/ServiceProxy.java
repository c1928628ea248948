/*
 * Client-side proxy that marshals calls to a remote service over the IBinder in remote, which must
 * be set before any call. Each method writes the interface token and its arguments into a fresh
 * request parcel. It then sends a synchronous transaction with a fixed code: 1 for requestToken, 2
 * for verifyAccount, 3 for requestWithBundle. readException rethrows any remote exception before
 * the reply value is read, and both parcels are recycled afterwards.
 */
package sa.talvetix;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements ServiceInterface {
    public IBinder remote;

    public final boolean requestWithBundle(int requestId, String packageName, Bundle bundle) throws RemoteException {
        boolean z = false;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            obtain.writeInt(requestId);
            obtain.writeString(packageName);
            // The 1 is the non-null marker telling the receiver that a Bundle follows; bundle must
            // not be null, because writeToParcel is called on it directly.
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            this.remote.transact(3, obtain, obtain2, 0);
            obtain2.readException();
            // Booleans come back as an int, so any nonzero value such as 1 yields true and 0
            // yields false.
            if (obtain2.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    public final String requestToken(String packageName, String deviceId, String extra, ServiceCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            obtain.writeString(packageName);
            obtain.writeString(deviceId);
            obtain.writeString(extra);
            // The callback travels as a Binder reference, which the remote side can later use to
            // call back into this process.
            obtain.writeStrongInterface(callback);
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean verifyAccount(String packageName) throws RemoteException {
        boolean z = false;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            obtain.writeString(packageName);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
