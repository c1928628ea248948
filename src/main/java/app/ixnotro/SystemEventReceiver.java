/*
 * Receives broadcasts for the IxnoTroController, with the type fixed at construction choosing how
 * intents are handled. Type 0 reacts to a media server reboot by reapplying the controller's audio
 * state. It sets the feature parameter from ixnoTroOn, turns the effect on or off from
 * effectActive, then refreshes the route and applies its mode. Any other type passes screen on or
 * off to the controller's handler as message 8.
 */
package app.ixnotro;

import app.log.ShtCoreUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/////////////////////////////////////////////////////////////////////////////
////Broadcast receiver to handle various system event such as mediaserver///
/// reboot or screen on/off. Will be treated separately for each event type//
// type 0 is mediaServer Reboot Monitor//////// any other type is ScreenOn/Off Monitor///
public final class SystemEventReceiver extends BroadcastReceiver
{
    public final int type;
    public final IxnoTroController ctrlr;

    public SystemEventReceiver(IxnoTroController ctrlr, int type){
        this.type = type;
        this.ctrlr = ctrlr;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        switch(type){
            case 0:
                // Mediaserver reboot monitor
                ShtCoreUtil.logInfo("Intent Received:" + intent.getAction());
                // Any other action is logged and otherwise ignored.
                if (intent.getAction().equals("com.samsung.intent.action.MEDIA_SERVER_REBOOTED")) {
                    if( ctrlr.ixnoTroOn ){
                        // Each audio call is guarded against a null audioEffect or audioManager,
                        // so a missing part skips only its own step.
                        if(ctrlr.audioEffect != null && ctrlr.audioEffect.audioManager != null) {
                            ctrlr.audioEffect.audioManager.setParameters("g_effect_ixnotro_fx;feature=true");
                        }
                    } else {
                        if(ctrlr.audioEffect != null && ctrlr.audioEffect.audioManager != null) {
                            ctrlr.audioEffect.audioManager.setParameters("g_effect_ixnotro_fx;feature=false");
                        }
                    }

                    if( ctrlr.effectActive ) {
                        if(ctrlr.audioEffect != null) {
                            ctrlr.audioEffect.enableEffect();
                        }
                    } else {
                        if(ctrlr.audioEffect != null) {
                            ctrlr.audioEffect.disableEffect();
                        }
                    }

                    if (ctrlr.audioRoute != null) {
                        // effectActive is read before refresh(), so the mode follows the flag as
                        // it stood before that call.
                        boolean active = ctrlr.effectActive;
                        ctrlr.audioRoute.refresh();
                        if (active) {
                            // Mode 8 is used while the effect is active, and otherwise the route's
                            // own defaultMode.
                            ctrlr.audioRoute.applyMode(8);
                        } else {
                            ctrlr.audioRoute.applyMode(ctrlr.audioRoute.defaultMode);
                        }
                    }
                }
                break;

            default:
                //Screen ON/OFF monitor
                ShtCoreUtil.logInfo("Intent Received:" + intent.getAction());
                if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    if(ctrlr.handler != null) {
                        // The Boolean in the message's obj is true for screen on. It is handled
                        // later on the handler's Looper thread, not inside onReceive.
                        ctrlr.handler.obtainMessage(8, new Boolean(true)).sendToTarget();
                    }
                } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    if(ctrlr.handler != null) {
                        // Screen off uses the same message code 8 with false, so the handler tells
                        // the two events apart only by the Boolean.
                        ctrlr.handler.obtainMessage(8, new Boolean(false)).sendToTarget();
                    }
                }
                break;
        }
    }
}
