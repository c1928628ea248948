package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.samsung.accessory.hearablemgr.Application;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The app's Application on a phone set up before the app starts: it plays its sounds. With start.tracking=true (or as
 * Tracking, for a test's @Config) it is a phone of the earbuds' maker with the game rotation
 * vector sensor that head tracking reads.
 */
public class Phone extends Application {
    protected boolean tracking() {
        return Boolean.getBoolean("start.tracking");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The phone plays its sounds (the ringtone the hearing enhancements screen previews).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        if (tracking()) {
            ShadowBuild.setManufacturer("samsung");
            shadowOf((SensorManager) base.getSystemService(Context.SENSOR_SERVICE))
                    .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        }
    }

    /** A phone that can track the head. */
    public static class Tracking extends Phone {
        @Override
        protected boolean tracking() {
            return true;
        }
    }
}
