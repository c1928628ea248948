/*
 * Holds the A2DP and headset profile proxies of the default Bluetooth adapter and offers binding,
 * closing, connecting, disconnecting and connection-state queries on them. Binding asks the
 * adapter for a proxy with profileListener as callback. The proxies live in TimestampedValue
 * holders that setA2dp and setHeadset update in place with the time of change. Connect and
 * disconnect go through reflection and report false when no proxy is held or the call fails. The
 * owner and bluetoothHeadset fields also carry sign-in state, read by onError and onSignInFailed.
 */
package app.view

import dispatch.TaskRunnable
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil
import app.intent.ExceptionUtil
import app.input.ErrorHandler
import app.input.InputUtil
import app.receiver.BluetoothProfileListener
import app.receiver.TimestampedValue
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import events.RpcErrorEvent
import signin.SignOutLogger
import profiles.ProfileController
import profiles.ProfileKey
import profiles.ProfileOwner
import logging.Logger
import connectivity.ConnectivityUtil

class BluetoothManager : ErrorHandler {




    companion object {
        @JvmStatic
        fun setReady(manager: BluetoothManager, ready: Boolean) {
            synchronized(manager) {
                Logger.logs("Berry_BluetoothManager", "setReady() : " + ready + " (" + manager.bluetoothHeadset + " / " + manager.bluetoothA2dp + ")")
                manager.ready = ready
            }
        }
    }


    var context : Context? = null

    // Holds a ReadyState for the Bluetooth state, or a ProfileOwner for the sign-in callbacks.
    var owner: Any? = null
    /**
     * Read by isReady, and by isAvailable when the connectivity status is not 1.
     */
    var ready: Boolean = false

    // Holds the TimestampedValue of the headset proxy, or a ProfileKey for the sign-in callbacks.
    var bluetoothHeadset: Any? = null
    /**
     * getA2dpProxy and setA2dp dereference this with !!, so it has to be set before any A2DP
     * method runs.
     */
    var bluetoothA2dp: TimestampedValue<BluetoothA2dp?>? = null
    /**
     * Handed to getProfileProxy for both profiles; the adapter delivers each proxy to it
     * asynchronously.
     */
    var profileListener: BluetoothProfileListener? = null
    // The adapter-state receiver registered for this manager, kept for unregistering.
    var receiver: Any? = null


    /**
     * Posts a TaskRunnable with this manager and the event to the ProfileOwner's handler, so owner
     * must hold a ProfileOwner here or the cast throws ClassCastException.
     */
    override fun onError(event: RpcErrorEvent) {
        (owner as ProfileOwner).handler.post(TaskRunnable(22, this, event, false))
    }

    public fun bindA2dpProfile() {
        Logger.logs("Berry_BluetoothManager", "bindA2dpProfile() : " + this.bluetoothA2dp)
        // Skips binding while a proxy is held, so repeated calls don't request a second one; with
        // no adapter nothing happens and nothing is logged.
        if (getA2dpProxy() == null) {
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                // Returns at once; the proxy arrives later through profileListener, not from this
                // call.
                defaultAdapter!!.getProfileProxy(
                    this.context,
                    this.profileListener,
                    BluetoothProfile.A2DP
                )
            }
        } else Log.w(
            "Berry_BluetoothManager",
            "bindA2dpProfile() : getA2dpProxy() != null"
        )
    }

    public fun bindHeadsetProfile() {
        Logger.logs(
            "Berry_BluetoothManager",
            "bindHeadsetProfile() : " + this.bluetoothHeadset
        )
        if (getHeadsetProxy() == null) {
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                defaultAdapter!!.getProfileProxy(
                    this.context,
                    this.profileListener,
                    BluetoothProfile.HEADSET
                )
            }
        } else Log.w(
            "Berry_BluetoothManager",
            "bindHeadsetProfile() : getHeadsetProxy() != null"
        )
    }

    @Synchronized
    public fun closeA2dpProfile() {
        Logger.logs(
            "Berry_BluetoothManager",
            "closeA2dpProfile() : " + this.bluetoothA2dp
        )
        // The proxy is cleared with setA2dp(null) even when no adapter is present, so a later bind
        // requests a new one.
        if (getA2dpProxy() != null) {
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                defaultAdapter!!.closeProfileProxy(BluetoothProfile.A2DP, getA2dpProxy())
            }
            setA2dp(null)
        }
    }

    @Synchronized
    public fun closeHeadsetProfile() {
        Logger.logs(
            "Berry_BluetoothManager",
            "closeHeadsetProfile() : " + this.bluetoothHeadset
        )
        if (getHeadsetProxy() != null) {
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                defaultAdapter!!.closeProfileProxy(BluetoothProfile.HEADSET, getHeadsetProxy())
            }
            setHeadset(null)
        }
    }

    @Synchronized
    public fun connectA2dp(bluetoothDevice: BluetoothDevice): Boolean {
        if (getA2dpProxy() == null) {
            Log.e(
                "Berry_BluetoothManager",
                "connectA2dp() : mBluetoothA2dp == null !!!"
            )
            return false
        }
        val a2dp = getA2dpProxy()!!
        var booleanValue = false
        try {
            // Any throwable, such as a missing method, a refused permission or a null result
            // failing the Boolean cast, is logged and leaves the result false.
            val invoke = BluetoothA2dp::class.java.getMethod(
                "connect",
                *arrayOf<Class<*>?>(BluetoothDevice::class.java)
            ).invoke(a2dp, bluetoothDevice)
            booleanValue =
                invoke as Boolean
        } catch (e: Throwable) {
            ExceptionUtil.logException(e)
        }
        return booleanValue
    }

    /**
     * Same reflective path as connectA2dp, against BluetoothHeadset.
     */
    @Synchronized
    public fun connectHeadset(bluetoothDevice: BluetoothDevice): Boolean {
        if (getHeadsetProxy() == null) {
            Log.e("Berry_BluetoothManager", "connectHeadset() : mBluetoothHeadset == null !!!")
            return false
        }
        val headset = getHeadsetProxy()!!
        var booleanValue = false
        try {
            val invoke = BluetoothHeadset::class.java.getMethod(
                "connect",
                *arrayOf<Class<*>?>(BluetoothDevice::class.java)
            ).invoke(headset, bluetoothDevice)
            booleanValue =
                invoke as Boolean
        } catch (e: Throwable) {
            ExceptionUtil.logException(e)
        }
        return booleanValue
    }

    /**
     * Mirrors connectA2dp but invokes disconnect.
     */
    @Synchronized
    public fun disconnectA2dp(bluetoothDevice: BluetoothDevice): Boolean {
        if (getA2dpProxy() == null) {
            Log.e(
                "Berry_BluetoothManager",
                "disconnectA2dp() : mBluetoothA2dp == null !!!"
            )
            return false
        }
        val a2dp = getA2dpProxy()!!
        var booleanValue = false
        try {
            val invoke = BluetoothA2dp::class.java.getMethod(
                "disconnect",
                *arrayOf<Class<*>?>(BluetoothDevice::class.java)
            ).invoke(a2dp, bluetoothDevice)
            booleanValue =
                invoke as Boolean
        } catch (e: Throwable) {
            ExceptionUtil.logException(e)
        }
        return booleanValue
    }

    @Synchronized
    public fun disconnectHeadset(bluetoothDevice: BluetoothDevice): Boolean {
        if (getHeadsetProxy() == null) {
            Log.e(
                "Berry_BluetoothManager",
                "disconnectHeadset() : disconnectHeadset == null !!!"
            )
            return false
        }
        val headset = getHeadsetProxy()!!
        var booleanValue = false
        try {
            val invoke = BluetoothHeadset::class.java.getMethod(
                "disconnect",
                *arrayOf<Class<*>?>(BluetoothDevice::class.java)
            ).invoke(
                headset, bluetoothDevice
            )
            booleanValue = invoke as Boolean
        } catch (e: Throwable) {
            ExceptionUtil.logException(e)
        }
        return booleanValue
    }

    /**
     * Null when no proxy is bound or it was closed.
     */
    @Synchronized
    public fun getA2dpProxy(): BluetoothA2dp? {
        return this.bluetoothA2dp!!.value
    }

    /**
     * Returns 0, BluetoothProfile.STATE_DISCONNECTED, both when no proxy is bound and when
     * getConnectionState throws, so callers can't tell these cases from a disconnected device.
     */
    @Synchronized
    public fun getA2dpConnectionState(bluetoothDevice: BluetoothDevice): Int {
        if (getA2dpProxy() == null) {
            return 0
        }
        val a2dp = getA2dpProxy()!!
        var state = 0
        try {
            state = a2dp.getConnectionState(bluetoothDevice)
        } catch (e: Throwable) {
            ExceptionUtil.logException(e)
        }
        return state
    }

    /**
     * With a connectivity status of 1 the answer comes from the ReadyState in owner; otherwise
     * from this manager's own ready flag.
     */
    public fun isAvailable(): Boolean {
        return if (ConnectivityUtil.getStatus(this.context) == 1) {
            (owner as ReadyState).ready
        } else {
            ready
        }
    }

    /**
     * Throws ClassCastException while bluetoothHeadset holds a ProfileKey instead of a
     * TimestampedValue.
     */
    @Synchronized
    fun getHeadsetProxy(): BluetoothHeadset? {
        return (this.bluetoothHeadset as TimestampedValue<*>).value as BluetoothHeadset?
    }

    @Synchronized
    fun getHeadsetConnectionState(bluetoothDevice: BluetoothDevice): Int {
        if (getHeadsetProxy() == null) {
            return 0
        }
        val headset = getHeadsetProxy()!!
        var state = 0
        try {
            state = headset.getConnectionState(bluetoothDevice)
        } catch (e: Throwable) {
            ExceptionUtil.logException(e)
        }
        return state
    }

    @Synchronized
    public fun isReady(): Boolean {
        Logger.logs(
            "Berry_BluetoothManager",
            "isReady() : " + this.ready + " (" + this.bluetoothHeadset + " / " + this.bluetoothA2dp + ")"
        )
        return this.ready
    }

    /**
     * Binds headset first, then A2DP, only while the adapter is on; each bind skips a profile
     * whose proxy is still held, so after closing one profile only that one is rebound.
     */
    public fun rebindProfiles() {
        Logger.logs(
            "Berry_BluetoothManager",
            "rebindProfiles() : " + this.ready + " (" + this.bluetoothHeadset + " / " + this.bluetoothA2dp + ")"
        )
        if (BluetoothUtil.isAdapterOn()) {
            bindHeadsetProfile()
            bindA2dpProfile()
            return
        }
        Log.e(
            "Berry_BluetoothManager",
            "rebindProfiles() : BluetoothUtil.isAdapterOn() == false"
        )
    }

    /**
     * Updates the existing holder rather than replacing it, so any reference to the same
     * TimestampedValue sees the new proxy; timeMillis records clearing too.
     */
    @Synchronized
    fun setA2dp(proxy: BluetoothA2dp?) {
        val state = this.bluetoothA2dp!!
        state.value = proxy
        state.timeMillis = System.currentTimeMillis()
        Log.i("Berry_BluetoothManager", "mBluetoothA2dp = " + this.bluetoothA2dp)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun setHeadset(proxy: BluetoothHeadset?) {
        val state = this.bluetoothHeadset as TimestampedValue<BluetoothHeadset?>
        state.value = proxy
        state.timeMillis = System.currentTimeMillis()
        Log.i("Berry_BluetoothManager", "mBluetoothHeadset = " + this.bluetoothHeadset)
    }

    /**
     * Reads owner as a ProfileOwner and bluetoothHeadset as the ProfileKey selecting a controller;
     * with no controller for that key nothing happens. Otherwise the controller owner's handler is
     * checked, the failure is logged with the logger's class name and passed to handleFailure.
     */
    fun onSignInFailed(event: RpcErrorEvent) {
        val controller: ProfileController? = (owner as ProfileOwner).controllers.get(bluetoothHeadset as ProfileKey) as ProfileController?
        if (controller != null) {
            InputUtil.checkHandler(controller.owner.handler)
            val logger: SignOutLogger = controller.logger
            val name = logger.javaClass.name
            logger.log("onSignInFailed for " + name + " with " + event)
            controller.handleFailure(event, null)
        }
    }


}
