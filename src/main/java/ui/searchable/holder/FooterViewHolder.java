/*
 * Holder for the footer row of search results, whose text shows an up or down arrow. bind does
 * nothing, so callers change the footer through updateStatus instead.
 */
package ui.searchable.holder;

import app.cache.AppLogger;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.buds.panel.Logger2;
import res.IdRes;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FooterViewHolder extends BaseViewHolder {
    public final RelativeLayout parentLayout;
    public final TextView showMoreText;

    public FooterViewHolder(View view) {
        super(view);
        AppLogger.debug("Berry_FooterViewHolder", "FooterViewHolder Creation");
        // Both views are looked up once, at creation. A layout without these ids leaves the fields
        // null, and updateStatus would then throw.
        this.parentLayout = (RelativeLayout) view.findViewById(IdRes.apps_item_footer_parent);
        this.showMoreText = (TextView) view.findViewById(IdRes.show_more_text);
    }

    /** An up arrow once every row is shown, else a down arrow (the result lists' footer). */
    public final void updateStatus(Context context, boolean isExpandedCompletely) {
        this.showMoreText.setText(isExpandedCompletely ? "\u2303" : "\u2304");
    }

    @Override // ui.searchable.holder.BaseViewHolder
    public final void bind(SearchItem searchItem, String str, Logger2 logger) {
    }
}
