// Stand-in for the job library's processor (obfuscated package processing): keeps the foreground info of running jobs by work id.
package processing;

import java.util.HashMap;
import java.util.Map;

import app.log.WorkProgressTracker;
import workinfo.ForegroundInfo;

public class WorkProcessor implements WorkProgressTracker {
    public final Map<String, ForegroundInfo> foregroundInfos = new HashMap<>();

    @Override
    public synchronized void setForegroundInfo(String workSpecId, ForegroundInfo foregroundInfo) {
        foregroundInfos.put(workSpecId, foregroundInfo);
    }
}
