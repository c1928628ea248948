package pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.TipsItem;

import java.util.ArrayList;

import res.IdRes;
import res.LayoutRes;

/**
 * The pages of the home screen's tips card, one tip each: its text, its icon when it has one, and
 * its cancel and action buttons (hidden when their label is empty). Every page shows lineCount
 * lines, so that all pages are as tall as the longest tip.
 */
public final class TipsPagerAdapter extends RecyclerView.Adapter<TipsPagerAdapter.TipViewHolder> {
    public ArrayList items = new ArrayList();
    public int lineCount = 1;
    /** The page the user last came to rest on. */
    public int currentPage;

    public static final class TipViewHolder extends RecyclerView.ViewHolder {
        public final TextView description;
        public final ImageView icon;
        public final TextView cancel;
        public final TextView action;

        public TipViewHolder(View itemView) {
            super(itemView);
            this.description = itemView.findViewById(IdRes.text_tips_description);
            this.icon = itemView.findViewById(IdRes.image_tips_icon);
            this.cancel = itemView.findViewById(IdRes.text_cancel);
            this.action = itemView.findViewById(IdRes.text_action);
        }
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_tip_card, parent, false));
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        TipsItem item = (TipsItem) this.items.get(position);
        holder.description.setText(item.description);
        holder.description.setLines(this.lineCount);
        if (item.icon == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setImageResource(item.icon);
            holder.icon.setVisibility(View.VISIBLE);
        }
        bindButton(holder.cancel, item.textNavigate, item.listener);
        bindButton(holder.action, item.textPositive, item.listener);
    }

    private static void bindButton(TextView button, String label, View.OnClickListener listener) {
        if (label == null || label.isEmpty()) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setText(label);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /** Shows the pages again after items or lineCount changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
