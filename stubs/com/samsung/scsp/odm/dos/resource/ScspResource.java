// Stand-in for the phone maker's cloud SDK ScspResource (cloud server: plain stand-in, no server here).
package com.samsung.scsp.odm.dos.resource;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

/** Lists and downloads resource files from the cloud; there is no cloud server on this machine. */
public class ScspResource {
    public ResourceInfo list(String contentKey, String eTag) throws ScspException {
        throw new ScspException(ScspException.NETWORK_UNAVAILABLE, "no cloud server for " + contentKey);
    }

    public ResourceInfo listForTargetDevice(String contentKey, String eTag, OdmDosTargetHeader target) throws ScspException {
        return list(contentKey, eTag);
    }

    public boolean download(String downloadApi, String filePath) throws ScspException {
        throw new ScspException(ScspException.NETWORK_UNAVAILABLE, "no cloud server for " + downloadApi);
    }

    public void close() {
    }
}
