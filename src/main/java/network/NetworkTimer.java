package network;

import java.util.Timer;
import java.util.TimerTask;

import app.task.DispatchTask;

/**
 * Watches one download connection: every second DispatchTask(0) counts a tick, and after 70
 * ticks without a reset the connection is given up (type 0) or re-opened (any other type).
 */
public final class NetworkTimer {
    public final String address;
    public final int type;
    public int count;
    private Timer timer;

    public NetworkTimer(String address, int type) {
        this.address = address;
        this.type = type;
        reset();
    }

    /** Starts the ticks again from now. */
    public synchronized void reset() {
        if (timer != null) {
            timer.cancel();
        }
        count = 0;
        timer = new Timer("network_timer");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new DispatchTask(0, NetworkTimer.this).run();
            }
        }, 1000L, 1000L);
    }
}
