/*
 * Holder with a title text and top, middle and bottom views, none set by the constructor.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

public final class PlainCardHolder extends BaseCardHolder {
    public View topView;
    public TextView titleView;
    public View middleView;
    public View bottomView;

    public PlainCardHolder(View itemView) {
        super(itemView);
    }
}
