package com.samsung.wearable.cloudhelper.scsp.odm.resource;

import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

/** The device a resource list is asked for, when it is not this phone. */
public final class TargetDevice {
    /** The header that names this device in a resource list request. */
    public final OdmDosTargetHeader toResourceTargetRequester() {
        return new OdmDosTargetHeader();
    }
}
