/*
 * Forwards each telephony call-state change, with its phone number, to the static
 * NotificationCoreService.handleCallState along with the owning service.
 */
package app.notification;

import android.telephony.PhoneStateListener;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final NotificationCoreService owner;

    public PhoneCallStateListener(NotificationCoreService coreService) {
        this.owner = coreService;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        NotificationCoreService.handleCallState(this.owner, state, phoneNumber);
    }
}
