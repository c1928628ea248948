/*
 * Holder for a menu row card: layouts, a focus block, arrow and icon images, a divider, footer
 * text and toggleSwitch, the switch that CardMenuControlClickListener flips on a type 1 click.
 */
package app.home.cardui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.common.ui.FocusBlockLayout;

public final class MenuCardHolder extends BaseCardHolder {
    public RelativeLayout contentLayout;
    public FocusBlockLayout focusBlock;
    public ImageView arrowView;
    /**
     * Must be set before a type 1 click in CardMenuControlClickListener, which reads its checked
     * state and sets the inverse.
     */
    public SwitchCompat toggleSwitch;
    public View dividerView;
    public TextView footerText;
    public RelativeLayout rootLayout;
    public ImageView iconView;

    public MenuCardHolder(View itemView) {
        super(itemView);
    }
}
