/*
 * Holder exposing top and bottom views, both left null by the constructor.
 */
package app.home.cardui;

import android.view.View;

public final class DividerCardHolder extends BaseCardHolder {
    public View topView;
    public View bottomView;

    public DividerCardHolder(View itemView) {
        super(itemView);
    }
}
