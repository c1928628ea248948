/*
 * Provides a home tip card that shows whether the earbuds are connected and lets the user start a
 * connection. release chooses the text and progress state from connectFailed and from the
 * connection state value of Application.coreService. onClick either opens the system Bluetooth
 * settings in LE audio only mode, or asks the activity to show the card and marks the attempt as
 * failed for the next render. The handler, created with the card, runs the task posted when the
 * state value is 2.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothOperationMode;

import checks.Preconditions;

import appregistry.AppInfo;

import app.intent.DeviceUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;
import app.home.cardui.CardListener;
import app.home.cardui.ProgressCardHolder;

import logging.Logger2;

import widget.ViewClickHelper;

public class CardDisconnected extends CardAdapterBase implements View.OnClickListener {
    public final Activity activity;
    public ProgressCardHolder holder;
    /**
     * new Handler() binds to the looper of the thread that constructs the card, so that thread
     * needs one.
     */
    public final Handler handler = new Handler();
    /**
     * This is set true on a connect tap and reset only when the state value is 2. While it is
     * true, the card offers the retry text.
     */
    public boolean connectFailed = false;

    public CardDisconnected(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindHolder(BaseCardHolder baseCardHolder) {
        holder = (ProgressCardHolder) baseCardHolder;
        release();
    }

    @Override
    public final BaseCardHolder createHolder(RecyclerView recyclerView) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutRes.layout_inline_cue, recyclerView, false);
        ProgressCardHolder progressCardHolder = new ProgressCardHolder(inflate);
        progressCardHolder.titleView = (TextView) inflate.findViewById(IdRes.text_cancel);
        progressCardHolder.summaryView = (TextView) inflate.findViewById(IdRes.text_description);
        progressCardHolder.valueView = (TextView) inflate.findViewById(IdRes.text_action);
        progressCardHolder.dividerView = inflate.findViewById(IdRes.layout_inline_cue);
        progressCardHolder.footerView = inflate.findViewById(IdRes.view_divider);
        progressCardHolder.progressBar = (SeslProgressBar) inflate.findViewById(IdRes.progress_connect);
        return progressCardHolder;
    }

    @Override
    public final void release() {
        if (holder == null) {
            return;
        }
        // The default texts come first, and the state branches below may replace them.
        if (connectFailed) {
            holder.summaryView.setText(StringRes.couldn_t_connect_to_your_earbuds);
            holder.valueView.setText(StringRes.try_again);
        } else {
            holder.summaryView.setText(DeviceUtils.isTablet() ? StringRes.your_earbuds_are_t_connected_to_your_tablet : StringRes.your_earbuds_are_t_connected_to_your_phone);
            holder.valueView.setText(StringRes.connect);
        }
        holder.valueView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        int connectionState = Application.coreService.getConnectionStateValue();
        // Values 1 and 3 both swap in the connecting text with the progress bar and hide the
        // action. Any other value keeps the texts chosen above.
        if (connectionState != 1) {
            if (connectionState == 2) {
                connectFailed = false;
                Logger2.log("Berry_CardDisconnected", "postRemoveTipsCard()");
                Handler handler = this.handler;
                // Pending posts are dropped first, so repeated renders in state 2 leave only one
                // queued task.
                handler.removeCallbacksAndMessages(null);
                handler.post(new C_2(11, this));
            } else if (connectionState == 3) {
                holder.summaryView.setText(StringRes.connecting_to_your_earbuds);
                holder.valueView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            holder.summaryView.setText(StringRes.connecting_to_your_earbuds);
            holder.valueView.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        // This check comes after the state branches, so in LE audio only mode the action text
        // becomes tips_settings even when the action was hidden above.
        if (BluetoothOperationMode.isLeAudioOnlyMode(AppInfo.getDevice())) {
            holder.valueView.setText(StringRes.tips_settings);
        }
        // The content description is set last so that it matches the final summary text.
        holder.dividerView.setContentDescription(holder.summaryView.getText());
        holder.titleView.setVisibility(View.GONE);
        new ViewClickHelper(holder.titleView).setClickListener(this);
        new ViewClickHelper(holder.valueView).setClickListener(this);
        holder.footerView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == IdRes.text_action) {
            Logger2.log("Berry_CardDisconnected", "R.id.text_action");
            if (BluetoothOperationMode.isLeAudioOnlyMode(AppInfo.getDevice())) {
                Activity activity = this.activity;
                // In LE audio only mode the tap opens the system Bluetooth settings. A failure to
                // start it is logged rather than thrown, and either way the method returns without
                // touching connectFailed.
                Preconditions.checkNotNull(activity, "activity");
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Throwable th) {
                    Log.e("Berry_BluetoothSettings", "startActivityFrom() : Exception : " + th.getMessage());
                    return;
                }
            }
            ((CardListener) this.activity).onShow();
            c_2.N("CUE0001", "102", null, null);
            // Marking the attempt as failed makes the next release show the retry text, unless the
            // state value is 2 by then.
            connectFailed = true;
        }
    }
}
