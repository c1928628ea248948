package app.notification;

public final class ResumeTtsTask implements Runnable {
    public final CoreService owner;
    public final int mode;

    public ResumeTtsTask(CoreService coreService, int mode) {
        this.mode = mode;
        this.owner = coreService;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CoreService coreService = this.owner;
                NotificationTtsCore notificationTtsCore = coreService.ttsCore;
                // Mode 0 tolerates a missing TTS core.
                if (notificationTtsCore != null) {
                    notificationTtsCore.reinitialize(coreService.context, true);
                    return;
                }
                return;
            default:
                CoreService coreService2 = this.owner;
                // Other modes require ttsCore to be set; a null core throws NullPointerException.
                coreService2.ttsCore.reinitialize(coreService2.context, true);
                return;
        }
    }
}
