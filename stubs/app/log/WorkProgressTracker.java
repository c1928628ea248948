// Stand-in for the job library's foreground processor interface (the project names it WorkProgressTracker): takes a running job's foreground info.
package app.log;

import workinfo.ForegroundInfo;

public interface WorkProgressTracker {
    void setForegroundInfo(String workSpecId, ForegroundInfo foregroundInfo);
}
