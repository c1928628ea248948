/*
 * Shows an about screen that lists the installed version of a separate manager package and of this
 * app, runs an update check and draws its outcome, and connects the screen's tap targets to
 * listeners. onCreate binds the status views, fills both version labels, then calls
 * checkForAppUpdate, which shows a spinner and hands a DispatchHolder built with this activity to
 * UhmInformation.requestCheck. refreshUpdateState reads the static check state kept in
 * UhmInformation plus a stored preference flag, then shows either the update text, the
 * latest-version text or the retry state from showUpdateCheckFailed. onResume repeats
 * refreshUpdateState whenever a check result exists.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxybuds;

import anim.AnimationHelper;

import app.filter.DispatchHolder;

import com.samsung.accessory.hearablemgr.module.home.UhmInformation;

import app.intent.DeviceUtils;

import app.onboarding.SwitchClickListener;

import app.view.PreferenceStore;

import activity.PermissionCheckActivity;

import aboutpage.AboutClickListener;

import appregistry.AppInfo;

import com.bumptech.glide.c_2;

import com.samsung.accessory.hearablemgr.Application;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import logging.Logger2;

import ui.UiUtil;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The three status view fields are only set in onCreate, and checkForAppUpdate,
 * showUpdateCheckFailed and refreshUpdateState all dereference them, so none of those methods may
 * run before onCreate has bound them.
 */
public class AboutGalaxyBudsActivity extends PermissionCheckActivity {
    private static final String TAG = "Berry_AboutGalaxyBudsActivity";

    public static final int DEFAULT_STATE = 0;

    public ImageView appInfoImage;
    public FrameLayout updateButtonLayout;
    public TextView updateAppText;
    public TextView updateStateText;

    /**
     * Holds the outcome of the latest refreshUpdateState call and starts false until that method
     * runs.
     */
    public boolean updateAvailable = false;
    public int verificationTapCount = DEFAULT_STATE;

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "237", null, null);

        // Closes this screen; returning true tells the framework the up navigation was handled
        // here.
        finish();
        return true;
    }

    /**
     * Clears the status text and button and shows the spinner before sending the request, so no
     * stale result stays on screen while the check runs; this method draws no result itself.
     */
    public final void checkForAppUpdate() {
        updateStateText.setVisibility(View.INVISIBLE);

        updateButtonLayout.setVisibility(View.INVISIBLE);
        findViewById(IdRes.progress_app_update).setVisibility(View.VISIBLE);

        UhmInformation.requestCheck(new DispatchHolder(19, this));
    }

    /**
     * Turns the update button into a retry button by changing its label, and shows the failure
     * text in place of the spinner; the button keeps the listener set in onCreate.
     */
    public final void showUpdateCheckFailed() {
        updateButtonLayout.setVisibility(View.VISIBLE);
        updateStateText.setVisibility(View.VISIBLE);
        updateAppText.setText(StringRes.retry);

        updateStateText.setText(StringRes.couldnt_check_for_app_update);
        findViewById(IdRes.progress_app_update).setVisibility(View.INVISIBLE);
    }

    public final void refreshUpdateState() {
        Logger2.info(TAG, "UhmInformation.isSuccessCheck : " + UhmInformation.isSuccessCheck);

        // False only when a result exists and it failed, or when the app version code is negative.
        // For example, with no result yet and version code 5 this is true, and with a result whose
        // isSuccessCheck is false it is false whatever the version code. True means the check has
        // not failed; whether a newer version exists is read from the preference below.
        updateAvailable = !(UhmInformation.hasCheckResult() && !UhmInformation.isSuccessCheck)
                && DeviceUtils.getAppVersionCode() >= 0;
        if (updateAvailable) {
            findViewById(IdRes.progress_app_update).setVisibility(View.INVISIBLE);
            // The last argument, false, is the fallback, so with no stored entry the
            // latest-version text is shown.
            boolean isExistedNewVersion = PreferenceStore.getBoolean(
                    "preference_about_galaxy_wearable.existed_new_version_plugin", AppInfo.getPluginPackageName(), false);
            if (isExistedNewVersion) {
                updateStateText.setText(StringRes.update_available);
                updateStateText.setVisibility(View.VISIBLE);
                updateButtonLayout.setVisibility(View.VISIBLE);
            } else {
                // The formatted string gets the product name string as its one argument.
                updateStateText.setText(String.format(getString(StringRes.latest_buds_unite_and_apps_installed), getString(StringRes.galaxy_buds)));
                updateStateText.setVisibility(View.VISIBLE);
                updateButtonLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // A failed check or a negative version code ends in the retry state instead.
            showUpdateCheckFailed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_about_galaxy_buds);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setToolbar(toolbar);
        UiUtil.hideToolbarTitle(toolbar);

        updateStateText = findViewById(IdRes.text_update_state);
        updateButtonLayout = findViewById(IdRes.button_app_update);
        updateAppText = findViewById(IdRes.text_app_update);

        // The app's own label becomes the underlined title further down.
        String pluginTitle = getString(StringRes.app_name);
        // Both names start as null. Each is looked up on its own, so if the Buds Unite package is
        // missing, only its label ends in the text "null", because string concatenation turns
        // null into "null".
        String pluginVersionName = null;
        String budsUniteVersionName = null;
        // Looks the separate manager package up by its fixed package name; flag 0 asks for no
        // extra package details.
        try {
            budsUniteVersionName = Application.instance.getPackageManager().getPackageInfo("com.samsung.accessory.budsunitemgr", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // This app's own version name is read through its own package name.
            pluginVersionName = Application.instance.getPackageManager().getPackageInfo(Application.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView budsUniteVersionText = findViewById(IdRes.text_buds_unite_version);
        budsUniteVersionText.setText(getString(StringRes.download_update_version) + " " + budsUniteVersionName);

        SpannableString spannableString = new SpannableString(pluginTitle);
        // Underlines the whole title, from index 0 to its full length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        TextView pluginTitleView = findViewById(IdRes.text_plugin_title);
        pluginTitleView.setText(spannableString);

        TextView appVersionText = findViewById(IdRes.text_plugin_version);
        appVersionText.setText(getString(StringRes.download_update_version) + " " + pluginVersionName);
        // Must follow the three findViewById calls above, since it changes those views'
        // visibility; run earlier, it would meet null fields.
        checkForAppUpdate();

        findViewById(IdRes.text_buds_unite_title).setOnClickListener(new SwitchClickListener(4, this));
        // Each AboutClickListener gets this activity and its own index: 0 for the plugin row, 1
        // for the update button, 2 for the info image, 3 for the licenses text.
        findViewById(IdRes.layout_plugin_name_version).setOnClickListener(new AboutClickListener(this, 0));
        updateButtonLayout.setOnClickListener(new AboutClickListener(this, 1));

        appInfoImage = findViewById(IdRes.image_app_info);
        // The click listener is set through an AnimationHelper wrapped around the image, not
        // directly on the view.
        new AnimationHelper(appInfoImage).setOnClickListener(new AboutClickListener(this, 2));

        ((TextView) findViewById(IdRes.text_open_source_licenses)).setOnClickListener(new AboutClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
        // Rechecked on every resume, so installing or removing the wearable package while away
        // changes this on return; GONE also drops the image's space from the layout.
        appInfoImage.setVisibility(DeviceUtils.isAppInstalled(AppInfo.getWearablePackageName())
                ? View.VISIBLE
                : View.GONE);

        // Redraws from the shared check state each time the screen comes back, once a check result
        // exists.
        if (UhmInformation.hasCheckResult()) {
            refreshUpdateState();
        }
    }
}
