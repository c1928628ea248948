/*
 * Builds a horizontal previous-arrow, "page/max" text, next-arrow strip in code. setMaxPage sets
 * the range and resets to page 1, setPage wraps out-of-range pages around the ends, and the arrow
 * click listeners are PageClickListener instances tagged 0 and 1.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ColorRes
import res.DrawableRes
import res.StringRes
import logging.Logger2
import ui.PageChangeListener
import ui.PageClickListener
import ui.UiUtil

class PageTextIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Stays at DEFAULT_PAGE (0) until setPage first runs.
     */
    var currentPage: Int = DEFAULT_PAGE
        private set
    private var maxPage = 0
    var mPageIndicatorPrev: ImageView?
    var mPageIndicatorNext: ImageView?
    var mPageIndicatorText: TextView?

    init {

        mPageIndicatorPrev = ImageView(context)
        mPageIndicatorNext = ImageView(context)
        mPageIndicatorPrev!!.setBackgroundResource(DrawableRes.background_button_ripple)
        mPageIndicatorNext!!.setBackgroundResource(DrawableRes.background_button_ripple)
        mPageIndicatorPrev!!.setContentDescription(context.getString(StringRes.tips_va_previous_page))
        mPageIndicatorNext!!.setContentDescription(context.getString(StringRes.tips_va_next_page))
        mPageIndicatorPrev!!.setOnClickListener(PageClickListener(this, 0))
        mPageIndicatorNext!!.setOnClickListener(PageClickListener(this, 1))
        // Both arrows use the same back icon. The rotation below flips one of them so the two
        // point in opposite directions.
        mPageIndicatorPrev!!.setImageResource(DrawableRes.tw_ic_ab_back_mtrl)
        mPageIndicatorNext!!.setImageResource(DrawableRes.tw_ic_ab_back_mtrl)
        // One LayoutParams instance, 24 dp square, is shared by both arrows.
        val layoutParams = LayoutParams(UiUtil.dpToPx(24f).toInt(), UiUtil.dpToPx(24f).toInt())
        mPageIndicatorPrev!!.setLayoutParams(layoutParams)
        mPageIndicatorNext!!.setLayoutParams(layoutParams)
        mPageIndicatorPrev!!.setColorFilter(context.getColor(ColorRes.color_subheader_text))
        mPageIndicatorNext!!.setColorFilter(context.getColor(ColorRes.color_subheader_text))
        val dpToPx: Int = UiUtil.dpToPx(4f).toInt()
        mPageIndicatorPrev!!.setPadding(dpToPx, dpToPx, dpToPx, dpToPx)
        mPageIndicatorNext!!.setPadding(dpToPx, dpToPx, dpToPx, dpToPx)
        // In right-to-left layouts the previous arrow is flipped, otherwise the next arrow, so
        // each arrow points toward its side of the strip.
        if (getResources().getConfiguration().layoutDirection == LAYOUT_DIRECTION_RTL) {
            mPageIndicatorPrev!!.setRotation(180f)
        } else {
            mPageIndicatorNext!!.setRotation(180f)
        }
        mPageIndicatorText = TextView(context)
        mPageIndicatorText!!.setLayoutDirection(LAYOUT_DIRECTION_LTR) // page format
        mPageIndicatorText!!.setTextColor(context.getColor(ColorRes.color_subheader_text))
        // The single-float overload takes scaled pixels, so the text follows the user's font
        // scale.
        mPageIndicatorText!!.setTextSize(16f)
        val dpToPx2: Int = UiUtil.dpToPx(6f).toInt()
        mPageIndicatorText!!.setPadding(dpToPx2, 0, dpToPx2, 0)
        setOrientation(HORIZONTAL)
        addView(mPageIndicatorPrev)
        addView(mPageIndicatorText)
        addView(mPageIndicatorNext)
    }

    /**
     * Values below 1 are logged and ignored, which keeps the old range. A valid value always
     * restarts at page 1.
     */
    fun setMaxPage(max: Int) {
        if (max < 1) {
            Logger2.log("Berry_PageTextIndicatorView", "max page must higher then 1")
            return
        }
        maxPage = max
        setPage(1)
    }

    /**
     * Takes a PageChangeListener, not a View.OnClickListener, so this overload stores into
     * pageListener and leaves the view's own click handler unchanged.
     */
    fun setOnClickListener(listener: PageChangeListener?) {
        pageListener = listener
    }

    var pageListener: PageChangeListener? = null

    /**
     * Wraps at both ends: with maxPage 3, setPage(0) shows 3/3 and setPage(4) shows 1/3. Both
     * arrows are made visible on every call.
     */
    fun setPage(page: Int) {
        var page = page
        if (page < 1) {
            page = maxPage
        } else if (page > maxPage) {
            page = 1
        }
        Logger2.log("Berry_PageTextIndicatorView", "setPage : " + page + " / " + maxPage)
        currentPage = page
        mPageIndicatorText!!.setText("" + page + "/" + maxPage)
        mPageIndicatorPrev!!.setVisibility(View.VISIBLE)
        mPageIndicatorNext!!.setVisibility(View.VISIBLE)
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
