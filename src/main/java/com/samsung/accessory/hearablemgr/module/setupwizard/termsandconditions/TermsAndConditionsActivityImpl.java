/*
 * Contract for a country-specific terms screen: it supplies its layout, builds its views,
 * refreshes them and handles Continue.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.os.Bundle;

public interface TermsAndConditionsActivityImpl {
    int getLayoutResourceId();

    void onCreate(Bundle savedInstanceState);

    void updateUI();

    void onClickContinue();
}
