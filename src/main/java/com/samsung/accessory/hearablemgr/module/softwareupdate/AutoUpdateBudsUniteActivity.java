/*
 * A radio list offers three auto-update choices, tagged 1001, 1002 and 1003. onCreate adds one row
 * per choice, reads the stored option (default 1001) and passes it to selectOption. selectOption
 * checks the matching row and updates accessibility text. It also writes the option back to the
 * content resolver and records an event, so merely opening the screen rewrites the stored value.
 * Row clicks go to OptionClickListener with mode 0.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import C8.OptionClickListener;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import activity.BaseActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import logging.Logger2;

import applog.AppLog;

public class AutoUpdateBudsUniteActivity extends BaseActivity {

    private static final String TAG = "Berry_AutoUpdateActivity";
    /**
     * Each child is one inflated row whose tag is the boxed option value. selectOption finds rows
     * by this tag.
     */
    public LinearLayout optionContainer;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public final void addOption(LinearLayout parent, String text, int tag) {
        LinearLayout option = (LinearLayout) LayoutInflater.from(this).inflate(LayoutRes.item_radio_single_line_list, null);
        ((TextView) option.findViewById(IdRes.text_radio_option)).setText(text);

        // Only tag 0 hides the divider. The tags used here are 1001 to 1003, so every row keeps
        // its divider.
        if (tag == 0) {
            option.findViewById(IdRes.divider).setVisibility(View.GONE);
        }

        option.setOnClickListener(new OptionClickListener(tag, 0, this));
        // The tag is stored as a boxed Integer, and selectOption matches it with Integer.equals,
        // so a tag of any other type would never match.
        option.setTag(tag);

        parent.addView(option);
    }

    public final void selectOption(int option) {
        AppLog.logWithValue("setRadioButton : ", TAG, option);
        ViewGroup v = optionContainer;
        int childCount = v.getChildCount();
        // Every row is unchecked first, so at most one row ends up checked.
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = v.getChildAt(i).findViewById(IdRes.radio_option);
            radioButton.setChecked(false);
            updateContentDescription(v.getChildAt(i), false);
        }

        ViewGroup v2 = optionContainer;
        Integer optionTemp = option;
        int findIndex2 = 0;
        View p0 = null;
        // This is a linear search for the first row whose tag equals option, and p0 stays null if
        // none matches.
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
        // An unmatched option leaves every row unchecked, and the switch below still runs. For
        // example, option 5 checks nothing and writes nothing, because it falls to default.
        if (p0 == null) {
            AppLog.logWithValue("can't find index : ", TAG, option);
        } else {
            ((RadioButton) p0.findViewById(IdRes.radio_option)).setChecked(true);
            updateContentDescription(p0, true);
            Logger2.debug(TAG, "setRadioButton done... ");
        }

        AppLog.logWithValue("setAutoUpdateOption : ", TAG, option);
        // The value is stored on every call, including the first call from onCreate, so the stored
        // option is normalized to 1001, 1002 or 1003.
        switch (option) {
            case 1001:
                Logger2.debug(TAG, "setAutoUpdateOption : BaseContentProvider.AUTO_UPDATE_OPTION_NEVER");
                Logger2.putAutoUpdateOption(Application.instance.getContentResolver(), 1001);
                c_2.W("SET52", "a");
                break;
            case 1002:
                Logger2.debug(TAG, "setAutoUpdateOption : BaseContentProvider.AUTO_UPDATE_OPTION_WIFI_ONLY");
                Logger2.putAutoUpdateOption(Application.instance.getContentResolver(), 1002);
                c_2.W("SET52", "b");
                break;
            case 1003:
                Logger2.debug(TAG, "setAutoUpdateOption : BaseContentProvider.AUTO_UPDATE_OPTION_WIFI_OR_DATA");
                c_2.W("SET52", "c");
                Logger2.putAutoUpdateOption(Application.instance.getContentResolver(), 1003);
                break;
            default:
                break;
        }
        Logger2.debug(TAG, "setAutoUpdateOption : done....");
    }

    public final void updateContentDescription(View parent, boolean isSelected) {
        TextView text = parent.findViewById(IdRes.text_radio_option);
        // The text joins the selected or not-selected string, the row text and the radio-button
        // string with single spaces.
        parent.setContentDescription(getString(isSelected ? StringRes.selected : StringRes.not_selected) + " " + text.getText() + " " + getString(StringRes.radio_button));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_auto_update);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        optionContainer = findViewById(IdRes.layout_auto_update_option);
        LinearLayout view = findViewById(IdRes.layout_auto_update_option_container);

        Log.i(TAG, "initOption start...");
        // The container is cleared first so it holds exactly the three rows added below.
        optionContainer.removeAllViews();
        addOption(optionContainer, getString(StringRes.auto_update_never), 1001);
        addOption(optionContainer, getString(StringRes.auto_update_wifi_only), 1002);
        addOption(optionContainer, getString(StringRes.auto_update_mobile), 1003);

        // When nothing is stored, the default is 1001.
        int autoUpdateOption = Logger2.getAutoUpdateOption(Application.instance.getContentResolver(), 1001);

        // Values of 1001 or less map to 1001, 1002 maps to 1002, and anything else maps to 1003.
        // For example, a stored 1000 selects 1001, which selectOption then writes back.
        if(autoUpdateOption <= 1001) {
            selectOption(1001);
        } else if(autoUpdateOption == 1002) {
            selectOption(1002);
        } else {
            selectOption(1003);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }
}
