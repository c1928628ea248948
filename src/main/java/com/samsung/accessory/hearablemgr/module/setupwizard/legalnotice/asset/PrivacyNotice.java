/*
 * Gives the privacy notice as a LegalNotice by asking PrivacyNoticeVersions for its current
 * version and text on each call, using the application context; instances hold no state.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNotice;

import app.onboarding.PrivacyNoticeVersions;

/** The privacy notice last downloaded, in the phone's language. */
public final class PrivacyNotice implements LegalNotice {
    /**
     * Each call returns a new instance, but with no fields every instance behaves the same.
     */
    public static PrivacyNotice create() {
        return new PrivacyNotice();
    }

    @Override
    public String getVersion() {
        return PrivacyNoticeVersions.getCurrentVersion(Application.getContext());
    }

    @Override
    public String toString() {
        return PrivacyNoticeVersions.getText(Application.getContext());
    }
}
