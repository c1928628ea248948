// Stand-in for Material's MaterialDatePicker (obfuscated name k_2 as the callers use it).
package com.google.android.material.datepicker;

import androidx.fragment.app.DialogFragment;

/** A dialog to pick a date. */
public class k_2 extends DialogFragment {
    /** Closes the picker. */
    public final void W() {
        onDismiss(mDialog);
    }
}
