// Stand-in for Lottie's LottieDrawable (also named animation.AnimatedDrawable by some callers).
// It draws a plain placeholder shape instead of the animation and keeps only the play state.
package com.airbnb.lottie;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.animation.ValueAnimator;

/** A placeholder for an animation: a grey rounded square, with the state play/pause set. */
public class LottieDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private float progress;

    /** How a frame of the animator reaches the drawable: ENABLED redraws it, DISABLED moves the layer. */
    public enum UpdateMode { ENABLED, DISABLED }

    /** The stand-in draws one shape: every frame redraws it. */
    public UpdateMode updateMode = UpdateMode.ENABLED;
    /** The drawn layers; the stand-in has none. */
    public Layer layer;
    /** The animator that drives the frames. */
    public final ProgressAnimator animator = new ProgressAnimator();

    /** A layer of the drawing, moved to a progress 0..1. */
    public static class Layer {
        public void setProgress(float progress) {
        }
    }

    /** The frame animator, which reports how far it ran (0..1). */
    public static class ProgressAnimator extends ValueAnimator {
        public float currentProgress() {
            return getAnimatedFraction();
        }
    }

    public LottieDrawable() {
        paint.setColor(0xFF9E9E9E);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int side = Math.min(bounds.width(), bounds.height());
        float left = bounds.centerX() - side / 2f;
        float top = bounds.centerY() - side / 2f;
        canvas.drawRoundRect(left, top, left + side, top + side, side / 8f, side / 8f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return 160;
    }

    @Override
    public int getIntrinsicHeight() {
        return 160;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playAnimation() {
        progress = 0f;
        animating = true;
    }

    public void resumeAnimation() {
        animating = true;
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
