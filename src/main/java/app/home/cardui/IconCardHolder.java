/*
 * Holder with an icon, a title and top, middle and bottom views, all left null by the constructor.
 */
package app.home.cardui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconCardHolder extends BaseCardHolder {
    public ImageView iconView;
    public View topView;
    public TextView titleView;
    public View middleView;
    public View bottomView;

    public IconCardHolder(View itemView) {
        super(itemView);
    }
}
