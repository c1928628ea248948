package fumo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers shared by the binder stubs.
 */
public class FumoRequestBase {

    /** Reads an object written with a presence flag: 0 means null, anything else an object. */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }
}
