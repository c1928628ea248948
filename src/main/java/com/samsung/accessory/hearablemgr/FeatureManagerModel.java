/*
 * Supplies the default feature rules: three features from a fixed array that revision updates
 * never touch, and thresholds on the extended revision that decide, on every update, whether each
 * other feature is present.
 */
package com.samsung.accessory.hearablemgr;

import java.util.Set;

public class FeatureManagerModel implements FeatureManager.IFeatureManagerModel {
    /**
     * The same array is returned on every call, so changing its contents would change the seed of
     * any FeatureManager built later.
     */
    public static final Feature[] FIXED_FEATURE_LIST = {
            Feature.AMBIENT_SOUND,
            Feature.ANC,
            Feature.OFFLINE_FINDING
    };

    @Override
    public Feature[] getFeatureList() {
        return FIXED_FEATURE_LIST;
    }

    @Override
    public void onExtendedRevisionUpdated(Set<Feature> featureSet, int extendedRevision) {
        FeatureManager.Util.addFeature(featureSet, Feature.AMBIENT_DURING_CALLS, extendedRevision >= 6);
        FeatureManager.Util.addFeature(featureSet, Feature.TOUCH_CONTROL_FOR_CALLS, extendedRevision >= 7);
        FeatureManager.Util.addFeature(featureSet, Feature.IN_EAR_DETECTION, extendedRevision >= 7);
        FeatureManager.Util.addFeature(featureSet, Feature._360_AUDIO, extendedRevision >= 8);
        FeatureManager.Util.addFeature(featureSet, Feature._360_AUDIO_CALIBRATION, extendedRevision >= 8);
        FeatureManager.Util.addFeature(featureSet, Feature.EARBUD_FIT_TEST, extendedRevision >= 2);
        FeatureManager.Util.addFeature(featureSet, Feature.DOUBLE_TAP_SIDE, extendedRevision >= 5);
        FeatureManager.Util.addFeature(featureSet, Feature.CUSTOMIZED_AMBIENT_SOUND, extendedRevision >= 5);
        // Enabled only at revisions 3 and 4, so revision 5 removes it while adding double tap and
        // customized ambient sound.
        FeatureManager.Util.addFeature(featureSet, Feature.ANC_WITH_ONE_EARBUD, extendedRevision >= 3 && extendedRevision < 5);
        FeatureManager.Util.addFeature(featureSet, Feature.WELNETIX_VOICE_WAKEUP, extendedRevision >= 1);
        FeatureManager.Util.addFeature(featureSet, Feature.BACKGROUND_AUTO_FOTA, extendedRevision >= 9);
        FeatureManager.Util.addFeature(featureSet, Feature.RING_ON_WEARING, extendedRevision >= 9);
        FeatureManager.Util.addFeature(featureSet, Feature.CHARGING_STATUS, extendedRevision >= 10);
    }
}
