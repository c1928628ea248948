/*
 * Saved view state of a side sheet that adds one int, taken from the behavior's field h, after the
 * superclass state. The parcel constructor reads it at the same position where writeToParcel
 * writes it, so the two must stay in step.
 */
package sidesheet;

import parcelable.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import savedstate.ParcelSavedState;

public final class SideSheetSavedState extends ParcelSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelCreator(8);
    public final int side;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.side = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.side);
    }

    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        this.side = sideSheetBehavior.h;
    }
}
