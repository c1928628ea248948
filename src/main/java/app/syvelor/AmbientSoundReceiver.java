/*
 * Acts only on status messages with id 109. Unless the core service is connected and its
 * ambient-during-calls flag is already on, it sets the ambient-sound tip card preference to show
 * again and passes the UI-tips action string, with the application, to b_2.u.
 */
package app.syvelor;

import android.util.Log;

import app.device.Message2;
import app.view.PreferenceStore;

import com.samsung.accessory.hearablemgr.Application;

public final class AmbientSoundReceiver implements StatusCallback {
    @Override
    public final void onStatusChanged(Message2 message2) {
        Byte bValueOf = Byte.valueOf(message2.messageId);
        if (bValueOf.byteValue() == 109) {
            Log.d("Berry_AmbientSoundDuringsCallNotiReceiver", "onSppMessage() : AMBIENT_DURING_CALL_NOTI");
            if (Application.coreService.isConnected() && Application.coreService.deviceInfo.ambientDuringCallsOn) {
                return;
            }
            PreferenceStore.putBoolean("preference_tipcards.ambient_sound_during_call_show_again", Boolean.TRUE);
            androidx.activity.b_2.u("HomeActivity.ACTION_UPDATE_UI_TIPS", Application.instance);
        }
    }
}
