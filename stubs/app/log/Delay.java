// Stand-in for an outside library class under the name the project uses: ParcelConverters.marshall,
// the bytes of a remote work request as a parcel holds them.
package app.log;

import android.os.Parcel;

import app.parcel.WorkerRequestParcel;

public final class Delay {
    private Delay() {
    }

    public static byte[] toBytes(WorkerRequestParcel request) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(request.workerClassName);
            parcel.writeString(String.valueOf(request.parameters));
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
