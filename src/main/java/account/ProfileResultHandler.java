package account;

import app.galteto.util.InfoLog;
import callback.ProfileCallback;

/** Hands the profile that the account service sent to the settings row's callback. */
public final class ProfileResultHandler {
    public final ProfileCallback callback;

    public ProfileResultHandler(ProfileCallback callback) {
        this.callback = callback;
    }

    /** A null profile (the service sent none) shows the row without a name. */
    public void onResult(ProfileData profileData) {
        InfoLog.log("SaProfileServiceUtil", "onResult : " + (profileData != null));
        this.callback.accept(profileData == null ? new ProfileData("", "") : profileData);
    }
}
