// Stand-in for AppCompat's TwilightManager.TwilightState: the last computed day/night times.
package daynight;

/** Whether it is night and until when the answer holds. */
public final class TwilightState {
    public boolean isNight;
    public long yesterdaySunset;
    public long todaySunrise;
    public long todaySunset;
    public long tomorrowSunrise;
    /** Until when this state is valid. */
    public long nextUpdate;
}
