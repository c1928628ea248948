/*
 * Feeds a RecyclerView from one of two kinds of list chosen by mode. In mode 0 the list holds
 * SearchResultItem objects, and each bind moves an item's ready-made view into a shared container
 * holder. In the other modes the list holds CardAdapterBase cards that create and bind their own
 * holders. In mode 1 each card's identity hash is its view type, so onCreateViewHolder can find
 * the card again from the type alone.
 */
package app.search;

import app.cache.AppLogger;
import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import res.LayoutRes;

import logging.LogUtil;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

// Mode 0 shows search result views, any other mode shows cards.
public final class SearchResultAdapter extends Adapter {
    public final int mode;
    /**
     * Stored as passed, not copied; in card modes it must be an ArrayList of CardAdapterBase,
     * since the casts assume it.
     */
    public final List items;

    public SearchResultAdapter(int mode, List list) {
        super();
        this.mode = mode;
        this.items = list;
    }

    @Override public final int getItemCount() {
        switch (this.mode) {
            case 0: return this.items.size();
            default: return ((ArrayList) this.items).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            // Example: a card with identity hash 12345 gets view type 12345, and
            // onCreateViewHolder later scans the cards for that same hash.
            case 1: return System.identityHashCode(((ArrayList) this.items).get(position));
            default: return super.getItemViewType(position);
        }
    }

    @Override public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
                StringBuilder builder = LogUtil.buildMessage("inside onBindViewHolder position: ", " view type: ", position);
                List list = this.items;
                builder.append(((SearchResultItem) list.get(position)).type);
                builder.append(" size: ");
                builder.append(list.size());
                AppLogger.verbose("Berry_SearchResultRecyclerViewAdapter", builder.toString());
                RelativeLayout relativeLayout = viewHolder.container;
                // Clears whatever view the recycled holder showed before.
                relativeLayout.removeAllViews();
                // The item's view may still sit in another holder's container from an earlier
                // bind, so it is detached from that parent first.
                if (((SearchResultItem) list.get(position)).view.getParent() != null) {
                    ((ViewGroup) ((SearchResultItem) list.get(position)).view.getParent()).removeView(((SearchResultItem) list.get(position)).view);
                }
                // The item view must not already have a parent, or addView throws
                // IllegalStateException.
                relativeLayout.addView(((SearchResultItem) list.get(position)).view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            default:
                BaseCardHolder baseCardHolder = (BaseCardHolder) holder;
                ((CardAdapterBase) ((ArrayList) this.items).get(position)).bindHolder(baseCardHolder);
        }
    }

    @Override public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int type) {
        switch (this.mode) {
            case 0:
                AppLogger.info("Berry_SearchResultRecyclerViewAdapter", "inside onCreateViewHolder");
                return new SearchResultViewHolder((RelativeLayout) LayoutInflater.from(recyclerView.getContext()).inflate(LayoutRes.searchable_card_container, recyclerView, false));
            default:
                // Finds the card whose identity hash equals the view type from getItemViewType and
                // lets that card build the holder.
                for (CardAdapterBase cardAdapterBase : (ArrayList<CardAdapterBase>) this.items) {
                    if (System.identityHashCode(cardAdapterBase) == type) {
                        return cardAdapterBase.createHolder(recyclerView);
                    }
                }
                // Null when no card matches the type.
                return null;
        }
    }

    public void removeFirstItem() {
        // Reads item 0 of the card list and, when it is non-null, removes it and refreshes every
        // row with notifyDataSetChanged.
        if (((CardAdapterBase) ((ArrayList) this.items).get(0)) != null) {
            ((ArrayList) this.items).remove(0);
            notifyDataSetChanged();
        }
    }
}
