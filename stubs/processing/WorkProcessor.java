// Stand-in for the job library's processor (obfuscated package processing); no job runs in the foreground here.
package processing;

import app.log.WorkProgressTracker;
import workinfo.ForegroundInfo;

public class WorkProcessor implements WorkProgressTracker {
    @Override
    public synchronized void setForegroundInfo(String workSpecId, ForegroundInfo foregroundInfo) {
    }
}
