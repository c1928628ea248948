/*
 * Shows the equalizer screen: six preset buttons and nine vertical band sliders that reflect the
 * preset stored in Application.coreService.deviceStatus.equalizerPreset. onCreate wraps the views
 * in holders kept in presetButtons and bandViews, attaches click and seek-bar listeners, draws the
 * screen once through updateUi, and then registers updateReceiver for the equalizer-type-updated
 * broadcast. onDestroy unregisters that receiver. updateUi copies one row of a fixed level table
 * into the sliders, sets the description text and recolors the buttons so that only the one
 * matching the stored preset is highlighted.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.LayoutDirection;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.VerticalSeekBar;

import menu.BandSeekBarListener;
import menu.BandViewHolder;
import menu.PresetButtonHolder;
import app.ui.model.ClickHandler;
import app.receiver.UiBroadcastReceiver;

import app.res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import compat.ReceiverCompat;

import base.ActivityHost;

import java.util.ArrayList;

public final class EqualizerActivity extends ActivityHost {
    private static final String TAG = "Berry_EqualizerActivity";

    /**
     * The order follows the preset indices 0 to 5 that the buttons are given in onCreate and the
     * rows of the level table in updateUi.
     */
    public static final int[] presetTitleIds = new int[]{
            StringRes.eq_preset_balanced,
            StringRes.eq_preset_bass_boost,
            StringRes.eq_preset_smooth,
            StringRes.eq_preset_dynamic,
            StringRes.eq_preset_clear,
            StringRes.eq_preset_treble_boost
    };

    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so both calls must stay
     * paired.
     */
    public final UiBroadcastReceiver updateReceiver =
            new UiBroadcastReceiver(22, this);
    /**
     * updateUi indexes this array with equalizerPreset, so its order must match the button indices
     * and the presetLevels rows, or the wrong text appears.
     */
    public final Integer[] descriptionIds = {
            StringRes.equalizer_sound_natural_decs,
            StringRes.equalizer_sound_bassboost_decs,
            StringRes.equalizer_sound_smooth_decs,
            StringRes.equalizer_sound_dynamic_decs,
            StringRes.equalizer_sound_clear_decs,
            StringRes.equalizer_sound_trebleboost_decs
    };
    /**
     * Set to true only while updateUi writes slider progress, and cleared before the description
     * and buttons are updated.
     */
    public boolean updatingUi;
    public TextView descriptionText;
    /**
     * Each holder's index is compared with equalizerPreset in updateUi, and the list is rebuilt on
     * every onCreate.
     */
    public ArrayList presetButtons;
    /**
     * Position i receives column i of a presetLevels row, so the list must hold at least nine
     * holders or updateUi throws.
     */
    public ArrayList bandViews;

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i(TAG, "onCreate()");
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(LayoutRes.activity_equalizer);
        setupToolbar((Toolbar) findViewById(IdRes.toolbar));
        LinearLayout optionLayout = (LinearLayout) findViewById(IdRes.layout_equalizer_option);

        descriptionText = findViewById(IdRes.text_equalizer_decs);
        presetButtons = new ArrayList();
        // The second argument is the preset index that updateUi matches against the device's
        // stored preset.
        presetButtons.add(new PresetButtonHolder(findViewById(IdRes.btn_balanced), 0));
        ArrayList buttonList2 = presetButtons;
        if (buttonList2 != null) {
            buttonList2.add(new PresetButtonHolder(findViewById(IdRes.btn_bass_boost), 1));
        }
        ArrayList buttonList3 = presetButtons;
        if (buttonList3 != null) {
            buttonList3.add(new PresetButtonHolder(findViewById(IdRes.btn_smooth), 2));
        }
        ArrayList buttonList4 = presetButtons;
        if (buttonList4 != null) {
            buttonList4.add(new PresetButtonHolder(findViewById(IdRes.btn_dynamic), 3));
        }
        ArrayList buttonList5 = presetButtons;
        if (buttonList5 != null) {
            buttonList5.add(new PresetButtonHolder(findViewById(IdRes.btn_clear), 4));
        }
        ArrayList buttonList6 = presetButtons;
        if (buttonList6 != null) {
            buttonList6.add(new PresetButtonHolder(findViewById(IdRes.btn_treble_boost), 5));
        }
        Iterable presetIterable = this.presetButtons;
        for (Object nextPreset : (ArrayList) presetIterable) {
            PresetButtonHolder presetButtonHolder = (PresetButtonHolder) nextPreset;
            Button button = presetButtonHolder.button;
            if (button != null) {
                button.setOnClickListener(new ClickHandler(presetButtonHolder, 5, this));
            }
        }

        bandViews = new ArrayList();
        bandViews.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_1), findViewById(IdRes.text_level_band_1)));
        ArrayList bandList2 = bandViews;
        if (bandList2 != null) {
            bandList2.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_2), findViewById(IdRes.text_level_band_2)));
        }
        ArrayList bandList3 = bandViews;
        if (bandList3 != null) {
            bandList3.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_3), findViewById(IdRes.text_level_band_3)));
        }
        ArrayList bandList4 = bandViews;
        if (bandList4 != null) {
            bandList4.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_4), findViewById(IdRes.text_level_band_4)));
        }
        ArrayList bandList5 = bandViews;
        if (bandList5 != null) {
            bandList5.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_5), findViewById(IdRes.text_level_band_5)));
        }
        ArrayList bandList6 = bandViews;
        if (bandList6 != null) {
            bandList6.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_6), findViewById(IdRes.text_level_band_6)));
        }
        ArrayList bandList7 = bandViews;
        if (bandList7 != null) {
            bandList7.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_7), findViewById(IdRes.text_level_band_7)));
        }
        ArrayList bandList8 = bandViews;
        if (bandList8 != null) {
            bandList8.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_8), findViewById(IdRes.text_level_band_8)));
        }
        ArrayList bandList9 = bandViews;
        if (bandList9 != null) {
            bandList9.add(new BandViewHolder(findViewById(IdRes.seek_bar_band_9), findViewById(IdRes.text_level_band_9)));
        }
        Iterable bandIterable = this.bandViews;
        for (Object nextBand : (ArrayList) bandIterable) {
            BandViewHolder bandViewHolder = (BandViewHolder) nextBand;
            VerticalSeekBar seekBar = bandViewHolder.seekBar;
            if (seekBar != null) {
                // Touch input is switched off on every slider, so their positions are driven by
                // updateUi.
                seekBar.setOnTouchEnabled(false);
            }
            VerticalSeekBar directionSeekBar = bandViewHolder.seekBar;
            if (directionSeekBar != null) {
                // Forces left-to-right direction whatever the locale's direction is.
                directionSeekBar.setLayoutDirection(LayoutDirection.LTR);
            }
            VerticalSeekBar progressSeekBar = bandViewHolder.seekBar;
            // This is the inverse of the +10 offset in updateUi: progress 10 gives level 0, and
            // progress 15 gives level 5.
            bandViewHolder.level = progressSeekBar.getProgress() - 10;
            VerticalSeekBar listenerSeekBar = bandViewHolder.seekBar;
            if (listenerSeekBar != null) {
                listenerSeekBar.setOnSeekBarChangeListener(new BandSeekBarListener(bandViewHolder, this));
            }
        }
        // Gives the first render from the current device status before the receiver is registered.
        updateUi();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        ReceiverCompat.registerReceiver(this, updateReceiver, filter, null, 4);
    }

    @Override
    public final void onDestroy() {
        // Undoes the registration made in onCreate.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean navigateUp() {
        d_2.T0("1000", "103", null, null);
        // Finishes the activity before delegating to the base class's navigateUp, whose result is
        // returned.
        finish();
        return super.navigateUp();
    }

    public final void updateUi() {
        Log.i(TAG, "updateUI");
        // Must be in the range 0 to 5, because any other value throws
        // ArrayIndexOutOfBoundsException at presetLevels below.
        int equalizerPreset = Application.coreService.deviceStatus.equalizerPreset;
        updatingUi = true;
        // Holds one row per preset and one column per band, with levels from -5 to 5. For example,
        // Smooth's ninth band is -5, which becomes progress 5.
        int[][] presetLevels = { // 0: Balanced (Natural), 1: Bass Boost, 2: Smooth, 3: Dynamic, 4: Clear, 5: Treble Boost
                {  0,  0,  0,  0,  0,  0,  0,  0,  0}, // 0
                {  5,  5,  4,  1,  0,  0,  0,  0,  0}, // 1
                {  1,  3,  4,  2,  0,  0,  0, -3, -5}, // 2
                {  2,  3,  3,  0, -1,  1,  3,  5,  5}, // 3
                { -3, -1,  1,  1,  2,  5,  4,  2,  2}, // 4
                { -1, -1,  0,  0,  1,  1,  3,  5,  5}  // 5
        };
        int[] levels = presetLevels[equalizerPreset];
        int length = levels.length;
        // Runs over the nine columns of the chosen row, fetching the holder at the same position
        // in bandViews.
        for (int index = 0; index < length; index++) {
            int band = levels[index];
            ArrayList bandList = this.bandViews;
            BandViewHolder bandViewHolder = (BandViewHolder) bandList.get(index);
            VerticalSeekBar seekBar = bandViewHolder.seekBar;
            if (seekBar != null) {
                // Seek bar progress is the band level offset by 10
                seekBar.setProgress(band + 10);
            }
        }
        // Cleared only after all nine progress values are written, so the flag covers every
        // programmatic slider change.
        updatingUi = false;
        TextView textView = this.descriptionText;
        if (textView != null) {
            // Uses the same preset index as the level row, so the description and the sliders
            // always describe the same preset.
            textView.setText(descriptionIds[equalizerPreset]);
        }
        Iterable presetIterable = this.presetButtons;
        if (presetIterable != null) {
            for (Object nextPreset : (ArrayList) presetIterable) {
                PresetButtonHolder presetButtonHolder = (PresetButtonHolder) nextPreset;
                int presetIndex = presetButtonHolder.index;
                Button button = presetButtonHolder.button;
                // For example, with preset 3, only the Dynamic button gets white text and the
                // primary tint, and the other five get the muted text color and tint.
                if (presetIndex == equalizerPreset) {
                    if (button != null) {
                        button.setTextColor(Application.instance.getColor(ColorRes.color_white));
                    }
                    Button selectedButton = button;
                    if (selectedButton != null) {
                        selectedButton.setBackgroundTintList(ReceiverCompat.getColorStateList(Application.instance, ColorRes.color_primary));
                    }
                } else {
                    if (button != null) {
                        button.setTextColor(Application.instance.getColor(ColorRes.search_result_show_more_text_color));
                    }
                    Button otherButton = button;
                    if (otherButton != null) {
                        otherButton.setBackgroundTintList(ReceiverCompat.getColorStateList(Application.instance, ColorRes.search_history_items_layout_color));
                    }
                }
            }
        }
    }
}
