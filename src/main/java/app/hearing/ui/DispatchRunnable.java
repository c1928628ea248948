/*
 * Runs one deferred task per instance: the constructor stores a type code and a target object, and
 * run switches on the type and casts the target to whatever that branch expects, so a mismatched
 * pair fails with ClassCastException. The branches cover device messaging, animations, view state,
 * a background job loop, a reference-queue drain, a notification-access prompt, package changes,
 * wake-lock timeouts, callbacks and database change tracking. Type 16 calls
 * findInvalidatedTableIds inside its own transaction and hands the result to every registered
 * observer. Types 2 and 9 keep looping on the calling thread, and any type outside 0 to 17 treats
 * the target as a callback holder.
 */
package app.hearing.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.accessory.berrymgr.core.notification.NotificationListener;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

import builders.SetCollector;
import cache.ReferenceCleaner;
import callbacks.CallbackHolder;
import callbacks.PendingCallback;
import checks.Preconditions;
import app.res.ColorRes;
import res.DrawableRes;
import androidx.sqlite.db.SimpleSQLiteQuery;
import res.MipmapRes;
import res.StringRes;
import app.intent.DeviceUtils;
import drag.DragHelper;
import invalidation.TableChangeTracker;
import invalidation.TableObserverEntry;
import jobs.Job;
import jobs.JobQueue;
import jobs.JobRunner;
import logging.Logger2;
import applog.AppLog;
import app.device.ModeMessage;
import notifications.ExpandedTextStyle;
import notifications.NotificationBuilder;
import app.notification.AlarmSettings;
import app.notification.NotificationManager2;
import packages.PackageChangeHandler;
import permission.PermissionDialogListener;
import refs.TrackedReference;
import requests.FumoRequestBase;
import scrolling.ScrollThumbController;
import sets.EmptyIdSet;
import setup.AllSetActivityStep;
import setup.AllSetAnimationListener;
import setup.AllSetFragmentStep;
import setup.YouAreAllSetFragment;
import sqlite.DatabaseSession;
import app.db.sqlite.SqlStatement;
import kotlin.io.CloseableKt;
import ui.UiUtil;
import wakelock.TimedWakeLock;
import widget.DrawableStateView;
import widget.ProgressAnimationRef;
import widget.TooltipHoverHandler;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

/**
 * Runs one of several deferred UI and background tasks, chosen by {@code type}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Object the chosen branch acts on; its runtime type must match what type requires, for
     * example a TableChangeTracker for 16 or a Context for 15.
     */
    public final Object target;
    /**
     * Selects the branch in run: 0 through 17 each have a case, and every other value, negatives
     * included, goes to the callback-holder branch.
     */
    public final int type;

    /**
     * Takes the type first and the target second; nothing is checked until run casts the target.
     */
    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Collects the ids of the tables marked as invalidated.
     */
    public SetCollector findInvalidatedTableIds() {
        // Expects to run inside a write transaction, as type 16 arranges, so the read of flagged
        // rows and the cleanup statement sit in the same transaction.
        TableChangeTracker tracker = (TableChangeTracker) this.target;
        SetCollector tableIds = new SetCollector();
        // Only rows with invalidated = 1 are read, and column 0 of each row is taken as the table
        // id.
        Cursor cursor = tracker.database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                tableIds.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        // Normal path: the cursor is closed after the last row and before any write runs.
        CloseableKt.closeFinally(cursor, null);
        // The cleanup statement runs only when at least one id was found; an empty result leaves
        // the table untouched and is returned as is.
        SetCollector builtIds = FumoRequestBase.build(tableIds);
        if (!builtIds.backingMap.isEmpty()) {
            // A tracker with no prepared cleanup statement fails here with IllegalStateException,
            // which type 16 catches and logs, leaving its transaction unmarked as successful.
            if (((TableChangeTracker) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            SqlStatement statement = ((TableChangeTracker) this.target).cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            statement.executeUpdateDelete();
        }
        return builtIds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                HearingEnhancementsActivity target = (HearingEnhancementsActivity) this.target;
                // pendingValue is narrowed to a byte, so only values from -128 to 127 pass
                // unchanged; 200, for example, would be sent as -56.
                Application.coreService.sendSppMessage(new ModeMessage((byte) -113, (byte) target.pendingValue));
                // The assignment inside the argument stores pendingValue in deviceState first,
                // and that stored value is what gets passed on.
                com.bumptech.glide.c_2.W("2711", com.bumptech.glide.c_2.G(target.deviceState.soundBalance = target.pendingValue));
                return;
            case 1:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 2:
                // Runs jobs until awaitJobToRun returns null. The wait holds the runner's monitor,
                // but the job itself runs after the synchronized block, so the monitor is free
                // while it runs.
                while (true) {
                    JobRunner runner = (JobRunner) this.target;
                    Job job;
                    synchronized (runner) {
                        job = runner.awaitJobToRun();
                    }
                    if (job == null) {
                        return;
                    }
                    JobQueue queue = job.queue;
                    Preconditions.checkNotNull(queue);
                    // Timing is measured only when FINE logging is on; otherwise startNanos stays
                    // -1 and is never read.
                    boolean loggable = JobRunner.logger.isLoggable(Level.FINE);
                    long startNanos;
                    if (loggable) {
                        startNanos = System.nanoTime();
                        Logger2.logJob(job, queue, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        JobRunner.runJob(runner, job);
                    } catch (Throwable e) {
                        try {
                            PermissionDialogListener backend = runner.backend;
                            ((ThreadPoolExecutor) backend.executor).execute(this);
                            throw e;
                        } finally {
                            if (loggable) {
                                Logger2.logJob(job, queue, Preconditions.concatPrefix(Logger2.formatDuration(System.nanoTime() - startNanos), "failed a run in "));
                            }
                        }
                    }
                    // Reached only when runJob returned normally; the loop then asks for the next
                    // job.
                    if (loggable) {
                        Logger2.logJob(job, queue, Preconditions.concatPrefix(Logger2.formatDuration(System.nanoTime() - startNanos), "finished run in "));
                    }
                }
            case 3:
                // State 1 cancels the running animator first, state 2 goes straight to the fade,
                // and any other state returns with nothing changed.
                ScrollThumbController thumbController = (ScrollThumbController) this.target;
                int animationState = thumbController.animationState;
                final ValueAnimator valueAnimator = thumbController.showHideAnimator;
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // Sets state 3, then animates from the current animated value down to 0 over 500
                // ms, so a half-shown thumb fades only the rest of the way; the animated value
                // must be a Float.
                thumbController.animationState = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 4:
                ((StaggeredGridLayoutManager) this.target).R0();
                return;
            case 5:
                DrawableStateView stateView = (DrawableStateView) this.target;
                // The pending state is cleared before the refresh, so drawableStateChanged runs
                // with it already null.
                stateView.pendingDrawableState = null;
                stateView.drawableStateChanged();
                return;
            case 6:
                // The reference may already be cleared; when the bar is gone nothing is started.
                SeslProgressBar progressBar = (SeslProgressBar) ((ProgressAnimationRef) this.target).barRef.get();
                if (progressBar != null) {
                    ((AnimatedVectorDrawable) progressBar.W).start();
                }
                return;
            case 7:
                ((Toolbar) this.target).v();
                return;
            case 8:
                TooltipHoverHandler tooltipHandler = (TooltipHoverHandler) this.target;
                View view = tooltipHandler.anchorView;
                // Hides the tooltip only when an anchor view exists and is no longer hovered; a
                // null anchor or a hovered one leaves it showing.
                if (view == null || view.isHovered()) {
                    return;
                }
                Log.i("TooltipCompatHandler", "isHovered is false. Hide!!");
                tooltipHandler.hide();
                return;
            case 9:
                ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                // This loop runs until the thread is interrupted. It blocks on the queue and hands
                // each dequeued reference to cleanupReference.
                while (true) {
                    try {
                        cleaner.cleanupReference((TrackedReference) ((ReferenceQueue) cleaner.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        // remove clears the interrupt flag when it throws, so the flag is set
                        // again before returning, letting code further up the thread still see it.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 10:
                Log.i("Berry_SettingsActivity", "resetProgressDialogTimeOut run");
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // stateFlag is cleared on every timeout, but the dialog is cancelled and dropped
                // only when it exists and is showing; a hidden dialog stays referenced.
                settingsActivity.stateFlag = false;
                Dialog dialog = settingsActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    settingsActivity.progressDialog.cancel();
                    settingsActivity.progressDialog = null;
                    return;
                }
                return;
            case 11:
                YouAreAllSetActivity youAreAllSetActivity = (YouAreAllSetActivity) this.target;
                // Plays the completion animation, then slides completeText up from 36 dp below its
                // place while fading it from 0 to 1 over one second; fill-after keeps the final
                // position and opacity.
                youAreAllSetActivity.completeAnimation.play();
                AnimationSet animationSet = new AnimationSet(false);
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, UiUtil.dpToPx(36.0f), 0.0f);
                translateAnimation.setDuration(1000L);
                translateAnimation.setInterpolator(new PathInterpolator(0.11f, 0.57f, 0.0f, 1.0f));
                translateAnimation.setFillAfter(true);
                animationSet.addAnimation(translateAnimation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000L);
                alphaAnimation.setInterpolator(new PathInterpolator(0.11f, 0.57f, 0.0f, 1.0f));
                alphaAnimation.setFillAfter(true);
                // The listener on the fade gets index 0 and the activity; type 12 builds the same
                // set with index 1 and the fragment.
                alphaAnimation.setAnimationListener(new AllSetAnimationListener(0, youAreAllSetActivity));
                animationSet.addAnimation(alphaAnimation);
                youAreAllSetActivity.completeText.startAnimation(animationSet);
                Handler handler = youAreAllSetActivity.handler;
                // Two follow-up steps go on the same handler, 3350 ms and 10000 ms after this
                // runs, so step 0 always fires before step 1.
                handler.postDelayed(new AllSetActivityStep(youAreAllSetActivity, 0), 3350L);
                handler.postDelayed(new AllSetActivityStep(youAreAllSetActivity, 1), 10000L);
                return;
            case 12:
                // Same sequence as type 11, for the fragment, with fragment steps 0 and 1 at the
                // same delays.
                YouAreAllSetFragment allSetFragment = (YouAreAllSetFragment) this.target;
                allSetFragment.completeAnimation.play();
                AnimationSet animationSet2 = new AnimationSet(false);
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, UiUtil.dpToPx(36.0f), 0.0f);
                translateAnimation2.setDuration(1000L);
                translateAnimation2.setInterpolator(new PathInterpolator(0.11f, 0.57f, 0.0f, 1.0f));
                translateAnimation2.setFillAfter(true);
                animationSet2.addAnimation(translateAnimation2);
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation2.setDuration(1000L);
                alphaAnimation2.setInterpolator(new PathInterpolator(0.11f, 0.57f, 0.0f, 1.0f));
                alphaAnimation2.setFillAfter(true);
                alphaAnimation2.setAnimationListener(new AllSetAnimationListener(1, allSetFragment));
                animationSet2.addAnimation(alphaAnimation2);
                allSetFragment.completeText.startAnimation(animationSet2);
                Handler handler2 = allSetFragment.handler;
                handler2.postDelayed(new AllSetFragmentStep(allSetFragment, 0), 3350L);
                handler2.postDelayed(new AllSetFragmentStep(allSetFragment, 1), 10000L);
                return;
            case 13:
                // Does nothing when the listener is already enabled. When isSupportedPlatform
                // holds and platformVersion is below 27, only handleLegacyPlatform can run, and
                // only if SDK_INT is also below 27; otherwise a notification asks for notification
                // access.
                if (!AlarmSettings.isListenerEnabled()) {
                    if (DeviceUtils.isSupportedPlatform() && DeviceUtils.platformVersion() < 27) {
                        if (DeviceUtils.isSupportedPlatform() && Build.VERSION.SDK_INT < 27) {
                            AlarmSettings.handleLegacyPlatform();
                        }
                    } else {
                        Context context = ((NotificationListener) this.target).context;
                        Logger2.log("Berry_NotificationListener", "makeNotification4Permission");
                        try {
                            // A null context is logged and no notification is posted.
                            if (context == null) {
                                Logger2.log("Berry_NotificationListener", "makeNotification4Permission - context is null");
                            } else {
                                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                                NotificationBuilder builder = new NotificationBuilder(context, "010_general_notifications");
                                String string = context.getString(StringRes.sbn_notification_access);
                                String string2 = context.getString(StringRes.sbn_notification_access_desc);
                                int iconRes = DrawableRes.indicator_icon_buds;
                                builder.notification.icon = iconRes;
                                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), MipmapRes.ic_gw_launcher));
                                // Title and expanded text both pass through limitLength before
                                // they are set.
                                builder.contentTitle = NotificationBuilder.limitLength(string);
                                builder.setContentText(string2);
                                ExpandedTextStyle textStyle = new ExpandedTextStyle(3, false);
                                textStyle.bigText = NotificationBuilder.limitLength(string2);
                                builder.setStyle(textStyle);
                                builder.color = context.getColor(ColorRes.color_primary);
                                // Android 12 and later require FLAG_IMMUTABLE, or another
                                // mutability flag, for every PendingIntent.
                                PendingIntent activity = PendingIntent.getActivity(context, 0,
                                        NotificationListener.resolveIntentComponent(context,
                                        new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")), PendingIntent.FLAG_IMMUTABLE);
                                Notification notification = builder.notification;
                                // DEFAULT_ALL is sound, vibration and lights. FLAG_AUTO_CANCEL
                                // makes a tap dismiss it.
                                notification.defaults = Notification.DEFAULT_ALL;
                                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                builder.contentIntent = activity;
                                // Posting under the fixed id 0 replaces an earlier prompt from
                                // this code instead of stacking a second one.
                                notificationManager.notify(0, builder.build());
                            }
                        } catch (NullPointerException e) {
                            Logger2.log("Berry_NotificationListener", e.toString());
                        }
                    }
                }
                return;
            case 14:
                PackageChangeHandler changeHandler = (PackageChangeHandler) this.target;
                Context context2 = changeHandler.context;
                Intent intent3 = changeHandler.intent;
                // Runs only when the intent carries data; for package:com.example.app,
                // getSchemeSpecificPart yields com.example.app, which is looked up and routed to
                // the enabled or the disabled handler.
                Uri data = intent3.getData();
                if (data != null) {
                    String schemeSpecificPart = data.getSchemeSpecificPart();
                    AppLog.logConcat("ACTION_PACKAGE_CHANGED = ", schemeSpecificPart, "Berry_PackageManagerReceiver");
                    ApplicationInfo applicationInfo = changeHandler.getApplicationInfo(context2, schemeSpecificPart);
                    // A package whose info cannot be found is logged and ignored.
                    if (applicationInfo == null) {
                        Log.e("Berry_PackageManagerReceiver", "AppInfo is null!");
                        return;
                    } else if (applicationInfo.enabled) {
                        changeHandler.onPackageEnabled(context2, intent3);
                        return;
                    } else {
                        changeHandler.onPackageDisabled(context2, intent3);
                        return;
                    }
                }
                return;
            case 15:
                Context context3 = (Context) this.target;
                // Marks the notification list as changed before broadcasting, then refreshes the
                // enabled apps before the app list.
                NotificationManager2.getInstance(context3).listChanged = true;
                DeviceUtils.broadcast(context3, new Intent("android.intent.action.NOTIFICATION_LIST_UPDATE"));
                PackageChangeHandler.updateEnabledApps(context3);
                PackageChangeHandler.updateAppList(context3);
                return;
            case 16:
                TableChangeTracker tracker = (TableChangeTracker) this.target;
                // The read lock is held for the whole check and read, and the finally below
                // releases it on every path, the early returns included.
                Lock lock = tracker.database.closeLock.readLock();
                lock.lock();
                Set invalidatedIds;
                try {
                    // Returns without work when the tracker is not initialized, when no refresh is
                    // pending, or when the writable database is already in a transaction.
                    // compareAndSet also clears the pending flag, so several queued runs after one
                    // change read the log only once.
                    if (!tracker.ensureInitialization() || !tracker.pendingRefresh.compareAndSet(true, false)
                            || tracker.database.getOpenHelper().getWritableDatabase().isInTransaction()) {
                        return;
                    }
                    // setTransactionSuccessful is reached only when findInvalidatedTableIds
                    // returns normally, and endTransaction runs in either case.
                    DatabaseSession session = tracker.database.getOpenHelper().getWritableDatabase();
                    session.beginTransaction();
                    try {
                        invalidatedIds = findInvalidatedTableIds();
                        session.setTransactionSuccessful();
                    } finally {
                        session.endTransaction();
                    }
                } catch (IllegalStateException e3) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e3);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                } catch (SQLiteException e2) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                } finally {
                    lock.unlock();
                }
                // No invalidated tables means no observer is called.
                if (invalidatedIds.isEmpty()) {
                    return;
                }
                // Every observer gets the same id set while observerMap's monitor is held.
                synchronized (tracker.observerMap) {
                    Iterator iterator = tracker.observerMap.iterator();
                    while (iterator.hasNext()) {
                        ((TableObserverEntry) ((Map.Entry) iterator.next()).getValue()).notifyTables(invalidatedIds);
                    }
                }
                return;
            case 17:
                TimedWakeLock wakeLock = (TimedWakeLock) this.target;
                // All checks and releases happen while holding wakeLock.lock.
                Object wakeLockMonitor = wakeLock.lock;
                synchronized (wakeLockMonitor) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        // If forceRelease leaves the lock still held, heldCount is set to 1 and
                        // release is called once more as a last attempt.
                        if (wakeLock.isHeld()) {
                            wakeLock.heldCount = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            default:
                // Any type not listed above: the holder's callback is invoked while its lock is
                // held, and a null callback is skipped.
                Object callbackLock = ((CallbackHolder) this.target).lock;
                synchronized (callbackLock) {
                    CallbackHolder callbackHolder = (CallbackHolder) this.target;
                    PendingCallback callback = (PendingCallback) callbackHolder.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                return;
        }
    }
}
