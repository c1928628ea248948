/*
 * Keeps the head tracking on/off decision in one place: each input handler stores its flag and
 * calls updateState, which starts tracking only when readiness turns true and stops it only when
 * readiness turns false again. Starting tracking sends the earbuds an SPP command, turns on the
 * audio effect, switches the audio route to mode 8, begins the attitude tick and schedules the
 * secondary check. Stopping sends the other command, turns the effect off, restores the route's
 * default mode and cancels the tick and the check. The constructor only builds listeners and
 * receivers. The core thread and its handler exist only after start, so start must run before
 * anything posts to the handler.
 */
package app.ixnotro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import app.anim.GaltetoMessageHandler;
import app.audio.A2dpMonitor;
import app.audio.AudioEffectController;
import app.audio.AudioRouteState;
import app.compass.CompassWindowState;
import app.compass.GyroCalWindowState;
import app.filter.DispatchHolder;
import app.input.BerryHelper;
import app.log.ShtCoreUtil;
import app.multimedia.MultimediaMonitor;
import app.support.MultiTypeHolder;
import app.syvelor.ManagerHolder;

import com.samsung.sht.sensor.RelativeQuat;

import java.util.LinkedList;

/**
 * The head tracking core. Its handler (a GaltetoMessageHandler of type 2 on handlerThread) gets
 * the inputs: 0 set up the helpers, 1 feature on/off, 2/3 earbuds connected/disconnected, 4/5
 * playback through the earbuds started/stopped, 6 destroy, 7 worn, 8 screen, 9 attitude, 10 audio
 * path, 11 the attitude tick. Tracking runs while every readiness flag holds; the earbuds are
 * told to stream their orientation (command 0) or to stop (command 1).
 */
public final class IxnoTroController {
    /** Where the library sessions' quaternion listener is kept. */
    public static final class Session {
        public Object listener;
    }

    public Context context;
    public Handler handler;
    public HandlerThread handlerThread;
    public Handler callbackHandler;
    public HandlerThread sensorThread;
    public Handler threadHandler;
    public AudioManager audioManager;

    // library side
    public Object sensorClient;
    public boolean active;
    public boolean connected;
    public boolean paused;
    public boolean enabled;
    /**
     * True from startTracking until stopTracking. updateState compares it with the computed
     * readiness, so each of the two methods runs only when readiness changes.
     */
    public boolean tracking;
    public boolean calibrating;
    public boolean resetting;
    public boolean closed;
    public Object headPose;
    public Object deviceOrientation;
    public Object poseListener;
    public Object statusListener;
    public Object connectionTask;
    public Runnable startTask;
    public Object sessionCallback;
    public Object sensorCallback;
    public Object dataTask;
    public long startTime;
    public long lastDataTime;
    public int dataCount;
    public BerryHelper berryHelper;
    public ManagerHolder managerHolder;
    public Session session;
    public MultiTypeHolder sensorListener;
    public Runnable stopTask;
    public Runnable recenterTask;
    public long deviceId;
    public String deviceAddress;
    public String deviceName;
    public long lastWearTime;
    public Object wearListener;
    public Object orientationListener;
    public Object recenterListener;
    public LinkedList pendingMessages;
    public Object messageTask;
    public Object settingsObserver;
    public boolean registered;
    public ManualGyroCalibrator gyroCalibrator;
    public boolean manualMode;
    public Object statusCallback;
    public Object errorCallback;
    public Object listener;
    public int skipCount;
    public long intervalStart;
    public long grvCount;
    public boolean showDebugInfo;

    // core side
    public HandlerThread multimediaThread;
    public HandlerThread relQuatThread;
    public HandlerThread pedometerThread;
    public HandlerThread compassWindowThread;
    public HandlerThread gyroCalWindowThread;
    public MultimediaMonitor multimediaMonitor;
    public DispatchHolder multimediaListener;
    public DispatchHolder quatListener;
    public DispatchHolder audioPathListener;
    public Object dispatchCallback;
    public DispatchHolder dispatchHolder;
    public RelativeQuat relativeQuat;
    public BroadcastReceiver mediaServerReceiver;
    public BroadcastReceiver receiver;
    public AudioRouteState audioRoute;
    public A2dpMonitor monitor;
    public AudioEffectController audioEffect;
    public PeriodicCheckTask primaryCheckTask;
    public PeriodicCheckTask secondaryCheckTask;
    public CompassWindowState compassWindow;
    public boolean compassDebugEnabled;
    public GyroCalWindowState gyroCalWindow;
    public boolean gyroCalDebugEnabled;
    /**
     * Cleared, together with currentAttitude, each time tracking starts, so samples from an
     * earlier tracking session are never used.
     */
    public final LinkedList<float[]> attitudeQueue = new LinkedList<>();
    public float[] currentAttitude;
    public float[] lastLoggedAttitude;
    public long lastAttitudeLogTime;
    public long lastUpdateTime;

    // inputs and readiness
    public boolean ixnoTroEnabled;
    /**
     * Set together with ixnoTroEnabled by setIxnoTroEnabled, but only this flag is part of the
     * readiness check in updateState.
     */
    public boolean ixnoTroOn;
    public boolean budsReady;
    public boolean sensorReady;
    public boolean serviceReady;
    public boolean audioReady;
    public boolean worn;
    /**
     * Not part of readiness. It only decides which message updateState sends to relativeQuat's
     * handler.
     */
    public boolean screenOn;
    public boolean budsAudioPath;
    public boolean otherAudioPath;
    public boolean effectActive;

    public IxnoTroController() {
        this.multimediaListener = new DispatchHolder(0, this);
        this.quatListener = new DispatchHolder(1, this);
        this.audioPathListener = new DispatchHolder(2, this);
        this.mediaServerReceiver = new SystemEventReceiver(this, 0);
        this.receiver = new SystemEventReceiver(this, 1);
    }

    /** Starts the core thread and sets up the helpers (message 0), then applies enabled. */
    public void start(Context context, ManagerHolder holder, boolean enabled) {
        this.context = context;
        this.managerHolder = holder;
        this.berryHelper = new BerryHelper(5);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ixnoTroEnabled = enabled;
        // Every message the handler gets runs on this one thread, in the order it was sent.
        this.handlerThread = new HandlerThread(":ShtCoreThread");
        this.handlerThread.start();
        this.handler = new GaltetoMessageHandler(this, this.handlerThread.getLooper(), 2);
        // ixnoTroEnabled is stored above, before the thread starts, so it is already set whenever
        // message 0 is handled on the core thread.
        this.handler.sendEmptyMessage(0);
    }

    /** Turns the feature on or off, tells the audio effect and re-evaluates tracking. */
    public void setIxnoTroEnabled(boolean on) {
        ShtCoreUtil.logDebug("ShtCoreImpl", "setIxnoTroEnabled-" + on);
        this.ixnoTroEnabled = on;
        this.ixnoTroOn = on;
        // The parameter string is sent only once the audio effect and its AudioManager exist.
        // Before that only the flags change, and updateState still runs.
        if (this.audioEffect != null && this.audioEffect.audioManager != null) {
            this.audioEffect.audioManager.setParameters("g_effect_ixnotro_fx;feature=" + on);
        }
        updateState();
    }

    /** Connection of the earbuds with the given address changed (messages 2 and 3). */
    public static void handleDeviceChanged(IxnoTroController controller, boolean connected, String address) {
        ShtCoreUtil.logDebug("ShtCoreImpl", "device " + (connected ? "connected" : "disconnected"));
        controller.budsReady = connected;
        // The address is kept only while connected. On disconnect, null is stored and forwarded,
        // so the monitor's message 4 then carries null.
        controller.deviceAddress = connected ? address : null;
        if (controller.monitor != null) {
            controller.monitor.handler.obtainMessage(4, controller.deviceAddress).sendToTarget();
        }
        if (!connected) {
            // Clearing worn here means reconnected earbuds cannot start tracking until wearing is
            // reported again.
            controller.worn = false;
        }
        controller.updateState();
    }

    /** Whether music is played through the earbuds (messages 4 and 5). */
    public static void handlePlaybackMatched(IxnoTroController controller, boolean matched) {
        ShtCoreUtil.logDebug("ShtCoreImpl", "playback matched-" + matched);
        // This flag alone never starts tracking. It is one of the six flags updateState requires.
        controller.audioReady = matched;
        controller.updateState();
    }

    /**
     * Derives the readiness flags from the inputs and starts or stops tracking. The phone's own
     * rotation sensor runs only while tracking with the screen on.
     */
    public void updateState() {
        // Recomputed on every call, so tracking cannot start before relativeQuat has been created.
        this.sensorReady = this.relativeQuat != null;
        // The path counts only when the earbuds' path is in use and no other path is. For example,
        // budsAudioPath true with otherAudioPath true gives false.
        this.serviceReady = this.budsAudioPath && !this.otherAudioPath;
        // screenOn is logged but takes no part in readiness.
        boolean ready = this.ixnoTroOn && this.budsReady && this.sensorReady && this.serviceReady && this.audioReady && this.worn;
        ShtCoreUtil.logDebug("ShtCoreImpl", "updateState : on=" + this.ixnoTroOn + " buds=" + this.budsReady + " sensor=" + this.sensorReady
                + " path=" + this.serviceReady + " audio=" + this.audioReady + " worn=" + this.worn + " screen=" + this.screenOn);
        // Acting only on a change keeps repeated inputs from resending SPP commands. For example,
        // ready while tracking is already true does nothing.
        if (ready && !this.tracking) {
            startTracking();
        } else if (!ready && this.tracking) {
            stopTracking();
        }
        // Sent on every call, whether or not readiness changed: 1 while tracking with the screen
        // on, otherwise 2. For example, tracking with the screen off sends 2.
        if (this.relativeQuat != null && this.relativeQuat.c != null) {
            this.relativeQuat.c.sendEmptyMessage(this.tracking && this.screenOn ? 1 : 2);
        }
    }

    /**
     * Must run after start, since it posts to handler without checking it for null.
     */
    public void startTracking() {
        ShtCoreUtil.logInfo("start tracking");
        this.tracking = true;
        this.effectActive = true;
        this.lastUpdateTime = System.currentTimeMillis();
        this.attitudeQueue.clear();
        this.currentAttitude = null;
        BerryHelper.sendSppMessage2(this.managerHolder, (byte) 0);
        if (this.audioEffect != null) {
            this.audioEffect.enableEffect();
        }
        if (this.audioRoute != null) {
            // Mode 8 holds until stopTracking restores audioRoute.defaultMode.
            this.audioRoute.applyMode(8);
        }
        // Removing before sending leaves at most one tick message queued, even when tracking
        // restarts before the previous tick ran.
        this.handler.removeMessages(11);
        this.handler.sendEmptyMessage(11);
        // The secondary check is likewise rescheduled, so it runs 5000 ms after the latest start
        // rather than after an earlier one.
        this.handler.removeCallbacks(this.secondaryCheckTask);
        this.handler.postDelayed(this.secondaryCheckTask, 5000);
    }

    public void stopTracking() {
        ShtCoreUtil.logInfo("stop tracking");
        this.tracking = false;
        this.effectActive = false;
        BerryHelper.sendSppMessage2(this.managerHolder, (byte) 1);
        if (this.audioEffect != null) {
            this.audioEffect.disableEffect();
        }
        if (this.audioRoute != null) {
            this.audioRoute.applyMode(this.audioRoute.defaultMode);
        }
        // The null check lets stopTracking run before start has created the handler. The flags,
        // the earbud command, the effect and the route still change in that case.
        if (this.handler != null) {
            this.handler.removeMessages(11);
            this.handler.removeCallbacks(this.secondaryCheckTask);
        }
    }
}
