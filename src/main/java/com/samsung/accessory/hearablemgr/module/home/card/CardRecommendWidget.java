/*
 * A home-screen tip card that invites the user to pin the app's primary widget. needToShow decides
 * whether the card appears. onCreateViewHolder inflates the inline cue layout, and
 * onBindItemViewHolder keeps the holder so updateUI can fill in the texts and wire the two
 * buttons. onClick either requests a pinned widget or records the dismissal and asks the owning
 * activity to drop the card. The "show again" preference links onClick and needToShow, so a
 * dismissal persists across later checks.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

import android.util.Log;

public class CardRecommendWidget extends Card implements View.OnClickListener {
    private static final String TAG = "Berry_CardRecommendWidget";

    /**
     * Must be a CardOwnerActivity, because the cancel branch of onClick casts it without checking.
     */
    public Activity mActivity;
    public ItemViewHolder mItemViewHolder;

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public View layoutInlineCue;
        public TextView textCancel;
        public TextView textDescription;
        public TextView textAction;
        public ItemViewHolder(View itemView) {
            super(itemView);
            textCancel = itemView.findViewById(R.id.text_cancel);
            textDescription = itemView.findViewById(R.id.text_description);
            textAction = itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
        }
    }

    public CardRecommendWidget(Activity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CardRecommendWidget.ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_inline_cue, parent, false));
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // The holder is stored so that later updateUI calls can refresh this view; before any
        // bind, updateUI does nothing.
        this.mItemViewHolder = (CardRecommendWidget.ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        if (this.mItemViewHolder == null) {
            return;
        }
        this.mItemViewHolder.textDescription.setText(R.string.recommend_to_install_widget_desc);
        this.mItemViewHolder.layoutInlineCue.setContentDescription(this.mItemViewHolder.textDescription.getText());
        this.mItemViewHolder.textAction.setText(R.string.add_now);
        // Listeners are set again on every update, and both buttons route to onClick, which tells
        // them apart by view id.
        new TouchExpansionView(this.mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(this.mItemViewHolder.textAction).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id2 = view.getId();
        if (id2 == R.id.text_action) {
            Log.d(TAG, "onClick() : R.id.text_action:");
            SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_ADD, "102");
            // Asks for the primary widget to be pinned, passing an empty extras bundle and no
            // callback.
            WidgetUtilMain.requestPinAppWidget(WidgetUtil.getWidgetPrimaryClass(), new Bundle(), null);
        } else if (id2 == R.id.text_cancel) {
            Log.d(TAG, "onClick() : R.id.text_cancel:");
            SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_LATER, "102");
            // Once this is false, needToShow returns false on every later check, so the card stays
            // dismissed.
            Preferences.putBoolean("preference_tipcards.recommed_widget_show_again", Boolean.FALSE);
            ((CardOwnerActivity) this.mActivity).removeTipCard();
        }
    }

    /**
     * Every condition must hold: device support for pinning, a primary widget class, not launched
     * from setup, and no earlier dismissal; evaluation stops at the first failure.
     */
    public static boolean needToShow(Activity activity) {
        boolean show = Util.isSamsungDevice()
                && WidgetUtilMain.isRequestPinAppWidgetSupported()
                && WidgetUtil.getWidgetPrimaryClass() != null
                && !activity.getIntent().getBooleanExtra("HomeActivity.extra.FROM_SETUPWIZARD", false)
                && Preferences.getBoolean("preference_tipcards.recommed_widget_show_again", true);

        // A widget is already in use, so stop recommending it
        if (show && WidgetUtil.isUsedWidget(Application.getContext())) {
            // Debuggable builds only hide the card for this call and leave the preference
            // unchanged, so it can show again once no widget is in use.
            if (!Application.isDebuggable) {
                Preferences.putBoolean("preference_tipcards.recommed_widget_show_again", Boolean.FALSE);
            }
            show = false;
        }
        Log.d(TAG, "needToShow() : " + show);
        return show;
    }
}
