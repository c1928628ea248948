/*
 * Builds the main settings menu. y creates the menu item objects, A inflates the layout, wires the
 * hearing enhancement entry and binds each item to the inflated view, G fills in two summary
 * texts, registers refreshCallback and refreshes every item, and J unregisters it again. The
 * hearing and labs summaries are built from feature-gated string resources joined by a separator
 * that depends on the locale.
 */
package app.hearing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Application;

import java.util.Locale;

import app.galteto.receiver.AppIconClickListener;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.gaming.GamingModeSupport;
import logging.Logger2;
import applog.AppLog;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemAmbientSoundDuringCalls;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEarbudFitTest;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEqualizer;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemInEarDetection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemLabs;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettings;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReadNotificationsAloud;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReset;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSeamlessEarbudConnection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSpatialAudio;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemVoiceWakeUp;
import app.syvelor.MultiReceiver;
import text.TextBuilder;

public class HearingMenuFragment extends Fragment {
    /**
     * Registered with BitUtil in G and unregistered in J, so it is active only between those two
     * calls.
     */
    public final MultiReceiver refreshCallback = new MultiReceiver(9, this);
    /**
     * Stays empty until y fills it, so A and G iterate over nothing if they run first.
     */
    public MenuItemOfSettings[] itemViews = new MenuItemOfSettings[0];
    public View menuView;

    @Override // androidx.fragment.app.s_2
    public final View A(LayoutInflater layoutInflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container; the caller receives it as
        // the return value.
        this.menuView = layoutInflater.inflate(LayoutRes.main_menu_contents, container, false);
        this.menuView.findViewById(IdRes.layout_item_hearing_enhancement).setOnClickListener(new AppIconClickListener(4, this));
        // Each item binds to the freshly inflated view, so this must follow the inflate and any
        // earlier binding is replaced.
        for (MenuItemOfSettings itemView : this.itemViews) {
            itemView.init(this.menuView);
        }
        return this.menuView;
    }

    @Override // androidx.fragment.app.s_2
    public final void G() {
        Logger2.log("Berry_SettingsMainMenuFragment", "onResume");
        this.X = true;
        View view = this.menuView;
        String bullet = "  \u2022  ";
        String separator;
        // The separator is an ideographic comma when useIdeographicComma holds and a bullet
        // otherwise, but English always overrides it with " , ".
        if (DeviceUtils.useIdeographicComma()) {
            separator = "\u3001 ";
        } else {
            separator = "  \u2022  ";
        }
        boolean english = Locale.getDefault().getLanguage().equals("en");
        String labsSeparator = " , ";
        if (english) {
            separator = " , ";
        }
        String labsText = "";
        // The hearing summary is built in order: the ANC-with-one-earbud title when that feature
        // is on, then advanced sound balance, then, with customized ambient sound on, the
        // noise-controls and customize-ambient-sound titles, each joined by the separator.
        StringBuilder sb = TextBuilder.create(FeatureFlags.isEnabled(Feature.ANC_WITH_ONE_EARBUD)
                ? Application.instance.getString(StringRes.anc_with_one_earbud_title) + separator : "");
        String hearingText = AppLog.appendString(Application.instance, StringRes.advanced_sound_balance, sb);
        if (FeatureFlags.isEnabled(Feature.CUSTOMIZED_AMBIENT_SOUND)) {
            StringBuilder sb2 = TextBuilder.join(hearingText, separator);
            StringBuilder sb3 = TextBuilder.join(AppLog.appendString(Application.instance, StringRes.noise_controls_with_one_earbud_title,
                    sb2), separator);
            hearingText = AppLog.appendString(Application.instance, StringRes.customize_ambient_sound, sb3);
        }
        ((TextView) view.findViewById(IdRes.text_description_hearing_enhancement)).setText(hearingText);
        View view2 = this.menuView;
        if (DeviceUtils.useIdeographicComma()) {
            bullet = "\u3001 ";
        }
        // Labs uses its own separator: " , " for English, else the bullet or the ideographic comma
        // chosen above.
        if (!Locale.getDefault().getLanguage().equals("en")) {
            labsSeparator = bullet;
        }
        // Labs text is double tap side, plus the game mode title when gaming mode is supported;
        // game mode alone when only that is supported; empty when neither is.
        if (FeatureFlags.isEnabled(Feature.DOUBLE_TAP_SIDE)) {
            labsText = AppLog.appendString(Application.instance, StringRes.labs_double_tap_side, new StringBuilder(""));
            if (GamingModeSupport.isSupported()) {
                StringBuilder sb4 = TextBuilder.join(labsText, labsSeparator);
                labsText = AppLog.appendString(Application.instance, StringRes.settings_game_mode_title, sb4);
            }
        } else if (GamingModeSupport.isSupported()) {
            labsText = AppLog.appendString(Application.instance, StringRes.settings_game_mode_title, new StringBuilder(""));
        }
        ((TextView) view2.findViewById(IdRes.text_description_labs)).setText(labsText);
        // Registration comes before the items refresh their UI.
        BitUtil.register(g(), this.refreshCallback, 4);
        for (MenuItemOfSettings itemView : this.itemViews) {
            itemView.updateUI();
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void J() {
        // Undoes the registration made in G.
        BitUtil.unregister(g(), this.refreshCallback);
        this.X = true;
    }

    @Override // androidx.fragment.app.s_2
    public final void y(Bundle bundle) {
        super.y(bundle);
        // One row each of the settings list, bound and refreshed in this order.
        this.itemViews = new MenuItemOfSettings[]{new MenuItemEqualizer(this), new MenuItemReadNotificationsAloud(this),
                new MenuItemVoiceWakeUp(this), new MenuItemSeamlessEarbudConnection(this), new MenuItemInEarDetection(this),
                new MenuItemAmbientSoundDuringCalls(this), new MenuItemEarbudFitTest(this), new MenuItemSpatialAudio(this),
                new MenuItemLabs(this), new MenuItemReset(this)};
    }
}
