package fotaapp;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

import netdata.ValueHolder;

/** The context the software update and analytics code runs in, and its log sender. */
public final class AppContext {
    private AppContext() {
    }

    public static Context context = com.samsung.accessory.hearablemgr.Application.instance;

    /** Sends one analytics log; 0 means sent. */
    public interface Sender {
        int send(Map<String, String> log);
    }

    /** The sender for senderType; holder carries the tracking id (first). */
    public static Sender createSender(Context context, int senderType, ValueHolder holder) {
        return log -> {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("tid", (String) holder.first);
            values.put("senderType", senderType);
            for (Map.Entry<String, String> entry : log.entrySet()) {
                values.put(entry.getKey(), entry.getValue());
            }
            try {
                Uri uri = context.getContentResolver().insert(Uri.parse("content://com.sec.android.log.diagmonagent.sa/log"), values);
                return uri == null ? -1 : 0;
            } catch (IllegalArgumentException e) {
                Log.w("Analytics", "send : " + e);
                return -1;
            }
        };
    }
}
