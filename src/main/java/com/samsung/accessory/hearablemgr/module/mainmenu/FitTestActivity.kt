/*
 * Drives the earbud fit check screen: it binds the layout's views, picks a tutorial start screen
 * or a ready screen, and runs a four-second progress animation while the device is asked through
 * sendSppMessage to check the fit. updateState is the one switch that redraws all views for
 * TUTORIAL, READY, CHECKING and RESULT and records the new state; the small setters only change
 * visibility, colour or text. Fit and wearing data are read from
 * Application.coreService.deviceInfo, and handleFitResult chooses between a noise dialog and the
 * RESULT screen. A receiver registered in onCreate and removed in onDestroy listens for the core
 * service's status, disconnect, fit-result, call and SCO broadcasts.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu

import app.anim.FitTestAnimatorListener
import app.fmm.task.BroadcastDispatcher
import dialog.AlertDialogBuilder
import app.animation.AnimatorUpdateHandler
import applog.AppLog
import app.device.ModeMessage
import app.res.ColorRes
import com.samsung.accessory.hearablemgr.Feature
import res.DrawableRes
import common.FeatureFlags
import res.IdRes
import res.LayoutRes
import res.StringRes
import compat.ReceiverCompat
import U6.AppInstallUtil
import app.intent.DeviceUtils
import activity.BaseActivity
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import app.hearing.ui.FitTestClickListener
import app.hearing.ui.FitTestState
import alert.AlertParams
import logging.Logger
import app.view.PreferenceStore
import android.animation.ValueAnimator
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

class FitTestActivity : BaseActivity() {

    lateinit var imageWebLinkBackground: ImageView
    lateinit var imageWebLink: ImageView

    lateinit var leftEarImage: ImageView
    lateinit var rightEarImage: ImageView

    lateinit var leftResultText: TextView
    lateinit var rightResultText: TextView

    lateinit var stateText: TextView
    lateinit var linkText: TextView
    lateinit var progressLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var buttonLayout: FrameLayout
    lateinit var buttonText: TextView

    lateinit var leftEarView: View
    lateinit var rightEarView: View

    /**
     * Created anew by each startFitTest; clearProgress checks isRunning before cancelling, so a
     * finished or never-started animator is left alone.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, which is the main thread; clearProgress looks only for messages with what 0.
     */
    val timeOutHandler = Handler()

    /**
     * Holds the last state drawn by updateState; each branch assigns it at the end, and
     * showStartState sets TUTORIAL for the tutorial branch.
     */
    lateinit var state: FitTestState
    var isChecking = false
    /**
     * Decided once in onCreate before the first updateState; it picks TUTORIAL over READY, changes
     * the READY button label and keeps the link hidden.
     */
    var isTutorial = false

    /**
     * Compared with deviceInfo.leftSensorValue and rightSensorValue; in RESULT any value other
     * than 1 is shown as a poor fit.
     */
    val goodFitValue = 0x1
    /**
     * Only handleFitResult compares with this value: a 2 on either side shows the noise dialog
     * instead of a result.
     */
    val poorFitValue = 0x2

    val statusReceiver = BroadcastDispatcher(22, this)

    companion object {
        private const val TAG = "Berry_FitTestActivity"
        const val DEFAULT_VALUE = 0x0

        @JvmStatic
        fun sendFitTestMessage(checkTheFit: Boolean) {
            AppLog.logBoolean("sendFitTestSppMessage : ", TAG, checkTheFit)
            // -99 is the message id of the earbud fit check
            Application.coreService.sendSppMessage(
                ModeMessage((-99).toByte(), (if (checkTheFit) 1 else 0).toByte())
            )
        }

        @JvmStatic
        fun FitTestActivity.handleFitResult() {
            isChecking = false
            val appSettings = Application.coreService.deviceInfo
            if (appSettings.leftSensorValue == poorFitValue ||
                appSettings.rightSensorValue == poorFitValue) {
                val dialogBuilder = AlertDialogBuilder(this)
                val alertParams = dialogBuilder.params as AlertParams
                alertParams.title = applicationContext.getString(StringRes.cant_check_earbud_fit)
                alertParams.message = applicationContext.getString(StringRes.there_is_too_much_noise)
                dialogBuilder.show()
                updateInitialState()
            } else {
                updateState(FitTestState.RESULT)
            }
            sendFitTestMessage(false)
        }

        @JvmStatic
        fun areBothEarbudsInEar(): Boolean {
            // Unlike updateEarbudStatus, this does not check isConnected first; it reports only
            // the two wearing flags.
            return Application.coreService.deviceInfo.let { it.leftWearing && it.rightWearing }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        c_2.N("1000", "269", null, null)
        // The activity is finished before super runs; the result of super is returned unchanged.
        finish()
        return super.onSupportNavigateUp()
    }

    fun clearProgress() {
        // The safe call covers both a null animator and one that already ended. Listeners are
        // removed before cancel so the cancel does not reach FitTestAnimatorListener, and the
        // device is told to stop checking.
        if (progressAnimator?.isRunning == true) {
            Logger.v(TAG, "clearProgress() checking is canceled")
            progressAnimator!!.removeAllListeners()
            progressAnimator!!.cancel()
            sendFitTestMessage(false)
        }
        // If both the animator and a pending message exist, the stop message is sent twice.
        if (timeOutHandler.hasMessages(0)) {
            Logger.v(TAG, "clearProgress() timeOutHandler is canceled")
            timeOutHandler.removeCallbacksAndMessages(null)
            sendFitTestMessage(false)
        }
        // Reset in every case, so a later READY or TUTORIAL screen never shows a partly filled
        // bar.
        progressBar.progress = 0
    }

    fun updateInitialState() {
        if (isTutorial) {
            updateState(FitTestState.TUTORIAL)
        } else {
            updateState(FitTestState.READY)
        }
    }

    /**
     * The grey shape and grey text go with enabled == true and the other pair with false; CHECKING
     * is the only caller in this file that passes true.
     */
    fun setButtonEnabled(enabled: Boolean) {
        buttonText.setTextColor(applicationContext.getColor(
            if (enabled) ColorRes.color_button_text_grey
            else ColorRes.color_button_text
        ))
        buttonLayout.background = applicationContext.getDrawable(
            if (enabled) DrawableRes.button_shape_grey
            else DrawableRes.button_shape
        )
    }

    fun setStateText(resId: Int) {
        stateText.setText(resId)
    }

    fun setButtonVisible(visible: Boolean) {
        buttonLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setProgressVisible(visible: Boolean) {
        progressLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the ear images and labels in the layout, so nearby views
     * keep their positions between states.
     */
    fun setEarLabelsVisible(visible: Boolean) {
        findViewById<View>(IdRes.text_fit_test_left).visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        findViewById<View>(IdRes.text_fit_test_right).visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        leftEarImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        rightEarImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setLinkVisible(visible: Boolean) {
        // In tutorial mode the link stays GONE whatever is passed; outside it, false also gives
        // GONE, which frees the space.
        linkText.visibility = if (isTutorial || !visible) View.GONE else View.VISIBLE
    }

    fun setResultsVisible(visible: Boolean) {
        leftResultText.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        rightResultText.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun showWebLink(show: Boolean) {
        imageWebLinkBackground.visibility = if (show) View.VISIBLE else View.GONE
        imageWebLink.visibility = if (show) View.VISIBLE else View.GONE

        Logger.v(TAG, "Show Web Link Image : $show")

        val stateLayoutParams = stateText.layoutParams as ConstraintLayout.LayoutParams

        // Anchor the state text to the web link image or to the progress layout
        if (show) {
            stateLayoutParams.topToBottom = IdRes.image_web_link_background

        } else {
            stateLayoutParams.topToBottom = IdRes.layout_fit_test_progress
        }

        // The params object is assigned back so the view picks up the new anchor; editing
        // topToBottom alone does not request a new layout.
        stateText.layoutParams = stateLayoutParams
    }

    fun startFitTest() {
        // During a call the check is refused before any state change or device message, so the
        // screen stays as it was.
        if (DeviceUtils.isInCall()) {
            Logger.v(TAG, "startFitTest() fail : device is calling")
            com.bumptech.glide.c_2.y0(this, StringRes.cant_check_fit_during_call)
            return
        }
        // The screen switches to CHECKING before the start message goes out, so the stop label
        // shows at once.
        updateState(FitTestState.CHECKING)
        sendFitTestMessage(true)
        // The animator runs from 0 to the bar's maximum; with a maximum of 100 it moves through
        // 100 steps in 4000 ms.
        progressAnimator = ValueAnimator.ofInt(0, progressBar.max)
        progressAnimator!!.apply {
            duration = (3000L + 1000L)
            // Both listeners receive the activity, and it is their code that acts on each frame
            // and on the end of the animation.
            addUpdateListener(AnimatorUpdateHandler(4, this@FitTestActivity))
            addListener(FitTestAnimatorListener(8, this@FitTestActivity))
            start()
        }
    }

    /**
     * Sets up the tutorial screen: web link image shown, ear images, labels, results and progress
     * hidden, and only the start button left visible.
     */
    fun showStartState() {
        setStateText(StringRes.fit_test_check_your_earbud_fit)
        showWebLink(true)
        setLinkVisible(false)
        setProgressVisible(false)
        setEarLabelsVisible(false)
        setButtonVisible(true)
        setResultsVisible(false)
        buttonText.setText(StringRes.fit_test_start)
        setButtonEnabled(false)
        state = FitTestState.TUTORIAL
    }

    /**
     * The parameter shadows the field, so every branch writes this.state to record the state it
     * has drawn.
     */
    fun updateState(state: FitTestState) {
        Logger.v(TAG, "updateState $state")
        when (state) {
            FitTestState.TUTORIAL -> {
                // TUTORIAL and READY first cancel any running check; CHECKING and RESULT leave the
                // animator and handler alone.
                clearProgress()
                showStartState()
            }
            FitTestState.READY -> {
                clearProgress()
                setStateText(StringRes.go_to_a_quiet_place_and_put_in_your_earbuds)
                showWebLink(false)
                setLinkVisible(false)
                setProgressVisible(false)
                setEarLabelsVisible(true)
                setButtonVisible(true)
                setResultsVisible(true)
                buttonText.setText(if (isTutorial) StringRes.next else StringRes.fit_test_start)
                setButtonEnabled(false)
                // This runs after the texts are set, so the wearing status overwrites the result
                // texts and decides whether the button can be pressed.
                updateEarbudStatus()
                // Colours are reset to normal here because a RESULT screen may have left the loose
                // colour on a poor-fit side.
                leftEarImage.setColorFilter(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                rightEarImage.setColorFilter(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                leftResultText.setTextColor(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                rightResultText.setTextColor(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                this.state = FitTestState.READY
            }
            FitTestState.CHECKING -> {
                setStateText(StringRes.keep_your_earbuds_in)
                showWebLink(false)
                setLinkVisible(false)
                setProgressVisible(true)
                setEarLabelsVisible(true)
                setButtonVisible(true)
                // The result texts are hidden during the check so the earlier In ear texts or fit
                // results are not shown beside the progress bar.
                setResultsVisible(false)
                buttonText.setText(StringRes.settings_find_my_gear_btn_stop)
                setButtonEnabled(true)
                leftEarImage.setColorFilter(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                rightEarImage.setColorFilter(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                leftResultText.setTextColor(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                rightResultText.setTextColor(
                    applicationContext.getColor(ColorRes.fit_test_text_normal_color)
                )
                this.state = FitTestState.CHECKING
            }
            FitTestState.RESULT -> {
                showWebLink(false)
                setLinkVisible(true)
                setProgressVisible(false)
                setEarLabelsVisible(true)
                setButtonVisible(true)
                setResultsVisible(true)
                buttonText.setText(StringRes.retry)
                setButtonEnabled(false)
                // Example: left 1 and right 0 shows the left-good/right-poor text, normal colour
                // and good_fit on the left, and the loose colour and poor_fit on the right.
                Application.coreService.deviceInfo.let { appSettings ->
                    val leftFitResult = appSettings.leftSensorValue
                    val rightFitResult = appSettings.rightSensorValue
                    // Only a fully good fit hides both the retry button and the link; any poor
                    // side keeps retry visible, with the link shown by the earlier
                    // setLinkVisible(true) unless in tutorial mode.
                    if (leftFitResult == goodFitValue && rightFitResult == goodFitValue) {
                        setStateText(StringRes.you_have_got_a_good_fit)
                        setButtonVisible(false)
                        setLinkVisible(false)
                    } else if (leftFitResult == goodFitValue) {
                        setStateText(StringRes.ear_adaptation_poor_fit_left_good_right_poor)
                    } else if (rightFitResult == goodFitValue) {
                        setStateText(StringRes.ear_adaptation_poor_fit_left_poor_right_good)
                    } else {
                        setStateText(StringRes.ear_adaptation_poor_fit_left_poor_right_poor)
                    }
                    leftEarImage.setColorFilter(applicationContext.getColor(if (leftFitResult == goodFitValue)
                        ColorRes.fit_test_text_normal_color else ColorRes.fit_test_text_loose_color))
                    rightEarImage.setColorFilter(applicationContext.getColor(if (rightFitResult == goodFitValue)
                        ColorRes.fit_test_text_normal_color else ColorRes.fit_test_text_loose_color))
                    leftResultText.setTextColor(applicationContext.getColor(if (leftFitResult == goodFitValue)
                        ColorRes.fit_test_text_normal_color else ColorRes.fit_test_text_loose_color))
                    rightResultText.setTextColor(applicationContext.getColor(if (rightFitResult == goodFitValue)
                        ColorRes.fit_test_text_normal_color else ColorRes.fit_test_text_loose_color))
                    leftResultText.setText(if (leftFitResult == goodFitValue)
                        StringRes.good_fit else StringRes.poor_fit)
                    rightResultText.setText(if (rightFitResult == goodFitValue)
                        StringRes.good_fit else StringRes.poor_fit)

                    // Each side is passed to c_2.U as 1 for a good fit and 0 otherwise, with its
                    // own key.
                    c_2.U(if (leftFitResult == goodFitValue) 1 else 0, "SET0014")
                    c_2.U(if (rightFitResult == goodFitValue) 1 else 0, "SET0015")
                }
                // Must come after the result texts change, because the descriptions copy the
                // current text.
                updateContentDescriptions()
                this.state = FitTestState.RESULT
            }
        }
    }

    fun updateContentDescriptions() {
        // The side letter goes before the visible text, for example L followed by the in-ear or
        // fit text shown.
        leftEarView.contentDescription = "L ${leftResultText.text}"
        rightEarView.contentDescription = "R ${rightResultText.text}"
    }

    fun updateEarbudStatus() {
        // When disconnected, both sides count as not worn, whatever deviceInfo still holds.
        val deviceStatus = Application.coreService.isConnected

        val leftEarbudPlugged = if (deviceStatus)
            Application.coreService.deviceInfo.leftWearing else false
        val rightEarbudPlugged = if (deviceStatus)
            Application.coreService.deviceInfo.rightWearing else false

        leftEarImage.alpha = if (leftEarbudPlugged) 1f else 0.4f
        rightEarImage.alpha = if (rightEarbudPlugged) 1f else 0.4f

        leftResultText.setText(if (leftEarbudPlugged) StringRes.in_ear else StringRes.not_in_ear)
        rightResultText.setText(if (rightEarbudPlugged) StringRes.in_ear else StringRes.not_in_ear)

        // Both the text and its layout get the same enabled flag, so a tap on either does nothing
        // unless both earbuds are in; the alpha of 0.4 dims the button otherwise.
        buttonText.isEnabled = leftEarbudPlugged && rightEarbudPlugged
        buttonLayout.isEnabled = leftEarbudPlugged && rightEarbudPlugged
        buttonLayout.alpha = if (buttonText.isEnabled) 1f else 0.4f

        updateContentDescriptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Logger.v(TAG, "onCreate()")
        // Every lateinit view is bound before updateInitialState runs, because updateState touches
        // them and an unbound one would throw.
        setContentView(LayoutRes.activity_fit_test)
        S(findViewById<Toolbar?>(IdRes.toolbar))

        imageWebLinkBackground = findViewById(IdRes.image_web_link_background)
        imageWebLink = findViewById(IdRes.image_web_link)

        leftEarImage = findViewById(IdRes.image_fit_test_left)
        rightEarImage = findViewById(IdRes.image_fit_test_right)

        leftResultText = findViewById(IdRes.text_fit_test_left_result)
        rightResultText = findViewById(IdRes.text_fit_test_right_result)

        stateText = findViewById(IdRes.text_fit_test_state)
        linkText = findViewById(IdRes.text_fit_test_link)
        progressLayout = findViewById(IdRes.layout_fit_test_progress)
        progressBar = findViewById(IdRes.progress_fit_test)
        buttonLayout = findViewById(IdRes.layout_fit_test_button)
        buttonText = findViewById(IdRes.text_fit_test_button)

        leftEarView = findViewById(IdRes.view_va_earbud_left)
        rightEarView = findViewById(IdRes.view_va_earbud_right)

        // The tutorial applies only if the feature is supported and the tutorial for the current
        // device id is not yet complete.
        isTutorial = FeatureFlags.isSupported(Feature.FIT_TEST_TUTORIAL) &&
                !AppInstallUtil.isTutorialCompleted(AppInstallUtil.getDeviceId())

        imageWebLink.setOnClickListener(FitTestClickListener(this, 3))
        imageWebLink.contentDescription = getString(StringRes.fit_test_check_your_earbud_fit)

        getString(StringRes.fit_test_link).apply {
            SpannableString(this).let { spannableString ->
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                linkText.text = spannableString
            }
        }
        // The four click listeners share one class and differ only in the integer passed with the
        // activity.
        linkText.setOnClickListener(FitTestClickListener(this, 0))

        // Runs after isTutorial is known and before the click listeners are set, so the first
        // screen is drawn before any tap can be handled.
        updateInitialState()

        buttonText.setOnClickListener(FitTestClickListener(this, 1))
        buttonLayout.setOnClickListener(FitTestClickListener(this, 2))

        val filter = IntentFilter().apply {
            addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
            addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")
            addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")
            addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT")
            addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE")
            addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED")
        }
        // Registered after the first screen is drawn, so broadcasts that arrive land on views that
        // are already set up.
        ReceiverCompat.registerReceiver(this, statusReceiver, filter, null, 4)
        // Writes false to the tip card preference each time the screen is created.
        PreferenceStore.putBoolean("preference_tipcards.fit_test_show_again", false)
    }

    override fun onDestroy() {
        // The receiver is removed first, so broadcasts that arrive during teardown are not
        // handled; clearProgress then sends the stop message if a check is still in progress.
        unregisterReceiver(statusReceiver)
        clearProgress()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        c_2.Q("269")

    }
}
