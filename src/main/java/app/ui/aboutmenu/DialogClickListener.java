/*
 * Handles positive-button clicks for several dialogs, with an int mode selecting both the action
 * and the type the stored target is cast to. The modes rename the earbuds, restart a connection
 * attempt from home or the buds pager, open notification-listener settings, close screens, confirm
 * re-agreement, or finish setup. A target of the wrong type for its mode throws
 * ClassCastException.
 */
package app.ui.aboutmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.dashboard.ConnectResponseCallback;
import app.filter.DatabaseConfiguration;
import app.home.pager.HomeBudsAdapter;
import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.teldaren.ReAgreeingDialog;
import app.terms2.TermsActivityImplChina;
import app.terms2.TermsAndConditionsImpl;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import app.device.DeviceRepository;
import androidx.fragment.app.Fragment;
import logging.Logger2;
import applog.AppLog;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    private final int mode;
    public final Object target;

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                AboutEarbudsActivity aboutActivity = (AboutEarbudsActivity) target;
                // The edited text is stored on the activity before the rename, so applyDeviceName
                // below works from the same value that was sent to the repository.
                aboutActivity.deviceName = aboutActivity.deviceNameEdit.getText().toString();
                // The rename result is only logged; applyDeviceName and cancel run whatever it
                // returns.
                Logger2.log("Berry_AboutEarbudsActivity", "editDialog() : rename : " + DeviceRepository.forAddress(AppInfo.getDeviceAddress()).rename(aboutActivity.deviceName));
                aboutActivity.applyDeviceName();
                dialogInterface.cancel();
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) target;
                DatabaseConfiguration homePresenter = homeActivity.mBtManagerEnabler;
                // Any earlier DatabaseConfiguration is cancelled before the field is overwritten
                // and its reference lost.
                if (homePresenter != null) {
                    homePresenter.cancel();
                }
                if (DeviceUtils.isConnectionReady()) {
                    // The callback gets mode 1 and this listener; case 2 builds the same flow with
                    // mode 3 for the pager adapter.
                    homeActivity.mBtManagerEnabler = new DatabaseConfiguration(new ConnectResponseCallback(1, this));
                    homeActivity.mBtManagerEnabler.start();
                } else {
                    // Without a ready connection no attempt is created, and the field keeps the
                    // cancelled instance.
                    AddressMasker.showConnectionGuide(homeActivity);
                }
                break;
            case 2:
                HomeBudsAdapter budsAdapter = (HomeBudsAdapter) target;
                DatabaseConfiguration presenter = budsAdapter.presenter;
                if (presenter != null) {
                    presenter.cancel();
                }
                if (DeviceUtils.isConnectionReady()) {
                    budsAdapter.presenter = new DatabaseConfiguration(new ConnectResponseCallback(3, this));
                    budsAdapter.presenter.start();
                } else {
                    // The guide needs an activity, so the adapter's host activity is used.
                    AddressMasker.showConnectionGuide(budsAdapter.activity);
                }
                return;
            case 3:
                // showAllowNotificationAccessDialog() : OK
                Log.i("Berry_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : OK");
                dialogInterface.dismiss();
                TermsAndConditionsActivity termsActivity = (TermsAndConditionsActivity) target;
                Log.i("Berry_TermsAndConditionsActivity", "startNotificationListenerSettings()");
                try {
                    Intent notificationIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the settings screen
                    // open in its own task.
                    notificationIntent.addFlags(268435456);
                    // The preference is written before startActivity, so it stays set even when
                    // the launch throws and the exception is only logged.
                    PreferenceStore.putValue("request_permission_notification_access_dialog", Boolean.TRUE);
                    termsActivity.startActivity(notificationIntent);
                    return;
                } catch (Exception e) {
                    AppLog.logException(e, "startNotificationListenerSettings() : Exception : ", "Berry_TermsAndConditionsActivity");
                    return;
                }
            case 4:
                ((YouAreAllSetActivity) target).finish();
                dialogInterface.dismiss();
                return;
            case 5:
                ((Fragment) target).getActivity().finish();
                dialogInterface.dismiss();
                return;
            case 6:
                Log.d("Berry_ReAgreeingDialog", "mOnClickOK.onClick()");
                ((ReAgreeingDialog) target).onClickAgree2();
                dialogInterface.dismiss();
                return;
            case 7:
                // Mode 7 and the default run identical steps and differ only in whether the holder
                // is a TermsActivityImplChina or a TermsAndConditionsImpl.
                DeviceUtils.scheduleTimeout(80000);
                dialogInterface.dismiss();
                AppInfo.finishSetup(((TermsActivityImplChina) target).activity, true);
                return;
            default:
                DeviceUtils.scheduleTimeout(80000);
                dialogInterface.dismiss();
                AppInfo.finishSetup(((TermsAndConditionsImpl) target).activity, true);
        }
    }
}
