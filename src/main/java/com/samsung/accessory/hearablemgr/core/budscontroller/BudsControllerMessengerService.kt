/*
 * Hands bound clients a Messenger whose messages go to a named worker, and relays device status
 * broadcasts through the shared BudsHelper. onCreate must run first, because it sets mContext,
 * registers the helper's tertiary receiver for the listed CoreService actions and installs
 * ServiceCallbacks on the worker. Each value assigned to clientMessenger is recorded so that
 * onUnbind can strip it from the helper's secondary list. onDestroy unregisters the receiver
 * through the same BudsHelper.mContext that was used to register it.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.Messenger
import android.content.BroadcastReceiver
import app.intent.BitUtil
import compat.ReceiverCompat
import core.ServiceCallbacks
import app.buds.helper.BudsHelper
import logging.Logger2

class BudsControllerMessengerService : Service() {

    lateinit var mContext: BudsControllerMessengerService

    /**
     * The service instance is appended to the worker name, so each instance gets a distinct name.
     */
    val worker = BitUtil.createWorker("buds_controller_messenger_service_worker@" + this)
    val messenger = Messenger(worker)
    /** Every messenger a client handed over, so that onUnbind can remove them all. */
    private val clientMessengers = ArrayList<Messenger?>()
    /**
     * The setter records every assignment, including null and repeats. removeAll in onUnbind drops
     * every matching occurrence, so duplicates do no harm.
     */
    var clientMessenger: Messenger? = null
        set(value) {
            field = value
            synchronized(clientMessengers) { clientMessengers.add(value) }
        }

    override fun onCreate() {
        Logger2.debug("Berry_BudsControllerMessengerService", "onCreate()")
        super.onCreate()
        // onUnbind and onDestroy read this lateinit field, so calling either one before onCreate
        // would throw.
        this.mContext = this
        val instance = BudsHelper.getSharedInstance(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED")
        ReceiverCompat.registerReceiver(BudsHelper.mContext, instance.tertiary as BroadcastReceiver, intentFilter, null, 4)
        // This is set after the receiver is registered. The messenger's binder is only handed out
        // in onBind, which the system calls after onCreate.
        this.worker.callback = ServiceCallbacks(5, this)
    }

    @Override
    override fun onBind(intent: Intent): IBinder {
        Logger2.debug("Berry_BudsControllerMessengerService", "onBind()")
        // Every bind gets the binder of the same messenger, so all clients talk to one worker.
        return messenger.binder
    }

    @Override
    override fun onUnbind(intent: Intent): Boolean {
        Logger2.debug("Berry_BudsControllerMessengerService", "onUnbind()")
        val instance = BudsHelper.getSharedInstance(mContext)
        // onUnbind runs once every client is gone, so each messenger they handed over is removed.
        synchronized(clientMessengers) {
            (instance.secondary as ArrayList<Messenger?>).removeAll(clientMessengers)
            clientMessengers.clear()
        }
        return super.onUnbind(intent)
    }

    @Override
    override fun onDestroy() {
        Logger2.debug("Berry_BudsControllerMessengerService", "onDestroy()")
        super.onDestroy()
        val instance = BudsHelper.getSharedInstance(mContext)
        BudsHelper.mContext!!.unregisterReceiver(instance.tertiary as BroadcastReceiver)
    }
}
