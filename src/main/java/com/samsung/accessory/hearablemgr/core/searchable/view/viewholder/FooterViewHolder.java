package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

/** The last row of a result list: it shows more rows, or fewer once the list is fully shown. */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout parentLayout;
    public final TextView showMoreText;

    public FooterViewHolder(View view) {
        super(view);
        this.parentLayout = view.findViewById(R.id.apps_item_footer_parent);
        this.showMoreText = view.findViewById(R.id.show_more_text);
    }

    /** An up arrow once every row is shown, else a down arrow. */
    public void updateStatus(Context context, boolean isExpandedCompletely) {
        this.showMoreText.setText(isExpandedCompletely ? "\u2303" : "\u2304");
    }
}
