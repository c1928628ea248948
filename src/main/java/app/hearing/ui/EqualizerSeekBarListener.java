/*
 * Reacts to one equalizer band's vertical seek bar. Each progress change gives haptic feedback,
 * stores the signed band value in the shared EqualizerBandHolder and shows it on the band's label
 * with an explicit sign, formatting the text differently for right-to-left layouts.
 */
package app.hearing.ui;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;

import java.util.ArrayList;

import text.TextBuilder;
import applog.AppLog;
import app.accessibility.BerryUtil;
import logging.LogUtil;

public final class EqualizerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EqualizerBandHolder band;

    public final EqualizerActivity activity;

    public EqualizerSeekBarListener(EqualizerBandHolder band, EqualizerActivity activity) {
        this.band = band;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar argument may be null, in which case only the feedback is skipped.
        if (seekBar != null) {
            seekBar.performHapticFeedback(BerryUtil.getHapticFeedbackConstant(41));
        }
        Log.i("Berry_EqualizerActivity", "onProgressChanged");
        // Progress 0..20 maps to a band value of -10..10
        int value = progress - 10;
        // Example: progress 13 stores 3, progress 7 stores -3, progress 10 stores 0.
        band.value = value;
        int layoutDirection = Application.appContext.getResources().getConfiguration().getLayoutDirection();
        // Zero keeps this text in both layouts, only passing through AppLog.concat in the
        // left-to-right case.
        String text = "0";
        // 1 is the right-to-left layout direction
        if (layoutDirection == 1) {
            if (value > 0) {
                // The right-to-left branch hands the sign and the magnitude to TextBuilder.concat
                // separately; for -3 it passes "-" and 3.
                text = TextBuilder.concat("", "+", value);
            } else if (value < 0) {
                text = TextBuilder.concat("", "-", value * -1);
            }
        } else {
            if (value > 0) {
                text = LogUtil.withPrefix(value, "+");
            } else if (value < 0) {
                // String.valueOf already carries the minus sign, giving "-3".
                text = String.valueOf(value);
            }
            text = AppLog.concat("", text);
        }
        TextView label = band.label;
        // A band without a label still gets its value updated.
        if (label != null) {
            label.setText(text);
        }
        if (!activity.isUpdatingUi) {
            int[] values = new int[9];
            for (int i = 0; i < 9; i++) {
                ArrayList list = activity.getBandHolders();
                EqualizerBandHolder holder;
                Integer bandValue;
                if (list != null && (holder = (EqualizerBandHolder) list.get(i)) != null) {
                    bandValue = holder.value;
                } else {
                    bandValue = null;
                }
                values[i] = bandValue;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
