/*
 * View holder with plain public view slots that are all null after construction; the constructor
 * only passes the item view to RecyclerView.ViewHolder.
 */
package app.home.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.home.card.TipsItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HomeCaseViewHolder extends ViewHolder {
    public TipsItem cardHelper;
    public View containerView;
    public TextView titleText;
    public View rootView;
    public ImageView imageView;
    public TextView subtitleText;
    public TextView detailText;
    public View pendingView;

    public HomeCaseViewHolder(View itemView) {
        super(itemView);
    }

}
