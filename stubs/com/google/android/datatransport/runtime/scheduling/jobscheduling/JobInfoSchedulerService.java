// Stand-in for Google's datatransport JobInfoSchedulerService: a plain job service; no uploads are done here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Runs the upload jobs of the event scheduler; there is nothing to upload, so each job ends at once. */
public class JobInfoSchedulerService extends JobService {
    /** Version mark of the class, read before it is used. */
    public static final int t = 0;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
