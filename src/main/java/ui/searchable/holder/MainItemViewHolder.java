/*
 * Holder for a plain search result row. bind highlights the query in the item title, shows the
 * subtitle only when there is one, and shows either a path header or a divider. It then attaches
 * fresh click and touch listeners for the bound item. RecyclerView reuses holders, so bind resets
 * each visibility, listener and the title alpha every time instead of relying on earlier state.
 */
package ui.searchable.holder;

import app.cache.AppLogger;
import app.html.SearchUtil;
import app.html.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.buds.panel.Logger2;
import res.IdRes;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MainItemViewHolder extends BaseViewHolder {
    public final LinearLayout clickableLayout;
    public final View dividerView;
    public final LinearLayout firstDepthLayout;
    public final TextView pathNameView;
    public final TextView subtitleView;
    public final TextView titleView;

    public MainItemViewHolder(View view) {
        super(view);
        AppLogger.debug("Berry_MainItemViewHolder", "MainItemViewHolder Creation");
        this.clickableLayout = (LinearLayout) view.findViewById(IdRes.clickable_layout);
        this.titleView = (TextView) view.findViewById(IdRes.menu_title);
        this.subtitleView = (TextView) view.findViewById(IdRes.menu_subtitle);
        this.pathNameView = (TextView) view.findViewById(IdRes.menu_path_name);
        this.dividerView = view.findViewById(IdRes.item_divider_view);
        this.firstDepthLayout = (LinearLayout) view.findViewById(IdRes._1st_depth_layout);
    }

    @Override // ui.searchable.holder.BaseViewHolder
    public final void bind(SearchItem searchItem, String str, Logger2 logger) {
        final int i = 0;
        this.titleView.setText(TextHighlightUtil.highlightText(this.context, str, searchItem.title));
        String str2 = searchItem.subtext;
        // Null and empty subtext both hide the subtitle; 8 is View.GONE, so it takes no space,
        // while 0 is VISIBLE.
        if (TextUtils.isEmpty(str2)) {
            this.subtitleView.setVisibility(8);
        } else {
            this.subtitleView.setVisibility(0);
            this.subtitleView.setText(str2);
        }
        // The path header and the divider exclude each other: showPath true shows pathName and
        // hides the divider, and false does the reverse.
        if (searchItem.showPath) {
            this.firstDepthLayout.setVisibility(0);
            this.pathNameView.setText(searchItem.pathName);
            this.dividerView.setVisibility(8);
        } else {
            this.firstDepthLayout.setVisibility(8);
            this.dividerView.setVisibility(0);
        }
        // New listeners are made on each bind so that a click reports the item bound now, not one
        // from an earlier use of this recycled holder.
        this.clickableLayout.setOnClickListener(new MainItemClickListener(this, logger, searchItem));
        this.clickableLayout.setOnTouchListener(new ActionTouchListener(logger, i));
        String dbFileName = SearchUtil.SEARCH_DB_FILE_NAME;
        this.titleView.setAlpha(1.0f);
    }
}
