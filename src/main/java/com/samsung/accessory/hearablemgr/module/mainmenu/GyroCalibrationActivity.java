/*
 * Drives the earbud gyro calibration screen. onCreate sets a result of 0, fetches the calibrator
 * from the spatial sensor manager, fills the description and underlined help text, wires the start
 * button, and runs a GyroCalibrationTask built with 3. UI events go through messageHandler:
 * sendDelayedMessage and onBackPressed queue messages whose what comes from RadioUtil.ordinal, and
 * getMessageState maps a message back through RadioUtil.values(9). The static helpers take the
 * activity explicitly and change its progress colours and animation. onDestroy releases the stored
 * task and, if isCalibrating is set, clears pending what-7 messages and restarts the calibrator's
 * socket object.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import handler.GyroMessageCallback;

import activity.ConnectionActivity;

import androidx.appcompat.widget.Toolbar;

import app.hearing.ui.GyroAnimatorUpdateListener;
import app.hearing.ui.GyroAnimatorListener;
import calibration.GyroCalibrationTask;

public class GyroCalibrationActivity extends ConnectionActivity {
    /**
     * The Class object's identity hash masked to its low 16 bits, so it lies between 0 and 65535
     * and need not be the same from one process run to the next.
     */
    public static final int MSG_CALIBRATION;

    public android.view.View descriptionFrame;
    public android.view.View progressFrame;
    public android.widget.TextView descriptionText;
    public android.widget.TextView progressText;
    public android.widget.TextView progressGuideText;
    public android.widget.TextView getHelpText;
    public androidx.appcompat.widget.SeslProgressBar progressBar;
    public android.widget.Button startButton;
    public GyroCalibrationTask calibrationTask;
    public android.animation.ValueAnimator progressAnimator;
    public app.syvelor.BluetoothSocketConnector gyroCalibrator;
    public android.app.AlertDialog calibrationDialog;
    public android.app.AlertDialog retryDialog;

    /**
     * Bound to the looper of the thread that constructs the activity, so queued messages are
     * handled on that thread in posting order.
     */
    public final android.os.Handler messageHandler = new android.os.Handler(android.os.Looper.myLooper(), new GyroMessageCallback(3, this));

    /**
     * Read in onDestroy to decide whether pending messages and the calibrator still need to be
     * dealt with.
     */
    public boolean isCalibrating = false;
    public int calibrationState = 0;

    public final permission.PermissionDialogListener stateListener = new permission.PermissionDialogListener(3, this);

    static {
        MSG_CALIBRATION = (GyroCalibrationActivity.class.hashCode() & 0x0000FFFF);
    }

    /**
     * An error turns both the percentage text and the bar red; otherwise the text uses the
     * progress text colour and the bar the primary colour.
     */
    public static void applyProgressColor(GyroCalibrationActivity activity, boolean isError) {
        android.widget.TextView textView = activity.progressText;
        int colorId = isError ? app.res.ColorRes.color_calibration_red : app.res.ColorRes.color_calibration_text_progress;
        textView.setTextColor(android.content.res.ColorStateList.valueOf(activity.getColor(colorId)));

        androidx.appcompat.widget.SeslProgressBar progressBar = activity.progressBar;
        int primaryId = isError ? app.res.ColorRes.color_calibration_red : app.res.ColorRes.color_primary;
        progressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(activity.getColor(primaryId)));
    }

    public static void animateProgressToFull(GyroCalibrationActivity activity) {
        // Any running animator is cancelled first, so only one animation writes progress at a
        // time.
        android.animation.ValueAnimator animator = activity.progressAnimator;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the bar's current value, e.g. progress 400 animates 400 to 1000 over 200 ms,
        // slowing toward the end.
        activity.progressAnimator = android.animation.ValueAnimator.ofInt(activity.progressBar.getProgress(), 1000);
        activity.progressAnimator.setDuration(200L);
        activity.progressAnimator.setInterpolator(new android.view.animation.DecelerateInterpolator());
        activity.progressAnimator.addUpdateListener(new GyroAnimatorUpdateListener(activity, 1));
        activity.progressAnimator.addListener(new GyroAnimatorListener(activity, 2));
        activity.progressAnimator.start();
    }

    /**
     * message.what indexes the table from RadioUtil.values(9). Any failure, including an index outside the
     * table, is logged and yields 9.
     */
    public static int getMessageState(GyroCalibrationActivity activity, android.os.Message message) {
        int result = 9;
        try {
            int[] array = enums.RadioUtil.values(9);
            result = array[message.what];
        } catch (Throwable throwable) {
            app.intent.BitUtil.logError(throwable);
        }
        return result;
    }

    /**
     * Starts only when connected, backgroundFotaActive is set, coupled is true and both
     * placements equal 3. Otherwise the put-both-earbuds-in-the-case text is passed to
     * d_2.W.
     */
    public static void startCalibrationIfReady(GyroCalibrationActivity activity) {
        app.intent.BitUtil.trace();

        app.syvelor.CoreService coreService = com.samsung.accessory.hearablemgr.Application.coreService;
        app.settings.EarBudsInfo deviceInfo = coreService.deviceInfo;
        boolean ready = coreService.isConnected()
                && coreService.backgroundFotaActive
                && deviceInfo.coupled
                && deviceInfo.placementLeft == 3
                && deviceInfo.placementRight == 3;

        app.intent.BitUtil.log(String.valueOf(ready));
        if (ready) {
            // Wrapped in FmmCommandTask and posted rather than run inline, so it starts only after
            // messages already queued on the handler; unlike the task built in onCreate, it is not
            // stored in calibrationTask.
            GyroCalibrationTask task = new GyroCalibrationTask(activity, 1);
            activity.messageHandler.post(new app.fmm.task.FmmCommandTask(activity, 24, task));
        } else {
            com.bumptech.glide.d_2.W(activity, activity.getString(res.StringRes.put_both_earbuds_in_the_case_to_start));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        app.intent.BitUtil.trace();
        // Routes the toolbar up action through onBackPressed so both paths queue the same message,
        // and returns true without calling the superclass.
        onBackPressed();
        return true;
    }

    /**
     * A 0 ms delay still queues the message behind any pending ones instead of handling it inline.
     * The argument is mapped through RadioUtil.ordinal before it becomes message.what.
     */
    public final void sendDelayedMessage(int message) {
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(enums.RadioUtil.ordinal(message)), 0L);
    }

    @Override
    public final void onBackPressed() {
        app.intent.BitUtil.trace();
        // Does not call super, so back never finishes the activity directly; it queues the same
        // message sendDelayedMessage(2) would.
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(enums.RadioUtil.ordinal(2)), 0);
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        app.intent.BitUtil.trace();
        super.onCreate(savedInstanceState);
        // 0 is Activity.RESULT_CANCELED, so a caller sees a cancelled result unless a later step
        // sets another one.
        setResult(0);
        setContentView(res.LayoutRes.activity_gyro_calibration);
        setToolbar((Toolbar) findViewById(res.IdRes.toolbar));
        app.intent.BitUtil.trace();
        app.syvelor.SpatialSensorManagerImpl spatialSensorManagerImpl = com.samsung.accessory.hearablemgr.Application.coreService.getSpatialSensorManager().manager;
        // A missing manager aborts onCreate with an exception, before any view below is bound.
        if (spatialSensorManagerImpl == null) {
            checks.Preconditions.fail("mSpatialSensorManagerImpl");
            throw null;
        }
        app.syvelor.BluetoothSocketConnector bluetoothSocketConnector = spatialSensorManagerImpl.libraryState;
        String str = app.intent.DeviceUtils.toDebugString(bluetoothSocketConnector);
        applog.AppLog.log("getGyroCalibrator() : ", str, "Berry_SpatialSensorManagerImpl");
        gyroCalibrator = bluetoothSocketConnector;

        descriptionFrame = findViewById(res.IdRes.frame_description);
        progressFrame = findViewById(res.IdRes.frame_progress);
        progressText = findViewById(res.IdRes.text_progress);
        progressGuideText = findViewById(res.IdRes.text_progress_guide);
        progressBar = findViewById(res.IdRes.progress_bar);
        descriptionText = findViewById(res.IdRes.text_description);

        android.content.res.Resources resources = getResources();
        // The same count both selects the plural form and fills its placeholder; a blank line
        // separates the two description parts.
        String quantity = resources.getQuantityString(res.PluralsRes.earbud_calibration_description_01, 5, 5);
        String additional = getString(res.StringRes.earbud_calibration_description_02);
        String descriptionString = quantity + "\n\n" + additional;
        descriptionText.setText(descriptionString);

        getHelpText = findViewById(res.IdRes.text_get_help);
        android.text.SpannableString spannable = new android.text.SpannableString(getHelpText.getText());
        android.text.style.UnderlineSpan underlineSpan = new android.text.style.UnderlineSpan();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the range 0 to length underlines the
        // whole help text.
        spannable.setSpan(underlineSpan, 0, spannable.length(), 33);
        getHelpText.setText(spannable);

        startButton = findViewById(res.IdRes.button_start);
        anim.ImageAnimator buttonAnimator = new anim.ImageAnimator(startButton);
        buttonAnimator.setOnClick(new app.galteto.receiver.AppIconClickListener(2, this));

        GyroCalibrationTask startTask = new GyroCalibrationTask(this, 3);
        // Stored so onDestroy can release it even if the activity is destroyed while it is still
        // running.
        calibrationTask = startTask;
        startTask.execute();
    }

    @Override
    public final void onDestroy() {
        app.intent.BitUtil.trace();
        GyroCalibrationTask task = calibrationTask;
        // Null only if onCreate never got as far as creating the task.
        if (task != null) {
            task.release();
        }
        if (isCalibrating) {
            app.intent.BitUtil.trace();
            app.intent.BitUtil.trace();
            // Drops any queued messages with what 7 so none are handled after the activity is
            // gone.
            messageHandler.removeMessages(7);
            ((app.sensor.PedometerController) gyroCalibrator.socket).start();
            // Cleared so this cleanup cannot be repeated.
            isCalibrating = false;
        }
        super.onDestroy();
    }

}
