package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.card.Card;
import app.ui.card.CardHolder;
import app.ui.card.CardMenuHolder;
import app.ui.card.ClickHandler;
import app.util.AppUtils;
import app.syvelor.CoreService;

import com.samsung.accessory.hearablemgr.Application;

import app.accessibility.BerryUtil;
import res.LayoutRes;

import kotlinx.coroutines.c0_2;

import support.SupportUtils;

import date.DateUtils;

import accessibility.AccessibilityUtils;

/**
 * Home card with three menu entries. Each click handler gets index 0, 1 or 2 to tell the entries
 * apart.
 */
public class CardMenu extends Card {

    public final Activity activity;

    public CardMenuHolder holder;

    public CardMenu(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindHolder(CardHolder holder) {
        // The cast fails with ClassCastException if the bound holder is not a CardMenuHolder.
        this.holder = (CardMenuHolder) holder;
        this.updateUi();
    }

    @Override
    public final void updateUi() {
        AppUtils.logDebugCompat("Berry_CardMenu", "updateUI()");
        CardMenuHolder holder = this.holder;
        // updateUi can run before any holder is bound. In that case it does nothing.
        if (holder == null) {
            return;
        }

        CoreService coreService = Application.coreService;

        // Listeners are set again on every refresh because a later bindHolder call can replace the
        // holder.
        holder.firstItem.setOnClickListener(this.firstClickListener);
        this.holder.secondItem.setOnClickListener(this.secondClickListener);
        this.holder.thirdItem.setOnClickListener(this.thirdClickListener);
        c0_2.O(this.holder.firstItem, coreService.isConnected());
        // The icon drops to 0.4 alpha while disconnected and is fully opaque when connected.
        this.holder.firstItemIcon.setAlpha(coreService.isConnected() ? 1.0F : 0.4F);
        // This runs after the connection-based setup so it can override it. When either check
        // passes and support is reported, the first item gets the same call with true and full
        // alpha, even while disconnected.
        if (DateUtils.isAvailable(Application.instance, BerryUtil.getLastBtAddress()) || AccessibilityUtils.isEnabled()) {
            if (SupportUtils.isSupported()) {
                c0_2.O(this.holder.firstItem, true);
                this.holder.firstItemIcon.setAlpha(1.0F);
            }
        }

        // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
        this.holder.autoUpdateBadge.setVisibility(com.bumptech.glide.c_2.A() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final CardHolder createViewHolder(RecyclerView parent) {
        return new CardMenuHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.card_menu, parent, false));
    }

    public final ClickHandler firstClickListener;

    public final ClickHandler secondClickListener;

    public final ClickHandler thirdClickListener;

    {
            // Instance initializers run before the constructor body, so the listeners exist before
            // any bindHolder call.
            this.firstClickListener = new ClickHandler(this, 0);
            this.secondClickListener = new ClickHandler(this, 1);
            this.thirdClickListener = new ClickHandler(this, 2);
    }

}
