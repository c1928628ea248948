/*
 * Builds the shared optional-consent part of the setup terms screen and records the choices when
 * the user continues. onCreate looks up the description views and restores the diagnostic checkbox
 * from preferences. It creates the auto-update checkboxes only when the device and country checks
 * allow, then groups whichever ones exist under one aggregate checkbox layout. Toggling a box
 * queues an analytics event in a static list instead of sending it. onClickContinue writes both
 * update choices, and continueToNextStep opens the next screen and then runs and empties that
 * queue. Subclasses supply the layout and updateUI, and the checkbox fields stay null until
 * super.onCreate has run.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.SettingsDBProvider;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.automaticupdate.ExcludeCountries;
import com.samsung.accessory.hearablemgr.module.setupwizard.automaticupdate.OptionOutCountries;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxAllLayout;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;

import java.util.LinkedList;

import android.util.Log;

public abstract class TermsAndConditionsActivityImplAbstract implements TermsAndConditionsActivityImpl {
    // Analytics events held back until the user continues to the next step
    public static final LinkedList<Runnable> sDelayedSamsungAnalyticsEventQueue = new LinkedList<>();
    public final Activity mOwner;
    public final TermsAndConditionsActivityApis mApis;

    public TextView mTextDescription;
    public TextView mTextDescription2;
    public ViewGroup mLayoutTextDescriptionVa;
    public TextView mTextDescriptionVaLink1;
    public TextView mTextDescriptionVaLink2;
    public CheckBoxItem mCheckBoxItemDiagnosticData;
    public CheckBoxItem mCheckBoxAutomaticUpdates;
    public CheckBoxItem mCheckBoxAutoGWUpdates;
    public CheckBoxAllLayout mCheckBoxAllLayout;

    public TermsAndConditionsActivityImplAbstract(Activity owner, TermsAndConditionsActivityApis apis) {
        mOwner = owner;
        mApis = apis;

        // Drops events queued by an earlier instance of the screen, so only toggles made on this
        // screen are sent on Continue.
        clearDelayedSamsungAnalyticsEventQueue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTextDescription = mOwner.findViewById(R.id.text_description);
        mTextDescription.setMovementMethod(LinkMovementMethod.getInstance());

        mLayoutTextDescriptionVa = mOwner.findViewById(R.id.layout_text_description_1_va);
        mTextDescriptionVaLink1 = mOwner.findViewById(R.id.text_description_1_va_link_1);
        mTextDescriptionVaLink2 = mOwner.findViewById(R.id.text_description_1_va_link_2);

        mTextDescription2 = mOwner.findViewById(R.id.text_description_2);
        mTextDescription2.setMovementMethod(LinkMovementMethod.getInstance());

        // Posted rather than run directly, so it runs after the whole onCreate chain returns,
        // including subclass code after super.onCreate; the null check covers layouts where the
        // diagnostic box is never assigned.
        Handler handler = new Handler();
        handler.post(() -> {
            boolean b = Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
            if (mCheckBoxItemDiagnosticData != null) {
                mCheckBoxItemDiagnosticData.setChecked(b);
            }
        });

        if (Util.isSamsungDevice()) {
            // Reads the system-wide setting with -1 as the default when it is absent; the box is
            // offered only for -1 or 1001, and because checking it writes 1002 in
            // onClickContinueAutoSWUpdates, a user who opted in on an earlier run is not offered
            // it again.
            int value = SettingsDBProvider.Helper.getInt(Application.getContext().getContentResolver(), "auto_update_option", -1);
            Log.d("Berry_TermsAndConditionsActivityImplAbstract", "GW auto update setting value : " + value);

            if (value == -1 || value == 1001) {
                // The older UI gets a plain checkbox with a sub-description and no details link;
                // the newer UI gets a details click handler instead.
                if (!Util.isSupportedNewUIAutoUpdate()) {
                    mCheckBoxAutoGWUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update_gw), R.string.setupwizard_tnc_optional_auto_gw_update_title, true, null, (button, isChecked) -> {
                        // The event is queued, not sent, so it fires only if the user continues;
                        // it captures the checked state at this particular toggle.
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5312", "553", isChecked ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, null);

                    TextView textSubDescription = mCheckBoxAutoGWUpdates.getView().findViewById(R.id.text_checkbox_item_description);
                    textSubDescription.setText("" + mOwner.getString(R.string.setupwizard_tnc_optional_auto_gw_update_sub_text));
                    textSubDescription.setVisibility(View.VISIBLE);

                    mCheckBoxAutoGWUpdates.getView().findViewById(R.id.text_details).setVisibility(View.GONE);
                } else {
                    mCheckBoxAutoGWUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update_gw), R.string.automatic_updates, true, null, (button, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5312", "553", isChecked ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mApis.onClickAUFGalaxyWearableInfor();
                        }
                    });
                }
                // Overrides the title given to the constructor in both branches, formatting in the
                // wearable app name.
                mCheckBoxAutoGWUpdates.setTitle(mOwner.getString(R.string.setupwizard_tnc_optional_auto_gw_update_title, mOwner.getString(R.string.galaxy_wearable)));
                mCheckBoxAutoGWUpdates.setVisibility(View.VISIBLE);
            }
        }
        // Reset first so the flag is true only when the device box below is actually built; if
        // construction throws before that point, it stays false.
        TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(false);
        if (Util.isSupportedNewUIAutoUpdate()) {
            String countryIso = Util.getCountryIso();
            if (!new ExcludeCountries().contains(countryIso)) {
                try {
                    // The box is not created at all for excluded countries; otherwise it starts
                    // checked unless the country is in the opt-out list.
                    mCheckBoxAutomaticUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update), R.string.automatic_updates, !new OptionOutCountries().contains(countryIso), null, (button, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5311", "553", isChecked ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {

                            mApis.onClickAUFGalaxyBudsInfor();
                        }
                    });
                    mCheckBoxAutomaticUpdates.setTitle(mOwner.getString(R.string.software_updates_automatically, mOwner.getString(R.string.device_name)));
                    mCheckBoxAutomaticUpdates.setVisibility(View.VISIBLE);
                    TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(true);
                    Preferences.putBoolean("preference_first_background_fota_support", false);
                } catch (Throwable e) {
                    Log.e("Berry_TermsAndConditionsActivityImplAbstract", "onCreate() : Exception : " + e);
                }
            }
        }

        try {
            // Only boxes that were created are added, so here the aggregate covers zero, one or
            // both update boxes; subclasses can add their own items afterwards.
            mCheckBoxAllLayout = new CheckBoxAllLayout(mOwner.findViewById(R.id.layout_checkbox_item_all), R.string.diagnostic_for_china_All);
            if (mCheckBoxAutomaticUpdates != null) {
                mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxAutomaticUpdates);
            }
            if (mCheckBoxAutoGWUpdates != null) {
                mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxAutoGWUpdates);
            }

            // With the newer UI and outside China, the aggregate title becomes the generic
            // agree-to-all-optional text.
            if (Util.isSupportedNewUIAutoUpdate() && !Util.isChina(Util.getCountryIso())) {
                mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.i_agree_to_all_optional);
            }
        } catch (Throwable e) {
            Log.e("Berry_TermsAndConditionsActivityImplAbstract", "onCreate() : Exception : " + e);
        }
    }

    /**
     * Refreshes the aggregate after any member toggles; the null check matters because the
     * aggregate stays null if its construction threw.
     */
    public void updateAllCheckBoxItem() {
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.updateUI();
        }
    }

    @Override
    public void onClickContinue() {
        Log.d("Berry_TermsAndConditionsActivityImplAbstract", "onClickContinue()");
        onClickContinueAutomaticUpdates();
        onClickContinueAutoSWUpdates();
        continueToNextStep(mOwner, mCheckBoxItemDiagnosticData != null ? mCheckBoxItemDiagnosticData.isChecked() : false);
    }

    /**
     * Maps the device box to the accessory auto-update state and mirrors it in preferences:
     * checked gives WIFI_ONLY and 1, unchecked gives NEVER and 0. When the box was never created,
     * nothing is written and the earlier state is kept.
     */
    public void onClickContinueAutomaticUpdates() {
        if (mCheckBoxAutomaticUpdates != null) {
            if (mCheckBoxAutomaticUpdates.isChecked()) {
                Log.d("Berry_TermsAndConditionsActivityImplAbstract", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
                Preferences.putInt("preference_fota_process.auto_update_state", 1);
            } else {
                Log.d("Berry_TermsAndConditionsActivityImplAbstract", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
                Preferences.putInt("preference_fota_process.auto_update_state", 0);
            }
        } else {
            Log.d("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        }
    }

    /**
     * Writes the system-wide option: 1002 when checked, 1001 when not; 1001 keeps the box eligible
     * to be shown on a later run, and 1002 does not.
     */
    public void onClickContinueAutoSWUpdates() {
        if (mCheckBoxAutoGWUpdates != null) {
            if (mCheckBoxAutoGWUpdates.isChecked()) {
                Log.d("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : isChecked");
                SettingsDBProvider.Helper.putInt(Application.getContext().getContentResolver(), "auto_update_option", 1002);
            } else {
                Log.d("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : notChecked");
                SettingsDBProvider.Helper.putInt(Application.getContext().getContentResolver(), "auto_update_option", 1001);
            }
        } else {
            Log.d("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        }
    }

    /**
     * Opens the next screen with request code 0 and a fade transition. The diagnostic setting is
     * applied and its page and event are sent first; then the queued toggle events run, and the
     * queue is cleared so that none are sent twice.
     */
    public static void continueToNextStep(Activity owner, boolean isReportDiagnosticInfoOn) {
        Log.d("Berry_TermsAndConditionsActivityImplAbstract", "continueToNextStep() : " + isReportDiagnosticInfoOn);
        owner.startActivityForResult(new Intent(owner, YouAreAllSetActivity.class), 0);
        SamsungAnalyticsUtil.setReportDiagnosticInfo(isReportDiagnosticInfoOn);
        SamsungAnalyticsUtil.sendPage("553");
        SamsungAnalyticsUtil.sendEvent("5310", "553", isReportDiagnosticInfoOn ? "1" : "0");

        sendDelayedSamsungAnalyticsEvent();
        clearDelayedSamsungAnalyticsEventQueue();

        owner.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Runs the entries in insertion order, so events go out in the order the user toggled; it does
     * not remove them, which is why callers clear the queue afterwards.
     */
    public static void sendDelayedSamsungAnalyticsEvent() {
        for (Runnable runnable : sDelayedSamsungAnalyticsEventQueue) {
            runnable.run();
        }
    }

    public static void clearDelayedSamsungAnalyticsEventQueue() {
        sDelayedSamsungAnalyticsEventQueue.clear();
    }
}
