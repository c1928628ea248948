package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;

import java.util.Arrays;
import java.util.Calendar;

import activity.ConnectionActivity;
import app.device.BytesMessage;
import app.intent.DeviceUtils;
import app.verification.HealthDatePickerListener;
import app.verification.SpinnerSelectionListener;
import app.verification.VerificationClickListener;
import logging.Logger2;
import res.IdRes;
import res.LayoutRes;

/**
 * Debug screen of the earbuds' health functions: health data log dump and other debug commands
 * for the health plugin (ACTION_PLUGIN_DEBUG_CMD broadcasts), wear on/off events, raw heart-rate
 * measuring on one earbud, health data requests over a picked time range (heart rate: target 1,
 * stress: target 9) and registering sensors. The buttons' actions are VerificationClickListener's.
 */
public class VerificationHealthActivity extends ConnectionActivity {
    private static final String TAG = "Berry_VerificationHealthActivity";
    public static final String ACTION_PLUGIN_DEBUG_CMD = "com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.ACTION_PLUGIN_DEBUG_CMD";
    /** Debug command of the health plugin that asks for health data of a type and time range. */
    public static final int PLUGIN_CMD_REQUEST_HEALTH_DATA = 5;

    public SharedPreferences prefs;
    public Button registerButton;
    public Button wearButton;
    public RadioButton firstBudsRadio;
    public RadioButton secondBudsRadio;
    public Button hrmRawStartButton;
    public Button hrmRawEndButton;
    public Spinner sensorSpinner;
    /** The picked range, in milliseconds (HealthTimePickerListener). */
    public long startTime;
    public long endTime;
    public TextView startDateText;
    public TextView endDateText;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_verification_health);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        getActionBar().setTitle("Health");
        this.prefs = getSharedPreferences("verification_health", Context.MODE_PRIVATE);
        this.startDateText = findViewById(IdRes.start_date_hr_text);
        this.endDateText = findViewById(IdRes.end_date_hr_text);
        this.wearButton = findViewById(IdRes.button_wear);
        this.wearButton.setText(prefs.getBoolean("KEY_WEAR_ON_OFF_EVENT", false) ? "Wear On" : "Wear Off");
        this.firstBudsRadio = findViewById(IdRes.radio_first_buds);
        this.secondBudsRadio = findViewById(IdRes.radio_second_buds);
        this.hrmRawStartButton = findViewById(IdRes.button_hrm_raw_start);
        this.hrmRawEndButton = findViewById(IdRes.button_hrm_raw_end);
        this.registerButton = findViewById(IdRes.button_register_sensor);
        this.sensorSpinner = findViewById(IdRes.spinner_sensor);
        ArrayAdapter<String> sensors = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Select sensor", "Sensor 1", "Sensor 2", "Sensor 3", "Sensor 4"});
        this.sensorSpinner.setAdapter(sensors);
        this.sensorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
        // The listener's action numbers, button by button.
        int[][] actions = {
                {IdRes.button_health_log_dump, 0}, {IdRes.button_end_date_stress, 1}, {IdRes.button_debug_cmd_2, 2},
                {IdRes.button_wear, 3}, {IdRes.button_hrm_raw_start, 4}, {IdRes.button_hrm_raw_end, 5},
                {IdRes.button_debug_cmd_3, 6}, {IdRes.button_debug_cmd_4, 7}, {IdRes.button_request_data_1, 8},
                {IdRes.button_request_data_2, 9}, {IdRes.button_request_data_3, 10}, {IdRes.button_request_data_10, 11},
                {IdRes.button_request_data_5, 12}, {IdRes.button_request_data_9, 13}, {IdRes.button_register_sensor, 14},
                {IdRes.button_sensor_option_0, 15}, {IdRes.button_sensor_option_1, 16}, {IdRes.button_start_date_hr, 17},
                {IdRes.button_end_date_hr, 18}, {IdRes.button_start_date_stress, 19}};
        for (int[] action : actions) {
            findViewById(action[0]).setOnClickListener(new VerificationClickListener(this, action[1]));
        }
        refreshHrmRawState();
    }

    /** Picks a date, then a time (HealthDatePickerListener), for the start (type 0) or end (1) of target's range. */
    public void showDatePicker(byte target, int type) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new HealthDatePickerListener(this, type, target, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The raw heart-rate buttons and earbud choice follow the stored measuring state. */
    public void refreshHrmRawState() {
        boolean running = prefs.getBoolean("KEY_HRM_RAW_EVENT", false);
        int buds = prefs.getInt("KEY_HRM_RAW_SELECTED_BUDS", 2);
        firstBudsRadio.setChecked(buds == 0);
        secondBudsRadio.setChecked(buds == 1);
        firstBudsRadio.setEnabled(!running);
        secondBudsRadio.setEnabled(!running);
        hrmRawStartButton.setEnabled(!running);
        hrmRawEndButton.setEnabled(running);
    }

    /** Asks the health plugin for the data of type over the picked range. */
    public void requestHealthData(int type) {
        Logger2.log(TAG, "requestHealthData() : type=" + type + ", " + startTime + " - " + endTime);
        Intent intent = new Intent(ACTION_PLUGIN_DEBUG_CMD);
        intent.putExtra("KEY_PLUGIN_DEBUG_CMD", PLUGIN_CMD_REQUEST_HEALTH_DATA);
        intent.putExtra("KEY_HEALTH_DATA_TYPE", type);
        intent.putExtra("KEY_HEALTH_DATA_START_TIME", startTime);
        intent.putExtra("KEY_HEALTH_DATA_END_TIME", endTime);
        DeviceUtils.sendBroadcast(Application.coreService.context, intent);
        showToast("Health data " + type + " requested");
    }

    /** Sends option (0 or 1) for the sensor chosen in the spinner, as the register command does. */
    public void handleSensorOption(int option) {
        int selectedPos = sensorSpinner.getSelectedItemPosition();
        if (selectedPos <= 0) {
            showToast("Selected an item");
            return;
        }
        sendCommand(new byte[]{54, (byte) (8 + option), 2, (byte) selectedPos});
        showToast(sensorSpinner.getItemAtPosition(selectedPos) + " option " + option);
    }

    /** Sends a debug command to the earbuds: its first byte is the message id, the rest its payload. */
    public static void sendCommand(byte[] data) {
        Logger2.log(TAG, "sendCommand() : " + Arrays.toString(data));
        Application.coreService.sendSppMessage(new BytesMessage(data[0], Arrays.copyOfRange(data, 1, data.length)));
    }

    /** The text shown after a debug command was sent. */
    public static String getCommandMessage(int command) {
        switch (command) {
            case 32:
                return "HRM raw data started";
            case 33:
                return "HRM raw data stopped";
            case 34:
                return "Debug command 3 sent";
            case 35:
                return "Debug command 4 sent";
            case 36:
                return "Debug command 2 sent";
            default:
                return "Command " + command + " sent";
        }
    }

    public static void showToast(String message) {
        Toast.makeText(Application.instance, message, Toast.LENGTH_SHORT).show();
    }
}
