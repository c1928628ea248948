package app.stream;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.IOException;
import java.io.InputStream;

/** Calls of API 33 and later: a screen's back handling, and skipping bytes of a stream. */
public final class StreamSkipper {
    private StreamSkipper() {
    }

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    /** Skips exactly count bytes of the stream (EOFException when it ends first). */
    public static void skip(InputStream in, int count) throws IOException {
        in.skipNBytes(count);
    }
}
