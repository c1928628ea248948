/*
 * Drives the earbuds' rename and unpair actions on the newer home screen, opened the way Bluetooth
 * settings opens it. A launch activity receives the device address and origin, and the activity it
 * starts is then built as home. The rename dialog's input rules are tried in order: blank, a
 * refused character, too long, then valid. The accepted name is checked in three places: the
 * host's device registry, the Bluetooth alias and home's title. Unpairing is checked through the
 * registry row vanishing, the bond state and home finishing.
 */
package com.samsung.accessory.hearablemgr.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.os.ParcelUuid;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import appregistry.ProviderUris;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

/** From Bluetooth settings, home renames the earbuds (as its filters allow) and unpairs them. */
@RunWith(RobolectricTestRunner.class)
public class RenameAndUnpairTest {
    private HomeOneUI8xActivity home;

    @Test
    public void renamesWithinTheFiltersAndUnpairs() {
        // The version property is set before any activity is built, so every screen below reads
        // the overridden value.
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.setUpAndConnect(earbuds);
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                new Intent().putExtra("deviceid", earbuds.address).putExtra("FROM", "BLUETOOTH_SETTING")).setup().get();
        // Home is built from the intent the launch activity actually started, so it gets whatever
        // extras the launcher forwarded rather than a hand-made intent.
        home = Robolectric.buildActivity(HomeOneUI8xActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        home.findViewById(R.id.layout_rename_in_bt_function).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.editText_device_name);
        // Text made only of spaces counts as no name, so the OK button must stay disabled.
        name.setText("   ");
        assertFalse(home.renameOkButton.isEnabled());
        // The text holds a character the filter refuses; the whole entry is dropped, the field
        // ends up empty, and the reason line explains why.
        name.setText("Buds \uD83D\uDE00");
        assertEquals("", name.getText().toString());
        assertEquals("You can't use this character.", text(dialog, R.id.text_invalid_reason));
        // Forty digits go in; the length filter keeps the first 32 and shows the too-long reason.
        name.setText("0123456789012345678901234567890123456789");
        assertEquals(32, name.length());
        assertEquals("The name is too long.", text(dialog, R.id.text_invalid_reason));
        name.setText("My Buds");
        home.renameOkButton.performClick();
        // The registry is written asynchronously, so it is polled for up to 5 s; the alias and
        // title are then read only once.
        EarbudsRig.await(() -> "My Buds".equals(registryName(earbuds.address)), 5000);
        assertEquals("My Buds", device(earbuds).getAlias());
        assertEquals("My Buds", ((TextView) home.findViewById(R.id.text_app_name_large)).getText().toString());
        shadowOf(device(earbuds)).setUuids(new ParcelUuid[]{ParcelUuid.fromString("0000184E-0000-1000-8000-00805F9B34FB")}); // LE audio: bytes count
        home.findViewById(R.id.layout_rename_in_bt_function).performClick();
        EditText leName = ShadowDialog.getLatestDialog().findViewById(R.id.editText_device_name);
        // Each digit counts as one byte, so the byte limit also stops these forty digits at 32
        // characters.
        leName.setText("0123456789012345678901234567890123456789");
        assertEquals(32, leName.length());
        // The dialog is dismissed without OK, so this second name never reaches the earbuds.
        ShadowDialog.getLatestDialog().dismiss();

        home.findViewById(R.id.layout_unpair_in_bt_function).performClick();
        // Unpairing removes the registry row; registryName then returns null, which ends the wait.
        EarbudsRig.await(() -> registryName(earbuds.address) == null, 5000);
        assertEquals(BluetoothDevice.BOND_NONE, device(earbuds).getBondState());
        assertTrue(home.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Looks the device up again from the default adapter by address, so each assertion reads the
     * alias or bond state after the latest change.
     */
    private static BluetoothDevice device(EarbudsStandIn earbuds) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earbuds.address);
    }

    /** The earbuds' name in the host's device registry, or null without a row. */
    private static String registryName(String address) {
        // The cursor is closed by try-with-resources. Only the first matching row is read, so a
        // second row for the same address would go unseen.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(ProviderUris.deviceUri,
                new String[]{"device_name"}, "bt_id = ?", new String[]{address}, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
