package app.notification;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.Serializable;

import com.samsung.accessory.hearablemgr.Application;

import app.galteto.receiver.MultiEventReceiver;
import app.syvelor.CoreService;
import app.view.PreferenceStore;
import common.FeatureFlags;
import dispatch.TaskRunnable;

import com.samsung.android.sdk.cover.ScoverManager;

/**
 * The voice notification service: it collects what should be read aloud on the earbuds
 * (notifications from the listener, incoming and missed calls, alarms) as NotificationMessages
 * and hands them to the {@link NotificationTtsCore} while the earbuds are connected and the sound
 * goes to them.
 *
 * <p>Messages arrive as the internal broadcast {@link #ACTION_UPDATE_VN_EVENT} (extra
 * "vn_extra_msg") or directly through {@link #sendIntent}. Nothing is read while no earbud is worn;
 * when the user chose so, reading is skipped while they look at the unlocked phone (screen on,
 * nothing near the proximity sensor), except for calls.
 */
public final class NotificationCoreService {
    private static final String TAG = "Berry_NotificationCoreService";
    public static final String ACTION_UPDATE_VN_EVENT = "com.samsung.accessory.berrymgr.service.UPDATE_VN_EVENT";
    public static final String EXTRA_MESSAGE = "vn_extra_msg";
    /** Receiver type of MultiEventReceiver that handles the clock app's alarm broadcasts. */
    public static final int ALARM_RECEIVER_TYPE = 10;

    public final Context context;
    public NotificationTtsCore ttsCore;
    /** Takes ACTION_UPDATE_VN_EVENT. */
    public final BroadcastReceiver receiver;
    /** Screen on/off and unlock. */
    public final BroadcastReceiver systemReceiver;
    /** The clock app's alarm start/stop. */
    public final BroadcastReceiver eventReceiver;
    /** Audio leaving the earbuds (becoming noisy). */
    public final BroadcastReceiver actionReceiver;
    /** Earbuds disconnected. */
    public final BroadcastReceiver stateReceiver;
    /** Apps installed or removed (the app list of the settings). */
    public final BroadcastReceiver updateReceiver;
    /** Notification access granted or taken away. */
    public final ContentObserver settingsObserver;
    /** The default TTS engine changed. */
    public final ContentObserver contentObserver;
    public final SensorManager sensorManager;
    public final SensorEventListener sensorListener;
    public final NotificationTone soundNotifier;
    /** Binds the notification listener. */
    public final FeatureFlags featureFlags;
    public final PhoneCallStateListener callStateListener;
    public final CoverStateListener coverListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    private boolean callAnswered;
    private String lastCallNumber;

    public boolean screenOn = true;
    public boolean proximityNear;
    public boolean coverOpen = true;

    public NotificationCoreService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Context ctx = this.context;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.soundNotifier = new NotificationTone();
        this.ttsCore = new NotificationTtsCore(ctx);
        this.ttsCore.fallbackTone = soundNotifier;

        this.receiver = new CoreReceiver(this, CoreReceiver.VOICE_EVENT);
        ctx.registerReceiver(receiver, new IntentFilter(ACTION_UPDATE_VN_EVENT), Context.RECEIVER_NOT_EXPORTED);

        this.systemReceiver = new CoreReceiver(this, CoreReceiver.SCREEN);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        ctx.registerReceiver(systemReceiver, screenFilter);

        this.eventReceiver = new MultiEventReceiver(ALARM_RECEIVER_TYPE);
        IntentFilter alarmFilter = new IntentFilter();
        alarmFilter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT");
        alarmFilter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT");
        ctx.registerReceiver(eventReceiver, alarmFilter, Context.RECEIVER_EXPORTED);

        this.actionReceiver = new CoreReceiver(this, CoreReceiver.NOISY);
        ctx.registerReceiver(actionReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        this.stateReceiver = new CoreReceiver(this, CoreReceiver.DISCONNECTED);
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        stateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        ctx.registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_NOT_EXPORTED);

        this.updateReceiver = new CoreReceiver(this, CoreReceiver.PACKAGES);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        ctx.registerReceiver(updateReceiver, packageFilter);

        this.settingsObserver = new ContentObserver(mainHandler) {
            @Override
            public void onChange(boolean selfChange) {
                update();
            }
        };
        ctx.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor("enabled_notification_listeners"), false, settingsObserver);
        this.contentObserver = new ContentObserver(mainHandler) {
            @Override
            public void onChange(boolean selfChange) {
                Log.d(TAG, "TTS engine changed");
                new ResumeTtsTask(NotificationCoreService.this, 0).run();
            }
        };
        ctx.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor("tts_default_synth"), false, contentObserver);

        this.sensorManager = ctx.getSystemService(SensorManager.class);
        this.sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                proximityNear = event.values.length > 0 && event.values[0] < event.sensor.getMaximumRange();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        Sensor proximity = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        if (proximity != null) {
            sensorManager.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }

        this.coverListener = new CoverStateListener(this);
        new ScoverManager(ctx).registerListener(coverListener);

        this.callStateListener = new PhoneCallStateListener(this);
        listenCallState();

        this.featureFlags = new FeatureFlags(ctx);
        PowerManager power = ctx.getSystemService(PowerManager.class);
        this.screenOn = power == null || power.isInteractive();
        update();
    }

    /** Follows the phone's call state; it needs the phone permission, so it is asked again once that is granted. */
    public void listenCallState() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        if (telephony != null) {
            try {
                telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                Log.w(TAG, "call state not available: " + e.getMessage());
            }
        }
    }

    /** Handles a read-out intent without a broadcast. */
    public static void sendIntent(NotificationCoreService core, Intent intent) {
        core.onVoiceEvent(intent);
    }

    /** Binds the notification listener when the app may read notifications. */
    public void update() {
        boolean granted;
        try {
            granted = AlarmSettings.isListenerEnabled();
        } catch (RuntimeException e) {
            granted = false;
        }
        Log.d(TAG, "update() : listener access " + granted);
        if (granted) {
            featureFlags.bind();
        }
    }

    /** Queues the intent's message for reading when it may be read now. */
    public void onVoiceEvent(Intent intent) {
        Serializable extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(extra instanceof NotificationMessage)) {
            return;
        }
        NotificationMessage message = (NotificationMessage) extra;
        CoreService core = Application.coreService;
        if (core == null || !core.isConnected()) {
            Log.d(TAG, "onVoiceEvent() : earbuds not connected");
            return;
        }
        if (!AlarmSettings.isBluetoothOutput(context)) {
            Log.d(TAG, "onVoiceEvent() : sound is not on Bluetooth");
            return;
        }
        if (!core.deviceInfo.leftWearing && !core.deviceInfo.rightWearing) {
            Log.d(TAG, "onVoiceEvent() : earbuds not worn");
            return;
        }
        // Set by the list's "read while using phone" switch (off: ignore while in use).
        if (message.type != NotificationTtsCore.TYPE_CALL && PreferenceStore.getBoolean("preference_notification.ignore", false)
                && isUserLookingAtPhone()) {
            Log.d(TAG, "onVoiceEvent() : phone in use, not read");
            return;
        }
        if (ttsCore == null) {
            ttsCore = new NotificationTtsCore(context);
            ttsCore.fallbackTone = soundNotifier;
        }
        if (message.type == NotificationTtsCore.TYPE_ALARM || message.type == NotificationTtsCore.TYPE_CALL) {
            // Alarms and incoming calls are read at once, ahead of the queue.
            handler.post(new CallTtsTask(this, ttsCore.callState, message, message.type == NotificationTtsCore.TYPE_ALARM ? 0 : 1));
            return;
        }
        ttsCore.insertVoiceQueue(message);
        ttsCore.play(context, false);
    }

    /**
     * The phone's call state changed (PhoneCallStateListener): an incoming call is announced
     * (TaskRunnable 26), a call that rang and was never answered is announced as missed
     * (TaskRunnable 27), and any reading stops while a call is ringing or active.
     */
    public static void handleCallState(NotificationCoreService core, int state, String phoneNumber) {
        Log.d(TAG, "onCallStateChanged() : " + core.lastCallState + " -> " + state);
        NotificationTtsCore ttsCore = core.ttsCore;
        if (ttsCore != null) {
            ttsCore.callState = state;
        }
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            core.lastCallNumber = phoneNumber;
        }
        String caller = core.lastCallNumber;
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                core.callAnswered = false;
                if (ttsCore != null) {
                    ttsCore.stop(false);
                }
                core.handler.post(new TaskRunnable(26, core, caller, false));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                core.callAnswered = true;
                if (ttsCore != null) {
                    ttsCore.stop(true);
                }
                break;
            default:
                if (core.lastCallState == TelephonyManager.CALL_STATE_RINGING && !core.callAnswered) {
                    core.handler.post(new TaskRunnable(27, core.callStateListener, caller, false));
                }
                core.callAnswered = false;
                core.lastCallNumber = null;
                // Messages that came during the call are read now.
                if (ttsCore != null && core.lastCallState != TelephonyManager.CALL_STATE_IDLE) {
                    boolean waiting;
                    synchronized (ttsCore.queueLock) {
                        waiting = !ttsCore.voiceQueue.isEmpty();
                    }
                    if (waiting) {
                        core.handler.post(new ResumeTtsTask(core, 1));
                    }
                }
                break;
        }
        core.lastCallState = state;
    }

    /** Screen on, phone unlocked, cover open and nothing close to the proximity sensor. */
    public boolean isUserLookingAtPhone() {
        if (!screenOn || proximityNear || !coverOpen) {
            return false;
        }
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && !keyguard.isKeyguardLocked();
    }

    /** The service's own broadcast receivers. */
    static final class CoreReceiver extends BroadcastReceiver {
        static final int VOICE_EVENT = 0;
        static final int SCREEN = 1;
        static final int NOISY = 2;
        static final int DISCONNECTED = 3;
        static final int PACKAGES = 4;

        private final NotificationCoreService service;
        private final int kind;

        CoreReceiver(NotificationCoreService service, int kind) {
            this.service = service;
            this.kind = kind;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (kind) {
                case VOICE_EVENT:
                    service.onVoiceEvent(intent);
                    break;
                case SCREEN:
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        service.screenOn = false;
                    } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                        service.screenOn = true;
                    }
                    break;
                case NOISY:
                case DISCONNECTED:
                    Log.d(TAG, "stop reading : " + action);
                    if (service.ttsCore != null) {
                        service.ttsCore.setEnabled(false);
                    }
                    break;
                default:
                    if (NotificationManager2.isInitialized()) {
                        NotificationManager2.getInstance(context).refresh(context);
                    }
                    break;
            }
        }
    }
}
