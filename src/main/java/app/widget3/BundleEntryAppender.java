package app.widget3;

import android.os.Bundle;

import java.util.function.Consumer;

import app.lang.WorkerWrapper;

/** Appends "key=value, " of a bundle key to the text held by a WorkerWrapper (for a log line). */
public final class BundleEntryAppender implements Consumer<String> {
    public final WorkerWrapper text;
    public final Bundle bundle;
    public final int type;

    public BundleEntryAppender(WorkerWrapper text, Bundle bundle, int type) {
        this.text = text;
        this.bundle = bundle;
        this.type = type;
    }

    @Override
    public void accept(String key) {
        this.text.value = String.valueOf(this.text.value) + key + "=" + this.bundle.get(key) + ", ";
    }
}
