/*
 * Handles the device request's XML reply. In mode 0 it reads the first `url` and `filename`
 * elements, writes whichever is non-empty into the FOTA config and saves it; these are the values
 * `FumoRequestFactory` later joins into the polling URL. Other modes only log.
 */
package app.fumo;

import android.text.TextUtils;

import logging.DebugLog;
import app.fota.FotaConfig;
import status.UpdateStatus;
import app.fumonet.RequestListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class FumoResponseHandler extends FumoTransaction {
    public final int mode;

    public FumoResponseHandler(RequestListener listener, int i) {
        super(listener);
        this.mode = i;
    }

    @Override
    public final boolean isServerError() {
        // Both modes treat only HTTP status 500 as a server error.
        int i = this.mode;
        int i2 = this.statusCode;
        switch (i) {
            case 0:
                return i2 == 500;
            default:
                return i2 == 500;
        }
    }

    @Override
    public final void parseResponse(Element element) {
        switch (this.mode) {
            case 0:
                NodeList elementsByTagName = element.getElementsByTagName("url");
                // A missing `url` element gives "", and the check below then leaves the stored
                // value alone.
                boolean z = elementsByTagName != null && elementsByTagName.getLength() > 0;
                String textContent = z ? elementsByTagName.item(0).getTextContent() : "";
                NodeList elementsByTagName2 = element.getElementsByTagName("filename");
                String textContent2 = (elementsByTagName2 == null || elementsByTagName2.getLength() <= 0) ? "" : elementsByTagName2.item(0).getTextContent();
                FotaConfig fotaConfig = UpdateStatus.fotaConfig();
                // Only non-empty values overwrite the config, so a reply without `url` or
                // `filename` keeps the earlier values that the polling URL still uses.
                if (!TextUtils.isEmpty(textContent)) {
                    fotaConfig.firmwareUrlBackup = textContent;
                }
                if (!TextUtils.isEmpty(textContent2)) {
                    fotaConfig.versionFileName = textContent2;
                }
                // The config is saved on every mode-0 reply, even when neither field changed.
                UpdateStatus.saveFotaConfig(fotaConfig);
                return;
            default:
                DebugLog.debug("do nothing");
                return;
        }
    }
}
