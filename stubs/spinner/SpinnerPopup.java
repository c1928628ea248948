// Stand-in for AndroidX appcompat's AppCompatSpinner dropdown popup (obfuscated name spinner.SpinnerPopup as the callers use it).
package spinner;

import androidx.appcompat.widget.AppCompatSpinner;

/** The dropdown list of a spinner; it belongs to the spinner it opens from. */
public class SpinnerPopup {
    public AppCompatSpinner spinner;
}
