/*
 * Holder with an icon, a title and seven row views numbered 2 to 8, all left null by the
 * constructor.
 */
package app.home.cardui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MultiRowCardHolder extends BaseCardHolder {
    public View row2;
    public ImageView iconView;
    public TextView titleView;
    public View row3;
    public View row4;
    public View row5;
    public View row6;
    public View row7;
    public View row8;

    public MultiRowCardHolder(View itemView) {
        super(itemView);
    }
}
