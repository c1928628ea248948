/*
 * Collects unrelated helpers in one class whose integer kind changes behaviour only in construct,
 * which returns a LinkedHashSet for kind 13 and a LinkedHashMap for any other kind. The instance
 * methods write a GIF drawable's raw decoder bytes to a file, build a loader from a URL model to
 * an InputStream, query and prune stored device records, and clear lists. The companion keeps two
 * lazily created helpers of kind 0 and kind 8. Creating the kind 8 helper also creates the
 * single-thread executor, so getWorkerInstance must run before submitTask. Static helpers
 * binary-search a sorted newline-separated byte list, encode protocol names, open GET connections,
 * notify content observers and send one-byte messages.
 */
package app.input

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.syvelor.SpatialSensorManagerImpl
import app.syvelor.ManagerHolder
import app.device.BytesMessage
import app.intent.BitUtil
import app.intent.DeviceUtils
import app.task.DispatchTask
import buffer.OutputBuffer
import com.google.gson.internal.ObjectConstructor
import com.samsung.accessory.hearablemgr.Application
import core.ObjectSource
import engine.ResourceHolder
import function.CoroutineFunction
import function.ResultCallback
import gif.AnimatedGifDrawable
import gif.FrameLoader
import load.DataEncoder
import load.LoadOptions
import logging.Logger2
import model.DelegatingLoader
import model.Loader
import model.LoaderFactory
import model.LoaderRegistry
import model.UrlModel
import net.UrlResponse
import pool.PoolResetter
import httpproto.HttpProtocol
import supply.SuppliedValue
import supply.ValueSupplier
import text.TextBuilder
import util.BufferFiles
import pending.PendingTask
import worker.WorkerThreadFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BerryHelper(@JvmField val kind: Int) : DataEncoder, PoolResetter, ValueSupplier,
    ObjectSource, com.bumptech.glide.manager.l_2, ObjectConstructor<Any>, LoaderFactory {

    /**
     * Unwraps the holder to an AnimatedGifDrawable and copies a read-only view of its decoder's
     * raw data into the file. Only an IOException is turned into false, and it is logged only when
     * the GifEncoder tag is loggable at level 5, which is Log.WARN.
     */
    override fun encode(resource: Any, file: File, options: LoadOptions): Boolean {
        val drawable = (resource as ResourceHolder).get() as AnimatedGifDrawable
        return try {
            BufferFiles.toFile(
                (drawable.state.frameLoader as FrameLoader).decoder.rawData.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }
    /**
     * The count is 1 whatever options are passed.
     */
    override fun getCount(options: LoadOptions): Int = 1
    /**
     * Each call returns a new SuppliedValue holding 1.
     */
    override fun get(): Any = SuppliedValue(1)
    /**
     * Asks the registry for the loader that maps UrlModel to InputStream and wraps it in a
     * DelegatingLoader with argument 1.
     */
    override fun buildLoader(registry: LoaderRegistry): Loader =
        DelegatingLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)

    /**
     * Kind 13 gives a set and every other kind gives a map, including the 0, 4 and 8 used in this
     * class; both keep insertion order.
     */
    override fun construct(): Any = when (kind) {
        13 -> LinkedHashSet<Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }

    fun queryCursor(
        context: Context,
        packageName: String,
        type: String
    ): Cursor? {
        // The URI is routineInfoUri followed by the package name, with a type query parameter
        // added, so package "p" and type "t" give ".../monitor/p?type=t". All other arguments are
        // null, so every column is requested with no filter or sort order.
        return context.contentResolver.query(
            Uri.parse(routineInfoUri + packageName).buildUpon().appendQueryParameter("type", type).build(),
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Anything that is not a MutableList fails the cast with ClassCastException.
     */
    override fun clearCollection(collection: Any) {
        (collection as MutableList<*>).clear()
    }

    fun logCleanUpError(message: String) {
        Log.e("Berry_UhmDatabase", "cleanUpUnpairedDevices() : " + message)
    }

    // Removes stored berry devices whose address is no longer among the bonded devices.
    fun cleanUpUnpairedDevices(bondedDevices: Set<*>) {
        Log.i(
            "Berry_UhmDatabase",
            "cleanUpUnpairedDevices() : bondedDevices.size()=" + bondedDevices.size
        )
        // Becomes true once any record is removed and is used only in the closing log line.
        var result = false
        val deviceRecords = Application.routineReceiverManager.getDevices() as List<appregistry.DeviceRecord>
        for (deviceRecord in deviceRecords) {
            // Only records whose first field equals this package name are checked; all other
            // records are left untouched.
            if ("com.samsung.accessory.berrymgr" == deviceRecord.first) {
                var found = false
                // Scans every bonded device for each record, matching its address against the
                // record's fourth field. With an empty set, every matching record is removed.
                for (bluetoothDevice in bondedDevices) {
                    if (DeviceUtils.isEquals(
                            (bluetoothDevice as BluetoothDevice).address,
                            deviceRecord.fourth
                        )
                    ) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    // Removal is keyed by the stored address, the same fourth field that was
                    // compared.
                    Application.routineReceiverManager.removeDevice(deviceRecord.fourth)
                    result = true
                }
            }
        }
        TextBuilder.logValue(
            "cleanUpUnpairedDevices()_end : ",
            "Berry_UhmDatabase",
            result
        )
    }

    companion object {
        /**
         * getInstance creates this as a kind 0 helper on its first synchronized call.
         */
        @JvmField
        var sInstance: BerryHelper? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): BerryHelper? {
            if (sInstance == null) {
                sInstance = BerryHelper(0)
            }
            return sInstance
        }
        @JvmField
        var sWorkerInstance: BerryHelper? = null

        // Single thread executor for queuing task
        lateinit var sExecutor: ExecutorService

        @JvmStatic
        fun getWorkerInstance(): BerryHelper? {
            // On the first call, creates the kind 8 helper and the single-thread executor built
            // with WorkerThreadFactory(0). Later calls return the stored helper and create no new
            // executor.
            if (sWorkerInstance == null) {
                val helper = BerryHelper(8)
                sExecutor = Executors.newSingleThreadExecutor(
                    WorkerThreadFactory(
                        0
                    )
                )
                sWorkerInstance = helper
            }
            return sWorkerInstance
        }

        // Binary search over the newline-separated entries; returns the matching entry or null.
        @JvmStatic
        fun lookupDomain(
            publicSuffixListBytes: ByteArray,
            domainLabels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // low and high are byte offsets into the list, not entry numbers. Each round moves the
            // midpoint back to the start of the entry that contains it.
            var high = publicSuffixListBytes.size
            var low = 0

            while (low < high) {
                var mid = (low + high) / 2
                // Search for a '\n' that marks the start of a value. Don't go back past the
                // beginning of the array.
                while (mid > -1 && publicSuffixListBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // After stepping back onto the newline, the increment makes mid the first byte of
                // the entry.
                mid++
                // Now look for the ending '\n'.
                var end = 1
                // Counts up to the closing newline, so end is the entry's length. For example, an
                // entry "abc\n" at mid gives end 3, which is also publicSuffixLength.
                while (publicSuffixListBytes[mid + end] != '\n'.code.toByte()) {
                    end++
                }
                val publicSuffixLength = mid + end - mid

                var compareResult: Int
                var currentLabelIndex = labelIndex
                var currentLabelByteIndex = 0
                var publicSuffixByteIndex = 0

                var expectDot = false

                // Compares the labels from labelIndex onward, joined by dots, with the entry byte
                // by byte. For labels ["co","uk"] against the entry "co.uk", the loop matches c,
                // o, then the inserted dot, then u, k, and stops with compareResult 0 when the
                // entry is used up.
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        byte0 = domainLabels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    val byte1 = publicSuffixListBytes[mid + publicSuffixByteIndex].toInt() and 0xff

                    // Compare the bytes. Note that the file stores UTF-8 encoded bytes, so we must
                    // compare the unsigned bytes.
                    compareResult = byte0 - byte1
                    if (compareResult != 0) {
                        break
                    }

                    publicSuffixByteIndex++
                    currentLabelByteIndex++

                    if (publicSuffixByteIndex == publicSuffixLength) {
                        break
                    }

                    if (domainLabels[currentLabelIndex].size == currentLabelByteIndex) {
                        // We've reached the end of this label. Compare against the next one.
                        if (currentLabelIndex == domainLabels.size - 1) {
                            break
                        }
                        // A byte index of -1 lets the increment after the dot comparison land on
                        // 0, the first byte of the next label.
                        currentLabelIndex++
                        currentLabelByteIndex = -1
                        expectDot = true
                    }
                }

                // A negative result means the domain sorts before this entry, so the search
                // narrows below it. A positive result moves low past the entry's newline.
                if (compareResult < 0) {
                    high = mid - 1
                } else if (compareResult > 0) {
                    low = mid + end + 1
                } else {
                    // We found a match, but are the lengths equal?
                    var publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex
                    var labelBytesLeft: Int = domainLabels[currentLabelIndex].size - currentLabelByteIndex

                    for (i in currentLabelIndex + 1..<domainLabels.size) {
                        labelBytesLeft += domainLabels[i].size
                    }

                    if (labelBytesLeft < publicSuffixBytesLeft) {
                        high = mid - 1
                    } else if (labelBytesLeft > publicSuffixBytesLeft) {
                        low = mid + end + 1
                    } else {
                        // Returns the entry decoded as UTF-8 only when both sides are used up
                        // together.
                        return String(publicSuffixListBytes, mid, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }

            // Reached when low meets high without an exact match.
            return null
        }

        // Writes each protocol name with a one-byte length prefix.
        @JvmStatic
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            // Each name is written as its string length in one byte, followed by its UTF-8 bytes,
            // so "abc" becomes 3, 'a', 'b', 'c'. Names are written in the order getProtocolNames
            // returns them.
            val result = OutputBuffer()
            for (protocol in getProtocolNames(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun getProtocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            // Drops every HTTP_1_0 entry and keeps the rest in order, duplicates included, before
            // mapping each to its protocolName.
            val result = ArrayList<HttpProtocol>()
            for (protocol in protocols) {
                if (protocol != HttpProtocol.HTTP_1_0) {
                    result.add(protocol)
                }
            }
            return result.mapTo(ArrayList<String>(result.size)) { it.protocolName }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // When the property is absent, the comparison with null gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun submitTask(task: PendingTask) {
            // Needs sExecutor to be set by getWorkerInstance first; otherwise the lateinit access
            // throws UninitializedPropertyAccessException. Tasks run one at a time in submission
            // order.
            sExecutor.submit(DispatchTask(9, task))
        }

        private const val routineInfoUri =
            "content://com.samsung.android.app.routines.routineinfoprovider/core_service/monitor/"

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(url: String): UrlResponse {
            // Any IOException from opening or connecting propagates. The connected
            // HttpURLConnection is handed to UrlResponse as is.
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()

            return UrlResponse(conn)
        }

        @JvmStatic
        fun notifyRoutineChange(context: Context, key: String?, action: String?) {
            // Key and action go straight into the path, and a null in a Kotlin string template is
            // rendered as the text "null".
            context.contentResolver.notifyChange(
                Uri.parse("content://com.samsung.android.app.routines.routineinfoprovider/core_service/$key/$action"),
                null
            )
        }

        @JvmStatic
        fun sendSppMessage2(manager: ManagerHolder?, msgNum: Byte) {
            var result = false
            val payload = byteArrayOf(msgNum)
            // A null holder, or a holder with a null manager, throws NullPointerException at these
            // !! operators.
            val sppManager: SpatialSensorManagerImpl? = manager!!.manager
            val connectionLibrary = sppManager!!.library
            Log.w(
                "Berry_SppConnectionManager",
                "isConnected() : mState=" + connectionLibrary.state
            )
            // Nothing is sent unless the connection library reports state 2.
            if (connectionLibrary.state == 2) {
                val coreService = sppManager.service
                // When the FOTA manager reports an update in progress, isBackgroundFota becomes
                // true and the message is skipped.
                val fotaIsProhibited =
                    if (coreService.fotaManager != null) coreService.fotaManager!!.isInProgress()
                    else false

                val isBackgroundFota: Boolean
                if (!fotaIsProhibited) {
                    var error = false
                    // Reflectively calls isBackgroundFota. If the manager is null, invokeResult
                    // stays null and the cast throws. That throwable is caught like a missing
                    // method, error stays false, and the message is sent.
                    try {
                        var invokeResult: Any? = null
                        val fotaManager = coreService.fotaManager
                        if (fotaManager != null) {
                            val isBackgroundMethod: Method? =
                                fotaManager.javaClass.getMethod("isBackgroundFota")
                            if (isBackgroundMethod != null) {
                                invokeResult = isBackgroundMethod.invoke(coreService.fotaManager)
                            }
                        }
                        error = invokeResult as Boolean
                    } catch (exception: Throwable) {
                        Log.w(
                            "Berry_CoreService",
                            "isBackgroundFotaReflection() : Exception : " + exception.message
                        )
                    }
                    isBackgroundFota = error
                } else {
                    isBackgroundFota = fotaIsProhibited
                }

                if (!isBackgroundFota) {
                    // Wraps the one-byte payload msgNum in a BytesMessage with the fixed type byte
                    // -61.
                    sppManager.library.sendMessage(
                        BytesMessage(
                            (-61).toByte(),
                            payload
                        )
                    )
                    result = true
                }
            }
            // Logs whether the message was sent, then the hex forms of the type byte and the
            // payload.
            Logger2.log(
                "Berry_SpatialSensorManagerImpl",
                "sendSppMessage() : " + result + " / " + BitUtil.byteToHex((-61).toByte()) + ", " + BitUtil.bytesToHex(
                    payload
                )
            )
        }
    }

    /**
     * Both arguments are ignored, and the helper gets kind 4, which construct treats like any kind
     * other than 13.
     */
    constructor(coroutineFunction: CoroutineFunction, callback: ResultCallback) : this(4)
}
