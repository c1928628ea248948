/*
 * Shows the earbuds software update screen: two update badges, a last-checked line, an optional
 * Wi-Fi-only notice and an auto-update description, plus two clickable rows handled by
 * SoftwareUpdateClickListener instances built with 0 and 1. onCreate binds the views and sets the
 * badges and last-checked text once. onResume recomputes both of these and fills the auto-update
 * description from e_2.t() mapped through RadioUtil.ordinal and from the region code. The
 * Wi-Fi-only notice is evaluated only in onCreate, so it does not change on resume.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import appregistry.AppInfo;

import app.view.PreferenceStore;

import app.intent.DeviceUtils;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import app.hearing.ui.SoftwareUpdateClickListener;

import logging.Logger2;

import enums.RadioUtil;

public class EarbudsSoftwareUpdateActivity extends ConnectionActivity {
    public TextView badgeNotification;
    public TextView badgeNotificationNew;
    public TextView lastCheckedText;
    public TextView autoUpdateDesc;

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "700", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * A stored time above 0 is shown as the "last checked" label, a space and that time in the
     * system's long date format; 0 or a negative value shows the manual-download text instead.
     */
    public final void updateLastCheckedText() {
        long lastCheck = PreferenceStore.getLong(0L, "preference_device_sw_version.last_version_check_time", AppInfo.getNow());
        Logger2.debug("Berry_FotaUtil", "getLatestSWVersionDownloadUrl(): ".concat(String.valueOf(lastCheck)));
        if (lastCheck > 0) {
            String date = DateFormat.getLongDateFormat(Application.instance).format(Long.valueOf(lastCheck));
            String text = getString(StringRes.last_checked) + " " + date;
            lastCheckedText.setText(text);
            return;
        }
        lastCheckedText.setText(getString(StringRes.download_update_manually_content1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_EarbudsSoftwareUpdateActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_earbuds_software_update);

        badgeNotification = (TextView) findViewById(IdRes.badge_notification);
        // Both badges need getCheckFotaUpdate2 to be true and isWithinLimit(80000) picks which
        // one, so with an update flagged exactly one badge shows and otherwise both are gone.
        badgeNotification.setVisibility(berry.dashboard.DashboardHelper.getCheckFotaUpdate2() && !DeviceUtils.isWithinLimit(80000) ? View.VISIBLE : View.GONE);

        badgeNotificationNew = (TextView) findViewById(IdRes.badge_notification_new);
        badgeNotificationNew.setVisibility(berry.dashboard.DashboardHelper.getCheckFotaUpdate2() && DeviceUtils.isWithinLimit(80000) ? View.VISIBLE : View.GONE);

        lastCheckedText = (TextView) findViewById(IdRes.download_update_last_checked_on_content);
        TextView wifiOnlyText = (TextView) findViewById(IdRes.download_update_request_using_wifi);
        boolean isByWifiOnly = PreferenceStore.isWifiOnlyRequested();
        wifiOnlyText.setVisibility(isByWifiOnly ? View.VISIBLE : View.GONE);

        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        // Must run after lastCheckedText is bound above, since it writes into that view.
        updateLastCheckedText();

        // Bound here but only written in onResume, which always follows onCreate.
        autoUpdateDesc = (TextView) findViewById(IdRes.textview_auto_update_desc);
        findViewById(IdRes.layout_download_install).setOnClickListener(new SoftwareUpdateClickListener(this, 0));
        findViewById(IdRes.layout_auto_update).setOnClickListener(new SoftwareUpdateClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("Berry_EarbudsSoftwareUpdateActivity", "onResume()");
        int autoUpdateValue = com.bumptech.glide.e_2.t();
        String regionCode = DeviceUtils.getRegionCode();
        Logger2.debug("Berry_EarbudsSoftwareUpdateActivity", "getAutoUpdateValue : " + RadioUtil.ordinal(autoUpdateValue));

        // Ordinal 1 selects the Wi-Fi-only text and 2 the mobile-data text, each with a separate
        // string when isChinaRegion is true; any other ordinal shows "never", e.g. ordinal 2
        // outside that region gives auto_update_mobile.
        switch (RadioUtil.ordinal(autoUpdateValue)) {
            case 1:
                if (DeviceUtils.isChinaRegion(regionCode)) {
                    autoUpdateDesc.setText(StringRes.auto_update_wlan_only_chn);
                    break;
                } else {
                    autoUpdateDesc.setText(StringRes.auto_update_wifi_only);
                    break;
                }
            case 2:
                if (DeviceUtils.isChinaRegion(regionCode)) {
                    autoUpdateDesc.setText(StringRes.auto_update_mobile_chn);
                    break;
                } else {
                    autoUpdateDesc.setText(StringRes.auto_update_mobile);
                    break;
                }
            default:
                autoUpdateDesc.setText(StringRes.auto_update_never);
                break;
        }

        // Same rule as in onCreate, repeated so the badges follow any change to the update flag
        // made while this screen was hidden.
        badgeNotification.setVisibility((berry.dashboard.DashboardHelper.getCheckFotaUpdate2() && !DeviceUtils.isWithinLimit(80000)) ? View.VISIBLE : View.GONE);
        badgeNotificationNew.setVisibility((berry.dashboard.DashboardHelper.getCheckFotaUpdate2() && DeviceUtils.isWithinLimit(80000)) ? View.VISIBLE : View.GONE);
        updateLastCheckedText();
    }
}
