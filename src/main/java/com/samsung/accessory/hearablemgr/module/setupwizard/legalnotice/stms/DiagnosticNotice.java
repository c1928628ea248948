/*
 * Builds the diagnostic and usage data notice from four string resources separated by blank lines.
 * Its version tag puts a country-dependent code between the letter prefix and ".00.00", so the tag
 * changes with the detected country.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms;

import app.R;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNoticeVersion;

public class DiagnosticNotice extends StmsNotice {
    @Override
    public String toString() {
        return processForJapanModel(
                getString(R.string.diagnostic_and_usage_data_01) + "\n\n"
                        + getString(R.string.diagnostic_and_usage_data_02) + "\n\n"
                        + getString(R.string.diagnostic_and_usage_data_03) + "\n\n"
                        + getString(R.string.diagnostic_and_usage_data_04)
        );
    }

    @Override
    public String getVersion() {
        return "D" + LegalNoticeVersion.countryToCode(Util.getCountryIso()) + ".00.00";
    }
}
