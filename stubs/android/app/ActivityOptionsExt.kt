// Stand-in for the phone maker's ActivityOptions.semSetPopOverOptions: asks for the started
// activity to open as a pop-over window of the given sizes. Stock Android has no pop-over mode,
// so the activity opens in a normal window.
package android.app

import android.graphics.Point

@Suppress("UNUSED_PARAMETER")
fun ActivityOptions.semSetPopOverOptions(widths: IntArray, heights: IntArray, margins: Array<Point>, positions: IntArray) {
}
