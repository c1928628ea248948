package app.notification;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;

import alrenia.tasks.DeviceListTask;
import app.anim.GaltetoMessageHandler;
import app.receiver2.AppBroadcastReceiver;
import app.view.PreferenceStore;

/**
 * Reads queued notifications aloud through the phone's text-to-speech engine, one after another,
 * while holding a transient (ducking) audio focus so the earbuds' music is lowered meanwhile.
 *
 * <p>Messages go into {@link #voiceQueue} (under {@link #queueLock}) and {@link #play} starts the
 * reading: the engine is created on first use, and each utterance's end waits 200 ms before the
 * next one starts. Control goes through {@link #controlHandler}: message 0 starts, message 1 stops.
 */
public final class NotificationTtsCore {
    private static final String TAG = "Berry_NotificationTTSCore";
    /** Handler type of GaltetoMessageHandler that drives this core. */
    public static final int HANDLER_TYPE = 16;
    /** DeviceListTask kind that ends the 200 ms pause after an utterance. */
    public static final int WAIT_TASK_KIND = 2;
    public static final long WAIT_AFTER_UTTERANCE_MS = 200L;

    /** Notification message types (NotificationMessage.type). */
    public static final int TYPE_ALARM = 4864;
    public static final int TYPE_CALL = 4866;

    public final Context context;
    public TextToSpeech tts;
    public final Object queueLock = new Object();
    public final LinkedList<NotificationMessage> voiceQueue = new LinkedList<>();
    /** The pending 200 ms wait after an utterance, or null. */
    public Runnable pendingTask;
    /** True while a new engine is initializing. */
    public boolean initializing;
    /** True from the start of an utterance until its wait ended. */
    public boolean speaking;
    /** Last phone call state (TelephonyManager.CALL_STATE_*). */
    public int callState;
    public boolean enabled = true;
    public final GaltetoMessageHandler controlHandler;
    /** Beeps instead when the engine cannot start; may be null. */
    public NotificationTone fallbackTone;
    /** Rebuilds the engine when the TTS engine or the theme changes. */
    public final AppBroadcastReceiver engineReceiver;
    /** The alarm or incoming call to read once a new engine is ready (CallTtsTask). */
    public NotificationMessage alarmMessage;
    public NotificationMessage callMessage;
    public final SwitchableTtsInitListener alarmInitListener = new SwitchableTtsInitListener(this, 0);
    public final SwitchableTtsInitListener callInitListener = new SwitchableTtsInitListener(this, 1);
    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            Log.d(TAG, "utterance start " + utteranceId);
        }

        @Override
        public void onDone(String utteranceId) {
            onUtteranceFinished();
        }

        @Override
        public void onError(String utteranceId) {
            Log.w(TAG, "utterance error " + utteranceId);
            onUtteranceFinished();
        }
    };

    private final AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private int utteranceCounter;

    public NotificationTtsCore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = this.context.getSystemService(AudioManager.class);
        this.controlHandler = new GaltetoMessageHandler(HANDLER_TYPE, this);
        this.engineReceiver = new AppBroadcastReceiver(5, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.berrymgr.ACTION_CHANGE_TTS");
        filter.addAction("com.samsung.android.theme.themecenter.THEME_APPLY");
        this.context.registerReceiver(engineReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    /** Creates the engine; when speakOnInit is true the queue is read once it is ready. */
    public void initTts(Context ctx, boolean speakOnInit) {
        Log.d(TAG, "initTTS() speakOnInit=" + speakOnInit);
        initializing = true;
        tts = new TextToSpeech(ctx, new TtsInitListener(this, speakOnInit));
        tts.setOnUtteranceProgressListener(progressListener);
    }

    /** Drops the engine and creates a new one (ResumeTtsTask). */
    public void reinitialize(Context ctx, boolean speakOnInit) {
        releaseTts();
        initTts(ctx, speakOnInit);
    }

    /** The engine is ready (TtsInitListener): the stored language is applied, then reading starts. */
    public void onTtsReady(boolean speakOnInit) {
        String language = PreferenceStore.getString("preference_notification.language", null);
        if (!TextUtils.isEmpty(language)) {
            tts.setLanguage(new Locale(language));
        }
        if (speakOnInit) {
            controlHandler.sendEmptyMessage(0);
        }
    }

    /** Reads an alarm at once, ahead of the queue. */
    public void speakAlarm(NotificationMessage message) {
        speakNow(message, false);
    }

    /** Reads an incoming call at once; with the call repeat setting on, it is read twice. */
    public void speakCall(NotificationMessage message) {
        speakNow(message, PreferenceStore.getBoolean("preference_notification.call_repeat", true));
    }

    private void speakNow(NotificationMessage message, boolean repeat) {
        if (message == null || tts == null) {
            return;
        }
        tts.setOnUtteranceProgressListener(progressListener);
        requestFocus();
        String text = speechText(message);
        speak(repeat ? text + ". " + text : text, "speak now", message);
    }

    /** Speaks the text at once on the music stream; a failed start counts as finished. */
    private void speak(String text, String what, NotificationMessage message) {
        speaking = true;
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        String utteranceId = "vn_" + (++utteranceCounter);
        Log.d(TAG, what + " " + utteranceId + " type=0x" + Integer.toHexString(message.type));
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId) != TextToSpeech.SUCCESS) {
            onUtteranceFinished();
        }
    }

    /** Queues a message for reading. */
    public void insertVoiceQueue(NotificationMessage message) {
        synchronized (queueLock) {
            voiceQueue.add(message);
        }
    }

    /** Starts reading the queue, creating the engine first when there is none. */
    public void play(Context ctx, boolean repeat) {
        enabled = true;
        if (tts == null) {
            initTts(ctx != null ? ctx : context, true);
            return;
        }
        if (initializing) {
            return;
        }
        controlHandler.sendEmptyMessage(0);
    }

    /**
     * Speaks the next queued message unless one is being spoken. Runs on the control handler
     * (message 0).
     */
    public void start(boolean requestFocus) {
        if (!enabled || speaking || tts == null || initializing) {
            return;
        }
        NotificationMessage message;
        synchronized (queueLock) {
            message = voiceQueue.poll();
        }
        if (message == null) {
            abandonFocus();
            return;
        }
        if (callState != 0 && message.type != TYPE_CALL) {
            // Outside calls only: keep the message for after the call.
            synchronized (queueLock) {
                voiceQueue.addFirst(message);
            }
            return;
        }
        if (requestFocus) {
            requestFocus();
        }
        speak(speechText(message), "speak", message);
    }

    /** Stops the current utterance; with abandon the audio focus is given back too. */
    public void stop(boolean abandon) {
        if (pendingTask != null) {
            controlHandler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        if (tts != null) {
            tts.stop();
        }
        speaking = false;
        if (abandon) {
            abandonFocus();
        }
    }

    public boolean isPlaying() {
        return speaking || (tts != null && tts.isSpeaking());
    }

    /**
     * False when the earbuds asked to stop reading: the current utterance stops and the queue is
     * dropped. True lets new messages be read again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            synchronized (queueLock) {
                voiceQueue.clear();
            }
            controlHandler.removeMessages(0);
            stop(true);
        }
    }

    private void onUtteranceFinished() {
        boolean more;
        synchronized (queueLock) {
            more = !voiceQueue.isEmpty();
        }
        DeviceListTask wait = new DeviceListTask(this, more, WAIT_TASK_KIND);
        pendingTask = wait;
        controlHandler.postDelayed(wait, WAIT_AFTER_UTTERANCE_MS);
    }

    /** The 200 ms pause after an utterance ended; more tells whether messages are waiting. */
    public void onWaitFinished(boolean more) {
        speaking = false;
        synchronized (queueLock) {
            more = more || !voiceQueue.isEmpty();
        }
        if (more) {
            start(false);
        } else {
            abandonFocus();
        }
    }

    /** Stops and drops the engine (it is created again on the next play). */
    public void releaseTts() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        initializing = false;
        speaking = false;
    }

    /** Frees everything; the core is not used afterwards. */
    public void release() {
        controlHandler.removeCallbacksAndMessages(null);
        try {
            context.unregisterReceiver(engineReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "release() : receiver not registered");
        }
        synchronized (queueLock) {
            voiceQueue.clear();
        }
        releaseTts();
        abandonFocus();
    }

    /** The sentence read for a message: its name, title, content and, for alarms, the time. */
    public String speechText(NotificationMessage message) {
        StringBuilder sb = new StringBuilder();
        append(sb, message.appName);
        append(sb, message.title);
        append(sb, message.content);
        if (message.type == TYPE_ALARM && message.when > 0 && message.when < 2400) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, (int) (message.when / 100));
            calendar.set(Calendar.MINUTE, (int) (message.when % 100));
            append(sb, DateFormat.getTimeFormat(context).format(calendar.getTime()));
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (part == null || part.trim().isEmpty()) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(part.trim());
    }

    private void requestFocus() {
        if (audioManager == null) {
            return;
        }
        if (focusRequest == null) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(change -> Log.d(TAG, "focus = " + change))
                    .build();
        }
        audioManager.requestAudioFocus(focusRequest);
    }

    private void abandonFocus() {
        if (audioManager != null && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
    }
}
