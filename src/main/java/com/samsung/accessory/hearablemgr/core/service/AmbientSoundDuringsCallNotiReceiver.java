/*
 * Registers an SPP message listener with the core service when constructed and removes it in
 * destroy(). A message with id 109 is logged and passed on to the ambient-sound-during-calls card.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.util.Log;

import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSoundDuringCalls;

public class AmbientSoundDuringsCallNotiReceiver {
    private final CoreService mCoreService;

    public AmbientSoundDuringsCallNotiReceiver(CoreService coreService) {
        mCoreService = coreService;
        mCoreService.registerSppMessageListener(mListener);
    }

    public void destroy() {
        mCoreService.unregisterSppMessageListener(mListener);
    }

    private final CoreService.OnSppMessageListener mListener = msg -> {
        // Any other id is ignored.
        switch (msg.id) {
            // AMBIENT_DURING_CALL_NOTI
            case 109: {
                Log.d("Berry_AmbientSoundDuringsCallNotiReceiver", "onSppMessage() : AMBIENT_DURING_CALL_NOTI");
                CardAmbientSoundDuringCalls.onReceivedNoti();
                break;
            }
        }
    };
}
