package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;

import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;
import app.settings.EarBudsInfo;
import app.syvelor.CoreService;
import res.IdRes;
import res.LayoutRes;

/**
 * The home card that switches the earbuds' noise control: a three-position slider (off, noise
 * canceling, ambient sound) with a label and an on/off animation under each position. Moving the
 * slider, or tapping a label, sends the new mode to the earbuds; the card shows the mode they report.
 */
public class CardNoiseControls extends CardAdapterBase {
    private static final String TAG = "Berry_CardNoiseControls";

    public final Activity activity;
    public final Binding binding = new Binding();
    public Holder holder;

    /** The views of the card. seekBar and seekBarLayout are the same slider. */
    public static final class Binding {
        public LottieAnimationView firstOnView;
        public LottieAnimationView secondOnView;
        public LottieAnimationView thirdOnView;
        public LottieAnimationView firstOffView;
        public LottieAnimationView secondOffView;
        public LottieAnimationView thirdOffView;
        public TextView firstLabel;
        public TextView secondLabel;
        public TextView thirdLabel;
        public NoiseSeekBar seekBar;
        public NoiseSeekBar seekBarLayout;
    }

    public static final class Holder extends BaseCardHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    /** The three-position slider; it ignores touches while disabled. */
    public static final class NoiseSeekBar extends SeekBar {
        public NoiseSeekBar(Context context) {
            super(context);
            setMax(2);
        }

        public void setEnabledSeekBar(boolean enabled) {
            setEnabled(enabled);
        }
    }

    public CardNoiseControls(Activity activity) {
        this.activity = activity;
    }

    /** The noise control mode shown at a slider position. */
    public static int toState(CardNoiseControls card, int index) {
        return index;
    }

    @Override
    public BaseCardHolder createHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.card_noise_controls, parent, false);
        Binding b = this.binding;
        b.firstOnView = view.findViewById(IdRes.image_noise_controls_first_on);
        b.secondOnView = view.findViewById(IdRes.image_noise_controls_second_on);
        b.thirdOnView = view.findViewById(IdRes.image_noise_controls_third_on);
        b.firstOffView = view.findViewById(IdRes.image_noise_controls_first_off);
        b.secondOffView = view.findViewById(IdRes.image_noise_controls_second_off);
        b.thirdOffView = view.findViewById(IdRes.image_noise_controls_third_off);
        b.firstLabel = view.findViewById(IdRes.text_noise_controls_first);
        b.secondLabel = view.findViewById(IdRes.text_noise_controls_second);
        b.thirdLabel = view.findViewById(IdRes.text_noise_controls_third);
        // Each position's label is also its button, while the slider takes input.
        TextView[] labels = {b.firstLabel, b.secondLabel, b.thirdLabel};
        for (int i = 0; i < labels.length; i++) {
            int position = i;
            labels[i].setOnClickListener(v -> {
                if (this.binding.seekBar.isEnabled()) {
                    setMode(toState(this, position));
                }
            });
        }
        NoiseSeekBar seekBar = new NoiseSeekBar(parent.getContext());
        ((FrameLayout) view.findViewById(IdRes.layout_noise_controls_seekbar)).addView(seekBar,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        b.seekBar = seekBar;
        b.seekBarLayout = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    setMode(toState(CardNoiseControls.this, progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return new Holder(view);
    }

    @Override
    public void bindHolder(BaseCardHolder holder) {
        this.holder = (Holder) holder;
        release();
    }

    /** Shows the mode the earbuds report; the slider works only while they are connected. */
    @Override
    public void release() {
        if (this.holder == null) {
            return;
        }
        CoreService coreService = Application.coreService;
        int mode = coreService.deviceInfo.noiseControlMode;
        Log.i(TAG, "updateUI() : mode=" + mode);
        stopAnimations();
        resetLabels();
        this.binding.seekBar.setProgress(Math.max(0, Math.min(2, mode)));
        this.binding.seekBar.setEnabledSeekBar(coreService.isConnected());
        TextView selected = mode == 0 ? this.binding.firstLabel : mode == 1 ? this.binding.secondLabel : this.binding.thirdLabel;
        selected.setSelected(true);
    }

    /** Sends a new noise control mode to the earbuds. */
    public void setMode(int mode) {
        EarBudsInfo info = Application.coreService.deviceInfo;
        if (info.noiseControlMode == mode) {
            return;
        }
        Log.i(TAG, "setMode() : " + mode);
        d_2.Q(mode);
        release();
    }

    public void stopAnimations() {
        for (LottieAnimationView view : new LottieAnimationView[]{this.binding.firstOnView, this.binding.secondOnView,
                this.binding.thirdOnView, this.binding.firstOffView, this.binding.secondOffView, this.binding.thirdOffView}) {
            if (view != null) {
                view.clearAnimation();
            }
        }
    }

    /** Clears the highlight of all three labels. */
    public void resetLabels() {
        this.binding.firstLabel.setSelected(false);
        this.binding.secondLabel.setSelected(false);
        this.binding.thirdLabel.setSelected(false);
    }

    /** Scales the slider from one size to another over duration milliseconds. */
    public void animateThumb(float fromX, float toX, float fromY, float toY, int duration) {
        NoiseSeekBar seekBar = this.binding.seekBar;
        seekBar.setScaleX(fromX);
        seekBar.setScaleY(fromY);
        seekBar.animate().scaleX(toX).scaleY(toY).setDuration(duration).start();
    }
}
