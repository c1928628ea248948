// Stand-in for the phone maker's PowerManager.semWakeUp: turns the screen on, as the platform's
// own (hidden) PowerManager.wakeUp does; it needs the device-power permission.
package android.os

fun PowerManager.semWakeUp(time: Long, reason: Int, details: String) {
    wakeUp(time, reason, details)
}
