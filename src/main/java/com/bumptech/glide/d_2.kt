/*
 * Groups unrelated static helpers for an earbud companion app, and all shared state lives in the
 * companion fields and in SharedPreferences. One group covers runtime permissions: it checks them,
 * lists the ones still missing and builds a grouped permission dialog. Another switches the
 * noise-control mode after checking which earbuds are worn. Others send property and setting logs
 * at most once a day, and keep a server-time offset that V writes and v reads. The rest parse and
 * verify device-management push messages into the array field d, back an override resolver with
 * null checks, place an ellipsis in text layouts and emit a composable text node.
 */
package com.bumptech.glide

import analytics.AnalyticsLog

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.Layout
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ListView
import android.widget.TextView

import applog.AppLog

import auth.DigestUtil

import buildcheck.CodedException

import channels.ChannelFactory

import app.onboarding.ActionClickListener

import collectionops.CollectionOps
import collectionops.SetOps

import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaJsonErrorResponse
import com.samsung.android.fotaagent.FotaRegisterJobIntentService

import common.Delay
import logging.Logger2

import consent.ProviderWrapper

import crash.Failures

import descriptors.OwnerClass

import diagmon.DiagMonUtil

import dialogs.DialogClickListener

import dmprofile.ProfileLookup
import dmprofile.ProfileStore
import dmprofile.UpdateException

import errors.OverrideErrorSink

import fota.FotaStage

import fotaapp.AppContext

import logging.DebugLog

import res.DrawableRes
import galteto.GaltetoComponent
import res.IdRes
import res.LayoutRes
import res.StringRes

import httpproto.HttpProtocol

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.AbstractCollection
import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import javaclasses.JavaOwnerClass

import jobs.JobIds

import jobwork.JobWork

import jvmtypes.JvmTypeFactory
import jvmtypes.JvmTypeRef
import jvmtypes.PrimitiveTypeRef

import layoutui.ModifierDefaults
import layoutui.NodeApplier
import widget.WidgetModifier as UiModifier

import logformat.LogFormat

import members.ConstructorImpl
import members.ConstructorRef
import members.NamedDeclaration
import members.ValueParameterRef

import app.device.ModeMessage

import naming.MemberName

import netdata.RequestError
import netdata.ValueHolder

import app.log.ShtCoreUtil

import overriding.OverrideResolver

import permcheck.SelfPermission

import permission.PermissionDialogListener
import app.permission.PermissionItem
import app.permission.PermissionListAdapter

import prefs.PrefUtil

import primitives.InternalNames

import push.NotiMessage

import pushbody.NotiBody

import pushdata.PushData

import pushheader.TriggerHeader

import reflectapi.PropertyRef

import reflectconfig.ReflectionConfig

import reflectmutable.MutablePropertyRef

import render.NameRenderer

import restart.TextRestartLambda

import app.galteto.util.InfoLog

import shared.GlobalHelpers

import state.SharedHandle

import strategy.CollectingStrategy

import support.FactoryLambda
import text.TextBuilder

import system.NetworkManagerHolder

import textlayout.LayoutCompat

import textnode.NodeFactory
import textnode.NodeSetters
import textnode.TextStyleDefaults
import textstyle.TextStyleSpec

import textops.TextCompare
import textops.TextSearch

import tuples.ValuePair

import typeinfo.TypeConstructorRef

import uicore.ComposerSupport
import composer.GroupComposer as TtsEngine

import units.PackedValues

object d_2 {

    @JvmField
    var a_3: SharedHandle? = null

    @JvmField
    var b: Boolean = false

    @JvmField
    var c: GaltetoComponent? = null

    /**
     * Slot array that d0 indexes by appId, which d0 always sets to 0. The array and that slot must
     * be filled elsewhere before d0 runs, because d0 dereferences both with !! and throws
     * NullPointerException if either is null.
     */
    @JvmField
    var d: Array<NotiMessage?>? = null

    /**
     * Returns false as soon as any non-null entry is denied (check result -1), and true only when
     * every listed permission is held. Null entries are skipped in this first pass.
     */
    @JvmStatic
    fun A(context: Context?, sPermissionList: Array<String?>): Boolean {
        for (index in sPermissionList.indices) {
            if (sPermissionList[index] != null) {
                val permission = sPermissionList[index]
                if (SelfPermission.check(context!!, permission!!) == -1) {
                    Logger2.info("Berry_PermissionManager", "No permission!")
                    return false
                }
            }
        }
        // Reached only after every permission passed, so a denied permission leaves all
        // never-ask-again flags untouched. Each entry except POST_NOTIFICATIONS has its flag
        // cleared to false.
        for (index in sPermissionList.indices) {
            if ("android.permission.POST_NOTIFICATIONS" != sPermissionList[index]) {
                val permission = sPermissionList[index]!!
                Logger2.info("Berry_PermissionManager", "setPermissionNaverAskAgain val = false")
                PrefUtil.putNeverAskAgain(permission, false)
            }
        }
        return true
    }

    /**
     * True only when the shared device info reports both the left and the right earbud as worn. F
     * is the either-one variant.
     */
    @JvmStatic
    fun B(): Boolean {
        val info = Application.coreService.deviceInfo
        return info.leftWearing && info.rightWearing
    }

    /**
     * Tests that every bit of sourceFlag is set in the event source, not just one of them. For
     * example, source 0x1002 with flag 0x2 gives 0x2 and returns true, but flag 0x3 gives 0x2, not
     * 0x3, and returns false.
     */
    @JvmStatic
    fun C(event: MotionEvent, sourceFlag: Int): Boolean {
        return (event.source and sourceFlag) == sourceFlag
    }

    /**
     * True when the installed diagnostics agent reports a version number below the fixed
     * threshold. O and P then skip the extra common fields and the network type.
     */
    @JvmStatic
    fun D(context: Context): Boolean {
        return 712601000 > DiagMonUtil.getAgentVersion(context)
    }

    /**
     * Probes BluetoothA2dp by reflection for a semSetLatency(BluetoothDevice, int) method and
     * returns whether it exists. R calls that same method, so this result decides whether latency
     * control can work on the device.
     */
    @JvmStatic
    fun E(): Boolean {
        val parameterTypes = arrayOf<Class<*>>(BluetoothDevice::class.java, Int::class.java)
        ReflectionConfig.enabled
        // getMethod throws NoSuchMethodException rather than returning null when the method is
        // absent, so the catch branch is the real not-supported path. Any Throwable counts as
        // unsupported.
        val supported: Boolean = try {
            BluetoothA2dp::class.java.getMethod("semSetLatency", *parameterTypes) != null
        } catch (e: Throwable) {
            Logger2.info("Berry_Reflection", "containsMethod() : Exception : $e")
            false
        }
        AppLog.logBoolean("containsMethod() : semSetLatency() : ", "Berry_Reflection", supported)
        // Only debuggable builds list every declared A2DP method when the probe fails, so the logs
        // show what the platform class offers instead.
        if (Application.isDebuggable && !supported) {
            val declaredMethods = BluetoothA2dp::class.java.declaredMethods
            Logger2.info("Berry_Reflection", "printDeclaredMethods() : " + BluetoothA2dp::class.java.toString())
            for (method in declaredMethods) {
                Logger2.debug("Berry_Reflection", " - $method")
            }
        }
        AppLog.logBoolean("isSupportDevice() : ", "Berry_A2dpLatencyControl", supported)
        return supported
    }

    /**
     * True when at least one earbud is worn. S, U and h pair it with the oneEarbudNoiseControl
     * flag to allow a mode change with a single earbud in.
     */
    @JvmStatic
    fun F(): Boolean {
        val info = Application.coreService.deviceInfo
        return info.leftWearing || info.rightWearing
    }

    /**
     * Flattens a map into key/value text, using the separators TextBuilder gives for the mode. O
     * and P use mode 2 for property lists and mode 1 for log bodies. Keys and values are cast to
     * String, so a non-string entry throws ClassCastException. An empty map yields an empty
     * string.
     */
    @JvmStatic
    fun G(params: Map<*, *>, mode: Int): String {
        val result = StringBuilder()
        for (entry in params.entries) {
            // The pair separator goes before every pair except the first, so the output has no
            // leading or trailing separator.
            if (result.length > 0) {
                result.append(TextBuilder.pairSeparator(mode))
            }
            result.append(entry.key as String?)
            result.append(TextBuilder.keyValueSeparator(mode))
            result.append(entry.value as String?)
        }
        return result.toString()
    }

    /**
     * Turns a failed request into an error response object. If a server response is present, its
     * body bytes are decoded as UTF-8 and passed to e_2.N with the response class, and the result
     * is returned as is, possibly null. Without a response it returns a filled-in network-error
     * object.
     */
    @JvmStatic
    fun H(error: RequestError): SaJsonErrorResponse? {
        InfoLog.logInfo("SaErrorUtil", "parseJsonErrorResponse")
        val networkResponse = error.response
        val errorResponse = SaJsonErrorResponse()

        if (networkResponse != null) {
            val statusCode = networkResponse.number
            // Status codes 400, 401 and 403 are logged at info level as an invalid token, and all
            // other codes as errors. Either way the body is parsed the same way next.
            if (statusCode != 400 && statusCode != 401 && statusCode != 403) {
                InfoLog.logError("SaErrorUtil", "handleErrorResponse(), status code: $statusCode")
            } else {
                InfoLog.logInfo("SaErrorUtil", "handleErrorResponse(), invalid token: $statusCode")
            }
            // Any exception, including a cast failure if the body is not a ByteArray, falls back
            // to the empty SaJsonErrorResponse, with no fields set.
            return try {
                e_2.N(
                    SaJsonErrorResponse::class.java,
                    String(networkResponse.first as ByteArray, StandardCharsets.UTF_8)
                ) as SaJsonErrorResponse?
            } catch (e: Exception) {
                InfoLog.logInfo("SaErrorUtil", "handleErrorResponse() : Parsing error: " + e.message)
                errorResponse
            }
        }

        // Reached only when error.response is null. The fixed error, code and description fields
        // mark this as a network-unavailable case.
        InfoLog.logInfo("SaErrorUtil", "handleErrorResponse(), Network error")
        errorResponse.error = "NETWORK_ERROR"
        errorResponse.errorCode = "23"
        errorResponse.errorDescription = "No Network Available"
        return errorResponse
    }

    /**
     * Registers three notification channels on API 26 and above: general, delays and tips.
     * ChannelFactory.prepare() is called before each channel is built. The inner SDK checks repeat
     * the outer one and never change the result.
     */
    @JvmStatic
    fun I(context: Context) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26) {
            Logger2.info("Berry_AppNotificationChannels", "register() : $context")
            val manager = context.getSystemService("notification") as NotificationManager
            ChannelFactory.prepare()
            val general = ChannelFactory.generalChannel(context.getString(StringRes.general_notifications))
            if (sdk >= 26) {
                manager.createNotificationChannel(general)
            }
            ChannelFactory.prepare()
            val delays = ChannelFactory.delayChannel(context.getString(StringRes.notification_delays))
            if (sdk >= 26) {
                manager.createNotificationChannel(delays)
            }
            ChannelFactory.prepare()
            val tips = ChannelFactory.tipsChannel(context.getString(StringRes.card_menu_tips_and_user_guide))
            if (sdk >= 26) {
                manager.createNotificationChannel(tips)
            }
        }
    }

    /**
     * Queues FOTA registration as job work for FotaRegisterJobIntentService, passing the stage
     * under the registerType extra and using the registry's job id.
     */
    @JvmStatic
    fun J(registerType: FotaStage?) {
        DebugLog.debug("register type: $registerType")
        // When e_2.E() returns true, e_2.S runs on the application context before the intent is
        // built, so that call finishes before the job is queued.
        if (e_2.E()) {
            DebugLog.warn("DB might be not cleared before register, so reset")
            e_2.S(AppContext.context)
        }
        val intent = Intent(AppContext.context, FotaRegisterJobIntentService::class.java)
        intent.addFlags(32)
        intent.putExtra("registerType", registerType)
        JobWork.enqueue(AppContext.context, FotaRegisterJobIntentService::class.java, JobIds.registry.registerJobId, intent)
    }

    /**
     * Shared core of L and M. It rejects null required arguments through a(), which always throws.
     * It then lets overridingUtil resolve the members under name, while a CollectingStrategy adds
     * the outcome to a fresh LinkedHashSet, so insertion order is kept. membersFromCurrent may be
     * null and is passed through unchecked.
     */
    @JvmStatic
    fun K(
        name: MemberName?,
        membersFromSupertypes: Collection<*>?,
        membersFromCurrent: Collection<*>?,
        classDescriptor: OwnerClass?,
        errorReporter: OverrideErrorSink?,
        overridingUtil: OverrideResolver?,
        isStatic: Boolean,
    ): LinkedHashSet<Any?> {
        // Codes 12 to 17 make a() name resolveOverrides and the parameter in the message. For
        // example, a(13) reports membersFromSupertypes.
        if (name == null) {
            a(12)
            throw NullPointerException()
        }
        if (membersFromSupertypes == null) {
            a(13)
            throw NullPointerException()
        }
        if (classDescriptor == null) {
            a(15)
            throw NullPointerException()
        }
        if (errorReporter == null) {
            a(16)
            throw NullPointerException()
        }
        if (overridingUtil == null) {
            a(17)
            throw NullPointerException()
        }
        // The set starts empty and is filled only through the strategy during resolve(), so it
        // holds exactly what the strategy collected.
        val resolvedMembers = LinkedHashSet<Any?>()
        overridingUtil.resolve(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            CollectingStrategy(errorReporter, resolvedMembers, isStatic)
        )
        return resolvedMembers
    }

    /**
     * Non-static variant that calls K with isStatic false. Its own checks use codes 0 to 5.
     * membersFromSupertypes is not checked here, so a null there is caught by K with code 13
     * instead.
     */
    @JvmStatic
    fun L(
        name: MemberName?,
        membersFromSupertypes: AbstractCollection<*>?,
        membersFromCurrent: Collection<*>?,
        classDescriptor: OwnerClass?,
        errorReporter: OverrideErrorSink?,
        overridingUtil: OverrideResolver?,
    ): LinkedHashSet<Any?> {
        if (name == null) {
            a(0)
            throw NullPointerException()
        }
        if (classDescriptor == null) {
            a(3)
            throw NullPointerException()
        }
        if (errorReporter == null) {
            a(4)
            throw NullPointerException()
        }
        if (overridingUtil == null) {
            a(5)
            throw NullPointerException()
        }
        return K(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            false
        )
    }

    /**
     * Static variant that calls K with isStatic true for a Java owner class. Null checks use codes
     * 6 to 11, so the message names resolveOverridesForStaticMembers.
     */
    @JvmStatic
    fun M(
        name: MemberName?,
        membersFromSupertypes: Collection<*>?,
        membersFromCurrent: AbstractCollection<*>?,
        classDescriptor: JavaOwnerClass?,
        errorReporter: OverrideErrorSink?,
        overridingUtil: OverrideResolver?,
    ): LinkedHashSet<Any?> {
        if (name == null) {
            a(6)
            throw NullPointerException()
        }
        if (membersFromSupertypes == null) {
            a(7)
            throw NullPointerException()
        }
        if (classDescriptor == null) {
            a(9)
            throw NullPointerException()
        }
        if (errorReporter == null) {
            a(10)
            throw NullPointerException()
        }
        if (overridingUtil == null) {
            a(11)
            throw NullPointerException()
        }
        return K(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            true
        )
    }

    /**
     * Chooses one enum value. In intersection mode, the first of firstChoice or secondChoice found
     * in candidates is chosen, and an existing result is kept unless it conflicts. Otherwise
     * result is added to the candidate set and CollectionOps.pickSingle picks from the union.
     */
    @JvmStatic
    fun N(
        candidates: Set<Any?>,
        firstChoice: Enum<*>?,
        secondChoice: Enum<*>?,
        result: Any?,
        useIntersection: Boolean,
    ): Any? {
        var value = result
        if (useIntersection) {
            val intersection: Enum<*>? =
                if (candidates.contains(firstChoice)) firstChoice
                else if (candidates.contains(secondChoice)) secondChoice
                else null
            // For example, with candidates {A}, first A, second B and result B, the intersection
            // is A and the result becomes null. With result null, A is returned. Any other
            // non-null result is returned unchanged.
            if (intersection == firstChoice && value == secondChoice) {
                value = null
            } else if (value == null) {
                value = intersection
            }
            return value
        }

        // A null result leaves candidates as they are. Otherwise the union is copied before
        // picking, so the caller's set is not changed.
        val newCandidates = if (value != null) CollectionOps.toSetCopy(SetOps.plusElement(candidates, value)) else candidates
        return CollectionOps.pickSingle(newCandidates as Iterable<*>)
    }

    /**
     * Sends the app's SAProperties preferences as one property log, at most once a day unless they
     * change. The payload is sent through the diagnostics content provider when senderType is 3 or
     * more, or else through a sender built by AppContext. A trace section wraps the whole call and
     * is closed on every return path.
     */
    @JvmStatic
    fun O(context: Context, holder: ValueHolder) {
        Trace.beginSection("PropertyLogSender sendLog")
        val agreed = if ((holder.third as ProviderWrapper).isAgreed()) 1 else 0
        // Sending goes ahead when the agent version is at or above the fixed threshold, or when
        // the user agreed. Otherwise only the refusal is logged.
        if (710000000 <= DiagMonUtil.getAgentVersion(context) || agreed != 0) {
            val all: MutableMap<String, *>? = context.getSharedPreferences(c_2.x("SAProperties"), 0).all
            if (all != null) {
                // guid is removed before the emptiness check and before hashing, so that key alone
                // never triggers a send or a changed-data resend.
                all.remove("guid")
            }
            if (all != null && !all.isEmpty()) {
                val properties = G(LogFormat.filterProperties(all), 2)
                val storedForm = PrefUtil.digest(properties)
                val savedData = c_2.y(context).getString("property_data", "")
                val sentDate = c_2.y(context).getLong("property_sent_date", 0L)
                // Skips when the digest of the properties equals the saved one and less than a day
                // has passed since the saved send time. For example, the same data sent 3 hours
                // ago is skipped, but any change, or 25 hours elapsed, sends.
                if (savedData == storedForm && !i(1, sentDate)) {
                    AnalyticsLog.debug("do not send property < 1day")
                } else {
                    // The digest and send time are stored before the send is tried. A failed send
                    // is therefore treated as done until the data changes or a day passes.
                    c_2.y(context).edit().putString("property_data", storedForm).apply()
                    c_2.y(context).edit().putLong("property_sent_date", System.currentTimeMillis()).apply()
                    AnalyticsLog.info("update property, send it")
                    AnalyticsLog.info("Send Property Log")
                    val map = HashMap<String, String>()
                    val timestamp = System.currentTimeMillis().toString()
                    map["ts"] = timestamp
                    map["t"] = "pp"
                    map["cp"] = properties
                    val senderType = GlobalHelpers.senderType
                    val sendResult: Int
                    // The provider path gives the body the timezone in minutes from w() and the
                    // fixed version tag, and flattens it with G mode 1. The insert's returned URI
                    // carries the result code in its last path segment.
                    if (senderType >= 3) {
                        map["v"] = "6.05.081"
                        map["tz"] = w().toString()
                        val values = ContentValues()
                        values.put("tcType", 0)
                        values.put("tid", holder.first as String?)
                        values.put("logType", "uix")
                        values.put("timeStamp", timestamp)
                        values.put("agree", agreed)
                        values.put("body", G(map, 1))
                        // The app common fields from f and networkType -1 are added only when the
                        // agent version is at or above the threshold, that is, when D is false.
                        if (!D(context)) {
                            f(context, values, holder)
                        }
                        if (!D(context)) {
                            values.put("networkType", -1)
                        }
                        val uri: Uri? = try {
                            context.contentResolver
                                .insert(Uri.parse("content://com.sec.android.log.diagmonagent.sa/log"), values)
                        } catch (e: IllegalArgumentException) {
                            AnalyticsLog.error("failed to send properties" + e.message)
                            null
                        }
                        if (uri == null) {
                            AnalyticsLog.debug("Property send fail")
                            Trace.endSection()
                            return
                        }
                        sendResult = Integer.parseInt(uri.lastPathSegment)
                    } else {
                        // Other sender types use AppContext.createSender, and its send() return
                        // value is logged as the result.
                        sendResult = AppContext.createSender(context, senderType, holder).send(map)
                    }
                    AnalyticsLog.info("Send Property Log Result = $sendResult")
                }
            } else {
                AnalyticsLog.tagged("PropertyLogBuildClient", "No Property log")
            }
        } else {
            AnalyticsLog.debug("user do not agree Property")
        }
        Trace.endSection()
    }

    /**
     * Sends the stored app settings as a setting log, at most once a day. Settings are packed into
     * chunks, each chunk is sent in turn, and the whole send stops at the first failure.
     * status_sent_date is then set to now on success or to 0 on failure.
     */
    @JvmStatic
    fun P(context: Context, holder: ValueHolder) {
        Trace.beginSection("SettingLogSender sendLog")
        val agreed = (holder.third as ProviderWrapper).isAgreed()
        if (710000000 <= DiagMonUtil.getAgentVersion(context) || agreed) {
            // A missing date reads as 0, and i(1, 0) is true, so a first run or a failed previous
            // send always sends.
            if (!i(1, c_2.y(context).getLong("status_sent_date", 0L))) {
                AnalyticsLog.debug("do not send setting < 1day")
            } else {
                // AppPrefs lists the preference file names to report. Each name is also a key
                // whose string set holds that file's tracked keys with default values.
                val prefNames = c_2.y(context).getStringSet("AppPrefs", HashSet<String>())
                val chunks: ArrayList<String>?
                if (prefNames.isEmpty()) {
                    chunks = null
                } else {
                    chunks = ArrayList()
                    // Settings are packed into chunks of at most 512 characters
                    var current = ""
                    for (prefName in prefNames) {
                        val all = context.getSharedPreferences(prefName, 0).all
                        val defaults = TreeMap<String, String>()
                        for (entryText in c_2.y(context).getStringSet(prefName, HashSet<String>())) {
                            val parts = entryText.split("\u0006", limit = 2)
                            defaults[parts[0]] = if (parts.size == 2) parts[1] else ""
                        }
                        for (entry in defaults.entries) {
                            val stored = all[entry.key]
                            var value: String
                            if (stored == null) {
                                value = entry.value
                            } else if (stored is Set<*>) {
                                val iterator = stored.iterator()
                                value = ""
                                do {
                                    if (!iterator.hasNext()) {
                                        break
                                    }
                                    val item = iterator.next() as String
                                    if (!TextUtils.isEmpty(value)) {
                                        value = value + "\u0006"
                                    }
                                    value = TextBuilder.join2(value, item)
                                } while (value.length < 1024)
                            } else {
                                value = stored.toString()
                            }
                            val line = TextBuilder.join3(
                                LogFormat.truncate(100, entry.key),
                                "\u0005",
                                LogFormat.truncate(1024, value)
                            )
                            if (!TextUtils.isEmpty(current)) {
                                val length = current.length
                                if (line.length + length > 512) {
                                    chunks.add(current)
                                    current = ""
                                } else {
                                    current = current + "\u0004"
                                }
                            }
                            current = TextBuilder.join2(current, line)
                        }
                    }
                    // The last partial chunk is kept only if it is not empty, so an empty AppPrefs
                    // set, or files with no tracked keys, send nothing.
                    if (!current.isEmpty()) {
                        chunks.add(current)
                    }
                }
                if (chunks != null && !chunks.isEmpty()) {
                    AnalyticsLog.debug("Send Setting Log")
                    val senderType = GlobalHelpers.senderType
                    // Evaluates to true only after every chunk is sent successfully. A break or a
                    // failed send falls through to the final false.
                    val sent: Boolean = run send@{
                        if (senderType == 3) {
                            val timestamp = System.currentTimeMillis().toString()
                            val values = ContentValues()
                            values.put("tcType", 0)
                            values.put("tid", holder.first as String?)
                            values.put("logType", "uix")
                            values.put("timeStamp", timestamp)
                            values.put("agree", if ((holder.third as ProviderWrapper).isAgreed()) 1 else 0)
                            if (!D(context)) {
                                f(context, values, holder)
                            }
                            if (!D(context)) {
                                values.put("networkType", -1)
                            }
                            val map = HashMap<String, String>()
                            map["ts"] = timestamp
                            map["t"] = "st"
                            map["v"] = "6.05.081"
                            map["tz"] = w().toString()
                            val uri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/log")
                            val iterator = chunks.iterator()
                            // Each chunk is sent as the sti field of a new body, reusing the same
                            // values. The loop goes on only while the provider returns result code
                            // 0 or 2. A null URI or any other code stops it with false.
                            do {
                                if (!iterator.hasNext()) {
                                    return@send true
                                }
                                map["sti"] = iterator.next()
                                values.put("body", G(map, 1))
                                val inserted: Uri? = try {
                                    context.contentResolver.insert(uri, values)
                                } catch (e: IllegalArgumentException) {
                                    AnalyticsLog.warning("failed to send setting log" + e.message)
                                    null
                                }
                                if (inserted == null) {
                                    break
                                }
                                val resultCode = Integer.parseInt(inserted.lastPathSegment)
                            } while (resultCode == 0 || resultCode == 2)
                        } else {
                            // Only sender types 0 and 2 are accepted here. Any other value,
                            // including 1 or above 3, is logged and reported as a failure.
                            if (senderType != 2 && senderType != 0) {
                                AnalyticsLog.warning("Sender type is invalid : $senderType")
                                return@send false
                            }
                            val timestamp = System.currentTimeMillis().toString()
                            val map = HashMap<String, String>()
                            map["ts"] = timestamp
                            map["t"] = "st"
                            val iterator = chunks.iterator()
                            do {
                                if (!iterator.hasNext()) {
                                    return@send true
                                }
                                map["sti"] = iterator.next()
                            } while (AppContext.createSender(context, GlobalHelpers.senderType, holder).send(map) == 0)
                        }
                        false
                    }
                    // Storing 0 on failure makes the next call's one-day check pass at once, so a
                    // failed send is retried on the next call.
                    if (sent) {
                        c_2.y(context).edit().putLong("status_sent_date", System.currentTimeMillis()).apply()
                    } else {
                        c_2.y(context).edit().putLong("status_sent_date", 0L).apply()
                    }
                    AnalyticsLog.debug("Send Setting Log Result = $sent")
                } else {
                    AnalyticsLog.tagged("Setting Sender", "No status log")
                }
            }
        } else {
            AnalyticsLog.debug("user do not agree setting")
        }
        Trace.endSection()
    }

    /**
     * Updates the cached mode first and then sends the mode byte to the device, so local state
     * reflects the request even before the device answers.
     */
    @JvmStatic
    fun Q(mode: Int) {
        val service = Application.coreService
        service.deviceInfo.noiseControlMode = mode
        service.sendSppMessage(ModeMessage(mode.toByte(), 1))
    }

    /**
     * Calls the reflected semSetLatency on the current A2DP proxy for the connected device with 1
     * or 0. It does nothing when either is missing, and any reflection failure is passed to
     * Failures.log instead of being thrown.
     */
    @JvmStatic
    fun R(enable: Boolean) {
        AppLog.logBoolean("setA2dpLatency() : ", "Berry_A2dpLatencyControl", enable)
        val a2dp = Application.bluetoothManager.getA2dpProxy()
        val device = Application.coreService.getConnectedDevice()
        if (a2dp != null && device != null) {
            try {
                val parameterTypes = arrayOf<Class<*>>(BluetoothDevice::class.java, Int::class.java)
                val result = BluetoothA2dp::class.java.getMethod("semSetLatency", *parameterTypes)
                    .invoke(a2dp, device, if (enable) 1 else 0)
                val latencySet = result as Boolean
            } catch (e: Throwable) {
                Failures.log(e)
            }
        }
    }

    /**
     * Switches to mode 2 when both earbuds are worn, or when one is worn and the device allows
     * single-earbud noise control. Otherwise it can show a toast asking the user to put the
     * earbuds in, and returns false.
     */
    @JvmStatic
    fun S(context: Context, showToast: Boolean): Boolean {
        val info = Application.coreService.deviceInfo
        if (B()) {
            Q(2)
            return true
        }
        if (F() && info.oneEarbudNoiseControl) {
            Q(2)
            return true
        }
        if (showToast) {
            W(
                context,
                context.getString(
                    if (info.oneEarbudNoiseControl) StringRes.put_your_earbuds_to_continue
                    else StringRes.put_in_both_of_your_earbuds_to_continue
                )
            )
        }
        return false
    }

    /**
     * Returns false without sending when the mode is already active or is not 0, 1 or 2. Mode 0 is
     * sent at once with no wear check, while modes 1 and 2 go through U and S with the toast
     * turned off.
     */
    @JvmStatic
    fun T(mode: Int): Boolean {
        if (mode == Application.coreService.deviceInfo.noiseControlMode) {
            AppLog.logInt("already set to noise control state : ", "Berry_NoiseControlUtil", mode)
            return false
        }
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    return false
                }
                return S(Application.getContext(), false)
            }
            return U(Application.getContext(), false)
        }
        Q(0)
        return true
    }

    /**
     * Same wear rule as S but sets mode 1. The toast text for the both-earbuds case differs from
     * S.
     */
    @JvmStatic
    fun U(context: Context, showToast: Boolean): Boolean {
        val info = Application.coreService.deviceInfo
        if (B()) {
            Q(1)
            return true
        }
        if (F() && info.oneEarbudNoiseControl) {
            Q(1)
            return true
        }
        if (showToast) {
            W(
                context,
                context.getString(
                    if (info.oneEarbudNoiseControl) StringRes.put_your_earbuds_to_continue
                    else StringRes.settings_anc_toast_both_wearing
                )
            )
        }
        return false
    }

    /**
     * Stores the local time in seconds and the server-minus-local offset in OSP_SERVER_TIME. A
     * serverTime of 0 stores 0 for both, which makes v return 0 until a new time is saved.
     */
    @JvmStatic
    fun V(context: Context?, serverTime: Long) {
        var settingTime = 0L
        val offset: Long
        // For example, a server time of 1000100 seconds saved when the local clock reads 1000000
        // gives an offset of 100.
        if (serverTime != 0L) {
            settingTime = System.currentTimeMillis() / 1000L
            offset = serverTime - settingTime
        } else {
            offset = 0L
        }
        if (context != null) {
            val sharedPreferences = context.getSharedPreferences("OSP_SERVER_TIME", 0)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.remove("ServerTime.SettingTime")
                editor.putLong("ServerTime.SettingTime", settingTime)
                editor.apply()
            }
        }
        if (context != null) {
            val sharedPreferences = context.getSharedPreferences("OSP_SERVER_TIME", 0)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.remove("ServerTime.OffsetTime")
                editor.putLong("ServerTime.OffsetTime", offset)
                editor.apply()
            }
        }
    }

    /**
     * Activity contexts go to c_2.Y, and any other context, including null, goes to e_2.Y with 0
     * as the first argument.
     */
    @JvmStatic
    fun W(context: Context?, message: String?) {
        if (context is Activity) {
            c_2.Y(context, message)
        } else {
            e_2.Y(0, context, message)
        }
    }

    /**
     * Builds and shows a non-cancelable dialog listing permission groups that are not yet granted,
     * and returns it, or returns null when nothing is missing. Each permission's group comes from
     * the package manager, from q(), or from the hardcoded items in r(). Each entry is
     * dereferenced with !!, so a null entry throws before any checks.
     */
    @JvmStatic
    fun X(
        activity: Activity,
        appname: String,
        mStringArray: Array<String?>,
        listener: PermissionDialogListener?,
    ): AlertDialog? {
        Log.i("Berry_PermissionManager", "mStringArray.length" + mStringArray.size)
        val groups = HashSet<PermissionItem>(mStringArray.size)
        val packageManager = activity.packageManager
        for (permission in mStringArray) {
            Logger2.info("Berry_PermissionManager", "permission : $permission")
            if (SelfPermission.check(activity, permission!!) != 0) {
                try {
                    var group: String? = packageManager.getPermissionInfo(permission, 128).group
                    // Permissions whose group reads as UNDEFINED, in any letter case, are mapped
                    // by name tokens through q(). A null from q() drops to the hardcoded path
                    // below.
                    if (TextCompare.sameText(group, "android.permission-group.UNDEFINED", true)) {
                        group = q(permission)
                        Log.i("Berry_PermissionManager", "Match: $permission with group: $group")
                    }
                    // A system group icon and label are used unless the group is empty or is the
                    // Bluetooth-connect group on API 31 and above, which r() handles with its own
                    // icon.
                    if (group != null && group.length != 0 && (Build.VERSION.SDK_INT < 31
                                || group != "android.permission-group.BLUETOOTH_CONNECT")
                    ) {
                        val permissionGroupInfo = packageManager.getPermissionGroupInfo(group, 128)
                        groups.add(
                            PermissionItem(
                                permissionGroupInfo.loadIcon(packageManager),
                                permissionGroupInfo.loadLabel(packageManager).toString()
                            )
                        )
                    } else {
                        val item = r(activity, permission)
                        if (item != null) {
                            groups.add(item)
                            Log.i("Berry_PermissionManager", "Read hardcode permission group: $permission match: " + item.label)
                        }
                    }
                } catch (e: Exception) {
                    Log.i("Berry_PermissionManager", "Permission label fetch $e")
                }
            }
        }
        Log.i("Berry_PermissionManager", "permissionGroupSet size = " + groups.size)
        if (groups.size > 0) {
            val list = ArrayList(groups)
            val adapter = PermissionListAdapter(activity, list)
            val systemService = activity.getSystemService("layout_inflater")
            val view = (systemService as LayoutInflater).inflate(LayoutRes.dialog_permission_list, null)
            view.findViewById<ListView>(IdRes.permission_list).adapter = adapter
            val messageView = view.findViewById<TextView>(IdRes.popup_message_textview)
            val message = activity.getString(StringRes.warning_message_for_Runtime_permission, appname)
            val spannable = SpannableString(message)
            val plain = spannable.toString()
            // Show the app name in bold inside the message
            val start = TextSearch.indexOf(plain, appname, 0, false, 4)
            val length = appname.length
            spannable.setSpan(StyleSpan(1), start, length + start, 0)
            messageView.text = spannable
            val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(0))
            // The cancel button gets an ActionClickListener and the settings button a
            // DialogClickListener that also holds the dialog. Both forward to the caller's
            // listener, which may be null.
            view.findViewById<TextView>(IdRes.cancel_btn).setOnClickListener(ActionClickListener(15, listener))
            view.findViewById<TextView>(IdRes.settings).setOnClickListener(DialogClickListener(dialog, 5, listener))
            dialog.show()
            return dialog
        }
        return null
    }

    /**
     * Throws CodedException with code 15 on every build type except user. On user builds it only
     * logs, so the same call fails fast in testing and keeps running in release.
     */
    @JvmStatic
    fun Y(message: String?) {
        if (Build.TYPE != "user") {
            throw CodedException(message, 15)
        }
        AnalyticsLog.errorMessage(message)
    }

    @JvmStatic
    fun Z(first: Any?, second: Any?) = ValuePair(first, second)

    /**
     * Always throws. It fills a fixed message for a null parameter, or for a null return with code
     * 18, using codes from K, L, M and n. For example, a(13) reports parameter
     * membersFromSupertypes of method resolveOverrides, and codes 0 and 19 fall back to the
     * parameter name.
     */
    @JvmStatic
    fun a(type: Int) {
        // Code 18 uses the two-argument return-value message and ends in IllegalStateException.
        // All other codes use the three-argument parameter message and IllegalArgumentException.
        val format = if (type != 18) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        else "@NotNull method %s.%s must not return null"
        val arguments = arrayOfNulls<Any>(if (type != 18) 3 else 2)
        when (type) {
            1, 7, 13 -> arguments[0] = "membersFromSupertypes"
            2, 8, 14 -> arguments[0] = "membersFromCurrent"
            3, 9, 15 -> arguments[0] = "classDescriptor"
            4, 10, 16 -> arguments[0] = "errorReporter"
            5, 11, 17 -> arguments[0] = "overridingUtil"
            18 -> arguments[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            20 -> arguments[0] = "annotationClass"
            else -> arguments[0] = "name"
        }

        if (type != 18) {
            arguments[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
        } else {
            arguments[1] = "resolveOverrides"
        }

        // The method part follows the code ranges: 6 to 11 for the static resolver, 12 to 17 for
        // resolveOverrides, 19 and 20 for the annotation lookup, and anything else for the
        // non-static resolver.
        when (type) {
            6, 7, 8, 9, 10, 11 -> arguments[2] = "resolveOverridesForStaticMembers"
            12, 13, 14, 15, 16, 17 -> arguments[2] = "resolveOverrides"
            18 -> {}
            19, 20 -> arguments[2] = "getAnnotationParameterByName"
            else -> arguments[2] = "resolveOverridesForNonStaticMembers"
        }
        val message = String.format(format, *arguments)
        throw if (type != 18) IllegalArgumentException(message) else IllegalStateException(message)
    }

    /**
     * Splits the packed value into its upper and lower 32 bits and passes them as two ints to
     * Delay.combine. It is the inverse layout of c().
     */
    @JvmStatic
    fun a0(packedValue: Long): Long {
        return Delay.combine((packedValue shr 32).toInt(), (packedValue and 0xffffffffL).toInt())
    }

    /**
     * Puts the float's raw bits into both 32-bit halves. For example, 1.0f, whose raw bits are
     * 0x3F800000, becomes 0x3F8000003F800000.
     */
    @JvmStatic
    fun b(value: Float): Long {
        val packed = (value.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
        PackedValues.zeroValue
        return packed
    }

    /**
     * Returns the label for a hyphens value: 1 is None, 2 is Auto, and Int.MIN_VALUE is
     * Unspecified. Every other value returns Invalid.
     */
    @JvmStatic
    fun b0(value: Int): String {
        return if (l(value, 1)) "Hyphens.None"
        else if (l(value, 2)) "Hyphens.Auto"
        else if (l(value, Int.MIN_VALUE)) "Hyphens.Unspecified"
        else "Invalid"
    }

    /**
     * Packs high into the upper 32 bits and low into the lower 32 bits. low is masked, so its sign
     * does not spread, and c(1, -1) gives 0x1FFFFFFFF.
     */
    @JvmStatic
    fun c(high: Int, low: Int): Long {
        return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
    }

    /**
     * Names the current data bearer. WIFI wins whenever Wi-Fi is connected, and otherwise the
     * telephony network type is mapped. Unknown types give an empty string, and an exception
     * anywhere gives null.
     */
    @JvmStatic
    fun c0(): String? {
        try {
            val szBearer: String
            if (ShtCoreUtil.isWifiConnected(AppContext.context)) {
                szBearer = "WIFI"
            } else {
                // A missing telephony service, or an exception while reading it, counts as network
                // type 0, which maps to the empty string.
                var dataNetwork: Int
                try {
                    NetworkManagerHolder.instance
                    val telManager = NetworkManagerHolder.getService("phone") as TelephonyManager?
                    if (telManager != null) {
                        dataNetwork = telManager.networkType
                    } else {
                        dataNetwork = 0
                    }
                } catch (e: Exception) {
                    DebugLog.error(e.toString())
                    dataNetwork = 0
                }
                DebugLog.debug("xdmGetUsingBearer : $dataNetwork")
                // Raw TelephonyManager network type values
                szBearer = when (dataNetwork) {
                    3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
                    13 -> "LTE"
                    20 -> "5G"
                    else -> ""
                }
            }
            DebugLog.secure("szBearer : $szBearer")
            return szBearer
        } catch (e: Exception) {
            DebugLog.exception(e)
            return null
        }
    }

    /**
     * Emits a text node with text, modifier, style, max lines and size. First it works out which
     * arguments changed, then it skips the whole group when nothing changed and the composer
     * allows it. Otherwise it fills in the defaults, creates or reuses the node and pushes each
     * value through its setter. Finally it registers a restart block that calls this function
     * again with the same arguments.
     */
    @JvmStatic
    fun d(
        text: String,
        modifier: UiModifier?,
        style: TextStyleSpec?,
        maxLines: Int,
        size: Float,
        composer: TtsEngine,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-545802401)
        var dirty: Int
        // Each defaults bit marks one parameter as left to its default: 1 text, 2 modifier, 4
        // style, 8 max lines, 0x10 size. A parameter whose bits in changed are still zero is
        // compared with composer.changed, which records it as different or the same in dirty.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaults and 2
        var modifierValue: UiModifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            modifierValue = modifier
        } else if ((changed and 0x70) == 0) {
            modifierValue = modifier
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        } else {
            modifierValue = modifier
        }
        var styleValue: TextStyleSpec?
        if ((changed and 0x380) == 0) {
            val styleBits: Int
            if ((defaults and 4) == 0) {
                styleValue = style
                styleBits = if (composer.changed(style)) 256 else 128
            } else {
                styleValue = style
                styleBits = 128
            }
            dirty = dirty or styleBits
        } else {
            styleValue = style
        }
        val maxLinesDefault = defaults and 8
        if (maxLinesDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changedInt(maxLines)) 2048 else 1024)
        }
        val sizeDefault = defaults and 0x10
        if (sizeDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composer.changedFloat(size)) 16384 else 8192)
        }
        var maxLinesValue = maxLines
        var sizeValue = size
        // When the combined dirty bits match the fixed all-unchanged pattern and the composer is
        // skipping, the previous output is kept and no setter runs.
        if ((dirty and 0xb6db) == 9362 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            val minimum = 0.0f
            // When the changed flag's lowest bit is set and the stored defaults are still valid,
            // the default step is skipped. Otherwise omitted arguments become the no-op modifier,
            // the standard style, Int.MAX_VALUE lines and size 0.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    modifierValue = ModifierDefaults.none
                }
                if ((defaults and 4) != 0) {
                    styleValue = TextStyleDefaults.standard
                }
                if (maxLinesDefault != 0) {
                    maxLinesValue = Int.MAX_VALUE
                }
                if (sizeDefault != 0) {
                    sizeValue = 0.0f
                }
            }
            composer.endDefaults()
            val factory = NodeFactory.text
            composer.startReplaceGroup(-1115894518)
            composer.startReplaceGroup(1886828752)
            // The node can only be built under a NodeApplier, and any other applier ends in
            // invalidApplier and an exception.
            if (composer.applier !is NodeApplier) {
                ComposerSupport.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            // A new node is created through the text factory only while inserting, and on
            // recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(FactoryLambda(factory, 7))
            } else {
                composer.useNode()
            }
            ComposerSupport.setValue(composer, NodeSetters.textSetter, text)
            ComposerSupport.setValue(composer, NodeSetters.modifierSetter, modifierValue)
            ComposerSupport.setValue(composer, NodeSetters.styleSetter, styleValue)
            val maxLinesSetter = NodeSetters.maxLinesSetter
            // maxLines is stored as a remembered value and applied only when inserting or when it
            // differs from the stored one. The other properties go through
            // ComposerSupport.setValue.
            if (composer.inserting || composer.rememberedValue() != maxLinesValue) {
                composer.updateRememberedValue(maxLinesValue)
                composer.applyValue(maxLinesValue, maxLinesSetter)
            }
            // Negative sizes are clamped to zero
            val clampedSize: Float = if (!(sizeValue < 0.0f)) sizeValue else minimum
            ComposerSupport.setValue(composer, NodeSetters.sizeSetter, clampedSize)
            composer.endGroup(true)
            composer.endGroup(false)
            composer.endGroup(false)
        }
        // The restart block receives the original changed and defaults flags, so a later
        // recomposition repeats the same default choices.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock =
                TextRestartLambda(text, modifierValue, styleValue, maxLinesValue, sizeValue, changed, defaults)
        }
    }

    /**
     * Parses a push message and returns the NotiMessage stored in d at appId when its digest
     * checks out. Content type 1 is the only type that is parsed. Types 3 and others return the
     * new empty message created at the start, and a failed check returns null. rawData and body
     * are always cleared on exit, including the early returns.
     */
    @JvmStatic
    fun d0(data: PushData): NotiMessage? {
        var result: NotiMessage? = NotiMessage()
        DebugLog.debug("")
        val contentType = data.contentType
        // appId is forced to 0 before use, so d[0] is the only slot ever read or filled here.
        if (contentType == 1) {
            data.appId = 0
            DebugLog.debug("XNOTI_MIME_CONTENT_TYPE_DM ")
            val appId = data.appId
            d!![appId]!!.appId = appId
            val rawData = data.rawData
            // Runs only when raw data is present and its first byte is non-zero. The body is then
            // split off from the raw bytes, bounded by the smaller of rawLength and the array
            // size.
            if (rawData != null && rawData.isNotEmpty() && rawData[0].toInt() != 0) {
                DebugLog.debug("header and body")
                val raw = data.rawData!!
                val rawLength = minOf(data.rawLength, raw.size)
                // The body follows the header when the marker byte is 6
                var bodyStart = -1
                if (raw.size > 2 && (raw[1].toInt() and 0xff) == 6) {
                    // The body starts 3 bytes after the length in byte 2. For example, a byte 2 of
                    // 10 gives a body at offset 13, and a start below 3 or at or past the raw
                    // length cancels the split.
                    bodyStart = raw[2] + 3
                    if (bodyStart < 3 || bodyStart >= rawLength) {
                        bodyStart = -1
                    }
                }
                if (bodyStart != -1) {
                    val bodyLength = rawLength - bodyStart
                    val bytes = ByteArray(bodyLength)
                    for (index in 0 until bodyLength) {
                        bytes[index] = data.rawData!![bodyStart + index]
                    }
                    data.bodySize = bodyLength
                    data.body = bytes
                    data.rawData = null
                }
            }
            val body = data.body
            val bodySize = data.bodySize
            // The body must hold at least 24 bytes, and its declared size must be at least 16 and
            // no larger than the array. Otherwise the message is dropped and null is returned.
            if (body == null || body.size < 16 + 8 || bodySize < 16 || bodySize > body.size) {
                DebugLog.error("Invalid push body length")
                data.rawData = null
                data.body = null
                return null
            }
            DebugLog.debug("")
            val message = d!![appId]!!
            // The first 16 bytes of the body are the digest
            val digest: ByteArray?
            if (body != null) {
                digest = ByteArray(16)
                for (index in 0 until 16) {
                    digest[index] = body[index]
                }
            } else {
                digest = null
            }
            message.digest = digest
            // The payload is the body without its leading 16 digest bytes. header is an exact copy
            // of it that is read for the trigger fields.
            val payloadLength = body!!.size - 16
            val payload = ByteArray(payloadLength)
            for (index in 0 until body.size - 16) {
                payload[index] = body[index + 16]
            }
            val header = ByteArray(payloadLength)
            System.arraycopy(payload, 0, header, 0, payloadLength)
            val triggerHeader = message.triggerHeader as TriggerHeader
            // Bits 4 and 5 of header byte 1 select the UI mode. For example, 0x20 gives (0x20 and
            // 0x30) shr 4 = 2, so uiMode is 3, and 0x30 gives uiMode 4.
            when ((header[1].toInt() and 0x30) shr 4) {
                0 -> triggerHeader.uiMode = 1
                1 -> triggerHeader.uiMode = 2
                2 -> triggerHeader.uiMode = 3
                else -> triggerHeader.uiMode = 4
            }
            // Session id is bytes 5 and 6 as hex without leading zeros
            val sessionChars = CharArray(4)
            var charIndex = 0
            // Bytes 5 and 6 each give two characters from DigestUtil.hexChars, high nibble first.
            // Leading characters not above '0' are then dropped, and the id becomes "0" if all
            // four are dropped.
            for (byteIndex in 5 until 7) {
                val value = header[byteIndex]
                val next = charIndex + 1
                val hexChars = DigestUtil.hexChars
                sessionChars[charIndex] = hexChars[(value.toInt() ushr 4) and 0xf]
                charIndex += 2
                sessionChars[next] = hexChars[value.toInt() and 0xf]
            }
            var start = 0
            while (start < 4 && sessionChars[start] <= '0') {
                start++
            }
            triggerHeader.sessionId = if (start == 4) "0" else String(sessionChars, start, 4 - start)
            // Byte 7 is the server id length, read as a signed byte. A negative length, or one
            // that runs past the payload, drops the message. The id itself starts at payload
            // offset 8.
            val serverIdLength = header[7].toInt()
            if (serverIdLength < 0 || 8 + serverIdLength > payloadLength) {
                DebugLog.error("Invalid server id length")
                data.rawData = null
                data.body = null
                return null
            }
            triggerHeader.serverIdLength = serverIdLength
            val serverIdBytes = ByteArray(triggerHeader.serverIdLength)
            var idIndex = 0
            while (idIndex < triggerHeader.serverIdLength) {
                serverIdBytes[idIndex] = payload[8 + idIndex]
                idIndex++
            }
            triggerHeader.serverId = String(serverIdBytes, Charset.defaultCharset())
            var offset = triggerHeader.serverIdLength
            val headerLength = 8 + offset
            DebugLog.secure("ServerID=" + (triggerHeader.serverId as String?))
            DebugLog.secure("SessionID=" + (triggerHeader.sessionId as String?))
            DebugLog.debug("UI Mode=" + triggerHeader.uiMode)
            DebugLog.secure("bodySize[$bodySize], notiHeaderLen[$headerLength] DigestLength[16]")
            // Evaluates to 0 when the digest matches directly or through a successful resync, and
            // to -1 otherwise. On 0 the push body fields are parsed as well.
            val status: Int = run status@{
                if (headerLength == 0) {
                    DebugLog.error("notiHeaderLen is 0")
                    return@status -1
                }
                run verify@{
                    val checkedHeader = message.triggerHeader as TriggerHeader?
                    if (checkedHeader == null) {
                        DebugLog.error("triggerHeader is NULL")
                    } else if (TextUtils.isEmpty(checkedHeader.serverId as String?)) {
                        DebugLog.error("pServerID is NULL")
                    } else {
                        // The expected digest covers the first bodySize - 16 bytes of body. It is
                        // only computed for appId 0, and only when the server's profile has a
                        // non-empty stored nonce.
                        val signedLength = bodySize - 16
                        val signed = ByteArray(signedLength)
                        System.arraycopy(body, 0, signed, 0, signedLength)
                        val serverId = (message.triggerHeader as TriggerHeader).serverId as String?
                        val expected: String? = run digest@{
                            if (TextUtils.isEmpty(serverId)) {
                                DebugLog.error("pServerID is NULL")
                            } else if (appId != 0) {
                                DebugLog.error("Not Support Application :$appId")
                            } else if (TextUtils.isEmpty(serverId)) {
                                DebugLog.error("pServerID is NULL")
                            } else {
                                val profileIndex = ProfileLookup.indexOfServer(serverId)
                                var authName: String? = null
                                var authSecret: String? = null
                                var serverNonce: String? = null
                                try {
                                    val profile = ProfileStore.getProfile(profileIndex)
                                    authName = profile.authName
                                    authSecret = profile.authSecret
                                    serverNonce = profile.serverNonce
                                } catch (e: Exception) {
                                    DebugLog.error(e.toString())
                                    return@digest null
                                }
                                if (!TextUtils.isEmpty(serverNonce)) {
                                    DebugLog.secure("nActive = $profileIndex")
                                    val nonce = DigestUtil.decodeNonce(serverNonce)
                                    return@digest DigestUtil.makeDigest(
                                        3, authName, authSecret, nonce, nonce.size, signed, signedLength
                                    )
                                }
                            }
                            null
                        }
                        if (TextUtils.isEmpty(expected)) {
                            DebugLog.error("pDigest is NULL ")
                        } else {
                            // Both the computed and the received digest are compared as text, with
                            // the received bytes decoded in the default charset. A match leaves
                            // the verify block and skips resync.
                            if (expected == String(message.digest as ByteArray, Charset.defaultCharset())) {
                                DebugLog.debug("Compare Success")
                                return@verify
                            }
                            DebugLog.debug("Compare Fail")
                        }
                    }
                    // Digest mismatch: retry with an all-zero nonce when resync mode is on
                    val emptyNonce = byteArrayOf(0, 0, 0, 0)
                    var resyncMode = false
                    try {
                        resyncMode = Delay.loadState().resyncMode
                        DebugLog.debug("ResyncMode is$resyncMode")
                    } catch (e: UpdateException) {
                        DebugLog.error(e.toString())
                        e.handle()
                    } catch (e: Exception) {
                        DebugLog.error(e.toString())
                    }
                    val resyncResult: Int
                    // Resync is attempted only when the loaded state has resyncMode set, the
                    // trigger header has a server id and an active profile exists. A match sets
                    // resyncState 1 in the nonce info and counts as success.
                    if (resyncMode) {
                        val resyncHeader = message.triggerHeader as TriggerHeader?
                        if (resyncHeader != null && !TextUtils.isEmpty(resyncHeader.serverId as String?)) {
                            ProfileLookup.indexOfServer((message.triggerHeader as TriggerHeader).serverId as String?)
                            val profile = ProfileStore.getActiveProfile()
                            if (profile == null) {
                                DebugLog.error("DM profileInfo is NULL ")
                                resyncResult = -1
                            } else {
                                val resyncDigest = DigestUtil.makeDigest(
                                    3, profile.authName, profile.authSecret, emptyNonce, 4, body, bodySize - 16
                                )
                                if (TextUtils.isEmpty(resyncDigest)) {
                                    DebugLog.error("Digest is NULL ")
                                    resyncResult = -1
                                } else if (resyncDigest!!.compareTo(
                                        String(message.digest as ByteArray, Charset.defaultCharset())
                                    ) == 0
                                ) {
                                    DebugLog.debug("xnotiReSyncCompare Success")
                                    try {
                                        val nonceInfo = ProfileStore.getNonceInfo()
                                        nonceInfo.resyncState = 1
                                        ProfileStore.saveNonceInfo(nonceInfo)
                                    } catch (e: Exception) {
                                        DebugLog.error(e.toString())
                                    }
                                    resyncResult = 0
                                } else {
                                    DebugLog.error("Fail")
                                    resyncResult = -1
                                }
                            }
                        } else {
                            resyncResult = -1
                        }
                    } else {
                        DebugLog.debug("nonce resync SKIP!!!")
                        resyncResult = -1
                    }
                    if (resyncResult != 0) {
                        return@status -1
                    }
                }
                // The push body starts after the 8-byte header, the server id and the 16-byte
                // digest. For example, a 10-byte server id gives offset 34, and nothing is parsed
                // when that offset reaches bodySize.
                offset += 24
                if (offset < bodySize) {
                    val restLength = body.size - offset
                    val rest = ByteArray(restLength)
                    for (index in 0 until restLength) {
                        rest[index] = body[offset + index]
                    }
                    DebugLog.debug("")
                    // opMode is the high nibble of the first body byte. pushJobId combines further
                    // bytes with OR. A body shorter than nine bytes throws inside this try, and
                    // the exception is only logged, leaving the status at 0.
                    try {
                        val notiBody = message.pushBody as NotiBody
                        val first = rest[0]
                        notiBody.opMode = first.toInt() shr 4
                        val jobBits = (first.toInt() and 0xf) or rest[1].toInt() or rest[2].toInt() or
                            rest[3].toInt() or rest[4].toInt() or rest[5].toInt() or rest[6].toInt() or
                            rest[7].toInt()
                        notiBody.pushJobId = (rest[8].toInt() shr 4) or jobBits
                        DebugLog.secure("opmode=" + notiBody.opMode)
                        DebugLog.secure("pushjobId=" + notiBody.pushJobId)
                    } catch (e: Exception) {
                        DebugLog.error(e.toString())
                    }
                }
                0
            }
            if (status == 0) {
                result = d!![appId]
            } else {
                // On failure the server id and the trigger header of the slot are cleared, so a
                // later read of d[0] does not see a half-parsed header.
                val failed = d!![appId]
                if (failed == null) {
                    DebugLog.error("pNotiMsg is NULL")
                } else {
                    val failedHeader = failed.triggerHeader as TriggerHeader?
                    if (failedHeader != null) {
                        failedHeader.serverId = null
                        failed.triggerHeader = null
                    }
                }
                result = null
            }
        } else if (contentType != 3) {
            DebugLog.error("Not Support Push Type")
        } else {
            data.appId = 0
            DebugLog.debug("XNOTI_MIME_CONTENT_TYPE_DM ")
        }
        data.rawData = null
        data.body = null
        return result
    }

    /**
     * Reads a presence flag first, then calls the creator only if the flag is non-zero. Otherwise
     * it returns null. The writer must have written the same int before the object.
     */
    @JvmStatic
    fun e(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    /**
     * Adds the app version, holder.second and the fixed version tag as appCommon_data, flattened
     * with G mode 1, to the content values used by O and P.
     */
    @JvmStatic
    fun f(context: Context, values: ContentValues, holder: ValueHolder) {
        val map = HashMap<String, String?>()
        map["av"] = DiagMonUtil.getAppVersion(context)
        map["uv"] = holder.second as String?
        map["v"] = "6.05.081"
        values.put("appCommon_data", G(map, 1))
        if (!TextUtils.isEmpty(null)) {
            val didMap = HashMap<String, String?>()
            didMap["auid"] = null
            didMap["at"] = holder.number.toString()
            values.put("appCommon_did", G(didMap, 1))
        }
    }

    /**
     * When mapToWrapper is true, a primitive type reference with a known primitive becomes the
     * object type of its wrapper class. Every other input is returned unchanged. With mapToWrapper
     * set, the argument must be a JvmTypeRef, or the cast throws.
     */
    @JvmStatic
    fun g(possiblyPrimitiveType: Any, mapToWrapper: Boolean): Any {
        var type = possiblyPrimitiveType
        if (mapToWrapper) {
            type = type as JvmTypeRef
            if (type is PrimitiveTypeRef) {
                val primitive = type.primitive
                if (primitive != null) {
                    val internalName = InternalNames.byName(primitive.wrapperName()).internalName()
                    type = JvmTypeFactory.objectType(internalName)
                }
            }
        }
        return type
    }

    /**
     * Same wear rule as S and U but changes no mode. It always shows the toast when the earbuds
     * are not worn as needed.
     */
    @JvmStatic
    fun h(context: Context): Boolean {
        val info = Application.coreService.deviceInfo
        if (B()) {
            return true
        }
        if (F() && info.oneEarbudNoiseControl) {
            return true
        }
        W(
            context,
            context.getString(
                if (info.oneEarbudNoiseControl) StringRes.put_your_earbuds_to_continue
                else StringRes.put_in_both_of_your_earbuds_to_continue
            )
        )
        return false
    }

    /**
     * True once more than the given number of days has passed since the timestamp in milliseconds.
     * For example, i(1, now - 3h) is false, and i(1, 0) is true. A null timestamp throws.
     */
    @JvmStatic
    fun i(days: Int, since: Long?): Boolean {
        return System.currentTimeMillis() > days * 86400000L + since!!
    }

    /**
     * Builds a newline-separated debug dump of a type constructor, followed by the name and class
     * of each enclosing declaration, walking outward until containing() returns null.
     */
    @JvmStatic
    fun j(typeConstructor: TypeConstructorRef): String {
        val builder = StringBuilder()
        k("type: $typeConstructor", builder)
        k("hashCode: " + typeConstructor.hashCode(), builder)
        k("javaClass: " + typeConstructor.javaClass.canonicalName, builder)
        var declaration = typeConstructor.declaration()
        while (declaration != null) {
            k("fqName: " + NameRenderer.fqNames.render(declaration), builder)
            k("javaClass: " + declaration.javaClass.canonicalName, builder)
            declaration = declaration.containing()
        }
        return builder.toString()
    }

    @JvmStatic
    fun k(line: String, builder: StringBuilder) {
        builder.append(line)
        builder.append('\n')
    }

    /**
     * Plain int equality, used by b0 to match hyphens values.
     */
    @JvmStatic
    fun l(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Maps an exact lowercase protocol string to its HttpProtocol value. Any other string,
     * including null or a different case, throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun m(protocol: String?): HttpProtocol {
        return when {
            protocol == "http/1.0" -> HttpProtocol.HTTP_1_0
            protocol == "http/1.1" -> HttpProtocol.HTTP_1_1
            protocol == "h2_prior_knowledge" -> HttpProtocol.H2_PRIOR_KNOWLEDGE
            protocol == "h2" -> HttpProtocol.HTTP_2
            protocol == "spdy/3.1" -> HttpProtocol.SPDY_3
            protocol == "quic" -> HttpProtocol.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }
    }

    /**
     * Finds the annotation's constructor parameter with the given name. It returns null unless the
     * class has exactly one constructor and a parameter with that name, and null arguments are
     * reported through a() with codes 19 and 20.
     */
    @JvmStatic
    fun n(name: MemberName?, annotationClass: OwnerClass?): ValueParameterRef? {
        if (name == null) {
            a(19)
            throw NullPointerException()
        }
        if (annotationClass == null) {
            a(20)
            throw NullPointerException()
        }
        val constructors = annotationClass.constructors()
        if (constructors.size != 1) {
            return null
        }
        val constructor = (constructors.iterator().next() as ConstructorRef) as ConstructorImpl
        for (element in constructor.valueParameters() as List<*>) {
            val parameter = element as ValueParameterRef
            if ((parameter as NamedDeclaration).name == name) {
                return parameter
            }
        }
        return null
    }

    /**
     * Gives the horizontal shift for an ellipsized left-to-right line whose left edge is negative,
     * and 0 for any other line. The shift is the part of the width not used by the text and
     * ellipsis, halved for centered lines, plus the overhang. For example, width 100, lineLeft
     * -20, an ellipsis at x 50 and a 10-wide ellipsis give 40, or 30 when centered.
     */
    @JvmStatic
    fun o(layout: Layout, lineIndex: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(lineIndex)
        LayoutCompat.shared
        if (layout.getEllipsisCount(lineIndex) > 0 &&
            layout.getParagraphDirection(lineIndex) == 1 &&
            lineLeft < 0.0f
        ) {
            val lineStart = layout.getLineStart(lineIndex)
            val ellipsisOffsetLeft = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart) - lineLeft
            val offsetRight = paint.measureText("\u2026") + ellipsisOffsetLeft
            val paragraphAlignment = layout.getParagraphAlignment(lineIndex)
            val offset: Float
            val subpixelWorkaround: Float
            if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                offset = Math.abs(lineLeft)
                subpixelWorkaround = (layout.width - offsetRight) / 2.0f
            } else {
                offset = Math.abs(lineLeft)
                subpixelWorkaround = layout.width - offsetRight
            }
            return subpixelWorkaround + offset
        }
        return 0.0f
    }

    /**
     * Right-to-left counterpart of o. It works only when an ellipsized line's right edge passes
     * the layout width, and the result is negative. For example, width 100, lineRight 120, an
     * ellipsis at x 60 and a 10-wide ellipsis give -20 - 30 = -50, or -35 when centered.
     */
    @JvmStatic
    fun p(layout: Layout, lineIndex: Int, paint: Paint): Float {
        LayoutCompat.shared
        if (layout.getEllipsisCount(lineIndex) > 0) {
            val paragraphDirection = layout.getParagraphDirection(lineIndex)
            if (paragraphDirection == -1 && layout.width < layout.getLineRight(lineIndex)) {
                val lineStart = layout.getLineStart(lineIndex)
                val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart)
                val ellipsisOffset = layout.getLineRight(lineIndex) - primaryHorizontal
                val offsetRight = paint.measureText("\u2026") + ellipsisOffset
                val paragraphAlignment = layout.getParagraphAlignment(lineIndex)
                val offset: Float
                val subpixelWorkaround: Float
                if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                    offset = layout.width - layout.getLineRight(lineIndex)
                    subpixelWorkaround = (layout.width - offsetRight) / 2.0f
                } else {
                    offset = layout.width - layout.getLineRight(lineIndex)
                    subpixelWorkaround = layout.width - offsetRight
                }
                return offset - subpixelWorkaround
            }
        }
        return 0.0f
    }

    /**
     * Maps a permission name to a platform permission group by name tokens, used when the system
     * reports an undefined group. The checks run in a fixed order and the first match wins, and no
     * match returns null.
     */
    @JvmStatic
    fun q(permission: String?): String? {
        if (TextSearch.hasToken(permission, "RECEIVE_SMS") || TextSearch.hasToken(
                permission,
                "SEND_SMS"
            ) || TextSearch.hasToken(permission, "READ_SMS") || TextSearch.hasToken(
                permission,
                "RECEIVE_WAP_PUSH"
            ) || TextSearch.hasToken(permission, "RECEIVE_MMS")
        ) {
            return "android.permission-group.SMS"
        }
        if (TextSearch.hasToken(permission, "READ_PHONE_STATE") || TextSearch.hasToken(
                permission,
                "CALL_PHONE"
            ) || TextSearch.hasToken(permission, "ADD_VOICEMAIL") || TextSearch.hasToken(
                permission,
                "USE_SIP"
            ) || TextSearch.hasToken(permission, "ANSWER_PHONE_CALLS")
        ) {
            return "android.permission-group.PHONE"
        }
        if (TextSearch.hasToken(permission, "WRITE_EXTERNAL_STORAGE") || TextSearch.hasToken(
                permission,
                "READ_EXTERNAL_STORAGE"
            )
        ) {
            return "android.permission-group.STORAGE"
        }
        if (TextSearch.hasToken(permission, "WRITE_CALENDAR") || TextSearch.hasToken(permission, "READ_CALENDAR")) {
            return "android.permission-group.CALENDAR"
        }
        if (TextSearch.hasToken(permission, "READ_CONTACTS") || TextSearch.hasToken(permission, "WRITE_CONTACTS")) {
            return "android.permission-group.CONTACTS"
        }
        if (TextSearch.hasToken(permission, "READ_CALL_LOG") || TextSearch.hasToken(
                permission,
                "WRITE_CALL_LOG"
            ) || TextSearch.hasToken(permission, "PROCESS_OUTGOING_CALLS")
        ) {
            return "android.permission-group.CALL_LOG"
        }
        if (TextSearch.hasToken(permission, "POST_NOTIFICATIONS")) {
            return "android.permission-group.NOTIFICATIONS"
        }
        if (TextSearch.hasToken(permission, "BLUETOOTH_CONNECT")) {
            return "android.permission-group.BLUETOOTH_CONNECT"
        }
        return null
    }

    /**
     * Builds a fallback dialog item from the same token groups as q, each with a localized title.
     * The icon is null except for the Bluetooth-connect item, which gets the nearby-devices
     * drawable. No match returns null.
     */
    @JvmStatic
    fun r(context: Context, permission: String?): PermissionItem? {
        val receiveSms = TextSearch.hasToken(permission, "RECEIVE_SMS")
        var group: PermissionItem? = null
        if (receiveSms || TextSearch.hasToken(
                permission,
                "SEND_SMS"
            ) || TextSearch.hasToken(permission, "READ_SMS") || TextSearch.hasToken(
                permission,
                "RECEIVE_WAP_PUSH"
            ) || TextSearch.hasToken(permission, "RECEIVE_MMS")
        ) {
            val title = context.resources.getString(StringRes.oobe_permission_sms_title)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "READ_PHONE_STATE") || TextSearch.hasToken(
                permission,
                "CALL_PHONE"
            ) || TextSearch.hasToken(permission, "ADD_VOICEMAIL") || TextSearch.hasToken(
                permission,
                "USE_SIP"
            ) || TextSearch.hasToken(permission, "ANSWER_PHONE_CALLS")
        ) {
            val title = context.resources.getString(StringRes.oobe_permission_phone_title)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "WRITE_EXTERNAL_STORAGE") || TextSearch.hasToken(
                permission,
                "READ_EXTERNAL_STORAGE"
            )
        ) {
            val title = context.resources.getString(StringRes.oobe_permission_storage_title)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "WRITE_CALENDAR") || TextSearch.hasToken(
                permission,
                "READ_CALENDAR"
            )
        ) {
            val title = context.resources.getString(StringRes.oobe_permission_calendar_title)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "READ_CONTACTS") || TextSearch.hasToken(
                permission,
                "WRITE_CONTACTS"
            )
        ) {
            val title = context.resources.getString(StringRes.oobe_permission_contacts_title)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "READ_CALL_LOG") || TextSearch.hasToken(
                permission,
                "WRITE_CALL_LOG"
            ) || TextSearch.hasToken(permission, "PROCESS_OUTGOING_CALLS")
        ) {
            val title = context.resources.getString(StringRes.oobe_permission_calllog_title)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "POST_NOTIFICATIONS")) {
            val title = context.resources.getString(StringRes.notifications)
            group = PermissionItem()
            group.icon = null
            group.label = title
        } else if (TextSearch.hasToken(permission, "BLUETOOTH_CONNECT")) {
            val title = context.resources.getString(StringRes.permissions_nearby_title)
            val icon = context.getDrawable(DrawableRes.ic_nearbydevices)
            group = PermissionItem(icon, title)
        }
        return group
    }

    /**
     * Lists the permissions to request: four base ones, plus BLUETOOTH_CONNECT on API 31 and above
     * and POST_NOTIFICATIONS on API 33 and above, copied into a nullable array.
     */
    @JvmStatic
    fun s(): Array<String?> {
        val list = ArrayList<String>()
        list.add("android.permission.READ_PHONE_STATE")
        list.add("android.permission.READ_CONTACTS")
        list.add("android.permission.READ_CALL_LOG")
        list.add("android.permission.READ_CALENDAR")
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            list.add("android.permission.BLUETOOTH_CONNECT")
        }
        if (sdk >= 33) {
            list.add("android.permission.POST_NOTIFICATIONS")
        }
        val permissions = arrayOfNulls<String>(list.size)
        val size = list.size
        for (index in 0 until size) {
            permissions[index] = list[index]
        }
        return permissions
    }

    /**
     * Returns only the permissions from its list that are still denied, in list order. For
     * example, if only READ_CONTACTS is denied, the result is a one-element array. Unlike s, it
     * never includes BLUETOOTH_CONNECT.
     */
    @JvmStatic
    fun t(): Array<String?> {
        val list = ArrayList<String>()
        list.add("android.permission.READ_PHONE_STATE")
        list.add("android.permission.READ_CONTACTS")
        list.add("android.permission.READ_CALL_LOG")
        list.add("android.permission.READ_CALENDAR")
        if (Build.VERSION.SDK_INT >= 33) {
            list.add("android.permission.POST_NOTIFICATIONS")
        }
        val size = list.size
        val missing = arrayOfNulls<String>(size)
        val count = list.size
        var missingCount = 0
        for (index in 0 until count) {
            if (SelfPermission.check(Application.getContext(), list[index]) == -1) {
                Logger2.info("Berry_PermissionManager", "No permission!")
                missingCount++
                missing[index] = list[index]
            }
        }
        // The first pass leaves null slots for granted permissions. This second pass packs the
        // non-null ones into an array of exactly missingCount elements.
        val result = arrayOfNulls<String>(missingCount)
        var position = 0
        for (index in 0 until size) {
            if (missing[index] != null) {
                Logger2.info("Berry_PermissionManager", "No permission!")
                result[position] = missing[index]
                position++
            }
        }
        return result
    }

    /**
     * Fixed list of the three base permissions, with no SDK-dependent additions.
     */
    @JvmStatic
    fun u(): Array<String?> {
        val list = ArrayList<String>()
        list.add("android.permission.READ_PHONE_STATE")
        list.add("android.permission.READ_CONTACTS")
        list.add("android.permission.READ_CALL_LOG")
        val permissions = arrayOfNulls<String>(list.size)
        val size = list.size
        for (index in 0 until size) {
            permissions[index] = list[index]
        }
        return permissions
    }

    /**
     * Returns the current time in seconds adjusted by the offset V saved. It returns 0 when
     * nothing is saved or when the saved time is more than a day from now in either direction, and
     * in those two cases it also resets both stored values through V(context, 0).
     */
    @JvmStatic
    fun v(context: Context?): Long {
        var settingTime = 0L
        if (context != null) {
            val sharedPreferences = context.getSharedPreferences("OSP_SERVER_TIME", 0)
            if (sharedPreferences != null) {
                settingTime = sharedPreferences.getLong("ServerTime.SettingTime", 0)
            }
        }
        val now = System.currentTimeMillis() / 1000L
        if (settingTime == 0L) {
            DebugLog.debug("Server time is zero")
            return 0L
        }
        // Both times are in seconds; the stored value is valid for one day
        if (settingTime + 86400L < now) {
            DebugLog.debug("Server time is invalid, the day passed")
            V(context, 0L)
            return 0L
        }
        if (settingTime - 86400L > now) {
            DebugLog.debug("Server time is invalid, a day later")
            V(context, 0L)
            return 0L
        }
        var offset = 0L
        if (context != null) {
            val sharedPreferences = context.getSharedPreferences("OSP_SERVER_TIME", 0)
            if (sharedPreferences != null) {
                offset = sharedPreferences.getLong("ServerTime.OffsetTime", 0)
            }
        }
        // For example, an offset of 100 read while the local clock is at 2000000 seconds returns
        // 2000100.
        return System.currentTimeMillis() / 1000L + offset
    }

    /**
     * Adds the default zone's raw offset to the ICU default zone's DST savings and converts the
     * sum to minutes. DST savings are added whether or not DST is in effect. For example, UTC+1
     * with a one-hour saving gives 7200000 ms, which is 120.
     */
    @JvmStatic
    fun w(): Long {
        val offset = TimeZone.getDefault().rawOffset.toLong() + android.icu.util.TimeZone.getDefault().dstSavings
        return TimeUnit.MILLISECONDS.toMinutes(offset)
    }

    /**
     * Writes value big-endian into four bytes from offset. For example, 0x01020304 at offset 0
     * gives 1, 2, 3, 4, and dst must have room for offset + 3.
     */
    @JvmStatic
    fun x(dst: ByteArray, value: Int, offset: Int) {
        dst[offset] = (value ushr 24).toByte()
        dst[offset + 1] = (value ushr 16).toByte()
        dst[offset + 2] = (value ushr 8).toByte()
        dst[offset + 3] = value.toByte()
    }

    /**
     * Returns false if the field, getter or setter behind the property exists and is not
     * accessible. Members that cannot be resolved are skipped rather than counted as inaccessible,
     * and the setter is checked only for mutable properties.
     */
    @JvmStatic
    fun y(property: PropertyRef): Boolean {
        if (property is MutablePropertyRef) {
            val member = GlobalHelpers.javaFieldOf(property)
            if (if (member != null) !member.isAccessible else false) return false
            val getter = GlobalHelpers.javaMethodOf(property.getterRef())
            if (if (getter != null) !getter.isAccessible else false) return false
            val setter = GlobalHelpers.javaMethodOf((property as MutablePropertyRef).setterRef())
            if (if (setter != null) !setter.isAccessible else false) return false
        } else {
            val member = GlobalHelpers.javaFieldOf(property)
            if (if (member != null) !member.isAccessible else false) return false
            val getter = GlobalHelpers.javaMethodOf(property.getterRef())
            if (if (getter != null) !getter.isAccessible else false) return false
        }
        return true
    }

    /**
     * Detects an app version change for the given key. The first call stores the version and
     * returns false. Later calls return true and store the new value only when the stored version
     * differs from a non-empty current one.
     */
    @JvmStatic
    fun z(context: Context, key: String): Boolean {
        val version = DiagMonUtil.getAppVersion(context)
        val saved = c_2.y(context).getString(key, "")
        if (TextUtils.isEmpty(saved)) {
            c_2.y(context).edit().putString(key, version).apply()
            return false
        }
        if (saved != version && !TextUtils.isEmpty(version)) {
            c_2.y(context).edit().putString(key, version).apply()
            return true
        }
        return false
    }
}
