package host;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's AudioManager with parameters taken as the phone's audio system takes them: pairs
 * split at ';', a trailing ';' optional, a bare name (an effect's, as in
 * "g_effect_ixnotro_fx;feature=true") kept with an empty value; and music played through the
 * earbuds' A2DP output (Phone.playMusic).
 */
@Implements(AudioManager.class)
public class ShadowAudioManagerHal extends ShadowAudioManager {
    /** The earbuds' A2DP output while music plays through them (see Phone.playMusic), else null. */
    static AudioDeviceInfo a2dp;
    private final Map<String, String> parameters = new HashMap<>();

    /** The phone's outputs: the earbuds' A2DP output while music plays through them. */
    @Implementation
    protected static AudioDeviceInfo[] getDevicesStatic(int flags) {
        return a2dp == null ? new AudioDeviceInfo[0] : new AudioDeviceInfo[]{a2dp};
    }

    /** A player that plays, to the earbuds' A2DP output while there is one. */
    @Override
    protected AudioPlaybackConfiguration createAudioPlaybackConfiguration(AudioAttributes attributes) {
        AudioPlaybackConfiguration playback = super.createAudioPlaybackConfiguration(attributes);
        if (a2dp != null) {
            ReflectionHelpers.setField(playback, "mDeviceId", a2dp.getId());
        }
        return playback;
    }

    @Override
    @Implementation
    protected void setParameters(String keyValuePairs) {
        for (String pair : keyValuePairs.split(";")) {
            int eq = pair.indexOf('=');
            parameters.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
    }

    @Override
    @Implementation
    protected String getParameters(String keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys.split(";")) {
            if (parameters.containsKey(key)) {
                values.append(key).append('=').append(parameters.get(key)).append(';');
            }
        }
        return values.toString();
    }
}
