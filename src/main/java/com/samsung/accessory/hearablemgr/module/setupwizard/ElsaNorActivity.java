/*
 * Shows the account sign-in step of setup, with a skip button and a sign-in button, each wired to
 * a ClickListener told apart by its int argument. Two result launchers are built when the object
 * is created, one with a ResultCallback tagged 0 and one tagged 1. onCreate then adapts the
 * description panel to the device. On a device that is not first-party it centres the text and
 * hides both feature rows. For a China region or model it hides only the find row; otherwise
 * tablets get tablet wording in the find row.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.intent.DeviceUtils;

import activity.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.fragment.app.D_2;

import app.galteto.util.InfoLog;

import wizard.ResultCallback;
import wizard.ClickListener;

public class ElsaNorActivity extends BaseActivity {
    public static final int REQUEST_CODE;
    /**
     * Both launchers are built from an identical D_2(false); they differ only in the tag, 0 or 1,
     * given to their callback.
     */
    public final c_2 mFirstSAWorkflowLauncher = B(new D_2(false), new ResultCallback(this, 0));
    public final c_2 mSecondSAWorkflowLauncher = B(new D_2(false), new ResultCallback(this, 1));

    static {
        REQUEST_CODE = 0;
    }

    @Override // activity.BaseActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        InfoLog.d("ElsaNorActivity", "onCreate()");
        setContentView(LayoutRes.activity_samsung_account_sign_in_suw);
        Button button = (Button) findViewById(IdRes.sa_suw_skip_button);
        button.setText(StringRes.sa_account_oobe_skip);
        button.setOnClickListener(new ClickListener(this, 0));
        findViewById(IdRes.sa_suw_sign_in_button).setOnClickListener(new ClickListener(this, 1));
        // The early return below means the China and tablet checks never run for non-first-party
        // devices.
        if (!DeviceUtils.isFirstPartyDevice()) {
            InfoLog.d("ElsaNorActivity", "Setting view for non-Acme device.");
            TextView textView = (TextView) findViewById(IdRes.sa_suw_description);
            textView.setText(StringRes.sa_one_account_any_device_just_for_you);
            // Each setVisibility(8) here is View.GONE, so the hidden rows also give up their
            // layout space.
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ((ImageView) findViewById(IdRes.sa_suw_switching_icon)).setVisibility(8);
            ((TextView) findViewById(IdRes.sa_suw_switching_description)).setVisibility(8);
            ((ImageView) findViewById(IdRes.sa_suw_find_icon)).setVisibility(8);
            ((TextView) findViewById(IdRes.sa_suw_find_description)).setVisibility(8);
            return;
        }
        // Either the region check or the model check alone is enough to hide the find row.
        if (DeviceUtils.isChinaRegion() || DeviceUtils.isChinaModel()) {
            InfoLog.d("ElsaNorActivity", "Setting view for China region/model.");
            ((ImageView) findViewById(IdRes.sa_suw_find_icon)).setVisibility(8);
            ((TextView) findViewById(IdRes.sa_suw_find_description)).setVisibility(8);
        } else {
            // This log runs for every device that is neither China region nor China model; only
            // isTablet decides whether the text changes.
            InfoLog.d("ElsaNorActivity", "Setting view for Tablet");
            if (DeviceUtils.isTablet()) {
                ((TextView) findViewById(IdRes.sa_suw_find_description)).setText(StringRes.sa_find_your_lost_earbuds_even_when_theyre_not_connected_to_your_tablet);
            }
        }
    }
}
