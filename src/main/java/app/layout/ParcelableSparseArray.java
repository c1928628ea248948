/*
 * A SparseArray of Parcelables that writes itself to a Parcel as a count, then an int array of
 * keys, then a Parcelable array of values. The Parcel constructor reads them back in that order
 * and pairs keys with values by index.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.parcel.ParcelCreator;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelCreator(6);

    public ParcelableSparseArray(Parcel parcel, ClassLoader classLoader) {
        int readInt = parcel.readInt();
        // The array is sized from the written count so that readIntArray gets the same length that
        // writeIntArray wrote.
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] parcelableArray = parcel.readParcelableArray(classLoader);
        for (int i = 0; i < readInt; i++) {
            put(iArr[i], parcelableArray[i]);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int size = size();
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = keyAt(i2);
            Object valueAt = valueAt(i2);
            // Every stored value must be Parcelable, or this cast throws ClassCastException.
            parcelableArr[i2] = (Parcelable) valueAt;
        }
        // The write order must match the read order in the Parcel constructor.
        parcel.writeInt(size);
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }

    public ParcelableSparseArray() {
    }
}
