// Stand-in for the account sign-in service's callback interface (the AIDL side the app implements):
// the service answers each request through one of these calls, each carrying the request id, the
// outcome and a result Bundle.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub turns transactions 1 to 6 from the sign-in service into the six callbacks, unpacking the
 * request id, success flag and optional Bundle; unlike an AIDL-generated Stub, it has no
 * asInterface or Proxy, so this side cannot call a remote callback.
 */
public interface ISACallback extends IInterface {
    String DESCRIPTOR = "com.msc.sa.aidl.ISACallback";

    void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveChecklistValidation(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveDisclaimerAgreement(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveSCloudAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceivePasswordConfirmation(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements ISACallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Turns the service's transactions 1-6 into the calls above. */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 6) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int requestId = data.readInt();
            boolean isSuccess = data.readInt() != 0;
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            switch (code) {
                case 1 -> onReceiveAccessToken(requestId, isSuccess, resultData);
                case 2 -> onReceiveChecklistValidation(requestId, isSuccess, resultData);
                case 3 -> onReceiveDisclaimerAgreement(requestId, isSuccess, resultData);
                case 4 -> onReceiveAuthCode(requestId, isSuccess, resultData);
                case 5 -> onReceiveSCloudAccessToken(requestId, isSuccess, resultData);
                default -> onReceivePasswordConfirmation(requestId, isSuccess, resultData);
            }
            reply.writeNoException();
            return true;
        }
    }
}
