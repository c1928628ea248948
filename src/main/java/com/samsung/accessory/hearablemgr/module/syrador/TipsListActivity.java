/*
 * Builds the tips menu screen: a user guide row, an optional latest tips list and a main tips
 * list, each list a RecyclerView fed by TipsListAdapter. Two preference flags decide whether the
 * quick control tip (id 9) and the per-app listening tip (id 10) go in the latest list or the main
 * list. If the intent carries a positive "idpage", the screen builds its lists and then starts
 * TipsAndUserManualActivity with that id.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.onboarding.ActionClickListener;
import app.onboarding.SwitchClickListener;

import anim.ImageAnimator;

import tips.manual.TipsListAdapter;
import tips.manual.TipsListItem;

import app.res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.intent.DeviceUtils;

import app.view.PreferenceStore;

import applog.AppLog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import activity.BaseActivity;

import java.util.ArrayList;

/**
 * Shows a "latest tips" list above the main tip list. Each TipsListItem id is what
 * TipsAndUserManualActivity maps to a page.
 */
public class TipsListActivity extends BaseActivity {
    public static final int DEFAULT_PAGE = 0;

    public TipsListActivity self;
    public TipsListAdapter tipsAdapter = null;
    public TipsListAdapter newTipsAdapter = null;

    public RecyclerView menuList;
    public RecyclerView menuListNew;
    public TextView titleText;
    public ImageView searchButton;
    public ArrayList tipsList;
    public ArrayList newTipsList;

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishes the activity directly and still returns the superclass result.
        c_2.N("1000", "268", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_TipsListActivity", "onCreate()");
        self = this;
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_tips_list);
        setToolbar((Toolbar)findViewById(IdRes.toolbar));

        searchButton = (ImageView)findViewById(IdRes.search_button);
        // When isVersionAtLeast(80000) holds, the search button is hidden and gets no click
        // handling; otherwise ImageAnimator wraps it with ActionClickListener code 6.
        if(DeviceUtils.isVersionAtLeast(80000)) {
            searchButton.setVisibility(View.GONE);
        }else {
            new ImageAnimator(searchButton).setOnClick(new ActionClickListener(6, this));
        }
        titleText = (TextView)findViewById(IdRes.text_title_user_guide);
        ImageView iconView = (ImageView)findViewById(IdRes.image_icon_user_guide);
        // Tints the user guide icon with the list title color resolved through the application.
        iconView.setColorFilter(Application.instance.getColor(ColorRes.selector_list_title_color));
        // Picks the same label rule as the manual item in TipsAndUserManualActivity's menu.
        if(DeviceUtils.isVersionAtLeast(60100))
            titleText.setText(StringRes.user_guide);
        else
            titleText.setText(StringRes.user_manual);
        RelativeLayout userGuideLayout = (RelativeLayout)findViewById(IdRes.layout_item_user_guide);
        // Tapping the user guide row goes to SwitchClickListener with code 2.
        userGuideLayout.setOnClickListener(new SwitchClickListener(2, this));
        menuList = (RecyclerView)findViewById(IdRes.menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(1));
        // With no item animator, list updates are drawn without change animations.
        menuList.setItemAnimator(null);
        Log.i("Berry_TipsListActivity", "initNewTipsListForParan");
        ArrayList tipsParan = new ArrayList();
        // The latest list is filled only when both isSupported and isVersionAtLeast(80000) hold;
        // otherwise it stays empty and its section is hidden further down.
        boolean isParan = DeviceUtils.isSupported() && DeviceUtils.isVersionAtLeast(80000);
        if(isParan) {
            // A true flag (false when unset) puts the tip in the latest list; the same flag read
            // as false puts it in the main list below.
            boolean readBooleanFromDB1 = PreferenceStore.getBoolean("preference_tip_new_quick_control_for_earbuds", "manager", false);
            if(readBooleanFromDB1) {
                Log.i("Berry_TipsListActivity", "initNewTipsListForParan Quick control");
                tipsParan.add(new TipsListItem(9,
                        self.getString(StringRes.tips_quick_control_for_your_earbuds_title),
                        self.getString(StringRes.tips_list_quick_control_for_your_earbuds_desc),
                        Application.instance.getDrawable(DrawableRes.tips_thumbnail_quick_control_for_your_earbdus)));
            }
            boolean readBooleanFromDB2 = PreferenceStore.getBoolean("preference_tip_new_customized_listening_different_app", "manager", false);
            if(readBooleanFromDB2) {
                Log.i("Berry_TipsListActivity", "initNewTipsListForParan customized listening in different apps");
                tipsParan.add(new TipsListItem(10,
                        self.getString(StringRes.custom_feature),
                        self.getString(StringRes.custom_feature_desc),
                        Application.instance.getDrawable(DrawableRes.tips_thumbnail_customized_listening_in_different_apps)));
            }
        }
        Log.i("Berry_TipsListActivity", "initNewTipsListForParan size: " + tipsParan.size());
        newTipsList = tipsParan;

        Log.i("Berry_TipsListActivity", "initTipsListDataForBerry");
        ArrayList tipsBerry = new ArrayList();
        // The main list order is fixed: id 1 first, then 9 and 10 when present, then 2, 3, 4 and
        // 5.
        tipsBerry.add(new TipsListItem(1,
                self.getString(StringRes.how_to_wear_your_earbuds),
                self.getString(StringRes.tips_how_to_wear_desc1) + " " + self.getString(StringRes.tips_how_to_wear_desc3),
                Application.instance.getDrawable(DrawableRes.tips_thumbnail_tutorial_01_lr_confirmation)));
        // Only the version check guards this block, without isSupported. Below that version, ids 9
        // and 10 appear in neither list. When both checks hold, each appears in exactly one list;
        // for example, quick control true and custom false give a latest list of [9] and a main
        // list of 1, 10, 2, 3, 4, 5.
        if(DeviceUtils.isVersionAtLeast(80000)) {
            boolean readBooleanFromDB1 = PreferenceStore.getBoolean("preference_tip_new_quick_control_for_earbuds", "manager", false);
            if(!readBooleanFromDB1) {
                Log.i("Berry_TipsListActivity", "initNewTipsListForParan Quick control");
                tipsBerry.add(new TipsListItem(9,
                        self.getString(StringRes.tips_quick_control_for_your_earbuds_title),
                        self.getString(StringRes.tips_list_quick_control_for_your_earbuds_desc),
                        Application.instance.getDrawable(DrawableRes.tips_thumbnail_quick_control_for_your_earbdus)));
            }
            boolean readBooleanFromDB2 = PreferenceStore.getBoolean("preference_tip_new_customized_listening_different_app", "manager", false);
            if(!readBooleanFromDB2) {
                Log.i("Berry_TipsListActivity", "initNewTipsListForParan customized listening in different apps");
                tipsBerry.add(new TipsListItem(10,
                        self.getString(StringRes.custom_feature),
                        self.getString(StringRes.custom_feature_desc),
                        Application.instance.getDrawable(DrawableRes.tips_thumbnail_customized_listening_in_different_apps)));
            }
        }
        // The touch controls summary joins four gesture names with vertical bars and adds the
        // settings note after a dash.
        tipsBerry.add(new TipsListItem(2,
                self.getString(StringRes.settings_touchpad),
                self.getString(StringRes.tips_single_tap) + " | "
                        + self.getString(StringRes.tips_double_tap) + " | "
                        + self.getString(StringRes.tips_triple_tap) + " | "
                        + self.getString(StringRes.tips_touch_hold) + " - "
                        + self.getString(StringRes.tips_turn_on_touch_controls_in_settings),
                Application.instance.getDrawable(DrawableRes.tips_thumbnail_touch_controls_berry)));
        tipsBerry.add(new TipsListItem(3,
                self.getString(StringRes.tips_add_widget),
                self.getString(StringRes.tips_add_widget_desc),
                Application.instance.getDrawable(DrawableRes.tips_add_widget_bud2_to_bud2pro)));
        tipsBerry.add(new TipsListItem(4,
                self.getString(StringRes.tips_pairing_title),
                self.getString(StringRes.tips_pairing_desc_1) + " " + self.getString(StringRes.tips_pairing_desc_2),
                Application.instance.getDrawable(DrawableRes.tips_thumbnail_pair_with_a_phone_berry)));
        tipsBerry.add(new TipsListItem(5,
                self.getString(StringRes.tips_healthy_earbud_use),
                self.getString(StringRes.tips_healthy_earbud_use_desc_1) + " " + self.getString(StringRes.tips_healthy_earbud_use_desc_2),
                Application.instance.getDrawable(DrawableRes.tips_thumbnail_healthy_earbud_use)));
        tipsList = tipsBerry;
        // An empty latest list hides its section and leaves menuListNew and newTipsAdapter null. A
        // non-empty one shows the section, clears badge 507 through DeviceUtils and attaches its
        // own adapter.
        if(newTipsList.size() == 0) {
            findViewById(IdRes.rounded_layout_latest_tips).setVisibility(View.GONE);
        }else {
            DeviceUtils.clearBadge(Application.instance, 507);
            findViewById(IdRes.rounded_layout_latest_tips).setVisibility(View.VISIBLE);
            menuListNew = (RecyclerView) findViewById(IdRes.menu_list_new);
            menuListNew.setLayoutManager(new LinearLayoutManager(1));
            menuListNew.setItemAnimator(null);
            newTipsAdapter = new TipsListAdapter(this, newTipsList);
            menuListNew.setAdapter(newTipsAdapter);
            menuListNew.setAdapter(newTipsAdapter);
            newTipsAdapter.notifyDataSetChanged();
        }
        // The main list gets its adapter in every case, whatever happened to the latest list.
        tipsAdapter = new TipsListAdapter(this, tipsList);
        menuList.setAdapter(tipsAdapter);
        tipsAdapter.notifyDataSetChanged();

        int tipsID = getIntent().getIntExtra("idpage", -1);
        AppLog.info("idpage : ", "Berry_TipsListActivity", tipsID);
        // A positive id is passed on unchanged as "idpage" for TipsAndUserManualActivity to map to
        // a page. This activity is not finished, so it stays beneath the viewer.
        if(tipsID > 0) {
            startActivity(new Intent(this, TipsAndUserManualActivity.class).putExtra("idpage", tipsID));
        }
    }
}
