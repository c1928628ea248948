/*
 * Provides an abstract base whose subclasses supply UI-state hooks and typeface creation, plus a
 * companion of static helpers used across the app. The helpers sign OAuth 1.0 header values with
 * HMAC-SHA1, and they read and update one row of a SQLite register table. They also read earbud
 * battery, wearing and serial values from the shared core service, and filter widget size flags
 * parsed from provider XML. Others walk focus node trees, resolve theme colors, bind SQL
 * arguments, and emit text through a composer whose start and end group calls must stay paired. A
 * lazily created request queue sits in a public companion field that every caller shares.
 */
package app.common

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.KeyEvent
import android.view.View

import annotations.AnnotationGroup
import annotations.CompositeGroup

import lambdas.TwoArgFunction as RunBlock

import border.BorderModifier
import border.BorderSpec

import builtins.BuiltinRules

import collectionutil.CollectionSizes
import collectionutil.CollectionUtil

import colors.ColorSource

import com.google.gson.JsonArray
import com.samsung.accessory.hearablemgr.Application

import composer.GroupComposer as ComposerHandle

import contracts.HelperContract

import app.syvelor.CoreService as CoreController

import coroutine.ContextEntry
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import coroutine.Resumable

import coroutineimpl.ResumableImpl
import coroutineimpl.ResumableLambda

import coroutinestate.DirectStart
import coroutinestate.InterceptedStart
import coroutinestate.SuspendState

import coroutinex.Dispatcher
import coroutinex.ScopeBuilders

import dbaccess.StoreUtils

import descriptors.CallableMember
import descriptors.RootDescriptor

import descriptorutil.DescriptorUtil

import app.settings.EarBudsInfo

import devices.DeviceAddresses

import dispatch.DispatchedResumable

import failures.UnmatchedCaseError

import com.samsung.accessory.hearablemgr.Feature
import features.FeatureChecker
import res.StringRes
import focus.FocusNode

import fontfiles.TempFiles

import fontinfo.FontEntry

import fontres.ColorStateLists
import fontres.FontFamilyEntry

import fontstyle.FontStyleAccessor

import geometry.Bounds

import glancerun.AbortException
import glancerun.RunLambda
import glancerun.RunOwner

import glanceui.AlphaModifier
import glanceui.LogHelper
import glanceui.SemanticsTag
import glanceui.WidgetIds
import glanceui.WidgetRef

import graphics.ColorMath

import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec


import lambdas.TwoArgFunction


import layout.LayoutCoordinator
import layout.NodeTraversal

import logging.DebugLog

import metadata.NameTable

import app.util.logDebugOnly

import model.RegisterRow

import widget.BaseModifier as EmptyModifier
import widget.WidgetModifier as ModifierChain
import modifier.ThemeLocals

import names.QualifiedId
import names.SimpleName

import net.VolleyQueue

import node.TreeNode

import nodes.NodeSource

import palette.Palette

import positioning.BoundsLookup

import prefs.PrefStore

import ranges.IntRangeBase
import ranges.StepIterator
import ranges.SteppedIntRange

import semanticprops.LabelProperty

import semantics.Semantics

import signatures.SignatureUtil

import app.device.BytesMessage as SppMessage

import app.db.sqlite.SqlStatement

import state.DeviceState

import statechange.StateChange

import stateupdate.StateUpdater

import storage.StoreException

import textdefault.DefaultTextRestart

import textrender.RenderTextRestart
import textrender.SizedTextRestart

import textsize.TextSize

import textstyle.LineValue
import textstyle.SizeUnit
import textstyle.StyleValue
import textstyle.TextStyleSpec
import textstyle.WeightValue

import units.PackedSize

import util.Util

import vector.NodeStack

import version.VersionNumbers

import widget.Locals
import widget.RenderTargets
import widget.TextData

import logging.Logger
import widgethelper.WidgetHelper

import widgetsize.DisplayMode
import widgetsize.SizeFlag

import widgetstate.StateDefinition
import widgetstate.StateManager

/**
 * Subclasses must supply the context, the API level and the enable, visibility, selection, icon,
 * color and text setters. The simple open hooks return false or null, or do nothing, unless a
 * subclass overrides them. The typeface helpers work on temporary files.
 */
abstract class AppHelper : HelperContract {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(flag: Int)

    abstract fun getAppContext(): Context
    abstract fun getApiLevel(): Int

    abstract fun refresh()

    abstract fun isEnabled(): Boolean

    abstract fun setEnabledState(flag: Boolean)

    abstract fun setVisibleState(flag: Boolean)

    abstract fun resetState()

    abstract fun clearState()

    abstract fun setSelected(flag: Boolean)

    abstract fun setChecked(flag: Boolean)

    abstract fun setIcon(drawable: Drawable?)

    abstract fun setColor(value: Int)

    abstract fun setTitle(title: String?)

    abstract fun setSummary(summary: CharSequence?)

    open fun isSupported(): Boolean {
        return false
    }

    open fun onKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    abstract fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    open fun onBackPressed(): Boolean {
        return false
    }

    open fun getRootNode(view: NodeSource?): RootDescriptor? {
        return null
    }

    open fun onReset() {}

    open fun isBackgroundCapable(): Boolean {
        return false
    }

    /**
     * Copies the resource into a file from TempFiles.getTempFile and builds the typeface from that
     * file's path. The finally block deletes the file on every exit, which runs after
     * Typeface.createFromFile has returned, so the loaded typeface does not depend on the file.
     * Returns null when no temp file is available, when the copy reports false, or when a
     * RuntimeException is thrown. The path and strokeWeight arguments are not read.
     */
    open fun createTypefaceFromResource(
        context: Context?,
        resources: Resources?,
        id: Int,
        path: String?,
        strokeWeight: Int
    ): Typeface? {
        // A null temp file ends the call before anything is copied, so nothing needs deleting on
        // that path.
        val tmpFile = TempFiles.getTempFile(context) ?: return null

        try {
            if (TempFiles.copyResourceToFile(tmpFile, resources, id)) return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null // Something went wrong.
        } finally {
            tmpFile.delete()
        }

        return null
    }

    /**
     * Does the same temp-file round trip as createTypefaceFromResource, with the bytes taken from
     * the stream. It returns null when no temp file exists, when the copy reports false, or when a
     * RuntimeException is thrown, and it deletes the file on every path.
     */
    open fun createTypefaceFromStream(context: Context?, inputStream: InputStream?): Typeface? {
        val tmpFile = TempFiles.getTempFile(context) ?: return null

        try {
            if (TempFiles.copyStreamToFile(tmpFile, inputStream)) return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
        return null
    }

    /**
     * Passes weight to selectClosest as its flag bits, so only bit 1 (target weight 700 instead of
     * 400) and bit 2 (italic wanted) of the value affect the choice. The FontStyleAccessor
     * supplies each entry's weight and italic state.
     */
    open fun selectFontVariant(variants: Array<FontEntry?>, weight: Int): FontEntry? {
        return selectClosest(variants, weight, FontStyleAccessor(7)) as FontEntry?
    }


    /**
     * The base version always throws IllegalStateException, so callers may reach it only through a
     * subclass that overrides it.
     */
    open fun createFromFontInfoWithFallback(
        context: Context?,
        files: List<*>?,
        algorithm: Int
    ): Typeface {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createTypefaceFromVariants(
        context: Context?,
        variants: Array<FontEntry?>?,
        style: Int
    ): Typeface?

    abstract fun createTypefaceFromXml(
        context: Context?,
        familyFromXml: FontFamilyEntry?,
        resources: Resources?,
        id: Int
    ): Typeface?


    companion object {
        // Cached request queue that getRequestQueue fills lazily. The field is public and mutable:
        // if any code sets it back to null, the next getRequestQueue call builds a new queue.
        @JvmField
        var requestQueue: VolleyQueue? = null

        // str is the consumer key, str1 the HMAC key, str2 the HTTP method, str3 the URL, str4
        // extra text for the base string, and j the timestamp in whatever unit the caller uses.
        // The result is "key=value," pairs in the map's iteration order, with oauth_signature last
        // when signing succeeded. Values here are neither quoted nor percent-encoded; only the
        // base string sorts and encodes them.
        @JvmStatic
        fun buildOAuthHeader(
            str: String?,
            str1: String?,
            str2: String?,
            str3: String?,
            str4: String?,
            j: Long
        ): String {
            val treeMap = HashMap<String?, String?>()
            treeMap.put("oauth_consumer_key", str)
            var str5: String? = null
            var str6: String? = null
            try {
                // The nonce is 5 random bytes written as 10 lowercase hex digits, high nibble
                // first, so byte 0x3C gives "3c". If SHA1PRNG is unavailable, the error is logged
                // and the nonce stays null. The header then shows oauth_nonce=null, and the
                // base-string step throws on the null value, so no signature is added.
                val instance: SecureRandom = SecureRandom.getInstance("SHA1PRNG")
                val bArr = ByteArray(5)
                instance.nextBytes(bArr)
                val stringBuffer = StringBuffer(10)
                for (i in 0..4) {
                    val b = bArr[i]
                    // Masking with 240 before the shift, and with 15 for the low nibble, keeps
                    // both indexes in 0..15 even for negative bytes, because the sign-extended
                    // upper bits from toInt are dropped.
                    stringBuffer.append("0123456789abcdef"[((b.toInt()) and 240) ushr 4])
                    stringBuffer.append("0123456789abcdef"[(b.toInt()) and 15])
                }
                str6 = stringBuffer.toString()
            } catch (e: NoSuchAlgorithmException) {
                DebugLog.error(e)
            }
            treeMap.put("oauth_nonce", str6)
            treeMap.put("oauth_signature_method", "HmacSHA1")
            treeMap.put("oauth_timestamp", j.toString())
            treeMap.put("oauth_version", "1.0")
            // The parameter pairs are written before signing, so the signature pair can only be
            // appended after all of them.
            val stringBuilder = StringBuilder()
            for ((key, value) in treeMap) {
                stringBuilder.append("$key=$value,")
            }
            try {
                // Signs the base string with HMAC-SHA1 keyed by str1's UTF-8 bytes. Base64 flag 2
                // is NO_WRAP, which keeps the signature on one line. A null str1, a null parameter
                // value or any crypto failure is caught and logged, and then no signature is
                // appended.
                val buildSignatureBaseString = buildSignatureBaseString(str2, str3, str4, treeMap)
                val secretKeySpec = SecretKeySpec(str1!!.toByteArray(charset("UTF-8")), "HmacSHA1")
                val instance2 = Mac.getInstance("HmacSHA1")
                instance2.init(secretKeySpec)
                str5 = String(
                    Base64.encode(
                        instance2.doFinal(buildSignatureBaseString.toByteArray(charset("UTF-8"))),
                        2
                    ), charset("UTF-8")
                )
            } catch (e2: Exception) {
                DebugLog.error(e2)
            }
            if (str5 != null) {
                stringBuilder.append("oauth_signature=".plus(str5))
            }
            return stringBuilder.toString()
        }

        // Reads the first distinct row of the register table into a RegisterRow, taking terms,
        // register, push and consumer from columns 1 to 4. Column 0 (rowid) is selected but not
        // read. Returns null when there is no readable database, the cursor is null, or the table
        // is empty.
        @JvmStatic
        @Throws(StoreException::class)
        fun loadRegisterState(): RegisterRow? {
            val sQLiteDatabase: SQLiteDatabase? = StoreUtils.getReadableDatabase2()
            if (sQLiteDatabase == null) {
                DebugLog.debug("db is null")
                return null
            }
            try {
                // use closes the cursor even on the early returns inside the lambda. The finally
                // block then closes the database on every path, including the StoreException path.
                sQLiteDatabase.query(
                    true,
                    "register",
                    arrayOf<String?>(
                        "rowid",
                        "terms",
                        "register",
                        "push",
                        "consumer"
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                ).use { c: Cursor? ->
                    if (c == null) {
                        DebugLog.debug("cursor is null")
                        return null
                    }
                    // moveToFirst is checked as well as the count, so a cursor that cannot move to
                    // its first row also gives null.
                    if (c.getCount() > 0 && c.moveToFirst()) {
                        val registerRow = RegisterRow(1)
                        registerRow.terms = c.getInt(1)
                        registerRow.register = c.getInt(2)
                        registerRow.push = c.getInt(3)
                        registerRow.consumer = c.getInt(4)
                        return registerRow
                    }
                }
                return null
            } catch (e: SQLException) {
                DebugLog.debug(e.toString())
                throw StoreException()
            } finally {
                StoreUtils.closeDatabase(sQLiteDatabase)
            }
        }

        // Writes the four flags into the row whose rowid is 1, the counterpart of
        // loadRegisterState. It only updates: if that row does not exist, nothing changes and no
        // error is raised. A missing writable database returns silently.
        @JvmStatic
        @Throws(StoreException::class)
        fun updateRegisterRow(registerRow: RegisterRow) {
            val writableDatabase = StoreUtils.getWritableDatabase2()
            if (writableDatabase == null) {
                DebugLog.debug("db is null")
                return
            }
            try {
                val contentValues = ContentValues()
                contentValues.put("terms", registerRow.terms)
                contentValues.put("register", registerRow.register)
                contentValues.put("push", registerRow.push)
                contentValues.put("consumer", registerRow.consumer)

                // The where clause "rowId=1" has no bind arguments, hence the null array. Column
                // names in SQLite are case-insensitive, so rowId matches rowid.
                writableDatabase.update(
                    "register",
                    contentValues,
                    "rowId=1",
                    (null as Array<String?>?)
                )
            } catch (e: SQLException) {
                DebugLog.debug(e.toString())
                // The finally block still closes the database before this StoreException leaves
                // the method.
                throw StoreException()
            } finally {
                StoreUtils.closeDatabase(writableDatabase)
            }
        }

        // OAuth 1.0 signature base string: METHOD&encoded-url&encoded-sorted-params[&extra].
        @JvmStatic
        @Throws(URISyntaxException::class)
        fun buildSignatureBaseString(
            str: String?,
            str2: String?,
            str3: String?,
            map: HashMap<String?, String?>
        ): String {
            val stringBuffer = StringBuffer()
            // The method name is uppercased with the default locale, so "post" becomes "POST".
            stringBuffer.append(str!!.uppercase(Locale.getDefault()))
            stringBuffer.append("&")
            // A malformed URL throws URISyntaxException to the caller. A URL without a scheme or
            // authority fails on the lowercase calls below.
            val uri = URI(str2)
            val authority: String = uri.getScheme().lowercase(Locale.getDefault())
            var lowerCase: String = uri.getAuthority().lowercase(Locale.getDefault())
            // For http on port 80 or https on port 443, the ":port" suffix is cut at the last
            // colon, so authority "host:443" becomes "host". Any other port, such as 8443, stays
            // in the authority.
            if ("http" == authority && uri.getPort() == 80 || "https" == authority && uri.getPort() == 443) {
                val lastIndexOf = lowerCase.lastIndexOf(':')
                if (lastIndexOf >= 0) {
                    lowerCase = lowerCase.substring(0, lastIndexOf)
                }
            }
            val rawPath: String? = uri.getRawPath()
            val string: String =
                "$authority://$lowerCase${if (rawPath == null || rawPath.length <= 0) "/" else rawPath}"
            // The whole normalized URL is encoded as one component, so ":" and "/" become %3A and
            // %2F.
            stringBuffer.append(percentEncode(string))
            stringBuffer.append("&")
            // The TreeMap sorts the parameters by key, which the base string needs. The caller's
            // HashMap has no defined order. Values must be non-null, and double quotes and
            // "&quot;" are stripped before joining.
            val treeMap: TreeMap<String?, String?> = TreeMap<String?, String?>(
                map
            )
            val stringBuffer2 = StringBuffer()
            val iterator: MutableIterator<MutableMap.MutableEntry<String?, String?>> =
                treeMap.entries.iterator()
            while (iterator.hasNext()) {
                val next: MutableMap.MutableEntry<String?, String?> = iterator.next()
                val key: String? = next.key
                val str5: String? = next.value
                // Keys are not encoded one by one. The joined "k=v&k=v" text is encoded once
                // below, which turns "=" into %3D and "&" into %26.
                stringBuffer2.append(
                    "$key=" + str5!!.replace("\"".toRegex(), "")
                        .replace("&quot;".toRegex(), "")
                )
                if (iterator.hasNext()) {
                    stringBuffer2.append("&")
                }
            }
            stringBuffer.append(percentEncode(stringBuffer2.toString()))
            // Non-empty extra text is appended raw after another "&", outside the
            // percent-encoding.
            if (str3 != null && str3.length > 0) {
                stringBuffer.append("&")
                stringBuffer.append(str3)
            }
            return stringBuffer.toString()
        }

        // Turns URLEncoder's form encoding into the OAuth form. A space becomes %20 instead of
        // "+", "*" becomes %2A, and "~" stays literal, so "a b*~" gives "a%20b%2A~". A null input
        // or an encoding failure gives an empty string.
        @JvmStatic
        fun percentEncode(str: String?): String {
            if (str == null) {
                return ""
            }
            try {
                return URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("*", "%2A")
                    .replace("%7E", "~").replace("%25", "%")
            } catch (e: Exception) {
                DebugLog.error(e)
                return ""
            }
        }

        // Maps an auto-update option code to a string resource. "1002" gives the Wi-Fi-only text
        // and "1003" the mobile text. "1001", any unknown code, and an empty stored preference
        // give the never text. A null argument reads the option from the global preference
        // gw_auto_update_option.
        @JvmStatic
        fun getAutoUpdateOptionRes(str: String?): Int {
            var option = str
            if (option == null) {
                option = PrefStore.getGlobalString("gw_auto_update_option", "")
                if (TextUtils.isEmpty(option)) {
                    return StringRes.auto_update_never
                }
            }
            // Codes are first mapped to 1..3, and anything else to -1. Only 2 and 3 leave the
            // never default below.
            val i1 = when (option) {
                "1001" -> 1
                "1002" -> 2
                "1003" -> 3
                else -> -1
            }
            if (i1 != 2) {
                if (i1 != 3) {
                    return StringRes.auto_update_never
                }
                return StringRes.auto_update_mobile
            }
            return StringRes.auto_update_wifi_only
        }

        /** The text (string resource) of an auto update option: 1001 never, 1002 Wi-Fi only, 1003 Wi-Fi or mobile data. */
        @JvmStatic
        fun getAutoUpdateDescription(option: Int): Int = getAutoUpdateOptionRes(option.toString())

        // Runs the block in its own scope; an abort raised for this owner ends it with null.
        @JvmStatic
        suspend fun runOrAbort(block: RunBlock, owner: RunOwner): Any? {
            // An AbortException whose ownerHash differs from this owner's hashCode is rethrown, so
            // an enclosing run can handle it. Only a matching hash turns into a null result.
            try {
                return ScopeBuilders.runScope(RunLambda(owner, block, null))
            } catch (e: AbortException) {
                if (e.ownerHash != owner.hashCode()) {
                    throw e
                }
                return null
            }
        }

        // Copies a map whose keys and values are strings. Entries with a null or empty key are
        // dropped; keys are cut to 100 characters and values to 1024, so a 1500-character value
        // keeps its first 1024. A null map throws NullPointerException, and a key or value that is
        // not a String throws ClassCastException.
        @JvmStatic
        fun sanitizeMap(map: Map<*, *>?): HashMap<String?, String?> {
            val hashMap = HashMap<String?, String?>()
            for (next in map!!.entries) {
                val str = next.key as String?
                val b: String? = next.value as String?
                if (TextUtils.isEmpty(str)) {
                    logDebugOnly("key is empty")
                } else {
                    // Two keys that become equal after truncation land in the same slot, and the
                    // later entry in iteration order wins.
                    hashMap[truncate(100, str)] = truncate(1024, b)
                }
            }
            return hashMap
        }

        // Returns the input unchanged when it is null or at most i characters long, and otherwise
        // its first i characters, so truncate(3, "abcdef") is "abc". Only the cut case is logged,
        // through logDebugOnly.
        @JvmStatic
        fun truncate(i: Int, str: String?): String? {
            if (str == null || str.length <= i) {
                return str
            }
            logDebugOnly("length over, target: $str, limit: $i")
            return str.substring(0, i)
        }

        // True only when the core service reports a connection and a right battery value above 0.
        // A connected right bud that reports 0 therefore counts as not connected.
        @JvmStatic
        fun isRightBudsConnected(): Boolean {
            return Application.coreService.isConnected && Application.coreService.deviceInfo.batteryR > 0
        }

        // Raw right battery value, read without checking the connection.
        @JvmStatic
        val rightBudsCount: Int
            get() = Application.coreService.deviceInfo.batteryR

        // Prefers the serial from the live device info and falls back to the stored preference.
        // Returns null when neither is set.
        @JvmStatic
        fun getRightSerialNumber(): String? {
            return Application.coreService.deviceInfo.rightSerialNumber
                ?: PrefStore.getString(
                    "preference_device_info_right.serial_number",
                    (null as String?)
                )
        }

        // Gives 0 when isRightBudsConnected is false. Otherwise it gives 5 or 4 (wearing or not)
        // when DeviceState.isSAdeviceConnected is set, and 1 or 2 (charging or not) when it is
        // clear. For example, a connected bud with the flag clear that is not charging gives 2.
        @JvmStatic
        val rightBudsMode: Int
            get() {
                if (isRightBudsConnected()) {
                    if (DeviceState.isSAdeviceConnected) {
                        return if (Application.coreService.deviceInfo.rightWearing) 5 else 4
                    }
                    return if (Application.coreService.deviceInfo.rightCharging) 1 else 2
                }
                return 0
            }

        // Returns the case battery value from the device info, without a connection check.
        @JvmStatic
        fun getStatusValue(): Int {
            return Application.coreService.deviceInfo.batteryCase
        }

        // Builds the queue from the application context on the first call and returns the same
        // instance afterwards, as long as the field keeps it.
        @JvmStatic
        fun getRequestQueue(): VolleyQueue? {
            if (requestQueue == null) {
                Logger.debug("VolleyHelper", "Volley request queue created.")
                requestQueue = Util.newRequestQueue(Application.getContext())
            }
            return requestQueue
        }

        // Wraps the change in a StateUpdater, logs the widget reference, and asks StateManager to
        // apply it to the widget id derived from widgetRef.id. It is written in
        // continuation-passing form: the caller's continuation is handed straight to
        // StateManager.update.
        @JvmStatic
        fun updateAppWidgetState(
            context: Context?,
            widgetRef: WidgetRef,
            change: StateChange?,
            continuation: Resumable?
        ): Any? {
            val definition = StateDefinition.INSTANCE
            val appWidgetState = StateUpdater(change, null)
            val str2: String = "updateAppWidgetState / $widgetRef"
            LogHelper.logJoined(Util.TAG, " ", str2, "GWT:GlanceAppWidgetState")
            val o = StateManager.INSTANCE.update(
                context,
                definition,
                WidgetIds.toWidgetId(widgetRef.id),
                appWidgetState,
                continuation
            )
            // The suspension marker is passed through so the caller suspends. Any finished result
            // is reported as Unit.
            return if (o === SuspendState.COROUTINE_SUSPENDED) o else Unit
        }

        // Left-side counterpart of isRightBudsConnected: it needs both a connection and a left
        // battery value above 0.
        @JvmStatic
        val isLeftBudsConnected: Boolean
            get() = Application.coreService.isConnected && Application.coreService.deviceInfo.batteryL > 0

        // Raw left battery value, read without checking the connection.
        @JvmStatic
        val leftBudsCount: Int
            get() = Application.coreService.deviceInfo.batteryL

        // Uses the live left serial and falls back to the stored left preference; null when
        // neither is set.
        @JvmStatic
        fun getLeftSerialNumber(): String? {
            return Application.coreService.deviceInfo.leftSerialNumber
                ?: PrefStore.getString(
                    "preference_device_info_left.serial_number",
                    (null as String?)
                )
        }

        // Same rule as rightBudsMode for the left side: 0 when not connected, 5 or 4 by wearing
        // when the flag is set, and 1 or 2 by charging otherwise.
        @JvmStatic
        val leftBudsMode: Int
            get() {
                if (isLeftBudsConnected) {
                    if (DeviceState.isSAdeviceConnected) {
                        return if (Application.coreService.deviceInfo.leftWearing) 5 else 4
                    }
                    return if (Application.coreService.deviceInfo.leftCharging) 1 else 2
                }
                return 0
            }

        // Looks through the attributes of the parser's current element, in order, for the first
        // whose name equals str, and reads it as an int. SizeFlag.NONE is passed as the default
        // for a value that is not an int. Returns null when there is no attribute set or no name
        // matches, so the parser must already sit on a start tag.
        @JvmStatic
        fun getXmlIntAttribute(xmlResourceParser: XmlResourceParser, str: String?): Int? {
            val asAttributeSet = Xml.asAttributeSet(xmlResourceParser) ?: return null

            val iterator: StepIterator = StoreUtils.createIntRange(0, asAttributeSet.attributeCount).iterator()
            var found: Int? = null
            while (iterator.hasMore) {
                val next = iterator.next() as Number
                if (asAttributeSet.getAttributeName(next.toInt()) == str) {
                    found = next.toInt()
                    break
                }
            }
            if (found == null) {
                return null
            } else {
                return asAttributeSet.getAttributeIntValue(found, SizeFlag.NONE)
            }
        }

        // Searches the subtree below focusNode's node for the first attached FocusNode whose focus
        // state ordinal is 0, 1 or 2. Returns null for an unattached start node or when no node
        // matches. The start node itself is never a candidate; only its descendants are.
        @JvmStatic
        fun findFocusTarget(focusNode: FocusNode): FocusNode? {
            val node: TreeNode = focusNode.node
            val attached = node.isAttached
            if (!attached) {
                return null
            }
            if (!attached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            // The stack starts with room for 16 entries. Entries are popped from the end, so the
            // search is depth-first and the last pushed entry is visited first.
            val mutableVector = NodeStack(arrayOfNulls<TreeNode>(16))
            // When the node has a child, only that child is pushed; otherwise addChildren fills
            // the stack from the node.
            val child = node.child
            if (child == null) {
                NodeTraversal.addChildren(mutableVector, node)
            } else {
                mutableVector.add(child)
            }
            while (mutableVector.isNotEmpty()) {
                var pVar: TreeNode? = mutableVector.removeAt(mutableVector.size - 1) as TreeNode
                // If bit 1024 is absent from aggregateMask, the node is not examined, and its
                // children are pushed for later visits.
                if ((pVar!!.aggregateMask and 1024) == 0) {
                    NodeTraversal.addChildren(mutableVector, pVar)
                    continue
                }
                // Follows the child chain to the first node whose kindMask has bit 1024. The walk
                // stops at that node whether or not it qualifies, and the search goes on with the
                // next stack entry.
                while (pVar != null) {
                    if ((pVar.kindMask and 1024) != 0) {
                        if (pVar is FocusNode) {
                            if (pVar.node.isAttached) {
                                when (pVar.focusState().ordinal) {
                                    0, 1, 2 -> return pVar
                                }
                            }
                        }
                        break
                    }
                    pVar = pVar.child
                }
            }
            return null
        }

        // Loads the provider's "android.appwidget.provider" meta-data as an XmlResourceParser.
        // Returns null when the provider has no activity info or no such meta-data. The caller
        // owns the returned parser and must close it; getWidgetSize does so through
        // WidgetHelper.closeParser.
        @JvmStatic
        fun loadProviderXmlMeta(
            appWidgetProviderInfo: AppWidgetProviderInfo,
            context: Context
        ): XmlResourceParser? {
            val packageManager: PackageManager = context.getPackageManager()
            try {
                var xmlResourceParser: XmlResourceParser? = null
                val androidApplicationInfo = appWidgetProviderInfo.getActivityInfo()
                if (androidApplicationInfo != null) {
                    val loadXmlMetaData = androidApplicationInfo.loadXmlMetaData(
                        packageManager,
                        "android.appwidget.provider"
                    )
                    if (loadXmlMetaData != null) {
                        xmlResourceParser = loadXmlMetaData
                    }
                }
                return xmlResourceParser
            } catch (th: Exception) {
                // On any exception it logs, then looks up the installed providers of the same
                // package and retries with the first one whose class and package names match. It
                // returns that provider's meta-data, or null when none matches or that provider
                // has no activity info.
                val message = "Exception $th occurred during parsing ${appWidgetProviderInfo.provider} meta data"
                Log.d("GWT:ProviderInfo", Util.TAG + " " + message)
                val appWidgetManager = AppWidgetManager.getInstance(context)

                for (androidApplicationInfo2 in WidgetHelper.getInstalledProvidersForPackage(
                    appWidgetManager,
                    appWidgetProviderInfo.provider.packageName
                )) {
                    val providerInfo = androidApplicationInfo2 as AppWidgetProviderInfo
                    if (providerInfo.provider.className == appWidgetProviderInfo.provider.className && providerInfo.provider.packageName == appWidgetProviderInfo.provider.packageName
                    ) {
                        val androidApplicationInfo = providerInfo.getActivityInfo()
                        if (androidApplicationInfo != null) {
                            return androidApplicationInfo.loadXmlMetaData(
                                packageManager,
                                "android.appwidget.provider"
                            )
                        }
                        return null
                    }
                }
                return null
            }
        }

        // Returns an OR of size-flag bits read from the provider XML's widgetSize and previewSize
        // attributes, on API 31 and above. Below 31 both values stay 0 before filtering.
        @JvmStatic
        fun getWidgetSize(appWidgetProviderInfo: AppWidgetProviderInfo, context: Context): Int {
            val sdkInt = Build.VERSION.SDK_INT
            var intValue = 0
            if (sdkInt >= 31) {
                // The meta-data is loaded and parsed twice, once per attribute. Each parser is
                // closed through WidgetHelper.closeParser, which receives the exception when
                // parsing throws, and the exception is then rethrown.
                val loadProviderXmlMeta = loadProviderXmlMeta(appWidgetProviderInfo, context)
                if (loadProviderXmlMeta != null) {
                    try {
                        var next: Int
                        // Advances to the first START_TAG (2) and stops early at END_DOCUMENT (1),
                        // so an empty document cannot loop forever.
                        do {
                            next = loadProviderXmlMeta.next()
                        } while (next != 1 && next != 2)
                        val xmlIntAttribute = getXmlIntAttribute(loadProviderXmlMeta, "widgetSize")
                        // A missing widgetSize falls back to SizeFlag.NONE, and a missing
                        // previewSize below falls back to 0.
                        intValue = xmlIntAttribute ?: SizeFlag.NONE
                    } catch (e: Throwable) {
                        WidgetHelper.closeParser(loadProviderXmlMeta, e)
                        throw e
                    }
                    WidgetHelper.closeParser(loadProviderXmlMeta, null)
                }
            }
            var i2 = 0
            if (sdkInt >= 31) {
                val loadProviderXmlMeta2 = loadProviderXmlMeta(appWidgetProviderInfo, context)
                if (loadProviderXmlMeta2 != null) {
                    try {
                        var next2: Int
                        do {
                            next2 = loadProviderXmlMeta2.next()
                        } while (next2 != 1 && next2 != 2)
                        i2 = getXmlIntAttribute(loadProviderXmlMeta2, "previewSize") ?: 0
                    } catch (e: Throwable) {
                        WidgetHelper.closeParser(loadProviderXmlMeta2, e)
                        throw e
                    }
                    WidgetHelper.closeParser(loadProviderXmlMeta2, null)
                }
            }
            // Each combined value is split into its single flags, and both lists are logged before
            // filtering.
            val widgetSizes = SizeFlag.split(intValue)
            val previewSizes = SizeFlag.split(i2)
            val message = "filtering widgetSize : $widgetSizes / previewSize : $previewSizes"
            Log.d("GWT:ProviderInfo", Util.TAG + " " + message)
            val linkedList = ArrayList<SizeFlag>()
            // Without preview sizes, a widget flag is kept when SizeFlag.compare of its value
            // against 32 is negative.
            if (previewSizes.isEmpty()) {
                for (flag in widgetSizes) {
                    if (SizeFlag.compare((flag as SizeFlag).value, 32) < 0) {
                        linkedList.add(flag)
                    }
                }
            } else {
                // With preview sizes, a flag is kept when it does not match 32 and its bits are a
                // subset of the widgetSize value, after a flag matching 64 is replaced by 32 for
                // that test. For example, against 7, a value of 2 passes because (2 or 7) == 7,
                // while 8 fails. The kept flag keeps its original value.
                for (flag in previewSizes) {
                    val itValue: Int = (flag as SizeFlag).value
                    if (!SizeFlag.matches(itValue, 32) &&
                        ((if (SizeFlag.matches(itValue, 64)) 32 else itValue) or intValue) == intValue
                    ) {
                        linkedList.add(SizeFlag(itValue))
                    }
                }
            }
            // The kept flags are ORed back into one int, so duplicates collapse and an empty list
            // gives 0.
            var i4 = 0
            for (flag in linkedList) {
                i4 = i4 or flag.value
            }
            return i4
        }

        // Resolves the deepest focused node by focus state ordinal. 0 or 2 return the node itself
        // and 3 returns null. 1 searches the subtree the same way as findFocusTarget and recurses
        // into each FocusNode found, returning the first non-null result. Any other ordinal throws
        // UnmatchedCaseError. Unlike findFocusTarget, an unattached node in state 1 throws
        // IllegalStateException instead of returning null.
        @JvmStatic
        fun findDeepestFocus(focusNode: FocusNode): FocusNode? {
            when (focusNode.focusState().ordinal) {
                0, 2 -> return focusNode
                1 -> {
                    val node: TreeNode = focusNode.node
                    if (!node.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val mutableVector = NodeStack(arrayOfNulls<TreeNode>(16))
                    val child = node.child
                    if (child == null) {
                        NodeTraversal.addChildren(mutableVector, node)
                    } else {
                        mutableVector.add(child)
                    }

                    while (mutableVector.isNotEmpty()) {
                        var pVar: TreeNode? = mutableVector.removeAt(mutableVector.size - 1) as TreeNode
                        if ((pVar!!.aggregateMask and 1024) == 0) {
                            NodeTraversal.addChildren(mutableVector, pVar)
                            continue
                        }
                        while (pVar != null) {
                            if ((pVar.kindMask and 1024) != 0) {
                                if (pVar is FocusNode) {
                                    val deepest = findDeepestFocus(pVar)
                                    if (deepest != null) {
                                        return deepest
                                    }
                                }
                                // A FocusNode whose recursion gives null still ends the walk down
                                // this chain, and the search goes on with the next stack entry.
                                break
                            }
                            pVar = pVar.child
                        }
                    }
                    return null
                }
                3 -> return null
                else -> {
                    throw UnmatchedCaseError(13, false)
                }
            }
        }

        // Converts sRGB to CIE XYZ; the color counts as light when luminance Y is above 50.
        @JvmStatic
        fun isColorLight(targetColor: Int): Boolean {
            // A color value of 0 returns false at once. For every other color the alpha channel is
            // ignored and only red, green and blue count.
            if (targetColor != 0) {
                // Each thread creates its scratch array on first use and reuses it, so the XYZ
                // values stored in it are overwritten on every call from that thread.
                val threadLocal: ThreadLocal<DoubleArray?> = ColorMath.TEMP_ARRAY
                var ds = threadLocal.get()
                if (ds == null) {
                    ds = DoubleArray(3)
                    threadLocal.set(ds)
                }
                val red = Color.red(targetColor)
                val green = Color.green(targetColor)
                val blue = Color.blue(targetColor)
                if (ds.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is linearized with the sRGB curve. Values below 0.04045 are divided
                // by 12.92, and others become ((c + 0.055) / 1.055)^2.4, so 255 maps to 1.0.
                val d1 = red / 255.0
                val d2 = if (d1 < 0.04045) d1 / 12.92 else Math.pow((d1 + 0.055) / 1.055, 2.4)
                val d3 = green / 255.0
                val d4 = if (d3 < 0.04045) d3 / 12.92 else Math.pow((d3 + 0.055) / 1.055, 2.4)
                val d5 = blue / 255.0
                val d6 = if (d5 < 0.04045) d5 / 12.92 else Math.pow((d5 + 0.055) / 1.055, 2.4)
                ds[0] = (0.1805 * d6 + (0.3576 * d4 + 0.4124 * d2)) * 100.0
                ds[1] = (0.0722 * d6 + (0.7152 * d4 + 0.2126 * d2)) * 100.0
                ds[2] = (d6 * 0.9505 + (d4 * 0.1192 + d2 * 0.0193)) * 100.0
                // Only Y decides the result. White gives Y = 100 and counts as light; gray 128 on
                // all channels gives about 21.6 and does not.
                if (ds[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        // Builds a QualifiedId from the package name and relative name stored at index i of the
        // name table.
        @JvmStatic
        fun toPairRange(nameTable: NameTable, i: Int): QualifiedId {
            return QualifiedId.of(nameTable.getPackageName(i), nameTable.getRelativeName(i))
        }

        // Resolves theme attribute i. It returns targetColor when the attribute does not resolve,
        // the referenced color resource when resourceId is non-zero, and the raw data value
        // otherwise. A null context throws NullPointerException.
        @JvmStatic
        fun getThemeColor(context: Context?, i: Int, targetColor: Int): Int {
            val themeColor = Util.resolveAttribute(context!!, i) ?: return targetColor
            if (themeColor.resourceId != 0) {
                return context.getColor(themeColor.resourceId)
            } else {
                return themeColor.data
            }
        }

        // Applies the same resource-or-data rule against the view's own context, through
        // resolveRequiredAttribute with the view's class name. There is no fallback color.
        @JvmStatic
        fun getViewThemeColor(view: View?, i: Int): Int {
            val context = view!!.getContext()
            val themeColor = Util.resolveRequiredAttribute(i, view.getContext(), view.javaClass.getCanonicalName())
            if (themeColor.resourceId != 0) {
                return context.getColor(themeColor.resourceId)
            } else {
                return themeColor.data
            }
        }

        // Loads a color state list when the attribute refers to a resource, and wraps a non-zero
        // inline value in a single-color list. It returns null when the attribute does not resolve
        // or its data is 0.
        @JvmStatic
        fun getThemeColorStateList(context: Context?, i: Int): ColorStateList? {
            val typedValue: TypedValue = Util.resolveAttribute(context!!, i) ?: return null
            if (typedValue.resourceId != 0) {
                return ColorStateLists.load(
                    typedValue.resourceId,
                    context.getTheme(),
                    context.getResources()
                )
            }
            return if (typedValue.data != 0) ColorStateList.valueOf(typedValue.data) else null
        }

        // Binds objArr to the statement in 1-based positions, so objArr[0] goes to parameter 1. A
        // null array binds nothing. bindDouble and bindLong take the value first and the index
        // second, while bindNull, bindBlob and bindString take the index first.
        @JvmStatic
        fun bindArguments(statement: SqlStatement, objArr: Array<Any?>?) {
            if (objArr == null) {
                return
            }
            for (i in objArr.indices) {
                val obj: Any? = objArr[i]
                val i2 = i + 1
                if (obj == null) {
                    statement.bindNull(i2)
                } else {
                    when (obj) {
                        is ByteArray -> {
                            statement.bindBlob(i2, obj)
                        }

                        is Float -> {
                            // Float is widened to double, and Int, Short and Byte are widened to
                            // long, so the statement sees only 64-bit numeric values.
                            statement.bindDouble(obj.toDouble(), i2)
                        }

                        is Double -> {
                            statement.bindDouble(obj, i2)
                        }

                        is Long -> {
                            statement.bindLong(obj, i2)
                        }

                        is Int -> {
                            statement.bindLong(obj.toLong(), i2)
                        }

                        is Short -> {
                            statement.bindLong(obj.toLong(), i2)
                        }

                        is Byte -> {
                            statement.bindLong(obj.toLong(), i2)
                        }

                        is String -> {
                            statement.bindString(i2, obj)
                        }

                        is Boolean -> {
                            // Booleans are stored as 1 for true and 0 for false.
                            statement.bindLong((if (obj) 1 else 0).toLong(), i2)
                        }

                        else -> {
                            // Binding stops at the first unsupported type, and any earlier
                            // parameters stay bound to the statement.
                            throw IllegalArgumentException(
                                "Cannot bind $obj at index $i2 Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, " +
                                        "String"
                            )
                        }
                    }
                }
            }
        }

        // Reads the platform EmojiConsistency set by reflection on every access; the result is
        // never cached. A missing class or method, a null result, an element that is not an
        // IntArray, or any thrown error gives an empty set.
        @JvmStatic
        val emojiConsistencySet: Set<*>
            get() {
                try {
                    val invoke = Class.forName("android.text.EmojiConsistency")
                        .getMethod("getEmojiConsistencySet", *arrayOfNulls<Class<*>>(0)).invoke(null)
                        ?: return Collections.emptySet<Any>()
                    val set = invoke as Set<*>
                    for (element in set) {
                        if (element !is IntArray) {
                            return Collections.emptySet<Any>()
                        }
                    }
                    return set
                } catch (th: Throwable) {
                    return Collections.emptySet<Any>()
                }
            }

        // Scores each entry as 2 × |weight − target| + 1 when its italic state differs, and
        // returns the lowest score. The target is 700 when flags bit 1 is set and 400 otherwise;
        // bit 2 asks for italic. With flags 1, a 600 italic entry scores 201 and a 700 upright
        // entry scores 0. An empty array returns null.
        @JvmStatic
        fun selectClosest(list: Array<out Any?>, flags: Int, accessor: FontStyleAccessor): Any? {
            val weight = if ((flags and 1) == 0) 400 else 700
            val italic: Boolean = (flags and 2) != 0
            var out: Any? = null
            var out_distance = Int.MAX_VALUE
            for (element in list) {
                val distance = 2 *
                        Math.abs(accessor.weightOf(element) - weight) +
                        if (accessor.isItalic(element) == italic) 0 else 1
                // The strict comparison keeps the earlier entry on a tie.
                if (out == null || out_distance > distance) {
                    out = element
                    out_distance = distance
                }
            }
            return out
        }

        // Loads the class without running its static initializers (initialize is false). Only
        // ClassNotFoundException becomes null; other linkage errors propagate.
        @JvmStatic
        fun loadClassOrNull(classLoader: ClassLoader, str: String): Class<*>? {
            try {
                return Class.forName(str, false, classLoader)
            } catch (e: ClassNotFoundException) {
                return null
            }
        }

        // Returns the coordinator's bounds as found through BoundsLookup.rootOf, with false as the
        // last argument. Returns Bounds.ZERO when the node has no coordinator.
        @JvmStatic
        fun getLayoutBounds(focusNode: FocusNode): Bounds {
            val coordinator: LayoutCoordinator? = focusNode.coordinator
            if (coordinator != null) {
                return BoundsLookup.rootOf(coordinator).boundsOf(coordinator, false)
            } else {
                return Bounds.ZERO
            }
        }

        // Rejects at once when the member's name is not in BuiltinRules.memberNames. A member
        // whose signature is listed and that takes no value parameters is hidden. Otherwise only
        // built-in members go further, and such a member is hidden when any member it overrides is
        // hidden, checked recursively up the override chain. A built-in with no overridden members
        // is not hidden.
        @JvmStatic
        fun isHiddenBuiltinMember(callableMemberDescriptor: CallableMember): Boolean {
            if (!BuiltinRules.memberNames.contains(callableMemberDescriptor.getName())) {
                return false
            }
            if (CollectionUtil.containsElement(
                    BuiltinRules.memberSignatures,
                    SignatureUtil.signatureOf(callableMemberDescriptor)
                ) &&
                callableMemberDescriptor.valueParams().isEmpty()
            ) {
                return true
            }
            if (!DescriptorUtil.isBuiltin(callableMemberDescriptor)) {
                return false
            }
            val r2 = callableMemberDescriptor.overridden()
            val np = r2 as Collection<*>
            if (np.isEmpty()) {
                return false
            }
            for (next in np) {
                if (isHiddenBuiltinMember(next as CallableMember)) {
                    return true
                }
            }
            return false
        }

        // Reads the per-device fmm_is_lost_device flag, with false as the default. While connected
        // the key is the device info's address; otherwise it is DeviceAddresses.current().
        @JvmStatic
        fun isLostDeviceMode(): Boolean {
            return if (Application.coreService.isConnected) {
                PrefStore.getBoolean(
                    "fmm_is_lost_device",
                    (Application.coreService.deviceInfo.deviceAddress),
                    false
                )
            } else {
                PrefStore.getBoolean("fmm_is_lost_device", DeviceAddresses.current(), false)
            }
        }

        // Wraps the name at index i of the table in a SimpleName.
        @JvmStatic
        fun toUIntRange(nameTable: NameTable, i: Int): SimpleName {
            return SimpleName.of(nameTable.getName(i))
        }

        // Puts null before any value. The same reference, including two nulls, gives 0; a null
        // first gives -1 and a null second gives 1. Other pairs use the first value's compareTo
        // unchecked, so values of unrelated types can throw ClassCastException.
        @JvmStatic
        fun compareNullable(comparable1: Comparable<*>?, comparable2: Comparable<*>?): Int {
            if (comparable1 === comparable2) {
                return 0
            }
            if (comparable1 == null) {
                return -1
            }
            if (comparable2 == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (comparable1 as Comparable<Any>).compareTo(comparable2)
        }

        // Always starts with RING and adds one entry for each supported feature flag. The
        // lost-mode entry follows from the level rule below.
        @JvmStatic
        fun buildFeatureList(): JsonArray {
            val jsonArray = JsonArray()
            jsonArray.add("RING")

            if (FeatureChecker.supports(Feature.OFFLINE_FINDING)) {
                jsonArray.add("SET_DEVICE_INFO")
            }
            if (FeatureChecker.supports(Feature.RING_ON_WEARING)) {
                jsonArray.add("F_RINGONWEARING")
            }
            if (FeatureChecker.supports(Feature.IN_CRADLE)) {
                jsonArray.add("F_INCRADLE")
            }
            // No status message reports a multi-client level, so it stays unknown (0).
            val multiClientLevel = 0
            // With the level at 0, the fallback of 4 is used, which exceeds 3, so F_LOST_MODE is
            // always added. A positive level would be capped at 4 and would add the entry only
            // when it reached 4.
            val supportMulticlientLevel =
                if (multiClientLevel > 0) Math.min(multiClientLevel.toDouble(), 4.0).toInt() else 4
            if (supportMulticlientLevel > 3) {
                jsonArray.add("F_LOST_MODE")
            }

            return jsonArray
        }

        // Returns datastore/<str> under the application context's files directory. Neither the
        // file nor the folder is created here.
        @JvmStatic
        fun getDataStoreFile(context: Context, str: String): File {
            return File(
                context.getApplicationContext().getFilesDir(),
                "datastore/" + str
            )
        }

        // Publishes "<package>:1" or "<package>:0" under key IN_SYNC_BUDS_CONNECTED by inserting
        // into the content provider at the fixed URI. Any exception from the insert is logged and
        // swallowed, so callers get no sign that it failed.
        @JvmStatic
        fun notifySoundAliveSync(z: Boolean) {
            val sb = StringBuilder()
            sb.append(Application.getContext().getPackageName())
            sb.append(":")
            sb.append(if (z) 1 else 0)
            val sb2 = sb.toString()
            Log.i("Berry_SoundAliveManager", "set key: IN_SYNC_BUDS_CONNECTED ;value: " + sb2)
            val contentValues = ContentValues()
            contentValues.put("IN_SYNC_BUDS_CONNECTED", sb2)
            try {
                Application.getContext().getContentResolver().insert(
                    Uri.parse("content://com.sec.android.app.soundalive.compatibility.SAContentProvider"),
                    contentValues
                )
            } catch (e: Exception) {
                Log.w("Berry_SoundAliveManager", "Exception occurs, can't execute requested insert")
                e.printStackTrace()
            }
        }

        // When either group is empty, the other is returned as is. Only two non-empty groups are
        // wrapped in a CompositeGroup, with first before second.
        @JvmStatic
        fun concatIterables(first: AnnotationGroup, second: AnnotationGroup): AnnotationGroup {
            if (first.isEmpty()) {
                return second
            } else {
                return if (second.isEmpty()) first else CompositeGroup(arrayOf<AnnotationGroup>(first, second))
            }
        }

        // A ResumableLambda creates its own coroutine from receiver and completion. Any other
        // function gets a DirectStart when the completion's context is exactly
        // EmptyCoroutineContext, and an InterceptedStart that is also given that context
        // otherwise.
        @JvmStatic
        fun createCoroutineUnintercepted(
            p: TwoArgFunction,
            receiver: Any?,
            completion: Resumable
        ): Resumable {
            val coroutineUnintercepted: Resumable
            if (p is ResumableLambda) {
                coroutineUnintercepted = p.create(receiver, completion)
            } else {
                val context = completion.context
                coroutineUnintercepted = if (context === EmptyCoroutineContext) DirectStart(
                    p,
                    receiver,
                    completion
                ) else InterceptedStart(completion, context, p, receiver)
            }
            return coroutineUnintercepted
        }

        // Scales base's own alpha by the factor and rounds, so a factor of 0.5 with an opaque base
        // gives 128 (127.5 rounded up). That translucent base and targetColor then go to
        // ColorMath.composite.
        @JvmStatic
        fun blendColor(targetColor: Int, alpha: Float, base: Int): Int {
            val finalAlpha: Int = Math.round(alpha * Color.alpha(base))
            return ColorMath.composite(ColorMath.withAlpha(base, finalAlpha), targetColor)
        }

        // Appends a BorderModifier built from border and isEnable to the chain. The isNaming
        // argument is not read.
        @JvmStatic
        fun withBorder(
            modifier: ModifierChain,
            border: BorderSpec?,
            isNaming: Boolean,
            isEnable: Boolean
        ): ModifierChain {
            return modifier.then(
                BorderModifier(border, 0, isEnable, 2)
            )
        }

        @JvmStatic
        fun isSameInt(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        // Packs fontWeight and fontSize into a TextSize and calls RenderText inside its own
        // restart group. When bit 16 of i2 is set, the modifier argument is replaced by
        // EmptyModifier.instance. After the group ends, a SizedTextRestart holding the same
        // arguments is attached so the composer can rerun this call.
        @JvmStatic
        fun RenderTextWithSize(
            textData: TextData,
            fontSize: Float,
            fontWeight: Int,
            textColor: ColorSource,
            modifier: ModifierChain?,
            composer: ComposerHandle,
            startRestartGroup: Int,
            i2: Int
        ) {
            // This startRestartGroup must be matched by the endRestartGroup below on every path,
            // and the fixed key must stay stable between runs.
            composer.startRestartGroup(-1548649249)
            val modifier2 = if ((i2 and 16) != 0) EmptyModifier.instance else modifier

            // The incoming bits are shifted right by 3, masked with 0x1c00, and ORed with 520. For
            // example, 0xE000 becomes 0x1C00 | 520, while 0x1008 contributes nothing and leaves
            // just 520.
            RenderText(
                textData,
                TextSize(fontWeight, fontSize),
                textColor,
                modifier2,
                composer,
                ((startRestartGroup shr 3) and 0x1c00) or 520,
                0
            )

            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = SizedTextRestart(
                    textData,
                    fontSize,
                    fontWeight,
                    textColor,
                    modifier2,
                    startRestartGroup,
                    i2,
                    1
                )
            }
        }

        // Builds a TextStyleSpec from textData and textSize and emits the text inside a restart
        // group with nested groups. Bit 8 of i3 replaces the modifier with EmptyModifier.instance;
        // without that bit, a null modifier throws NullPointerException. Every startGroup has a
        // matching endGroup on each path.
        @JvmStatic
        fun RenderText(
            textData: TextData,
            textSize: TextSize,
            textColor: ColorSource,
            modifier: ModifierChain?,
            composer: ComposerHandle,
            startRestartGroup: Int,
            i3: Int
        ) {
            composer.startRestartGroup(1484664416)
            val resolvedModifier: ModifierChain = if ((i3 and 8) != 0) EmptyModifier.instance else modifier!!

            composer.startGroup(668459352)
            // textColor is used as given when the local display mode equals 1 or the text is
            // emphasized. Otherwise the palette's altText color replaces it.
            val booleanValue = DisplayMode.same(
                (composer.consume(Locals.LOCAL_DISPLAY_MODE) as DisplayMode).value,
                1
            )
            val emphasized = textData.emphasized
            val resolvedColor =
                if (booleanValue || emphasized) textColor else (composer.consume(
                    ThemeLocals.LOCAL_PALETTE
                ) as Palette).altText
            composer.endGroup(false)
            val packedSize = PackedSize(
                com.bumptech.glide.e_2.M(4294967296L, textSize.size)
            )
            val weightValue = WeightValue(textSize.weight)
            val styleValue = StyleValue(textData.styleValue)
            val lineValue = LineValue(textData.lineValue)
            val unit = SizeUnit.DP

            // The color comes from the resolved value, the size and weight from textSize, and the
            // family, alignment, wrapping, line and spacing values from textData. The unit is
            // always SizeUnit.DP.
            val textStyle = TextStyleSpec(
                resolvedColor,
                packedSize,
                weightValue,
                styleValue,
                textData.family,
                textData.alignValue,
                textData.wrapFlag,
                unit,
                0,
                lineValue,
                textData.spacingValue,
                520
            )

            // A non-null label is added as a LabelProperty semantics entry. An AlphaModifier is
            // then always appended: 1.0 for enabled text and 0.6 for disabled text.
            val label = textData.label
            var finalModifier: ModifierChain =
                if (label != null) Semantics.withProperty(resolvedModifier, LabelProperty(label, 1)) else resolvedModifier
            val f3 = if (textData.enabled) 1.0f else 0.6f
            finalModifier = finalModifier.then(AlphaModifier(f3))

            // Emphasized text also gets a SemanticsTag with the value "true" under a fixed key.
            if (emphasized) {
                finalModifier = finalModifier.then(SemanticsTag(-369098752, "true"))
            }

            // A null text still opens and closes a group, with its own key, so both branches leave
            // the same number of groups open and closed.
            if (textData.text != null) {
                composer.startGroup(668461127)
                com.bumptech.glide.d_2.d(
                    textData.text,
                    finalModifier,
                    textStyle,
                    textData.maxLines,
                    0.0f,
                    composer,
                    0,
                    0
                )
                composer.endGroup(false)
            } else {
                composer.startGroup(668461425)
                composer.endGroup(false)
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The restart block keeps resolvedModifier rather than the raw argument, so a
                // rerun does not need the i3 bit to pick the empty modifier again.
                endRestartGroup.updateBlock = RenderTextRestart(
                    textData,
                    textSize,
                    textColor,
                    resolvedModifier,
                    startRestartGroup,
                    i3,
                    1
                )
            }
        }


        // Uses textData.color, or the palette's mainText when that is null. It renders through
        // RenderTextWithSize when the local render target is PRIMARY, and through
        // PrefStore.RenderTextFallback otherwise. Both calls pass a null modifier with bit 16 set,
        // and on the PRIMARY path that bit makes RenderTextWithSize use EmptyModifier.instance.
        @JvmStatic
        fun RenderTextDefault(
            textData: TextData,
            fontSize: Float,
            fontWeight: Int,
            composer: ComposerHandle,
            startRestartGroup: Int
        ) {
            composer.startRestartGroup(-2038836178)
            composer.startGroup(607598461)
            val textColor: ColorSource = textData.color
                ?: (composer.consume(ThemeLocals.LOCAL_PALETTE) as Palette).mainText
            composer.endGroup(false)
            // Keeps bits 0x70 and 0x380 of the incoming value and sets 0x1008. For example, 0x3F5
            // gives 0x70 | 0x380 | 0x1008 = 0x13F8.
            val flags = (startRestartGroup and 0x70) or 0x1008 or (startRestartGroup and 0x380)
            if (composer.consume(Locals.LOCAL_RENDER_TARGET) == RenderTargets.PRIMARY) {
                composer.startGroup(607598577)
                RenderTextWithSize(
                    textData,
                    fontSize,
                    fontWeight,
                    textColor,
                    null,
                    composer,
                    flags,
                    16
                )
                composer.endGroup(false)
            } else {
                composer.startGroup(607598652)
                PrefStore.RenderTextFallback(
                    textData,
                    fontSize,
                    fontWeight,
                    textColor,
                    null,
                    composer,
                    flags,
                    16
                )
                composer.endGroup(false)
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = DefaultTextRestart(
                    textData,
                    fontSize,
                    fontWeight,
                    startRestartGroup,
                    0
                )
            }
        }

        // Reads a big-endian int count, then one more int per step of a range starting at 1 with
        // step 1, and returns the ints as VersionNumbers. For example, a count of 3 followed by 1,
        // 2, 0 gives [1, 2, 0]. A stream that ends early throws EOFException, and the stream is
        // left open.
        @JvmStatic
        fun readIntArrayFromStream(inputStream: InputStream?): VersionNumbers {
            val dataInputStream = DataInputStream(inputStream)
            val range: IntRangeBase = SteppedIntRange(1, dataInputStream.readInt(), 1)
            val list = ArrayList<Int>(CollectionSizes.sizeOf(range))
            val it: StepIterator = range.iterator()
            while (it.hasMore) {
                it.nextInt()
                list.add(dataInputStream.readInt())
            }
            val ints = CollectionUtil.toIntArray(list)
            return VersionNumbers(Arrays.copyOf(ints, ints.size))
        }

        // For a ResumableImpl, computes the intercepted form once and caches it in interceptedRef.
        // With an interceptor in the context, the impl is wrapped in DispatchedResumable;
        // otherwise it is used as is. Later calls return the cached value, and any other Resumable
        // is returned unchanged.
        @JvmStatic
        fun unwrapCompletion(continuation: Resumable): Resumable {
            val impl: ResumableImpl? = continuation as? ResumableImpl
            if (impl != null) {
                val intercepted: Resumable? = impl.interceptedRef
                if (intercepted == null) {
                    val element: ContextEntry? = impl.context.get(ContinuationInterceptor.Key) as ContextEntry?
                    val intercepted2: Resumable =
                        if (element != null) DispatchedResumable(element as Dispatcher, impl) else impl
                    impl.interceptedRef = intercepted2
                    return intercepted2
                }
                return intercepted
            }
            return continuation
        }

        // Snaps to 2.5-degree steps, shifts by 270 degrees and scales a full turn to 1440.
        @JvmStatic
        fun convertAngle(f: Float): Float {
            // For example, 91.0 truncates to 90.0, then 90 − 270 + 360 = 180, and 180 × 4 = 720.
            // Truncation is toward zero, and Kotlin's % keeps the sign, so inputs below −90 give
            // negative results; −100 gives −40.
            return (((((f / 2.5f).toInt().toFloat() * 2.5f - 270.0f + 360.0f) % 360.0f) * 1440.0f) / 360.0f)
        }

        // Sends an SppMessage built from the byte 124 and a payload whose first byte is 1 or 0 for
        // spatial audio. A second byte, for head tracking, is added only when HEAD_TRACKING_ON_OFF
        // is supported, so the payload has 1 or 2 bytes. After the send, the spatial-audio update
        // action string and the application context are passed on.
        @JvmStatic
        fun sendSpatialAudioUpdate(earBudsInfo: EarBudsInfo) {
            val linkedList = LinkedList<Byte>()
            linkedList.add((if (earBudsInfo.spatialAudioOn) 1.toByte() else 0.toByte()))
            if (FeatureChecker.supports(
                    Feature.HEAD_TRACKING_ON_OFF
                )
            ) {
                linkedList.add((if (earBudsInfo.headTrackingOn) 1.toByte() else 0.toByte()))
            }
            val controller: CoreController = Application.coreService
            controller.sendSppMessage(
                SppMessage(
                    124.toByte(),
                    linkedList.toByteArray()
                )
            )
            androidx.activity.b_2.u(
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE",
                Application.getContext()
            )
        }

        // True only when the focus node's coordinator has an owner node and both that node's y()
        // and x() return true. A missing coordinator or owner gives false.
        @JvmStatic
        fun isLeftSideFocus(focusNode: FocusNode): Boolean {
            val coordinator = focusNode.coordinator
            return (coordinator != null && coordinator.ownerNode != null && coordinator.ownerNode!!.y()) && (
                    (focusNode.coordinator != null && focusNode.coordinator!!.ownerNode != null) && (focusNode.coordinator!!.ownerNode!!.x())
                    )
        }
    }
}
