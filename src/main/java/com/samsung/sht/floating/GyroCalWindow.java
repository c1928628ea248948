/*
 * Shows a draggable floating overlay with four buttons (Start, Cancel, Reset, Chk Bias) and two
 * status text rows, and uses it to drive gyro calibration through a GyroCalibrator. Button clicks,
 * show/dismiss requests and calibrator callbacks do not act directly; they post message codes to
 * MyHandler, which runs on the looper passed to the constructor. So isRunning, the calibrator
 * calls and the view updates happen in one place and in message order. isRunning records whether a
 * calibration is in progress, and updateUi mirrors it by keeping Start and Cancel enabled in
 * opposite states.
 */
package com.samsung.sht.floating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.sht.log.ShtLog;
import com.samsung.sht.sensor.GyroCalibrator;

public class GyroCalWindow {
    public Context mContext = null;
    public GyroCalibrator mGyroCalibrator = null;
    /**
     * Each method only posts its message code, so the isRunning change and UI update happen later
     * in MyHandler on its looper rather than in the thread that invoked the callback; if mHandler
     * is null the event is dropped.
     */
    public GyroCalibrator.Callback mGyroCalibratorCallback =
            new GyroCalibrator.Callback() {
                @Override
                public void onGyroCalNotReady() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_ON_GYRO_CAL_NOT_READY);
                    }
                }

                @Override
                public void onGyroCalReady() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_ON_GYRO_CAL_READY);
                    }
                }

                @Override
                public void onGyroCalCompleted() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_ON_GYRO_CAL_COMPLETED);
                    }
                }

                @Override
                public void onGyroCalFailed() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_ON_GYRO_CAL_FAILED);
                    }
                }
            };
    public WindowManager mWindowManager = null;
    public LinearLayout mFloatingView = null;
    public WindowManager.LayoutParams mLayoutParams = null;
    public Button mBtnStart = null;
    public Button mBtnCancel = null;
    public Button mBtnReset = null;
    public Button mBtnCheckBias = null;
    public TextView mTxtCalStatus = null;
    public TextView mTxtBiasStatus = null;
    /**
     * mLastX/mLastY hold the raw screen position of the latest touch event and mFirstX/mFirstY the
     * position at ACTION_DOWN; together they give the per-event drag delta and the total distance
     * checked against the 5 pixel threshold.
     */
    public int mLastX = 0;
    public int mLastY = 0;
    public int mFirstX = 0;
    public int mFirstY = 0;
    /**
     * Guards addView/removeView so repeated show or dismiss requests never add the view twice or
     * remove a view that is not attached.
     */
    public boolean isShowing = false;
    /**
     * Returned from onTouch; it keeps the value set by the most recent ACTION_MOVE.
     */
    public boolean touchComsumedByMove = false;
    public boolean isRunning = false;
    /**
     * Message codes; each maps to one case in MyHandler.handleMessage, and unknown codes are only
     * logged.
     */
    private static final int MSG_SHOW = 1;
    private static final int MSG_DISMISS = 2;
    private static final int MSG_START_CAL = 3;
    private static final int MSG_CANCEL_CAL = 4;
    private static final int MSG_RESET_BIAS = 5;
    private static final int MSG_ON_GYRO_CAL_READY = 6;
    private static final int MSG_ON_GYRO_CAL_NOT_READY = 7;
    private static final int MSG_ON_GYRO_CAL_COMPLETED = 8;
    private static final int MSG_ON_GYRO_CAL_FAILED = 9;
    private static final int MSG_CHK_BIAS = 10;

    public View.OnTouchListener mOnTouchListener =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Totals are computed from the fields before this event updates them, so the
                    // threshold test lags one event: after DOWN at (100,100), a move to (103,100)
                    // sees dxTotal 0 and does not drag; once the previous position is (106,100),
                    // dxTotal is 6, so the window moves by the new delta.
                    int dxTotal = mLastX - mFirstX;
                    int dyTotal = mLastY - mFirstY;
                    int action = event.getActionMasked();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen coordinates are used because the view itself moves while
                            // dragging, which would make view-relative coordinates drift.
                            mLastX = (int) event.getRawX();
                            mLastY = (int) event.getRawY();
                            mFirstX = mLastX;
                            mFirstY = mLastY;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            int dx = (int) event.getRawX() - mLastX;
                            int dy = (int) event.getRawY() - mLastY;

                            mLastX = (int) event.getRawX();
                            mLastY = (int) event.getRawY();

                            // Movement under 5 pixels on both axes is treated as a tap, and the
                            // window stays put; the deltas in that phase are not applied later.
                            if (Math.abs(dxTotal) < 5 && Math.abs(dyTotal) < 5) {
                                touchComsumedByMove = false;
                            } else {
                                // Only single-pointer gestures drag the window; multi-touch moves
                                // leave it in place and report the event as not consumed.
                                if (event.getPointerCount() == 1) {
                                    mLayoutParams.x += dx;
                                    mLayoutParams.y += dy;
                                    touchComsumedByMove = true;
                                    // With CENTER gravity, x and y are offsets from the screen
                                    // centre, so adding the deltas shifts the window by the
                                    // finger's movement.
                                    mWindowManager.updateViewLayout(mFloatingView, mLayoutParams);
                                } else {
                                    touchComsumedByMove = false;
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // ACTION_UP falls through to default; performClick is called for every
                            // release, including after a drag.
                            v.performClick();
                        default:
                            break;
                    }
                    return touchComsumedByMove;
                }
            };
    public MyHandler mHandler = null;

    /**
     * Builds the whole view tree but does not attach it; show() must be called to add it to the
     * window manager. The looper decides which thread runs every handler message.
     */
    public GyroCalWindow(Context context, Looper looper, GyroCalibrator gyroCalibrator) {
        mContext = context;
        mHandler = new MyHandler(looper);
        mGyroCalibrator = gyroCalibrator;

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // init floatingView
        mFloatingView = new LinearLayout(context);
        mFloatingView.setOrientation(LinearLayout.VERTICAL);

        // init layoutParams
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input keeps going to the window behind the overlay while this one
        // still receives touches.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_TOAST here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mLayoutParams.gravity = Gravity.CENTER;
        // Fixed pixel size: the button row plus two 200 pixel text rows fit inside the 650 pixel
        // height.
        mLayoutParams.width = 800;
        mLayoutParams.height = 650;
        mFloatingView.setLayoutParams(mLayoutParams);

        // create layout for buttons
        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // One params object with weight 1.0 is shared by all four buttons, so they split the row
        // width equally.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);

        mBtnStart = new Button(context);
        mBtnStart.setText("Start");
        mBtnStart.setEnabled(true);
        mBtnStart.setOnClickListener(view -> {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_START_CAL);
            }
        });
        mBtnStart.setLayoutParams(btnParams);
        btnLayout.addView(mBtnStart);

        mBtnCancel = new Button(context);
        mBtnCancel.setText("Cancel");
        // Cancel starts disabled because nothing is running; updateUi later keeps it as the
        // inverse of Start.
        mBtnCancel.setEnabled(false);
        mBtnCancel.setOnClickListener(view -> {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CANCEL_CAL);
            }
        });
        mBtnCancel.setLayoutParams(btnParams);
        btnLayout.addView(mBtnCancel);

        mBtnReset = new Button(context);
        mBtnReset.setText("Reset");
        mBtnReset.setEnabled(true);
        mBtnReset.setOnClickListener(view -> {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_RESET_BIAS);
            }
        });
        mBtnReset.setLayoutParams(btnParams);
        btnLayout.addView(mBtnReset);

        mBtnCheckBias = new Button(context);
        mBtnCheckBias.setText("Chk Bias");
        mBtnCheckBias.setEnabled(true);
        mBtnCheckBias.setOnClickListener(view -> {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CHK_BIAS);
            }
        });
        mBtnCheckBias.setLayoutParams(btnParams);
        btnLayout.addView(mBtnCheckBias);

        mFloatingView.addView(btnLayout);

        // prepare text view for showing bias status
        mTxtBiasStatus = new TextView(context);
        ViewGroup.LayoutParams biasTextParams = new ViewGroup.LayoutParams(800, 200);
        mTxtBiasStatus.setLayoutParams(biasTextParams);
        mTxtBiasStatus.setBackgroundColor(Color.WHITE);
        mFloatingView.addView(mTxtBiasStatus);

        // prepare text view for showing calibration status
        mTxtCalStatus = new TextView(context);
        ViewGroup.LayoutParams calTextParams = new ViewGroup.LayoutParams(800, 200);
        mTxtCalStatus.setLayoutParams(calTextParams);
        mTxtCalStatus.setBackgroundColor(Color.WHITE);
        mFloatingView.addView(mTxtCalStatus);

        mFloatingView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * Posts a request instead of adding the view directly, so the window manager is touched only
     * on the handler's looper.
     */
    public void show() {
        mHandler.obtainMessage(MSG_SHOW).sendToTarget();
    }

    public final void handleShow() {
        // Without overlay permission the window is not shown; the settings screen opens instead,
        // and show() has to be called again after the user grants it.
        if (Settings.canDrawOverlays(mContext)) {
            if (!isShowing){
                mWindowManager.addView(mFloatingView, mLayoutParams);
                // Both text rows are cleared on each show, so status from an earlier session is
                // not displayed.
                mTxtBiasStatus.setText("");
                mTxtCalStatus.setText("");
                isShowing = true;
            }
        } else {
            startManageDrawOverlayPermission();
        }
    }

    public void dismiss() {
        mHandler.obtainMessage(MSG_DISMISS).sendToTarget();
    }

    public final void handleDismiss() {
        if (isShowing) {
            mWindowManager.removeView(mFloatingView);
            isShowing = false;
        }
    }

    public final void startManageDrawOverlayPermission() {
        // The package: URI opens the permission page for this app, and FLAG_ACTIVITY_NEW_TASK is
        // needed because mContext may not be an Activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Syncs the buttons with isRunning, sets the status line to msg and queries hasGyroBias afresh
     * on each call, so callers must update isRunning before calling it.
     */
    public final void updateUi(String msg) {
        mBtnStart.setEnabled(!isRunning);
        mBtnCancel.setEnabled(isRunning);
        mTxtCalStatus.setText(msg);
        mTxtBiasStatus.setText("Bias exist:" + mGyroCalibrator.hasGyroBias());
        mFloatingView.invalidate();
    }

    /**
     * Handles every message code; the early returns skip updateUi, so an ignored request leaves
     * the UI unchanged.
     */
    public class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW:
                    handleShow();
                    break;
                case MSG_DISMISS:
                    handleDismiss();
                    break;
                case MSG_START_CAL:
                    // Ignores a start while one is running or with no calibrator; if startGyroCal
                    // returns false, isRunning stays false and nothing is shown.
                    if (mGyroCalibrator == null || isRunning) {
                        return;
                    }
                    if (!mGyroCalibrator.startGyroCal(mGyroCalibratorCallback)) {
                        return;
                    }
                    isRunning = true;
                    updateUi("Started");
                    break;
                case MSG_CANCEL_CAL:
                    if (mGyroCalibrator == null || !isRunning) {
                        return;
                    }
                    mGyroCalibrator.cancelGyroCal();
                    // The run is marked stopped locally at once, without waiting for a callback
                    // from the calibrator.
                    isRunning = false;
                    updateUi("Canceled");
                    break;
                case MSG_RESET_BIAS:
                    if (mGyroCalibrator == null) {
                        return;
                    }
                    // Clears the bias in use; updateUi with an empty message then shows the
                    // refreshed bias state.
                    mGyroCalibrator.resetInUseBias();
                    updateUi("");
                    break;
                case MSG_ON_GYRO_CAL_READY:
                    // Ready only updates the status text and leaves isRunning as it is.
                    updateUi("Ready");
                    break;
                case MSG_ON_GYRO_CAL_NOT_READY:
                    // Not-ready, completed and failed all end the run, so Start becomes enabled
                    // again.
                    isRunning = false;
                    updateUi("Not Ready");
                    break;
                case MSG_ON_GYRO_CAL_COMPLETED:
                    isRunning = false;
                    updateUi("Cal completed");
                    break;
                case MSG_ON_GYRO_CAL_FAILED:
                    isRunning = false;
                    updateUi("Cal failed");
                    break;
                case MSG_CHK_BIAS:
                    if (mGyroCalibrator == null) {
                        return;
                    }
                    // Refreshes only the bias row, without changing the buttons or the calibration
                    // status text.
                    mTxtBiasStatus.setText("Bias exist:" + mGyroCalibrator.hasGyroBias());
                    break;
                default:
                    ShtLog.e("CompassWindow : Invalid msg");
                    break;
            }
        }
    }
}
