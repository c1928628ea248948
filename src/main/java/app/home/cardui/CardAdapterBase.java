package app.home.cardui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates, binds and releases the holder for one kind of card.
 */
public abstract class CardAdapterBase {
    public abstract BaseCardHolder createHolder(RecyclerView recyclerView);

    public abstract void bindHolder(BaseCardHolder baseCardHolder);

    public abstract void release();
}
