package jobwork;

import android.content.Context;
import android.content.Intent;

/** Hands work to a job intent service. */
public final class JobWork {
    private JobWork() {
    }

    /** Starts service with intent; jobId names the job. */
    public static void enqueue(Context context, Class<?> service, int jobId, Intent intent) {
        intent.setClass(context, service);
        intent.putExtra("jobId", jobId);
        context.startService(intent);
    }
}
