/*
 * Draws a battery gauge as two round-capped stroked arcs: a fixed background track and a progress
 * arc whose length follows progress. setProgress stores the level and invalidates, and onDraw then
 * recomputes the bounds, picks the normal or low-battery color and draws both arcs.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.res.ColorRes
import app.res.DimenIds
import mathutil.MathUtil

class BatteryProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(ColorRes.bar_background_color)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.getDimension(DimenIds.battery_progressbar_stroke_width)
    }

    /**
     * Percentage in the range 0 to 100 as stored by setProgress, where 100 fills the whole track.
     */
    private var progress = 0f

    private val progressPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            Log.i("Berry_BatteryProgressBar", "progress = $progress")
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(DimenIds.battery_progressbar_stroke_width)
            strokeCap = Paint.Cap.ROUND
        }

    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting the bounds by a full stroke width on every side keeps the stroke, which is
        // centred on the arc path, inside the view.
        val stroke = resources.getDimension(DimenIds.battery_progressbar_stroke_width)
        val left = stroke
        val right = width - stroke
        val top = stroke
        val bottom = height - stroke
        bounds.set(left, top, right, bottom)
        // Draw background arc
        canvas.drawArc(bounds, 147.73f, 244.54f, false, backgroundPaint)
        // Draw progress arc
        val sweepAngle = (progress / 100f) * 244.54f
        // Exactly 10 still takes the low-battery color, because only values strictly above 10 use
        // the normal one.
        if(progress > 10){
            setProgressColor(resources.getColor(ColorRes.color_battery_progress))
        } else {
            setProgressColor(resources.getColor(ColorRes.color_low_battery_progress))
        }
        canvas.drawArc(bounds, 147.73f, sweepAngle, false, progressPaint)
    }

    fun setBackGroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgress(value: Float) {
        // Passes the value through MathUtil.clampFloat with bounds 0 and 100 before storing it.
        progress = MathUtil.clampFloat(value, 0f, 100f)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }
}
