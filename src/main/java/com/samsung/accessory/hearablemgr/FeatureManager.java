/*
 * Keeps one lazily created, process-wide set of device features. The constructor seeds it from the
 * model's fixed list, and each extended revision update lets the model add or remove features in
 * that same set, after which the whole set is logged. has answers membership queries through the
 * singleton.
 */
package com.samsung.accessory.hearablemgr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.util.Log;

public class FeatureManager {
    public static FeatureManager sInstance;
    public final IFeatureManagerModel mManagerModel;

    /**
     * Starts empty and is changed in place by the constructor and by revision updates, never
     * replaced, so references handed out by getFeatureList stay current.
     */
    public final Set<Feature> mFeatureList = new HashSet<>();

    public interface IFeatureManagerModel {
        Feature[] getFeatureList();
        void onExtendedRevisionUpdated(Set<Feature> featureSet, int revision);
    }

    public FeatureManager(IFeatureManagerModel managerModel) {
        mManagerModel = managerModel;
        addModelFeatureList();
    }

    /**
     * Synchronized so that concurrent first calls still build only one instance, always backed by
     * the default FeatureManagerModel.
     */
    public static synchronized FeatureManager getInstance() {
        if (sInstance == null) {
            FeatureManagerModel managerModel = new FeatureManagerModel();
            sInstance = new FeatureManager(managerModel);
        }
        return sInstance;
    }

    public final void addModelFeatureList() {
        Feature[] modelFeatureList = mManagerModel.getFeatureList();
        getFeatureList().addAll(Arrays.asList(modelFeatureList));
    }

    public final synchronized Set<Feature> getFeatureList() {
        return mFeatureList;
    }

    public static boolean has(Feature feature) {
        return getInstance().getFeatureList().contains(feature);
    }

    /**
     * The update and the logging are two separate synchronized calls, so another thread can change
     * the set between them and the log may show a later state.
     */
    public static void onExtendedRevisionUpdated(int extendedRevision) {
        FeatureManager instance = getInstance();
        instance._onExtendedRevisionUpdated(extendedRevision);
        instance.printFeatureList();
    }

    public final synchronized void _onExtendedRevisionUpdated(int extendedRevision) {
        mManagerModel.onExtendedRevisionUpdated(getFeatureList(), extendedRevision);
    }

    public final synchronized void printFeatureList() {
        for (Feature f : getFeatureList()) {
            Log.i("Berry_FeatureManager", "feature: " + f);
        }
    }

    public static class Util {
        /**
         * Adds when enabled and removes otherwise, so calling again with a new flag can revoke a
         * feature as well as grant it; removing an absent feature leaves the set unchanged.
         */
        public static void addFeature(Set<Feature> set, Feature feature, boolean enabled) {
            if (enabled) {
                set.add(feature);
            } else {
                set.remove(feature);
            }
        }
    }

}
