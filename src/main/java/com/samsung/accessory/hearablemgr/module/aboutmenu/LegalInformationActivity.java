/*
 * Legal information screen. onCreate builds privacyText and loads the open-source announcement
 * text, then seeds the diagnostic switch from a stored preference. It attaches
 * LegalInfoClickListener with codes 1 to 5 to the menu rows and the diagnostic container, and
 * DiagnosticInfoCheckedListener to the switch. Two text views are filled with "label : version"
 * lines for the EULA and the privacy policy.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import text.TextBuilder;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.ui.aboutmenu.DiagnosticInfoCheckedListener;
import app.ui.aboutmenu.LegalInfoClickListener;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.heartbeat.CompositeHelper;

import applog.AppLog;

import logging.Logger2;

import app.view.PreferenceStore;

public class LegalInformationActivity extends ConnectionActivity {
    public static int defaultCode;
    public CheckBox marketingCheckBox, agreeCheckBox;
    public boolean privacyAccepted, termsAccepted;
    public Button okButton;
    /**
     * Both strings are filled in onCreate before any click listener is attached.
     */
    public String privacyText, openSourceText;
    public SwitchCompat reportDiagnosticSwitch;
    public LinearLayout diagnosticContainer;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_legal_information);
        S((Toolbar) findViewById(IdRes.toolbar));

        getSupportActionBar().setTitle(getString(StringRes.about_earbuds_legal_information));
        privacyText = new CompositeHelper(24).toString();
        openSourceText = Logger2.readTextFile("OpenSourceAnnouncement_SM-R177.txt");
        reportDiagnosticSwitch = findViewById(IdRes.switch_report_diagnostic_info);
        diagnosticContainer = findViewById(IdRes.layout_report_diagnostic_info_switch);
        // Defaults to unchecked when the preference has never been stored.
        reportDiagnosticSwitch.setChecked(PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false));
        // The open-source row is made visible unconditionally.
        findViewById(IdRes.visible_menu_open_source_license).setVisibility(View.VISIBLE);
        findViewById(IdRes.menu_open_source_license).setOnClickListener(new LegalInfoClickListener(this, 1));
        findViewById(IdRes.menu_samsung_legal).setOnClickListener(new LegalInfoClickListener(this, 2));
        findViewById(IdRes.menu_privacy_policy).setOnClickListener(new LegalInfoClickListener(this, 3));
        findViewById(IdRes.menu_safety_information).setOnClickListener(new LegalInfoClickListener(this, 4));
        // Attached after setChecked, so restoring the stored value does not fire
        // DiagnosticInfoCheckedListener.
        reportDiagnosticSwitch.setOnCheckedChangeListener(new DiagnosticInfoCheckedListener(this, 0));
        // The container shares LegalInfoClickListener, with code 5, alongside the four menu rows.
        diagnosticContainer.setOnClickListener(new LegalInfoClickListener(this, 5));

        StringBuilder termsMessage = new StringBuilder();
        // The text is the end_user_license_agreement label, then " : ", then getEulaVersion().
        String termsText = TextBuilder.append(AppLog.appendString(Application.appContext, StringRes.end_user_license_agreement, termsMessage), " : ")
                .append(TermsAndConditionsActivity.getEulaVersion()).toString();
        ((TextView) findViewById(IdRes.eula_versions)).setText(termsText);

        // A fresh builder keeps the EULA text out of the privacy policy line.
        StringBuilder noticeMessage = new StringBuilder();
        String noticeText = TextBuilder.append(AppLog.appendString(Application.appContext, StringRes.privacy_policy, noticeMessage), " : ")
                .append(TermsAndConditionsActivity.getPrivacyPolicyVersion()).toString();
        ((TextView) findViewById(IdRes.privacy_notices_versions)).setText(noticeText);
    }
}
