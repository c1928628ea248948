/*
 * Builds the app's process-wide Bluetooth, notification and device managers when the process
 * starts and unwinds them at termination. onCreate sets the static instance and appContext first
 * and binds MainService. It then starts the headset, A2DP and, on API 33 and up, LE Audio proxy
 * requesters and registers the Bluetooth state receivers. After that it stores CoreService,
 * NotificationCoreService and the other managers in static fields that the rest of the app reads
 * through the getters. onTerminate walks the same objects and removes their receivers, observers
 * and listeners, then unbinds MainService and releases FOTA state.
 */
package com.samsung.accessory.hearablemgr;

import services.AppServices;

import app.fmm.task.BroadcastDispatcher;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothProfileProxyRequester;
import app.common.SensorLibrary;

import app.syvelor.FotaController;
import app.syvelor.SpatialSensorManagerImpl;
import app.syvelor.ConnectionManager;
import app.syvelor.ManagerHolder;
import app.syvelor.CoreService;
import app.syvelor.DeviceSession;
import app.syvelor.EarBudsUsageReporter;
import app.syvelor.SyveLorManager;
import app.syvelor.MultiReceiver;
import app.syvelor.BackgroundSwitchingManager;
import app.syvelor.AmbientSoundReceiver;

import applog.AppLog;
import app.locale.LocaleInfo;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothOperationMode;
import android.bluetooth.BluetoothProfile.ServiceListener;

import compat.ReceiverCompat;
import app.log.ShtCoreUtil;

import app.bluetooth.StringIntegerMap;
import app.bluetooth.BluetoothLeAudioStates;
import app.bluetooth.BluetoothLeAudioManager;
import app.bluetooth.LeAudioServiceListener;

import app.brimeren.BrimeRenRegistry;

import alrenia.tasks.BluetoothDeviceChecker;
import alrenia.tasks.DbChangeObserver;

import app.view.BluetoothManager;

import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.intent.PermissionUtil;
import app.intent.WorkerHandler;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import app.widget3.WidgetManager;

import com.samsung.accessory.hearablemgr.core.service.MainService;

import app.core.RoutineHolder;

import app.receiver2.AppBroadcastReceiver;

import app.html.SearchUtil;

import app.ixnotro.IxnoTroController;

import app.audio.A2dpMonitor;

import app.settingsview.HomesViewHolder;

import app.util.MiscUtilsKt;

import app.galteto.receiver.MultiEventReceiver;

import app.notification.NotificationCoreService;
import app.notification.NotificationTtsCore;

import app.notihelper.NotificationHelper;

import app.holder.ReceiverHolder;

import app.maxbuffer.MaxBufferReceiver;

import app.brimeren.BrimeRenManager;

import app.receiver.BluetoothProfileListener;
import app.receiver.TimestampedValue;

import app.accessibility.BerryUtil;

import java.util.HashMap;
import java.util.HashSet;

import app.welnetix.WelnetixCapsule;

import app.hotcommand.HotCommandManager;

import common.FeatureFlags;
import app.service.MainServiceConnection;
import app.service.MessengerManager;

import logging.Logger2;
import fota.FotaFlags;
import com.samsung.accessory.hearablemgr.core.service.RetailExperienceAppSupport;

import app.gaming.GamingModeSupport;

import logging.DebugLog;
public class Application extends android.app.Application {
    /**
     * Read once at class load; true only when the system property ro.debuggable is exactly 1.
     */
    public static final boolean isDebuggable = LocaleInfo.getIntProperty("ro.debuggable") == 1;
    /**
     * Final, assigned once in the static block below.
     */
    public static final boolean isEmulator;
    /**
     * This and the static managers below are null until onCreate assigns them. onTerminate assumes
     * they are set; among them, only aomManager is null-checked there.
     */
    public static CoreService coreService;
    public static NotificationCoreService notificationCoreService;
    /**
     * Returned by getContext and copied into NotificationListener's context field.
     */
    public static Application instance = null;
    /** The application context, for the callers that read it as a field. */
    public static Context appContext;
    /**
     * Also returned by getUhmDatabase. In onTerminate its holder receiver, content observer and
     * own receiver are removed and its worker is reset.
     */
    public static BluetoothDeviceChecker routineReceiverManager;
    /**
     * Holds a WidgetManager built with 0; how it is torn down depends on whether the device is a
     * tablet.
     */
    public static WidgetManager bluetoothHeadsetReceiver;
    public static AomManager aomManager;
    public static BluetoothManager bluetoothManager;
    /**
     * The same object has to reach both bindService in onCreate and unbindService in onTerminate,
     * because unbinding matches on the connection instance.
     */
    public final MainServiceConnection mainServiceConnection = new MainServiceConnection();
    /**
     * An instance field, unlike the static managers. It is created with 15 and its receiver is
     * unregistered through its owner in onTerminate.
     */
    public RoutineHolder routineReceiverManagerField;

    // Emulator detection from build properties
    static {
        String str = Build.MODEL;
        String str2 = Build.PRODUCT;
        // Any single clause sets the flag, except the brand and device pair, which must both start
        // with "generic". For example, a fingerprint starting with "unknown" is enough. The flag
        // is used only to skip the FOTA release at the end of onTerminate.
        isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || str.startsWith("sdk_gphone") || str.contains("google_sdk") || str.contains("Emulator") || str.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(str2);
    }

    public static AomManager getAomManager() {
        // Creates the manager lazily from whatever instance holds at that moment, which is null
        // before onCreate. onCreate later assigns a new AomManager unconditionally, replacing any
        // earlier one.
        if (aomManager == null) {
            aomManager = new AomManager(instance);
        }
        return aomManager;
    }

    public static Context getContext() {
        // Returns the Application object, or null before onCreate.
        return instance;
    }

    public static CoreService getCoreService() {
        return coreService;
    }

    /** The device registry. */
    public static BluetoothDeviceChecker getUhmDatabase() {
        return routineReceiverManager;
    }

    public static BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public static NotificationCoreService getNotificationCoreService() {
        return notificationCoreService;
    }

    public static boolean isInBackground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the passed object with the calling process's name and importance;
        // the new object serves only as an output holder.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int i = runningAppProcessInfo.importance;
        boolean z = true;
        // Every importance other than IMPORTANCE_FOREGROUND counts as background, including
        // visible (200) and foreground service (125).
        if (i == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            z = false;
        }
        // Logged on every call, together with the process name and importance.
        Logger2.debug("Berry_Application", runningAppProcessInfo.processName + " " + runningAppProcessInfo.importance + " " + z);
        return z;
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        Log.i("Berry_Application", "onConfigurationChanged()");
        super.onConfigurationChanged(configuration);
        // The same call also runs in onCreate, so it is repeated on each configuration change.
        com.bumptech.glide.d_2.I(this);
    }

    @Override // android.app.Application
    public final void onCreate() {
        Log.i("Berry_Application", "onCreate()");
        // Set before super.onCreate and before any manager is built, so constructors that read
        // Application.instance or appContext see this object.
        instance = this;
        appContext = this;
        super.onCreate();
        BitUtil.tagPrefix = "Berry_";
        Log.i("Berry_Application", "bindMainService()");
        // The binding is released by unbindService in onTerminate.
        bindService(new Intent(this, MainService.class), this.mainServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        // Each static holder is filled under its own class lock, so its context and requester are
        // published together; ensureRequest is called right after construction.
        synchronized (BluetoothHeadsetStatic.class) {
            Log.i("Berry_BluetoothHeadsetStatic", "initialize()");
            BluetoothHeadsetStatic.sContext = this;
            ServiceListener headsetListener = BluetoothHeadsetStatic.sProxyServiceListener;
            (BluetoothHeadsetStatic.sProfileProxyRequester = new BluetoothProfileProxyRequester(this, headsetListener, 1)).ensureRequest();
        }
        synchronized (BluetoothA2dpStatic.class) {
            Log.i("Berry_BluetoothHeadsetStatic", "initialize()");
            BluetoothA2dpStatic.sContext = this;
            ServiceListener headsetListener = BluetoothA2dpStatic.sProxyServiceListener;
            (BluetoothA2dpStatic.sProfileProxyRequester = new BluetoothProfileProxyRequester(this, headsetListener, 2)).ensureRequest();
        }
        synchronized (BluetoothLeAudioManager.class) {
            Log.i("Berry_BluetoothLeAudioStatic", "initialize()");
            BluetoothLeAudioManager.context = this;
            // The LE Audio connector is started only on API 33 and up. Below that,
            // proxyRequester is not assigned here.
            if (Build.VERSION.SDK_INT >= 33) {
                Context leAudioContext = BluetoothLeAudioManager.context;
                LeAudioServiceListener leAudioListener = BluetoothLeAudioManager.serviceListener;
                (BluetoothLeAudioManager.proxyRequester = new BluetoothProfileProxyRequester(leAudioContext, leAudioListener, 22)).ensureRequest();
            }
        }
        BluetoothLeAudioStates.context = this;
        // The receiver is registered before connectedDevices is created, and the map is replaced
        // with an empty one on every onCreate.
        BroadcastReceiver leAudioReceiver = BluetoothLeAudioStates.lock;
        IntentFilter leAudioFilter = new IntentFilter();
        leAudioFilter.addAction("android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED");
        leAudioFilter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        ReceiverCompat.register(this, leAudioReceiver, leAudioFilter, null, 2);
        BluetoothLeAudioStates.connectedDevices = new StringIntegerMap();
        synchronized (BluetoothOperationMode.class) {
            Log.i("Berry_BluetoothOperationMode", "initialize()");
            BluetoothOperationMode.sContext = this;
            // Created only when absent, so existing cache entries survive a repeated initialize.
            if (BluetoothOperationMode.sOperationModeCache == null) {
                BluetoothOperationMode.sOperationModeCache = new HashMap<>();
            }
            BroadcastReceiver operationModeReceiver = BluetoothOperationMode.RECEIVER;
            IntentFilter operationModeFilter = new IntentFilter();
            operationModeFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            operationModeFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            // An action in the app's own namespace joins the two system connection-state actions
            // on the same receiver.
            operationModeFilter.addAction("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
            ReceiverCompat.register(this, operationModeReceiver, operationModeFilter, null, 2);
        }
        BluetoothManager manager = new BluetoothManager();
        manager.setContext(this);
        manager.setBluetoothHeadset(new TimestampedValue());
        manager.setBluetoothA2dp(new TimestampedValue());
        // The profile listener and the MultiReceiver both take the manager so they can call back
        // into it. The receiver is stored on the manager before registration so that onTerminate
        // can find it through getReceiver.
        manager.setProfileListener(new BluetoothProfileListener(manager));
        MultiReceiver managerReceiver = new MultiReceiver(10, manager);
        manager.setReceiver(managerReceiver);
        BitUtil.registerReceiver(this, managerReceiver, 2);
        // Without Bluetooth permission the receiver is still registered but no profile is bound;
        // onTerminate still calls closeHeadsetProfile and closeA2dpProfile.
        if (PermissionUtil.hasBluetoothPermission()) {
            manager.bindHeadsetProfile();
            manager.bindA2dpProfile();
        }
        // Published only after setup, so getBluetoothManager returns null during the steps above.
        bluetoothManager = manager;
        // NotificationListener reads coreService and notificationCoreService in its callbacks, so
        // both must be set before those callbacks arrive.
        coreService = new CoreService(this);
        notificationCoreService = new NotificationCoreService(this);
        routineReceiverManager = new BluetoothDeviceChecker(this);
        routineReceiverManagerField = new RoutineHolder(this, 15);
        bluetoothHeadsetReceiver = new WidgetManager(this, 0);
        // Replaces any AomManager that getAomManager created earlier.
        aomManager = new AomManager(this);
        Handler handler = BrimeRenRegistry.handler;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STOP");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        // BrimeRenRegistry.receiver handles five CoreService action broadcasts. onTerminate may
        // remove it inside the CoreService teardown and removes it again near the end.
        ReceiverCompat.register(this, BrimeRenRegistry.receiver, intentFilter, null, 4);
        com.bumptech.glide.d_2.I(this);
        com.bumptech.glide.c_2.D(this);
        WelnetixCapsule.register(this);
        String str = SyveLorManager.deviceModel;
        BerryUtil.getSyveLorManager();
        SyveLorManager syveLorManager = BerryUtil.getSyveLorManager();
        // Cleared here and set to true in onTerminate, so the flag reads true only between
        // termination and the next start.
        syveLorManager.terminated = false;
        MessengerManager.init(this);
        Logger2.debug("Berry_BudsControllerMessengerManager", "sendBroadcastReady()");
        // Sent after MessengerManager.init, so receivers that react to the ready action find the
        // messenger initialized; only apps holding the named permission receive it.
        instance.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY"),
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        Log.i("Berry_Application", "onCreate()_end");
    }

    @Override // android.app.Application, android.content.ComponentCallbacks2
    public final void onLowMemory() {
        Log.i("Berry_Application", "onLowMemory()");
        super.onLowMemory();
    }

    @Override // android.app.Application
    public final void onTerminate() {
        // The platform calls onTerminate only in emulated process environments, not on production
        // devices, so this teardown runs mainly there.
        Log.i("Berry_Application", "onTerminate()");
        // CoreService teardown
        CoreService core = coreService;
        Log.i("Berry_CoreService", "onDestroy()");
        core.mResponseTimer.reset2();
        BitUtil.unregisterReceiverSafely(core.context, core.bluetoothReadyCallback);
        BitUtil.unregisterReceiverSafely(core.context, core.connectionCallback);
        BitUtil.unregisterReceiverSafely(core.context, core.sppReadyCallback);
        BitUtil.unregisterReceiverSafely(core.context, core.bluetoothManagerReadyCallback);
        BitUtil.unregisterReceiverSafely(core.context, core.bluetoothStateReceiver);
        BitUtil.unregisterReceiverSafely(core.context, core.disconnectReceiver);
        BitUtil.unregisterReceiverSafely(core.context, SearchUtil.dbCallback);
        core.removeSppListener(null);
        RetailExperienceAppSupport retailSupport = core.mRetailExperienceAppSupport;
        BroadcastReceiver retailReceiver = retailSupport.mReceiver;
        BitUtil.unregisterReceiverSafely((Context) retailSupport.mContext, retailReceiver);
        HomesViewHolder thirdPartyAppSupport = core.mThirdPartyAppSupport;
        Context thirdPartyContext = (Context) thirdPartyAppSupport.context;
        // The third-party receiver is removed only when its holder has a context.
        if (thirdPartyContext != null) {
            BitUtil.unregisterReceiverSafely(thirdPartyContext, (MultiReceiver) thirdPartyAppSupport.receiver);
        }
        SpatialSensorManagerImpl spatialSensorManager = core.spatialSensorManager.manager;
        Logger2.debug("Berry_SpatialSensorManagerImpl", "destroy()");
        MultiReceiver spatialReceiver = spatialSensorManager.watchdog;
        BitUtil.unregisterReceiverSafely(spatialSensorManager.context, spatialReceiver);
        // Any Throwable in this block is caught and logged so teardown continues. When supported
        // is false, the thrown UnsupportedOperationException skips the controller shutdown.
        try {
            spatialSensorManager.service.removeSppListener(spatialSensorManager);
            SensorLibrary spatialSensorLibrary = spatialSensorManager.sensorLibrary;
            ShtCoreUtil.info("ShtCore", "onDestroy");
            if (!spatialSensorLibrary.supported) {
                ShtCoreUtil.debug("ShtCore", "onDestroy : Failed - not supported");
                throw new UnsupportedOperationException("Spatial audio not supported on this device");
            }
            IxnoTroController ixnoTroController = (IxnoTroController) spatialSensorLibrary.core;
            ShtCoreUtil.info("ShtCoreImpl", "onDestroy");
            ixnoTroController.context.unregisterReceiver(ixnoTroController.receiver);
            A2dpMonitor a2dpMonitor = ixnoTroController.monitor;
            ShtCoreUtil.debug("d", "stopMonitoring");
            Handler monitorHandler = a2dpMonitor.handler;
            // A message is posted only to a handler that exists; codes 2 and 6 are passed as
            // given.
            if (monitorHandler != null) {
                monitorHandler.obtainMessage(2).sendToTarget();
            }
            Handler controllerHandler = ixnoTroController.handler;
            if (controllerHandler != null) {
                controllerHandler.obtainMessage(6).sendToTarget();
            }
            // Cleared last, so a second pass would throw the unsupported exception, which the
            // catch below absorbs.
            spatialSensorLibrary.supported = false;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("Berry_SpatialSensorManagerImpl", "destroy() : Exception : " + e);
        }
        // The ambient sound receiver is removed as an SPP listener through the holder's owner,
        // cast to CoreService.
        RoutineHolder ambientReceiverHolder = core.routineHolder;
        ((CoreService) ambientReceiverHolder.owner).removeSppListener((AmbientSoundReceiver) ambientReceiverHolder.receiver);
        BackgroundSwitchingManager backgroundSwitchingManager = core.sensorStore;
        // Unregistering and clearing the device set happen under the manager's lock, so other code
        // synchronized on it never sees them half done.
        synchronized (backgroundSwitchingManager) {
            Logger2.debug("Berry_BgSwitchingManager", "destroy()");
            BitUtil.unregisterReceiverSafely(backgroundSwitchingManager.context, backgroundSwitchingManager.receiver);
            backgroundSwitchingManager.devices.clear();
        }
        FotaController fotaManager = core.getFotaManager();
        // Destroyed only when getFotaManager returns a controller.
        if (fotaManager != null) {
            fotaManager.destroy();
        }
        HotCommandManager hotCommandManager = core.hotCommandManager;
        BroadcastReceiver hotCommandReceiver = hotCommandManager.receiver;
        BitUtil.unregisterReceiverSafely(hotCommandManager.context, hotCommandReceiver);
        Log.i("Berry_CompanionAppsApplication", "destroy()");
        ConnectionManager sppConnectionManager = core.mSppConnectionManager;
        // Under the manager's lock the connection is forced down first, then every pending
        // callback and message on its handler is dropped so none runs afterwards.
        synchronized (sppConnectionManager) {
            Logger2.debug("Berry_SppConnectionManager", "destroy()");
            ConnectionManager.forceDisconnect(sppConnectionManager);
            sppConnectionManager.handler.removeCallbacksAndMessages(null);
        }
        DeviceSession deviceLogManager = core.deviceLogInfo;
        Logger2.debug("Berry_DeviceLogMgr", "destroy()");
        CoreService logCoreService = deviceLogManager.coreService;
        logCoreService.removeSppListener(deviceLogManager.listener);
        // A direct unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Each receiver passed this way must therefore still be registered, or the
        // rest of onTerminate is skipped.
        instance.unregisterReceiver(deviceLogManager.stateReceiver);
        instance.unregisterReceiver(deviceLogManager.eventReceiver);
        instance.unregisterReceiver(deviceLogManager.actionReceiver);
        instance.unregisterReceiver(deviceLogManager.updateReceiver);
        // Reset to 0 only after its listener and receivers are gone.
        deviceLogManager.state = 0;
        GamingModeSupport gameModeManager = core.fotaHelper;
        Logger2.debug("Berry_GameModeManager", "destroy()");
        MaxBufferReceiver maxBufferReceiver = gameModeManager.maxBufferReceiver;
        Logger2.debug("Berry_MaxBufferReceiver", "destroy()");
        ((HashSet) maxBufferReceiver.receivers).clear();
        MultiReceiver bufferReceiver = (MultiReceiver) maxBufferReceiver.receiver;
        BitUtil.unregisterReceiverSafely((Context) maxBufferReceiver.context, bufferReceiver);
        ReceiverHolder gameModeHolder = gameModeManager.receiverHolder;
        ((Context) gameModeHolder.context).unregisterReceiver((MultiEventReceiver) gameModeHolder.receiver);
        ((HashSet) gameModeHolder.items).clear();
        // Nulled only after the context was used to unregister the receiver above.
        gameModeHolder.context = null;
        gameModeManager.reset();
        instance.unregisterReceiver(gameModeManager.stateReceiver);
        instance.unregisterReceiver(gameModeManager.eventReceiver);
        EarBudsUsageReporter earBudsUsageReporter = core.deviceLogWorker;
        earBudsUsageReporter.coreService.removeSppListener(earBudsUsageReporter);
        WidgetManager fmmDeviceStatusReceiver = core.deviceLogSender;
        // The same WidgetManager fields are cast per instance. Here they hold receivers, while the
        // widget instance further down keeps a colours listener in sessionController.
        BroadcastReceiver fmmReceiver = (BroadcastReceiver) fmmDeviceStatusReceiver.sessionController;
        Context fmmContext = (Context) fmmDeviceStatusReceiver.context;
        fmmContext.unregisterReceiver(fmmReceiver);
        fmmContext.unregisterReceiver((BroadcastReceiver) fmmDeviceStatusReceiver.darkModeObserver);
        fmmContext.unregisterReceiver((BroadcastReceiver) fmmDeviceStatusReceiver.pendingEvents);
        core.neckPostureManager.destroy();
        Context coreContext = core.context;
        // Removed here only when isBrimeRenSupported is true.
        if (BrimeRenManager.isBrimeRenSupported()) {
            coreContext.unregisterReceiver(BrimeRenRegistry.receiver);
        }
        Log.i("Berry_CoreService", "onDestroy()_end");
        BluetoothManager bluetoothManager2 = bluetoothManager;
        Logger2.debug("Berry_BluetoothManager", "destroy()");
        MultiReceiver bluetoothReceiver = (MultiReceiver) bluetoothManager2.getReceiver();
        BitUtil.unregisterReceiverSafely((Context) bluetoothManager2.getContext(), bluetoothReceiver);
        bluetoothManager2.closeHeadsetProfile();
        bluetoothManager2.closeA2dpProfile();
        MiscUtilsKt.destroyBluetoothStatics();
        NotificationCoreService notificationService = notificationCoreService;
        Logger2.debug("Berry_NotificationCoreService", "onDestroy()");
        BroadcastReceiver notificationReceiver = notificationService.receiver;
        Context context2 = notificationService.context;
        context2.unregisterReceiver(notificationReceiver);
        context2.unregisterReceiver(notificationService.systemReceiver);
        context2.unregisterReceiver(notificationService.eventReceiver);
        context2.unregisterReceiver(notificationService.actionReceiver);
        context2.unregisterReceiver(notificationService.stateReceiver);
        context2.unregisterReceiver(notificationService.updateReceiver);
        // Both content observers are removed through the same service context's resolver.
        context2.getContentResolver().unregisterContentObserver(notificationService.settingsObserver);
        context2.getContentResolver().unregisterContentObserver(notificationService.contentObserver);
        NotificationHelper.release(context2);
        notificationService.sensorManager.unregisterListener(notificationService.sensorListener);
        notificationService.soundNotifier.stop();
        NotificationTtsCore notificationTtsCore = notificationService.ttsCore;
        // ttsCore is released only when present, and the field is nulled either way.
        if (notificationTtsCore != null) {
            notificationTtsCore.release();
        }
        notificationService.ttsCore = null;
        FeatureFlags featureFlags = notificationService.featureFlags;
        MultiReceiver featureReceiver = (MultiReceiver) featureFlags.receiver;
        BitUtil.unregisterReceiverSafely((Context) featureFlags.context, featureReceiver);
        BluetoothDeviceChecker bluetoothDeviceChecker = routineReceiverManager;
        ReceiverHolder checkerHolder = bluetoothDeviceChecker.receiverHolder;
        MultiReceiver checkerReceiver = (MultiReceiver) checkerHolder.receiver;
        BitUtil.unregisterReceiverSafely((Context) checkerHolder.context, checkerReceiver);
        Context checkerContext = bluetoothDeviceChecker.context;
        checkerContext.getContentResolver().unregisterContentObserver(bluetoothDeviceChecker.dbObserver);
        checkerContext.unregisterReceiver(bluetoothDeviceChecker.receiver);
        bluetoothDeviceChecker.worker.reset();
        RoutineHolder routineHolder = routineReceiverManagerField;
        Logger2.debug("Berry_RoutineReceiverManager", "onDestroy()");
        BroadcastDispatcher routineReceiver = (BroadcastDispatcher) routineHolder.receiver;
        ((Context) routineHolder.owner).unregisterReceiver(routineReceiver);
        WidgetManager widgetManager = bluetoothHeadsetReceiver;
        BroadcastDispatcher widgetReceiver = (BroadcastDispatcher) widgetManager.pendingEvents;
        Context widgetContext = (Context) widgetManager.context;
        widgetContext.unregisterReceiver(widgetReceiver);
        // On tablets darkModeObserver is removed as a content observer. On other devices with API
        // 27 and up, where OnColorsChangedListener exists, sessionController is removed from
        // WallpaperManager. Otherwise only the receiver goes.
        if (DeviceUtils.isTablet()) {
            ContentResolver contentResolver = widgetContext.getContentResolver();
            DbChangeObserver dbChangeObserver = (DbChangeObserver) widgetManager.darkModeObserver;
            contentResolver.unregisterContentObserver(dbChangeObserver);
        } else if (Build.VERSION.SDK_INT >= 27) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(widgetContext);
            WallpaperManager.OnColorsChangedListener colorChangeListener = (WallpaperManager.OnColorsChangedListener) widgetManager.sessionController;
            wallpaperManager.removeOnColorsChangedListener(colorChangeListener);
        }
        AomManager aomManager = Application.aomManager;
        // Application.aomManager is null only if onCreate never reached its assignment.
        if (aomManager != null) {
            BroadcastReceiver aomReceiver = aomManager.mPackageReceiver;
            Context context3 = aomManager.mContext;
            context3.unregisterReceiver(aomReceiver);
            context3.unregisterReceiver(aomManager.mConnectedReceiver);
            context3.unregisterReceiver(aomManager.mUnpairReceiver);
            context3.getContentResolver().unregisterContentObserver(aomManager.welnetixLocaleCheckObserver);
            context3.getContentResolver().unregisterContentObserver(aomManager.welnetixWakeupKeywordCheckObserver);
        }
        String str = SyveLorManager.deviceModel;
        SyveLorManager terminatedLogManager = BerryUtil.getSyveLorManager();
        // Set before unbinding, pairing with the false written in onCreate.
        terminatedLogManager.terminated = true;
        // CoreService's teardown has already removed it where per-app sound settings are supported.
        BitUtil.unregisterReceiverSafely(this, BrimeRenRegistry.receiver);
        Log.i("Berry_Application", "unbindMainService()");
        // Releases the binding made in onCreate, using the same connection object.
        unbindService(this.mainServiceConnection);
        SyveLorManager syveLorManager = BerryUtil.getSyveLorManager();
        Logger2.debug("Berry_SyveLorManager", "destroy()");
        WorkerHandler workerHandler = syveLorManager.logger;
        workerHandler.reset();
        instance.unregisterReceiver(syveLorManager.receiver);
        Logger2.debug("Berry_FotaProviderApplication", "terminate()");
        // FOTA state is released only when not running on an emulator; AppServices.instance.value
        // is cast to FotaFlags.
        if (!isEmulator) {
            DebugLog.log("app is terminated");
            ((FotaFlags) AppServices.instance.value).release();
        }
        // Runs last, after all of the teardown above.
        super.onTerminate();
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
        // Every level is logged before the check.
        AppLog.logInt("onTrimMemory() : level=", "Berry_Application", i);
        // Only TRIM_MEMORY_RUNNING_CRITICAL forces a GC. Higher levels such as 20, 40, 60 and 80
        // only reach the superclass.
        if (i == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            Log.i("Berry_Application", "onTrimMemory() : System.gc()");
            System.gc();
        }
        super.onTrimMemory(i);
    }
}
