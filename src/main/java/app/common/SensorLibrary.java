package app.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.ixnotro.IxnoTroController;
import app.sensor.PedometerCallback;
import app.sensor.PedometerController;
import app.syvelor.ManagerHolder;

/**
 * The head tracking library as the spatial sensor manager sees it. core is the
 * IxnoTroController; supported stays false until initialize finds the phone able to track.
 */
public final class SensorLibrary implements PedometerController {
    public final int version;
    public boolean supported;
    public Object core;

    public SensorLibrary(int version) {
        this.version = version;
    }

    /** Whether the phone has the game rotation vector sensor the relative attitude needs. */
    public static boolean isSupported(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) != null;
    }

    /**
     * Starts the core for the manager in holder; its quaternion listener becomes the session's
     * listener. enabled is the current head tracking setting.
     */
    public void initialize(ManagerHolder holder, boolean enabled) {
        Context context = holder.manager.context;
        this.supported = isSupported(context);
        if (!this.supported) {
            return;
        }
        IxnoTroController controller = (IxnoTroController) this.core;
        controller.session = new IxnoTroController.Session();
        controller.session.listener = controller.sensorListener;
        controller.start(context, holder, enabled);
    }

    // The library is the gyro calibrator of the calibration screen: these hand the calls to the
    // core's manual calibrator.

    @Override
    public boolean register(PedometerCallback callback) {
        return ((IxnoTroController) this.core).gyroCalibrator.register(callback);
    }

    @Override
    public boolean isRunning() {
        return ((IxnoTroController) this.core).gyroCalibrator.isRunning();
    }

    @Override
    public void start() {
        ((IxnoTroController) this.core).gyroCalibrator.start();
    }

    @Override
    public void stop() {
        ((IxnoTroController) this.core).gyroCalibrator.stop();
    }
}
