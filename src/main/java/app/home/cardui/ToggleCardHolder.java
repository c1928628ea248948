/*
 * Holder with an icon frame, an icon, title, summary and value texts and a divider, all left null
 * by the constructor.
 */
package app.home.cardui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ToggleCardHolder extends BaseCardHolder {
    public View iconFrame;
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public View dividerView;

    public ToggleCardHolder(View itemView) {
        super(itemView);
    }
}
