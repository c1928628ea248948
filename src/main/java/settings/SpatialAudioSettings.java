package settings;

import app.settings.EarBudsInfo;
import app.view.PreferenceStore;

/** Keeps the spatial audio and head tracking settings of the earbuds. */
public final class SpatialAudioSettings {
    private SpatialAudioSettings() {
    }

    public static void save(EarBudsInfo info) {
        PreferenceStore.putBoolean("preference_spatial_audio", info.spatialAudioOn);
        PreferenceStore.putBoolean("preference_spatial_audio_head_tracking", info.headTrackingOn);
    }
}
