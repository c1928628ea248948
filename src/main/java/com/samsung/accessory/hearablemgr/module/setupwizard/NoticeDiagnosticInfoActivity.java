/*
 * Feeds the diagnostic and usage data notice to the shared notice screen: a log tag, a title from
 * a string resource, and a body built from four resource paragraphs joined by blank lines, then
 * passed through CompositeHelper.replaceAccountName.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import res.StringRes;

import com.samsung.accessory.hearablemgr.Application;

import app.heartbeat.CompositeHelper;

import wizard.BaseNoticeActivity;

public class NoticeDiagnosticInfoActivity extends BaseNoticeActivity {
    @Override // wizard.BaseNoticeActivity
    public final String getContentText() {
        // The body strings come from the application context, while the title uses this activity's
        // getString.
        String string = Application.instance.getString(StringRes.diagnostic_and_usage_data_01);
        String string2 = Application.instance.getString(StringRes.diagnostic_and_usage_data_02);
        String string3 = Application.instance.getString(StringRes.diagnostic_and_usage_data_03);
        String string4 = Application.instance.getString(StringRes.diagnostic_and_usage_data_04);
        // Each "\n\n" leaves one blank line between paragraphs, and the account name replacement
        // runs once on the joined text.
        return CompositeHelper.replaceAccountName(string + "\n\n" + string2 + "\n\n" + string3 + "\n\n" + string4);
    }

    @Override // wizard.BaseNoticeActivity
    public final String getTag() {
        return "Berry_NoticeDiagnosticInfoActivity";
    }

    @Override // wizard.BaseNoticeActivity
    public final String getNoticeTitle() {
        return getString(StringRes.report_diagnostic_info);
    }
}
