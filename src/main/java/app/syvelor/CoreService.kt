/*
 * Runs the phone side of the earbuds link. It owns one ConnectionManager for the SPP channel,
 * keeps the shared EarBudsInfo and DeviceFotaInfo current from incoming messages, and broadcasts
 * intents so other components learn of each change. Connection changes pass through
 * updateConnectionState2, which drops two transitions, and then setConnectionState2, which applies
 * the side effects for each state. Incoming messages reach onSppMessage, which dispatches on the
 * message id, answers or acknowledges some of them through sendSppMessage, and then hands the
 * message to each registered StatusCallback unless a touch-and-hold branch returned early. While a
 * background firmware update runs, isConnected, isConnectedTo, getConnectedDevice and
 * getConnectionStateValue all report no connection.
 */
package app.syvelor

import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.accessibility.BerryUtil
import androidx.core.content.ContextCompat
import app.anim.GaltetoMessageHandler
import app.assistant.AssistantUtil
import app.bluetooth.BluetoothLeAudioStates
import app.common.AppHelper
import compat.ReceiverCompat
import app.companion.CompanionAppsHandler
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel
import app.core.RoutineHolder
import app.dashboard.DashboardContract
import app.device.AcknowledgementMessage
import app.device.DebugDataMessage
import app.device.DeviceInfoMessage
import app.device.EarbudsInfoMessage
import app.device.ExtendedStatusRequest
import app.device.MeteringMessage
import app.device.Message2
import app.device.ModeMessage
import app.device.MsgEmpty
import app.device.MsgExtendedStatusUpdated
import app.device.MsgFotaCheck
import app.device.MsgFotaDeviceInfoSwVersion
import app.device.MsgRawData
import app.device.MsgSetDigitalAssistant
import app.device.MuteEarbudStatusMessage
import app.device.NullPayloadMessage
import app.device.ResetMessage
import app.device.RingtoneMessage
import app.device.SerialNumberMessage
import app.device.SetFmmConfigMessage
import app.device.SingleByteMessage
import app.device.TouchHoldDefaultMessage
import app.device.VersionInfoMessage
import dispatch.TaskRunnable
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import res.StringRes
import app.gaming.GamingModeSupport
import app.gaming.ServiceListener
import app.galteto.util.GaltetoUtils
import app.hotcommand.DownloadEntry
import app.hotcommand.DownloadEntryFile
import app.hotcommand.DownloadVersion
import app.hotcommand.HotCommandManager
import app.html.BluetoothStateReceiver
import app.html.SearchUtil
import app.intent.BitUtil
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil
import app.intent.DeviceUtils
import app.intent.WorkerHandler
import app.locale.LocaleInfo
import applog.AppLog
import logging.Logger2
import logging.LogUtil
import com.samsung.accessory.hearablemgr.core.service.NeckPostureManager
import app.notification.NotificationMessage
import com.samsung.accessory.hearablemgr.core.service.RetailExperienceAppSupport
import app.settings.DeviceFotaInfo
import app.settings.EarBudsInfo
import app.settingsview.HomesViewHolder
import app.brimeren.BrimeRenManager
import app.brimeren.BrimeRenRegistry
import app.support.MultiTypeHolder
import text.TextBuilder
import app.view.BluetoothManager
import app.view.PreferenceStore
import app.widget3.WidgetManager
import com.samsung.accessory.hearablemgr.core.aom.AomManager
import berry.dashboard.DashboardHelper
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater
import com.samsung.accessory.hearablemgr.core.service.FotaManager
import sellout.register.SellOutThread
import sellout.register.SellOutUtil
import alrenia.tasks.BluetoothDeviceChecker
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Central service of the earbuds manager. Coordinates:
 *   - SPP connection lifecycle (ConnectionManager)
 *   - Device state (EarBudsInfo)
 *   - FOTA firmware updates (FotaManager)
 *   - Hot command binaries (HotCommandManager)
 *   - Sub-managers (device log, spatial sensor, neck posture, retail experience, third party apps)
 */
class CoreService(mContext: Context) : ServiceListener {
    /**
     * Only read when DeviceUtils reports emulator mode. emulateConnected2 sets it and
     * disconnectDevice2 clears it, and in that mode it replaces the real connection in isConnected
     * and getConnectionStateValue.
     */
    @JvmField
    var emulatedConnected = false
    /**
     * Set inside synchronized(this) when setConnectionState2 applies state 2, and set to null when
     * it applies state 0. isConnected, isConnectedTo and checkHeadsetA2dpDisconnected2 read it
     * directly.
     */
    @JvmField
    var connectedDevice: BluetoothDevice? = null
    /**
     * Last state applied by setConnectionState2. The branches there log 0 as disconnected, 1 as
     * connecting, 2 as connected and 3 as disconnecting. It starts at 0.
     */
    @JvmField
    var connectionState: Int = 0
    /**
     * setConnectionState2 resets it to false on every transition to state 0, together with the
     * FOTA manager's own background flag.
     */
    @JvmField
    var backgroundFotaActive = false
    @JvmField val fotaSettings = FotaSettings()
    /**
     * Last coupled value seen in a status update. A change triggers a serial number request.
     * It is reset to false on connect, so the first status that reports true also triggers one.
     */
    @JvmField
    var lastStatusDeviceInfo = false
    /**
     * Set when the state drops to 0 from 2 or 3. The same setConnectionState2 call consumes it, so
     * ACTION_DEVICE_DISCONNECTED_FROM_CONNECT goes out once per such drop and never for a 1 to 0
     * transition.
     */
    @JvmField
    var pendingDisconnectFromConnect = false
    /**
     * The context passed to the constructor. It is used for every broadcast, receiver
     * registration, content resolver update and string lookup in this class.
     */
    @JvmField
    val context: Context
    /**
     * One instance for the life of the service. Message handlers, emulateConnected2 and
     * setConnectionState2 all write into it in place, so readers holding the reference see updates
     * without re-fetching. It starts with an empty address.
     */
    @JvmField
    val deviceInfo: EarBudsInfo
    /**
     * A var because setConnectionState2 replaces it with a fresh DeviceFotaInfo on each
     * disconnect. Code that kept the earlier reference keeps the values of the previous
     * connection.
     */
    @JvmField
    var deviceFotaInfo: DeviceFotaInfo
    /**
     * Bound to this service. onSppMessage calls it to send the initial requests after an extended
     * status update and to handle every message id that has no branch of its own.
     */
    @JvmField
    val deviceInfoHelper: CoreServiceModel
    /**
     * checkHeadsetA2dpDisconnected2 removes this runnable from the worker's queue when all three
     * audio profiles report 0 for the current device.
     */
    @JvmField
    val autoReconnectRunnable: TaskRunnable
    /**
     * The CoreServiceReceiver fields are built with distinct integer selectors. Selectors 1, 2, 3
     * and 4 are registered in the constructor, and selector 0 is registered in
     * onBluetoothManagerReady2.
     */
    @JvmField
    val bluetoothReadyCallback: CoreServiceReceiver
    @JvmField
    val connectionCallback: CoreServiceReceiver
    @JvmField
    val sppReadyCallback: CoreServiceReceiver
    @JvmField
    val bluetoothManagerReadyCallback: CoreServiceReceiver
    /**
     * Registered in the constructor with flag 4, while the CoreServiceReceiver fields use flag 2.
     */
    @JvmField
    val bluetoothStateReceiver: BluetoothStateReceiver
    @JvmField
    val disconnectReceiver: CoreServiceReceiver
    /**
     * Guarded by synchronizing on the set itself. onSppMessage iterates over a copy, so a listener
     * can add or remove listeners during its callback without a ConcurrentModificationException.
     * Being a HashSet, it ignores a second add of the same listener and gives no call order.
     */
    @JvmField
    val sppListeners: HashSet<StatusCallback>
    /**
     * Single worker created in the constructor. CoreServiceTask instances with codes 0 to 3 are
     * posted here, and checkHeadsetA2dpDisconnected2 removes the auto-reconnect runnable from it.
     */
    lateinit var worker: WorkerHandler
    /**
     * Timers keyed by message id. start2(id, ms) arms one and cancel(id) stops it. Here id 38 is
     * armed on connect and id 41 when coupled changes, and each is cancelled by the reply with the
     * same id. Expiry goes to the GaltetoMessageHandler passed in the constructor.
     */
    lateinit var mResponseTimer: MultiTypeHolder
    /**
     * Declared lateinit but always assigned in the constructor. sendSppMessage, disconnectSpp2 and
     * connectSppByProfile2 all delegate to it.
     */
    lateinit var mSppConnectionManager: ConnectionManager
    /**
     * Null when the constructor runs while the app is in the background. Read it through
     * getFotaManager, which creates it once the app is in the foreground.
     */
    @JvmField
    var fotaManager: FotaManager? = null
    /**
     * Nullable in type but assigned a HotCommandManager in the constructor. loadHotCommandBinary
     * dereferences it with !! and caches the parsed asset on it.
     */
    @JvmField
    val hotCommandManager: HotCommandManager?
    @JvmField
    val deviceLogHelper: CompanionAppsHandler
    @JvmField
    val deviceLogSender: WidgetManager
    @JvmField
    val sensorStore: BackgroundSwitchingManager
    /**
     * Holds an AmbientSoundReceiver that the constructor also adds as an SPP listener, so it sees
     * every message that reaches the end of onSppMessage.
     */
    @JvmField
    val routineHolder: RoutineHolder
    /**
     * isStateDisconnectedException2 reads its extractionState, and the value 1 counts as an
     * exception to a disconnect.
     */
    lateinit var deviceLogInfo: DeviceSession
    /**
     * Built with this service after the connection manager exists.
     */
    @JvmField
    val fotaHelper: GamingModeSupport
    /**
     * Built with this service in the constructor after the device session.
     */
    @JvmField
    val deviceLogWorker: EarBudsUsageReporter
    /**
     * Its manager shares mSppConnectionManager. onSppMessage reaches it through
     * Application.getCoreService() to read the head-tracking flag for the spatial audio broadcast.
     */
    lateinit var spatialSensorManager: ManagerHolder
    /**
     * Built with the same connection manager as the spatial sensor manager.
     */
    lateinit var neckPostureManager: NeckPostureManager
    /**
     * Built in the constructor. The status and disconnect paths call static helpers on its class
     * rather than on this instance.
     */
    lateinit var mRetailExperienceAppSupport: RetailExperienceAppSupport
    /**
     * Third-party status support, configured in the constructor. The status update branch of
     * onSppMessage calls sendWearingStatus on it.
     */
    lateinit var mThirdPartyAppSupport: HomesViewHolder

    /**
     * The order matters: the connection manager is built before the FOTA, spatial and neck posture
     * managers because they take it as an argument, and every lateinit field is assigned here, so
     * later reads do not throw UninitializedPropertyAccessException.
     */
    init {
        this.context = mContext
        val info = EarBudsInfo()
        // Starts with an empty address until setDeviceId or a connection fills it.
        info.deviceAddress = ""
        this.deviceInfo = info
        this.deviceFotaInfo = DeviceFotaInfo()
        // Two separate CoreServiceModel instances are made: this one handles messages for the
        // service, and the next one becomes the connection manager's model.
        this.deviceInfoHelper = CoreServiceModel(this)
        val sppModel = CoreServiceModel(this)
        this.autoReconnectRunnable = TaskRunnable(this)
        // Each receiver's integer selects its behaviour inside CoreServiceReceiver. Selector 5
        // below is constructed without being stored in a field.
        this.bluetoothReadyCallback = CoreServiceReceiver(this, 1)
        this.connectionCallback = CoreServiceReceiver(this, 3)
        this.sppReadyCallback = CoreServiceReceiver(this, 2)
        this.bluetoothManagerReadyCallback = CoreServiceReceiver(this, 0)
        this.bluetoothStateReceiver = BluetoothStateReceiver(1)
        CoreServiceReceiver(this, 5)
        this.disconnectReceiver = CoreServiceReceiver(this, 4)
        this.sppListeners = HashSet<StatusCallback>()
        val messageHandler = GaltetoMessageHandler(6, this)
        Log.i("Berry_CoreService", "onCreate()")
        // The worker name includes this object's string form, so two service instances get
        // distinct thread names.
        this.worker = BitUtil.createWorker("core_service_worker@$this")
        this.mResponseTimer = MultiTypeHolder(messageHandler)
        // Reset right after construction, before any timer is started with start2.
        this.mResponseTimer.reset2()
        val sppManager = ConnectionManager()
        // The connection manager starts with status 0 before its handler, model and worker are
        // attached.
        sppManager.status = 0
        Logger2.logInfo("Berry_SppConnectionManager", "SppConnectionManager()")
        sppManager.handler = MultiModeHandler(sppManager)
        sppManager.model = sppModel
        // The connection manager gets its own worker, separate from core_service_worker, and that
        // worker's callback is an SppSendCallback bound to the manager.
        val sppWorker = BitUtil.createWorker("spp_worker@$sppManager")
        sppManager.worker = sppWorker
        sppWorker.callback = SppSendCallback(sppManager)
        this.mSppConnectionManager = sppManager
        // Background construction skips the FOTA manager, and getFotaManager creates it on a later
        // call made in the foreground.
        if (!Application.isInBackground()) {
            this.fotaManager = FotaManager(this, mContext)
        }
        this.hotCommandManager = HotCommandManager(this, mContext)
        this.deviceLogHelper = CompanionAppsHandler(mContext)
        this.deviceLogSender = WidgetManager(mContext, 2)
        this.sensorStore = BackgroundSwitchingManager(mContext)
        // The holder points back to this service and owns the ambient sound receiver that is added
        // as an SPP listener below.
        val holder = RoutineHolder()
        holder.owner = this
        val ambientReceiver = AmbientSoundReceiver()
        holder.receiver = ambientReceiver
        this.addSppListener(ambientReceiver)
        this.routineHolder = holder
        // Registered in the constructor, so these receivers exist for the whole life of the
        // service, each with flag 2 except the Bluetooth state receiver, which uses 4.
        BitUtil.registerReceiver(mContext, this.connectionCallback, 2)
        BitUtil.registerReceiver(mContext, this.bluetoothReadyCallback, 2)
        BitUtil.registerReceiver(mContext, this.disconnectReceiver, 2)
        BitUtil.registerReceiver(mContext, this.bluetoothStateReceiver, 4)
        BitUtil.registerReceiver(mContext, this.sppReadyCallback, 2)
        this.deviceLogInfo = DeviceSession(this)
        this.fotaHelper = GamingModeSupport(this)
        this.deviceLogWorker = EarBudsUsageReporter(this)
        val spatialManager = ManagerHolder()
        spatialManager.manager =
            SpatialSensorManagerImpl(mContext, this, this.mSppConnectionManager)
        this.spatialSensorManager = spatialManager
        this.neckPostureManager = NeckPostureManager(mContext, this, this.mSppConnectionManager)
        this.mRetailExperienceAppSupport = RetailExperienceAppSupport(mContext)
        // Third-party support is limited to the two allowed package names and answers on the
        // listed action strings. Its MultiReceiver with selector 4 is registered with flag 2.
        val thirdPartySupport = HomesViewHolder(0)
        thirdPartySupport.allowedPackages =
            arrayOf<String>("com.galaxy.wearable.buds", "com.srbr.budscontroller")
        thirdPartySupport.actionStatusWearing = "com.samsung.accessory.berrymgr.ACTION_STATUS_LR_WEARING"
        thirdPartySupport.actionStatusDevice =
            "com.samsung.accessory.berrymgr.ACTION_BATTERY_INFORMATION"
        thirdPartySupport.actionGetAncInfo = "com.samsung.accessory.berrymgr.ACTION_GET_ANC_STATUS"
        thirdPartySupport.actionSetAncInfo = "com.samsung.accessory.berrymgr.ACTION_SET_ANC_STATUS"
        thirdPartySupport.actionGetAncLevel = "com.samsung.accessory.berrymgr.ACTION_GET_ANC_LEVEL"
        thirdPartySupport.actionSetAncLevel = "com.samsung.accessory.berrymgr.ACTION_SET_ANC_LEVEL"
        thirdPartySupport.actionGetVoiceDetected =
            "com.samsung.accessory.berrymgr.ACTION_GET_VOICE_DETECTED"
        thirdPartySupport.actionSetVoiceDetected =
            "com.samsung.accessory.berrymgr.ACTION_SET_VOICE_DETECTED"
        thirdPartySupport.emptyAction = ""
        thirdPartySupport.context = mContext
        val thirdPartyReceiver = MultiReceiver(4, thirdPartySupport)
        thirdPartySupport.receiver = thirdPartyReceiver
        BitUtil.registerReceiver(mContext, thirdPartyReceiver, 2)
        this.mThirdPartyAppSupport = thirdPartySupport
        // When the Bluetooth manager is already ready at construction, task 0 is posted to the
        // worker at once rather than waiting for a callback.
        if (getBluetoothManager().isReady()) {
            this.worker.post(CoreServiceTask(this, 0))
        }
        // The search database is initialized once per service construction.
        SearchUtil.initializeSearchDB(mContext)
        // The package-removed receiver is registered only when the feature is supported.
        if (BrimeRenManager.isBrimeRenSupported()) {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.PACKAGE_REMOVED")
            // PACKAGE_REMOVED broadcasts carry a package: data URI, and an IntentFilter with an
            // action but no data scheme does not match intents that have data, so this scheme is
            // required.
            filter.addDataScheme("package")
            ReceiverCompat.registerReceiver(
                mContext,
                BrimeRenRegistry.receiver,
                filter,
                null,
                2
            )
            // The audio manager is stored in the registry only on the same supported path.
            BrimeRenRegistry.audioManager =
                Application.getContext().getSystemService("audio") as AudioManager
        }
        Log.i("Berry_CoreService", "onCreate()_end")
    }

    /**
     * Returns true only when the device passes the supported-device check, its address equals the
     * current address, and at least one of headset, A2DP or integrated LE audio reports state 2.
     * For example, a matching address with headset 0, A2DP 2 and LE audio 0 gives true, while any
     * profile state at 1 alone gives false.
     */
    fun checkAutoReConnectSppCondition2(device: BluetoothDevice?): Boolean {
        val nameMatched = BluetoothDeviceChecker.isSupportedDevice(device)
        var result = false
        if (!nameMatched) {
            Log.i("Berry_CoreService", "galaxy buds+ name is not match")
        } else {
            val address = device!!.address
            if (DeviceUtils.isSameAddress(address, BerryUtil.getCurrentAddress()) &&
                (getBluetoothManager().getHeadsetConnectionState(device) == 2 ||
                        getBluetoothManager().getA2dpConnectionState(device) == 2 ||
                        BluetoothLeAudioStates.getIntegratedState(device) == 2)
            ) {
                result = true
            }
            TextBuilder.formatBoolean("checkAutoReConnectSppCondition() : ", "Berry_CoreService", result)
        }
        return result
    }

    /**
     * Any SPP link to a different address is dropped first, and only then is connect task 1
     * posted, so the new connection does not compete with the old one.
     */
    fun connectToDevice2() {
        Log.i(
            "Berry_CoreService",
            "connectToDevice() : " + BluetoothUtil.maskAddress(BerryUtil.getCurrentAddress())
        )
        disconnectOtherDevice2(BerryUtil.getCurrentAddress())
        this.worker.post(CoreServiceTask(this, 1))
    }

    /**
     * In emulator mode it only clears the emulated flag and broadcasts ACTION_DEVICE_DISCONNECTED.
     * Neither the worker nor setConnectionState2 is involved, so connectionState is left
     * unchanged. Otherwise disconnect task 2 is posted to the worker.
     */
    fun disconnectDevice2() {
        Log.i(
            "Berry_CoreService",
            "disconnectDevice() : " + BluetoothUtil.maskDevice(this.connectedDevice)
        )
        if (DeviceUtils.isEmulatorMode()) {
            Log.i("Berry_CoreService", "emulateDisconnected()")
            this.emulatedConnected = false
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED"))
            return
        }
        this.worker.post(CoreServiceTask(this, 2))
    }

    /**
     * Synchronized on the set so additions do not race the copy taken in onSppMessage. Adding a
     * listener that is already present has no effect.
     */
    fun addSppListener(listener: StatusCallback) {
        synchronized(this.sppListeners) {
            this.sppListeners.add(listener)
        }
    }

    /**
     * The background FOTA check wins over everything, returning 0 even when connected. In emulator
     * mode with the flag set it returns 2, and otherwise it returns connectionState. For example,
     * in emulator mode with the flag false and connectionState 1, the result is 1.
     */
    fun getConnectionStateValue(): Int {
        val backgroundFota = if (getFotaManager() == null) false else getFotaManager()!!.isBackgroundFota()
        if (backgroundFota) {
            val fota = getFotaManager()
            Log.i("Berry_CoreService", "isBackgroundFota() : " + fota?.isBackgroundFota())
            return 0
        }
        if (DeviceUtils.isEmulatorMode() && this.emulatedConnected) {
            return 2
        }
        return this.connectionState
    }

    /**
     * Sets revision to 2 on the dashboard rows whose device_id matches, after checking the first
     * matching row. It does nothing for a null context or id or when no row matches, skips the
     * write when the first row already has revision 2, and only logs an exception thrown by the
     * update.
     */
    fun updateRevisionDb(deviceId: String?) {
        AppLog.logTagged("updateRevisionDB() starts: ", deviceId, "Berry_CoreService")
        val appContext = this.context
        if (appContext != null && deviceId != null) {
            val list = DashboardHelper.getDevicesByDeviceId(appContext, deviceId)
            if (!list.isEmpty()) {
                val values = ContentValues()
                val device = list.get(0)
                if (device.revision != 2) {
                    values.put("revision", 2)
                    Log.i(
                        "Berry_DashboardHelper",
                        "updateLatestRevision - PackageName: " + device.packageName + " revision: " + device.revision + " -> 2"
                    )
                    try {
                        appContext.getContentResolver()
                            .update(DashboardContract.DASHBOARD_URI, values, "device_id=?", arrayOf<String?>(deviceId))
                    } catch (e: Exception) {
                        Log.i("Berry_DashboardHelper", "updateLatestRevision : Exception = " + e)
                    }
                } else {
                    Log.i("Berry_DashboardHelper", "updateLatestRevision() : state is not changed")
                }
            }
        }
    }

    /**
     * Fills deviceInfo with fixed values: a fixed address, coupled, both batteries at 90 and both
     * buds worn. It then broadcasts the connected action without going through
     * setConnectionState2.
     */
    fun emulateConnected2() {
        Log.i("Berry_CoreService", "emulateConnected()")
        this.emulatedConnected = true
        val info = this.deviceInfo
        info.deviceAddress = "00:00:00:00:00:00"
        info.coupled = true
        info.batteryL = 90
        info.batteryR = 90
        info.leftWearing = true
        info.rightWearing = true
        sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED"))
    }

    /**
     * Creates the FOTA manager lazily, and only when the app is in the foreground. It returns null
     * while no manager exists and the app is in the background. Each connection query calls it, so
     * the first foreground call may construct the manager.
     */
    fun getFotaManager(): FotaController? {
        if (this.fotaManager == null && !Application.isInBackground()) {
            this.fotaManager = FotaManager(this, this.context)
        }
        return this.fotaManager
    }

    /**
     * Synchronized on this, the same lock setConnectionState2 takes while it sets the connected
     * device. The byte id is widened with its sign, so a byte of 0x91 becomes -111 and selects the
     * touchpad lock branch. Except where a branch returns early, every message, handled or not, is
     * passed to the listeners at the end.
     */
    @Synchronized
    override fun onSppMessage(message: Message2) {
        // Every received id is logged in hex except those in IGNORED_MSG_IDS.
        if (!IGNORED_MSG_IDS.contains(message.messageId)) {
            Logger2.logDebug(
                "Berry_CoreService",
                "onSppMessage() : " + BitUtil.toHexString(message.messageId)
            )
        }
        val msgId = message.messageId.toInt()
        // For the extended status update, the replies are sent first: the digital assistant
        // setting, the initial requests and an ExtendedStatusRequest. Only then is the message
        // applied to deviceInfo, so everything read and broadcast after that sees the new values.
        if (msgId == 97) {
            Logger2.logDebug("Berry_CoreService", "MsgID.MSG_ID_EXTENDED_STATUS_UPDATED")
            // From version 80000 with the feature enabled, the earbuds get the assistant state as
            // 1 or 0. Otherwise they get the message's default form.
            if (DeviceUtils.isVersionAtLeast(80000) && FeatureFlags.isEnabled(Feature.SUPPORT_DIGITAL_ASSISTANT)) {
                sendSppMessage(
                    MsgSetDigitalAssistant(
                        0.toByte(),
                        (if (DeviceUtils.isDigitalAssistantOn()) 1 else 0).toByte()
                    )
                )
            } else {
                sendSppMessage(MsgSetDigitalAssistant())
            }
            this.deviceInfoHelper.sendInitialRequests()
            // The message is applied to deviceInfo right after this request goes out, and the
            // spatial audio flag below is read from the updated deviceInfo.
            sendSppMessage(ExtendedStatusRequest())
            (message as MsgExtendedStatusUpdated).applyTo(this.deviceInfo)
            val spatialAudioOn = this.deviceInfo.spatialAudioOn
            val spatialImpl = Application.getCoreService().spatialSensorManager.manager
            Logger2.logInfo(
                "Berry_SpatialSensorManagerImpl",
                "notifySpatialAudioSettingUpdated() : " + spatialAudioOn
            )
            // The broadcast carries the spatial audio flag and the head-tracking flag that the
            // spatial manager reads from its service's deviceInfo.
            val spatialIntent =
                Intent("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED")
            spatialIntent.putExtra("extra_value", spatialAudioOn)
            spatialIntent.putExtra("extra_head_tracking", spatialImpl.service.deviceInfo.headTrackingOn)
            DeviceUtils.sendBroadcastIntent(Application.getContext(), spatialIntent)
            if (FeatureFlags.isEnabled(Feature.NECK_POSTURE_TRACKING)) {
                // Accessing the lateinit implementation fails fast when it is not set up
                Application.getCoreService().neckPostureManager.mNeckPostureManagerImpl
                Logger2.logDebug("Berry_CoreService", "getCalibrationValue : false")
                val address = BerryUtil.getCurrentAddress()
                val neckManager = Application.getCoreService().neckPostureManager
                Log.i(
                    "Berry_NeckPostureManager",
                    "_notifyNeckSettingUpdated : " + BluetoothUtil.maskAddress(address) + "_false"
                )
                neckManager.mNeckPostureManagerImpl
                val neckIntent =
                    Intent("com.samsung.accessory.hearablemgr.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER")
                DeviceUtils.sendBroadcastIntent(Application.getContext(), neckIntent)
            }
            // After the settings are logged, the update is broadcast, worker task 3 is posted and
            // the self-diagnostics database is refreshed, in that order.
            CoreServiceModel.logSettings(this.deviceInfo)
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED"))
            this.worker.post(CoreServiceTask(this, 3))
            SDDatabaseUpdater.updateDatabase(this.context)
            // Below version 80000, the dashboard image and revision are checked. From 80000, only
            // the colour is stored. checkNeedUpdateImageForDb also stores the colour, so both
            // paths keep the last device colour preference current.
            if (!DeviceUtils.isVersionAtLeast(80000)) {
                checkNeedUpdateImageForDb()
                updateRevisionDb(this.deviceInfo.deviceAddress)
            } else {
                PreferenceStore.putInt(
                    "home_activity.last_device_color",
                    Application.getCoreService().deviceInfo.deviceColor
                )
            }
            // The tips block runs only when SPP is supported, Bluetooth is on and the stored
            // marker tells shouldShowNewSwTip that the tip should be shown. Because the marker is
            // rewritten inside the block, it runs at most once per marker value.
            if (DeviceUtils.isSppSupported() &&
                BitUtil.isBluetoothEnabled() &&
                DeviceUtils.shouldShowNewSwTip(
                    PreferenceStore.getStringFor(
                        "preference_tips_new_sw_version",
                        "",
                        "manager"
                    )
                )
            ) {
                var tipsUpdated = false
                if (("berry" == "paran") || ("berry" == "jelly")) {
                    if (DeviceUtils.isVersionAtLeast(70000)) {
                        PreferenceStore.putValueFor(
                            "preference_tip_new_quick_control_for_earbuds",
                            true,
                            "manager",
                            false
                        )
                        PreferenceStore.putValueFor(
                            "preference_tip_new_customized_listening_different_app",
                            true,
                            "manager",
                            false
                        )
                        tipsUpdated = true
                    }
                    DeviceUtils.isVersionAtLeast(60101)
                } else if (DeviceUtils.isVersionAtLeast(80000)) {
                    // From version 80000, both new-feature tip flags are set to true for the
                    // manager scope.
                    PreferenceStore.putValueFor(
                        "preference_tip_new_quick_control_for_earbuds",
                        true,
                        "manager",
                        false
                    )
                    PreferenceStore.putValueFor(
                        "preference_tip_new_customized_listening_different_app",
                        true,
                        "manager",
                        false
                    )
                    tipsUpdated = true
                }
                // The new marker is the fixed version text with its dots removed, then a colon,
                // then a system build property. The next status update compares the stored marker
                // against this value.
                PreferenceStore.putValueFor(
                    "preference_tips_new_sw_version",
                    "8.0.25112551".replace(".", "") + ":" + LocaleInfo.getSystemProperty(
                        "ro.build.version.oneui"
                    ),
                    "manager",
                    false
                )
                // Listeners are told about the tips only when a flag was actually set above.
                if (tipsUpdated) {
                    DeviceUtils.notifyTipsUpdated()
                }
            }
        } else if (msgId == 96) {
            // For the status update, the earbuds are answered with a ModeMessage carrying this id,
            // and then the message is copied into deviceInfo.
            Logger2.logDebug("Berry_CoreService", "MsgID.MSG_ID_STATUS_UPDATED")
            sendSppMessage(ModeMessage(96.toByte(), 0.toByte(), 0))
            (message as EarbudsInfoMessage).copyTo(this.deviceInfo)
            // A serial number request goes out only when coupled flips. Timer 41 is stopped
            // when the serial number reply arrives.
            if (this.lastStatusDeviceInfo != this.deviceInfo.coupled) {
                sendSppMessage(SerialNumberMessage())
                this.mResponseTimer.start2(41, 3000L)
            }
            // Stored after the comparison, so the next status update only compares against this
            // one.
            this.lastStatusDeviceInfo = this.deviceInfo.coupled
            val appContext = Application.getContext()
            // The wearing state goes to the retail support first, then as an explicit broadcast
            // per receiver, then to the third-party support, and last as this service's own status
            // broadcast.
            RetailExperienceAppSupport.sendStatusWearing(appContext, this.deviceInfo)
            val wearingIntent = Intent("com.samsung.accessory.hearablemgr.SUPPORT_ACTION_STATUS_LR_WEARING")
            if (this.deviceInfo == null) {
                wearingIntent.putExtra("error", "Not ready")
            } else {
                wearingIntent.putExtra("bt_address", this.connectedDevice?.getAddress())
                wearingIntent.putExtra("wearing_left", this.deviceInfo.leftWearing)
                wearingIntent.putExtra("wearing_right", this.deviceInfo.rightWearing)
            }

            // One explicit copy of the wearing intent is built for each receiver that the package
            // manager lists for it. Since Android 8, receivers declared in a manifest do not
            // receive most implicit broadcasts, but explicit ones reach them. When no receiver
            // matches, nothing is sent.
            val intents = buildBroadcastIntents(this.context, wearingIntent)
            if (intents.size > 0) {
                for (index in intents.indices) {
                    // The permission required of receivers depends on the SDK level: from 36 one
                    // permission string is used, and below it another.
                    if (Build.VERSION.SDK_INT >= 36) {
                        this.context.sendBroadcast(
                            intents[index],
                            "com.samsung.accessory.hearablemgr.permission.ACCESS_UNIFIED_HOST_MANAGER"
                        )
                        Logger2.logDebug("Berry_CoreService", "send success")
                    } else {
                        this.context.sendBroadcast(
                            intents[index],
                            "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
                        )
                        Logger2.logDebug("Berry_CoreService", "send success")
                    }
                }
            }
            this.mThirdPartyAppSupport.sendWearingStatus(this.context, null, this.deviceInfo, 0, null)
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED"))
            val currentInfo = Application.getCoreService().deviceInfo
            // App event 505 is sent only when both sides read above 30. For example, 31 and 40
            // send it, and 30 and 90 do not.
            if (currentInfo.batteryL > 30 && currentInfo.batteryR > 30) {
                DeviceUtils.sendAppEvent(Application.getContext(), 505)
            }
            val info = this.deviceInfo
            // disconnectReason is reset to 0 whenever both batteries read above 0. The 95 branch below
            // writes it from the payload.
            if (info.batteryL > 0 && info.batteryR > 0) {
                info.disconnectReason = 0
            }
        } else if (msgId == 99) {
            // For the version reply, the right-side version text is logged, the reply is
            // acknowledged, and the emergency FOTA flag is cleared only when both sides report the
            // same version.
            Logger2.logDebug("Berry_CoreService", "SppMessage.MSG_ID_VERSION_INFO")
            val versionMessage = message as VersionInfoMessage
            LogUtil.sendLogMessage(6, versionMessage.rightVersionText())
            sendSppMessage(ModeMessage(99.toByte(), 0.toByte(), 0))
            if (versionMessage.leftVersion == versionMessage.rightVersion &&
                DashboardHelper.isEmergencyFotaRunning()
            ) {
                DashboardHelper.setEmergencyFotaRunning(false)
            }
            // rightVersion is used while deviceInfo.primaryEarbud is 0, and leftVersion
            // otherwise.
            var version =
                if (this.deviceInfo.primaryEarbud == 0) versionMessage.rightVersion else versionMessage.leftVersion
            // The same version is stored in two preferences and in both the device and FOTA info
            // objects.
            PreferenceStore.putString("preference_device_fw_version", version)
            PreferenceStore.putString("preference_device_info_device_sw_version", version)
            this.deviceInfo.softwareVersion = version
            this.deviceFotaInfo.softwareVersion = version
            // The two firmware preferences and softwareVersion keep an empty version as it is. Only
            // the sell-out preference receives the text "empty".
            if (TextUtils.isEmpty(version)) {
                Logger2.logInfo("Berry_SOAgentServiceUtil", "setDeviceSWVersion() version is empty")
                version = "empty"
            }
            PreferenceStore.putString("preference_sell_out.device_sw_version", version)
            // The sell-out registration is triggered with the current device address after each
            // version reply.
            SellOutUtil.sendAddDevice2(this.deviceInfo.deviceAddress)
        } else if (msgId == 104) {
            // The long version reply mirrors the short one: serial is chosen while primaryEarbud
            // is 0 and label otherwise. Equal values clear a running emergency FOTA.
            Logger2.logDebug("Berry_CoreService", "MsgID.VERSION_INFO_LONG")
            val infoMessage = message as DeviceInfoMessage
            sendSppMessage(ModeMessage(104.toByte(), 0.toByte(), 0))
            if (infoMessage.label == infoMessage.serial &&
                DashboardHelper.isEmergencyFotaRunning()
            ) {
                DashboardHelper.setEmergencyFotaRunning(false)
            }
            var version = if (this.deviceInfo.primaryEarbud == 0) infoMessage.serial else infoMessage.label
            PreferenceStore.putString("preference_device_fw_version", version)
            PreferenceStore.putString("preference_device_info_device_sw_version", version)
            this.deviceInfo.softwareVersion = version
            this.deviceFotaInfo.softwareVersion = version
            // As in the short version branch, only the sell-out preference gets the text "empty"
            // when the version is empty.
            if (TextUtils.isEmpty(version)) {
                Logger2.logInfo("Berry_SOAgentServiceUtil", "setDeviceSWVersion() version is empty")
                version = "empty"
            }
            PreferenceStore.putString("preference_sell_out.device_sw_version", version)
            SellOutUtil.sendAddDevice2(this.deviceInfo.deviceAddress)
        } else if (msgId == -111) {
            // Code 1 means locked. Any other code unlocks the touchpad, with no separate error
            // case.
            Logger2.logDebug("Berry_CoreService", "MsgID.TOUCH_UPDATED")
            val touchMessage = message as SingleByteMessage
            val info = this.deviceInfo
            val locked = touchMessage.code.toInt() == 1
            info.touchpadLocked = locked
            c_2.W("2319", if (locked) "1" else "0")
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED"))
        } else if (msgId == 38) {
            // This is the reply to the DebugDataMessage sent on connect. Cancelling timer 38 stops
            // the 3000 ms wait started there.
            Logger2.logDebug("Berry_CoreService", "MsgID.DEBUG_ALL_DATA")
            this.mResponseTimer.cancel(38)
            val debugMessage = message as DebugDataMessage
            this.deviceInfo.debugData = debugMessage.data
            sendIntent(
                Intent(
                    "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA")
            )
        } else if (msgId == 41) {
            Logger2.logDebug("Berry_CoreService", "MsgID.DEBUG_SERIAL_NUMBER")
            // Stops the 3000 ms timer that the status branch starts when coupled changes.
            this.mResponseTimer.cancel(41)
            val serialMessage = message as SerialNumberMessage
            val info = this.deviceInfo
            info.leftSerialNumber = serialMessage.leftSerialText
            info.rightSerialNumber = serialMessage.rightSerialText
            // The name is resolved from the new serial numbers into the FOTA info, and then the
            // serials are saved through SellOutUtil before the sell-out registration is sent.
            CoreServiceModel.resolveName(info, this.deviceFotaInfo)
            SellOutUtil.saveLastActivateSerials(
                this.deviceInfo.leftSerialNumber,
                this.deviceInfo.rightSerialNumber
            )
            SellOutUtil.sendAddDevice2(this.deviceInfo.deviceAddress)
            sendIntent(
                Intent(
                    "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER")
            )
        } else if (msgId == -109) {
            // The counter selects the touch-and-hold action. Values below 1, and 2 or 3, return
            // without notifying listeners. 1, 4, 5 and 6 start built-in targets, and above 6 it is
            // the assistant or a chosen package. Each failure path calls
            // resetTouchAndHoldDefaults.
            val optionMessage = message as NullPayloadMessage
            Logger2.logDebug(
                "Berry_CoreService",
                "MsgID.TOUCHPAD_OTHER_OPTION : " + optionMessage.counter
            )
            val option = optionMessage.counter
            if (option < 1) {
                return
            }
            // Option 1 starts a VOICE_COMMAND activity in a fixed package, but only when
            // AomManager reports support. A failed start or missing support resets the
            // touch-and-hold defaults.
            if (option == 1) {
                Application.getAomManager()
                if (AomManager.isSupported()) {
                    Logger2.logDebug("Berry_CoreService", "Start welnetix")
                    try {
                        val welnetixIntent = Intent("android.intent.action.VOICE_COMMAND")
                        welnetixIntent.setPackage("com.samsung.android.welnetix.agent")
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
                        // non-activity context.
                        welnetixIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Application.getContext().startActivity(welnetixIntent)
                    } catch (e: Exception) {
                        Logger2.logDebug("Berry_CoreService", "False to start Welnetix : $e")
                        resetTouchAndHoldDefaults()
                    }
                } else {
                    Logger2.logDebug("Berry_CoreService", "Start welnetix but not support!!!")
                    resetTouchAndHoldDefaults()
                }
            } else if (option == 6) {
                Logger2.logDebug("Berry_CoreService", "Spotify Start")
                val spotifyVersion = DeviceUtils.getPackageVersionCode("com.spotify.music")
                val readySpotify = spotifyVersion != null && spotifyVersion >= 54789462L
                Logger2.logInfo(
                    "Berry_TouchAndHoldUtil",
                    "isReadySpotify() : " + readySpotify + " (" + spotifyVersion + ")"
                )
                if (readySpotify) {
                    val versionCode = DeviceUtils.getPackageVersionCode("com.spotify.music")
                    if (versionCode != null && versionCode < 83894522L) {
                        try {
                            Logger2.logDebug("Berry_CoreService", "Spotify : sendBroadcast")
                            val spotifyIntent = Intent("com.spotify.music.features.spoton.ACTION_PLAY_SPOTIFY")
                            spotifyIntent.setClassName(
                                "com.spotify.music",
                                "com.spotify.music.features.spoton.receiver.SpotOnReceiver"
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.music.features.spoton.extras.CLIENT_ID",
                                "YOUR_SPOTIFY_CLIENT_ID"
                            )
                            // From Android 12, a PendingIntent must state its mutability, which
                            // FLAG_IMMUTABLE does.
                            spotifyIntent.putExtra(
                                "com.spotify.music.features.spoton.extras.PENDING_INTENT",
                                PendingIntent.getBroadcast(
                                    this.context, 0, spotifyIntent,
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.music.features.spoton.extras.BRAND",
                                "Samsung"
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.music.features.spoton.extras.MODEL",
                                "Galaxy Buds2"
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.music.features.spoton.extras.VERSION",
                                this.deviceInfo.softwareVersion
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.music.features.spoton.extras.DEVICE_NAME",
                                "SM-R177"
                            )
                            this.context.sendBroadcast(spotifyIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            Logger2.logDebug("Berry_CoreService", "Spotify : startService")
                            val spotifyIntent = Intent("com.spotify.tap.spoton.ACTION_PLAY_SPOTIFY")
                            spotifyIntent.setPackage("com.spotify.music")
                            spotifyIntent.setClassName(
                                "com.spotify.music",
                                "com.spotify.tap.spoton.SpotOnService"
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.tap.spoton.extras.CLIENT_ID",
                                "YOUR_SPOTIFY_CLIENT_ID"
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.tap.spoton.extras.PENDING_INTENT",
                                PendingIntent.getBroadcast(
                                    this.context, 0, spotifyIntent,
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                            spotifyIntent.putExtra("com.spotify.tap.spoton.extras.BRAND", "Samsung")
                            spotifyIntent.putExtra(
                                "com.spotify.tap.spoton.extras.MODEL",
                                "Galaxy Buds2"
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.tap.spoton.extras.VERSION",
                                this.deviceInfo.softwareVersion
                            )
                            spotifyIntent.putExtra(
                                "com.spotify.tap.spoton.extras.DEVICE_NAME",
                                "SM-R177"
                            )
                            // From API 26, an app in the background cannot start a service with
                            // startService without an IllegalStateException, so
                            // startForegroundService is used there.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextCompat.startForegroundService(Application.getContext(), spotifyIntent)
                            } else {
                                Application.getContext().startService(spotifyIntent)
                            }
                        } catch (e: Exception) {
                            Logger2.logDebug(
                                "Berry_CoreService",
                                "Exception thrown for versionCode < 8.7.8. This version of Spotify app does not support startService."
                            )
                            e.printStackTrace()
                        }
                    }
                } else {
                    Logger2.logDebug("Berry_CoreService", "isReadySpotify = false")
                    resetTouchAndHoldDefaults()
                }
            } else if (option == 5) {
                // Option 5 opens a deep link in the health app package. 0x10000000 is
                // FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a non-activity
                // context.
                if (DeviceUtils.isMindfulnessReady()) {
                    Logger2.logDebug(
                        "Berry_CoreService",
                        "isReadyMindfulness = true : Start deep link mindfulness"
                    )
                    val mindfulnessIntent = Intent("android.intent.action.VIEW")
                    mindfulnessIntent.setData(
                        Uri.parse(
                            "https://shealth.samsung" +
                                    ".com/deepLink?sc_id=mindfulness&action=view&destination" +
                                    "=player&recent_contents=true"
                        )
                    )
                    mindfulnessIntent.setPackage("com.sec.android.app.shealth")
                    mindfulnessIntent.setFlags(0x10000000)
                    Application.getContext().startActivity(mindfulnessIntent)
                } else {
                    Logger2.logDebug(
                        "Berry_CoreService",
                        "isReadyMindfulness = false"
                    )
                    resetTouchAndHoldDefaults()
                }
            } else if (option == 4) {
                // Option 4, when the interpreter is ready: from version 70000 a broadcast starts
                // it directly. Below that, the result code decides whether a spoken prompt is
                // queued, and only results above 0 produce one.
                Logger2.logDebug("Berry_CoreService", "MsgID.TOUCHPAD_OTHER_OPTION INTERPRETER")
                if (DeviceUtils.isInterpreterReady()) {
                    if (DeviceUtils.isVersionAtLeast(70000)) {
                        val interpreterIntent =
                            Intent("com.samsung.android.app.interpreter.action.BUDS_LONG_PRESS_EVENT")
                        interpreterIntent.setPackage("com.samsung.android.app.interpreter")
                        this.context.sendBroadcast(interpreterIntent)
                        Logger2.logInfo("Berry_CoreService", "sendBroadcastStartInterpreter")
                    } else {
                        val interpreterResult = DeviceUtils.getInterpreterResult()
                        Logger2.logDebug(
                            "Berry_CoreService",
                            "MsgID.TOUCHPAD_OTHER_OPTION INTERPRETER resultStartInterpreter = $interpreterResult"
                        )
                        if (interpreterResult > 0) {
                            Logger2.logDebug(
                                "Berry_CoreService",
                                "MsgID.TOUCHPAD_OTHER_OPTION INTERPRETER play TTS"
                            )
                            makeInterpreterTts(interpreterResult)
                        }
                    }
                } else {
                    Logger2.logDebug("Berry_CoreService", "isReadyInterpreter = false")
                    resetTouchAndHoldDefaults()
                }
            } else {
                // Options 2 and 3 end here without any action or listener notification.
                if (option <= 6) {
                    return
                }
                // Options 101 and 102 go to the digital assistant when the feature is enabled. A
                // usable package starts either the in-app first-run activity or a VOICE_COMMAND
                // activity. An empty or unusable package resets the assistant and shows a
                // notification once.
                if (FeatureFlags.isEnabled(Feature.SUPPORT_DIGITAL_ASSISTANT) &&
                    (option == 102 || option == 101)
                ) {
                    Logger2.logDebug(
                        "Berry_CoreService",
                        "MsgID.TOUCHPAD_OTHER_OPTION DA"
                    )
                    val assistantPackage = AssistantUtil.getDigitalAssistantPackage()
                    if (!TextUtils.isEmpty(assistantPackage) && AssistantUtil.isVoiceCommandApp(assistantPackage)) {
                        try {
                            val isGoogleApp = assistantPackage == "com.google.android.googlequicksearchbox"
                            val oobeDone = PreferenceStore.getBoolean("preference_gg_assistant_oobe", false)
                            // The first-run activity is chosen only for the one package compared
                            // here while its first-run preference is still false. Class.forName
                            // failures are caught by the surrounding catch.
                            if (isGoogleApp && !oobeDone) {
                                Logger2.logDebug(
                                    "Berry_CoreService",
                                    "start OOBE Gemini"
                                )
                                val activityClass =
                                    Class.forName("com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldOneUI8XActivity")
                                val oobeIntent = Intent(this.context, activityClass)
                                oobeIntent.putExtra("clickSide", 0)
                                oobeIntent.setFlags(0x10000000)
                                oobeIntent.putExtra("request_oobe_gemini", true)
                                this.context.startActivity(oobeIntent)
                            } else {
                                Logger2.logInfo("Berry_CoreService", "start : $assistantPackage")
                                val assistantIntent = Intent("android.intent.action.VOICE_COMMAND")
                                assistantIntent.setPackage(assistantPackage)
                                assistantIntent.setFlags(0x10000000)
                                Application.getContext().startActivity(assistantIntent)
                            }
                        } catch (e: Exception) {
                            Logger2.logError(
                                "Berry_CoreService",
                                "Exception can't start with package name : $assistantPackage"
                            )
                        }
                    } else {
                        DeviceUtils.resetDigitalAssistant()

                        // send notification about preference changed
                        if (!DeviceUtils.isDigitalAssistantNotified()) {
                            DeviceUtils.showDigitalAssistantNotification(
                                Application.getContext().getString(StringRes.app_name),
                                Application.getContext()
                                    .getString(StringRes.google_da_title_notification),
                                Application.getContext()
                                    .getString(StringRes.google_da_content_notifiaton)
                            )
                        }
                    }
                    return
                }
                // Both sides' chosen packages are read from preferences scoped to the current
                // device address, and an empty string means nothing was chosen.
                val leftValue = PreferenceStore.getStringFor(
                    "preference_touchpad_other_option_left.package_name",
                    "",
                    BerryUtil.getCurrentAddress()
                )
                val rightValue = PreferenceStore.getStringFor(
                    "preference_touchpad_other_option_right.package_name",
                    "",
                    BerryUtil.getCurrentAddress()
                )
                var selectedPackage = ""
                // In the plain format, option 7 picks the left value and any other option above 7
                // picks the right one. For example, option 8 picks the right value.
                if (!leftValue.contains("::") && !rightValue.contains("::")) {
                    selectedPackage = if (option != 7) rightValue else leftValue
                } else {
                    // Buds3 values are stored as "<selected option>::<package name>"
                    Logger2.logDebug(
                        "Berry_CoreService",
                        "MsgID.TOUCHPAD_OTHER_OPTION other for Buds3, Buds3 Pro value: $option"
                    )
                    var leftPackage = ""
                    var rightPackage = ""
                    var leftSelected = -1
                    var rightSelected = -1
                    try {
                        if (!TextUtils.isEmpty(leftValue)) {
                            // The value is split on "::" with trailing empty parts dropped. For
                            // example, "9::com.example.app" gives 9 and "com.example.app". A
                            // non-numeric first part leaves this side at -1.
                            val partsLeft = Regex("::").split(leftValue, 0)
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                            leftSelected = partsLeft[0].toInt()
                            leftPackage = partsLeft[1]
                            Logger2.logDebug(
                                "Berry_CoreService",
                                "Left select: $leftSelected"
                            )
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        Logger2.logDebug(
                            "Berry_CoreService",
                            "Value Left error: $e"
                        )
                    }
                    try {
                        if (!TextUtils.isEmpty(rightValue)) {
                            val partsRight = Regex("::").split(rightValue, 0)
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                            rightSelected = partsRight[0].toInt()
                            rightPackage = partsRight[1]
                            Logger2.logDebug(
                                "Berry_CoreService",
                                "Right select: $rightSelected"
                            )
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        Logger2.logDebug(
                            "Berry_CoreService",
                            "Value Right error: $e"
                        )
                    }

                    // The left side wins when both numbers match. For example, with left
                    // "8::com.example.a", right "9::com.example.b" and option 9, the right package
                    // is chosen.
                    if (leftSelected == option) {
                        selectedPackage = leftPackage
                    } else if (rightSelected == option) {
                        selectedPackage = rightPackage
                    }
                }
                // When no side matched, or the stored value was empty, the defaults are restored.
                if (selectedPackage == "") {
                    resetTouchAndHoldDefaults()
                } else {
                    c_2.P(selectedPackage)
                }
            }
        } else if (msgId == -118) {
            // Code 1 turns the in-band ringtone on and 0 turns it off. Any other code leaves the
            // stored flag unchanged.
            Logger2.logDebug("Berry_CoreService", "MsgID.SET_IN_BAND_RINGTONE")
            val code = (message as RingtoneMessage).code
            if (code.toInt() == 1) {
                this.deviceInfo.inBandRingtone = true
            } else if (code.toInt() == 0) {
                this.deviceInfo.inBandRingtone = false
            }
        } else if (msgId == 80) {
            // An accepted reset disconnects through onResetManager before the broadcast. The
            // broadcast is sent whether or not the reset was accepted.
            Logger2.logDebug("Berry_CoreService", "MsgID.RESET")
            val resetMessage = message as ResetMessage
            this.deviceInfo.resetAccepted = resetMessage.flag
            if (this.deviceInfo.resetAccepted) {
                onResetManager()
            }
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET"))
        } else if (msgId == -91) {
            // This id disables the notification TTS core.
            Logger2.logDebug("Berry_CoreService", "MsgID.VOICE_NOTI_STOP")
            Application.getNotificationCoreService().ttsCore.setEnabled(false)
        } else if (msgId == -95) {
            Logger2.logDebug("Berry_CoreService", "MsgID.FIND_MY_EARBUDS_STOP")
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STOP"))
        } else if (msgId == -93) {
            // Both sides' mute flags are copied before the update is broadcast.
            Logger2.logDebug("Berry_CoreService", "MsgID.MUTE_EARBUD_STATUS_UPDATED")
            val muteMessage = message as MuteEarbudStatusMessage
            val info = this.deviceInfo
            info.leftMuteOn = muteMessage.leftMuted
            info.rightMuteOn = muteMessage.rightMuted
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED"))
        } else if (msgId == -76) {
            Logger2.logDebug("Berry_CoreService", "MsgID.FOTA_DEVICE_INFO_SW_VERSION")
            val swVersionMessage = message as MsgFotaDeviceInfoSwVersion
            LogUtil.sendLogMessage(6, swVersionMessage.version)
        } else if (msgId == -70) {
            // This sets the emergency flag that the two version branches clear once both sides
            // match, broadcasts it, and answers the earbuds with a MsgFotaCheck.
            Logger2.logDebug("Berry_CoreService", "MsgID.FOTA_EMERGENCY")
            Logger2.logDebug(
                "Berry_CoreService",
                "Reason : " + (message as MsgFotaCheck).flag
            )
            DashboardHelper.setEmergencyFotaRunning(true)
            sendIntent(
                Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY")
            )
            sendSppMessage(MsgFotaCheck())
        } else if (msgId == -84) {
            // The result value from the earbuds is forwarded unchanged as the "response" extra.
            Logger2.logDebug("Berry_CoreService", "MsgID.SET_FMM_CONFIG")
            val fmmMessage = message as SetFmmConfigMessage
            val resultIntent = Intent()
            resultIntent.action = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT"
            resultIntent.putExtra("response", fmmMessage.result)
            sendIntent(resultIntent)
        } else if (msgId == -83) {
            // The raw payload bytes are forwarded as the "getFmmConfig" extra.
            Logger2.logDebug("Berry_CoreService", "MsgID.GET_FMM_CONFIG")
            val fmmMessage = message as MsgRawData
            val respIntent = Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP")
            respIntent.putExtra("getFmmConfig", fmmMessage.getData())
            sendIntent(respIntent)
        } else if (msgId == -45) {
            Logger2.logDebug("Berry_CoreService", "MsgID.GET_PERSONAL_NAME")
            message as MsgEmpty
        } else if (msgId == 66) {
            // The acknowledgement is applied to the message's own raw bytes.
            Logger2.logDebug(
                "Berry_CoreService",
                "MsgID.UNIVERSAL_MSG_ID_ACKNOWLEDGEMENT"
            )
            (message as AcknowledgementMessage).applyTo(message.rawBytes)
        } else if (msgId == 65) {
            // The metering values go out as an explicit broadcast to a fixed receiver class in
            // another package, together with the current charging flags from deviceInfo.
            Logger2.logDebug("Berry_CoreService", "MsgID.METERING")
            val meteringMessage = message as MeteringMessage
            val intent = Intent()
            intent.action = "com.samsung.android.issuetracker.itcbudsbattery"
            intent.setClassName(
                "com.salab.issuetracker",
                "com.salab.issuetracker.receiver.SystemEventReceiver"
            )
            intent.putExtra("connectionSide", meteringMessage.connectionSide)
            intent.putExtra("totalBatteryCapacity", meteringMessage.totalBatteryCapacity)
            intent.putExtra("batlv", meteringMessage.batteryLevel)
            intent.putExtra("a2dpUsage", meteringMessage.a2dpUsage)
            intent.putExtra("escoOpen", meteringMessage.escoOpen)
            intent.putExtra("ancOn", meteringMessage.ancOn)
            intent.putExtra("ambientOn", meteringMessage.ambientOn)
            intent.putExtra("model", "Galaxy Buds2")
            intent.putExtra("leftCharging", this.deviceInfo.leftCharging)
            intent.putExtra("rightCharging", this.deviceInfo.rightCharging)
            intent.putExtra("caseCharging", this.deviceInfo.caseCharging)
            this.context.sendBroadcast(intent)
        } else if (msgId != 74) {
            // Id 74 gets no handling here but still reaches the listeners. For id 95, get() reads
            // one byte at the buffer's current position, and that byte is stored as
            // disconnectReason, which the status update branch later resets to 0.
            if (msgId == 95) {
                val reasonCode = message.getBuffer().get()
                this.deviceInfo.disconnectReason = reasonCode.toInt()
                Logger2.logDebug(
                    "Berry_CoreService",
                    "onSppMessage MSG_ID_BRDG_DISC_REASON reasonDisconnectedCode = " + BitUtil.toHexString(reasonCode) +
                            " value = " + this.deviceInfo.disconnectReason
                )
            } else {
                this.deviceInfoHelper.handleMessage(message, this.deviceInfo)
            }
        }
        // The listeners are copied under the set's lock and called outside it, so a slow listener
        // does not block addSppListener or removeSppListener.
        val listeners = synchronized(this.sppListeners) { this.sppListeners.toList() }
        for (listener in listeners) {
            listener.onStatusChanged(message)
        }
    }

    /**
     * Every broadcast this class makes through this helper uses the service's context.
     */
    fun sendIntent(intent: Intent) {
        DeviceUtils.sendBroadcastIntent(this.context, intent)
    }

    /**
     * Every outgoing message in this class goes through this method to the connection manager.
     */
    fun sendSppMessage(message: Message2) {
        this.mSppConnectionManager.sendMessage(message)
    }

    /**
     * The address compared is that of the connected device, or the current address when none is
     * connected. The method acts only when headset, A2DP and LE audio all report 0 for it, and
     * then cancels the pending auto-reconnect.
     */
    fun checkHeadsetA2dpDisconnected2(device: BluetoothDevice) {
        Log.i("Berry_CoreService", "checkHeadsetA2dpDisconnected()")
        val address = device.getAddress()
        val current = this.connectedDevice
        val currentAddress: String =
            if (current != null) current.getAddress() else BerryUtil.getCurrentAddress()
        if (DeviceUtils.isSameAddress(address, currentAddress) &&
            getBluetoothManager().getHeadsetConnectionState(device) == 0 &&
            getBluetoothManager().getA2dpConnectionState(device) == 0 &&
            BluetoothLeAudioStates.getIntegratedState(device) == 0
        ) {
            Log.i("Berry_CoreService", "cancelAutoReConnectSpp()")
            this.worker.removeCallbacks(this.autoReconnectRunnable)
            // When SPP is already at 0, the state is forced to 0 unless getConnectionStateValue
            // already reports 0. During a background FOTA it reports 0, so no update happens. When
            // SPP is still up, it is disconnected.
            if (this.mSppConnectionManager.getConnectionState() == 0) {
                if (getConnectionStateValue() != 0) {
                    updateConnectionState2(device, 0)
                }
            } else {
                Log.i(
                    "Berry_CoreService",
                    "Disconnect SPP by profiles : " + BluetoothUtil.maskAddress(device.getAddress())
                )
                disconnectSpp2()
            }
        }
    }

    /**
     * The device must be non-null, because the logging dereferences it before connect is called.
     */
    fun connectSppByProfile2(device: BluetoothDevice?) {
        AppLog.logTagged(
            "connectSppByProfile() : ",
            BluetoothUtil.maskAddress(device!!.getAddress()),
            "Berry_CoreService"
        )
        this.mSppConnectionManager.connect(device)
    }

    /**
     * Nothing happens for an empty address. SPP is disconnected only while connected to a
     * different address, and since isConnected is false during a background FOTA, that case is
     * left alone.
     */
    fun disconnectOtherDevice2(curAddress: String) {
        if (TextUtils.isEmpty(curAddress)) {
            Log.e("Berry_CoreService", "disconnectOtherDevice() : curAddress is empty")
            return
        }
        if (isConnected && !isConnectedTo(curAddress)) {
            Log.w(
                "Berry_CoreService", "disconnectOtherDevice() : " +
                        BluetoothUtil.maskDeviceAddress(this.connectedDevice)
            )
            disconnectSpp2()
        }
    }

    /**
     * Disconnects whatever SPP link the connection manager holds. The device is only logged,
     * masked.
     */
    fun disconnectSpp2() {
        AppLog.logTagged(
            "disconnectSpp() : ",
            BluetoothUtil.maskDevice(this.connectedDevice),
            "Berry_CoreService"
        )
        this.mSppConnectionManager.disconnect()
    }

    /**
     * Synchronized on the Bluetooth manager. The profile states are only logged. Two transitions
     * are dropped: disconnecting while already disconnected, and connecting while connected. For
     * example, with connectionState 2, a new state of 1 is ignored and a new state of 0 is
     * applied.
     */
    fun updateConnectionState2(device: BluetoothDevice, newState: Int) {
        Log.i("Berry_CoreService", "updateConnectionState()")
        val manager = getBluetoothManager()
        synchronized(manager) {
            val hfpState = manager.getHeadsetConnectionState(device)
            val a2dpState = manager.getA2dpConnectionState(device)
            val leAudioState = BluetoothLeAudioStates.getIntegratedState(device)
            Log.i(
                "Berry_CoreService",
                "TaskUpdateConnectionState() : " + BluetoothUtil.maskAddress(device.getAddress()) + " " +
                        BluetoothUtil.stateName(connectionState) +
                        " (spp=" + BluetoothUtil.stateName(newState) + ", hfp=" + BluetoothUtil.stateName(hfpState) +
                        ", a2dp=" + BluetoothUtil.stateName(a2dpState) +
                        ", leAudio=" + BluetoothUtil.stateName(leAudioState) + ")"
            )
            if ((newState != 3 || connectionState != 0) && (newState != 1 || connectionState != 2)) {
                setConnectionState2(device, newState)
            }
        }
    }

    /**
     * Setting the same state again does nothing. Otherwise the new state is stored first, so every
     * broadcast and check below already sees it. The dashboard state equals the new state for 0 to
     * 3 and is 0 for any other value.
     */
    fun setConnectionState2(device: BluetoothDevice, newState: Int) {
        if (newState == this.connectionState) {
            return
        }
        val maskedAddress = BluetoothUtil.maskAddress(device.getAddress())
        val newStateName = BluetoothUtil.stateName(newState)
        val oldStateName = BluetoothUtil.stateName(this.connectionState)
        Log.i(
            "Berry_CoreService",
            LogUtil.startMessage("setConnectionState() : ", maskedAddress, " ", newStateName, " (from ")
                .append(oldStateName).append(")").toString()
        )
        var dashboardState = 0
        // The flag is read in the same call's state 0 branch, after connectionState has been
        // overwritten.
        if (newState == 0 && (this.connectionState == 3 || this.connectionState == 2)) {
            this.pendingDisconnectFromConnect = true
        }
        this.connectionState = newState
        if (newState == 0) {
            Log.i(
                "Berry_CoreService",
                "onDisconnected() : " + BluetoothUtil.maskAddress(device.getAddress())
            )
            // On disconnect, the FOTA info is replaced, the device reference is cleared and both
            // background FOTA flags are reset before any broadcast.
            this.deviceFotaInfo = DeviceFotaInfo()
            this.connectedDevice = null
            this.backgroundFotaActive = false
            getFotaManager()?.setBackgroundFota(false)
            val soundAliveSupported = DeviceUtils.isVersionAtLeast(60101)
            TextBuilder.formatBoolean(
                "isSupportDevice() : ",
                "Berry_SoundAliveManager",
                soundAliveSupported
            )
            if (soundAliveSupported) {
                AppHelper.notifySoundAliveSync(false)
            }
            if (this.pendingDisconnectFromConnect) {
                this.pendingDisconnectFromConnect = false
                Log.i(
                    "Berry_CoreService",
                    "onDisconnectFromConnect() : " + BluetoothUtil.maskAddress(device.getAddress())
                )
                sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT"))
            }
            val address = device.getAddress()
            // Synchronized on the SellOutUtil class. With no heartbeat URL, the device is
            // registered instead. With a URL, a heartbeat PUT is started only when the stored time
            // is set and already past. For example, a stored time of 1000 with the clock at 2000
            // sends it.
            synchronized(SellOutUtil::class.java) {
                if (TextUtils.isEmpty(PreferenceStore.getStringForDevice("preference_sell_out.heartbeat_url", "", address))) {
                    Logger2.logInfo("Berry_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat server url is empty")
                    SellOutUtil.sendAddDevice2(address)
                } else {
                    val now = Calendar.getInstance().getTime().getTime()
                    val heartbeatTime = PreferenceStore.getLongForDevice(-1L, "preference_sell_out.heartbeat_time", address)
                    val formattedTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(heartbeatTime)
                    Logger2.logInfo("Berry_SOAgentServiceUtil", "heartbeatTime : $formattedTime")
                    var heartbeatSent = false
                    if (heartbeatTime == -1L) {
                        Logger2.logInfo("Berry_SOAgentServiceUtil", "Heartbeat time is null")
                    } else if (now > heartbeatTime) {
                        Logger2.logInfo("Berry_SOAgentServiceUtil", "sendHeartbeat()")
                        val serialNumber0 = PreferenceStore.getStringForDevice(
                            "preference_sell_out.last_activate_serial_number0", "00000000000", address
                        )
                        val serialNumber1 = PreferenceStore.getStringForDevice(
                            "preference_sell_out.last_activate_serial_number1", "00000000000", address
                        )
                        val serverUrl = SellOutUtil.getServerUrl()
                        SellOutThread(serverUrl, "/api/v1/device/heartbeat", "PUT", serialNumber0, serialNumber1, address).start()
                        heartbeatSent = true
                    }
                    if (!heartbeatSent) {
                        Logger2.logInfo("Berry_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat time is not yet passed")
                    }
                }
            }
            // The charging flags are cleared because no charging update can arrive while
            // disconnected.
            val info = this.deviceInfo
            info.leftCharging = false
            info.rightCharging = false
            info.caseCharging = false
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED"))
            Logger2.logInfo("Berry_CoreService", "Cancel Notification Voice commands")
            val notificationManager =
                this.context.getSystemService("notification") as NotificationManager
            // Cancels the notification with id 111, which the log above calls the voice commands
            // notification.
            notificationManager.cancel(111)
            RetailExperienceAppSupport.sendStatusConnection(
                Application.getContext(),
                getConnectionStateValue()
            )
            dashboardState = 0
        } else if (newState == 1) {
            Log.i(
                "Berry_CoreService",
                "onConnecting()... : " + BluetoothUtil.maskAddress(device.getAddress())
            )
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING"))
            dashboardState = 1
        } else if (newState == 2) {
            AppLog.logTagged(
                "onConnected() : ",
                BluetoothUtil.maskAddress(device.getAddress()),
                "Berry_CoreService"
            )
            // On connect, the user-disconnect preference is cleared.
            PreferenceStore.putBoolean("home_activity.disconnected_by_user", false)
            // With false here, the first status update that reports coupled true requests the
            // serial numbers.
            this.lastStatusDeviceInfo = false
            // Taking the same lock as onSppMessage keeps a message from seeing the new device
            // before its address and device id are set. The id is "TWID:" plus the address without
            // colons. For example, 12:34:56:78:9A:BC gives TWID:123456789ABC.
            synchronized(this) {
                this.connectedDevice = device
                this.deviceInfo.deviceAddress = device.getAddress()
                this.deviceFotaInfo.deviceId =
                    "TWID:" + this.deviceInfo.deviceAddress.replace(":", "")
                val shownDeviceId: String
                if (Application.isDebuggable) {
                    // Non-debuggable builds log only the first four characters, which is the fixed
                    // prefix.
                    shownDeviceId = this.deviceFotaInfo.deviceId as String
                } else {
                    shownDeviceId = (this.deviceFotaInfo.deviceId as String).substring(0, 4)
                }
                Logger2.logInfo("Berry_CoreService", "set device id $shownDeviceId")
            }
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED"))
            // The debug data request is sent with timer 38 armed for 3000 ms. The reply branch for
            // id 38 cancels it.
            val owner = this.deviceInfoHelper.service
            owner.sendSppMessage(DebugDataMessage())
            owner.mResponseTimer.start2(38, 3000L)
            val soundAliveSupported = DeviceUtils.isVersionAtLeast(60101)
            TextBuilder.formatBoolean(
                "isSupportDevice() : ",
                "Berry_SoundAliveManager",
                soundAliveSupported
            )
            if (soundAliveSupported) {
                AppHelper.notifySoundAliveSync(true)
            }
            // A background update is run through the FOTA manager when one exists.
            getFotaManager()?.runBackgroundUpdate()
            RetailExperienceAppSupport.sendStatusConnection(
                Application.getContext(),
                getConnectionStateValue()
            )
            dashboardState = 2
        } else if (newState == 3) {
            Log.i(
                "Berry_CoreService",
                "onDisconnecting()... : " + BluetoothUtil.maskAddress(device.getAddress())
            )
            sendIntent(Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING"))
            dashboardState = 3
        }
        // Below version 80000, the dashboard row also receives the connection state.
        if (!DeviceUtils.isVersionAtLeast(80000)) {
            DashboardHelper.updateConnectionStatus(
                dashboardState,
                Application.getContext(),
                device.getAddress()
            )
        }
    }

    /**
     * A running background FOTA reports false. In emulator mode the emulated flag decides.
     * Otherwise any non-null connected device counts as connected.
     */
    val isConnected: Boolean
        get() {
            val backgroundFota = if (getFotaManager() == null) false else getFotaManager()!!.isBackgroundFota()
            if (backgroundFota) {
                val fota = getFotaManager()
                Log.i("Berry_CoreService", "isBackgroundFota() : " + fota?.isBackgroundFota())
                return false
            }
            if (DeviceUtils.isEmulatorMode()) {
                return this.emulatedConnected
            }
            return this.connectedDevice != null
        }

    /** The Bluetooth address of the earbuds this app serves, as LaunchActivity received it. */
    fun setDeviceId(deviceId: String) {
        // setConnectionState2 overwrites this address with the connected device's address on each
        // connect.
        deviceInfo.deviceAddress = deviceId
    }

    /**
     * A running background FOTA reports false. Otherwise the result is true only when a device is
     * connected and DeviceUtils.isSameAddress matches its address with the argument.
     */
    fun isConnectedTo(address: String): Boolean {
        val backgroundFota = if (getFotaManager() == null) false else getFotaManager()!!.isBackgroundFota()
        if (backgroundFota) {
            val fota = getFotaManager()
            Log.i("Berry_CoreService", "isBackgroundFota() : " + fota?.isBackgroundFota())
            return false
        }
        var result = false
        val current = this.connectedDevice
        if (current != null) {
            val currentAddress = current.getAddress()
            if (DeviceUtils.isSameAddress(currentAddress, address)) {
                result = true
            }
        }
        return result
    }

    /**
     * Returns null during a background FOTA even when a device is connected.
     */
    fun getConnectedDevice(): BluetoothDevice? {
        val backgroundFota = if (getFotaManager() == null) false else getFotaManager()!!.isBackgroundFota()
        if (backgroundFota) {
            val fota = getFotaManager()
            Log.i("Berry_CoreService", "isBackgroundFota() : " + fota?.isBackgroundFota())
            return null
        }
        return this.connectedDevice
    }

    /**
     * Returns true while a device log extraction is in state 1, a FOTA is in progress, or a
     * background FOTA runs. A background FOTA also sends a broadcast on every call, so this query
     * has a side effect.
     */
    fun isStateDisconnectedException2(): Boolean {
        val backgroundFota = if (getFotaManager() == null) false else getFotaManager()!!.isBackgroundFota()
        val fotaInProgress = if (getFotaManager() == null) false else getFotaManager()!!.isInProgress()
        val session = this.deviceLogInfo
        AppLog.logWithValue(
            "getIsDeviceLogExtrationWorking : ",
            "Berry_DeviceLogMgr",
            session.extractionState
        )
        var isException = false
        if (session.extractionState == 1 || fotaInProgress || backgroundFota) {
            isException = true
        }
        if (isException) {
            Log.i("Berry_CoreService", "isStateDisconnectedException() : true")
        }
        if (backgroundFota) {
            val fota = getFotaManager()
            Log.i("Berry_CoreService", "isBackgroundFota() : " + fota?.isBackgroundFota())
            sendIntent(
                Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")
            )
        }
        return isException
    }

    /**
     * Passing null removes all listeners, including the ambient sound receiver added in the
     * constructor.
     */
    fun removeSppListener(listener: StatusCallback?) {
        synchronized(this.sppListeners) {
            if (listener == null) {
                this.sppListeners.clear()
            } else {
                this.sppListeners.remove(listener)
            }
        }
    }

    /**
     * Both sides are set to option 2 in deviceInfo, and the same pair is sent to the earbuds so
     * both copies agree.
     */
    fun resetTouchAndHoldDefaults() {
        Log.i("Berry_CoreService", "change2DefaultValue4TouchAndHold")
        val info = this.deviceInfo
        info.touchpadOptionLeft = 2
        info.touchpadOptionRight = 2
        val defaultMessage = TouchHoldDefaultMessage(2.toByte(), 2.toByte())
        sendSppMessage(defaultMessage)
    }

    /**
     * Item index 0 is used unless the language update feature is on, and then the index of the
     * item whose id is 0. The parsed file is cached on the manager and re-read only when no file
     * exists or the index changed.
     */
    fun loadHotCommandBinary(): DownloadEntryFile {
        val manager = this.hotCommandManager!!
        var index = 0
        if (FeatureFlags.isEnabled(Feature.HOT_COMMAND_LANGUAGE_UPDATE)) {
            val items = Application.getCoreService().hotCommandManager!!.items!!
            index = items.indexOfFirst { it.id!! == 0.toByte() }
        }
        if (manager.entryFile == null || manager.currentIndex != index) {
            val fileName = manager.items!!.get(index).fileName!!
            GaltetoUtils.logVoiceCommand("Berry_HotCommandManager", "getBinaryFile - Open file :" + fileName)
            val file = DownloadEntryFile(manager.items!!.get(index).fileName!!)
            manager.entryFile = file
            val version: DownloadVersion = file.version
            GaltetoUtils.logVoiceCommand("Berry_WHCMDownloadBinaryFile", "open()")
            val entries = file.entries
            // The entry list is emptied before reading, so it only ever holds the entries of this
            // read.
            entries.clear()
            var bufferedStream: BufferedInputStream? = null
            var assetStream: InputStream? = null
            try {
                val assetName = file.path
                if (assetName != null) {
                    assetStream = Application.getContext().assets.open(assetName)
                }
                bufferedStream = BufferedInputStream(assetStream)
                // The header holds seven unsigned 32-bit fields, then four version bytes. Each
                // entry then takes four 32-bit fields. For example, an entry count of 3 reads 28 +
                // 4 + 48 = 80 bytes.
                file.magicNumber = DownloadEntryFile.readUInt32(bufferedStream).toInt()
                file.totalSize = DownloadEntryFile.readUInt32(bufferedStream)
                Logger2.logInfo(
                    "Berry_WHCMDownloadBinaryFile",
                    "totalSize : " + file.totalSize
                )
                file.entryCount = DownloadEntryFile.readUInt32(bufferedStream)
                file.entryId = DownloadEntryFile.readUInt32(bufferedStream)
                file.crc32 = DownloadEntryFile.readUInt32(bufferedStream)
                file.entryPos = DownloadEntryFile.readUInt32(bufferedStream).toInt()
                val entrySize = DownloadEntryFile.readUInt32(bufferedStream)
                file.entrySize = entrySize
                val magicNumber = file.magicNumber
                val totalSize = file.totalSize
                val entryCount = file.entryCount
                val entryId = file.entryId
                GaltetoUtils.logVoiceCommand(
                    "Berry_WHCMDownloadBinaryFile", "magicNumber = " + magicNumber +
                            ", totalSize = " + totalSize + ", entryCount = " + entryCount + ", entryID = " + entryId +
                            ", file_crc32 = " + file.crc32 + ", entryPos = " + file.entryPos +
                            ", entrySize = " + entrySize
                )
                // InputStream.read() returns -1 at end of stream instead of throwing, so a short
                // file leaves -1 in these version fields.
                version.index = bufferedStream.read()
                version.major = bufferedStream.read()
                version.minor = bufferedStream.read()
                version.patch = bufferedStream.read()
                GaltetoUtils.logVoiceCommand(
                    "Berry_WHCMDownloadBinaryFile",
                    "version.idx = " + version.index + ",  version.major = " + version.major +
                            ", version.minor = " + version.minor + ", version.patch = " + version.patch
                )
                var entryIndex = 0L
                val totalEntries = file.entryCount
                // The loop counter is a Long because the entry count comes from an unsigned 32-bit
                // read and may exceed the Int range.
                while (entryIndex < totalEntries) {
                    val id = DownloadEntryFile.readUInt32(bufferedStream).toInt()
                    val crc = DownloadEntryFile.readUInt32(bufferedStream).toInt()
                    val offset = DownloadEntryFile.readUInt32(bufferedStream)
                    val size = DownloadEntryFile.readUInt32(bufferedStream)
                    entries.add(DownloadEntry(id, crc, offset, size))
                    GaltetoUtils.logVoiceCommand(
                        "Berry_WHCMDownloadBinaryFile", String.format(
                            "id=%d, crc=%x, offset=%d, size=%d",
                            id,
                            crc,
                            offset,
                            size
                        )
                    )
                    entryIndex++
                }
                GaltetoUtils.logVoiceCommand("Berry_WHCMDownloadBinaryFile", "file_crc32_end " + 0L)
                DownloadEntryFile.closeQuietly(bufferedStream)
                DownloadEntryFile.closeQuietly(assetStream)
                GaltetoUtils.logVoiceCommand(
                    "Berry_WHCMDownloadBinaryFile",
                    "open() : return true"
                )
            } catch (e: IOException) {
                GaltetoUtils.logVoiceCommandError(
                    "Berry_WHCMDownloadBinaryFile",
                    "False read"
                )
                e.printStackTrace()
                DownloadEntryFile.closeQuietly(bufferedStream)
                DownloadEntryFile.closeQuietly(assetStream)
            } catch (t: Throwable) {
                DownloadEntryFile.closeQuietly(bufferedStream)
                DownloadEntryFile.closeQuietly(assetStream)
                throw t
            }
            manager.currentIndex = index
        }
        return manager.entryFile!!
    }

    /**
     * Result 2 selects the "open phone" prompt. Any other result selects the unlock prompt, with
     * the tablet wording on tablets. The item is queued under the TTS core's lock and played only
     * when no call is active.
     */
    fun makeInterpreterTts(result: Int) {
        Log.i("Berry_CoreService", "makeInterpreterTTS()")
        val ttsCore = Application.getNotificationCoreService().ttsCore
        val appContext = this.context
        val text: String
        if (result == 2) {
            text = appContext.getString(StringRes.open_phone_to_start_interpreter)
        } else if (DeviceUtils.isTablet()) {
            text = appContext.getString(StringRes.unlock_your_tablet_to_start_interpreter)
        } else {
            text = appContext.getString(StringRes.unlock_your_phone_to_start_interpreter)
        }
        val item = NotificationMessage(4869, "", text, "", "", 0L)
        Logger2.logInfo("Berry_NotificationTTSCore", "insertVoiceQueue()")
        synchronized(ttsCore.queueLock) {
            ttsCore.voiceQueue.add(item)
        }
        val queue = ttsCore.voiceQueue
        if ((queue?.size ?: 0) > 0 && !DeviceUtils.isCallActive()) {
            ttsCore.play(appContext, false)
        }
    }

    /**
     * Registers the selector-0 receiver. If the current address resolves to a device, Bluetooth is
     * on, and any profile reports 2 while SPP is at 0, SPP is connected through the profile path.
     */
    fun onBluetoothManagerReady2() {
        Log.i("Berry_CoreService", "onBluetoothManagerReady()")
        BitUtil.registerReceiver(this.context, this.bluetoothManagerReadyCallback, 2)
        val device = BluetoothUtil.getRemoteDevice(BerryUtil.getCurrentAddress())
        if (device != null && BitUtil.isBluetoothEnabled() &&
            (getBluetoothManager().getHeadsetConnectionState(device) == 2 ||
                    getBluetoothManager().getA2dpConnectionState(device) == 2 ||
                    BluetoothLeAudioStates.getIntegratedState(device) == 2)
        ) {
            if (this.mSppConnectionManager.getConnectionState() == 0) {
                connectSppByProfile2(device)
            }
        }
    }

    /**
     * A reset accepted by the earbuds ends in an ordinary disconnectDevice2, including its
     * emulator short cut.
     */
    fun onResetManager() {
        Log.i("Berry_CoreService", "onResetManager")
        disconnectDevice2()
    }

    companion object {
        /** Message IDs that are not logged when received. */
        @JvmField
        val IGNORED_MSG_IDS: HashSet<Byte> = HashSet(listOf((-62).toByte()))

        /**
         * Every profile state check in this class goes through the application's single Bluetooth
         * manager.
         */
        @JvmStatic
        fun getBluetoothManager(): BluetoothManager {
            return Application.getBluetoothManager()
        }

        /**
         * One copy of the intent, with all its extras, is made for each receiver the package
         * manager lists, each copy naming that receiver's component. With no match, an empty list
         * is returned.
         */
        @JvmStatic
        fun buildBroadcastIntents(context: Context, intent: Intent): ArrayList<Intent> {
            val receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0)
            val list = ArrayList<Intent>()
            var index = 0
            val size = receivers.size
            while (index < size) {
                val activityInfo = receivers.get(index).activityInfo
                val component = ComponentName(activityInfo.packageName, activityInfo.name)
                val copy = Intent(intent)
                copy.setComponent(component)
                list.add(copy)
                index++
            }
            return list
        }

        /**
         * The colour is stored first, then the device image for that colour is compared with each
         * dashboard row for the current address. The first row is updated only when no row already
         * holds identical non-empty image bytes. The logged result is -1 when the second lookup
         * finds no row.
         */
        @JvmStatic
        fun checkNeedUpdateImageForDb() {
            Log.i(
                "Berry_CoreService",
                "checkNeedUpdateImageForDB(): checkNeedUpdateImageForDB start"
            )
            val list = DashboardHelper.getDevicesByDeviceId(Application.getContext(), BerryUtil.getCurrentAddress())
            val colorId = Application.getCoreService().deviceInfo.deviceColor
            PreferenceStore.putInt("home_activity.last_device_color", colorId)
            Log.i(
                "Berry_CoreService",
                "checkNeedUpdateImageForDB(): color Image " + colorId
            )
            if (list.size <= 0) {
                Log.i(
                    "Berry_CoreService",
                    "checkNeedUpdateImageForDB(): checkNeedUpdateImageForDB can not get dashboard with current device"
                )
                return
            }
            val decodeResource = BitmapFactory.decodeResource(
                Application.getContext().resources,
                HomeActivityModel.getDeviceImageResource(Integer.valueOf(colorId))
            )
            val byteArray = DashboardHelper.imageToByteArray(decodeResource)
            Log.i(
                "Berry_CoreService",
                "checkNeedUpdateImageForDB(): DashboardHelper getDeviceByDeviceId " + list.size
            )

            var isNeedUpdateImage: Boolean = true
            val iterator = list.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val device = iterator.next()
                    // Rows with an empty image never count as a match, so they do not prevent the
                    // update.
                    if (device.image.isNotEmpty() && byteArray.contentEquals(device.image)) {
                        isNeedUpdateImage = false
                        break
                    }
                } else {
                    break
                }
            }
            TextBuilder.formatBoolean(
                "checkNeedUpdateImageForDB(): DashboardHelper need update image isNeedUpdateImage: ",
                "Berry_CoreService",
                isNeedUpdateImage
            )
            if (isNeedUpdateImage) {
                Log.i(
                    "Berry_CoreService",
                    "checkNeedUpdateImageForDB(): DashboardHelper update image: start"
                )
                Log.i(
                    "Berry_CoreService",
                    "checkNeedUpdateImageForDB(): DashboardHelper update image: size = " + decodeResource.getWidth() + "x" + decodeResource.getHeight()
                )
                val appContext = Application.getContext()
                val deviceId = BerryUtil.getCurrentAddress()
                Log.i("Berry_DashboardHelper", "updatePreviewImageByDeviceId() : " + BluetoothUtil.maskAddress(deviceId))
                val devices = DashboardHelper.getDevicesByDeviceId(appContext, deviceId)
                val updateResult: Int
                if (devices.isEmpty()) {
                    updateResult = -1
                } else {
                    val newImage = DashboardHelper.imageToByteArray(decodeResource)
                    val device = devices.get(0)
                    val values = ContentValues()
                    values.put("image", newImage)
                    LogUtil.appendAndLog(
                        StringBuilder("updatePreviewImageByDeviceId() : ").append(device.image.size).append(" -> "),
                        newImage.size,
                        "Berry_DashboardHelper"
                    )
                    updateResult = DashboardHelper.updateByDeviceId(
                        appContext,
                        deviceId,
                        values,
                        "updatePreviewImageByDeviceId()"
                    )
                }
                AppLog.logWithResult(
                    "checkNeedUpdateImageForDB(): DashboardHelper update image: result = ",
                    "Berry_CoreService",
                    updateResult
                )
            }
        }
    }
}
