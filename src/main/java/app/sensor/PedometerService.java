/*
 * State holder for a step counter: running flag, step counts, start time, and pedometer and sensor
 * handles. SensorEventRouter checks running and posts accelerometer samples to service as message
 * 3.
 */
package app.sensor;

import app.anim.GaltetoMessageHandler;
import app.support.MultiTypeHolder;

import android.hardware.SensorManager;

import com.sec.swpedometer.Pedometer;
import com.sec.swpedometer.UserInfo;

public final class PedometerService {

    public static final UserInfo DEFAULT_USER = new UserInfo(170.0f, 65.0f, 1);

    public boolean running;

    public int steps;

    public int lastSteps;

    public long startTime;

    public Pedometer pedometer;

    public SensorManager sensorManager;
    public GaltetoMessageHandler service;

    public MultiTypeHolder listener;
    public SensorEventRouter sensorListener;
}
