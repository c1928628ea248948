/*
 * Text view that enables the platform's button-shape highlight when ShapeButtonSupport reports the
 * setting on.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import settings.ShapeButtonSupport

class HighlightTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        // Any Throwable from the check or the shape call is swallowed, so a failure only leaves
        // the default look.
        try {
            if (ShapeButtonSupport.isEnabled()) {
                semSetButtonShapeEnabled(true)
            }
        } catch (e: Throwable) {
        }
    }
}
