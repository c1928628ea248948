/*
 * Frame layout whose width is capped at calcResponsiveWidth for the current configuration, the
 * same width rule the responsive scroll view uses. Height is passed through unchanged.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import app.util.calcResponsiveWidth

class ResponsiveWidthLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val windowSize = calcResponsiveWidth(resources.configuration)
        val modeSpec = MeasureSpec.getMode(widthMeasureSpec)
        val modeSize = MeasureSpec.getSize(widthMeasureSpec)
        // A missing width limit, or any offered width at least as large as the responsive width,
        // becomes EXACTLY that width. Narrower AT_MOST or EXACTLY specs pass through, so the frame
        // never grows past its parent's limit.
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
