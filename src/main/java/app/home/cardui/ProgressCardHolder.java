/*
 * Holder with a SeslProgressBar, title, summary and value texts, a divider and a footer view, all
 * left null by the constructor.
 */
package app.home.cardui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

public final class ProgressCardHolder extends BaseCardHolder {
    public SeslProgressBar progressBar;
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public View dividerView;
    public View footerView;

    public ProgressCardHolder(View itemView) {
        super(itemView);
    }
}
