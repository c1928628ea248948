package app.sensor;

import app.log.ShtCoreUtil;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Pair;

import com.samsung.sht.sensor.RelativeQuat;
import com.sec.swpedometer.UserInfo;

/** Type 0 forwards to a PedometerService, any other type to a RelativeQuat. */
public final class SensorEventRouter implements SensorEventListener {

    /**
     * type picks the branch in onSensorChanged and how target is cast. A target of the wrong class
     * throws ClassCastException on the first event.
     */
    public final int type;
    public final Object target;

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        int routeType = this.type;
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        switch (this.type) {
            case 0:
                PedometerService pedometerService = (PedometerService) this.target;
                // Events that arrive while the service is stopped are logged and dropped.
                if (!pedometerService.running) {
                    UserInfo userInfo = PedometerService.DEFAULT_USER;
                    ShtCoreUtil.logErrorWithTag("e", "Sensor Event received, but is not running");
                    return;
                } else if (sensorEvent.sensor.getType() == 1) {
                    // Handed to the service's handler as message 3, so the work runs on that
                    // handler's thread and not in this callback. The framework reuses the event
                    // object, so the handler gets a copy of its time and values.
                    pedometerService.service.obtainMessage(3, Pair.create(sensorEvent.timestamp, sensorEvent.values.clone())).sendToTarget();
                    return;
                } else {
                    return;
                }
            default:
                // Only Sensor.TYPE_GAME_ROTATION_VECTOR (15) is used here, which needs at least
                // four values per event.
                if (sensorEvent.sensor.getType() == 15) {
                    // reorder (x, y, z, w) to (w, x, y, z)
                    float[] quaternion = {sensorEvent.values[3], sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]};
                    RelativeQuat relativeQuat = (RelativeQuat) this.target;
                    // Any message 5 still waiting is removed first, so at most one rotation sample
                    // is queued and the newest one wins.
                    relativeQuat.c.removeMessages(5);
                    relativeQuat.c.sendMessage(relativeQuat.c.obtainMessage(5, quaternion));
                    return;
                }
                return;
        }
    }

    private void ignoreSensor(Sensor sensor, int accuracy) {
    }

    private void ignoreSensorDelay(Sensor sensor, int delay) {
    }

    public SensorEventRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
