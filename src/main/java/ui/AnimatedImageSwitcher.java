package ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows a sequence of tip animations one after another in a loop, in two alternating child views
 * so the next one is ready while the current one plays. The listener is told each time another
 * animation comes up.
 */
public class AnimatedImageSwitcher extends FrameLayout {
    /** How long each animation of the sequence stays up. */
    private static final long FRAME_MILLIS = 2000L;

    public int[] animations = new int[0];
    public int curResIndex;
    public int nextResIndex;
    public int curChildIndex;
    public int nextChildIndex;
    public boolean animRunning;
    public boolean paused;
    public ResourceChangeListener listener;
    private final Runnable advance = this::showNext;

    public AnimatedImageSwitcher(Context context) {
        super(context);
        addView(new LottieAnimationView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(new LottieAnimationView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getChildAt(1).setVisibility(View.INVISIBLE);
    }

    public void setAnimationList(int[] animations) {
        this.animations = animations;
        this.curResIndex = 0;
        this.curChildIndex = 0;
    }

    public void setLottieAnimationStartListener(ResourceChangeListener listener) {
        this.listener = listener;
    }

    /** Starts the loop at the first animation. */
    public void start() {
        this.curResIndex = 0;
        this.paused = false;
        play();
    }

    public void stop() {
        removeCallbacks(this.advance);
        this.animRunning = false;
    }

    /** Shows the current animation, prepares the next one and schedules the switch to it. */
    public void play() {
        if (this.animations.length == 0) {
            return;
        }
        LottieAnimationView current = (LottieAnimationView) getChildAt(this.curChildIndex);
        current.setImageResource(this.animations[this.curResIndex]);
        current.setVisibility(View.VISIBLE);
        this.animRunning = true;
        if (this.listener != null) {
            this.listener.onResourceChanged(this.curResIndex);
        }
        this.nextResIndex = (this.curResIndex + 1) % this.animations.length;
        this.nextChildIndex = (this.curChildIndex + 1) % 2;
        ((LottieAnimationView) getChildAt(this.nextChildIndex)).setImageResource(this.animations[this.nextResIndex]);
        removeCallbacks(this.advance);
        postDelayed(this.advance, FRAME_MILLIS);
    }

    private void showNext() {
        if (this.paused) {
            postDelayed(this.advance, FRAME_MILLIS);
            return;
        }
        getChildAt(this.curChildIndex).setVisibility(View.INVISIBLE);
        this.curResIndex = this.nextResIndex;
        this.curChildIndex = this.nextChildIndex;
        play();
    }
}
