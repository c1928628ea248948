/*
 * Sends one device registration on its own thread. run checks the stored privacy-notice consent,
 * the serials, the device address and the network, then takes the shared SellOutUtil.isRunning
 * flag under the SellOutUtil class lock. It builds a DeviceVo from preferences, telephony, package
 * and build data, serializes it into a DeviceRequest, and sends it with ApiRequest in up to three
 * rounds. On success it stores the serials it sent under the device address, so that
 * SellOutUtil.sendAddDevice2, which creates and starts this thread, can skip them next time; the
 * flag is cleared at the end.
 */
package sellout.register;

import app.fmm.task.ApiRequest;

import app.intent.DeviceUtils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import applog.AppLog;
import app.locale.LocaleInfo;
import appregistry.AppInfo;
import app.view.PreferenceStore;
import logging.Logger2;

public final class SellOutThread extends Thread {
    /**
     * HTTP method given to every ApiRequest; sendAddDevice2 passes POST.
     */
    public final String method;
    public final String apiPath;
    /**
     * Base URL; each attempt's URL is this followed directly by apiPath, with no separator added.
     */
    public final String server;
    /**
     * Preference scope: consent, SKU, versions and the last sent serials are read or written under
     * this address, and it is also sent as accessoryBDAddress.
     */
    public final String deviceAddress;
    public final String leftSerial;
    public final String rightSerial;

    public SellOutThread(String serverUrl, String apiPath, String method, String leftSerial, String rightSerial, String deviceAddr) {
        this.server = serverUrl;
        this.apiPath = apiPath;
        this.method = method;
        this.leftSerial = leftSerial;
        this.rightSerial = rightSerial;
        this.deviceAddress = deviceAddr;
    }

    @Override
    public final void run() {
        // 1. 사용자 동의 체크
        String agreedVersion = PreferenceStore.getString(
                "preference_sell_out.privacy_notice", "", this.deviceAddress);
        // Consent is the stored privacy-notice version; an empty value, which is also the default,
        // stops before any work, so the flag is never taken.
        if (TextUtils.isEmpty(agreedVersion)) {
            Logger2.log("Berry_SOAgentServiceUtil", "user is not agree new Privacy Notice");
            return;
        }

        String left = this.leftSerial;
        String right = this.rightSerial;
        // One non-empty side is enough here; validity is only checked later, so an empty side with
        // a test serial on the other still passes.
        if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
            Logger2.log("Berry_SOAgentServiceUtil", "serial number is empty");
            return;
        }
        String deviceAddr = this.deviceAddress;
        if (TextUtils.isEmpty(deviceAddr)) {
            Logger2.log("Berry_SOAgentServiceUtil", "device address is empty");
            return;
        }
        if (DeviceUtils.getNetworkType() < 0) {
            Logger2.log("Berry_SOAgentServiceUtil", "Network is not available");
            return;
        }
        // Check and set happen under the same class lock that sendAddDevice2 holds as a static
        // synchronized method, so two threads cannot both pass. Only the end of run clears the
        // flag, and the early returns above never touch it.
        synchronized (SellOutUtil.class) {
            if (SellOutUtil.isRunning) {
                Logger2.log("Berry_SOAgentServiceUtil", "Sell out thread is running...");
                return;
            }
            SellOutUtil.isRunning = true;
        }

        boolean isLeftValid = SellOutUtil.isValidSerial(left);
        boolean isRightValid = SellOutUtil.isValidSerial(right);

        // Choice of ids: both valid gives twId right and pairId left; only right valid gives right
        // and RIGHT_ONLY; otherwise twId is left, even when left is invalid, with LEFT_ONLY.
        boolean isDualPod = isLeftValid && isRightValid;
        String twId;
        if (isDualPod || isRightValid) {
            twId = right;
        } else {
            twId = left;
        }
        String pairId;
        if (isDualPod) {
            pairId = left;
        } else {
            pairId = isRightValid ? "RIGHT_ONLY" : "LEFT_ONLY";
        }

        // 2. DeviceVO 빌드
        DeviceVo device = new DeviceVo();
        device.modelName = "SM-R177";
        // deviceID and secondDeviceID get the TWID: prefix through AppLog.withPrefix, while
        // uniqueNumber and serialNumber carry the bare twId.
        device.deviceId = AppLog.withPrefix("TWID:", twId);
        device.secondDeviceId = AppLog.withPrefix("TWID:", pairId);
        // ZZZ is the SKU sent when none was stored for this address.
        device.customerCode = PreferenceStore.getString(
                "preference_sell_out.device_sku", "ZZZ", deviceAddr);
        device.uniqueNumber = twId;
        device.serialNumber = twId;
        device.mccByNetwork = DeviceUtils.getNetworkMcc();
        String netOp = ((TelephonyManager) Application.instance.getSystemService("phone")).getNetworkOperator();
        // The operator string is MCC followed by MNC, so dropping the first three characters
        // leaves the MNC; for example, 310260 gives 260. A null value, or one of three or fewer
        // characters, gives an empty MNC.
        device.mncByNetwork = (netOp != null && netOp.length() > 3) ? netOp.substring(3) : "";
        device.mccBySim = DeviceUtils.getSimMcc();
        String simOp = ((TelephonyManager) Application.instance.getSystemService("phone")).getSimOperator();
        // Same split, applied to the SIM operator.
        device.mncBySim = (simOp != null && simOp.length() > 3) ? simOp.substring(3) : "";
        device.fingerPrint = "";
        device.fwVersion = PreferenceStore.getString(
                "preference_sell_out.device_sw_version", "", deviceAddr);
        String gwVer = "";
        String pluginVer;
        // Both lookups share one try. If the gateway lookup throws, gwVer stays empty and
        // pluginVer is set empty; if only the own-package lookup throws, the gateway version is
        // kept.
        try {
            String gwPkg = AppInfo.getGatewayPackage();
            gwVer = Application.instance.getPackageManager().getPackageInfo(gwPkg, 0).versionName;
            if (gwVer == null) gwVer = "";
            String selfPkg = Application.instance.getPackageName();
            pluginVer = Application.instance.getPackageManager().getPackageInfo(selfPkg, 0).versionName;
            if (pluginVer == null) pluginVer = "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pluginVer = "";
        }
        // Gateway version a and plugin version b give GW:a/Plugin:b; a missing version leaves the
        // part after its colon empty.
        device.clientVersion = "GW:" + gwVer + "/Plugin:" + pluginVer;
        String ver1 = PreferenceStore.getString(
                "preference_sell_out.eula_version", "", deviceAddr);
        String ver2 = PreferenceStore.getString(
                "preference_sell_out.privacy_notice", "", deviceAddr);
        // Both consent versions go in one field, separated by a pipe; the privacy part is
        // non-empty because of the check at the top of run.
        device.eulaVersion = ver1 + "|" + ver2;
        device.countryIso = LocaleInfo.getCountryIso();
        device.deviceHostModelId = Build.MODEL;
        device.deviceHostModelOs = "Android;".concat(Build.VERSION.RELEASE);
        device.accessoryBdAddress = deviceAddr;
        // Local wall-clock time, formatted with a 24-hour pattern and no zone in the default
        // locale, so the server receives no offset.
        long currentTime = Calendar.getInstance().getTime().getTime();
        Locale currentLocale = Locale.getDefault();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", currentLocale);
        String timeStamp = dateFormat.format(Long.valueOf(currentTime));
        device.accessoryTimeStamp = timeStamp;

        // 3. DeviceRequest 직렬화
        DeviceRequest request = new DeviceRequest();
        // These keys differ from the Java field names (deviceModelName, deviceID,
        // accessoryBDAddress), and only these map entries form the JSON, not the DeviceVo fields.
        // If a put throws, the exception is printed and the request is still sent without
        // deviceVO, since that entry is added last.
        try {
            JSONObject deviceVoJson = new JSONObject();
            deviceVoJson.put("deviceModelName", device.modelName);
            deviceVoJson.put("deviceID", device.deviceId);
            deviceVoJson.put("secondDeviceID", device.secondDeviceId);
            deviceVoJson.put("customerCode", device.customerCode);
            deviceVoJson.put("uniqueNumber", device.uniqueNumber);
            deviceVoJson.put("serialNumber", device.serialNumber);
            deviceVoJson.put("mccByNetwork", device.mccByNetwork);
            deviceVoJson.put("mncByNetwork", device.mncByNetwork);
            deviceVoJson.put("mccBySim", device.mccBySim);
            deviceVoJson.put("mncBySim", device.mncBySim);
            deviceVoJson.put("fingerPrint", device.fingerPrint);
            deviceVoJson.put("fwVersion", device.fwVersion);
            deviceVoJson.put("clientVersion", device.clientVersion);
            deviceVoJson.put("eulaVersion", device.eulaVersion);
            deviceVoJson.put("countryIso", device.countryIso);
            deviceVoJson.put("deviceHostModelID", device.deviceHostModelId);
            deviceVoJson.put("deviceHostModelOS", device.deviceHostModelOs);
            deviceVoJson.put("accessoryBDAddress", device.accessoryBdAddress);
            deviceVoJson.put("accessoryTimeStamp", device.accessoryTimeStamp);
            request.put("deviceVO", deviceVoJson);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Sets only the Java field; it adds no JSON entry.
        request.deviceVo = device;

        // 4. 전송 (최대 3번 시도)
        boolean success = false;
        int tries = 0;
        // Up to three rounds, each with one immediate extra attempt when the result is 3, so at
        // most six executions. A final result of 2 or 3 counts as failure; any other value ends
        // the loop as success.
        while (tries < 3) {
            String serverUrl = this.server;
            String apiEndpoint = this.apiPath;
            String targetUrl = serverUrl.concat(apiEndpoint);
            // A fresh ApiRequest is built each round, and every one shares the same request body.
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.url = targetUrl;
            apiRequest.method = this.method;
            apiRequest.body = request;
            apiRequest.apiPath = apiEndpoint;
            int result = apiRequest.execute();
            if (result == 3) {
                Logger2.log("Berry_SOAgentServiceUtil", "Retry");
                result = apiRequest.execute();
            }
            success = true;
            if (result == 2 || result == 3) {
                Logger2.log("Berry_SOAgentServiceUtil", "Fail to send");
                success = false;
            }
            if (success) break;
            tries = tries + 1;
        }

        // 5. 성공 시 마지막 전송 시리얼 저장
        if (success) {
            if (!TextUtils.isEmpty(left)) {
                PreferenceStore.putString("preference_sell_out.last_sell_out_serial_number0", left, deviceAddr, true);
            }
            if (!TextUtils.isEmpty(right)) {
                PreferenceStore.putString("preference_sell_out.last_sell_out_serial_number1", right, deviceAddr, true);
            }
        }

        // Released after both success and failure, so a later sendAddDevice2 can start another
        // thread.
        synchronized (SellOutUtil.class) {
            SellOutUtil.isRunning = false;
        }
    }
}
