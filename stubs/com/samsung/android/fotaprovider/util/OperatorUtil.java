// Stand-in for the phone maker's FOTA operator helper.
package com.samsung.android.fotaprovider.util;

/** Operator checks of the update agent; this phone belongs to no special operator. */
public final class OperatorUtil {
    private OperatorUtil() {
    }

    public static boolean isKooConsumer() {
        return false;
    }
}
