package account;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;

import profile.ProfileSubscription;

/**
 * The one session to the account service that fetches the profile, and the subscription to its
 * changes; both stay open until the settings screen is destroyed.
 */
public final class ProfileServiceUtil {
    public static SeMobileServiceSessionImpl session;
    public static ProfileSubscription subscription;

    private ProfileServiceUtil() {
    }
}
