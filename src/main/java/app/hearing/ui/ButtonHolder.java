/*
 * Mutable holder pairing a Button with an int value.
 */
package app.hearing.ui;

import android.widget.Button;

public final class ButtonHolder {

    public Button button;

    public int value;
}
