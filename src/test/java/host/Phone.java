package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.android.app.routines.RoutineInfoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The app's Application on a phone set up before the app starts. With start.tracking=true (or as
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
        if (tracking()) {
            ShadowBuild.setManufacturer("samsung");
            shadowOf((SensorManager) base.getSystemService(Context.SENSOR_SERVICE))
                    .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        }
    }

    /** Installs the app on the phone. */
    public static PackageInfo install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        return app;
    }

    /** The routines app, in which the user has added a sound settings routine for each of the apps (installed). */
    public static void addRoutines(String... apps) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = RoutineInfoProvider.AUTHORITY;
        provider.name = RoutineInfoProvider.class.getName();
        provider.packageName = "com.samsung.android.app.routines";
        provider.applicationInfo = install(provider.packageName).applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(provider);
        Robolectric.buildContentProvider(RoutineInfoProvider.class).create(provider);
        for (String app : apps) {
            install(app);
            ContentValues routine = new ContentValues();
            routine.put("package_name", app);
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    Uri.parse("content://" + provider.authority + "/core_service/routine/system_sound_craft_for_buds"), routine);
        }
    }

    /** Music plays through the earbuds: they become the active A2DP device and a player plays to their output. */
    public static void playMusic(String address) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_ACTIVE_DEVICE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)));
        AudioDeviceInfo output = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build();
        ReflectionHelpers.setField(ReflectionHelpers.getField(ReflectionHelpers.getField(output, "mPort"), "mHandle"), "mId", 1);
        ShadowAudioManagerHal.a2dp = output;
        AudioAttributes music = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
        ((ShadowAudioManagerHal) Shadow.extract(app.getSystemService(AudioManager.class)))
                .setActivePlaybackConfigurationsFor(Collections.singletonList(music), true);
    }

    /** A phone that can track the head. */
    public static class Tracking extends Phone {
        @Override
        protected boolean tracking() {
            return true;
        }
    }
}
