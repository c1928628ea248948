/*
 * Provides a tip card pointing to automatic background update settings, along with the timing
 * rules for when it may appear. initShowTime sets the first eligible time once. shouldShow
 * combines that time with a show-again flag, a feature flag, accepted terms, a connection type and
 * a country check. Dismissing pushes the eligible time thirty days forward, while the action opens
 * AutoUpdateSettingActivity and hides the card. Both paths share the show-time preference, so the
 * initial delay applies only if initShowTime ran before shouldShow.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import widget.ViewClickHelper;

import app.syvelor.CountryCodeSet;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import app.view.PreferenceStore;

import app.intent.DeviceUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateSettingActivity;

import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;
import app.home.cardui.CardListener;
import app.home.cardui.StatusCardHolder;

import logging.Logger2;

import app.radio.RadioUtil;

public class CardAutoUpdateFota extends CardAdapterBase implements View.OnClickListener {

    public final Activity activity;
    public StatusCardHolder holder;

    public static void initShowTime() {
        long showTime = PreferenceStore.getLong("preference_tipcards.auto_update_fota_card_show_time");
        // A stored 0 is treated as unset, so later calls keep the first time. In a release build
        // the card waits 604800000 ms, which is 7 days; starting at 1,000,000 ms, the stored time
        // becomes 605,800,000. A debuggable build adds 0, so the card is eligible at once.
        if (showTime == 0) {
            long nextShowTime = System.currentTimeMillis()
                    + (!Application.isDebuggable ? 604800000L : 0L);
            Logger2.log("Berry_CardAutoUpdateFota",
                    "Card Auto Update Fota : nextShowTime=" + UiUtil.formatTimestamp(nextShowTime));
            PreferenceStore.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime);
        }
    }

    public static boolean shouldShow() {
        // The default of true means a missing preference allows the card. Only an explicit false
        // stops it here, before any other check.
        boolean doNotShownAgain = PreferenceStore.getBoolean("preference_tipcards.auto_update_fota_card_show_again", true);
        if (!doNotShownAgain) {
            return false;
        }

        long showTime = PreferenceStore.getLong("preference_tipcards.auto_update_fota_card_show_time");
        long curTime = System.currentTimeMillis();
        Logger2.log("Berry_CardAutoUpdateFota",
                "Auto Update Fota : showTime=" + UiUtil.formatTimestamp(showTime) + ", curTime="
                        + UiUtil.formatTimestamp(curTime));

        // When the show time reads as 0, this check passes immediately.
        boolean timeReached = curTime >= showTime;

        int connType = e_2.t();

        String countryCode = DeviceUtils.getCountryCode();
        CountryCodeSet apSupportCountries = new CountryCodeSet(3);
        boolean countryMatched = apSupportCountries.contains(countryCode);

        Logger2.log("Berry_CardAutoUpdateFota", "1 : " + timeReached);
        Logger2.log("Berry_CardAutoUpdateFota", "2 : " + FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA));
        Logger2.log("Berry_CardAutoUpdateFota", "3 : " + TermsAndConditionsActivity.isAccepted());
        Logger2.log("Berry_CardAutoUpdateFota", "4 : " + RadioUtil.describe(connType));
        Logger2.log("Berry_CardAutoUpdateFota", "5 : " + countryMatched);

        // All five conditions must hold. Each is logged above by number so that a failing one can
        // be traced, and connType must equal exactly 1.
        return timeReached
                && FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA)
                && TermsAndConditionsActivity.isAccepted()
                && connType == 1
                && countryMatched;
    }

    public CardAutoUpdateFota(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindHolder(BaseCardHolder baseCardHolder) {
        holder = (StatusCardHolder) baseCardHolder;
        release();
    }

    @Override
    public final BaseCardHolder createHolder(RecyclerView recyclerView) {
        View inflate = LayoutInflater.from(recyclerView.getContext())
                .inflate(LayoutRes.layout_inline_cue, recyclerView, false);
        StatusCardHolder statusCardHolder = new StatusCardHolder(inflate);
        statusCardHolder.titleView = (TextView) inflate.findViewById(IdRes.text_cancel);
        statusCardHolder.summaryView = (TextView) inflate.findViewById(IdRes.text_description);
        statusCardHolder.valueView = (TextView) inflate.findViewById(IdRes.text_action);
        statusCardHolder.dividerView = inflate.findViewById(IdRes.layout_inline_cue);
        return statusCardHolder;
    }

    @Override
    public final void release() {
        if (holder == null) {
            return;
        }
        holder.summaryView.setText(StringRes.fota_background_update_card);
        holder.dividerView.setContentDescription(holder.summaryView.getText());
        // Only the action text is set here; the cancel view keeps whatever text the layout gives
        // it.
        holder.valueView.setText(StringRes.menu_settings);
        new ViewClickHelper(holder.titleView).setClickListener(this);
        new ViewClickHelper(holder.valueView).setClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == IdRes.text_cancel) {
            Logger2.log("Berry_CardAutoUpdateFota", "onClick() : R.id.text_cancel");
            long now = System.currentTimeMillis();
            // 2592000000 ms is 30 days, so a dismissal at time T hides the card until T plus 30
            // days. The show-again flag is not changed.
            long nextShowTime = now + 2592000000L;
            PreferenceStore.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime);
            Logger2.log("Berry_CardAutoUpdateFota",
                    "onClick() : nextShowTime=" + UiUtil.formatTimestamp(nextShowTime));
            ((CardListener) this.activity).onHide();
            return;
        }

        // Taps on any other view are ignored.
        if (view.getId() != IdRes.text_action) {
            return;
        }

        Logger2.log("Berry_CardAutoUpdateFota", "onClick() : R.id.text_action");
        Activity activity = this.activity;
        // This path writes no preference, so shouldShow gives the same answer after it as before.
        activity.startActivity(new Intent(activity, AutoUpdateSettingActivity.class));

        ((CardListener) this.activity).onHide();
    }
}
