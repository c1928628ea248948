/*
 * Bundles many unrelated helpers into one class. The constructor used fixes the role: it stores
 * role-specific objects in primary, secondary and tertiary and records a kind. Each method casts
 * those fields to the types its role needs, so calling a method on an instance built for another
 * role fails with ClassCastException. The roles include posting a Firebase Messaging notification,
 * scanning text for emoji sequences, reading and writing a settings search index through a
 * ContentResolver, and exchanging JSON messages with remote Messengers. Others supply ViewModels,
 * pool objects, rewind an image stream for header parsers, store tokens, cache locales and send
 * diagnostic logs. The companion holds lazily created shared instances and stateless helpers for
 * LIKE escaping, emoji span deletion and the device status JSON.
 */
package app.buds.helper

import appregistry.AppInfo as DeviceAddress
import agreement.AgreementCallback
import agreement.AgreementRequest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.KeyEvent
import androidx.core.graphics.drawable.IconCompat
import androidx.emoji2.text.DefaultGlyphChecker
import androidx.emoji2.text.EmojiSpan
import androidx.emoji2.text.o_2
import androidx.emoji2.text.r_2
import androidx.fragment.app.A_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.M_2
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import animation.ShapeAnimation
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil as DeviceNames
import app.intent.BitUtil as Receivers
import app.buffers.ByteArrayPool
import codec.JsonCodec
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.InputStreamRewinder
import com.google.firebase.iid.FirebaseInstanceId
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity
import common.EmojiMetadata
import common.ImageDownload
import app.fmm.task.BroadcastDispatcher as IncomingHandler
import common.NotificationUtil
import common.TaskRunnable
import compat.ReceiverCompat
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags as FeatureManager
import res.StringRes
import daynight.DelegateHost
import daynight.TwilightState
import app.syvelor.MultiReceiver as DeviceReceiver
import netdata.ValueHolder as DiagConfig
import analytics.AnalyticsLog as DiagLog
import emojiscan.ExclusionCallback
import encoding.EncodingException
import encoding.ObjectEncoder
import encoding.ValueEncoder
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedQueryItem as SavedQuery
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem as SearchEntry
import app.suggest.SavedSuggestionItem as SearchTag
import extras.EmptyExtras
import extras.Extras
import extras.MutableExtras
import app.html.SearchUtil as SearchFilter
import frame.FrameCallbackAdapter
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.LevenshteinSearch.Result as DistanceResult
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.ResultWrapper as RankedMatch
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch.CandidateWord as SearchRequest
import app.bufferutil.Checks as Require
import java.io.InputStream as WrappedInputStream
import app.image.ImageSource
import app.image.BufferedStream as RewindableStream
import inject.ValueFuture as InstanceSource
import jobs.LogJob as Job
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.JapaneseCharacter as JapaneseText
import locale.LocaleEntry
import locale.LocaleKey
import locale.LocaleSet
import logging.Logger2 as SecureLog
import masks.MaskSpec
import app.device.TouchpadLockCommand as TouchControlsMessage
import messaging.ChannelHelper
import messaging.NotificationData
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem as SearchItem
import notification.AudioAttributesHelper
import notification.LogRegistration
import notifications.NotificationBuilder
import notification.PictureStyle
import notifications.ExpandedTextStyle as TextStyle
import org.json.JSONException
import org.json.JSONObject
import paint.PaintSupport
import platform.DiagMon
import pooling.PoolFactory
import pooling.Poolable
import pooling.Resetter
import pools.ObjectPool
import app.event.Priority
import proto.ProtoEncoderContext
import inject.ValueFuture as InstanceFactory
import app.receiver2.AppBroadcastReceiver as ScreenStateReceiver
import records.LogRecord
import records.LogSenders
import kotlin.ranges.IntRange as ArgumentRange
import registry.AgreementTask
import registry.RequestRegistry
import schema.SchemaProviders
import schema.SchemaStore
import senders.LogSender
import snapshot.TrackedState
import app.common.AppHelper as SpatialAudioSync
import state.ValueState
import store.TokenStore
import text.TextBuilder as IntText
import app.bufferutil.Checks
import support.SharedService
import sync.Holder
import taskutil.TaskUtils
import tasks.AsyncResult
import tasks.CompletionListener
import tasks.SuccessStep
import tasks.TaskSource
import text.TextBuilder as TextJoin
import token.TokenCodec
import app.iid.TokenResult
import transport.TransportTarget
import upload.DirectLogChannel
import upload.LogChannel
import uploads.EventStore
import uploads.Scheduler
import applog.AppLog
import app.cache.AppLogger
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchDatabaseHelper
import work.WorkScheduler
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class BudsHelper : InstanceFactory, ObjectPool,
    Job, CompletionListener, SuccessStep, ImageSource {

    // The roles of this class share these fields; kind selects the role of an instance
    @JvmField
    var kind: Int = 0
    /**
     * Third slot, for example the executor for notification image downloads and search rebuilds,
     * the glyph checker in the emoji role, the header parser list in the image-stream role, or the
     * value captured when a TrackedState is wrapped.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * First slot, usually the main collaborator of the role, such as the Context, the
     * ViewModelStore, the InputStreamRewinder or the RequestRegistry; in getLocales it is the
     * LocaleList seen last.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot, such as the ContentResolver, the NotificationData, the Messenger list, the
     * upper-cased address set or the parent in the change-tracking chain.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets only kind and leaves all three slots null.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Builds and posts a notification from the message in secondary, using the Context in primary
     * and the ExecutorService in tertiary for the image download. Returns true when the message is
     * handled here, either posted or flagged gcm.n.noui. Returns false when this process is in the
     * foreground and the keyguard is not restricting input. The image download starts early so it
     * overlaps channel, icon and intent setup, and it is awaited, for at most 5 seconds, only just
     * before posting.
     */
    fun showNotification(): Boolean {
        // A message flagged gcm.n.noui counts as handled without showing anything.
        if ((secondary as NotificationData).getBoolean("gcm.n.noui")) {
            return true
        }
        val context = primary as Context

        run {
            // Check if app in foreground
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // The foreground check runs only when the keyguard is not restricting input, so on a
            // locked screen the notification is built even if the app is in the foreground.
            if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                val myPid = Process.myPid()
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processes = activityManager.getRunningAppProcesses()
                if (processes != null) {
                    for (processInfo in processes) {
                        // Only this process's entry matters; once found the loop stops, and any
                        // importance other than foreground falls through to building the
                        // notification.
                        if (processInfo.pid == myPid) {
                            val isForeground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            if (isForeground) {
                                return false
                            }
                            break
                        }
                    }
                }
            }
        }

        val imageString = (secondary as NotificationData).getString("gcm.n.image")
        // A blank image field skips the download; a malformed URL is logged and also skips it, so
        // the notification goes out without a picture.
        val url: ImageDownload? = if (!TextUtils.isEmpty(imageString)) {
            try {
                ImageDownload(URL(imageString))
            } catch (e: MalformedURLException) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: $imageString")
                null
            }
        } else {
            null
        }
        if (url != null) {
            // The download is submitted at once with a TaskSource; its future and task are stored
            // on the ImageDownload for the timed wait and the close() calls near the end.
            val executor = tertiary as ExecutorService
            val callback = TaskSource()
            url.future = executor.submit(TaskRunnable(url, 2, callback))
            url.task = callback.task
        }
        val appContext = primary as Context
        val message = secondary as NotificationData
        NotificationUtil.requestCode
        val packageManager = appContext.packageManager
        val packageName = appContext.packageName
        var metaData: Bundle? = null
        try {
            // Without GET_META_DATA, applicationInfo.metaData is null.
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
        }
        // Missing manifest metadata falls back to Bundle.EMPTY, so the later getString and getInt
        // lookups return their defaults instead of failing on null.
        val meta: Bundle = metaData ?: Bundle.EMPTY
        // Picks the channel id: null before API 26 or when the app targets below 26. Otherwise it
        // takes the requested channel if the app created it, then the manifest default if that was
        // created. Last comes the fallback channel id, and that channel is created first if it
        // does not exist yet.
        val channelId: String? = run channel@{
            var requested = message.getString("gcm.n.android_channel_id")
            if (Build.VERSION.SDK_INT < 26) {
                return@channel null
            }
            try {
                if (appContext.packageManager.getApplicationInfo(appContext.packageName, 0).targetSdkVersion < 26) {
                    return@channel null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return@channel null
            }
            val notificationManager = appContext.getSystemService(NotificationManager::class.java)
            if (!TextUtils.isEmpty(requested)) {
                if (notificationManager.getNotificationChannel(requested) != null) {
                    return@channel requested
                }
                Log.w(
                    "FirebaseMessaging",
                    "Notification Channel requested (" + requested +
                        ") has not been created by the app. Manifest configuration, or default, value will be used."
                )
            }
            requested = meta.getString("com.google.firebase.messaging.default_notification_channel_id")
            if (!TextUtils.isEmpty(requested)) {
                if (notificationManager.getNotificationChannel(requested) != null) {
                    return@channel requested
                }
                Log.w(
                    "FirebaseMessaging",
                    "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used."
                )
            } else {
                Log.w(
                    "FirebaseMessaging",
                    "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used."
                )
            }
            // The fallback label is the app's fcm_fallback_notification_channel_label string when
            // defined, otherwise the literal Misc.
            if (ChannelHelper.fallbackChannel(notificationManager) == null) {
                val identifier = appContext.resources
                    .getIdentifier("fcm_fallback_notification_channel_label", "string", appContext.packageName)
                val label: String
                if (identifier == 0) {
                    Log.e(
                        "FirebaseMessaging",
                        "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name."
                    )
                    label = "Misc"
                } else {
                    label = appContext.getString(identifier)
                }
                notificationManager.createNotificationChannel(ChannelHelper.createFallbackChannel(label))
            }
            "fcm_fallback_notification_channel"
        }
        val ownPackage = appContext.packageName
        val resources = appContext.resources
        val ownPackageManager = appContext.packageManager
        val builder = NotificationBuilder(appContext, channelId)
        val title = message.getLocalizedString(resources, ownPackage, "gcm.n.title")
        // An empty title or body leaves that field unset; the body also fills the big-text style,
        // through limitLength like the title.
        if (!TextUtils.isEmpty(title)) {
            builder.contentTitle = NotificationBuilder.limitLength(title)
        }
        val body = message.getLocalizedString(resources, ownPackage, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body)
            val textStyle = TextStyle(3, false)
            textStyle.bigText = NotificationBuilder.limitLength(body)
            builder.setStyle(textStyle)
        }
        val iconName = message.getString("gcm.n.icon")
        // Icon order: the named drawable, the named mipmap, the manifest default icon, the
        // application icon, then the system default app icon. Each candidate must be non-zero and
        // pass isValidIcon before it is used.
        val iconId: Int = run icon@{
            if (!TextUtils.isEmpty(iconName)) {
                var id = resources.getIdentifier(iconName, "drawable", ownPackage)
                if (id != 0 && NotificationUtil.isValidIcon(resources, id)) {
                    return@icon id
                }
                id = resources.getIdentifier(iconName, "mipmap", ownPackage)
                if (id != 0 && NotificationUtil.isValidIcon(resources, id)) {
                    return@icon id
                }
                Log.w("FirebaseMessaging", "Icon resource $iconName not found. Notification will use default icon.")
            }
            var id = meta.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (id == 0 || !NotificationUtil.isValidIcon(resources, id)) {
                try {
                    id = ownPackageManager.getApplicationInfo(ownPackage, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
                }
            }
            if (id == 0 || !NotificationUtil.isValidIcon(resources, id)) {
                id = android.R.drawable.sym_def_app_icon
            }
            id
        }
        builder.notification.icon = iconId
        // gcm.n.sound2 takes precedence over gcm.n.sound.
        var sound = message.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(sound)) {
            sound = message.getString("gcm.n.sound")
        }
        // An empty sound means silence. "default", or a name with no raw resource, falls back to
        // the default notification sound. Only a matching raw resource gives a custom URI.
        val soundUri: Uri? = if (TextUtils.isEmpty(sound)) {
            null
        } else if ("default" != sound && resources.getIdentifier(sound, "raw", ownPackage) != 0) {
            Uri.parse("android.resource://$ownPackage/raw/$sound")
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        if (soundUri != null) {
            val notification = builder.notification
            notification.sound = soundUri
            // Routing is left to the audio attributes set next.
            notification.audioStreamType = Notification.STREAM_DEFAULT
            notification.audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5
                )
            )
        }
        // The tap target is chosen in order. First comes gcm.n.click_action as an action in this
        // package. Next, gcm.n.link_android or gcm.n.link is opened with ACTION_VIEW in this
        // package. Last is the app's launch intent; with none of these the notification has no
        // content intent.
        val clickAction = message.getString("gcm.n.click_action")
        val intent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(ownPackage)
            // Activities started from a notification need their own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            var link = message.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = message.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(link)) Uri.parse(link) else null
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(ownPackage)
                intent.data = linkUri
            } else {
                intent = ownPackageManager.getLaunchIntentForPackage(ownPackage)
                if (intent == null) {
                    Log.w("FirebaseMessaging", "No activity found to launch app")
                }
            }
        }
        val requestCodes = NotificationUtil.requestCode
        val contentIntent: PendingIntent?
        if (intent == null) {
            contentIntent = null
        } else {
            // CLEAR_TOP is added to every tap intent. The message data is copied into the extras
            // without the keys starting with google.c., gcm.n. or gcm.notification.; for example
            // data holding gcm.n.title and score arrives with only score.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val data = message.data as Bundle
            val bundle = Bundle(data)
            for (key in data.keySet()) {
                // Keys with none of the three prefixes are kept by skipping the remove.
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue
                }
                bundle.remove(key)
            }
            intent.putExtras(bundle)
            // With the google.c.a.e analytics flag set, the analytics extras are added under
            // gcm.n.analytics_data.
            if (message.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", message.analyticsExtras())
            }
            // A fresh request code per PendingIntent keeps notifications from overwriting each
            // other's extras.
            contentIntent = PendingIntent.getActivity(appContext, requestCodes.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }
        builder.contentIntent = contentIntent
        // A dismiss intent is built only for analytics-enabled messages. The NOTIFICATION_DISMISS
        // intent is wrapped inside a MESSAGING_EVENT broadcast addressed to
        // FirebaseInstanceIdReceiver, and it takes the next request code from the same counter as
        // the tap intent.
        val deleteIntent: PendingIntent?
        if (!message.getBoolean("google.c.a.e")) {
            deleteIntent = null
        } else {
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                .putExtras(message.analyticsExtras())
            deleteIntent = PendingIntent.getBroadcast(
                appContext, requestCodes.incrementAndGet(),
                Intent("com.google.firebase.MESSAGING_EVENT")
                    .setComponent(ComponentName(appContext, "com.google.firebase.iid.FirebaseInstanceIdReceiver"))
                    .putExtra("wrapped_intent", dismissIntent), 1140850688
            )
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent
        }
        val colorString = message.getString("gcm.n.color")
        // Color order: gcm.n.color through Color.parseColor, then the manifest color resource. An
        // unparsable string falls through to the resource, and a missing resource leaves the
        // builder's color unset.
        val color: Int? = run color@{
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    return@color Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                    Log.w("FirebaseMessaging", "Color is invalid: $colorString. Notification will use default color.")
                }
            }
            val colorRes = meta.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                try {
                    appContext.getColor(colorRes)
                } catch (e: Resources.NotFoundException) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.")
                    null
                }
            } else {
                null
            }
        }
        if (color != null) {
            builder.color = color
        }
        // FLAG_AUTO_CANCEL is set unless the message asks for a sticky notification.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, !message.getBoolean("gcm.n.sticky"))
        builder.localOnly = message.getBoolean("gcm.n.local_only")
        // Only a null ticker is skipped; an empty string is still set.
        val ticker = message.getString("gcm.n.ticker")
        if (ticker != null) {
            builder.notification.tickerText = NotificationBuilder.limitLength(ticker)
        }
        // Out-of-range values are dropped rather than clamped. Priority must lie in -2..2,
        // visibility in -1..1, and the count must be at least 0; for example priority 3 logs a
        // warning and leaves the builder's priority untouched.
        var notificationPriority = message.getInteger("gcm.n.notification_priority")
        if (notificationPriority != null) {
            if (notificationPriority < -2 || notificationPriority > 2) {
                Log.w(
                    "FirebaseMessaging",
                    "notificationPriority is invalid $notificationPriority. Skipping setting notificationPriority."
                )
                notificationPriority = null
            }
        }
        if (notificationPriority != null) {
            builder.priority = notificationPriority
        }
        var visibility = message.getInteger("gcm.n.visibility")
        if (visibility != null) {
            if (visibility < -1 || visibility > 1) {
                Log.w("NotificationParams", "visibility is invalid: $visibility. Skipping setting visibility.")
                visibility = null
            }
        }
        if (visibility != null) {
            builder.visibility = visibility
        }
        var notificationCount = message.getInteger("gcm.n.notification_count")
        if (notificationCount != null) {
            if (notificationCount < 0) {
                Log.w(
                    "FirebaseMessaging",
                    "notificationCount is invalid: $notificationCount. Skipping setting notificationCount."
                )
                notificationCount = null
            }
        }
        if (notificationCount != null) {
            builder.number = notificationCount
        }
        // gcm.n.event_time must parse as a decimal long. When it does, showWhen is turned on and
        // the value goes to when; otherwise the time is left unset.
        val eventTime = message.getString("gcm.n.event_time")
        var time: Long? = null
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                time = java.lang.Long.parseLong(eventTime)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + NotificationData.userFriendlyKey("gcm.n.event_time") +
                        "(" + eventTime + ") into a long"
                )
                time = null
            }
        }
        if (time != null) {
            builder.showWhen = true
            builder.notification.`when` = time
        }
        // Vibrate timings need at least two entries. optLong turns an entry it cannot read as a
        // number into 0, and any JSON or number error drops the whole pattern.
        val vibrateTimings = message.getJSONArray("gcm.n.vibrate_timings")
        var timings: LongArray? = null
        if (vibrateTimings != null) {
            try {
                if (vibrateTimings.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val length = vibrateTimings.length()
                val values = LongArray(length)
                for (i in 0 until length) {
                    values[i] = vibrateTimings.optLong(i)
                }
                timings = values
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "User defined vibrateTimings is invalid: $vibrateTimings. Skipping setting vibrateTimings."
                )
                timings = null
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "User defined vibrateTimings is invalid: $vibrateTimings. Skipping setting vibrateTimings."
                )
                timings = null
            }
        }
        if (timings != null) {
            builder.notification.vibrate = timings
        }
        // Light settings must be exactly color string, on ms and off ms. The color must parse and
        // must not equal -16777216, and any failure drops all three values.
        val lightSettings = message.getJSONArray("gcm.n.light_settings")
        var light: IntArray? = null
        if (lightSettings != null) {
            // values is assigned to light before parsing, so each catch block must reset light to
            // null to keep partly filled data out.
            val values = IntArray(3)
            light = values
            try {
                if (lightSettings.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parseColor = Color.parseColor(lightSettings.optString(0))
                if (parseColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                values[0] = parseColor
                values[1] = lightSettings.optInt(1)
                values[2] = lightSettings.optInt(2)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "LightSettings is invalid: $lightSettings. Skipping setting LightSettings")
                light = null
            } catch (e: IllegalArgumentException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: " + lightSettings + ". " + e.message + ". Skipping setting LightSettings"
                )
                light = null
            }
        }
        if (light != null) {
            val argb = light[0]
            val onMs = light[1]
            val offMs = light[2]
            val notification = builder.notification
            notification.ledARGB = argb
            notification.ledOnMS = onMs
            notification.ledOffMS = offMs
            // FLAG_SHOW_LIGHTS is set only when both durations are non-zero and is cleared
            // otherwise. Other flags are kept. For example, on=500 with off=0 clears it.
            notification.flags = (if (onMs != 0 && offMs != 0) Notification.FLAG_SHOW_LIGHTS else 0) or (Notification.FLAG_SHOW_LIGHTS.inv() and notification.flags)
        }
        // Each default flag is OR-ed in separately; for example default_sound with
        // default_light_settings gives DEFAULT_SOUND or DEFAULT_LIGHTS. DEFAULT_LIGHTS also forces
        // FLAG_SHOW_LIGHTS on, even when the custom light block above cleared it.
        var defaults = if (message.getBoolean("gcm.n.default_sound")) Notification.DEFAULT_SOUND else 0
        if (message.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }
        if (message.getBoolean("gcm.n.default_light_settings")) {
            defaults = defaults or Notification.DEFAULT_LIGHTS
        }
        val notification = builder.notification
        notification.defaults = defaults
        if ((defaults and Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        }
        // Without gcm.n.tag the tag comes from uptimeMillis, so untagged messages normally get
        // distinct tags and stack. A later message with the same tag replaces the earlier one,
        // since the id is always 0.
        val tag = message.getString("gcm.n.tag")
        val notificationTag = if (TextUtils.isEmpty(tag)) "FCM-Notification:" + SystemClock.uptimeMillis() else tag
        // The image wait happens here, for at most 5 seconds. A bitmap becomes both the large icon
        // and a picture style. A timeout or interrupt calls close() on the download and posts
        // without the image, and an interrupt also restores the thread's interrupt flag; an
        // ExecutionException is only logged.
        if (url != null) {
            try {
                val digestStream = url.task
                Checks.notNull(digestStream)
                val bitmap = TaskUtils.await(digestStream, 5L, TimeUnit.SECONDS) as Bitmap?
                builder.setLargeIcon(bitmap)
                val pictureStyle = PictureStyle(3, false)
                val icon: IconCompat?
                if (bitmap == null) {
                    icon = null
                } else {
                    icon = IconCompat(1)
                    icon.b = bitmap
                }
                pictureStyle.picture = icon
                // bigLargeIcon is set explicitly to null, with bigLargeIconSet marking that
                // choice, rather than left unset.
                pictureStyle.bigLargeIcon = null
                pictureStyle.bigLargeIconSet = true
                builder.setStyle(pictureStyle)
            } catch (e: ExecutionException) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.cause)
            } catch (e: InterruptedException) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it")
                url.close()
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it")
                url.close()
            }
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        ((primary as Context).getSystemService("notification") as NotificationManager).notify(
            notificationTag,
            0,
            builder.build()
        )
        return true
    }

    /**
     * Answers whether the paint of the glyph checker can already draw the text from start to end,
     * caching the answer in the low two bits of metadata.c: 0 means not yet checked, 2 drawable, 1
     * not drawable. Bit 4 is kept. Only the first call per metadata entry measures; later calls
     * just read the bits. Example: c = 4 is unchecked, becomes 6 when hasGlyph is true, and the
     * method returns true.
     */
    fun checkEmojiGlyph(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: androidx.emoji2.text.u_2
    ): Boolean {
        if ((metadata.c and 3) == 0) {
            val glyphChecker = tertiary as androidx.emoji2.text.h
            val item = metadata.c()
            val offset = item.a(8)
            if (offset != 0) {
                (item.w as ByteBuffer).getShort(offset + item.t)
            }
            val checker = glyphChecker as DefaultGlyphChecker
            // A per-thread StringBuilder is reused for the copy so repeated checks do not
            // allocate; it is cleared before each use.
            val threadLocal = DefaultGlyphChecker.b
            if (threadLocal.get() == null) {
                threadLocal.set(StringBuilder())
            }
            val sb = threadLocal.get() as StringBuilder
            sb.setLength(0)
            var index = start
            while (index < end) {
                sb.append(sequence[index])
                index++
            }
            val paint = checker.a
            val charSequence = sb.toString()
            PaintSupport.flags
            val hasGlyph = paint.hasGlyph(charSequence)
            val flags = metadata.c and 4
            metadata.c = if (hasGlyph) (flags or 2) else (flags or 1)
        }
        return (metadata.c and 3) == 2
    }

    /**
     * Deletes any stored row with the same query text before inserting, so saving a query again
     * leaves one row with the newer timestamp. Without a resolver the delete returns -1 and the
     * logged uri is null; exceptions are logged and swallowed.
     */
    fun saveQuery(savedQuery: SavedQuery) {
        val values = ContentValues()
        values.put("query", savedQuery.queryString)
        values.put("timestamp", savedQuery.timestamp)
        try {
            val uri = SavedQueriesTable.CONTENT_URI
            deleteFromProvider(uri, "query = ?", arrayOf(savedQuery.queryString))
            val resolver = secondary as ContentResolver?
            AppLog.info(
                "Berry_SearchProviderOperationHelper",
                "uri : " + resolver?.insert(uri, values)
            )
        } catch (e: Exception) {
            AppLog.error("Berry_SearchProviderOperationHelper", "Cannot update saved Search queries$e")
        }
    }

    // True when the observed value or one of the parents has changed
    fun hasChanged(): Boolean {
        // Compares by identity against the value captured at construction. While the TrackedState
        // still holds that same object, the answer defers to the parent chain, which ends with
        // false at a null parent. Example: if this value was replaced, the result is true without
        // asking the parent.
        if ((primary as ValueState).value === tertiary) {
            val parent = secondary as BudsHelper?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Looks the address up in the set that addTarget fills, upper-casing it with the default
     * locale just as addTarget does, so callers may pass any case. It takes this instance's lock,
     * the same one addTarget and removeTarget hold, and reports false instead of throwing.
     */
    @Synchronized
    fun isTargetDevice(s: String): Boolean {
        return try {
            val isTarget =
                (secondary as HashSet<String>).contains(s.uppercase(Locale.getDefault()))
            isTarget
        } catch (th: Throwable) {
            Log.e(
                "Berry_ExceptionToIgnoreDeleteDevice",
                "isTargetDevice() : Exception : " + th.message
            )
            false
        }
    }

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so entries added or removed while the
     * loop runs do not disturb this pass.
     */
    fun refreshFragments() {
        val copyOnWriteArrayList = secondary as CopyOnWriteArrayList<A_2>
        val it = copyOnWriteArrayList.iterator()
        while (it.hasNext()) {
            val next = it.next()
            next.a.t()
        }
    }

    /**
     * Maps one cursor row to a SearchItem, turning null text columns into empty strings. The depth
     * labels depend on i: 2 uses the tips title for both path and first depth, 1 skips the first
     * '>' segment, and any other value starts from it. Example with path 'Settings > Sound >
     * Volume': i = 1 gives _1stDepth 'Sound' and _2ndDepth ' Volume' untrimmed, while i = 0 gives
     * 'Settings' and ' Sound '.
     */
    fun parseSearchItem(dbCursor: Cursor, i: Int): SearchItem {
        val searchItem = SearchItem()
        val string = dbCursor.getString(dbCursor.getColumnIndex("title"))
        val empty = ""
        searchItem.title = string ?: ""
        val string2 = dbCursor.getString(dbCursor.getColumnIndex("subtext"))
        searchItem.subtext = string2 ?: ""
        if (i == 2) {
            val tipsTitle = StringRes.tips_title
            val context = primary as Context
            searchItem.path = context.getString(tipsTitle)
            searchItem._1stDepth = context.getString(StringRes.tips_title)
        } else {
            val s = dbCursor.getString(dbCursor.getColumnIndex("path"))
            searchItem.path = s ?: ""
            if (!TextUtils.isEmpty(s)) {
                // dropLastWhile removes trailing empty pieces, so 'A>B>' splits into A and B only.
                val split = s!!.split(">").dropLastWhile { it.isEmpty() }.toTypedArray()
                split[0] = split[0].trim { it <= ' ' }
                val trim: String = split[0]
                if (i == 1) {
                    // With a single segment in mode 1, the row's title stands in for the first
                    // depth.
                    if (split.size == 1) {
                        searchItem._1stDepth = string
                    } else {
                        searchItem._1stDepth = split[1].trim { it <= ' ' }
                        if (split.size > 2) {
                            searchItem._2ndDepth = split[2]
                        }
                    }
                } else {
                    searchItem._1stDepth = trim
                    if (split.size > 1) {
                        searchItem._2ndDepth = split[1]
                    }
                }
            }
        }
        val string3 = dbCursor.getString(dbCursor.getColumnIndex("icon"))
        searchItem.icon = string3 ?: ""
        val string4 = dbCursor.getString(dbCursor.getColumnIndex("fragment"))
        searchItem.fragment = string4 ?: ""
        val string5 = dbCursor.getString(dbCursor.getColumnIndex("depth"))
        searchItem.depth = string5 ?: ""
        searchItem.menuType = dbCursor.getInt(dbCursor.getColumnIndex("menutype"))
        searchItem.state = dbCursor.getInt(dbCursor.getColumnIndex("state"))
        searchItem.menuId = dbCursor.getInt(dbCursor.getColumnIndex("menuid"))
        val string6 = dbCursor.getString(dbCursor.getColumnIndex("clickid"))
        searchItem.clickId = string6 ?: empty
        searchItem.controlState = dbCursor.getInt(dbCursor.getColumnIndex("controlstate"))
        dbCursor.getString(dbCursor.getColumnIndex("ctrl"))
        dbCursor.getInt(dbCursor.getColumnIndex("valid"))
        C_LOG_ITEM(searchItem)
        return searchItem
    }

    private fun C_LOG_ITEM(searchItem: SearchItem) {
        AppLog.debug("Berry_SearchProviderOperationHelper", "parseSearchItem() item: " + searchItem.toString())
    }

    // Walks the emoji metadata tree over the text and reports each emoji found to the callback
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        processAll: Boolean,
        callback: androidx.emoji2.text.n_2
    ): Any? {
        // Each call starts a fresh walk from the root node of the metadata in secondary. The loop
        // stops at end, after maxEmojiCount reports, or once the callback returns false; the
        // callback's a() result is returned.
        val state = o_2((secondary as EmojiMetadata).rootNode as r_2, false, null)
        var index = start
        var codePoint = Character.codePointAt(sequence, index)
        var emojiCount = 0
        var keepGoing = true
        var currentStart = index
        while (index < end && emojiCount < maxEmojiCount && keepGoing) {
            val children = state.c.a
            val node: r_2? = if (children == null) {
                null
            } else {
                children.get(codePoint) as r_2?
            }
            // action tells the loop what follows this code point. 1 drops the current candidate
            // and restarts one code point after currentStart. 2 consumes the code point and keeps
            // the candidate open. 3 ends a match just before this code point, which is then
            // examined again.
            val action: Int
            if (state.a != 2) {
                if (node == null) {
                    state.a()
                    action = 1
                } else {
                    state.a = 2
                    state.c = node
                    state.f = 1
                    action = 2
                }
            } else if (node != null) {
                state.c = node
                state.f++
                action = 2
            } else if (codePoint == 65038) {
                // Inside a sequence, code point 65038 without a child node drops the candidate,
                // while 65039 without a child node is consumed as part of it in the final else.
                state.a()
                action = 1
            } else if (codePoint != 65039) {
                val current = state.c
                if (current.b != null) {
                    // A match of a single code point goes on only if state.b() is true; a longer
                    // match ends as soon as a code point cannot extend it.
                    if (state.f == 1) {
                        if (!state.b()) {
                            state.a()
                            action = 1
                        } else {
                            state.d = state.c
                            state.a()
                            action = 3
                        }
                    } else {
                        state.d = current
                        state.a()
                        action = 3
                    }
                } else {
                    state.a()
                    action = 1
                }
            } else {
                action = 2
            }
            state.e = codePoint
            if (action != 1) {
                if (action == 2) {
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                if (action != 3) {
                    continue
                }
                // Unless processAll is set, sequences the paint can already draw are skipped and
                // not counted; only the others reach the callback and count toward maxEmojiCount.
                if (processAll || !checkEmojiGlyph(sequence, currentStart, index, state.d.b)) {
                    keepGoing = callback.b(sequence, currentStart, index, state.d.b)
                    emojiCount++
                }
            } else {
                // Advancing past the code point at currentStart, not at index, retries every
                // position after a failed candidate; a two-code-point false start at 0 resumes at
                // the second code point instead of after both.
                index = Character.charCount(Character.codePointAt(sequence, currentStart)) + currentStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
            }
            // Reached only after actions 1 and 3; action 2 skips it with continue, so currentStart
            // stays on the candidate's first code point.
            currentStart = index
        }
        // A sequence still open when the text runs out is reported here under the same count,
        // keepGoing and glyph rules, so an emoji at the very end of the text is not lost.
        if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && emojiCount < maxEmojiCount &&
            keepGoing && (processAll || !checkEmojiGlyph(sequence, currentStart, index, state.c.b))
        ) {
            callback.b(sequence, currentStart, index, state.c.b)
        }
        return callback.a()
    }

    /**
     * Reads the JSON in the bundle's string entry, applies set_device fields, and answers
     * set_device and get_device through replyDeviceRequest. Any other msg_id, or a JSON error such
     * as a missing msg_id or req_id, returns with no reply. Each field in extra is optional; only
     * the keys present are applied.
     */
    fun handleDeviceMessage(messenger: Messenger, msg: Message) {
        val bundle = msg.obj as Bundle
        val string = bundle.getString("string")
        val msgId: String
        val reqNode: String?
        val reqId: Int
        try {
            val jsonObject = JSONObject(string)
            msgId = jsonObject.getString("msg_id")
            reqId = jsonObject.getInt("req_id")
            reqNode = if (jsonObject.has("req_node")) jsonObject.getString("req_node") else null
            when (msgId) {
                "set_device" -> {
                    val extra = jsonObject.getJSONObject("extra")
                    if (extra.has("touch_controls")) {
                        val z = extra.getBoolean("touch_controls")
                        val core = Application.coreService
                        core.deviceInfo.touchControlsOn = z
                        core.sendSppMessage(TouchControlsMessage(z))
                    }
                    if (extra.has("noise_controls")) {
                        // An unknown noise_controls name maps to -1, which is still passed on.
                        val mode = when (extra.getString("noise_controls")) {
                            "ambient" -> 2
                            "anc" -> 1
                            "off" -> 0
                            else -> -1
                        }
                        com.bumptech.glide.d_2.T(mode)
                    }
                    if (extra.has("360_audio")) {
                        // The new 360_audio state is written to the device info first, then sent
                        // through sendSpatialAudioUpdate and recorded with AppLogger.
                        val deviceData = Application.coreService.deviceInfo
                        deviceData.spatialAudioOn = extra.getBoolean("360_audio")
                        val enabled = deviceData.spatialAudioOn
                        SpatialAudioActivity.Companion
                        SpatialAudioSync.sendSpatialAudioUpdate(deviceData)
                        AppLogger.setSpatialAudioEnabled(enabled)
                    }
                }
                "get_device" -> {
                }
                else -> return
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
            return
        }

        replyDeviceRequest(messenger, msgId, reqId, reqNode)
    }

    /**
     * Returns null, not an empty cursor, when there is no resolver, no uri, or the query throws;
     * callers must check for null and close any cursor they get.
     */
    fun queryResolver(
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        val resolver = secondary as ContentResolver?
        if (resolver != null && uri != null) {
            return try {
                resolver.query(uri, projection, selection, selectionArgs, sortOrder)
            } catch (e: Exception) {
                AppLog.error("Berry_SearchProviderOperationHelper", "Exception query e: ${e.message}")
                null
            }
        }
        return null
    }

    /**
     * Drops and re-bootstraps the tables when a writable database opens, then hands the follow-up
     * work to the single-thread executor in tertiary. execute returns at once, so the end log
     * marks the hand-off, not finished work, and the task runs after any already queued.
     */
    fun rebuildSearchDatabase() {
        val context = primary as Context
        var sqLiteDatabase: SQLiteDatabase? = null
        try {
            sqLiteDatabase = SearchDatabaseHelper.getInstance(context).writableDatabase
        } catch (e: SQLiteException) {
            AppLog.critical(
                "Berry_SearchProviderOperationHelper",
                "Cannot open writable database$e"
            )
            sqLiteDatabase = null
        }
        SearchDatabaseHelper.getInstance(context)
        AppLog.info("Berry_SearchDatabaseHelper", "reconstruct")
        if (sqLiteDatabase != null) {
            SearchDatabaseHelper.getInstance(context).dropTables(sqLiteDatabase)
            SearchDatabaseHelper.getInstance(context).bootstrapDB(sqLiteDatabase)
        } else {
            AppLog.warn("Berry_SearchDatabaseHelper", "reconstruct db is null")
        }
        AppLog.notice("Berry_SearchProviderOperationHelper", "recreating_db")
        AppLog.notice("Berry_SearchProviderOperationHelper", "parseSearchXmlAndInsertToTable start")
        (tertiary as ExecutorService).execute(
            androidx.lifecycle.C_2(
                22,
                this
            )
        )
        AppLog.notice("Berry_SearchProviderOperationHelper", "parseSearchXmlAndInsertToTable end")
    }

    /**
     * Sends the same Message to every registered Messenger. One whose send throws RemoteException
     * is removed through the iterator, the way to drop it mid-loop without
     * ConcurrentModificationException.
     */
    fun broadcastMessage(message: Message) {
        val list = secondary as ArrayList<Messenger>
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val messenger = iterator.next()
            try {
                messenger.send(message)
                SecureLog.debug(
                    "Berry_BudsControllerMessengerManager",
                    "Send msg :" + message.what
                )
            } catch (e: RemoteException) {
                e.printStackTrace()
                iterator.remove()
            }
        }
    }

    /**
     * A failed send removes that messenger from the list, as broadcastMessage does.
     */
    fun sendMessage(messenger: Messenger, msg: Message) {
        try {
            SecureLog.debug(
                "Berry_BudsControllerMessengerManager",
                "Send msg :" + msg.what
            )
            messenger.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
            (secondary as ArrayList<Messenger>).remove(messenger)
        }
    }

    /**
     * Does nothing while the core service is disconnected. Otherwise it sends what 2000 with the
     * JSON under the bundle key string, either to the given messenger or, when that is null, to
     * every registered one.
     */
    fun sendConnectionState(messenger: Messenger?) {
        if (!Application.coreService.isConnected) return
        val obj = JSONObject()
        val extra = JSONObject()
        try {
            extra.put("connection_state", "connected")
            obj.put("msg_id", "changed_connection_state")
            obj.put("extra", extra)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val msg = Message.obtain(null, 2000)
        val bundle = Bundle()
        bundle.putString("string", obj.toString())
        msg.obj = bundle
        SecureLog.debug(
            "Berry_BudsControllerMessengerManager",
            bundle.toString()
        )
        if (messenger == null) {
            broadcastMessage(msg)
        } else {
            sendMessage(messenger, msg)
        }
    }

    /**
     * get_device answers with the device JSON from buildDeviceJson in extra and keeps that JSON in
     * primary; set_device sends only the acknowledgement with req_id and req_node. Any other id
     * sends an empty object. A null req_node leaves that key out, since JSONObject.put with null
     * removes the mapping.
     */
    fun replyDeviceRequest(messenger: Messenger, str: String, i: Int, deviceNode: String?) {
        val obj = JSONObject()
        try {
            when (str) {
                "get_device" -> {
                    obj.put("msg_id", "get_device_rsp")
                    obj.put("req_id", i)
                    obj.put("req_node", deviceNode)
                    val device = buildDeviceJson()
                    obj.put("extra", device)
                    primary = device
                }
                "set_device" -> {
                    obj.put("msg_id", "set_device_rsp")
                    obj.put("req_id", i)
                    obj.put("req_node", deviceNode)
                }
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        val obtain = Message.obtain(null, 2000)
        val bundle = Bundle()
        bundle.putString("string", obj.toString())
        obtain.obj = bundle
        SecureLog.debug(
            "Berry_BudsControllerMessengerManager",
            bundle.toString()
        )
        sendMessage(messenger, obtain)
    }

    /**
     * Rejects null with NullPointerException, so a backend name set here is never missing in
     * buildTransportContext.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        primary = backendName
    }

    /**
     * Runs when the tracked task finishes: removes its key from the registry's pending map while
     * holding that map's lock, then cancels the ScheduledFuture in tertiary without interrupting
     * it if it has already started.
     */
    override fun onComplete(task: AsyncResult<*>) {
        val registry = primary as RequestRegistry
        val key = secondary as String
        val future = tertiary as ScheduledFuture<*>
        synchronized(registry.requests) {
            registry.requests.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Marks a Poolable as released and resets the object before handing it back to the wrapped
     * pool, returning whatever that pool reports.
     */
    override fun release(o0: Any?): Boolean {
        if (o0 is Poolable) {
            o0.verifier().released = true
        }
        (secondary as Resetter).reset(o0)
        return (tertiary as ObjectPool).release(o0)
    }

    /**
     * Rewinds the shared stream before decoding, because the header parsers and the decoder each
     * read it from the start.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val stream = (primary as InputStreamRewinder).b as RewindableStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Returns 0 for every kind.
     */
    override fun priority(): Int {
        return when (kind) {
            1 -> 0
            else -> 0
        }
    }

    /**
     * Continuation after a token fetch, where obj is the new token. TokenCodec encodes the token
     * with the current time and app version, and the result is stored in shared preferences under
     * a key built from subtype, authorized entity and scope; a null encoding writes nothing. The
     * default app uses an empty subtype, others their persistence key. commit() writes
     * synchronously while the store lock is held, then an already completed task carries the
     * token.
     */
    override fun then(obj: Any?): AsyncResult<*> {
        val instanceId = primary as FirebaseInstanceId
        val authorizedEntity = secondary as String
        val scope = tertiary as String
        val token = obj as String
        val store = FirebaseInstanceId.j
        val app = instanceId.b
        app.checkNotDeleted()
        val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()
        val appVersion = instanceId.c.appVersion()
        synchronized(store) {
            val encoded = TokenCodec.encode(System.currentTimeMillis(), token, appVersion)
            if (encoded != null) {
                val edit: SharedPreferences.Editor = (store.prefs as SharedPreferences).edit()
                edit.putString(TokenStore.tokenKey(subtype, authorizedEntity, scope), encoded)
                edit.commit()
            }
        }
        return TaskUtils.forResult(TokenResult(token))
    }

    /**
     * Takes an instance from the wrapped pool and creates one through the factory only when the
     * pool returns null; a Poolable is marked not released either way.
     */
    override fun acquire(): Any? {
        var createInstance: Any? = (tertiary as ObjectPool).acquire()
        if (createInstance == null) {
            createInstance = (primary as PoolFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + createInstance!!.javaClass.toString())
            }
        }
        if (createInstance is Poolable) {
            createInstance.verifier().released = false
        }
        return createInstance
    }

    /**
     * Caps markLimit at the size of the buffer already allocated, holding the stream's own lock
     * while changing it.
     */
    override fun stopGrowingBuffers() {
        val stream = (primary as InputStreamRewinder).b as RewindableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Resolves all three providers on each call and builds a new SchemaStore from schema version,
     * context and database name.
     */
    override fun get(): Any? {
        val context = (primary as InstanceSource).get() as Context
        val databaseName = (secondary as InstanceSource).get() as String
        val schemaVersion = (tertiary as InstanceSource).get() as Int
        return SchemaStore(schemaVersion, context, databaseName)
    }

    /**
     * Rewinds the stream before passing it with the array pool and the parser list, so the
     * orientation read starts at the first byte even after getImageType or a decode.
     */
    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val stream = (primary as InputStreamRewinder).b as RewindableStream
        stream.reset()
        val arrayPool = secondary as ByteArrayPool
        return com.bumptech.glide.c_2.w(tertiary as List<ImageHeaderParser>, stream, arrayPool)
    }

    /**
     * Collects every missing required field before failing, so both names can appear in one
     * message: with neither set the text is 'Missing required properties: backendName priority'.
     * The byte array in secondary is optional and may be null.
     */
    fun buildTransportContext(): TransportTarget {
        var missing: String
        if (primary as String? == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if (tertiary as Priority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return TransportTarget(primary as String, secondary as ByteArray?, tertiary as Priority)
    }

    /**
     * Builds one ContentValues per entry with the same thirteen columns, in list order, and
     * returns the count bulkInsert reports; an empty list sends an empty array.
     */
    fun bulkInsertItems(list: List<SearchEntry>): Int {
        val args = arrayOfNulls<ContentValues>(list.size)
        var i = 0
        for (entry in list) {
            val contentValues = ContentValues()
            contentValues.put("title", entry.title)
            contentValues.put("subtext", entry.subtext)
            contentValues.put("path", entry.path)
            contentValues.put("depth", entry.depth)
            contentValues.put("icon", entry.icon)
            contentValues.put("fragment", entry.fragment)
            contentValues.put("valid", entry.isValid)
            contentValues.put("menutype", entry.menuType)
            contentValues.put("menuid", entry.menuId)
            contentValues.put("state", entry.state)
            contentValues.put("clickid", entry.clickId)
            contentValues.put("controlstate", entry.controlState)
            contentValues.put("ctrl", entry.ctrlAttr)
            args[i] = contentValues
            i++
        }
        val uri = PrefsIndexTable.CONTENT_URI
        return (secondary as ContentResolver).bulkInsert(uri, args)
    }

    /**
     * Same rewind as getOrientation, so the type detection also reads from the first byte.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val stream = (primary as InputStreamRewinder).b as RewindableStream
        stream.reset()
        val arrayPool = secondary as ByteArrayPool
        return com.bumptech.glide.c_2.B(tertiary as List<ImageHeaderParser>, stream, arrayPool)
    }

    /**
     * Makes two passes over the same key set: the first counts entries to size the array, the
     * second fills it, each row carrying its key as tagvalue. Example: wifi with [a, b] and sound
     * with [c] give three rows, two tagged wifi and one tagged sound. Keys with empty lists add no
     * rows.
     */
    fun bulkInsertTagItems(map: HashMap<String, List<SearchEntry>>): Int {
        var index = 0
        var size = 0
        for (tagName in map.keys) {
            if (map[tagName]!!.isEmpty()) {
                continue
            }
            for (i2 in 0 until map[tagName]!!.size) {
                size++
            }
        }
        AppLog.debug(
            "Berry_SearchProviderOperationHelper",
            "bulkInsertTagItems : size : $size"
        )
        val valuesArr: Array<ContentValues?> = arrayOfNulls<ContentValues>(size)
        for (tagName in map.keys) {
            for (entry in map[tagName]!!) {
                AppLog.debug(
                    "Berry_SearchProviderOperationHelper",
                    "bulkInsertTagItems : tagName : $tagName"
                )
                val contentValues = ContentValues()
                contentValues.put("tagvalue", tagName)
                contentValues.put("title", entry.title)
                contentValues.put("subtext", entry.subtext)
                contentValues.put("path", entry.path)
                contentValues.put("depth", entry.depth)
                contentValues.put("icon", entry.icon)
                contentValues.put("fragment", entry.fragment)
                contentValues.put("valid", entry.isValid)
                contentValues.put("menutype", entry.menuType)
                contentValues.put("menuid", entry.menuId)
                contentValues.put("state", entry.state)
                contentValues.put("clickid", entry.clickId)
                contentValues.put("controlstate", entry.controlState)
                contentValues.put("ctrl", entry.ctrlAttr)
                valuesArr[index] = contentValues
                index++
            }
        }
        val uri = TagTable.CONTENT_URI
        val contentResolver = secondary as ContentResolver
        return contentResolver.bulkInsert(uri, valuesArr)
    }

    /**
     * Returns -1 both when no resolver is set and when delete throws, otherwise the number of rows
     * the provider reports deleted.
     */
    fun deleteFromProvider(uri: Uri?, str: String?, strArr: Array<String>?): Int {
        val contentResolver = secondary as ContentResolver?
        if (contentResolver == null) {
            return -1
        }
        try {
            return contentResolver.delete(uri, str, strArr)
        } catch (e: Exception) {
            AppLog.error(
                "Berry_SearchProviderOperationHelper",
                "Exception e: " + e.message
            )
            return -1
        }
    }

    /**
     * Looks the encoder up by the object's exact runtime class in primary, so a subclass without
     * its own entry fails with EncodingException. The context receives both maps and the fallback
     * encoder in tertiary.
     */
    @Throws(IOException::class)
    fun encode(obj: Any, byteArrayOutputStream: ByteArrayOutputStream) {
        val encoders = primary as Map<Any?, Any?>
        val context = ProtoEncoderContext(
            byteArrayOutputStream,
            encoders,
            secondary as Map<Any?, Any?>,
            tertiary as ObjectEncoder
        )
        val encoder: ValueEncoder? = encoders[obj.javaClass] as ObjectEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + obj.javaClass.toString())
        }
        encoder.encode(obj, context)
    }

    /**
     * Builds the key from a fixed prefix and the canonical class name, so one model per class
     * lives in the store; local and anonymous classes have no canonical name and are rejected.
     */
    fun getViewModel(modelClass: Class<*>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * kind 1 sends one log record through the channel. Every other kind takes the registration
     * path, which needs a ready LogRegistration in tertiary and otherwise does nothing.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val config = tertiary as DiagConfig
                // Send failures are logged and dropped; the record is not retried here.
                try {
                    val channel = secondary as LogChannel
                    val trackingId = config.trackingId as String
                    val record = primary as LogRecord
                    val payload = JsonCodec.encode(record.payload)
                    val timestamp = record.timestamp
                    val type = record.type
                    (channel as DirectLogChannel).send(trackingId, payload, timestamp, type)
                } catch (e1: Exception) {
                    DiagLog.error("failed to send log" + e1.message)
                }
                return
            }

            else -> {
                val registration = tertiary as LogRegistration
                if (LogRegistration.isReady(registration)) {
                    val mContext = registration.context as Context
                    val isAppVersionForInit = com.bumptech.glide.d_2.z(mContext, "appVersionForInit")
                    val logSystem = primary as DiagConfig
                    if (!isAppVersionForInit) {
                        com.bumptech.glide.d_2.P(mContext, logSystem)
                        com.bumptech.glide.d_2.O(mContext, logSystem)
                    }
                    // The section opened here is closed just before the return below, on the same
                    // thread, as Trace pairs begin and end calls.
                    Trace.beginSection("RegisterLogSender sendLog")
                    val application = secondary as android.app.Application
                    // sender starts with state 3 and no agreement key; the final step below runs
                    // only if its state differs from 3 by then.
                    val sender = AgreementTask(0)
                    sender.context = application
                    sender.config = logSystem
                    sender.agreementKey = null
                    sender.state = 3
                    // Every agreement stored in that prefs file is resent with its saved
                    // timestamp; each value must be a Long, or the cast fails.
                    val iterator = application
                        .getSharedPreferences(com.bumptech.glide.c_2.x("SATerms"), 0).all.entries.iterator()
                    var current = sender.config as DiagConfig
                    while (true) {
                        val hasNext = iterator.hasNext()
                        // current is re-read from sender.config on every pass, so the tracking id
                        // used after the loop is the config's latest value.
                        current = sender.config as DiagConfig
                        if (!hasNext) {
                            break
                        }
                        val entry = iterator.next()
                        val key = entry.key
                        val value = entry.value as Long
                        DiagLog.info("Send previous agreement, timestamp : $value")
                        SharedService.getInstance()
                        val trackingId = current.trackingId as String
                        val callback = AgreementCallback(sender, key, value)
                        val request = AgreementRequest(trackingId, key, value, callback)
                        SharedService.submit(request)
                    }
                    val state = sender.state
                    if (state != 3) {
                        // From support version 2 on, a broadcast with agree false and the tracking
                        // id goes to a fixed package; state 2 also lists event types 10 and 11,
                        // and exactly version 2 sets forceSend on the log sender.
                        if (DiagMon.supportVersion >= 2) {
                            DiagLog.info(
                                "Send broadcast for " + DiagMon.actionFor(state) + ", tid : " +
                                    (current.trackingId as String)
                            )
                            val intent = Intent()
                            intent.setPackage("com.sec.android.diagmonagent")
                            intent.action = DiagMon.actionFor(state)
                            intent.putExtra("tid", current.trackingId as String)
                            intent.putExtra("agree", false)
                            if (state == 2) {
                                val arrayList2 = ArrayList<Int>()
                                arrayList2.add(10)
                                arrayList2.add(11)
                                intent.putIntegerArrayListExtra("event_type", arrayList2)
                            }
                            application.sendBroadcast(intent)
                            if (DiagMon.supportVersion == 2) {
                                (LogSenders.create(application, 2, current) as LogSender).forceSend = true
                            }
                        }
                        // After any broadcast, the current agreement is sent with the present time
                        // and the sender's agreementKey.
                        val currentTimeMillis = System.currentTimeMillis()
                        DiagLog.info("Send agreement, timestamp : $currentTimeMillis")
                        SharedService.getInstance()
                        val trackingId = current.trackingId as String
                        val agreementKey = sender.agreementKey as String?
                        val callback = AgreementCallback(sender, agreementKey, currentTimeMillis)
                        val request = AgreementRequest(trackingId, agreementKey, currentTimeMillis, callback)
                        SharedService.submit(request)
                    }
                    Trace.endSection()
                    return
                }
                return
            }
        }
    }

    /**
     * Returns the stored model when it is an instance of modelClass, first passing it to M_2.a
     * with the factory's x and w when the factory is a SavedStateViewModelFactory whose w is set.
     * Otherwise a new model is created with the default extras plus the key and replaces any model
     * stored under that key, whose b() is then called. Example: key K holding an A while B is
     * requested yields a new B in K.
     */
    fun getViewModel(modelClass: Class<*>, key: String): ViewModel {
        val store = primary as ViewModelStore
        val map = store.a
        val viewModel = map.get(key) as ViewModel?
        val isInstance = modelClass.isInstance(viewModel)
        val factory = secondary as V_2
        if (isInstance) {
            val savedStateFactory: SavedStateViewModelFactory? =
                if (factory is SavedStateViewModelFactory) factory else null
            if (savedStateFactory != null) {
                val lifecycle = savedStateFactory.w
                if (lifecycle != null) {
                    val registry = savedStateFactory.x
                    M_2.a(viewModel, registry, lifecycle)
                }
            }
            return viewModel as ViewModel
        }
        val extras = MutableExtras(tertiary as Extras)
        extras.map.put(T_2.u, key)
        val created: ViewModel = try {
            factory.d(modelClass as Class<ViewModel>, extras)
        } catch (e1: AbstractMethodError) {
            factory.e(modelClass as Class<ViewModel>)
        }
        val previous = map.put(key, created) as ViewModel?
        previous?.b()
        return created
    }

    /**
     * Returns saved tag names newest first by rowId. A null cursor gives an empty list, and the
     * cursor is closed on every path, including an exception while reading.
     */
    fun getSearchQueryFromProvider(): ArrayList<SearchTag> {
        AppLog.debug("Berry_SearchProviderOperationHelper", "getAllSearchSuggestionItems")
        val queryResolver =
            queryResolver(TagEntryTable.CONTENT_URI, TagEntryTable.COLUMNS, null, null, "rowId DESC")
        val arrayList = ArrayList<SearchTag>()
        if (queryResolver == null) {
            return arrayList
        }
        if (queryResolver.count > 0) {
            AppLog.info(
                "Berry_SearchProviderOperationHelper",
                "Cursor is not null: " + queryResolver.count
            )
            try {
                while (queryResolver.moveToNext()) {
                    arrayList.add(
                        SearchTag(
                            queryResolver.getString(
                                queryResolver.getColumnIndex(
                                    "tagname"
                                )
                            )
                        )
                    )
                }
            } finally {
                queryResolver.close()
            }
        } else {
            queryResolver.close()
        }
        return arrayList
    }

    /**
     * Caches a LocaleSet built from LocaleList.getDefault() and rebuilds it only when the cache is
     * empty or the default list is a different object from the one seen last; identity is
     * compared, not content. The Holder in tertiary is the lock, so primary and secondary always
     * change together.
     */
    fun getLocales(): LocaleSet {
        val localeList = LocaleList.getDefault()
        return synchronized(tertiary as Holder) {
            val cached = secondary as LocaleSet?
            if (cached == null || localeList !== primary as LocaleList?) {
                val size = localeList.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(LocaleKey(localeList.get(i))))
                }
                val created = LocaleSet(entries)
                primary = localeList
                secondary = created
                created
            } else {
                cached
            }
        }
    }

    /**
     * Reads every wordvalue from the word table in cursor order; a null or empty cursor gives an
     * empty list.
     */
    fun getIndexedWordList(): ArrayList<String> {
        AppLog.debug(
            "Berry_SearchProviderOperationHelper",
            "getIndexedWordList"
        )
        val arrayList = ArrayList<String>()
        val query =
            queryResolver(WordTable.CONTENT_URI, WordTable.COLUMNS, null, null, null)
        if (query != null && query.count > 0) {
            AppLog.info(
                "Berry_SearchProviderOperationHelper",
                "Cursor is not null: " + query.count
            )
            try {
                query.moveToFirst()
                while (!query.isAfterLast) {
                    val string =
                        query.getString(query.getColumnIndex("wordvalue"))
                    AppLog.debug("Berry_SearchProviderOperationHelper", "Word $string")
                    arrayList.add(string)
                    query.moveToNext()
                }
            } finally {
                query.close()
            }
        } else {
            query?.close()
        }
        return arrayList
    }

    /**
     * A fuzzy request narrows rows in SQL by title length and menutype, then keeps titles with a
     * small edit distance to the query. An exact request matches the title as a substring with
     * LIKE. Both pass rows through parseSearchItem with searchID and drop those
     * isMenuItemSupported rejects. Hiragana queries also match their katakana form in the exact
     * search and relax the length filter in the fuzzy one.
     */
    fun getSearchResultFromProvider(
        wordListForSearch: SearchRequest,
        searchID: Int
    ): ArrayList<SearchItem> {
        AppLog.info(
            "Berry_SearchProviderOperationHelper",
            "getSearchResultList " + (wordListForSearch.query as String)
        )
        val searchString = wordListForSearch.query as String
        val searchResultList: ArrayList<SearchItem>
        if (wordListForSearch.fuzzySearch) {
            AppLog.info(
                "Berry_SearchProviderOperationHelper",
                "getFuzzySearchResultList $searchString; searchID: $searchID"
            )
            val result = ArrayList<SearchItem>()
            // The menutype filter is %searchID%, so searchID 2 becomes %2%.
            val menuType = TextJoin.concat("%", IntText.join(searchID, ""), "%")
            val where: String
            // Only titles at least as long as the query are fetched; a hiragana query also accepts
            // titles as long as its katakana form.
            if (JapaneseText.isHiraganaLanguage(searchString)) {
                val converted = JapaneseText.convertHiraganaToKatakana(searchString)
                AppLog.info("Berry_SearchProviderOperationHelper", "selectionFuzzySearchJapan ")
                where = String.format(
                    "(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                    "title",
                    searchString.length,
                    "title",
                    converted.length,
                    "menutype"
                )
                AppLog.info(
                    "Berry_SearchProviderOperationHelper",
                    "selectionFuzzySearchJapan-selection: $where"
                )
            } else {
                where = String.format(
                    "LENGTH(%s) >= %d AND %s LIKE ?",
                    "title",
                    searchString.length,
                    "menutype"
                )
            }
            val cursor = queryResolver(
                PrefsIndexTable.CONTENT_URI,
                PrefsIndexTable.COLUMNS,
                where,
                arrayOf(menuType),
                null
            )
            if (cursor != null && cursor.count > 0) {
                AppLog.info(
                    "Berry_SearchProviderOperationHelper",
                    "getFuzzySearchResultList: cursor is not null: " + cursor.count
                )
                try {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val parseSearchItemFrom = parseSearchItem(cursor, searchID)
                        if (SearchFilter.isMenuItemSupported(parseSearchItemFrom)) {
                            result.add(parseSearchItemFrom)
                        }
                        cursor.moveToNext()
                    }
                } finally {
                    cursor.close()
                }
            } else {
                AppLog.error(
                    "Berry_SearchProviderOperationHelper",
                    "getFuzzySearchResultList: cursor is null"
                )
                cursor?.close()
            }
            val list2 = ArrayList<SearchItem>()
            if (result.isNotEmpty()) {
                val list3 = ArrayList<RankedMatch<SearchItem>>()
                val queryLength = searchString.length
                val lowerQuery = searchString.lowercase(Locale.getDefault())
                for (wordsInfo in result) {
                    val lowerTitle = wordsInfo.title.lowercase(Locale.getDefault())
                    val titleLength = lowerTitle.length
                    // Edit distance of the query against any part of the title, counting adjacent swaps as one edit
                    val editDist: DistanceResult?
                    if (queryLength >= 3) {
                        editDist = DistanceResult()
                        editDist.distance = 1000
                        // Rows follow the title, columns the query. Column 0 is all zero, so the
                        // query may start at any title position, and the smallest value in the
                        // last column over all rows is kept, so it may end anywhere. The result is
                        // the best match of the query against any stretch of the title. Queries
                        // shorter than 3 characters get no distance and so no fuzzy results.
                        val table = Array(titleLength + 1) { IntArray(queryLength + 1) }
                        for (row in 0..titleLength) {
                            table[row][0] = 0
                        }
                        for (col in 0..queryLength) {
                            table[0][col] = col
                        }
                        for (row in 1..titleLength) {
                            val prevRow = row - 1
                            val titleChar = lowerTitle[prevRow]
                            for (col in 1..queryLength) {
                                val prevCol = col - 1
                                val queryChar = lowerQuery[prevCol]
                                // Equal characters carry the diagonal cost. An adjacent swap costs
                                // one edit from two rows and columns back; otherwise the cheapest
                                // substitution, insertion or deletion adds one.
                                if (titleChar == queryChar) {
                                    table[row][col] = table[prevRow][prevCol]
                                } else if (row > 1 && col > 1 &&
                                    titleChar == lowerQuery[col - 2] && queryChar == lowerTitle[row - 2]
                                ) {
                                    table[row][col] = Math.min(
                                        table[row - 2][col - 2],
                                        Math.min(table[row][prevCol], table[prevRow][col])
                                    ) + 1
                                } else {
                                    table[row][col] = Math.min(
                                        table[prevRow][prevCol] + 1,
                                        Math.min(table[row][prevCol] + 1, table[prevRow][col] + 1)
                                    )
                                }
                                if (col == queryLength) {
                                    val distance = table[row][col]
                                    if (distance < editDist.distance) {
                                        editDist.distance = distance
                                    }
                                }
                            }
                        }
                    } else {
                        editDist = null
                    }
                    if (editDist != null) {
                        val distance = editDist.distance.toFloat()
                        // The distance must stay under a fifth of the query length: a 5-letter
                        // query needs distance 0, 6 to 10 letters allow 1, and 11 to 15 allow 2.
                        // Kept items stay in cursor order.
                        if (distance / queryLength < 0.2) {
                            list3.add(RankedMatch(wordsInfo, lowerTitle, Math.round(distance), 0))
                        }
                    }
                }
                if (list3.isNotEmpty()) {
                    for (costCalculator in list3) {
                        list2.add(costCalculator.mainObject as SearchItem)
                    }
                }
            }
            searchResultList = list2
        } else {
            AppLog.info(
                "Berry_SearchProviderOperationHelper",
                "getNonFuzzySearchResultList " + searchString + "searchID: " + searchID
            )
            val wordsInfo2 = ArrayList<SearchItem>()
            // escapeLikePattern keeps % and _ in the query literal, paired with ESCAPE '\' in the
            // selection; a query of 50% matches only titles that contain 50% itself.
            val escapedQuery =
                "%" + escapeLikePattern(searchString) + "%"
            AppLog.info("Berry_SearchProviderOperationHelper", "q: $escapedQuery")
            val menuType2 = TextJoin.concat("%", "" + searchID, "%")
            val strArr: Array<String>
            val where2: String
            if (JapaneseText.isHiraganaLanguage(searchString)) {
                AppLog.info(
                    "Berry_SearchProviderOperationHelper",
                    "selectiontForJapan (title LIKE ? OR title LIKE ?) AND menutype LIKE ?"
                )
                val searchStringPh = JapaneseText.convertHiraganaToKatakana(searchString)
                strArr = arrayOf(
                    "%" + escapeLikePattern(searchString) + "%",
                    "%" + escapeLikePattern(searchStringPh) + "%",
                    TextJoin.concatAround("%", "%", searchID)
                )
                where2 = "(title LIKE ? ESCAPE '\\' OR title LIKE ? ESCAPE '\\') AND menutype LIKE ?"
            } else {
                strArr = arrayOf(escapedQuery, menuType2)
                where2 = "title LIKE ? ESCAPE '\\' AND menutype LIKE ?"
            }
            val query = queryResolver(PrefsIndexTable.CONTENT_URI, PrefsIndexTable.COLUMNS, where2, strArr, null)
            if (query != null && query.count > 0) {
                AppLog.info(
                    "Berry_SearchProviderOperationHelper",
                    "getNonFuzzySearchResultList: cursor is not null: " + query.count
                )
                try {
                    query.moveToFirst()
                    while (!query.isAfterLast) {
                        val parseSearchItemFrom2 = parseSearchItem(query, searchID)
                        if (SearchFilter.isMenuItemSupported(parseSearchItemFrom2)) {
                            wordsInfo2.add(parseSearchItemFrom2)
                        }
                        query.moveToNext()
                    }
                } finally {
                    query.close()
                }
            } else {
                AppLog.error(
                    "Berry_SearchProviderOperationHelper",
                    "getNonFuzzySearchResultList: cursor is null"
                )
                query?.close()
            }
            searchResultList = wordsInfo2
        }
        return searchResultList
    }

    /**
     * Tag values match as substrings with the same escaping, and menutype uses the %groupId%
     * pattern; null or empty cursors give an empty list.
     */
    fun getSearchTagListFromProvider(
        groupId: Int,
        str: String
    ): ArrayList<SearchItem> {
        AppLog.info(
            "Berry_SearchProviderOperationHelper",
            "getSearchTagList $str; groupdId: $groupId"
        )
        val arrayList = ArrayList<SearchItem>()
        val menuType: String = TextJoin.concatAround("%", "%", groupId)
        val strArr = arrayOf(
            "%" + escapeLikePattern(str) + "%",
            menuType
        )
        val query = queryResolver(
            TagTable.CONTENT_URI, TagTable.COLUMNS,
            "(tagvalue LIKE ? ESCAPE '\\') AND menutype LIKE ?", strArr, null
        )
        if (query != null && query.count > 0) {
            AppLog.info(
                "Berry_SearchProviderOperationHelper",
                "getSearchTagList: cursor is not null: " + query.count
            )
            try {
                query.moveToFirst()
                while (!query.isAfterLast) {
                    val item = parseSearchItem(query, groupId)
                    if (SearchFilter.isMenuItemSupported(item)) {
                        arrayList.add(item)
                    }
                    query.moveToNext()
                }
            } finally {
                query.close()
            }
        } else {
            AppLog.error("Berry_SearchProviderOperationHelper", "getSearchTagList: cursor is null")
            query?.close()
        }
        return arrayList
    }

    /**
     * Token-store role used by then(): kind 24 with the instance id, authorized entity and scope.
     */
    constructor(instanceId: FirebaseInstanceId, authorizedEntity: String, scope: String, token: String) {
        kind = 24
        primary = instanceId
        secondary = authorizedEntity
        tertiary = scope
    }

    /**
     * Generic form: the slots are filled in argument order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        tertiary = third
        primary = first
        secondary = second
    }

    /**
     * Like the generic form but rotated: first goes to tertiary, second to primary, third to
     * secondary; shifted only selects this overload.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, shifted: Boolean) {
        this.kind = kind
        tertiary = first
        primary = second
        secondary = third
    }

    /**
     * Builds two lists parallel to masks, so index i of primary and of secondary both belong to
     * masks[i]: its path keyframe animation and its opacity animation.
     */
    constructor(masks: List<*>) {
        kind = 11
        tertiary = masks
        primary = ArrayList<Any?>(masks.size)
        secondary = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val shapeAnimations = primary as ArrayList<Any?>
            val path = (masks[i] as MaskSpec).path
            shapeAnimations.add(ShapeAnimation(path.keyframes as List<*>))
            val opacity = (masks[i] as MaskSpec).opacity
            (secondary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Schema-store role used by get(): the context provider plus the database name and schema
     * version from SchemaProviders.
     */
    constructor(contextProvider: InstanceSource) {
        kind = 10
        val databaseName = SchemaProviders.databaseName
        val schemaVersion = SchemaProviders.schemaVersion
        primary = contextProvider
        secondary = databaseName
        tertiary = schemaVersion
    }

    /**
     * Kind 25 registers a receiver for screen-off and user-present broadcasts. Any other kind
     * starts the empty address set that isTargetDevice reads and registers a device receiver. Both
     * register during construction.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> {
                val receiver = ScreenStateReceiver(4, this)
                tertiary = receiver
                primary = context
                secondary = HashSet<Any?>()
                val registerContext = primary as Context
                val filter = IntentFilter()
                filter.addAction("android.intent.action.SCREEN_OFF")
                filter.addAction("android.intent.action.USER_PRESENT")
                ReceiverCompat.register(registerContext, receiver, filter, null, 2)
            }
            else -> {
                secondary = HashSet<String>()
                val receiver = DeviceReceiver(5, this)
                tertiary = receiver
                primary = context
                Receivers.register(context, receiver, 2)
            }
        }
    }

    /**
     * kind 7 with the argument range, the candidate methods and an optional chosen method.
     */
    constructor(argumentRange: ArgumentRange, methods: Array<Method>, method: Method?) {
        kind = 7
        primary = argumentRange
        secondary = methods
        tertiary = method
    }

    /**
     * ViewModel provider role used by both getViewModel overloads.
     */
    constructor(store: ViewModelStore, factory: V_2, defaultCreationExtras: Extras) {
        kind = 13
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * Kind 8 holds two empty lists, 17 the Messenger list and its incoming handler, and 26 the
     * Holder that getLocales locks. Every other kind, including 0 from getInstance, sets up the
     * search role with a single-thread executor, the application context and its ContentResolver.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = Collections.emptyList<Any>()
                secondary = Collections.emptyList<Any>()
            }
            17 -> {
                secondary = ArrayList<Messenger>()
                tertiary = IncomingHandler(29, this)
            }
            26 -> tertiary = Holder(25)
            else -> {
                tertiary = Executors.newSingleThreadExecutor()
                val context = Application.instance
                primary = context
                secondary = context.contentResolver
            }
        }
    }

    /**
     * Uses empty default creation extras.
     */
    constructor(store: ViewModelStore, factory: V_2) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * kind 14 with a listener list, a map and the callback in primary.
     */
    constructor(onInvalidate: Runnable) {
        kind = 14
        secondary = CopyOnWriteArrayList<Any?>()
        tertiary = HashMap<Any?, Any?>()
        primary = onInvalidate
    }

    /**
     * kind 16 with a fresh TwilightState, the context and the LocationManager.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 16
        tertiary = TwilightState()
        primary = context
        secondary = locationManager
    }

    /**
     * Takes the owner's default factory and extras when it offers them; otherwise it uses the
     * shared T_2 instance, created on first use, with empty extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            kotlin.run {
                if (T_2.v == null) {
                    T_2.v = T_2()
                }
                T_2.v
            }
        },
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    )

    /**
     * Emoji role. After the span factory, metadata and glyph checker are stored, each excluded
     * code-point sequence runs through process with processAll set and a limit of one, matched by
     * an ExclusionCallback built from its text. The fields must be set before that loop, since
     * process reads the metadata in secondary.
     */
    constructor(metadataRepo: EmojiMetadata, spanFactory: SharedService, glyphChecker: DefaultGlyphChecker, exclusions: Set<*>) {
        kind = 12
        primary = spanFactory
        secondary = metadataRepo
        tertiary = glyphChecker
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = ExclusionCallback(text)
                process(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Image-stream role: the pool and the parser list are checked before the InputStreamRewinder
     * is built over the stream with that same pool.
     */
    constructor(stream: WrappedInputStream, parsers: List<*>, arrayPool: ByteArrayPool) {
        kind = 27
        Require.notNull(arrayPool, "Argument must not be null")
        secondary = arrayPool
        Require.notNull(parsers, "Argument must not be null")
        tertiary = parsers
        primary = InputStreamRewinder(stream, arrayPool)
    }

    /**
     * Captures the state's current value now; hasChanged compares against this snapshot and then
     * asks parent.
     */
    constructor(state: TrackedState, parent: BudsHelper?) {
        kind = 28
        primary = state
        secondary = parent
        tertiary = state.currentValue
    }

    /**
     * kind 19 with the host, the Choreographer of the calling thread, which needs a Looper, and a
     * frame callback bound to this instance.
     */
    constructor(host: DelegateHost) {
        kind = 19
        kind = 19
        primary = host
        secondary = Choreographer.getInstance()
        tertiary = FrameCallbackAdapter(this)
    }

    /**
     * kind 21 with the event store in primary, the work scheduler in secondary and the scheduler
     * in tertiary.
     */
    constructor(scheduler: Scheduler, workScheduler: WorkScheduler, eventStore: EventStore) {
        kind = 21
        tertiary = scheduler
        secondary = workScheduler
        primary = eventStore
    }

    companion object {
        /**
         * Last context passed to getSharedInstance.
         */
        @JvmField
        var mContext: Context? = null

        /**
         * Created lazily by getInstance.
         */
        @JvmField
        var instance: BudsHelper? = null

        @JvmField
        var extraInstance: BudsHelper? = null

        /**
         * Shared messenger instance, created by getSharedInstance.
         */
        @JvmField
        var notificationInstance: BudsHelper? = null

        /**
         * Throws on API 29 and above and returns normally below it.
         */
        @JvmStatic
        fun checkApiBelow29() {
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        /**
         * Records the context on every call and creates the kind-17 messenger instance on first
         * use; unlike getInstance it takes no lock.
         */
        @JvmStatic
        fun getSharedInstance(context: Context?): BudsHelper {
            mContext = context
            var shared = notificationInstance
            if (shared == null) {
                shared = BudsHelper(17)
                notificationInstance = shared
            }
            return shared
        }

        /**
         * Stores the device address upper-cased with the default locale, under the helper's own
         * lock, which isTargetDevice also takes; errors are logged and swallowed.
         */
        @JvmStatic
        fun addTarget(helper: BudsHelper, device: BluetoothDevice) {
            synchronized(helper) {
                try {
                    SecureLog.debug("Berry_ExceptionToIgnoreDeleteDevice", "addTarget() : " + DeviceNames.privateAddress(device))
                    (helper.secondary as HashSet<String>).add(device.address.uppercase(Locale.getDefault()))
                } catch (e1: Throwable) {
                    Log.e("Berry_ExceptionToIgnoreDeleteDevice", "addTarget() : Exception : " + e1.message)
                }
            }
        }

        /**
         * Removes the upper-cased address under the same lock; removing an address never added
         * changes nothing.
         */
        @JvmStatic
        fun removeTarget(helper: BudsHelper, device: BluetoothDevice) {
            synchronized(helper) {
                try {
                    SecureLog.debug("Berry_ExceptionToIgnoreDeleteDevice", "removeTarget() : " + DeviceNames.privateAddress(device))
                    (helper.secondary as HashSet<String>).remove(device.address.uppercase(Locale.getDefault()))
                } catch (e1: Throwable) {
                    Log.e("Berry_ExceptionToIgnoreDeleteDevice", "removeTarget() : Exception : " + e1.message)
                }
            }
        }

        /**
         * Makes delete keys remove a whole emoji span at once, only with no modifier keys and a
         * collapsed selection. Backspace removes a span ending at the cursor, forward delete one
         * starting there, and either removes one the cursor sits inside. Example: a span over 3..5
         * with the cursor at 5 and backspace deletes 3..5. Returns true only when something was
         * deleted.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable: Editable, keyEvent: KeyEvent, forwardDelete: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(keyEvent.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                val spans = editable.getSpans(
                    selectionStart,
                    selectionEnd,
                    EmojiSpan::class.java
                )
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart ||
                            selectionStart > spanStart && selectionStart < spanEnd
                        ) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Prefixes each % and _ with a backslash, so 5_% becomes 5\_\%, for selections that
         * declare ESCAPE '\'.
         */
        @JvmStatic
        fun escapeLikePattern(pattern: String): String {
            var out: String = pattern
            val specials = arrayOf("%", "_")
            for (ch in specials) {
                if (out.contains(ch)) {
                    out = out.replace(ch, "\\$ch")
                }
            }
            return out
        }

        /**
         * Always includes the last address, but adds the status fields only while
         * backgroundFotaActive is true. Negative battery levels and unknown colors become null,
         * and JSONObject.put with null drops the key, so batteryL -1 leaves battery_l out. Unknown
         * placements become unknown and unknown noise modes an empty string. A JSONException stops
         * filling but still returns what was added.
         */
        @JvmStatic
        fun buildDeviceJson(): JSONObject {
            val deviceData = Application.coreService.deviceInfo
            val obj = JSONObject()
            try {
                obj.put("address", DeviceAddress.getLastAddress())
                if (Application.coreService.backgroundFotaActive) {
                    val batteryLeft = deviceData.batteryL
                    obj.put("battery_l", if (batteryLeft >= 0) batteryLeft else null)
                    val batteryRight = deviceData.batteryR
                    obj.put("battery_r", if (batteryRight >= 0) batteryRight else null)
                    val batteryCase = deviceData.batteryCase
                    obj.put("battery_c", if (batteryCase >= 0) batteryCase else null)
                    val batteryI = deviceData.batteryIntegrated
                    obj.put("battery_i", if (batteryI >= 0) batteryI else null)
                    val str: String? = when (deviceData.deviceColor) {
                        313 -> "white"
                        314 -> "black"
                        315 -> "yellow"
                        316 -> "green"
                        317 -> "violet"
                        318 -> "tb"
                        319 -> "mk"
                        320 -> "absolute_black"
                        321 -> "grey"
                        else -> null
                    }
                    obj.put("color", str)
                    obj.put("coupled", deviceData.coupled)
                    val str2 = when (deviceData.placementLeft) {
                        1 -> "in_ear"
                        2 -> "outside"
                        3 -> "in_open_case"
                        4 -> "in_close_case"
                        else -> "unknown"
                    }
                    obj.put("placement_l", str2)
                    val str3 = when (deviceData.placementRight) {
                        1 -> "in_ear"
                        2 -> "outside"
                        3 -> "in_open_case"
                        4 -> "in_close_case"
                        else -> "unknown"
                    }
                    obj.put("placement_r", str3)
                    val str4 = when (deviceData.noiseControlMode) {
                        0 -> "off"
                        1 -> "anc"
                        2 -> "ambient"
                        else -> ""
                    }
                    obj.put("noise_controls", str4)
                    obj.put("touch_controls", deviceData.touchControlsOn)
                    obj.put("one_earbud_anc", deviceData.ancWithOneEarbudOn)
                    obj.put("one_earbud_noise_controls", deviceData.oneEarbudNoiseControl)
                    // Charging fields are included only when the CHARGING_STATUS feature is
                    // supported.
                    if (FeatureManager.isSupported(Feature.CHARGING_STATUS)) {
                        obj.put("charging_l", deviceData.leftCharging)
                        obj.put("charging_r", deviceData.rightCharging)
                        obj.put("charging_c", deviceData.caseCharging)
                    }
                    val context = Application.instance
                    val mSpatialSensorManagerImpl = Application.coreService.spatialSensorManager.manager
                    // 360_audio is included only when both the spatial sensor manager and the
                    // _360_AUDIO feature report support.
                    if (mSpatialSensorManagerImpl.isSupported2(context) && FeatureManager.isSupported(Feature._360_AUDIO)) {
                        obj.put("360_audio", deviceData.spatialAudioOn)
                    }
                }
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            return obj
        }

        /**
         * Lazy kind-0 singleton, created under the class lock so concurrent first calls share one
         * instance.
         */
        @JvmStatic
        fun getInstance(): BudsHelper {
            synchronized(BudsHelper::class.java) {
                if (instance == null) {
                    instance = BudsHelper(0)
                }
                return instance!!
            }
        }
    }
}
