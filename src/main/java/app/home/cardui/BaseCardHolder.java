package app.home.cardui;

import android.view.View;

import recycler.ViewHolderBase;

/**
 * Common parent of every card view holder. It adds no state of its own.
 */
public abstract class BaseCardHolder extends ViewHolderBase {
    public BaseCardHolder(View itemView) {
        super(itemView);
    }
}
