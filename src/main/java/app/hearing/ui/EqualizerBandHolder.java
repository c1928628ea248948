package app.hearing.ui;

import android.widget.TextView;

import com.samsung.accessory.hearablemgr.common.ui.VerticalSeekBar;

/**
 * One equalizer band: its label, its seek bar and its current value.
 */
public final class EqualizerBandHolder {

    public TextView label;

    public VerticalSeekBar seekBar;

    /**
     * Holds the seek bar progress minus 10, as qualizerSeekBarListener.
     */
    public int value;
}
