/*
 * A bound service that returns one ServiceBinder created per instance and logs its lifecycle. On a
 * dump request, it copies logs through copyLogsToExternal unless a copy is already running.
 */
package com.samsung.accessory.hearablemgr.core.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.syvelor.ServiceBinder
import logging.Logger2
import app.accessibility.BerryUtil
import java.io.FileDescriptor
import java.io.PrintWriter

class MainService : Service() {
    val binder = ServiceBinder(this)

    @Override
    override fun onCreate() {
        Logger2.debug(TAG, "onCreate()")
        super.onCreate()
    }

    @Override
    override fun onDestroy() {
        Logger2.debug(TAG, "onDestroy()")
        super.onDestroy()
    }

    @Override
    override fun onBind(intent: Intent): IBinder? {
        Logger2.debug(TAG, "onBind()")
        return binder
    }

    @Override
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger2.debug(TAG, "onStartCommand()")
        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY
    }

    @Override
    override fun dump(fd: FileDescriptor, writer: PrintWriter, args: Array<out String>) {
        Logger2.debug(TAG, "dump sys")
        // Nothing is written to the writer. The request only triggers the copy, which is skipped
        // when the manager is null or already copying.
        if (BerryUtil.getSyveLorManager() != null) {
            if (!BerryUtil.getSyveLorManager()!!.isCopying) {
                BerryUtil.getSyveLorManager()!!.copyLogsToExternal()
            }
        }
    }

    companion object {
        private const val TAG = "Berry_MainService"
    }
}
