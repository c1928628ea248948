/*
 * Runs one of three FOTA update steps chosen by taskType. Type 0 feeds INITIALIZE_POLLING to the
 * service. Type 1 starts a Bluetooth-reconnection initializer and then posts
 * FOTA_REQUEST_COMPLETE. Any other type handles an expired wait for the update result.
 */
package fota.agent;

import com.samsung.android.fotaagent.FotaUpdateJobIntentService;

import common.FotaInitializer;

import events.InitType;

import fumo.UpdateEvent;

import logging.DebugLog;

import status.UpdateStatus;

public final class FotaUpdateTask implements Runnable {
    public final int taskType;
    public final FotaUpdateJobIntentService service;

    public FotaUpdateTask(FotaUpdateJobIntentService fotaUpdateJobIntentService, int taskType) {
        this.taskType = taskType;
        this.service = fotaUpdateJobIntentService;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                UpdateEvent updateEvent = UpdateEvent.INITIALIZE_POLLING;
                FotaUpdateJobIntentService fotaUpdateJobIntentService = this.service;
                fotaUpdateJobIntentService.processEvent(updateEvent);
                break;
            case 1:
                DebugLog.d("");
                DebugLog.d("");
                // The initializer is started before the completion event is posted, so the event
                // follows the start call.
                FotaInitializer.create(InitType.INIT_TYPE_BT_RECONNECTION).start();
                FotaUpdateJobIntentService.postEvent(UpdateEvent.FOTA_REQUEST_COMPLETE);
                break;
            default:
                DebugLog.d("Update State: Expired Waiting time in update progress");
                FotaUpdateJobIntentService updateService = this.service;
                updateService.getClass();
                // Only when the update state is 60 is the expired event processed; in any other
                // state the task ends without doing anything.
                int updateState = UpdateStatus.getUpdateState();
                UpdateEvent expiredEvent = UpdateEvent.EXPIRED_UPDATE_RESULT_WAITING_TIME;
                if (updateState != 60) {
                    break;
                } else {
                    updateService.processEvent(expiredEvent);
                    break;
                }
        }
    }
}
