/*
 * Base type for home screen list cards. Subclasses create and bind their RecyclerView holder and
 * refresh themselves in updateUI.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Card {
    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindItemViewHolder(ItemViewHolder holder);

    public abstract void updateUI();

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks a card uses to ask its host screen to remove a tip card or start a device
     * connection.
     */
    public interface CardOwnerActivity {
        void removeTipCard();

        void requestConnectToDevice();
    }
}
