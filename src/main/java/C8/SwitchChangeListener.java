package C8;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.DoubleTapSideActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateSettingActivity;

import app.device.ModeMessage;
import app.fotaprovider.FotaProviderApp;
import app.view.PreferenceStore;

/**
 * The switch bar of a settings screen. Kind 0: automatic updates. Turning them on shows the
 * options and restores the last one chosen (Wi-Fi only at first); turning them off hides the
 * options and stores "never" (0). Kind 2: double tap side, sent to the earbuds (1 on, 0 off).
 */
public final class SwitchChangeListener implements SeslSwitchBar.OnSwitchChangeListener {
    public final Object activity;
    public final int kind;

    public SwitchChangeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSwitchChanged(SwitchCompat switchView, boolean isChecked) {
        if (this.kind == 2) {
            DoubleTapSideActivity doubleTapSide = (DoubleTapSideActivity) this.activity;
            Application.coreService.sendSppMessage(new ModeMessage((byte) -107, isChecked ? (byte) 1 : (byte) 0));
            doubleTapSide.settings.doubleTapSideOn = isChecked;
            return;
        }
        AutoUpdateSettingActivity autoUpdate = (AutoUpdateSettingActivity) this.activity;
        autoUpdate.optionContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            autoUpdate.setAutoUpdateOption(PreferenceStore.getInt(1, "preference_background_fota_previous_set_value"));
            return;
        }
        autoUpdate.selectOption(0);
        SharedPreferences preferences = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
        preferences.edit().putInt("FOTAPROVIDER_AUTO_UPDATE", 0).apply();
        PreferenceStore.putInt("preference_fota_process.auto_update_state", 0);
    }
}
