/*
 * Dialog button whose run step acts on its id: id 1 cancels the running download, while id 0 and
 * every other id, including the 2 set by the no-argument constructor, only let the dialog close.
 */
package app.fota.dialog;

import action.ActionItem;

import report.EventReporter;

import notificationmodel.NotificationType;

import app.event.EventDispatcher;

import eventtypes.CoreEvent;

import network.NetworkManagerHolder;

import status.UpdateStatus;

import fotaapp.AppContext;

import res.StringRes;

public final class CancelDownloadAction extends ActionItem {
    public CancelDownloadAction () {
        super(AppContext.context.getString(StringRes.STR_BTN_CANCEL));
        this.id = 2;
    }

    public final int id;
    
    public CancelDownloadAction(String title, int id){
        super(title);
        this.id = id;
    }

    @Override
    public void run() {
        switch(id) {
            // The cancel is reported and dispatched first, then the network manager is reset to
            // state 0 and the stored update status cleared.
            case 1: {
                EventReporter.report(NotificationType.XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM);
                EventDispatcher.dispatch(CoreEvent.XEVENT_DL_USER_CANCEL_DOWNLOAD);

                NetworkManagerHolder.INSTANCE.setState(0);
                UpdateStatus.clearStatus();
                break;
            }
            case 0: {
                break;
            }

        }
    }


    private final void reservedB(){

    }

    private final void reservedC(){

    }
}
