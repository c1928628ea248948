package app.log

import account.AccountInfo
import app.intent.DeviceUtils
import agecheck.AgeResponseListener
import agecheck.AgeResultHandler
import android.animation.TimeInterpolator
import android.app.ActivityManager
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import widget.Locals
import androidx.work.impl.WorkDatabase
import binary.BinaryClass
import bluetooth.HeadsetUuids
import lambdas.TwoArgFunction as ContentBlock
import agecheck.AgeCallback as ResultCallback
import card.ActiveState
import card.ImageData
import card.ImageType
import card.InactiveState
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.bind.i_2
import com.google.gson.m_2
import com.google.gson.q_2
import com.samsung.accessory.hearablemgr.Application
import components.ComponentSpec
import components.CycleException
import components.GraphNode
import components.Requirement
import components.TypeKey
import composer.GroupComposer
import composer.LocalProviders
import constraints.ConstraintBits
import coroutine.Resumable
import app.galteto.util.GaltetoUtils
import app.cache.AppLogger
import dalvik.system.PathClassLoader
import database.AutoClosingHelper
import database.CopyingHelper
import database.DbBuilder
import database.DbConfig
import database.DbHelperFactory
import database.CleanupCallback
import database.Migrations
import database.ContextMigration
import database.JobProcessor
import database.SchedulerSetup
import app.work.WorkRuntime
import logging.DebugLog
import descriptors.ClassDecl
import descriptors.Classifier
import descriptors.Declaration
import descriptors.ModuleDecl
import descriptors.PackageFragment
import device.DeviceEntry
import dispatch.Resumer
import errors.ParseFailure
import eventtypes.CoreEvent
import eventtypes.UiEvent
import events.EventBus
import executors.ArchExecutors
import finder.ClassFinder
import fota.FotaStore
import fotaflow.FlowRules
import framework.FrameworkHelperFactory
import graphics.ColorConvert
import app.common.AppHelper
import holders.ValueHolder
import httputil.HttpTime
import image.ImageRestart
import image.ImageViewFactory
import image.ImageViewUpdate
import image.RoundOutline
import image.SizedImageRestart
import interop.ViewInterop
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import lists.SmallList
import logging.LogJoin
import lookup.LookupSource
import metadata.MetadataVersion
import misc.MiscUtil
import modules.PackageView
import names.ClassIdentifier
import names.QualifiedName
import platform.Delay
import logging.Logger2
import berry.dashboard.DashboardHelper
import app.filelog.FileLogUtil
import scale.ScaleMode
import scale.ScaleModes
import schema.SchemaStep
import scopes.ChainedScope
import scopes.EmptyScope
import scopes.Scope
import sizemods.HeightSpec
import sizemods.WidthSpec
import sizing.SizeMessages
import sizing.SizeModifiers
import state.UiState
import logging.LogUtil
import taskexec.TaskExecutorImpl
import text.StringWrap
import theme.WidgetTheme
import trackers.TrackerSet
import ui.UiModifier
import units.DpValue
import units.ExpandValue
import units.FillValue
import verifyapi.AgeVerifier
import widget.BaseModifier
import widget.BitmapImage
import widget.ResourceImage
import widget.ThemeRestart
import widget.WidgetLocals
import widget.WidgetModifier
import res.BoolRes
import workconfig.WorkConfig
import compat.VersionCodeCompat
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern

/**
 * Base type whose subclasses supply the abstract hooks; every shared helper lives in the companion
 * object and needs no instance.
 */
abstract class ShtCoreUtil {

    /**
     * Branches on e_2.E(): false calls onNotRegistered, true calls onRegistered. Both callbacks
     * run inside the try, so an IllegalArgumentException or IllegalStateException thrown by the
     * check or by either callback is caught here and only logged with the simple class name. Other
     * exception types propagate to the caller.
     */
    open fun checkRegistration() {
        DebugLog.debug(javaClass.name)
        val error: Throwable
        try {
            if (!com.bumptech.glide.e_2.E()) {
                DebugLog.debug("Device is not registered...")
                onNotRegistered()
                return
            }
            DebugLog.debug("Device is registered...")
            onRegistered()
            return
        } catch (e: IllegalArgumentException) {
            error = e
        } catch (e: IllegalStateException) {
            error = e
        }
        // Reached only after one of the two caught exceptions; both normal paths return before
        // this point.
        DebugLog.error(javaClass.simpleName + ": " + error.message)
    }

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean

    abstract fun onFontFailed(reason: Int)

    abstract fun onFontLoaded(typeface: Typeface, notify: Boolean)

    abstract fun showContent(context: Context, device: DeviceEntry, activityClass: Class<*>, composer: GroupComposer, changed: Int)

    abstract fun showPreview(context: Context, device: DeviceEntry, activityClass: Class<*>, composer: GroupComposer, changed: Int)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformation(method: TransformationMethod?): TransformationMethod?

    abstract fun write(buffer: ByteArray, offset: Int, length: Int)

    /**
     * Called by checkRegistration when the check returns false; an IllegalArgumentException or
     * IllegalStateException thrown here is swallowed and logged there.
     */
    abstract fun onNotRegistered()

    /**
     * Called by checkRegistration when the check returns true, under the same exception handling
     * as onNotRegistered.
     */
    abstract fun onRegistered()

    companion object {
        // Prefix glued directly in front of every message written by the log helpers below, with
        // no separator, so the message "start" logs as "(1.16)start". It is a mutable static
        // field, so reassigning it changes the prefix of all later log lines.
        @JvmField
        var logVersion = "(1.16)"
        @JvmField
        var cachedText: String? = null
        @JvmField
        var drawingPercentageStates = false
        // Written by setDrawingCopyPercentage and read by isDrawingCopyPercentage; both log the
        // value at verbose level on every call.
        @JvmField
        var drawingCopyPercentageStates = false
        // checkFirmwareSpace sets this to 1 just before reading it back.
        @JvmField
        var downloadState = 0

        // The parameter named tag is the message text; the log tag is always "ShtCore".
        @JvmStatic
        fun logInfo(tag: String) {
            logInfoWithTag("ShtCore", tag)
        }

        @JvmStatic
        fun logError(tag: String) {
            logErrorWithTag("ShtCore", tag)
        }

        // tag is the log tag and tag2 is the message, logged at info level as logVersion followed
        // by tag2. logInfoTag, info and log forward here unchanged, and the error variants forward
        // to logErrorWithTag in the same way.
        @JvmStatic
        fun logInfoWithTag(tag: String, tag2: String) {
            Log.i(tag, logVersion + tag2)
        }

        @JvmStatic
        fun logErrorWithTag(tag: String, tag2: String) {
            Log.e(tag, logVersion + tag2)
        }

        // Same as logErrorWithTag, with message as the text; logErrorTag below does exactly the
        // same.
        @JvmStatic
        fun logError(tag: String, message: String) = logErrorWithTag(tag, message)

        @JvmStatic
        fun logErrorTag(tag: String, message: String) = logErrorWithTag(tag, message)

        @JvmStatic
        fun logInfoTag(tag: String, message: String) = logInfoWithTag(tag, message)

        @JvmStatic
        fun info(tag: String, message: String) = logInfoWithTag(tag, message)

        @JvmStatic
        fun log(tag: String, message: String) = logInfoWithTag(tag, message)

        // Debug-level counterpart of logInfoWithTag; debug forwards here.
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            Log.d(tag, logVersion + message)
        }

        @JvmStatic
        fun debug(tag: String, message: String) = logDebug(tag, message)

        // Warn level, always under the tag "ShtCore".
        @JvmStatic
        fun logWarn(message: String) {
            Log.w("ShtCore", logVersion + message)
        }

        // Looks up the converter's getYear method through the given class loader and calls it on
        // obj. If the method is missing, or the result is not an Int (including null), the fixed
        // fallback 2019 is returned instead of an error, so a caller cannot tell a real 2019 from
        // a failed lookup. The lookup is repeated on every call.
        @JvmStatic
        fun getLunarYear(classLoader: PathClassLoader, obj: Any?): Int {
            val declaredMethod = DashboardHelper.findMethod(classLoader, "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter", "getYear")

            val result = declaredMethod?.let {
                FileLogUtil.invoke(obj, it)
            }

            // Only a boxed Int is accepted; any other type returned by the reflective call falls
            // through to the fallback.
            if (result is Int) {
                return result
            }

            return 2019
        }

        // Same lookup pattern as getLunarYear, calling getMonth and falling back to 10 when the
        // method is absent or does not return an Int.
        @JvmStatic
        fun getLunarMonth(classLoader: PathClassLoader, obj: Any?): Int {
            val declaredMethod = DashboardHelper.findMethod(classLoader, "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter", "getMonth")
            val result = declaredMethod?.let {
                FileLogUtil.invoke(obj, it)
            }
            if (result is Int) {
                return result
            }
            return 10
        }

        // Same pattern again for getDay, falling back to 19.
        @JvmStatic
        fun getLunarDay(classLoader: PathClassLoader, obj: Any?): Int {
            val declaredMethod = DashboardHelper.findMethod(
                classLoader,
                "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter",
                "getDay"
            )
            val result = declaredMethod?.let {
                FileLogUtil.invoke(obj, it)
            }

            if (result is Int) {
                return result
            }

            return 19
        }

        // Stores the flag that isDrawingCopyPercentage returns; nothing else happens besides the
        // verbose log line.
        @JvmStatic
        fun setDrawingCopyPercentage(isDrawing: Boolean) {
            DebugLog.verbose("set to m_bDrawingCopyPercentageStates: $isDrawing")
            drawingCopyPercentageStates = isDrawing
        }

        @JvmStatic
        fun isDrawingCopyPercentage(): Boolean {
            DebugLog.verbose("m_bDrawingCopyPercentageStates = $drawingCopyPercentageStates")
            return drawingCopyPercentageStates
        }

        // Returns drawingPercentageStates as last written, false at start, and logs the value at
        // verbose level on each call.
        @JvmStatic
        fun isDrawingPercentage(): Boolean {
            DebugLog.verbose("m_bDrawingPercentageStates = $drawingPercentageStates")
            return drawingPercentageStates
        }

        // Resolves convertSolarToLunar(int, int, int) through reflection and calls it on obj with
        // the given date if found. A missing method means nothing happens and no error is raised.
        // The return value is discarded; the getLunar* helpers take the same obj and call its
        // getters.
        @JvmStatic
        fun convertSolarToLunar(classLoader: PathClassLoader, obj: Any?, year: Int, month: Int, day: Int) {
            val declaredMethod = DashboardHelper.findMethod(
                classLoader,
                "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter",
                "convertSolarToLunar",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            if (declaredMethod != null) {
                FileLogUtil.invoke(obj, declaredMethod, year, month, day)
            }
        }

        // Mirror of convertSolarToLunar with an extra isLeapMonth argument. The lookup must match
        // the four parameter types (int, int, int, boolean) exactly; when it yields null the call
        // is skipped silently.
        @JvmStatic
        fun convertLunarToSolar(classLoader: PathClassLoader, obj: Any?, year: Int, month: Int, day: Int, isLeapMonth: Boolean) {
            val declaredMethod = DashboardHelper.findMethod(
                classLoader,
                "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter",
                "convertLunarToSolar",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            )
            if (declaredMethod != null) {
                FileLogUtil.invoke(obj, declaredMethod, year, month, day, isLeapMonth)
            }
        }

        // Resolves a class by fully qualified name, including nested classes. It first asks the
        // package named by the parent for a classifier with the short name. If that is not a
        // class, it treats the parent itself as a class, resolved by the same function
        // recursively, and searches that class's inner scope. For a.b.Outer.Inner, package
        // a.b.Outer has no Inner, so a.b.Outer is found in package a.b and Inner is looked up
        // inside it. The root name returns null, which ends the recursion.
        @JvmStatic
        fun findClassByFqName(packageFragmentProvider: ModuleDecl, fqName: QualifiedName): ClassDecl? {
            val from = LookupSource.FROM_BUILTINS
            if (fqName.isRoot()) {
                return null
            }

            val parent = fqName.parent()
            // The cast throws ClassCastException if packageView returns something other than a
            // PackageView.
            val descriptor = (packageFragmentProvider.packageView(parent) as PackageView).scope.classifier(fqName.shortName(), from)
            if (descriptor is ClassDecl) {
                return descriptor
            }

            // A null from the recursive call, when the parent is the root or is not a class, makes
            // the whole lookup return null.
            val additionalClassPartScope = findClassByFqName(packageFragmentProvider, fqName.parent())?.innerScope()
            val additionalDescriptor: Classifier? = additionalClassPartScope?.classifier(fqName.shortName(), from)

            return if (additionalDescriptor is ClassDecl) {
                additionalDescriptor
            } else {
                null
            }
        }

        // Merges scopes into one. The members of any ChainedScope are spliced in one level deep,
        // and entries that are the EmptyScope singleton are dropped, because combinedScope still
        // holds that singleton throughout the loop. No scopes left gives EmptyScope.instance,
        // exactly one gives that scope unwrapped, and two or more give a new ChainedScope named
        // debugName. For example, [Empty, A, Chained(B, C)] becomes Chained(debugName, A, B, C).
        @JvmStatic
        fun combineDescriptors(debugName: String, scopes: List<Scope>): Scope {
            val scopeList = SmallList<Scope>()
            var combinedScope: Scope = EmptyScope.instance

            for (scope in scopes) {
                // Identity comparison with the empty singleton; combinedScope is not reassigned
                // until after the loop.
                if (scope === combinedScope) {
                    continue
                }
                if (scope is ChainedScope) {
                    scopeList.addAll(scope.scopes.asList())
                } else {
                    scopeList.add(scope)
                }
            }

            when (scopeList.count) {
                0 -> { }
                1 -> {
                    combinedScope = scopeList.get(0)
                }
                else -> {
                    combinedScope = ChainedScope(debugName, scopeList.toArray(arrayOfNulls<Scope>(0)))
                }
            }

            return combinedScope
        }

        // Returns the value held by the finder's result, cast to BinaryClass, or null when the
        // finder returns nothing; a value of another type throws ClassCastException.
        @JvmStatic
        fun findClassByClassId(moduleDescriptor: ClassFinder, classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): BinaryClass? {
            val found = moduleDescriptor.find(classId, jvmMetadataVersion)
            return if (found != null) {
                found.value as BinaryClass?
            } else {
                null
            }
        }

        // Climbs containers to the declaration whose own container is a package fragment and
        // returns it if it is a Classifier, which is the outermost class enclosing descriptor. For
        // a function inside Inner inside Outer in package p: Inner's container Outer is not a
        // package, so the search recurses from Inner; Outer's container is p, so Outer is
        // returned. A package fragment, or a declaration with no container, gives null.
        @JvmStatic
        fun findOuterPackageDescriptor(descriptor: Declaration): Classifier? {
            var result: Classifier? = null
            val container = descriptor.container()

            if (container != null && descriptor !is PackageFragment) {
                if (container.container() !is PackageFragment) {
                    result = findOuterPackageDescriptor(container)
                } else if (container is Classifier) {
                    result = container
                }
            }

            return result
        }

        // Below API 28 only the int versionCode is available and it is widened to Long. From API
        // 28 the long code from VersionCodeCompat replaces it, so the same package can report
        // different values on different API levels.
        @JvmStatic
        fun getLongVersionCode(packageInfo: PackageInfo): Long {
            var versionCode = packageInfo.versionCode.toLong()
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = VersionCodeCompat.longVersionCode(packageInfo)
            }
            return versionCode
        }

        // Checks that local storage can hold the firmware download, then starts it. Required space
        // is twice FotaStore.objectSize(): a 40,000,000-byte object needs 80,000,000 bytes free.
        // On failure, the status and result 20 are stored, the connect and memory-full events are
        // posted, and no download starts. On success, the afota folder under Logger2.rootPath is
        // found or created, and then MiscUtil.startDownload runs.
        @JvmStatic
        fun checkFirmwareSpace() {
            val result: Int
            DebugLog.debug("")
            downloadState = 1
            val objectSize = FotaStore.objectSize()
            DebugLog.debug("FirmwareObjectSize:$objectSize")
            if (downloadState == 1) {
                val totalSize = objectSize * 2L
                val remainFFSSize: Long = Logger2.freeSpace()
                val ffsPath = Logger2.storagePath()
                // The total size from StatFs is only used in the log line. If StatFs fails, the
                // value stays 0 and the exception is logged, with no effect on the decision.
                var ffsSize: Long = 0
                if (!TextUtils.isEmpty(ffsPath)) {
                    try {
                        val ffs = StatFs(ffsPath)
                        ffsSize = ffs.blockCountLong * ffs.blockSizeLong
                    } catch (e: Exception) {
                        DebugLog.exception(e)
                    }
                }
                val locale: Locale = Locale.US
                DebugLog.debug(
                    LogUtil.startWithLong(remainFFSSize, "Remain size : ", ", Total size : ")
                        .append(ffsSize)
                        .append(" and Required Size : ")
                        .append(totalSize)
                        .append(" bytes")
                        .toString()
                )
                // The comparison is against Logger2.freeSpace(), not the StatFs total; a storage
                // that is not ready fails regardless of size.
                if (!Logger2.isStorageReady() || totalSize > remainFFSSize) {
                    DebugLog.error("FFS Free Space NOT ENOUGH")
                    FotaStore.setStatus(ValueHolder.statusCodes[1])
                    FotaStore.setResult(20)
                    // The finish event is posted only when the flow rule for the current and
                    // pending states resolves to 2; the connect event below is posted in every
                    // failure case.
                    if (FlowRules.resolve(FotaStore.currentState(), FotaStore.pendingState()) == 2) {
                        EventBus.post(CoreEvent.XEVENT_DL_FINISH, null)
                    }
                    EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null)
                    result = 2
                } else {
                    DebugLog.debug("Storage >>> XDB_FS_OK...")
                    result = 0
                }
            } else {
                result = 0
            }
            // result 2 marks the out-of-space branch, and its memory-full UI event is posted here
            // rather than inside that branch.
            if (result == 2) {
                DebugLog.debug("FFS memory Insufficient")
                EventBus.postUi(UiEvent.XUI_DL_MEMORY_FULL, null)
            } else if (result != -2) {
                // The folder path is Logger2.rootPath followed by "/afota". An existing directory
                // counts as success; otherwise mkdirs must return true, and an exception counts as
                // failure.
                val path = Logger2.rootPath + "/" + "afota"
                var success = false
                try {
                    val file = File(path)
                    if (file.isDirectory) {
                        success = true
                    } else if (file.mkdirs()) {
                        DebugLog.info("make [$path] folder")
                        success = true
                    }
                } catch (e: Exception) {
                    DebugLog.error(e.toString())
                }
                // A folder failure is reported the same way as a space failure, including the
                // memory-full UI event, and returns before any download starts.
                if (!success) {
                    DebugLog.error("xdbAdpDeltaFolderCreate fail!!")
                    FotaStore.setStatus(ValueHolder.statusCodes[1])
                    FotaStore.setResult(20)
                    if (FlowRules.resolve(FotaStore.currentState(), FotaStore.pendingState()) == 2) {
                        EventBus.post(CoreEvent.XEVENT_DL_FINISH, null)
                    }
                    EventBus.postUi(UiEvent.XUI_DL_MEMORY_FULL, null)
                    EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null)
                    return
                }
                MiscUtil.startDownload()
            }
        }

        // A null or disabled entry maps to the shared inactive state; otherwise a new ActiveState
        // is built from 1 and the entry's value().
        @JvmStatic
        fun getIconSpec(info: DeviceEntry?): UiState {
            return if (info == null || !info.enabled) {
                InactiveState.instance
            } else {
                ActiveState(1, info.value())
            }
        }

        // Returns the resolved attribute's data only when its type is 16, which is
        // TypedValue.TYPE_INT_DEC. An unresolved attribute, or any other type such as a hex
        // integer or a reference, gives default.
        @JvmStatic
        fun getAttrIntOrDefault(context: Context, attr: Int, default: Int): Int {
            val value = AppLogger.resolveAttribute(context, attr)
            return if (value != null && value.type == 16) {
                value.data
            } else {
                default
            }
        }

        // Parses cps[index] as a float and accepts it only in the closed range 0 to 1. "1.2" or
        // "-0.1" throws IllegalArgumentException, and a non-number throws NumberFormatException
        // from toFloat. Surrounding whitespace is accepted, so " 0.4" after a comma still parses.
        @JvmStatic
        fun parseControlPoint(index: Int, cps: Array<String>): Float {
            val value = cps[index].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
            } else {
                return value
            }
        }

        // Reads the secure setting "assistant" and returns the text before its first slash, so
        // "com.example.voice/.Service" gives "com.example.voice". An unset or empty value, or one
        // without a slash, returns an empty string.
        @JvmStatic
        fun getDigitalAssistantPackage(): String {
            var assistantPackage = ""
            val assistantName = Settings.Secure.getString(Application.getContext().contentResolver, "assistant")
            // The !! is reached only after isEmpty has ruled out null.
            if (!TextUtils.isEmpty(assistantName) && assistantName!!.indexOf("/") != -1) {
                Logger2.log("Berry_TouchAndHoldUtil", "getDigitalAssistantApp packageName = $assistantName")
                assistantPackage = assistantName.substring(0, assistantName.indexOf("/"))
                Logger2.log("Berry_TouchAndHoldUtil", "getDigitalAssistantApp packageName = $assistantPackage")
            }
            return assistantPackage
        }

        // A null or empty name returns false without querying. Otherwise the method lists the
        // activities that answer the VOICE_COMMAND intent under the given query flags. It returns
        // true when any of them has exactly packageName as its package, and the scan stops at the
        // first match.
        @JvmStatic
        fun isVoiceCommandApp(packageName: String?): Boolean {
            var result = false
            if (TextUtils.isEmpty(packageName)) {
                return false
            }

            val pm = Application.getContext().packageManager
            val resolveInfoList = pm.queryIntentActivities(
                Intent("android.intent.action.VOICE_COMMAND"),
                65536 or 786432
            )

            Logger2.log("Berry_TouchAndHoldUtil", "isAppSupportVoiceCommand " + resolveInfoList.size)

            for (resolveInfo in resolveInfoList) {
                LogJoin.log("isAppSupportVoiceCommand ", resolveInfo.activityInfo.packageName, "Berry_TouchAndHoldUtil")

                if (resolveInfo.activityInfo.packageName == packageName) {
                    result = true
                    break
                }
            }

            if (result) {
                Logger2.log("Berry_TouchAndHoldUtil", "isAppSupportVoiceCommand $packageName true")
            } else {
                Logger2.log("Berry_TouchAndHoldUtil", "isAppSupportVoiceCommand $packageName false")
            }

            return result
        }

        // Returns true only when both checks hold. First, the account app's meta-data float
        // "AccountManagerProvider" must be above 0; this fails when the package is absent or has
        // no meta-data. Second, the provider call "isChildAccount" with the client id must return
        // a bundle whose result_code is 0 and whose result_message is exactly "true"; a missing
        // code defaults to 1. A null context, a null bundle or any exception from the call all
        // give false.
        @JvmStatic
        fun isFamilyAndChildAccount(context: Context?): Boolean {
            val TAG = "Berry_SamsungKidAccountUtil"
            val METHOD_CHECK_FAMILY_AND_CHILD = "isChildAccount"
            val KEY_RESULT_CODE = "result_code"
            val KEY_RESULT_MESSAGE = "result_message"
            val PROVIDER_URI = "content://com.samsung.android.elsanor.accountmanagerprovider"
            val ACCOUNT_PACKAGE = "com.sybebex.app.signin"
            val PROVIDER_KEY_VERSION = "AccountManagerProvider"
            val accountState = AccountInfo.initState
            val packageManager = Application.getContext().packageManager
            var applicationInfo: ApplicationInfo? = null

            try {
                // Flag 128 is PackageManager.GET_META_DATA, which metaData needs to be filled. A
                // missing package raises NameNotFoundException, leaving applicationInfo null.
                applicationInfo = packageManager.getApplicationInfo(ACCOUNT_PACKAGE, 128)
            } catch (e: PackageManager.NameNotFoundException) { }

            var versionCode = 0.0f
            versionCode = if (applicationInfo != null
                && applicationInfo.metaData != null
            ) {
                applicationInfo.metaData.getFloat(PROVIDER_KEY_VERSION, 0.0f)
            } else {
                0.0f
            }
            Logger2.log(TAG, "version : $versionCode")
            val isVersionSupported = versionCode > 0.0f
            var isChildAccount = false
            // The provider is queried even when the version check has already failed; the two
            // results are only combined in the return.
            if (context != null) {
                val accountId = AccountInfo.clientId(context)
                val contentResolver = context.contentResolver
                var bundle: Bundle? = null
                var hasError = false
                try {
                    bundle = contentResolver.call(Uri.parse(PROVIDER_URI), METHOD_CHECK_FAMILY_AND_CHILD, accountId, null)
                    if (bundle == null) {
                        hasError = true
                    }
                } catch (e2: Exception) {
                    e2.message
                    hasError = true
                }
                if (!hasError && bundle != null) {
                    val resultCode = bundle.getInt(KEY_RESULT_CODE, 1)
                    val resultMessage = bundle.getString(KEY_RESULT_MESSAGE, "")
                    Logger2.log(TAG, "isChildAccount() resultCode : $resultCode")
                    Logger2.log(TAG, "isChildAccount() resultMessage : $resultMessage")
                    // result_message must equal "true" exactly; "TRUE" or " true" fails.
                    if (resultCode == 0 && "true" == resultMessage) {
                        isChildAccount = true
                    }
                }
            }
            Log.i("OOB:VerifyAgeManager", "isFamilyAndChildAccount : [$isVersionSupported][" + isChildAccount + "]")
            return isVersionSupported && isChildAccount
        }

        // Scans the device's advertised UUIDs for HeadsetUuids.primary. A null array returns false
        // and null entries are skipped. Any Throwable raised while reading them is logged as a
        // warning and answered with false.
        @JvmStatic
        fun isHeadsetDevice(device: BluetoothDevice): Boolean {
            var found = false
            try {
                val uuids = device.uuids
                val headsetUuid = HeadsetUuids.primary
                if (uuids != null) {
                    for (uuid in uuids) {
                        if (uuid != null && uuid == headsetUuid) {
                            found = true
                            break
                        }
                    }
                }
                return found
            } catch (e: Throwable) {
                Log.w("Berry_BluetoothDeviceUtil", "isHeadsetDevice() : Exception : " + e.message)
                return false
            }
        }

        // Answers through callback whether the age check applies. A null context gives false. For
        // the Korean country code, a family child account answers true at once; otherwise the
        // callback is wrapped in AgeResultHandler inside an AgeResponseListener for AgeVerifier,
        // and this method does not call it itself. In other age-check regions the answer is the
        // child-account result; everywhere else it is false.
        @JvmStatic
        fun checkAgeVerification(context: Context?, callback: ResultCallback) {
            if (context == null) {
                callback.onResult(false)
                return
            }

            if (DeviceUtils.isKorea(DeviceUtils.countryCode())) {
                Log.i("OOB:VerifyAgeManager", "needToShowAgeVerification invoked: Korea model")
                if (isFamilyAndChildAccount(context)) {
                    callback.onResult(true)
                } else {
                    val resultHandler = AgeResultHandler(0, callback)
                    Log.i("OOB:VerifyAgeManager", "isAgeVerificationNeeded invoked")
                    // The application context is passed to AgeVerifier, not the caller's context,
                    // together with an empty string.
                    AgeVerifier.request(Application.getContext(), "", AgeResponseListener(0, resultHandler))
                }
            } else {
                if (DeviceUtils.isAgeCheckRegion(DeviceUtils.countryCode())) {
                    if (isFamilyAndChildAccount(context)) {
                        callback.onResult(true)
                    } else {
                        callback.onResult(false)
                    }
                } else {
                    callback.onResult(false)
                }
            }
        }

        // Wraps width as a DpValue inside a WidthSpec; the result is a fresh modifier, not chained
        // onto another.
        @JvmStatic
        fun fixedWidth(width: Float): WidgetModifier = WidthSpec(DpValue(width))

        // Starts from BaseModifier.instance, appends the fill HeightSpec through fillWidth, then
        // the fill WidthSpec through fillMaxWidthOnly, so both dimensions end up filling.
        @JvmStatic
        fun fillMaxWidthDefault(): WidgetModifier = fillMaxWidthOnly(fillWidth(BaseModifier.instance))

        @JvmStatic
        fun withHeight(receiver: WidgetModifier, height: Float): WidgetModifier = receiver.then(HeightSpec(DpValue(height)))

        // Appends a HeightSpec holding FillValue.instance to q_ and leaves the width untouched.
        @JvmStatic
        fun fillWidth(q_: WidgetModifier): WidgetModifier = q_.then(HeightSpec(FillValue.instance))

        // Appends a WidthSpec holding FillValue.instance to q_.
        @JvmStatic
        fun fillMaxWidthOnly(q_: WidgetModifier): WidgetModifier = q_.then(WidthSpec(FillValue.instance))

        // Appends a WidthSpec holding ExpandValue.instance; the height is left unchanged.
        @JvmStatic
        fun fillHeightOnly(q_: WidgetModifier): WidgetModifier = q_.then(WidthSpec(ExpandValue.instance))

        // Appends expand specs for width first, through fillHeightOnly, then for height.
        @JvmStatic
        fun fillMaxHeight(q_: WidgetModifier): WidgetModifier = fillHeightOnly(q_).then(HeightSpec(ExpandValue.instance))

        // True only when the active network's type is ConnectivityManager.TYPE_MOBILE. A missing
        // context, service or active network yields false, and each answer is logged at debug
        // level.
        @JvmStatic
        fun isMobileNetworkConnected(context: Context?): Boolean {
            val isConnected = isNetworkTypeConnected(context, ConnectivityManager.TYPE_MOBILE)
            if (isConnected) {
                DebugLog.debug("Mobile Network is connected")
            } else {
                DebugLog.debug("Mobile Network is disconnected")
            }

            return isConnected
        }

        // name is appended directly to the ".preferences_pb" prefix with no separator, so
        // "settings" becomes ".preferences_pbsettings" before AppHelper.getDataStoreFile resolves
        // it for context.
        @JvmStatic
        fun getPreferencesFile(context: Context, name: String): File = AppHelper.getDataStoreFile(context, ".preferences_pb$name")

        // Asks SubscriptionManager whether the default data subscription is roaming. A null
        // context makes !! throw NullPointerException, which the catch turns into a warning and
        // false, as with any other exception. A missing service also gives false.
        @JvmStatic
        fun isDataRoaming(context: Context?): Boolean {
            var isRoaming = false

            try {
                val defaultSubId = SubscriptionManager.getDefaultDataSubscriptionId()
                val subscriptionManager = context!!.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
                if (subscriptionManager != null && subscriptionManager.isNetworkRoaming(defaultSubId)) {
                    isRoaming = true
                }
            } catch (e: Exception) {
                DebugLog.warn(e.toString())
            }

            return isRoaming
        }

        // Each null check returns false early with its own warning. The result compares only the
        // active network's type with networkType, so only the single active network is considered:
        // with Wi-Fi active, a TYPE_MOBILE query returns false.
        @JvmStatic
        fun isNetworkTypeConnected(context: Context?, networkType: Int): Boolean {
            if (context == null) {
                DebugLog.warn("Context is null")
                return false
            }

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            if (connectivityManager == null) {
                DebugLog.warn("ConnectivityManager is null")
                return false
            }

            val activeNetwork = connectivityManager.activeNetworkInfo

            if (activeNetwork == null) {
                DebugLog.warn("ActiveNetworkInfo is null")
                return false
            }

            return activeNetwork.type == networkType
        }

        // Calls the window manager's isTableMode through reflection. The receiver comes from the
        // static getInstance and is used only when its class name matches exactly; otherwise
        // isTableMode is invoked with a null receiver. A missing isTableMode method, or a result
        // that is not a Boolean, yields false. getInstance is only looked up after isTableMode has
        // been found.
        @JvmStatic
        fun isTableMode(): Boolean {
            var result = false
            val declaredMethod = FileLogUtil.findStaticMethod("com.samsung.android.view.SemWindowManager", "isTableMode")

            if (declaredMethod != null) {
                var instance: Any? = null
                val declaredMethod2 = FileLogUtil.findStaticMethod("com.samsung.android.view.SemWindowManager", "getInstance")

                if (declaredMethod2 != null) {
                    val getInstanceObj = FileLogUtil.invoke(null, declaredMethod2)

                    // The class-name check keeps an object of another type from being used as the
                    // receiver.
                    if (getInstanceObj != null && getInstanceObj.javaClass.name == "com.samsung.android.view.SemWindowManager") {
                        instance = getInstanceObj
                    }
                }

                val toReturn = FileLogUtil.invoke(instance, declaredMethod)

                if (toReturn is Boolean) {
                    result = toReturn
                }
            }

            return result
        }

        // Same as isMobileNetworkConnected, for ConnectivityManager.TYPE_WIFI.
        @JvmStatic
        fun isWifiConnected(context: Context?): Boolean {
            val isConnected = isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI)
            if (isConnected) {
                DebugLog.debug("WiFi Network is connected")
            } else {
                DebugLog.debug("WiFi Network is disconnected")
            }

            return isConnected
        }

        // Builds a coroutine from block, receiver and completion with
        // AppHelper.createCoroutineUnintercepted, unwraps it and resumes it with Unit through
        // Resumer.resumeCancellable. If any of that throws, completion is resumed with whatever
        // c_2.m returns for the throwable, and the throwable is then rethrown, so both the
        // continuation and the caller see the failure.
        @JvmStatic
        fun runWithFailureCallback(block: ContentBlock, receiver: Resumable, completion: Resumable) {
            try {
                Resumer.resumeCancellable(AppHelper.unwrapCompletion(AppHelper.createCoroutineUnintercepted(block, receiver, completion)), Unit, null)
                return
            } catch (t: Throwable) {
                completion.resumeWith(com.bumptech.glide.c_2.m(t))
                throw t
            }
        }

        // Sends the "softwareUpdate" method with no argument or extras through sendInternalEvent,
        // so the event is dropped while the device is locked.
        @JvmStatic
        fun sendSoftwareUpdateEvent(context: Context) {
            DebugLog.debug("")
            sendInternalEvent(context, "softwareUpdate", null, null)
        }

        // True when s is funcName immediately followed by "(" and s ends with ")". "path(M0,0
        // L1,1)" with "path" is true; "path" alone, or "path (x)" with a space, is false.
        @JvmStatic
        fun isFunctionCall(s: String, funcName: String): Boolean {
            return s.startsWith("$funcName(") && s.endsWith(")")
        }

        // Does nothing while AppLogger.isUnlocked(context) is false. Otherwise calls method with
        // arg and extras on the provider whose authority is the app's own package name followed by
        // ".InternalEventProvider", using the application context's resolver. Any returned bundle
        // is ignored.
        @JvmStatic
        fun sendInternalEvent(context: Context, method: String, arg: String?, extras: Bundle?) {
            if (!AppLogger.isUnlocked(context)) {
                DebugLog.warn("Device is locked, do nothing")
                return
            }

            val uri = Uri.parse("content://" + context.applicationContext.packageName + ".InternalEventProvider")
            context.applicationContext.contentResolver.call(uri, method, arg, extras)
        }

        // Resolves a motion easing theme attribute, returning fallback when the attribute is
        // unresolved. A string of the form cubic-bezier(x1,y1,x2,y2) becomes a four-point
        // PathInterpolator, and path(...) becomes a PathInterpolator over the parsed path. Any
        // other string is loaded as an interpolator resource by its resource id. A value that is
        // not a string throws IllegalArgumentException.
        @JvmStatic
        fun resolveMotionInterpolator(context: Context, attr: Int, fallback: Interpolator): TimeInterpolator {
            val value = TypedValue()
            if (!context.theme.resolveAttribute(attr, value, true)) {
                return fallback
            } else if (value.type == 3) {
                val string = (value.string as CharSequence?).toString()
                return if (!isFunctionCall(string, "cubic-bezier") && !isFunctionCall(string, "path")) {
                    AnimationUtils.loadInterpolator(context, value.resourceId)
                } else if (isFunctionCall(string, "cubic-bezier")) {
                    // 13 is the length of "cubic-bezier(", so the substring is the text between
                    // the parentheses. "cubic-bezier(0.2, 0, 0, 1)" splits on commas into "0.2", "
                    // 0", " 0" and " 1". Any count other than four throws before a point is
                    // parsed.
                    val points = Pattern.compile(",").split(string.substring(13, string.length - 1))
                    if (points.size != 4) {
                        throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${points.size}")
                    }
                    // Each point goes through parseControlPoint, so all four values, the y values
                    // included, must lie between 0 and 1.
                    val x1 = parseControlPoint(0, points)
                    val y1 = parseControlPoint(1, points)
                    val x2 = parseControlPoint(2, points)
                    val y2 = parseControlPoint(3, points)
                    PathInterpolator(x1, y1, x2, y2)
                } else if (isFunctionCall(string, "path")) {
                    // 5 is the length of "path(", so only the path data inside the parentheses
                    // reaches MiscUtil.createPath.
                    val path = MiscUtil.createPath(string.substring(5, string.length - 1))
                    PathInterpolator(path)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: ".plus(string))
                }
            } else {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                )
            }
        }

        // Reads one JSON element in lenient mode, and the finally block restores the caller's
        // leniency on every path. If peek reaches end of input before any token, the document is
        // empty and JsonNull is returned. An EOF after a token has been seen, malformed JSON or a
        // bad number throws q_2, and other IO errors throw m_2. Stack overflow and out-of-memory
        // errors on deep or huge input become a ParseFailure carrying the reader's description.
        @JvmStatic
        fun readJsonElement(jsonReader: JsonReader): JsonElement {
            val isLenient = jsonReader.isLenient
            // Stays true only until the first peek succeeds, which tells an empty document apart
            // from one cut off in the middle of a value.
            var nextTokenEmpty = true
            jsonReader.isLenient = true

            val jsonElement: JsonElement

            try {
                try {
                    jsonReader.peek()
                    nextTokenEmpty = false
                    // The value from i_2.z.b is cast to JsonElement; a value of another type
                    // throws ClassCastException, which is not translated.
                    jsonElement = i_2.z.b(jsonReader) as JsonElement
                } catch (e: EOFException) {
                    if (!nextTokenEmpty) {
                        throw q_2(6, e)
                    }
                    // An empty document reads as JSON null
                    return JsonNull.INSTANCE
                } catch (e: MalformedJsonException) {
                    throw q_2(6, e)
                } catch (e: IOException) {
                    throw m_2(6, e)
                } catch (e: NumberFormatException) {
                    throw q_2(6, e)
                }
            } catch (e: StackOverflowError) {
                throw ParseFailure(
                    6,
                    "Failed parsing JSON source: " + jsonReader + " to Json",
                    e
                )
            } catch (e: OutOfMemoryError) {
                throw ParseFailure(
                    6,
                    "Failed parsing JSON source: " + jsonReader + " to Json",
                    e
                )
            } finally {
                jsonReader.isLenient = isLenient
            }

            return jsonElement
        }

        // Parses a whole string into one element and rejects trailing content: "1 2" reads 1, then
        // finds another token and throws "Did not consume the entire document.". An empty string
        // returns JsonNull, and the trailing check is skipped for a JsonNull result.
        @JvmStatic
        fun parseJsonString(jsonString: String): JsonElement {
            val reader = StringReader(jsonString)
            try {
                val jsonReader = JsonReader(reader)
                val jsonElement = readJsonElement(jsonReader)
                // This peek runs with the leniency the reader had before readJsonElement, because
                // readJsonElement restored it.
                if (jsonElement !is JsonNull && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                    throw q_2("Did not consume the entire document.", 6)
                }
                return jsonElement
            } catch (e: MalformedJsonException) {
                throw q_2(6, e)
            } catch (e: IOException) {
                throw m_2(6, e)
            } catch (e: NumberFormatException) {
                throw q_2(6, e)
            }
        }

        // Parses a cookie-style date from str[0, end) into epoch millis (UTC).
        @JvmStatic
        fun parseDateToMillis(end: Int, str: String): Long {
            // Each field starts at -1, meaning not found yet. A token is assigned to the first
            // still-unset field whose pattern it matches, tried in the order time, day, month,
            // year, so a later token never overwrites a field already filled.
            var year = -1
            var month = -1
            var day = -1
            var hour = -1
            var minute = -1
            var second = -1
            // i is the start of the first token, after skipping leading separators. Tokens are
            // runs of digits, letters, colons, and control or non-ASCII characters; spaces, tabs
            // and punctuation separate them.
            var i = findLineEnd(0, end, str, false)
            val matcherInput = GaltetoUtils.timePattern.matcher(str)

            var start: Int

            while (i < end) {
                // start is the end of the current token: the first separator after it, or end.
                start = findLineEnd(i + 1, end, str, true)

                // Restricting the region makes matches() test only the current token, not the rest
                // of the string.
                matcherInput.region(i, start)

                if (hour == -1 && matcherInput.usePattern(GaltetoUtils.timePattern).matches()) {
                    hour = matcherInput.group(1).toInt()
                    minute = matcherInput.group(2).toInt()
                    second = matcherInput.group(3).toInt()
                } else if (day == -1 && matcherInput.usePattern(GaltetoUtils.dayPattern).matches()) {
                    day = matcherInput.group(1).toInt()
                } else if (month == -1 && matcherInput.usePattern(GaltetoUtils.monthPattern).matches()) {
                    val monthString = matcherInput.group(1).lowercase(Locale.US)
                    // The month number is the position of the matched text within the month
                    // pattern's source, divided by 4. It is reduced by 1 when stored in the
                    // calendar below, so this relies on the layout of that pattern's text.
                    month = GaltetoUtils.monthPattern.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcherInput.usePattern(GaltetoUtils.yearPattern).matches()) {
                    year = matcherInput.group(1).toInt()
                }
                // Skips the separators after the token to reach the next token; the loop ends when
                // no token starts before end.
                i = findLineEnd(start + 1, end, str, false)
            }

            // Two-digit years: 70 to 99 become 1970 to 1999, and then 0 to 69 become 2000 to 2069.
            // A year already raised to 1970 or later is outside the second range, so 94 ends as
            // 1994, not 3994.
            if (year in 70..99) {
               year += 1900;
            }

            if (year in 0..69) {
                year += 2000
            }

            // Any field left unset or out of range fails require with IllegalArgumentException.
            // The year must be 1601 or later, and the month is only checked for having been found.
            require(year >= 1601)
            require(month != -1)
            require(day in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // The field numbers are the java.util.Calendar constants YEAR (1), MONTH (2),
            // DAY_OF_MONTH (5), HOUR_OF_DAY (11), MINUTE (12), SECOND (13) and MILLISECOND (14).
            // Non-lenient mode makes timeInMillis throw for an impossible date, such as day 31 in
            // a 30-day month.
            val calendar = GregorianCalendar(HttpTime.utcZone)
            calendar.isLenient = false
            calendar.set(1, year)
            calendar.set(2, month - 1)
            calendar.set(5, day)
            calendar.set(11, hour)
            calendar.set(12, minute)
            calendar.set(13, second)
            calendar.set(14, 0)
            return calendar.timeInMillis
        }

        // Returns the first index in [start, end) whose character is (or, if invert, is not) a date character.
        @JvmStatic
        fun findLineEnd(start: Int, end: Int, input: String, invert: Boolean): Int {
            for (i in start until end) {
                val c = input[i]
                // Tab is excluded from the control characters, so it separates tokens like a space
                // does.
                val isDateChar = c < ' ' && c != '\t' || c >= '\u007f' || c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                // With invert false this stops at the first token character, and with invert true
                // at the first separator; if nothing matches, end is returned.
                if (isDateChar == !invert) {
                    return i
                }
            }
            return end
        }

        // Composable-style wrapper that provides theme to content as WidgetLocals.theme. In
        // changed, bits 1 to 3 (mask 0xe) are theme's slot and bits 4 to 6 (mask 0x70) are
        // content's slot; a comparison writes 2 or 16 when the value is unchanged and 4 or 32 when
        // it has changed. defaults bit 0 takes theme from the current WidgetLocals.theme, and
        // defaults bit 1 sets content's slot to 0x30 without comparing it.
        @JvmStatic
        fun ProvideTheme(
            theme: WidgetTheme?,
            content: ContentBlock,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            var themeValue = theme
            // The fixed key identifies this call's restart group, which endRestartGroup below
            // closes on every path.
            composer.startRestartGroup(-1977781714)
            var dirty: Int
            // theme is compared only when the caller has not set its slot. With defaults bit 0
            // set, the comparison is skipped and 2 is used, because the value is read from the
            // local instead.
            if ((changed and 0xe) == 0) {
                dirty = (if ((defaults and 1) == 0 && composer.changed(themeValue)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }

            // 0x5b keeps bit 0 plus the first and third bit of each parameter slot. 18 means theme
            // reads 2, content reads 16 and bit 0 is clear, so the body is skipped only when
            // nothing changed and the composer allows skipping.
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the composer's defaults are still valid, the
                // defaults block is skipped, and a defaulted theme has its slot cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 1) != 0) {
                        dirty = dirty and 0xe.inv()
                    }
                } else if ((defaults and 1) != 0) {
                    // Reads the currently provided theme in place of the parameter; theme's slot
                    // bits are cleared because the value no longer comes from the caller.
                    themeValue = composer.consume(WidgetLocals.theme) as WidgetTheme?
                    dirty = dirty and 0xe.inv()
                }
                composer.endDefaults()
                // Only content's slot is forwarded to the provider call, since content is the one
                // parameter passed through.
                LocalProviders.provide(WidgetLocals.theme.provides(themeValue), content, composer, dirty and 0x70)
            }

            // A null scope means no restart is registered; otherwise ThemeRestart captures the
            // resolved theme and the original changed and defaults.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ThemeRestart(themeValue, content, changed, defaults)
            }
        }

        // Shows an ImageData through a hosted ImageView. defaults bit 2 (value 4) replaces scale
        // with fit for icon-type data and crop for anything else, and clears scale's change bits
        // (0x380). The drawable comes from a resource through the local context or from a bitmap,
        // and is null for any other source; a tint, if present, is resolved to an ARGB int. With a
        // drawable, ViewInterop.host creates the view with ImageViewFactory and refreshes it with
        // ImageViewUpdate; without one, a Delay.show message naming the source is shown instead.
        @JvmStatic
        fun IconImage(
            data: ImageData,
            modifier: UiModifier,
            scale: ScaleMode?,
            clip: Boolean,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            val scaleMode: ScaleMode?
            val changedFlags: Int
            composer.startRestartGroup(-1193463807)
            if (defaults and 4 != 0) {
                scaleMode =
                    if (data.type == ImageType.Icon) ScaleModes.fit else ScaleModes.crop
                changedFlags = changed and 0x380.inv()
            } else {
                scaleMode = scale
                changedFlags = changed
            }
            val source = data.source
            val drawable: Drawable?
            if (source is ResourceImage) {
                // Each branch opens and closes its own replace group with a distinct key, even
                // when the group is empty, so switching the source kind replaces the group rather
                // than reusing the previous branch's slots.
                composer.startReplaceGroup(-1172668243)
                // Resource drawables need a Context, taken from Locals.LOCAL_CONTEXT inside the
                // group; getDrawable throws for an unknown resource id.
                drawable = (composer.consume(Locals.LOCAL_CONTEXT) as Context).getDrawable(source.resId)
                composer.endGroup(false)
            } else if (source is BitmapImage) {
                composer.startReplaceGroup(-1172667870)
                composer.endGroup(false)
                // A new BitmapDrawable is built on every composition that takes this branch.
                drawable = BitmapDrawable(source.bitmap)
            } else {
                composer.startReplaceGroup(-1992962687)
                composer.endGroup(false)
                drawable = null
            }

            // The tint has its own group because resolveColor takes the composer.
            composer.startReplaceGroup(-1172667720)
            val tintSource = data.tint
            val tint: Int? = if (tintSource != null) ColorConvert.toArgb(FileLogUtil.resolveColor(tintSource, composer)) else null
            composer.endGroup(false)
            if (drawable != null) {
                composer.startReplaceGroup(-1172667660)
                // Only modifier's change bits (changedFlags and 0x70) are forwarded to the host
                // call.
                ViewInterop.host(
                    ImageViewFactory(data, scaleMode, tint, clip),
                    modifier,
                    ImageViewUpdate(
                        drawable,
                        data,
                        scaleMode,
                        tint,
                        clip
                    ),
                    composer,
                    changedFlags and 0x70,
                    0
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1172666951)
                // Shown in place of the image when no drawable could be made from the source.
                Delay.show("imageProviderType=$source bitmap=null ", composer, 0)
                composer.endGroup(false)
            }

            val scope = composer.endRestartGroup()
            scope?.let {
                // The restart replays the call with the scale mode resolved here and the original
                // changed and defaults.
                it.updateBlock = ImageRestart(
                    data,
                    modifier,
                    scaleMode,
                    clip,
                    changed,
                    defaults
                )
            }
        }

        // Applies width and then height through SizeModifiers only when both are above zero;
        // otherwise SizeModifiers.none leaves sizing to the image. IconImage then gets a null
        // scale with defaults 4, so the scale is picked from data.type, and changed reduced to its
        // 0x1c00 bits plus 8.
        @JvmStatic
        fun IconImageSized(
            data: ImageData,
            width: Float,
            height: Float,
            clip: Boolean,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(506051751)

            val zero = 0f
            val iconImageModifier = if (width.compareTo(zero) > 0 && height.compareTo(zero) > 0) {
                SizeModifiers.withHeight(SizeModifiers.ofWidth(width), height)
            } else {
                SizeModifiers.none
            }

            IconImage(data, iconImageModifier, null, clip, composer, (changed and 0x1c00) or 8, 4)

            val scope = composer.endRestartGroup()
            scope?.let {
                it.updateBlock = SizedImageRestart(data, width, height, clip, changed)
            }
        }

        // Leaves the view untouched when drawable is null. Otherwise it sets the image and
        // description, maps fit to FIT_CENTER and crop to CENTER_CROP, with FIT_CENTER for
        // anything else, and sets or clears the tint list. With clip true it installs a
        // RoundOutline(0) provider and clips to it. With clip false the provider is set to null
        // and clipping is turned off, which undoes an earlier clip on a reused view.
        @JvmStatic
        fun applyImage(view: ImageView, drawable: Drawable?, description: String?, scale: ScaleMode?, tint: Int?, clip: Boolean) {
            if (drawable != null) {
                view.setImageDrawable(drawable)
                view.contentDescription = description
                view.scaleType = if (scale == ScaleModes.fit) {
                    ImageView.ScaleType.FIT_CENTER
                } else if (scale == ScaleModes.crop) {
                    ImageView.ScaleType.CENTER_CROP
                } else {
                    ImageView.ScaleType.FIT_CENTER
                }
                view.scaleType = view.scaleType
                var outline: RoundOutline? = null
                view.imageTintList = if (tint != null) ColorStateList.valueOf(tint) else null
                if (clip) {
                    outline = RoundOutline(0)
                }
                view.outlineProvider = outline
                view.clipToOutline = clip
            }
        }

        // Appends "?,?,..." with count placeholders.
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // A zero or negative count leaves builder unchanged; a count of 3 appends "?,?,?" with
            // no trailing comma.
            if (count <= 0) {
                return
            }
            val list = ArrayList<String>(count)
            for (i in 0 until count) {
                list.add("?")
            }
            builder.append(list.joinToString(","))
        }

        // Picks a field width of 13, 15, 16 or 18 bits for size, using strict bounds: 8190 needs
        // 13 bits, 8191 needs 15, 32767 needs 16, 65535 needs 18, and 262143 or more throws.
        // createConstraints applies this to the bound that decides each dimension.
        @JvmStatic
        fun bitsForSize(size: Int): Int {
            val bits: Int
            if (size < 8191) {
                bits = 13
            } else if (size < 32767) {
                bits = 15
            } else if (size < 65535) {
                bits = 16
            } else {
                if (size >= 262143) {
                    throw IllegalArgumentException(StringWrap.wrap("Can't represent a size of ", " in Constraints", size))
                }
                bits = 18
            }
            return bits
        }

        // Packs min/max width and height into one Long; the low two bits select the bit layout.
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // An unbounded max (Int.MAX_VALUE) is sized by its min instead; otherwise the max
            // decides the field width.
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = bitsForSize(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = bitsForSize(widthValue)
            // The width and height fields together may use at most 31 bits: 13+18 and 15+16 fit,
            // while 16+16 or 18+15 throws.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    SizeMessages.widthHeight("Can't represent a width of ", widthValue, " and height of ", heightValue, " in Constraints")
                )
            }
            // The focus code stored in the low two bits records which split was chosen: a 13-bit
            // width gives 3, 18 gives 1, 15 gives 2 and 16 gives 0.
            val focus: Long = when (widthBits) {
                13 -> 3L
                18 -> 1L
                15 -> 2L
                16 -> 0L
                else -> throw IllegalStateException("Should only have the provided constants.")
            }
            // Max values are stored plus one so that 0 can mean unbounded: maxWidth 100 is stored
            // as 101, and Int.MAX_VALUE as 0.
            val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
            val maxHeightValue = if (maxHeight != Int.MAX_VALUE) maxHeight + 1 else 0
            val shift = ConstraintBits.shifts[focus.toInt()]
            // Layout: focus in bits 0 to 1, minWidth from bit 2, maxWidth+1 from bit 33, minHeight
            // from ConstraintBits.shifts[focus], and maxHeight+1 from that shift plus 31. For
            // width 0 to 100 and height 0 to 200, both sizes take 13 bits and focus is 3, so the
            // width part is 3 or (101 shl 33).
            return (maxWidthValue.toLong() shl 33) or (focus or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl shift) or (maxHeightValue.toLong() shl (shift + 31))
        }

        // Builds the work database and the runtime that uses it.
        @JvmStatic
        fun createWorkRuntime(context: Context, configuration: WorkConfig): WorkRuntime {
            // Configures the database through a builder and validates the settings. It then loads
            // and instantiates the generated database class and attaches its auto migration specs,
            // migrations and type converters. Finally it assembles the trackers, processor and
            // schedulers around that database into the returned runtime.
            val executor = configuration.executor
            val taskExecutor = TaskExecutorImpl(executor)
            val applicationContext = context.applicationContext
            val serialExecutor = taskExecutor.serialExecutor
            // A true workmanager_test_configuration resource switches to a builder with a null
            // name that allows main-thread access. Otherwise the named database
            // "androidx.work.workdb" is built with DbHelperFactory.
            val useTestDatabase = context.resources.getBoolean(BoolRes.workmanager_test_configuration)
            val clock = configuration.clock
            val builder: DbBuilder
            if (useTestDatabase) {
                builder = DbBuilder(applicationContext, null)
                builder.allowMainThread = true
            } else {
                if ("androidx.work.workdb".isBlank()) {
                    throw IllegalArgumentException(
                        "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                    )
                }
                builder = DbBuilder(applicationContext, "androidx.work.workdb")
                builder.helperFactory = DbHelperFactory(applicationContext, 0)
            }
            // All queries are given the task executor's serial executor.
            builder.queryExecutor = serialExecutor
            // CleanupCallback receives the configured clock and is registered among the builder's
            // callbacks.
            val cleanupCallback = CleanupCallback(clock)
            val callbacks = builder.callbacks
            callbacks.add(cleanupCallback)
            // Migrations are registered in ascending order of start version; the ContextMigration
            // entries carry the application context.
            builder.addMigration(Migrations.migration1To2)
            builder.addMigration(ContextMigration(applicationContext, 2, 3))
            builder.addMigration(Migrations.migration3To4)
            builder.addMigration(Migrations.migration4To5)
            builder.addMigration(ContextMigration(applicationContext, 5, 6))
            builder.addMigration(Migrations.migration6To7)
            builder.addMigration(Migrations.migration7To8)
            builder.addMigration(Migrations.migration8To9)
            builder.addMigration(ContextMigration(applicationContext))
            builder.addMigration(ContextMigration(applicationContext, 10, 11))
            builder.addMigration(Migrations.migration11To12)
            builder.addMigration(Migrations.migration12To13)
            builder.addMigration(Migrations.migration14To15)
            builder.addMigration(Migrations.migration15To16)
            // requireMigration false and allowDowngradeReset true are copied unchanged into
            // DbConfig below.
            builder.requireMigration = false
            builder.allowDowngradeReset = true
            val currentQueryExecutor = builder.queryExecutor
            // Executor defaults: with neither executor set, ArchExecutors.io is used for both.
            // With only the query executor set, transactions reuse it; with only the transaction
            // executor set, queries reuse it. Since the query executor was assigned above,
            // transactions end up on the serial executor unless a transaction executor was already
            // present.
            if (currentQueryExecutor == null && builder.transactionExecutor == null) {
                builder.transactionExecutor = ArchExecutors.io
                builder.queryExecutor = builder.transactionExecutor
            } else if (currentQueryExecutor != null && builder.transactionExecutor == null) {
                builder.transactionExecutor = currentQueryExecutor
            } else if (currentQueryExecutor == null) {
                builder.queryExecutor = builder.transactionExecutor
            }
            // A start version listed for destructive fallback may not also appear among the
            // migration versions; such a clash throws, naming the version.
            val migrationVersions = builder.migrationVersions
            val destructiveFromVersions = builder.destructiveFromVersions
            if (migrationVersions != null) {
                for (number in migrationVersions) {
                    val version = (number as Number).toInt()
                    if (destructiveFromVersions.contains(version)) {
                        throw IllegalArgumentException(
                            LogUtil.prefixInt(
                                version,
                                "Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: "
                            ).toString()
                        )
                    }
                }
            }
            // FrameworkHelperFactory(1) is used when no helper factory was set, as on the
            // test-configuration path, which sets none above.
            var helperFactory = builder.helperFactory
            if (helperFactory == null) {
                helperFactory = FrameworkHelperFactory(1)
            }
            if (builder.autoCloseTimeout > 0L) {
                if (builder.name != null) {
                    throw IllegalArgumentException("Required value was null.")
                }
                throw IllegalArgumentException("Cannot create auto-closing database for an in-memory database.")
            }
            val allowMainThread = builder.allowMainThread
            var journalMode = builder.journalMode
            if (journalMode == 0) {
                throw NullPointerException()
            }
            val builderContext = builder.context
            // Journal mode 1 is resolved per device: low-RAM devices get 2 and others get 3. Only
            // 3 turns on write-ahead logging below.
            if (journalMode == 1) {
                val systemService = builderContext.getSystemService("activity")
                journalMode = if (!(systemService as ActivityManager).isLowRamDevice) 3 else 2
            }
            val queryExecutor = builder.queryExecutor ?: throw IllegalArgumentException("Required value was null.")
            val transactionExecutor = builder.transactionExecutor ?: throw IllegalArgumentException("Required value was null.")
            val requireMigration = builder.requireMigration
            val allowDowngradeReset = builder.allowDowngradeReset
            val typeConverterList = builder.typeConverters
            val autoMigrationSpecList = builder.autoMigrationSpecs
            val name = builder.name
            val migrationStore = builder.migrationStore
            // DbConfig snapshots the builder's settings; the later steps read from config, not
            // from the builder.
            val config = DbConfig(
                builderContext, name, helperFactory, migrationStore, callbacks, allowMainThread, journalMode,
                queryExecutor, transactionExecutor, requireMigration, allowDowngradeReset, destructiveFromVersions,
                typeConverterList, autoMigrationSpecList
            )

            // Instantiate the generated "<Name>_Impl" class of the database.
            val databaseClass = builder.databaseClass
            // For databaseClass com.example.Outer.Db, the package "com.example" is stripped to
            // leave "Outer.Db", dots become underscores and "_Impl" is appended. So
            // com.example.Outer_Db_Impl is loaded with the class's own loader and created through
            // its no-argument constructor. A class in the default package uses the bare name, and
            // a null package throws NullPointerException at the !!.
            val classPackage = databaseClass.getPackage()!!
            val packageName = classPackage.name
            var canonicalName = databaseClass.canonicalName!!
            if (packageName.length != 0) {
                canonicalName = canonicalName.substring(packageName.length + 1)
            }
            val implName = canonicalName.replace('.', '_') + "_Impl"
            val instance: Any
            try {
                val implClass = Class.forName(
                    if (packageName.length == 0) implName else "$packageName.$implName",
                    true,
                    databaseClass.classLoader
                )
                instance = implClass.newInstance()
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("Cannot find implementation for " + databaseClass.canonicalName + ". " + implName + " does not exist")
            } catch (e: IllegalAccessException) {
                throw RuntimeException(LogUtil.withClass("Cannot access the constructor ", databaseClass, ".canonicalName"))
            } catch (e: InstantiationException) {
                throw RuntimeException(LogUtil.withClass("Failed to create an instance of ", databaseClass, ".canonicalName"))
            }
            val database = instance as WorkDatabase
            database.c = database.e(config)

            // Each class returned by i() must be matched by a provided auto migration spec. The
            // search runs backwards from the last provided spec and takes the first assignable
            // one, so with duplicates the later instance wins. No match throws; the chosen
            // instance is recorded in specMap under the required class.
            val requiredSpecs = database.i()
            val usedSpecs = BitSet()
            val specMap = database.g
            val autoSpecs = config.autoMigrationSpecs
            for (spec in requiredSpecs) {
                val specClass = spec as Class<*>
                var index = autoSpecs.size - 1
                while (index >= 0) {
                    if (specClass.isAssignableFrom(autoSpecs[index]!!.javaClass)) {
                        usedSpecs.set(index)
                        break
                    }
                    index--
                }
                if (index < 0) {
                    throw IllegalArgumentException(
                        "A required auto migration spec (" + specClass.canonicalName + ") is missing in the database configuration."
                    )
                }
                specMap.put(specClass, autoSpecs[index])
            }
            // Every provided spec must have been claimed by some requirement; any spec left over
            // throws.
            for (index in autoSpecs.size - 1 downTo 0) {
                if (!usedSpecs.get(index)) {
                    throw IllegalArgumentException(
                        "Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder."
                    )
                }
            }

            // A generated migration is added only when the store has none for the same start and
            // end versions, so one already in the store for that pair takes precedence.
            for (migration in database.g(specMap)) {
                val step = migration as SchemaStep
                val startVersion = step.startVersion
                val store = config.migrationStore
                val byStart = store.byStart
                val containsKey: Boolean
                if (byStart.containsKey(startVersion)) {
                    // A start version mapped to null counts as having no end versions.
                    var map = byStart.get(startVersion) as Map<Any?, Any?>?
                    if (map == null) {
                        map = emptyMap()
                    }
                    containsKey = map.containsKey(step.endVersion)
                } else {
                    containsKey = false
                }
                if (!containsKey) {
                    store.add(step)
                }
            }

            val copyingHelper = WorkDatabase.s(CopyingHelper::class.java, database.h()) as CopyingHelper?
            val autoClosingHelper = WorkDatabase.s(AutoClosingHelper::class.java, database.h()) as AutoClosingHelper?
            val writeAheadLogging = config.journalMode == 3
            database.h().setWriteAheadLoggingEnabled(writeAheadLogging)
            database.f = config.callbacks
            database.b = config.queryExecutor
            ArrayDeque<Any>()
            database.e = config.allowMainThread

            // Type converters use the same matching as auto migration specs. Each required
            // converter class takes the last provided instance assignable to it. A missing
            // converter throws, naming both the class and the key that needs it, and any provided
            // converter left unused also throws.
            val requiredConverters = database.j()
            val usedConverters = BitSet()
            val converters = config.typeConverters
            for (entry in requiredConverters.entries) {
                val key = entry.key as Class<*>
                for (converter in entry.value as List<*>) {
                    val converterClass = converter as Class<*>
                    var index = converters.size - 1
                    while (index >= 0) {
                        if (converterClass.isAssignableFrom(converters[index]!!.javaClass)) {
                            usedConverters.set(index)
                            break
                        }
                        index--
                    }
                    if (index < 0) {
                        throw IllegalArgumentException(
                            "A required type converter (" + converterClass + ") for " + key.canonicalName + " is missing in the database configuration."
                        )
                    }
                    database.j.put(converterClass, converters[index])
                }
            }
            for (index in converters.size - 1 downTo 0) {
                if (!usedConverters.get(index)) {
                    throw IllegalArgumentException(
                        "Unexpected type converter " + converters[index] + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                    )
                }
            }

            // The scheduler factory receives the trackers and the processor built just before it,
            // so these steps keep this order before the runtime is assembled.
            val trackers = TrackerSet(context.applicationContext, taskExecutor)
            val processor = JobProcessor(context.applicationContext, configuration, taskExecutor, database)
            val schedulers = SchedulerSetup.factory.create(context, configuration, taskExecutor, database, trackers, processor) as List<*>
            return WorkRuntime(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
        }

        // Throws if the components' dependencies form a cycle.
        @JvmStatic
        fun checkComponentCycles(list: ArrayList<*>) {
            // Providers are indexed by type together with whether they contribute to a set. A
            // plain type gets a second provider throws at once, while a set type may have many
            // providers.
            val map = HashMap<TypeKey, MutableSet<GraphNode>>(list.size)
            for (item in list) {
                val spec = item as ComponentSpec
                val node = GraphNode(spec)
                for (type in spec.providedTypes) {
                    val typeClass = type as Class<*>
                    val isSet = spec.setKind != 0
                    val key = TypeKey(typeClass, isSet)
                    if (!map.containsKey(key)) {
                        map.put(key, HashSet())
                    }
                    val set = map.get(key)!!
                    if (!set.isEmpty() && !isSet) {
                        throw IllegalArgumentException(LogUtil.withClass("Multiple components provide ", typeClass, "."))
                    }
                    set.add(node)
                }
            }
            // Edges are added only for requirements whose injection is 0. Kind 2 looks up set
            // providers and any other kind looks up the plain type. A requirement with no provider
            // is skipped, not reported.
            for (nodes in map.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies) {
                        val requirement = dependency as Requirement
                        if (requirement.injection == 0) {
                            val isSet = requirement.kind == 2
                            val providers = map.get(TypeKey(requirement.type, isSet)) ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<GraphNode>()
            for (nodes in map.values) {
                allNodes.addAll(nodes)
            }
            // Peels the graph in topological order. It starts from nodes that no other node
            // depends on, removes each one's edges to its dependencies, and queues a dependency
            // once its last dependent is gone. If C needs D, C is peeled first and then D, so
            // processed reaches 2; if A needs B and B needs A, neither can start, so processed
            // stays 0.
            val roots = HashSet<GraphNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            var processed = 0
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.dependencies) {
                    val next = dependency as GraphNode
                    next.dependents.remove(node)
                    if (next.dependents.isEmpty()) {
                        roots.add(next)
                    }
                }
            }
            // processed counts the peeled nodes and must equal the number of listed components for
            // the check to pass.
            if (processed == list.size) {
                return
            }
            // Nodes that still have both dependents and dependencies are reported as the cycle. A
            // node the cycle depends on that has no dependencies of its own is left out.
            val cycle = ArrayList<Any?>()
            for (node in allNodes) {
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw CycleException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 10)
        }
    }
}
