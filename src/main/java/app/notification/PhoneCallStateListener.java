package app.notification;

import android.telephony.PhoneStateListener;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final CoreService owner;

    public PhoneCallStateListener(CoreService coreService) {
        this.owner = coreService;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        CoreService.handleCallState(this.owner, state, phoneNumber);
    }
}
