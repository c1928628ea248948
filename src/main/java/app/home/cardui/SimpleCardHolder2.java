/*
 * Holder with title, summary and value texts and a divider, all null until assigned after
 * construction.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

public final class SimpleCardHolder2 extends BaseCardHolder {
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public View dividerView;

    public SimpleCardHolder2(View itemView) {
        super(itemView);
    }
}
