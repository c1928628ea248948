/*
 * Routes the answer to a connect or associate request to one of six handlers, chosen by the type
 * code given at construction. The owner field holds the object that started the request. Types 0,
 * 2 and 4 expect a RetryDialogClickListener and read its owner and argument. Types 1 and 3 expect
 * a DialogClickListener and read its target. Any other type expects a TermsAndConditionsActivity.
 * A null error means success and any non-null string means failure, and every branch but the
 * default first clears the field on the owner that held this pending request.
 */
package app.dashboard;

import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;

import app.intent.AddressMasker;
import app.ui.aboutmenu.DialogClickListener;
import app.home.pager.HomeBudsAdapter;
import app.core.MultiTypeHolder;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import berry.dashboard.DashboardHelper;
import applog.AppLog;

public final class ConnectResponseCallback extends ResponseCallback {
    /**
     * Selects the branch in onResponse: 0 to 4 each have their own case, and every other value
     * falls to the terms-and-conditions case.
     */
    public final int type;
    /**
     * The expected class depends on type, and a mismatch throws ClassCastException at the cast in
     * onResponse.
     */
    public final Object owner;

    public ConnectResponseCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResponse(String error) {
        switch (this.type) {
            case 0: {
                // The owner chain runs from this callback to the RetryDialogClickListener that
                // built it, then to the DeviceItemClickListener that showed the dialog. That row's
                // retryTimer is cleared because the request it held has now answered.
                RetryDialogClickListener listener = (RetryDialogClickListener) this.owner;
                ((DeviceItemClickListener) listener.owner).holder.retryTimer = null;
                if (error == null) {
                    try {
                        // argument is the device id string given when the dialog was built. Any
                        // exception from the connect request is logged and swallowed here.
                        DashboardHelper.requestConnect((String) listener.argument);
                    } catch (Exception e) {
                        Log.i("Berry_DashBoardViewAdapter",
                            "Connect device: " + AddressMasker.mask((String) listener.argument) + " " + e);
                    }
                } else {
                    Log.i("Berry_DashBoardViewAdapter", "Error: ".concat(error));
                }
                return;
            }
            case 1: {
                AppLog.logWithString("requestConnectToDevice() : onResponse ", error, "Berry_HomeActivity");
                // Clears mBtManagerEnabler on the HomeActivity so it no longer holds this finished
                // request, then calls connectToDevice2 on the shared core service only on success.
                DialogClickListener holder = (DialogClickListener) this.owner;
                ((HomeActivity) holder.target).mBtManagerEnabler = null;
                if (error == null) {
                    Application.coreService.connectToDevice2();
                } else {
                    Log.e("Berry_HomeActivity", "Error: ".concat(error));
                    // On failure the activity itself is handed to
                    // AddressMasker.handleConnectionError.
                    AddressMasker.handleConnectionError((HomeActivity) holder.target);
                }
                return;
            }
            case 2: {
                AppLog.logWithString("requestConnectToDevice() : onResponse ", error, "Berry_HomeOneUI8xActivity");
                RetryDialogClickListener listener = (RetryDialogClickListener) this.owner;
                ((HomeOneUI8xActivity) listener.owner).connectRequest = null;
                if (error == null) {
                    // A non-null device first tries MultiTypeHolder.connectAllProfiles. Only a
                    // result of -1 falls back to connectToDevice2, so a null device and a -1
                    // result end on the same call.
                    BluetoothDevice device = (BluetoothDevice) listener.argument;
                    if (device != null) {
                        if (new MultiTypeHolder(device).connectAllProfiles() == -1) {
                            Application.coreService.connectToDevice2();
                        }
                    } else {
                        Application.coreService.connectToDevice2();
                    }
                } else {
                    Log.e("Berry_HomeOneUI8xActivity", "Error: ".concat(error));
                    AddressMasker.handleConnectionError((HomeOneUI8xActivity) listener.owner);
                }
                return;
            }
            case 3: {
                AppLog.logWithString("requestConnectToDevice() : onResponse ", error, "Berry_ViewPagerAdapter");
                DialogClickListener holder = (DialogClickListener) this.owner;
                ((HomeBudsAdapter) holder.target).presenter = null;
                if (error == null) {
                    Application.coreService.connectToDevice2();
                } else {
                    Log.e("Berry_ViewPagerAdapter", "Error: ".concat(error));
                    // Failure is reported against the adapter's activity field, not the adapter.
                    AddressMasker.handleConnectionError(((HomeBudsAdapter) holder.target).activity);
                }
                return;
            }
            case 4: {
                AppLog.logWithString("requestConnectToDevice() : onResponse ", error, "Berry_ConnectionsActivity");
                RetryDialogClickListener listener = (RetryDialogClickListener) this.owner;
                ((ConnectionsActivity) listener.owner).deviceListener = null;
                if (error == null) {
                    BluetoothDevice device = (BluetoothDevice) listener.argument;
                    // Same fallback as type 2: connectToDevice2 runs when the device is null or
                    // when connectAllProfiles returns -1.
                    if (device != null) {
                        if (new MultiTypeHolder(device).connectAllProfiles() == -1) {
                            Application.coreService.connectToDevice2();
                        }
                    } else {
                        Application.coreService.connectToDevice2();
                    }
                } else {
                    Log.e("Berry_ConnectionsActivity", "Error: ".concat(error));
                    AddressMasker.handleConnectionError((ConnectionsActivity) listener.owner);
                }
                return;
            }
            default: {
                // Logs before the branch, so a success is logged too, with null as the error text.
                Log.e("Berry_TermsAndConditionsActivity", "showAssociateAlert() : Error : " + error);
                TermsAndConditionsActivity activity = (TermsAndConditionsActivity) this.owner;
                // isAssociated records the outcome, and only failure also calls
                // handleAssociateError.
                if (error != null) {
                    activity.isAssociated = false;
                    activity.handleAssociateError();
                } else {
                    activity.isAssociated = true;
                }
                return;
            }
        }
    }
}
