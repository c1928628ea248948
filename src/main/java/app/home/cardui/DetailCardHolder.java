/*
 * Holder with title, summary and value texts plus divider and footer views; the constructor sets
 * none of them, so they stay null until assigned.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

public final class DetailCardHolder extends BaseCardHolder {
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public View dividerView;
    public View footerView;

    public DetailCardHolder(View itemView) {
        super(itemView);
    }
}
