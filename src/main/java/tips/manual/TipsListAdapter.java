/*
 * Binds tip rows to item_tips_list views, showing each item's image, title and description; the
 * adapter passes itself to every holder.
 */
package tips.manual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The rows of the tips list; a tapped row opens its tip page (see TipsListViewHolder). */
public final class TipsListAdapter extends RecyclerView.Adapter<TipsListViewHolder> {
    public final Context context;
    /**
     * A raw list: every element must be a TipsListItem, or binding that row throws
     * ClassCastException.
     */
    public final List items;

    public TipsListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public TipsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Parent is passed for layout params only; attachToRoot false leaves adding the view to
        // the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(app.R.layout.item_tips_list, parent, false);
        return new TipsListViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(TipsListViewHolder holder, int position) {
        TipsListItem item = (TipsListItem) this.items.get(position);
        holder.image.setImageDrawable(item.image);
        holder.title.setText(item.title);
        // With three items, position 2 is the last, so only its divider is hidden.
        holder.desc.setText(item.desc);
        // No divider under the last row.
        holder.divider.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
