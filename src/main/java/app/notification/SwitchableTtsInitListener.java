/*
 * Handles the text-to-speech engine's init callback for one of two pending requests, chosen by
 * mode: an alarm message or a call message. On either path it clears the shared initializing flag
 * on the core. On success it saves the engine's language once, when no language preference exists
 * yet, then speaks the message stored on the core. The message is read from the core when the
 * callback runs, not when the listener is built.
 */
package app.notification;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

import app.galteto.util.GaltetoUtils;
import app.view.PreferenceStore;
import logging.Logger2;

public final class SwitchableTtsInitListener implements TextToSpeech.OnInitListener
{
    public final NotificationTtsCore service;
    /**
     * Only 0 selects the alarm path; every other value, such as 1, falls to the call path.
     */
    public final int mode; // 0 = 알람 TTS, 그 외 = 전화 TTS

    public SwitchableTtsInitListener(NotificationTtsCore service, final int mode)
    {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onInit(final int resultCode)
    {
        switch (this.mode)
        {
            case 0:
            {
                // Cleared before the result check, so a failed init also ends the initializing
                // state, and then nothing is spoken.
                this.service.initializing = false;
                if (resultCode == TextToSpeech.SUCCESS)
                {
                    // The engine language is stored only while no language preference exists, so
                    // an existing value is never overwritten; a null engine or null locale leaves
                    // the preference unset.
                    if (null == PreferenceStore.getString("preference_notification.language", null))
                    {
                        //- TTS의 언어를 읽어온다
                        if (null != this.service.tts)
                        {
                            Locale locale = GaltetoUtils.getTtsLocale(this.service.tts);
                            if (null == locale)
                            {
                                Log.e("Berry_NotificationTTSCore", "initAlarmTTSListener, locale is null ");
                            }
                            else
                            {
                                Logger2.debug("Berry_NotificationTTSCore", "initAlarmTTSListener, set Phone TTS Lang = " + locale.getLanguage());
                                PreferenceStore.putString("preference_notification.language", locale.getLanguage());
                            }
                        }
                    }

                    this.service.speakAlarm(this.service.alarmMessage);
                }
            }
            break;

            default:
            {
                // Same steps as the alarm path, differing only in log text and in speaking
                // callMessage through speakCall.
                this.service.initializing = false;
                if (resultCode == TextToSpeech.SUCCESS)
                {
                    if (null == PreferenceStore.getString("preference_notification.language", null))
                    {
                        //- TTS의 언어를 읽어온다
                        if (null != this.service.tts)
                        {
                            Locale locale = GaltetoUtils.getTtsLocale(this.service.tts);
                            if (null == locale)
                            {
                                Log.e("Berry_NotificationTTSCore", "initCallTTSListener, locale is null ");
                            }
                            else
                            {
                                Logger2.debug("Berry_NotificationTTSCore", "initCallTTSListener, set Phone TTS Lang = " + locale.getLanguage());
                                PreferenceStore.putString("preference_notification.language", locale.getLanguage());
                            }
                        }
                    }

                    this.service.speakCall(this.service.callMessage);
                }
            }
            break;
        }
    }
}
