package app.syvelor;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the messages of a SyveLorManager's log worker (kind 0): what is the log type and obj
 * the line, which is appended to the dump log.
 */
public final class UhmDatabase implements Handler.Callback {
    public final int kind;
    public final Object target;

    public UhmDatabase(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.kind == 0 && msg.obj != null) {
            ((SyveLorManager) this.target).appendDumpLog(msg.what, new StringBuilder(String.valueOf(msg.obj)));
            return true;
        }
        return false;
    }
}
