/*
 * Builds and refreshes the home-screen menu card. createHolder inflates the card layout, and
 * bindHolder stores the holder and at once calls release to fill it. release wires three click
 * listeners, then enables and dims the first item by core service connection state and sets a
 * badge's visibility. release needs a bound holder and does nothing without one.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;
import app.home.cardui.CardMenuClickListener;
import app.ui.card.CardMenuHolder;
import app.util.AppUtils;
import app.syvelor.CoreService;

import com.samsung.accessory.hearablemgr.Application;

import app.accessibility.BerryUtil;

import res.LayoutRes;

import ui.UiUtil;

import com.samsung.accessory.hearablemgr.Feature;

import common.FeatureFlags;


import app.cache.AppLogger;

public class CardMenu extends CardAdapterBase {

    public final Activity activity;

    public CardMenuHolder holder;

    public CardMenu(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindHolder(BaseCardHolder holder) {
        // The cast throws ClassCastException if a holder of another type is passed.
        this.holder = (CardMenuHolder) holder;
        // Refreshes the views right after binding, so a newly bound holder shows current state.
        this.release();
    }

    @Override
    public final void release() {
        AppUtils.logDebugCompat("Berry_CardMenu", "updateUI()");
        CardMenuHolder holder = this.holder;
        // release can run before any holder is bound. In that case it does nothing.
        if (holder == null) {
            return;
        }

        CoreService coreService = Application.coreService;

        holder.firstItem.setOnClickListener(this.firstClickListener);
        this.holder.secondItem.setOnClickListener(this.secondClickListener);
        this.holder.thirdItem.setOnClickListener(this.thirdClickListener);
        // When disconnected, the first item and its children are disabled and the icon drops to
        // 40% opacity.
        UiUtil.setEnabledRecursive(this.holder.firstItem, coreService.isConnected());
        this.holder.firstItemIcon.setAlpha(coreService.isConnected() ? 1.0F : 0.4F);
        // Overrides the connection check: disconnected, with either condition true and the feature
        // flag on, the first item ends enabled at full opacity.
        if (BerryUtil.isFindRegistered(Application.instance, BerryUtil.getLastBtAddress()) || AppLogger.isEnabled(false)) {
            if (FeatureFlags.isFeatureEnabled(Feature.OFFLINE_FINDING)) {
                UiUtil.setEnabledRecursive(this.holder.firstItem, true);
                this.holder.firstItemIcon.setAlpha(1.0F);
            }
        }

        // INVISIBLE keeps the badge's layout space, unlike GONE.
        this.holder.autoUpdateBadge.setVisibility(com.bumptech.glide.c_2.A() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final BaseCardHolder createHolder(RecyclerView parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new CardMenuHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.card_menu, parent, false));
    }

    public final CardMenuClickListener firstClickListener;

    public final CardMenuClickListener secondClickListener;

    public final CardMenuClickListener thirdClickListener;

    {
            // The instance initializer runs before the constructor body, so the listeners exist
            // before any holder is bound; indices 0, 1 and 2 tell them apart.
            this.firstClickListener = new CardMenuClickListener(this, 0);
            this.secondClickListener = new CardMenuClickListener(this, 1);
            this.thirdClickListener = new CardMenuClickListener(this, 2);
    }

}
