package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from any thread; a duration of 3500 ms or more shows it long, anything shorter
 * short.
 */
public final class ToastHelper {

    public static void show(int durationMillis, Context context, CharSequence text) {
        int length = durationMillis >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, length).show());
    }
}
