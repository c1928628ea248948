package app.ixnotro;

/////////////////////////////////////////////////////////////////////////
//// Periodic monitor of the buds state: requests info while the buds are ready and
//// head tracking is on, every second for the first five runs after becoming ready,
//// then every ten seconds.
final public class GyroStateChecker implements Runnable
{
    public final ManualGyroCalibrator mgc;

    public boolean ready_last;
    public int waitcount;
    public GyroStateChecker(ManualGyroCalibrator mgc)
    {
        this.mgc = mgc;
        ready_last = mgc.ctrlr.budsReady;
        waitcount = 0;
    }

    @Override
    public void run()
    {
        // While busy and pending both hold, the run does nothing and does not post itself again,
        // so the loop stops until it is posted anew.
        if (mgc.busy && mgc.pending)
        {
            //shortcut at pending state
        }
        else
        {
            // When budsReady goes from false to true, the count restarts. This gives five more
            // 1000 ms intervals before the 10000 ms interval.
            if (!ready_last && mgc.ctrlr.budsReady)
            {
                waitcount = 0;
            }

            if (mgc.ctrlr.budsReady && mgc.ctrlr.ixnoTroOn)
            {
                mgc.ctrlr.berryHelper.sendSppMessage2(mgc.ctrlr.managerHolder, (byte) 9);
            }
            if (waitcount < 5 )
            {
                waitcount++;
                mgc.ctrlr.handler.postDelayed( this, 1000);
            }
            else
            {
                mgc.ctrlr.handler.postDelayed( this, 10000);
            }
            ready_last = mgc.ctrlr.budsReady;
        }
    }
}
