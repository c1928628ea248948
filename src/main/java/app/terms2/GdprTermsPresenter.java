/*
 * Drives the terms screen for two regional variants, GDPR and Turkey, chosen by the constructor's
 * last argument. onCreate2 runs the base setup, binds the EULA and diagnostic-data checkbox rows,
 * adds them to the agree-all group and then calls refreshCheckBoxes. That refresh rebuilds the
 * linked description texts, restores checkbox states from the host's checked-state map, and
 * recomputes agree-all and the Continue button. The per-row checked listeners write back into the
 * same map and trigger the same recomputations. onCreate2 must therefore run first, because
 * eulaItem and gwItem are only assigned there.
 */
package app.terms2;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;

import app.R;
import app.buds.panel.TypedHolder;
import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;
import setup.TermsHost;
import app.support.MultiTypeHolder;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import java.util.HashSet;
import java.util.Iterator;

public final class GdprTermsPresenter extends TermsActivityImpl {
    /**
     * Assigned in onCreate2. refreshCheckBoxes, the listeners and both continue-button methods
     * dereference it, so calling any of them earlier throws NullPointerException.
     */
    public OobeCheckItem eulaItem;
    // 0: GDPR terms, otherwise: Turkey terms
    public final int variant;

    /**
     * controls supplies the continue button, the checked-state map and the document screens; i
     * picks the variant, where 0 is GDPR and any other value is Turkey.
     */
    public GdprTermsPresenter(Activity activity, TermsHost controls, int i) {
        super(activity, controls);
        this.variant = i;
    }

    @Override
    public final void refreshCheckBoxes() {
        // Both branches follow the same order: collapse rows, set the two description texts,
        // refresh appearance, restore saved states, then recompute agree-all and Continue. They
        // differ in strings, listener classes, log tag and the continue-button method.
        switch (this.variant) {
            case 0: {
                // Without agreeAllItem there is nothing to collapse or restore; its tertiary field
                // holds a HashSet of OobeCheckItem. Clearing every expanded flag before
                // setItemChecked below keeps the checked listeners from writing the restored
                // values back, because they save only while expanded is set.
                int size = this.agreeAllItem == null ? 0 : ((HashSet) this.agreeAllItem.tertiary).size();
                Activity activity = this.activity;
                // Collapsing is gated on a TermsAndConditionsActivity, the same condition under
                // which the listeners save, so on any other host nothing is collapsed, restored or
                // saved.
                if (size > 0 && (activity instanceof TermsAndConditionsActivity)) {
                    Iterator it = ((HashSet) this.agreeAllItem.tertiary).iterator();
                    while (it.hasNext()) {
                        ((OobeCheckItem) it.next()).expanded = false;
                    }
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(activity.getString(R.string.check_our_privacy_gdpr), 1);
                // Span 0 of the privacy text is tied to action 2, the privacy policy.
                multiTypeHolder.applyBoldSpan(0, new GdprClickListener(this, 2));
                // payload is cast to SpannableString, so a MultiTypeHolder built here must hold
                // one or the append throws ClassCastException.
                spannableStringBuilder.append((SpannableString) multiTypeHolder.payload);
                this.descriptionView.setText(spannableStringBuilder);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                // The literal strings %1$s and %2$s are passed as the first and third arguments,
                // so those markers survive formatting and only the second slot gets the app name.
                // For a pattern "%1$s%2$s%3$s", the result is "%1$s" followed by the app name and
                // then "%2$s".
                String format = String.format(activity.getString(R.string.see_permission_for_app_name_and_how_they_re_used), "%1$s", activity.getString(R.string.app_name), "%2$s");
                MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(format, 1);
                // Action 3 reaches the default branch of GdprClickListener, which opens
                // permissions.
                multiTypeHolder2.applyBoldSpan(0, new GdprClickListener(this, 3));
                spannableStringBuilder2.append((SpannableString) multiTypeHolder2.payload);
                this.agreeDescriptionView.setText(spannableStringBuilder2);
                this.eulaItem.updateAppearance();
                this.gwItem.updateAppearance();
                Log.i("Berry_TermsAndConditionsActivityImplGdpr", "updateCheckBox()");
                // Each grouped row is restored by its title. Rows with no saved entry keep their
                // current box state, and the null check keeps a missing value from reaching
                // setItemChecked.
                if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (activity instanceof TermsAndConditionsActivity)) {
                    Iterator it2 = ((HashSet) this.agreeAllItem.tertiary).iterator();
                    while (it2.hasNext()) {
                        OobeCheckItem oobeCheckItem = (OobeCheckItem) it2.next();
                        TermsHost controls = this.controls;
                        if (controls.getCheckedStates().checkedStates.get(oobeCheckItem.title) != null) {
                            Log.i("Berry_TermsAndConditionsActivityImplGdpr", oobeCheckItem.title + ": " + controls.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                            oobeCheckItem.setItemChecked((Boolean) controls.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                        }
                    }
                }
                // Recomputed after the restore, so agree-all and Continue reflect the restored
                // boxes even though no listener saved anything.
                refreshAgreeAll();
                updateContinueButtonGdpr();
                return;
            }
            default: {
                int size = this.agreeAllItem == null ? 0 : ((HashSet) this.agreeAllItem.tertiary).size();
                Activity activity = this.activity;
                if (size > 0 && (activity instanceof TermsAndConditionsActivity)) {
                    Iterator it = ((HashSet) this.agreeAllItem.tertiary).iterator();
                    while (it.hasNext()) {
                        ((OobeCheckItem) it.next()).expanded = false;
                    }
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The Turkey privacy notice ties span 0 to TurkeyClickListener action 2, the
                // privacy policy.
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(activity.getString(R.string.check_our_privacy_notice_turkey), 1);
                multiTypeHolder.applyBoldSpan(0, new TurkeyClickListener(this, 2));
                spannableStringBuilder.append((SpannableString) multiTypeHolder.payload);
                this.descriptionView.setText(spannableStringBuilder);
                // One permissions listener serves both the text span and the whole description
                // view.
                TurkeyClickListener permissionsListener = new TurkeyClickListener(this, 3);
                String format = String.format(activity.getString(R.string.see_permission_for_app_name_and_how_they_re_used), "%1$s", activity.getString(R.string.app_name), "%2$s");
                MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(format, 1);
                multiTypeHolder2.applyBoldSpan(0, permissionsListener);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                spannableStringBuilder2.append((SpannableString) multiTypeHolder2.payload);
                this.agreeDescriptionView.setText(spannableStringBuilder2);
                // The whole view takes clicks only while DeviceUtils.isViewClickEnabled() is true;
                // otherwise its click listener is cleared with null. The GDPR branch leaves this
                // listener untouched.
                this.agreeDescriptionView.setOnClickListener(!DeviceUtils.isViewClickEnabled() ? null : permissionsListener);
                this.eulaItem.updateAppearance();
                this.gwItem.updateAppearance();
                Log.i("Berry_TermsAndConditionsActivityImplTurkey", "updateCheckBox()");
                if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (activity instanceof TermsAndConditionsActivity)) {
                    Iterator it2 = ((HashSet) this.agreeAllItem.tertiary).iterator();
                    while (it2.hasNext()) {
                        OobeCheckItem oobeCheckItem = (OobeCheckItem) it2.next();
                        TermsHost controls = this.controls;
                        if (controls.getCheckedStates().checkedStates.get(oobeCheckItem.title) != null) {
                            Log.i("Berry_TermsAndConditionsActivityImplTurkey", oobeCheckItem.title + ": " + controls.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                            oobeCheckItem.setItemChecked((Boolean) controls.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                        }
                    }
                }
                refreshAgreeAll();
                // The Turkey variant uses its own continue-button method, which applies the same
                // EULA-only rule.
                updateContinueButtonTurkey();
                return;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        DeviceUtils.checkFeature(80000);
        return R.layout.layout_terms_and_conditions;
    }

    @Override
    public final void onCreate2(Bundle bundle) {
        switch (this.variant) {
            case 0: {
                // The base setup runs first; the rest of this branch then reads agreeAllItem and
                // the row views found by id.
                super.onCreate2(bundle);
                // Both listeners use index 0, so a toggle saves under the EULA title and a tap on
                // the row opens the EULA.
                this.eulaItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_eula), R.string.end_user_license_agreement, false, null, new GdprCheckedListener(this, 0), new GdprClickListener(this, 0));
                // Index 1 sends the checked listener to its default branch, which acts on gwItem,
                // and sends the click listener to diagnostic data.
                this.gwItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.sending_of_diagnostic_data_optional, false, null, new GdprCheckedListener(this, 1), new GdprClickListener(this, 1));
                TypedHolder typedHolder = this.agreeAllItem;
                // Without an agree-all group the rows still work, but refreshCheckBoxes then skips
                // collapsing and restoring, because both depend on the group's item set.
                if (typedHolder != null) {
                    typedHolder.addItem(this.eulaItem);
                    this.agreeAllItem.addItem(this.gwItem);
                }
                DeviceUtils.checkFeature(80000);
                // Called only after both rows exist, since refreshCheckBoxes dereferences eulaItem
                // and gwItem.
                refreshCheckBoxes();
                return;
            }
            default: {
                super.onCreate2(bundle);
                this.eulaItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_eula), R.string.i_agree_to_eula, false, null, new TurkeyCheckedListener(this, 0), new TurkeyClickListener(this, 0));
                this.gwItem = new OobeCheckItem(this.activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.i_agree_sending_of_diagnostic_data_optional, false, null, new TurkeyCheckedListener(this, 1), new TurkeyClickListener(this, 1));
                TypedHolder typedHolder = this.agreeAllItem;
                if (typedHolder != null) {
                    // The holder's secondary field is cast to OobeCheckItem, and its title view is
                    // rewritten with the i_agree_to_all_optional text passed through
                    // buildTitleSpan.
                    OobeCheckItem agreeAllCheck = (OobeCheckItem) typedHolder.secondary;
                    String string = agreeAllCheck.context.getString(R.string.i_agree_to_all_optional);
                    SpannableStringBuilder spannableStringBuilder = OobeCheckItem.buildTitleSpan(agreeAllCheck.context, string);
                    agreeAllCheck.titleView.setText(spannableStringBuilder);
                    this.agreeAllItem.addItem(this.eulaItem);
                    this.agreeAllItem.addItem(this.gwItem);
                }
                DeviceUtils.checkFeature(80000);
                refreshCheckBoxes();
                return;
            }
        }
    }

    /**
     * Continue depends on the EULA box alone; the diagnostic box never matters. With the EULA
     * checked, the button is enabled with the selected background and white text. With it
     * unchecked, the button is disabled with the unselected background and sub-text color.
     */
    public void updateContinueButtonGdpr() {
        Log.i("Berry_TermsAndConditionsActivityImplGdpr", "updateContinueButton()");
        DeviceUtils.checkFeature(80000);
        this.controls.continueButton().setText(R.string.agree);
        this.controls.continueButton().setEnabled(this.eulaItem.checkBox.isChecked());
        if (this.eulaItem.checkBox.isChecked()) {
            this.controls.continueButton().setBackground(this.activity.getDrawable(R.drawable.background_button_in_equalizer_select));
            this.controls.continueButton().setTextColor(this.activity.getColor(R.color.color_white));
            return;
        }
        this.controls.continueButton().setBackground(this.activity.getDrawable(R.drawable.background_button_in_equalizer_unselect));
        this.controls.continueButton().setTextColor(this.activity.getColor(R.color.basic_title_sub_text_color));
    }

    /**
     * Same rule and styling as updateContinueButtonGdpr under the Turkey log tag. It is called by
     * TurkeyCheckedListener and by the Turkey branch of refreshCheckBoxes.
     */
    public void updateContinueButtonTurkey() {
        Log.i("Berry_TermsAndConditionsActivityImplTurkey", "updateContinueButton()");
        DeviceUtils.checkFeature(80000);
        this.controls.continueButton().setText(R.string.agree);
        this.controls.continueButton().setEnabled(this.eulaItem.checkBox.isChecked());
        if (this.eulaItem.checkBox.isChecked()) {
            this.controls.continueButton().setBackground(this.activity.getDrawable(R.drawable.background_button_in_equalizer_select));
            this.controls.continueButton().setTextColor(this.activity.getColor(R.color.color_white));
            return;
        }
        this.controls.continueButton().setBackground(this.activity.getDrawable(R.drawable.background_button_in_equalizer_unselect));
        this.controls.continueButton().setTextColor(this.activity.getColor(R.color.basic_title_sub_text_color));
    }
}
