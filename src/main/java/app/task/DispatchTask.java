/*
 * Runs one of many unrelated small jobs, chosen by taskId, with payload cast to whatever type that
 * job expects. The pairing of taskId and payload is fixed at construction and is only checked when
 * run casts, so a mismatched pair throws ClassCastException on whichever thread runs the task.
 * Most branches act once and return. Branch 24 reposts the same instance with postOnAnimation, so
 * one object can run on each animation frame until a stop check clears its controller's animating
 * flag. Any id outside 0 to 28 falls to the default branch.
 */
package app.task;

import bottomsheet.BottomSheetSettleTask;

import app.cache.AppLogger;

import work.WorkerResult;

import alrenia.tasks.BluetoothDeviceChecker;

import appregistry.AppInfo;

import appregistry.DeviceRecord;

import appregistry.ProviderUris;

import app.intent.AddressMasker;

import app.intent.DeviceUtils;

import app.html.SearchUtil;

import logging.DebugLog;

import app.ixnotro.ManualGyroCalibrator;

import pending.PendingTask;

import snackbar.VisibilityRunnable;

import app.dashboard.DeviceViewHolder;

import alrenia.tasks.DeviceListTask;

import dialog.AlertDialogBuilder;

import network.NetworkManagerHolder;
import network.NetworkTimer;

import event.RpcErrorEvent;

import rpc.RpcConfig;

import rpc.ProfileController;

import rpc.RpcSession;

import provider.ProviderWrapper;

import auth.SignOutLogger;

import logging.LogUtil;

import app.res.DimenIds;

import res.IdRes;

import response.RpcResponseHandler;

import berry.dashboard.DashboardHelper;

import touch.TouchDelegateComposer;
import touch.TouchRects;
import viewcompat.ViewRegistry;

import compat.AlertDialogController;
import compat.DialogLayoutListener;
import compat.ToolbarMenuHost;

import androidx.customview.widget.ViewDragHelper;

import menu.DeferredMenu;

import autoscroll.AutoScrollController;
import autoscroll.ScrollRamp;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.z_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value not matched by a case, negatives included, takes the
     * default branch that resets a ConnectionsActivity progress dialog.
     */
    public final int taskId;
    /**
     * Cast without a check by the chosen branch; branch 1 is the only one that tolerates null,
     * logging instead of throwing.
     */
    public Object payload;

    /**
     * The caller must pass a payload whose runtime type matches the case for i, e.g. an id of 4
     * needs a ViewPager and an id of 9 needs a PendingTask.
     */
    public DispatchTask(int i, Object obj) {
        this.taskId = i;
        this.payload = obj;
    }

    /**
     * Fixes taskId to 28 and keeps the dialog builder as payload.
     */
    public DispatchTask(RpcConfig rpcConfig, AlertDialogBuilder alertDialogBuilder) {
        this.taskId = 28;
        this.payload = alertDialogBuilder;
    }

    @Override
    public final void run() {
        // Read only by branch 22, where it becomes true when the controller's custom title view
        // exists and is not GONE; every other branch leaves it false.
        boolean hasCustomTitle = false;
        switch (this.taskId) {
            case 0:
                NetworkTimer networkTimer = (NetworkTimer) this.payload;
                // Each run logs the timer's address and its current count before the threshold
                // check.
                DebugLog.debug("=============================================");
                DebugLog.debug("======= NetworkTimer " + LogUtil.formatAddress(networkTimer.address) + " Timer[" + networkTimer.count + "] ========");
                DebugLog.debug("=============================================");
                // The check comes before the increment below. A timer at count 70 is set to 0,
                // reset is called, it disconnects for type 0 or reconnects for any other type, and
                // it leaves this run at count 1. A timer at 69 only becomes 70, and the action
                // waits for the next run.
                if (networkTimer.count >= 70) {
                    networkTimer.count = 0;
                    DebugLog.debug("==============Network " + LogUtil.formatAddress(networkTimer.address) + " Fail==============");
                    networkTimer.reset();
                    if (networkTimer.type == 0) {
                        NetworkManagerHolder.instance.manager.disconnect();
                    } else {
                        NetworkManagerHolder.instance.manager.reconnect();
                    }
                }
                networkTimer.count++;
                return;
            case 1:
                View view = (View) this.payload;
                if (view != null) {
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action code 3 is MotionEvent.ACTION_CANCEL, placed at the view's center,
                        // so dispatching it cancels any press or gesture the view is tracking; an
                        // exception while doing so is logged, not rethrown.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0);
                        String dbFileName = SearchUtil.SEARCH_DB_FILE_NAME;
                        view.dispatchTouchEvent(cancelEvent);
                        return;
                    } catch (Exception e) {
                        AppLogger.log("SearchUtil", "ButtonPressRunnable exception: " + e.getMessage());
                        return;
                    }
                }
                // Reached when payload is null, the state the no-argument constructor leaves.
                AppLogger.log("SearchUtil", "view is null ButtonPressRunnable");
                return;
            case 2:
                BottomSheetSettleTask bottomSheetSettleTask = (BottomSheetSettleTask) this.payload;
                bottomSheetSettleTask.scheduled = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetSettleTask.behavior;
                ViewDragHelper dragHelper = bottomSheetBehavior.M;
                // continueSettling is the ViewDragHelper step that advances a settle and returns
                // true while it has further to go; then settle is called again with the same
                // target state. Otherwise H is called with the target only when field L equals 2.
                // The scheduled flag is cleared before either path.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    bottomSheetSettleTask.settle(bottomSheetSettleTask.targetState);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.H(bottomSheetSettleTask.targetState);
                    return;
                } else {
                    return;
                }
            case 3:
                ManualGyroCalibrator manualGyroCalibrator = (ManualGyroCalibrator) this.payload;
                // The check-and-clear means onResume fires at most once until running is set
                // again, and the callback already sees running as false.
                if (manualGyroCalibrator.running) {
                    manualGyroCalibrator.running = false;
                    manualGyroCalibrator.callback.onResume();
                    return;
                }
                return;
            case 4:
                ViewPager viewPager = (ViewPager) this.payload;
                // 0 is ViewPager.SCROLL_STATE_IDLE; it is set before o() is called.
                viewPager.setScrollState(0);
                viewPager.o();
                return;
            case 5:
                Worker worker = (Worker) this.payload;
                // The catch takes Throwable, so Errors as well as exceptions from f() go to x.k
                // instead of escaping run; x.j receives the result only when f() returns normally.
                try {
                    WorkerResult result = worker.f();
                    worker.x.j(result);
                    return;
                } catch (Throwable th) {
                    worker.x.k(th);
                    return;
                }
            case 6:
                BluetoothDeviceChecker target = (BluetoothDeviceChecker) ((DeviceListTask) this.payload).target;
                SimpleDateFormat simpleDateFormat = BluetoothDeviceChecker.dateFormat;
                // getClass() on the target acts as a null check: a null target throws
                // NullPointerException before the device list is reloaded and the change is
                // announced.
                target.getClass();
                Log.i("Berry_UhmDatabase", "onFirstDeviceList()");
                BluetoothDeviceChecker.loadDevices();
                BluetoothDeviceChecker.notifyChanged();
                return;
            case 7:
                // The address is read once and reused for the matching update, the record lookup
                // and every log line.
                String lastConnectedAddress = AppInfo.getBtId();
                String str = "Berry_UhmDatabase";
                try {
                    ContentResolver contentResolver = Application.instance.getContentResolver();
                    // Two updates run in order. First every row whose last_launch is 1 is set to
                    // 0. Then rows whose bt_id equals the address are set to 1, so once both
                    // succeed the flag is 1 only on rows for this address. The same ContentValues
                    // object is reused, with its last_launch value replaced between the calls.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("last_launch", (Integer) 0);
                    Uri uri = ProviderUris.deviceUri;
                    int update = contentResolver.update(uri, contentValues, "last_launch = 1", null);
                    Log.i(str, "updateLastLaunchFlag() LAST_LAUNCH = 0 : count=" + update);
                    contentValues.put("last_launch", (Integer) 1);
                    int update2 = contentResolver.update(uri, contentValues, "bt_id = ?", new String[]{lastConnectedAddress});
                    // When no row matches the address, update2 is 0 and the record copy is
                    // skipped, although the first update has already cleared every flag.
                    if (update2 > 0) {
                        ArrayList deviceRegistry = BluetoothDeviceChecker.getDeviceRecords(lastConnectedAddress);
                        Log.i(str, "updateLastLaunchFlag copyDataFromOldProvider size: " + deviceRegistry.size());
                        if (deviceRegistry.size() > 0) {
                            Iterator iterator = deviceRegistry.iterator();
                            while (true) {
                                if (iterator.hasNext()) {
                                    DeviceRecord next = (DeviceRecord) iterator.next();
                                    // Only the first record whose firstCount is 1 is considered.
                                    // The loop breaks on it whether or not the copy runs, and the
                                    // copy runs only when isAtLeastVersion(80000) is false.
                                    if (next.firstCount.intValue() == 1) {
                                        Log.i(str, "updateLastLaunchFlag copyDataFromOldProvider deviceRegistryData.connected: " + next.secondCount);
                                        if (!DeviceUtils.isAtLeastVersion(80000)) {
                                            DashboardHelper.copyDataFromOldProvider2(Application.instance, next);
                                        }
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    Log.i(str, "updateLastLaunchFlag(" + AddressMasker.mask(lastConnectedAddress) + ") LAST_LAUNCH = 1 : count=" + update2);
                    BluetoothDeviceChecker.logOperation("updateLastLaunchDevice(" + AddressMasker.mask(lastConnectedAddress) + ")");
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                    Log.e(str, "updateLastLaunchFlag(" + AddressMasker.mask(lastConnectedAddress) + ") : failed !!!");
                } catch (Throwable th2) {
                    Log.i(str, "updateLastLaunchFlag() : Exception : " + th2);
                }
                // The broadcast is sent after the try on both success and failure; the payload
                // must be a BluetoothDeviceChecker here for its context.
                DeviceUtils.sendBroadcast(((BluetoothDeviceChecker) this.payload).context, new Intent("com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS"));
                return;
            case 8:
                LogUtil.appendAndLog(new StringBuilder("LaunchMode: "), LaunchActivity.launchMode, "Berry_LaunchActivity");
                LaunchActivity launchActivity = (LaunchActivity) this.payload;
                launchActivity.getClass();
                // A splash mode of -1 skips navigation and leaves this activity in place. Any
                // other mode starts one of two home activities, picked by isAtLeastVersion(80000),
                // and then finishes this one.
                if (LaunchActivity.getSplashMode() != -1) {
                    Intent intent = null;
                    if (DeviceUtils.isAtLeastVersion(80000)) {
                        intent = new Intent(launchActivity, HomeOneUI8xActivity.class);
                    } else {
                        intent = new Intent(launchActivity, HomeActivity.class);
                    }
                    launchActivity.startActivity(intent);
                    launchActivity.finish();
                    // startActivity and finish have already run, so a NoSuchMethodError from the
                    // transition call only loses the animation and is logged.
                    try {
                        LaunchActivity.applyTransitionAnimation(launchActivity);
                        return;
                    } catch (NoSuchMethodError e3) {
                        Log.i("Berry_LaunchActivity", "onResume() start noSuchMethodError = " + e3);
                        return;
                    }
                }
                return;
            case 9:
                PendingTask pendingTask = (PendingTask) this.payload;
                // cleanup runs only after run returns normally; if run throws, cleanup is skipped.
                pendingTask.run();
                pendingTask.cleanup();
                return;
            case 10:
                // Only two exact messages are swallowed: an IllegalStateException about acting
                // after onSaveInstanceState, and a NullPointerException about a null
                // FragmentHostCallback handler. Any other exception of those types, or the same
                // type with a different message, is rethrown.
                try {
                    ComponentActivity.t((ComponentActivity) this.payload);
                    return;
                } catch (IllegalStateException e4) {
                    if (!TextUtils.equals(e4.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e4;
                    }
                    return;
                } catch (NullPointerException e5) {
                    if (!TextUtils.equals(e5.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e5;
                    }
                    return;
                }
            case 11:
                DialogFragment dismissFragment = (DialogFragment) this.payload;
                dismissFragment.u0.onDismiss(dismissFragment.C0);
                return;
            case 12:
                Fragment fragment = (Fragment) this.payload;
                if (fragment.c0 != null) {
                    // getClass() on d() throws if d() returns null, and it is reached only when c0
                    // is non-null.
                    fragment.d().getClass();
                    return;
                }
                return;
            case 13:
                ((FragmentManager) this.payload).A(true);
                return;
            case 14:
                Object pendingValue;
                z_2 holder = (z_2) this.payload;
                // The value is taken and replaced with z_2.k while holding the lock on holder.a. j
                // is called only after the lock is released, so j never runs under that lock.
                synchronized (holder.a) {
                    pendingValue = holder.f;
                    holder.f = z_2.k;
                }
                ((z_2) this.payload).j(pendingValue);
                return;
            case 15:
                androidx.viewpager2.adapter.c_2 adapter = (androidx.viewpager2.adapter.c_2) this.payload;
                adapter.D = false;
                adapter.o();
                return;
            case 16:
                VisibilityRunnable visibilityRunnable = (VisibilityRunnable) this.payload;
                TouchDelegateComposer delegate = new TouchDelegateComposer(((SnackbarContentLayout) visibilityRunnable.content).y);
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) visibilityRunnable.content;
                // Half the measured height of u is used on all four sides, e.g. a measured height
                // of 48 px gives 24 px each way. If u has not been measured yet, the height is 0
                // and so is every side.
                int measuredHeight = snackbarContentLayout.u.getMeasuredHeight() / 2;
                delegate.add(snackbarContentLayout.u, TouchRects.of(measuredHeight, measuredHeight, measuredHeight, measuredHeight));
                snackbarContentLayout.y.setTouchDelegate(delegate);
                return;
            case 17:
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) this.payload;
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the progress view stops drawing
                // but keeps its space in the layout.
                deviceViewHolder.connectionButton.setVisibility(0);
                deviceViewHolder.connectionProgress.setVisibility(4);
                return;
            case 18:
                com.bumptech.glide.n_2 glideTarget = (com.bumptech.glide.n_2) this.payload;
                glideTarget.v.y(glideTarget);
                return;
            case 19:
                View view2 = ((TextInputLayout) this.payload).v.z;
                // Calling jumpDrawablesToCurrentState right after performClick makes the view's
                // drawables skip their state-change animations and show the current state at once.
                view2.performClick();
                view2.jumpDrawablesToCurrentState();
                return;
            case 20:
                HomeOneUI8xActivity homeOneUI8xActivity = (HomeOneUI8xActivity) this.payload;
                homeOneUI8xActivity.onShow();
                return;
            case 21:
                IOException timeoutException = new IOException("TIMEOUT");
                // The handler receives an IOException with the message TIMEOUT; the warning is
                // logged only when onTimeout returns true.
                if (((RpcResponseHandler) this.payload).onTimeout(timeoutException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 22:
                DialogLayoutListener layoutListener = (DialogLayoutListener) this.payload;
                int orientation = layoutListener.controller.context.getResources().getConfiguration().orientation;
                AlertDialogController controller = layoutListener.controller;
                // Paddings are recomputed only when the orientation differs from the one last
                // recorded. The record is refreshed after this block on both paths, so the next
                // run compares against the current orientation.
                if (orientation != controller.lastOrientation) {
                    int parentPanelId = IdRes.parentPanel;
                    Window window = controller.window;
                    View parentPanel = window.findViewById(parentPanelId);
                    View middlePanel = window.findViewById(IdRes.middlePanel);
                    // parentPanel is dereferenced without a null check, so the window must contain
                    // it whenever the orientation changes; any of the inner views may be absent
                    // and is then skipped.
                    View titleTemplate = parentPanel.findViewById(IdRes.title_template);
                    View scrollView = parentPanel.findViewById(IdRes.scrollView);
                    View topPanel = parentPanel.findViewById(IdRes.topPanel);
                    View buttonBar = parentPanel.findViewById(IdRes.buttonBarLayout);
                    View customPanel = parentPanel.findViewById(IdRes.customPanel);
                    View contentPanel = parentPanel.findViewById(IdRes.contentPanel);
                    // A panel counts as present when it exists and is not GONE (8); an INVISIBLE
                    // panel still counts.
                    boolean hasCustomPanel = (customPanel == null || customPanel.getVisibility() == 8) ? false : true;
                    boolean hasTopPanel = (topPanel == null || topPanel.getVisibility() == 8) ? false : true;
                    boolean hasContentPanel = (contentPanel == null || contentPanel.getVisibility() == 8) ? false : true;
                    View customTitleView = controller.customTitleView;
                    if (customTitleView != null && customTitleView.getVisibility() != 8) {
                        hasCustomTitle = true;
                    }
                    Resources resources = controller.context.getResources();
                    if (middlePanel != null) {
                        // The middle panel loses its top padding when the custom title is shown,
                        // or when the custom panel is the only one of the three present. For
                        // example, a custom panel with no top or content panel gives padding 0,
                        // while adding a visible content panel restores the title top padding.
                        if ((hasCustomPanel && !hasTopPanel && !hasContentPanel) || hasCustomTitle) {
                            middlePanel.setPadding(0, 0, 0, 0);
                        } else {
                            middlePanel.setPadding(0, resources.getDimensionPixelSize(DimenIds.sesl_dialog_title_padding_top), 0, 0);
                        }
                    }
                    if (titleTemplate != null) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(DimenIds.sesl_dialog_padding_horizontal);
                        // The title template's bottom padding is dropped only when the custom and
                        // top panels are present and the content panel is absent; every other
                        // combination keeps it.
                        if (!hasCustomPanel || !hasTopPanel || hasContentPanel) {
                            titleTemplate.setPadding(dimensionPixelSize, 0, dimensionPixelSize, resources.getDimensionPixelSize(DimenIds.sesl_dialog_title_padding_bottom));
                        } else {
                            titleTemplate.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                        }
                    }
                    if (scrollView != null) {
                        scrollView.setPadding(resources.getDimensionPixelSize(DimenIds.sesl_dialog_body_text_scroll_padding_start), 0, resources.getDimensionPixelSize(DimenIds.sesl_dialog_body_text_scroll_padding_end), resources.getDimensionPixelSize(DimenIds.sesl_dialog_body_text_padding_bottom));
                    }
                    if (buttonBar != null) {
                        int dimensionPixelSize2 = resources.getDimensionPixelSize(DimenIds.sesl_dialog_button_bar_padding_horizontal);
                        buttonBar.setPadding(dimensionPixelSize2, 0, dimensionPixelSize2, resources.getDimensionPixelSize(DimenIds.sesl_dialog_button_bar_padding_bottom));
                    }
                    layoutListener.rootView.requestLayout();
                }
                AlertDialogController dialogController = layoutListener.controller;
                dialogController.lastOrientation = dialogController.context.getResources().getConfiguration().orientation;
                return;
            case 23:
                ToolbarMenuHost host = (ToolbarMenuHost) this.payload;
                Window.Callback callback = host.windowCallback;
                Menu menu = host.getMenu();
                DeferredMenu deferredMenu = null;
                // For a DeferredMenu, updates are suspended for the rebuild and resumed in
                // finally, so they resume even if a callback throws.
                boolean isDeferred = menu instanceof DeferredMenu;
                if (isDeferred) {
                    deferredMenu = (DeferredMenu) menu;
                }
                if (isDeferred) {
                    deferredMenu.suspendUpdates();
                }
                try {
                    menu.clear();
                    // onPreparePanel runs only when onCreatePanelMenu returns true. If either
                    // returns false, the menu is cleared again, leaving it empty rather than
                    // half-built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (isDeferred) {
                        deferredMenu.resumeUpdates();
                    }
                }
            case 24:
                AutoScrollController autoScroller = (AutoScrollController) this.payload;
                // When animating is false nothing happens, so a frame posted before the flag was
                // cleared ends here without scrolling.
                if (autoScroller.animating) {
                    // On a reset the ramp restarts at the current animation time with stopTime -1
                    // and stopValue 0.5. deltaTime is set to the same time, so the first elapsed
                    // time below is measured from the reset.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollRamp resetRamp = autoScroller.scroller;
                        resetRamp.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        resetRamp.startTime = currentAnimationTimeMillis;
                        resetRamp.stopTime = -1L;
                        resetRamp.deltaTime = currentAnimationTimeMillis;
                        resetRamp.stopValue = 0.5f;
                    }
                    ScrollRamp scrollRamp = autoScroller.scroller;
                    // Scrolling continues while the ramp has no stop time (0 or less) or is still
                    // within rampDownDuration after it. Past that point animating is cleared and
                    // no further frame is posted.
                    if (scrollRamp.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollRamp.stopTime + scrollRamp.rampDownDuration) {
                        if (!autoScroller.shouldAnimate()) {
                            autoScroller.animating = false;
                            return;
                        }
                        // After needsCancel is set, one ACTION_CANCEL (3) at 0,0 is sent to the
                        // target on the next frame and recycled after dispatch.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            MotionEvent scrollCancelEvent = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            autoScroller.target.onTouchEvent(scrollCancelEvent);
                            scrollCancelEvent.recycle();
                        }
                        scrollRamp = autoScroller.scroller;
                        long lastTime = scrollRamp.deltaTime;
                        // A deltaTime of 0 means the ramp was never started, and this throws
                        // rather than computing a delta.
                        if (lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollRamp.getValueAt(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - lastTime;
                        scrollRamp.deltaTime = currentAnimationTimeMillis2;
                        // Scroll per frame is elapsed ms × (4v − 4v²) × velocity, truncated to
                        // int. The factor peaks at 1 for v = 0.5 and is 0 at v = 0 or 1. For
                        // example, 16 ms at v = 0.5 with velocity 2 gives 32, and v = 0.25 gives
                        // 0.75 × 32 = 24.
                        int scrollAmount = (int) (elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * scrollRamp.velocity);
                        autoScroller.listView.scrollListBy(scrollAmount);
                        WeakHashMap views = ViewRegistry.views;
                        // Reposting this same task on the next animation frame keeps the loop
                        // running until one of the stop checks above clears animating.
                        autoScroller.target.postOnAnimation(this);
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 25:
                ((ProfileController) this.payload).refresh();
                return;
            case 26:
                SignOutLogger signOutLogger = ((ProfileController) ((ProviderWrapper) this.payload).controller).signOutLogger;
                // The message is built from the logger's own runtime class name.
                signOutLogger.log(signOutLogger.getClass().getName() + " disconnecting because it was signed out.");
                return;
            case 27:
                ((RpcSession) this.payload).eventBus.post(new RpcErrorEvent(4));
                return;
            case 28:
                throw null;
            default:
                // Reached for every taskId outside 0 to 28. isBusy is cleared even when no dialog
                // is showing. The dialog is cancelled and its reference dropped only when it
                // exists and is showing; otherwise the field is left as it is.
                Log.i("Berry_ConnectionsActivity", "resetProgressDialogTimeOut run");
                ConnectionsActivity connectionsActivity = (ConnectionsActivity) this.payload;
                connectionsActivity.isBusy = false;
                Dialog dialog = connectionsActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    connectionsActivity.progressDialog.cancel();
                    connectionsActivity.progressDialog = null;
                    return;
                }
                return;
        }
    }

    /**
     * Leaves payload null, so running such a task logs that the view is null and returns.
     */
    public DispatchTask() {
        this.taskId = 1;
    }
}
