/*
 * Holder with title, summary and value texts and a divider, all null until assigned after
 * construction.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

public final class SimpleCardHolder extends BaseCardHolder {
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public View dividerView;

    public SimpleCardHolder(View itemView) {
        super(itemView);
    }
}
