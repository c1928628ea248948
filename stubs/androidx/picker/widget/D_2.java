// Stand-in for the vendor picker library's number picker delegate (obfuscated name D_2 as the callers use it).
package androidx.picker.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The text field of a number picker, in which a value can be typed. */
public class D_2 {
    /** The input field (mInputText). */
    public final EditText e;

    public D_2(EditText input) {
        this.e = input;
    }

    /** Starts typing into the field: it takes the focus and the keyboard shows. */
    public final void x() {
        e.requestFocus();
        InputMethodManager imm = (InputMethodManager) e.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(e, 0);
        }
    }
}
