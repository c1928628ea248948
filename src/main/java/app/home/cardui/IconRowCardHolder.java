/*
 * Holder for an icon with top and bottom views; the constructor assigns none of them.
 */
package app.home.cardui;

import android.view.View;
import android.widget.ImageView;

public final class IconRowCardHolder extends BaseCardHolder {
    public ImageView iconView;
    public View topView;
    public View bottomView;

    public IconRowCardHolder(View itemView) {
        super(itemView);
    }
}
