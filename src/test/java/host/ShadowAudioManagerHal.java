package host;

import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Robolectric's AudioManager with parameters taken as the phone's audio system takes them: pairs
 * split at ';', a trailing ';' optional, a bare name (an effect's, as in
 * "g_effect_ixnotro_fx;feature=true") kept with an empty value.
 */
@Implements(AudioManager.class)
public class ShadowAudioManagerHal extends ShadowAudioManager {
    private final Map<String, String> parameters = new HashMap<>();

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
