/*
 * Runnable that reinitializes the owning service's TTS core with the service context and a true
 * flag.
 */
package app.notification;

public final class ResumeTtsTask implements Runnable {
    public final NotificationCoreService owner;
    public final int mode;

    public ResumeTtsTask(NotificationCoreService coreService, int mode) {
        this.mode = mode;
        this.owner = coreService;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 returns without doing anything when the service has no TTS core.
            case 0:
                NotificationCoreService coreService = this.owner;
                NotificationTtsCore notificationTtsCore = coreService.ttsCore;
                if (notificationTtsCore != null) {
                    notificationTtsCore.reinitialize(coreService.context, true);
                    return;
                }
                return;
            default:
                // Any other mode skips the null check, so ttsCore must already be set or a
                // NullPointerException follows.
                NotificationCoreService coreService2 = this.owner;
                coreService2.ttsCore.reinitialize(coreService2.context, true);
                return;
        }
    }
}
