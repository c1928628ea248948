/*
 * Wraps an AccessoryVO as a JSON object whose one entry, "deviceVO", is a nested object holding
 * nineteen of its string values under fixed keys; the token is not copied. The constructor does
 * all the work, and the VO stays reachable through getAccessoryVO.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessoryObject extends JSONObject
{
    public AccessoryVO mAccessoryVO;

    public AccessoryObject(AccessoryVO accessoryVO)
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a getter that returns null
            // leaves its key out of the nested object instead of writing JSON null.
            jsonObject.put("deviceModelName", accessoryVO.getModelName());
            jsonObject.put("deviceID", accessoryVO.getDeviceID());
            jsonObject.put("secondDeviceID", accessoryVO.getSecondDeviceID());
            jsonObject.put("customerCode", accessoryVO.getCustomerCode());
            jsonObject.put("uniqueNumber", accessoryVO.getUniqueNumber());
            jsonObject.put("serialNumber", accessoryVO.getSerialNumber());
            jsonObject.put("mccByNetwork", accessoryVO.getMccByNetwork());
            jsonObject.put("mncByNetwork", accessoryVO.getMncByNetwork());
            jsonObject.put("mccBySim", accessoryVO.getMccBySim());
            jsonObject.put("mncBySim", accessoryVO.getMncBySim());
            jsonObject.put("fingerPrint", accessoryVO.getFingerPrint());
            jsonObject.put("fwVersion", accessoryVO.getFwVersion());
            jsonObject.put("clientVersion", accessoryVO.getClientVersion());
            jsonObject.put("eulaVersion", accessoryVO.getEulaVersion());
            jsonObject.put("countryIso", accessoryVO.getCountryIso());
            jsonObject.put("deviceHostModelID", accessoryVO.getDeviceHostModelID());
            jsonObject.put("deviceHostModelOS", accessoryVO.getDeviceHostModelOS());
            jsonObject.put("accessoryBDAddress", accessoryVO.getBTAddress());
            jsonObject.put("accessoryTimeStamp", accessoryVO.getTimeStamp());
            // Attached only after every put succeeds; if one throws, this is skipped and the
            // object has no deviceVO entry, yet mAccessoryVO is still set below.
            this.put("deviceVO", jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        this.mAccessoryVO = accessoryVO;
    }

    public AccessoryVO getAccessoryVO() { return mAccessoryVO; }
}
