/*
 * Shows an inline tip card on the home screen that invites the user to run the earbud fit test,
 * and stores how the user dismissed it. A view holder is inflated from the inline cue layout and
 * bound, then updateUI fills its texts and routes both buttons to onClick. Cancel raises a show
 * counter and pushes the next show time forward. Action opens the fit test screen. Both send an
 * analytics event and ask the owning activity to remove the card. Static helpers set the
 * show-again flag and seed the first show time.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;

import android.util.Log;

public class CardFitTest extends Card implements View.OnClickListener {
    /**
     * Must be a CardOwnerActivity, because onClick casts it to remove the card.
     */
    public Activity mActivity;
    /**
     * Stays null until onBindItemViewHolder runs.
     */
    public ItemViewHolder mItemViewHolder;

    public CardFitTest(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        mItemViewHolder = (ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        // updateUI may be called before any holder is bound, so it does nothing in that case.
        if (mItemViewHolder == null) {
            return;
        }
        mItemViewHolder.textDescription.setText(R.string.inline_que_earbuds_fit_test_desc);
        // The description text becomes the accessibility label for the whole cue.
        mItemViewHolder.layoutInlineCue.setContentDescription(mItemViewHolder.textDescription.getText());
        mItemViewHolder.textCancel.setText(R.string.not_now);
        mItemViewHolder.textAction.setText(R.string.tutorial_card_start_btn_txt);
        // Both buttons share this listener, and onClick tells them apart by view id.
        new TouchExpansionView(mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(mItemViewHolder.textAction).setOnClickListener(this);
        // Only when this is true is cancel hidden and the icon shown; otherwise the inflated
        // layout keeps its defaults.
        if (isZenithModel()) {
            mItemViewHolder.textCancel.setVisibility(View.GONE);
            mItemViewHolder.imageIcon.setImageResource(R.drawable.home_settings_ic_fit_test_inline_que);
            mItemViewHolder.layoutImageIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_cancel) {
            Log.d("Berry_CardFitTest", "onClick() : R.id.text_cancel");
            SamsungAnalyticsUtil.sendEvent("CUE0006", "102");
            // The counter reads 0 when unset, so the first dismissal stores 1.
            int showCount = Preferences.getInt("preference_tipcards.fit_test_show_count", 0) + 1;
            Preferences.putInt("preference_tipcards.fit_test_show_count", showCount);
            // show again in 30 days
            long nextShowTime = System.currentTimeMillis() + 2592000000L;
            Preferences.putLong("preference_tipcards.fit_test_show_time", nextShowTime);
            Log.d("Berry_CardFitTest", "onClick() : showCount=" + showCount
                    + ", nextShowTime=" + UiUtil.millisToString(nextShowTime));
            ((CardOwnerActivity) mActivity).removeTipCard();
        } else if (id == R.id.text_action) {
            Log.d("Berry_CardFitTest", "onClick() : R.id.text_action");
            SamsungAnalyticsUtil.sendEvent("CUE0007", "102");
            // The card is removed right after the fit test screen is requested.
            mActivity.startActivity(new Intent(mActivity, FitTestActivity.class));
            ((CardOwnerActivity) mActivity).removeTipCard();
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so that the parent list attaches the view itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inline_cue, parent, false));
    }

    public static void setDoNotShow() {
        // Kept under a separate key from the show time and the count.
        Preferences.putBoolean("preference_tipcards.fit_test_show_again", false);
    }

    public static void initCardShowTime() {
        // A time is seeded only when none is stored (default 0), so a later time saved by a
        // dismissal is kept.
        if (Preferences.getLong("preference_tipcards.fit_test_show_time", 0L) == 0L) {
            // Seeds the current time; the model check below stores the same value.
            long nextShowTime = System.currentTimeMillis();
            if (isZenithModel()) {
                nextShowTime = System.currentTimeMillis();
            }
            Log.d("Berry_CardFitTest", "initCardShowTime() : nextShowTime=" + UiUtil.millisToString(nextShowTime));
            Preferences.putLong("preference_tipcards.fit_test_show_time", nextShowTime);
        }
    }

    /**
     * Looks up the cue's child views once so that updates reuse them.
     */
    public static class ItemViewHolder extends Card.ItemViewHolder {
        public TextView textCancel;
        public View layoutImageIcon;
        public ImageView imageIcon;
        public TextView textDescription;
        public TextView textAction;
        public View layoutInlineCue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textCancel = (TextView) itemView.findViewById(R.id.text_cancel);
            layoutImageIcon = itemView.findViewById(R.id.layout_image_icon);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            textDescription = (TextView) itemView.findViewById(R.id.text_description);
            textAction = (TextView) itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
        }
    }

    /**
     * Hard-wired to false, so every check of it takes the default path.
     */
    public static boolean isZenithModel() {
        return false;
    }

}
