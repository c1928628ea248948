package callback;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.settings.CustomSaSettingsMenuItem;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import java.util.function.Consumer;

import account.ProfileData;
import app.galteto.util.GaltetoUtils;

/**
 * Shows the account's profile on the settings screen. Kind 13: the target is the account row,
 * which gets the display name as its title and the picture as its image; while nobody is signed in
 * and the row shows a hint, its hints take turns.
 */
public final class ProfileCallback implements Consumer<ProfileData> {
    public final SettingsActivity activity;
    public final int kind;
    public final Object target;

    public ProfileCallback(SettingsActivity activity, int kind, Object target) {
        this.activity = activity;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(ProfileData profileData) {
        CustomSaSettingsMenuItem item = (CustomSaSettingsMenuItem) this.target;
        // The profile may come from the account service's thread: the row is changed on its own.
        item.mainHandler.post(() -> {
            item.setTitleText(profileData.displayName);
            if (!TextUtils.isEmpty(profileData.picture)) {
                item.imageView.setImageURI(Uri.parse(profileData.picture));
            }
            if (!GaltetoUtils.isSignedIn2(item.context) && item.subTextView.getVisibility() == View.VISIBLE) {
                item.startTextCarousel();
            }
        });
    }
}
