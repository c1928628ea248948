/*
 * Extends the View base state with the pager's current item, last count and layout state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.common.ParcelCreator;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new ParcelCreator(3);
    public int currentItem;
    public int lastCount;
    public Parcelable layoutState;

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // After the base state the fields go in the order currentItem, lastCount, layoutState;
        // reading must follow that same order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.currentItem);
        parcel.writeInt(this.lastCount);
        parcel.writeParcelable(this.layoutState, i);
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
