/*
 * Forwards each ValueAnimator tick to a target picked by kind: a drawable, a view holder's alpha,
 * or an activity's progress bar. target and the animated value must have the types each branch
 * casts to, or a ClassCastException is thrown.
 */
package app.animation

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity
import app.resource.ViewHolder
import com.airbnb.lottie.LottieDrawable as AnimatedRingDrawable
import com.airbnb.lottie.LottieDrawable.UpdateMode

class AnimatorUpdateHandler(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val drawable = target as AnimatedRingDrawable
                // With ENABLED the drawable only invalidates itself; otherwise the animator's
                // current progress goes straight to the layer, skipped if the layer is null.
                if (drawable.updateMode == UpdateMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.layer?.setProgress(drawable.animator.currentProgress())
                }
            }
            1 -> {
                val holder = target as ViewHolder
                val value = animation.animatedValue as Float
                holder.view.setAlpha(value)
            }
            else -> {
                // Every kind besides 0 and 1, such as 2, lands here, and a null progressBar throws
                // a NullPointerException.
                val activity = target as FitTestActivity
                val bar: ProgressBar = activity.progressBar!!
                val value = animation.animatedValue as Int
                bar.setProgress(value)
            }
        }
    }
}
