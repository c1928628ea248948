// Stand-in for Material's clear-text end icon of a text field: the icon empties the field and shows
// only while the field holds text.
package endicon;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    /** Shows the icon while the field has text, hides it when empty. */
    public void refreshIconState() {
        boolean hasText = this.editText != null && this.editText.getText() != null && this.editText.length() > 0;
        this.layout.v.z.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
