/*
 * Scroll view whose width is capped at calcResponsiveWidth for the current configuration. Height
 * measuring is left to NestedScrollView.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.core.widget.NestedScrollView
import app.util.calcResponsiveWidth

class ResponsiveNestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs) {

    init {
        // Overscroll effects show even when the content is too short to scroll.
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val windowSize = calcResponsiveWidth(resources.configuration)
        val modeSpec = MeasureSpec.getMode(widthMeasureSpec)
        val modeSize = MeasureSpec.getSize(widthMeasureSpec)
        // Worked example with a responsive width of 600: UNSPECIFIED becomes EXACTLY 600, EXACTLY
        // 1000 becomes EXACTLY 600, and AT_MOST 400 is kept. Any offered width of at least 600 is
        // pinned to exactly 600.
        val newWidthMeasureSpec =
            when (modeSpec) {
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                    windowSize,
                    MeasureSpec.EXACTLY
                )
                MeasureSpec.AT_MOST -> {
                    if (modeSize >= windowSize) MeasureSpec.makeMeasureSpec(windowSize, MeasureSpec.EXACTLY) else widthMeasureSpec
                }
                MeasureSpec.EXACTLY -> {
                    if (modeSize >= windowSize) MeasureSpec.makeMeasureSpec(windowSize, MeasureSpec.EXACTLY) else widthMeasureSpec
                }
                else -> widthMeasureSpec
            }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
    }

}
