/*
 * Hosts a ViewPager2's pages as a RecyclerView that defers to the pager: touch handling goes
 * through only while the pager's K flag is set, accessibility events describe the pager as a
 * ViewPager at its w position, and releasing a touch can start animator O.
 */
package app.pager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context, null);
        this.pager = viewPager2;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        this.pager.M.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.pager;
        // w goes in both indexes, so each event names a single position.
        accessibilityEvent.setFromIndex(viewPager2.w);
        accessibilityEvent.setToIndex(viewPager2.w);
        accessibilityEvent.setSource((ViewPager2) viewPager2.M.w);
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // With K false this returns false without consulting RecyclerView.
        return this.pager.K && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        ViewPager2 viewPager2 = this.pager;
        // areAnimatorsEnabled exists from API 26, so older devices treat animators as enabled.
        if (!viewPager2.Q || (Build.VERSION.SDK_INT >= 26 && !ValueAnimator.areAnimatorsEnabled())) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            int actionMasked = motionEvent.getActionMasked();
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL: O animates 0.95f to 1.0f, or from P
            // if N was running and is cancelled, and a running O restarts.
            if ((actionMasked == 1 || actionMasked == 3) && viewPager2.R == 1) {
                viewPager2.O.setFloatValues(0.95f, 1.0f);
                if (viewPager2.N.isRunning()) {
                    viewPager2.O.setFloatValues(viewPager2.P, 1.0f);
                    viewPager2.N.cancel();
                }
                if (viewPager2.O.isRunning()) {
                    viewPager2.O.cancel();
                }
                viewPager2.O.start();
            }
        }
        return viewPager2.K && super.onTouchEvent(motionEvent);
    }
}
