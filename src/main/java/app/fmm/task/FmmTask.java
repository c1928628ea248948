package app.fmm.task;

import android.widget.Toast;

import com.samsung.accessory.hearablemgr.Application;

/**
 * A small action posted to the main thread. Kind 7 shows text in a long toast; debug builds use
 * it to report a message that could not be parsed.
 */
public final class FmmTask implements Runnable {
    public final int kind;
    public final String text;

    public FmmTask(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        if (this.kind == 7) {
            Toast.makeText(Application.instance, this.text, Toast.LENGTH_LONG).show();
        }
    }
}
