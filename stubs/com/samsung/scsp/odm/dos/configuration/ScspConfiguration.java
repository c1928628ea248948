// Stand-in for the phone maker's cloud SDK ScspConfiguration (cloud server: plain stand-in, no server here).
package com.samsung.scsp.odm.dos.configuration;

import com.samsung.scsp.framework.core.ScspException;

/** Downloads configuration contents from the cloud; there is no cloud server on this machine. */
public class ScspConfiguration {
    public ContentInfo download(String contentKey, String eTag, String filePath) throws ScspException {
        throw new ScspException(ScspException.NETWORK_UNAVAILABLE, "no cloud server for " + contentKey);
    }

    public void close() {
    }
}
