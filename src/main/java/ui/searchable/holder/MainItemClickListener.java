/*
 * Click handler for a plain search result row. It logs the click, reports the item title to an
 * optional Logger2, and hands the holder's context and the item to BerryUtil.onSettingsItemClick.
 * Finally it passes fixed event codes and the title to c_2.N.
 */
package ui.searchable.holder;

import app.accessibility.BerryUtil;
import app.cache.AppLogger;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.buds.panel.Logger2;

import android.view.View;

public final class MainItemClickListener implements View.OnClickListener {
    public final MainItemViewHolder holder;
    public final Logger2 callback;
    public final SearchItem item;

    public MainItemClickListener(MainItemViewHolder mainItemViewHolder, Logger2 logger, SearchItem searchItem) {
        this.holder = mainItemViewHolder;
        this.callback = logger;
        this.item = searchItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // getClass only makes the method throw at once if holder is null, before anything else
        // runs.
        this.holder.getClass();
        AppLogger.debug("Berry_MainItemViewHolder", "Main Item");
        Logger2 logger = this.callback;
        SearchItem searchItem = this.item;
        // The logger may be null; the title is then still passed on to the calls that follow.
        if (logger != null) {
            logger.onItemClicked(searchItem.title);
        }
        BerryUtil.onSettingsItemClick(this.holder.context, searchItem);
        com.bumptech.glide.c_2.N("SRCH0202", "SRCH01", null, searchItem.title);
    }
}
