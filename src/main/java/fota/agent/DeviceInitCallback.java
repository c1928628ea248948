/*
 * Callback for the device-info initialization started for a FOTA stage. On failure it sets the
 * init status to 0 and moves the stage to DEVICE_INITIALIZATION_FAILED. On success it saves the
 * returned data, reloads the stored device type, sets the status to 2, and moves the stage to
 * CHECK_NEXT_STATE.
 */
package fota.agent;

import com.samsung.android.fotaagent.FotaRegisterJobIntentService;

import app.store.DeviceInfoStore;

import device.DeviceTypeHolder;

import fota.FotaStage;
import fotastate.FotaState;

import errors.FotaError;
import app.fotainfo.InitResult;

import logging.DebugLog;

import status.UpdateStatus;

import core.AppContext;

public final class DeviceInitCallback extends AppContext {
    public final FotaRegisterJobIntentService service;
    public final FotaStage stage;

    public DeviceInitCallback(FotaRegisterJobIntentService fotaRegisterJobIntentService, FotaStage fotaStage) {
        this.service = fotaRegisterJobIntentService;
        this.stage = fotaStage;
    }

    @Override
    public final void onFailure(FotaError fotaError) {
        FotaStage fotaStage = this.stage;
        DebugLog.d("initializeDeviceInfo : failed by " + fotaStage);
        UpdateStatus.setInitStatus(0);
        FotaRegisterJobIntentService.moveToState(fotaStage, FotaState.DEVICE_INITIALIZATION_FAILED);
    }

    @Override
    public final void onSuccess(InitResult initResult) {
        FotaStage fotaStage = this.stage;
        DebugLog.d("initializeDeviceInfo : succeeded by " + fotaStage);
        new DeviceInfoStore(8);
        // The result data is saved before the device type is reloaded, and the new type is logged
        // right after.
        DeviceInfoStore.save(initResult.data);
        DeviceTypeHolder.type = DeviceTypeHolder.loadType();
        DebugLog.d("reloaded type: " + DeviceTypeHolder.type);
        // The status is set before the state change, so the next state sees 2 for success, just as
        // failure leaves 0.
        UpdateStatus.setInitStatus(2);
        FotaRegisterJobIntentService.moveToState(fotaStage, FotaState.CHECK_NEXT_STATE);
    }
}
