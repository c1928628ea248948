/*
 * Handles the init callback for the core's text-to-speech engine. It clears the core's
 * initializing flag. On success it stores the engine's language when no language preference exists
 * yet, then hands control to onTtsReady with the speakOnInit flag given at construction. On
 * failure it only logs.
 */
package app.notification;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

import applog.AppLog;
import app.galteto.util.GaltetoUtils;
import app.view.PreferenceStore;
import logging.Logger2;

/**
 * 알림 TTS 초기화 리스너
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener
{
	public final NotificationTtsCore service;
	public final boolean speakOnInit;

	public TtsInitListener(NotificationTtsCore service, final boolean speakOnInit)
	{
		this.service = service;
		this.speakOnInit = speakOnInit;
	}

	@Override
	public final void onInit(final int resultCode)
	{
		AppLog.logValue("mTTS onInit() ", "Berry_NotificationTTSCore", resultCode);

		//- 초기화한다
		this.service.initializing = false;

		if (resultCode == TextToSpeech.SUCCESS)
		{
			//- Language가 정해졌는지 확인한다
			if (null == PreferenceStore.getString("preference_notification.language", null))
			{
				//- TTS의 언어를 읽어온다
				if (null != this.service.tts)
				{
					Locale locale = GaltetoUtils.getTtsLocale(this.service.tts);
					// Logged before the null check, so a missing locale shows up as null here.
					Logger2.debug("Berry_NotificationTTSCore", "onInit():getTTSLanguage(mTTS) = " + locale);
					if (null == locale)
					{
						Log.e("Berry_NotificationTTSCore", "onInit():locale is null");
					}
					else
					{
						Logger2.debug("Berry_NotificationTTSCore", "onInit():locale.getLanguage() = " + locale.getLanguage());
						PreferenceStore.putString("preference_notification.language", locale.getLanguage());
					}
				}
			}

			// onTtsReady runs only when the core still holds an engine, even after a successful
			// init.
			if (this.service.tts != null)
			{
				this.service.onTtsReady(this.speakOnInit);
			}
		}
		else
		{
			// Initialization failed.
			Logger2.debug("Berry_NotificationTTSCore", "onInit(), Could not initialize TextToSpeech.");
		}
	}
}
