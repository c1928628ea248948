/*
 * Shared parent of the card view holders here; it only passes the item view up to
 * Card.ItemViewHolder.
 */
package app.home.cardui;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.home.card.Card;

public abstract class BaseCardHolder extends Card.ItemViewHolder {
    public BaseCardHolder(View itemView) {
        super(itemView);
    }
}
