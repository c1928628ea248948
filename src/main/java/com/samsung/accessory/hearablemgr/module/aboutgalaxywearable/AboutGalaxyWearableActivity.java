/*
 * Shows an about screen that lists the installed version of the wearable package and of this app,
 * runs an update check and draws its result, and connects tap targets to listeners. onCreate binds
 * the status views, fills the two version labels and calls checkForAppUpdate, which shows a
 * spinner and passes a DispatchHolder built with this activity to UhmInformation.requestCheck.
 * refreshUpdateState draws from the static check state in UhmInformation and a stored preference
 * flag, falling back to showUpdateCheckFailed when the check failed. onResume refreshes the info
 * image and repeats refreshUpdateState once a check result exists.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import anim.AnimationHelper;
import app.filter.DispatchHolder;

import com.samsung.accessory.hearablemgr.module.home.UhmInformation;

import app.intent.DeviceUtils;

import app.onboarding.SwitchClickListener;

import verification.AboutWearableClickListener;

import app.view.PreferenceStore;

import activity.PermissionCheckActivity;

import appregistry.AppInfo;

import com.bumptech.glide.c_2;

import com.samsung.accessory.hearablemgr.Application;

import res.IdRes;
import res.StringRes;
import res.LayoutRes;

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
 * The status view fields are bound only in onCreate, and the update methods use them, so those
 * methods must not be called before onCreate.
 */
public class AboutGalaxyWearableActivity extends PermissionCheckActivity {
    private static final String TAG = "Berry_AboutGalaxyWearableActivity";
    public static final int DEFAULT_STATE = 0;

    public FrameLayout updateButtonLayout;
    public ImageView appInfoImage;
    public TextView updateAppText;
    public TextView updateStateText;

    public int verificationTapCount = DEFAULT_STATE;
    /**
     * Set by refreshUpdateState and false until it first runs.
     */
    public boolean updateAvailable = false;

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "237", null, null);

        finish();
        // Returning true marks the up navigation as handled after finish closes the screen.
        return true;
    }

    /**
     * Hides the old status and button and shows the spinner before the request goes out, so
     * nothing stale shows while waiting; no result is drawn here.
     */
    public final void checkForAppUpdate() {
        updateStateText.setVisibility(View.INVISIBLE);
        updateButtonLayout.setVisibility(View.INVISIBLE);
        findViewById(IdRes.progress_app_update).setVisibility(View.VISIBLE);
        UhmInformation.requestCheck(new DispatchHolder(18, this));
    }

    /**
     * Relabels the update button as retry and shows the failure message, hiding the spinner; the
     * button's listener from onCreate stays the same.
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
        // False only when a result exists and it failed, or when the version code is below zero.
        // For example, a successful result with version code 3 gives true; any failed result gives
        // false. True only means the check did not fail; the preference below decides between
        // update and latest-version text.
        updateAvailable = !(UhmInformation.hasCheckResult() && !UhmInformation.isSuccessCheck)
                && DeviceUtils.getAppVersionCode() >= 0;
        if (updateAvailable) {
            findViewById(IdRes.progress_app_update).setVisibility(View.INVISIBLE);
            // With no stored entry the last argument, false, is used, which shows the
            // latest-version text.
            boolean isExistedNewVersionPlugin = PreferenceStore.getBoolean(
                    "preference_about_galaxy_wearable.existed_new_version_plugin", AppInfo.getPluginPackageName(), false);
            if (isExistedNewVersionPlugin) {
                updateStateText.setText(StringRes.update_available);
                updateStateText.setVisibility(View.VISIBLE);
                updateButtonLayout.setVisibility(View.VISIBLE);
            } else {
                updateStateText.setText(StringRes.latest_gw_and_apps_installed);
                updateStateText.setVisibility(View.VISIBLE);
                updateButtonLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // A failed check or a negative version code switches to the retry state.
            showUpdateCheckFailed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_about_galaxy_wearable);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setToolbar(toolbar);
        UiUtil.hideToolbarTitle(toolbar);

        updateStateText = findViewById(IdRes.text_update_state);
        updateButtonLayout = findViewById(IdRes.button_app_update);
        updateAppText = findViewById(IdRes.text_app_update);

        String pluginTitle = getString(StringRes.app_name);
        String pluginVersionName = null;
        String uhmVersionName = null;
        // The wearable app is looked up first. If it is not installed, only its label ends in
        // "null".
        try {
            // The wearable package name comes from AppInfo; flag 0 asks for no extra package
            // details.
            uhmVersionName = Application.instance.getPackageManager().getPackageInfo(AppInfo.getWearablePackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Reads this app's own version name through its own package name; a separate try means
            // one failed lookup does not skip the other.
            pluginVersionName = Application.instance.getPackageManager().getPackageInfo(
                    Application.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView text = findViewById(IdRes.text_uhm_version);
        text.setText(getString(StringRes.download_update_version) + " " + uhmVersionName);

        SpannableString content = new SpannableString(pluginTitle);
        // Underlines the full title, index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        TextView textView = findViewById(IdRes.text_plugin_title);
        textView.setText(content);

        String pluginVersionText = getString(StringRes.download_update_version) + " " + pluginVersionName;
        TextView textVersion = findViewById(IdRes.text_plugin_version);
        textVersion.setText(pluginVersionText);
        // Has to follow the binding of the status views above, which it changes; called earlier it
        // would hit null fields.
        checkForAppUpdate();

        findViewById(IdRes.text_uhm_title).setOnClickListener(new SwitchClickListener(5, this));
        // Each AboutWearableClickListener gets this activity and its own index: 0 plugin row, 1
        // update button, 2 info image, 3 licenses text.
        findViewById(IdRes.layout_plugin_name_version).setOnClickListener(new AboutWearableClickListener(this, 0));
        updateButtonLayout.setOnClickListener(new AboutWearableClickListener(this, 1));

        appInfoImage = findViewById(IdRes.image_app_info);
        AnimationHelper animationHelper = new AnimationHelper(appInfoImage);
        // The listener is attached through an AnimationHelper that wraps the image.
        animationHelper.setOnClickListener(new AboutWearableClickListener(this, 2));

        ((TextView) findViewById(IdRes.text_open_source_licenses)).setOnClickListener(
                new AboutWearableClickListener(this, 3)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");

        // Checked again on every resume, so the image follows whether the wearable package is
        // installed; GONE also removes its space.
        appInfoImage.setVisibility(DeviceUtils.isAppInstalled(AppInfo.getWearablePackageName())
                ? View.VISIBLE
                : View.GONE);

        c_2.Q("237");
        // Redraws from the shared check state after each resume, once a check result exists.
        if (UhmInformation.hasCheckResult()) {
            refreshUpdateState();
        }
    }
}
