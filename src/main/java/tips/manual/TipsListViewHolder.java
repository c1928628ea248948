/*
 * Row holder for the tips list: finds the row's image, title, description and divider, and keeps
 * the owning TipsListAdapter. A click on the item_list layout goes to an ActionClickListener built
 * with code 7 and this holder.
 */
package tips.manual;

import res.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TipsListViewHolder extends ViewHolder {
    public final View divider;
    public final ImageView image;
    public final TextView title;
    public final TextView desc;
    public final TipsListAdapter owner;

    public TipsListViewHolder(TipsListAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(IdRes.tips_list);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(IdRes.item_list);
        this.image = (ImageView) view.findViewById(IdRes.tips_image);
        this.title = (TextView) view.findViewById(IdRes.tips_title);
        this.desc = (TextView) view.findViewById(IdRes.tips_desc);
        this.divider = view.findViewById(IdRes.divider);
        // Only the inner item_list layout gets the listener, not the whole row view.
        relativeLayout.setOnClickListener(new ActionClickListener(7, this));
    }
}
