/*
 * Hands bound clients a Messenger over GaltetoMessageHandler and relays status, audio setting,
 * locale and disconnect broadcasts through the TypedHolder singleton. Before using the singleton,
 * each lifecycle method points TypedHolder.appContext at this service and creates the singleton
 * with TypedHolder(18) if it is absent. onCreate registers the singleton's tertiary receiver,
 * onUnbind removes the latest client messenger from its secondary list, and onDestroy unregisters
 * the receiver. onCreate must run first so that mContext is set.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.Messenger
import app.intent.BitUtil
import compat.ReceiverCompat
import app.anim.GaltetoMessageHandler
import logging.Logger2
import app.buds.panel.TypedHolder

class BudsControllerQuickPanelService : Service() {

    /**
     * Only the latest assigned messenger is kept, so onUnbind removes just that one.
     */
    var clientMessenger: Messenger? = null
    lateinit var mContext: BudsControllerQuickPanelService

    init {
        BitUtil.createWorker("buds_controller_quick_panel_service_worker@" + this)
    }

    /**
     * One handler serves every bind, and each binder created in onBind wraps it.
     */
    val mMessageHandler = GaltetoMessageHandler(0x0f, this)

    override fun onCreate() {
        Logger2.debug("Berry_BudsControllerQuickPanelService", "onCreate()")
        super.onCreate()
        this.mContext = this
        TypedHolder.appContext = this
        // This create-if-absent step is repeated in onUnbind and onDestroy, so each method works
        // on whichever instance is current without relying on an earlier call having made it.
        if (TypedHolder.instance == null) {
            TypedHolder.instance = TypedHolder(18)
        }
        val helper = TypedHolder.instance
        if (helper != null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOLUME_NORMALIZATION_UPDATED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")
            intentFilter.addAction("android.intent.action.LOCALE_CHANGED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_UHQ_UPDATED")
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE")
            // Registered through TypedHolder.appContext, which onDestroy also uses to
            // unregister, so both calls go through this service.
            ReceiverCompat.registerReceiver(TypedHolder.appContext!!, helper.tertiary as BroadcastReceiver, intentFilter, null, 4)
        }
    }

    @Override
    override fun onBind(intent: Intent): IBinder {
        Logger2.debug("Berry_BudsControllerQuickPanelService", "onBind()")
        // A new Messenger is made on every bind, but all of them post to mMessageHandler, so
        // messages land in one place whichever binder a client holds.
        return Messenger(mMessageHandler).binder
    }

    @Override
    override fun onUnbind(intent: Intent): Boolean {
        Logger2.debug("Berry_BudsControllerQuickPanelService", "onUnbind()")
        val messenger = clientMessenger
        // Null means no client messenger was handed over, so there is nothing to remove. remove
        // also drops only the first matching entry.
        if (messenger != null) {
            TypedHolder.appContext = mContext
            if (TypedHolder.instance == null) {
                TypedHolder.instance = TypedHolder(18)
            }
            val helper = TypedHolder.instance
            if (helper != null) {
                @Suppress("UNCHECKED_CAST")
                (helper.secondary as MutableList<Any?>).remove(messenger)
            }
        }
        return super.onUnbind(intent)
    }

    @Override
    override fun onDestroy() {
        Logger2.debug("Berry_BudsControllerQuickPanelService", "onDestroy()")
        super.onDestroy()
        // Reset to this service so that the unregister below goes through the same context the
        // receiver was registered with in onCreate.
        TypedHolder.appContext = mContext
        if (TypedHolder.instance == null) {
            TypedHolder.instance = TypedHolder(18)
        }
        val helper = TypedHolder.instance
        if (helper != null) {
            // unregisterReceiver throws IllegalArgumentException if this receiver is not
            // registered at this point.
            TypedHolder.appContext!!.unregisterReceiver(helper.tertiary as BroadcastReceiver)
        }
    }
}
