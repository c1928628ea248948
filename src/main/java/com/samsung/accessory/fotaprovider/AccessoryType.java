/*
 * Names the accessory kinds and resolves one either from a stored name or from the plugin the
 * Context matches. Both lookups fall back to EARBUDS instead of returning null.
 */
package com.samsung.accessory.fotaprovider;

import android.content.Context;

import com.samsung.android.fotaprovider.log.Log;
import com.samsung.android.fotaprovider.util.type.AccessoryTypeSupportUtils;

public enum AccessoryType {
    EARBUDS,
    BAND,
    RING;

    /**
     * Matches the constant name exactly and case-sensitively: "BAND" gives BAND, while "band",
     * null or an unknown string gives EARBUDS.
     */
    public static AccessoryType of(String name) {
        for (AccessoryType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }

        return AccessoryType.EARBUDS;   /* default value */
    }

    public static AccessoryType getAsAlternative(Context context) {
        // The Neat check runs first, so it wins over the earbuds check, and RING is never returned
        // here.
        if (AccessoryTypeSupportUtils.isNeatPlugin(context)) {
            return BAND;
        } else {    /* EARBUDS as default */
            if (!AccessoryTypeSupportUtils.isEarbudsPlugin(context)) {
                Log.W("Unknown package. Set as default to EARBUDS");
            }
            return EARBUDS;
        }
    }
}
