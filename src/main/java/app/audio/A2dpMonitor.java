package app.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import app.filter.DispatchHolder;
import app.log.ShtCoreUtil;

import java.util.List;

/**
 * Works out where media audio goes, for the head tracking core. Its handler (a
 * GaltetoMessageHandler of type 3) gets: 1 start, 2 stop, 3 check the path, 4 the address of the
 * earbuds on the SPP link, 5 the active A2DP device's address, 6 dual play mode. The path
 * reported to the listener is 1 when the earbuds are the active A2DP device, 3 when another
 * device plays (another A2DP device, or both at once in dual play) and 2 when none does.
 */
public final class A2dpMonitor {
    public boolean running;
    public boolean dualPlayMode;
    public String activeSppAddress;
    public int currentPath;
    public String activeA2dpAddress;
    public int checkCount;
    public boolean changed;
    public AudioManager audioManager;
    public Context context;
    public Handler handler;
    public DispatchHolder listener;
    public BluetoothA2dp a2dpProfile;
    public AudioPathCallback profileListener;
    public BroadcastReceiver receiver;

    /** Reports a changed path, then checks again in a second while running. */
    public static void checkAudioPath(A2dpMonitor monitor) {
        if (!monitor.running) {
            return;
        }
        monitor.checkCount++;
        if (monitor.activeA2dpAddress == null && monitor.a2dpProfile != null) {
            List<BluetoothDevice> devices = monitor.a2dpProfile.getConnectedDevices();
            for (BluetoothDevice device : devices) {
                if (monitor.a2dpProfile.isA2dpPlaying(device)) {
                    monitor.activeA2dpAddress = device.getAddress();
                    monitor.changed = true;
                }
            }
        }
        int path;
        if (monitor.activeA2dpAddress == null) {
            path = 2;
        } else if (monitor.activeA2dpAddress.equalsIgnoreCase(String.valueOf(monitor.activeSppAddress)) && !monitor.dualPlayMode) {
            path = 1;
        } else {
            path = 3;
        }
        if (path != monitor.currentPath || monitor.changed) {
            ShtCoreUtil.logDebug("d", "audio path : " + monitor.currentPath + " -> " + path);
            monitor.currentPath = path;
            monitor.changed = false;
            if (monitor.listener != null) {
                monitor.listener.onAudioPathChanged(path);
            }
        }
        monitor.handler.sendEmptyMessageDelayed(3, 1000);
    }
}
