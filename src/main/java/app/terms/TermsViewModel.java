/*
 * Builds the initial consent states for the terms screen, keyed by localized label text. Each
 * value says whether that option starts enabled.
 */
package app.terms;

import app.syvelor.CountryCodeSet;

import res.StringRes;

import app.intent.DeviceUtils;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.samsung.accessory.hearablemgr.Application;

import java.util.HashMap;

public final class TermsViewModel extends ViewModel {
    /**
     * Keys are resource strings resolved at construction, so callers must look them up with the
     * same strings in the same locale.
     */
    public final HashMap consentStates;

    public TermsViewModel() {
        new CountryCodeSet(3).contains(DeviceUtils.getCountryCode());
        consentStates = new HashMap();
        // Devices at version 80000 or above get the automatic software-update entry, always
        // enabled.
        if (DeviceUtils.isVersionAtLeast(80000)) {
            int i = StringRes.automatic_updates_for;
            Context application = Application.instance;
            int iString = StringRes.device_name;
            Object[] objArr = {application.getString(iString)};
            Log.i("Berry_TermsAndConditonsViewModel", application.getString(i, objArr) + " init: true");
            consentStates.put(Application.instance.getString(StringRes.app_name_software_update_automatically, Application.instance.getString(iString)), Boolean.TRUE);
        } else {
            int i2 = StringRes.automatic_updates_for;
            Object[] objArr2 = {Application.instance.getString(StringRes.device_name)};
            Log.i("Berry_TermsAndConditonsViewModel", Application.instance.getString(i2, objArr2) + " init: " + (!new CountryCodeSet(3).contains(DeviceUtils.getCountryCode())));
            // Below that version, the automatic-updates entry starts disabled only when the device
            // country code is in CountryCodeSet(3).
            consentStates.put(Application.instance.getString(i2, new Object[]{Application.instance.getString(StringRes.device_name)}), Boolean.valueOf(!new CountryCodeSet(3).contains(DeviceUtils.getCountryCode())));
        }
        // The second entry is added in both branches and always starts enabled; two equal labels
        // would make it overwrite the first.
        consentStates.put(Application.instance.getString(StringRes.automatic_update_for_gw_and_related_manager), Boolean.TRUE);
    }
}
