/*
 * Runs the home screen for one paired earbud device. It shows a battery panel, a device image,
 * rename, connect and unpair controls, and a scrolling list of feature cards. onCreate binds the
 * views, builds the card list and the keep-dry dialog, stores the auto-update state and registers
 * two broadcast receivers and a content observer, which onDestroy releases. Each onResume reads
 * Application.coreService.deviceInfo and PreferenceStore to redraw the battery, image and button
 * state, syncs device lists, and decides which dialogs to show: emergency update, privacy
 * re-agreement, device association, background update agreement and lost mode. Launch intents from
 * onCreate and onNewIntent both pass through handleIntent2, which can scroll to a searched view
 * and start an automatic connection through onShow's path.
 */
package com.samsung.accessory.hearablemgr.module.home.activity;

import app.filter.DatabaseConfiguration;

import alert.AlertParams;
import dialog.AlertDialogBuilder;
import android.app.AlertDialog;

import app.fmm.task.FmmCommandTask;

import app.search.SearchResultAdapter;

import app.syvelor.CountryCodeSet;
import app.syvelor.CoreService;

import app.cache.AppLogger;

import O2.C0_2;
import O2.C_2;
import O2.D_2;
import O2.F_2;
import O2.w_2;

import app.res.DimenIds;
import res.DrawableRes;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import appregistry.AppInfo;

import ui.UiUtil;

import app.intent.AddressMasker;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;

import app.ui.aboutmenu.ByteLengthFilter;
import app.ui.aboutmenu.DialogDismissListener;
import app.ui.aboutmenu.ActivityLengthFilter;
import app.ui.aboutmenu.EditTextWatcher;
import app.ui.aboutmenu.InvalidCharacterFilter;

import activity.PermissionCheckActivity;

import app.onboarding.OobeCheckItem;

import app.task.DispatchTask;

import app.html.SearchUtil;

import app.home.ui.HomeActionReceiver2;
import app.home.ui.HomeClickListener;
import app.home.ui.DeviceRenameDialogListener;
import app.home.ui.ListItemSpacing;
import app.home.ui.ToggleLayoutManager;

import app.home.cardui.CardAdapterBase;
import app.home.cardui.CardListener;

import app.home.handlers.AutoUpdateDialogClickListener;
import app.home.handlers.FmeResponseHandler;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;

import app.galteto.receiver.DialogButtonListener;

import app.galteto.util.GaltetoUtils;

import app.view.BluetoothManager;
import app.view.PreferenceStore;

import app.common.AppHelper;

import app.dashboard.RetryDialogClickListener;

import app.core.MultiTypeHolder;

import app.bluetooth.BluetoothLeAudioStates;

import app.teldaren.ReAgreeingDialog;

import app.accessibility.BerryUtil;

import alrenia.tasks.BluetoothDeviceChecker;
import alrenia.tasks.DbChangeObserver;
import alrenia.tasks.UnpairedCleanupTask;

import sellout.register.SellOutUtil;

import berry.dashboard.DashboardHelper;

import ui.searchable.holder.SwitchCheckedListener;

import dispatch.TaskRunnable;

import app.uhq.UhqSupport;

import app.stream.StreamSkipper;

import app.scroll.ScrollTask;

import applog.AppLog;
import app.device.DeviceRepository;

import app.devicename.DeviceNameStore;

import logging.DebugLog;
import app.radio.RadioUtil;

import text.TextBuilder;
import app.settings.EarBudsInfo;

import app.fotaprovider.FotaProviderApp;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.BatteryProgressBar;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.service.RemoveTaskMonitor;
import com.samsung.accessory.hearablemgr.module.home.AppSettingsActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardAccessibility;
import com.samsung.accessory.hearablemgr.module.home.card.CardAutoUpdateFota;
import com.samsung.accessory.hearablemgr.module.home.card.CardFitTest;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuControl;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuEarbuds;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuFeatures;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuOtherApps;
import com.samsung.accessory.hearablemgr.module.home.card.CardNoiseControls;
import com.samsung.accessory.hearablemgr.module.home.card.CardTips;
import com.samsung.accessory.hearablemgr.module.home.customView.OnResumeLauncher;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import logging.LogUtil;
import logging.Logger2;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import compat.ReceiverCompat;

public class HomeOneUI8xActivity extends PermissionCheckActivity implements CardListener {

    /**
     * Set to this in onCreate and used as the context when updateTipCard2 checks for and builds a
     * CardTips; it is null before onCreate.
     */
    public HomeOneUI8xActivity activityInstance;
    /**
     * Assigned 0 in the static block near the end of the class.
     */
    public static final int defaultFlag;

    /**
     * Root layout whose padding changes with orientation. Its portrait padding is first copied
     * into layoutPadding so it can be restored after landscape.
     */
    public RelativeLayout parentLayout;

    public TextView appNameText;

    /**
     * updateUI2 drops the whole panel to alpha 0.4 while the device is disconnected or not ready,
     * and restores alpha 1.0 otherwise. The primary row shows a combined, left-only or right-only
     * reading, or the left bud when both report. The secondary row is used only when both buds
     * report. The case row depends on bud placement.
     */
    public View batteryInfoLayout;
    public View batteryPrimaryLayout;
    public View batterySecondaryLayout;
    public View batteryCaseLayout;

    public ImageView primaryBatteryIcon;
    public ImageView secondaryBatteryIcon;
    public ImageView caseBatteryIcon;

    /**
     * The primary charging icon follows leftCharging in the combined and left cases and
     * rightCharging in the right-only case. The extended icon is shown only in the combined case,
     * where it follows rightCharging.
     */
    public ImageView primaryChargingIcon;
    public ImageView primaryExtendedChargingIcon;
    public ImageView secondaryChargingIcon;
    public ImageView caseChargingIcon;

    public TextView primaryBatteryText;
    /**
     * Shown only in the combined battery case, where it holds the right label after a primary text
     * of the left label plus " · ".
     */
    public TextView primaryExtendedBatteryText;
    public TextView secondaryBatteryText;
    public TextView caseBatteryText;

    /**
     * Percentage texts are formatted with "%d%%" in the device locale, so a reading of 85 shows as
     * "85%". They are hidden in the disconnected layout.
     */
    public TextView primaryBatteryInfo;
    public TextView secondaryBatteryInfo;
    public TextView caseBatteryInfo;

    /**
     * Each bar receives the raw battery value as a float. While disconnected or not ready, all
     * three are reset to 0.
     */
    public BatteryProgressBar primaryBatteryProgress;
    public BatteryProgressBar secondaryBatteryProgress;
    public BatteryProgressBar caseBatteryProgress;

    /**
     * updateUI2 shows deviceImage only while connected, and shows the disconnected frame and text
     * only while not connected.
     */
    public ImageView deviceImage;
    public ImageView deviceImageDisconnected;
    public View deviceImageDisconnectedFrame;
    public TextView disconnectedText;

    /**
     * Visibility is decided once in onCreate. It is visible only when launched from Bluetooth
     * settings, or from the widget while not connected.
     */
    public View btFunctionLayout;
    public ImageView renameImageView;
    /**
     * Swaps between connect and disconnect icon and label. Both are hidden while the connection
     * state value is 1 or 3 and a progress view takes their place.
     */
    public ImageView connectImageView;
    public TextView connectTextView;

    /**
     * Rename dialog views. showEditDialog replaces them each time the dialog is built, so they
     * refer to the most recent dialog.
     */
    public TextView invalidReasonText;
    public EditText deviceNameEdit;
    /**
     * Cleared by onRenameCanceled when the rename dialog is cancelled.
     */
    public boolean isAlertDialogShowing;
    /**
     * The rename dialog's positive button. It is enabled at open time only if the prefilled name
     * is not blank.
     */
    public Button renameOkButton;

    /**
     * Read from DeviceRepository for the current address each time the rename dialog opens.
     */
    public int savedDeviceValue;
    /**
     * onResume asks it to launch its plugin when needToLaunch is true. onDestroy removes its
     * resume observer from this activity's lifecycle and its background observer from the process
     * lifecycle.
     */
    public final OnResumeLauncher homeCustomViewHelper = new OnResumeLauncher(this);
    /**
     * Starts as "message" and is replaced by the repository entry's string form when the rename
     * dialog opens. That string becomes the prefilled, fully selected text.
     */
    public String lastMessage = "message";
    /**
     * True when the current name still has characters after all spaces are removed. For example "
     * " gives false and " ab " gives "ab", length 2, so true.
     */
    public boolean renameEnabled = false;
    /**
     * Delay in milliseconds before the task holding the InputMethodManager runs after the rename
     * dialog is shown.
     */
    public final long renameDelayMillis = 100L;

    /**
     * Content URI watched by contentObserver. onCreate registers it with descendant notifications
     * on, and onDestroy unregisters it.
     */
    public final Uri bluetoothSupportUri = Uri.parse("content://com.samsung.accessory.budsunitemgr.contentprovider.BluetoothSupportProvider");

    public ImageView searchButton;
    /**
     * onCreate builds the adapter and cardList from the same ArrayList. updateTipCard2 inserts
     * through adapter.items and onHide removes through the adapter.
     */
    public RecyclerView cardRecyclerView;
    public SearchResultAdapter cardAdapter;
    /**
     * Card order is noise controls, control menu, features, accessibility, other apps, earbuds.
     * updateTipCard2 and onHide read index 0, so the list must never be empty or get(0) throws
     * IndexOutOfBoundsException.
     */
    public ArrayList cardList;
    /**
     * emergencyFotaDialog is rebuilt on each call. keepDryDialog is built once in onCreate and
     * shown on a status alert intent. lostModeDialog is built lazily once and reused.
     */
    public AlertDialog emergencyFotaDialog;
    public AlertDialog keepDryDialog;
    public AlertDialog lostModeDialog;

    /**
     * Reused while it is showing; onResume creates a new one only when none exists or the last one
     * is no longer showing.
     */
    public ReAgreeingDialog reAgreeingDialog;
    public DatabaseConfiguration connectRequest;

    /**
     * Looks up the remote device for the stored address and removes its bond when a device object
     * is returned. finishAffinity then closes this activity and those beneath it in the task,
     * whether or not a device was found.
     */
    public static void unpairDevice(HomeOneUI8xActivity activity) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(AppInfo.getDeviceAddress());
        if (device != null) {
            Logger2.info("Berry_HomeOneUI8xActivity", "unpairDevice successfull");
            device.removeBond();
        }
        activity.finishAffinity();
    }

    /** The rename dialog was cancelled, so none is showing any more. */
    public static void onRenameCanceled(HomeOneUI8xActivity activity) {
        activity.isAlertDialogShowing = false;
    }

    /**
     * Builds and shows the rename dialog. The stored value and current name come from
     * DeviceRepository. The name is prefilled and selected, the input filters and keyboard options
     * are set, and the positive button is enabled only for a non-blank name. Cancel, rename and
     * dismiss are handled by separate listener objects. A delayed task receives the
     * InputMethodManager once the dialog is up.
     */
    public static void showEditDialog(HomeOneUI8xActivity activity, View anchor) {
        com.bumptech.glide.c_2.N("event8139", "800", null, null);

        Logger2.debug("Berry_HomeOneUI8xActivity", "editDialog");

        activity.savedDeviceValue = DeviceRepository.forAddress(AppInfo.getDeviceAddress()).getSavedValue();
        activity.lastMessage = DeviceRepository.forAddress(AppInfo.getDeviceAddress()).toString();

        View dialogView = View.inflate(activity, LayoutRes.edit_text_rename, null);
        activity.invalidReasonText = (TextView)dialogView.findViewById(IdRes.text_invalid_reason);

        InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
        activity.deviceNameEdit = (EditText)dialogView.findViewById(IdRes.editText_device_name);
        activity.deviceNameEdit.setText(activity.lastMessage);
        activity.deviceNameEdit.requestFocus();
        activity.deviceNameEdit.selectAll();
        BluetoothDevice device = AddressMasker.getBluetoothDevice(AppInfo.getDeviceAddress());
        // nameFilter always runs first. The length filter depends on the device: LE Audio gets
        // leAudioNameFilter, and classic or an unresolved address gets classicNameFilter. For
        // example a null device makes the condition false, so classicNameFilter is used.
        activity.deviceNameEdit.setFilters(new InputFilter[]{activity.nameFilter, (device == null ? false : BerryUtil.isLeAudio(device)) ? activity.leAudioNameFilter : activity.classicNameFilter});
        // Private IME options ask the keyboard to turn off prediction, emoticons, images, stickers
        // and GIFs for this field.
        activity.deviceNameEdit.setPrivateImeOptions("inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");
        // The watcher is added after setText, so the prefill does not pass through it. That is why
        // the next line computes the initial enabled state by hand.
        activity.deviceNameEdit.addTextChangedListener(new EditTextWatcher(activity, 1));
        // replaceAll(" ", "") strips only the space character, so other whitespace still counts as
        // content.
        activity.renameEnabled = activity.deviceNameEdit.getText().toString().replaceAll(" ","").length()>0;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.params.title = activity.getString(StringRes.about_earbuds_edit_title);
        builder.params.view = dialogView;
        builder.setNegativeButton(activity.getApplicationContext().getString(StringRes.cancel), new DialogButtonListener(17));
        builder.setPositiveButton(StringRes.about_earbuds_edit_rename, new DeviceRenameDialogListener(activity, 0));
        // Dismissal, whether from a button, cancel or back, goes to a DialogDismissListener bound
        // to this activity.
        builder.params.onDismissListener = new DialogDismissListener(2, activity);
        builder.params.cancelable = true;
        AlertDialog dialog = builder.create();
        dialog.show();
        // The window resizes rather than hiding the field behind the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // -1 is DialogInterface.BUTTON_POSITIVE. AlertDialog.getButton returns the button only
        // after show(), so this must follow dialog.show().
        activity.renameOkButton = dialog.getButton(-1);
        activity.renameOkButton.setEnabled(activity.renameEnabled);
        // Posted on the edit field after renameDelayMillis (100 ms), so it runs once the dialog
        // window and its soft-input mode are in place.
        activity.deviceNameEdit.postDelayed(new TaskRunnable(18, activity, imm, false), activity.renameDelayMillis);

    }

    /**
     * Handles the toolbar up action by finishing this activity and reporting the event as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        com.bumptech.glide.c_2.N("1000", "102", null, null);
        finish();
        return true;
    }

    /**
     * Acts only when the core service is connected and its backgroundFotaActive flag is set. The
     * first-time preference decides the path. If first and the feature flag is on, the country
     * code chooses between silently disagreeing and showing the agreement dialog. If first and the
     * flag is off, nothing changes. If not first and the flag is off, the preference is reset to
     * true so the flow can run again later.
     */
    public final void showBackgroundFotaAgreeDialog() {
        Log.i("Berry_HomeOneUI8xActivity", "checkBackGroundFotaAgreeDialog()");
        CoreService coreService = Application.coreService;
        if (coreService.isConnected() && coreService.backgroundFotaActive) {
            Logger2.debug("Berry_HomeActivityModel", "backGroundFotaAgree");
            // Defaults to true when never stored, so a fresh install takes the first-time path.
            boolean isFirst = PreferenceStore.getBoolean("preference_first_background_fota_support", true);
            Feature feature = Feature.BACKGROUND_AUTO_FOTA;
            if (isFirst) {
                if (FeatureFlags.isEnabled(feature)) {
                    String countryCode = DeviceUtils.getCountryCode();
                    // When the country code is in set 2, auto update is marked not agreed and the
                    // first-time flag is cleared, with no dialog shown.
                    if (Boolean.valueOf(new CountryCodeSet(2).contains(countryCode)).booleanValue()) {
                        TermsAndConditionsActivity.setAutoUpdateAgreed(false);
                        PreferenceStore.putBoolean("preference_first_background_fota_support", false);
                    } else {
                        // Otherwise auto update is marked agreed, the first-time flag is cleared,
                        // the stored auto-update state becomes 0 in both preference stores, and
                        // the agreement dialog is shown.
                        TermsAndConditionsActivity.setAutoUpdateAgreed(true);
                        Logger2.debug("Berry_HomeActivityModel", "backgroundFotaDialog");
                        PreferenceStore.putBoolean("preference_first_background_fota_support", false);
                        DebugLog.log("set autoUpdateState to ".concat(AppLog.stateName(1)));
                        // The key is removed before putInt within one editor and applied
                        // asynchronously. A null preferences object skips the provider write, but
                        // the local store is still updated below.
                        SharedPreferences sharedPreferences = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                            editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
                            editor.apply();
                        }
                        PreferenceStore.putInt("preference_fota_process.auto_update_state", 0);
                        String countryCode2 = DeviceUtils.getCountryCode();
                        // The shared static dialog is dismissed only while showing and attached to
                        // an owner activity that is not finishing. Otherwise the old reference is
                        // simply overwritten when the new dialog is stored below.
                        Dialog alertDialog = UhqSupport.backgroundFotaDialog;
                        if (alertDialog != null && alertDialog.isShowing()) {
                            Dialog alertDialog2 = UhqSupport.backgroundFotaDialog;
                            if (alertDialog2 != null && alertDialog2.getOwnerActivity() != null && !UhqSupport.backgroundFotaDialog.getOwnerActivity().isFinishing()) {
                                UhqSupport.backgroundFotaDialog.dismiss();
                                UhqSupport.backgroundFotaDialog = null;
                            }
                        }
                        AlertDialogBuilder builder = new AlertDialogBuilder(this);
                        String title = getString(StringRes.software_update_auto_update_title);
                        AlertParams params = builder.params;
                        params.title = title;
                        View dialogView = View.inflate(this, LayoutRes.dialog_automatic_update_agree, null);
                        TextView popupMessage = (TextView)dialogView.findViewById(IdRes.popup_message_textview);
                        View checkboxItem = dialogView.findViewById(IdRes.checkbox_item_auto_update);
                        // The auto-update checkbox starts checked unless the country code is in
                        // set 3. The same OobeCheckItem is handed to the continue button's
                        // listener, which reads it when pressed.
                        OobeCheckItem oobeCheckItem = new OobeCheckItem(checkboxItem, StringRes.automatic_updates, !(new CountryCodeSet(3).contains(countryCode2)), null, new SwitchCheckedListener(1), null);
                        checkboxItem.setVisibility(0);
                        params.view = dialogView;
                        popupMessage.setText(new StringBuilder().append(getString(StringRes.automatic_updates_popup_desc1)).append("\n\n").append(getString(StringRes.automatic_updates_popup_desc2)));
                        builder.setPositiveButton(StringRes._continue, new AutoUpdateDialogClickListener(oobeCheckItem, 1));
                        // Stored in a static field on UhqSupport, so a later call, even from
                        // another activity instance, can find and dismiss this dialog.
                        UhqSupport.backgroundFotaDialog = builder.create();
                        UhqSupport.backgroundFotaDialog.show();
                    }
                }
            } else {
                // Not the first time and the feature flag is off: the first-time flag is set back
                // to true so the dialog can appear again once the feature is enabled.
                if (!FeatureFlags.isEnabled(feature)) {
                    PreferenceStore.putBoolean("preference_first_background_fota_support", true);
                }
            }
        }
    }

    /**
     * Any showing emergency dialog is dismissed first, then a new one with update and later
     * buttons replaces the field. Because onResume calls this on every resume while an emergency
     * update runs, each resume shows a fresh dialog.
     */
    public final void emergencyFotaDialog() {
        Log.i("Berry_HomeOneUI8xActivity", "emergencyFotaDialog");
        Dialog alertDialog = this.emergencyFotaDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.emergencyFotaDialog.dismiss();
            this.emergencyFotaDialog = null;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(StringRes.fota_miss_match_version_title);
        builder.setMessage(StringRes.fota_miss_match_version_content);
        builder.setPositiveButton(StringRes.update, new DialogButtonListener(20));
        builder.setNegativeButton(StringRes.later, new DialogButtonListener(21));
        this.emergencyFotaDialog = builder.create();
        this.emergencyFotaDialog.show();
    }

    /**
     * Processes a launch or new intent in three stages. A status alert shows the keep-dry dialog
     * and stops there. Otherwise search intents trigger delayed command and scroll tasks. Finally
     * an automatic connection is requested unless the user disconnected, the launch source has no
     * connected profile, or the device is already connected. A null intent is logged and ignored.
     */
    public final void handleIntent2(Intent intent) {
        if (intent == null) {
            Log.e("Berry_HomeOneUI8xActivity", "handleIntent() : intent == null");
            return;
        }

        String action = intent.getAction();
        AppLog.logWithTag("handleIntent() ", action, "Berry_HomeOneUI8xActivity");

        // Status alert: keepDryDialog is shown only if it exists and is not already showing. This
        // branch always returns, skipping search handling and auto-connect.
        if (action != null && action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_ALERT")) {
            if (this.keepDryDialog != null && !this.keepDryDialog.isShowing()) {
                this.keepDryDialog.show();
                return;
            }
            return;
        }

        // A search intent gets an FmmCommandTask posted 1000 ms later on a Handler for the current
        // thread's looper.
        if (SearchUtil.checkIntentDataForSearch(intent)) {
            new Handler().postDelayed(new FmmCommandTask(this, 22, intent), 1000L);
        } else {
            Log.i("Berry_HomeOneUI8xActivity", "onResume : Intent is not from the search Activity");
        }

        // The click id is the name of an IdRes field. For example "recycler_view" resolves by
        // reflection to IdRes.recycler_view, and that int becomes the target of a ScrollTask
        // posted 400 ms later.
        String clickId = SearchUtil.getClickIdFromIntent(intent);
        AppLogger.logMessage("Berry_HomeOneUI8xActivity", "performScrollFeedback view id : " + clickId);
        View scrollView = (NestedScrollView)findViewById(IdRes.nested_scroll);
        if (!TextUtils.isEmpty(clickId)) {
            try {
                // getDeclaredField throws NoSuchFieldException for a name with no matching field.
                // The catch logs it and skips scrolling, and processing continues to auto-connect.
                // For a static field, getInt ignores its argument.
                Field field = IdRes.class.getDeclaredField(clickId);
                scrollView.postDelayed(new ScrollTask(this, scrollView, field.getInt(field), 6), 400L);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Logger2.debug("Berry_HomeOneUI8xActivity", "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            AppLogger.logMessage("Berry_HomeOneUI8xActivity", "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
        }

        // Auto-connect is skipped only when the AUTO_CONNECT extra is false and the user
        // previously disconnected. If either the extra is true or no user disconnect is stored, it
        // proceeds.
        if (!intent.getBooleanExtra("HomeActivity.extra.AUTO_CONNECT", false) && PreferenceStore.getBoolean("home_activity.disconnected_by_user", false)) {
            return;
        }

        Log.i("Berry_HomeOneUI8xActivity", "Handle auto connect");
        if (PreferenceStore.getBoolean("preference_launch_from_bluetooth_settings", false) || "WIDGET".equals(PreferenceStore.getString("preference_launch_from", ""))) {
            BluetoothDevice device = AddressMasker.getBluetoothDevice(AppInfo.getDeviceAddress());
            BluetoothManager bm = Application.bluetoothManager;
            // A launch from Bluetooth settings or the widget auto-connects only if headset, A2DP
            // or LE Audio already reports STATE_CONNECTED. If none does, the launch does not start
            // a connection.
            if (bm.getHeadsetConnectionState(device) != BluetoothProfile.STATE_CONNECTED && bm.getA2dpConnectionState(device) != BluetoothProfile.STATE_CONNECTED && BluetoothLeAudioStates.getIntegratedState(device) != BluetoothProfile.STATE_CONNECTED) {
                Log.i("Berry_HomeOneUI8xActivity", "Block auto connect in case do not have any profile connected if start from Bluetooth Setting or Widget");
                return;
            }
        }
        // No request is made when the core service is already connected to the stored address.
        if (Application.coreService.isConnectedTo(AppInfo.getDeviceAddress())) {
            return;
        }
        Log.i("Berry_HomeOneUI8xActivity", "handleIntent() : AUTO_CONNECT");
        // Posted rather than run inline, so it executes after the current lifecycle callback
        // returns.
        new Handler().post(new DispatchTask(20, this));
    }

    /**
     * Builds the large title. The default is the device-name string, with the lost-mode text in
     * parentheses appended while lost-device mode is on. A non-empty custom name for the address
     * replaces it entirely, lost-mode suffix included. Any Throwable from the lookup is logged and
     * the default stays.
     */
    public final void updateTitle() {
        String title;
        String title2 = getString(StringRes.device_name);
        if (AppHelper.isLostDeviceMode()) {
            title = TextBuilder.withPrefix(title2, "(").append(getString(StringRes.lost_mode)).append(")").toString();
        } else {
            title = title2;
        }
        try {
            String deviceName = DeviceNameStore.getCustomName(AppInfo.getDeviceAddress());
            if (!TextUtils.isEmpty(deviceName)) {
                title = deviceName;
            }
        } catch (Throwable tr) {
            AppLog.logException("setTitle() : Exception : ", "Berry_HomeOneUI8xActivity", tr);
        }
        ((TextView)findViewById(IdRes.text_app_name_large)).setText(title);
    }

    /**
     * The dialog is shown only when all three hold: connected, lost-device mode on, and the
     * per-device notice flag set. When lost mode is off and the dialog is showing, it is dismissed
     * and the per-device flag cleared. The flag is not cleared if the dialog was not showing.
     */
    public final void showLostDeviceDialog() {
        if (!Application.coreService.isConnected() || !AppHelper.isLostDeviceMode() || !PreferenceStore.getBooleanForDevice("fmm_check_notice_lost_device", Application.coreService.deviceInfo.deviceAddress, false)) {
            if (!AppHelper.isLostDeviceMode() && this.lostModeDialog != null && this.lostModeDialog.isShowing()) {
                this.lostModeDialog.dismiss();
                PreferenceStore.putBooleanForDevice("fmm_check_notice_lost_device", false, Application.coreService.deviceInfo.deviceAddress, false);
                return;
            }
            return;
        }
        // Built once, with a single OK button and no cancel, then reused on later calls.
        if (this.lostModeDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            String message = getString(StringRes.alert_location_earbuds_lost);
            AlertParams params = builder.params;
            params.message = message;
            builder.setPositiveButton(StringRes.ok, new DialogButtonListener(23));
            params.cancelable = false;
            AlertDialog alertDialog = builder.create();
            this.lostModeDialog = alertDialog;
        }
        // isShowing guards against calling show twice on the same dialog.
        if (!this.lostModeDialog.isShowing()) {
            this.lostModeDialog.show();
        }
    }

    /**
     * When the first card is already a tips card, that card is released. Otherwise a new CardTips
     * is inserted at index 0 only when CardTips reports at least one tip for this activity. Reads
     * cardList.get(0), so it requires a non-empty list.
     */
    public final void updateTipCard2() {
        Log.i("Berry_HomeOneUI8xActivity", "updateTipCard()");
        CardAdapterBase firstCard = (CardAdapterBase)this.cardList.get(0);
        if (firstCard instanceof CardTips) {
            firstCard.release();
        } else if (CardTips.hasAnyTipCard(activityInstance)) {
            SearchResultAdapter adapter = this.cardAdapter;
            CardTips tips = new CardTips(activityInstance);
            // Changes go through the adapter's own item list, followed by notifyDataSetChanged so
            // the RecyclerView rebinds every row.
            ArrayList cards = (ArrayList)adapter.items;
            // Put the tips card on top only once
            if (!cards.contains(tips)) {
                cards.add(0, tips);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Redraws the home screen from Application.coreService state. The steps are the battery panel,
     * the device image by colour code, a release call on every card, rename, connect and unpair
     * controls, connected and disconnected visuals, and finally the connect progress indicator by
     * connection state. It reads many view fields, so it may run only after onCreate.
     */
    public final void updateUI2() {
        Log.i("Berry_HomeOneUI8xActivity", "updateUI()");
        EarBudsInfo deviceInfo = Application.coreService.deviceInfo;
        Log.i("Berry_HomeOneUI8xActivity", "updateBatteryInfo() :");
        Log.i("Berry_HomeOneUI8xActivity", " - isConnected = " + Application.coreService.isConnected());
        Log.i("Berry_HomeOneUI8xActivity", " - isExtendedStatusReady = " + Application.coreService.backgroundFotaActive);
        Log.i("Berry_HomeOneUI8xActivity", " - batteryL = " + deviceInfo.batteryL);
        Log.i("Berry_HomeOneUI8xActivity", " - batteryR = " + deviceInfo.batteryR);
        Log.i("Berry_HomeOneUI8xActivity", " - batteryI = " + deviceInfo.batteryIntegrated);
        Log.i("Berry_HomeOneUI8xActivity", " - batteryCase = " + deviceInfo.batteryCase);
        Log.i("Berry_HomeOneUI8xActivity", " - isCoupled = " + deviceInfo.coupled);
        Log.i("Berry_HomeOneUI8xActivity", " - placementL = " + deviceInfo.placementLeft);
        Log.i("Berry_HomeOneUI8xActivity", " - placementR = " + deviceInfo.placementRight);
        Log.i("Berry_HomeOneUI8xActivity", " - deviceColor = " + deviceInfo.deviceColor);

        Locale locale = DeviceUtils.getLocale();
        caseBatteryIcon.setImageResource(DrawableRes.ic_battery_case);
        // Disconnected or not ready, where the ready check uses the same flag logged above as
        // extended status ready. All three rows are shown as labelled placeholders with zero
        // progress and no percentage, and the panel is dimmed to 0.4.
        if (!Application.coreService.isConnected() || !Application.coreService.backgroundFotaActive) {
            batteryPrimaryLayout.setVisibility(0);
            primaryBatteryIcon.setImageResource(DrawableRes.ic_battery_left);
            primaryBatteryProgress.setProgress(0.0f);
            primaryBatteryText.setVisibility(0);
            primaryBatteryText.setText(getString(StringRes.tips_device_left2));
            primaryChargingIcon.setVisibility(8);
            primaryExtendedBatteryText.setVisibility(8);
            primaryExtendedChargingIcon.setVisibility(8);
            primaryBatteryInfo.setVisibility(8);
            secondaryBatteryProgress.setProgress(0.0f);
            batterySecondaryLayout.setVisibility(0);
            secondaryBatteryIcon.setImageResource(DrawableRes.ic_battery_right);
            secondaryBatteryInfo.setVisibility(8);
            secondaryBatteryText.setText(getString(StringRes.tips_device_right2));
            secondaryChargingIcon.setVisibility(8);
            caseBatteryProgress.setProgress(0.0f);
            batteryCaseLayout.setVisibility(0);
            caseChargingIcon.setVisibility(8);
            caseBatteryInfo.setVisibility(8);
            caseBatteryText.setText(getString(StringRes.widget_cradle));
            batteryInfoLayout.setAlpha(0.4f);
        } else {
            batteryInfoLayout.setAlpha(1.0f);
            // A positive combined reading uses one row with both labels and one percentage, and
            // hides the secondary row. For example batteryIntegrated 70 shows "70%" with left
            // charging on the first icon and right charging on the extended icon.
            if (deviceInfo.batteryIntegrated > 0) {
                batteryPrimaryLayout.setVisibility(0);
                primaryBatteryIcon.setImageResource(DrawableRes.ic_battery_left_right);
                primaryBatteryProgress.setProgress(deviceInfo.batteryIntegrated);
                primaryChargingIcon.setVisibility(deviceInfo.leftCharging ? 0 : 8);
                primaryBatteryText.setVisibility(0);
                primaryBatteryText.setText(getString(StringRes.tips_device_left2) + " · ");
                primaryExtendedChargingIcon.setVisibility(deviceInfo.rightCharging ? 0 : 8);
                primaryExtendedBatteryText.setVisibility(0);
                primaryExtendedBatteryText.setText(getString(StringRes.tips_device_right2));
                primaryBatteryInfo.setVisibility(0);
                primaryBatteryInfo.setText(String.format(locale, "%d%%", new Object[]{deviceInfo.batteryIntegrated}));
                batterySecondaryLayout.setVisibility(8);
                LogUtil.logWithValue(new StringBuilder("updateBatteryInfo() : batteryI = "), deviceInfo.batteryIntegrated, "Berry_HomeOneUI8xActivity");
            } else if (deviceInfo.batteryL <= 0 || deviceInfo.batteryR <= 0) {
                if (deviceInfo.batteryL > 0) {
                    batteryPrimaryLayout.setVisibility(0);
                    primaryBatteryIcon.setImageResource(DrawableRes.ic_battery_left);
                    primaryBatteryProgress.setProgress(deviceInfo.batteryL);
                    primaryChargingIcon.setVisibility(deviceInfo.leftCharging ? 0 : 8);
                    primaryBatteryText.setVisibility(0);
                    primaryBatteryText.setText(getString(StringRes.tips_device_left2));
                    primaryBatteryInfo.setVisibility(0);
                    primaryBatteryInfo.setText(String.format(locale, "%d%%", new Object[]{deviceInfo.batteryL}));
                    primaryExtendedChargingIcon.setVisibility(8);
                    primaryExtendedBatteryText.setVisibility(8);
                    batterySecondaryLayout.setVisibility(8);
                    LogUtil.logWithValue(new StringBuilder("updateBatteryInfo() : batteryL = "), deviceInfo.batteryL, "Berry_HomeOneUI8xActivity");
                } else if (deviceInfo.batteryR > 0) {
                    batteryPrimaryLayout.setVisibility(0);
                    primaryBatteryIcon.setImageResource(DrawableRes.ic_battery_right);
                    primaryBatteryProgress.setProgress(deviceInfo.batteryR);
                    primaryChargingIcon.setVisibility(deviceInfo.rightCharging ? 0 : 8);
                    primaryBatteryText.setVisibility(0);
                    primaryBatteryText.setText(getString(StringRes.tips_device_right2));
                    primaryBatteryInfo.setVisibility(0);
                    primaryBatteryInfo.setText(String.format(locale, "%d%%", new Object[]{deviceInfo.batteryR}));
                    primaryExtendedChargingIcon.setVisibility(8);
                    primaryExtendedBatteryText.setVisibility(8);
                    batterySecondaryLayout.setVisibility(8);
                    LogUtil.logWithValue(new StringBuilder("updateBatteryInfo() : batteryR = "), deviceInfo.batteryR, "Berry_HomeOneUI8xActivity");
                }
            } else {
                // Both buds report, so they get separate rows. For example L=80,R=75 shows "80%"
                // in the primary row and "75%" in the secondary row.
                batteryPrimaryLayout.setVisibility(0);
                primaryBatteryIcon.setImageResource(DrawableRes.ic_battery_left);
                primaryBatteryProgress.setProgress(deviceInfo.batteryL);
                primaryChargingIcon.setVisibility(deviceInfo.leftCharging ? 0 : 8);
                primaryBatteryText.setVisibility(0);
                primaryBatteryText.setText(getString(StringRes.tips_device_left2));
                primaryBatteryInfo.setVisibility(0);
                primaryBatteryInfo.setText(String.format(locale, "%d%%", new Object[]{deviceInfo.batteryL}));
                primaryExtendedChargingIcon.setVisibility(8);
                primaryExtendedBatteryText.setVisibility(8);
                secondaryBatteryProgress.setProgress(deviceInfo.batteryR);
                batterySecondaryLayout.setVisibility(0);
                secondaryBatteryIcon.setImageResource(DrawableRes.ic_battery_right);
                secondaryChargingIcon.setVisibility(deviceInfo.rightCharging ? 0 : 8);
                secondaryBatteryText.setVisibility(0);
                secondaryBatteryText.setText(getString(StringRes.tips_device_right2));
                secondaryBatteryInfo.setVisibility(0);
                secondaryBatteryInfo.setText(String.format(locale, "%d%%", new Object[]{deviceInfo.batteryR}));
                LogUtil.logWithValue(new StringBuilder("updateBatteryInfo() : batteryL = ").append(deviceInfo.batteryL).append(", batteryR = "), deviceInfo.batteryR, "Berry_HomeOneUI8xActivity");
            }
            // The case row is hidden only when both placement values are below 3. If either is 3
            // or more, for example left 3 and right 1, it shows the case battery and charging
            // state.
            if (deviceInfo.placementLeft < 3 && deviceInfo.placementRight < 3) {
                batteryCaseLayout.setVisibility(8);
            } else {
                batteryCaseLayout.setVisibility(0);
                caseBatteryProgress.setProgress(deviceInfo.batteryCase);
                caseChargingIcon.setVisibility(deviceInfo.caseCharging ? 0 : 8);
                caseBatteryInfo.setVisibility(0);
                caseBatteryText.setText(getString(StringRes.widget_cradle));
                caseBatteryInfo.setText(String.format(locale, "%d%%", new Object[]{deviceInfo.batteryCase}));
                LogUtil.logWithValue(new StringBuilder("updateBatteryInfo() : batteryCase = "), deviceInfo.batteryCase, "Berry_HomeOneUI8xActivity");
            }
        }
        // Any colour code not listed in the switch, including 0, keeps the white image.
        ImageView imageView = this.deviceImage;
        int drawableRes = DrawableRes.home_image_white;
        switch (Application.coreService.deviceInfo.deviceColor) {
            case 314:
                drawableRes = DrawableRes.home_image_black;
                break;
            case 316:
                drawableRes = DrawableRes.home_image_green;
                break;
            case 317:
                drawableRes = DrawableRes.home_image_violet;
                break;
            case 318:
                drawableRes = DrawableRes.home_image_tb;
                break;
            case 319:
                drawableRes = DrawableRes.home_image_mk;
                break;
            case 320:
                drawableRes = DrawableRes.home_image_absolute_black;
                break;
            case 321:
                drawableRes = DrawableRes.home_image_grey;
                break;
        }
        imageView.setImageResource(drawableRes);
        this.deviceImageDisconnected.setImageResource(DrawableRes.ic_battery_left_right);
        // Iterating a copy means a release() that modifies cardList cannot throw
        // ConcurrentModificationException here.
        Iterator<CardAdapterBase> it = new ArrayList<CardAdapterBase>(this.cardList).iterator();
        while (it.hasNext()) {
            it.next().release();
        }

        Log.i("Berry_HomeOneUI8xActivity", "updateLayoutBTFunction()");

        boolean isConnected = Application.coreService.isConnected();
        Log.i("Berry_HomeOneUI8xActivity", "updateRenameInLayoutBT()");
        // The rename area is enabled or disabled recursively with the connection. Its click
        // listener is cleared first and re-added only while connected, so a disconnected tap does
        // nothing.
        UiUtil.setEnabledRecursive(findViewById(IdRes.layout_rename_in_bt_function), isConnected);
        this.renameImageView.setAlpha(isConnected ? 1.0f : 0.4f);
        findViewById(IdRes.layout_rename_in_bt_function).setOnClickListener(null);
        if (isConnected) {
            findViewById(IdRes.layout_rename_in_bt_function).setOnClickListener(new HomeClickListener(this, 0));
        }
        // Connection is read again for the connect control. The click listener code differs by
        // state: 2 while connected and 3 while not.
        boolean isConnected2 = Application.coreService.isConnected();
        Log.i("Berry_HomeOneUI8xActivity", "updateIsConnectInLayoutBT()");
        connectImageView.setImageResource(isConnected2 ? DrawableRes.bluetooth_disconnect : DrawableRes.bluetooth_connect);
        connectTextView.setText(getString(isConnected2 ? StringRes.disconnect : StringRes.connect));
        if (isConnected2) {
            findViewById(IdRes.layout_connect_in_bt_function).setOnClickListener(new HomeClickListener(this, 2));
        } else {
            findViewById(IdRes.layout_connect_in_bt_function).setOnClickListener(new HomeClickListener(this, 3));
        }

        Log.i("Berry_HomeOneUI8xActivity", "updateUnpairInLayoutBT()");
        // Unpair keeps the same listener in every state.
        findViewById(IdRes.layout_unpair_in_bt_function).setOnClickListener(new HomeClickListener(this, 1));

        // Connected shows the device image. Otherwise the image is hidden and the disconnected
        // frame and text are shown instead.
        if (Application.coreService.isConnected()) {
            deviceImage.setVisibility(View.VISIBLE);
            deviceImageDisconnectedFrame.setVisibility(View.GONE);
            disconnectedText.setVisibility(View.GONE);
        } else {
            deviceImage.setVisibility(View.GONE);
            deviceImageDisconnectedFrame.setVisibility(View.VISIBLE);
            disconnectedText.setVisibility(View.VISIBLE);
        }
        Log.i("Berry_HomeOneUI8xActivity", "updateDrawerBadge()");
        PreferenceStore.getBooleanForDevice("preference_about_galaxy_wearable.existed_new_version_plugin", AppInfo.getDeviceAddress(), false);
        Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton()");
        // State value 2 is the branch logged as connected. There, progress is hidden and the
        // connect controls shown only once backgroundFotaActive is set, and the app name text is
        // shown unless an update check is pending.
        if (Application.coreService.getConnectionStateValue() == 2) {
            Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton(): State connected");
            if (Application.coreService.backgroundFotaActive) {
                Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton(): Extended status ready");
                findViewById(IdRes.progress_connect).setVisibility(8);
                connectTextView.setVisibility(0);
                connectImageView.setVisibility(0);
            }
            if (DashboardHelper.getCheckFotaUpdate2()) {
                Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton(): Fota update");
            } else if (Application.coreService.backgroundFotaActive) {
                Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton(): set ViewPager");
                appNameText.setVisibility(0);
            }
        } else {
            Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton(): Disconnect");
            // Values 1 and 3 show the progress indicator and hide the connect icon and text. Any
            // other value hides progress and shows both.
            if (Application.coreService.getConnectionStateValue() == 1 || Application.coreService.getConnectionStateValue() == 3) {
                Log.i("Berry_HomeOneUI8xActivity", "updateLayoutButton(): State: " + Application.coreService.getConnectionStateValue());
                findViewById(IdRes.progress_connect).setVisibility(0);
                connectTextView.setVisibility(8);
                connectImageView.setVisibility(8);
                Log.i("Berry_HomeOneUI8xActivity", "updateAppBarLayout - mAppBarSeslbar loading");
                return;
            }
            findViewById(IdRes.progress_connect).setVisibility(8);
            connectTextView.setVisibility(0);
            connectImageView.setVisibility(0);
        }
    }

    /**
     * Requests a connection to the stored device. Demo mode emulates a connection instead. With no
     * adapter it logs and stops. With the Bluetooth manager ready it connects all profiles,
     * falling back to the core service when that returns -1 or the device is null. If Bluetooth is
     * off it asks to turn it on, and if it is on but the manager is not ready it rebinds profiles
     * without connecting this time.
     */
    @Override
    public final void onShow() {
        Log.i("Berry_HomeOneUI8xActivity", "requestConnectToDevice()");
        if (DeviceUtils.isDemoMode()) {
            Application.coreService.emulateConnected2();
            return;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Log.e("Berry_HomeOneUI8xActivity", "requestConnectToDevice() : BluetoothUtil.getAdapter() == null");
            return;
        }

        BluetoothDevice device = AddressMasker.getBluetoothDevice(AppInfo.getDeviceAddress());
        if (Application.bluetoothManager.isReady()) {
            if (device != null) {
                // A result of -1 from connecting all profiles is the only value that triggers the
                // core service fallback.
                int result = new MultiTypeHolder(device).connectAllProfiles();
                if (result == -1) {
                    Application.coreService.connectToDevice2();
                }
            } else {
                Application.coreService.connectToDevice2();
            }
        } else if (!AddressMasker.isBluetoothEnabled()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage(StringRes.turn_on_bluetooth_q);
            builder.setPositiveButton(17039370, new RetryDialogClickListener(this, 1, device));
            builder.setNegativeButton(17039360, new DialogButtonListener(18));
            builder.show();
        } else {
            // Bluetooth is on but the manager is not ready. Profiles are rebound and no connection
            // is attempted in this call.
            Log.e("Berry_HomeOneUI8xActivity", "requestConnectToDevice() : BluetoothManager is NOT ready");
            Application.bluetoothManager.rebindProfiles();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Berry_HomeOneUI8xActivity", "onActivityResult() : " + requestCode + ", " + resultCode);
        // Request code 1 retries onShow. Every result, including code 1, is still passed to super
        // afterwards.
        switch (requestCode) {
            case 1:
                onShow();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("Berry_HomeOneUI8xActivity", "onConfigurationChanged()");
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gets a fixed 20, 0, 20, 5
        // pixel padding. Any other orientation restores the values saved in onCreate.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 2) {
            parentLayout.setPadding(20, 0, 20, 5);
        } else {
            parentLayout.setPadding(layoutPadding[0], layoutPadding[1], layoutPadding[2], layoutPadding[3]);
        }
        // Rebinds every card so they lay out again for the new configuration.
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_HomeOneUI8xActivity", "onCreate() : versionCode=2025112551");
        // The super call must precede setContentView and every findViewById below.
        super.onCreate(savedInstanceState);
        // Android 13, or Android 12L running the Tiramisu preview
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33 || (sdkInt >= 32 && kotlin.jvm.internal.Intrinsics.areEqual("Tiramisu", Build.VERSION.CODENAME))) {
            StreamSkipper.registerCallback(getOnBackInvokedDispatcher(), new p_2(1, this));
        }
        setContentView(LayoutRes.activity_home_one_ui_8);
        setToolbar((Toolbar)findViewById(IdRes.toolbar));
        // When the provider info object is null, the check counts as false, which lets the up
        // button show unless launched from the widget.
        F_2 featureProvider = (F_2)(w_2)C0_2.b(this).b;
        D_2 providerInfo = featureProvider.b;
        boolean featureEnabled = providerInfo != null ? ((C_2)providerInfo).b(this) : false;
        boolean isWidget = "WIDGET".equals(PreferenceStore.getString("preference_launch_from", ""));
        android.app.ActionBar appHelper = getActionBar();
        // requireNonNull makes onCreate fail with NullPointerException if this activity has no
        // action bar.
        Objects.requireNonNull(appHelper);
        // The up button is shown only when the feature check is false and the app was not
        // launched from the widget.
        appHelper.setDisplayHomeAsUpEnabled(!featureEnabled && !isWidget);
        activityInstance = this;
        this.parentLayout = (RelativeLayout)findViewById(IdRes.layout_parent);
        // Saved before the landscape override below, so the array always holds the layout's own
        // left, top, right and bottom padding for later restores.
        this.layoutPadding = new int[]{this.parentLayout.getPaddingLeft(), this.parentLayout.getPaddingTop(), this.parentLayout.getPaddingRight(), this.parentLayout.getPaddingBottom()};

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 2) {
            this.parentLayout.setPadding(20, 0, 20, 5);
        }

        // notifyForDescendants is true, so changes under paths below this URI also reach
        // contentObserver.
        getContentResolver().registerContentObserver(this.bluetoothSupportUri, true, this.contentObserver);

        this.appNameText = (TextView)findViewById(IdRes.text_app_name_large);

        this.deviceImage = (ImageView)findViewById(IdRes.device_image);
        this.deviceImageDisconnected = (ImageView)findViewById(IdRes.device_image_disconnected);
        this.deviceImageDisconnectedFrame = findViewById(IdRes.device_image_disconnected_frame);
        this.disconnectedText = (TextView)findViewById(IdRes.text_disconnected);

        this.batteryInfoLayout = findViewById(IdRes.layout_battery_info);
        this.batteryPrimaryLayout = findViewById(IdRes.layout_battery_primary);
        this.batterySecondaryLayout = findViewById(IdRes.layout_battery_secondary);
        this.batteryCaseLayout = findViewById(IdRes.layout_battery_case);

        this.primaryBatteryIcon = (ImageView)findViewById(IdRes.icon_battery_primary);
        this.secondaryBatteryIcon = (ImageView)findViewById(IdRes.icon_battery_secondary);
        this.caseBatteryIcon = (ImageView)findViewById(IdRes.icon_battery_case);

        this.primaryBatteryText = (TextView)findViewById(IdRes.text_battery_primary);
        this.primaryExtendedBatteryText = (TextView)findViewById(IdRes.text_battery_primary_extended);
        this.secondaryBatteryText = (TextView)findViewById(IdRes.text_battery_secondary);
        this.caseBatteryText = (TextView)findViewById(IdRes.text_battery_case);

        this.primaryBatteryInfo = (TextView)findViewById(IdRes.info_battery_primary);
        this.secondaryBatteryInfo = (TextView)findViewById(IdRes.info_battery_secondary);
        this.caseBatteryInfo = (TextView)findViewById(IdRes.info_battery_case);

        this.primaryChargingIcon = (ImageView)findViewById(IdRes.icon_battery_charging_primary);
        this.primaryExtendedChargingIcon = (ImageView)findViewById(IdRes.icon_battery_charging_primary_extended);
        this.secondaryChargingIcon = (ImageView)findViewById(IdRes.icon_battery_charging_secondary);
        this.caseChargingIcon = (ImageView)findViewById(IdRes.icon_battery_charging_case);

        this.primaryBatteryProgress = (BatteryProgressBar)findViewById(IdRes.progress_battery_primary);
        this.secondaryBatteryProgress = (BatteryProgressBar)findViewById(IdRes.progress_battery_secondary);
        this.caseBatteryProgress = (BatteryProgressBar)findViewById(IdRes.progress_battery_case);

        this.btFunctionLayout = findViewById(IdRes.layout_bt_function);

        this.renameImageView = (ImageView)findViewById(IdRes.rename_image_view);
        this.connectImageView = (ImageView)findViewById(IdRes.connect_image_view);
        this.connectTextView = (TextView)findViewById(IdRes.connect_text_view);

        this.searchButton = (ImageView)findViewById(IdRes.search_button);
        // Click code 4 goes to the shared HomeClickListener.
        this.searchButton.setOnClickListener(new HomeClickListener(this, 4));

        // The search button is visible only when the feature check is false, the launch is not
        // from the widget, and the launch intent is not a search intent.
        F_2 featureProvider2 = (F_2)(w_2)C0_2.b(this).b;
        D_2 providerInfo2 = featureProvider2.b;
        boolean featureEnabled2 = providerInfo2 != null ? ((C_2)providerInfo2).b(this) : false;
        boolean isWidget2 = "WIDGET".equals(PreferenceStore.getString("preference_launch_from", ""));
        this.searchButton.setVisibility(!featureEnabled2 && !isWidget2 && !SearchUtil.checkIntentDataForSearch(getIntent()) ? View.VISIBLE : View.GONE);

        boolean fromBluetoothSettings = PreferenceStore.getBoolean("preference_launch_from_bluetooth_settings", false);
        TextBuilder.logFlag("onCreate() : launchFromBluetoothSettings = ", "Berry_HomeOneUI8xActivity", fromBluetoothSettings);

        // isWidget is the value computed earlier in onCreate. This line shows the Bluetooth
        // function bar for a settings launch, or a widget launch while disconnected.
        this.btFunctionLayout.setVisibility(fromBluetoothSettings || (isWidget && !Application.coreService.isConnected()) ? View.VISIBLE : View.GONE);

        // The keep-dry dialog is built here, before handleIntent2 runs, so a launch intent
        // carrying the status alert can show it at once. It is not cancelable, and its message
        // joins the first content string, a blank line and the second content string.
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = Application.instance.getString(StringRes.popup_keep_your_buds_and_case_dry_title);
        AlertParams params = builder.params;
        params.title = title;
        params.message = AppLog.buildMessage(Application.instance, StringRes.popup_keep_your_buds_and_case_dry_content_2,
                new StringBuilder().append(Application.instance.getString(StringRes.popup_keep_your_buds_and_case_dry_content_1)).append("\n \n"));
        params.cancelable = false;
        builder.setPositiveButton(StringRes.ok, new DialogButtonListener(22));
        this.keepDryDialog = builder.create();

        // Depends on text_app_name_large already being inflated by setContentView.
        updateTitle();

        this.cardRecyclerView = (RecyclerView)findViewById(IdRes.recycler_view);

        // cardList must be assigned before handleIntent2 and updateTipCard2 below, since
        // updateTipCard2 reads its first element.
        ArrayList cards = new ArrayList();
        cards.add(new CardNoiseControls(this));
        cards.add(new CardMenuControl(this));
        cards.add(new CardMenuFeatures(this));
        cards.add(new CardAccessibility(this));
        cards.add(new CardMenuOtherApps(this));
        cards.add(new CardMenuEarbuds(this));

        this.cardList = cards;
        SearchResultAdapter adapter = new SearchResultAdapter(1, cards);
        this.cardAdapter = adapter;
        // The layout manager has scrolling switched on, and the spacing decoration uses the
        // card_between_space dimension between items.
        ToggleLayoutManager layoutManager = new ToggleLayoutManager(1, 1);
        layoutManager.scrollEnabled = true;
        this.cardRecyclerView.setLayoutManager(layoutManager);
        this.cardRecyclerView.setAdapter(adapter);
        this.cardRecyclerView.addItemDecoration(new ListItemSpacing(getResources().getDimensionPixelSize(DimenIds.card_between_space), 1));
        // The first receiver listens for update progress, emergency update, update available,
        // alias changes and LE Audio connection changes. It is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY");
        filter.addAction("com.samsung.accessory.hearablemgr.action.UPDATE_AVAILABLE");
        filter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        filter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        ReceiverCompat.registerReceiver(this, this.updateReceiver, filter, null, 2);
        // Runs after the views, dialog and cards exist, since it may show keepDryDialog or find
        // nested_scroll.
        handleIntent2(getIntent());
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        this.cardRecyclerView.setItemAnimator(itemAnimator);
        updateTipCard2();
        // The stored auto-update state defaults to -1, and -1 falls back to DashboardHelper's
        // value. The mapping is 0 to 1, 1 to 2, 2 to 3 and any other value to 1. For example a
        // stored 1 gives updateState 2, which is written to the provider preferences through
        // RadioUtil.toProviderValue.
        int fotaAutoUpdate = PreferenceStore.getInt(-1, "preference_fota_process.auto_update_state");
        AppLog.logInt("checkFotaStatus(Background Fota) : ", "Berry_HomeActivityModel", fotaAutoUpdate);
        if (fotaAutoUpdate == -1) {
            fotaAutoUpdate = DashboardHelper.getConnectivityStatus();
        }
        int updateState = 1;
        if (fotaAutoUpdate != 0) {
            if (fotaAutoUpdate != 1) {
                if (fotaAutoUpdate == 2) {
                    updateState = 3;
                }
            } else {
                updateState = 2;
            }
        }
        DebugLog.log("set autoUpdateState to ".concat(AppLog.stateName(updateState)));
        SharedPreferences sharedPreferences = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("FOTAPROVIDER_AUTO_UPDATE");
            editor.putInt("FOTAPROVIDER_AUTO_UPDATE", RadioUtil.toProviderValue(updateState));
            editor.apply();
        }
        // The raw state, not updateState, is written back. A fallback value read from
        // DashboardHelper therefore becomes the stored value on the next launch.
        PreferenceStore.putInt("preference_fota_process.auto_update_state", fotaAutoUpdate);
        GaltetoUtils.initCardShowTime2();
        CardFitTest.initCardShowTime();
        CardAutoUpdateFota.initShowTime();
        // Binds the UHM interface service. onDestroy unbinds it when UhmInformation.mBound is set.
        UhmInformation.bindUhmInterfaceService();

        // Any Exception from the self-diagnostics database update is logged and swallowed, so
        // onCreate still finishes and registers the second receiver.
        try {
            SDDatabaseUpdater.update(Application.instance);
        } catch (Exception e) {
            SDLog.log("Berry_HomeOneUI8xActivity", "updateSelfDiagnosticsDatabase:: ", "Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }

        Log.i("Berry_HomeOneUI8xActivity", "onCreate() done : versionCode=2025112551");
        // Starts RemoveTaskMonitor as a started service on every onCreate.
        startService(new Intent(this, RemoveTaskMonitor.class));

        // The second filter collects status, connection, update, sound-control, database and
        // UI-refresh actions for connectionStateReceiver, five calls to b_2.r at a time.
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        androidx.activity.b_2.r(updateFilter,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING");
        androidx.activity.b_2.r(updateFilter,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        androidx.activity.b_2.r(updateFilter,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        androidx.activity.b_2.r(updateFilter,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED",
                "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE");
        androidx.activity.b_2.r(updateFilter,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        androidx.activity.b_2.r(updateFilter, "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED",
                "HomeActivity.ACTION_UPDATE_UI", "HomeActivity.ACTION_UPDATE_UI_TIPS");
        androidx.activity.b_2.r(updateFilter,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE");
        // This receiver, like the update receiver, is unregistered in onDestroy.
        ReceiverCompat.registerReceiver(this, this.connectionStateReceiver, updateFilter, null, 4);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is offered only when DeviceUtils.isVersionAtLeast(80000) is true. Returning
        // false means no options menu is shown.
        if (!DeviceUtils.isVersionAtLeast(80000)) {
            return false;
        }
        // Item id 1 is the settings entry that onOptionsItemSelected matches to open
        // AppSettingsActivity.
        menu.add(0, 1, 0, StringRes.menu_settings);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Both receivers registered in onCreate are removed here. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(this.updateReceiver);
        unregisterReceiver(this.connectionStateReceiver);
        // Removes both lifecycle observers held by the helper so neither fires after this activity
        // is gone.
        OnResumeLauncher helper = this.homeCustomViewHelper;
        helper.activity.lifecycleRegistry.removeObserver(helper.resumeObserver);
        ProcessLifecycleOwner.sInstance.mRegistry.removeObserver(helper.backgroundObserver);
        // The service is unbound only if UhmInformation recorded a binding, and the flag is cleared
        // so a second destroy does not unbind again.
        if (UhmInformation.mBound) {
            Application.instance.unbindService(UhmInformation.mConnection);
            UhmInformation.mBound = false;
        }
        // Pairs with the registration in onCreate, so the observer stops receiving changes to
        // bluetoothSupportUri.
        getContentResolver().unregisterContentObserver(this.contentObserver);
        super.onDestroy();
    }

    @Override
    public final boolean onNavigateUp() {
        // finish is called first, and the return value then comes from super.onSupportNavigateUp.
        com.bumptech.glide.c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the launch intent while
        // handleIntent2 works on the new one.
        super.onNewIntent(intent);
        handleIntent2(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the settings item added in onCreateOptionsMenu. The event goes to super
        // afterwards whatever the id.
        if (item.getItemId() == 1) {
            com.bumptech.glide.c_2.N("event8151", "800", null, null);
            startActivity(new Intent(this, AppSettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.debug("Berry_HomeOneUI8xActivity", "onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        Log.i("Berry_HomeOneUI8xActivity", "onResume() start");
        // Per-resume sequence: refresh tips, UI and title. Then sync device data, show or drop the
        // emergency dialog and launch the helper's plugin if due. Next come the privacy check,
        // re-agreement or association alert, and finally the background update and lost-mode
        // dialogs.
        super.onResume();
        com.bumptech.glide.c_2.Q("102");
        UhmInformation.sendMessageToUhm();
        // updateTipCard2 runs before updateUI2, so a newly inserted tips card is also covered by
        // updateUI2's release pass.
        updateTipCard2();
        updateUI2();
        updateTitle();
        // The device list update and the unpaired-device cleanup are queued on the checker, and
        // its devices, profiles and status are then synced.
        BluetoothDeviceChecker deviceChecker = Application.routineReceiverManager;
        Log.i("Berry_UhmDatabase", "postUpdateDeviceList()");
        deviceChecker.postUpdateDeviceList(false);
        BluetoothDeviceChecker deviceChecker2 = Application.routineReceiverManager;
        Log.i("Berry_UhmDatabase", "postCleanUpUnpairedDevices()");
        deviceChecker2.handler.post(new UnpairedCleanupTask(0));
        Application.routineReceiverManager.syncDevices();
        Application.routineReceiverManager.syncProfiles();
        Application.routineReceiverManager.syncStatus();
        Log.i("Berry_HomeOneUI8xActivity", "closeDrawerDirectly()");
        // An emergency update in progress shows a fresh dialog. Otherwise any dialog still showing
        // from an earlier resume is dismissed and the field cleared.
        if (DashboardHelper.isEmergencyFotaRunning()) {
            emergencyFotaDialog();
        } else {
            Dialog alertDialog = this.emergencyFotaDialog;
            if (alertDialog != null && alertDialog.isShowing()) {
                this.emergencyFotaDialog.dismiss();
                this.emergencyFotaDialog = null;
            }
        }
        AppLogger.setResumed(true);
        OnResumeLauncher helper = this.homeCustomViewHelper;
        if (helper.needToLaunch()) {
            helper.launchPlugin();
        }
        // Re-agreement not required: the bundled privacy notice version is compared with the
        // stored one. Only a strictly greater bundled value records it, clears state and applies
        // the agreement. That path shows the background update and lost-mode dialogs and returns
        // early, skipping the association alert.
        if (!ReAgreeingDialog.isTeldaRenRequired()) {
            String version2 = TermsAndConditionsActivity.getPrivacyNoticeVersion();
            O2.j_2 versionCode1 = O2.j_2.b(PrivacyNotice.create().getVersion());
            O2.j_2 versionCode2 = O2.j_2.b(version2);

            if (versionCode1.b > versionCode2.b) {
                Log.d("Berry_ReAgreeingDialog", "updatePrivacyNoticeAgree()");
                PreferenceStore.putString("terms_and_conditions.version_pn", PrivacyNotice.create().getVersion());
                BitUtil.clearAll();
                com.bumptech.glide.c_2.h0();
                SellOutUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
                ReAgreeingDialog.applyAgreement();
                showBackgroundFotaAgreeDialog();
                showLostDeviceDialog();
                Log.i("Berry_HomeOneUI8xActivity", "onResume() done");
                return;
            }
        }
        // When re-agreement is required, a dialog is created and shown only if none exists or the
        // last one is no longer showing.
        if (ReAgreeingDialog.isTeldaRenRequired()) {
            Log.i("Berry_HomeOneUI8xActivity", new StringBuilder("showReAgreeingDialog() : ").append(DeviceUtils.isNull(this.reAgreeingDialog)).append(this.reAgreeingDialog != null ? ", " + this.reAgreeingDialog.isShowing() : "").toString());
            ReAgreeingDialog dialog = this.reAgreeingDialog;
            if (dialog == null || !dialog.isShowing()) {
                Log.i("Berry_HomeOneUI8xActivity", "showReAgreeingDialog show");
                this.reAgreeingDialog = ReAgreeingDialog.create2(this);
                this.reAgreeingDialog.show2();
            }
        } else {
            // Without re-agreement, the companion association alert is shown for the stored device
            // address when CompanionDeviceUtil reports it is needed.
            String masked = AppInfo.getDeviceAddress();
            if (CompanionDeviceUtil.needToAssociateAlert(masked)) {
                CompanionDeviceUtil.showAssociateAlert(this, masked, new FmeResponseHandler(2));
            }
        }
        // Reached on every path except the early privacy-notice return, which makes the same two
        // calls itself, so each resume runs both exactly once.
        showBackgroundFotaAgreeDialog();
        showLostDeviceDialog();
        Log.i("Berry_HomeOneUI8xActivity", "onResume() done");
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onHide() {
        // Removes the adapter's first item only when cardList starts with a tips card. This
        // mirrors the insertion done by updateTipCard2.
        CardAdapterBase firstCard = (CardAdapterBase)this.cardList.get(0);
        if (firstCard instanceof CardTips) {
            this.cardAdapter.removeFirstItem();
        }
    }

    static {
        defaultFlag = 0;
    }

    /**
     * Built with a Handler on the main looper and tied to bluetoothSupportUri between onCreate and
     * onDestroy.
     */
    public final DbChangeObserver contentObserver = new DbChangeObserver(this, new Handler(Looper.getMainLooper()), 3);

    /**
     * Listed first in the rename field's filters, so its result is passed on to the length filter.
     */
    public final InvalidCharacterFilter nameFilter = new InvalidCharacterFilter(this, 1);

    /**
     * Both length filters read the saved value when the activity object is constructed, before
     * onCreate. That value stays fixed for this instance, while showEditDialog re-reads
     * savedDeviceValue on each open.
     */
    public final ByteLengthFilter leAudioNameFilter = new ByteLengthFilter(this, DeviceRepository.forAddress(AppInfo.getDeviceAddress()).getSavedValue(), 1);

    public final ActivityLengthFilter classicNameFilter = new ActivityLengthFilter(this, DeviceRepository.forAddress(AppInfo.getDeviceAddress()).getSavedValue(), 1);

    /**
     * Code 0 is registered with the first filter in onCreate. The connection-state receiver, code
     * 1, takes the long status filter. Both are unregistered in onDestroy.
     */
    public final HomeActionReceiver2 updateReceiver = new HomeActionReceiver2(this, 0);

    public final HomeActionReceiver2 connectionStateReceiver = new HomeActionReceiver2(this, 1);

    public boolean initialized = false;

    /**
     * Left, top, right, bottom padding of parentLayout, captured in onCreate. It is null until
     * then, so onConfigurationChanged relies on onCreate having run.
     */
    private int[] layoutPadding;
}
