/*
 * Feeds the privacy notice to the shared notice screen: a log tag, a title from a string resource,
 * the privacy_blue drawable resource id as the icon colour, and a body that
 * PrivacyNoticeVersions.getText builds from the application context.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import app.onboarding.PrivacyNoticeVersions;

import res.DrawableRes;
import res.StringRes;

import com.samsung.accessory.hearablemgr.Application;

import java.util.HashSet;

import wizard.BaseNoticeActivity;

public class NoticePrivacyPolicyActivity extends BaseNoticeActivity {
    @Override // wizard.BaseNoticeActivity
    public final String getContentText() {
        HashSet entries = PrivacyNoticeVersions.regions;
        return PrivacyNoticeVersions.getText(Application.instance);
    }

    @Override // wizard.BaseNoticeActivity
    public final Integer getIconColor() {
        // Boxes the drawable resource id itself to match the base's Integer return type; no colour
        // value is looked up here.
        return Integer.valueOf(DrawableRes.privacy_blue);
    }

    @Override // wizard.BaseNoticeActivity
    public final String getTag() {
        return "Berry_NoticePrivacyPolicyActivity";
    }

    @Override // wizard.BaseNoticeActivity
    public final String getNoticeTitle() {
        return getString(StringRes.privacy_policy);
    }
}
