/*
 * Drives a terms screen with three check items: license agreement, privacy notice and optional
 * diagnostic data. onCreate2 builds the items, registers them with the agree-all group when one
 * exists, and wires the stop button. It then calls refreshCheckBoxes, which restores saved checked
 * states by item title and recomputes agree-all and the Agree button. refreshCheckBoxes
 * dereferences all three items, so it must not run before onCreate2 has created them. Only the two
 * required items decide whether Agree is enabled.
 */
package app.terms2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import java.util.HashSet;
import java.util.Iterator;

import app.buds.panel.TypedHolder;
import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;
import app.support.MultiTypeHolder;
import android.app.Dialog;
import app.R;
import setup.TermsHost;

public final class TermsAndConditionsImpl extends TermsActivityImpl {
    /**
     * A required item; together with privacyCheckBox it gates the Agree button.
     */
    public OobeCheckItem eulaCheckBox;
    public OobeCheckItem privacyCheckBox;
    public Dialog permissionDialog;

    public TermsAndConditionsImpl(Activity activity, TermsHost controls) {
        super(activity, controls);
    }

    @Override // app.terms2.TermsActivityImpl
    public final int getLayoutId() {
        DeviceUtils.record(80000);
        return R.layout.layout_terms_and_conditions;
    }

    @Override // app.terms2.TermsActivityImpl
    public final void onCreate2(Bundle bundle) {
        super.onCreate2(bundle);
        Activity activity = this.activity;
        // Each item passes the same index (0, 1 or 2) to both its checked and click listeners, so
        // one index identifies the item in both handlers.
        this.eulaCheckBox = new OobeCheckItem(activity.findViewById(R.id.checkbox_item_eula), R.string.terms_and_conditions, false, null, new UsaCheckedListener(this, 0), new UsaClickListener(this, 0));
        View privacyView = activity.findViewById(R.id.checkbox_item_privacy_notice);
        this.privacyCheckBox = new OobeCheckItem(privacyView, R.string.privacy_policy, false, null, new UsaCheckedListener(this, 1), new UsaClickListener(this, 1));
        // Only the privacy item shows its description line.
        privacyView.findViewById(R.id.text_checkbox_item_description).setVisibility(View.VISIBLE);
        // The diagnostic item lives in the inherited gwItem field and never affects whether Agree
        // is enabled.
        this.gwItem = new OobeCheckItem(activity.findViewById(R.id.checkbox_item_diagnostic_data), R.string.sending_of_diagnostic_data_optional, false, null, new UsaCheckedListener(this, 2), new UsaClickListener(this, 2));
        TypedHolder typedHolder = this.agreeAllItem;
        // With no agree-all holder the items still work on their own, but they are neither grouped
        // nor restored from saved states.
        if (typedHolder != null) {
            typedHolder.addItem(this.eulaCheckBox);
            typedHolder.addItem(this.privacyCheckBox);
            typedHolder.addItem(this.gwItem);
        }
        // Index 3 routes the stop button through the same click listener class, and
        // setVisibility(0) is View.VISIBLE.
        this.controls.getStopButton().setOnClickListener(new UsaClickListener(this, 3));
        this.controls.getStopButton().setVisibility(0);
        DeviceUtils.record(80000);
        // Runs last so that all three items exist before appearance and saved states are applied.
        refreshCheckBoxes();
    }

    @Override // app.terms2.TermsActivityImpl
    public final void refreshCheckBoxes() {
        Activity activity = this.activity;
        // Collapses every grouped item before redrawing, but only when hosted by
        // TermsAndConditionsActivity.
        if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (activity instanceof TermsAndConditionsActivity)) {
            Iterator it = ((HashSet) this.agreeAllItem.tertiary).iterator();
            while (it.hasNext()) {
                ((OobeCheckItem) it.next()).expanded = false;
            }
        }
        activity.findViewById(R.id.layout_end_user_license_agreement_and_privacy_notice).setVisibility(View.GONE);
        UsaClickListener usaClickListener = new UsaClickListener(this, 4);
        // The format arguments put literal placeholder text back into the string around the app
        // name, leaving markers that MultiTypeHolder uses to find the region for the bold span.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(String.format(activity.getString(R.string.see_permission_for_app_name_and_how_they_re_used), "%1$s", activity.getString(R.string.app_name), "%2$s"), 1);
        // The first marked region is bolded and given listener index 4.
        multiTypeHolder.applyBoldSpan(0, usaClickListener);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((SpannableString) multiTypeHolder.payload);
        this.agreeDescriptionView.setText(spannableStringBuilder);
        // Unless the whole text is meant to be clickable, the view-level listener is cleared by
        // passing null, and only the spanned region reacts.
        if (!DeviceUtils.isFullTextClickable()) {
            usaClickListener = null;
        }
        this.agreeDescriptionView.setOnClickListener(usaClickListener);
        this.eulaCheckBox.updateAppearance();
        this.privacyCheckBox.updateAppearance();
        this.gwItem.updateAppearance();
        Log.i("Berry_TermsAndConditionsActivityImplUsa", "updateCheckBox()");
        // Saved agreement states are keyed by item title. Items with no saved state keep whatever
        // updateAppearance() left them with.
        if (this.agreeAllItem != null && ((HashSet) this.agreeAllItem.tertiary).size() > 0 && (activity instanceof TermsAndConditionsActivity)) {
            Iterator it2 = ((HashSet) this.agreeAllItem.tertiary).iterator();
            while (it2.hasNext()) {
                OobeCheckItem oobeCheckItem = (OobeCheckItem) it2.next();
                TermsHost termsHost = this.controls;
                // A null entry means nothing was saved for that title; for example, a saved false
                // for the privacy title unchecks that item even if updateAppearance checked it.
                if (termsHost.getCheckedStates().checkedStates.get(oobeCheckItem.title) != null) {
                    Log.i("Berry_TermsAndConditionsActivityImplUsa", oobeCheckItem.title + ": " + termsHost.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                    oobeCheckItem.setItemChecked((Boolean) termsHost.getCheckedStates().checkedStates.get(oobeCheckItem.title));
                }
            }
        }
        // Both are recomputed after restoring, since restored states can change the agree-all
        // state and the Agree button.
        refreshAgreeAll();
        updateContinueButton();
    }

    public final void updateContinueButton() {
        Context context = this.activity;
        Log.i("Berry_TermsAndConditionsActivityImplUsa", "updateContinueButton()");
        DeviceUtils.record(80000);
        TermsHost termsHost = this.controls;
        termsHost.getContinueButton().setText(R.string.agree);
        // For example, with the license agreement checked and the privacy notice unchecked, the
        // button is disabled and takes the unselected background and sub-text color below.
        termsHost.getContinueButton().setEnabled(this.eulaCheckBox.checkBox.isChecked() && this.privacyCheckBox.checkBox.isChecked());
        if (this.eulaCheckBox.checkBox.isChecked() && this.privacyCheckBox.checkBox.isChecked()) {
            termsHost.getContinueButton().setBackground(context.getDrawable(R.drawable.background_button_in_equalizer_select));
            termsHost.getContinueButton().setTextColor(context.getColor(R.color.color_white));
        } else {
            termsHost.getContinueButton().setBackground(context.getDrawable(R.drawable.background_button_in_equalizer_unselect));
            termsHost.getContinueButton().setTextColor(context.getColor(R.color.basic_title_sub_text_color));
        }
    }
}
