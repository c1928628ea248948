/*
 * Groups top-level helpers that JVM callers reach through the class MiscUtilsKt: diagnostic and
 * analytics log wrappers, notification and broadcast dispatch, polling alarms, retry and failure
 * handling, a routine-action dispatcher that changes device settings, parcel field writers, and
 * type-system adapters. The diagnostic loggers share diagLogger and sdkServiceId, and only tag
 * their output after initDiagnostics has set both. scheduleNextPolling stores a nextTime in
 * FotaDatabase, and isTimeToPoll and startPollingTimer later read it back. Each parcel writer
 * brackets its payload with beginHeader and finishHeader, so every field carries its id and byte
 * size. Copy and error handlers send failures through reportFumoFailure, cancelNotification and
 * EventBus posts.
 */
@file:JvmName("MiscUtilsKt")

package app.util

import Db.k_2
import Db.p_2

import Kb.J_2
import Kb.L_2
import Kb.N_2
import Kb.O_2
import Kb.V_2
import Kb.X_2
import Kb.Z_2
import Kb.m_2
import Kb.q_2
import Kb.z_2

import La.s_2

import Nb.c_2
import Nb.f_2

import Ua.E_2
import Ua.H_2
import Ua.S_2
import Ua.u_2

import activitystack.ActivityStack

import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothOperationMode

import app.bluetooth.BluetoothLeAudioStates
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStatic

import com.welveza.ui.progress.XUIProgressActivity
import com.samsung.accessory.hearablemgr.Application
import com.samsung.android.fotaagent.PollingReceiver

import logging.Logger2 as BerryLog
import common.FotaInitializer

import app.syvelor.MaintenanceTask as ScheduledTask

import database.DownloadData
import database.FotaDatabase

import diagmon.DiagLogger

import display.DisplayUtil

import download.DownloadController

import enums.EnumHelper

import errors.FotaError

import eventtypes.CoreEvent as FotaEvent
import eventtypes.UiEvent as FotaUiEvent
import events.InitType

import app.gaming.GamingModeSupport

import fota.FotaInformation

import fotacore.ContextHolder

import logging.DebugLog
import app.common.AppHelper

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import app.device.TouchpadLockCommand as LockTouchpadMessage
import app.device.ModeMessage as SimpleMessage
import app.device.DualFlagMessage as SoundAliveMessage
import app.device.TouchHoldDefaultMessage as TouchOptionMessage

import events.EventBus
import app.galteto.util.GaltetoUtils

import notificationmodel.NotificationId
import notificationmodel.NotificationType

import notifications.NotificationController

import org.json.JSONException
import org.json.JSONObject

import com.samsung.accessory.hearablemgr.common.preference.Preferences
import progress.CopyProgress

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothAdapterCloseProfileProxy as ProxyUtil

import qa.d_2
import qa.e_2
import qa.i_2
import qa.j_2
import qa.l_2
import qa.n_2

import reflection.ReflectUtils

import scheduler.RetryScheduler

import settings.SpatialAudioSettings

import support.CommonHelper

import timeutil.TimeFormatter

import util.BroadcastUtil
import util.OobeUtil

/**
 * Service id handed to diagLogger.update before every tagged log line. It stays empty until
 * initDiagnostics accepts a non-empty id.
 */
var sdkServiceId: String = ""
/**
 * Shared logger instance. While it is null, every logDiag* function logs under the bare
 * "DIAGMON_SDK" tag with no suffix.
 */
var diagLogger: DiagLogger? = null

/**
 * Only the first call that has a non-null context and a non-empty id has any effect. Later calls
 * are ignored while a logger exists, so the service id cannot be changed afterwards. The context
 * is checked but never stored.
 */
fun initDiagnostics(context: Context?, serviceId: String?) {
    try {
        if (diagLogger == null && context != null && !TextUtils.isEmpty(serviceId)) {
            // TextUtils.isEmpty returns true for null, so serviceId is known to be non-null when
            // this line runs.
            sdkServiceId = serviceId!!
            diagLogger = DiagLogger()
        }
    } catch (e: Exception) {
        // If construction fails, diagLogger stays null and logging keeps using the untagged
        // fallback.
        Log.e("DIAGMON_SDK", e.message)
    }
}

/**
 * Reads the shared field into a local once, so the null check and the later calls both use the
 * same logger object.
 */
fun logDiagInfo(message: String) {
    val logger = diagLogger
    if (logger == null) {
        Log.i("DIAGMON_SDK", message)
        return
    }
    val serviceId = sdkServiceId
    try {
        // update runs before tagSuffix is read, so the suffix reflects the current service id. If
        // either call throws, the message is lost and only the exception text is logged at error
        // level.
        logger.update(serviceId)
        Log.i("DIAGMON_SDK" + logger.tagSuffix, message)
    } catch (e: Exception) {
        Log.e("DIAGMON_SDK", e.message)
    }
}

/**
 * Same flow as logDiagInfo, but logs at error level. A failure inside the logger is also reported
 * at error level, under the bare tag.
 */
fun logDiagError(message: String) {
    val logger = diagLogger
    if (logger == null) {
        Log.e("DIAGMON_SDK", message)
        return
    }
    val serviceId = sdkServiceId
    try {
        logger.update(serviceId)
        Log.e("DIAGMON_SDK" + logger.tagSuffix, message)
    } catch (e: Exception) {
        Log.e("DIAGMON_SDK", e.message)
    }
}

/**
 * Same flow as logDiagInfo, but logs at warning level. validateServiceBundle reports every
 * rejection through this function.
 */
fun logDiagWarning(message: String) {
    val logger = diagLogger
    if (logger == null) {
        Log.w("DIAGMON_SDK", message)
        return
    }
    val serviceId = sdkServiceId
    try {
        logger.update(serviceId)
        Log.w("DIAGMON_SDK" + logger.tagSuffix, message)
    } catch (e: Exception) {
        Log.e("DIAGMON_SDK", e.message)
    }
}

/**
 * Same flow as logDiagInfo, but logs at debug level.
 */
fun logDiagDebug(message: String) {
    val logger = diagLogger
    if (logger == null) {
        Log.d("DIAGMON_SDK", message)
        return
    }
    val serviceId = sdkServiceId
    try {
        logger.update(serviceId)
        Log.d("DIAGMON_SDK" + logger.tagSuffix, message)
    } catch (e: Exception) {
        Log.e("DIAGMON_SDK", e.message)
    }
}

/**
 * Checks five required keys in a fixed order and rejects the bundle at the first key that is
 * missing, with one warning per call. The agreement type must then be "D" or "S", and "D" must not
 * come with a deviceId. Example: a bundle with all five keys, agreement "S" and a deviceId returns
 * true. The same bundle with agreement "D" returns false.
 */
fun validateServiceBundle(bundle: Bundle): Boolean {
    // getString with a default returns "" both when the key is absent and when it maps to null, so
    // both cases count as missing.
    if (bundle.getString("serviceId", "").isEmpty()) {
        logDiagWarning("Service ID has to be set")
        return false
    }
    if (bundle.getString("serviceVersion", "").isEmpty()) {
        logDiagWarning("No service version")
        return false
    }
    if (bundle.getString("sdkVersion", "").isEmpty()) {
        logDiagWarning("No SDK version")
        return false
    }
    if (bundle.getString("sdkType", "").isEmpty()) {
        logDiagWarning("No SDK type")
        return false
    }
    if (bundle.getString("serviceAgreeType", "").isEmpty()) {
        logDiagWarning("You have to agree to terms and conditions")
        return false
    }

    val agreeValue = bundle.getString("serviceAgreeType", "")
    logDiagInfo("Agreement value: $agreeValue")

    // Any agreement value other than exactly "D" or "S" is rejected, including lower-case forms,
    // because the comparison is case-sensitive.
    if ("D" != agreeValue && "S" != agreeValue) {
        logDiagWarning("Undefined agreement: $agreeValue")
        return false
    }

    if ("D" == agreeValue) {
        if (!bundle.getString("deviceId", "").isEmpty()) {
            logDiagWarning("You can't use setDeviceId API if you used setAgree as Diagnostic agreement")
            return false
        }
    }

    return true
}

/* ---- debug ---- */

fun logAnalyticsDebug(s: String) {
    // Every analytics helper below logs under this one tag, and only the level and the prefix
    // differ between them.
    Log.d("SamsungAnalytics605081", s)
}

fun logAnalyticsTagged(tag: String, msg: String) {
    logAnalyticsDebug("[$tag] $msg")
}

/* ---- info ---- */

fun logAnalyticsInfo(s: String) {
    Log.i("SamsungAnalytics605081", s)
}

/* ---- warning ---- */

fun logAnalyticsWarning(s: String) {
    // The "[LOGWING]" prefix is also used by logAnalyticsErrorMessage. These two helpers differ
    // only in log level.
    Log.w("SamsungAnalytics605081", "[LOGWING]$s")
}

/* ---- error ---- */

fun logAnalyticsError(s: String) {
    Log.e("SamsungAnalytics605081", s)
}

/* ---- error message ---- */

fun logAnalyticsErrorMessage(s: String) {
    Log.e("SamsungAnalytics605081", "[LOGWING]$s")
}

/* ---- debug only ---- */

fun logDebugOnly(s: String) {
    // Build.TYPE is "user" on production builds. On eng or userdebug builds the message is logged
    // with a "[DEBUG ONLY]" prefix.
    if (Build.TYPE != "user") {
        Log.d("SamsungAnalytics605081", "[DEBUG ONLY] $s")
    }
}

/* ---- reflection ---- */

fun logReflectionFailure(klass: Class<*>, e: Exception) {
    // Logs at warning level with the simple names of the class and the exception, followed by the
    // exception message. The message may be null, and string templating then prints "null".
    Log.w(
        "SamsungAnalytics605081",
        "[${klass.simpleName}] ${e.javaClass.simpleName} ${e.message}"
    )
}

/**
 * Returns whatever block returns. A false result is logged with exceptionMessage. The three
 * reflection-lookup exceptions are caught, logged with a matching prefix, and yield false. Any
 * other exception from block propagates to the caller.
 */
fun guardReflectionCall(exceptionMessage: String, block: () -> Boolean): Boolean {
    var result = false
    try {
        val value = block()
        if (!value) {
            Log.e("ReflectionGuard", exceptionMessage)
        }
        result = value
    } catch (e: ClassNotFoundException) {
        Log.e("ReflectionGuard", "ClassNotFound: $exceptionMessage")
    } catch (e: NoSuchMethodException) {
        Log.e("ReflectionGuard", "NoSuchMethod: $exceptionMessage")
    } catch (e: NoSuchFieldException) {
        Log.e("ReflectionGuard", "NoSuchField: $exceptionMessage")
    }
    return result
}

/**
 * Compares the return type by class identity, so a boxed type and its primitive counterpart do not
 * match.
 */
fun Method.returnsType(type: Class<*>): Boolean = this.returnType == type

/**
 * This helper and the two after it test only the public modifier bit of the member.
 */
fun Constructor<*>.isPublicConstructor(): Boolean = Modifier.isPublic(modifiers)

fun Field.isPublicField(): Boolean = Modifier.isPublic(modifiers)

fun Method.isPublicMethod(): Boolean = Modifier.isPublic(modifiers)

/**
 * Chooses the d_2 implementation by the ordinal of mode. Ordinal 0 passes the initializer to j_2's
 * constructor. Ordinals 1 and 2 create i_2 or n_2(0) and store the initializer together with the
 * marker l_2.a in their fields. Any other ordinal throws.
 */
fun createLazy(mode: e_2, initializer: () -> Any?): d_2 {
    val lazy: d_2
    val ordinal = mode.ordinal
    if (ordinal != 0) {
        val uninitialized = l_2.a
        if (ordinal != 1) {
            if (ordinal != 2) {
                // Reached only for ordinals above 2, so a mode enum with more than three constants
                // fails here at run time.
                throw E2.d_2(13, false)
            }
            val impl = n_2(0)
            lazy = impl
            impl.u = initializer
            impl.v = uninitialized
        } else {
            val impl = i_2()
            lazy = impl
            impl.t = initializer
            impl.u = uninitialized
        }
    } else {
        lazy = j_2(initializer)
    }
    return lazy
}

/**
 * Tears down the Bluetooth statics in a fixed order. First the operation-mode receiver and cache
 * are cleared under that class's lock. Then the LE audio state receiver and device list are
 * cleared without a lock. Last, each profile proxy is closed under its own class monitor.
 * sContext, the cache and the LE context are dereferenced with !!, so this must follow a matching
 * setup and a second call throws NullPointerException.
 */
fun destroyBluetoothStatics() {
    synchronized(BluetoothOperationMode::class.java) {
        Log.i("Berry_BluetoothOperationMode", "destroy()")
        val context = BluetoothOperationMode.sContext!!
        // The receiver is unregistered before the context reference is cleared, because the
        // context is needed for the call.
        context.unregisterReceiver(BluetoothOperationMode.RECEIVER)
        BluetoothOperationMode.sContext = null
        val modes = BluetoothOperationMode.sOperationModeCache!!
        modes.clear()
        BluetoothOperationMode.sOperationModeCache = null
    }
    // The receiver is registered on the LE audio context, so it is unregistered here before the
    // device list is dropped.
    val context = BluetoothLeAudioStates.context!!
    context.unregisterReceiver(BluetoothLeAudioStates.lock)
    BluetoothLeAudioStates.connectedDevices = null
    synchronized(BluetoothLeAudioStatic::class.java) {
        Log.i("Berry_BluetoothLeAudioStatic", "destroy()")
        // The LE audio proxy is closed only on API 33+. A2DP and headset are always closed.
        if (Build.VERSION.SDK_INT >= 33) {
            ProxyUtil.closeProfileProxy(BluetoothProfile.LE_AUDIO, BluetoothLeAudioStatic.sBluetoothLeAudio)
            BluetoothLeAudioStatic.sBluetoothLeAudio = null
        }
    }
    synchronized(BluetoothA2dpStatic::class.java) {
        Log.i("Berry_BluetoothHeadsetStatic", "destroy()")
        ProxyUtil.closeProfileProxy(BluetoothProfile.A2DP, BluetoothA2dpStatic.sBluetoothA2dp)
        BluetoothA2dpStatic.sBluetoothA2dp = null
    }
    synchronized(BluetoothHeadsetStatic::class.java) {
        Log.i("Berry_BluetoothHeadsetStatic", "destroy()")
        ProxyUtil.closeProfileProxy(BluetoothProfile.HEADSET, BluetoothHeadsetStatic.sBluetoothHeadset)
        BluetoothHeadsetStatic.sBluetoothHeadset = null
    }
}

/**
 * The notification id is derived from the type's group. If shouldNotify accepts the pair, the id's
 * service class is started with the notify operation and the type as an extra.
 */
fun notifyNotification(notifyType: NotificationType) {
    val id = notifyType.group.notificationId()
    val isNotify = shouldNotify(id, notifyType)
    if (!isNotify) {
        return
    }
    DebugLog.debug("Notification notify - $id : $notifyType")
    val intent = Intent(ContextHolder.appContext, id.serviceClass())
    intent.putExtra("OPERATION_KEY", "OPERATION_NOTIFY")
    intent.putExtra("com.sec.android.fotaprovider.NOTIFICATION_TYPE_KEY", notifyType)
    val context = ContextHolder.appContext
    try {
        // From API 26 onward a service is started with startForegroundService. The started service
        // must then call startForeground soon after.
        if (Build.VERSION.SDK_INT < 26) {
            context.startService(intent)
        } else {
            context.startForegroundService(intent)
        }
    } catch (e: Exception) {
        // A failure to start the service is logged and not rethrown, so the caller cannot see that
        // the notification never appeared.
        DebugLog.exception(e)
    }
}

/**
 * Takes the id's current type, and sends the cancel only when that type's group maps back to this
 * same id. An id whose current type belongs to another group's id is silently skipped.
 */
fun cancelNotification(id: NotificationId) {
    val notifyType = id.currentType()
    val isCancel = shouldNotify(id, notifyType)
    if (!isCancel) {
        return
    }
    if (id == notifyType.group.notificationId()) {
        DebugLog.debug("Notification cancel - $id : $notifyType")
        val intent = Intent(ContextHolder.appContext, id.serviceClass())
        intent.putExtra("OPERATION_KEY", "OPERATION_CANCEL")
        intent.putExtra("com.sec.android.fotaprovider.NOTIFICATION_ID_KEY", id)
        val context = ContextHolder.appContext
        try {
            if (Build.VERSION.SDK_INT < 26) {
                context.startService(intent)
            } else {
                context.startForegroundService(intent)
            }
        } catch (e: Exception) {
            DebugLog.exception(e)
        }
    }
}

/**
 * Rejects the placeholder id and the two "none" indicator types. Every other id and type
 * combination is allowed.
 */
fun shouldNotify(id: NotificationId, type: NotificationType): Boolean {
    if (id == NotificationId.XDM_NOTIFICATION_ID_NONE) {
        DebugLog.warning("Do not use id [$id], which is just a placeholder")
        return false
    }
    if (type != NotificationType.XUI_INDICATOR_NONE && type != NotificationType.XUI_INDICATOR_UPDATE_RESULT_NONE) {
        return true
    }
    DebugLog.warning("Not available to notify [$type]")
    return false
}

/**
 * Sends the intent as given, always. On API 26 and later, when the app targets 26 or higher and
 * the intent names no package, it also sends one explicit copy to each matching manifest receiver.
 * Example: two matching receivers produce three sendBroadcast calls, the two explicit copies
 * followed by the original.
 */
fun sendImplicitBroadcast(intent: Intent) {
    var targetVersion: Int
    try {
        targetVersion =
            ContextHolder.appContext.packageManager.getPackageInfo(
                ContextHolder.appContext.packageName, 0
            ).applicationInfo!!.targetSdkVersion
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        // If the package lookup fails, the target is assumed to be 23, which skips the explicit
        // copies entirely.
        targetVersion = 23
    }
    if (targetVersion >= 26 && Build.VERSION.SDK_INT >= 26 && TextUtils.isEmpty(intent.getPackage())) {
        val matches = ContextHolder.appContext.packageManager.queryBroadcastReceivers(intent, 0)
        val explicitBroadcasts = ArrayList<Intent>()
        if (matches != null) {
            for (resolveInfo in matches) {
                val actInfo = resolveInfo.activityInfo
                val cn = ComponentName(actInfo.packageName, actInfo.name)
                // The Intent copy constructor keeps the action, data and extras, so each explicit
                // copy differs from the original only in its component.
                val explicitIntent = Intent(intent)
                explicitIntent.component = cn
                explicitBroadcasts.add(explicitIntent)
            }
        }
        for (explicitIntent in explicitBroadcasts) {
            ContextHolder.appContext.sendBroadcast(explicitIntent)
        }
    }
    ContextHolder.appContext.sendBroadcast(intent)
}

/**
 * Returns true only when the stored nextTime is at least 1 and not later than now. A stored 0 or a
 * read failure gives false. Example: with nextTime 1000, now 2000 gives true, and now 500 gives
 * false.
 */
fun isTimeToPoll(): Boolean {
    var loadTime: Long
    val nowTime = System.currentTimeMillis()
    try {
        val configData = FotaDatabase.getPollingInfo()
        loadTime = configData.nextTime
    } catch (e: Exception) {
        DebugLog.error(e.toString())
        loadTime = 0L
    }
    DebugLog.info("Current time:" + TimeFormatter.format(nowTime))
    DebugLog.info("Next polling time:" + TimeFormatter.format(loadTime))
    if (loadTime in 1..nowTime) {
        DebugLog.debug("passed polling time. available polling.")
        return true
    }
    DebugLog.debug("not passed polling time. not available polling.")
    return false
}

/**
 * Computes the next poll time from the polling config and stores it as nextTime. The "hour" and
 * "min" units add a fixed offset to now. Any other unit adds cycle days and then sets a randomised
 * hour, minute and second. Example: cycle 1, startHour 2, range 3 at 15:00 gives tomorrow between
 * 02:00:00 and 04:59:59.
 */
fun scheduleNextPolling() {
    val loadTime: Long
    DebugLog.debug("Calculate next polling time")
    try {
        val configData = FotaDatabase.getPollingInfo()
        val random = Random()
        val nowTime = System.currentTimeMillis()
        if ("hour" == configData.cycleUnit) {
            // cycle is widened to Long before multiplying, because Int arithmetic would overflow
            // beyond roughly 596 hours, since 2147483647 / 3600000 is about 596.5.
            loadTime = configData.cycle.toLong() * 3600000L + nowTime
        } else if ("min" == configData.cycleUnit) {
            loadTime = configData.cycle.toLong() * 60000L + nowTime
        } else {
            var range = configData.range
            // Random.nextInt(0) throws IllegalArgumentException, so a zero range is replaced by 1.
            // The hour is then exactly startHour.
            if (range == 0) {
                DebugLog.warning("Range can't be zero. set to default range, 1")
                range = 1
            }
            val targetDate = GregorianCalendar()
            targetDate.timeInMillis = nowTime
            targetDate.add(Calendar.DAY_OF_MONTH, configData.cycle)
            // The date itself is not truncated, only the hour, minute and second are overwritten.
            // GregorianCalendar is lenient by default, so an hour of 24 or more rolls into the
            // following day.
            targetDate[Calendar.HOUR_OF_DAY] = configData.startHour + random.nextInt(range)
            targetDate[Calendar.MINUTE] = random.nextInt(60)
            targetDate[Calendar.SECOND] = random.nextInt(60)
            loadTime = targetDate.timeInMillis
        }
        DebugLog.info("Current time:" + TimeFormatter.format(nowTime))
        DebugLog.info("Next polling time:" + TimeFormatter.format(loadTime))
        try {
            // The config is read again before writing, and only nextTime is changed. A write
            // failure is logged without rethrowing, so the old nextTime stays in place.
            val pollingInfo = FotaDatabase.getPollingInfo()
            pollingInfo.nextTime = loadTime
            FotaDatabase.setPollingInfo(pollingInfo)
        } catch (e: Exception) {
            DebugLog.error(e.toString())
        }
    } catch (e: Exception) {
        DebugLog.error("Exception : $e")
    }
}

/**
 * Sets an hourly repeating RTC_WAKEUP alarm whose first trigger is the stored nextTime. A failed
 * read leaves the time at 0, which is in the past, so the alarm fires as soon as it is set.
 */
fun startPollingTimer(context: Context) {
    val PENDING_CODE = 0
    val pollingInterval = AlarmManager.INTERVAL_HOUR
    var firstExecTime: Long
    val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    if (null == alarmMgr) {
        DebugLog.warning("AlarmManager is null!!")
        return
    }
    try {
        val configData = FotaDatabase.getPollingInfo()
        firstExecTime = configData.nextTime
    } catch (e: Exception) {
        DebugLog.error(e.toString())
        firstExecTime = 0L
    }
    val intent = Intent(context, PollingReceiver::class.java)
    // stopPollingTimer must build an intent with the same component and action, or its cancel will
    // not match this alarm.
    intent.action = "sec.fotaprovider.action.POLLING_TIME"
    // Because FLAG_UPDATE_CURRENT reuses a matching PendingIntent, calling this again replaces the
    // existing alarm instead of adding a second one. FLAG_IMMUTABLE is required for apps that
    // target API 31 or later.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        PENDING_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    alarmMgr.setRepeating(
        AlarmManager.RTC_WAKEUP, firstExecTime, pollingInterval,
        pendingIntent
    )

    DebugLog.debug("Start polling timer")
    DebugLog.verbose("next polling time: " + TimeFormatter.format(firstExecTime))
}

/**
 * Rebuilds the same PendingIntent, with request code 0, PollingReceiver and the same action.
 * AlarmManager matches alarms by request code and Intent.filterEquals, which ignores extras.
 */
fun stopPollingTimer(context: Context) {
    val PENDING_CODE = 0
    val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    if (null == alarmMgr) {
        DebugLog.warning("AlarmManager is null!!")
        return
    }
    val intent = Intent(context, PollingReceiver::class.java)
    intent.action = "sec.fotaprovider.action.POLLING_TIME"
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        PENDING_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    alarmMgr.cancel(pendingIntent)

    DebugLog.debug("Stop polling timer")
}

/**
 * Handles two states. In the first, retry mode 0, FUMO status 0 and low-battery flag 1, the retry
 * alarm and timer are cancelled and the flag is cleared. In the second, retry mode 2 with a
 * non-zero retry count, a pull-type initializer is started. Every other state leaves things
 * unchanged.
 */
fun checkLowBatteryRetry() {
    DebugLog.debug("")
    DebugLog.debug("")
    if (FotaDatabase.getRetryMode() == 0 && FotaDatabase.getFumoStatus() == 0 && FotaDatabase.getLowBatteryStatus() == 1) {
        RetryScheduler.cancelRetryAlarm()
        RetryScheduler.cancelRetryTimer()

        //reset low battery status
        FotaDatabase.setLowBatteryStatus(0)
    } else if (FotaDatabase.getRetryMode() == 2 && FotaDatabase.getRetryCount() != 0) {
        DebugLog.debug("Low Battery Retry - File check")
        FotaInitializer.create(InitType.INIT_TYPE_PULL).start()
    }
}

/**
 * Requires an even number of entries, alternating name and value. Works on a clone, so the
 * caller's array is never changed. Every entry is trimmed and null entries are rejected, then each
 * pair is validated and the trimmed array is handed to hc.n_2. Example: (" X-Id ", " 5 ") becomes
 * ["X-Id", "5"], while a single argument throws.
 */
fun buildHeaders(vararg namesAndValues: String?): hc.n_2 {
    if (namesAndValues.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
    }

    @Suppress("UNCHECKED_CAST")
    val inputHeaders = namesAndValues.clone() as Array<String?>
    // Trimming runs over every entry before validation, so leading and trailing spaces cannot make
    // a name fail checkHeaderName.
    for (i in inputHeaders.indices) {
        val name = inputHeaders[i]
        if (name == null) throw IllegalArgumentException("Headers cannot be null")
        inputHeaders[i] = name.trim()
    }
    // Stepping by 2 cannot index past the end, because the size was already checked to be even.
    for (i in inputHeaders.indices step 2) {
        val name: String = inputHeaders[i]!!
        val value: String = inputHeaders[i + 1]!!
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }
    @Suppress("UNCHECKED_CAST")
    return hc.n_2(inputHeaders as Array<String>)
}

/**
 * A name must be non-empty, and every character must be between 0x21 and 0x7e, meaning visible
 * ASCII with no space. Example: "X Id" fails at index 1 with 0x20.
 */
fun checkHeaderName(name: String) {
    if (name.length <= 0) throw IllegalArgumentException("name is empty")
    var i = 0
    val length: Int = name.length
    while (i < length) {
        val c = name[i].code
        if (c <= 0x20 || c >= 0x7f) {
            throw IllegalArgumentException(
                ic.b_2.h(
                    "Unexpected char %#04x at %d in header name: %s", c, i, name
                )
            )
        }
        i++
    }
}

/**
 * Allows tab and every character from 0x20 to 0x7e, so spaces are allowed inside a value. An empty
 * value passes. Example: "a\nb" fails at index 1 with 0x0a.
 */
fun checkHeaderValue(value: String, name: String) {
    var i = 0
    val length: Int = value.length
    while (i < length) {
        val c = value[i].code
        if (c != 0x09 && (c <= 0x1f || c >= 0x7f)) {
            throw IllegalArgumentException(
                (if (ic.b_2.p(name)) "" else "$value: ") + ic.b_2.h(
                    "Unexpected char %#04x at %d in %s value", c, i, name
                )
            )
        }
        i++
    }
}

/**
 * Signed bytes from -128 to -65 are 0x80 to 0xbf, the UTF-8 continuation range. Any byte above -65
 * starts a character, either ASCII or a lead byte.
 */
fun isUtf8Boundary(b: Byte): Boolean {
    return b > -65
}

/**
 * On API 29 and later the value comes from a static method, and earlier it comes from a static
 * field, so the target is null in both cases. Any result that is not an Int, including a failed
 * lookup, yields 0.
 */
fun getHoverPopupTypeNone(): Int {
    var result: Any? = null
    if (Build.VERSION.SDK_INT >= 29) {
        val method = ReflectUtils.getMethod(
            "com.samsung.android.widget.SemHoverPopupWindow", "hidden_TYPE_NONE"
        )
        if (method != null) {
            result = ReflectUtils.invoke(null, method)
        }
    } else {
        val field = ReflectUtils.getField(
            "com.samsung.android.widget.SemHoverPopupWindow", "TYPE_NONE"
        )
        if (field != null) {
            result = ReflectUtils.getFieldValue(null, field)
        }
    }

    return if (result is Int) {
        result
    } else 0
}

/**
 * A missing method or a result that is not a Boolean gives false, so callers fall back to the
 * feature being unsupported.
 */
fun supportsFoldableDualDisplay(): Boolean {
    val method = ReflectUtils.findMethod("com.samsung.android.rune.ViewRune", "hidden_supportFoldableDualDisplay")
    var result: Any? = null
    if (method != null) {
        result = ReflectUtils.invoke(
            "com.samsung.android.rune.ViewRune", method
        )
    }
    return if (result is Boolean) {
        result
    } else false
}

/**
 * Same lookup and fallback as supportsFoldableDualDisplay, using a different method name.
 */
fun supportsFoldableNoSubDisplay(): Boolean {
    val method = ReflectUtils.findMethod("com.samsung.android.rune.ViewRune", "hidden_supportFoldableNoSubDisplay")
    var result: Any? = null
    if (method != null) {
        result = ReflectUtils.invoke(
            "com.samsung.android.rune.ViewRune", method
        )
    }
    return if (result is Boolean) {
        result
    } else false
}

/**
 * Same lookup and fallback as supportsFoldableDualDisplay, using a different method name.
 */
fun supportsEdgeEffectStretch(): Boolean {
    val method = ReflectUtils.findMethod("com.samsung.android.rune.ViewRune", "hidden_isEdgeEffectStretchType")
    var result: Any? = null
    if (method != null) {
        result = ReflectUtils.invoke("com.samsung.android.rune.ViewRune", method)
    }
    return if (result is Boolean) {
        result
    } else false
}

/**
 * Applies one routine setting to the connected device and returns a status code. The codes are
 * -110 when not connected, -111 when setup is incomplete or a noise-control change is refused,
 * -112 when the feature is unsupported, -102 for any exception, and 1 otherwise. An unknown tag
 * does nothing and still returns 1. Connection is checked before setup completion, so a
 * disconnected device always reports -110.
 */
fun performRoutineAction(tag: String, param: String): Int {
    if (!Application.coreService.isConnected) {
        BerryLog.info("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_SPP_CONNECTION_FAIL")
        return -110
    }
    if (!OobeUtil.isCompleted()) {
        BerryLog.info("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_OOBE_COMPLETED")
        return -111
    }
    try {
        when (tag) {
            "berry_boost_voice" -> {
                if (!GaltetoUtils.isVoiceBoostSupported()) {
                    BerryLog.info("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_SUPPORTED_SOUND_ALIVE")
                    return -112
                }
                // String.toBoolean is true only for "true", ignoring case, and any other text
                // means false, with no error.
                val enabled = param.toBoolean()
                Application.coreService.deviceInfo.voiceBoostOn = enabled
                GaltetoUtils.setVoiceBoost(enabled)
                BroadcastUtil.sendBroadcast(
                    Application.getContext(),
                    Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE")
                )
                val service = Application.coreService
                val info = service.deviceInfo
                // This message carries both voice boost and normalization, so the current
                // normalization value is read from deviceInfo and sent again unchanged.
                service.sendSppMessage(SoundAliveMessage(info.voiceBoostOn, info.volumeNormalizationOn))
            }
            "berry_gaming_mode" -> {
                if (!GamingModeSupport.isSupported()) {
                    BerryLog.info("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_SUPPORTED_GAMING_MODE")
                    return -112
                }
                // The flag is stored and then sent as the byte 1 or 0, using the same message
                // class as voice wake-up but a different first byte.
                val value = if (param.toBoolean()) 1 else 0
                val service = Application.coreService
                service.deviceInfo.gamingModeOn = value != 0
                service.sendSppMessage(SimpleMessage((-123).toByte(), value.toByte()))
                BroadcastUtil.sendBroadcast(
                    Application.getContext(),
                    Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED")
                )
            }
            "berry_spatial_audio" -> {
                // toInt throws NumberFormatException for non-numeric text, which the outer catch
                // turns into -102. Mode 0 turns spatial audio off and leaves head tracking
                // untouched. A value other than 0, 1 or 2 changes nothing but is still saved and
                // broadcast.
                val mode = param.toInt()
                val info = Application.coreService.deviceInfo
                when (mode) {
                    0 -> info.spatialAudioOn = false
                    1 -> {
                        info.spatialAudioOn = true
                        info.headTrackingOn = false
                    }
                    2 -> {
                        info.spatialAudioOn = true
                        info.headTrackingOn = true
                    }
                }
                SpatialAudioSettings.save(Application.coreService.deviceInfo)
                val service = Application.coreService
                val enabled = service.deviceInfo.spatialAudioOn
                val sensorManager = service.spatialSensorManager.manager
                BerryLog.info("Berry_SpatialSensorManagerImpl", "notifySpatialAudioSettingUpdated() : $enabled")
                val intent =
                    Intent("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED")
                intent.putExtra("extra_value", enabled)
                intent.putExtra("extra_head_tracking", sensorManager.service.deviceInfo.headTrackingOn)
                BroadcastUtil.sendBroadcast(Application.getContext(), intent)
                com.bumptech.glide.c_2.U(if (Application.coreService.deviceInfo.spatialAudioOn) 1 else 0, "2721")
            }
            "berry_welnetix_voice_wake_up" -> {
                val value = if (param.toBoolean()) 1 else 0
                val service = Application.coreService
                service.deviceInfo.voiceWakeUpOn = value != 0
                service.sendSppMessage(SimpleMessage((-105).toByte(), value.toByte()))
            }
            "berry_noise_controls" -> {
                // Does nothing when the mode equals the current one. Otherwise only a false result
                // from d_2.T is handled here, with -111 and a reason that depends on the mode. A
                // true result falls through to success.
                val mode = param.toInt()
                if (mode != Application.coreService.deviceInfo.noiseControlMode) {
                    BerryLog.info("Berry_RoutineActionProvider", "setNoiseControl: $mode")
                    if (!com.bumptech.glide.d_2.T(mode)) {
                        if (mode == 1) {
                            BerryLog.info(
                                "Berry_RoutineActionProvider",
                                if (Application.coreService.deviceInfo.oneEarbudNoiseControl) "Action fail :: ACT_ERR_NOT_WEARING"
                                else "Action fail :: ACT_ERR_NOT_BOTH_WEARING"
                            )
                        } else {
                            BerryLog.info("Berry_RoutineActionProvider", "Action fail :: unknown")
                        }
                        return -111
                    }
                }
            }
            "berry_loudness_normalization" -> {
                if (!GaltetoUtils.isVolumeNormalizationSupported()) {
                    BerryLog.info("Berry_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_SUPPORTED_SOUND_ALIVE")
                    return -112
                }
                val enabled = param.toBoolean()
                Application.coreService.deviceInfo.volumeNormalizationOn = enabled
                GaltetoUtils.setVolumeNormalization(enabled)
                val service = Application.coreService
                val info = service.deviceInfo
                service.sendSppMessage(SoundAliveMessage(info.voiceBoostOn, info.volumeNormalizationOn))
                BroadcastUtil.sendBroadcast(
                    Application.getContext(),
                    Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOLUME_NORMALIZATION_UPDATED")
                )
            }
            "berry_touch_controls" -> {
                val enabled = param.toBoolean()
                val service = Application.coreService
                service.deviceInfo.touchControlsOn = enabled
                service.sendSppMessage(LockTouchpadMessage(enabled))
            }
            "berry_touchpad_option" -> {
                // Expects integer keys "touch_option_left" and "touch_option_right", plus the
                // matching package_name key for a side whose option is 7. Example:
                // {"touch_option_left":7,"package_name_left":"p","touch_option_right":2} stores
                // "p" for the left side only. Both package names are read before anything is
                // written, so a missing key leaves preferences and the device untouched.
                try {
                    val json = JSONObject(param)
                    val left = json.getInt("touch_option_left")
                    val right = json.getInt("touch_option_right")
                    val leftPackage = if (left == 7) json.getString("package_name_left") else ""
                    val rightPackage = if (right == 7) json.getString("package_name_right") else ""
                    if (left == 7) {
                        Preferences.putString(
                            "preference_touchpad_other_option_left.package_name",
                            leftPackage
                        )
                    }
                    if (right == 7) {
                        Preferences.putString(
                            "preference_touchpad_other_option_right.package_name",
                            rightPackage
                        )
                    }
                    val service = Application.coreService
                    val info = service.deviceInfo
                    info.touchpadOptionLeft = left
                    info.touchpadOptionRight = right
                    // toByte keeps only the low 8 bits, so option values outside -128 to 127 wrap
                    // around in the message while deviceInfo keeps the full Int.
                    service.sendSppMessage(TouchOptionMessage(left.toByte(), right.toByte()))
                } catch (e: JSONException) {
                    // A malformed payload is printed and reported as -102.
                    e.printStackTrace()
                    return -102
                }
            }
            "berry_equalizer" -> {
                val type = param.toInt()
                // Unlike the other cases this one does not check support first. It has no early
                // return, so it can fail only through a parse exception.
                GaltetoUtils.setEqualizerType(type, false)
                BroadcastUtil.sendBroadcast(
                    Application.getContext(),
                    Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")
                )
            }
        }
    } catch (e: Exception) {
        // The log line joins the tag and the exception with no separator. The sound UI broadcast
        // below is skipped, because this return comes first.
        BerryLog.info("Berry_RoutineActionProvider", "tag : $tag$e")
        return -102
    }
    // The sound UI update broadcast runs only after one of these four tags has been applied
    // successfully.
    when (tag) {
        "berry_boost_voice", "berry_spatial_audio", "berry_loudness_normalization", "berry_equalizer" ->
            androidx.activity.b_2.u(
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SOUND_CRAFT_UI_UPDATE",
                Application.getContext()
            )
    }
    return 1
}

/**
 * Maps result through EnumHelper.ordinalOf. Ordinal 1 handles a copy failure with a retry limit,
 * ordinal 2 only posts the low-battery UI event, and any other ordinal does nothing.
 */
fun handleCopyFailure(result: Int) {
    DebugLog.debug("")
    when (EnumHelper.ordinalOf(result)) {
        1 -> {
            CopyProgress.setCopying(false)
            // The count only grows in retry mode 2. In any other mode the give-up branch runs only
            // when a count of 3 or more is already stored. Example: mode 2 with count 2 becomes 3
            // and gives up.
            if (FotaDatabase.getRetryMode() == 2) {
                FotaDatabase.setRetryCount(FotaDatabase.getRetryCount() + 1)
            }
            if (FotaDatabase.getRetryCount() >= 3) {
                // The give-up path resets the count, clears download data, cancels the primary
                // notification and resets update state, so the next attempt starts from scratch.
                DownloadController.instance.stopDownload()
                FotaDatabase.setRetryCount(0)
                DownloadData.clear()
                cancelNotification(NotificationId.XDM_NOTIFICATION_ID_PRIMARY)
                CommonHelper.reportFailure("470")
                EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_COPY_FAILED, null)
                FotaDatabase.resetUpdateState()
            } else {
                DownloadController.instance.stopDownload()
                // The retry path keeps the download data and marks the status as 250 before
                // showing the copy-failed notification.
                FotaDatabase.setFumoStatus(250)
                NotificationController.showNotification(NotificationType.XUI_INDICATOR_COPY_FAILED)
                if (FotaDatabase.getBatteryWarningState() == 1) { // low battery
                    EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_LOW_BATTERY_WATCH, null)
                }
            }
        }
        2 -> {
            EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_LOW_BATTERY_WATCH, null)
        }
        else -> {}
    }
}

/**
 * Ordinals 12, 13 and 14 are handled and return early. A null error or any other ordinal falls
 * through to the generic path, which first cancels the download when FUMO status is 200 and then
 * posts the connection-failed UI event.
 */
fun handleErrorState(error: FotaError?) {
    DebugLog.debug("")
    if (error != null) {
        DebugLog.debug("Check error state : $error")
        when (error.ordinal) {
            12 -> {
                FotaInformation.instance.sysscopeScanned = true
                EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_SYSSCOPE_SCANNING, null)
                val executor = Executors.newSingleThreadScheduledExecutor()
                // The task runs once, 10 seconds later. By default a scheduled executor still runs
                // already-delayed tasks after shutdown, so the shutdown call on the next line does
                // not cancel it.
                executor.schedule(
                    ScheduledTask(8), 10L, TimeUnit.SECONDS
                )
                executor.shutdown()
                return
            }
            13 -> {
                FotaInformation.instance.sysscopeScanned = false
                reportFumoFailure("450")
                return
            }
            14 -> {
                reportFumoFailure("462")
                return
            }
            else -> {}
        }
    }
    if (FotaDatabase.getFumoStatus() == 200) {
        EventBus.post(FotaEvent.XEVENT_DL_USER_CANCEL_DOWNLOAD, null)
    }
    EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_CONNECTION_FAILED, null)
}

/**
 * Reads FUMO status before resetting it. Status 0 skips reporting, statuses 30 and 200 post a
 * download-fail event carrying the reason, and every other status reports through CommonHelper.
 * Cleanup and the UI event always follow. Example: reason "462" with status 30 posts the event,
 * then the blocked-by-policy UI event.
 */
fun reportFumoFailure(failureReason: String) {
    val fumoState = FotaDatabase.getFumoStatus()
    DebugLog.debug("FUMO status: $fumoState, failReason: $failureReason")
    if (fumoState != 0) {
        when (fumoState) {
            30, 200 -> {
                EventBus.post(FotaEvent.XEVENT_DL_DEVICE_FAIL_DOWNLOAD, failureReason)
            }
            else -> {
                CommonHelper.reportFailure(failureReason)
            }
        }
    } else {
        DebugLog.debug("Do not report because FUMO status is none")
    }
    // Runs whatever the status was, so the connection is dropped and update state is reset even
    // when nothing was reported.
    ActivityStack.instance.destroyConnection()
    FotaDatabase.resetUpdateState()
    when (failureReason) {
        "450" -> {
            EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_SYSSCOPE_MODIFIED, null)
        }
        "462" -> {
            EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_BLOCKED_BY_POLICY_FAILED, null)
        }
        else -> {
            EventBus.postUi(FotaUiEvent.XUI_DM_ACCESSORY_INSTALL_FAILED, null)
        }
    }
}

/**
 * Always removes the progress activity first. A FUMO status of 10 or below aborts with 241 and
 * returns. Otherwise every notification is cancelled except the placeholder id and ids whose
 * current type is in the two-entry ignore list.
 */
fun cleanUpDownloadState() {
    DebugLog.debug("")
    ActivityStack.instance.onRemovePrevActivity(XUIProgressActivity::class.java.name)
    if (FotaDatabase.getFumoStatus() <= 10) {
        FotaDatabase.setLowBatteryStatus(0)
        val params = 241
        EventBus.post(FotaEvent.XEVENT_DM_ABORT, params)
        return
    }
    com.bumptech.glide.e_2.U(0)
    // The second slot starts as the "none" type and becomes the copy-failed type only when e_2.s
    // returns 1, so an active copy-failed notification is then kept.
    val ignoreNoti = arrayOf(NotificationType.XUI_INDICATOR_DOWNLOAD_PROGRESS, NotificationType.XUI_INDICATOR_NONE)
    if (com.bumptech.glide.e_2.s(ContextHolder.appContext) == 1) {
        ignoreNoti[1] = NotificationType.XUI_INDICATOR_COPY_FAILED
    }
    DebugLog.debug("")
    DebugLog.debug("")
    for (id in NotificationId.values()) {
        if (id != NotificationId.XDM_NOTIFICATION_ID_NONE && ignoreNoti[0] != id.currentType() && ignoreNoti[1] != id.currentType()) {
            cancelNotification(id)
        }
    }
}

/**
 * Converts dp to px as dp × densityDpi / 160. The default is the full width minus 20dp, widths of
 * 960dp or more use 75%, and widths of 589dp or more with a height over 411dp use 86%. Example:
 * 1000dp at 320dpi gives 1000 × 0.75 × 2 = 1500px.
 */
fun calcResponsiveWidth(configuration: Configuration): Int {
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    val densityDpi = configuration.densityDpi
    val width = screenWidthDp.toFloat()
    val density = densityDpi.toFloat()
    // 100 × width / 100 is simply the width. Only this default path subtracts the 20dp margin, and
    // the percentage branches do not.
    var result = (100.0f * width / 100f * density / 160f).toInt() - DisplayUtil.dpToPx(20.0f).toInt()
    if (screenWidthDp >= 960) {
        result = (width * 75.0f / 100f * density / 160f).toInt()
    } else if (screenWidthDp >= 589 && screenHeightDp > 411) {
        result = (width * 86.0f / 100f * density / 160f).toInt()
    }
    BerryLog.info(
        "Berry_ResponsiveWidthUtil",
        "calcResponsiveWidth() : screenWidthDp = $screenWidthDp ($densityDpi), result = $result"
    )
    return result
}

/**
 * Both counts must be at least 1, and min must not exceed max. Example: (0, 5) fails the first
 * check, while (3, 2) fails the second.
 */
fun validateMinMaxLines(minLines: Int, maxLines: Int) {
    if (minLines <= 0 || maxLines <= 0) {
        throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero")
    }
    if (minLines > maxLines) {
        throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines")
    }
}

// Packs the raw bits of both floats into one long, the first in the high half.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask stops sign extension of the low half. Example: -1.0f has bits 0xBF800000, and
    // without the mask its negative Long would set all 32 high bits. (1.0f, 2.0f) packs to
    // 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * The low 32 bits are always zero. Example: 1 becomes 4294967296, and a negative value sets the
 * top bit.
 */
fun packIntToHighBits(value: Int): Long {
    return (value.toLong() shl 32) or (0L and 0xffffffffL)
}

/**
 * Clears indexes from from, inclusive, to to, exclusive. When from is at least to, nothing
 * changes.
 */
fun fillWithNull(from: Int, to: Int, array: Array<Any?>) {
    var i = from
    while (i < to) {
        array[i] = null
        ++i
    }
}

/**
 * A null bundle writes nothing at all, not even a header, so the field is simply absent from the
 * parcel.
 */
fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val start = beginHeader(parcel, id)
    parcel.writeBundle(bundle)
    finishHeader(parcel, start)
}

/**
 * A null value writes nothing, as in writeBundle. Otherwise the object's own writeToParcel output
 * becomes the payload.
 */
fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
    if (parcelable == null) {
        return
    }
    val start = beginHeader(parcel, id)
    parcelable.writeToParcel(parcel, flags)
    finishHeader(parcel, start)
}

/**
 * A null string writes nothing, as in writeBundle. An empty string still gets a header.
 */
fun writeString(parcel: Parcel, id: Int, value: String?) {
    if (value == null) {
        return
    }
    val start = beginHeader(parcel, id)
    parcel.writeString(value)
    finishHeader(parcel, start)
}

/**
 * The payload is the element count followed by one entry per element. A null element is written as
 * the int 0. Any other element gets an int placeholder, first written as 1 and then overwritten
 * with its byte length, followed by its data. Example: an element that writes 12 bytes produces
 * the int 12 followed by those 12 bytes.
 */
fun writeTypedArray(parcel: Parcel, id: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
    if (parcelables == null) {
        return
    }
    val start = beginHeader(parcel, id)
    val length = parcelables.size
    parcel.writeInt(length)
    for (i in 0 until length) {
        val parcelable = parcelables[i]
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val startPosition = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val endPosition = parcel.dataPosition()
            // The code jumps back to the placeholder to store the length and then returns to the
            // end, so the next element follows directly after the data.
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(endPosition - startPosition)
            parcel.setDataPosition(endPosition)
        }
    }
    finishHeader(parcel, start)
}

/**
 * Same layout as writeTypedArray, but always uses flags 0. Each element is cast to Parcelable, so
 * an element of another type throws ClassCastException.
 */
fun writeTypedList(parcel: Parcel, id: Int, list: List<*>?) {
    if (list == null) {
        return
    }
    val start = beginHeader(parcel, id)
    val size = list.size
    parcel.writeInt(size)
    for (i in 0 until size) {
        val parcelable = list[i] as Parcelable?
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val startPosition = parcel.dataPosition()
            parcelable.writeToParcel(parcel, 0)
            val endPosition = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(endPosition - startPosition)
            parcel.setDataPosition(endPosition)
        }
    }
    finishHeader(parcel, start)
}

// Writes a field header with a size placeholder and returns where the payload starts.
fun beginHeader(parcel: Parcel, id: Int): Int {
    // The marker 0xffff in the high 16 bits marks a header whose size follows in the next int. The
    // id is expected to fit in the low 16 bits, because any higher bits are covered by the marker.
    parcel.writeInt(id or 0xffff0000.toInt())
    parcel.writeInt(0)
    return parcel.dataPosition()
}

// Fills in the size placeholder written right before the payload start.
fun finishHeader(parcel: Parcel, start: Int) {
    // start − 4 is the placeholder int written by beginHeader. Example: start 108 and end 120
    // store 12 at position 104, and the position then returns to 120.
    val end = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}

/**
 * The size goes in the high 16 bits and the id in the low 16 bits of a single int. Example: id 2
 * with size 8 gives 0x00080002.
 */
fun writeHeader(parcel: Parcel, id: Int, size: Int) {
    parcel.writeInt(id or (size shl 16))
}

/**
 * Like the adapters below, checks the runtime class and throws IllegalArgumentException naming the
 * value and its class if it does not match, then returns a field or a forwarded call.
 */
fun getLowerBound(flexibleType: q_2): z_2 {
    if (flexibleType !is q_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $flexibleType, ${flexibleType::class}")
    }
    return flexibleType.u
}

fun getFlexibleUpperBound(flexibleType: q_2): z_2 {
    if (flexibleType !is q_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $flexibleType, ${flexibleType::class}")
    }
    return flexibleType.v
}

fun getUnderlyingType(type: m_2): z_2 {
    if (type !is m_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    return type.u
}

fun getArgument(receiver: c_2, index: Int): N_2 {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    // The index is not checked here, so a value outside the argument list throws
    // IndexOutOfBoundsException from the list.
    return receiver.g0()[index] as N_2
}

fun getArguments(receiver: c_2): List<*> {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.g0()
}

fun getArgumentCount(receiver: c_2): Int {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.g0().size
}

fun getCapturedLowerType(type: Nb.b_2): Z_2? {
    if (type !is Lb.i_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    return type.w
}

fun makeNotNullable(type: c_2): Z_2 {
    if (type !is Z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    return Kb.c_2.l(type, false)
}

fun getClassFqName(receiver: f_2): tb.e_2 {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    // o() is cast to Ua.e_2 without a check, so a constructor whose o() is not that type throws
    // ClassCastException.
    return Ab.f_2.h(receiver.o() as Ua.e_2)
}

fun getContributedDescriptorsDefault(scope: p_2, kindFilter: Db.f_2?, mask: Int): Collection<*> {
    // When bit 1 of mask is set, kindFilter is ignored and Db.f_2.m is used instead. The second
    // argument is always k_2.v.
    val filter = if ((mask and 1) != 0) Db.f_2.m else kindFilter
    return scope.f(filter, k_2.v)
}

fun getParameter(receiver: f_2, index: Int): S_2 {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.q()[index] as S_2
}

fun getParametersList(constructor: J_2): List<*> {
    return constructor.q()
}

fun getParameterCount(receiver: f_2): Int {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.q().size
}

fun getPrimitiveTypeOf(receiver: f_2): Ra.k_2? {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return Ra.i_2.r(receiver.o() as Ua.e_2)
}

fun getPrimitiveArrayType(receiver: f_2): Ra.k_2? {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return Ra.i_2.t(receiver.o() as Ua.e_2)
}

fun getPackageFragments(provider: E_2, fqName: tb.c_2): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    collectPackageFragments(provider, fqName, list)
    return list
}

fun collectPackageFragments(provider: E_2, fqName: tb.c_2, list: ArrayList<Any?>) {
    // H_2 providers add to the given list themselves, while other providers return a collection
    // that is appended to it. Either way, entries already in the list are kept.
    if (provider is H_2) {
        provider.b(fqName, list)
    } else {
        list.addAll(provider.a(fqName))
    }
}

fun isEmptyPackage(provider: E_2, fqName: tb.c_2): Boolean {
    // H_2 providers answer directly without building a list. For other providers every fragment is
    // collected only to test whether the list is empty.
    return if (provider is H_2) provider.c(fqName) else getPackageFragments(provider, fqName).isEmpty()
}

fun getProjectionType(projection: N_2): Z_2 {
    if (projection !is N_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $projection, ${projection::class}")
    }
    return projection.b().K0()
}

fun getPossibleTypes(context: Lb.c_2, receiver: Nb.d_2): Collection<*> {
    val constructor = context.b0(receiver)
    if (constructor !is yb.m_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return constructor.c as Collection<*>
}

fun getTypeParameterDescriptor(receiver: f_2): S_2? {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    // The safe cast returns null instead of throwing when o() is not an S_2.
    return receiver.o() as? S_2
}

fun getTypeArgumentOf(receiver: xb.b_2): N_2 {
    if (receiver !is Lb.j_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.a_3
}

fun getFlexibleTypeOf(receiver: c_2): z_2 {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return wb.h.f(receiver)
}

fun getPropertyValue(value: Jb.m_2, property: s_2): Any? {
    return value.c()
}

fun projectionKindToInt(projection: N_2): Int {
    if (projection !is N_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $projection, ${projection::class}")
    }
    return CommonHelper.toVariance(projection.a())
}

fun createLazyAnnotations(context: B.m_2, annotationsOwner: kb.b_2): gb.c_2 {
    return gb.c_2(context, annotationsOwner, false)
}

fun getJvmInternalName(classDescriptor: Ua.e_2, jvmDescriptor: String): String {
    // When Ta.d_2.f finds a class id for the name, that id supplies the internal name. Otherwise
    // it is computed from the descriptor. The result joins the name and jvmDescriptor with a dot.
    val fqName = Ab.f_2.g(classDescriptor).i()
    val classId = Ta.d_2.f(fqName)
    val jvmInternalClassName: String
    if (classId != null) {
        jvmInternalClassName = Bb.b_2.b(classId).e()
    } else {
        jvmInternalClassName = Q2.D_2.r(classDescriptor, mb.e_2.d)
    }
    return "$jvmInternalClassName.$jvmDescriptor"
}

fun hasAnnotation(receiver: c_2, fqName: tb.c_2): Boolean {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.l().m(fqName)
}

fun isSubtypeOf(parameter: S_2, constructor: f_2?): Boolean {
    if (constructor != null && constructor !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $parameter, ${parameter::class}")
    }
    // A null constructor passes the check and is passed on as null.
    return L6.b_2.M(parameter, constructor as J_2?, null)
}

fun createCapturedType(context: Lb.c_2, type: Nb.d_2): Lb.b_2 {
    if (type !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    val substitution = L_2.b
    val kotlinType = type as Kb.v_2
    // The substitution is built from the type's constructor and its current arguments, and the
    // captured-type object wraps it together with context.
    val substitutor = V_2.e(substitution.f(kotlinType.C0(), kotlinType.g0()))
    return Lb.b_2(context, substitutor)
}

fun getSupertypesList(receiver: f_2): Collection<*> {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.p()
}

fun identicalArguments(a: Nb.d_2, b: Nb.d_2): Boolean {
    if (a !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $a, ${a::class}")
    }
    if (b !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $b, ${b::class}")
    }
    // The argument lists are compared by reference with ===. Two lists with equal content that are
    // separate objects give false.
    return a.g0() === b.g0()
}

fun isPrimaryBuiltinConstructor(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return Ra.i_2.G(receiver, Ra.m_2.a)
}

fun isSecondaryBuiltinConstructor(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return Ra.i_2.G(receiver, Ra.m_2.b)
}

fun getConstructorOf(receiver: Nb.d_2): J_2 {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.C0()
}

fun isClassType(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.o() is Ua.e_2
}

fun getCapturedTypeConstructor(type: Nb.b_2): Lb.j_2 {
    if (type !is Lb.i_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    return type.v
}

fun isConcreteClass(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    val descriptor = receiver.o()
    val classDescriptor = if (descriptor is Ua.e_2) descriptor else null
    if (classDescriptor == null) {
        return false
    }
    // A class descriptor is required. Its h() must be 1 and its D() must not be 3, 4 or 5. A
    // non-class descriptor returns false.
    return classDescriptor.h() == 1 && classDescriptor.D() != 3 && classDescriptor.D() != 4 && classDescriptor.D() != 5
}

fun isConstructorDenotable(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.n()
}

fun hasNonNullUpperBound(receiver: c_2): Boolean {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return Kb.c_2.i(receiver)
}

fun withNullability(receiver: Nb.d_2, nullable: Boolean): z_2 {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.O0_3(nullable)
}

fun hasInlineRepresentation(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    val descriptor = receiver.o()
    val classDescriptor = if (descriptor is Ua.e_2) descriptor else null
    // When o() is not a class descriptor, the safe call yields null, which is not a u_2, so the
    // result is false.
    return classDescriptor?.o0() is u_2
}

/**
 * A d_2 is made nullable in a single call. A q_2 is rebuilt from its two parts, J and V, each made
 * nullable and combined through n0. Any other marker throws IllegalStateException.
 */
fun makeNullable(context: Lb.c_2, type: c_2): c_2 {
    val result: Z_2
    if (type is Nb.d_2) {
        result = context.N(type, true)
    } else {
        if (type !is q_2) {
            throw IllegalStateException("sealed")
        }
        result = context.n0(context.N(context.J(type), true), context.N(context.V(type), true))
    }
    return result
}

fun isSameTypeConstructor(c1: f_2, c2: f_2): Boolean {
    if (c1 !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $c1, ${c1::class}")
    }
    if (c2 !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $c2, ${c2::class}")
    }
    return c1 == c2
}

fun isSingleClassifierType(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver is yb.m_2
}

fun isDefinitelyNotNullType(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver is Kb.u_2
}

fun asRigidType(receiver: Nb.d_2): Nb.e_2 {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    // Passing the z_2 check does not guarantee Nb.e_2, so this unchecked cast can still throw
    // ClassCastException.
    return receiver as Nb.e_2
}

fun isMarkedNullable(receiver: Nb.d_2): Boolean {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.F0()
}

fun asCapturedType(context: Lb.c_2, receiver: Nb.d_2): Nb.b_2? {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    // A Kb.C_2 is unwrapped and passed to context.H, an Lb.i_2 is returned as is, and every other
    // z_2 gives null.
    return if (receiver is Kb.C_2) context.H(receiver.u)
    else if (receiver is Lb.i_2) receiver else null
}

fun asDefinitelyNotNullType(receiver: Nb.d_2): m_2? {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    // This helper, asFlexibleType and asSimpleType return null on a type mismatch after the guard
    // instead of throwing.
    return receiver as? m_2
}

fun asFlexibleType(receiver: c_2): q_2? {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.K0() as? q_2
}

fun isNullableType(receiver: c_2): Boolean {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return X_2.f(receiver)
}

fun asSpecialFlexibleType(type: q_2): ib.f_2? {
    return type as? ib.f_2
}

fun asSimpleType(receiver: c_2): z_2? {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return receiver.K0() as? z_2
}

fun isSpecialBuiltinType(receiver: Nb.d_2): Boolean {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return Ra.i_2.F(receiver)
}

fun asProjection(receiver: c_2): O_2 {
    if (receiver !is Kb.v_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    return L6.b_2.g(receiver)
}

fun isCapturedType(type: Nb.b_2): Boolean {
    if (type !is Lb.i_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    return type.z
}

/**
 * Returns null when the argument count differs from the constructor's parameter count, or when
 * every argument has a() equal to 1. The latter includes a type with no arguments, because any()
 * is false on an empty list. Otherwise it rebuilds the type with captured arguments and keeps its
 * t0, constructor and F0 nullability.
 */
fun captureArguments(type: Nb.d_2): z_2? {
    if (type !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    val kotlinType: Kb.v_2 = type
    if (kotlinType.g0().size != kotlinType.C0().q().size) {
        return null
    }
    val arguments = kotlinType.g0()
    if (!arguments.any { (it as N_2).a() != 1 }) {
        return null
    }
    val parameters = kotlinType.C0().q()
    // First pass: each argument whose a() is not 1 is replaced by a projection that wraps a new
    // Lb.i_2. That object keeps the original projection's type as its lower type only when the
    // projection is not a star and a() is 2.
    val newArguments = arguments.zip(parameters).map { (argument, parameter) ->
        var projection = argument as N_2
        val typeParameter = parameter as S_2
        if (projection.a() != 1) {
            val lowerType = if (!projection.c() && projection.a() == 2) projection.b().K0() else null
            val constructor = Lb.j_2(projection, null, null, typeParameter, 6)
            projection = L6.b_2.g(Lb.i_2(1, constructor, lowerType, null, false, 56))
        }
        projection
    }
    // The substitutor needs every new argument, so bounds can only be filled in during a second
    // pass after all replacements exist. Upper bounds that refer to other parameters then resolve
    // to the captured arguments.
    val substitutor = V_2.e(L_2.b.f(kotlinType.C0(), newArguments))
    for (index in arguments.indices) {
        val oldProjection = arguments[index] as N_2
        val newProjection = newArguments[index]
        if (oldProjection.a() != 1) {
            val upperBounds = (kotlinType.C0().q()[index] as S_2).upperBounds
            val bounds = ArrayList<Any?>()
            val checker = Lb.f_2.t
            for (bound in upperBounds) {
                bounds.add(checker.w(substitutor.h(1, bound as Kb.v_2).K0()))
            }
            // Besides the substituted parameter bounds, a non-star projection with a() equal to 3
            // also adds its own type as a bound.
            if (!oldProjection.c() && oldProjection.a() == 3) {
                bounds.add(checker.w(oldProjection.b().K0()))
            }
            // At this index the argument was replaced in the first pass, so b() is the Lb.i_2
            // created there, and its constructor receives the bounds.
            val capturedConstructor = (newProjection.b() as Lb.i_2).v
            capturedConstructor.b = Ib.d_2(2, bounds)
        }
    }
    return Kb.d_2.r(kotlinType.t0(), kotlinType.C0(), newArguments, kotlinType.F0())
}

fun isStarProjection(projection: N_2): Boolean {
    if (projection !is N_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $projection, ${projection::class}")
    }
    return projection.c()
}

fun getCaptureStatus(type: Nb.b_2): Int {
    if (type !is Lb.i_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
    }
    return type.u
}

fun requireSimpleType(receiver: Nb.d_2) {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    val isDefinitelyNotNull = (receiver as Kb.v_2) is m_2
}

fun requireSimpleTypeMarker(receiver: Nb.d_2) {
    if (receiver !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    val isDefinitelyNotNull = (receiver as Kb.v_2) is m_2
}

fun isBuiltinClassifier(receiver: f_2): Boolean {
    if (receiver !is J_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
    }
    val descriptor = receiver.o()
    // A null descriptor returns false before the builtin check is reached.
    return descriptor != null && Ra.i_2.H(descriptor)
}

fun createFlexibleType(context: Lb.c_2, lowerBound: Nb.d_2, upperBound: Nb.d_2): Z_2 {
    if (lowerBound !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $context, ${context::class}")
    }
    if (upperBound !is z_2) {
        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $context, ${context::class}")
    }
    // Both bounds must be z_2, but the exception names the context instead of the rejected bound.
    return Kb.d_2.j(lowerBound, upperBound)
}
