package events;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.fotaagent.FotaUpdateJobIntentService;
import com.welveza.ui.dialog.XUIDialogActivity;
import com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity;

import eventtypes.CoreEvent;
import eventtypes.UiEvent;
import fotacore.ContextHolder;

/**
 * The software update engine's events: engine events go to the update agent's session, screen
 * events open the download confirmation or the dialog that tells the event.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void post(CoreEvent event, Object data) {
        Log.d("Berry_FotaEvent", "post : " + event);
        FotaUpdateJobIntentService.post(event, data);
    }

    public static void postUi(UiEvent event, Object data) {
        Log.d("Berry_FotaEvent", "postUi : " + event);
        Context context = ContextHolder.appContext;
        Class<?> screen = event == UiEvent.XUI_DL_DOWNLOAD_START_CONFIRM ? XUIDownloadConfirmActivity.class : XUIDialogActivity.class;
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("event", event.name()));
    }
}
