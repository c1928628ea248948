// Stand-in for Material's password-toggle end icon of a text field: the icon is checked while the
// password shows as plain text.
package endicon;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshIconState() {
        boolean masked = this.editText == null || this.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        this.layout.v.z.setActivated(!masked);
    }
}
