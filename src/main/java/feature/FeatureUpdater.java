package feature;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;

import java.util.Set;

/** Applies the earbuds' extended revision to a feature set with FeatureManager's model rules. */
public final class FeatureUpdater {

    public void update(Set<Feature> features, int revision) {
        FeatureManager.getInstance().mManagerModel.onExtendedRevisionUpdated(features, revision);
    }
}
