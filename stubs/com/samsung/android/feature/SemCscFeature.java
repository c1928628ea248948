// Stand-in for the phone maker's SemCscFeature: the carrier (sales code) feature table.
package com.samsung.android.feature;

/** The carrier's feature switches; this device sets none of them. */
public final class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();

    private SemCscFeature() {
    }

    public static SemCscFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String tag) {
        return false;
    }
}
