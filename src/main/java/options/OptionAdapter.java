package options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.galteto.receiver.OptionItem;
import app.galteto.receiver.OptionViewHolder;
import app.galteto.receiver.SelectionListener;
import app.settings.EarBudsInfo;

import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;

import java.util.ArrayList;

import logging.Logger2;
import res.LayoutRes;

/**
 * The touch-and-hold options of one earbud, one row each. The selected row shows a mark; a tap
 * on a row goes to its OptionViewHolder, which moves the selection and tells the screen
 * (selectionListener). Under the selected noise-controls row the screen shows its choices.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    private static final String TAG = "Berry_TouchAndHoldOptionAdapter";

    /** The OptionItem rows shown. */
    public final ArrayList items;
    /** The screen, told of each selection. */
    public final SelectionListener selectionListener;
    /** The earbud of these rows (0 left, 1 right); it is the view type of every row. */
    public final int side;
    /** The core service's device state; each holder sets it when it is made. */
    public EarBudsInfo deviceInfo;
    /** Option id of the selected row. */
    public int selectedId;
    /** Position of the selected row. */
    public int selectedPosition;

    public OptionAdapter(ArrayList items, SelectionListener selectionListener, int side) {
        this.items = items;
        this.selectionListener = selectionListener;
        this.side = side;
        takeSelection();
    }

    public int itemCount() {
        return this.items.size();
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return this.side;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_touch_and_hold_option, parent, false);
        return new OptionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        OptionItem item = (OptionItem) this.items.get(position);
        holder.optionTextView.setText(item.text);
        holder.optionImage.setImageDrawable(item.icon);
        holder.optionImage.setVisibility(item.icon != null ? View.VISIBLE : View.GONE);
        holder.iconSettingImage.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.optionsList.removeAllViews();
        holder.optionsList.setVisibility(View.GONE);
        TouchAndHoldActivity activity = (TouchAndHoldActivity) this.selectionListener;
        // The rows are made anew on each change, so the open noise-controls choices move into the
        // new row of their earbud.
        if (item.selected && item.id == 2 && activity.detailSide == this.side) {
            activity.openOptionDetail(holder.optionsList, this.side);
        }
    }

    /** Takes the selection from the rows' flags and shows the rows again. */
    public void refresh() {
        takeSelection();
        Logger2.log(TAG, "refresh - selectedId = " + this.selectedId);
        notifyDataSetChanged();
    }

    private void takeSelection() {
        for (int i = 0; i < this.items.size(); i++) {
            OptionItem item = (OptionItem) this.items.get(i);
            if (item.selected) {
                this.selectedId = item.id;
                this.selectedPosition = i;
            }
        }
    }
}
