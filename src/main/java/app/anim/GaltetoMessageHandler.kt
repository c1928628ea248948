/*
 * Dispatches Android Handler messages to seventeen handling paths, picked once by the type given
 * at construction, with target cast inside each path to the owner that path expects. Each path
 * runs on the Looper the handler was built with, reads what, obj, arg1 or data from the message,
 * and changes fields of its owner. The IxnoTroController path, on what 0, builds the other owners
 * and gives several of them their own GaltetoMessageHandler (types 3, 4, 5, 10 and 11), on
 * dedicated HandlerThreads or, for type 3, on the controller handler's Looper. These instances
 * then message one another: the type 9 check reports 4 or 5 to the controller, the type 11 stop
 * sends 2 to the pedometer handler, and the controller tick pushes yaw values to the compass
 * handler. Some paths keep themselves going by reposting to a handler: the multimedia check 6
 * every 500 ms, the attitude tick 11 every 10 ms and hover scroll 0 with no delay.
 */
package app.anim

import app.audio.A2dpMonitor
import app.audio.AudioEffectController
import app.audio.AudioPathCallback
import app.audio.AudioRouteManager
import app.audio.AudioRouteState
import app.syvelor.CoreService
import app.syvelor.DeviceSession
import app.syvelor.FotaTransferManager
import app.syvelor.SpatialSensorManagerImpl
import app.buds.panel.SearchItemListener
import app.buds.panel.TypedHolder
import app.cache.AppLogger
import app.common.AppHelper
import app.compass.CalibrationButtonListener
import com.samsung.sht.floating.CompassView
import app.compass.CompassWindowState
import app.compass.GyroCalWindowState
import app.compass.WindowTouchListener
import logging.Logger2
import app.device.DebugDataMessage
import app.device.DualFlagMessage
import app.device.MainEvent
import app.device.ModeMessage
import app.device.SerialNumberMessage
import app.filter.DispatchHolder
import app.filelog.FileLogUtil
import app.fmm.task.BroadcastDispatcher
import app.fota.ConnectionState
import app.ixnotro.IxnoTroController
import app.ixnotro.ManualGyroCalibrator
import app.ixnotro.PeriodicCheckTask
import app.galteto.util.GaltetoUtils
import app.html.TextHighlightUtil
import app.input.BerryHelper
import app.intent.DeviceUtils
import app.log.ShtCoreUtil
import applog.AppLog
import logging.LogUtil
import app.multimedia.MultimediaMonitor
import app.notification.AlarmPrefs
import app.notification.CoverImageHolder
import app.notification.NotificationManager2
import app.notification.NotificationTtsCore
import app.accessibility.BerryUtil
import res.StringRes
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as ScrollListener
import app.search.SearchResultItem
import app.search.SearchResultPresenter
import app.search.SearchRunnable
import app.sensor.DevicePreset
import app.sensor.PedometerService
import app.sensor.SensorEventRouter
import app.sensor.StepBuffer
import app.settings.EarBudsInfo
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.SettingItemsRecyclerAdapter
import app.support.MultiTypeHolder
import app.util.getHoverPopupTypeNone
import app.view.PreferenceStore
import com.google.android.material.appbar.SeslImmersiveScrollBehavior
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerQuickPanelService
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity
import com.samsung.sht.sensor.RelativeQuat
import com.sec.swpedometer.Pedometer
import com.sec.swpedometer.UserInfo

import android.animation.ValueAnimator
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import android.os.RemoteException
import android.provider.Settings
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import app.R
import androidx.picker.widget.SeslDatePicker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedList

import org.json.JSONException
import org.json.JSONObject

// One handler class serves several owners; type selects what target is.
class GaltetoMessageHandler : Handler {
    /**
     * type selects how target is cast and which branch handles a message: 0
     * SeslImmersiveScrollBehavior, 1 SearchResultPresenter, 2 IxnoTroController, 3
     * A2dpMonitor, 4 CompassWindowState, 5 GyroCalWindowState, 6 CoreService, 7 DeviceSession, 8
     * FotaTransferManager, 9 MultimediaMonitor, 10 PedometerService, 11 RelativeQuat, 12
     * SeslDatePicker, 13 NewNotificationActivity, 14 RecyclerView, 15
     * BudsControllerQuickPanelService, and any other value NotificationTtsCore. If target doesn't
     * match its type, the cast throws ClassCastException on the first message.
     */
    val type: Int
    /**
     * Owner object that each path casts to its own class on every message; being a val, it stays
     * the same owner for the handler's whole lifetime.
     */
    val target: Any

    /**
     * Uses Handler's no-argument constructor, which binds to the Looper of the calling thread and
     * throws if that thread has none; type and target are not checked against each other until a
     * message is handled.
     */
    constructor(type: Int, target: Any) : super() {
        this.type = type
        this.target = target
    }

    /**
     * Binds to an explicit Looper, the form the IxnoTroController setup uses for each helper
     * handler. The argument order differs from the first constructor: target comes before type.
     */
    constructor(target: Any, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * Shorthand for a search handler on the calling thread's Looper: type is fixed at 1, so every
     * message goes through the SearchResultPresenter path of handleMessage.
     */
    constructor(state: SearchResultPresenter) : super() {
        this.type = 1
        this.target = state
    }

    /**
     * Handles messages for the gyro calibration overlay, the type 5 path, with a
     * GyroCalWindowState target. Messages 1 and 2 show and hide the window, 3 to 5 drive the
     * calibrator, 6 to 9 turn calibrator outcomes into status text and 10 writes the bias line. A
     * branch that finds no calibrator, or the wrong calibrating state, returns without touching
     * the window.
     */
    private fun handleCompassMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val window = target as GyroCalWindowState
        when (what) {
            1 -> {
                val context = window.context
                // Drawing over other apps needs the overlay permission; without it the branch
                // opens the system settings page for this package instead of adding the window,
                // and the window stays hidden until a later message 1 arrives with the permission
                // granted.
                if (Settings.canDrawOverlays(context)) {
                    // shown stops the same root view from being added to the WindowManager twice,
                    // which it rejects with an exception; a repeated message 1 is therefore a
                    // no-op.
                    if (!window.shown) {
                        val rootLayout = window.rootLayout
                        val layoutParams = window.layoutParams
                        window.windowManager.addView(rootLayout, layoutParams)
                        // Both text views are emptied on every fresh show, so text from an earlier
                        // session is not displayed.
                        window.biasView.text = ""
                        window.statusView.text = ""
                        window.shown = true
                    }
                } else {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    )
                    // FLAG_ACTIVITY_NEW_TASK is required for startActivity when the stored context
                    // is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }

            // The view is removed only while shown is true, keeping addView and removeView paired;
            // shown is reset so a later message 1 can add the view again.
            2 -> if (window.shown) {
                val rootLayout = window.rootLayout
                window.windowManager.removeView(rootLayout)
                window.shown = false
            }

            3 -> {
                val calibrator = window.calibrator
                // A run starts only when a calibrator is attached and no run is in progress;
                // otherwise the message is dropped silently. calibrating is set only after
                // register accepts window.callback, so a refused registration leaves the window
                // idle and shows no status.
                if (calibrator != null && !window.calibrating) {
                    if (!calibrator.register(window.callback)) {
                        return
                    }
                    window.calibrating = true
                    GyroCalWindowState.updateStatus(window, "Started")
                } else {
                    return
                }
            }

            4 -> {
                val calibrator = window.calibrator
                // Acts only during a run: it calls start() on the calibrator, clears calibrating
                // and reports Canceled. Outside a run, or with no calibrator, the message is
                // ignored.
                if (calibrator != null && window.calibrating) {
                    calibrator.start()
                    window.calibrating = false
                    GyroCalWindowState.updateStatus(window, "Canceled")
                } else {
                    return
                }
            }

            5 -> {
                // Unlike 3 and 4, this neither checks nor changes calibrating; it calls stop()
                // whenever a calibrator exists and blanks the status text.
                val calibrator = window.calibrator ?: return
                calibrator.stop()
                GyroCalWindowState.updateStatus(window, "")
            }

            6 -> {
                GyroCalWindowState.updateStatus(window, "Ready")
            }

            // Messages 7, 8 and 9 all clear calibrating, so after any of these outcomes a new
            // message 3 may register and start again; 6 only changes the text.
            7 -> {
                window.calibrating = false
                GyroCalWindowState.updateStatus(window, "Not Ready")
            }

            8 -> {
                window.calibrating = false
                GyroCalWindowState.updateStatus(window, "Cal completed")
            }

            9 -> {
                window.calibrating = false
                GyroCalWindowState.updateStatus(window, "Cal failed")
            }

            10 -> {
                val calibrator = window.calibrator ?: return
                // The bias line shows the result of calibrator.isRunning() after the label, for
                // example "Bias exist:true".
                window.biasView.text = "Bias exist:" + calibrator.isRunning()
            }
            else -> {
                // Unknown what values are only logged; the window state is left untouched.
                ShtCoreUtil.logWarn("CompassWindow : Invalid msg")
            }
        }
    }

    /**
     * Serves type 7 with a DeviceSession target. Every message is logged first; then 55 and 58
     * restart the session, 56 and 57 forward received and completed data, and 59 closes out a
     * pending response and resets the retry state. Any other code is ignored.
     */
    private fun handleDeviceLogMessage(msg: Message) {
        // Only the low byte of what is logged, in hex: what 59 is logged as "3b".
        AppLog.debug(
            "read Message :",
            Integer.toHexString(msg.what and 0xFF),
            "Berry_DeviceLogMgr"
        )
        val what = msg.what
        val session = target as DeviceSession
        when (what) {
            55, 58 -> session.restartSession()
            56 -> DeviceSession.onDataReceived(session)
            57 -> DeviceSession.onDataCompleted(session)
            59 -> {
                // finishSession is called only while a response is pending, with responseSucceeded
                // as the success flag; both branches pass the same sessionType.
                if (session.responsePending) {
                    if (session.responseSucceeded) {
                        DeviceSession.finishSession(session, true, session.sessionType)
                    } else {
                        DeviceSession.finishSession(session, false, session.sessionType)
                    }
                    // The resets run for every 59, pending or not. responsePending goes false
                    // first, so a repeated 59 cannot finish the session twice; then the success
                    // flag, retry count and response timer are reset for the next exchange.
                    session.responsePending = false
                }
                session.responseSucceeded = false
                session.retryCount = 0
                val responseTimer = session.mResponseTimer
                responseTimer.reset2()
            }

            else -> {}
        }
    }

    /**
     * Serves type 8 with a FotaTransferManager target. It logs the code and logs arg1 under the
     * RECEIVE offset label for every message, but acts only on what -69.
     */
    private fun handleFotaMessage(msg: Message) {
        AppLog.debug(
            "read Message :",
            Integer.toHexString(msg.what and 0xFF),
            "Berry_FotaTransferManager"
        )
        AppLog.debugInt(
            "RECEIVE offset : ",
            "Berry_FotaTransferManager",
            msg.arg1
        )
        if (msg.what == -69) {
            // The connection state is set to 3 only when ConnectionState.instance has a listener;
            // initFotaStatus runs either way.
            if (ConnectionState.instance.getListener() != null) {
                ConnectionState.setState(3)
            }
            (target as FotaTransferManager).initFotaStatus()
        }
    }

    /**
     * Serves type 9. Messages 1 and 2 start and stop the monitor. Messages 3, 4 and 5 store new
     * decoder, codec and playback status, but only while running, and set statusChanged so the
     * next periodic check re-evaluates. Message 6 is that periodic check: it decides whether any
     * playing process also has a running codec and tells the IxnoTroController through its
     * handler.
     */
    private fun handleMultimediaMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val monitor = target as MultimediaMonitor
        when (what) {
            1 -> MultimediaMonitor.handleStart(monitor)
            2 -> MultimediaMonitor.handleStop(monitor)
            3 -> {
                // obj must be a non-null Boolean; any other payload throws in the cast.
                val decoderStatus = message.obj as Boolean
                if (!monitor.running) {
                    ShtCoreUtil.logWarn("decoder status updated, but not running")
                } else {
                    ShtCoreUtil.logInfo("handleDecoderStatusUpdated :" + decoderStatus)
                    monitor.decoderRunning = decoderStatus
                    monitor.statusChanged = true
                }
            }

            4 -> {
                val obj = message.obj as HashSet<Int>
                if (!monitor.running) {
                    ShtCoreUtil.logWarn("codec status updated, but monitor is not running")
                } else {
                    ShtCoreUtil.logInfo("handleCodecStatusUpdated")
                    val codecPids = monitor.codecPids
                    // clear followed by addAll replaces the stored PIDs wholesale with copies of
                    // the elements, so monitor.codecPids never shares the sender's set object; the
                    // playback branch below works the same way.
                    codecPids.clear()
                    codecPids.addAll(obj)
                    monitor.statusChanged = true
                }
            }

            5 -> {
                val obj = message.obj as HashSet<Int>
                if (!monitor.running) {
                    ShtCoreUtil.logWarn("audio playback status updated, but monitor is not running")
                } else {
                    ShtCoreUtil.logInfo("handleAudioPlaybackStatusUpdated")
                    val playbackPids = monitor.playbackPids
                    playbackPids.clear()
                    playbackPids.addAll(obj)
                    monitor.statusChanged = true
                }
            }

            // The periodic check makes its decision only when a listener exists and some status
            // changed since the last check. Either way it clears statusChanged and reschedules
            // itself 500 ms later, so after one message 6 the check repeats until the message is
            // removed or the thread quits.
            6 -> {
                val listener = monitor.listener
                // The check label lets a match leave the decision early with return@check while
                // still reaching the statusChanged reset and the reschedule after the block.
                run check@{
                    if (listener != null && monitor.statusChanged) {
                        val decoderRunning = monitor.decoderRunning
                        val controller = (listener.target as IxnoTroController)
                        // If the decoder is not running, either list is empty, or no playback PID
                        // appears in the codec list, control falls through to message 5 for the
                        // controller; only a match sends 4.
                        if (decoderRunning) {
                            val playbackPids = monitor.playbackPids
                            if (playbackPids.size <= 0) {
                                ShtCoreUtil.logWarn("Audio Playback list empty")
                            } else {
                                val codecPids = monitor.codecPids
                                if (codecPids.size > 0) {
                                    val builder = StringBuilder("Audio PID list :")
                                    for (pid in playbackPids) {
                                        builder.append(pid).append(",")
                                    }
                                    builder.append("Codec running PID : ")
                                    for (pid in codecPids) {
                                        builder.append(pid).append(",")
                                    }
                                    ShtCoreUtil.logInfo(builder.toString())
                                    // PIDs are visited in the set's iteration order. The first
                                    // playback PID also present in codecPids sends 4 and ends the
                                    // search, and each non-matching PID before it is logged.
                                    // Example: playback {10, 20} and codec {20} log "No Match:10"
                                    // and then send 4 for 20.
                                    for (pid in playbackPids) {
                                        if (codecPids.contains(pid)) {
                                            val handler = controller.handler
                                            // controller.handler is read at send time and becomes
                                            // null after the controller's destroy message, in
                                            // which case the 4 is skipped.
                                            if (handler != null) {
                                                handler.obtainMessage(4).sendToTarget()
                                            }
                                            return@check
                                        } else {
                                            ShtCoreUtil.logWarn("No Match:" + pid)
                                        }
                                    }
                                } else {
                                    ShtCoreUtil.logWarn("Codec running list empty")
                                }
                            }
                        }
                        val handler = controller.handler
                        handler.obtainMessage(5).sendToTarget()
                    }
                }
                monitor.statusChanged = false
                monitor.handler.sendEmptyMessageDelayed(6, 500)
            }

            else -> ShtCoreUtil.logWarn("Invalid msg")
        }
    }

    /**
     * Serves type 10 on the pedometer thread. Message 1 resets the counters, initialises the step
     * engine and registers the accelerometer listener, and 2 unregisters it. Message 3 receives
     * each sensor sample and adds the gap since the previous one; once enough time has built up,
     * it feeds one sample to the step detector.
     */
    private fun handlePedometerMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val service = target as PedometerService
        if (what == 1) {
            ShtCoreUtil.logDebug("e", "handleStart")
            val sensorManager = service.sensorManager
            // Sensor type 1 is Sensor.TYPE_ACCELEROMETER; without one the start is abandoned and
            // running keeps its previous value.
            val defaultSensor: Sensor? = sensorManager.getDefaultSensor(1)
            if (defaultSensor == null) {
                ShtCoreUtil.logError("e", "SW Pedometer is not supported : acc null")
                return
            } else {
                // startTime 0 marks that no sample has arrived yet, so the first message 3 after a
                // start adds no interval.
                service.startTime = 0
                service.steps = 0
                service.lastSteps = 0
                val userInfo: UserInfo = PedometerService.DEFAULT_USER
                val engine = service.pedometer
                // The engine is initialised with the fixed default user and its LCD state is set
                // before the listener is registered, so samples reach DetectStep only after both
                // steps.
                engine.Init(userInfo)
                engine.SetLcdStatus(Pedometer.Lcd.ON)
                // The last argument is a sampling period in microseconds: 20000 asks for about one
                // sample every 20 ms, a hint the sensor framework may not follow exactly.
                sensorManager.registerListener(service.sensorListener, defaultSensor, 20000)
                service.running = true
            }


        } else if (what == 2) {
            ShtCoreUtil.logDebug("e", "handleStop")
            val sensorListener = service.sensorListener
            service.sensorManager.unregisterListener(sensorListener)
            // Stopping does not clear the counters; the next message 1 resets them.
            service.running = false
        } else if (what == 3) {
            // The sensor's time and values, copied by SensorEventRouter.
            @Suppress("UNCHECKED_CAST")
            val event = message.obj as android.util.Pair<Long, FloatArray>
            val interval: Int
            // Sensor timestamps are in nanoseconds, so dividing the difference by 1,000,000 gives
            // milliseconds. Example: a previous timestamp of 5,000,000,000 and a new one of
            // 5,020,000,000 give an interval of 20.
            interval = if (service.startTime == 0L) {
                0
            } else {
                ((event.first - service.startTime) / 1000000L).toInt()
            }
            service.startTime = event.first
            // Here steps accumulates milliseconds since the last detector call, and lastSteps
            // counts the samples in that span.
            service.steps += interval
            val samples = service.lastSteps + 1
            service.lastSteps = samples
            val elapsed = service.steps
            // A sample reaches DetectStep only when enough time has built up: more than 15 ms if
            // it is the only sample since the last call, more than 18 ms otherwise. Example: at 20
            // ms sampling, the first sample after a start adds 0. The second makes samples 2 and
            // elapsed 20, which is above 18, so that sample is processed and both counters reset.
            if (samples == 1 && elapsed > 15 || samples > 1 && elapsed > 18) {
                // Only the first three values are copied; copyOf pads with zeros if the event
                // carried fewer.
                val values = Arrays.copyOf(event.second, 3)
                val elapsedMs = service.steps
                if (service.pedometer.DetectStep(values, 1000.0f, elapsedMs) == Pedometer.StepResult.NORMAL) {
                    // On a NORMAL result with a listener attached, the current wall-clock time
                    // goes into the RelativeQuat held as the listener's payload. The controller
                    // setup makes that payload the same RelativeQuat that owns this pedometer.
                    val callback = service.listener
                    if (callback != null) {
                        ShtCoreUtil.logDebug("e", "Step detected!")
                        val currentTimeMillis = System.currentTimeMillis()
                        (callback.payload as RelativeQuat).lastStepTime = currentTimeMillis
                        ShtCoreUtil.logInfo("Align by step : step detected")
                    }
                }
                // Both counters are reset after every detector call, whatever the result, so each
                // call sees only the time since the previous one.
                service.steps = 0
                service.lastSteps = 0
            }
            return
        }
    }

    /**
     * Serves type 11 on the relative-quaternion thread. Message 1 starts tracking, 2 stops it
     * together with the pedometer, 4 forwards a quaternion to handleQuat, and 5 updates the
     * phone-rotation estimate from a phone quaternion. Other codes do nothing.
     */
    private fun handleRelativeQuatMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val quat = target as RelativeQuat
        // rotating stays true unless the vote below settles on direction 0.
        var rotating = true
        if (what == 1) {
            RelativeQuat.handleStart(quat)
            return
        } else if (what == 2) {
            // The stop is passed to the pedometer's own type 10 handler as message 2, so its
            // listener is unregistered on the pedometer thread.
            quat.pedometerService.service.sendEmptyMessage(2)
            val sensorListener = quat.sensorListener
            quat.sensorManager.unregisterListener(sensorListener)
            // reference null, needsReset true and lastTimestamp -1 are the same values the
            // controller setup starts with, so the next start does not reuse an old reference.
            quat.reference = null
            quat.needsReset = true
            quat.lastTimestamp = -1L
            return
        } else if (what == 4) {
            // arg1 1 is passed as true; any other arg1 is passed as false.
            RelativeQuat.handleQuat(quat, message.obj as FloatArray, message.arg1 == 1)
            return
        } else if (what == 5) {
            // Phone samples are ignored until a reference exists, so no votes are counted before
            // tracking has set one.
            if (quat.reference != null) {
                quat.lastMobileQuat = message.obj as FloatArray
                // The third element of the array returned by c_2.k for the latest phone quaternion
                // is used as yaw, in the same units as the 360 and ±180 bounds below.
                val yaw = com.bumptech.glide.c_2.k(quat.lastMobileQuat)[2]
                val detector = quat.rotationDetector
                val lastYaw = detector.maxValue
                var direction = -1
                // detector.maxValue holds the previous sample's yaw. When it is 360 or more, no
                // delta is computed and this sample only records its yaw.
                if (lastYaw < 360.0f) {
                    var delta = yaw - lastYaw
                    // The difference is wrapped into -180..180, so crossing the ±180 seam is not
                    // read as a large turn. Example: lastYaw 170 and yaw -170 give -340, which
                    // becomes 20.
                    if (delta < -180.0f) {
                        delta += 360.0f
                    } else if (delta > 180.0f) {
                        delta -= 360.0f
                    }
                    val threshold = detector.stepThreshold
                    // Each sample votes +1, -1 or 0, depending on whether the turn exceeds
                    // stepThreshold in either direction. Example: threshold 2 and delta 20 vote
                    // +1, and delta -1.5 votes 0.
                    val step: Int =
                        if (delta > threshold) {
                            1
                        } else if (delta < -threshold) {
                            -1
                        } else {
                            0
                        }
                    // count tallies +1 votes and index tallies -1 votes inside the window, kept in
                    // step with history below.
                    if (step == 1) {
                        detector.count++
                    } else if (step == -1) {
                        detector.index++
                    }
                    // history is a sliding window of the last windowSize votes. When a vote falls
                    // out, its tally is decremented, so count and index always describe exactly
                    // the votes in the window. Zero votes take a slot but change neither tally.
                    val history: LinkedList<Int> = detector.history as LinkedList<Int>
                    history.addLast(step)
                    if (history.size > detector.windowSize) {
                        val intValue = history.removeFirst()
                        if (intValue == 1) {
                            detector.count--
                        } else if (intValue == -1) {
                            detector.index--
                        }
                    }
                }
                detector.maxValue = yaw
                val wasRotating = quat.mobileRotating
                val positiveCount = detector.count
                val countThreshold = detector.minSteps
                // The phone counts as rotating when either tally reaches minSteps; direction
                // becomes 0, and rotating false, only when both are below it. Example: minSteps 3,
                // count 1 and index 3 leave direction at -1, so rotating stays true.
                if (positiveCount >= countThreshold) {
                    direction = 1
                } else if (detector.index < countThreshold) {
                    direction = 0
                }
                if (direction == 0) {
                    rotating = false
                }
                quat.mobileRotating = rotating
                // The change is logged only on a transition, not on every sample.
                if (wasRotating != rotating) {
                    ShtCoreUtil.logInfo("Align by rotation:" + quat.mobileRotating + " - mobile device rotating :" + direction)
                }
            }
            return
        }
    }

    /**
     * Serves type 12 with a SeslDatePicker target. Message 1000 refreshes the m0 text and its
     * accessibility description, and 1001 sets v0 and w0 through c and d depending on K, e0 and
     * f0. Other codes do nothing.
     */
    private fun handleDatePickerMessage(message: Message) {
        super.handleMessage(message)
        val what = message.what
        val picker = target as SeslDatePicker
        if (what != 1000) {
            if (what == 1001) {
                // When K is 1, both c and d get 0 and false, both neighbouring views are made not
                // important for accessibility, and TYPE_VIEW_FOCUSED is sent from m0.
                if (picker.K == 1) {
                    SeslDatePicker.c(picker, 0.0f, false)
                    SeslDatePicker.d(picker, 0.0f, false)
                    picker.v0.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    picker.w0.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    picker.m0.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    return
                }
                // A result of -1 skips setting the hover popup type on both views.
                val popupType = getHoverPopupTypeNone()
                if (popupType != -1) {
                    PreferenceStore.setHoverPopupType(picker.v0, popupType)
                    PreferenceStore.setHoverPopupType(picker.w0, popupType)
                }
                BerryUtil.setTooltipText(
                    picker.v0,
                    picker.resources.getString(R.string.sesl_date_picker_decrement_month)
                )
                BerryUtil.setTooltipText(
                    picker.w0,
                    picker.resources.getString(R.string.sesl_date_picker_increment_month)
                )
                // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, undoing the NO set in the K == 1
                // branch.
                picker.v0.importantForAccessibility = 1
                picker.w0.importantForAccessibility = 1
                val e0 = picker.e0
                // The calls to c and d depend on where e0 sits in 0..f0-1. Strictly inside gives
                // both 1.0f and true; f0 == 1 gives both 0.4f and false; e0 == 0 gives c
                // 0.4f/false and d 1.0f/true; e0 == f0 - 1 gives the reverse. Example: with f0 5,
                // e0 2 takes the first case, e0 0 the third and e0 4 the fourth. Only the
                // non-middle cases call l(), and an e0 outside 0..f0-1 gets no call at all.
                if (e0 > 0 && e0 < picker.f0 - 1) {
                    SeslDatePicker.c(picker, 1.0f, true)
                    SeslDatePicker.d(picker, 1.0f, true)
                    return
                }
                val f0 = picker.f0
                if (f0 == 1) {
                    SeslDatePicker.c(picker, 0.4f, false)
                    SeslDatePicker.d(picker, 0.4f, false)
                    picker.l()
                    return
                }
                if (e0 == 0) {
                    SeslDatePicker.c(picker, 0.4f, false)
                    SeslDatePicker.d(picker, 1.0f, true)
                    picker.l()
                } else if (e0 == f0 - 1) {
                    SeslDatePicker.c(picker, 1.0f, true)
                    SeslDatePicker.d(picker, 0.4f, false)
                    picker.l()
                }
            }
        } else if (picker.G.get(1) <= picker.maxYear && picker.G.get(1) >= picker.minYear) {
            // Runs only when G.get(1) lies within minYear..maxYear inclusive; the text from
            // a(picker, G) is shown in m0.
            val s = SeslDatePicker.a(picker, picker.G)
            picker.m0.text = s
            // The new text is announced only when it differs from the text a gives for D, so an
            // unchanged header is not read out again.
            if (SeslDatePicker.a(picker, picker.G) != SeslDatePicker.a(picker, picker.D)) {
                picker.k0_3.announceForAccessibility(picker.m0.getText())
            }
            // The description adds a hint chosen by K: 0 selects the switch-to-month-day-year
            // string, and any other value the switch-to-calendar one.
            val string = picker.u.getString(
                if (picker.K == 0) R.string.sesl_date_picker_switch_to_month_day_year_view_description
                else R.string.sesl_date_picker_switch_to_calendar_description
            )
            picker.m0.contentDescription = "$s, $string"
        }
    }

    /**
     * Serves type 13 with a NewNotificationActivity target. Message 1 ends retrieval and dismisses
     * the progress dialog, 2 reloads the list from NotificationManager2, and 3 saves the current
     * locale and relabels every app entry. All three clear isRetrieving and refresh the list, but
     * 1 and 3 do nothing once the activity is finishing or destroyed.
     */
    private fun handleNotificationMessage(msg: Message) {
        val what = msg.what
        val notificationActivity = target as NewNotificationActivity
        if (what == 1) {
            Log.i("Berry_NotificationActivity", "MSG_RETRIEVE_LIST_COMPLETE")
            if (!notificationActivity.isFinishing && !notificationActivity.isDestroyed) {
                notificationActivity.isRetrieving = false
                notificationActivity.updateList()
                // retrieveDialog may be null or already hidden, so dismiss is called only on a
                // showing dialog.
                val retrieveDialog: Dialog? = notificationActivity.retrieveDialog
                if (retrieveDialog != null && retrieveDialog.isShowing) {
                    Log.i("Berry_NotificationActivity", "retrieveDialog = isShowing() && not null -> dismiss")
                    notificationActivity.retrieveDialog!!.dismiss()
                }
            }
        } else if (what == 2) {
            Log.i("Berry_NotificationActivity", "MSG_RETRIEVE_LIST_UPDATE")
            notificationActivity.isRetrieving = false
            NotificationManager2.getInstance(notificationActivity.activity).reloadList(notificationActivity.activity)
            notificationActivity.updateList()
        } else if (what == 3) {
            if (notificationActivity.isFinishing || notificationActivity.isDestroyed) {
                return
            }
            Log.i("Berry_NotificationActivity", "MSG_RETRIEVE_APPNAME_UPDATE")
            // The activity's locale string, for example en_US, is stored under
            // preference_notification.locale before the labels are rebuilt.
            val s = notificationActivity.resources.configuration.locale.toString()
            PreferenceStore.putString("preference_notification.locale", s)
            val manager = NotificationManager2.getInstance(notificationActivity.activity)
            val activity = notificationActivity.activity
            val list = manager.getAppList()
            Logger2.info("Berry_NotificationManager", "updateAppNameApp() " + list.size)
            // An entry whose dirName equals one of the first six AlarmPrefs.specialPackages takes
            // the string resource at the same index of specialNameRes; every other entry is
            // labelled by the package manager.
            if (list.size > 0) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val app = iterator.next() as CoverImageHolder
                    if (app.dirName == AlarmPrefs.specialPackages[0]) {
                        app.label = activity.resources.getString(AlarmPrefs.specialNameRes[0])
                    } else if (app.dirName == AlarmPrefs.specialPackages[1]) {
                        app.label = activity.resources.getString(AlarmPrefs.specialNameRes[1])
                    } else if (app.dirName == AlarmPrefs.specialPackages[2]) {
                        app.label = activity.resources.getString(AlarmPrefs.specialNameRes[2])
                    } else if (app.dirName == AlarmPrefs.specialPackages[3]) {
                        app.label = activity.resources.getString(AlarmPrefs.specialNameRes[3])
                    } else if (app.dirName == AlarmPrefs.specialPackages[4]) {
                        app.label = activity.resources.getString(AlarmPrefs.specialNameRes[4])
                    } else if (app.dirName == AlarmPrefs.specialPackages[5]) {
                        app.label = activity.resources.getString(AlarmPrefs.specialNameRes[5])
                    } else {
                        val packageManager: PackageManager = activity.packageManager
                        try {
                            // Dual-app entries carry a "_DUAL" suffix after the package name.
                            val lookupName: String = if (app.dirName.endsWith("_DUAL"))
                                // "pkg.name_DUAL" looks up "pkg.name".
                                app.dirName.substring(0, app.dirName.indexOf("_DUAL"))
                            else app.dirName
                            app.label = packageManager.getApplicationLabel(
                                packageManager.getApplicationInfo(
                                    lookupName,
                                    0
                                )
                            ).toString()
                        } catch (e2: PackageManager.NameNotFoundException) {
                            // A package that is not installed throws NameNotFoundException; that
                            // entry keeps whatever label it already had and the loop goes on.
                            e2.printStackTrace()
                        }
                    }
                }
            }
            notificationActivity.isRetrieving = false
            notificationActivity.updateList()
        }
    }

    /**
     * Serves type 14, where message 0 is one hover-scroll step for a RecyclerView target. A step
     * either scrolls by the current speed and reposts itself with no delay, or, when no further
     * scroll is possible, runs the edge handling once and may reset the scroll state. It returns
     * early when F is null or while a timing window is still open.
     */
    private fun handleHoverScrollMessage(message: Message) {
        if (message.what == 0) {
            val view: RecyclerView
            run {
                view = target as RecyclerView
                if (view.F == null) {
                    Log.e("SeslRecyclerView", "No adapter attached; skipping MSG_HOVERSCROLL_MOVE")
                    return
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // k2_2 is the whole number of seconds since l2_2, by integer division: 4,999
                    // ms gives 4.
                    view.k2_2 = (currentTimeMillis - view.l2_2) / 1000
                    // Steps are skipped while d2 is set and fewer than m2 ms have passed since o2,
                    // or while x1 is set and fewer than n2 ms have passed; in that case the
                    // message is not reposted.
                    if ((view.d2 && currentTimeMillis - view.o2 < view.m2) || (view.x1 && currentTimeMillis - view.o2 < view.n2)) {
                        return
                    }
                    // The scroll listener hears state 1 only once per hover, guarded by r2; r2 is
                    // set even when no listener is attached.
                    if (view.d2 && !view.r2) {
                        val listener: ScrollListener? = view.B0
                        if (listener != null) {
                            view.s2 = 1
                            listener.onScrollStateChanged(view, 1)
                        }
                        view.r2 = true
                    }
                    val canScrollVertically = view.G.p()
                    val canScrollHorizontally = view.G.o()
                    val isRtl = view.G.R() == 1
                    val canScrollForward = view.q()
                    val canScrollBackward = view.r()
                    // The base step converts RecyclerView.X2 from dp (unit 1 is COMPLEX_UNIT_DIP)
                    // to pixels and rounds to nearest by adding 0.5 before truncating. Example: X2
                    // 10 at density 2.75 gives 27.5 + 0.5, which becomes 28.
                    val baseSpeed =
                        (TypedValue.applyDimension(1, RecyclerView.X2, view.N0.resources.displayMetrics) + 0.5f).toInt()
                    view.i2 = baseSpeed
                    // Scroll faster the longer the pointer keeps hovering.
                    val hoverSeconds = view.k2_2
                    // Speed grows with hover time in whole seconds: up to 2 keeps the base, 3 adds
                    // 10%, 4 adds 20%, and 5 or more adds 30%. Example: base 28 gives 30 at 3 s,
                    // since (28 * 0.1).toInt() is 2, then 33 at 4 s and 36 at 5 s.
                    if (hoverSeconds > 2 && hoverSeconds < 4) {
                        view.i2 = baseSpeed + (baseSpeed * 0.1).toInt()
                    } else if (hoverSeconds >= 4 && hoverSeconds < 5) {
                        view.i2 = baseSpeed + (baseSpeed * 0.2).toInt()
                    } else if (hoverSeconds >= 5) {
                        view.i2 = baseSpeed + (baseSpeed * 0.3).toInt()
                    }
                    val p2 = view.p2
                    val verticalAxis = 2
                    val scrollDelta: Int
                    // p2 2 gives a negative delta and any other p2 a positive one; the sign flips
                    // when canScrollHorizontally and isRtl are both true.
                    if (p2 == 2) {
                        scrollDelta = if (canScrollHorizontally && isRtl) view.i2 else view.i2 * -1
                        // When p2 differs from B2 and A2 is set, I1, K1 and J1 are reset and B2
                        // records p2, so this happens once per change of p2; J1 takes D2 for p2 2
                        // and C2 otherwise.
                        if (view.B2 != p2 && view.A2) {
                            view.I1 = null
                            view.K1 = 0
                            view.J1 = view.D2
                            view.B2 = p2
                            view.A2 = true
                        }
                    } else {
                        scrollDelta = if (canScrollHorizontally && isRtl) view.i2 * -1 else view.i2
                        if (view.B2 != p2 && view.A2) {
                            view.I1 = null
                            view.K1 = 0
                            view.J1 = view.C2
                            view.B2 = p2
                            view.A2 = true
                        }
                    }
                    // Nothing happens, not even a repost, when the last child index yields no
                    // view, which includes having no children.
                    if (view.getChildAt(view.childCount - 1) != null) {
                        // Scrolling goes on only when the delta's sign matches a direction still
                        // open: a negative delta needs canScrollBackward and a positive one
                        // canScrollForward.
                        if ((scrollDelta < 0 && canScrollBackward) || (scrollDelta > 0 && canScrollForward)) {
                            view.I0(if (canScrollHorizontally) 1 else verticalAxis, 1)
                            // For horizontal RTL scrolling the delta is negated once more for dx;
                            // dy is the delta only when canScrollVertically.
                            val dx =
                                if (canScrollHorizontally) (if (isRtl) -scrollDelta else scrollDelta) else 0
                            val dy = if (canScrollVertically) scrollDelta else 0
                            if (!view.C(dx, dy, 1, null, null)) {
                                view.x0(
                                    if (canScrollHorizontally) (if (isRtl) -scrollDelta else scrollDelta) else 0,
                                    if (canScrollVertically) scrollDelta else 0,
                                    null,
                                    0
                                )
                                view.setScrollState(1)
                            } else {
                                view.n(scrollDelta)
                            }
                            // Reposting with zero delay keeps the steps running back to back on
                            // I2, until a later step returns early or reaches the edge branch.
                            view.I2.sendEmptyMessageDelayed(0, 0)
                        } else {
                            val overScrollMode = view.overScrollMode
                            // OVER_SCROLL_IF_CONTENT_SCROLLS here needs children that don't all fit
                            // inside the padding.
                            val canOverScroll =
                                if (overScrollMode == View.OVER_SCROLL_ALWAYS || (overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && view.childCount != 0 && (view.childCount != view.F.a() || view.getChildAt(
                                        0
                                    ).top < view.y2.top || view.getChildAt(view.childCount - 1).bottom > view.height - view.y2.bottom))
                                ) {
                                    true
                                } else {
                                    false
                                }
                            // The edge handling runs once per arrival at the edge. q2 is set after
                            // it, and it is also set at the end when over-scroll is not allowed,
                            // so further messages at the edge skip this block while q2 stays true.
                            if (canOverScroll && !view.q2) {
                                if (canScrollHorizontally) {
                                    view.F()
                                    view.G()
                                } else {
                                    view.H()
                                    view.E()
                                }
                                val direction = view.p2
                                // p2 chooses which member absorbs 10000. For 2, e0 absorbs
                                // (horizontal) or f0 (vertical), and g0 or h0 is released if not
                                // finished. For 1 the roles are mirrored, and the vertical case
                                // also calls RecyclerView.e and p.
                                if (direction == 2) {
                                    if (canScrollHorizontally) {
                                        view.e0.onAbsorb(10000)
                                        if (!view.g0.isFinished) {
                                            view.g0.onRelease()
                                        }
                                    } else {
                                        view.f0.onAbsorb(10000)
                                        if (!view.h0.isFinished) {
                                            view.h0.onRelease()
                                        }
                                    }
                                } else if (direction == 1) {
                                    if (canScrollHorizontally) {
                                        view.g0.onAbsorb(10000)
                                        if (!view.e0.isFinished) {
                                            view.e0.onRelease()
                                        }
                                    } else {
                                        view.h0.onAbsorb(10000)
                                        RecyclerView.e(view, 1)
                                        view.p(1)
                                        if (!view.f0.isFinished) {
                                            view.f0.onRelease()
                                        }
                                    }
                                }
                                view.invalidate()
                                view.q2 = true
                            }
                            // A j0 of 1 is reset to 0 through setScrollState whenever the edge is
                            // reached, whether or not the edge block ran.
                            if (view.j0 == 1) {
                                view.setScrollState(0)
                            }
                            if (!canOverScroll && !view.q2) {
                                view.q2 = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Serves type 15 with a BudsControllerQuickPanelService target. Message 1001 registers the
     * sender's Messenger, replies with the current device JSON in a 1002 message and caches that
     * JSON. Message 1003 applies a JSON of changed settings to the device info, to the device over
     * SPP and to app broadcasts. Both paths first make sure TypedHolder.instance exists.
     */
    private fun handleQuickPanelMessage(msg: Message) {
        val what = msg.what
        val service = target as BudsControllerQuickPanelService
        if (what == 1001) {
            Logger2.info(
                "Berry_BudsControllerQuickPanelService",
                "handleMessage: MSG_QUICK_PANEL_GET_DATA_REQUEST"
            )
            val obj = msg.obj
            val messenger = obj as Messenger
            // obj must be the client's Messenger; it becomes the service's current client and is
            // added to the holder's list only once, however many requests the same client sends.
            service.clientMessenger = messenger
            val context = service.mContext
            TypedHolder.appContext = context
            // TypedHolder.instance is created lazily with argument 18 and kept statically;
            // appContext is refreshed from the service each time before use.
            if (TypedHolder.instance == null) {
                val cpuManager = TypedHolder(18)
                TypedHolder.instance = cpuManager
            }
            val holder = TypedHolder.instance
            if (holder != null) {
                val clients = holder.secondary as ArrayList<Messenger>
                if (!clients.contains(messenger)) {
                    clients.add(messenger)
                }
            }
            // The creation check is repeated before the reply; with the instance set just above,
            // this second check finds it already present.
            val responseContext = service.mContext
            TypedHolder.appContext = responseContext
            if (TypedHolder.instance == null) {
                val cpuManager1 = TypedHolder(18)
                TypedHolder.instance = cpuManager1
            }
            val responseHolder = TypedHolder.instance
            if (responseHolder != null) {
                Logger2.info(
                    "Berry_BudsControllerQuickPanelManager",
                    "sendReponseToQuickPanelRequest"
                )
                val bundle = Bundle()
                val jsonObject = TypedHolder.getDeviceJSONObject()
                bundle.putString("result", jsonObject.toString())
                // The reply has no target Handler; it carries only what 1002 and a Bundle whose
                // result key holds the device JSON as a string.
                val message = Message.obtain(null as Handler?, 1002)
                message.data = bundle
                Logger2.info("Berry_BudsControllerQuickPanelManager", bundle.toString())
                try {
                    Logger2.info(
                        "Berry_BudsControllerQuickPanelManager",
                        "Send msg :" + message.what
                    )
                    messenger.send(message)
                } catch (e: RemoteException) {
                    // A failed send drops this Messenger from the holder's client list; the JSON
                    // is still cached below.
                    e.printStackTrace()
                    (responseHolder.secondary as ArrayList<Messenger>).remove(messenger)
                }
                // primary keeps the last JSON sent, and the 1003 path refreshes it after each
                // applied change.
                responseHolder.primary = jsonObject
            }
        } else if (what == 1003) {
            Logger2.info(
                "Berry_BudsControllerQuickPanelService",
                "handleMessage: BUDS_CONTROLLER_DATA_SET_CHANGED"
            )
            val context = service.mContext
            TypedHolder.appContext = context
            if (TypedHolder.instance == null) {
                TypedHolder.instance = TypedHolder(18)
            }
            val holder = TypedHolder.instance
            if (holder != null) {
                // The JSON comes from the result key. A JSONException, from parsing or from a
                // value of the wrong type, stops processing at that point; changes already applied
                // for earlier keys stay.
                val data: Bundle = msg.data
                try {
                    val string = data.getString("result")
                    Logger2.info(
                        "Berry_BudsControllerQuickPanelManager",
                        "result : $string"
                    )
                    val jsonObject = JSONObject(string)
                    // Each key is optional and handled on its own, in a fixed order: equalizer
                    // list, ambient volume, voice boost, normalisation, noise cancelling, spatial
                    // audio.
                    if (jsonObject.has("equalizerList")) {
                        holder.applyEqualizerList(jsonObject)
                    }
                    val deviceInfo: EarBudsInfo = Application.coreService.deviceInfo
                    if (jsonObject.has("ambientSoundVolume")) {
                        val volume = jsonObject.getInt("ambientSoundVolume")
                        // The ambient volume goes to the device only when it differs from the
                        // stored level, so resending the current value causes no SPP traffic. The
                        // value is narrowed to a byte, so values above 127 wrap; 200 becomes -56.
                        if (deviceInfo.ambientLevel != volume) {
                            deviceInfo.ambientLevel = volume
                            holder.primary = TypedHolder.getDeviceJSONObject()
                            Application.coreService.sendSppMessage(
                                ModeMessage(
                                    (-124).toByte(),
                                    volume.toByte()
                                )
                            )
                            Logger2.info(
                                "Berry_BudsControllerQuickPanelManager",
                                "sendChangeMessageSent : $volume"
                            )
                        }
                    }
                    if (jsonObject.has("voiceBoost")) {
                        val voiceBoost = jsonObject.getBoolean("voiceBoost")
                        // Every DualFlagMessage sends voice boost and normalization, so each
                        // change resends the pair.
                        deviceInfo.voiceBoostOn = voiceBoost
                        holder.primary = TypedHolder.getDeviceJSONObject()
                        // Unlike ambient volume, voice boost is stored, applied and sent even when
                        // it equals the stored value.
                        GaltetoUtils.setVoiceBoost(voiceBoost)
                        Application.coreService.sendSppMessage(
                            DualFlagMessage(
                                deviceInfo.voiceBoostOn,
                                deviceInfo.volumeNormalizationOn
                            )
                        )
                        DeviceUtils.sendBroadcast(
                            Application.instance,
                            Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE")
                        )
                        com.bumptech.glide.c_2.W(
                            "status0015",
                            if (deviceInfo.voiceBoostOn) "1" else "0"
                        )
                    }
                    // Normalisation takes the same steps as voice boost and sends the same
                    // DualFlagMessage pair, so a JSON with both keys sends two messages, the
                    // second carrying both new values.
                    if (jsonObject.has("volumeNormalization")) {
                        val normalization = jsonObject.getBoolean("volumeNormalization")
                        deviceInfo.volumeNormalizationOn = normalization
                        holder.primary = TypedHolder.getDeviceJSONObject()
                        GaltetoUtils.setVolumeNormalization(normalization)
                        Application.coreService.sendSppMessage(
                            DualFlagMessage(
                                deviceInfo.voiceBoostOn,
                                deviceInfo.volumeNormalizationOn
                            )
                        )
                        DeviceUtils.sendBroadcast(
                            Application.instance,
                            Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOLUME_NORMALIZATION_UPDATED")
                        )
                        com.bumptech.glide.c_2.W(
                            "status0016",
                            if (deviceInfo.volumeNormalizationOn) "1" else "0"
                        )
                    }
                    // Noise cancelling is passed to d_2.T as 1 or 0; deviceInfo is not changed in
                    // this block before primary is refreshed.
                    if (jsonObject.has("activeNoiseCanceling")) {
                        com.bumptech.glide.d_2.T(if (jsonObject.getBoolean("activeNoiseCanceling")) 1 else 0)
                        holder.primary = TypedHolder.getDeviceJSONObject()
                    }
                    if (jsonObject.has("spatialAudio")) {
                        deviceInfo.spatialAudioOn = jsonObject.getBoolean("spatialAudio")
                        holder.primary = TypedHolder.getDeviceJSONObject()
                        val spatialMode = SpatialAudioActivity.defaultValue
                        AppHelper.sendSpatialAudioUpdate(deviceInfo)
                        val enabled = deviceInfo.spatialAudioOn
                        val sensorManagerImpl: SpatialSensorManagerImpl =
                            Application.coreService.spatialSensorManager.manager
                        Logger2.info(
                            "Berry_SpatialSensorManagerImpl",
                            "notifySpatialAudioSettingUpdated() : $enabled"
                        )
                        val intent = Intent("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED")
                        intent.putExtra("extra_value", enabled)
                        // The broadcast carries the new spatial setting as extra_value and the
                        // head-tracking setting of the spatial sensor manager's service as
                        // extra_head_tracking.
                        intent.putExtra("extra_head_tracking", sensorManagerImpl.service.deviceInfo.headTrackingOn)
                        DeviceUtils.sendBroadcast(
                            Application.instance,
                            intent
                        )
                    }
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
            }
        }
    }

    /**
     * Picks the path by type; the cast of target happens inside each path, so a mismatched target
     * fails only when a message is handled.
     */
    override fun handleMessage(message: Message) {
        when (this.type) {
            0 -> {

                // Type 0 reacts only to what 100, and only when Q() returns true; a running
                // animation is then retargeted, not stacked.
                if (message.what == 100) {
                    val behavior = target as SeslImmersiveScrollBehavior
                    if (behavior.Q()) {

                        val range = -behavior.C.getUpNestedPreScrollRange()
                        val layout = behavior.D
                        val layout1 = behavior.C
                        behavior.b0 = range
                        val interpolator = PathInterpolator(0.17f, 0.17f, 0.2f, 1.0f)
                        val h1 = behavior.C.h()
                        // offset is the negated height of C plus C.h(). Example: height 300 and
                        // h() 100 give -200. The animation then runs from -300 to -200 when Z is
                        // true, or from -200 to -200 otherwise.
                        val offset = -behavior.C.height + h1
                        val iss = intArrayOf(0)
                        val c0 = behavior.c0
                        // The ValueAnimator is created once, with its update and end listeners,
                        // and kept in c0; later messages cancel a running animation and reuse the
                        // same animator with new values.
                        if (c0 == null) {
                            val animator = ValueAnimator()
                            behavior.c0 = animator
                            animator.addUpdateListener(
                                ScrollAnimatorUpdateListener(
                                    behavior,
                                    iss,
                                    layout,
                                    layout1
                                )
                            )
                            animator.addListener(FitTestAnimatorListener(0, behavior))
                        } else {
                            c0.cancel()
                        }
                        // Duration, interpolator, delay and values are set again on every run, so
                        // reused and new animators start the same way.
                        behavior.c0.duration = 150
                        behavior.c0.interpolator = interpolator
                        behavior.c0.startDelay = 0
                        behavior.c0.setIntValues(
                            if (behavior.Z) -behavior.C.height else offset.toInt(),
                            offset.toInt()
                        )
                        behavior.c0.start()
                    }

                }
            }

            // Type 1 serves a SearchResultPresenter. Message 0 starts a search from state.query; 1
            // to 7 update the SearchResultActivity behind the presenter's view, covering cleared
            // results, query text, section views, the empty state and removal by category.
            1 -> {
                AppLogger.info(
                    "Berry_SearchResultPresenter",
                    "SearchResult handleMessage what: " + message.what
                )
                when (message.what) {
                    0 -> {
                        val state = target as SearchResultPresenter
                        // A leading '#' selects a tag search, and the '#' is removed from
                        // state.query itself, so state.query holds the stripped text afterwards.
                        // Example: "#sound" runs a tag search for "sound".
                        if (state.query[0] == '#') {
                            state.query = state.query.substring(1)
                            val query = state.query
                            AppLogger.info("Berry_SearchResultPresenter", "startSettingItemsForTagsSearch")
                            val tagTask = state.tagSearchTask
                            val handler = state.searchHandler
                            // One SearchRunnable per mode is kept; after the first creation, later
                            // searches update its query and repost the same Runnable object.
                            if (tagTask == null) {
                                state.tagSearchTask = SearchRunnable(state, query, 1)
                            } else {
                                tagTask.query = query
                                // Only a queued run of tagTask is removed, so a general search
                                // that is already queued still runs.
                                handler.removeCallbacks(tagTask)
                            }
                            handler.post(state.tagSearchTask)
                            return
                        } else if (state.query == " ") {
                            AppLogger.warn(
                                "Berry_SearchResultPresenter",
                                "menus query result for tag is empty"
                            )
                            state.clearCategory(0)
                            state.clearCategory(1)
                            state.clearCategory(2)
                            state.presenterHandler.sendEmptyMessage(5)
                            return
                        } else {
                            val query = state.query
                            AppLogger.info("Berry_SearchResultPresenter", "startSearching")
                            val searchTask = state.searchTask
                            if (searchTask == null) {
                                state.searchTask = SearchRunnable(state, query, 0)
                            } else {
                                // A reused task gets the trimmed query, or the untrimmed one when
                                // trimming would leave it empty. Trim here drops every character
                                // up to ' ', control characters among them. A newly created task
                                // receives the query as it is.
                                searchTask.query = if (!query.trim { it <= ' ' }.isEmpty()) {
                                    query.trim { it <= ' ' }
                                } else {
                                    query
                                }
                            }
                            val handler = state.searchHandler
                            // Everything queued on searchHandler is dropped before posting, so
                            // only the newest general search runs; this also removes a queued tag
                            // search.
                            handler.removeCallbacksAndMessages(null)
                            handler.post(state.searchTask)
                        }
                    }

                    1 -> {
                        val activity = (target as SearchResultPresenter).view as SearchResultActivity
                        // appList changes only while holding the activity's monitor, as in message
                        // 6, so clearing and removal by category never interleave.
                        synchronized(activity) {
                            activity.appList.clear()
                            activity.refreshAppsAdapter()
                        }
                    }

                    2 -> {
                        ((target as SearchResultPresenter).view as SearchResultActivity).showProgress(false)
                        val data: Bundle = message.data
                        // With visibility true, the query is shown highlighted inside the
                        // formatted candidate-word text and the branch returns; otherwise the text
                        // view is hidden.
                        if (data.getBoolean("visibility")) {
                            val activity = (target as SearchResultPresenter).view as SearchResultActivity
                            val os = arrayOfNulls<Any>(1)
                            val string = data.getString("query")
                            os[0] = string
                            activity.matchedQueryText.visibility = View.VISIBLE
                            val spanned: Spanned = TextHighlightUtil.highlightText(activity, string,
                                String.format(activity.resources.getString(StringRes.search_candidate_word_initial_text), *os))
                            activity.matchedQueryText.text = spanned
                            return
                        }
                        ((target as SearchResultPresenter).view as SearchResultActivity).matchedQueryText.visibility = View.GONE
                    }

                    3 -> {
                        ((target as SearchResultPresenter).view as SearchResultActivity).showProgress(false)
                        val os = arrayOfNulls<Any>(1)
                        val settingsView = (target as SearchResultPresenter).settingsView
                        AppLogger.debug("Berry_SettingsView", "createView: inside")
                        // Messages 3, 4 and 7 build the same kind of section for settings, tips
                        // and homes: a SettingItemsRecyclerAdapter over the section's items, a
                        // count label, and a SearchResultItem of type 1, 2 or 0 passed to
                        // setAppsView.
                        val items = settingsView.dataList
                        val query = settingsView.query
                        val listener = settingsView.listener
                        val context = settingsView.context
                        val adapter = SettingItemsRecyclerAdapter(items as List<SearchItem>, listener, query, context)
                        settingsView.adapter = adapter
                        settingsView.recyclerView.adapter = adapter
                        settingsView.recyclerView.layoutManager = LinearLayoutManager(1)
                        try {
                            // The count shown is the list size minus one, so six items show "5".
                            // An exception while setting the text is logged, and the section is
                            // still added below.
                            os[0] = settingsView.dataList.size - 1
                            val s = String.format("%d", *os)
                            settingsView.numberText.text = s
                        } catch (e2: Exception) {
                            AppLogger.error(
                                "Berry_SettingsView",
                                "SettingsView Exception in setting text " + e2.message
                            )
                        }
                        val rootView = settingsView.rootView
                        val item = SearchResultItem(rootView)
                        item.type = 1
                        ((target as SearchResultPresenter).view as SearchResultActivity).setAppsView(item, 1)
                    }

                    4 -> {
                        ((target as SearchResultPresenter).view as SearchResultActivity).showProgress(false)
                        val os = arrayOfNulls<Any>(1)
                        val tipsView = (target as SearchResultPresenter).tipsView
                        AppLogger.debug("Berry_TipsView", "createView: inside")
                        val items = tipsView.dataList
                        val query = tipsView.query
                        val listener = tipsView.listener
                        val context = tipsView.context
                        val adapter = SettingItemsRecyclerAdapter(items as List<SearchItem>, listener, query, context)
                        tipsView.recyclerView.adapter = adapter
                        tipsView.recyclerView.layoutManager = LinearLayoutManager(1)
                        try {
                            os[0] = tipsView.dataList.size - 1
                            val s = String.format("%d", *os)
                            tipsView.numberText.text = s
                        } catch (e3: Exception) {
                            AppLogger.error(
                                "Berry_TipsView",
                                "SettingsView Exception in setting text " + e3.message
                            )
                        }
                        val rootView = tipsView.rootView
                        val item = SearchResultItem(rootView)
                        item.type = 2
                        ((target as SearchResultPresenter).view as SearchResultActivity).setAppsView(item, 2)
                    }

                    5 -> {
                        ((target as SearchResultPresenter).view as SearchResultActivity).showProgress(false)
                        val activity = (target as SearchResultPresenter).view as SearchResultActivity
                        AppLogger.debug("SearchResultActivity", "checkConditionAndShowEmptyResult: inside")
                        // The no-results layout is visible exactly when appList is empty at the
                        // time message 5 is handled.
                        if (activity.appList.isEmpty()) {
                            activity.noResultsLayout.visibility = View.VISIBLE
                        } else {
                            activity.noResultsLayout.visibility = View.GONE
                        }
                    }

                    6 -> {
                        val activity = (target as SearchResultPresenter).view as SearchResultActivity
                        val category = message.data.getInt("category")
                        // Removes every SearchResultItem whose type equals the category in the
                        // bundle; a category that is not present leaves the list unchanged but
                        // still refreshes the adapter.
                        synchronized(activity) {
                            val iterator = activity.appList.iterator()
                            while (iterator.hasNext()) {
                                if ((iterator.next() as SearchResultItem).type == category) {
                                    iterator.remove()
                                }
                            }
                            activity.refreshAppsAdapter()
                        }
                    }

                    7 -> {
                        (((target as SearchResultPresenter).view) as SearchResultActivity).showProgress(false)
                        val os = arrayOfNulls<Any>(1)
                        val homesView = (target as SearchResultPresenter).homesView
                        AppLogger.debug("Berry_HomesView", "createView: inside")
                        val items = homesView.items as ArrayList<*>
                        val query = homesView.query as String
                        val listener = homesView.listener as SearchItemListener
                        val context = homesView.context as Context
                        val adapter = SettingItemsRecyclerAdapter(items as List<SearchItem>, listener, query, context)
                        homesView.adapter = adapter
                        (homesView.recyclerView as RecyclerView).adapter = adapter
                        (homesView.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(1)
                        try {
                            os[0] = (homesView.items as ArrayList<*>).size - 1
                            val s = String.format("%d", *os)
                            (homesView.countView as TextView).text = s
                        } catch (e1: Exception) {
                            AppLogger.error(
                                "Berry_HomesView",
                                "SettingsView Exception in setting text " + e1.message
                            )
                        }
                        val rootView = homesView.rootView as View
                        val item = SearchResultItem(rootView)
                        item.type = 0
                        ((target as SearchResultPresenter).view as SearchResultActivity).setAppsView(item, 0)
                    }

                    else -> AppLogger.warn("Berry_SearchResultPresenter", "Default case")
                }
            }

            // Type 2 serves IxnoTroController. Message 0 builds every helper and thread, and 6
            // tears them down. The remaining codes pass enable, device, playback, wear, screen,
            // audio-path and attitude updates to the controller.
            2 -> {
                super.handleMessage(message)
                val what = message.what
                val controller = target as IxnoTroController
                when (what) {
                    0 -> {
                        // Each HandlerThread is started before its Looper is read, because a
                        // HandlerThread returns no Looper until it is running.
                        val multimediaThread = HandlerThread(":MultimediaThread")
                        controller.multimediaThread = multimediaThread
                        multimediaThread.start()
                        val audioManager = controller.audioManager
                        val looper = controller.multimediaThread.looper
                        val multimediaListener = controller.multimediaListener
                        val monitor = MultimediaMonitor(multimediaListener, audioManager, looper)
                        controller.multimediaMonitor = monitor
                        // Message 1 on the monitor's handler starts the multimedia monitor on its
                        // own thread.
                        monitor.handler.obtainMessage(1).sendToTarget()
                        ShtCoreUtil.logDebug("ShtCoreImpl", "multimedia monitor registered")
                        val relQuatThread = HandlerThread(":RelQuatThread")
                        controller.relQuatThread = relQuatThread
                        relQuatThread.start()
                        val pedometerThread = HandlerThread(":RelQuatThread:Pedo")
                        controller.pedometerThread = pedometerThread
                        pedometerThread.start()
                        val context = controller.context
                        val looper1 = controller.relQuatThread.looper
                        val looper2 = controller.pedometerThread.looper
                        val quat = RelativeQuat()
                        quat.deviceType = 0
                        quat.reference = null
                        quat.needsReset = true
                        quat.calibrated = false
                        quat.lastTimestamp = -1L
                        quat.maxGap = 400.0f
                        quat.yawOffset = 0.0f
                        quat.pitchOffset = 0.0f
                        quat.rollOffset = 0.0f
                        quat.alignThreshold = 2.0
                        quat.stepThreshold = 2.0
                        quat.lastMobileQuat = null
                        val rotationDetector = StepBuffer()
                        quat.rotationDetector = rotationDetector
                        var sensorListener = SensorEventRouter(1, quat)
                        quat.sensorListener = sensorListener
                        quat.lastStepTime = 0
                        quat.pedometerService = null
                        // stepCallback wraps this RelativeQuat and becomes the pedometer's
                        // listener; that is how a detected step reaches quat.lastStepTime in the
                        // type 10 path.
                        val stepCallback = MultiTypeHolder(13, quat)
                        val deviceType = DevicePreset.packageVariant(context)
                        quat.deviceType = deviceType
                        val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                        quat.sensorManager = sensorManager
                        quat.listener = controller.quatListener
                        // quat.c is the type 11 handler on the relative-quaternion thread; the
                        // pedometer handler below is type 10 on a thread of its own, so the two
                        // message queues are processed concurrently.
                        quat.c = GaltetoMessageHandler(quat, looper1, 11)
                        val pedometerService = PedometerService()
                        pedometerService.pedometer = null
                        pedometerService.service = null
                        pedometerService.running = false
                        pedometerService.startTime = 0L
                        pedometerService.steps = 0
                        pedometerService.lastSteps = 0
                        sensorListener = SensorEventRouter(0, pedometerService)
                        pedometerService.sensorListener = sensorListener
                        pedometerService.listener = stepCallback
                        pedometerService.sensorManager = sensorManager
                        pedometerService.service = GaltetoMessageHandler(pedometerService, looper2, 10)
                        pedometerService.pedometer = Pedometer.getInstance()
                        quat.pedometerService = pedometerService
                        controller.relativeQuat = quat
                        val filter = IntentFilter()
                        filter.addAction("com.samsung.intent.action.MEDIA_SERVER_REBOOTED")
                        controller.context.registerReceiver(controller.mediaServerReceiver, filter)
                        val lock = AudioRouteState.lock
                        val routeContext = controller.context
                        val routeState = AudioRouteState()
                        routeState.context = routeContext
                        routeState.init()
                        val routeManager = AudioRouteManager.getInstance(routeContext)
                        routeState.routeManager = routeManager
                        controller.audioRoute = routeState
                        val pathContext = controller.context
                        val pathAudioManager = controller.audioManager
                        // The A2DP monitor's handler uses the controller handler's Looper, so its
                        // path checks run on the controller's thread, between the controller's own
                        // messages.
                        val looper3 = controller.handler.looper
                        val a2dpMonitor = A2dpMonitor()
                        a2dpMonitor.running = false
                        a2dpMonitor.dualPlayMode = false
                        a2dpMonitor.activeSppAddress = null
                        a2dpMonitor.currentPath = 0
                        a2dpMonitor.activeA2dpAddress = null
                        a2dpMonitor.checkCount = 0
                        a2dpMonitor.changed = false
                        a2dpMonitor.audioManager = null
                        a2dpMonitor.context = null
                        a2dpMonitor.handler = null
                        a2dpMonitor.listener = null
                        a2dpMonitor.a2dpProfile = null
                        val audioPathCallback = AudioPathCallback(a2dpMonitor)
                        a2dpMonitor.profileListener = audioPathCallback
                        val broadcastDispatcher = BroadcastDispatcher(5, a2dpMonitor)
                        a2dpMonitor.receiver = broadcastDispatcher
                        a2dpMonitor.context = pathContext
                        a2dpMonitor.audioManager = pathAudioManager
                        val pathHandler = GaltetoMessageHandler(a2dpMonitor, looper3, 3)
                        a2dpMonitor.handler = pathHandler
                        ShtCoreUtil.logError("d", "AudioPathHelper created")
                        controller.monitor = a2dpMonitor
                        ShtCoreUtil.logError("d", "startMonitoring")
                        a2dpMonitor.listener = controller.audioPathListener
                        // The listener is assigned before message 1 is sent, so it is in place
                        // when the start and its first path check run.
                        pathHandler.obtainMessage(1).sendToTarget()
                        controller.berryHelper = BerryHelper(5)
                        val dispatchHolder = DispatchHolder()
                        dispatchHolder.target = controller.dispatchCallback
                        controller.dispatchHolder = dispatchHolder
                        // Both check tasks are created, only primaryCheckTask is posted here, and
                        // message 6 removes both.
                        controller.secondaryCheckTask = PeriodicCheckTask(controller, 1)
                        val primaryCheckTask = PeriodicCheckTask(controller, 0)
                        controller.primaryCheckTask = primaryCheckTask
                        controller.handler.post(primaryCheckTask)
                        controller.lastAttitudeLogTime = 0L
                        controller.lastLoggedAttitude = null
                        controller.lastUpdateTime = 0L
                        // screenOn starts from PowerManager.isInteractive, and message 8 updates
                        // it afterwards.
                        controller.screenOn = (controller.context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
                        val effectAudioManager = controller.audioManager
                        val effectController = AudioEffectController()
                        effectController.audioManager = effectAudioManager
                        controller.audioEffect = effectController
                        // The compass overlay is built only when FileLogUtil.hasDebugFile finds
                        // Compass in debug.txt; otherwise compassWindow is not assigned here, and
                        // the attitude tick skips it because compassDebugEnabled is false.
                        val compassEnabled = FileLogUtil.hasDebugFile(controller.context, "debug.txt", "Compass")
                        controller.compassDebugEnabled = compassEnabled
                        if (compassEnabled) {
                            val compassThread = HandlerThread(":CompassWindowThread")
                            controller.compassWindowThread = compassThread
                            compassThread.start()
                            val compassContext = controller.context
                            val looper4 = controller.compassWindowThread.looper
                            val compass = CompassWindowState()
                            compass.windowManager = null
                            compass.rootLayout = null
                            compass.layoutParams = null
                            compass.compassView = null
                            compass.infoView = null
                            compass.initialX = 0
                            compass.initialY = 0
                            compass.initialTouchX = 0
                            compass.initialTouchY = 0
                            compass.shown = false
                            compass.touchMoved = false
                            val touchListener = WindowTouchListener(0, compass)
                            compass.handler = null
                            compass.context = compassContext
                            // The compass handler is type 4 on its own thread; the attitude tick
                            // sends it message 3 with each yaw.
                            compass.handler = GaltetoMessageHandler(compass, looper4, 4)
                            compass.windowManager = compassContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val layout = LinearLayout(compassContext)
                            compass.rootLayout = layout
                            layout.orientation = 1
                            val params = WindowManager.LayoutParams()
                            compass.layoutParams = params
                            // FLAG_NOT_FOCUSABLE keeps the overlay from taking key focus.
                            params.format = PixelFormat.TRANSLUCENT
                            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older
                            // releases use TYPE_PHONE.
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            } else {
                                params.type = WindowManager.LayoutParams.TYPE_PHONE
                            }
                            params.gravity = Gravity.CENTER
                            // The window is 800 by 650 pixels and centred; the compass view is 450
                            // square and the info text under it 800 by 200.
                            params.width = 800
                            params.height = 650
                            layout.layoutParams = params
                            val compassView = CompassView(compassContext)
                            compassView.angle = 0.0f
                            compass.compassView = compassView
                            compassView.layoutParams = ViewGroup.LayoutParams(450, 450)
                            layout.addView(compassView)
                            val view = TextView(compassContext)
                            compass.infoView = view
                            view.layoutParams = ViewGroup.LayoutParams(800, 200)
                            view.setBackgroundColor(Color.WHITE)
                            layout.addView(view)
                            // The touch listener sits on the root layout, so touches anywhere on
                            // the overlay reach WindowTouchListener with mode 0.
                            layout.setOnTouchListener(touchListener)
                            controller.compassWindow = compass
                        }
                        val screenFilter = IntentFilter()
                        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
                        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
                        controller.context.registerReceiver(controller.receiver, screenFilter)
                        // Applies the current ixnoTroEnabled only after every helper above
                        // exists.
                        controller.setIxnoTroEnabled(controller.ixnoTroEnabled)
                        val presetContext = controller.context
                        // The gyro calibrator exists only when the preset for this package variant
                        // has flip set, and its overlay also needs ManualGyroCal in gyrocal.txt.
                        // PRESETS is indexed by the value packageVariant returns, so that value
                        // must be a valid index.
                        val preset = DevicePreset.PRESETS[DevicePreset.packageVariant(presetContext)]
                        if (preset.flip) {
                            controller.gyroCalibrator = ManualGyroCalibrator(controller)
                            val gyroCalEnabled = FileLogUtil.hasDebugFile(controller.context, "gyrocal.txt", "ManualGyroCal")
                            controller.gyroCalDebugEnabled = gyroCalEnabled
                            if (gyroCalEnabled) {
                                val gyroThread = HandlerThread(":GyroCalWindowThread")
                                controller.gyroCalWindowThread = gyroThread
                                gyroThread.start()
                                val gyroContext = controller.context
                                val looper4 = controller.gyroCalWindowThread.looper
                                val calibrator = controller.gyroCalibrator
                                val gyroCal = GyroCalWindowState()
                                gyroCal.calibrator = null
                                // DispatchHolder(10, gyroCal) is the callback that message 3 of
                                // the type 5 path registers with the calibrator.
                                val calibrationCallback = DispatchHolder(10, gyroCal)
                                gyroCal.callback = calibrationCallback
                                gyroCal.windowManager = null
                                gyroCal.rootLayout = null
                                gyroCal.layoutParams = null
                                gyroCal.startButton = null
                                gyroCal.cancelButton = null
                                gyroCal.statusView = null
                                gyroCal.biasView = null
                                gyroCal.initialX = 0
                                gyroCal.initialY = 0
                                gyroCal.initialTouchX = 0
                                gyroCal.initialTouchY = 0
                                gyroCal.shown = false
                                gyroCal.touchMoved = false
                                gyroCal.calibrating = false
                                val touchListener = WindowTouchListener(1, gyroCal)
                                gyroCal.handler = null
                                gyroCal.context = gyroContext
                                gyroCal.handler = GaltetoMessageHandler(gyroCal, looper4, 5)
                                gyroCal.calibrator = calibrator
                                gyroCal.windowManager = gyroContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                val layout = LinearLayout(gyroContext)
                                gyroCal.rootLayout = layout
                                layout.orientation = 1
                                val params = WindowManager.LayoutParams()
                                gyroCal.layoutParams = params
                                params.format = -3
                                params.flags = 8
                                if (android.os.Build.VERSION.SDK_INT >= 26) {
                                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                } else {
                                    params.type = WindowManager.LayoutParams.TYPE_PHONE
                                }
                                params.gravity = 17
                                params.width = 800
                                params.height = 650
                                layout.layoutParams = params
                                val layout1 = LinearLayout(gyroContext)
                                layout1.orientation = 0
                                layout1.layoutParams = LinearLayout.LayoutParams(-1, -2)
                                // params1 is shared by all four buttons; with weight 1.0 each, the
                                // row's spare width is split evenly among them.
                                val params1 = LinearLayout.LayoutParams(-2, -2, 1.0f)
                                val button = Button(gyroContext)
                                gyroCal.startButton = button
                                button.text = "Start"
                                button.isEnabled = true
                                // Each button gets its own CalibrationButtonListener index: 0 for
                                // Start, 1 for Cancel, 2 for Reset and 3 for Chk Bias.
                                val startListener = CalibrationButtonListener(gyroCal, 0)
                                button.setOnClickListener(startListener)
                                button.layoutParams = params1
                                layout1.addView(button)
                                val button1 = Button(gyroContext)
                                gyroCal.cancelButton = button1
                                button1.text = "Cancel"
                                // Cancel starts disabled, while Start, Reset and Chk Bias start
                                // enabled.
                                button1.isEnabled = false
                                val cancelListener = CalibrationButtonListener(gyroCal, 1)
                                button1.setOnClickListener(cancelListener)
                                button1.layoutParams = params1
                                layout1.addView(button1)
                                val button2 = Button(gyroContext)
                                button2.text = "Reset"
                                button2.isEnabled = true
                                val resetListener = CalibrationButtonListener(gyroCal, 2)
                                button2.setOnClickListener(resetListener)
                                button2.layoutParams = params1
                                layout1.addView(button2)
                                val button3 = Button(gyroContext)
                                button3.text = "Chk Bias"
                                button3.isEnabled = true
                                val biasListener = CalibrationButtonListener(gyroCal, 3)
                                button3.setOnClickListener(biasListener)
                                button3.layoutParams = params1
                                layout1.addView(button3)
                                layout.addView(layout1)
                                val view = TextView(gyroContext)
                                gyroCal.biasView = view
                                view.layoutParams = ViewGroup.LayoutParams(800, 200)
                                view.setBackgroundColor(Color.WHITE)
                                layout.addView(view)
                                val view1 = TextView(gyroContext)
                                gyroCal.statusView = view1
                                view1.layoutParams = ViewGroup.LayoutParams(800, 200)
                                view1.setBackgroundColor(Color.WHITE)
                                layout.addView(view1)
                                layout.setOnTouchListener(touchListener)
                                controller.gyroCalWindow = gyroCal
                            }
                        }
                    }

                    1 -> {
                        // obj must be a Boolean; setIxnoTroEnabled receives it directly.
                        controller.setIxnoTroEnabled(message.obj as Boolean)
                    }

                    2 -> {
                        val address = message.obj as String
                        // Messages 2 and 3 both carry an address String and call
                        // handleDeviceChanged, with true and false respectively.
                        IxnoTroController.handleDeviceChanged(controller, true, address)
                    }

                    3 -> {
                        val address = message.obj as String
                        IxnoTroController.handleDeviceChanged(controller, false, address)
                        return
                    }

                    4 -> {
                        IxnoTroController.handlePlaybackMatched(controller, true)
                        return
                    }

                    5 -> {
                        IxnoTroController.handlePlaybackMatched(controller, false)
                        return
                    }

                    6 -> {
                        ShtCoreUtil.logDebug("ShtCoreImpl", "handleDestroy")
                        // Both periodic tasks are removed while controller.handler still points at
                        // the handler they were posted to; only then is the reference cleared.
                        controller.handler.removeCallbacks(controller.secondaryCheckTask)
                        controller.handler.removeCallbacks(controller.primaryCheckTask)
                        controller.handler = null
                        val monitor = controller.multimediaMonitor
                        if (monitor != null) {
                            // The multimedia monitor is told to stop before its thread is quit;
                            // quitSafely still delivers messages already due, so this stop runs.
                            monitor.handler.obtainMessage(2).sendToTarget()
                            ShtCoreUtil.logDebug("ShtCoreImpl", "multimedia monitor unregistered")
                        }
                        if (controller.tracking) {
                            controller.stopTracking()
                        }
                        // quitSafely lets each thread finish messages already due and drops
                        // delayed ones, such as the pending 500 ms multimedia check. The compass
                        // and gyro threads exist only when their overlays were built, hence the
                        // null-safe calls.
                        controller.handlerThread.quitSafely()
                        controller.relQuatThread.quitSafely()
                        controller.pedometerThread.quitSafely()
                        controller.multimediaThread.quitSafely()
                        val compassThread = controller.compassWindowThread
                        compassThread?.quitSafely()
                        val gyroThread = controller.gyroCalWindowThread
                        gyroThread?.quitSafely()
                        return
                    }

                    7 -> {
                        val booleanValue = message.obj as Boolean
                        ShtCoreUtil.logDebug("ShtCoreImpl", "wear updated-$booleanValue")
                        controller.worn = booleanValue
                        controller.updateState()
                        return
                    }

                    8 -> {
                        val booleanValue = message.obj as Boolean
                        ShtCoreUtil.logDebug("ShtCoreImpl", "screen updated-$booleanValue")
                        controller.screenOn = booleanValue
                        controller.updateState()
                        return
                    }

                    9 -> {
                        // Attitudes are queued here and consumed one per tick by message 11, so a
                        // burst of samples is played out at the tick rate instead of being
                        // dropped.
                        controller.attitudeQueue.addLast(message.obj as FloatArray)
                        return
                    }

                    10 -> {
                        // arg1 1 marks the buds path, 3 another path and 2 neither; any other
                        // value leaves both flags unchanged but still calls updateState.
                        val arg1 = message.arg1
                        ShtCoreUtil.logDebug("ShtCoreImpl", "audio path updated-$arg1")
                        if (arg1 == 1) {
                            controller.budsAudioPath = true
                            controller.otherAudioPath = false
                        } else if (arg1 == 2) {
                            controller.budsAudioPath = false
                            controller.otherAudioPath = false
                        } else if (arg1 == 3) {
                            controller.budsAudioPath = false
                            controller.otherAudioPath = true
                        }
                        controller.updateState()
                        return
                    }

                    11 -> {
                        // The tick reposts itself first, every 10 ms, so the early returns below
                        // still keep the loop going; it stops only when the message is removed or
                        // the thread quits.
                        val handler = controller.handler
                        handler.sendMessageDelayed(handler.obtainMessage(11), 10)
                        // At most one queued attitude is taken per tick; with an empty queue the
                        // previous attitude is reused, so the effect parameters are sent again on
                        // every tick.
                        if (!controller.attitudeQueue.isEmpty()) {
                            controller.currentAttitude = controller.attitudeQueue.removeFirst() as FloatArray
                        }
                        val attitude = controller.currentAttitude
                        if (attitude != null) {
                            // An all-zero attitude marks a latency test sample.
                            val isTestInput = if (attitude[0] == 0.0f && attitude[1] == 0.0f && attitude[2] == 0.0f) 1 else 0
                            val currentTimeMillis = System.currentTimeMillis()
                            // For a test sample, byte 66 goes out over SPP through BerryHelper
                            // before the effect parameters are set, and the tick returns after the
                            // effect without the compass update or logging.
                            if (isTestInput != 0) {
                                ShtCoreUtil.logDebug(
                                    "ShtCoreLatency",
                                    "Test result is about to be injected:" + System.currentTimeMillis()
                                )
                                val deviceChannel = controller.managerHolder
                                BerryHelper.sendSppMessage2(deviceChannel, 66.toByte())
                            }
                            val effectController = controller.audioEffect
                            if (effectController != null) {
                                val yaw = attitude[0]
                                val pitch = attitude[1]
                                val roll = attitude[2]
                                // Each angle is scaled by 128 and narrowed to Short. Example: yaw
                                // 1.5, pitch -2.0 and roll 0.25 give position=192,-256,32. Angles
                                // beyond about ±256 overflow Short and wrap.
                                val s = LogUtil.concatShorts("g_effect_ixnotro_fx;position=", (yaw * 128.0f).toInt().toShort() , ",", (pitch * 128.0f).toInt().toShort(), "," ).append((roll * 128.0f).toInt().toShort()).toString()
                                val audioManager = effectController.audioManager
                                // setParameters is skipped when the effect controller has no
                                // AudioManager.
                                if (audioManager != null) {
                                    audioManager.setParameters(s)
                                }
                            }
                            if (isTestInput != 0) {
                                ShtCoreUtil.logDebug("ShtCoreLatency", "Test result is injected")
                                return
                            }
                            if (controller.compassDebugEnabled) {
                                val compass = controller.compassWindow
                                val yaw = attitude[0]
                                val compassHandler = compass.handler
                                // Removing a pending message 3 before posting keeps at most one
                                // yaw queued for the compass, so a slow compass thread shows the
                                // newest angle instead of working through a backlog.
                                compassHandler.removeMessages(3)
                                compassHandler.obtainMessage(3, yaw).sendToTarget()
                            }
                            val lastAttitude = controller.lastLoggedAttitude
                            // A log line is written when no attitude has been logged yet, when yaw
                            // moves more than 10 or pitch more than 5 from the last logged sample,
                            // or once 5,000 ms have passed since the last log. Example: logged yaw
                            // 30 and current yaw 42 log at once, while yaw 38 waits for the timer.
                            val changed = if (lastAttitude != null && (Math.abs(
                                    lastAttitude[0] - attitude[0]
                                ) > 10.0f || Math.abs(lastAttitude[1] - attitude[1]) > 5.0f)) 1 else 0
                            val lastLogTime = controller.lastAttitudeLogTime
                            val logDue = if (lastLogTime == 0L || currentTimeMillis - lastLogTime >= 5000) 1 else 0
                            if (changed != 0 || logDue != 0) {
                                ShtCoreUtil.logInfo(
                                    LogUtil.concatLong(currentTimeMillis, "Current attitude ts,", ",y,").append(attitude[0]).append(",p,").append(attitude[1]).append(",r,").append(attitude[2]).toString()
                                )
                                controller.lastAttitudeLogTime = currentTimeMillis
                                // The stored array is the same object as currentAttitude, not a
                                // copy.
                                controller.lastLoggedAttitude = attitude
                            }
                        }
                        return
                    }

                    else -> {
                        ShtCoreUtil.logError("ShtCoreImpl", "Handler : wrong msg")
                    }
                }
            }

            // Type 3 serves A2dpMonitor on the controller's Looper. Message 1 starts monitoring, 2
            // stops it, 3 checks the audio path, and 4 to 6 record the active SPP address, the
            // active A2DP address and the dual-play mode.
            3 -> {
                super.handleMessage(message)
                val what = message.what
                val a2dpMonitor = target as A2dpMonitor
                when (what) {
                    1 -> {
                        // running makes start and stop idempotent: a repeated 1 or 2 only logs.
                        if (a2dpMonitor.running) {
                            ShtCoreUtil.logError("d", "start requested, but is already running")
                            return
                        }
                        a2dpMonitor.checkCount = 0
                        a2dpMonitor.currentPath = 0
                        a2dpMonitor.dualPlayMode = false
                        a2dpMonitor.activeA2dpAddress = null
                        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                        val profileListener = a2dpMonitor.profileListener
                        val context = a2dpMonitor.context
                        // Profile 2 is BluetoothProfile.A2DP; the proxy is delivered
                        // asynchronously to profileListener.
                        defaultAdapter.getProfileProxy(context, profileListener, 2)
                        val filter = IntentFilter()
                        filter.addAction("android.bluetooth.a2dp.profile.action.ACTIVE_DEVICE_CHANGED")
                        filter.addAction("com.samsung.bluetooth.a2dp.intent.action.DUAL_PLAY_MODE_ENABLED")
                        context.registerReceiver(a2dpMonitor.receiver, filter)
                        // One path check is queued right after the receiver is registered.
                        a2dpMonitor.handler.obtainMessage(3).sendToTarget()
                        a2dpMonitor.running = true
                        return
                    }

                    2 -> {
                        if (!a2dpMonitor.running) {
                            ShtCoreUtil.logError("d", "stop requested, but is already stopped")
                            return
                        }
                        val receiver = a2dpMonitor.receiver
                        a2dpMonitor.context.unregisterReceiver(receiver)
                        a2dpMonitor.currentPath = 0
                        a2dpMonitor.dualPlayMode = false
                        a2dpMonitor.activeA2dpAddress = null
                        // Pending path checks are removed so none runs after the monitor has
                        // stopped.
                        a2dpMonitor.handler.removeMessages(3)
                        a2dpMonitor.running = false
                        return
                    }

                    3 -> {
                        A2dpMonitor.checkAudioPath(a2dpMonitor)
                        return
                    }

                    4 -> {
                        val obj = message.obj
                        // A null obj clears the address; a non-String obj throws in the cast.
                        a2dpMonitor.activeSppAddress = if (obj == null) null else obj as String
                        ShtCoreUtil.logDebug(
                            "d",
                            "Active Spp Adress Updated(" + a2dpMonitor.activeSppAddress + ")"
                        )
                        return
                    }

                    5 -> {
                        val obj = message.obj
                        a2dpMonitor.activeA2dpAddress = if (obj == null) null else obj as String
                        // Messages 5 and 6 set changed, while 4 does not.
                        a2dpMonitor.changed = true
                        ShtCoreUtil.logDebug(
                            "d",
                            "Active A2dp Adress Updated(" + a2dpMonitor.activeA2dpAddress + ")"
                        )
                        return
                    }

                    6 -> {
                        a2dpMonitor.dualPlayMode = message.obj as Boolean
                        a2dpMonitor.changed = true
                        ShtCoreUtil.logDebug(
                            "d",
                            "Dual Play Mode Updated(" + a2dpMonitor.dualPlayMode + ")"
                        )
                        return
                    }

                    else -> ShtCoreUtil.logError("d", "Unknown msg")
                }
            }

            // Type 4 serves the compass overlay. Message 1 shows it or opens the
            // overlay-permission settings, 2 hides it, 3 sets the compass angle from a Float and 4
            // sets the info text from a String.
            4 -> {
                super.handleMessage(message)
                val what = message.what
                val compass = target as CompassWindowState
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                ShtCoreUtil.logWarn("CompassWindow : Invalid msg")
                                return
                            }
                            val obj = message.obj as String
                            compass.infoView.text = obj
                            return
                        }
                        // obj must be a Float; the controller's attitude tick sends yaw as a boxed
                        // Float.
                        val floatValue = message.obj as Float
                        compass.compassView.setAngle(floatValue)
                        return
                    } else if (compass.shown) {
                        val rootLayout = compass.rootLayout
                        compass.windowManager.removeView(rootLayout)
                        compass.shown = false
                        return
                    }
                    return
                }
                val context = compass.context
                // Showing follows the gyro overlay's message 1, with the same permission fallback,
                // but clears no text.
                if (Settings.canDrawOverlays(context)) {
                    if (!compass.shown) {
                        val rootLayout = compass.rootLayout
                        val layoutParams = compass.layoutParams
                        compass.windowManager.addView(rootLayout, layoutParams)
                        compass.shown = true
                        return
                    }
                    return
                }
                val uri = Uri.parse("package:" + context.packageName)
                val intent = Intent(
                    "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    uri
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }

            5 -> {
                handleCompassMessage(message)
            }

            6 -> {
                AppLog.info(
                    "TimeOut Message:",
                    Integer.toHexString(message.what and 0xFF),
                    "Berry_CoreService"
                )
                val what = message.what
                val coreService = target as CoreService
                // Type 6 serves CoreService: what 34, 38 and 41 each send a different SPP message
                // (MainEvent, DebugDataMessage and SerialNumberMessage), and other codes are only
                // logged.
                if (what != 34) {
                    if (what != 38) {
                        if (what == 41) {
                            coreService.sendSppMessage(SerialNumberMessage())
                        }
                    } else {
                        coreService.sendSppMessage(DebugDataMessage())
                    }
                } else {
                    coreService.sendSppMessage(MainEvent())
                }
            }

            7 -> {
                handleDeviceLogMessage(message)
            }

            8 -> {
                handleFotaMessage(message)
            }

            9 -> {
                handleMultimediaMessage(message)
            }

            10 -> {
                handlePedometerMessage(message)
            }

            11 -> {
                handleRelativeQuatMessage(message)
            }

            12 -> {
                handleDatePickerMessage(message)
            }

            13 -> {
                handleNotificationMessage(message)
            }

            14 -> {
                handleHoverScrollMessage(message)
            }

            15 -> {
                handleQuickPanelMessage(message)
            }

            else -> {
                Logger2.info(
                    "Berry_NotificationTTSCore",
                    "mTTSControlHandler() : " + message.what
                )
                val what = message.what
                val ttsCore = target as NotificationTtsCore
                // Message 0 starts speaking and 1 stops it. removeMessages(0) first drops any
                // queued start, so a stop is not followed by a start already in the queue; other
                // codes are only logged.
                if (what != 0) {
                    if (what == 1) {
                        Logger2.info("Berry_NotificationTTSCore", "TTS_STOP")
                        removeMessages(0)
                        if (ttsCore.isPlaying()) {
                            ttsCore.stop(true)
                        }
                    }
                } else {
                    Logger2.info("Berry_NotificationTTSCore", "TTS_START")
                    ttsCore.start(true)
                }
            }
        }
    }
}
