/*
 * Builds the home screen's card list and tip cards, and manages the earbuds' automatic software
 * update setting. That setting lives in one integer preference and in the accessory event handler:
 * checkFotaStatus, backgroundFotaDialog and the dialog's Continue button each write both together,
 * so the two stay in step. backGroundFotaAgree uses a first-run flag, a feature check and the
 * country code to decide whether to show the agreement dialog, and the latest dialog is kept in a
 * static field. getListTipsCard adds a tip for each card whose show condition holds; each tip's
 * click handler updates preferences and asks the HomeActivity to refresh its tip cards.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.R;
import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import app.log.ShtCoreUtil;
import app.accessibility.BerryUtil;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import berry.dashboard.DashboardHelper;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivityModelCommon;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.home.card.CardAutoUpdateFota;
import com.samsung.accessory.hearablemgr.module.home.card.CardCleaning;
import com.samsung.accessory.hearablemgr.module.home.card.CardFitTest;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenu;
import com.samsung.accessory.hearablemgr.module.home.card.CardNoiseControls;
import com.samsung.accessory.hearablemgr.module.home.card.CardOobeTips;
import com.samsung.accessory.hearablemgr.module.home.card.CardRecommendWidget;
import com.samsung.accessory.hearablemgr.module.home.card.CardSmartThingsFind;
import com.samsung.accessory.hearablemgr.module.home.card.CardTouchControl;
import com.samsung.accessory.hearablemgr.module.home.card.TipsItem;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import app.onboarding.OobeCheckItem;
import app.syvelor.CountryCodeSet;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class HomeActivityModel {
    /**
     * Holds the most recently created agreement dialog so that the next backgroundFotaDialog call
     * can dismiss it if it is still showing. It is static, so it is shared by all callers and
     * outlives any single activity.
     */
    public static Dialog mBackgroundFotaDialog;

    /**
     * Returns a new list with three cards in a fixed order: noise controls, touch control, then
     * menu. Each card gets the same HomeActivity.
     */
    public static ArrayList<Card> createCardList(HomeActivity homeActivity) {
        ArrayList<Card> cardItems = new ArrayList<>();
        cardItems.add(new CardNoiseControls(homeActivity));
        cardItems.add(new CardTouchControl(homeActivity));
        cardItems.add(new CardMenu(homeActivity));
        return cardItems;
    }

    /**
     * Resolves the automatic-update setting, pushes it to the accessory event handler and stores
     * it. -1 means nothing is stored yet; once this runs, later calls read the stored value and
     * skip the update provider's setting.
     */
    public static void checkFotaStatus(HomeActivity homeActivity) {
        int autoUpdateState = Preferences.getInt("preference_fota_process.auto_update_state", -1);

        Log.d("Berry_HomeActivityModel", "checkFotaStatus(Background Fota) : " + autoUpdateState);

        /* No stored value yet, take the update provider's setting */
        if (autoUpdateState == -1) {
            autoUpdateState = DashboardHelper.getConnectivityStatus();
        }

        // The stored or provider integer is turned into an AutoUpdateState by AutoUpdateState
        // itself. The same integer then goes to the handler and back into the preference, so a
        // value read from the preference is simply written back.
        AutoUpdateState autoUpdateStateWifionly = AutoUpdateState.getStateByValue(autoUpdateState);
        AccessoryEventHandler.getInstance().setAutoUpdateState(autoUpdateStateWifionly);
        Preferences.putInt("preference_fota_process.auto_update_state", autoUpdateState);
    }

    /**
     * Sends the same software update event as softwareUpdate, without its log line. The activity
     * argument is not used.
     */
    public static void emergencyFota(HomeActivity homeActivity) {
        ShtCoreUtil.sendSoftwareUpdateEvent(Application.getContext());
    }

    /**
     * With the feature present and the first-run flag still true, countries in set 2 only mark the
     * prompt as not shown and clear the flag, so later calls take the else branch. Other countries
     * mark it as shown and open the dialog, and the dialog clears the flag itself. With the
     * feature absent, nothing is shown while the flag is true.
     */
    public static void backGroundFotaAgree(HomeActivity homeActivity) {
        Log.d("Berry_HomeActivityModel", "backGroundFotaAgree");

        if (Preferences.getBoolean("preference_first_background_fota_support", true)) {
            boolean result = false;
            if (FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA)) {
                String countryIso = Util.getCountryIso();
                if (new CountryCodeSet(2).contains(countryIso)) {
                    TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(false);
                    Preferences.putBoolean("preference_first_background_fota_support", false);
                } else {
                    result = true;
                    TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(true);
                }
            }

            if (result) {
                backgroundFotaDialog(homeActivity);
            }
        } else {
            // The flag is already false but the feature is now absent, so the flag goes back to
            // true. If the feature is present on a later call, the first-run path runs again.
            if (!FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA)) {
                Preferences.putBoolean("preference_first_background_fota_support", true);
            }
        }
    }

    /**
     * Resets the show times kept by the common home model, the fit test card and the auto-update
     * card in a single call.
     */
    public static void initCardShowTime() {
        HomeActivityModelCommon.initCardShowTime();
        CardFitTest.initCardShowTime();
        CardAutoUpdateFota.initShowTime();
    }

    /**
     * A null argument falls back to the color code stored in HomeActivityModelCommon. Any code not
     * listed, 315 for example, gets the white image. toStringDeviceColor, in contrast, maps 315 to
     * "yellow", so the image and the name can disagree for that code.
     */
    public static int getDeviceImageResource(Integer earBudsColorCode) {
        int colorCode = earBudsColorCode == null ? HomeActivityModelCommon.getEarBudsColorCode() : earBudsColorCode;
        int resId;

        switch (colorCode) {
            case 313: //COLOR_CODE_WHITE
                resId = R.drawable.home_image_white;
                break;
            case 314: //COLOR_CODE_BLACK
                resId = R.drawable.home_image_black;
                break;
            case 321: //COLOR_CODE_GREY
                resId = R.drawable.home_image_grey;
                break;
            case 316: //COLOR_CODE_GREEN
                resId = R.drawable.home_image_green;
                break;
            case 320: //COLOR_CODE_ABSOLUTE_BLACK
                resId = R.drawable.home_image_absolute_black;
                break;
            case 317: //COLOR_CODE_VIOLET
                resId = R.drawable.home_image_violet;
                break;
            case 318:
                resId = R.drawable.home_image_tb;
                break;
            case 319:
                resId = R.drawable.home_image_mk;
                break;
            default:
                resId = R.drawable.home_image_white;
                break;
        }
        return resId;
    }

    /**
     * Before the dialog appears, the state is forced to NEVER and 0 is stored in the preference.
     * If the dialog closes any way other than Continue, it stays NEVER. The first-run flag is
     * cleared here, so backGroundFotaAgree will not reopen it.
     */
    public static void backgroundFotaDialog(HomeActivity homeActivity) {
        Log.d("Berry_HomeActivityModel", "backgroundFotaDialog");
        Preferences.putBoolean("preference_first_background_fota_support", false);
        AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
        Preferences.putInt("preference_fota_process.auto_update_state", 0);

        String countryIso = Util.getCountryIso();

        if (HomeActivityModel.mBackgroundFotaDialog != null && HomeActivityModel.mBackgroundFotaDialog.isShowing() && HomeActivityModel.mBackgroundFotaDialog.getOwnerActivity() != null && !HomeActivityModel.mBackgroundFotaDialog.getOwnerActivity().isFinishing()) {
            HomeActivityModel.mBackgroundFotaDialog.dismiss();
            HomeActivityModel.mBackgroundFotaDialog = null;
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
        builder.setTitle(homeActivity.getString(R.string.software_update_auto_update_title));
        View dialogView = View.inflate(homeActivity, R.layout.dialog_automatic_update_agree, null);
        TextView messageView = dialogView.findViewById(R.id.popup_message_textview);
        // Pre-checked unless the country is in the opt-out set. The change listener is empty:
        // the box is read only when Continue is pressed.
        OobeCheckItem mCheckBoxAutomaticUpdates = new OobeCheckItem(dialogView.findViewById(R.id.checkbox_item_auto_update), R.string.automatic_updates, !new CountryCodeSet(3).contains(countryIso), null, (button, isChecked) -> {

        }, null);
        mCheckBoxAutomaticUpdates.itemView.setVisibility(View.VISIBLE);

        builder.setView(dialogView);
        messageView.setText(homeActivity.getString(R.string.automatic_updates_popup_desc1)
                + "\n\n" + homeActivity.getString(R.string.automatic_updates_popup_desc2));

        // Continue turns the checkbox into a state: checked stores WIFI_ONLY with preference value
        // 1, unchecked stores NEVER with 0. These are the integers that checkFotaStatus later
        // reads back.
        builder.setPositiveButton(R.string._continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                if (mCheckBoxAutomaticUpdates != null) {
                    if (mCheckBoxAutomaticUpdates.checkBox.isChecked()) {
                        Log.d("Berry_HomeActivityModel", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                        AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
                        Preferences.putInt("preference_fota_process.auto_update_state", 1);
                    } else {
                        Log.d("Berry_HomeActivityModel", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
                        AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
                        Preferences.putInt("preference_fota_process.auto_update_state", 0);
                    }
                } else {
                    Log.d("Berry_HomeActivityModel", "mCheckBoxAutomaticUpdates is null");
                }
            }
        });
        // The field is assigned before show(), so a later call can find this dialog and dismiss
        // it.
        mBackgroundFotaDialog = builder.create();
        mBackgroundFotaDialog.show();
    }

    /**
     * Asks for a software update by sending the same event as emergencyFota, then logs it. The
     * activity argument is not used.
     */
    public static void softwareUpdate(HomeActivity homeActivity) {
        ShtCoreUtil.sendSoftwareUpdateEvent(Application.getContext());
        Log.d("Berry_HomeActivityModel", "FotaProviderEventHandler : SOFTWARE_UPDATE");
    }

    /**
     * Returns null for any code not listed, so callers must handle null. For example, 321 gives
     * "grey" and 322 gives null.
     */
    public static String toStringDeviceColor(int colorCode) {
        String colorString;

        switch (colorCode) {
            case 313: //COLOR_CODE_WHITE
                colorString = "white";
                break;
            case 314: //COLOR_CODE_BLACK
                colorString = "black";
                break;
            case 315: //COLOR_CODE_YELLOW
                colorString = "yellow";
                break;
            case 316: //COLOR_CODE_GREEN
                colorString = "green";
                break;
            case 320: //COLOR_CODE_ABSOLUTE_BLACK
                colorString = "absolute_black";
                break;
            case 317: //COLOR_CODE_VIOLET
                colorString = "violet";
                break;
            case 318:
                colorString = "tb";
                break;
            case 319:
                colorString = "mk";
                break;
            case 321: //COLOR_CODE_GREY
                colorString = "grey";
                break;
            default:
                colorString = null;
                break;
        }
        return colorString;
    }

    /**
     * True only while the core service reports a connected Bluetooth state and at least one of the
     * five tip cards wants to show. This matches the conditions getListTipsCard checks, except for
     * the OOBE tip, which getListTipsCard decides from its preference directly.
     */
    public static boolean needToShow(Activity activity) {
        return Application.getCoreService().getConnectionStateValue() == BluetoothProfile.STATE_CONNECTED && (CardAutoUpdateFota.shouldShow() || CardOobeTips.needToShow(activity) || CardSmartThingsFind.shouldShow() || CardRecommendWidget.needToShow(activity) || CardCleaning.shouldShow());
    }

    /**
     * Adds tips to the caller's list in a fixed order: auto-update, OOBE, SmartThings Find,
     * widget, cleaning. The list is not cleared first. The activity must be a HomeActivity,
     * because every click handler casts it to one to call updateTipCard.
     */
    public static void getListTipsCard(Activity activity, List<TipsItem> listTipItem) {
        if (CardAutoUpdateFota.shouldShow()) {
            String messageText = activity.getString(R.string.fota_background_update_card);
            TipsItem tips = new TipsItem(messageText, -1, activity.getString(R.string.not_now), activity.getString(R.string.menu_settings), (new View.OnClickListener() {
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.text_cancel) {
                        Log.d("Berry_HomeActivityModel", "CardAutoUpdateFota onClick() : R.id.text_cancel");
                        // 2592000000 ms is 30 × 24 × 60 × 60 × 1000, which is 30 days. Not now
                        // therefore hides this card for a month from the moment of the click.
                        long nextShowTime = System.currentTimeMillis() + 2592000000L;
                        Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime);

                        Log.d("Berry_HomeActivityModel", "CardAutoUpdateFota onClick() : nextShowTime=" + UiUtil.millisToString(nextShowTime));

                        HomeActivity homeActivity = (HomeActivity) activity;
                        homeActivity.updateTipCard();
                    } else if (id == R.id.text_action) {
                        Log.d("Berry_HomeActivityModel", "onClick() : R.id.text_action");
                        HomeActivity homeActivity = (HomeActivity) activity;
                        homeActivity.updateTipCard();
                        // The tip list is refreshed first, then the software update screen opens
                        // with the "layout_auto_update" click ID. No preference is changed on this
                        // path.
                        Navigator.startSearchActivityWithClickID(activity, EarbudsSoftwareUpdateActivity.class, "layout_auto_update");
                    }

                }
            }));
            listTipItem.add(tips);

        }

        // The show-again flag is read and written under the last launched device's ID, so
        // dismissing the tip affects only that device. It defaults to true, so a new device sees
        // the tip.
        if (Preferences.getBoolean("preference_tipcards.oobe_card_show_again", true, UhmFwUtil.getLastLaunchDeviceId())) {
            String messageText = activity.getString(R.string.oobe_tip_card_desc);
            // The cancel text is empty and only the action button is handled. The flag is cleared
            // after the tips screen has been started.
            TipsItem tips = new TipsItem(messageText, R.drawable.home_settings_ic_tips_inline_que, "", activity.getString(R.string.tutorial_card_start_btn_txt), (View view) -> {
                if (view.getId() == R.id.text_action) {
                    Log.d("Berry_HomeActivityModel", "CardOobeTips Click OOBE Tip card Let's go button.");
                    SamsungAnalyticsUtil.sendEvent(SA.Event.TIPS_LETS_GO, "102");

                    HomeActivity homeActivity = (HomeActivity) activity;
                    homeActivity.updateTipCard();

                    Intent intent = new Intent(activity, TipsAndUserManualActivity.class);
                    activity.startActivity(intent);
                    Preferences.putBoolean("preference_tipcards.oobe_card_show_again", false, UhmFwUtil.getLastLaunchDeviceId());
                }
            });

            listTipItem.add(tips);
        }

        if (CardSmartThingsFind.shouldShow()) {

            String strTip;
            // Devices with the in-cradle feature get a different description, and their clicks log
            // different analytics events. Both variants dismiss the card through
            // CardSmartThingsFind.
            if (FeatureManager.has(Feature.IN_CRADLE))
                strTip = activity.getString(R.string.find_in_cradle_desc, activity.getString(R.string.smartthings_find));
            else
                strTip = activity.getString(R.string.if_you_lose_your_earbuds, activity.getString(R.string.smartthings_find));

            TipsItem tips = new TipsItem(
                    strTip, -1, activity.getString(R.string.close),
                    activity.getString(R.string.get_started),

                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int id = v.getId();

                            if (id == R.id.text_cancel) {
                                Log.d("Berry_HomeActivityModel", "CardSmartThingsFind R.id.image_cancel");
                                if (FeatureManager.has(Feature.IN_CRADLE))
                                    SamsungAnalyticsUtil.sendEvent("CUE0015", "102");
                                else
                                    SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_STF_CLOSE, "102");

                                CardSmartThingsFind.dismiss();

                                HomeActivity homeActivity = (HomeActivity) activity;
                                homeActivity.updateTipCard();

                            } else if (id == R.id.text_action) {
                                Log.d("Berry_HomeActivityModel", "CardSmartThingsFind R.id.text_action");
                                if (FeatureManager.has(Feature.IN_CRADLE))
                                    SamsungAnalyticsUtil.sendEvent("CUE0016", "102");
                                else
                                    SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_STF_START, "102");
                                CardSmartThingsFind.dismiss();

                                String connectedAddress;
                                // If no device is connected, the last launched device ID is passed
                                // to SmartThings Find in place of a Bluetooth address.
                                if (Application.getCoreService().getConnectedDevice() == null)
                                    connectedAddress = UhmFwUtil.getLastLaunchDeviceId();
                                else
                                    connectedAddress = Application.getCoreService().getConnectedDevice().getAddress();

                                HomeActivity homeActivity = (HomeActivity) activity;
                                homeActivity.updateTipCard();

                                BerryUtil.startSmartThingsFind2(activity, connectedAddress);

                            }

                        }
                    }));
            listTipItem.add(tips);
        }


        if (CardRecommendWidget.needToShow(activity)) {
            String messageText = activity.getString(R.string.recommend_to_install_widget_desc);
            TipsItem tips = new TipsItem(messageText, -1, activity.getString(R.string.not_now), activity.getString(R.string.add_now), (new View.OnClickListener() {
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.text_cancel) {
                        Log.d("Berry_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_cancel");
                        SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_LATER, "102");
                        // Not now turns the widget tip off for good, with no next show time,
                        // unlike the auto-update and cleaning tips.
                        Preferences.putBoolean("preference_tipcards.recommed_widget_show_again", false);

                        HomeActivity homeActivity = (HomeActivity) activity;
                        homeActivity.updateTipCard();
                    } else if (id == R.id.text_action) {
                        Log.d("Berry_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_action");
                        SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_ADD, "102");

                        HomeActivity homeActivity = (HomeActivity) activity;
                        homeActivity.updateTipCard();
                        // Asks the launcher to pin the primary widget class with empty extras. The
                        // show-again preference is left unchanged here.
                        WidgetUtilMain.requestPinAppWidget(WidgetUtil.getWidgetPrimaryClass(), new Bundle(), null);
                    }

                }
            }));

            listTipItem.add(tips);

        }

        if (CardCleaning.shouldShow()) {

            String messageText = activity.getString(R.string.clean_ear_wax_card_desc);
            // This tip has no action text, so in practice only the OK button (text_cancel) is
            // shown and handled.
            TipsItem tips = new TipsItem(messageText, -1, activity.getString(R.string.ok), "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int id = v.getId();
                            if (id == R.id.text_cancel) {
                                Log.d("Berry_HomeActivityModel", "CardCleaning Click Cleaning Tip card cancel image.");
                                SamsungAnalyticsUtil.sendEvent(SA.Event.TIPS_CLOSE, "102");

                                // The count starts at 0 when unset and goes up by one on each OK,
                                // so the first close stores 1. Alongside it, the next show time is
                                // set 30 days ahead.
                                int showCount = Preferences.getInt("preference_tipcards.cleaning_card_show_count", 0);
                                showCount++;
                                Preferences.putInt("preference_tipcards.cleaning_card_show_count", showCount);

                                long nextShowTime;
                                nextShowTime = System.currentTimeMillis() + 2592000000L;    /* about 30 days */
                                Preferences.putLong("preference_tipcards.cleaning_card_show_time", nextShowTime);

                                Log.d("Berry_HomeActivityModel", "CardCleaning CardCleaning : showCount=" + showCount + ", nextShowTime=" + UiUtil.millisToString(nextShowTime));

                                HomeActivity homeActivity = (HomeActivity) activity;
                                homeActivity.updateTipCard();
                            } else if (id == R.id.text_action) {
                                Log.d("Berry_HomeActivityModel", "CardCleaning onClick() : R.id.text_action");
                                HomeActivity homeActivity = (HomeActivity) activity;
                                homeActivity.updateTipCard();

                            }

                        }
                    });
            listTipItem.add(tips);

        }

    }

    /**
     * Returns the list passed in, unchanged, so the cards from createCardList are displayed as
     * built.
     */
    static public ArrayList<Card> updateCardList(HomeActivity homeActivity, ArrayList<Card> cardList) {
        return cardList;
    }

    /**
     * The body is empty, so calling this on resume has no effect.
     */
    static public void onResumeForFota(HomeActivity activity) {
    }
}
