/*
 * One View.OnClickListener that serves many unrelated screens. The int kind fixed at construction
 * picks the branch in onClick and the type target is cast to, so a kind paired with the wrong
 * target throws ClassCastException on the first click. The branches range from forwarding the
 * click to another listener or switch, through opening screens and sending device requests, to
 * toggling mute and settings switches and driving menus, dialogs and toolbars. Any kind not
 * matched by a case, negative values included, takes the default toolbar branch. The three locals
 * declared first are scratch values that only a few branches use.
 */
package app.onboarding;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.StringRes;

import alert.AlertParams;
import androidx.appcompat.app.AlertController;

import app.device.DebugDataMessage;
import app.device.SerialNumberMessage;
import app.intent.DeviceUtils;
import com.google.android.material.internal.NavigationMenuPresenter.NavigationMenuAdapter;
import com.google.android.material.internal.NavigationMenuPresenter;
import app.ui.DialogClickListener;

import dialog.AlertDialogBuilder;

import app.findmyearbuds.FindMyEarbudsController;

import androidx.appcompat.view.menu.MenuItemImpl;
import app.locale.LocaleInfo;

import androidx.appcompat.widget.Toolbar.ExpandedActionViewMenuPresenter;
import ui.UiUtil;

import logging.Logger2;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SeslToggleSwitch;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.NavigationMenuItemView;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchSettingActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationMenuActivity;
import com.samsung.accessory.hearablemgr.module.dashboard.DeviceDashboardBottomSheetActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;

import java.io.File;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        MenuItemImpl menuItem = null;
        Message message = null;
        // Starts at 1 and is used only by case 3, as a flag: it drops to 0 when the item did not
        // become checked, which skips the menu view refresh.
        int currentPosition = 1;
        Object target = this.target;
        switch (this.kind) {
            // OobeCheckItem wraps its details listener this way, so the click reaches it
            // unchanged.
            case 0:
                ((View.OnClickListener)target).onClick(view);
                break;
            case 1:
                ((SearchSettingActivity)target).recentSearchSwitch.performClick();
                break;
            case 2: {
                Logger2.log("Berry_TipsListActivity", "Clicked UserGuideLayout");
                Logger2.log("Berry_TipsListActivity", "startUserManual()");
                com.bumptech.glide.c_2.N("2342", "263", null, null);
                int networkStatus = DeviceUtils.getNetworkState();
                TipsListActivity tipsListActivity = (TipsListActivity)target;
                // A negative network state counts as offline: a dialog is shown, the method
                // returns and no browser is opened. In China the dialog shows its own message
                // text.
                if (networkStatus < 0) {
                    AlertDialogBuilder alertDialog = new AlertDialogBuilder(tipsListActivity);
                    String title = tipsListActivity.getString(StringRes.no_network_connect);
                    AlertParams params = (AlertParams)alertDialog.params;
                    params.title = title;
                    params.message = tipsListActivity.getString(DeviceUtils.isChina() ? StringRes.no_network_connect_description_chn : StringRes.no_network_connect_description);
                    alertDialog.setPositiveButton(tipsListActivity.getString(StringRes.ok), new DialogClickListener(2));
                    alertDialog.show();
                    return;
                }
                String salesCode = LocaleInfo.get("ro.csc.sales_code");
                Logger2.log("Berry_TipsListActivity", "salesCode = " + salesCode);
                // The system sales code picks one of three manual pages: US codes are checked
                // first, then Canada, and anything else gets the general page.
                String link_URL = DeviceUtils.isUsSalesCode(salesCode) ? "http://www.manual.example/m-manual/modus/SM-R177/nos" : (DeviceUtils.isCanadaSalesCode(salesCode) ? "http://www.manual.example/m-manual/modca/SM-R177/nos": "http://www.manual.example/m-manual/mod/SM-R177/nos");
                UiUtil.startWebBrowser(tipsListActivity, link_URL);
                break;
            }
            case 3: {
                NavigationMenuItemView itemView = (NavigationMenuItemView)view;
                NavigationMenuPresenter helper = (NavigationMenuPresenter)target;
                NavigationMenuAdapter menuBuilder = helper.adapter;
                // Updates are suspended around the item action and the check change, then resumed
                // afterwards on both paths; the adapter may be null, hence the checks.
                if (menuBuilder != null) {
                    menuBuilder.updateSuspended = true;
                }
                MenuItemImpl params = itemView.getItemData();
                boolean handled = helper.menu.performItemAction(params, helper, 0);
                // The item is marked checked only when it exists, is checkable and the menu
                // handled the action; a plain non-checkable item sets currentPosition to 0, and
                // the method returns before updateMenuView.
                if (params != null && params.isCheckable() && handled) {
                    helper.adapter.setCheckedItem(params);
                } else {
                    currentPosition = 0;
                }
                NavigationMenuAdapter navigationBarMenuHelper = helper.adapter;
                if (navigationBarMenuHelper != null) {
                    navigationBarMenuHelper.updateSuspended = false;
                }
                if (currentPosition == 0) return;
                helper.updateMenuView();
                break;
            }
            case 4: {
                AboutGalaxyBudsActivity aboutGalaxyBudsActivity = (AboutGalaxyBudsActivity)target;
                // The counter advances only while this test file exists on external storage;
                // without it the tap is just logged.
                File goToCassiopeiaFile = new File(Environment.getExternalStorageDirectory() + "/" + "go_to_cassiopeia.test");
                if (goToCassiopeiaFile.exists()) {
                    // The tenth tap opens the verification menu.
                    if (++aboutGalaxyBudsActivity.verificationTapCount == 10) {
                        Logger2.log("Berry_AboutGalaxyBudsActivity", "Show verification Toast Message.");
                        aboutGalaxyBudsActivity.startActivity(new Intent(aboutGalaxyBudsActivity, VerificationMenuActivity.class));
                        aboutGalaxyBudsActivity.verificationTapCount = 0;
                    }
                    break;
                }
                Logger2.log("Berry_AboutGalaxyBudsActivity", "condition failed");
                break;
            }
            case 5: {
                // Same test-file gate and ten-tap counter as case 4, kept on this activity.
                AboutGalaxyWearableActivity activityContext = (AboutGalaxyWearableActivity)target;
                File file = new File(Environment.getExternalStorageDirectory() + "/" + "go_to_cassiopeia.test");
                if (file.exists()) {
                    if (++activityContext.verificationTapCount == 10) {
                        Logger2.log("Berry_AboutGalaxyWearableActivity", "Show verification Toast Message.");
                        activityContext.startActivity(new Intent(activityContext, VerificationMenuActivity.class));
                        activityContext.verificationTapCount = 0;
                    }
                    break;
                }
                Logger2.log("Berry_AboutGalaxyWearableActivity", "condition failed");
                break;
            }
            case 6: {
                // Both requests are sent before the button is touched; the button is then dimmed
                // to 40% opacity and disabled, so it takes no more taps until something re-enables
                // it.
                Application.coreService.sendSppMessage(new SerialNumberMessage());
                Application.coreService.sendSppMessage(new DebugDataMessage());
                VerificationDeviceInfoActivity deviceInfoActivity = (VerificationDeviceInfoActivity)target;
                deviceInfoActivity.requestButton.setAlpha(0.4f);
                deviceInfoActivity.requestButton.setEnabled(false);
                break;
            }
            case 7: {
                // Starts the device log transfer, then dims and disables the start button the same
                // way as case 6.
                Application.coreService.deviceLogInfo.sendDeviceLog();
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity)target;
                activity.startButton.setAlpha(0.4f);
                activity.startButton.setEnabled(false);
                break;
            }
            case 8: {
                com.google.android.material.datepicker.j_2 datePicker = (com.google.android.material.datepicker.j_2)target;
                int selector = datePicker.v0;
                if (selector == 2) {
                    datePicker.U(1);
                } else if (selector == 1) {
                    datePicker.U(2);
                }
                break;
            }
            case 9: {
                Log.i("Berry_DeviceBar", "Start device dashboard");
                DeviceBar deviceBar = (DeviceBar)target;
                Activity hostActivity = deviceBar.activity;
                // Does nothing while the home screen has the device bar button blocked (a device
                // switch is under way).
                if (hostActivity instanceof HomeActivity && ((HomeActivity)hostActivity).isCheckButtonDeviceBar) break;
                // Tablets get a popover through DeviceBar.startPopOver; other devices open the
                // dashboard as a separate bottom sheet activity.
                if (DeviceUtils.isTablet()) {
                    DeviceBar.startPopOver(deviceBar, deviceBar.activity);
                    break;
                }
                deviceBar.activity.startActivity(new Intent(deviceBar.activity, DeviceDashboardBottomSheetActivity.class));
                break;
            }
            case 10: {
                AlertController controller = (AlertController)target;
                // Only the tapped button with a stored message sends one. Message.obtain copies
                // it, because a Message can be sent only once, and the copy keeps the stored one
                // reusable for later clicks.
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    message = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, whichever button was tapped and even when no button message
                // was sent, with the dialog interface as its object.
                controller.handler.obtainMessage(1, (Object)controller.dialogInterface).sendToTarget();
                break;
            }
            case 11: {
                int id = view.getId();
                int leftImageId = IdRes.image_mute_left;
                Feature ring_on_wearing = Feature.RING_ON_WEARING;
                String unmuteDetail = "b";
                FindMyEarbudsActivity findMyEarbudsActivity = (FindMyEarbudsActivity)target;
                // The image and the button on each side act alike; clicks on any other view do
                // nothing.
                if (id == leftImageId || id == IdRes.button_mute_left) {
                    // The new mute state is the inverse of the current one, and the logged event
                    // detail records which way it goes.
                    boolean isLeftEnabled = !Application.coreService.deviceInfo.leftMuteOn;
                    com.bumptech.glide.c_2.N("3051", "311", null, isLeftEnabled ? "a" : unmuteDetail);
                    // When this earbud is being worn and ring on wearing is not supported, the
                    // toggle is refused and only logged.
                    if (Application.coreService.deviceInfo.leftWearing && !FeatureFlags.isSupported(ring_on_wearing)) {
                        Logger2.log("Berry_FindMyEarbudsActivity", "onClick:: isWearLeftDevice false");
                    } else {
                        FindMyEarbudsController.muteLeft(null, isLeftEnabled);
                    }
                } else if (id == IdRes.image_mute_right || id == IdRes.button_mute_right) {
                    boolean isRightEnabled = !Application.coreService.deviceInfo.rightMuteOn;
                    com.bumptech.glide.c_2.N("3052", "311", null, isRightEnabled ? "a" : "b");
                    if (Application.coreService.deviceInfo.rightWearing && !FeatureFlags.isSupported(ring_on_wearing)) {
                        Logger2.log("Berry_FindMyEarbudsActivity", "onClick:: isWearRightDevice false");
                    } else {
                        FindMyEarbudsController.muteRight(null, isRightEnabled);
                    }
                }
                break;
            }
            case 12: {
                Logger2.log("Berry_HearingEnhancementsActivity", "AmplifyAmbientSoundSwitch.onClick");
                HearingEnhancementsActivity hearingEnhancementsActivity = (HearingEnhancementsActivity)target;
                // Flips the switch in code, so any change listener on it reacts as it would to a
                // user toggle.
                SwitchCompat switchCompat = hearingEnhancementsActivity.ancWithOneEarbudSwitch;
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
            }
            case 13:
                ((Runnable)target).run();
                break;
            case 14: {
                SeslSwitchBar seslSwitchBar = (SeslSwitchBar)target;
                // Nothing happens when the bar has no switch or its switch is disabled, so tapping
                // the bar cannot flip a disabled switch.
                if (seslSwitchBar.u == null) return;
                if (!seslSwitchBar.u.isEnabled()) return;
                SeslToggleSwitch seslToggleSwitch = seslSwitchBar.u;
                seslToggleSwitch.setChecked(!seslToggleSwitch.isChecked());
                break;
            }
            default: {
                // Collapses the action view the toolbar currently has expanded; with no presenter
                // or no expanded item the click is ignored.
                ExpandedActionViewMenuPresenter presenter = ((Toolbar)target).i0;
                if (presenter != null) {
                    menuItem = presenter.currentExpandedItem;
                }
                if (menuItem == null) return;
                menuItem.collapseActionView();
            }
        }
    }
}
