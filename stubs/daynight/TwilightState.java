// Stand-in for AppCompat's TwilightManager.TwilightState: the last computed day/night times.
package daynight;

/** Whether it is night and until when the answer holds; nothing reads it here. */
public final class TwilightState {
}
