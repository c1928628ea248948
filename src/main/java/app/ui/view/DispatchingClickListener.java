/*
 * Single click listener that chooses an action by kind, using target and value as that action's
 * two operands. It covers app-bar buttons, search suggestions, settings search items, confirm
 * dialogs, the device bar, equalizer options and page-indicator dots. It also runs a device reset
 * flow from either ConnectionsActivity or SettingsActivity. Each kind expects specific types in
 * target and value; a mismatch throws ClassCastException when clicked.
 */
package app.ui.view;

import com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar;

import checks.Preconditions;

import ui.searchable.holder.SwitchControlViewHolder;

import app.cache.AppLogger;

import app.device.ResetMessage;

import res.StringRes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.model.AppBarModel;
import com.google.android.material.appbar.model.ButtonModel;
import com.google.android.material.appbar.model.view.SuggestAppBarView;
import com.google.android.material.appbar.model.view.ViewPagerAppBarView;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import app.hearing.ui.ButtonHolder;
import app.hearing.ui.DispatchRunnable;

import app.filter.DispatchHolder;

import app.task.DispatchTask;

import app.suggest.SavedSuggestionItem;

import app.accessibility.BerryUtil;

import app.galteto.util.GaltetoUtils;

import applog.AppLog;

import appregistry.AppInfo;
import appregistry.DeviceRecord;

import logging.Logger2;

import com.samsung.accessory.hearablemgr.core.searchable.view.tags.AllSearchSuggestionAdapter;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchSuggestionAdapter;


import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import app.permission.ConfirmListener;

import java.util.ArrayList;

import indicator.ItemClickListener;
import indicator.PageIndicator;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * Parameters come in the order target, kind, value.
     */
    public DispatchingClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                SuggestAppBarView.b((ButtonModel) this.target, (SuggestAppBarView) this.value, view);
                break;
            case 1:
                SuggestAppBarView.a((AppBarModel.OnClickListener) this.target, (SuggestAppBarView) this.value, view);
                break;
            case 2:
                AllSearchSuggestionAdapter allSearchAdapter = (AllSearchSuggestionAdapter) this.target;
                allSearchAdapter.getClass();
                SavedSuggestionItem savedSuggestionItem = (SavedSuggestionItem) this.value;
                // Logs the chosen suggestion before passing it on, so the log still records the
                // choice if the hand-off throws.
                AppLogger.info("Berry_AllSearchSuggestionAdapter", "suggestion item selected: " + savedSuggestionItem.suggestionString);
                try {
                    // the RemoteException below may also come from setSelectedSuggestionQuery
                    if (false) {
                        throw (RemoteException) null;
                    }
                    allSearchAdapter.viewModel.setSelectedSuggestionQuery(savedSuggestionItem.suggestionString);
                    break;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A RemoteException is logged and the click ends; the query is not retried.
                    AppLogger.error("Berry_AllSearchSuggestionAdapter", "error: " + e.getLocalizedMessage());
                    break;
                }
            case 3:
                SearchSuggestionAdapter searchAdapter = (SearchSuggestionAdapter) this.target;
                searchAdapter.getClass();
                String str = (String) this.value;
                AppLogger.debug("Berry_SearchSuggestionAdapter", str + " suggestion is selected");
                try {
                    // the RemoteException below may also come from setSelectedSuggestionQuery
                    if (false) {
                        throw (RemoteException) null;
                    }
                    searchAdapter.viewModel.setSelectedSuggestionQuery(str);
                    break;
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                    break;
                }
            case 4:
                SwitchControlViewHolder switchControlViewHolder = (SwitchControlViewHolder) this.target;
                SearchItem searchItem = (SearchItem) this.value;
                BerryUtil.onSettingsItemClick(switchControlViewHolder.context, searchItem);
                com.bumptech.glide.c_2.N("SRCH0203", "SRCH01", null, searchItem.title);
                break;
            case 5:
                ConfirmListener confirmListener = (ConfirmListener) this.value;
                // The dialog is dismissed before onConfirm runs, so the listener never sees it
                // still showing.
                Preconditions.checkNotNullParameter(confirmListener, "$listener");
                Dialog dialog = (AlertDialog) this.target;
                Preconditions.checkNotNull(dialog);
                dialog.dismiss();
                confirmListener.onConfirm();
                break;
            case 6:
                DeviceBar deviceBar = (DeviceBar) this.target;
                deviceBar.getClass();
                Log.i("Berry_DeviceBar", "setOnClickListener()");
                DeviceRecord deviceRecord = (DeviceRecord) this.value;
                // A null record makes the click do nothing beyond the log line.
                if (deviceRecord != null) {
                    AppInfo.open(deviceBar.activity, AppInfo.current(), deviceRecord.fourth, deviceRecord.second);
                    break;
                }
                break;
            case 7:
                ConnectionsActivity connectionsActivity = (ConnectionsActivity) this.target;
                connectionsActivity.alertDialog.cancel();
                // The reset message goes out before the progress dialog appears; the dialog
                // reports a reset already requested.
                Application.coreService.sendSppMessage(new ResetMessage());
                View view2 = (View) this.value;
                view2.getContext();
                Logger2.log("Berry_ConnectionsActivity", "resetProgressDialog");
                // isBusy stays true from here; only the task posted below or other code in the
                // activity can change it.
                connectionsActivity.isBusy = true;
                connectionsActivity.progressDialog = new ProgressDialog(connectionsActivity);
                connectionsActivity.progressDialog.setMessage(Application.instance.getString(StringRes.reset_progress_dialog_message));
                // Not cancelable, so the user cannot dismiss the dialog while the reset is
                // pending.
                connectionsActivity.progressDialog.setCancelable(false);
                connectionsActivity.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
                connectionsActivity.progressDialog.show();
                // Schedules DispatchTask kind 29 for this activity 30 000 ms (30 s) later on the
                // activity's handler.
                connectionsActivity.handler.postDelayed(new DispatchTask(29, connectionsActivity), 30000L);
                break;
            case 8:
                ButtonHolder buttonHolder = (ButtonHolder) this.target;
                Preconditions.checkNotNullParameter(buttonHolder, "$item");
                EqualizerActivity equalizerActivity = (EqualizerActivity) this.value;
                Preconditions.checkNotNullParameter(equalizerActivity, "this$0");
                int i4 = buttonHolder.value;
                if (i4 != 6) {
                    equalizerActivity.isUpdatingUi = true;
                }
                AppLog.logValue("setOption : ", "Berry_EqualizerActivity", i4);
                // The chosen value is stored in the device info before it is sent, so updateUi
                // reads the new value.
                Application.coreService.deviceInfo.equalizerType = i4;
                GaltetoUtils.sendEqualizerOption(i4, true);
                equalizerActivity.updateUi();
                equalizerActivity.isUpdatingUi = false;
                break;
            case 9:
                ItemClickListener itemClickListener = (ItemClickListener) this.target;
                Preconditions.checkNotNullParameter(itemClickListener, "$itemClickListener");
                PageIndicator pageIndicator = (PageIndicator) this.value;
                Preconditions.checkNotNullParameter(pageIndicator, "this$0");
                ArrayList arrayList = pageIndicator.itemViews;
                Preconditions.checkNotNullParameter(arrayList, "<this>");
                // The clicked dot's index among itemViews; -1 if the view is not in the list.
                int iIndexOf = arrayList.indexOf(view);
                // Assumes the listener is a DispatchHolder whose target is a ViewPagerAppBarView.
                ViewPager2 viewpager = ((ViewPagerAppBarView) ((DispatchHolder) itemClickListener).target).getViewpager();
                // Without a pager the click is ignored.
                if (viewpager != null) {
                    viewpager.c(iIndexOf, true);
                    break;
                }
                break;
            default:
                // Every kind not matched above, 10 or higher or negative, runs the same reset flow
                // for SettingsActivity. It cancels the alert, sends the reset message and shows a
                // non-cancelable progress dialog. It also posts DispatchRunnable kind 10 after 30
                // s.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                settingsActivity.resetAlertDialog.cancel();
                Application.coreService.sendSppMessage(new ResetMessage());
                View view3 = (View) this.value;
                view3.getContext();
                Logger2.log("Berry_SettingsActivity", "resetProgressDialog");
                // stateFlag plays the part that isBusy plays in the ConnectionsActivity branch.
                settingsActivity.stateFlag = true;
                settingsActivity.progressDialog = new ProgressDialog(settingsActivity);
                settingsActivity.progressDialog.setMessage(Application.instance.getString(StringRes.reset_progress_dialog_message));
                settingsActivity.progressDialog.setCancelable(false);
                settingsActivity.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
                settingsActivity.progressDialog.show();
                settingsActivity.handler.postDelayed(new DispatchRunnable(10, settingsActivity), 30000L);
                break;
        }
    }
}
