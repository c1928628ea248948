/*
 * A consent screen asks whether diagnostic data may be sent, and its checkbox starts from a stored
 * preference. onCreate binds the checkbox item and wires the cancel text and continue button to
 * one listener class, with indexes 1 and 2. onResume fills the title and description with the
 * diagnostic-data phrase and enables continue only while the box is checked. A RESULT_OK from a
 * started activity is passed back as this screen's result, and every finish uses a fade
 * transition.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import app.onboarding.OobeCheckItem;

import K5.DescriptionClickListener;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.terms2.PersonalInfoActivityClickListener;

import activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dialog.MessageDialog;

import logging.Logger2;

import app.view.PreferenceStore;

public class UsePersonalInformationForActivity extends BaseActivity {

    /**
     * With no stored value the box starts unchecked, so the first onResume leaves continue
     * disabled.
     */
    private static final boolean DEFAULT_FLAG = false;
    public TextView titleText;
    public TextView descriptionText;
    public OobeCheckItem personalInfoCheckbox;
    public Button continueButton;
    public MessageDialog termsDialog;

    /**
     * The override applies the fade transition to every close of this screen, including the one
     * from onActivityResult.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.debug("Berry_UsePersonalInformationForActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_use_personal_information_for);

        titleText = findViewById(IdRes.text_title);
        descriptionText = findViewById(IdRes.text_description);

        View bindChinese = findViewById(IdRes.checkbox_item_personal_info);
        int description = StringRes.diagnostic_for_china_description_2;
        // The checkbox item gets a description listener and a PersonalInfoActivityClickListener
        // with index 0. The cancel text and continue button below use the same listener class with
        // indexes 1 and 2.
        personalInfoCheckbox = new OobeCheckItem(bindChinese, description,false, null, new DescriptionClickListener(3, this), new PersonalInfoActivityClickListener(this, 0));

        ((TextView) findViewById(IdRes.text_cancel)).setOnClickListener(new PersonalInfoActivityClickListener(this, 1));

        continueButton = findViewById(IdRes.button_continue);
        continueButton.setOnClickListener(new PersonalInfoActivityClickListener(this, 2));

        boolean reportDiagnosticInfo = PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", DEFAULT_FLAG);
        // The stored value only sets the starting state here. onResume then reads the checkbox
        // itself, not the preference.
        personalInfoCheckbox.setItemChecked(reportDiagnosticInfo);
    }

    @Override
    public final void onResume() {
        Logger2.debug("Berry_UsePersonalInformationForActivity", "onResume()");
        super.onResume();
        Logger2.debug("Berry_UsePersonalInformationForActivity", "updateUI()");
        String diagnosticData = getString(StringRes.sending_of_diagnostic_data);
        titleText.setText(getString(StringRes.use_personal_information_for, diagnosticData));
        // A newline is appended after the formatted description.
        descriptionText.setText(getString(StringRes.is_a_secondary_function, diagnosticData) + "\n");
        personalInfoCheckbox.updateAppearance();
        // The button state is recomputed on every resume from the checkbox, for example an
        // unchecked box leaves continue disabled.
        continueButton.setEnabled(personalInfoCheckbox.checkBox.isChecked());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("Berry_UsePersonalInformationForActivity", "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);
        // requestCode is ignored, so RESULT_OK from any started activity closes this screen with
        // RESULT_OK. Any other result leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
