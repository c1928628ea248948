/*
 * Builds and refreshes the home screen card that lists the Auracast, find my earbuds and
 * diagnostics rows. createHolder inflates the layout and stores each row view in a
 * MultiRowCardHolder. bindHolder keeps that holder and calls release, which reads
 * Application.coreService into device and sets each row's visibility, enabled state, icon alpha
 * and click listener. isAuracastSupported dereferences device with !!, so it relies on release
 * having set device first. Each release call clears the diagnostics and Auracast click listeners
 * before attaching them again, so that repeated refreshes follow the current connection state.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.app.ActivityManager
import android.os.SemSystemProperties
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.accessibility.BerryUtil
import app.syvelor.CoreService
import app.cache.AppLogger
import app.home.cardui.BaseCardHolder
import app.home.cardui.CardAdapterBase
import app.home.cardui.MultiRowCardHolder
import app.home.cardui.OtherAppsMenuClickListener
import app.bluetooth.BluetoothLeAudioManager
import appregistry.AppInfo
import applog.AppLog
import res.DrawableRes
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import res.IdRes
import res.LayoutRes
import res.StringRes
import logging.Logger2
import ui.UiUtil
import app.intent.AddressMasker
import app.intent.DeviceUtils

import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil
import com.samsung.android.bluetooth.SemLeBroadcastAssistant

class CardMenuOtherApps(@JvmField val mActivity: Activity) : CardAdapterBase() {

    @JvmField val logTag: String = "Berry_CardMenuOtherApps"
    /**
     * Holder from the last bindHolder call; release returns early while it is null.
     */
    var viewHolder: MultiRowCardHolder? = null
    /**
     * Set by release from Application.coreService and read with !! from then on, including inside
     * isAuracastSupported.
     */
    var device: CoreService? = null
    /**
     * System property key that is read as a boolean, defaulting to false when it is unset.
     */
    val auracastPropertyKey = "bluetooth.profile.bap.broadcast.assist.enabled"

    // Click handlers for the find my earbuds, diagnostics and Auracast rows
    val findMyEarbudsListener: View.OnClickListener = OtherAppsMenuClickListener(this, 2)
    val diagnosticsListener: View.OnClickListener = OtherAppsMenuClickListener(this, 1)
    val auracastListener: View.OnClickListener = OtherAppsMenuClickListener(this, 0)

     /**
      * Inflates the card without attaching it to parent and maps view ids onto the holder's
      * generic fields: row2 and row3 are the Auracast row and divider, row4 and row5 the find my
      * earbuds row and icon, and row6, row7 and row8 the diagnostics row, icon and divider.
      */
     override fun createHolder(parent: RecyclerView): BaseCardHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.card_menu_other_apps, parent, false)

        val holder = MultiRowCardHolder(view)
        holder.titleView = view.findViewById(IdRes.text_title_auracast)
        holder.iconView = view.findViewById(IdRes.image_icon_auracast)
        holder.row2 = view.findViewById(IdRes.layout_item_auracast)
        holder.row3 = view.findViewById(IdRes.divider_auracast)
        holder.row4 = view.findViewById(IdRes.layout_item_find_my_earbuds)
        holder.row5 = view.findViewById(IdRes.image_icon_find_my_earbuds)
        holder.row6 = view.findViewById(IdRes.layout_item_diagnostics)
        holder.row7 = view.findViewById(IdRes.image_icon_diagnostics)
        holder.row8 = view.findViewById(IdRes.divider_diagnostics)

        return holder
    }

     override fun bindHolder(holder: BaseCardHolder?) {
        // The cast accepts null, so a null holder is stored as is and release then returns without
        // touching any views.
        this.viewHolder = holder as MultiRowCardHolder?
        release()
    }

     override fun release() {

        Log.i(logTag, "updateUI")
        val holder = this.viewHolder ?: return
        device = Application.coreService

        SDLog.debug(logTag, "updateSelfDiagnosticsView")
        // Diagnostics is shown only when all four checks pass: device support, a database status
        // equal to the string SUPPORTED, service availability and the enabled setting. If any
        // check fails, the row and its divider become GONE.
        val isStatusSupported = SDDatabaseUpdater.getSupportStatus(Application.getContext(),
                SDDeviceInfoUtil.getDeviceInfo()) == "SUPPORTED"
        val isSelfDiagnosticsSupported = SDUtil.isServiceAvailable(Application.getContext())
        val isSupportedDevice = DeviceUtils.isSupportedDevice()
        if (isSupportedDevice && isStatusSupported && isSelfDiagnosticsSupported
            && SDUtil.isDiagnosticsEnabled(Application.getContext())
        ) {
            holder.row6.visibility = View.VISIBLE
            holder.row8.visibility = View.VISIBLE
        } else {
            holder.row6.visibility = View.GONE
            holder.row8.visibility = View.GONE
        }

        // If the address yields no device or no LE audio state, the Auracast row keeps whatever
        // visibility, title and enabled state it had before.
        val auracastDevice = AddressMasker.getBluetoothDevice(
            device!!.deviceInfo.deviceAddress
        )
        if (auracastDevice != null) {
            val leAudioState = BluetoothLeAudioManager.getConnectionState2(auracastDevice)
            if (leAudioState != null) {
                val state = leAudioState
                AppLog.info("updateUIAuracast() LE audio state: ", this.logTag, state)

                // The same condition drives the enabled state, the row visibility and the divider
                // visibility. With state 2 and support true, all three are on; any other state
                // hides and disables them.
                val isEnabled = isAuracastSupported() && state == 2
                ui.UiUtil.setEnabledRecursive(holder.row2, isEnabled)

                // Version 80500 or later selects the ui85 title and also swaps the icon; earlier
                // versions keep the icon from the layout.
                val title = Application.getContext().getText(
                    if (DeviceUtils.isVersionAtLeast(80500)) StringRes.settings_auracast_ui85
                    else StringRes.settings_auracast
                )
                holder.titleView.text = title
                if (DeviceUtils.isVersionAtLeast(80500)) {
                    val icon = Application.getContext()
                        .getDrawable(DrawableRes.ic_live_dot_radiowaves_left_and_right)
                    holder.iconView.setImageDrawable(icon)
                }

                var visibility = View.GONE
                if (isAuracastSupported() && state == 2) {
                    visibility = View.VISIBLE
                }
                holder.row2.visibility = visibility
                val broadcastDividerVisibility =
                    if (isAuracastSupported() && state == 2) View.VISIBLE else View.GONE
                holder.row3.visibility = broadcastDividerVisibility
            }
        }

        // While disconnected, the diagnostics and find my earbuds rows are disabled and their
        // icons dimmed. For example, isConnected false gives row7.alpha 0.4.
        ui.UiUtil.setEnabledRecursive(holder.row6, device!!.isConnected)
        holder.row7.alpha = if (device!!.isConnected) 1.0f else 0.4f
        ui.UiUtil.setEnabledRecursive(holder.row4, device!!.isConnected)
        holder.row5.alpha = if (device!!.isConnected) 1.0f else 0.4f
        // Fills in this process's memory state. equals is true when importance is anything other
        // than IMPORTANCE_FOREGROUND (100).
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        val importance = runningAppProcessInfo.importance
        val equals = importance != 100
        Logger2.debug(
            "isInBackground",
            "${runningAppProcessInfo.processName} " + runningAppProcessInfo.importance + " " + equals
        )
        // In the foreground, find my earbuds stays usable when offline finding is available
        if (!equals && ((BerryUtil.isFindRegistered(
                Application.getContext(),
                AppInfo.getPackageName()
            ) || AppLogger.isEnabled(false)) && FeatureFlags.isEnabled(Feature.OFFLINE_FINDING))
        ) {
            // Runs after the dimming above, so it can enable find my earbuds and restore full
            // alpha even while the device is disconnected.
            ui.UiUtil.setEnabledRecursive(holder.row4, true)
            holder.row5.alpha = 1.0f
        }
        // Find my earbuds always gets its listener. Diagnostics and Auracast are cleared and then
        // reattached only when the device is connected.
        holder.row4.setOnClickListener(this.findMyEarbudsListener)
        holder.row6.setOnClickListener(null as View.OnClickListener?)
        holder.row2.setOnClickListener(null as View.OnClickListener?)
        if (device!!.isConnected) {
            holder.row4.setOnClickListener(this.findMyEarbudsListener)
            holder.row6.setOnClickListener(this.diagnosticsListener)
            holder.row2.setOnClickListener(this.auracastListener)
        }
    }

    /**
     * Auracast is supported when the device is connected, the broadcast assist
     * system property is set and the LE broadcast assistant is supported.
     */
    fun isAuracastSupported(): Boolean {
        // The property and assistant values read here are only logged. The return value comes from
        // checking both again after the connection test, so a disconnected device returns false.
        val isPropertySupported = SemSystemProperties.getBoolean(
            this.auracastPropertyKey,
            false
        )

        // Any exception from the assistant query is logged and treated as unsupported.
        val isBroadcastAssistantSupported = try
            {
                SemLeBroadcastAssistant.isLeBroadcastAssistantSupported()
            }
        catch (e: Exception)
            {
                AppLogger.error(this.logTag, "Fail to isLeBroadcastAssistantSupport: $e")
                false
            }

        Log.i(
            this.logTag,
            "checkSupportAuracastBroadcast: isBroadcastAssistantSupported() " + isPropertySupported
                    + " isLeBroadcastAssistantSupport: " + isBroadcastAssistantSupported
        )
        if (this.device!!.isConnected
                && SemSystemProperties.getBoolean(this.auracastPropertyKey, false)
        ) {
            return try {
                SemLeBroadcastAssistant.isLeBroadcastAssistantSupported()
            } catch (e: Exception) {
                AppLogger.error(this.logTag, "Fail to isLeBroadcastAssistantSupport: $e")
                false
            }
        }
        return false
    }
}
