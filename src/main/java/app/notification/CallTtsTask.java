/*
 * Runnable that hands a notification message to the service's NotificationTtsCore to be spoken, in
 * one of two modes fixed at construction. Mode 0 is the alarm path and runs only while the
 * captured call state is 0. Any other mode is the call path and needs call state 1 both in this
 * task and in the core. Each path stores the message on the core, then speaks it at once. When no
 * usable TextToSpeech exists, it instead recreates the engine with that path's init listener and
 * marks the core as initializing.
 */
package app.notification;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import logging.Logger2;

public final class CallTtsTask implements Runnable {

    /**
     * 0 selects the alarm path; every other value selects the call path.
     */
    public final int mode;

    public final NotificationCoreService owner;
    public final int callState;
    public final NotificationMessage payload;

    public CallTtsTask(NotificationCoreService ownerService, int callState, NotificationMessage notificationMessage, int mode) {
        this.mode = mode;
        this.owner = ownerService;
        this.callState = callState;
        this.payload = notificationMessage;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NotificationCoreService coreService = this.owner;
                NotificationTtsCore notificationTtsCore = coreService.ttsCore;

                // Skipped both when the service has no TTS core and when the captured call state
                // is not 0; the log below covers both cases.
                if (notificationTtsCore != null && this.callState == 0) {
                    Context applicationContext = coreService.context;
                    Logger2.log("Berry_NotificationTTSCore", "makeAlarm()");

                    NotificationMessage message = this.payload;
                    // The message is stored before the engine check, so it stays on the core even
                    // when speaking is deferred to engine initialization.
                    notificationTtsCore.alarmMessage = message;

                    TextToSpeech textToSpeech = notificationTtsCore.tts;

                    // A null voice list counts as an engine that is not ready. The old engine is
                    // shut down before it is replaced, so the core never holds two live instances.
                    if (textToSpeech == null || textToSpeech.getVoices() == null) {
                        if (textToSpeech != null) {
                            textToSpeech.shutdown();
                        }
                        notificationTtsCore.initializing = true;
                        notificationTtsCore.tts = new TextToSpeech(applicationContext, notificationTtsCore.alarmInitListener);
                    } else {
                        notificationTtsCore.speakAlarm(message);
                    }

                    return;
                }
                Logger2.log("Berry_NotificationCoreService", "alarm, call state is not idle");
                return;
            default:
                Logger2.log("Berry_NotificationCoreService", " mCurCallTTSTh start");

                NotificationCoreService coreService2 = this.owner;
                NotificationTtsCore notificationTtsCore2 = coreService2.ttsCore;

                // Call path: returns silently unless a core exists and the task captured call
                // state 1.
                if (notificationTtsCore2 != null && this.callState == 1) {
                    Context applicationContext2 = coreService2.context;
                    Logger2.log("Berry_NotificationTTSCore", "makeCall()");

                    NotificationMessage message = this.payload;
                    notificationTtsCore2.callMessage = message;
                    // The core's own call state is checked as well. For example, a task built with
                    // state 1 while the core records another state logs and stops, but its message
                    // stays stored.
                    if (notificationTtsCore2.callState != 1) {
                        Logger2.log("Berry_NotificationTTSCore", "mCallState is not ringing");
                        return;
                    }

                    TextToSpeech textToSpeech = notificationTtsCore2.tts;

                    if (textToSpeech == null || textToSpeech.getVoices() == null) {
                        if (textToSpeech != null) {
                            textToSpeech.shutdown();
                        }
                        notificationTtsCore2.initializing = true;
                        notificationTtsCore2.tts = new TextToSpeech(applicationContext2, notificationTtsCore2.callInitListener);
                    } else {
                        notificationTtsCore2.speakCall(message);
                    }

                    return;
                }
                return;
        }
    }
}
