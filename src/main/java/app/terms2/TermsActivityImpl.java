/*
 * Shared logic of the terms-and-conditions setup step. onCreate2 finds the description views, then
 * builds the optional GW and device auto-update checkboxes according to GW support, the stored GW
 * setting and the country code, and groups them under an agree-all item. Checkbox listeners queue
 * consent log tasks in the static PENDING_ACTIONS list and keep the agree-all box in sync through
 * refreshAgreeAll. onClickContinue2 writes the chosen settings, then continueToNextStep2 opens the
 * next screen, runs every queued task once and empties the queue. onCreate2 has to run before the
 * continue and refresh methods, because they read the fields it sets.
 */
package app.terms2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import app.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

import app.syvelor.CountryCodeSet;
import app.buds.panel.TypedHolder;
import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;
import app.view.PreferenceStore;
import applog.AppLog;
import logging.DebugLog;
import logging.Logger2;
import setup.TermsHost;
import fotaapp.AppContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class TermsActivityImpl implements TermsStep {
    // Consent log tasks, run once the user continues to the next step
    public static final LinkedList PENDING_ACTIONS = new LinkedList();
    /**
     * Host activity, used for view lookup, strings and starting the next screen.
     */
    public final Activity activity;
    public TextView agreeDescriptionView;
    /**
     * Agree-all row: its secondary is the agree-all checkbox item and its tertiary is the HashSet
     * of grouped items.
     */
    public TypedHolder agreeAllItem;
    /**
     * Null when the country code is in CountryCodeSet(2), or when creating the item throws.
     */
    public OobeCheckItem autoUpdateItem;
    /**
     * Null unless GW is supported and the stored GW setting is -1 or 1001.
     */
    public OobeCheckItem gwAutoUpdateItem;
    /**
     * Read by onClickContinue2; when null, false is passed to continueToNextStep2.
     */
    public OobeCheckItem gwItem;
    /**
     * Host screen that owns the buttons, the checked-state map and the pages for EULA, privacy
     * policy, permissions and auto-update details.
     */
    public final TermsHost controls;
    public TextView descriptionView;

    public TermsActivityImpl(Activity activity, TermsHost controls) {
        this.activity = activity;
        this.controls = controls;
        // The queue is static, so clearing it here drops tasks left over from an earlier instance,
        // and only this screen's choices are replayed.
        PENDING_ACTIONS.clear();
    }

    @Override // app.terms2.TermsStep
    public void onClickContinue2() {
        Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "onClickContinue()");
        // Settings are written before continueToNextStep2 starts the next activity and runs the
        // queued tasks.
        saveAutoUpdateState();
        if (this.gwAutoUpdateItem != null) {
            // Checked stores 1002 and unchecked stores 1001. Because onCreate2 offers the GW
            // checkbox only while the value is -1 or 1001, agreeing once hides it on later runs.
            if (this.gwAutoUpdateItem.checkBox.isChecked()) {
                Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : isChecked");
                Logger2.putGwAutoUpdateSetting(Application.instance.getContentResolver(), 1002);
            } else {
                Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : notChecked");
                Logger2.putGwAutoUpdateSetting(Application.instance.getContentResolver(), 1001);
            }
        } else {
            Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        }
        DeviceUtils.isFeatureEnabled(80000);
        // The flag is false with no gwItem; otherwise it follows that checkbox.
        continueToNextStep2(this.activity, this.gwItem != null && this.gwItem.checkBox.isChecked());
    }

    @Override // app.terms2.TermsStep
    public void onCreate2(Bundle bundle) {
        Log.i("Berry_TermsAndConditionsActivityImplAbstract", "onCreate()");
        Activity activity = this.activity;
        this.descriptionView = (TextView) activity.findViewById(R.id.text_description);
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.layout_text_description_1_va);
        TextView textView = (TextView) activity.findViewById(R.id.text_description_1_va_link_1);
        TextView textView2 = (TextView) activity.findViewById(R.id.text_description_1_va_link_2);
        this.agreeDescriptionView = (TextView) activity.findViewById(R.id.text_description_2);
        this.agreeDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        if (DeviceUtils.isGwSupported()) {
            // -1 is the default returned when nothing is stored, so both a first run and an
            // earlier opt-out (1001) show the checkbox; any other value, such as 1002, leaves it
            // hidden.
            int gwAutoUpdateSetting = Logger2.getGwAutoUpdateSetting(Application.instance.getContentResolver(), -1);
            AppLog.logValue("GW auto update setting value : ", "Berry_TermsAndConditionsActivityImplAbstract", gwAutoUpdateSetting);
            if (gwAutoUpdateSetting == -1 || gwAutoUpdateSetting == 1001) {
                View findViewById = activity.findViewById(R.id.checkbox_item_auto_update_gw);
                // Starts checked. Mode 0 routes changes and taps to the GW branches of
                // TermsCheckListener and TermsClickListener.
                this.gwAutoUpdateItem = new OobeCheckItem(findViewById, R.string.automatic_update_for_gw_and_related_manager, true, null, new TermsCheckListener(this, 0), new TermsClickListener(this, 0));
                findViewById.setVisibility(0);
                if (DeviceUtils.isFeatureEnabled(80000)) {
                    OobeCheckItem oobeCheckItem = this.gwAutoUpdateItem;
                    // With the feature on, the title is rebuilt from the app name, replacing the
                    // title set from the resource id.
                    oobeCheckItem.title = activity.getString(R.string.automatic_updates_for, activity.getString(R.string.app_name));
                    oobeCheckItem.titleView.setText(OobeCheckItem.buildTitleSpan(oobeCheckItem.context, oobeCheckItem.title));
                }
            }
        }
        // Reset first, so the flag stays false whenever the auto-update item is skipped or its
        // setup throws; it turns true only after the item is made visible.
        TermsAndConditionsActivity.setAutoUpdateOptionShown(false);
        String countryCode = DeviceUtils.getCountryCode();
        // Countries in CountryCodeSet(2) get no auto-update option. For those in CountryCodeSet(3)
        // it starts unchecked, and for all others it starts checked.
        if (!new CountryCodeSet(2).contains(countryCode)) {
            try {
                this.autoUpdateItem = new OobeCheckItem(activity.findViewById(R.id.checkbox_item_auto_update), R.string.automatic_updates_for, new CountryCodeSet(3).contains(countryCode) ? false : true, null, new TermsCheckListener(this, 1), new TermsClickListener(this, 1));
                // The title is replaced twice as needed: first with the device-name version, then,
                // when the feature is on, with the app-name-software-update wording.
                this.autoUpdateItem.title = activity.getString(R.string.automatic_updates_for, activity.getString(R.string.device_name));
                OobeCheckItem oobeCheckItem2 = this.autoUpdateItem;
                oobeCheckItem2.titleView.setText(OobeCheckItem.buildTitleSpan(oobeCheckItem2.context, oobeCheckItem2.title));
                if (DeviceUtils.isFeatureEnabled(80000)) {
                    OobeCheckItem oobeCheckItem3 = this.autoUpdateItem;
                    oobeCheckItem3.title = activity.getString(R.string.app_name_software_update_automatically, activity.getString(R.string.device_name));
                    oobeCheckItem3.titleView.setText(OobeCheckItem.buildTitleSpan(oobeCheckItem3.context, oobeCheckItem3.title));
                }
                this.autoUpdateItem.itemView.setVisibility(0);
                TermsAndConditionsActivity.setAutoUpdateOptionShown(true);
                PreferenceStore.putBoolean("preference_first_background_fota_support", Boolean.FALSE);
            } catch (Throwable th) {
                // A failure is only logged and the screen continues, so setup does not abort
                // because of this option.
                AppLog.logException("onCreate() : Exception : ", "Berry_TermsAndConditionsActivityImplAbstract", th);
            }
        }
        try {
            // The agree-all group collects whichever optional items were created; null items are
            // skipped.
            this.agreeAllItem = new TypedHolder(activity.findViewById(R.id.layout_checkbox_item_all), R.string.i_agree_to_all_optional);
            if (this.autoUpdateItem != null) {
                Log.i("Berry_TermsAndConditionsActivityImplAbstract", "Add mCheckBoxAutomaticUpdates");
                this.agreeAllItem.addItem(this.autoUpdateItem);
            }
            if (this.gwAutoUpdateItem != null) {
                Log.i("Berry_TermsAndConditionsActivityImplAbstract", "Add mCheckBoxAutoGWUpdates");
                this.agreeAllItem.addItem(this.gwAutoUpdateItem);
            }
            TypedHolder typedHolder = this.agreeAllItem;
            int i5 = R.string.i_agree_to_all_optional;
            // secondary is the agree-all checkbox item itself, so this sets the agree-all row's
            // own title.
            OobeCheckItem oobeCheckItem4 = (OobeCheckItem) typedHolder.secondary;
            oobeCheckItem4.titleView.setText(OobeCheckItem.buildTitleSpan(oobeCheckItem4.context, oobeCheckItem4.context.getString(i5)));
        } catch (Throwable th2) {
            AppLog.logException("onCreate() : Exception : ", "Berry_TermsAndConditionsActivityImplAbstract", th2);
        }
    }

    /**
     * Writes the auto-update checkbox to two stores: checked writes 1 and unchecked writes 0, both
     * under FOTAPROVIDER_AUTO_UPDATE and under preference_fota_process.auto_update_state. With no
     * auto-update item, nothing is written.
     */
    public final void saveAutoUpdateState() {
        if (this.autoUpdateItem != null) {
            if (this.autoUpdateItem.checkBox.isChecked()) {
                Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                DebugLog.print("set autoUpdateState to ".concat(AppLog.getStateName(2)));
                SharedPreferences sharedPreferences = AppContext.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                // The shared-preferences write is skipped if the file cannot be opened, but the
                // PreferenceStore value is still written.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.remove("FOTAPROVIDER_AUTO_UPDATE");
                    edit.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
                    edit.apply();
                }
                PreferenceStore.putInt("preference_fota_process.auto_update_state", 1);
                return;
            }
            Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
            DebugLog.print("set autoUpdateState to ".concat(AppLog.getStateName(1)));
            SharedPreferences sharedPreferences2 = AppContext.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
            if (sharedPreferences2 != null) {
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.remove("FOTAPROVIDER_AUTO_UPDATE");
                edit2.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
                edit2.apply();
            }
            PreferenceStore.putInt("preference_fota_process.auto_update_state", 0);
            return;
        }
        Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
    }

    /**
     * Sets the agree-all box to the AND of every grouped item's checked state and refreshes each
     * item's appearance. For example, checked, checked and unchecked items give an unchecked
     * agree-all box. With an empty group, only the agree-all appearance is refreshed; without an
     * agree-all row, nothing happens.
     */
    public final void refreshAgreeAll() {
        TypedHolder typedHolder = this.agreeAllItem;
        if (typedHolder != null) {
            HashSet hashSet = (HashSet) typedHolder.tertiary;
            Log.i("Berry_CheckBoxAllLayout", "updateUI: " + hashSet.size());
            if (!hashSet.isEmpty()) {
                // Starts true, so a single unchecked item is enough to make the result false.
                boolean z = true;
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    OobeCheckItem oobeCheckItem = (OobeCheckItem) it.next();
                    Log.i("Berry_CheckBoxAllLayout", "updateUI: " + oobeCheckItem.checkBox.isChecked() + " Title" + oobeCheckItem.title);
                    z &= oobeCheckItem.checkBox.isChecked();
                    oobeCheckItem.updateAppearance();
                }
                OobeCheckItem oobeCheckItem2 = (OobeCheckItem) typedHolder.secondary;
                oobeCheckItem2.setItemChecked(z);
                oobeCheckItem2.updateAppearance();
                return;
            }
            OobeCheckItem oobeCheckItem3 = (OobeCheckItem) typedHolder.secondary;
            oobeCheckItem3.updateAppearance();
        }
    }

    /**
     * Starts the next setup activity for a result and passes the flag and fixed values to c_2. It
     * then runs each queued consent task in the order it was added and clears the queue, so no
     * task runs twice.
     */
    public static void continueToNextStep2(Activity activity, boolean z) {
        Logger2.logDebug("Berry_TermsAndConditionsActivityImplAbstract", "continueToNextStep() : " + z);
        Intent intent = new Intent(activity, YouAreAllSetActivity.class);
        activity.startActivityForResult(intent, 0);
        c_2.T(z);
        c_2.Q("553");
        c_2.N("5310", "553", null, null);
        // Each checkbox change adds one task, so a box toggled three times replays three tasks
        // here, in order.
        Iterator it = PENDING_ACTIONS.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        PENDING_ACTIONS.clear();
        // Called right after startActivityForResult, so the fade animations apply to that
        // transition.
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
