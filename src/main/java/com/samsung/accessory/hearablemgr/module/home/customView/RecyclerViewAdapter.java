/*
 * Presents a list of Card objects in a RecyclerView, letting each card create and bind its own
 * view holder. Each card's identity hash code is its view type, so holder creation scans the
 * shared list for the matching card; removeItem and insertItem change that list and then notify
 * the view.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.Card;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<Card.ItemViewHolder> {

    /**
     * Held by reference, so changes made through other paths do not notify the adapter.
     */
    public ArrayList<Card> mItems;

    public RecyclerViewAdapter(ArrayList<Card> items) {
        super();
        mItems = items;
    }

    @NonNull
    @Override
    public Card.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null if no card in the list has an identity hash equal to viewType.
        Card.ItemViewHolder holder = null;
        // The view type of each card is its identity hash code
        for (Card card : mItems) {
            if (System.identityHashCode(card) == viewType) {
                holder = card.onCreateViewHolder(parent);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Card.ItemViewHolder holder, int position) {
        Card card = mItems.get(position);
        card.onBindItemViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Card card = mItems.get(position);
        return System.identityHashCode(card);
    }

    // Delete an item
    public void removeItem(int position) {
        if (mItems.get(position) != null) {
            mItems.remove(position);

            notifyItemRemoved(position); // item delete
            // Rebinds the cards from position onward, since each of their positions dropped by
            // one.
            notifyItemRangeChanged(position, mItems.size()); // 다시 정렬해줌
        }
    }

    public void insertItem(int start, Card item) {
        // contains uses equals, so a card already in the list is not added again.
        if (!mItems.contains(item)) {
            mItems.add(start, item);

            notifyItemInserted(start);
        }

    }

}
