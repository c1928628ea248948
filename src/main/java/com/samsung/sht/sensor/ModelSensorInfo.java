/*
 * Picks the sensor mounting data for the product this app runs in, from the host package name.
 * getModel maps three known package names to indices 1 to 3 and any other name to 0, and
 * getModelInfo uses that index to look up the static INFO table. Each entry pairs a two-row,
 * four-column ATTITUDE matrix with a flag saying whether manual gyro calibration is needed.
 */
package com.samsung.sht.sensor;

import android.content.Context;

public class ModelSensorInfo {

    /**
     * The entry order must match the indices that getModel returns, and entry 0 is the fallback
     * for unknown packages.
     */
    public static final ModelSensorInfo INFO[] = {
        new ModelSensorInfo(new float[][] { // default
                { 1.0f, 0.0f, 0.0f, 0.0f },
                { 1.0f, 0.0f, 0.0f, 0.0f }
        }, true),
        new ModelSensorInfo(new float[][] { // attic
                { 0.03f, 0.663f, -0.344f, -0.664f },
                { 0.141f, -0.798f, 0.000f, -0.586f }
        }, false),
        new ModelSensorInfo(new float[][] { // neo-bean
                { 0.5743f, -0.7319f, -0.0254f, -0.3659f },
                { 0.4747f, 0.1650f, 0.6969f, -0.5117f }
        }, true),
        new ModelSensorInfo(new float[][] { // berry
                { 0.0851f, 0.6631f, 0.0951f, 0.7376f },
                { 0.0851f, 0.6631f, 0.0951f, -0.7376f }
        }, true)
    };

    public static int getModel(final Context c) {
        final String pkgname = c.getPackageName();
        switch (pkgname) {
            case "com.samsung.accessory.atticmgr":
                return 1;

            case "com.samsung.accessory.neobeanmgr":
                return 2;

            case "com.samsung.accessory.berrymgr":
                return 3;

            default:
                return 0;
        }
    }

    public static ModelSensorInfo getModelInfo(final Context c) {
        return INFO[getModel(c)];
    }

    public final float[][] ATTITUDE; // 0: up to down 1: down toward user
    public final boolean MANUAL_GYROCAL_NEEDED;

    public ModelSensorInfo(final float[][] att, final boolean gyrocal) {
        ATTITUDE = att;
        MANUAL_GYROCAL_NEEDED = gyrocal;
    }
}
