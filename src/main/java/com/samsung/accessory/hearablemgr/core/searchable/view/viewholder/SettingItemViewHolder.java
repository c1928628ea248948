package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.buds.panel.SearchItemListener;
import app.html.TextHighlightUtil;

import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

/**
 * A result row: the title with the query highlighted, the subtext when there is one, and the
 * group header above the first row of its group (otherwise a divider).
 */
public abstract class SettingItemViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final LinearLayout clickableLayout;
    public final LinearLayout firstDepthLayout;
    public final TextView titleView;
    public final TextView subtextView;
    public final TextView pathNameView;
    public final View dividerView;

    public SettingItemViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.clickableLayout = view.findViewById(R.id.clickable_layout);
        this.firstDepthLayout = view.findViewById(R.id._1st_depth_layout);
        this.titleView = view.findViewById(R.id.menu_title);
        this.subtextView = view.findViewById(R.id.menu_subtitle);
        this.pathNameView = view.findViewById(R.id.menu_path_name);
        this.dividerView = view.findViewById(R.id.item_divider_view);
    }

    public void updateStatus(SettingsItem item, String query, SearchItemListener listener) {
        this.titleView.setText(TextHighlightUtil.highlightText(this.context, query, item.getTitle()));
        if (TextUtils.isEmpty(item.getSubtext())) {
            this.subtextView.setVisibility(View.GONE);
        } else {
            this.subtextView.setVisibility(View.VISIBLE);
            this.subtextView.setText(item.getSubtext());
        }
        if (item.is_1stDepthValid()) {
            this.firstDepthLayout.setVisibility(View.VISIBLE);
            this.pathNameView.setText(item.get_1stDepth());
            this.dividerView.setVisibility(View.GONE);
        } else {
            this.firstDepthLayout.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.VISIBLE);
        }
    }
}
