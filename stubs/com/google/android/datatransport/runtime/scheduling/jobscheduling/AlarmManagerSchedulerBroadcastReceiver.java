// Stand-in for Google's datatransport AlarmManagerSchedulerBroadcastReceiver: a plain receiver; no uploads are scheduled here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the alarms of the event upload scheduler; there is nothing to upload here. */
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    /** Version mark of the class, read before it is used. */
    public static final int a = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
