package app.multimedia;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.os.Looper;

import app.anim.GaltetoMessageHandler;
import app.filter.DispatchHolder;
import app.log.ShtCoreUtil;

import java.util.HashSet;
import java.util.List;

/**
 * Watches audio playback for the head tracking core. Its handler (a GaltetoMessageHandler of type
 * 9) gets: 1 start, 2 stop, 3 whether the Bluetooth audio path is in use, 4 the processes whose
 * playback goes to Bluetooth audio, 5 the processes playing at all, 6 the 500 ms poll that tells
 * the controller whether some playback goes to the earbuds.
 */
public final class MultimediaMonitor {
    public final DispatchHolder listener;
    public final AudioManager audioManager;
    public final GaltetoMessageHandler handler;
    public boolean running;
    public boolean decoderRunning;
    public boolean statusChanged;
    public final HashSet<Integer> codecPids = new HashSet<>();
    public final HashSet<Integer> playbackPids = new HashSet<>();
    private final AudioManager.AudioPlaybackCallback playbackCallback = new AudioManager.AudioPlaybackCallback() {
        @Override
        public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
            report(configs);
        }
    };

    public MultimediaMonitor(DispatchHolder listener, AudioManager audioManager, Looper looper) {
        this.listener = listener;
        this.audioManager = audioManager;
        this.handler = new GaltetoMessageHandler(this, looper, 9);
    }

    public static void handleStart(MultimediaMonitor monitor) {
        if (monitor.running) {
            ShtCoreUtil.logWarn("multimedia monitor already running");
            return;
        }
        ShtCoreUtil.logInfo("multimedia monitor start");
        monitor.running = true;
        monitor.statusChanged = true;
        monitor.audioManager.registerAudioPlaybackCallback(monitor.playbackCallback, monitor.handler);
        monitor.report(monitor.audioManager.getActivePlaybackConfigurations());
        monitor.handler.sendEmptyMessage(6);
    }

    public static void handleStop(MultimediaMonitor monitor) {
        if (!monitor.running) {
            ShtCoreUtil.logWarn("multimedia monitor not running");
            return;
        }
        ShtCoreUtil.logInfo("multimedia monitor stop");
        monitor.audioManager.unregisterAudioPlaybackCallback(monitor.playbackCallback);
        monitor.handler.removeMessages(6);
        monitor.running = false;
    }

    /** Posts the decoder state and both PID sets for the current playback. */
    void report(List<AudioPlaybackConfiguration> configs) {
        HashSet<Integer> playing = new HashSet<>();
        HashSet<Integer> bluetooth = new HashSet<>();
        for (AudioPlaybackConfiguration config : configs) {
            if (!config.isActive()) {
                continue;
            }
            int pid = config.getClientPid();
            playing.add(pid);
            AudioDeviceInfo device = config.getAudioDeviceInfo();
            if (device != null && device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                bluetooth.add(pid);
            }
        }
        this.handler.obtainMessage(3, !bluetooth.isEmpty()).sendToTarget();
        this.handler.obtainMessage(4, bluetooth).sendToTarget();
        this.handler.obtainMessage(5, playing).sendToTarget();
    }
}
