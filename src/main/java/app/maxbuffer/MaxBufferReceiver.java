package app.maxbuffer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;

import app.intent.BitUtil;
import app.syvelor.MultiReceiver;

/**
 * Watches the dual-play and audio-sharing broadcasts, which decide whether the earbuds must use
 * their largest audio buffer, and hands each one on to the receivers added to it.
 */
public final class MaxBufferReceiver {
    public final Context context;
    public final HashSet<BroadcastReceiver> receivers = new HashSet<>();
    public final MultiReceiver receiver;

    public MaxBufferReceiver(Context context) {
        Log.i("Berry_MaxBufferReceiver", "MaxBufferReceiver()");
        this.context = context;
        this.receiver = new MultiReceiver(11, this);
        BitUtil.registerReceiver(context, this.receiver, 2);
    }

    public void addReceiver(BroadcastReceiver receiver) {
        this.receivers.add(receiver);
    }
}
