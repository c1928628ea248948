/*
 * Receives system notification callbacks and hands qualifying posted notifications to a task on
 * the main thread. onCreate publishes the service as the static instance and takes a first
 * snapshot of active notifications. The connect and disconnect callbacks toggle the connected
 * flag, which isListenerConnected reads through that instance. A posted notification is forwarded
 * only when the core service is connected, audio goes out over Bluetooth and the notification is
 * not ongoing. Two static helpers respace caller strings and turn an implicit intent into an
 * explicit one.
 */
package com.samsung.accessory.berrymgr.core.notification;

import dispatch.TaskRunnable;

import app.accessibility.BerryUtil;

import app.syvelor.SyveLorManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.samsung.accessory.hearablemgr.Application;

import app.hearing.ui.DispatchRunnable;

import java.util.List;

import logging.Logger2;

import app.notification.AlarmSettings;

import common.FeatureFlags;

public class NotificationListener extends NotificationListenerService {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this service, so an
     * older service's teardown cannot wipe a newer one.
     */
    public static NotificationListener instance;
    /**
     * Holds the application object taken from Application.instance, not the service itself;
     * onNotificationPosted passes it to AlarmSettings.
     */
    public Context context;
    /**
     * Snapshot refreshed in onCreate and onNotificationRemoved; when getActiveNotifications
     * throws, it keeps its previous value, which is null right after creation.
     */
    public StatusBarNotification[] activeNotifications = null;
    /**
     * Written under the instance lock by onListenerConnected and onListenerDisconnected.
     */
    public boolean connected;

    // Drops '-' between two digits and '+' before a digit, and puts a space after every digit.
    public static String arrangeCaller(String str) {
        Logger2.debug("Berry_NotificationListener", "arrangeCaller()");
        StringBuilder sb = new StringBuilder();
        try {
            // Example: "+1-555-0100" becomes "1 5 5 5 0 1 0 0 ", with a trailing space. A '-' at
            // index 0 falls through to the last branch, so it is kept and gets no space.
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (charAt == '-' && i > 0) {
                    if (!Character.isDigit(str.charAt(i - 1)) || !Character.isDigit(str.charAt(i + 1))) {
                        sb.append(charAt);
                    }
                } else if (charAt == '+') {
                    if (!Character.isDigit(str.charAt(i + 1))) {
                        sb.append(charAt);
                    }
                } else {
                    sb.append(charAt);
                    if (Character.isDigit(charAt)) {
                        sb.append(' ');
                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static Intent resolveIntentComponent(Context context, Intent intent) {
        // Flags 0 add no extra match filtering; when several activities match, only the first
        // entry in the returned list is used.
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (queryIntentActivities == null || queryIntentActivities.size() == 0) {
            return null;
        }
        ActivityInfo activityInfo = queryIntentActivities.get(0).activityInfo;
        String str = activityInfo.packageName;
        String str2 = activityInfo.name;
        ComponentName componentName = new ComponentName(str, str2);
        // The caller's intent is copied, so only the returned intent carries the explicit
        // component; a null return means nothing matched.
        Intent intent2 = new Intent(intent);
        intent2.setComponent(componentName);
        return intent2;
    }

    public static synchronized boolean isListenerConnected() {
        boolean z;
        // The method is already synchronized on the class, so these blocks re-enter the same lock.
        // The result is true only when instance is non-null and its connected flag is set.
        synchronized (NotificationListener.class) {
            z = false;
            if (instance != null) {
                synchronized (NotificationListener.class) {
                    if (instance.connected) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        instance = this;
        this.context = Application.instance;
        try {
            this.activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.debug("Berry_NotificationListener", "onCreate()");
    }

    @Override // android.service.notification.NotificationListenerService, android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        Logger2.debug("Berry_NotificationListener", "onDestroy()");
        if (instance == this) {
            instance = null;
        }
        // new Handler() uses the looper of the thread running onDestroy. DispatchRunnable with 13
        // and this runs 3000 ms later, after the static instance has been cleared.
        new Handler().postDelayed(new DispatchRunnable(13, this), 3000L);
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onListenerConnected() {
        super.onListenerConnected();
        Logger2.debug("Berry_NotificationListener", "onListenerConnected()");
        synchronized (this) {
            this.connected = true;
        }
        String str = SyveLorManager.deviceModel;
        BerryUtil.sendLogMessage(7, "onListenerConnected()");
        // Read before the branch but used only when the core service is connected.
        FeatureFlags featureFlags = Application.notificationCoreService.featureFlags;
        Logger2.debug("Berry_NotificationListenerBindManagerV2", "ensureServiceState()");
        // If the core service is disconnected, FeatureFlags.releaseService is called. Otherwise
        // connected is already true on this object, so ensureService runs only if instance is null
        // or refers to another object.
        if (!Application.coreService.isConnected()) {
            FeatureFlags.releaseService();
        } else {
            if (isListenerConnected()) {
                return;
            }
            featureFlags.ensureService();
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger2.debug("Berry_NotificationListener", "onListenerDisconnected()");
        synchronized (this) {
            this.connected = false;
        }
        String str = SyveLorManager.deviceModel;
        BerryUtil.sendLogMessage(7, "onListenerDisconnected()");
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        Logger2.debug("Berry_NotificationListener", "onNotificationPosted()::sbn.getPackageName() = " + statusBarNotification.getPackageName());
        // The three checks run in this order, and each one returns early with its own log line.
        if (!Application.coreService.isConnected()) {
            Logger2.debug("Berry_NotificationListener", "onNotificationPosted():: Not connected");
            return;
        }
        if (!AlarmSettings.isBluetoothOutput(this.context)) {
            Logger2.debug("Berry_NotificationListener", "speakTTS:: Not bluetooth out put");
            return;
        }
        if (statusBarNotification.isOngoing()) {
            Logger2.debug("Berry_NotificationListener", "This Notification is On-Going, let's skip it [ " + statusBarNotification.getPackageName() + "]");
            return;
        }
        // Posts TaskRunnable with 28, this service, the notification and false onto the main
        // looper instead of doing the work inside this callback.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(28, this, statusBarNotification, false));
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        Logger2.debug("Berry_NotificationListener", "onNotificationRemoved()");
        try {
            // Only the cached array is refreshed; a removal is not forwarded anywhere else.
            this.activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
