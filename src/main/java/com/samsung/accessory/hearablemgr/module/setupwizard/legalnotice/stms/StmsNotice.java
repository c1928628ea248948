/*
 * Shared base for notices whose text comes from app string resources. getString resolves through
 * the application context, so it works without an Activity. processForJapanModel swaps the account
 * brand phrase only when the brand flag is set; a null notice throws only in that case.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms;

import androidx.annotation.StringRes;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNotice;

public abstract class StmsNotice implements LegalNotice {
    public static String getString(
            @StringRes int idRes
    ) {
        return Application.getContext().getString(idRes);
    }

    public static String processForJapanModel(
            String notice
    ) {
        return Util.hasReplaceBrandAsGalaxy()
                ? notice.replaceAll("Samsung Account", "Galaxy account")
                : notice;
    }
}
