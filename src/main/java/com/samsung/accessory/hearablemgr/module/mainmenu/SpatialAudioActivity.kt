/*
 * Shows the deviceInfo object's spatialAudioOn and headTrackingOn flags on a switch bar and a head
 * tracking switch, and writes changes back into that same object. After each change the whole
 * object is sent with AppHelper.sendSpatialAudioUpdate. The head tracking row is hidden unless the
 * feature flag is supported, and is enabled only while spatial audio is on.
 * setSwitchBarCheckedSilently changes the bar from code by detaching switchChangeListener first
 * and reattaching it afterwards. An update receiver is registered in onCreate and unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu

import app.uhq.UhqSupport
import applog.AppLog
import listener.SwitchChangeListener
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import app.R
import compat.ReceiverCompat
import activity.ConnectionActivity
import app.cache.AppLogger
import app.common.AppHelper
import app.fmm.task.BroadcastDispatcher
import app.galteto.receiver.AppIconClickListener
import app.hearing.ui.SpatialAudioCheckListener
import app.hearing.ui.SpatialClickListener
import app.intent.DeviceUtils
import app.support.MultiTypeHolder
import app.ui.aboutmenu.AnimationDescriptionDelegate
import app.ixnotro.IxnoTroController
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import logging.Logger2
import ui.UiUtil
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat

/**
 * Screen for the spatial audio and head tracking switches.
 */
class SpatialAudioActivity : ConnectionActivity() {
    var spatialAudioSwitchBar: SeslSwitchBar? = null
    var ixnoTroLayout: ViewGroup? = null
    var ixnoTroSwitch: SwitchCompat? = null
    var usingBothNoteView: TextView? = null
    var animationView: LottieAnimationView? = null
    /**
     * Chooses the animation's accessibility delegate. The shown code only ever sets it to false,
     * so delegate 3 is the one applied.
     */
    var accessibilityEnabled = false

    /**
     * The shared deviceInfo object from the core service, not a copy. setSpatialAudio and
     * setIxnoTro change it in place before sending it.
     */
    val settings = Application.coreService.deviceInfo

    /**
     * This same instance is attached in onCreate and then removed and re-added in
     * setSwitchBarCheckedSilently, so it must not be replaced by a new instance.
     */
    val switchChangeListener = SwitchChangeListener(this, 10)

    /**
     * Kept in a field so the instance unregistered in onDestroy is the one registered in onCreate.
     */
    val spatialAudioUpdateReceiver = BroadcastDispatcher(25, this)

    override fun onSupportNavigateUp(): Boolean {
        // Logs the event before the screen closes.
        c_2.N("1000", "SET004", null, null)
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info("Berry_SpatialAudioActivity", "onCreate()")
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_spatial_audio)
        this.setToolbar(this.findViewById(R.id.toolbar))

        spatialAudioSwitchBar = findViewById(R.id.switch_bar)
        // The initial state is set before the listener is attached on the next line, so loading
        // the saved value does not count as a user change.
        spatialAudioSwitchBar!!.setChecked(settings.spatialAudioOn)
        spatialAudioSwitchBar!!.a(switchChangeListener)

        animationView = findViewById(R.id.lottie_animation)
        animationView!!.setOnClickListener(SpatialClickListener(this, 0))

        ixnoTroLayout = findViewById(R.id.layout_head_tracking)
        ixnoTroSwitch = findViewById(R.id.switch_head_tracking)
        usingBothNoteView = findViewById(R.id.using_both_360_and_UHQ_note_desc)
        // This must run after usingBothNoteView is found, because updateUsingBothNote dereferences
        // it with !!.
        this.updateUsingBothNote()

        ixnoTroLayout?.let { viewGroup ->
            viewGroup.visibility = if (FeatureFlags.isSupported(Feature.HEAD_TRACKING_ON_OFF)) View.VISIBLE else View.GONE
            viewGroup.setOnClickListener(SpatialClickListener(this, 1))

            // The head tracking row is enabled only while the spatial audio switch is on. It reads
            // the switch, which at this point mirrors settings.spatialAudioOn.
            val isSpatialAudioEnabled = spatialAudioSwitchBar!!.u.isChecked
            ixnoTroLayout?.let { UiUtil.setEnabledRecursive(it, isSpatialAudioEnabled) }
        }

        ixnoTroSwitch?.apply {
            // The checked state is set before the listener is attached, so restoring the saved
            // value does not fire SpatialAudioCheckListener.
            isChecked = settings.headTrackingOn
            setOnCheckedChangeListener(SpatialAudioCheckListener(this@SpatialAudioActivity, 0))
        }

        findViewById<TextView?>(R.id.text_spatial_audio_disclaimer)?.let { disclaimer ->
            val isDLC = DeviceUtils.isTablet()
            disclaimer.setText(if (isDLC) R.string.advanced_spatial_audio_disclaimer_tablet else R.string.advanced_spatial_audio_disclaimer_phone)
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")
        // Listens only for the spatial audio update action. Must be matched by the unregister in
        // onDestroy.
        ReceiverCompat.registerReceiver(this, spatialAudioUpdateReceiver, intentFilter, null, 4)

        // animationView was found earlier in this method, so the !! inside cannot fail here.
        updateAnimationAccessibility()
    }

    override fun onDestroy() {
        Logger2.info("Berry_SpatialAudioActivity", "onDestroy()")
        super.onDestroy()
        // Unregistering here balances the registration in onCreate. Without it the registration
        // would outlive the activity.
        this.unregisterReceiver(spatialAudioUpdateReceiver)
    }

    override fun onResume() {
        Logger2.info("Berry_SpatialAudioActivity", "onResume()")
        super.onResume()
        // The lock state is checked again on every resume. While controls are locked, the switch
        // bar can be neither focused nor clicked, and unlocking restores both.
        if (DeviceUtils.isControlLocked()) {
            spatialAudioSwitchBar!!.setFocusable(false)
            spatialAudioSwitchBar!!.setClickable(false)
        } else {
            spatialAudioSwitchBar!!.setFocusable(true)
            spatialAudioSwitchBar!!.setClickable(true)
        }

        // The UHQ state may have changed while the screen was in the background, so the note is
        // rebuilt on each resume.
        this.updateUsingBothNote()

        // Resets the flag on each resume, so the animation always gets delegate 3 here.
        accessibilityEnabled = false
        updateAnimationAccessibility()

        c_2.Q("SET004")
    }

    fun updateUsingBothNote() {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. With UHQ enabled, the note text is
        // wrapped with a bold span tied to AppIconClickListener.
        if (UhqSupport.isEnabled()) {
            usingBothNoteView!!.setVisibility(0)


            val listener = AppIconClickListener(5, this)

            val spannableStringBuilder = SpannableStringBuilder()

            spannableStringBuilder.append(
                MultiTypeHolder(
                    Application.instance.getString(R.string.using_both_360_and_UHQ_note_desc), 1
                ).apply {
                    applyBoldSpan((0), (listener))
                }.payload as SpannableString
            )

            usingBothNoteView!!.setText((spannableStringBuilder))

            // LinkMovementMethod lets clickable spans in the text react to taps.
            usingBothNoteView!!.setMovementMethod(LinkMovementMethod.getInstance())
        } else {
            usingBothNoteView!!.setVisibility(8)
        }
    }

    /**
     * Refreshes the UHQ note, then stores settings.headTrackingOn and pushes the
     * whole settings object.
     */
    fun setIxnoTro(setAudioEnable:Boolean) {
        Logger2.info("Berry_SpatialAudioActivity", "enableIxnoTro() : $setAudioEnable")

        this.updateUsingBothNote()

        settings.headTrackingOn = setAudioEnable
        AppHelper.sendSpatialAudioUpdate(this.settings)

        // Records the new state, then logs 1 for on and 0 for off under SET48.
        AppLogger.setIxnoTroEnabled(setAudioEnable)
        c_2.N("SET127", "SET004", null, null)
        c_2.U( if (setAudioEnable) 1 else 0, "SET48")
    }

    /**
     * Stores the new spatialAudioOn and sends the whole settings object, so the current
     * headTrackingOn value is sent along with it.
     */
    fun setSpatialAudio(setAudioEnable:Boolean) {
        AppLog.logBoolean("enableSpatialAudio() : ", "Berry_SpatialAudioActivity", setAudioEnable)

        settings.spatialAudioOn = setAudioEnable
        AppHelper.sendSpatialAudioUpdate(this.settings)

        AppLogger.setSpatialAudioEnabled(setAudioEnable)
        // The event carries "b" when turning on and "a" when turning off. The next line records
        // the same state as 1 or 0.
        c_2.N("2720", "SET004", null, if (setAudioEnable) "b" else "a")
        c_2.U( if (setAudioEnable) 1 else 0, "2721")

        // Debuggable builds only. Turning spatial audio off stops the active session's logger. The
        // cast throws ClassCastException if that logger is not an IxnoTroController.
        if (Application.isDebuggable && !setAudioEnable) {
            if (AppLogger.getActiveSession() != null) {
                (AppLogger.getActiveSession()!!.logger as IxnoTroController).stopTracking()
            }
        }

    }

    /**
     * Picks delegate 2 when accessibilityEnabled is true and delegate 3 otherwise. Requires
     * animationView to be set already.
     */
    fun updateAnimationAccessibility() {
        if (accessibilityEnabled) {
            animationView!!.setAccessibilityDelegate(
                AnimationDescriptionDelegate(2)
            )
        } else {
            animationView!!.setAccessibilityDelegate(
                AnimationDescriptionDelegate(3)
            )
        }
    }

    /**
     * Moves the bar to a state without going through switchChangeListener. It neither writes
     * settings nor sends an update; it only changes the UI and logging.
     */
    fun setSwitchBarCheckedSilently(setAudioEnable: Boolean) {
        AppLog.logBoolean("setSwitchBarWithoutChangeListener() : ", "Berry_SpatialAudioActivity", setAudioEnable)

        // Precondition: switchChangeListener must be in the bar's listener list t, otherwise this
        // throws before anything changes.
        if (!spatialAudioSwitchBar!!.t.contains(this.switchChangeListener)) {
            throw IllegalStateException("Cannot remove OnSwitchChangeListener")
        }
        spatialAudioSwitchBar!!.t.remove(this.switchChangeListener)

        // The listener is detached at this point, so this setChecked does not trigger it.
        spatialAudioSwitchBar!!.setChecked(setAudioEnable)

        AppLogger.setSpatialAudioEnabled(setAudioEnable)
        c_2.U( if (setAudioEnable) 1 else 0, "2721")

        if (Application.isDebuggable && !setAudioEnable) {
            if (AppLogger.getActiveSession() != null) {
                (AppLogger.getActiveSession()!!.logger as IxnoTroController).stopTracking()
            }
        }

        // Reattaches the listener so later user taps reach it again.
        spatialAudioSwitchBar!!.a(this.switchChangeListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.info("Berry_SpatialAudioActivity", "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode)
        // A resultCode of -1 is Activity.RESULT_OK. After a successful calibration,
        // setSpatialAudio stores and sends the new state once. The silent setter then moves the
        // switch without the listener firing, so no second update is triggered.
        if (requestCode == GyroCalibrationActivity.MSG_CALIBRATION && resultCode == -1) {
            setSpatialAudio(true)
            setSwitchBarCheckedSilently(true)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val defaultValue = 0
    }
}
