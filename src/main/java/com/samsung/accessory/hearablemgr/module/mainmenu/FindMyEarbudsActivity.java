/*
 * Builds its whole layout in code rather than from a layout file: a status text, two mute rows and
 * the start button stacked vertically. The status receiver is registered in onCreate and
 * unregistered in onDestroy. In between, the update methods read the shared core service's earbud
 * info and the controller's static ringing flag to refresh the views. The update methods assume
 * onCreate has already created every view they touch.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;

import activity.ConnectionActivity;
import app.findmyearbuds.FindMyEarbudsController;
import app.fmm.task.BroadcastDispatcher;
import app.onboarding.ActionClickListener;
import app.onboarding.SwitchClickListener;
import app.settings.EarBudsInfo;
import compat.ReceiverCompat;
import res.IdRes;
import res.StringRes;

/**
 * Find my earbuds: the start button makes the earbuds ring (or stops them), and while they ring
 * each side can be muted. The buttons' listeners are ActionClickListener(23) and
 * SwitchClickListener(11); BroadcastDispatcher(21) keeps the screen in step with the earbuds.
 */
public class FindMyEarbudsActivity extends ConnectionActivity {
    /** Read when the ring-on-wearing dialog closes; unused otherwise. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created with this activity and registered in onCreate with the filter built there; onDestroy
     * unregisters it.
     */
    public final BroadcastDispatcher statusReceiver = new BroadcastDispatcher(21, this);
    public Button startButton;
    public TextView statusText;
    public Button muteLeftButton;
    public Button muteRightButton;
    public View muteLeftImage;
    public View muteRightImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp converted to pixels, truncated by the cast: density 2.625 gives 42.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        statusText = new TextView(this);
        content.addView(statusText);
        // One listener serves all four mute views; each carries the id given in muteRow.
        SwitchClickListener muteListener = new SwitchClickListener(11, this);
        muteLeftButton = muteRow(content, IdRes.image_mute_left, IdRes.button_mute_left);
        // Found through content, which works only because muteRow has already added the row
        // holding this id.
        muteLeftImage = content.findViewById(IdRes.image_mute_left);
        muteRightButton = muteRow(content, IdRes.image_mute_right, IdRes.button_mute_right);
        muteRightImage = content.findViewById(IdRes.image_mute_right);
        for (View v : new View[]{muteLeftImage, muteLeftButton, muteRightImage, muteRightButton}) {
            v.setOnClickListener(muteListener);
        }
        startButton = new Button(this);
        startButton.setId(IdRes.button_start);
        startButton.setOnClickListener(new ActionClickListener(23, this));
        content.addView(startButton);
        setContentView(content);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        filter.addAction(FindMyEarbudsController.ACTION_STATUS_UPDATED);
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED");
        // Registered before the first refresh below, so changes arriving after it reach the
        // screen.
        ReceiverCompat.registerReceiver(this, statusReceiver, filter, null, 4);
        // Draws the initial state once; later refreshes follow the broadcasts above.
        updateEarbudsStatus();
        updateFindStatus();
    }

    /** A row of the side's label and its mute button; returns the button. */
    private Button muteRow(LinearLayout content, int imageId, int buttonId) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView side = new TextView(this);
        side.setId(imageId);
        // The left image id gives "L"; any other id gives "R".
        side.setText(imageId == IdRes.image_mute_left ? "L" : "R");
        // setPadding takes raw pixels, so this gap is 24 px whatever the density.
        side.setPadding(0, 0, 24, 0);
        row.addView(side);
        Button button = new Button(this);
        button.setId(buttonId);
        row.addView(button);
        content.addView(row);
        return button;
    }

    /** A side can be muted only while it is connected. */
    public void updateEarbudsStatus() {
        EarBudsInfo info = Application.coreService.deviceInfo;
        // A side with battery 0 counts as disconnected, so its mute button is disabled.
        muteLeftButton.setEnabled(info.batteryL > 0);
        muteRightButton.setEnabled(info.batteryR > 0);
    }

    public void updateMuteStatus() {
        EarBudsInfo info = Application.coreService.deviceInfo;
        muteLeftButton.setText(info.leftMuteOn ? StringRes.settings_find_my_gear_btn_unmute : StringRes.settings_find_my_gear_btn_mute);
        muteRightButton.setText(info.rightMuteOn ? StringRes.settings_find_my_gear_btn_unmute : StringRes.settings_find_my_gear_btn_mute);
    }

    /** Start or stop, and the mute rows only while the earbuds ring. */
    public void updateFindStatus() {
        // Read from the controller's static state rather than from this activity.
        boolean ringing = FindMyEarbudsController.active;
        startButton.setText(ringing ? StringRes.settings_find_my_gear_btn_stop : StringRes.settings_find_my_gear_btn_start);
        statusText.setText(ringing ? StringRes.settings_find_my_gear_ringing : StringRes.settings_find_my_gear_description);
        // Applied to each image's parent, the row built in muteRow, so the side label and its
        // button hide together.
        int visibility = ringing ? View.VISIBLE : View.GONE;
        ((View) muteLeftImage.getParent()).setVisibility(visibility);
        ((View) muteRightImage.getParent()).setVisibility(visibility);
        // Mute labels are refreshed on every find-status change, even while the rows are hidden.
        updateMuteStatus();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, made before super tears down the activity.
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }
}
