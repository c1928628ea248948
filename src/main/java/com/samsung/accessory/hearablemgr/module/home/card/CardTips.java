/*
 * Builds and fills the home-screen tips card, a horizontally snapping pager of tip items with a
 * row of page dots under it. createHolder inflates the card, wires up the pager adapter, snap
 * helper and dot listener, and works out the item width from the screen configuration. bindHolder
 * stores the holder and calls release, which rebuilds the tip list from each tip's show check,
 * measures the tip text to choose the pager's line count, and redraws the dots. The static
 * hasAnyTipCard lets the host activity check whether any tip would appear. When the rebuilt list
 * is empty, release asks the host activity to remove or hide the card.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import applog.AppLog;
import app.res.DimenIds;
import res.DrawableRes;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import appregistry.AppInfo;

import app.view.PreferenceStore;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.AlarmPrefs;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import app.home.cardui.ListCardHolder;

import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;

import app.home.handlers.CardActionClickListener;
import app.home.handlers.HomeClickListener;

import pager.TipsPagerAdapter;
import app.home.pager.SnapDotListener;

import java.util.ArrayList;

import logging.LogUtil;
import androidx.recyclerview.widget.PagerSnapHelper;
import logging.Logger2;
/**
 * Card adapter for the tips pager; the same code serves both HomeActivity and HomeOneUI8xActivity
 * hosts, chosen by instanceof checks on the holder's activity.
 */
public class CardTips extends CardAdapterBase {
    /**
     * Set by bindHolder and null until then; release does nothing while it is null.
     */
    public ListCardHolder holder;
    public final Activity activity;

    public CardTips(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true if at least one tip card would be shown, using the same show checks that
     * release uses. Both the HomeActivity branch and the fallback below run identical tests, so
     * the result does not depend on the activity type. Unlike release, the setup-wizard tip counts
     * here only when the launching intent carries the setup-wizard extra.
     */
    public static boolean hasAnyTipCard(Activity activity) {
        if (activity instanceof HomeActivity) {
            // Because && binds tighter than ||, the connection-state test (value 2) applies only
            // to the missed-call check. A calendar or auto-update tip alone returns true whatever
            // the connection state.
            if (Application.coreService.getConnectionStateValue() == 2 && CardPermissionMissedCall.shouldShow() || CardPermissionCalendar.shouldShow() || CardAutoUpdateFota.shouldShow()) {
                return true;
            }
            // The setup-wizard tip needs both the intent extra and the stored preference; the
            // preference defaults to true, so it counts until something stores false.
            if (activity.getIntent().getBooleanExtra("HomeActivity.extra.FROM_SETUPWIZARD", false) && PreferenceStore.getBoolean("preference_tipcards.oobe_card_show_again", AppInfo.getContext(), true)) {
                return true;
            }
            return CardSmartThingsFind.shouldShow() || CardRecommendWidget.needToShow(activity) || CardCleaning.shouldShow();
        }
        if (Application.coreService.getConnectionStateValue() == 2 && CardPermissionMissedCall.shouldShow() || CardPermissionCalendar.shouldShow() || CardAutoUpdateFota.shouldShow()) {
            return true;
        }
        if (activity.getIntent().getBooleanExtra("HomeActivity.extra.FROM_SETUPWIZARD", false) && PreferenceStore.getBoolean("preference_tipcards.oobe_card_show_again", AppInfo.getContext(), true)) {
            return true;
        }
        return CardSmartThingsFind.shouldShow() || CardRecommendWidget.needToShow(activity) || CardCleaning.shouldShow();
    }

    /**
     * Stores the bound holder, then calls release to rebuild the tip list against it, so a fresh
     * bind always shows current tip state.
     */
    @Override
    public final void bindHolder(BaseCardHolder baseCardHolder) {
        ListCardHolder listCardHolder = (ListCardHolder) baseCardHolder;
        this.holder = listCardHolder;
        release();
    }

    /**
     * Inflates the card and links its parts: the pager adapter starts with an empty list and a
     * line count of 1, and the dot listener gets this card, the dot row, the drawable, the layout
     * manager and the snap helper. It then sets the per-item text width and the icon gap that
     * release uses to count lines.
     */
    @Override
    public final BaseCardHolder createHolder(RecyclerView parentView) {
        View inflate = LayoutInflater.from(parentView.getContext()).inflate(LayoutRes.card_tips, parentView, false);
        ListCardHolder listCardHolder = new ListCardHolder(inflate);
        listCardHolder.items = new ArrayList<>();
        listCardHolder.activity = this.activity;
        listCardHolder.container = inflate;
        LinearLayout indicatorFrame = (LinearLayout) inflate.findViewById(IdRes.indicatorFrameTips);
        LinearLayout swipeIndicator = (LinearLayout) inflate.findViewById(IdRes.swipeIndicatorTips);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(IdRes.main_tips_pager);
        TipsPagerAdapter tipsPagerAdapter = new TipsPagerAdapter();
        tipsPagerAdapter.items = new ArrayList<>();
        tipsPagerAdapter.lineCount = 1;
        Logger2.debug("Berry_ViewPagerAdapterTips", "new ViewPagerAdapter");
        // The pager adapter is kept in the holder's layoutManager field and the dot listener in
        // its adapter field; release reads both back from those fields.
        listCardHolder.layoutManager = tipsPagerAdapter;
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(tipsPagerAdapter);
        snapHelper.a(recyclerView);
        int indicatorDrawable = DrawableRes.main_indicator_circle;
        SnapDotListener snapDotListener = new SnapDotListener();
        snapDotListener.cardTips = this;
        snapDotListener.dotContainer = swipeIndicator;
        snapDotListener.dotDrawableRes = indicatorDrawable;
        snapDotListener.recyclerLayoutManager = linearLayoutManager;
        snapDotListener.snapHelper = snapHelper;
        listCardHolder.adapter = snapDotListener;
        recyclerView.l(snapDotListener);
        // Example of the width rule: a width of 1000dp gives 750dp; 700dp wide with a height of
        // 900dp gives 602dp; 500dp wide, or any width with a height of 411dp or less, uses the
        // full width.
        Configuration configuration = Application.instance.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // Wide screens use only part of the width for the card
        float widthDp = screenWidthDp >= 960 ? (screenWidthDp * 75.0f) / 100.0f
                : (screenWidthDp < 589 || screenHeightDp <= 411) ? screenWidthDp : (screenWidthDp * 86.0f) / 100.0f;
        int densityDpi = configuration.densityDpi;
        // Converts dp to pixels at 160 dpi per dp unit; 750dp at 480 dpi is 750 * 480 / 160 = 2250
        // px.
        int screenWidth = (int) ((widthDp * densityDpi) / 160.0f);
        LogUtil.logInfo(LogUtil.buildMessage("getScreenWidth() : screenWidthDp = ", screenWidthDp, " (", densityDpi, "), result = "), screenWidth, "Berry_CardTips");
        // Takes 44dp off the width for the text area (132 px at 480 dpi, giving 2118 px in the
        // example above). The 40dp gap (120 px) is subtracted again in release for items that
        // carry an icon.
        listCardHolder.listItemTotalWidth = screenWidth - ((int) ((densityDpi * 44.0f) / 160.0f));
        listCardHolder.swipeIndicatorGap = (int) ((densityDpi * 40.0f) / 160.0f);
        return listCardHolder;
    }

    /**
     * Rebuilds the card content from scratch: it clears and refills the holder's item list, hides
     * the card if nothing is left, and otherwise pushes the items into the pager, sets its line
     * count and redraws the dots.
     */
    @Override
    public final void release() {
        if (this.holder != null) {
            ArrayList items = this.holder.items;
            Logger2.debug("Berry_CardTips", "updateTipCard() " + items.size());
            items.clear();
            // The order of the checks below sets the page order in the pager. Each tip gets a
            // distinct click-listener code, 0 to 5 here.
            if (this.holder.activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) this.holder.activity;
                if (CardPermissionMissedCall.shouldShow()) {
                    // TipsItem takes the description, an icon resource (-1 means no icon), the
                    // dismiss label, the action label and the click listener.
                    items.add(new TipsItem(homeActivity.getString(StringRes.inline_cue_permission_desc, Application.instance.getString(AlarmPrefs.notificationTitleIds[1])), -1, homeActivity.getString(StringRes.not_now), homeActivity.getString(StringRes.turn_on_notifications_dialog_button), new CardActionClickListener(homeActivity, 0)));
                }
                if (CardPermissionCalendar.shouldShow()) {
                    items.add(new TipsItem(homeActivity.getString(StringRes.inline_cue_permission_desc, Application.instance.getString(AlarmPrefs.notificationTitleIds[3])), -1, homeActivity.getString(StringRes.not_now), homeActivity.getString(StringRes.turn_on_notifications_dialog_button), new CardActionClickListener(homeActivity, 1)));
                }
                if (CardAutoUpdateFota.shouldShow()) {
                    items.add(new TipsItem(homeActivity.getString(StringRes.fota_background_update_card), -1, homeActivity.getString(StringRes.not_now), homeActivity.getString(StringRes.menu_settings), new CardActionClickListener(homeActivity, 2)));
                }
                // The setup-wizard tip is the only one with an icon and an empty dismiss label.
                // Here it depends only on the stored preference, not on the intent extra.
                if (PreferenceStore.getBoolean("preference_tipcards.oobe_card_show_again", AppInfo.getContext(), true)) {
                    items.add(new TipsItem(homeActivity.getString(StringRes.oobe_tip_card_desc), DrawableRes.home_settings_ic_tips_inline_que, "", homeActivity.getString(StringRes.tutorial_card_start_btn_txt), new HomeClickListener(homeActivity, 0)));
                }
                if (CardSmartThingsFind.shouldShow()) {
                    // The description text depends on the IN_CRADLE feature flag; both variants
                    // insert the same name string.
                    String string = FeatureFlags.isEnabled(Feature.IN_CRADLE) ? homeActivity.getString(StringRes.find_in_cradle_desc, homeActivity.getString(StringRes.smartthings_find)) : homeActivity.getString(StringRes.if_you_lose_your_earbuds, homeActivity.getString(StringRes.smartthings_find));
                    items.add(new TipsItem(string, -1, homeActivity.getString(StringRes.close), homeActivity.getString(StringRes.get_started), new CardActionClickListener(homeActivity, 3)));
                }
                if (CardRecommendWidget.needToShow(homeActivity)) {
                    items.add(new TipsItem(homeActivity.getString(StringRes.recommend_to_install_widget_desc), -1, homeActivity.getString(StringRes.not_now), homeActivity.getString(StringRes.add_now), new CardActionClickListener(homeActivity, 4)));
                }
                // This tip has only a dismiss label ("ok"); its action label is empty.
                if (CardCleaning.shouldShow()) {
                    items.add(new TipsItem(homeActivity.getString(StringRes.clean_ear_wax_card_desc), -1, homeActivity.getString(StringRes.ok), "", new CardActionClickListener(homeActivity, 5)));
                }
            } else if (this.holder.activity instanceof HomeOneUI8xActivity) {
                // Same tips in the same order as the HomeActivity branch, but with listener codes
                // 6 to 11 and HomeClickListener code 1.
                HomeOneUI8xActivity homeOneUI8xActivity = (HomeOneUI8xActivity) this.holder.activity;
                if (CardPermissionMissedCall.shouldShow()) {
                    items.add(new TipsItem(homeOneUI8xActivity.getString(StringRes.inline_cue_permission_desc, Application.instance.getString(AlarmPrefs.notificationTitleIds[1])), -1, homeOneUI8xActivity.getString(StringRes.not_now), homeOneUI8xActivity.getString(StringRes.turn_on_notifications_dialog_button), new CardActionClickListener(homeOneUI8xActivity, 6)));
                }
                if (CardPermissionCalendar.shouldShow()) {
                    items.add(new TipsItem(homeOneUI8xActivity.getString(StringRes.inline_cue_permission_desc, Application.instance.getString(AlarmPrefs.notificationTitleIds[3])), -1, homeOneUI8xActivity.getString(StringRes.not_now), homeOneUI8xActivity.getString(StringRes.turn_on_notifications_dialog_button), new CardActionClickListener(homeOneUI8xActivity, 7)));
                }
                if (CardAutoUpdateFota.shouldShow()) {
                    items.add(new TipsItem(homeOneUI8xActivity.getString(StringRes.fota_background_update_card), -1, homeOneUI8xActivity.getString(StringRes.not_now), homeOneUI8xActivity.getString(StringRes.menu_settings), new CardActionClickListener(homeOneUI8xActivity, 8)));
                }
                if (PreferenceStore.getBoolean("preference_tipcards.oobe_card_show_again", AppInfo.getContext(), true)) {
                    items.add(new TipsItem(homeOneUI8xActivity.getString(StringRes.oobe_tip_card_desc), DrawableRes.home_settings_ic_tips_inline_que, "", homeOneUI8xActivity.getString(StringRes.tutorial_card_start_btn_txt), new HomeClickListener(homeOneUI8xActivity, 1)));
                }
                if (CardSmartThingsFind.shouldShow()) {
                    String string2 = FeatureFlags.isEnabled(Feature.IN_CRADLE) ? homeOneUI8xActivity.getString(StringRes.find_in_cradle_desc, homeOneUI8xActivity.getString(StringRes.smartthings_find)) : homeOneUI8xActivity.getString(StringRes.if_you_lose_your_earbuds, homeOneUI8xActivity.getString(StringRes.smartthings_find));
                    items.add(new TipsItem(string2, -1, homeOneUI8xActivity.getString(StringRes.close), homeOneUI8xActivity.getString(StringRes.get_started), new CardActionClickListener(homeOneUI8xActivity, 9)));
                }
                if (CardRecommendWidget.needToShow(homeOneUI8xActivity)) {
                    items.add(new TipsItem(homeOneUI8xActivity.getString(StringRes.recommend_to_install_widget_desc), -1, homeOneUI8xActivity.getString(StringRes.not_now), homeOneUI8xActivity.getString(StringRes.add_now), new CardActionClickListener(homeOneUI8xActivity, 10)));
                }
                if (CardCleaning.shouldShow()) {
                    items.add(new TipsItem(homeOneUI8xActivity.getString(StringRes.clean_ear_wax_card_desc), -1, homeOneUI8xActivity.getString(StringRes.ok), "", new CardActionClickListener(homeOneUI8xActivity, 11)));
                }
            }
            // With no tips, the host removes or hides the card, and the pager and dots are left
            // untouched.
            if (items.isEmpty()) {
                if (this.holder.activity instanceof HomeActivity) {
                    ((HomeActivity) this.holder.activity).removeTipCard();
                    return;
                } else {
                    if (this.holder.activity instanceof HomeOneUI8xActivity) {
                        ((HomeOneUI8xActivity) this.holder.activity).onHide();
                        return;
                    }
                    // A host that is neither activity type always ends up here, because neither
                    // branch above added items.
                    return;
                }
            }
            // The pager height follows the tip that needs the most lines
            int maxLineCount = 1;
            // Estimates how many lines each description needs at 14sp by measuring it on a
            // throwaway TextView.
            for (TipsItem tipCardItem : (ArrayList<TipsItem>) items) {
                TextView textView = new TextView(this.holder.activity);
                textView.setText(tipCardItem.description);
                textView.setTextSize(14.0f);
                textView.setLineSpacing(4.0f, 0.0f);
                // Mode 0 is UNSPECIFIED, so the measured width is the text's unwrapped single-line
                // width.
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredWidth = textView.getMeasuredWidth();
                AppLog.logValue("getLine() widthSize : ", "Berry_CardTips", measuredWidth);
                // Items with an icon get less room: in the example, 2118 - 120 = 1998 px instead
                // of 2118 px.
                int listItemTotalWidth = tipCardItem.icon == -1 ? this.holder.listItemTotalWidth : this.holder.listItemTotalWidth - this.holder.swipeIndicatorGap;
                // Ceiling division: 4500 px over 2118 px gives 2 with a remainder of 264, so 3
                // lines. 500 px gives 0 with a remainder, so 1 line.
                int lineCount = measuredWidth / listItemTotalWidth;
                if (measuredWidth % listItemTotalWidth > 0) {
                    lineCount++;
                }
                AppLog.logValue("getLine() line : ", "Berry_CardTips", lineCount);
                if (lineCount > maxLineCount) {
                    maxLineCount = lineCount;
                }
            }
            // 0 is View.VISIBLE; this undoes any earlier hiding of the card container.
            this.holder.container.setVisibility(0);
            TipsPagerAdapter tipsPagerAdapter = this.holder.layoutManager;
            tipsPagerAdapter.lineCount = maxLineCount;
            ArrayList pagerItems = tipsPagerAdapter.items;
            // The pager gets its own copy of the items, so later changes to the holder's list need
            // another release call to show up.
            pagerItems.clear();
            pagerItems.addAll(items);
            int size = items.size();
            // The page the pager last recorded is kept, so the highlighted dot stays on the same
            // index after a rebuild.
            int currentPage = tipsPagerAdapter.currentPage;
            SnapDotListener snapDotListener = this.holder.adapter;
            LinearLayout dotContainer = snapDotListener.dotContainer;
            dotContainer.removeAllViews();
            // Creates one dot per tip, sized and spaced from dimension resources, and selects only
            // the one at currentPage.
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(snapDotListener.cardTips.activity);
                Resources resources = snapDotListener.cardTips.activity.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(DimenIds.main_viewpager_indicator_dot_size);
                int dotMargin = resources.getDimensionPixelSize(DimenIds.main_viewpager_indicator_dot_lr_margin);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
                layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(snapDotListener.dotDrawableRes);
                dotContainer.addView(imageView, i);
                imageView.setSelected(i == currentPage);
            }
            int index = 0;
            // A second pass over all children sets the selection again; it gives the same states
            // as the first loop.
            while (index < snapDotListener.dotContainer.getChildCount()) {
                snapDotListener.dotContainer.getChildAt(index).setSelected(index == currentPage);
                index++;
            }
            Log.i("Berry_ViewIndicator", "content view: " + dotContainer.getChildCount());
            // Dots show (0, VISIBLE) only for two or more tips; a single tip hides them (8, GONE).
            dotContainer.setVisibility(size > 1 ? 0 : 8);
            // Refresh is called last, after the items, line count and dots are all set.
            tipsPagerAdapter.refresh();
        }
    }
}
