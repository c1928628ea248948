/*
 * Receives audio focus changes from the platform's AudioManager and only logs each new focus
 * value.
 */
package app.notification;

import android.media.AudioManager;

import applog.AppLog;

/**
 * 오디오 포커스 변경을 로그로 남기는 OnAudioFocusChangeListener
 */
public final class AudioFocusLogger implements AudioManager.OnAudioFocusChangeListener
{
	@Override
	public final void onAudioFocusChange(int focusChange)
	{
		AppLog.logValue("focus = ", "Berry_NotificationTTSCore", focusChange);
	}
}
