/*
 * China variant of the terms step. On top of the base setup, it adds required age and
 * personal-information checkboxes to the agree-all group and shows a stop button. It also builds
 * the description with clickable EULA, privacy-policy and permissions links. The continue button
 * is enabled only while the required boxes are checked. Continuing saves the auto-update choice
 * and opens the personal-information screen instead of the base next step. Checked states that the
 * host keeps by item title are reapplied by refreshCheckBoxes.
 */
package app.terms2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import app.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

import java.util.HashSet;
import java.util.Iterator;

import app.accessibility.BerryUtil;
import app.galteto.util.GaltetoUtils;
import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;
import app.onboarding.ResultCallback;
import app.buds.panel.TypedHolder;
import app.support.MultiTypeHolder;
import dialog.MessageDialog;
import android.app.AlertDialog;
import logging.Logger2;
import setup.TermsHost;

public final class TermsActivityImplChina extends TermsActivityImpl {
    public OobeCheckItem ageItem;
    /**
     * When true, updateAgreeButton requires both the age box and the personal-information box;
     * when false, only the latter.
     */
    public boolean ageCheckShown = true;
    /**
     * Kept so ChinaClickListener can avoid opening a second copy while one is showing; the same
     * applies to stopDialog.
     */
    public MessageDialog personalInfoDialog;
    public OobeCheckItem personalInfoItem;
    public AlertDialog stopDialog;

    @Override // app.terms2.TermsStep
    public void onCreate2(Bundle bundle) {
        // The base setup runs first because it creates agreeAllItem and descriptionView, which are
        // used below.
        super.onCreate2(bundle);
        Activity activity = this.activity;
        // Both required items start unchecked. Only the personal-information row gets a click
        // listener, which opens its detail dialog.
        this.ageItem = new OobeCheckItem(activity.findViewById(R.id.checkbox_item_at_least_14), R.string.i_am_at_least_14_years_old, false, null, new ChinaCheckListener(this, 0), null);
        this.personalInfoItem = new OobeCheckItem(activity.findViewById(R.id.checkbox_item_personal_info), R.string.collection_and_use_of_personal_information, false, null, new ChinaCheckListener(this, 1), new ChinaClickListener(this, 0));
        // agreeAllItem is null when creating the group threw in the base onCreate2; the required
        // items then stay outside any group.
        if (this.agreeAllItem != null) {
            TypedHolder typedHolder = this.agreeAllItem;
            int i2 = R.string.i_agree_to_all_optional;
            OobeCheckItem oobeCheckItem = (OobeCheckItem) typedHolder.secondary;
            oobeCheckItem.titleView.setText(OobeCheckItem.buildTitleSpan(oobeCheckItem.context, oobeCheckItem.context.getString(i2)));
            this.agreeAllItem.addItem(this.ageItem);
            this.agreeAllItem.addItem(this.personalInfoItem);
        }
        TermsHost termsHost = this.controls;
        termsHost.getStopButton().setVisibility(0);
        // Mode 1 makes the stop button show the cancel-setup confirmation.
        termsHost.getStopButton().setOnClickListener(new ChinaClickListener(this, 1));
        DeviceUtils.isFeatureEnabled(80000);
        // Runs last, so the description, token request and restored states use the items created
        // above.
        refreshCheckBoxes();
    }

    @Override // app.terms2.TermsStep
    public void refreshCheckBoxes() {
        // Marks every grouped item as not expanded, so the check listeners stop writing to the
        // host's checked-state map.
        if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (this.activity instanceof TermsAndConditionsActivity)) {
            Iterator it = ((HashSet) this.agreeAllItem.tertiary).iterator();
            while (it.hasNext()) {
                ((OobeCheckItem) it.next()).expanded = false;
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Activity activity = this.activity;
        // The two spans in the string get listeners for mode 2 (EULA) and mode 3 (privacy policy).
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(activity.getString(R.string.to_continue_agree_to_china), 2);
        multiTypeHolder.applyBoldSpan(0, new ChinaClickListener(this, 2));
        multiTypeHolder.applyBoldSpan(1, new ChinaClickListener(this, 3));
        // The literal placeholders "%1$s" and "%2$s" are passed as format arguments 1 and 3, with
        // the app name as argument 2. Positions 1 and 3 of the resource text therefore come out as
        // those placeholders again, ready for MultiTypeHolder.
        MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(String.format(activity.getString(R.string.see_permission_for_app_name_and_how_they_re_used), "%1$s", activity.getString(R.string.app_name), "%2$s"), 1);
        multiTypeHolder2.applyBoldSpan(0, new ChinaClickListener(this, 4));
        spannableStringBuilder.append((CharSequence) "\n").append((SpannableString) multiTypeHolder.payload).append((CharSequence) "\n\n").append((SpannableString) multiTypeHolder2.payload).append((CharSequence) "\n");
        this.descriptionView.setText(spannableStringBuilder);
        this.ageItem.updateAppearance();
        Logger2.logDebug("Berry_TermsAndConditionsActivityImplChina", "getAgeToUpdateCheckBoxItemAtLeast14");
        // A token is requested only when there is a network and an account is signed in; the
        // callback holds this instance.
        if (DeviceUtils.getNetworkStatus() < 0 || !GaltetoUtils.isSignedIn2(Application.instance)) {
            Logger2.logDebug("Berry_TermsAndConditionsActivityImplChina", "No network connection");
        } else {
            BerryUtil.requestSaToken2(Application.instance, "", new ResultCallback(1, this));
        }
        this.personalInfoItem.updateAppearance();
        Log.i("Berry_TermsAndConditionsActivityImplChina", "updateCheckBox()");
        // Restores each grouped item's state stored under its title. Titles with no stored value
        // keep their current state.
        if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (this.activity instanceof TermsAndConditionsActivity)) {
            Iterator it2 = ((HashSet) this.agreeAllItem.tertiary).iterator();
            while (it2.hasNext()) {
                OobeCheckItem oobeCheckItem = (OobeCheckItem) it2.next();
                TermsHost termsHost = this.controls;
                if (termsHost.getCheckedStates().checkedStates.get(oobeCheckItem.title) != null) {
                    Log.i("Berry_TermsAndConditionsActivityImplChina", oobeCheckItem.title + ": " + termsHost.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                    oobeCheckItem.setItemChecked((Boolean) termsHost.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                }
            }
        }
    }

    @Override // app.terms2.TermsStep
    public int getLayoutId() {
        DeviceUtils.isFeatureEnabled(80000);
        return R.layout.layout_terms_and_conditions_china;
    }

    @Override // app.terms2.TermsStep
    public void onClickContinue2() {
        Logger2.logDebug("Berry_TermsAndConditionsActivityImplChina", "onClickContinue()");
        saveAutoUpdateState();
        DeviceUtils.isFeatureEnabled(80000);
        Activity activity = this.activity;
        Intent intent = new Intent(activity, UsePersonalInformationForActivity.class);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * For example, with ageCheckShown true, age checked and personal info unchecked, the button is
     * disabled and gets the unselect background. Checking both enables it with the select
     * background.
     */
    public final void updateAgreeButton() {
        TermsHost termsHost = this.controls;
        // Does nothing when the host has no continue button.
        if (termsHost.getContinueButton() != null) {
            Activity activity = this.activity;
            if (this.ageCheckShown) {
                DeviceUtils.isFeatureEnabled(80000);
                termsHost.getContinueButton().setText(R.string.agree);
                termsHost.getContinueButton().setEnabled(this.ageItem.checkBox.isChecked() && this.personalInfoItem.checkBox.isChecked());
                if (this.ageItem.checkBox.isChecked() && this.personalInfoItem.checkBox.isChecked()) {
                    termsHost.getContinueButton().setBackground(activity.getDrawable(R.drawable.background_button_in_equalizer_select));
                    return;
                } else {
                    termsHost.getContinueButton().setBackground(activity.getDrawable(R.drawable.background_button_in_equalizer_unselect));
                    return;
                }
            }
            DeviceUtils.isFeatureEnabled(80000);
            termsHost.getContinueButton().setText(R.string.agree);
            termsHost.getContinueButton().setEnabled(this.personalInfoItem.checkBox.isChecked());
            if (this.personalInfoItem.checkBox.isChecked()) {
                termsHost.getContinueButton().setBackground(activity.getDrawable(R.drawable.background_button_in_equalizer_select));
                // The text color changes only when the age box is not required; the two-box branch
                // leaves the color as it is.
                termsHost.getContinueButton().setTextColor(activity.getColor(R.color.color_white));
                return;
            }
            termsHost.getContinueButton().setBackground(activity.getDrawable(R.drawable.background_button_in_equalizer_unselect));
            termsHost.getContinueButton().setTextColor(activity.getColor(R.color.basic_title_sub_text_color));
        }
    }

    /**
     * Only delegates to the base constructor; the items are created in onCreate2.
     */
    public TermsActivityImplChina(Activity activity, TermsHost termsHost) {
        super(activity, termsHost);
    }
}
