/*
 * Drives the global terms screen with three checkbox rows: EULA, privacy notice and optional
 * diagnostic data. onCreate2 runs the base setup, binds the rows with GlobalCheckedListener and
 * GlobalClickListener, adds them to the agree-all group and calls refreshCheckBoxes. That refresh
 * hides the combined EULA and privacy section, sets the permission description, restores saved
 * states from the host's checked-state map, and recomputes agree-all and Continue. Continue
 * unlocks only when both the EULA and the privacy notice are checked.
 */
package app.terms2;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;

import app.R;
import app.buds.panel.TypedHolder;
import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;
import setup.TermsHost;
import app.support.MultiTypeHolder;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import java.util.HashSet;
import java.util.Iterator;

public final class GlobalTermsPresenter extends TermsActivityImpl {
    /**
     * Assigned in onCreate2, together with privacyItem and gwItem; refreshCheckBoxes and
     * updateContinueButton both dereference them.
     */
    public OobeCheckItem eulaItem;
    public OobeCheckItem privacyItem;

    @Override
    public final void refreshCheckBoxes() {
        Log.i("Berry_TermsAndConditionsActivityImplGlobal", "refreshIsClick()");
        // Without agreeAllItem there is nothing to collapse or restore. Clearing expanded first
        // keeps the states restored below from being saved again by the checked listeners.
        int size = this.agreeAllItem == null ? 0 : ((HashSet) this.agreeAllItem.tertiary).size();
        Activity activity = this.activity;
        if (size > 0 && (activity instanceof TermsAndConditionsActivity)) {
            Iterator it = ((HashSet) this.agreeAllItem.tertiary).iterator();
            while (it.hasNext()) {
                ((OobeCheckItem) it.next()).expanded = false;
            }
        }
        // The combined EULA and privacy notice section takes no space in this layout.
        activity.findViewById(R.id.layout_end_user_license_agreement_and_privacy_notice).setVisibility(View.GONE);
        // Action 3 falls to the permissions branch; this one listener serves the span and the
        // whole view.
        GlobalClickListener permissionsListener = new GlobalClickListener(this, 3);
        // The markers %1$s and %2$s are passed back in as literal text, so only the middle
        // argument receives the app name.
        String format = String.format(activity.getString(R.string.see_permission_for_app_name_and_how_they_re_used), "%1$s", activity.getString(R.string.app_name), "%2$s");
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(format, 1);
        multiTypeHolder.applyBoldSpan(0, permissionsListener);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((SpannableString) multiTypeHolder.payload);
        this.agreeDescriptionView.setText(spannableStringBuilder);
        boolean clickable = DeviceUtils.isViewClickEnabled();
        // The view as a whole takes clicks only while isViewClickEnabled() is true; otherwise its
        // listener is removed.
        this.agreeDescriptionView.setOnClickListener(!clickable ? null : permissionsListener);
        this.eulaItem.updateAppearance();
        this.privacyItem.updateAppearance();
        Log.i("Berry_TermsAndConditionsActivityImplGlobal", "updateCheckBox()");
        // Only titles with a saved value are applied; other rows keep their current state.
        if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (activity instanceof TermsAndConditionsActivity)) {
            Iterator it2 = ((HashSet) this.agreeAllItem.tertiary).iterator();
            while (it2.hasNext()) {
                OobeCheckItem oobeCheckItem = (OobeCheckItem) it2.next();
                TermsHost controls = this.controls;
                if (controls.getCheckedStates().checkedStates.get(oobeCheckItem.title) != null) {
                    Log.i("Berry_TermsAndConditionsActivityImplGlobal", oobeCheckItem.title + ": " + controls.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                    oobeCheckItem.setItemChecked((Boolean) controls.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                }
            }
        }
        // Done after the restore, so agree-all and the two-box Continue rule see the restored
        // values.
        refreshAgreeAll();
        updateContinueButton();
        // gwItem's appearance is refreshed after the restore, while eulaItem and privacyItem are
        // refreshed before it.
        this.gwItem.updateAppearance();
    }

    @Override
    public final int getLayoutId() {
        DeviceUtils.checkFeature(80000);
        return R.layout.layout_terms_and_conditions;
    }

    @Override
    public final void onCreate2(Bundle bundle) {
        // Base setup comes first; the code below reads agreeAllItem and the rows found by id
        // through the activity.
        super.onCreate2(bundle);
        // Indices 0, 1 and 2 line up across both listener types: the checked index picks the row
        // to save, and the click index picks the EULA, privacy policy or diagnostic data.
        this.eulaItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_eula), R.string.end_user_license_agreement, false, null, new GlobalCheckedListener(this, 0), new GlobalClickListener(this, 0));
        this.privacyItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_privacy_notice), R.string.privacy_policy, false, null, new GlobalCheckedListener(this, 1), new GlobalClickListener(this, 1));
        this.gwItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.sending_of_diagnostic_data_optional, false, null, new GlobalCheckedListener(this, 2), new GlobalClickListener(this, 2));
        TypedHolder typedHolder = this.agreeAllItem;
        // With no group, refreshCheckBoxes skips collapsing and restoring entirely.
        if (typedHolder != null) {
            typedHolder.addItem(this.eulaItem);
            typedHolder.addItem(this.privacyItem);
            typedHolder.addItem(this.gwItem);
        }
        DeviceUtils.checkFeature(80000);
        // Called last, once all three rows exist.
        refreshCheckBoxes();
    }

    /**
     * With the EULA checked and privacy unchecked, the button is disabled with the unselected
     * background and sub-text color. With both checked, it is enabled with the selected background
     * and white text. The diagnostic row never matters.
     */
    public final void updateContinueButton() {
        Log.i("Berry_TermsAndConditionsActivityImplGlobal", "updateContinueButton()");
        DeviceUtils.checkFeature(80000);
        this.controls.continueButton().setEnabled(this.eulaItem.checkBox.isChecked() && this.privacyItem.checkBox.isChecked());
        this.controls.continueButton().setText(R.string.agree);
        if (this.eulaItem.checkBox.isChecked() && this.privacyItem.checkBox.isChecked()) {
            this.controls.continueButton().setBackground(this.activity.getDrawable(R.drawable.background_button_in_equalizer_select));
            this.controls.continueButton().setTextColor(this.activity.getColor(R.color.color_white));
            return;
        }
        this.controls.continueButton().setBackground(this.activity.getDrawable(R.drawable.background_button_in_equalizer_unselect));
        this.controls.continueButton().setTextColor(this.activity.getColor(R.color.basic_title_sub_text_color));
    }

    public GlobalTermsPresenter(Activity activity, TermsHost controls) {
        super(activity, controls);
    }
}
