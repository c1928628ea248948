/*
 * Dispatches the buttons of the health verification screen by action. Some buttons toggle a
 * preference and broadcast ACTION_PLUGIN_DEBUG_CMD with a numeric command, some send raw byte
 * commands through VerificationHealthActivity.sendCommand, and the others delegate to the
 * activity's date pickers, health data requests or sensor options. Preferences hold toggled states
 * between taps, so each tap flips the stored value and derives the new command and button label
 * from it.
 */
package app.verification;

import app.intent.DeviceUtils;
import logging.Logger2;
import text.TextBuilder;
import logging.LogUtil;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationHealthActivity;

public final class VerificationClickListener implements View.OnClickListener {
    public final int action;
    public final VerificationHealthActivity activity;

    public VerificationClickListener(VerificationHealthActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VerificationHealthActivity activity = this.activity;
        switch (this.action) {
            case 0:
                boolean flag = activity.prefs.getBoolean("KEY_HEALTH_DATA_LOG_DUMP_ON_OFF", false);
                TextBuilder.logBoolean("Health Data LogDump enable status before: ", "Berry_VerificationHealthActivity", flag);
                // commit() writes synchronously, so the flipped flag is saved before the broadcast
                // carries the same new value as KEY_HEALTH_DATA_LOG_DUMP_ON_OFF.
                activity.prefs.edit().putBoolean("KEY_HEALTH_DATA_LOG_DUMP_ON_OFF", !flag).commit();
                Intent intent1 = new Intent("com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.ACTION_PLUGIN_DEBUG_CMD");
                intent1.putExtra("KEY_PLUGIN_DEBUG_CMD", 1);
                intent1.putExtra("KEY_HEALTH_DATA_LOG_DUMP_ON_OFF", !flag);
                DeviceUtils.sendBroadcast(Application.coreService.context, intent1);
                return;
            case 1:
                activity.showDatePicker((byte) 9, 1);
                return;
            case 2:
                // Cases 2, 6 and 7 broadcast commands 2, 3 and 4 with no extra state, and each
                // toasts its own message from getCommandMessage().
                Intent intent = new Intent("com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.ACTION_PLUGIN_DEBUG_CMD");
                intent.putExtra("KEY_PLUGIN_DEBUG_CMD", 2);
                DeviceUtils.sendBroadcast(Application.coreService.context, intent);
                VerificationHealthActivity.showToast(VerificationHealthActivity.getCommandMessage(36));
                return;
            case 3:
                // flag2 is the state before the tap; for example, false means this tap switches it
                // on, so the last byte becomes 1 and the button reads "Wear On".
                boolean flag2 = activity.prefs.getBoolean("KEY_WEAR_ON_OFF_EVENT", false);
                activity.prefs.edit().putBoolean("KEY_WEAR_ON_OFF_EVENT", !flag2).apply();
                // Last byte carries the new wear state
                byte[] data = {54, 4, 2, 0};
                if (flag2) {
                    data[3] = 0;
                    activity.wearButton.setText("Wear Off");
                } else {
                    data[3] = 1;
                    activity.wearButton.setText("Wear On");
                }
                VerificationHealthActivity.sendCommand(data);
                Log.i("Berry_VerificationHealthActivity", "isWearOnUpdated: " + (flag2 ? false : true));
                return;
            case 4:
                // Maps the radio selection to a buds index: first gives 0, second gives 1, and
                // neither checked gives 2. The value goes into the command's third byte and is
                // saved under KEY_HRM_RAW_SELECTED_BUDS.
                int r1 = activity.firstBudsRadio.isChecked() ? 0 : activity.secondBudsRadio.isChecked() ? 1 : 2;
                VerificationHealthActivity.sendCommand(new byte[]{53, 1, (byte) r1});
                activity.prefs.edit().putInt("KEY_HRM_RAW_SELECTED_BUDS", r1).commit();
                // The boolean logged here is commit()'s result, true when the write succeeded;
                // KEY_HRM_RAW_EVENT is set before refreshHrmRawState() runs.
                Log.i("Berry_VerificationHealthActivity", "HrmRawEvent after start: " + activity.prefs.edit().putBoolean("KEY_HRM_RAW_EVENT", true).commit());
                activity.refreshHrmRawState();
                VerificationHealthActivity.showToast(VerificationHealthActivity.getCommandMessage(32));
                return;
            case 5:
                int r12 = activity.firstBudsRadio.isChecked() ? 0 : activity.secondBudsRadio.isChecked() ? 1 : 2;
                // Mirrors case 4, with second byte 2 instead of 1 and KEY_HRM_RAW_EVENT cleared.
                VerificationHealthActivity.sendCommand(new byte[]{53, 2, (byte) r12});
                activity.prefs.edit().putInt("KEY_HRM_RAW_SELECTED_BUDS", r12).commit();
                Log.i("Berry_VerificationHealthActivity", "HrmRawEvent after end: " + activity.prefs.edit().putBoolean("KEY_HRM_RAW_EVENT", false).commit());
                activity.refreshHrmRawState();
                VerificationHealthActivity.showToast(VerificationHealthActivity.getCommandMessage(33));
                return;
            case 6:
                Intent intent2 = new Intent("com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.ACTION_PLUGIN_DEBUG_CMD");
                intent2.putExtra("KEY_PLUGIN_DEBUG_CMD", 3);
                DeviceUtils.sendBroadcast(Application.coreService.context, intent2);
                VerificationHealthActivity.showToast(VerificationHealthActivity.getCommandMessage(34));
                return;
            case 7:
                Intent intent3 = new Intent("com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.ACTION_PLUGIN_DEBUG_CMD");
                intent3.putExtra("KEY_PLUGIN_DEBUG_CMD", 4);
                DeviceUtils.sendBroadcast(Application.coreService.context, intent3);
                VerificationHealthActivity.showToast(VerificationHealthActivity.getCommandMessage(35));
                return;
            case 8:
                // Each of cases 8 to 13 only passes a fixed code to requestHealthData().
                activity.requestHealthData(1);
                return;
            case 9:
                activity.requestHealthData(2);
                return;
            case 10:
                activity.requestHealthData(3);
                return;
            case 11:
                activity.requestHealthData(10);
                return;
            case 12:
                activity.requestHealthData(5);
                return;
            case 13:
                activity.requestHealthData(9);
                return;
            case 14:
                Logger2.log("Berry_VerificationHealthActivity", "handleSpinnerSensorRegisterItem");
                int selectedPos = activity.sensorSpinner.getSelectedItemPosition();
                // Position 0 is not a sensor, so it only shows a toast.
                if (selectedPos > 0) {
                    String selectedItem = (String) activity.sensorSpinner.getItemAtPosition(selectedPos);
                    byte[] data2 = {54, 6, 2, (byte) selectedPos};
                    // Despite its name, unregistered is true when the stored flag says the sensor
                    // is registered; then the second command byte switches from 6 to 7 and the
                    // flag is flipped to false.
                    boolean unregistered = activity.prefs.getBoolean(LogUtil.concat(selectedPos, "keyRegisterSensor_"), false);
                    if (unregistered) {
                        data2[1] = 7;
                    }
                    VerificationHealthActivity.sendCommand(data2);
                    // Worked case: position 3 with no stored flag sends {54, 6, 2, 3}, stores
                    // true, relabels the button "Unregister" and toasts "<item> registered".
                    activity.prefs.edit().putBoolean("keyRegisterSensor_" + selectedPos, !unregistered).apply();
                    // The label is read back after apply(), which updates the in-memory values at
                    // once, so it reflects the new state.
                    if (activity.prefs.getBoolean("keyRegisterSensor_" + selectedPos, false)) {
                        activity.registerButton.setText("Unregister");
                    } else {
                        activity.registerButton.setText("Register");
                    }
                    if (unregistered) {
                        VerificationHealthActivity.showToast(selectedItem + " unregistered");
                    } else {
                        VerificationHealthActivity.showToast(selectedItem + " registered");
                    }
                } else {
                    VerificationHealthActivity.showToast("Selected an item");
                }
                return;
            case 15:
                activity.handleSensorOption(0);
                return;
            case 16:
                activity.handleSensorOption(1);
                return;
            case 17:
                activity.showDatePicker((byte) 1, 0);
                return;
            case 18:
                activity.showDatePicker((byte) 1, 1);
                return;
            // Action 19 and any other unlisted value open the date picker with (9, 0).
            default:
                activity.showDatePicker((byte) 9, 0);
                return;
        }
    }
}
