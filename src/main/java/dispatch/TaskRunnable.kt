/*
 * Packs many unrelated small jobs into one Runnable. run() switches on the integer descriptor, and
 * each branch casts Raw and AUX to the types that branch expects. A task therefore only works if
 * it was built with the matching pair of objects; a mismatch fails with ClassCastException when
 * the task runs. Most branches finish in one pass, but the branch for descriptor 17 keeps
 * overwriting AUX with the next queued task, which is why AUX is mutable while descriptor and Raw
 * are fixed. The largest paths, 28 and 26, decide whether a posted notification or an incoming
 * call should be announced and then send a NotificationMessage with the update action; descriptor
 * 1 drives Bluetooth serial reconnection attempts and counts them in PreferenceStore.
 */
package dispatch

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.os.StrictMode
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.work.Worker
import applog.AppLog
import app.syvelor.CoreService
import app.accessibility.BerryUtil
import logging.LogUtil
import logging.Logger2
import app.notification.PhoneCallStateListener
import app.notification.NotificationConstants
import app.notification.NotificationCoreService
import app.notification.NotificationMessage
import app.notification.NotificationTtsCore
import app.notification.NotificationUtil
import app.view.PreferenceStore
import res.StringRes
import text.TextBuilder
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil
import util.BroadcastUtil
import com.samsung.accessory.berrymgr.core.notification.NotificationListener
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledExecutorService

// Small tasks sharing one Runnable class; [descriptor] selects the work, [Raw] and [AUX] carry its inputs.
class TaskRunnable : Runnable {
    /**
     * Selects the branch taken by run(). Values 0 through 28 have their own branches, and any
     * other value falls to the else branch, which calls play on a NotificationTtsCore.
     */
    @JvmField
    val descriptor: Int

    /**
     * First input of the task; its expected type depends entirely on descriptor, for example a
     * CoreService for 1 and a NotificationListener for 28.
     */
    @JvmField
    val Raw: Any?

    @JvmField
    var AUX: Any?

    constructor(descriptor: Int, raw: Any?, aux: Any?, flag: Boolean) {
        // The argument order here is descriptor, raw, aux. The other general constructor takes aux
        // first, so swapping the two objects silently changes what each branch casts.
        this.descriptor = descriptor
        Raw = raw
        AUX = aux
    }

    /**
     * Takes AUX before descriptor, unlike the four-argument constructor; the values land in the
     * same fields.
     */
    constructor(aux: Any?, descriptor: Int, raw: Any?) {
        this.descriptor = descriptor
        AUX = aux
        Raw = raw
    }

    /**
     * Builds the descriptor 1 task for a CoreService with AUX left null. AUX must be set to the
     * device before the task runs, because the reconnect path reads its address with !! once the
     * condition check passes.
     */
    constructor(coreService: CoreService) {
        descriptor = 1
        Raw = coreService
        AUX = null
    }

    /**
     * Descriptor 20 path, with AUX as the e5.h object and Raw as a possibly null IBinder. Every
     * update happens while holding the lock on that e5.h object.
     */
    private fun onServiceConnected() {
        val connection = this.AUX as e5.h
        val binder = this.Raw as IBinder?
        synchronized(connection) {
            // A null binder skips the wrapping and is reported through a(0, ...) with a fixed
            // message.
            if (binder != null) {
                try {
                    // If f4.d_2 throws RemoteException, its message goes to a(0, ...). The method
                    // then returns before a is set to 2 or anything is scheduled.
                    connection.c = f4.d_2(binder)
                } catch (e: RemoteException) {
                    connection.a(0, e.message)
                    return
                }
                // Field a becomes 2 only after c was assigned. Only then is the e5.g_2 task, built
                // with argument 1, queued on the executor read from f.c.
                connection.a = 2
                (connection.f.c as ScheduledExecutorService).execute(e5.g_2(connection, 1))
                return
            }
            connection.a(0, "Null service connection")
        }
    }

    /**
     * Descriptor 21 path. It looks up the request by the id from Raw's a field in map e, under the
     * same lock that onServiceConnected takes.
     */
    private fun onRequestTimeout() {
        val connection = this.AUX as e5.h
        val requestId = (this.Raw as e5.i_2).a
        synchronized(connection) {
            val request = connection.e.get(requestId) as e5.i_2?
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: $requestId")
                // The entry is removed before c(...) fails the request with the timeout error, so
                // a response handled later under the same lock cannot find it. connection.c() runs
                // last.
                connection.e.remove(requestId)
                request.c(C6.A_2("Timed out waiting for response", null))
                connection.c()
            }
        }
    }

    /**
     * Descriptor 28 path: Raw is the NotificationListener and AUX the posted
     * StatusBarNotification. The notification passes through stages (ignored packages, suspension,
     * alert test, exclusion and enable settings, repeated alert-once posts); only if it clears all
     * of them is a text built and broadcast.
     */
    private fun sendAudioNotification2() {
        val listener = this.Raw as NotificationListener
        Logger2.debug("Berry_NotificationListener", "sendAudioNotification()")
        val sbn = this.AUX as StatusBarNotification
        Logger2.debug("Berry_NotificationListener", "uid = " + sbn.user.hashCode())
        // Dual-user posts get a _DUAL suffix. The suffixed name is used for the ignore,
        // always-alert, email, exclusion, enable and type checks and in the message; the
        // application-info lookup and the title-format check use the plain package name.
        val packageName =
            if (NotificationUtil.isDualUser(sbn.user.hashCode())) sbn.packageName + "_DUAL" else sbn.packageName
        // Two configured package names are dropped here, before any ranking or alert work.
        if (NotificationConstants.ignoredPackage == packageName
            || NotificationConstants.ignoredSecondaryPackage == packageName
        ) {
            return
        }
        val sdk = Build.VERSION.SDK_INT
        val ranking: NotificationListenerService.Ranking?
        val usage: Int
        // Ranking and channel data are read only from API 26. Below that, ranking stays null and
        // usage is 0, which also skips the channel checks further down.
        if (sdk >= 26) {
            ranking = NotificationListenerService.Ranking()
            listener.currentRanking.getRanking(sbn.key, ranking)
            // Suspension is read only from API 28; a suspended package stops here.
            if (sdk >= 28 && ranking.isSuspended) {
                Logger2.debug("Berry_NotificationListener", "$packageName is suspended")
                return
            }
            // Usage comes from the channel's audio attributes. Any exception while reading them
            // leaves it at 0.
            usage = try {
                ranking.channel.audioAttributes.usage
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            AppLog.logInt("Usage = ", "Berry_NotificationListener", usage)
        } else {
            ranking = null
            usage = 0
        }

        val notification = sbn.notification
        Logger2.debug("Berry_NotificationUtil", "noti.sound :" + notification.sound)
        // True when there is no vibration pattern or every step of it is zero.
        val noVibration: Boolean
        if (notification.vibrate != null) {
            // Example: vibrate = [0, 0] gives zeroCount 2, equal to size 2, so noVibration is
            // true; [0, 300] gives 1 of 2, so it is false.
            var zeroCount = 0
            for (step in notification.vibrate) {
                if (step == 0L) {
                    zeroCount++
                }
            }
            Logger2.debug(
                "Berry_NotificationUtil",
                LogUtil.newBuilder("noti.vibrate :", "  ", zeroCount).append(notification.vibrate.size).toString()
            )
            noVibration = zeroCount == notification.vibrate.size
        } else {
            noVibration = true
        }
        Logger2.debug(
            "Berry_NotificationUtil",
            "noti.vibrate :" + Arrays.toString(notification.vibrate) + " " + noVibration
        )
        Logger2.debug("Berry_NotificationUtil", "noti.defaults :" + notification.defaults)
        Logger2.debug("Berry_NotificationUtil", "noti.ledARGB :" + notification.ledARGB)
        Logger2.debug("Berry_NotificationUtil", "noti.ledOffMS :" + notification.ledOffMS)
        Logger2.debug("Berry_NotificationUtil", "noti.ledOnMS :" + notification.ledOnMS)

        // alertNeeded starts false and is decided below. Packages in the always-alert list skip
        // every other alert test.
        var alertNeeded = false
        var alwaysAlert = false
        val alwaysAlertPackages = NotificationConstants.alwaysAlertPackages
        // Exactly the first four entries of alwaysAlertPackages are compared, so that array needs
        // at least four elements or this loop throws.
        for (index in 0 until 4) {
            if (alwaysAlertPackages[index] == packageName) {
                AppLog.logString("AlertNeed :", packageName, "Berry_NotificationUtil")
                alwaysAlert = true
                break
            }
        }
        if (alwaysAlert) {
            alertNeeded = true
        } else {
            val defaults = notification.defaults
            // Without channel data, a notification alerts if it has a sound, DEFAULT_SOUND (bit
            // 1), a non-zero vibration step, DEFAULT_VIBRATE (bit 2), or any non-zero LED colour
            // or timing. Example: defaults = 2 with nothing else set gives (2 and 2) != 0, so
            // alertNeeded is true.
            alertNeeded = !(notification.sound == null && (defaults and 1) == 0 && noVibration
                    && (defaults and 2) == 0 && notification.ledARGB == 0 && notification.ledOffMS == 0
                    && notification.ledOnMS == 0)
            AppLog.logBoolean("isAlertNeed1 :", "Berry_NotificationUtil", alertNeeded)
            // With channel data (API 26 and up), the channel can override the legacy result
            // computed above.
            if (ranking != null) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 26) {
                    val channel = ranking.channel
                    try {
                        val sound = channel.sound
                        val shouldVibrate = channel.shouldVibrate()
                        val importance = channel.importance
                        // 0x200 marks a group summary; the group alert behavior decides which part stays silent.
                        val isGrouping = sdkInt >= 26
                                && ((notification.group != null && (notification.flags and 0x200) != 0
                                && notification.groupAlertBehavior == 2)
                                || (notification.group != null && (notification.flags and 0x200) == 0
                                && notification.groupAlertBehavior == 1))
                        if (sound != null) {
                            Logger2.debug("Berry_NotificationUtil", "noti.sound :" + sound.toString())
                        }
                        Logger2.debug("Berry_NotificationUtil", "noti.vibe :$shouldVibrate")
                        Logger2.debug("Berry_NotificationUtil", "noti.importanceVal :$importance")
                        Logger2.debug("Berry_NotificationUtil", "noti.isGrouping :$isGrouping")
                        // Only channels with importance 3 or higher are re-evaluated. They alert
                        // unless the channel sound is missing or empty and vibration is off; lower
                        // importance keeps the legacy result.
                        if (importance >= 3) {
                            alertNeeded = !((sound == null || sound.toString().length <= 0) && !shouldVibrate)
                        }
                        // Grouping overrides everything above, whatever the importance. Example: a
                        // child post (no 0x200 flag) whose group alert behavior is 1 counts as
                        // silent, as does a summary whose behavior is 2.
                        if (isGrouping) {
                            alertNeeded = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            try {
                // Above API 29, a bubble that suppresses its notification is not alerted. When
                // bubbleMetadata is null, the !! throws, the catch logs it and alertNeeded is left
                // unchanged.
                if (Build.VERSION.SDK_INT > 29 && notification.bubbleMetadata!!.isNotificationSuppressed) {
                    Logger2.debug("Berry_NotificationUtil", "noti.suppressed")
                    alertNeeded = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppLog.logBoolean("isAlertNeed2 :", "Berry_NotificationUtil", alertNeeded)
        }

        // Past this point the notification must alert, must not be excluded and must be enabled
        // for its possibly suffixed package name.
        if (!alertNeeded || NotificationUtil.isExcluded(packageName) || !NotificationUtil.isNotificationEnabled(packageName)) {
            return
        }
        // The listener's stored snapshot is read before it is refreshed below. So alreadyPosted
        // tells whether this key was already in the set held before this call, i.e. whether this
        // post is an update.
        val previousNotifications: Array<StatusBarNotification>? = listener.activeNotifications
        var alreadyPosted = false
        if (previousNotifications != null) {
            for (active in previousNotifications) {
                if (active.key == sbn.key) {
                    alreadyPosted = true
                    break
                }
            }
        }
        // The refresh happens even when this notification is dropped below, so the next call
        // compares against the current set. If it fails, the old snapshot stays.
        try {
            listener.activeNotifications = listener.getActiveNotifications()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Flag 8 is Notification.FLAG_ONLY_ALERT_ONCE. An update to an already active notification
        // carrying it is not announced again.
        if (alreadyPosted && (sbn.notification.flags and 8) != 0) {
            Logger2.debug("Berry_NotificationListener", "has FLAG_ONLY_ALERT_ONCE")
            return
        }

        Logger2.debug("Berry_NotificationListener", "makeNotificationTTSMessage()")
        val postedNotification = sbn.notification
        val postTime = sbn.postTime
        val packageManager = listener.context.applicationContext.packageManager
        var applicationInfo: ApplicationInfo?
        try {
            // A missing package leaves applicationInfo null. The label lookup below then throws on
            // the !!, is caught, and falls back to a single space.
            applicationInfo = packageManager.getApplicationInfo(sbn.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            applicationInfo = null
        }
        val appName: String
        // The configured email package always gets the fixed string resource as its name instead
        // of its label.
        if (NotificationConstants.emailPackage == packageName) {
            Logger2.debug("Berry_NotificationListener", "email package name on Z should be switch -email")
            appName = listener.context.resources.getString(StringRes.notification_email)
        } else {
            var label: String? = try {
                packageManager.getApplicationLabel(applicationInfo!!).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A null or empty label becomes a single space, so appName is never empty.
            if (label == null || label == "") {
                label = " "
            }
            appName = label
        }
        Logger2.debug("Berry_NotificationListener", "appName = $appName")
        Logger2.debug("Berry_NotificationListener", "pkgName = $packageName")
        Logger2.debug("Berry_NotificationListener", "postTime = $postTime")
        val originalPackage = sbn.packageName
        Logger2.debug("Berry_NotificationListener", "parseBundle()")
        // ticker stays empty only if reading the extras throws. Otherwise it becomes title and
        // text joined, or the notification's ticker text, possibly null, when both are empty.
        var ticker: String? = ""
        var title = ""
        var text = ""
        var parsed = true
        try {
            val extras = postedNotification.extras
            // Missing keys and null values both become empty strings.
            title = if (extras.containsKey("android.title")) {
                extras.getCharSequence("android.title")?.toString() ?: ""
            } else {
                ""
            }
            text = if (extras.containsKey("android.text")) {
                extras.getCharSequence("android.text")?.toString() ?: ""
            } else {
                ""
            }
            // This compare uses the package name without the _DUAL suffix, so dual-user copies of
            // that package get the same title rewriting.
            if (NotificationConstants.titleFormattedPackage == originalPackage) {
                title = NotificationListener.arrangeCaller(title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            parsed = false
        }
        if (parsed) {
            if (title == "" && text == "") {
                Logger2.debug("Berry_NotificationListener", "text is null")
                ticker = postedNotification.tickerText?.toString()
            } else {
                // When either part is non-empty, both are passed to TextBuilder.concat with ", "
                // between them, even if one of the two is empty.
                ticker = TextBuilder.concat(title, ", ", text)
            }
        }
        if (ticker != null) {
            Logger2.debug("Berry_NotificationListener", " ticker string length is " + ticker.length)
        }
        val notificationType = NotificationUtil.getNotificationType(packageName)
        // Summary mode clears the text, so only the app name and post time go out; any other type
        // keeps it.
        if (notificationType == "summary") {
            Logger2.debug("Berry_NotificationListener", "NOTIFICATION_TYPE_SUMMARY")
            ticker = null
        } else {
            Logger2.debug("Berry_NotificationListener", "NOTIFICATION_TYPE_DETAIL")
        }
        // 4869 is the first argument here, the same value the missed-call branch uses. The audio
        // usage travels as a separate extra, not inside the message.
        val message = NotificationMessage(4869, packageName, appName, ticker, null, postTime)
        val intent = Intent("com.samsung.accessory.berrymgr.service.UPDATE_VN_EVENT")
        intent.putExtra("vn_extra_msg", message)
        intent.putExtra("vn_extra_usage", usage)
        // The broadcast is sent through BroadcastUtil with the listener's context.
        BroadcastUtil.sendBroadcast(listener.context, intent)
    }

    /**
     * Branches end either with return or by falling out of the when. Exceptions not caught inside
     * a branch propagate to whichever thread runs this task.
     */
    override fun run() {
        when (descriptor) {
            0 -> {
                // Descriptor 0 needs an Exception in Raw and a ua.d_2 in AUX. The exception passes
                // through the static m call, and its result is handed to j.
                w9.a_2.a0(this.AUX as ua.d_2<Any?>).j(com.bumptech.glide.c_2.m(this.Raw as Exception))
            }

            1 -> {
                Log.i("Berry_CoreService", "AutoReConnectSppRunnable.run()")
                val device = this.AUX as BluetoothDevice?
                val coreService = this.Raw as CoreService
                // Reconnection is attempted only when the service's condition check passes for
                // this device and the connection manager reports state 0. Every other case falls
                // through to the cancel below.
                if (coreService.checkAutoReConnectSppCondition2(device)) {
                    val connectionManager = coreService.mSppConnectionManager
                    if (connectionManager.getConnectionState() == 0) {
                        // Each attempt increments a per-device counter keyed by the device
                        // address; for example, a stored 2 becomes 3. The counter is written
                        // before connectSppByProfile2 is called, so the attempt is counted even if
                        // that call throws.
                        val retryCount = PreferenceStore.getInt(
                            "preference_auto_reserve_reconnect_spp_count",
                            (this.AUX as BluetoothDevice?)!!.address,
                            0
                        )
                        val address = (this.AUX as BluetoothDevice?)!!.address
                        PreferenceStore.putInt(
                            "preference_auto_reserve_reconnect_spp_count",
                            retryCount + 1,
                            address,
                            false
                        )
                        coreService.connectSppByProfile2(this.AUX as BluetoothDevice?)
                        return
                    }
                }
                Log.i("Berry_CoreService", "cancelAutoReConnectSpp()")
                // Removes the service's autoReconnectRunnable from its worker, so no further
                // scheduled attempt runs; this task then ends.
                coreService.worker.removeCallbacks(coreService.autoReconnectRunnable)
                return
            }

            // Descriptor 2 stores Raw into field t of the AUX object.
            2 -> {
                (this.AUX as Q0.b_2).t = this.Raw
                return
            }

            3 -> {
                // Descriptor 3: AUX must be the Application and Raw the callbacks object;
                // unregistering happens on whatever thread runs this task.
                val application = this.AUX

                (application as Application)
                    .unregisterActivityLifecycleCallbacks(this.Raw as Q0.b_2?)
                return
            }

            4 -> {
                // Only the framework's own "Unable to stop" failure is rethrown; anything else is logged.
                try {
                    // When d holds a Method, it is invoked with AUX as the target and with Raw,
                    // false and a reason string. Otherwise e is invoked with only Raw and false.
                    val performStopActivity: Method? = Q0.c_2.d
                    val argument = this.Raw
                    val instance = this.AUX
                    if (performStopActivity != null) {
                        performStopActivity.invoke(instance, argument, false, "AppCompat recreation")
                    } else {
                        Q0.c_2.e.invoke(instance, argument, false)
                    }
                } catch (e10: RuntimeException) {
                    // The class check requires exactly RuntimeException, so a subclass with the
                    // same message is logged, not rethrown.
                    if (e10.javaClass == RuntimeException::class.java
                        && e10.message != null
                        && e10.message!!
                            .startsWith("Unable to stop")
                    ) {
                        throw e10
                    }
                } catch (e11: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e11)
                }
            }

            5 -> {
                // Descriptor 5 always ends in failure. The cast of Raw to Worker is checked first,
                // then the IllegalStateException is thrown; like a failed cast, it is handed to k
                // on the AUX object instead of escaping run().
                try {
                    this.Raw as Worker
                    throw IllegalStateException(
                        "Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`"
                    )
                } catch (th: Throwable) {
                    (this.AUX as b3.k_2<*>).k(th)
                }
            }

            6 -> {
                val wrapper = this.Raw as R2.z_2
                // Descriptor 6 does nothing when J's t field is already a b3.a_2. Otherwise, get()
                // on AUX blocks until it completes, and any throwable from it or from x.d() goes
                // to J.k.
                if (wrapper.J.t !is b3.a_2) {
                    try {
                        (this.AUX as i6.a_2<*>).get()
                        Q2.s_2.d().a(R2.z_2.L, "Starting work for " + wrapper.w.c)
                        wrapper.J.l(wrapper.x.d())
                    } catch (th: Throwable) {
                        wrapper.J.k(th)
                    }
                }
            }

            7 -> {
                val workDescription = this.AUX as String?
                val wrapper = this.Raw as R2.z_2
                try {
                    try {
                        // get() blocks until J completes. A null result is logged as a failure and
                        // z keeps its old value; a non-null result is logged and stored in z.
                        val result = wrapper.J.get() as Q2.q_2?
                        if (result == null) {
                            Q2.s_2.d().b(
                                R2.z_2.L,
                                wrapper.w.c + " returned a null result. Treating it as a failure."
                            )
                        } else {
                            Q2.s_2.d().a(R2.z_2.L, wrapper.w.c + " returned a " + result + ".")
                            wrapper.z = result
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is logged only when the logger's level a is 4 or lower.
                        // Interruption and execution failures are always passed to c.
                        val logger = Q2.s_2.d()
                        val tag = R2.z_2.L
                        if (logger.a <= 4) {
                            Log.i(tag, "$workDescription was cancelled", e)
                        }
                    } catch (e: InterruptedException) {
                        Q2.s_2.d().c(R2.z_2.L, "$workDescription failed because it threw an exception/error", e)
                    } catch (e: ExecutionException) {
                        Q2.s_2.d().c(R2.z_2.L, "$workDescription failed because it threw an exception/error", e)
                    }
                } finally {
                    // b() runs in finally, so it follows every outcome above, including exceptions
                    // not caught here.
                    wrapper.b()
                }
            }

            8 -> {
                val logger = Q2.s_2.d()
                val tag = S2.a_2.e
                // Descriptor 8 logs the spec's a field, then passes the AUX object to d on the a
                // field of Raw.
                val workSpec = this.AUX as Z2.q_2
                logger.a(tag, "Scheduling work " + workSpec.a)
                (this.Raw as S2.a_2).a.d(workSpec)
            }

            9 -> {
                // Descriptors 9 and 18 perform the same step for two activities. The activity's
                // name edit field receives the soft keyboard with flag 1,
                // InputMethodManager.SHOW_IMPLICIT.
                val t = (this.Raw as AboutEarbudsActivity).deviceNameEdit

                (this.AUX as InputMethodManager)
                    .showSoftInput(t, 1)
                return
            }

            // Descriptor 10 calls k on Raw with AUX as the argument; descriptor 12 below uses the
            // same receiver type the other way round.
            10 -> {
                (this.Raw as Xb.j_2).k(this.AUX as Xb.z_2?)
            }

            11 -> {
                val updater = this.Raw as Y2.c_2
                val appPrefs = updater.t.j
                val lockField = this.AUX as String?
                val storageFactory = appPrefs.k
                val workSpec: Z2.q_2?
                synchronized(storageFactory) {
                    val existing = appPrefs.c(lockField)
                    workSpec = existing?.w
                }
                // Only a non-null spec whose c() is true is registered. Both maps are written
                // under tracker.v with keys from the same j6.a_2.y call, so entries in y and z are
                // added in step.
                if (workSpec != null && workSpec.c()) {
                    val tracker = this.Raw as Y2.c_2
                    synchronized(tracker.v) {
                        val workSpecKey = j6.a_2.y(workSpec)
                        tracker.y[workSpecKey] = workSpec
                        val owner = this.Raw as Y2.c_2
                        val rawToken = V2.l_2.a(owner.A, workSpec, owner.u.b, owner)
                        val tokenKey = j6.a_2.y(workSpec)
                        tracker.z[tokenKey] = rawToken
                    }
                }
            }

            12 -> {
                // Descriptor 12 has the roles swapped: AUX is the receiver of k and Raw the
                // argument.
                val v = this.Raw

                (this.AUX as Xb.j_2)
                    .k(v as Yb.b_2?)
                return
            }

            13 -> {
                val request = this.AUX as B5.d_2
                // Nothing happens when the request's u field is null. The Typeface in Raw may
                // itself be null and is passed on as is.
                val callback = request.u as T0.b_2?
                if (callback != null) {
                    val typeface = this.Raw as Typeface?
                    callback.i(typeface)
                }
            }

            14 -> {
                (this.AUX as c1.a_2<Any?>).accept(this.Raw)
            }

            15 -> {
                // An exception from the wrapped Runnable still propagates. Whichever way run()
                // ends, a() is then called under the lock on AUX's u field.
                try {
                    (this.Raw as Runnable).run()
                } finally {
                    synchronized((this.AUX as a3.n_2).u) {
                        (this.AUX as a3.n_2).a()
                    }
                }
            }

            16 -> {
                val foregroundRunnable = this.Raw as a3.s_2
                // Skipped when t's t field is already a b3.a_2. A null from get() becomes the
                // IllegalStateException below and, like any other failure, completes t through k.
                if (foregroundRunnable.t.t !is b3.a_2) {
                    try {
                        val foregroundInfo = (this.AUX as b3.k_2<*>).get() as Q2.i_2?
                            ?: throw IllegalStateException(
                                "Worker was marked important ("
                                        + foregroundRunnable.v.c
                                        + ") but did not provide ForegroundInfo"
                            )

                        Q2.s_2.d().a(
                            a3.s_2.z, "Updating notification for " + foregroundRunnable.v.c
                        )
                        val future = foregroundRunnable.t
                        val updater = foregroundRunnable.x as a3.u_2
                        val context = foregroundRunnable.u
                        val id = foregroundRunnable.w.u.a
                        // A fresh future is created and handed, inside an a3.t_2 task, to
                        // updater.a.a; t is then set to follow that future with l.
                        val setForegroundAsync = b3.k_2<Void>()
                        updater.a.a(a3.t_2(updater, setForegroundAsync, id, foregroundInfo, context, 0))
                        future.l(setForegroundAsync)
                    } catch (throwable: Throwable) {
                        foregroundRunnable.t.k(throwable)
                    }
                }
            }

            17 -> {
                // Runs queued tasks in a row; after 16 of them it hands itself back to the dispatcher when it asks for that.
                var runCount = 0
                var dispatcher: cc.j_2
                // Example: with 20 queued tasks, it runs 16 and then asks v.b0. If b0 returns
                // true, the loop stops and Z receives this runnable with the 17th task already in
                // AUX; if false, the loop continues and asks again after each task. A null from
                // c0() ends the loop at once without any hand-back.
                do {
                    try {
                        (this.AUX as Runnable).run()
                    } catch (th: Throwable) {
                        // A failing task is reported through Xb.D_2.n and does not stop the loop.
                        Xb.D_2.n(th, ua.j_2.t)
                    }
                    dispatcher = this.Raw as cc.j_2
                    val nextTask = dispatcher.c0() ?: return
                    this.AUX = nextTask
                } while (++runCount < 16 || !dispatcher.v.b0(dispatcher))
                dispatcher.v.Z(dispatcher, this)
            }

            18 -> {
                val text = (this.Raw as HomeOneUI8xActivity).deviceNameEdit
                (this.AUX as InputMethodManager).showSoftInput(text, 1)
            }

            19 -> {
                val holder = this.Raw as a3.v_2
                try {
                    (holder.w as e3.l_2)
                        .k(this.AUX as e3.c_2?, holder.v as e3.k_2?)
                } catch (th: Throwable) {
                    Q2.s_2.d()
                        .c(e3.i_2.e, "Unable to execute", th)
                    e3.g_2.a(holder.v as e3.k_2?, th)
                }
            }

            20 -> onServiceConnected()

            21 -> onRequestTimeout()

            22 -> {
                val callbacks = this.Raw as W9.b_2
                // Descriptor 22 proceeds only if the map in y still has an entry for v; otherwise
                // the result in AUX is dropped.
                val connection = (callbacks.y as h5.d_2).j.get(callbacks.v as h5.a_2?) as h5.k_2?
                if (connection != null) {
                    val result = this.AUX as f5.a_2
                    // A result code of 0 sets t to true. Any other code is passed straight to the
                    // entry's l.
                    if (result.u == 0) {
                        callbacks.t = true
                        val client = callbacks.u as g5.b_2
                        // When l() is true, b is called only if an accessor is stored in w.
                        // Otherwise b gets null and c(), and a SecurityException there is reported
                        // to the entry with code 10.
                        if (client.l()) {
                            if (callbacks.t) {
                                val accountAccessor = callbacks.w as i5.e_2?
                                if (accountAccessor != null) {
                                    client.b(accountAccessor, callbacks.x as Set<Nothing>)
                                }
                            }
                        } else {
                            try {
                                client.b(null, client.c())
                            } catch (e12: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e12)
                                client.d("Failed to get service from broker.")
                                connection.l(f5.a_2(10), null)
                            }
                        }
                    } else {
                        connection.l(result, null)
                    }
                }
            }

            23 -> {
                // Descriptor 23: a status code u of 0 means success. On failure the status goes to
                // j.t; every path that returns normally ends with i.k().
                val response = this.AUX as w5.g_2

                val status = response.u

                val success = status.u == 0

                val coordinator = this.Raw as h5.r_2

                if (success) {
                    val accountResponse = response.v
                    i5.s_2.e(accountResponse)

                    val connectionResult = accountResponse.v

                    // Even after outer success, a non-zero code in the nested result counts as
                    // failure and is reported in place of the outer status.
                    if (connectionResult.u != 0) {
                        val errorMessage = connectionResult.toString()
                        Log.wtf(
                            "SignInCoordinator",
                            "Sign-in succeeded with resolve account failure: $errorMessage",
                            Exception(),
                        )
                        coordinator.j.t(connectionResult)
                        coordinator.i.k()
                        return
                    }
                    val listener = coordinator.j

                    val binder: IBinder? = accountResponse.u
                    var accountAccessor: i5.e_2? = null
                    if (binder != null) {
                        // The binder is used directly when its local interface already has type
                        // i5.e_2; otherwise it is wrapped with app.input.D_2.
                        val queryLocalInterface =
                            binder.queryLocalInterface(
                                "com.google.android.gms.common.internal.IAccountAccessor",
                            )
                        accountAccessor = if (queryLocalInterface is i5.e_2) {
                            queryLocalInterface
                        } else {
                            app.input.D_2(binder)
                        }
                    }
                    val scopes = coordinator.g

                    // Accessor and scopes must both be present. They are stored on the listener,
                    // and b runs at once only if listener.t is already true. If either is missing,
                    // code 4 is reported instead.
                    if (accountAccessor != null && scopes != null) {
                        listener.w = accountAccessor
                        listener.x = scopes
                        if (listener.t) {
                            (listener.u as g5.b_2).b(accountAccessor, scopes)
                        }
                    } else {
                        Log.wtf(
                            "GoogleApiManager",
                            "Received null response from onSignInSuccess",
                            Exception(),
                        )
                        listener.t(f5.a_2(4))
                    }
                } else {
                    coordinator.j.t(status)
                }

                coordinator.i.k()
                return
            }

            24 -> {
                val request = this.AUX as l4.f_2<*>?
                val dispatcher = this.Raw as k4.c_2
                try {
                    // If put is interrupted, the interrupt status is restored on the current
                    // thread rather than swallowed.
                    dispatcher.u.put(request)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }

            25 -> {
                val threadFactory = this.Raw as t4.b_2
                // When w is true, this thread gets a policy that detects network use and kills the
                // process on a violation, set before the wrapped task runs. The policy stays on
                // the thread afterward.
                if (threadFactory.w) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (this.AUX as Runnable).run()
                } catch (th: Throwable) {
                    // A failure of the wrapped task goes to v.a instead of leaving run().
                    threadFactory.v.a(th)
                }
            }

            26 -> {
                val core = this.Raw as NotificationCoreService
                // appName starts as the incoming-call string. In detail mode it is cleared, and
                // the caller from AUX is sent in its place.
                var appName: String? = core.context.resources.getString(StringRes.notification_incoming_call)
                AppLog.logString("MESSAGE_SPEAK_CALL_TTS_appName", appName, "Berry_NotificationCoreService")
                Logger2.debug("Berry_NotificationUtil", "getInBandRingtone()")
                // The announcement needs in-band ringtone support, a headset proxy, a current
                // device, and headset setting 200 reading 1. If any of these fails, the branch
                // ends at the final log line.
                if (!NotificationUtil.isInBandRingtoneSupported()) {
                    Logger2.debug("Berry_NotificationUtil", "INBAND_RINGTONE not supported")
                } else {
                    val headset = com.samsung.accessory.hearablemgr.Application.bluetoothManager.getHeadsetProxy()
                    val device = BluetoothUtil.getRemoteDevice(BerryUtil.getCurrentAddress())
                    if (headset != null && device != null) {
                        // Headset setting 200 reports whether in-band ringtone is on; older devices use the second method name.
                        var setting: Int?
                        try {
                            // A failed reflective call, including a missing method or a result
                            // that is not an Int, leaves setting null; the second method name is
                            // then tried.
                            setting = BluetoothHeadset::class.java
                                .getMethod("semGetHeadsetSetting", BluetoothDevice::class.java, Int::class.javaPrimitiveType)
                                .invoke(headset, device, 200) as Int
                        } catch (th: Throwable) {
                            Result.failure<Int>(th)
                            setting = null
                        }
                        if (setting == null) {
                            try {
                                setting = BluetoothHeadset::class.java
                                    .getMethod("getHeadsetSettings", BluetoothDevice::class.java, Int::class.javaPrimitiveType)
                                    .invoke(headset, device, 200) as Int
                            } catch (th: Throwable) {
                                Result.failure<Int>(th)
                                setting = null
                            }
                        }
                        // A null setting maps to -1, so only a returned 1 passes.
                        if (1 == (setting ?: -1)) {
                            if (!NotificationUtil.isNotificationEnabled("incoming call")) {
                                return
                            }
                            val notificationType = NotificationUtil.getNotificationType("incoming call")
                            val caller: String?
                            if (notificationType == "summary") {
                                caller = null
                            } else {
                                Logger2.debug("Berry_NotificationCoreService", "details, removed app name")
                                caller = this.AUX as String?
                                appName = null
                            }
                            val currentTimeMillis = System.currentTimeMillis()
                            // The enable check and the skip check both run before anything is
                            // sent. Either can end the branch without the final log line.
                            if (NotificationUtil.shouldSkipCallAlert()) {
                                return
                            }
                            // 4866 is the first argument here, while posted notifications and
                            // missed calls use 4869.
                            val message =
                                NotificationMessage(4866, "incoming call", appName, caller, null, currentTimeMillis)
                            val intent = Intent("com.samsung.accessory.berrymgr.service.UPDATE_VN_EVENT")
                            intent.putExtra("vn_extra_msg", message)
                            NotificationCoreService.sendIntent(core, intent)
                            return
                        }
                    }
                }
                Logger2.debug("Berry_NotificationCoreService", "not support IBR")
            }

            27 -> {
                // Descriptor 27 sends a missed-call message with the caller from AUX. Unlike the
                // incoming call, the intent has no action set and the app name is always included.
                if (NotificationUtil.isNotificationEnabled("missed call")) {
                    val callListener = this.Raw as PhoneCallStateListener
                    val appName = callListener.owner.context.resources
                        .getString(StringRes.notification_missed_call)
                    val currentTimeMillis = System.currentTimeMillis()
                    val caller = this.AUX as String?
                    val message = NotificationMessage(4869, "missed call", appName, caller, null, currentTimeMillis)
                    val intent = Intent()
                    intent.putExtra("vn_extra_msg", message)
                    NotificationCoreService.sendIntent(callListener.owner, intent)
                }
            }

            28 -> sendAudioNotification2()

            else -> {
                // Any descriptor outside 0 to 28 lands here: AUX must be a NotificationTtsCore and
                // Raw a Context, passed to play together with true.
                val v0 = this.Raw as Context?

                (this.AUX as NotificationTtsCore)
                    .play(v0, true)
                return
            }
        }
    }
}
