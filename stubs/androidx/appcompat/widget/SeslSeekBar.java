// Stand-in for the vendor appcompat fork's SeslSeekBar, built on the platform SeekBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A slider whose changes go to its {@link OnSeekBarChangeListener}. */
public class SeslSeekBar extends SeekBar {

    /** Told about the changes of a SeslSeekBar. */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeslSeekBar seekBar);

        void onStopTrackingTouch(SeslSeekBar seekBar);
    }

    private int mode;

    public SeslSeekBar(Context context) {
        super(context);
    }

    public SeslSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The look of the bar: 0 standard, 8 the level-step look of the vendor's sound settings, which
     * marks each step with a dot (the tick mark).
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 8 && getTickMark() == null) {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            int size = Math.round(4 * getResources().getDisplayMetrics().density);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            setTickMark(dot);
        }
        invalidate();
    }

    /** The listener form that is told the bar and its progress only (bridge.CallbackBridge). */
    public void setOnSeekBarChangeListener(bridge.CallbackBridge listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(SeslSeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeslSeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(SeslSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(SeslSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(SeslSeekBar.this);
            }
        });
    }
}
