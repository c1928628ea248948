package app.home.cardui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.Card;

/**
 * Creates, binds and releases the holder for one kind of card. It is a home {@link Card} under
 * other method names: createHolder, bindHolder and release are Card's onCreateViewHolder,
 * onBindItemViewHolder and updateUI.
 */
public abstract class CardAdapterBase extends Card {
    public abstract BaseCardHolder createHolder(RecyclerView recyclerView);

    public abstract void bindHolder(BaseCardHolder baseCardHolder);

    public abstract void release();

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder((RecyclerView) parent);
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        bindHolder((BaseCardHolder) holder);
    }

    @Override
    public void updateUI() {
        release();
    }
}
