/*
 * Holder with title, subtitle and value texts and a divider, all null until assigned after
 * construction.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

public final class TextCardHolder extends BaseCardHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public View dividerView;

    public TextCardHolder(View itemView) {
        super(itemView);
    }
}
