/*
 * Holder for a switch card: a focus block, root and row layouts, an icon, a title and a
 * RecycleAnimationSwitchCompat switchView. The constructor assigns none of them, so code that
 * reads switchView must run after the fields are set.
 */
package app.home.cardui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.hearablemgr.common.ui.FocusBlockLayout;
import com.samsung.accessory.hearablemgr.common.ui.RecycleAnimationSwitchCompat;

public final class SwitchCardHolder extends BaseCardHolder {
    public FocusBlockLayout blockLayout;
    public ConstraintLayout rootLayout;
    public LinearLayout rowLayout;
    public RecycleAnimationSwitchCompat switchView;
    public ImageView iconView;
    public TextView titleView;

    public SwitchCardHolder(View itemView) {
        super(itemView);
    }
}
