/*
 * Animator listener used when a page is deleted from a pager-backed app bar. Only the end callback
 * acts: it moves the pager on and removes the page at the stored position, then removes the
 * indicator at that same index. The other callbacks only check their argument.
 */
package app.ui.view;

import checks.Preconditions;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;

public final class DeleteAnimatorListener implements Animator.AnimatorListener {
    public final BasicViewPagerAppBarView appBarView;
    public final int position;
    public final ViewPager2 viewPager;

    public DeleteAnimatorListener(BasicViewPagerAppBarView appBarView, ViewPager2 viewPager, int position) {
        this.appBarView = appBarView;
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still removes
        // the page and its indicator.
        Preconditions.checkNotNullParameter(animation, "animation");
        BasicViewPagerAppBarView basicViewPagerAppBarView = this.appBarView;
        ViewPager2 viewPager2 = this.viewPager;
        int i = this.position;
        // The page is removed before the indicator, both using the same index captured when the
        // listener was built.
        basicViewPagerAppBarView.moveNextAndRemove(viewPager2, i);
        basicViewPagerAppBarView.removeIndicator(i);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        Preconditions.checkNotNullParameter(animation, "animation");
    }
}
