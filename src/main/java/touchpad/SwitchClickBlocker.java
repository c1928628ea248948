package touchpad;

import android.view.View;

/**
 * Makes a switch take its own clicks, so a tap on it changes only the switch and does not also
 * reach the row it sits in.
 */
public final class SwitchClickBlocker implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
