/*
 * Scroll listener for a card list that acts when scrolling becomes idle. It asks the SnapHelper
 * for the snapped view, refreshes the card holder's layout manager if a holder exists, and then
 * marks only the dot at position modulo the dot count as selected.
 */
package app.home.pager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.CardTips;

import app.home.cardui.ListCardHolder;

import applog.AppLog;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import androidx.recyclerview.widget.SnapHelper;

public final class SnapDotListener extends OnScrollListener {
    public CardTips cardTips;
    public LinearLayout dotContainer;
    public int dotDrawableRes;
    public androidx.recyclerview.widget.a_2 recyclerLayoutManager;
    public SnapHelper snapHelper;

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Only the idle state is handled. With one or no dot, the refresh still runs but the dots
        // are left as they are.
        if (newState == 0) {
            final View snappedItemView = this.snapHelper.findSnapView(this.recyclerLayoutManager);
            final int position = androidx.recyclerview.widget.a_2.S(snappedItemView);
            AppLog.logValue("", "Snapped Item Position:", position);
            ListCardHolder holder = this.cardTips.holder;
            if (holder != null) {
                holder.layoutManager.refresh();
            }
            if (this.dotContainer.getChildCount() <= 1) {
                return;
            }
            // For example, position 5 with 4 dots selects dot 1.
            final int i = position % this.dotContainer.getChildCount();
            for (int j = 0; j < this.dotContainer.getChildCount(); ++j) {
                this.dotContainer.getChildAt(j).setSelected(j == i);
            }
        }
    }

}
