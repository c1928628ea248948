/*
 * Assembles the end user license agreement text from ordered string resources and adds
 * country-specific parts. It reports a fixed version string that ReAgreeingDialog compares with
 * the stored one to decide whether the user must agree again. The country is read once per
 * toString call and is used for both the arbitration prefix and the closing clause.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms;

import android.annotation.SuppressLint;

import app.R;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.ArbitrationUs;

public class EulaNotice extends StmsNotice {

    @SuppressLint("StringFormatInvalid")
    @Override
    public String toString() {
        String countryIso = Util.getCountryIso();
        // For the US the arbitration text is placed first and followed by a blank line; in other
        // countries the prefix is empty.
        String arbitrationForUsLaw = Util.isUSA(countryIso) ? ArbitrationUs.create().toString() + "\n\n" : "";
        // Only parts 02 and 03 are separated by a blank line; every other part is appended with no
        // separator, so any spacing between them has to come from the strings themselves.
        String result =  arbitrationForUsLaw
                + getString(R.string.end_user_license_agreement_01)
                + getString(R.string.end_user_license_agreement_02)
                + "\n\n" + getString(R.string.end_user_license_agreement_03)
                + getString(R.string.end_user_license_agreement_04)
                + getString((R.string.end_user_license_agreement_05))
                + getString(R.string.end_user_license_agreement_06)
                + getString(R.string.end_user_license_agreement_07)
                + getString(R.string.end_user_license_agreement_08)
                + getString(R.string.end_user_license_agreement_09)
                + getString(R.string.end_user_license_agreement_10)
                + getString(R.string.end_user_license_agreement_11)
                + getString(R.string.end_user_license_agreement_12)
                + getString(R.string.end_user_license_agreement_13)
                + getString(R.string.end_user_license_agreement_14)
                + getString(R.string.end_user_license_agreement_15)
                + getString(R.string.end_user_license_agreement_16)
                + getString(R.string.end_user_license_agreement_17)
                + getString(R.string.end_user_license_agreement_18)
                + getString(R.string.end_user_license_agreement_19)
                + getString(R.string.end_user_license_agreement_20)
                + getString(R.string.end_user_license_agreement_21)
                + (Util.hasReplaceBrandAsGalaxy()
                        ? getString(R.string.end_user_license_agreement_22)
                        : getString(R.string.end_user_license_agreement_22_jp))
                + getString(R.string.end_user_license_agreement_23)
                + getString(R.string.end_user_license_agreement_24)
                + getString(R.string.end_user_license_agreement_25)
                + getString(R.string.end_user_license_agreement_26)
                + getString(R.string.end_user_license_agreement_27);

        // The US gets the US closing clause, countries that are neither GDPR nor Brazil get the
        // global one, and GDPR countries and Brazil get no closing clause.
        if (Util.isUSA(countryIso)) {
            result += getString(R.string.end_user_license_agreement_28_us);
        } else if (!Util.isGDPRCountry(countryIso) && !Util.isBrazil(countryIso)) {
            result += getString(R.string.end_user_license_agreement_28_global);
        }
        // The brand replacement runs last, so it also covers the arbitration prefix.
        return processForJapanModel(result);
    }

    @Override
    public String getVersion() {
        return "E01.01.00";
    }
}
