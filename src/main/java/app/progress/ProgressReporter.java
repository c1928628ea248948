package app.progress;

/**
 * Hands the copy progress of a software update to the screen that registered it.
 */
public final class ProgressReporter {
    public interface Listener {
        void onProgress(int percent);
    }

    public int percent;
    public Listener listener;

    public ProgressReporter(Listener listener) {
        this.listener = listener;
    }

    public static void updatePercent(ProgressReporter reporter, short percent) {
        reporter.percent = percent;
        if (reporter.listener != null) {
            reporter.listener.onProgress(percent);
        }
    }
}
