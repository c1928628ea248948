/*
 * Wraps one untyped target with an integer tag, so that a single class can act as many kinds of
 * callback. It handles activity results, network call results, permission dialog actions,
 * ContentInfo builder setters, a visitor over declarations, Lottie network cache files, Bluetooth
 * profile connection and the download and install confirm buttons. Each method casts target to the
 * one type it needs, so an instance may only be called through methods that match what it was
 * built with; any other call fails with a ClassCastException. The tag is fixed at construction and
 * picks the initial target in the single-argument constructor, the download or install branch in
 * the two cancel handlers, and what toString returns.
 */
package app.core

import Ec.P_2
import Ec.f_2
import Kb.v_2
import Oa.C_2
import Oa.E_2
import Oa.G_2
import Oa.W_2
import Oa.Z_2
import Oa.c0_2
import Ua.D_2
import Ua.I_2
import Ua.S_2
import Ua.i_2
import Ua.l_2
import Ua.n_2
import Ua.s_2
import Ua.t_2
import Ua.y_2
import Xa.K_2
import Xa.L_2
import Xa.U_2
import Xa.w_2
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.u_2
import app.cache.AppLogger
import app.confirm.DownloadConfirmView
import logging.DebugLog
import device.DeviceTypeHolder
import events.EventBus
import network.NetworkManagerHolder
import app.event.EventDispatcher
import app.fmm.task.TaskState
import app.install.InstallConfirmModel
import app.installconfirm.InstallConfirmView
import app.install.InstallController
import app.intent.ExceptionUtil
import app.intent.RetryHandler
import app.layout.TypefaceLayout
import app.log.LottieCacheHost
import app.log.ShtCoreUtil
import notificationmodel.NotificationId
import app.permission.PermissionHandler
import app.schedule.ScheduleInstallDialog
import database.FotaDatabase
import logging.LogUtil
import app.util.cancelNotification
import app.view.PreferenceStore
import eventtypes.CoreEvent
import com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity
import com.welveza.ui.installconfirm.XUIInstallConfirmActivity
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue

/**
 * target is mutable and nullable; every method that casts it with as throws while it is still null
 * or holds another type.
 */
class MultiTypeHolder(val tag: Int, var target: Any?) :
    ActivityResultCallback<ActivityResult>,
    f_2<Any?>,
    s_2<t_2>,
    l_2<Any?, Unit>,
    W5.a_2<String>,
    R4.b_2,
    k4.j_2,
    PermissionHandler,
    c4.e_2<Any?, Any?>,
    d1.c_2 {

    /**
     * Starts with a null target, so target has to be assigned before any casting method is called.
     */
    constructor(tag: Int, flag: Boolean) : this(tag, null)

    /**
     * Tag 13 holds the C_2 container that H and y cast back and pass to every object they create.
     */
    constructor(container: C_2) : this(13, container)

    /**
     * Tag 14 holds the device that connectAllProfiles invokes its method on.
     */
    constructor(device: BluetoothDevice) : this(14, device)

    // The initial target depends on the tag.
    constructor(tag: Int) : this(
        tag,
        when (tag) {
            // Capacity is fixed at 25; further offer calls return false and put calls block until
            // space frees.
            3 -> LinkedBlockingQueue<Any?>(25)
            // 10 is only the initial capacity; the array grows as keys are added.
            6 -> SparseArray<Any?>(10)
            15 -> Ha.a_2.n(Looper.getMainLooper())
            17 -> HashSet<Any?>()
            27 -> HashMap<Any?, Any?>()
            else -> null
        }
    )

    /**
     * Tag 29; a, B, L and p all cast target to ContentInfo.Builder, so those calls work only if
     * the value built here is one.
     */
    constructor(data: ClipData, source: Int) : this(29, F5.a_2.i(data, source))

    /**
     * Builds a fresh ContentInfo on every call from whatever B, L and p have set on the same
     * builder so far, so those setters must run first for their values to be included.
     */
    override fun a(): d1.g_2 {
        val builder = target as ContentInfo.Builder
        return d1.g_2(
            B5.d_2(builder.build())
        )
    }

    override fun a_4(): t_2 {
        return target as Mb.b_2
    }

    /**
     * Reads items[0] without a size check, so an empty list throws IndexOutOfBoundsException; only
     * the first item's c() picks the result type.
     */
    override fun t0(): Z3.e_2<*, *> {
        val items = target as List<j4.a_2<*>>
        return if (items[0].c()) {
            Z3.j_2(1, items)
        } else {
            Z3.m_2(items)
        }
    }

    /**
     * A plain file sitting at the directory path is deleted first, because mkdirs cannot create a
     * directory over it; the check runs on every call, so a cleared cache directory is recreated.
     */
    fun getLottieNetworkCacheDir(): File {
        val host = target as LottieCacheHost
        val context = host.context
        val cacheDir = File(context.getCacheDir(), "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @Throws(IOException::class)
    fun writeCacheFile(url: String, inputStream: InputStream, entry: f4.b_2): File {
        // Passes true, so the name gets the temporary suffix form from lottieCacheFileName.
        val name = lottieCacheFileName(url, entry, true)
        val cacheDir = getLottieNetworkCacheDir()
        val file = File(cacheDir, name)
        try {
            val fos = FileOutputStream(file)
            try {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                while (true) {
                    val n = inputStream.read(buffer)
                    if (n == -1) break
                    fos.write(buffer, 0, n)
                }
                fos.flush()
            } finally {
                // The nested finally blocks close the output stream and then the input stream even
                // when the copy throws; the IOException still reaches the caller.
                fos.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    override fun G(typeface: Typeface) {
        val layout = target as TypefaceLayout
        // The layout is marked clean only when updateTypeface reports that the typeface was
        // applied.
        val applied = layout.updateTypeface(typeface)
        if (applied) {
            layout.setLayoutDirty(false)
        }
    }

    fun connectAllProfiles(): Int {
        return try {
            Log.e("Berry_BluetoothDeviceApi", "invokeConnectAllProfile")
            // Looked up by reflection, so when the device class lacks this method the exception is
            // caught and -1 is returned.
            val method = BluetoothDevice::class.java.getMethod("semConnect")
            // A return value that is not an Int throws inside the try and also yields -1.
            val result = method.invoke(target as BluetoothDevice) as Int
            result
        } catch (e: Throwable) {
            Log.e("Berry_BluetoothDeviceApi", "invokeConnectAllProfile error: $e")
            ExceptionUtil.logException(e)
            -1
        }
    }

    /**
     * The throwable is wrapped first, then handed to the same sink j that onResponse uses, so the
     * sink gets both outcomes through one entry point.
     */
    override fun onFailure(call: Ec.c_2<Any?>, t: Throwable) {
        val response = com.bumptech.glide.c_2.m(t)
        val sink = target as Xb.j_2
        sink.j(response)
    }

    override fun onResponse(call: Ec.c_2<Any?>, response: P_2<Any?>) {
        val sink = target as Xb.j_2
        sink.j(response)
    }

    override fun get(): String {
        val supplier = target as pa.a_2<*>
        // Throws NullPointerException instead of returning null when the supplied context has no
        // package name.
        val pkg = (supplier.get() as Context).getPackageName()
        if (pkg == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return pkg
    }

    /**
     * Returning null means this declaration kind produces no result; e, A and v instead delegate
     * to H.
     */
    override fun I(d: I_2, data: Unit): Any? = null

    override fun D(d: D_2, data: Unit): Any? = null

    override fun i(d: y_2, data: Unit): Any? = null

    override fun e(d: L_2, data: Unit): Any? {
        return H(d, data)
    }

    override fun A(d: i_2, data: Unit): Any? {
        return H(d, data)
    }

    override fun H(d: t_2, data: Unit): Any? {
        // Every declaration routed through H is paired with the container held in target.
        return E_2(target as C_2, d)
    }

    override fun I0(): Boolean {
        val items = target as List<*>
        // True only for a list of exactly one item whose c() holds; an empty list or two
        // qualifying items both give false.
        return items.size == 1 && (items[0] as j4.a_2<*>).c()
    }

    fun onCancelClicked() {
        // Tag 9 means target is the download confirm screen; every other tag assumes the install
        // confirm screen.
        when (tag) {
            9 -> {
                val xUIDownloadConfirmActivity = target as XUIDownloadConfirmActivity
                val controller = xUIDownloadConfirmActivity.presenter
                // Nothing at all happens when the presenter does not allow the action.
                val shouldSendGotoInstall = controller.isDownloadActionAllowed()
                if (shouldSendGotoInstall) {
                    DebugLog.d("")
                    com.bumptech.glide.c_2.O("701", "7003")
                    DebugLog.d("")
                    // Resets the network state, dispatches the user-cancel event and sets the
                    // stored status to 0 before closing the screen.
                    NetworkManagerHolder.instance.setState(0)
                    EventDispatcher.dispatch(CoreEvent.XEVENT_DL_USER_CANCEL_DOWNLOAD)
                    FotaDatabase.setFumoStatus(0)
                    val basePresenter = controller.view as DownloadConfirmView
                    basePresenter.finish()
                }
            }
            else -> {
                val xUIInstallConfirmActivity = target as XUIInstallConfirmActivity
                val controller = xUIInstallConfirmActivity.presenter
                val shouldShowDialog = controller.isInstallActionAllowed()
                if (shouldShowDialog) {
                    DebugLog.d("")
                    com.bumptech.glide.c_2.O("702", "7007")
                    val fm = (controller.view as XUIInstallConfirmActivity).supportFragmentManager
                    // Looking the dialog up by its tag keeps repeated taps from stacking a second
                    // schedule dialog.
                    val existing = fm.findFragmentByTag("DIALOG_FOR_SCHEDULE_INSTALL")
                    if (existing == null) {
                        ScheduleInstallDialog().show(fm, "DIALOG_FOR_SCHEDULE_INSTALL")
                    }
                }
            }
        }
    }

    fun onCancelReleased() {
        when (tag) {
            9 -> {
                val xUIDownloadConfirmActivity = target as XUIDownloadConfirmActivity
                val controller = xUIDownloadConfirmActivity.presenter
                val shouldSendGotoInstall = controller.isDownloadActionAllowed()
                if (shouldSendGotoInstall) {
                    DebugLog.d("")
                    com.bumptech.glide.c_2.O("701", "7004")
                    DebugLog.d("")
                    // A stored status of 200 leads to the firmware space check; any other value,
                    // for example 0 after a cancel, posts the connect event instead.
                    val status = FotaDatabase.getFumoStatus()
                    if (status == 200) {
                        ShtCoreUtil.checkFirmwareSpace()
                    } else {
                        EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null)
                    }
                    val basePresenter = controller.view as DownloadConfirmView
                    basePresenter.finish()
                }
            }
            else -> {
                val xUIInstallConfirmActivity = target as XUIInstallConfirmActivity
                val controller = xUIInstallConfirmActivity.presenter
                val shouldSendGotoInstall = controller.isInstallActionAllowed()
                if (shouldSendGotoInstall) {
                    val introModel = controller.model as InstallConfirmModel
                    // Clears the waiting flag and disables both buttons before installing, so
                    // further taps on this screen cannot start a second install.
                    introModel.awaitingUserInput = false
                    val userInputPresenter = controller.view as InstallConfirmView
                    val view = userInputPresenter as XUIInstallConfirmActivity
                    val binding = view.binding
                    binding.primaryButton.setEnabled(false)
                    binding.secondaryButton.setEnabled(false)
                    DebugLog.d("")
                    com.bumptech.glide.c_2.O("702", "7006")
                    // Order: cancel the primary notification, start the install, flush logs,
                    // notify the device holder, then close the screen.
                    cancelNotification(NotificationId.XDM_NOTIFICATION_ID_PRIMARY)
                    DebugLog.d("")
                    InstallController.instance.startInstall()
                    LogUtil.flush()
                    DeviceTypeHolder.instance.onInstallStarted()
                    userInputPresenter.finish()
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        // A null data intent, a result code other than RESULT_OK or a missing query extra all
        // leave the search view untouched.
        if (data != null) {
            val code = result.resultCode
            AppLogger.logDebug("SearchResultActivity", "onActivityResult::getResultCode: $code")
            if (code == Activity.RESULT_OK) {
                val resultIntent = result.data
                if (resultIntent != null) {
                    val intent = resultIntent
                    val query = intent.getStringExtra("query")
                    if (query != null) {
                        val activity = target as SearchResultActivity
                        val searchView = activity.searchView
                        // When the activity has no search view yet, the returned query is dropped.
                        if (searchView != null) {
                            searchView.x(query)
                            AppLogger.logDebug("SearchResultActivity", "query : $query")
                        }
                    }
                }
            }
        }
    }

    /**
     * state.activity is cast to Activity unchecked, so it must be non-null whatever branch runs.
     */
    override fun dismissAndExit() {
        val state = target as TaskState
        val dialog = state.dialog as AlertDialog?
        if (dialog != null) {
            dialog.dismiss()
        }
        // With finishAll set the task is finished; launch and home activities then trigger
        // finishAffinity again further down.
        if (state.finishAll) {
            val activity = state.activity as Activity
            activity.finishAffinity()
        }
        val ctx = state.activity as Activity
        // The terms screen is told the permission dialog is done so that it can continue its own
        // flow.
        if (ctx is TermsAndConditionsActivity) {
            ctx.onPermissionDialogFinished()
        }
        val activity = state.activity as Activity
        if (activity is LaunchActivity || activity is HomeOneUI8xActivity || activity is HomeActivity) {
            val completing = state.activity as Activity
            completing.finishAffinity()
        }
    }

    fun refreshHomeFragment() {
        val wrapper = target as u_2
        wrapper.H.R()
    }

    override fun F0(): List<*> {
        // Returns target itself as the list; the cast makes no copy.
        val list = target as List<*>
        return list
    }

    /**
     * B, L and p each change the same builder that a() later builds from.
     */
    override fun B(uri: Uri) {
        val builder = target as ContentInfo.Builder
        F5.a_2.x(builder, uri)
    }

    override fun L(flags: Int) {
        val builder = target as ContentInfo.Builder
        F5.a_2.w(builder, flags)
    }

    override fun p(extras: Bundle) {
        val builder = target as ContentInfo.Builder
        F5.a_2.y(builder, extras)
    }

    override fun openAppPermissionSettings() {
        val state = target as TaskState
        val activity = state.activity as Activity
        val pkgName = activity.getPackageName()
        // Builds a package: URI from this app's package name, which the settings intent uses to
        // open this app's details page.
        val packageUri = Uri.parse("package:$pkgName")
        // The preference flag is written before the settings screen is started.
        PreferenceStore.putValue("request_permission_from_setting", true)
        val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri)
        (state.activity as Activity).startActivity(settingsIntent)
        val ctx = state.activity as Activity
        val isHomeActivity = ctx is HomeOneUI8xActivity || ctx is HomeActivity
        // Home activities finish their task once settings is opened; the terms screen is notified
        // instead.
        if (isHomeActivity) {
            ctx.finishAffinity()
        }
        val termsCtx = state.activity as Activity
        val isTerms = termsCtx is TermsAndConditionsActivity
        if (isTerms) {
            (termsCtx as TermsAndConditionsActivity).onPermissionDialogFinished()
        }
    }

    override fun C(modality: Int): s_2<t_2> {
        // Each of these builder-style methods ignores its argument and returns this, so a chain of
        // them leaves the object unchanged.
        return this
    }

    override fun w(kind: Int): s_2<t_2> {
        return this
    }

    override fun E(): s_2<t_2> = this

    override fun o(type: v_2): s_2<t_2> = this

    override fun l(contextReceiverTypes: List<*>): s_2<t_2> = this

    override fun d(owner: Ua.j_2): s_2<t_2> = this

    override fun t(name: tb.f_2): s_2<t_2> = this

    override fun F(): s_2<t_2> = this

    override fun K(): s_2<t_2> = this

    override fun b(annotations: w_2): s_2<t_2> = this

    override fun h(additionalAnnotations: Va.h): s_2<t_2> = this

    override fun x(visibility: n_2): s_2<t_2> = this

    override fun f(): s_2<t_2> = this

    override fun s(): s_2<t_2> = this

    override fun u(): s_2<t_2> = this

    override fun z(): s_2<t_2> = this

    /**
     * j gives no result for this declaration kind.
     */
    override fun j(d: w_2, data: Unit): Any? = null

    // Picks the property implementation by mutability and by how many receivers the property has.
    override fun y(d: Ua.L_2, data: Unit): Any? {
        // Counts the non-null values of A() and K(), giving 0, 1 or 2; for example H() true, A()
        // set and K() null gives 1 and selects Oa.I_2.
        val chainCount =
            (if (d.A() != null) 1 else 0) +
            (if (d.K() != null) 1 else 0)
        val hasField = d.H()
        val context = target as C_2
        return if (hasField) {
            when (chainCount) {
                0 -> G_2(context, d)
                1 -> Oa.I_2(context, d)
                2 -> Oa.K_2(context, d)
                else -> throw Da.a_2("Unsupported property: $d", 1)
            }
        } else {
            when (chainCount) {
                0 -> W_2(context, d)
                1 -> Z_2(context, d)
                2 -> c0_2(context, d)
                else -> throw Da.a_2("Unsupported property: $d", 1)
            }
        }
    }

    override fun q(d: Ua.e_2, data: Unit): Any? = null

    override fun c(d: U_2, data: Unit): Any? = null

    override fun v(d: K_2, data: Unit): Any? {
        return H(d, data)
    }

    override fun n(d: S_2, data: Unit): Any? = null

    override fun r(d: Ib.u_2, data: Unit): Any? {
        return null
    }

    override fun k(error: k4.l_2) {
        val failureDetail = error.t
        // The fault code bytes are decoded with the charset in Vb.a_2.a; a null or non-ByteArray c
        // throws here before anything is logged.
        val faultCode = String(failureDetail.c as ByteArray, Vb.a_2.a)
        Log.i("Berry_SendLMSHelper", "Fail to send Message to parent, Status Code(" + failureDetail.b + "), Fault Code (" + faultCode + ")")
        // Only status 403 can trigger a retry; every other status is only logged.
        if (failureDetail.b == 403) {
            Lb.a_2.n("retryWithNewAccessToken() numberRetry: ", "Berry_SendLMSHelper", RetryHandler.retryCount)
            // Retry at most once with a fresh access token.
            if (RetryHandler.retryCount < 1) {
                // The counter lives on RetryHandler, not on this instance, so once it reaches 1
                // every later 403 only logs.
                RetryHandler.retryCount += 1
                val retryHandler = target as RetryHandler
                retryHandler.retry()
            }
        }
    }

    override fun toString(): String {
        return when (tag) {
            // For tag 18, target must be a String, and it is returned as the text; other tags use
            // the default object text.
            18 -> target as String
            else -> super.toString()
        }
    }

    companion object {
        // Builds a cache file name from the URL; names that get too long are replaced by their MD5 hex digest.
        @JvmStatic
        fun lottieCacheFileName(filename: String, entry: f4.b_2, temporary: Boolean): String {
            // entry.t is the suffix added at the end of the name; the temporary form changes it
            // before the length limit is worked out.
            var cacheName = entry.t
            if (temporary) {
                cacheName = Lb.a_2.i(".temp", cacheName)
            }
            var hashName = filename
            hashName = Regex("\\W+").replace(hashName, "")
            // The name plus suffix is kept within 242 characters; with a 10-character suffix any
            // stripped name over 232 characters is replaced.
            if (hashName.length > 242 - cacheName.length) {
                try {
                    val md5 = MessageDigest.getInstance("MD5")
                    // toByteArray encodes as UTF-8; MD5 gives 16 bytes, which become 32 lowercase
                    // hex characters, each byte padded to two digits.
                    val md5Bytes = md5.digest(hashName.toByteArray())
                    val sb = StringBuilder()
                    var i = 0
                    while (i < md5Bytes.size) {
                        sb.append(String.format("%02x", md5Bytes[i]))
                        i++
                    }
                    hashName = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // When MD5 is unavailable, the name is cut to exactly the allowed length
                    // instead.
                    hashName = hashName.substring(0, 242 - cacheName.length)
                }
            }
            // For the same URL and entry the name is always the same, so a later lookup finds the
            // file written earlier.
            return "lottie_cache_" + hashName + cacheName
        }
    }

}
