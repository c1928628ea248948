/*
 * LinearLayoutManager whose p() result is ANDed with the public scrollEnabled flag. That flag
 * starts false, so p() returns false until a caller sets it true, whichever mode is given.
 */
package app.home.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ToggleLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled;
    public final int mode;

    public ToggleLayoutManager(int i, int mode) {
        super(i);
        this.mode = mode;
    }

    // scrolling is allowed only while enabled
    @Override
    public final boolean p() {
        switch (this.mode) {
            case 0:
                return this.scrollEnabled && super.p();
            default:
                return this.scrollEnabled && super.p();
        }
    }
}
