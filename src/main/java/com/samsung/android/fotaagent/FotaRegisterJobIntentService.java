package com.samsung.android.fotaagent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.accessory.hearablemgr.Application;

import app.fotainfo.InitResult;
import app.fumo.FumoRequestFactory;
import app.fumonet.RequestListener;
import app.support.MultiTypeHolder;
import app.syvelor.FotaTransferManager;
import database.FotaDatabase;
import errors.FotaError;
import fota.FotaFlags;
import fota.FotaStage;
import fota.agent.DeviceInitCallback;
import fotastate.FotaState;
import logging.DebugLog;
import services.AppServices;
import sync.FotaSync;

/**
 * The update agent's registration, on the agent's worker: it reads the connected earbuds'
 * information (DeviceInitCallback hears how that went), registers them with the update server
 * unless they already are (the FUMO device request), and once newly registered starts the agent's
 * schedule (the registration listener). The push stage has no push service to register with here.
 * Started as a job with the registerType extra, or run by an update session.
 */
public class FotaRegisterJobIntentService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FotaStage stage = intent == null ? null : (FotaStage) intent.getSerializableExtra("registerType");
        ((FotaFlags) AppServices.instance.value).post(() -> {
            initializeDeviceInfo(this, stage == null ? FotaStage.BACKGROUND : stage);
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads the connected earbuds' information and goes on with the registration; false when the
     * earbuds are not connected or have not told their identity yet.
     */
    public static boolean initializeDeviceInfo(FotaRegisterJobIntentService service, FotaStage stage) {
        DeviceInitCallback callback = new DeviceInitCallback(service, stage);
        InitResult result = FotaTransferManager.buildInitResult();
        if (!Application.coreService.isConnected() || result.deviceId.isEmpty() || result.modelName.isEmpty()) {
            callback.onFailure(FotaError.ERROR_UNCOUPLED);
            return false;
        }
        callback.onSuccess(result);
        return true;
    }

    public static void moveToState(FotaStage stage, FotaState state) {
        DebugLog.d("moveToState : " + stage + ", " + state);
        switch (state) {
            case CHECK_NEXT_STATE:
                if (stage == FotaStage.PUSH) {
                    DebugLog.d("no push service to register a push id with");
                } else if (!FotaDatabase.isRegistered()) {
                    boolean registered = RequestListener.send(new FumoRequestFactory(0)).isSuccessful();
                    moveToState(stage, registered ? FotaState.REGISTERED : FotaState.REGISTRATION_FAILED);
                }
                return;
            case REGISTERED:
                FotaDatabase.setRegistered();
                new MultiTypeHolder(0, new FotaSync()).onDeviceRegistered();
                return;
            default:
                DebugLog.warn("registration stopped : " + state);
        }
    }
}
