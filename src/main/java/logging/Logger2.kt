package logging

import android.content.ContentResolver
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.common.uhm.SettingsDBProvider
import java.util.Locale

/**
 * The app's log: every call writes one line through android.util.Log under the tag the caller
 * passes (callers already give the "Berry_" prefix). The scrambled callers reach a few other
 * static helpers through this name too: the auto update option kept in the app registry settings
 * table, the FOTA storage checks, the download expiry, and the job runner's trace lines.
 */
object Logger2 {
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun debug(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun log(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun print(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun logDebug(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun logDetail(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun logWithTag(tag: String?, msg: String?) { Log.d(tag, msg) }
    @JvmStatic fun info(tag: String?, msg: String?) { Log.i(tag, msg) }
    @JvmStatic fun logInfo(tag: String?, msg: String?) { Log.i(tag, msg) }
    @JvmStatic fun logError(tag: String?, msg: String?) { Log.e(tag, msg) }

    /** The text of a file among the app's assets, such as a licence notice; "" when it can't be read. */
    @JvmStatic fun readTextFile(name: String): String =
        try {
            Application.instance.assets.open(name).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: java.io.IOException) {
            Log.e("Berry_Logger2", "readTextFile() : $name : $e")
            ""
        }

    /** Lines with personal data (device names) are written only on debuggable builds. */
    @JvmStatic fun logSecure(tag: String?, msg: String?) {
        if (Application.isDebuggable) {
            Log.d(tag, msg)
        }
    }

    /** One trace line of the job runner: queue, step and job. */
    @JvmStatic fun logJob(job: Any?, queue: Any?, message: String) {
        Log.d("JobRunner", queue.toString() + " " + String.format(Locale.US, "%-22s", message) + ": " + job)
    }

    /** Nanoseconds as a right-aligned "µs", "ms" or "s" figure, rounded to the nearest unit. */
    @JvmStatic fun formatDuration(nanos: Long): String {
        val text = when {
            Math.abs(nanos) < 999_500 -> "${Math.round(nanos / 1_000.0)} µs"
            Math.abs(nanos) < 999_500_000 -> "${Math.round(nanos / 1_000_000.0)} ms"
            else -> "${Math.round(nanos / 1_000_000_000.0)} s"
        }
        return String.format(Locale.US, "%6s", text)
    }

    // Auto update option (1001 never, 1002 Wi-Fi only, 1003 Wi-Fi or mobile data), stored as text
    // under one key in the app registry settings table.
    private const val AUTO_UPDATE_OPTION = "auto_update_option"

    @JvmStatic fun getAutoUpdateOption(resolver: ContentResolver, defaultValue: Int): Int =
        SettingsDBProvider.Helper.getInt(resolver, AUTO_UPDATE_OPTION, defaultValue)

    @JvmStatic fun putAutoUpdateOption(resolver: ContentResolver, value: Int) =
        SettingsDBProvider.Helper.putInt(resolver, AUTO_UPDATE_OPTION, value)

    @JvmStatic fun getGwAutoUpdateSetting(resolver: ContentResolver, defaultValue: Int): Int =
        SettingsDBProvider.Helper.getInt(resolver, AUTO_UPDATE_OPTION, defaultValue)

    @JvmStatic fun putGwAutoUpdateSetting(resolver: ContentResolver, value: Int) =
        SettingsDBProvider.Helper.putInt(resolver, AUTO_UPDATE_OPTION, value)

    // FOTA storage: the download goes below the app's files folder, on the data partition.

    /** Folder below which the FOTA client keeps its "afota" files. */
    @JvmStatic val rootPath: String
        get() = Application.instance.filesDir.path

    /** Mount point of the partition that holds the app's files. */
    @JvmStatic fun storagePath(): String = Environment.getDataDirectory().path

    @JvmStatic fun isStorageReady(): Boolean = Application.instance.filesDir.let { it.isDirectory || it.mkdirs() }

    /** Bytes free to the app on that partition. */
    @JvmStatic fun freeSpace(): Long = StatFs(storagePath()).availableBytes
}
