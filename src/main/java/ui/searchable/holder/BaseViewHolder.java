/*
 * Base RecyclerView holder for search result rows. It keeps the item view's Context for subclasses
 * and requires each row type to bind a SearchItem, the query text and an optional Logger2.
 */
package ui.searchable.holder;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.buds.panel.Logger2;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder extends ViewHolder {
    public final Context context;

    public BaseViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    public abstract void bind(SearchItem searchItem, String str, Logger2 logger);
}
