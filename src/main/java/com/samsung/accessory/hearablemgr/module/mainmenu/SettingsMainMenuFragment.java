/*
 * Builds the earbuds settings main menu and keeps it in step with the connection and equalizer
 * state. onCreate fills mMenuItems with ten item objects bound to this fragment, and onCreateView
 * inflates the layout, wires the hearing-enhancements row and passes the items and the view to
 * MenuItemOfSettingsUtil.init. onResume rebuilds the hearing-enhancement and labs description
 * texts, registers a receiver for equalizer-type updates and refreshes every item; onStop
 * unregisters that receiver. updateUI greys out and disables the menu by connection state.
 * mMenuItems must be filled in onCreate before onCreateView hands it to init.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.gamemode.GameModeManager;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemAmbientSoundDuringCalls;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEarbudFitTest;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEqualizer;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemInEarDetection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemLabs;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettings;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettingsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReadNotificationsAloud;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReset;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSeamlessEarbudConnection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSpatialAudio;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemVoiceWakeUp;

import android.util.Log;

public class SettingsMainMenuFragment extends Fragment {
    private final String TAG = "Berry_SettingsMainMenuFragment";
    public View mView;
    /**
     * Starts as an empty array and is replaced in onCreate with the real items.
     */
    public MenuItemOfSettings[] mMenuItems = new MenuItemOfSettings[]{};
    /**
     * Listens for a single action. It is registered in onResume and unregistered in onStop, so the
     * updateUI call in onResume refreshes the items once the fragment returns.
     */
    public BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG,"fragment onReceive : " + intent.getAction());
            String path = intent.getAction();
            // An equalizer-type update refreshes every item through
            // MenuItemOfSettingsUtil.updateUI, not only the equalizer row.
            switch (path) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                    MenuItemOfSettingsUtil.updateUI(mMenuItems);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items go to init and updateUI in this order.
        mMenuItems = new MenuItemOfSettings[]{
                new MenuItemEqualizer(this),
                new MenuItemReadNotificationsAloud(this),
                new MenuItemVoiceWakeUp(this),
                new MenuItemSeamlessEarbudConnection(this),
                new MenuItemInEarDetection(this),
                new MenuItemAmbientSoundDuringCalls(this),
                new MenuItemEarbudFitTest(this),
                new MenuItemSpatialAudio(this),
                new MenuItemLabs(this),
                new MenuItemReset(this),
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        mView = inflater.inflate(R.layout.main_menu_contents, container, false);
        initHearingEnhancements(mView);
        MenuItemOfSettingsUtil.init(mMenuItems, mView);
        return mView;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // The texts are rebuilt on each resume, so they follow the current language and feature
        // flags.
        updatedHearingEnhancement(mView);
        updatedLabs(mView);
        BroadcastReceiverUtil.register(getContext(), mReceiver);
        MenuItemOfSettingsUtil.updateUI(mMenuItems);
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume.
        BroadcastReceiverUtil.unregister(getContext(), mReceiver);
        super.onStop();
    }

    /**
     * Disables mView's parent group with all its children, not only mView, so mView must already
     * be attached. Each of the eleven icons gets alpha 1.0 when the core service is connected and
     * 0.4 otherwise.
     */
    public void updateUI() {
        final CoreService coreService = Application.getCoreService();
        UiUtil.setEnabledWithChildren((ViewGroup) mView.getParent(), coreService.isConnected());
        mView.findViewById(R.id.image_icon_equalizer).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_notification).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_welnetix_wake_up).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_seamless_connection).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_in_ear_detection).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_360_audio).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_fit_test).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_during_calls).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_labs).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_reset).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_hearing_enhancement).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
    }

    public void updateEqualizerDescription() {
    }

    /**
     * A click sends the hearing-enhancements analytics event and then opens
     * HearingEnhancementsActivity.
     */
    public final void initHearingEnhancements(View view) {
        (view.findViewById(R.id.layout_item_hearing_enhancement)).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SamsungAnalyticsUtil.sendEvent(SA.Event.HEARING_ENHANCEMENTS, SA.Screen.EARBUDS_SETTINGS);
                startActivity(new Intent(getActivity(), HearingEnhancementsActivity.class));
            }
        });
    }

    public final void updatedHearingEnhancement(View view) {
        // Japanese or Chinese uses an ideographic comma and other languages a spaced bullet. The
        // English check runs second, so English always ends up with " , ".
        String symbol = Util.isJapaneseOrChineseLanguage() ? "、 " : "  •  ";
        if(Util.isEnglishLanguage()) {
            symbol = " , ";
        }
        // Example with both features present: ANC title, sound balance, noise-controls title and
        // customize-ambient title, joined by the separator. With neither feature, only the
        // advanced sound balance text is shown, with no separator.
        String description = "";
        if (FeatureManager.has(Feature.ANC_WITH_ONE_EARBUD)) {
            description += Application.getContext().getString(R.string.anc_with_one_earbud_title) + symbol;
        }
        description += Application.getContext().getString(R.string.advanced_sound_balance);
        if (FeatureManager.has(Feature.CUSTOMIZED_AMBIENT_SOUND)) {
            // The separator goes before each added part, because the sound-balance text is always
            // present ahead of it.
            description += symbol + Application.getContext().getString(R.string.noise_controls_with_one_earbud_title);
            description += symbol + Application.getContext().getString(R.string.customize_ambient_sound);
        }
        ((TextView) view.findViewById(R.id.text_description_hearing_enhancement)).setText(description);
    }

    public final void updatedLabs(View view){
        String symbol = Util.isJapaneseOrChineseLanguage() ? "、 " : "  •  ";
        if(Util.isEnglishLanguage()) {
            symbol = " , ";
        }
        String description = "";
        // Both flags are read on each call, so the labs text follows the current device.
        boolean support_tap_side = FeatureManager.has(Feature.DOUBLE_TAP_SIDE);
        boolean support_game_mode = GameModeManager.isSupportDevice();

        // Tap-side only gives its text alone, and both give tap-side, then the separator, then
        // game mode. Game mode only gives its title with no separator, and neither leaves the
        // description as an empty string.
        if (support_tap_side) {
            description += Application.getContext().getString(R.string.labs_double_tap_side);
            if(support_game_mode){
                description += symbol + Application.getContext().getString(R.string.settings_game_mode_title);
            }
        } else if (support_game_mode){
            description += Application.getContext().getString(R.string.settings_game_mode_title);
        }

        ((TextView)view.findViewById(R.id.text_description_labs)).setText(description);
    }
}
