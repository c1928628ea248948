/*
 * Builds the two kinds of FUMO server request and starts the matching transaction, with the `type`
 * field choosing between them. Type 0 is the device request: it targets the fixed device endpoint
 * on the server host and serializes device, SIM and client data into a `FumoDeviceVO` XML body,
 * and its reply goes to `FumoResponseHandler`. Any other type is a polling request: its URL is
 * joined from the `firmwareUrlBackup` and `versionFileName` config fields, which
 * `FumoResponseHandler` fills, plus the stored customer code and model id. Only type 0 has a
 * request body; every other type returns null from `buildDeviceXml`.
 */
package app.fumo;

import app.request.FumoRequestBase;

import android.telephony.TelephonyManager;
import android.util.Xml;

import app.client.ClientInfo;
import fotaapp.AppContext;
import logging.DebugLog;
import app.store.DeviceInfoStore;
import app.fota.FotaConfig;
import app.fotastore.DeviceInfo;
import status.UpdateStatus;
import app.fumonet.RequestListener;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public final class FumoRequestFactory extends FumoRequestBase {
    // 0: FUMO device request, otherwise: polling info request
    public final int type;

    /**
     * The value is kept as given and read by every method below; any value other than 0, including
     * negative ones, selects the polling behavior.
     */
    public FumoRequestFactory(int i) {
        this.type = i;
    }

    @Override
    public final int getType() {
        // Reports 1 for the device request and 2 for every other type.
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public final FumoTransaction createTransaction(RequestListener listener) {
        // In both branches the transaction is built with mode 0 and `execute()` is called before
        // it is returned, so the caller gets a transaction that has already been started.
        switch (this.type) {
            case 0:
                FumoTransaction responseHandler = new FumoResponseHandler(listener, 0);
                responseHandler.execute();
                return responseHandler;
            default:
                PollingInfoHandler pollingInfoHandler = new PollingInfoHandler(listener, 0);
                // Clears `pollingInfo` before `execute()`, so the handler begins without a polling
                // result.
                pollingInfoHandler.pollingInfo = null;
                pollingInfoHandler.execute();
                return pollingInfoHandler;
        }
    }

    @Override
    public final String getUrl() {
        switch (this.type) {
            case 0:
                return "https://" + FumoRequestBase.getServerHost() + "/device/fumo/device/";
            default:
                FotaConfig fotaConfig = UpdateStatus.fotaConfig();
                DeviceInfoStore deviceInfoStore = new DeviceInfoStore(8);
                String str = fotaConfig.firmwareUrlBackup + ((DeviceInfo) deviceInfoStore.info).customerCode + "/" + ((DeviceInfo) deviceInfoStore.info).modelId + "/" + fotaConfig.versionFileName;
                DebugLog.info("PollingInfo URL: " + str);
                return str;
        }
    }

    @Override
    public final String buildDeviceXml() {
        String str;
        switch (this.type) {
            case 0:
                // All device fields in the body come from this one store instance.
                DeviceInfoStore deviceInfoStore = new DeviceInfoStore(8);
                Object obj = ClientInfo.INSTANCE;
                try {
                    // Elements go out in a fixed order under the `FumoDeviceVO` root, and every
                    // child holds plain text. Fields that are not collected (phone number, booting
                    // date, terms version) are written as empty elements rather than left out.
                    XmlSerializer newSerializer = Xml.newSerializer();
                    StringWriter stringWriter = new StringWriter();
                    newSerializer.setOutput(stringWriter);
                    newSerializer.startDocument("UTF-8", Boolean.TRUE);
                    newSerializer.startTag("", "FumoDeviceVO");
                    newSerializer.startTag("", "deviceTypeCode");
                    newSerializer.text("PHONE DEVICE");
                    newSerializer.endTag("", "deviceTypeCode");
                    newSerializer.startTag("", "deviceModelID");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).modelId);
                    newSerializer.endTag("", "deviceModelID");
                    // `deviceName` repeats the model id instead of holding a separate name.
                    newSerializer.startTag("", "deviceName");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).modelId);
                    newSerializer.endTag("", "deviceName");
                    newSerializer.startTag("", "deviceUniqueID");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).uniqueId);
                    newSerializer.endTag("", "deviceUniqueID");
                    // `devicePhysicalAddressText` repeats the unique id.
                    newSerializer.startTag("", "devicePhysicalAddressText");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).uniqueId);
                    newSerializer.endTag("", "devicePhysicalAddressText");
                    newSerializer.startTag("", "customerCode");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).customerCode);
                    newSerializer.endTag("", "customerCode");
                    newSerializer.startTag("", "uniqueNumber");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).uniqueNumber);
                    newSerializer.endTag("", "uniqueNumber");
                    newSerializer.startTag("", "deviceSerialNumber");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).serialNumber);
                    newSerializer.endTag("", "deviceSerialNumber");
                    newSerializer.startTag("", "firmwareVersion");
                    newSerializer.text(((DeviceInfo) deviceInfoStore.info).firmwareVersion);
                    newSerializer.endTag("", "firmwareVersion");
                    newSerializer.startTag("", "mobileCountryCode");
                    newSerializer.text(ClientInfo.getMobileCountryCode());
                    newSerializer.endTag("", "mobileCountryCode");
                    newSerializer.startTag("", "mobileNetworkCode");
                    // The SIM operator string is the MCC followed by the MNC, so `substring(3)`
                    // drops the three-digit MCC; for example "310260" gives "260".
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) AppContext.context.getSystemService("phone");
                        // With no `TelephonyManager`, or a SIM state other than 5, `simOperator`
                        // is "" and `substring(3)` throws. The catch below turns that into an
                        // empty element.
                        String simOperator = (telephonyManager == null || telephonyManager.getSimState() != 5) ? "" : telephonyManager.getSimOperator();
                        str = simOperator.substring(3);
                        if ("@5".equals(str)) {
                            DebugLog.debug("Change Except MNC to Default");
                            str = "00";
                        }
                    } catch (Exception unused) {
                        str = "";
                    }
                    newSerializer.text(str);
                    newSerializer.endTag("", "mobileNetworkCode");
                    newSerializer.startTag("", "mobileCountryCodeByTelephony");
                    // The network operator string is split the same way, with its first three
                    // characters as the MCC. An empty or shorter string makes `substring(0, 3)`
                    // throw, which yields "".
                    try {
                        TelephonyManager telephonyManager2 = (TelephonyManager) AppContext.context.getSystemService("phone");
                        str = (telephonyManager2 != null ? telephonyManager2.getNetworkOperator() : "").substring(0, 3);
                    } catch (Exception unused2) {
                        str = "";
                    }
                    newSerializer.text(str);
                    newSerializer.endTag("", "mobileCountryCodeByTelephony");
                    newSerializer.startTag("", "mobileNetworkCodeByTelephony");
                    try {
                        TelephonyManager telephonyManager3 = (TelephonyManager) AppContext.context.getSystemService("phone");
                        // This takes the part after the MCC, so "310260" gives "260"; a string
                        // shorter than three characters throws and yields "".
                        str = (telephonyManager3 != null ? telephonyManager3.getNetworkOperator() : "").substring(3);
                    } catch (Exception unused3) {
                        str = "";
                    }
                    newSerializer.text(str);
                    newSerializer.endTag("", "mobileNetworkCodeByTelephony");
                    newSerializer.startTag("", "phoneNumberText");
                    newSerializer.text("");
                    newSerializer.endTag("", "phoneNumberText");
                    newSerializer.startTag("", "initialBootingDate");
                    newSerializer.text("");
                    newSerializer.endTag("", "initialBootingDate");
                    newSerializer.startTag("", "terms");
                    // Terms are always reported as accepted.
                    newSerializer.text("Y");
                    newSerializer.endTag("", "terms");
                    newSerializer.startTag("", "termsVersion");
                    newSerializer.text("");
                    newSerializer.endTag("", "termsVersion");
                    newSerializer.startTag("", "fotaClientVer");
                    newSerializer.text(ClientInfo.getClientVersion());
                    newSerializer.endTag("", "fotaClientVer");
                    newSerializer.endTag("", "FumoDeviceVO");
                    newSerializer.endDocument();
                    return stringWriter.toString();
                } catch (Exception e) {
                    DebugLog.error(e);
                    return null;
                }
            default:
                return null;
        }
    }
}
