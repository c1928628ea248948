/*
 * China variant of the terms screen. On top of the shared optional boxes it adds two required
 * checkboxes, an age confirmation and consent to personal information collection, and enables
 * Agree only when the required ones are checked. onCreate runs super first, then setupComponents,
 * then updateUI, because updateUI reads the checkboxes that setupComponents creates. When the
 * device is online and signed in, the account birthdate can hide the age box, after which only
 * consent is required. Continue stores the device auto-update choice and opens the
 * personal-information screen rather than the shared next step, and a cancel button offers to
 * abandon setup.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.Under14YearsOldProcess;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

import android.util.Log;

public class TermsAndConditionsActivityImplChina extends TermsAndConditionsActivityImplAbstract {
    /**
     * Starts true, so the age box is required until an account birthdate shows the user is 14 or
     * older; the token callback writes it and updateContinueButton reads it.
     */
    public boolean isNeedToCheckAgeSelf = true;
    public CheckBoxItem mCheckBoxItemAtLeast14;
    public CheckBoxItem mCheckBoxItemPersonalInfo;

    public Dialog mDialogStop;
    public SimpleDialog mDialogPersonalInfo;

    public TermsAndConditionsActivityImplChina(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponents();
        updateUI();
    }

    public final void setupComponents() {
        // Both required boxes refresh the aggregate and re-evaluate Agree on every toggle; unlike
        // the base boxes, they queue no analytics events.
        mCheckBoxItemAtLeast14 = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_at_least_14), R.string.i_am_at_least_14_years_old, null, (buttonView, isChecked) -> {
            updateAllCheckBoxItem();
            updateContinueButton();
        }, null);
        mCheckBoxItemPersonalInfo = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_personal_info), R.string.collection_and_use_of_personal_information, null, (buttonView, isChecked) -> {
            updateAllCheckBoxItem();
            updateContinueButton();
        }, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPersonalInfoDialog();
            }
        });

        // Joins the required boxes to the aggregate built by the base class and sets the China
        // title on it; if that layout failed to build, the boxes still work on their own.
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.diagnostic_for_china_All);

            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemAtLeast14);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemPersonalInfo);
        }

        mApis.getCancelButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showStopDialog();
            }
        });
        mApis.getCancelButton().setVisibility(View.VISIBLE);
        // Disabled at the start; only updateContinueButton enables it once the required boxes are
        // checked.
        mApis.getContinueButton().setEnabled(false);
    }

    public final void showPersonalInfoDialog() {
        // Returns early while the dialog is showing, so repeated taps do not stack dialogs; the
        // body joins two text resources with a newline.
        if (mDialogPersonalInfo != null && mDialogPersonalInfo.isShowing()) {
            return;
        }
        mDialogPersonalInfo = new SimpleDialog(mOwner, mOwner.getString(R.string.collection_and_use_of_personal_information), mOwner.getString(R.string.china_msg_basic_personal_info_1) + "\n" + mOwner.getString(R.string.china_msg_basic_personal_info_2));
        mDialogPersonalInfo.show();
    }

    public final void showStopDialog() {
        if (mDialogStop != null && mDialogStop.isShowing()) {
            Log.w("Berry_TermsAndConditionsActivityImplChina", "showStopDialog() : " + mDialogStop.isShowing());
            return;
        }

        // OK closes the dialog and starts the new-device activity through UhmFwUtil with true,
        // leaving this setup; Cancel only closes the dialog and keeps the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(mOwner);
        builder.setMessage(mOwner.getString(R.string.stop_setup, mOwner.getString(R.string.device_name)));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            UhmFwUtil.startNewDeviceActivity(mOwner, true);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });

        mDialogStop = builder.show();
    }

    @Override
    public void updateUI() {
        // The age refresh may start an account lookup, and then the aggregate and Agree state are
        // computed from the current boxes; the lookup's callback recomputes both later.
        updateDescriptionText();
        updateCheckBoxItemAtLeast14();
        updateCheckBoxItemPersonalInfo();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    public final void updateDescriptionText() {
        SpannableStringBuilder descriptionText = new SpannableStringBuilder();
        {
            // In the first string, link index 0 opens the EULA and index 1 the privacy policy; the
            // permissions string has a single link.
            LinkString info = new LinkString(mOwner.getString(R.string.to_continue_agree_to_china), 2);
            info.addLinkSpan(0, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mApis.onClickEULA();
                }
            });
            info.addLinkSpan(1, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mApis.onClickPrivacyPolicy();
                }
            });

            LinkString permissions = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
            permissions.addLinkSpan(0, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mApis.onClickPermissions();
                }
            });

            // Blank lines separate the two linked paragraphs, and the result replaces whatever
            // text the description view held.
            descriptionText.append("\n")
                    .append(info.toCharSequence())
                    .append("\n")
                    .append("\n")
                    .append(permissions.toCharSequence())
                    .append("\n");
        }
        mTextDescription.setText(descriptionText);
    }

    public final void updateCheckBoxItemAtLeast14() {
        mCheckBoxItemAtLeast14.updateUI();
        // Each call starts a new birthdate lookup when the device is online and signed in, so
        // every updateUI can trigger an account request.
        getAgeToUpdateCheckBoxItemAtLeast14();
    }

    public final void updateCheckBoxItemPersonalInfo() {
        mCheckBoxItemPersonalInfo.updateUI();
    }

    public final void updateContinueButton() {
        // The label is reset to Agree on every call. For example, while the age box is required,
        // Agree is enabled only when age and consent are both checked; after the lookup finds an
        // age of 14 or more, consent alone enables it.
        mApis.getContinueButton().setText(R.string.agree);
        if (isNeedToCheckAgeSelf) {
            mApis.getContinueButton().setEnabled(mCheckBoxItemAtLeast14.isChecked() && mCheckBoxItemPersonalInfo.isChecked());
        } else {
            mApis.getContinueButton().setEnabled(mCheckBoxItemPersonalInfo.isChecked());
        }
    }

    @Override
    public void onClickContinue() {
        Log.d("Berry_TermsAndConditionsActivityImplChina", "onClickContinue()");
        onClickContinueAutomaticUpdates();
        mOwner.startActivityForResult(new Intent(mOwner, UsePersonalInformationForActivity.class), 0);
        mOwner.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions_china;
    }

    public final void getAgeToUpdateCheckBoxItemAtLeast14() {
        Log.d("Berry_TermsAndConditionsActivityImplChina", "getAgeToUpdateCheckBoxItemAtLeast14");
        // A result of 0 or more from getActiveNetworkInfo is treated as connected; without a
        // network or a signed-in account, the age box stays required.
        if (Util.getActiveNetworkInfo() >= 0 && SaCommonUtils.isSignedIn(Application.getContext())) {
            SaPublicInterface.requestSaToken(Application.getContext(), false, "", (data) -> {
                // Below 14 the user must still confirm their age; for example, an age of 20 sets
                // the flag to false and hides the box.
                isNeedToCheckAgeSelf = Under14YearsOldProcess.calcAmericanAge(data.getBirthdate()) < 14;
                // View changes go through runOnUiThread, so they happen on the UI thread whatever
                // thread delivers the callback.
                mOwner.runOnUiThread(() -> {
                    mCheckBoxItemAtLeast14.setVisibility(isNeedToCheckAgeSelf ? View.VISIBLE : View.GONE);
                    if (mCheckBoxAllLayout != null && !isNeedToCheckAgeSelf) {
                        // Removing the hidden box means the aggregate no longer includes a box the
                        // user cannot see.
                        mCheckBoxAllLayout.removeCheckBoxItem(mCheckBoxItemAtLeast14);
                    }
                    updateAllCheckBoxItem();
                    updateContinueButton();
                });
            });
        } else {
            Log.d("Berry_TermsAndConditionsActivityImplChina", "No network connection");
        }
    }
}
