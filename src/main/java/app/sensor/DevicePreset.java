/*
 * Table of four fixed presets, each holding two rows of four floats and a flip flag.
 * packageVariant turns the running app's package name into an index into PRESETS.
 */
package app.sensor;

import android.content.Context;

public final class DevicePreset {

    /**
     * Order matters: packageVariant's return values index this array, so entry 0 is the fallback
     * and entries 1 to 3 match its three package cases.
     */
    public static final DevicePreset[] PRESETS = {
            new DevicePreset(new float[][]{{+1.0f, 0.0f, 0.0f, 0f}, {+1.0f, 0.0f, 0.0f, 0f}}
                    , true),
            new DevicePreset(new float[][]{{+0.030f, 0.663f, -0.344f, -0.664f}, {0.141f, -0.798f, 0.0f, -0.586f}}
                    , false),
            new DevicePreset(new float[][]{{+0.5743f, -0.7319f, -0.0254f, -0.3659f}, {+0.4747f, 0.1650f, 0.6969f, -0.5117f}}
                    , true),
            new DevicePreset(new float[][]{{+0.0851f, 0.6631f, 0.0951f, 0.7376f}, {+0.0851f, 0.6631f, 0.0951f, -0.7376f}}
                    , true),
    };
    public final float[][] rotationMatrix;
    public final boolean flip;

    public DevicePreset(float[][] rotationMatrix, boolean flip) {
        this.rotationMatrix = rotationMatrix;
        this.flip = flip;
    }

    /**
     * @return the preset index for this app's package name, 0 for any other package
     */
    public static int packageVariant(Context context) {
        String pkg = context.getPackageName();
        switch (pkg) {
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
}
