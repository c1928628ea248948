/*
 * Detects connection changes by comparing a fresh list of device records against a snapshot taken
 * at construction, and switches to a record of the compared package when its setup wizard is
 * pending. The constructor registers the receiver and copies the device list from
 * Application.routineReceiverManager. handleDisconnected and handleConnected then match each new
 * record to its snapshot entry by its address field. Each returns true after the first switch, or
 * false if no switch happened.
 */
package app.syvelor;

import android.content.Context;
import android.util.Log;

import app.heartbeat.CompositeHelper;
import app.intent.AddressMasker;
import app.intent.BitUtil;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import appregistry.DeviceRecord;
import checks.Preconditions;
import logging.LogUtil;
import logging.Logger2;
import alrenia.tasks.BluetoothDeviceChecker;

import com.samsung.accessory.hearablemgr.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class BackgroundSwitchingManager {
    public final MultiReceiver receiver;
    public final Context context;
    /**
     * Snapshot of device records that serves as the "before" state; it stays empty when
     * routineReceiverManager is null at construction.
     */
    public ArrayList devices = new ArrayList();

    public BackgroundSwitchingManager(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        this.receiver = new MultiReceiver(0, this);
        Logger2.debug("Berry_BgSwitchingManager", "BackgroundSwitching()");
        this.context = context;
        // Receiver registration and the snapshot happen as one step for any other code that locks
        // this manager.
        synchronized (this) {
            Logger2.debug("Berry_BgSwitchingManager", "init()");
            BitUtil.register(context, this.receiver, 4);
            BluetoothDeviceChecker bluetoothDeviceCheckerC = Application.routineReceiverManager;
            if (bluetoothDeviceCheckerC != null) {
                this.devices = bluetoothDeviceCheckerC.getDevices();
            }
        }
    }

    /**
     * Looks for a record that was connected in the snapshot but is disconnected in arrayList, then
     * picks a connected record of the compared package from the same list. For example, if the
     * snapshot has A connected and the new list has A disconnected plus a connected package record
     * B, it switches to B when B's setup wizard is pending.
     */
    public final boolean handleDisconnected(ArrayList arrayList) {
        ArrayList arrayList2 = arrayList;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            DeviceRecord disconnectedDevice = (DeviceRecord) it.next();
            String disconnectedAddress = String.valueOf(disconnectedDevice.fourth);
            ArrayList arrayList3 = this.devices;
            DeviceRecord oldDevice = CompositeHelper.findDeviceByAddress(disconnectedAddress, arrayList3);
            // A device missing from the snapshot, or already disconnected there, is not a
            // disconnect transition and is skipped.
            if (oldDevice != null && CompositeHelper.isConnected(oldDevice) && !CompositeHelper.isConnected(disconnectedDevice)) {
                // Look for a connected device of this app in the same list
                Iterator it2 = arrayList2.iterator();
                DeviceRecord phoneDevice;
                while (true) {
                    // The search ends with phoneDevice null when the list has no connected record
                    // of that package.
                    if (!it2.hasNext()) {
                        phoneDevice = null;
                        break;
                    }
                    phoneDevice = (DeviceRecord) it2.next();
                    Preconditions.checkNotNull(phoneDevice);
                    SimpleDateFormat dateFormat = BluetoothDeviceChecker.dateFormat;
                    if ("com.samsung.accessory.berrymgr".equals(phoneDevice.first) && CompositeHelper.isConnected(phoneDevice)) {
                        break;
                    }
                }
                String address = disconnectedDevice.fourth;
                String maskedAddress = AddressMasker.mask(String.valueOf(address));
                String packageName = AddressMasker.mask(AppInfo.getPackageId());
                String phoneAddress = null;
                if (phoneDevice != null) {
                    phoneAddress = phoneDevice.fourth;
                    Preconditions.checkNotNull(phoneAddress);
                    phoneAddress = AddressMasker.mask(phoneAddress);
                }
                boolean z2 = PreferenceStore.getBoolean("preference_setup_wizard.done", address, false);
                // Addresses are masked before logging; with no phone device, the appended phone
                // address prints as null.
                Log.e("Berry_BgSwitchingManager", LogUtil.concat("DISCONNECTED : ", maskedAddress, " (", packageName, " -> ").append(phoneAddress).append("), ").append(z2).toString());
                // Without a switch the outer loop keeps scanning, so a later disconnected record
                // can still trigger one.
                if (phoneDevice != null && CompositeHelper.isSetupWizardPending(phoneDevice) && !Application.coreService.isStateDisconnectedException2()) {
                    CompositeHelper.switchBandManager(arrayList2, phoneDevice);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like handleDisconnected in reverse: a record of the compared package whose snapshot
     * entry was disconnected and which is now connected triggers the switch when its setup wizard
     * is pending. Records of other packages are ignored.
     */
    public final boolean handleConnected(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DeviceRecord phoneDevice = (DeviceRecord) it.next();
            Preconditions.checkNotNull(phoneDevice);
            SimpleDateFormat dateFormat = BluetoothDeviceChecker.dateFormat;
            if ("com.samsung.accessory.berrymgr".equals(phoneDevice.first)) {
                String address = phoneDevice.fourth;
                ArrayList devices = this.devices;
                DeviceRecord oldDevice = CompositeHelper.findDeviceByAddress(String.valueOf(address), devices);
                if (oldDevice != null && !CompositeHelper.isConnected(oldDevice) && CompositeHelper.isConnected(phoneDevice)) {
                    String maskedAddress = AddressMasker.mask(String.valueOf(address));
                    String packageName = AddressMasker.mask(AppInfo.getPackageId());
                    boolean z = PreferenceStore.getBoolean("preference_setup_wizard.done", address, false);
                    Log.e("Berry_BgSwitchingManager", LogUtil.concat("CONNECTED : ", maskedAddress, " (", packageName, "), ").append(z).toString());
                    if (CompositeHelper.isSetupWizardPending(phoneDevice) && !Application.coreService.isStateDisconnectedException2()) {
                        CompositeHelper.switchBandManager(arrayList, phoneDevice);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
