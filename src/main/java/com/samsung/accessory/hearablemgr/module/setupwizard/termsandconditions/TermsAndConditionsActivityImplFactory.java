/*
 * Chooses the terms screen variant from the device country ISO code. The checks run in a fixed
 * order and the first match wins, with the global variant used when none match.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;

public class TermsAndConditionsActivityImplFactory {
    public static TermsAndConditionsActivityImpl create(Activity owner, TermsAndConditionsActivityApis apis) {
        String csc = Util.getCountryIso();
        // GDPR countries and Brazil share one variant and are tested before the USA, Turkey and
        // China.
        if (Util.isGDPRCountry(csc) || Util.isBrazil(csc)) {
            return new TermsAndConditionsActivityImplGdpr(owner, apis);
        } else if (Util.isUSA(csc)) {
            return new TermsAndConditionsActivityImplUsa(owner, apis);
        } else if (Util.isTurkey(csc)) {
            return new TermsAndConditionsActivityImplTurkey(owner, apis);
        } else if (Util.isChina(csc)) {
            return new TermsAndConditionsActivityImplChina(owner, apis);
        } else {
            return new TermsAndConditionsActivityImplGlobal(owner, apis);
        }
    }
}
