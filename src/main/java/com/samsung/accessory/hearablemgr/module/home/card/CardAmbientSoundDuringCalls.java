/*
 * Provides a home-list tip card suggesting ambient sound during calls. createHolder inflates the
 * inline cue layout and keeps its views in an InfoCardHolder. bindHolder stores that holder, and
 * release fills in the texts and click handling. A tap on the cancel view or the action view
 * writes tip card preferences and asks the hosting activity, which must implement CardListener, to
 * hide the card.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import widget.ViewClickHelper;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.view.PreferenceStore;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;

import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;
import app.home.cardui.CardListener;
import app.home.cardui.InfoCardHolder;

import logging.Logger2;

public class CardAmbientSoundDuringCalls extends CardAdapterBase implements View.OnClickListener {
    public final Activity activity;
    public InfoCardHolder holder;

    public CardAmbientSoundDuringCalls(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindHolder(BaseCardHolder baseCardHolder) {
        holder = (InfoCardHolder) baseCardHolder;
        // release does the actual filling, so it is called after the holder is stored; before any
        // bind it returns without effect.
        release();
    }

    @Override
    public final BaseCardHolder createHolder(RecyclerView recyclerView) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutRes.layout_inline_cue, recyclerView, false);
        InfoCardHolder infoCardHolder = new InfoCardHolder(inflate);
        infoCardHolder.titleView = (TextView) inflate.findViewById(IdRes.text_cancel);
        infoCardHolder.summaryView = (TextView) inflate.findViewById(IdRes.text_description);
        infoCardHolder.valueView = (TextView) inflate.findViewById(IdRes.text_action);
        infoCardHolder.dividerView = inflate.findViewById(IdRes.layout_inline_cue);
        return infoCardHolder;
    }

    @Override
    public final void release() {
        if (holder == null) {
            return;
        }
        holder.summaryView.setText(StringRes.card_ambient_sound_during_call_desc);
        // The content description is copied after the summary is set, so it reads the new text.
        holder.dividerView.setContentDescription(holder.summaryView.getText());
        holder.titleView.setText(StringRes.not_now);
        holder.valueView.setText(StringRes.try_it);
        // Both buttons route to this card's onClick, where the view ID tells them apart.
        new ViewClickHelper(holder.titleView).setClickListener(this);
        new ViewClickHelper(holder.valueView).setClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Dismissing sets the do-not-show flag to true and also clears show-again, while the
        // action branch below clears only show-again.
        if (view.getId() == IdRes.text_cancel) {
            Logger2.log("Berry_CardAmbientSoundDuringCalls", "R.id.text_cancel");
            c_2.N("CUE0008", "102", null, null);
            PreferenceStore.putValue("preference_tipcards.ambient_sound_during_call_do_not_show", Boolean.TRUE);
            PreferenceStore.putValue("preference_tipcards.ambient_sound_during_call_show_again", Boolean.FALSE);
            ((CardListener) this.activity).onHide();
            return;
        }
        if (view.getId() == IdRes.text_action) {
            Logger2.log("Berry_CardAmbientSoundDuringCalls", "R.id.text_action");
            c_2.N("CUE0009", "102", null, null);
            // The settings screen starts before the card is hidden. The cast below requires the
            // constructor's activity to implement CardListener, or a ClassCastException follows.
            Activity activity = this.activity;
            Class<AmbientDuringCallsActivity> activityClass = AmbientDuringCallsActivity.class;
            activity.startActivity(new Intent(activity, activityClass));
            PreferenceStore.putValue("preference_tipcards.ambient_sound_during_call_show_again", Boolean.FALSE);
            ((CardListener) this.activity).onHide();
        }
    }
}
