/*
 * Builds its layout in code: a ScrollView around a vertical list holding the name row, one text
 * block of details and five menu rows, each wired to an about-menu or about-earbuds click
 * listener. refreshDeviceInfo fills the name and details from DeviceRepository, the core service's
 * deviceInfo, AppHelper and AppInfo. statusReceiver listens for the core service's status, serial
 * number, connection and name broadcasts between onStart and onStop. The rename dialog keeps its
 * views and validity in public fields, shared with the filters, watcher and listeners that are
 * built with this activity.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;

import activity.ConnectionActivity;
import app.accessibility.BerryUtil;
import app.common.AppHelper;
import app.device.DeviceRepository;
import app.intent.AddressMasker;
import app.settings.EarBudsInfo;
import app.ui.aboutmenu.AboutEarbudsClickListener;
import app.ui.aboutmenu.AboutEarbudsReceiver;
import app.ui.aboutmenu.AboutMenuClickListener;
import app.ui.aboutmenu.ActivityLengthFilter;
import app.ui.aboutmenu.ByteLengthFilter;
import app.ui.aboutmenu.DialogClickListener;
import app.ui.aboutmenu.DialogDismissListener;
import app.ui.aboutmenu.EditTextWatcher;
import app.ui.aboutmenu.InvalidCharacterFilter;
import appregistry.AppInfo;
import compat.ReceiverCompat;
import dialog.AlertDialogBuilder;
import dispatch.TaskRunnable;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**
 * About the earbuds: their name (tap to rename), model, software version, serial numbers and
 * Bluetooth address. The rename dialog checks the name with the about-menu filters and watcher
 * (mode 0) and renames through DialogClickListener(0).
 */
public class AboutEarbudsActivity extends ConnectionActivity {
    /**
     * The name shown on the screen and put into the rename dialog; refreshDeviceInfo reloads it
     * from DeviceRepository.
     */
    public String deviceName;
    /**
     * These dialog fields are set anew by each showEditDialog call and stay null until the dialog
     * is first opened.
     */
    public View editDialogView;
    public EditText deviceNameEdit;
    /** The dialog's error line; errorText names the same view for the byte-length filter. */
    public TextView invalidReasonText;
    public TextView errorText;
    /** The view whose tint marks an invalid name: the edit field itself. */
    public View editUnderline;
    public Button doneButton;
    public boolean isNameValid;
    public boolean hasInvalidCharacter;
    /**
     * Limit on the new name, read once in onCreate; it goes to the byte-length filter for LE Audio
     * earbuds and to the other length filter otherwise.
     */
    public int maxNameLength;

    private TextView nameRow;
    /**
     * Created with the activity, so the same object is registered in onStart and unregistered in
     * onStop.
     */
    public final AboutEarbudsReceiver statusReceiver = new AboutEarbudsReceiver(this, 0);
    private TextView infoRows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNameLength = DeviceRepository.forAddress(AppInfo.getDeviceAddress()).getSavedValue();
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels: at density 3.0 the padding is 48 px, and the cast drops any
        // fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        nameRow = new TextView(this);
        nameRow.setTextSize(20);
        nameRow.setPadding(0, 0, 0, pad);
        nameRow.setOnClickListener(new AboutMenuClickListener(this, 2));
        infoRows = new TextView(this);
        content.addView(nameRow);
        content.addView(infoRows);
        // The menu rows: the about-menu listeners open their screens.
        addMenuRow(content, StringRes.about_earbuds_legal_information, new AboutMenuClickListener(this, 0));
        addMenuRow(content, StringRes.about_earbuds_battery_information, new AboutMenuClickListener(this, 1));
        addMenuRow(content, StringRes.about_earbuds_software_update, new AboutEarbudsClickListener(this, 0));
        addMenuRow(content, StringRes.about_earbuds_reset, new AboutEarbudsClickListener(this, 1));
        addMenuRow(content, StringRes.about_earbuds_contact_us, new AboutEarbudsClickListener(this, 2));
        // A ScrollView holds one child, so all rows go into the LinearLayout first.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
        refreshDeviceInfo();
    }

    /**
     * Rows are added in call order with 12 dp above and below, so the calls in onCreate set the
     * menu's order.
     */
    private void addMenuRow(LinearLayout content, int titleRes, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(titleRes);
        row.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        row.setOnClickListener(listener);
        content.addView(row);
    }

    /** The earbuds' status, serial numbers, name and connection change what this screen shows. */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER");
        filter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        // Registering here and unregistering in onStop limits updates to the time the screen is
        // visible.
        ReceiverCompat.registerReceiver(this, this.statusReceiver, filter, null, 4);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(this.statusReceiver);
    }

    /** The name row's menu click: the rename dialog. */
    public static void onMenuClick(AboutEarbudsActivity activity, View view) {
        activity.showEditDialog();
    }

    /** Shows the current name and the earbuds' details. */
    public void refreshDeviceInfo() {
        deviceName = DeviceRepository.forAddress(AppInfo.getDeviceAddress()).toString();
        applyDeviceName();
        EarBudsInfo info = Application.coreService.deviceInfo;
        StringBuilder sb = new StringBuilder();
        line(sb, getString(StringRes.about_earbuds_model_name), info.rightSku);
        line(sb, getString(StringRes.about_earbuds_software_version), info.softwareVersion);
        line(sb, getString(StringRes.about_earbuds_serial_number_left), AppHelper.getLeftSerialNumber());
        line(sb, getString(StringRes.about_earbuds_serial_number_right), AppHelper.getRightSerialNumber());
        line(sb, getString(StringRes.about_earbuds_bluetooth_address), AppInfo.getDeviceAddress());
        // The text is replaced as a whole, so repeated refreshes don't stack rows.
        infoRows.setText(sb.toString());
    }

    /**
     * Empty or null values leave their row out; with no left serial number, for example, the block
     * goes straight from the software version to the right serial number.
     */
    private static void line(StringBuilder sb, String label, String value) {
        if (value != null && !value.isEmpty()) {
            sb.append(label).append(": ").append(value).append('\n');
        }
    }

    /** Shows deviceName as the screen's name row (after a rename). */
    public void applyDeviceName() {
        nameRow.setText(deviceName);
    }

    /** The rename dialog: the current name selected, rename enabled for a non-blank name. */
    public void showEditDialog() {
        // A fresh view for each dialog, so the fields set below point at the latest dialog's
        // views.
        editDialogView = View.inflate(this, LayoutRes.edit_text_rename, null);
        invalidReasonText = editDialogView.findViewById(IdRes.text_invalid_reason);
        errorText = invalidReasonText;
        deviceNameEdit = editDialogView.findViewById(IdRes.editText_device_name);
        editUnderline = deviceNameEdit;
        // Set before the filters and the watcher are attached, so the current name passes through
        // neither of them.
        deviceNameEdit.setText(deviceName);
        deviceNameEdit.requestFocus();
        deviceNameEdit.selectAll();
        BluetoothDevice device = AddressMasker.getBluetoothDevice(AppInfo.getDeviceAddress());
        // When no device is known for the address, the non-LE Audio length filter is used.
        boolean leAudio = device != null && BerryUtil.isLeAudio(device);
        // The invalid-character filter comes first in the array, so it handles typed text before
        // the length filter does.
        deviceNameEdit.setFilters(new InputFilter[]{new InvalidCharacterFilter(this, 0),
                leAudio ? new ByteLengthFilter(this, maxNameLength, 0) : new ActivityLengthFilter(this, maxNameLength, 0)});
        deviceNameEdit.addTextChangedListener(new EditTextWatcher(this, 0));
        // Only spaces are removed before the length check: "My Buds" gives "MyBuds" and is valid,
        // while "   " gives "" and disables rename.
        isNameValid = deviceNameEdit.getText().toString().replaceAll(" ", "").length() > 0;
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.title = getString(StringRes.about_earbuds_edit_title);
        builder.params.view = editDialogView;
        builder.setNegativeButton(getString(StringRes.cancel), (dialog, which) -> dialog.cancel());
        builder.setPositiveButton(StringRes.about_earbuds_edit_rename, new DialogClickListener(0, this));
        builder.params.onDismissListener = new DialogDismissListener(0, this);
        // Cancelable, so back and an outside tap can cancel the dialog as the Cancel button does.
        builder.params.cancelable = true;
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setSoftInputMode(16);
        // getButton returns the button only after show() has built the dialog, which is why this
        // follows it.
        doneButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        doneButton.setEnabled(isNameValid);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Posted 100 ms later on the edit field, so it runs once the dialog's window is up; it is
        // given the input method manager.
        deviceNameEdit.postDelayed(new TaskRunnable(9, this, imm, false), 100L);
    }
}
