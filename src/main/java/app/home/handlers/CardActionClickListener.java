/*
 * Handles clicks on the two buttons of home-screen tip cards, with one switch branch per card and
 * host screen. Types 0 through 5 cast the activity to HomeActivity and refresh through
 * updateTipCard. Types 6 through 10, and any other value, cast it to HomeOneUI8xActivity and
 * refresh through updateTipCard2, so a listener built with the wrong activity throws
 * ClassCastException on the first handled click. Each branch reacts only to text_cancel and
 * text_action. Dismiss state lives in PreferenceStore keys that both hosts share, so hiding a card
 * on one screen also hides it on the other.
 */
package app.home.handlers;

import ui.UiUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.notification.AlarmPrefs;
import app.notification.AlarmSettings;
import app.view.PreferenceStore;
import app.accessibility.BerryUtil;
import app.galteto.util.GaltetoUtils;
import app.widget2.WidgetHelper;
import app.widget5.WidgetController;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardSmartThingsFind;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;

import logging.Logger2;
import app.util.UhqSupport;

public final class CardActionClickListener implements View.OnClickListener {
    /**
     * Picks the card and host: 0 and 6 missed-call permission, 1 and 7 calendar permission, 2 and
     * 8 auto update, 3 and 9 CardSmartThingsFind, 4 and 10 widget, 5 and any other value cleaning.
     */
    public final int type;
    /**
     * Serves as the context for permission requests and launches and, once cast, as the screen
     * whose tip card is refreshed.
     */
    public final Activity activity;

    public CardActionClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Every branch refreshes the card before it returns, so the host redraws after any handled
        // click.
        switch (this.type) {
            case 0:
                // The view id is compared against the card's two button ids only. A click from any
                // other view reaches the plain return without effect.
                int id = view.getId();
                // Cancel only clears the show-again flag and never asks for permissions.
                if (id == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionMissedCall onClick() : R.id.text_cancel");
                    PreferenceStore.putBoolean("preference_tipcards.permission_missed_call_card_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                if (id == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionMissedCall onClick() : R.id.text_action");
                    // The permission check runs in both conditions below, so when the one-time
                    // flag is already false it is evaluated a second time in the else-if.
                    String[] phonePermissions = com.bumptech.glide.d_2.u();
                    // Two-step request: while request_permission_miss_call still holds its default
                    // true and the check fails, the flag is cleared and requestPermissions gets
                    // TRUE. On every later tap where the check still fails it gets FALSE. Example:
                    // the first tap passes TRUE and stores false, and the second tap passes FALSE.
                    // When the check passes, neither call is made.
                    if (!com.bumptech.glide.d_2.A(Application.instance, phonePermissions) && PreferenceStore.getBoolean("request_permission_miss_call", true)) {
                        Logger2.log("Berry_HomeActivityModel", "Request sys dialog permission....................");
                        PreferenceStore.putBoolean("request_permission_miss_call", Boolean.FALSE);
                        UhqSupport.requestPermissions(Boolean.TRUE, phonePermissions, activity);
                    } else if (!com.bumptech.glide.d_2.A(Application.instance, phonePermissions)) {
                        UhqSupport.requestPermissions(Boolean.FALSE, phonePermissions, activity);
                    }
                    // The card is hidden after the action whatever the permission outcome, so it
                    // does not come back if the user declines.
                    PreferenceStore.putBoolean("preference_tipcards.permission_missed_call_card_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                return;
            case 1:
                int id2 = view.getId();
                if (id2 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionCalendar onClick() : R.id.text_cancel");
                    PreferenceStore.putBoolean("preference_tipcards.permission_calendar_card_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                if (id2 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionCalendar onClick() : R.id.text_action");
                    // Follows the same two-step flow as type 0, keyed on
                    // request_permission_calendar and asking for READ_CALENDAR alone.
                    String[] calendarPermissions = {"android.permission.READ_CALENDAR"};
                    if (!com.bumptech.glide.d_2.A(Application.instance, calendarPermissions) && PreferenceStore.getBoolean("request_permission_calendar", true)) {
                        Logger2.log("Berry_HomeActivityModel", "Request sys dialog permission....................");
                        PreferenceStore.putBoolean("request_permission_calendar", Boolean.FALSE);
                        UhqSupport.requestPermissions(Boolean.TRUE, calendarPermissions, activity);
                    } else if (!com.bumptech.glide.d_2.A(Application.instance, calendarPermissions)) {
                        UhqSupport.requestPermissions(Boolean.FALSE, calendarPermissions, activity);
                    }
                    PreferenceStore.putBoolean("preference_tipcards.permission_calendar_card_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                return;
            case 2:
                int id3 = view.getId();
                if (id3 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardAutoUpdateFota onClick() : R.id.text_cancel");
                    // Stored as an absolute epoch-millisecond instant, not a duration. A tap at
                    // 1,000,000,000,000 stores 1,002,592,000,000.
                    long nextShowTime = System.currentTimeMillis() + 2592000000L; // 30 days
                    PreferenceStore.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime);
                    Logger2.log("Berry_HomeActivityModel", "CardAutoUpdateFota onClick() : nextShowTime=" + UiUtil.formatTimestamp(nextShowTime));
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                if (id3 == IdRes.text_action) {
                    // The action writes no preference, so the card can appear again. The card
                    // refreshes before EarbudsSoftwareUpdateActivity is launched with
                    // "layout_auto_update".
                    Logger2.log("Berry_HomeActivityModel", "onClick() : R.id.text_action");
                    ((HomeActivity) activity).updateTipCard();
                    GaltetoUtils.startSearchActivity(activity, EarbudsSoftwareUpdateActivity.class, "layout_auto_update");
                    return;
                }
                return;
            case 3:
                int id4 = view.getId();
                if (id4 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardSmartThingsFind R.id.image_cancel");
                    // With IN_CRADLE enabled, a fixed event code replaces the SA.Event constant.
                    // Both branches send "102".
                    com.bumptech.glide.c_2.N(FeatureFlags.isEnabled(Feature.IN_CRADLE) ? "CUE0015" : SA.Event.INLINE_QUE_STF_CLOSE, "102", null, null);
                    // Dismissal goes through CardSmartThingsFind rather than through a preference
                    // key written here.
                    CardSmartThingsFind.dismiss();
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                if (id4 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardSmartThingsFind R.id.text_action");
                    com.bumptech.glide.c_2.N(FeatureFlags.isEnabled(Feature.IN_CRADLE) ? "CUE0016" : SA.Event.INLINE_QUE_STF_START, "102", null, null);
                    CardSmartThingsFind.dismiss();
                    // Uses the connected device's address when there is one and falls back to
                    // AppInfo.getDefaultAddress otherwise.
                    String address = Application.coreService.getConnectedDevice() == null ? AppInfo.getDefaultAddress() : Application.coreService.getConnectedDevice().getAddress();
                    ((HomeActivity) activity).updateTipCard();
                    // The address is resolved and the card refreshed before the find screen
                    // starts, so the card is already gone when the user returns.
                    BerryUtil.startSmartThingsFind2(activity, address);
                    return;
                }
                return;
            case 4:
                int id5 = view.getId();
                if (id5 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_cancel");
                    com.bumptech.glide.c_2.N(SA.Event.INLINE_QUE_WIDGET_LATER, "102", null, null);
                    // Cancel clears show-again for good, while the add action below leaves that
                    // flag untouched.
                    PreferenceStore.putBoolean("preference_tipcards.recommed_widget_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                if (id5 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_action");
                    com.bumptech.glide.c_2.N(SA.Event.INLINE_QUE_WIDGET_ADD, "102", null, null);
                    ((HomeActivity) activity).updateTipCard();
                    WidgetController widgetController = WidgetController.INSTANCE;
                    // The card refreshes before the pin request, which receives an empty Bundle.
                    WidgetHelper.requestPinWidget(new Bundle());
                    return;
                }
                return;
            case 5:
                int id6 = view.getId();
                if (id6 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardCleaning Click Cleaning Tip card cancel image.");
                    com.bumptech.glide.c_2.N(SA.Event.TIPS_CLOSE, "102", null, null);
                    // The count is read with default 0, so the first dismiss stores 1. Each
                    // dismiss adds one and also pushes the next show time 30 days past the tap.
                    int showCount = PreferenceStore.getInt(0, "preference_tipcards.cleaning_card_show_count") + 1;
                    PreferenceStore.putInt("preference_tipcards.cleaning_card_show_count", showCount);
                    long nextShowTime2 = System.currentTimeMillis() + 2592000000L; // 30 days
                    PreferenceStore.putLong("preference_tipcards.cleaning_card_show_time", nextShowTime2);
                    Logger2.log("Berry_HomeActivityModel", "CardCleaning CardCleaning : showCount=" + showCount + ", nextShowTime=" + UiUtil.formatTimestamp(nextShowTime2));
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                if (id6 == IdRes.text_action) {
                    // The action only refreshes the card, leaving the count and the show time
                    // unchanged.
                    Logger2.log("Berry_HomeActivityModel", "CardCleaning onClick() : R.id.text_action");
                    ((HomeActivity) activity).updateTipCard();
                    return;
                }
                return;
            case 6:
                // Types 6 through 10 and default mirror 0 through 5 for HomeOneUI8xActivity and
                // write the same preference keys and one-time request flags.
                int id7 = view.getId();
                if (id7 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionMissedCall onClick() : R.id.text_cancel");
                    PreferenceStore.putBoolean("preference_tipcards.permission_missed_call_card_show_again", Boolean.FALSE);
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                if (id7 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionMissedCall onClick() : R.id.text_action");
                    String[] phonePermissions2 = com.bumptech.glide.d_2.u();
                    if (!com.bumptech.glide.d_2.A(Application.instance, phonePermissions2) && PreferenceStore.getBoolean("request_permission_miss_call", true)) {
                        Logger2.log("Berry_HomeActivityModel", "Request sys dialog permission....................");
                        PreferenceStore.putBoolean("request_permission_miss_call", Boolean.FALSE);
                        // In this variant requests go through UhqSupport instead of the other helper name.
                        // The one-time flag is shared with type 0.
                        UhqSupport.requestPermissions(Boolean.TRUE, phonePermissions2, activity);
                    } else if (!com.bumptech.glide.d_2.A(Application.instance, phonePermissions2)) {
                        UhqSupport.requestPermissions(Boolean.FALSE, phonePermissions2, activity);
                    }
                    PreferenceStore.putBoolean("preference_tipcards.permission_missed_call_card_show_again", Boolean.FALSE);
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                return;
            case 7:
                int id8 = view.getId();
                if (id8 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionCalendar onClick() : R.id.text_cancel");
                    PreferenceStore.putBoolean("preference_tipcards.permission_calendar_card_show_again", Boolean.FALSE);
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                if (id8 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardPermissionCalendar onClick() : R.id.text_action");
                    String[] calendarPermissions2 = {"android.permission.READ_CALENDAR"};
                    // Same two-step calendar request as type 1, sharing its
                    // request_permission_calendar flag.
                    if (!com.bumptech.glide.d_2.A(Application.instance, calendarPermissions2) && PreferenceStore.getBoolean("request_permission_calendar", true)) {
                        Logger2.log("Berry_HomeActivityModel", "Request sys dialog permission....................");
                        PreferenceStore.putBoolean("request_permission_calendar", Boolean.FALSE);
                        UhqSupport.requestPermissions(Boolean.TRUE, calendarPermissions2, activity);
                    } else if (!com.bumptech.glide.d_2.A(Application.instance, calendarPermissions2)) {
                        UhqSupport.requestPermissions(Boolean.FALSE, calendarPermissions2, activity);
                    }
                    // Unlike type 1, the check runs again after the request calls and its result
                    // is written to AlarmPrefs.settings[3] as "on" or "off". The setting therefore
                    // follows whatever the check returns at that moment.
                    if (com.bumptech.glide.d_2.A(Application.instance, calendarPermissions2)) {
                        AlarmSettings.setOption(AlarmPrefs.settings[3], "on");
                    } else {
                        AlarmSettings.setOption(AlarmPrefs.settings[3], "off");
                    }
                    PreferenceStore.putBoolean("preference_tipcards.permission_calendar_card_show_again", Boolean.FALSE);
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                return;
            case 8:
                int id9 = view.getId();
                if (id9 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardAutoUpdateFota onClick() : R.id.text_cancel");
                    // Same key as type 2, so a dismiss here also delays the card on HomeActivity.
                    long nextShowTime3 = System.currentTimeMillis() + 2592000000L; // 30 days
                    PreferenceStore.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime3);
                    Logger2.log("Berry_HomeActivityModel", "CardAutoUpdateFota onClick() : nextShowTime=" + UiUtil.formatTimestamp(nextShowTime3));
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                if (id9 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "onClick() : R.id.text_action");
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    GaltetoUtils.startSearchActivity(activity, EarbudsSoftwareUpdateActivity.class, "layout_auto_update");
                    return;
                }
                return;
            case 9:
                int id10 = view.getId();
                if (id10 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardSmartThingsFind R.id.image_cancel");
                    com.bumptech.glide.c_2.N(FeatureFlags.isEnabled(Feature.IN_CRADLE) ? "CUE0015" : SA.Event.INLINE_QUE_STF_CLOSE, "102", null, null);
                    CardSmartThingsFind.dismiss();
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                if (id10 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardSmartThingsFind R.id.text_action");
                    com.bumptech.glide.c_2.N(FeatureFlags.isEnabled(Feature.IN_CRADLE) ? "CUE0016" : SA.Event.INLINE_QUE_STF_START, "102", null, null);
                    CardSmartThingsFind.dismiss();
                    // Same address fallback as type 3: the connected device first, then the
                    // default address.
                    String address2 = Application.coreService.getConnectedDevice() == null ? AppInfo.getDefaultAddress() : Application.coreService.getConnectedDevice().getAddress();
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    BerryUtil.startSmartThingsFind2(activity, address2);
                    return;
                }
                return;
            case 10:
                int id11 = view.getId();
                if (id11 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_cancel");
                    // Shares the widget show-again key with type 4.
                    com.bumptech.glide.c_2.N(SA.Event.INLINE_QUE_WIDGET_LATER, "102", null, null);
                    PreferenceStore.putBoolean("preference_tipcards.recommed_widget_show_again", Boolean.FALSE);
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                if (id11 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_action");
                    com.bumptech.glide.c_2.N(SA.Event.INLINE_QUE_WIDGET_ADD, "102", null, null);
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    WidgetController widgetController2 = WidgetController.INSTANCE;
                    WidgetHelper.requestPinWidget(new Bundle());
                    return;
                }
                return;
            // Covers the cleaning card on HomeOneUI8xActivity, and also any type value not listed
            // above.
            default:
                int id12 = view.getId();
                if (id12 == IdRes.text_cancel) {
                    Logger2.log("Berry_HomeActivityModel", "CardCleaning Click Cleaning Tip card cancel image.");
                    com.bumptech.glide.c_2.N(SA.Event.TIPS_CLOSE, "102", null, null);
                    // Shares the count key with type 5, so dismisses from either screen add to one
                    // total.
                    int showCount2 = PreferenceStore.getInt(0, "preference_tipcards.cleaning_card_show_count") + 1;
                    PreferenceStore.putInt("preference_tipcards.cleaning_card_show_count", showCount2);
                    long nextShowTime4 = System.currentTimeMillis() + 2592000000L; // 30 days
                    PreferenceStore.putLong("preference_tipcards.cleaning_card_show_time", nextShowTime4);
                    Logger2.log("Berry_HomeActivityModel", "CardCleaning CardCleaning : showCount=" + showCount2 + ", nextShowTime=" + UiUtil.formatTimestamp(nextShowTime4));
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                if (id12 == IdRes.text_action) {
                    Logger2.log("Berry_HomeActivityModel", "CardCleaning onClick() : R.id.text_action");
                    ((HomeOneUI8xActivity) activity).updateTipCard2();
                    return;
                }
                return;
        }
    }
}
