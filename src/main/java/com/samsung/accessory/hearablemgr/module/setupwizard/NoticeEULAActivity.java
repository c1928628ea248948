/*
 * Feeds the licence notice to the shared notice screen; the body is the string form of a
 * CompositeHelper built with 24, and the title depends on the current device.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import res.StringRes;

import app.intent.DeviceUtils;

import app.heartbeat.CompositeHelper;

import wizard.BaseNoticeActivity;

public class NoticeEULAActivity extends BaseNoticeActivity {
    @Override // wizard.BaseNoticeActivity
    public final String getContentText() {
        return new CompositeHelper(24).toString();
    }

    @Override // wizard.BaseNoticeActivity
    public final String getTag() {
        return "Berry_NoticeEULAActivity";
    }

    @Override // wizard.BaseNoticeActivity
    public final String getNoticeTitle() {
        // Devices for which usesTermsAndConditions holds get the terms and conditions title; every
        // other device gets the end user license agreement title.
        return DeviceUtils.usesTermsAndConditions(DeviceUtils.getCurrentDevice()) ? getString(StringRes.terms_and_conditions) : getString(StringRes.end_user_license_agreement);
    }
}
