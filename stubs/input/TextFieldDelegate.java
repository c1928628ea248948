// Stand-in for Material components' text field end-icon delegate (obfuscated name
// input.TextFieldDelegate as its caller uses it): the text input layout it serves.
package input;

import com.google.android.material.textfield.TextInputLayout;

/** Serves the end icon of one text input layout. */
public class TextFieldDelegate {
    public final TextInputLayout textInputLayout;

    public TextFieldDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
