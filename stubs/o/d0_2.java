// Stand-in for AppCompat's DropDownListView (its shrunk name o.d0): the list of a drop-down popup.
package o;

import android.content.Context;
import android.widget.ListView;

/** The list a drop-down popup shows; its selection can be hidden while the user touches it. */
public class d0_2 extends ListView {
    /** True while the selected row is not highlighted. */
    public boolean listSelectionHidden;

    public d0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        setSelector(hidden ? new android.graphics.drawable.ColorDrawable(0) : new android.graphics.drawable.ColorDrawable(0x331A73E8));
    }
}
