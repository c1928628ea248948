/*
 * Shows one chosen child at a time and animates the switch. childVisibilities holds the wanted
 * visibility of each child, and childHeights holds the natural height measured in onMeasure.
 * setView records the new choice, animates this layout's height toward the sum of the
 * wanted-visible heights, and starts fade animations on every child whose real visibility differs
 * from its wanted one. initView applies the same state at once, without animation. Children
 * missing from the visibility map count as GONE.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import logging.Logger2
import listeners.VisibilityRunnable
import logging.LogUtil
import ui.FadeAnimationListener
import ui.HeightAnimation

class FocusBlockLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Last visibility reported to onVisibilityChanged. setView animates only while this value is
     * VISIBLE.
     */
    private var visibility: Int = VISIBLE
    val childVisibilities: HashMap<View?, Int> = HashMap()
    val childHeights: HashMap<View, Int> = HashMap()

    /**
     * Sums the cached heights of the children marked VISIBLE in childVisibilities. A child with no
     * cached height adds 0, so the target height depends on onMeasure having run first.
     */
    private fun getToHeight(): Int {
        var totalHeight = 0
        for (i in 0 until childCount) {
            if (getChildVisibility(getChildAt(i)) == VISIBLE) {
                totalHeight += try {
                    childHeights.getOrDefault(getChildAt(i), 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }
        }
        return totalHeight
    }

    fun getChildVisibility(view: View?): Int {
        val result = try {
           childVisibilities.getOrDefault(view, GONE)
        } catch (e: Exception) {
            e.printStackTrace()
            GONE
        }
        return result
    }

    /**
     * Applies the wanted visibilities and the summed height directly. Any failure is caught, for
     * example when layoutParams is still null before the view is attached.
     */
    fun initView() {
        Logger2.log("Berry_FocusBlockLayout@$id", "initView()")
        try {
            clearAnimation()
            for (i in 0 until childCount) {
                getChildAt(i).visibility = getChildVisibility(getChildAt(i))
            }
            layoutParams.height = getToHeight()
            requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // A height spec of 0 is UNSPECIFIED with size 0, so each child reports its natural
            // height whatever height the parent allows. That height is cached for getToHeight.
            measureChild(childAt, widthMeasureSpec, 0)
            childHeights[childAt] = childAt.getMeasuredHeight()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // On every change to VISIBLE, a global-layout listener built from
            // VisibilityRunnable(1, this) is registered.
            viewTreeObserver.addOnGlobalLayoutListener(VisibilityRunnable(1, this))
        }
        this.visibility = visibility
    }

    /**
     * Every current child is reset to GONE before the chosen view is marked VISIBLE, so at most
     * one child is wanted visible. A view that is not a child adds no height to the target.
     */
    fun setView(view: View?) {
        for (i in 0 until childCount) {
            childVisibilities[getChildAt(i)] = GONE
        }
        childVisibilities[view] = VISIBLE
        // While hidden, only the map is updated. The layout is resized when initView runs.
        if (visibility == VISIBLE) {
            val fromHeight = height
            val toHeight = getToHeight()
            // Example: from 300 px to 120 px runs a 400 ms eased shrink. When both heights are
            // equal, no height animation starts.
            if (fromHeight != toHeight) {
                Logger2.log(LogUtil.tagWithId(id, "Berry_FocusBlockLayout@"), "update() $toHeight")
                clearAnimation()
                val heightAnimation = HeightAnimation(
                    this,
                    fromHeight,
                    toHeight
                )
                heightAnimation.setInterpolator(
                    PathInterpolator(0.4f, 0.6f, 0f, 1f)
                )
                heightAnimation.setDuration(400)
                startAnimation(heightAnimation)
            }
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childVisibility = getChildVisibility(child)
                // 0: unchanged, 1: fade in, 2: fade out
                val fadeType = if (getChildAt(i).visibility != childVisibility) {
                    if (childVisibility == VISIBLE) 1 else 2
                } else {
                    0
                }
                if (fadeType != 0) {
                    val fadingChild = getChildAt(i)
                    fadingChild.clearAnimation()
                    val animation: Animation
                    if (fadeType == 2) {
                        // A fade-out lasts 100 ms. A fade-in waits 100 ms and then runs for 200
                        // ms, so incoming children appear just as outgoing ones finish fading.
                        animation = AlphaAnimation(1f, 0f)
                        animation.setDuration(100)
                    } else {
                        animation = AlphaAnimation(0f, 1f)
                        animation.setStartOffset(100)
                        animation.setDuration(200)
                    }
                    // Control points (0,0) and (1,1) make this a linear curve.
                    animation.setInterpolator(PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f))
                    // The child and its fade type go to FadeAnimationListener. This loop does not
                    // set the child's visibility itself.
                    animation.setAnimationListener(FadeAnimationListener(fadingChild, fadeType))
                    fadingChild.startAnimation(animation)
                }
            }
        }
    }
}
