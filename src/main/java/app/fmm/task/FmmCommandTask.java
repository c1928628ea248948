/*
 * Runs one of many small deferred actions as a Runnable, chosen by the kind code, with owner and
 * payload as that action's two inputs; each case casts them to the types it expects, so a wrong
 * pairing only shows up as a ClassCastException when run() executes. The short cases forward
 * results and errors to callbacks, complete or cancel futures, apply layout and touch-delegate
 * changes, and send a fragmented download through the core service. Kind 28, built by the Context
 * and Intent constructor, goes to handleIntent, which checks the intent's uid against the core
 * service's device address and then answers ring, mute, connection and device-info operations or
 * turns a JSON configuration into a binary packet. Any kind outside 0 to 28 treats owner as an
 * operation name and payload as a Context and sends the matching request.
 */
package app.fmm.task;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.platform.C_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.welnetix.handler.CompleterHolder;
import app.welnetix.handler.HandlerLock;
import app.buds.panel.PacketWriter;
import app.syvelor.CoreService;
import app.device.MsgRawData;
import app.device.SetFmmConfigMessage;
import app.fota.dialog.FotaDialog;
import app.future.PendingFuture;
import app.html.SearchUtil;
import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.log.LogToken;
import app.log.RequestHolder;
import app.dalvino.WhcmDownloadMessage;
import appregistry.AppInfo;
import app.fota.dialog.FotaDialog.StateListener;
import ranges.StringEncodings;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl;
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ConfigurationRequest;
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ContentInfo;
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo;
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import checks.Preconditions;
import applog.AppLog;
import logging.Logger2;
import app.fmm.manager.FmmConfigManager;
import app.fmm.manager.FmmDeviceInfoRequest;
import app.fmm.manager.FmmSendRequest;
import fmm.FmmRequest;
import fmm.ConnectionRequest;
import fmm.MuteRequest;
import fmm.RingRequest;
import fmmrequest.FmmRequestBase;
import app.findmyearbuds.FmmConfig;
import app.settings.EarBudsInfo;
import app.hotcommand.DownloadEntryFile;
import app.hotcommand.HotCommandManager;
import app.galteto.util.GaltetoUtils;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import app.appcompat.FontCallback;
import sender.PacketSender;
import providers.SingleValueProvider;
import providers.ValueCollector;
import inject.ValueFuture;
import touch.TouchDelegateComposer;
import touch.TouchRects;
import listener.TouchListener;
import tags.WorkTags;
import results.FailureResult;
import calibration.GyroCalibrationTask;
import futures.Completer;
import futures.CancelledResult;
import rpc.RpcResponseHandler;
import messaging.IntentDispatcher;
import messaging.WorkerWrapper;
import callbacks.PendingCallback;
import touch.TouchAnchor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in the three final fields set by a constructor; run() reads them but never
 * reassigns them, so the task itself carries nothing from one run to the next.
 */
public final class FmmCommandTask implements Runnable{
    // selects which task run() performs
    public final int kind;
    /**
     * Second input of the chosen action; for kind 28 it is the Intent, and for the default branch
     * it is the Context used to send requests.
     */
    public final Object payload;
    /**
     * First input of the chosen action, usually the object the action works on; for kind 28 it is
     * the Context that replies are sent through, and for the default branch it is the operation
     * name, which may be null.
     */
    public final Object owner;
    /**
     * Fixes kind to 28, so run() goes straight to handleIntent with the intent as payload and the
     * context as owner.
     */
    public FmmCommandTask(Context context, Intent intent) {
        this.kind = 28;
        this.payload = intent;
        this.owner = context;
    }
    /**
     * Takes kind and the two inputs as given, with no check that they match, so the pairing must
     * follow the case list in run(): for example kind 23 needs a HandlerLock owner and a Runnable
     * payload.
     */
    public FmmCommandTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    @Override
    public final void run() {
        // Every case except kind 4 ends with break; kind 4 may return from run() directly after
        // its last fragment, which has the same effect because nothing follows the switch.
        switch (kind) {
            case 0: {
                IntentDispatcher intentDispatcher = (IntentDispatcher) this.owner;
                Intent intent = (Intent) this.payload;
                // getClass() forces a NullPointerException when owner is null; dispatch is static
                // and receives only the intent.
                intentDispatcher.getClass();
                IntentDispatcher.dispatch(intent);
                break;
            }
            case 1: {
                RpcResponseHandler runSafely = (RpcResponseHandler) this.payload;
                Object classInit = FirebaseMessaging.l;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.owner;
                firebaseMessaging.getClass();
                // The value from a() goes to onSuccess, and an exception thrown by either call is
                // handed to the handler's callback.onFailure instead of leaving run(); case 2
                // follows the same shape with compute().
                try {
                    runSafely.onSuccess(firebaseMessaging.a());
                    break;
                } catch (Exception e) {
                    runSafely.callback.onFailure(e);
                    break;
                }
            }
            case 2: {
                RpcResponseHandler runSafely = (RpcResponseHandler) this.payload;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.owner;
                workerWrapper.getClass();
                try {
                    runSafely.onSuccess(workerWrapper.compute());
                    break;
                } catch (Exception e) {
                    runSafely.callback.onFailure(e);
                    break;
                }
            }
            case 3: {
                SearchResultActivity classInit = SearchResultActivity.instance;
                View view = (View) this.owner;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.payload;
                // The new params take effect on the next layout pass, which requestLayout asks for
                // explicitly.
                view.setLayoutParams(layoutParams);
                view.requestLayout();
                break;
            }
            case 4: {
                WhcmDownloadMessage whcmDownloadMessage = (WhcmDownloadMessage) this.owner;
                HotCommandManager downloadState = (HotCommandManager) this.payload;

                // Both inputs are checked for null before any fragment is built.
                Preconditions.checkNotNullParameter(whcmDownloadMessage, "$msg");
                Preconditions.checkNotNullParameter(downloadState, "$this_run");

                // Sends at most requestPacketNum fragments and stops early once the manager's
                // status drops to 0. Fragment index i starts at receivedOffset plus mtuSize times
                // i: with receivedOffset 1000, mtuSize 200 and three requested packets the offsets
                // are 1000, 1200 and 1400.
                for (int index = 0; index < whcmDownloadMessage.requestPacketNum && downloadState.status != 0; index++) {
                    int offset = downloadState.mtuSize * index;
                    int status = downloadState.status;
                    // Only status 3 builds and sends a fragment; any other non-zero status lets
                    // the index advance without sending, so those offsets are skipped for this
                    // request.
                    if (status == 3) {
                        DownloadEntryFile downloadEntryFile = downloadState.entryFile;
                        Preconditions.checkNotNull(downloadEntryFile);
                        int entryId = downloadState.entryId;
                        long entryOffset = whcmDownloadMessage.receivedOffset + offset;
                        int mtuSize = downloadState.mtuSize;
                        WhcmDownloadMessage nextMessage = new WhcmDownloadMessage(downloadEntryFile, entryId, entryOffset, mtuSize);
                        // The three header bytes are copied from the incoming request, so each
                        // fragment answers with the same header values.
                        nextMessage.headerByte1 = whcmDownloadMessage.headerByte1;
                        nextMessage.headerByte2 = whcmDownloadMessage.headerByte2;
                        nextMessage.headerByte3 = whcmDownloadMessage.headerByte3;
                        boolean isLastFragment = nextMessage.isLastFragment();
                        // The manager records whether this is the last fragment and its offset
                        // before sending, so its state already reflects the fragment in flight
                        // when the send happens.
                        downloadState.lastFragment = isLastFragment;
                        downloadState.lastOffset = entryOffset;
                        GaltetoUtils.logVoiceCommand("Berry_HotCommandManager", "mLastFragment : " + isLastFragment);
                        GaltetoUtils.logVoiceCommand("Berry_HotCommandManager", "mLastEntryOffset : " + downloadState.lastOffset);
                        CoreService coreService = downloadState.service;
                        // With no core service the fragment is not sent, but the state above and
                        // the broadcast below are still updated.
                        if (coreService != null) {
                            coreService.sendSppMessage(nextMessage);
                        }
                        // Each fragment is announced by a broadcast carrying its fragment size and
                        // the entry file's id narrowed to int; checkNotNull requires the message
                        // to have an entry file.
                        Intent downloadIntent = new Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_DATA_FILE");
                        DownloadEntryFile sentEntryFile = nextMessage.entryFile;
                        Long fileId = sentEntryFile != null ? Long.valueOf(sentEntryFile.fileId) : null;
                        int fragmentSize = nextMessage.isLastFragment() ? nextMessage.fragmentSize : nextMessage.fragmentSize;
                        GaltetoUtils.logVoiceCommand("Berry_HotCommandManager", "send ACTION_HCM_DOWNLOADING_DATA_FILE " + fileId + "/" + fragmentSize);

                        downloadIntent.putExtra("hcm_index_reuqest_num", nextMessage.isLastFragment() ? nextMessage.fragmentSize : nextMessage.fragmentSize);
                        DownloadEntryFile requestEntryFile = nextMessage.entryFile;
                        Long requestFileId = requestEntryFile != null ? Long.valueOf(requestEntryFile.fileId) : null;
                        Preconditions.checkNotNull(requestFileId);
                        downloadIntent.putExtra("hcm_reuqest_num", (int) requestFileId.longValue());
                        DeviceUtils.sendBroadcastIntent(downloadState.context, downloadIntent);
                        // After the last fragment the task returns, so nothing past the end of the
                        // entry file is built even when more packets were requested.
                        if (isLastFragment) {
                            return;
                        }
                    }
                }
                break;
            }
            case 5: {
                // Cases 5 to 7 pass a finished ContentInfo, an ScspException or another exception
                // to the matching static notifier of ConfigurationRequest; cases 9 to 11 do the
                // same for ResourceRequest.
                ConfigurationRequest.notifyComplete((ConfigurationRequest) this.owner, (ContentInfo) this.payload);
                break;
            }
            case 6: {
                ConfigurationRequest.notifyScspError((ConfigurationRequest) this.owner, (ScspException) this.payload);
                break;
            }
            case 7: {
                ConfigurationRequest.notifyError((ConfigurationRequest) this.owner, (Exception) this.payload);
                break;
            }
            case 8: {
                RequestHolder requestHolder = (RequestHolder) this.owner;
                Future future = (PendingFuture) this.payload;
                // The pending future is cancelled, with interruption allowed, only when the
                // holder's completer state is a CancelledResult; in every other state this case
                // does nothing.
                Object obj = requestHolder.completer.state;
                if (obj instanceof CancelledResult) {
                    future.cancel(true);
                    break;
                }
                break;
            }
            case 9: {
                ResourceRequest.notifyComplete((ResourceRequest) this.owner, (ResourceInfo) this.payload);
                break;
            }
            case 10: {
                ResourceRequest.notifyScspError((ResourceRequest) this.owner, (ScspException) this.payload);
                break;
            }
            case 11: {
                ResourceRequest.notifyError((ResourceRequest) this.owner, (Exception) this.payload);
                break;
            }
            case 12: {
                PacketSender packetSender = (PacketSender) this.owner;
                LogToken logToken = (LogToken) this.payload;
                Preconditions.checkNotNullParameter(packetSender, "this$0");
                Preconditions.checkNotNullParameter(logToken, "$token");
                // The writer field is cast to PacketWriter, and the token is handed over with the
                // value 3.
                PacketWriter packetWriter =(PacketWriter) packetSender.writer;
                packetWriter.handle(logToken, 3);
                break;
            }
            case 13: {
                FontCallback fontCallback = (FontCallback) this.owner;
                Typeface result = (Typeface)this.payload;
                fontCallback.onFontLoaded(result);
                break;
            }
            case 14: {
                int classInit = JobInfoSchedulerService.t;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.owner;
                JobParameters parameters = (JobParameters) this.payload;
                // Reports the job done with wantsReschedule set to false, so the scheduler does
                // not run it again for this call.
                jobInfoSchedulerService.jobFinished(parameters, false);
                break;
            }
            case 15: {
                List<StateListener> list = (List) this.owner;
                FotaDialog fotaDialog = (FotaDialog) this.payload;

                Preconditions.checkNotNullParameter(list, "$listenersList");
                Preconditions.checkNotNullParameter(fotaDialog, "this$0");
                // Listeners are called in list order, and the dialog's state is read again for
                // each one, so a listener that changes it affects the listeners after it.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((StateListener) iterator.next()).onStateChanged(fotaDialog.state);
                }
                break;
            }
            case 16: {
                CompleterHolder completerHolder = (CompleterHolder) this.owner;
                Completer completer = (Completer) this.payload;
                // A cancelled holder cancels the target completer and the supplier is never
                // called; otherwise the supplier's value completes it. An exception from the
                // supplier leaves run() and leaves the target unset.
                if (!(completerHolder.completer.state instanceof CancelledResult)) {
                    Object value = completerHolder.supplier.get();
                    completer.set(value);
                } else {
                    completer.cancel(true);
                }
                break;
            }
            case 17: {
                AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat = (AndroidComposeViewAccessibilityDelegateCompat) this.owner;
                LongSparseArray<Object> longSparseArray = (LongSparseArray<Object>) this.payload;
                C_2.a(androidComposeViewAccessibilityDelegateCompat, longSparseArray);

                break;
            }
            case 18: {
                OkHttpNetworkImpl okHttpNetworkImpl = (OkHttpNetworkImpl) this.owner;
                Predicate predicate = (Predicate) this.payload;
                OkHttpNetworkImpl.applyPredicate(okHttpNetworkImpl, predicate);
                break;
            }
            case 19: {
                TouchAnchor flag = (TouchAnchor) this.owner;
                final TouchListener task = (TouchListener) this.payload;
                flag.getClass();
                // One composer is built around the anchor view; every listener queued on the
                // anchor adds to it first, in list order, and the task's own listener adds last.
                final View anchorView = (View) flag.anchorView;
                TouchDelegateComposer touchDelegateComposer = new TouchDelegateComposer(anchorView);
                final Iterator listenerIterator = ((LinkedList)flag.listeners).iterator();
                while (listenerIterator.hasNext()) {
                    ((TouchListener)listenerIterator.next()).accept(touchDelegateComposer);
                }
                task.accept(touchDelegateComposer);
                int classInit = TouchDelegateComposer.sequence;
                break;
            }
            case 20: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.owner;
                PendingFuture innerFuture = (PendingFuture) this.payload;
                Preconditions.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Preconditions.checkNotNullParameter(innerFuture, "$innerFuture");
                // The check of z and the update of A happen under one lock on y, so they cannot
                // interleave with other code locking the same object: A fails with a FailureResult
                // when z is true and is set to the inner future otherwise.
                Object obj = constraintTrackingWorker.y;
                synchronized (obj) {
                    if (constraintTrackingWorker.z) {
                        Completer future = constraintTrackingWorker.A;
                        Preconditions.checkNotNullExpressionValue(future, "future");
                        String tag = WorkTags.TAG;
                        future.fail(new FailureResult());
                    } else {
                        constraintTrackingWorker.A.set(innerFuture);
                    }

                }
                break;
            }
            case 21: {
                HomeActivity homeActivity = (HomeActivity) this.owner;
                Intent homeIntent = (Intent) this.payload;
                homeActivity.getClass();

                // Both home activities pass their launching intent to the same highlight feedback
                // helper; case 22 differs only in the activity type.
                SearchUtil.performHighlightFeedback(homeActivity, homeIntent);
                break;
            }
            case 22: {
                int classInit = HomeOneUI8xActivity.defaultFlag;
                HomeOneUI8xActivity homeOneUI8xActivity = (HomeOneUI8xActivity) this.owner;
                Intent homeIntent = (Intent) this.payload;
                homeOneUI8xActivity.getClass();

                SearchUtil.performHighlightFeedback(homeOneUI8xActivity, homeIntent);
                break;
            }
            case 23: {
                HandlerLock handlerLock = (HandlerLock) this.owner;
                Runnable task = (Runnable) this.payload;
                handlerLock.getClass();
                // release() runs in finally, so the lock is given up even when the task throws;
                // the exception itself still propagates out of run().
                try {
                    task.run();
                } finally {
                    handlerLock.release();
                }
                break;
            }
            case 24: {
                GyroCalibrationActivity gyroCalibrationActivity = (GyroCalibrationActivity) this.owner;
                GyroCalibrationTask gyroCalibrationTask = (GyroCalibrationTask) this.payload;
                // A running calibration is stopped before the new one is stored and started, so
                // the activity keeps a reference only to the newest task.
                GyroCalibrationTask previousTask = gyroCalibrationActivity.calibrationTask;
                if (previousTask != null) {
                    previousTask.stop();
                }
                gyroCalibrationActivity.calibrationTask = gyroCalibrationTask;
                gyroCalibrationTask.start();
                break;
            }
            case 25: {
                SingleValueProvider singleValueProvider = (SingleValueProvider) this.owner;
                ValueFuture valueFuture = (ValueFuture) this.payload;
                // provider must still hold the UNSET marker; a second call throws here before any
                // state changes.
                if (singleValueProvider.provider != SingleValueProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                PendingCallback pendingCallback = null;
                // The waiting callback is taken and cleared under the same lock that sets the
                // provider, then invoked after the lock is released, so it never runs while this
                // thread holds the provider's lock.
                synchronized (singleValueProvider) {
                    pendingCallback = singleValueProvider.pendingCallback;
                    singleValueProvider.pendingCallback = null;
                    singleValueProvider.provider = valueFuture;
                }
                // A callback that was waiting for the provider is run now.
                if (pendingCallback != null) {
                    pendingCallback.invoke();
                }
                break;
            }
            case 26: {
                ValueCollector valueCollector = (ValueCollector) this.owner;
                ValueFuture valueFuture = (ValueFuture) this.payload;
                synchronized (valueCollector) {
                    // Until values exists, futures are queued in pendingProviders; afterwards each
                    // future's value is read with get() and added at once, under the collector's
                    // lock in both cases.
                    if (valueCollector.values == null) {
                        valueCollector.pendingProviders.add(valueFuture);
                    } else {
                        valueCollector.values.add(valueFuture.get());
                    }
                }
                break;
            }
            case 27: {
                int classInit = Toolbar.v0;
                Toolbar toolbar = (Toolbar) this.owner;
                ViewGroup parent = (ViewGroup) this.payload;
                toolbar.getClass();
                boolean hasDelegate = false;
                View menuView = null;
                // The composer covers the parent, and each view added below gets extra touch area
                // around it within the parent.
                final TouchDelegateComposer touchDelegateComposer = new TouchDelegateComposer(parent);
                // When u(w) is true, w gets extra area equal to its distance from the parent's top
                // and from the parent's bottom: with w spanning 10 to 50 pixels in a 56-pixel
                // parent the values are 10 and 6.
                if (toolbar.u(toolbar.w)) {
                    final int top = toolbar.w.getTop();
                    final int bottom = parent.getHeight() - toolbar.w.getBottom();
                    touchDelegateComposer.add(toolbar.w, TouchRects.of(0, top, 0, bottom));
                    hasDelegate = true;
                }
                // Only the first ActionMenuView child is used; any later one is ignored.
                int childCount = parent.getChildCount();
                for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                    final View child = parent.getChildAt(childIndex);
                    if (child instanceof ActionMenuView) {
                        menuView = child;
                        break;
                    }
                }
                // Visibility 0 is View.VISIBLE, so a hidden or gone menu view adds nothing.
                if (menuView != null && menuView.getVisibility() == 0) {
                    ViewGroup menuGroup = (ViewGroup) menuView;
                    int menuChildCount = menuGroup.getChildCount();
                    for (int childIndex = 0; childIndex < menuChildCount; ++childIndex) {
                        final View menuChild = menuGroup.getChildAt(childIndex);
                        if (menuChild.getVisibility() == View.VISIBLE) {
                            // Each visible item gets half its measured width as extra on the
                            // other sides, so a 48-pixel item gets 24. The first item also gets it
                            // on its first side unless o() reports true.
                            final int halfWidth = menuChild.getMeasuredWidth() / 2;
                            final boolean overflowReserved = menuChild instanceof ActionMenuItemView && ((ActionMenuItemView)menuChild).o();
                            touchDelegateComposer.add(menuChild, TouchRects.of((childIndex == 0 && !overflowReserved) ? halfWidth : 0, halfWidth, 0, halfWidth));
                            hasDelegate = true;
                        }
                    }
                }
                // The composer is installed only when at least one view was added; otherwise the
                // parent's touch delegate is left as it was.
                if (hasDelegate) {
                    parent.setTouchDelegate(touchDelegateComposer);
                    break;
                }
                break;
            }
            case 28: {
                handleIntent();
                break;
            }
            default: {
                // Kinds outside 0 to 28 land here: payload must be a Context and owner the
                // operation name; a null name does nothing and an unrecognised name is ignored.
                Context context = (Context) this.payload;
                Preconditions.checkNotNullParameter(context, "$it");
                String operation = (String) this.owner;
                if (operation == null) {
                    break;
                }
                switch (operation) {
                    case "REMOVE":
                        Log.i("Berry_FmmManager", "FMM Operation : REMOVE");

                        // The same app id is passed as the device id and stored again in appId.
                        String  deviceID = AppInfo.getAppId();
                        FmmDeviceInfoRequest request = new FmmDeviceInfoRequest("REMOVE", deviceID, 0);
                        request.appId = deviceID;
                        request.send(context);
                        break;

                    case "STATUS_CHANGE":
                        Log.i("Berry_FmmManager", "FMM Operation : STATUS_CHANGE");
                        // STATUS_CHANGE and RINGSTATUS both address the current device and differ
                        // only in operation name and the third constructor argument, 3 here and 2
                        // for RINGSTATUS.
                        String statusUid = Application.coreService.deviceInfo.deviceAddress;
                        Preconditions.checkNotNullParameter(statusUid, "uid");
                        new FmmRequest("STATUS_CHANGE", statusUid, 3, (byte) 0).send(context);
                        break;

                    case "RINGSTATUS":
                        Log.i("Berry_FmmManager", "FMM Operation : RING_STATUS");
                        String ringUid = Application.coreService.deviceInfo.deviceAddress;
                        Preconditions.checkNotNullParameter(ringUid, "uid");
                        new FmmRequest("RINGSTATUS", ringUid, 2, (byte) 0).send(context);
                        break;

                    case "CONNECTION":
                        // The connection state is read once, so the log line and the request
                        // always agree.
                        boolean connected = Application.coreService.isConnected();
                        Log.i("Berry_FmmManager", "FMM Operation : CONNECTION : " + connected);
                        String connectionUid = Application.coreService.deviceInfo.deviceAddress;
                        Preconditions.checkNotNullParameter(connectionUid, "uid");
                        ConnectionRequest request4 = new ConnectionRequest("CONNECTION", connectionUid);
                        request4.connected = connected;
                        request4.send(context);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * Acts on an intent with the extras operation, extra, uid and status. The uid must match the
     * core service's device address, ignoring case; otherwise a fail reply with error code 1 (no
     * address known) or 5 (mismatch) is sent through the owner Context. Matching operations are
     * then handled one by one. Returns without any reply when operation is missing or no uid can
     * be found.
     */
    private final void handleIntent() {
        Intent intent = (Intent) this.payload;

        Preconditions.checkNotNullParameter(intent, "$intent");
        String operation = intent.getStringExtra("operation");
        String extra = intent.getStringExtra("extra");
        String uid = intent.getStringExtra("uid");
        boolean status = intent.getBooleanExtra("status", false);
        Log.i("Berry_FmmManager", "operation : " + operation + ", uid : " + AddressMasker.mask(uid) + ", status : " + status);
        if (operation == null) {
            return;
        }
        // Only GET_DEVICE_INFO may omit uid and then targets the current device; if that address
        // is also null, the check below returns with no reply.
        if (Preconditions.areEqual(operation, "GET_DEVICE_INFO") && uid == null) {
            uid = Application.coreService.deviceInfo.deviceAddress;
        }

        // For any other operation a missing uid ends handling with no reply at all.
        if (uid == null) {
            return;
        }
        String deviceAddress = Application.coreService.deviceInfo.deviceAddress;
        Context context = (Context) this.owner;
        // With no device address known nothing can be matched, so the reply is a failure with
        // error code 1.
        if (deviceAddress == null) {
            FmmRequest fmmRequest = new FmmRequest(operation, uid, 0);
            ((FmmRequestBase) fmmRequest).result = "fail";
            ((FmmRequestBase) fmmRequest).errorCode = 1;
            Preconditions.checkNotNull(context);
            fmmRequest.send(context);
            return;
        }
        // Both sides are upper-cased with the default locale before comparing, so ab12 and AB12
        // match; any other difference is answered with error code 5.
        String upperUid = uid.toUpperCase(Locale.getDefault());
        Preconditions.checkNotNullExpressionValue(upperUid, "toUpperCase(...)");

        String currentSerial = Application.coreService.deviceInfo.deviceAddress;
        Locale locale = Locale.getDefault();
        Preconditions.checkNotNullExpressionValue(locale, "getDefault(...)");
        String upperSerial = currentSerial.toUpperCase(locale);
        Preconditions.checkNotNullExpressionValue(upperSerial, "toUpperCase(...)");

        if (!Preconditions.areEqual(upperUid, upperSerial)) {
            FmmRequest fmmRequest = new FmmRequest(operation, uid, 0);
            ((FmmRequestBase) fmmRequest).result = "fail";
            ((FmmRequestBase) fmmRequest).errorCode = 5;
            Preconditions.checkNotNull(context);
            fmmRequest.send(context);
            return;
        }

        // An operation not listed here reaches default and gets no reply.
        switch (operation) {
            case "CONNECTIONCHECK":
                Log.i("Berry_FmmManager", "receive : CONNECTION_CHECK");
                FmmRequest fmmRequest = new FmmRequest("CONNECTIONCHECK", uid, 0, (byte) 0);
                // Only a disconnected core service turns the reply into a fail with error code 1;
                // a connected one sends the reply as built.
                if (!Application.coreService.isConnected()) {
                    ((FmmRequestBase) fmmRequest).result = "fail";
                    ((FmmRequestBase) fmmRequest).errorCode = 1;
                }
                Preconditions.checkNotNull(context);
                fmmRequest.send(context);
                break;
            case "RING":
                Log.i("Berry_FmmManager", "receive : RING");
                RingRequest fmmRequest2 = new RingRequest("RING", uid, 0);
                // ringResult starts as fail before the action is chosen; status true calls
                // setRingOn and false calls setRingOff.
                fmmRequest2.ringResult = "fail";
                if (status) {
                    fmmRequest2.setRingOn();
                } else {
                    fmmRequest2.setRingOff();
                }
                Preconditions.checkNotNull(context);
                fmmRequest2.send(context);
                break;
            case "MUTE-L":
                Log.i("Berry_FmmManager", "receive : MUTE_L");
                MuteRequest muteRequest = new MuteRequest(uid, "MUTE-L");
                // Each mute operation sets only its own side, using status as the muted flag.
                muteRequest.setLeftMuted(status);
                Preconditions.checkNotNull(context);
                muteRequest.send(context);
                break;
            case "MUTE-R":
                Log.i("Berry_FmmManager", "receive : MUTE_R");
                MuteRequest muteRequest2 = new MuteRequest(uid, "MUTE-R");
                muteRequest2.setRightMuted(status);
                Preconditions.checkNotNull(context);
                muteRequest2.send(context);
                break;
            case "GET_DEVICE_INFO":
                Log.i("Berry_FmmManager", "receive : GET_DEVICE_INFO");
                CoreService coreService = Application.coreService;
                // Requests the device's fmmRevision capped at 4, using 4 when the revision is 0 or
                // below: 2 gives 2, 6 gives 4, 0 gives 4. Only an SPP message through the core
                // service is sent here, with no reply through the context.
                int deviceVersion = coreService.deviceInfo.fmmRevision;
                int requestValue = deviceVersion > 0 ? (int) Math.min(deviceVersion, 4.0) : 4;
                MsgRawData msgRawData = new MsgRawData((byte) -83);
                msgRawData.code = requestValue;
                coreService.sendSppMessage(msgRawData);
                break;
            case "SET_DEVICE_INFO": {
                Log.i("Berry_FmmManager", "receive : SET_DEVICE_INFO");
                // config is the shared defaultConfig object; it is refilled in place rather than
                // replaced.
                FmmConfig config = FmmConfigManager.defaultConfig;
                // A copy of the configuration in use is kept to go back to if the earbuds refuse.
                FmmConfigManager.saved = FmmConfigManager.currentConfig.copy();
                // From here currentConfig and defaultConfig are the same object, so every edit
                // below changes both.
                FmmConfigManager.currentConfig = config;
                config.getClass();
                BaseBundle extras = intent.getExtras();
                Preconditions.checkNotNull(extras);
                String data = extras.getString("data");
                // The intent's extra is stored on the config before data is parsed.
                config.extra = intent.getStringExtra("extra");
                // Debuggable builds log the raw JSON; other builds log a masked copy.
                if (Application.isDebuggable) {
                    AppLog.logConcat("jsonString : ", data, "Berry_FmmConfig");
                } else {
                    String hiddenData;
                    try {
                        if (TextUtils.isEmpty(data)) {
                            hiddenData = "";
                        } else {
                            Preconditions.checkNotNull(data);
                            // IMEI and sn values keep their first and last three word characters
                            // with five asterisks between, so an sn of ABC1234XYZ logs as
                            // ABC*****XYZ.
                            Pattern imeiPattern = Pattern.compile("(IMEI:\\w{3})\\w+(\\w{3})");
                            String imeiHidden = imeiPattern.matcher(data).replaceAll("$1*****$2");
                            Pattern snPattern = Pattern.compile("(\"sn\":\"\\w{3})\\w+(\\w{3}\")");
                            hiddenData = snPattern.matcher(imeiHidden).replaceAll("$1*****$2");
                            // fmmToken, secretKey and iv values are replaced entirely by five
                            // asterisks, whatever their length.
                            Pattern secretPattern = Pattern.compile("(\"(?:fmmToken|secretKey|iv)\":\")[^\"]*(\")");
                            hiddenData = secretPattern.matcher(hiddenData).replaceAll("$1*****$2");
                        }
                    } catch (Exception e) {
                        AppLog.logError(e, "hideJsonString error : ", "Berry_FmmConfig");
                        hiddenData = "";
                    }
                    Logger2.info("Berry_FmmConfig", "jsonString : ".concat(hiddenData));
                }
                // Every per-side field is reset before parsing, so a side absent from the JSON
                // keeps empty strings and -1 numbers rather than values from an earlier
                // configuration.
                Logger2.info("Berry_FmmConfig", "clearFmmConfig()");
                config.leftSn = "";
                config.leftFmmToken = "";
                config.leftFindingSupport = "";
                config.leftE2e = "";
                config.leftSecretKey = "";
                config.leftIv = "";
                config.leftMaxN = -1;
                config.leftRegion = -1;
                config.leftLostModeState = "";
                config.leftLostModePrefix = "";
                config.leftLostModeLink = "";
                config.rightSn = "";
                config.rightFmmToken = "";
                config.rightFindingSupport = "";
                config.rightE2e = "";
                config.rightSecretKey = "";
                config.rightIv = "";
                config.rightMaxN = -1;
                config.rightRegion = -1;
                config.rightLostModeState = "";
                config.rightLostModePrefix = "";
                config.rightLostModeLink = "";
                JSONObject detail;
                // Null or malformed data, or a missing detail object, leaves detail null, so both
                // side blocks below stop at their first use of it.
                try {
                    detail = new JSONObject(data).getJSONObject("detail");
                } catch (JSONException e) {
                    e.printStackTrace();
                    detail = null;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    detail = null;
                }
                try {
                    Preconditions.checkNotNull(detail);
                    // Fields are assigned in order, so a missing or mistyped key stops the left
                    // side part way: earlier fields keep parsed values and later ones keep the
                    // cleared defaults.
                    JSONObject left = detail.getJSONObject("left").getJSONObject("fmmConfig");
                    config.leftSn = left.getString("sn");
                    config.leftFmmToken = left.getString("fmmToken");
                    config.leftFindingSupport = left.getString("findingSupport");
                    config.leftE2e = left.getString("e2e");
                    config.leftSecretKey = left.getString("secretKey");
                    config.leftIv = left.getString("iv");
                    config.leftMaxN = left.getInt("maxN");
                    config.leftRegion = left.getInt("region");
                    try {
                        // version is shared by both sides, so a failure here lowers it to 3 and
                        // the right side then skips its lost mode fields as well.
                        if (config.version > 3) {
                            JSONObject lostMode = left.getJSONObject("lostMode");
                            config.leftLostModeState = lostMode.getString("state");
                            config.leftLostModePrefix = lostMode.getString("prefix");
                            config.leftLostModeLink = lostMode.getString("link");
                        }
                    } catch (JSONException | NullPointerException e) {
                        // no lost mode data: fall back to version 3
                        config.version = 3;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    Preconditions.checkNotNull(detail);
                    // The right side is parsed the same way, whether or not the left side
                    // succeeded.
                    JSONObject right = detail.getJSONObject("right").getJSONObject("fmmConfig");
                    config.rightSn = right.getString("sn");
                    config.rightFmmToken = right.getString("fmmToken");
                    config.rightFindingSupport = right.getString("findingSupport");
                    config.rightE2e = right.getString("e2e");
                    config.rightSecretKey = right.getString("secretKey");
                    config.rightIv = right.getString("iv");
                    config.rightMaxN = right.getInt("maxN");
                    config.rightRegion = right.getInt("region");
                    try {
                        // The right side's lost mode is read only while version is still above 3,
                        // which the left side may already have lowered.
                        if (config.version > 3) {
                            JSONObject lostMode = right.getJSONObject("lostMode");
                            config.rightLostModeState = lostMode.getString("state");
                            config.rightLostModePrefix = lostMode.getString("prefix");
                            config.rightLostModeLink = lostMode.getString("link");
                        }
                    } catch (JSONException | NullPointerException e) {
                        config.version = 3;
                    }
                    // update() runs only when the right side parsed without an exception; the left
                    // side's outcome does not affect it.
                    config.update();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (Application.isDebuggable) {
                    config.logConfig();
                }
                // When connected, every path out of this block leaves the switch through break, so
                // the FmmSendRequest reply after it is sent only when the core service is not
                // connected.
                if (Application.coreService.isConnected()) {
                    // sentConfig is the same defaultConfig object just filled above.
                    FmmConfig sentConfig = FmmConfigManager.defaultConfig;
                    EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
                    int leftEnabled;
                    // A side counts as present when its battery level is above 0, and only present
                    // sides get a section in the packet.
                    if (deviceInfo.batteryL > 0) {
                        leftEnabled = 1;
                    } else {
                        leftEnabled = 0;
                    }
                    int rightEnabled;
                    if (deviceInfo.batteryR > 0) {
                        rightEnabled = 1;
                    } else {
                        rightEnabled = 0;
                    }
                    // Without the OFFLINE_FINDING feature nothing is sent, neither packet nor
                    // reply.
                    if (!FeatureFlags.isSupported(Feature.OFFLINE_FINDING)) {
                        break;
                    }
                    int version = sentConfig.version;
                    // A config version of 0 or less falls back to the device's fmmRevision, which
                    // then selects the field layout below.
                    if (version <= 0) {
                        version = Application.coreService.deviceInfo.fmmRevision;
                    }
                    // packet: version, left/right presence, then each present side's config
                    PacketWriter packet = new PacketWriter(0);
                    packet.writeByte((byte) version);
                    // The presence byte holds left in the high four bits and right in the low
                    // four: both present gives 0x11, left only 0x10, right only 0x01.
                    packet.writeByte((byte) (leftEnabled << 4 | rightEnabled));
                    try {
                        if (leftEnabled != 0) {
                            FmmConfigManager.writeFlag(sentConfig.leftFindingSupport, packet);
                            FmmConfigManager.writeFlag(sentConfig.leftE2e, packet);
                            // An empty key is sent as 16 bytes of 0xFF; otherwise decode supplies
                            // the bytes. From version 3 the bytes pass through convert before
                            // writing.
                            byte[] secretKey = new byte[16];
                            if (!Preconditions.areEqual("", sentConfig.leftSecretKey)) {
                                secretKey = FmmConfigManager.decode(sentConfig.leftSecretKey);
                            } else {
                                Arrays.fill(secretKey, (byte) -1);
                            }
                            if (version < 3) {
                                for (byte b : secretKey) {
                                    packet.writeByte(b);
                                }
                            } else {
                                byte[] convertedKey = FmmConfigManager.convert(secretKey);
                                for (byte b : convertedKey) {
                                    packet.writeByte(b);
                                }
                            }
                            int maxN = sentConfig.leftMaxN;
                            // An unset maxN of -1 is written as 0, while an unset region of -1
                            // stays -1 and is written as the byte 0xFF.
                            packet.writeInt(maxN == -1 ? 0 : maxN);
                            int region = sentConfig.leftRegion;
                            packet.writeByte((byte) (region == -1 ? -1 : region));
                            String token = sentConfig.leftFmmToken;
                            Preconditions.checkNotNull(token);
                            byte[] tokenBytes = token.getBytes(StringEncodings.CHARSET);
                            // Before version 2 the length byte is the raw token length and the
                            // field is 26 bytes; a token longer than 26 bytes makes arraycopy
                            // throw, which the catch below turns into no packet at all.
                            if (version < 2) {
                                packet.writeByte((byte) tokenBytes.length);
                                byte[] tokenField = new byte[26];
                                System.arraycopy(tokenBytes, 0, tokenField, 0, tokenBytes.length);
                                for (int k = 0; k < 26; k++) {
                                    packet.writeByte(tokenField[k]);
                                }
                            } else {
                                // From version 2 the field is 31 bytes and the length is capped at
                                // 31: a 40-byte token sends length 31 and its first 31 bytes, and
                                // an empty token sends length 255 with 31 bytes of 0xFF.
                                byte[] tokenField = new byte[31];
                                int tokenLength;
                                if (!Preconditions.areEqual("", sentConfig.leftFmmToken)) {
                                    tokenLength = (int) Math.min(tokenBytes.length, 31.0);
                                    System.arraycopy(tokenBytes, 0, tokenField, 0, tokenLength);
                                } else {
                                    Arrays.fill(tokenField, (byte) -1);
                                    tokenLength = 255;
                                }
                                packet.writeByte((byte) tokenLength);
                                for (int k = 0; k < 31; k++) {
                                    packet.writeByte(tokenField[k]);
                                }
                                // The iv exists only from version 2 and is filled like the key: 16
                                // bytes of 0xFF when empty, passed through convert from version 3.
                                byte[] iv = new byte[16];
                                if (!Preconditions.areEqual("", sentConfig.leftIv)) {
                                    iv = FmmConfigManager.decode(sentConfig.leftIv);
                                } else {
                                    Arrays.fill(iv, (byte) -1);
                                }
                                if (version < 3) {
                                    for (byte b : iv) {
                                        packet.writeByte(b);
                                    }
                                } else {
                                    byte[] convertedIv = FmmConfigManager.convert(iv);
                                    for (byte b : convertedIv) {
                                        packet.writeByte(b);
                                    }
                                    if (version > 3) {
                                        // Lost mode fields follow only above version 3: a state
                                        // byte of 1 for Y, 0 for any other non-empty value and 255
                                        // when empty, then a 42-byte prefix field and a 120-byte
                                        // link field, each after its length byte and truncated or
                                        // 0xFF-filled like the token.
                                        packet.writeByte((byte) (!Preconditions.areEqual("", sentConfig.leftLostModeState)
                                                ? Preconditions.areEqual("Y", sentConfig.leftLostModeState) ? 1 : 0 : 255));
                                        String prefix = sentConfig.leftLostModePrefix;
                                        Preconditions.checkNotNull(prefix);
                                        byte[] prefixBytes = prefix.getBytes(StringEncodings.CHARSET);
                                        byte[] prefixField = new byte[42];
                                        int prefixLength;
                                        if (!Preconditions.areEqual("", sentConfig.leftLostModePrefix)) {
                                            prefixLength = (int) Math.min(prefixBytes.length, 42.0);
                                            System.arraycopy(prefixBytes, 0, prefixField, 0, prefixLength);
                                        } else {
                                            Arrays.fill(prefixField, (byte) -1);
                                            prefixLength = 255;
                                        }
                                        packet.writeByte((byte) prefixLength);
                                        for (int k = 0; k < 42; k++) {
                                            packet.writeByte(prefixField[k]);
                                        }
                                        String link = sentConfig.leftLostModeLink;
                                        Preconditions.checkNotNull(link);
                                        byte[] linkBytes = link.getBytes(StringEncodings.CHARSET);
                                        byte[] linkField = new byte[120];
                                        int linkLength;
                                        if (!Preconditions.areEqual("", sentConfig.leftLostModeLink)) {
                                            linkLength = (int) Math.min(linkBytes.length, 120.0);
                                            System.arraycopy(linkBytes, 0, linkField, 0, linkLength);
                                        } else {
                                            Arrays.fill(linkField, (byte) -1);
                                            linkLength = 255;
                                        }
                                        packet.writeByte((byte) linkLength);
                                        for (int k = 0; k < 120; k++) {
                                            packet.writeByte(linkField[k]);
                                        }
                                    }
                                }
                            }
                        }
                        // The right section repeats the left layout field for field with the
                        // right-hand values, and follows the left section when both sides are
                        // present.
                        if (rightEnabled != 0) {
                            FmmConfigManager.writeFlag(sentConfig.rightFindingSupport, packet);
                            FmmConfigManager.writeFlag(sentConfig.rightE2e, packet);
                            byte[] secretKey = new byte[16];
                            if (!Preconditions.areEqual("", sentConfig.rightSecretKey)) {
                                secretKey = FmmConfigManager.decode(sentConfig.rightSecretKey);
                            } else {
                                Arrays.fill(secretKey, (byte) -1);
                            }
                            if (version < 3) {
                                for (byte b : secretKey) {
                                    packet.writeByte(b);
                                }
                            } else {
                                byte[] convertedKey = FmmConfigManager.convert(secretKey);
                                for (byte b : convertedKey) {
                                    packet.writeByte(b);
                                }
                            }
                            int maxN = sentConfig.rightMaxN;
                            packet.writeInt(maxN == -1 ? 0 : maxN);
                            int region = sentConfig.rightRegion;
                            packet.writeByte((byte) (region == -1 ? -1 : region));
                            String token = sentConfig.rightFmmToken;
                            Preconditions.checkNotNull(token);
                            byte[] tokenBytes = token.getBytes(StringEncodings.CHARSET);
                            if (version < 2) {
                                packet.writeByte((byte) tokenBytes.length);
                                byte[] tokenField = new byte[26];
                                System.arraycopy(tokenBytes, 0, tokenField, 0, tokenBytes.length);
                                for (int k = 0; k < 26; k++) {
                                    packet.writeByte(tokenField[k]);
                                }
                            } else {
                                byte[] tokenField = new byte[31];
                                int tokenLength;
                                if (!Preconditions.areEqual("", sentConfig.rightFmmToken)) {
                                    tokenLength = (int) Math.min(tokenBytes.length, 31.0);
                                    System.arraycopy(tokenBytes, 0, tokenField, 0, tokenLength);
                                } else {
                                    Arrays.fill(tokenField, (byte) -1);
                                    tokenLength = 255;
                                }
                                packet.writeByte((byte) tokenLength);
                                for (int k = 0; k < 31; k++) {
                                    packet.writeByte(tokenField[k]);
                                }
                                byte[] iv = new byte[16];
                                if (!Preconditions.areEqual("", sentConfig.rightIv)) {
                                    iv = FmmConfigManager.decode(sentConfig.rightIv);
                                } else {
                                    Arrays.fill(iv, (byte) -1);
                                }
                                if (version < 3) {
                                    for (byte b : iv) {
                                        packet.writeByte(b);
                                    }
                                } else {
                                    byte[] convertedIv = FmmConfigManager.convert(iv);
                                    for (byte b : convertedIv) {
                                        packet.writeByte(b);
                                    }
                                    if (version > 3) {
                                        packet.writeByte((byte) (!Preconditions.areEqual("", sentConfig.rightLostModeState)
                                                ? Preconditions.areEqual("Y", sentConfig.rightLostModeState) ? 1 : 0 : 255));
                                        String prefix = sentConfig.rightLostModePrefix;
                                        Preconditions.checkNotNull(prefix);
                                        byte[] prefixBytes = prefix.getBytes(StringEncodings.CHARSET);
                                        byte[] prefixField = new byte[42];
                                        int prefixLength;
                                        if (!Preconditions.areEqual("", sentConfig.rightLostModePrefix)) {
                                            prefixLength = (int) Math.min(prefixBytes.length, 42.0);
                                            System.arraycopy(prefixBytes, 0, prefixField, 0, prefixLength);
                                        } else {
                                            Arrays.fill(prefixField, (byte) -1);
                                            prefixLength = 255;
                                        }
                                        packet.writeByte((byte) prefixLength);
                                        for (int k = 0; k < 42; k++) {
                                            packet.writeByte(prefixField[k]);
                                        }
                                        String link = sentConfig.rightLostModeLink;
                                        Preconditions.checkNotNull(link);
                                        byte[] linkBytes = link.getBytes(StringEncodings.CHARSET);
                                        byte[] linkField = new byte[120];
                                        int linkLength;
                                        if (!Preconditions.areEqual("", sentConfig.rightLostModeLink)) {
                                            linkLength = (int) Math.min(linkBytes.length, 120.0);
                                            System.arraycopy(linkBytes, 0, linkField, 0, linkLength);
                                        } else {
                                            Arrays.fill(linkField, (byte) -1);
                                            linkLength = 255;
                                        }
                                        packet.writeByte((byte) linkLength);
                                        for (int k = 0; k < 120; k++) {
                                            packet.writeByte(linkField[k]);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while encoding either side, such as a failing decode or
                        // convert, drops the whole packet and sends no reply.
                        e.printStackTrace();
                        break;
                    }
                    // This is reached only when every field was written, so no partly written
                    // packet is sent.
                    byte[] packetBytes = packet.toByteArray();
                    Log.i("Berry_FmmManager", "SET_FMM_CONFIG : " + packetBytes.length + " bytes");
                    CoreService service = Application.coreService;
                    // The PacketWriter itself, not packetBytes, goes into the message with mode 1;
                    // packetBytes serves only the size in the log.
                    SetFmmConfigMessage configMessage = new SetFmmConfigMessage((byte) -84, false);
                    configMessage.mode = 1;
                    configMessage.packet = packet;
                    service.sendSppMessage(configMessage);
                    break;
                }
                // Reached only when the core service is not connected: the reply carries the
                // intent's extra string and the argument 1.
                FmmRequestBase request3 = new FmmSendRequest(uid, extra, 1);
                Preconditions.checkNotNull(context);
                request3.send(context);

                break;
            }
            default:
                break;
        }
    }
}
