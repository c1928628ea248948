/*
 * Holder with title, summary and value texts and a divider, all null until assigned after
 * construction.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

public final class StatusCardHolder extends BaseCardHolder {
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public View dividerView;

    public StatusCardHolder(View itemView) {
        super(itemView);
    }
}
