// Stand-in for the phone maker's Configuration.semIsPopOver: whether the window is shown in the
// maker's pop-over (floating) multi-window mode. Stock Android has no such mode.
package android.content.res

fun Configuration.semIsPopOver(): Boolean = false
