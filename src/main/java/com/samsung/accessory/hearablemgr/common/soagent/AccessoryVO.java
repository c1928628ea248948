/*
 * Holds twenty plain string values about an accessory and its host, filled through setters and
 * read through getters. AccessoryObject reads nineteen of them, all but the token, to build its
 * JSON. No setter checks or changes its input, so null and empty strings pass through unchanged.
 * Although the class extends JSONObject, its values live in ordinary fields and never in the
 * inherited JSON mapping.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import org.json.JSONObject;

public class AccessoryVO extends JSONObject
{
    /**
     * Every field is public and starts as null, so code can read or overwrite it directly without
     * the setters; the getters then return whatever was last assigned this way.
     */
    public String mModelName;
    public String mDeviceID;
    public String mSecondDeviceID;
    public String mCustomerCode;
    public String mUniqueNumber;
    public String mSerialNumber;
    public String mMccByNetwork;
    public String mMncByNetwork;
    public String mMccBySim;
    public String mMncBySim;
    public String mFingerPrint;
    public String mFwVersion;
    public String mClientVersion;
    public String mEulaVersion;
    public String mCountryIso;
    public String mDeviceHostModelID;
    public String mDeviceHostModelOS;
    /**
     * AccessoryObject publishes this value under the key accessoryBDAddress rather than a name
     * matching the field.
     */
    public String mBTAddress;
    /**
     * Kept as a string with no format enforced, so whatever text the caller sets is passed on
     * unchanged.
     */
    public String mTimeStamp;
    /**
     * The only field that AccessoryObject does not copy into its deviceVO object; it shows up only
     * here, in the getter and in toString.
     */
    public String mToken;

    public String getModelName()
    {
        return mModelName;
    }

    /**
     * Like each setter below, this stores the reference as given; passing null undoes an earlier
     * value, and since org.json drops null values, the matching key then disappears from the next
     * AccessoryObject built.
     */
    public void setModelName(String mModelName)
    {
        this.mModelName = mModelName;
    }

    public String getDeviceID()
    {
        return mDeviceID;
    }

    public void setDeviceID(String mDeviceID)
    {
        this.mDeviceID = mDeviceID;
    }

    public String getSecondDeviceID()
    {
        return mSecondDeviceID;
    }

    public void setSecondDeviceID(String mSecondDeviceID)
    {
        this.mSecondDeviceID = mSecondDeviceID;
    }

    public String getCustomerCode()
    {
        return mCustomerCode;
    }

    public void setCustomerCode(String mCustomerCode)
    {
        this.mCustomerCode = mCustomerCode;
    }

    public String getUniqueNumber()
    {
        return mUniqueNumber;
    }

    public void setUniqueNumber(String mUniqueNumber)
    {
        this.mUniqueNumber = mUniqueNumber;
    }

    public String getSerialNumber()
    {
        return mSerialNumber;
    }

    public void setSerialNumber(String mSerialNumber)
    {
        this.mSerialNumber = mSerialNumber;
    }

    public String getMccByNetwork()
    {
        return mMccByNetwork;
    }

    public void setMccByNetwork(String mMccByNetwork)
    {
        this.mMccByNetwork = mMccByNetwork;
    }

    public String getMncByNetwork()
    {
        return mMncByNetwork;
    }

    public void setMncByNetwork(String mMncByNetwork)
    {
        this.mMncByNetwork = mMncByNetwork;
    }

    public String getMccBySim()
    {
        return mMccBySim;
    }

    public void setMccBySim(String mMccBySim)
    {
        this.mMccBySim = mMccBySim;
    }

    public String getMncBySim()
    {
        return mMncBySim;
    }

    public void setMncBySim(String mMncBySim)
    {
        this.mMncBySim = mMncBySim;
    }

    public String getFingerPrint()
    {
        return mFingerPrint;
    }

    public void setFingerPrint(String mFingerPrint)
    {
        this.mFingerPrint = mFingerPrint;
    }

    public String getFwVersion()
    {
        return mFwVersion;
    }

    public void setFwVersion(String mFwVersion)
    {
        this.mFwVersion = mFwVersion;
    }

    public String getClientVersion()
    {
        return mClientVersion;
    }

    public void setClientVersion(String mClientVersion)
    {
        this.mClientVersion = mClientVersion;
    }

    public String getEulaVersion()
    {
        return mEulaVersion;
    }

    public void setEulaVersion(String mEulaVersion)
    {
        this.mEulaVersion = mEulaVersion;
    }

    public String getCountryIso()
    {
        return mCountryIso;
    }

    public void setCountryIso(String mCountryIso)
    {
        this.mCountryIso = mCountryIso;
    }

    public String getDeviceHostModelID()
    {
        return mDeviceHostModelID;
    }

    public void setDeviceHostModelID(String mDeviceHostModelID)
    {
        this.mDeviceHostModelID = mDeviceHostModelID;
    }

    public String getDeviceHostModelOS()
    {
        return mDeviceHostModelOS;
    }

    public void setDeviceHostModelOS(String mDeviceHostModelOS)
    {
        this.mDeviceHostModelOS = mDeviceHostModelOS;
    }

    public String getBTAddress()
    {
        return mBTAddress;
    }

    public void setBTAddress(String mBTAddress)
    {
        this.mBTAddress = mBTAddress;
    }

    public String getTimeStamp()
    {
        return mTimeStamp;
    }

    public void setTimeStamp(String mTimeStamp)
    {
        this.mTimeStamp = mTimeStamp;
    }

    public String getToken()
    {
        return mToken;
    }

    public void setToken(String mToken)
    {
        this.mToken = mToken;
    }

    /**
     * Replaces JSONObject's JSON text with a readable listing of the fields, so logging or
     * concatenating an AccessoryVO never yields parseable JSON. Because the fields are not in the
     * inherited mapping, the inherited JSON text would not show them anyway.
     */
    @Override
    public String toString()
    {
        // Each value is quoted between single quotes and a null field appears as the text null, so
        // an object with only mModelName set to X starts DeviceVO{mModelName='X', mDeviceID='null'
        // and ends with mToken='null'}.
        return "DeviceVO{" +
                "mModelName='" + mModelName + '\'' +
                ", mDeviceID='" + mDeviceID + '\'' +
                ", mSecondDeviceID='" + mSecondDeviceID + '\'' +
                ", mCustomerCode='" + mCustomerCode + '\'' +
                ", mUniqueNumber='" + mUniqueNumber + '\'' +
                ", mSerialNumber='" + mSerialNumber + '\'' +
                ", mMccByNetwork='" + mMccByNetwork + '\'' +
                ", mMncByNetwork='" + mMncByNetwork + '\'' +
                ", mMccBySim='" + mMccBySim + '\'' +
                ", mMncBySim='" + mMncBySim + '\'' +
                ", mFingerPrint='" + mFingerPrint + '\'' +
                ", mFwVersion='" + mFwVersion + '\'' +
                ", mClientVersion='" + mClientVersion + '\'' +
                ", mEulaVersion='" + mEulaVersion + '\'' +
                ", mCountryIso='" + mCountryIso + '\'' +
                ", mDeviceHostModelID='" + mDeviceHostModelID + '\'' +
                ", mDeviceHostModelOS='" + mDeviceHostModelOS + '\'' +
                ", mBTAddress='" + mBTAddress + '\'' +
                ", mTimeStamp='" + mTimeStamp + '\'' +
                ", mToken='" + mToken + '\'' +
                '}';
    }
}
