/*
 * Runs a periodic check that posts itself again on ctrlr.handler each time it runs. The type fixed
 * at construction chooses the check. Type 0 runs every 4 seconds and asks about wear. Any other
 * type runs every 5 seconds and watches for stale updates from the buds.
 */
package app.ixnotro;

import app.log.ShtCoreUtil;

////////////////////////////////////////////////////////
//// Periodic event monitor task. This will be periodically executed to verify system state
public final class PeriodicCheckTask implements Runnable
{
    public final int type;
    public final IxnoTroController ctrlr;

    @Override
    public void run() {
        switch (type)
        {
            case 0:
                // Message 5 is sent only when every listed condition holds except worn. The task
                // posts itself again whether or not it sends.
                if (!ctrlr.worn && ctrlr.ixnoTroOn && ctrlr.budsReady && ctrlr.sensorReady && ctrlr.serviceReady && ctrlr.audioReady) {
                    ShtCoreUtil.logInfo("All condition fulfills except wear - ask wear");
                    ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 5);
                }
                ctrlr.handler.postDelayed( this, 4000);
                break;

            default:
                ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 4);
                // If the last update came at 1000 ms and the time is now 7000 ms, elapsed is 6000,
                // which is over 5000, so messages 1 and then 0 follow the message 4 sent above.
                long elapsed = System.currentTimeMillis() - ctrlr.lastUpdateTime;
                if (elapsed > 5000)
                {
                    // we have missed update for last 5sec
                    ShtCoreUtil.logError("No update for last 5000 ms - need to refresh buds");
                    ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 1);
                    ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 0);
                }
                ctrlr.handler.postDelayed( this, 5000);
                break;
        }
    }

    public PeriodicCheckTask(IxnoTroController ctrlr, int type){
        this.type = type;
        this.ctrlr = ctrlr;
    }
};
