package account;

import app.galteto.util.InfoLog;

/**
 * Told by the account service session whether it connected. A session that fails is dropped, so
 * the next visit of the settings screen opens a new one; the row is then shown without a name.
 */
public final class ProfileSessionListener {
    public final ProfileResultHandler resultHandler;

    public ProfileSessionListener(ProfileResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void onSuccess(ProfileData profileData) {
        InfoLog.log("SaProfileServiceUtil", "session connected");
        this.resultHandler.onResult(profileData);
    }

    public void onFailure(int errorCode) {
        InfoLog.log("SaProfileServiceUtil", "session failed : " + errorCode);
        ProfileServiceUtil.session = null;
        this.resultHandler.onResult(null);
    }
}
