/*
 * A settings screen combines a switch bar with two radio rows, tagged 1 and 2, for the auto-update
 * network choice. onCreate builds the rows and reads DashboardHelper.getConnectivityStatus(). A
 * nonzero status turns the switch on and shows the options block, and the status value itself
 * picks the checked row. Row clicks go to OptionClickListener with mode 1, and switch changes go
 * to SwitchChangeListener. setAutoUpdateOption updates the rows through selectOption, then writes
 * the chosen value to the FOTA provider's shared preferences and to two PreferenceStore keys.
 * Unlike the other auto-update screen, selectOption here changes only the UI.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import logging.DebugLog;

import activity.ConnectionActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import app.fotaprovider.FotaProviderApp;

import berry.dashboard.DashboardHelper;

import app.view.PreferenceStore;

import C8.OptionClickListener;
import C8.SwitchChangeListener;

import applog.AppLog;

import logging.Logger2;

public class AutoUpdateSettingActivity extends ConnectionActivity {

    /**
     * optionContainer is the outer block that is hidden when the status is 0. optionLayout holds
     * the radio rows.
     */
    public LinearLayout optionContainer;
    public LinearLayout optionLayout;
    public SeslSwitchBar autoUpdateSwitch;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public final void addOption(LinearLayout parent, String text, int tag) {
        LinearLayout option = (LinearLayout) LayoutInflater.from(this).inflate(LayoutRes.item_radio_single_line_list, null);
        ((TextView) option.findViewById(IdRes.text_radio_option)).setText(text);

        // Only tags 1 and 2 are passed here, so the divider is never hidden on this screen.
        if (tag == 0) {
            option.findViewById(IdRes.divider).setVisibility(View.GONE);
        }

        option.setOnClickListener(new OptionClickListener(tag, 1, this));
        option.setTag(tag);

        parent.addView(option);
    }

    /**
     * The rows are updated before anything is stored. Any option other than 1 or 2 matches no row,
     * so it unchecks every row and writes nothing.
     */
    public final void setAutoUpdateOption(int option) {
        selectOption(option);
        Logger2.debug("Berry_AutoUpdateSettings", "setAutoUpdateOption : " + option);
        switch (option) {
            case 1:
                DebugLog.log("set autoUpdateState to ".concat(AppLog.getAutoUpdateStateName(2)));
                SharedPreferences preferences = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // apply() makes the change visible in memory at once and writes it to disk
                    // asynchronously.
                    editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                    editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
                    editor.apply();
                }
                // The same value goes to three stores: the FOTA provider preference, the
                // auto-update state and the previous-set value. A change to one case should keep
                // all three in step.
                PreferenceStore.putInt("preference_fota_process.auto_update_state", 1);
                c_2.W("SET52", "b");
                PreferenceStore.putInt("preference_background_fota_previous_set_value", 1);
                return;
            case 2:
                DebugLog.log("set autoUpdateState to ".concat(AppLog.getAutoUpdateStateName(3)));
                SharedPreferences preferences2 = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                if (preferences2 != null) {
                    SharedPreferences.Editor editor2 = preferences2.edit();
                    editor2.remove("FOTAPROVIDER_AUTO_UPDATE");
                    editor2.putInt("FOTAPROVIDER_AUTO_UPDATE", 2);
                    editor2.apply();
                }
                PreferenceStore.putInt("preference_fota_process.auto_update_state", 2);
                c_2.W("SET52", "c");
                PreferenceStore.putInt("preference_background_fota_previous_set_value", 2);
                return;
            default:
                return;
        }
    }

    /**
     * This method only updates the radio buttons and their accessibility text, and it stores
     * nothing.
     */
    public final void selectOption(int option) {
        AppLog.logWithValue("setRadioButton : ", "Berry_AutoUpdateSettings", option);
        ViewGroup v = optionLayout;
        int childCount = v.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = v.getChildAt(i).findViewById(IdRes.radio_option);
            radioButton.setChecked(false);
            updateContentDescription(v.getChildAt(i), false);
        }
        ViewGroup v2 = optionLayout;
        Integer optionTemp = option;
        int findIndex2 = 0;
        View p0 = null;
        while (true) {
            if (findIndex2 >= v2.getChildCount()) {
                p0 = null;
                break;
            }
            p0 = v2.getChildAt(findIndex2);
            if (optionTemp.equals(p0.getTag())) {
                break;
            } else {
                findIndex2++;
            }
        }
        // A status of 0 lands here, so no row is checked, but the options block is also hidden in
        // that case.
        if (p0 == null) {
            AppLog.logWithValue("can't find index : ", "Berry_AutoUpdateSettings", option);
        } else {
            ((RadioButton) p0.findViewById(IdRes.radio_option)).setChecked(true);
            updateContentDescription(p0, true);
        }
    }

    public final void updateContentDescription(View parent, boolean isSelected) {
        TextView text = parent.findViewById(IdRes.text_radio_option);
        parent.setContentDescription(getString(isSelected ? StringRes.selected : StringRes.not_selected) + " " + text.getText() + " " + getString(StringRes.radio_button));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_AutoUpdateSettings", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_auto_update_settings);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        autoUpdateSwitch = findViewById(IdRes.switch_bar);
        optionLayout = findViewById(IdRes.layout_auto_update_option);
        optionContainer = findViewById(IdRes.layout_auto_update_option_container);

        optionLayout.removeAllViews();
        addOption(optionLayout, getString(StringRes.auto_update_wifi_only), 1);
        addOption(optionLayout, getString(StringRes.auto_update_mobile), 2);

        boolean connectivityStatus = DashboardHelper.getConnectivityStatus() != 0;
        // The switch listener is attached only at the end of onCreate, so this initial setChecked
        // cannot reach SwitchChangeListener.
        if (autoUpdateSwitch.u.isChecked() != connectivityStatus) {
            autoUpdateSwitch.setChecked(connectivityStatus);
        }

        boolean z2 = DashboardHelper.getConnectivityStatus() != 0;
        // Visibility uses the same nonzero test as the switch, so the options show only while the
        // switch is on.
        optionContainer.setVisibility(z2 ? View.VISIBLE : View.GONE);

        // The status value is used directly as a row tag. A status of 1 or 2 checks that row, and
        // any other value leaves every row unchecked.
        selectOption(DashboardHelper.getConnectivityStatus());

        // The listener is attached last, after the switch, visibility and selection reflect the
        // current status.
        autoUpdateSwitch.a(new SwitchChangeListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        c_2.Q("267");
    }
}
