/*
 * Handles clicks for many unrelated screens through a single View.OnClickListener: the kind passed
 * to the constructor selects one branch of onClick, and that branch casts target to the one type
 * it expects and acts on it. Kinds 0 to 26 each have their own case, and every other value,
 * negative ones included, reaches the default branch for AskParentActivity. Branches change state
 * held by their target, such as pause flags on animation hosts, a shown-items set on a settings
 * adapter or a request timestamp, so repeated clicks build on what earlier clicks left behind.
 * ItemClickHandler can forward checklist-row clicks to an instance of this class.
 */
package app.onboarding;

import accessory.AccessoryManager;


import dialog.AlertDialogBuilder;
import alert.AlertParams;
import com.airbnb.lottie.LottieDrawable;
import app.filter.DispatchHolder;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import app.intent.DeviceUtils;

import checks.Preconditions;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.StringRes;
import coupling.CouplingState;

import logging.DebugLog;
import app.ui.aboutmenu.DialogClickListener;

import com.welveza.ui.downloadconfirm.XUIDownloadConfirmPresenter;
import app.confirm.DownloadConfirmView;

import endicon.ClearTextDelegate;
import endicon.IconClickDelegate;
import endicon.PasswordToggleDelegate;

import events.EventBus;

import eventtypes.CoreEvent;
import eventtypes.UiEvent;

import app.galteto.util.GaltetoUtils;

import app.buds.panel.TypedHolder;

import app.home.pager.HomeBudsAdapter;

import layout.ContainerRunnable;

import app.cache.AppLogger;

import logging.Logger;
import notificationmodel.NotificationId;
import notificationlist.NotificationAppViewHolder;

import app.notihelper.NotificationHelper;


import app.galteto.receiver.DialogButtonListener;
import options.OptionAdapter;
import app.galteto.receiver.OptionItem;
import app.galteto.receiver.OptionViewHolder;
import app.galteto.receiver.SelectionListener;

import permission.PermissionDialogListener;

import app.findmyearbuds.FindMyEarbudsController;

import com.samsung.accessory.hearablemgr.core.searchable.view.settings.SettingItemsRecyclerAdapter;

import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchSuggestionAdapter;

import tabs.TabBar;
import tabs.TabSelectionListener;

import app.fmm.task.FragmentHolder;

import tips.manual.TipsAccessibilityDelegate;
import tips.manual.TipsListAdapter;
import tips.manual.TipsListItem;
import tips.manual.TipsListViewHolder;

import ui.AnimatedImageSwitcher;

import database.FotaDatabase;

import app.log.ShtCoreUtil;

import com.samsung.accessory.hearablemgr.core.searchable.viewmodel.SearchSuggestionsViewModel;

import app.widget5.WidgetController;

import app.widget2.WidgetHelper;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.android.material.appbar.model.view.ViewPagerAppBarView;
import com.google.android.material.chip.SeslExpandableContainer;
import com.google.android.material.datepicker.k_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.DoubleTapSideActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.AskParentActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.SoundEffectActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAddWidgetFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAnimationFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsCustomizedListeningInDifferentApps;
import com.samsung.accessory.hearablemgr.module.syrador.TipsHowToWearFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsImageFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsUseTouchpadFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsVIListFragment;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

import java.util.HashSet;

/**
 * Both fields are final and set only in the constructor, so one instance always runs the same
 * branch against the same object.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; 0 to 26 pick a case, anything else the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch works on; its runtime type must be the one that branch casts to,
     * or the click fails with ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a kind and target that don't match are only detected
     * when a click arrives.
     */
    public ActionClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Each case reads only this.target, except case 26, which is the only one that also uses
        // the clicked view.
        switch (this.kind) {
            case 0: {
                // tertiary holds the whole group of checklist items and secondary the item that
                // was clicked.
                final TypedHolder data = (TypedHolder) this.target;
                final HashSet<OobeCheckItem> peer = (HashSet<OobeCheckItem>) data.tertiary;
                // Every item in the group takes the opposite of the clicked item's current state:
                // if its box is checked, b is false and all items are unchecked; if it is
                // unchecked, all become checked.
                final boolean b = !((OobeCheckItem) data.secondary).checkBox.isChecked();
                for (final OobeCheckItem item : peer) {
                    // Flag each item while its checked state is changed
                    item.expanded = true;
                    item.setItemChecked(b);
                    item.expanded = false;
                }
                break;
            }
            // Requests widget pinning with a null argument on every click, with no connection
            // check, unlike cases 4 and 8.
            case 1: {
                ((TipsAddWidgetFragment) this.target).getClass();
                Logger.log("Berry_TipsBasicFragment", "mAddWidgetButtonButton is clicked");
                c_2.N("TPS002", "263", null, null);
                final WidgetController widgetController = WidgetController.INSTANCE;
                WidgetHelper.requestPinWidget(null);
                break;
            }
            case 2: {
                final TipsAnimationFragment tipsAnimationFragment = (TipsAnimationFragment) this.target;
                tipsAnimationFragment.getClass();
                try {
                    // The view is made visible before its state is read; a playing animation is
                    // paused and the alternate accessibility delegate flag set, while a stopped
                    // one gets e() and the flag cleared.
                    tipsAnimationFragment.animationView.setVisibility(View.VISIBLE);
                    if (tipsAnimationFragment.animationView.B.isAnimating()) {
                        final LottieAnimationView animationView = tipsAnimationFragment.animationView;
                        animationView.F = false;
                        animationView.B.pauseAnimation();
                        tipsAnimationFragment.useAltAccessibilityDelegate = true;
                    }
                    else {
                        tipsAnimationFragment.animationView.e();
                        tipsAnimationFragment.useAltAccessibilityDelegate = false;
                    }
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                // Outside the try, so the delegate is refreshed from the flag even when the toggle
                // threw, in which case the flag keeps its previous value.
                tipsAnimationFragment.updateAccessibilityDelegate();
                break;
            }
            case 3: {
                final TipsCustomizedListeningInDifferentApps tipsCustomizedListeningInDifferentApps = (TipsCustomizedListeningInDifferentApps) this.target;
                tipsCustomizedListeningInDifferentApps.getClass();
                Logger.log("Berry_TipsBasicFragment", "TipsCustomizedListeningInDifferentApps button is clicked");
                // When not connected, X is called but the branch does not stop there: unlike cases
                // 4 and 8, the SoundEffectActivity intent is started either way.
                if (!Application.coreService.isConnected()) {
                    c_2.X(tipsCustomizedListeningInDifferentApps.e(), StringRes.tips_connect_your_earbuds);
                }
                final Intent intent = new Intent(tipsCustomizedListeningInDifferentApps.e(), SoundEffectActivity.class);
                final Bundle extras = new Bundle();
                extras.putBoolean("launch_type_search", true);
                extras.putString("click_id", "layout_app_sound_settings");
                intent.putExtras(extras);
                intent.addFlags(67108864);
                tipsCustomizedListeningInDifferentApps.S(intent);
                break;
            }
            case 4: {
                final TipsHowToWearFragment tipsHowToWearFragment = (TipsHowToWearFragment) this.target;
                tipsHowToWearFragment.getClass();
                Logger.log("Berry_TipsBasicFragment", "button is clicked");
                c_2.N("TPS003", "263", null, null);
                // Only a connected device leads to FitTestActivity; otherwise the fragment's e()
                // and the connect-your-earbuds string go to X and nothing is started.
                if (!Application.coreService.isConnected()) {
                    c_2.X(tipsHowToWearFragment.e(), StringRes.tips_connect_your_earbuds);
                }
                else {
                    final Intent intent2 = new Intent(tipsHowToWearFragment.e(), FitTestActivity.class);
                    intent2.addFlags(67108864);
                    tipsHowToWearFragment.S(intent2);
                }
                break;
            }
            case 5: {
                final TipsImageFragment tipsImageFragment = (TipsImageFragment) this.target;
                tipsImageFragment.getClass();
                Log.i("TipsImageFragment", "Click on image view");
                // Each click installs a fresh TipsAccessibilityDelegate built with argument 0,
                // replacing whatever delegate the image view had; the image itself is not changed.
                tipsImageFragment.imageView.setAccessibilityDelegate(new TipsAccessibilityDelegate(0, tipsImageFragment));
                break;
            }
            case 6: {
                ((TipsListActivity) this.target).startActivityForResult(new Intent((Context) this.target, SearchResultActivity.class), 77);
                break;
            }
            case 7: {
                final TipsListViewHolder tipsListViewHolder = (TipsListViewHolder) this.target;
                // The value from c() indexes owner.items, so it must be a valid position in that
                // list; the item's idpage is the only data passed to TipsAndUserManualActivity.
                final int position = tipsListViewHolder.c();
                final TipsListAdapter owner = tipsListViewHolder.owner;
                final int idpage = ((TipsListItem) owner.items.get(position)).idpage;
                final Intent intent3 = new Intent((Context) owner.context, TipsAndUserManualActivity.class);
                intent3.putExtra("idpage", idpage);
                ((Context) owner.context).startActivity(intent3);
                break;
            }
            case 8: {
                final TipsUseTouchpadFragment tipsUseTouchpadFragment = (TipsUseTouchpadFragment) this.target;
                tipsUseTouchpadFragment.getClass();
                // The N call comes before the connection check, so it is made on both paths; case
                // 4 orders its check the same way.
                c_2.N(SA.Event.TIPS_TOUCH_CONTROLS_SETTINGS, "263", null, null);
                if (Application.coreService.isConnected()) {
                    final Intent intent4 = new Intent(tipsUseTouchpadFragment.e(), TouchControlsActivity.class);
                    intent4.addFlags(67108864);
                    tipsUseTouchpadFragment.S(intent4);
                }
                else {
                    c_2.X(tipsUseTouchpadFragment.e(), StringRes.tips_connect_your_earbuds);
                }
                break;
            }
            case 9: {
                final TipsVIListFragment tipsVIListFragment = (TipsVIListFragment) this.target;
                final AnimatedImageSwitcher imageSwitcher = tipsVIListFragment.animationView;
                // A null switcher skips the play/pause toggle, but the accessibility text below is
                // still set.
                if (imageSwitcher != null) {
                    try {
                        imageSwitcher.getChildAt(imageSwitcher.curChildIndex).setVisibility(View.VISIBLE);
                        // The child at curChildIndex must be a LottieAnimationView, or the cast
                        // throws and lands in the catch below.
                        final LottieAnimationView childAt = (LottieAnimationView) imageSwitcher.getChildAt(imageSwitcher.curChildIndex);
                        final boolean animating = childAt.B.isAnimating();
                        final LottieDrawable drawable = childAt.B;
                        if (animating) {
                            childAt.F = false;
                            drawable.pauseAnimation();
                            // paused mirrors the action just taken: true after pausing, false
                            // after e() is called on the child.
                            imageSwitcher.paused = true;
                        }
                        else {
                            childAt.e();
                            imageSwitcher.paused = false;
                        }
                        drawable.isAnimating();
                    }
                    catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Set on every click with the same touchpad description string, whatever state the
                // animation ended in.
                tipsVIListFragment.setAccessibilityText(Application.instance.getString(StringRes.animation_settings_touchpad_desc));
                break;
            }
            case 10: {
                final OptionViewHolder optionViewHolder = (OptionViewHolder) this.target;
                final int position = optionViewHolder.c();
                final OptionAdapter adapter = optionViewHolder.adapter;
                // id is the option at this holder's position; the branches below treat 2 and 5
                // specially and every other id alike.
                final int id = ((OptionItem) adapter.items.get(position)).id;
                final LinearLayout optionsList = optionViewHolder.optionsList;
                final SelectionListener listener = adapter.selectionListener;
                // Option 2 makes the N call with SET0002 or SET0003 depending on isDefaultType,
                // opens the detail view for this side through the listener, which must be a
                // TouchAndHoldActivity, and then marks the item selected.
                if (id == 2) {
                    c_2.N(optionViewHolder.isDefaultType() ? "SET0002" : "SET0003", "268", null, null);
                    ((TouchAndHoldActivity) listener).openOptionDetail(optionsList, optionViewHolder.viewType);
                    optionViewHolder.onItemSelected();
                }
                else if (id != 5) {
                    // Any id other than 2 and 5 is selected at once, followed by the N call with
                    // 2317 or 2318 chosen by isDefaultType.
                    optionViewHolder.onItemSelected();
                    c_2.N(optionViewHolder.isDefaultType() ? "2317" : "2318", "268", null, null);
                }
                else if ((optionViewHolder.isDefaultType() && adapter.deviceInfo.touchpadOptionLeft == 5) || (!optionViewHolder.isDefaultType() && adapter.deviceInfo.touchpadOptionRight == 5)) {
                    optionViewHolder.onItemSelected();
                    c_2.N(optionViewHolder.isDefaultType() ? "2317" : "2318", "268", null, null);
                }
                else {
                    ((TouchAndHoldActivity) listener).confirmOptionChange(optionsList, optionViewHolder.viewType);
                }
                break;
            }
            case 11: {
                final SettingItemsRecyclerAdapter settingsAdapter = (SettingItemsRecyclerAdapter) this.target;
                settingsAdapter.getClass();
                AppLogger.log("Berry_SettingItemsRecyclerAdapter", "Footer arrow item clicked.");
                // A fully expanded list collapses: cleared, it starts again from its first rows.
                // The event value is 1 when collapsing and 0 otherwise, and both paths refresh the
                // items afterwards.
                if (settingsAdapter.isExpandedCompletely) {
                    settingsAdapter.mAlreadyShownSettingsItems.clear();
                    settingsAdapter.isExpandedCompletely = false;
                    c_2.N("SRCH0207", "SRCH01", 1L, null);
                }
                else {
                    c_2.N("SRCH0207", "SRCH01", 0L, null);
                }
                // The show list is rebuilt before notifyDataSetChanged, so the adapter redraws
                // every row from the new contents rather than the old ones.
                settingsAdapter.addItemsInShowList();
                settingsAdapter.notifyDataSetChanged();
                break;
            }
            case 12: {
                final SearchSuggestionAdapter suggestionAdapter = (SearchSuggestionAdapter) this.target;
                suggestionAdapter.getClass();
                AppLogger.log("Berry_SearchSuggestionAdapter", "Footer view selected for all tags");
                final SearchSuggestionsViewModel viewModel = suggestionAdapter.viewModel;
                viewModel.getClass();
                Log.i("Berry_[SEARCH]_SearchSuggestionsViewModel", "isFooterViewSelected: inside");
                // Both values are passed together through j, so the footer is marked as chosen and
                // the single-suggestion flag is cleared in the same click.
                viewModel.footerViewSelected.j(Boolean.TRUE);
                viewModel.suggestionSelected.j(Boolean.FALSE);
                break;
            }
            case 13: {
                final SeslExpandableContainer seslExpandableContainer = (SeslExpandableContainer) this.target;
                // Flips the boolean x on each click, so two clicks restore it; a() runs at once,
                // and the ContainerRunnable with argument 1 is queued with post to run after this
                // click handler returns.
                seslExpandableContainer.x ^= true;
                seslExpandableContainer.a();
                seslExpandableContainer.post(new ContainerRunnable(seslExpandableContainer, 1));
                break;
            }
            case 14: {
                // The target is a FragmentHolder whose host must be an XUIDownloadConfirmActivity;
                // that activity's presenter supplies the view used below.
                final XUIDownloadConfirmPresenter presenter = ((XUIDownloadConfirmActivity) ((FragmentHolder) this.target).host).presenter;
                presenter.getClass();
                // Without a coupled accessory, only the failure UI event is posted; the break
                // leaves the button enabled and the screen open.
                if (!((CouplingState) AccessoryManager.instance.state).isCoupled()) {
                    DebugLog.d("cannot start download because uncoupled");
                    EventBus.postUi(UiEvent.XUI_DM_ACCESSORY_FAILED_ACCESSORY_UNCOUPLED, null);
                    break;
                }
                final DownloadConfirmView confirmView = presenter.view;
                final XUIDownloadConfirmActivity downloadAndInstallConfirmActivity = (XUIDownloadConfirmActivity) confirmView;
                // Disabled before any download work starts, so a second tap cannot run this branch
                // again while the screen is closing.
                downloadAndInstallConfirmActivity.binding.downloadButton.setEnabled(false);
                final NotificationHelper notificationHandler = NotificationHelper.INSTANCE;
                final NotificationId notificationId = NotificationId.XDM_NOTIFICATION_ID_PRIMARY;
                notificationHandler.getClass();
                // Only the primary notification id is cancelled; other notification ids are left
                // alone.
                NotificationHelper.cancel(notificationId);
                DebugLog.d("");
                c_2.O("701", "7004");
                DebugLog.d("");
                final int status = FotaDatabase.getFumoStatus();
                // Dispatch on the stored status: 40 and 250 both show the default dialog, 200 runs
                // checkFirmwareSpace, and any other value posts XEVENT_DL_CONNECT on the event
                // bus.
                if (status != 40) {
                    if (status == 200) {
                        ShtCoreUtil.checkFirmwareSpace();
                    }
                    else if (status != 250) {
                        EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null);
                    }
                    else {
                        GaltetoUtils.showDefaultDialog();
                    }
                }
                else {
                    GaltetoUtils.showDefaultDialog();
                }
                // Reached on every coupled path, so the confirm view finishes whichever action the
                // status chose.
                confirmView.finish();
                break;
            }
            case 15: {
                final PermissionDialogListener listener = (PermissionDialogListener) this.target;
                // Rejects a null listener before logging and calling onCancel.
                Preconditions.checkNotNullParameter(listener, "$listener");
                Logger.log("Berry_PermissionManager", "Clicked cancel on permission dialog");
                listener.onCancel();
                break;
            }
            case 16: {
                final DoubleTapSideActivity doubleTapSideActivity = (DoubleTapSideActivity) this.target;
                doubleTapSideActivity.getClass();
                try {
                    doubleTapSideActivity.animationView.setVisibility(View.VISIBLE);
                    // Same toggle as case 2: pause and set accessibilityMode when playing, call
                    // e() and clear it otherwise; the delegate refresh after the try runs even if
                    // the toggle threw.
                    if (doubleTapSideActivity.animationView.B.isAnimating()) {
                        final LottieAnimationView animationView = doubleTapSideActivity.animationView;
                        animationView.F = false;
                        animationView.B.pauseAnimation();
                        doubleTapSideActivity.accessibilityMode = true;
                    }
                    else {
                        doubleTapSideActivity.animationView.e();
                        doubleTapSideActivity.accessibilityMode = false;
                    }
                }
                catch (final Exception ex2) {
                    ex2.printStackTrace();
                }
                doubleTapSideActivity.updateAccessibilityDelegate();
                break;
            }
            case 17: {
                ((k_2) this.target).W();
                throw null;
            }
            case 18: {
                final ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                final EditText editText = clearTextDelegate.editText;
                // Without an edit text nothing happens, not even the icon refresh; the Editable is
                // cleared in place rather than replaced, and a null text skips the clear while the
                // icon state is still refreshed.
                if (editText != null) {
                    final Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    break;
                }
                break;
            }
            case 19: {
                ((IconClickDelegate) this.target).onIconClicked();
                break;
            }
            case 20: {
                final PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) this.target;
                final TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The caret position is read before the transformation changes and written
                    // back afterwards so it keeps its place; getSelectionEnd returns -1 when there
                    // is no selection, which the check below leaves unrestored.
                    final int selection = textView.getSelectionEnd();
                    final TextView current = passwordToggleDelegate.editText;
                    // A view showing masked text is switched to plain, and any other state,
                    // including no transformation or a different one, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    }
                    else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        passwordToggleDelegate.editText.setSelection(selection);
                    }
                    passwordToggleDelegate.refreshIconState();
                    break;
                }
                break;
            }
            case 21: {
                final HomeActivity homeActivity = (HomeActivity) this.target;
                // Same search launch and request code 77 as case 6.
                homeActivity.startActivityForResult(new Intent((Context) homeActivity, SearchResultActivity.class), 77);
                break;
            }
            case 22: {
                final HomeBudsAdapter homeBudsAdapter = (HomeBudsAdapter) this.target;
                homeBudsAdapter.getClass();
                // Connection state 2 leads to the software update event; every other state runs
                // the connect sequence below.
                if (Application.coreService.getConnectionStateValue() == 2) {
                    Log.i("Berry_ViewPagerAdapter", "FotaProviderEventHandler : SOFTWARE_UPDATE");
                    ShtCoreUtil.sendSoftwareUpdateEvent(Application.instance);
                    Logger.log("Berry_HomeActivityModel", "FotaProviderEventHandler : SOFTWARE_UPDATE");
                }
                else {
                    Log.i("Berry_ViewPagerAdapter", "updateAppBarLayout - requestConnectToDevice");
                    Log.i("Berry_ViewPagerAdapter", "requestConnectToDevice()");
                    // The order matters: an emulator only emulates the connection; a missing adapter only
                    // logs; a ready manager connects; disabled Bluetooth asks the user to turn it
                    // on; otherwise the manager is prepared.
                    if (!DeviceUtils.isEmulator()) {
                        if (BluetoothAdapter.getDefaultAdapter() == null) {
                            Log.e("Berry_ViewPagerAdapter", "requestConnectToDevice() : BluetoothUtil.getAdapter() == null");
                        }
                        else if (Application.bluetoothManager.isReady()) {
                            Application.coreService.connectToDevice2();
                        }
                        else if (!BluetoothUtil.isEnabled()) {
                            final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder((Context) homeBudsAdapter.context);
                            alertDialogBuilder.setMessage(StringRes.turn_on_bluetooth_q);
                            // OK is handled by a DialogClickListener built with argument 2 that
                            // holds this adapter, and Cancel by a DialogButtonListener built with
                            // argument 25.
                            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(2, homeBudsAdapter));
                            alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogButtonListener(25));
                            alertDialogBuilder.show();
                        }
                        else {
                            Log.e("Berry_ViewPagerAdapter", "requestConnectToDevice() : BluetoothManager is NOT ready");
                            Application.bluetoothManager.rebindProfiles();
                        }
                    }
                    else {
                        Application.coreService.emulateConnected2();
                    }
                    // Set after every connect path, the emulator one and the missing-adapter one
                    // included, so it is true after any click made while not in state 2.
                    homeBudsAdapter.connectFailed = true;
                }
                break;
            }
            case 23: {
                final FindMyEarbudsActivity findMyEarbudsActivity = (FindMyEarbudsActivity) this.target;
                Preconditions.checkNotNullParameter(findMyEarbudsActivity, "this$0");
                // While the controller is active, a click calls ready(null) rather than find(), so
                // the same button does both.
                if (FindMyEarbudsController.active) {
                    Logger.log("Berry_FindMyEarbudsActivity", "mStartButton onClick:: RingManager.ready()");
                    FindMyEarbudsController.ready(null);
                    c_2.N("3050", "311", null, null);
                }
                else {
                    Logger.log("Berry_FindMyEarbudsActivity", "mStartButton onClick:: RingManager.find()");
                    // find() returns a code: 0 is logged as SUCCESS, 2 as DEVICE_BOTH_WEARING and
                    // 3 as DEVICE_CALLING, the last two each passing their own string to X; any
                    // other non-zero code does nothing, with no log and no N call.
                    final int result = FindMyEarbudsController.find();
                    if (result != 0) {
                        if (result != 2) {
                            if (result == 3) {
                                Logger.log("Berry_FindMyEarbudsActivity", "onClick:: RingManager.DEVICE_CALLING");
                                c_2.X((Context) findMyEarbudsActivity, StringRes.settings_find_my_gear_call_toast);
                                c_2.N("3010", "310", null, null);
                            }
                        }
                        else {
                            Logger.log("Berry_FindMyEarbudsActivity", "onClick:: RingManager.DEVICE_BOTH_WEARING");
                            c_2.X((Context) findMyEarbudsActivity, StringRes.settings_find_my_gear_both_wearing_toast);
                            c_2.N("3010", "310", null, null);
                        }
                    }
                    else {
                        Logger.log("Berry_FindMyEarbudsActivity", "onClick:: RingManager.SUCCESS");
                        // With RING_ON_WEARING supported, ringing waits on a dialog whose Cancel
                        // and play buttons use DialogClickListener 7 and 8; without it, ring(null)
                        // is called at once.
                        if (FeatureFlags.isSupported(Feature.RING_ON_WEARING)) {
                            final AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder((Context) findMyEarbudsActivity);
                            final String title = Application.instance.getString(StringRes.play_sound_dialog_title);
                            final AlertParams params = (AlertParams) alertDialogBuilder2.params;
                            params.title = title;
                            params.message = Application.instance.getString(StringRes.play_sound_dialog_desc);
                            alertDialogBuilder2.setNegativeButtonText(Application.instance.getString(StringRes.cancel), new app.ui.DialogClickListener(7));
                            alertDialogBuilder2.setPositiveButtonText(Application.instance.getString(StringRes.play_sound_dialog_button), new app.ui.DialogClickListener(8));
                            alertDialogBuilder2.show();
                        }
                        else {
                            FindMyEarbudsController.ring(null);
                        }
                        // Made for every 0 result, whether the dialog or the direct ring was
                        // chosen; codes 2 and 3 make the same call.
                        c_2.N("3010", "310", null, null);
                    }
                }
                break;
            }
            case 24: {
                final InEarDetectionActivity inEarDetectionActivity = (InEarDetectionActivity) this.target;
                final StringBuilder sb = new StringBuilder("initInEarForMedia() setOnClickListener : ");
                // The log shows the value the switch is about to take: an unchecked switch logs
                // true and is then set checked.
                sb.append(!inEarDetectionActivity.inEarForMediaSwitch.isChecked());
                Log.i("Berry_InEarDetectionActivity", sb.toString());
                final SwitchCompat switchCompat = inEarDetectionActivity.inEarForMediaSwitch;
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
            }
            case 25: {
                final NotificationAppViewHolder holder = (NotificationAppViewHolder) this.target;
                Preconditions.checkNotNullParameter(holder, "this$0");
                final SwitchCompat v = holder.toggleSwitch;
                // Flips the row's switch, so a checked switch becomes unchecked and an unchecked
                // one checked.
                v.setChecked(!v.isChecked());
                break;
            }
            case 26: {
                final TabBar tabBar = (TabBar) this.target;
                Preconditions.checkNotNullParameter(tabBar, "this$0");
                final TabSelectionListener listener = tabBar.listener;
                if (listener != null) {
                    // The clicked view's position in tabs picks the ViewPager2 page; a missing
                    // listener or pager ends the branch with no change. The listener must be a
                    // DispatchHolder whose target is a ViewPagerAppBarView.
                    final int index = tabBar.tabs.indexOf(view);
                    final ViewPager2 viewPager2 = ((ViewPagerAppBarView) ((DispatchHolder) listener).target).getViewpager();
                    if (viewPager2 != null) {
                        viewPager2.c(index, true);
                        break;
                    }
                    break;
                }
                break;
            }
            default: {
                final AskParentActivity askParentActivity = (AskParentActivity) this.target;
                Preconditions.checkNotNullParameter(askParentActivity, "this$0");
                final long currentTimeMillis = System.currentTimeMillis();
                // Throttles verification: a click counts only when timeoutMillis have passed since
                // requestTimestamp, which is then moved to now. Example: with timeoutMillis 3000
                // and requestTimestamp 10000, a click at 12000 is ignored, and one at 13000 runs
                // checkAgeVerification and stores 13000.
                if (currentTimeMillis - askParentActivity.requestTimestamp >= askParentActivity.timeoutMillis) {
                    askParentActivity.requestTimestamp = currentTimeMillis;
                    askParentActivity.checkAgeVerification();
                    break;
                }
                break;
            }
        }
    }
}
