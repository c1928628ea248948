/*
 * Typed holder for the device and host details that SellOutThread fills and then copies, key by
 * key, into the JSON map it sends. The Java fields themselves are not entries of the inherited
 * JSONObject map.
 */
package sellout.register;

import org.json.JSONObject;

public final class DeviceVo extends JSONObject {
    public String modelName;
    public String deviceId;
    public String secondDeviceId;
    public String customerCode;
    public String uniqueNumber;
    public String serialNumber;
    public String mccByNetwork;
    public String mncByNetwork;
    public String mccBySim;
    public String mncBySim;
    public String fingerPrint;
    public String fwVersion;
    public String clientVersion;
    public String eulaVersion;
    public String countryIso;
    public String deviceHostModelId;
    public String deviceHostModelOs;
    public String accessoryBdAddress;
    public String accessoryTimeStamp;
    public String token;

    @Override
    public final String toString() {
        // Replaces JSONObject's toString with a readable dump. Its labels (mModelName, mBTAddress
        // and so on) differ from the request keys, and it includes token, which SellOutThread does
        // not put into the request map.
        return "DeviceVO{mModelName='" + this.modelName + "', mDeviceID='" + this.deviceId + "', mSecondDeviceID='" + this.secondDeviceId + "', mCustomerCode='" + this.customerCode + "', mUniqueNumber='" + this.uniqueNumber + "', mSerialNumber='" + this.serialNumber + "', mMccByNetwork='" + this.mccByNetwork + "', mMncByNetwork='" + this.mncByNetwork + "', mMccBySim='" + this.mccBySim + "', mMncBySim='" + this.mncBySim + "', mFingerPrint='" + this.fingerPrint + "', mFwVersion='" + this.fwVersion + "', mClientVersion='" + this.clientVersion + "', mEulaVersion='" + this.eulaVersion + "', mCountryIso='" + this.countryIso + "', mDeviceHostModelID='" + this.deviceHostModelId + "', mDeviceHostModelOS='" + this.deviceHostModelOs + "', mBTAddress='" + this.accessoryBdAddress + "', mTimeStamp='" + this.accessoryTimeStamp + "', mToken='" + this.token + "'}";
    }
}
