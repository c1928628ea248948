// Stand-in for the update engine's accessory checks (the software update service is not rebuilt).
package com.samsung.accessory.fotaprovider.controller;

import app.fotainfo.InitResult;
import app.syvelor.FotaTransferManager;

import java.util.Objects;

/** Checks the update engine makes on the accessory an update result belongs to. */
public final class AccessoryUtil {
    private AccessoryUtil() {
    }

    /** A result without identity, or with another device id than the connected earbuds', is not theirs. */
    public static boolean isDifferentDevice(InitResult info) {
        return info == null || !Objects.equals(info.deviceId, FotaTransferManager.buildInitResult().deviceId);
    }

    /** Earbuds carry no cellular modem. */
    public static boolean existsModem() {
        return false;
    }
}
