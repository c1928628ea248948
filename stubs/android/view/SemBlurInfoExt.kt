// Stand-in for the phone maker's View.semSetBlurInfo: without the maker's compositor no blur is
// drawn; the view gets the blur's background colour with its rounded corners instead.
package android.view

import android.graphics.drawable.GradientDrawable

fun View.semSetBlurInfo(info: SemBlurInfo?) {
    if (info == null) {
        background = null
        return
    }
    val shape = GradientDrawable()
    shape.setColor(info.backgroundColor)
    shape.cornerRadius = info.backgroundCornerRadius.toFloat()
    background = shape
}
